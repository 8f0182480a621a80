/*
 * Command-line tool that reads a servlet configuration file named by -i and writes a text registry
 * to the file named by -o. For each servlet name in the configuration, getLineOne and getLineTwo
 * build two colon-separated lines from that servlet's registry section. Each pair is followed by
 * the servlet runner's class file path and a blank line. After the servlet entries, an NLS block
 * from getNLSInfoString is appended when the configuration's NLS data passes its checks. The
 * config field is set in run before any helper reads it, and a write failure deletes the partly
 * written output file.
 */
package com.belrovio.server.servlet.tools;

import com.galmebex.types.GXE;
import com.galmebex.util.InterUtil;
import com.belrovio.server.servlet.config.PlatformServletConfigMgr;
import com.belrovio.server.servlet.extension.NASStringBuffer;
import com.belrovio.server.servlet.extension.NASVector;
import com.belrovio.server.servlet.extension.OrderedHash;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

public class GenServletReg
{
    /**
     * Value ORed into the number of every serverInfo entry by getLineTwo when useServletSession is
     * true.
     */
    static final long LOADB_FLAG = -2147483648L;

    /**
     * Low bit tested in a serverInfo entry's number; when it is set, getLineTwo writes it together
     * with LOADB_FLAG, otherwise only LOADB_FLAG is written.
     */
    static final long ENABLE_FLAG = 1;
    /**
     * Fully qualified runner class name; run turns it into a relative path ending in .class and
     * writes that as the third line of each servlet entry.
     */
    private static final String SERVLET_RUNNER_PATH =
            "com.belrovio.server.servlet.servletrunner.ServletRunner".intern();

    /**
     * Assigned once in run from the -i file; the line builders, getNLSInfoString and
     * useServletSession all read it, so none of them may run before run has loaded it.
     */
    private PlatformServletConfigMgr config;

    /**
     * This is the name for the NLS module for internationalization
     */
    public static final String NLS_APP_NAME = "appName";

    /**
     * This integrates the NLS module into the NAS platform.
     * It declares a default locale string.
     */
    public static final String NLS_DEFAULT_LOCALE = "defaultLocale";

    /**
     * This setting activates the option of having NAS set up locale-specific
     * grouping separators (that is , for USA & Canada and . 
     * for German-speaking countries).
     */
    public static final String NLS_LOCALEBASEDGROUPINGSEPARATOR = 
            "localeBasedGroupingSeparator";

    /**
     * This option allows you to declare all of the supported locales for 
     * this instance of NAS
     */
    public static final String NLS_LOCALES_SUPPORTED = "supportedLocales";

    /**
     * This option allows you to declare all of the supported character sets for 
     * this instance of NAS
     */
    public static final String NLS_CHARSETS = "charsets";


    /**
     * Creates an instance and passes the arguments to run; the value run returns is not used here.
     */
    public static void main(String argv[])
    {
        GenServletReg main = new GenServletReg();
        main.run(argv);
    }

