/*
 * Looks up localized message text and writes log messages for the utility layer. Resource bundles
 * are loaded lazily by short name, cached in a shared table and resolved against a locale that
 * setLocale reads from the NLS key under the GDS root. The logging methods build a prefixed
 * message from a bundle entry and send it to the event log found in the context dictionary. When
 * no such log exists they fall back to standard output with a timestamp. All state is static and
 * shared by every caller.
 */
package com.galmebex.util;

import com.galmebex.IContext;
import com.galmebex.IEventLog;
import com.galmebex.IGDSKey;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class InterUtil
{
    /**
     * Cache of loaded bundles keyed by the short resource name; a name is only added once its
     * bundle loads, so a missing bundle is retried on every lookup.
     */
    private static Hashtable m_resBundles = new Hashtable(10);
    /**
     * Locale used for every bundle load; bundles already cached keep the locale they were loaded
     * with.
     */
    private static Locale m_locale = Locale.getDefault();

    private static final String NLSKey = "NLS";
    private static final String LocaleKeyAttr = "Locale";


    public static void setLocale(IContext ctx)
    {
	// Starts from the JVM default, which an earlier call may itself have changed through
	// Locale.setDefault, so with no usable NLS setting the previously configured locale stays in
	// effect.
	m_locale = Locale.getDefault();  

	IGDSKey gds_root = GX.GDSRoot(ctx);
	if (gds_root != null) {
	    IGDSKey gds_nlsKey = gds_root.getSubKey(NLSKey);
	    if (gds_nlsKey != null) {
		String localestr = GX.GDSGetValueDefaultString(gds_nlsKey, LocaleKeyAttr, null);
		Locale locale = getLocaleObjectFromString(localestr);
		if (locale != null) {
		    m_locale = locale;
		    // Also changes the JVM-wide default, which affects every other locale-sensitive call
		    // in the process.
		    Locale.setDefault(m_locale);
		} 
	    }
	}
    }

    private static Locale getLocaleObjectFromString (String localestr) {
	String language = "";
	String country = "";
	String variant = null;
	Locale locale = null;
	try {
	    if (localestr == null || localestr.equals("")) 
		return null;
	    // StringTokenizer drops empty pieces, so "en_US_WIN" gives en, US and WIN, while "en__X"
	    // gives language en and country X; tokens past the third are ignored.
	    StringTokenizer localetoken = new StringTokenizer(localestr, "_");
	    // Separate Locale string
	    if (localetoken.hasMoreTokens())
		language = localetoken.nextToken();
	    if (localetoken.hasMoreTokens())
		country = localetoken.nextToken();
	    if (localetoken.hasMoreTokens())
		variant = localetoken.nextToken();
	    // A lone "fr" becomes Locale("fr", "") with an empty country.
	    if (variant != null)
		locale = new Locale(language, country, variant);
	    else
		locale = new Locale(language, country);
	    return locale;
	}
	catch (Exception e) {
	    // Any failure while parsing yields null, and setLocale then keeps its default.
	    return null;
	}
	
    }

    private static ResourceBundle loadResource (String name) {
	ResourceBundle res = null;
	try {
	    // For name util this loads com.galmebex.resource.util for m_locale, with the standard
	    // ResourceBundle fallback toward less specific locales.
	    res = ResourceBundle.getBundle("com.galmebex.resource." + name,
				       m_locale);
	}
	catch (MissingResourceException e) {
	    // A missing bundle is reported on standard error and null is returned without caching.
	    System.err.println("Couldn't load resource." + e);
	}
        if (res != null) m_resBundles.put(name, res);
	return res;
    }

 
    public static String getString (String resource, String id) {
	return getString(resource, id, null);
    }

    /**
     * Errors come back as text rather than being thrown: a missing bundle gives "Resource not
     * found!" and a missing key gives "Missing id! " plus the id.
     */
    public static String getString (String resource, String id, Object[] args) {
	ResourceBundle curr_res = (ResourceBundle)m_resBundles.get(resource);
	String retstr = null;
	if (curr_res == null) {
	    curr_res = loadResource(resource);
	    if (curr_res == null) {
		return "Resource not found!";
	    }
	}
	try {
	    retstr = curr_res.getString(id);
	    if (args != null) {
		// Null arguments are replaced in the caller's own array, so a call with {null} on pattern
		// "{0} failed" returns "<NULL> failed" and leaves "<NULL>" in args[0].
		for (int i=0; i<args.length; i++) {
                    if (args[i] == null)
			args[i] = "<NULL>";
		}
                // Formatting runs only when args is non-null, so the two-argument overload returns
                // the pattern text with its braces untouched.
                retstr = MessageFormat.format(retstr, args);
	    }
	}
	catch (MissingResourceException e) {
	    retstr = "Missing id! " + id;
	    System.err.println("Missing identifier: " + id + " in resource: " + resource);
	}

	return retstr;
    }

    /**
     * Integer.decode accepts hex and octal, so "0x1F" gives 31 and "010" gives 8; error text such
     * as "Missing id! x" fails to parse, and 0 is returned.
     */
    public static int getInt (String resource, String id) {
	String strnum = getString(resource, id);
	int ret = 0;
        try {
	    ret = Integer.decode(strnum).intValue();
	}
	catch (NumberFormatException e) {
	    System.err.println("Invalid number format: " + id + "in resource: "
			       + resource);
	}
	return ret;
    }

    public static String mapEventTypeToString (int net) {
	String id;
	// Type 1 maps to info, 2 to warning, 4 to error, and any other value falls back to info; the
	// shown word comes from the util bundle.
	switch (net) {
	case 1:
	    id = "info"; break;
	case 2:
	    id = "warning"; break;
	case 4:
	    id = "error"; break;
	default:
	    id = "info";
	}
	return (InterUtil.getString(ResourceName.util, id));
    }


    // for exceptions
    public static void logException(IContext ctx, Throwable e, String reskey, String strid,
				    int net, int eventid, Object[] args) {
        String finalLogMsg = null;
        // Any positive event id is replaced by this fixed value, while zero or negative ids pass
        // through; the two-argument overload passes 1, so it always gets the fixed value.
        if (eventid > 0) {
            eventid = 1879048192;
        }

        if (reskey != null && strid != null) {
            String rawLogMsg = getString(reskey, strid, args);
            // Prefix is the upper-cased resource name, a dash and the id: reskey jdbc with strid
            // e42 gives "JDBC-e42: ".
            String prefix = reskey.toUpperCase() + "-" + strid + ": ";
            finalLogMsg = prefix + rawLogMsg;
        }
        String tracemsg = "";
        if (e != null) {
            // The stack trace is printed into memory so it can be appended to the message text.
            ByteArrayOutputStream fout = new ByteArrayOutputStream();
            PrintWriter astream = new PrintWriter(fout, true);
            e.printStackTrace(astream);
            tracemsg = fout.toString();
        }
        if (finalLogMsg == null)
            finalLogMsg = "Exception Stack Trace: \n" + tracemsg;
        else
            finalLogMsg = "Exception: " + finalLogMsg + " \nException Stack Trace: \n" + tracemsg;

        IEventLog log = null;
        IEventLog applog = null;
        IContext myctx = ctx;
        // Without a context argument the current context from GX is used; the log is whatever that
        // context's dictionary holds under the IEventLog interface name.
        if (myctx == null) 
            myctx = GX.GetContext();
        if (myctx != null) 
            applog = (IEventLog)Util.dictionaryGet(myctx, "com.galmebex.IEventLog");
        
        if (applog != null)
            log = applog;
        if (log != null) {
            log.writeLog(net, eventid, finalLogMsg);
        } else {
            // With no event log the message goes to standard output through the private overload.
            InterUtil.log(finalLogMsg, net, eventid);
        }
    }
    
    // for exception
    public static void logException(IContext ctx, Throwable e) {
        // Logs as type 4, which mapEventTypeToString names error, with no bundle text, so only the
        // stack trace is written.
        logException(ctx, e, null, null, 4, 1, null);
    }

    /**
     * Unlike logException, reskey must not be null here, since it is upper-cased without a check.
     */
    public static void log(IContext ctx, String reskey, String strid,
			   int net, int eventid, Object[] args) {
        if (eventid > 0) {
            eventid = 1879048192;
        }
        String rawLogMsg = getString(reskey, strid, args);
        String prefix = reskey.toUpperCase() + "-" + strid + ": ";
        String finalLogMsg = prefix + rawLogMsg;

        IEventLog log = null;
        IEventLog applog = null;
        IContext myctx = ctx;
        if (myctx == null) myctx = GX.GetContext();
        if (myctx != null)
            applog = (IEventLog)Util.dictionaryGet(myctx, "com.galmebex.IEventLog");

        if (applog != null)
            log = applog;   
        // In international mode the message is passed as bytes, first in the platform default
        // charset and, if that attempt left no bytes, in 8859_1; an empty message writes nothing
        // on this path.
        if (GX.IsInternational() && log != null) {
            byte[] b1 = null; 
            if (finalLogMsg.length() > 0) {
                try{
                    b1 = finalLogMsg.getBytes();
                }
                catch (Exception e) {
                }
                if (b1 == null) {
                    try {
                        b1 = finalLogMsg.getBytes("8859_1");
                    }
                    catch (Exception e) {
                    }
                }
                if (b1 != null)
                    GX.logMsgInBytes(log, net, eventid, b1);
            }
        } else {
            if (log != null) {
                log.writeLog(net, eventid, finalLogMsg);
            } else {
                log(finalLogMsg, net, eventid);
            }
        }
    }


    /**
     * Adds a time and type prefix only for positive event ids; milliseconds are cut to tenths, so
     * 750 ms shows as ":7" after the seconds, followed by the localized type word.
     */
    private static void log(String logMsg, int net, int eventid) {
	if (eventid > 0) {
	    // Date and milliseconds come from one Calendar instance, so both parts describe the same
	    // instant.
	    Calendar gc = Calendar.getInstance();
	    
	    Date now = gc.getTime();
	    SimpleDateFormat sdf = new SimpleDateFormat ("dd/MMM/yyyy HH:mm:ss");
	    String nowstr = sdf.format(now);
	    int dmsec = gc.get(Calendar.MILLISECOND) / 100;
            
	    String timeprefix = "[" + nowstr + ":" + String.valueOf(dmsec) + "]";

	    String lognetstr = mapEventTypeToString(net);
            
	    lognetstr = " " + lognetstr + ": ";
	    logMsg = timeprefix + lognetstr + logMsg;
	}
	System.out.println(logMsg);
    }

}