    /**
     * Parses -i and -o, loads the configuration, then writes one entry per usable servlet and an
     * optional NLS block. Both options are required; when either is absent, the usage message is
     * logged and nothing is written.
     */
    private int run(String argv[])
    {
        int ret = GXE.FAIL;

        int i;
        String outFile = null;
        String insmConfig = null;

        // Only the second character of a dash argument is checked, so -input acts like -i. Unknown
        // options and arguments without a dash are ignored, and an option given last with no value
        // leaves its target null.
        for(i = 0; i < argv.length; i++)
        {
            if(argv[i].charAt(0) == '-')
            {
                switch(argv[i].charAt(1))
                {
                case 'i':
                    // The pre-increment consumes the value so that the loop does not examine it
                    // again as an option.
                    if(++i < argv.length)
                        insmConfig = argv[i];
                    break;
                case 'o':
                    if(++i < argv.length)
                        outFile = argv[i];
                    break;
                }
            }
        }

        // -i is checked before the configuration is loaded, and -o is checked only after loading
        // succeeds.
        if(insmConfig == null)
        {
            usage();
            return ret;
        }
            
        try
        {
            config = new PlatformServletConfigMgr(insmConfig);
        }
        catch(Exception ex)
        {
            // Any exception from loading the configuration is logged with the -i path and ends the
            // run before any output file is created.
            interLog("open_failed2", new Object[] { insmConfig });
            return ret;
        }
            
        // open the file for servlet registration
        FileOutputStream out = null;
        File outF = null;

        if(outFile != null)
        {
            try
            {
                // Opening the stream creates the output file, or truncates an existing one, before
                // any servlet is examined.
                out  = new FileOutputStream(outFile);
            }
            catch(Exception ex)
            {
                interLog("create_failed", new Object[] { outFile });
                return ret;
            }

            // The File handle is kept only so the output can be deleted on the failure paths
            // below.
            outF = new File(outFile);
            if(outF == null)
            {
                interLog("create_failed", new Object[] { outFile });
                return ret;
            }
        }
        else
        {
            usage();
            return ret;
        }

        // For example, with '/' as the separator this yields
        // com/belrovio/server/servlet/servletrunner/ServletRunner.class.
        String classPath = SERVLET_RUNNER_PATH;
        String servletRunner = classPath.replace('.', File.separatorChar);
        servletRunner += ".class";

        // Only a null list counts as having no servlets and removes the file; an empty list falls
        // through, leaving at most the NLS block in the output.
        Vector v = config.getServletNames();
        if(v == null)
        {
            interLog("no_servlets", null);
            try
            {
                out.close();
            }
            catch(IOException ex)
            {
            }

            outF.delete();
            return ret;
        }

        for(i = 0; i < v.size(); i++)
        {
            // The application name becomes the appName_ prefix of the servlet name in line one.
            String appName = config.getAppName();
            
            String servletName = (String)v.elementAt(i);
            OrderedHash si = 
                    config.getServletRegistryInfo(servletName);

            // A servlet without a registry section is logged and skipped, and the loop continues
            // with the next name.
            if(si == null)
            {

                interLog("si_sect_not_found", 
                         new Object[] { "ServletRegistryInfo",
                                        servletName });
                continue;
            }

            String lineOne = getLineOne(servletName, si, appName);
            // getLineTwo has already logged a missing guid when it returns null, so the whole
            // entry is dropped, including the line one built above.
            String lineTwo = getLineTwo(servletName, si);
            if(lineTwo == null)
            {
                continue;
            }
            
            try
            {
                // Each entry is written as line one, line two, the runner class path, and then an
                // empty line that separates it from the next entry.
                lineOne += '\n';
                lineTwo += '\n';

                // getBytes encodes each line in the platform default charset.
                out.write(lineOne.getBytes());
                out.write(lineTwo.getBytes());
                out.write((servletRunner + "\n\n").getBytes());
            }
            catch(IOException ex)
            {
                // The stream is closed with any close error ignored, and the partial file is
                // deleted so no truncated registry is left behind.
                interLog("write_failed", new Object[] { outFile });
                try
                {
                    out.close();
                }
                catch(IOException ex1)
                {
                }

                outF.delete();
                return ret;
            }
        }

        // NLS
        //
        OrderedHash nlsInfo = config.getNLSInfo();
        // NLS data is optional. When getNLSInfoString finds it incomplete, it logs the reason and
        // returns null, and the servlet entries already written are kept.
        if(nlsInfo != null)
        {
            String line = getNLSInfoString(nlsInfo);
            if(line != null)
            {
                try
                {
                    out.write(line.getBytes());
                }
                catch(IOException ex)
                {
                    interLog("write_failed", new Object[] { outFile });
                    try
                    {
                        out.close();
                    }
                    catch(IOException ex1)
                    {
                    }

                    outF.delete();
                    return ret;
                }
            }
        }

        try
        {
            // A failure while flushing or closing also deletes the file.
            out.flush();
            out.close();
        }
        catch(IOException ex)
        {
            interLog("write_failed", new Object[] { outFile });
            outF.delete();
            return ret;
        }

        return ret;
    }


    /**
     * All diagnostics are printed to standard error.
     */
    private void log(String msg)
    {
        System.err.println(msg);
    }

    /**
      * Returns declared locales
      */
    public String [] getNLSLocalesSupported(OrderedHash orderedHash)
    {
        // we do not want to throw exceptions
        String [] result = null;

        // Copies the supportedLocales vector into an array in the same order. A missing key gives
        // null and an empty vector gives an empty array; getNLSInfoString rejects both.
        NASVector mvnResultV = orderedHash.getVector(NLS_LOCALES_SUPPORTED);

        if (mvnResultV != null)
        {
            int len = mvnResultV.size();
            result = new String[len];
            for (int i=0; i<len; ++i)
            {
                result[i] = (String) mvnResultV.elementAt(i);
            }
        }

        // return the value, if not found it will be null
        return result;
    }

    /**
      * Returns declared character sets
      */
    public String [] getNLSCharsets(OrderedHash orderedHash)
    {
        // we do not want to throw exceptions
        String [] result = null;

        // Same copy as for locales; the charset at position i is paired with the locale at
        // position i in the NLS output.
        NASVector mvnResultV = orderedHash.getVector(NLS_CHARSETS);

        if (mvnResultV != null)
        {
            int len = mvnResultV.size();
            result = new String[len];
            for (int i=0; i<len; ++i)
            {
                result[i] = (String) mvnResultV.elementAt(i);
            }
        }

        // return the value, if not found it will be null
        return result;
    }

    /**
      * Builds the NLS section of the registry from the configuration
      */
    private String getNLSInfoString(OrderedHash orderedHash)
    {
        // get the application name
        String appName = config.getAppName();
        // Each required item is checked in turn, and the first missing one is logged and ends the
        // build with null, so at most one NLS message is logged.
        if(appName == null)
        {
            interLog("ai_sect_not_found", 
                     new Object[] { NLS_APP_NAME });
            return null;
        }

        // get the default locale
        String defaultLocale = orderedHash.getStr(NLS_DEFAULT_LOCALE, null);
        // The explicit null default makes a missing defaultLocale detectable here.
        if(defaultLocale == null)
        {
            interLog("NLS_sect_not_found", 
                     new Object[] { NLS_DEFAULT_LOCALE });
            return null;
        }

        // get the locale based grouping separator
        boolean localeBasedGroupingSeparator = 
                orderedHash.getBool(NLS_LOCALEBASEDGROUPINGSEPARATOR);

        // get the locales supported
        String [] localesSupported = getNLSLocalesSupported(orderedHash);
        // Null and empty lists are both reported as the supportedLocales setting being absent.
        if(localesSupported == null || localesSupported.length == 0)
        {
            interLog("NLS_sect_not_found", 
                     new Object[] { NLS_LOCALES_SUPPORTED });
            return null;
        }

        // get the character sets supported
        String [] charsets = getNLSCharsets(orderedHash);
        if(charsets == null || charsets.length == 0)
        {
            interLog("NLS_sect_not_found", 
                     new Object[] { NLS_CHARSETS });
            return null;
        }

        // verify data
        if(localesSupported.length != charsets.length)
        {
            // Locales and charsets are paired by index, so the lists must have the same length;
            // for example, two locales with one charset are rejected.
            interLog("NLS_locale_charset", null);
            return null;
        }

        // verify that the default locale is also included in 
        //  the supported locales
        int i=0;
        // Linear, case-sensitive search. i reaches the list length only when the default locale is
        // absent; for example, default fr_FR with en_US,de_DE stops at i=2 and is rejected.
        while(i < localesSupported.length && 
              !defaultLocale.equals(localesSupported[i]))
        {
            i++;
        }

        if(i == localesSupported.length)
        {
            interLog("NLS_default_locale", null);
            return null;
        }


        // assemble NLS section of registry
        NASStringBuffer nlsString = new NASStringBuffer(300);

        // line 1 Name:Type
        //
        nlsString.append("NLS ");
        // Example output for app demo, default en_US, the grouping option on, and en_US,de_DE
        // paired with UTF-8,ISO-8859-1: lines 'NLS demo', 'en_US:1' and
        // '(en_US,UTF-8),(de_DE,ISO-8859-1)', then a blank line.
        nlsString.append(appName);
        nlsString.append("\n");

        // line 2 Default Locale:Locale Grouping Separator
        //
        nlsString.append(defaultLocale);
        // ':1' is appended only when the option reads true; otherwise the line holds just the
        // default locale.
        if(localeBasedGroupingSeparator)
            nlsString.append(":1");
        nlsString.append("\n");

        // line3 Supported locale, charset tuple 1 (locale, charset)
        //      locale, charset tuple 2 (locale, charset)
        //
        for(i=0; i<localesSupported.length; i++)
        {
            nlsString.append('(');
            nlsString.append(localesSupported[i]);
            nlsString.append(',');
            nlsString.append(charsets[i]);
            nlsString.append(')');
            // A comma goes between tuples but not after the last one.
            if(i != (localesSupported.length-1))
                nlsString.append(',');
        }

        // The trailing blank line matches the separator written after each servlet entry.
        nlsString.append("\n\n");
        return nlsString.toString();
    }

    /**
     * Builds 'Servlet [appName_]name:type=j' followed by optional enable, encrypt and lb fields, a
     * description and a group list. An empty value is left out the same way as a missing one.
     */
    private String getLineOne(String servletName, OrderedHash si, 
                              String appName)
    {
        String str, str1;

        // The 'Servlet ' prefix marks the record type, just as 'NLS ' does for the NLS block.
        NASStringBuffer lineOne = new NASStringBuffer("Servlet ");

        // Name
        //
        if(appName != null && appName.length() > 0)
        {
            lineOne.append(appName);
            lineOne.append("_");
        }
        lineOne.append(servletName);
            
        // Type(j), enabled, encrypt, lb, descr
        //
        lineOne.append(":type=j");            
        str1 = null;
        // A field is written only when its value is non-null and non-empty; for example, enable=y
        // gives ':enable=y'.
        if((str = si.getStr("enable")) != null)
        {
            if(str.length() > 0)
            {
                str1 = str;
            }
        }
        if(str1 != null)
        {
            lineOne.append(":enable=");
            lineOne.append(str1);
        }
        str1 = null;
        if((str = si.getStr("encrypt")) != null)
        {
            if(str.length() > 0)
            {
                str1 = str;
            }
        }

        if(str1 != null)
        {
            lineOne.append(":encrypt=");
            lineOne.append(str1);
        }

        // With session management on, load balancing is forced to y and any lb value in the
        // section is ignored.
        if (useServletSession())
            lineOne.append(":lb=y");
        else
        {
            str1 = null;
            if((str = si.getStr("lb")) != null)
            {
                if(str.length() > 0)
                {
                    str1 = str;
                }
            }
            if(str1 != null)
            {
                lineOne.append(":lb=");
                lineOne.append(str1);
            }
        }

        // The description is appended as a bare field without a key, and isDescrExists records
        // whether that field was written.
        boolean isDescrExists = false;
        if((str = si.getStr("descr")) != null)
        {
            if(str.length() > 0)
            {
                lineOne.append(":");
                lineOne.append(str);
                isDescrExists = true;
            }
        }


        // group
        //
        NASVector group = si.getVector("group");
        if(group != null)
        {
            int sz = group.size();
            int i;
            // Without a description, an empty field is inserted first so the groups stay in the
            // field after the description slot. For example, groups a,b give '::a;b' with no
            // description and ':text:a;b' with description text.
            if(sz > 0 && !isDescrExists)
            {
                lineOne.append(":");
            }

            for(i = 0; i < sz; i ++)
            {
                if(i == 0)
                {
                    lineOne.append(":");
                }
                else
                {
                    lineOne.append(";");
                }
                lineOne.append((String)group.elementAt(i));
            }
        }
            
        return lineOne.toString();
    }

    /**
     * Builds 'guid[:serverInfo entries][:acl=entries]' with entries joined by ';'. A missing guid
     * is logged and yields null, which makes run skip the servlet.
     */
    private String getLineTwo(String servletName, OrderedHash si)
    {
        String str;
            
        NASStringBuffer lineTwo;
        if((str = si.getStr("guid", null)) == null)
        {
            interLog("guid_missing", new Object[] { servletName });
            return null;
        }
        lineTwo = new NASStringBuffer(str);
            

        // serverInfo
        //
        NASVector serverInfo = si.getVector("serverInfo");
        // precede records whether a ':' already follows the guid, so the ACL part adds an empty
        // field only when serverInfo wrote nothing.
        boolean precede=false;
        if(serverInfo != null)
        {
            int sz = serverInfo.size();
            int i;
            if(sz > 0)
            {
                precede = true;
                lineTwo.append(":");
            }

            for(i = 0; i < sz; i ++)
            {
                String str2 = (String)serverInfo.elementAt(i);
                if(i > 0)
                {
                    lineTwo.append(";");
                }

                // In session mode each name=value entry has its value rewritten. For example,
                // 'host=3' has ENABLE_FLAG set and becomes host=(LOADB_FLAG|ENABLE_FLAG), 'host=2'
                // becomes host=LOADB_FLAG, and an entry without '=' gets '=LOADB_FLAG' appended.
                if (useServletSession())
                {
                    long serverConfig = (long)0;

                    int m = str2.indexOf('=');
                    if (m > 0)
                    {
                        // The text after '=' must be a decimal long; otherwise Long.parseLong
                        // throws NumberFormatException.
                        long lval = Long.parseLong(str2.substring(m+1));

                        if ((lval & ENABLE_FLAG) != 0)
                            serverConfig = LOADB_FLAG | ENABLE_FLAG;
                        else
                            serverConfig = LOADB_FLAG;

                        // Only the name before '=' is kept; the original number is replaced by the
                        // computed flags.
                        lineTwo.append(str2.substring(0, m));
                        lineTwo.append("=");
                        lineTwo.append(Long.toString(serverConfig));
                    }
                    else
                    {
                        lineTwo.append(str2);
                        lineTwo.append("=");
                        lineTwo.append(Long.toString(LOADB_FLAG));
                    }
                }
                else
                    lineTwo.append(str2);
            }
        }

        // accessControlList
        //
        NASVector acl = si.getVector("acl");
        if(acl != null)
        {
            if(acl.size() > 0)
            {
                if(!precede)
                {
                    // This empty field keeps the ACL in the third field, giving 'guid::acl=...'
                    // when there is no serverInfo.
                    lineTwo.append(":");
                }

                // For example, ACL entries r1,r2 produce ':acl=r1;r2'.
                lineTwo.append(":acl=");

                int sz = acl.size();
                int i;
                for(i = 0; i < sz; i ++)
                {
                    String str2 = (String)acl.elementAt(i);
                    if(i > 0)
                    {
                        lineTwo.append(";");
                    }
                    lineTwo.append(str2);
                }
            }
        }

        return lineTwo.toString();
    }

    /**
     * Returns true only when the session section exists and its sessionManagement integer equals
     * 1. The section is read from config on every call, including once per serverInfo entry.
     */
    private boolean useServletSession()
    {
        boolean retVal = false;

        OrderedHash sessionInfo = config.getSessionInfo();
        if (sessionInfo == null)
            return retVal;

        // Any value other than 1 leaves the result false.
        int sessionManagement = sessionInfo.getInt("sessionManagement");
        if (sessionManagement == 1)
            retVal = true;

        return retVal;
    }

    private void usage()
    {
        interLog("genservlet_usage", null);
    }
    private void interLog(String tag, Object args[])
    {
        // Looks up the message for tag in the servlet message group, passes args when given, and
        // prints the text through log.
        if(args != null)
            log(InterUtil.getString("servlet", tag, args));
        else
            log(InterUtil.getString("servlet", tag));
    }
}
