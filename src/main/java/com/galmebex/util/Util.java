package com.galmebex.util;

import com.galmebex.IBinder;
import com.galmebex.IBinderCOM;
import com.galmebex.IBuffer;
import com.galmebex.IContext;
import com.galmebex.IDictionary;
import com.galmebex.IModule;
import com.galmebex.IObject;
import com.galmebex.IQuery;
import com.galmebex.IValList;
import com.galmebex.engine.DirtyClassTask;
import com.galmebex.engine.Engine;
import com.galmebex.engine.EngineClassLoader;
import com.galmebex.types.COM;
import com.galmebex.types.GUID;
import com.galmebex.types.GXDATETIME;
import com.galmebex.types.GXVAL;
import com.belrovio.server.IClassDirtyNotify;
import com.belrovio.server.IClassDirtyNotifyWParm;
import com.belrovio.server.ITask;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * In this class, there are a set of methods provide utility service.
 * classes or components running in server should make sure the native utility bridge is registered prior to
 * running in server.  Otherwise, a runtime exception might be thrown.  The native implementation of APIs 
 * in this class currently hooks up <b>"jx2util"</b> dynamic library.  Without this native library loaded, 
 * java native method will throw. It is the application developer's responsibility to insure this library
 * is present.  
 */
public class Util
{
	/**
	 * The native library is loaded once when the class is first used, so every native method below
	 * can be called right away; if the library is missing, class initialization fails.
	 */
	static
	{
		loadLibrary("jx2util");
	}

	/**
	 * Load the native dynamic library file 
	 */
	public static void loadLibrary(String libName)
	{
		Debug.out("loading " + libName + "...");
		System.loadLibrary(libName);
		Debug.out("loading " + libName + "...done");
	}

	/**
	 * Check whether this runs under the native environment.
	 */
	public static boolean nativeOK()
	{
		try
		{
			// A class loaded by the bootstrap loader reports a null class loader, and only then is
			// this treated as the native environment; any other loader, or any failure while
			// checking, means false.
			ClassLoader cl = (new Util()).getClass().getClassLoader();
			if (cl != null)
				return false;
		} catch (Throwable t)
		{
			return false;
		}

		return true;
	}

	/**
	 * Resolves a property: first from the current GDS, then the system property dictKey,
	 * then the dictionary entry under section, then defaultValue.
	 * The resolved value is put into the dictionary under section and into the system properties under dictKey.
	 */
	public static void resolveProperty(IContext ctx, IDictionary dict, String dictKey, String section, String ident,
	String defaultValue)
	{
		Debug.out("resolve property: " + dictKey + " " + section + " " + ident + " " + defaultValue);
		// The lookup order is GDS, then the system property, then the dictionary entry under
		// section, then defaultValue; the first non-null value wins.
		String v = GX.GDSCurrentGetString(ctx, ident, section, null);
		if (v == null)
			Debug.out("property not in GDS");
		if (v == null)
			v = System.getProperty(dictKey, null);
		if (v == null)
			v = (String) dict.get(section);
		if (v == null)
			v = defaultValue;
		// The value is written back only when some source gave one, so the dictionary and the
		// system properties keep agreeing; when every source is null, nothing is changed.
		if (v != null)
		{
			Debug.out("resolve value: " + v);
			dict.put(section, v);
			Hashtable h = System.getProperties();
			if (h != null)
				h.put(dictKey, v);
		}
	}


	/**
	 * Convert a string to the hash code of host address
	 * @param string The character string representation of host
	 * @return       The hash code of host address, or 0 if it can't be resolved
	 */
	public static int resolveHost(String string)
	{
		if (string != null)
		{
			try
			{
				// An unresolvable name returns 0, so 0 cannot be told apart from an address whose
				// hash happens to be 0.
				InetAddress ipaddr = InetAddress.getByName(string);
				if (ipaddr != null)
				{
					return (ipaddr.hashCode());
				}
			} catch (UnknownHostException e)
			{
			}
		}

		return 0;
	}

	/**
	 * Find out is there is a thread in the system with a name of 'threadName'...
	 * @param threadName The thread name
	 * @return       The thread handle
	 */
	public static Thread findThread(String threadName)
	{
		Thread thread;
		Class threadClass;

		try
		{
			threadClass = Class.forName("java.lang.Thread");
		} catch (Exception e)
		{
			threadClass = null;
		}
		// Locking on the Thread class object makes concurrent callers of this method run one at a
		// time.
		synchronized (threadClass)
		{
			ThreadGroup tg;

			tg = Thread.currentThread().getThreadGroup();
			if (tg == null)
				return null;

			// The loop climbs to the root group so that the recursive enumerate covers every
			// thread in the JVM, not only the caller's group.
			while (tg != null && tg.getParent() != null)
				tg = tg.getParent();
			// At most 200 threads are examined; enumerate drops any threads beyond the array size,
			// so a thread past that limit is not found.
			Thread[] list = new Thread[200];
			int num = tg.enumerate(list, true);
			for (int i = 0; i < num; i++)
			{
				thread = list[i];
				// The first thread whose name matches wins, so with duplicate names, which one is
				// returned depends on enumeration order.
				if (thread != null && thread.getName().equals(threadName))
				{
					return (thread);
				}
			}
			return null;
		}
	}



	/**
	 * Binds the component by GUID through the IBinder stored in the context dictionary and
	 * initializes it when it is an IModule. Returns true whenever binding gave an object, even if
	 * init returned non-zero; that failure is only logged.
	 */
	public static boolean loadComponent(IContext c, GUID guid)
	{
		IModule m;
		int r;
		if (guid == null)
			return false;

		// dynamic loading component
		Debug.out("loading component..." + guid.toString());
		IBinder binder = (IBinder) ((IDictionary) c).get("com.galmebex.IBinder");
		if (binder == null)
		{
			Debug.out("loadComponent: ERROR: missing com.galmebex.IBinder");
			return false;
		}

		// The binder is read from the context under the key "com.galmebex.IBinder", so the context
		// must be an IDictionary.
		IObject obj = binder.bind(guid, 65536, 0, null);
		if (obj != null)
		{
			if (obj instanceof IModule)
			{
				m = (IModule) obj;
				if (m != null)
				{
					r = m.init(c);
					if (r != 0)
						InterUtil.log(null, "util", "loadcomponent_init_module", 4, 1, new Object[] {guid.toString() });
				}
			}
			return true;
		}
		else
		{
			InterUtil.log(null, "util", "loadcomponent_binding", 4, 1, new Object[] {guid.toString() });
		}

		Debug.out("loadComponent: ERROR loading component..." + guid.toString());
		return false;
	}

	/**
	 * Unload a loaded component, which was loaded with loadComponent, and remove it from the dictionary.
	 * @param c IContext local context.
	 * @param key String key of the component within in the local list
	 * @return boolean, always true.
	 */
	public static boolean unloadComponent(IContext c, String key)
	{
		IModule m;

		IDictionary d = (IDictionary) c;
		Object o = d.get(key);
		// uninit runs only for IModule entries, but the key is always removed, whatever it held.
		if (o != null && o instanceof IModule)
		{
			m = (IModule) o;
			if (m != null)
			{
				m.uninit(c);
			}
		}

		d.remove(key);
		return true;
	}

	/**
	 * Resolve a dll file name to contains platform-specific prefix and extension, 
	 * e.g. libcore.so on unix or core.dll on window
	 * @param name String contains a module/dll file name.
	 */
	public static String dllFileNameResolve(String name)
	{
		if (name != null)
			return dllFileNamePrefix() + name + dllFileNameExtension();
		else
			return null;
	}

	/**
	 * Get dll extension for this platform.
	 * @return String inludes the '.'
	 */
	public static String dllFileNameExtension()
	{
		if (isWindowsOS())
			return ".dll";
		if (isHpuxOS())
			return ".sl";
		return ".so";
	}

	/**
	 * Get dll prefix for this platform.
	 */
	public static String dllFileNamePrefix()
	{
		if (isWindowsOS())
			return "";
		else
			return "lib";
	}

	/**
	 * Get if the process is running on windows operating system
	 */
	public static boolean isWindowsOS()
	{
		boolean ret = false;
		String s = System.getProperty("os.name");

		// Any os.name containing "NT" also counts as Windows. A missing os.name property throws
		// NullPointerException here.
		if (s.indexOf("Windows") >= 0)
			ret = true;
		if (s.indexOf("NT") >= 0)
			ret = true;


		return ret;
	}

	/**
	 * Get if the process is running on HP-UX operating system
	 */
	public static boolean isHpuxOS()
	{
		boolean ret = false;
		String s = System.getProperty("os.name");

		if (s.indexOf("HP-UX") >= 0)
			ret = true;

		return ret;
	}

	/**
	 * Load and initilize a COM object from component manager 
	 * @param com       The COM object will contain the loaded cmobject
	 * @param binder    The component manager
	 * @param cid       The component globally unique id  
	 * @param mode      The [re]load mode
	 * @param module    The COM module id
	 * @param user      The user provided com pointer to be loaded
	 */
	public static void initCOM(COM com, IBinder binder, GUID cid, int mode, int module, IObject user)
	{
		// Nothing is bound if the target already holds a handle, that is when COMGet is non-zero,
		// so calling this again does not replace an existing object.
		if (com == null || cid == null || binder == null)
		{
			return;
		}

		if (!(binder instanceof IBinderCOM))
			return;

		if (com.COMGet() == 0)
		{
			COM comobj = (COM) ((IBinderCOM) binder).bindCOM(cid, mode, module, user);
			if (comobj != null)
			{
				// The extra reference belongs to com, which now shares the native handle with
				// comobj.
				comobj.COMAddRef();
				com.COMSet(comobj.COMGet());
			}
		}
	}

	/**
	 * Creates a new IContext from the class space of a new engine.
	 */
	public static IContext createContext()
	{
		Engine engine = new Engine(null);
		IContext ctx = engine.createEngineClassSpace().getContext();
		return ctx;
	}


	/**
	 * Wrap a IContext handle entry, a COM object to another IContext handle entry, as a ICOM types object   
	 * @param aContext Object - the IContext handle
	 * @param aSourceKey String - the source key of the source COM object to wrap
	 * @param aDestinationKey String - the destination key hosting the wrapping COM object
	 * @param aWrapperClassName String - the class name of the COM java wrapper.
	 */
	public static void contextWrapCoreObject(Object aContext, String aSourceKey, String aDestinationKey,
	String aWrapperClassName)
	{
		try
		{
			COM sourceCom = (COM) contextGetObject(aContext, aSourceKey);
			if (sourceCom == null)
				return;

			// The wrapper class needs a public no-argument constructor; any reflection or cast
			// failure is caught below and only logged.
			COM compObj = (COM) Class.forName(aWrapperClassName).newInstance();
			if (compObj == null)
				return;
			// The source handle gains a reference before it is shared, so the wrapper owns its own
			// count.
			sourceCom.COMAddRef();
			compObj.COMSet(sourceCom.COMGet());
			dictionaryPut(aContext, aDestinationKey, compObj);
		} catch (Exception any)
		{
			Debug.out("ERROR: Util.contextWrapCoreObject " + any + " " + any.getMessage());
		}
	}

	/**
	 * Get object from the context  
	 * @param aContext Object - Dynamic java object, user should make sure it is a IContext handle, if not, null is returned
	 * @param aKey     String - Object retrieval key
	 */
	public static IObject contextGetObject(Object aContext, String aKey)
	{
		if (aContext != null && aContext instanceof IContext)
		{
			IContext ctx = (IContext) aContext;
			return ctx.getObject(aKey, 0, 0, 0, null);
		}
		else
			return null;
	}

	/**
	 * Set object into the context  
	 * @param aContext Object - Dynamic java object, user should make sure it is a IContext handle, if not, nothing is done
	 * @param aKey     String - Object key
	 * @param aObject  IObject - The object to store
	 */
	public static void contextSetObject(Object aContext, String aKey, IObject aObject)
	{
		if (aContext != null && aContext instanceof IContext)
		{
			IContext ctx = (IContext) aContext;
			ctx.setObject(aKey, 0, 0, 0, aObject, null, null, 0);
		}
	}

	/**
	 * Get object from the dictionary  
	 * @param aDictionary Object - Dynamic java object, user should make sure it is a IDictionary handle, if not, null is returned
	 * @param aKey        String - Object retrieval key
	 */
	public static Object dictionaryGet(Object aDictionary, String aKey)
	{
		if (aDictionary != null && aDictionary instanceof IDictionary)
		{
			IDictionary dict = (IDictionary) aDictionary;
			return dict.get(aKey);
		}
		else
		{
			Debug.out("ERROR: Util.dictionaryGet " + aDictionary + " " + aKey);
			return null;
		}
	}

	/**
	 * Put object into the dictionary  
	 * @param aDictionary Object - Dynamic java object, user should make sure it is a IDictionary handle, if not, an error is logged
	 * @param aKey        String - The Object key
	 * @param aObj        Object - The Object holder
	 */
	public static void dictionaryPut(Object aDictionary, String aKey, Object aObj)
	{
		if (aDictionary != null && aDictionary instanceof IDictionary)
		{
			IDictionary dict = (IDictionary) aDictionary;
			dict.put(aKey, aObj);
		}
		else
		{
			Debug.out("ERROR: Util.dictionaryPut " + aDictionary + " " + aKey + " " + aObj);
		}
	}

	/** 
	 * Convert java Date object to SQL timestamp string in JDBC style.
	 * @param date Date input java date format 
	 * @return String return the TIMESTAMP in JDBC style, e.g. {ts '2000-01-17 23:59:59'}
	 */
	public static String dateToTimeStamp(Date date)
	{
		// allocate a StringBuffer object
		StringBuffer 	sb = new StringBuffer(64);
		
		sb.append("{ts '");
		// Date fields are not zero-padded. For example, 5 Mar 2000 9:07:03 gives {ts '2000-3-5
		// 9:7:3'}, and the deprecated getters use the default time zone.
		sb.append(String.valueOf(date.getYear() + 1900));
		sb.append("-");
		sb.append(String.valueOf(date.getMonth() + 1));
		sb.append("-");
		sb.append(String.valueOf(date.getDate()));
		sb.append(" ");
		sb.append(String.valueOf(date.getHours()));
		sb.append(":");
		sb.append(String.valueOf(date.getMinutes()));
		sb.append(":");
		sb.append(String.valueOf(date.getSeconds()));
		sb.append("'}");
	    
		return sb.toString();
	}
	
	/** 
	 * Convert java Date object to SQL time string in JDBC style.
	 * @param date Date 
	 * java date format 
	 * @return String return the time in JDBC style, e.g. {t '23:59:59'}
	 */
	public static String dateToTime(Date date)
	{
		// allocate a StringBuffer object
		StringBuffer 	sb = new StringBuffer(64);
		
		sb.append("{t '");
		sb.append(String.valueOf(date.getHours()));
		sb.append(":");
		sb.append(String.valueOf(date.getMinutes()));
		sb.append(":");
		sb.append(String.valueOf(date.getSeconds()));
		sb.append("'}");
	    
		return sb.toString();
	}

	/** 
	 * Convert java Date object to SQL Date string in JDBC style.
	 * @param date Date 
	 * java date format 
	 * @return String return the DATE in JDBC style, e.g. {d '2000-01-17'}
	 */
	public static String dateToDate(Date date)
	{
		// allocate a StringBuffer object
		StringBuffer 	sb = new StringBuffer(64);
		
		sb.append("{d '");
		sb.append(String.valueOf(date.getYear() + 1900));
		sb.append("-");
		sb.append(String.valueOf(date.getMonth() + 1));
		sb.append("-");
		sb.append(String.valueOf(date.getDate()));
		sb.append("'}");
	    
		return sb.toString();
	}
	
	/** 
	 * Convert a date string to a java Date object, as parsed by the Date(String) constructor.
	 * @param aDateString String the date string
	 * @return Date object 
	 */
	public static Date dateStringToDate(String aDateString)
	{
		Date result = new Date(aDateString);
		return result;
	}

	/**
	 * Format Date into the weekday-prefixed GMT date format used for cookie expiry.
	 * Note that the time of aDateObj is shifted by the time zone offset.
	 * aDateObj The java data 
	 */
	public static String dateToCookieDate(Date aDateObj)
	{
		StringBuffer datebuf = new StringBuffer(aDateObj.toGMTString());
		// This shifts the caller's Date in place, after the GMT text has already been captured, so
		// the weekday is read from the shifted time. For a zone at UTC-5, the offset is 300
		// minutes, which adds 18,000,000 ms.
		aDateObj.setTime(aDateObj.getTime() + (aDateObj.getTimezoneOffset() * 60 * 1000));
		// get Date required for cookies Weekday
		String weekday_fmt;

		switch (aDateObj.getDay())
		{
			case 0 :
				weekday_fmt = "Sunday, ";
				break;
			case 1 :
				weekday_fmt = "Monday, ";
				break;
			case 2 :
				weekday_fmt = "Tuesday, ";
				break;
			case 3 :
				weekday_fmt = "Wednesday, ";
				break;
			case 4 :
				weekday_fmt = "Thursday, ";
				break;
			case 5 :
				weekday_fmt = "Friday, ";
				break;
			case 6 :
				weekday_fmt = "Saturday, ";
				break;
			default :
				weekday_fmt = "Saturday, ";
				break;
		}

		// toGMTString gives "d Mon yyyy ..." with a one- or two-digit day. This check finds the
		// spaces around the month, for example "15 Mar 2000" becomes "15-Mar-2000" and "5 Mar
		// 2000" becomes "5-Mar-2000".
		if (datebuf.charAt(2) == ' ')
		{
			datebuf.setCharAt(2, '-');
			datebuf.setCharAt(6, '-');
		}
		else
		{
			if (datebuf.charAt(1) == ' ')
			{
				datebuf.setCharAt(1, '-');
				datebuf.setCharAt(5, '-');
			}
		}

		return (weekday_fmt + datebuf);
	}

	/** 
	 * Convert GXDATETIME object to SQL timestamp string in JDBC style.
	 * The valid field members in input aDateTime are year, month, day, hour, minute and second.
	 * @param aDateTime GXDATETIME input date time object format 
	 * @return String return the TIMESTAMP in JDBC style, e.g. {ts '2000-01-17 23:59:59'}
	 */
	public static String dateTimeToTimeStamp(GXDATETIME aDateTime)
	{
		// allocate a StringBuffer object
		StringBuffer 	sb = new StringBuffer(64);
		
		sb.append("{ts '");
		// A year below 100 is read as an offset from 1900, so 99 becomes 1999, while 2000 stays as
		// it is.
		sb.append(String.valueOf((aDateTime.year < 100) ? aDateTime.year + 1900:(int)aDateTime.year));
		sb.append("-");
		sb.append(String.valueOf((int)aDateTime.month));
		sb.append("-");
		sb.append(String.valueOf((int)aDateTime.day));
		sb.append(" ");
		sb.append(String.valueOf((int)aDateTime.hour));
		sb.append(":");
		sb.append(String.valueOf((int)aDateTime.minute));
		sb.append(":");
		sb.append(String.valueOf((int)aDateTime.second));
		sb.append("'}");
	    
		return sb.toString();
	}
	
	/** 
	 * Convert GXDATETIME object to SQL time string in JDBC style.
	 * The valid field members in input aDateTime are hour, minute and second.
	 * @param aDateTime GXDATETIME input date time object format 
	 * @return String return the time in JDBC style, e.g. {t '23:59:59'}
	 */
	public static String dateTimeToTime(GXDATETIME aDateTime)
	{
		// allocate a StringBuffer object
		StringBuffer 	sb = new StringBuffer(64);
		
		sb.append("{t '");
		sb.append(String.valueOf((int)aDateTime.hour));
		sb.append(":");
		sb.append(String.valueOf((int)aDateTime.minute));
		sb.append(":");
		sb.append(String.valueOf((int)aDateTime.second));
		sb.append("'}");
	    
		return sb.toString();
	}

	/** 
	 * Convert GXDATETIME object to SQL Date string in JDBC style.
	 * The valid field members of the input aDateTime are year, month, and day 
	 * @param aDateTime GXDATETIME input date time object format 
	 * @return String return the DATE in JDBC style, e.g. {d '2000-01-17'}
	 */
	public static String dateTimeToDate(GXDATETIME aDateTime)
	{
		// allocate a StringBuffer object
		StringBuffer 	sb = new StringBuffer(64);
		
		sb.append("{d '");
		sb.append(String.valueOf((aDateTime.year < 100) ? aDateTime.year + 1900:aDateTime.year));
		sb.append("-");
		sb.append(String.valueOf((int)aDateTime.month));
		sb.append("-");
		sb.append(String.valueOf((int)aDateTime.day));
		sb.append("'}");
	    
		return sb.toString();
	}
	
	/** 
	 * Convert Java Date object to GXDATETIME in JDBC style.
	 * @param aDate Date input java date
	 * @return GXDATETIME object with date
	 */
	public static GXDATETIME javaDateToDateTime(Date aDate)
	{
		// The millisecond-like field is always 0, and the last field holds the time zone offset in
		// minutes.
		GXDATETIME dateTime = new GXDATETIME((short) (aDate.getYear() + 1900), (short) (aDate.getMonth() + 1),
		(short) aDate.getDate(), (short) aDate.getHours(), (short) aDate.getMinutes(), (short) aDate.getSeconds(),
		(short) 0, (short) aDate.getTimezoneOffset());
		return dateTime;
	}

	/** 
	 * Convert a GXDATETIME object to java date object in JDBC style.
	 * @param aDateTime GXDATETIME input date time object format 
	 * @return Date java date format
	 */
	public static Date dateTimeToJavaDate(GXDATETIME aDateTime)
	{
		// The time zone field of aDateTime is ignored; the fields are read in the default time
		// zone.
		Date date = new Date(aDateTime.year - 1900, // Date expects the year since 1900
		aDateTime.month - 1, // Date expects a zero-based month
		aDateTime.day, aDateTime.hour, aDateTime.minute, aDateTime.second);

		return date;
	}

	/**
	 * save input argument 'text' to file 'fileName',
	 * return:
	 * true: success
	 * false: failure
	 */
	public static boolean textSave(String text, String fileName)
	{

		try
		{
			FileOutputStream aFileOutputStream = new FileOutputStream(fileName);
			if (aFileOutputStream != null)
			{
				PrintStream aPrintStream = new PrintStream(aFileOutputStream);
				if (aPrintStream != null)
				{
					aPrintStream.print(text);
					// Closing the PrintStream also closes the file stream. PrintStream swallows
					// write errors, so true only means that the file was opened.
					aPrintStream.close();
					return true;
				}
				else
					aFileOutputStream.close();
			}
		} catch (IOException e)
		{
		}

		return false;
	}
	
	/**
	 * Convert an IBuffer to String 
	 * @param aBuffer IBuffer the IBuffer to be converted 
	 * @return String the output string
	 */

	public static String toString(IBuffer aBuffer)
	{
		if (aBuffer != null)
		{
			byte b[] = aBuffer.getAddress();
			if (b != null)
			{
				int up = b.length;
				// Trailing zero bytes, such as a C terminator, are stripped; a buffer made only of
				// zeros gives an empty string.
				if (up > 0 && b[up - 1] == 0)
				{
					while (up > 0)
					{
						if (b[up - 1] != 0)
							break;
						up--;
					}
					if (up > 0)
						return GX.BytesToString(b, 0, up);
					else
						return "";
				}
				return GX.BytesToString(b);
			}
		}
		return null;

	}

	/**
	 * Convert an IValList to String 
	 * @param aValList IValList the IValList to be converted 
	 * @return String the output string
	 */

	public static String toString(IValList aValList)
	{
		if (aValList != null)
		{
			// This resets the shared cursor of the list, so it disturbs any iteration the caller
			// has in progress.
			aValList.resetPosition();
			String key;
			boolean flg = true;
			String tblss = "";
			while ((key = aValList.getNextKey()) != null)
			{
				GXVAL val = aValList.getVal(key);
				if (val != null)
				{
					if (flg)
						flg = false;
					else
						tblss += " ";
					// Values are joined with single spaces and entries whose value is null are
					// skipped, so an empty list gives "".
					tblss += val.toString();
				}
			}
			return tblss;
		}
		return null;

	}

	/**
	 * Get the string representation of the table section from a IQuery  
	 * @param aQuery IQuery - The IQuery object 
	 * @return String - The converted string
	 */

	public static String getTables(IQuery aQuery)
	{
		IBuffer vl = aQuery.getTables();
		return toString(vl);
	}
	/**
	 * Get the string representation of the field section from a IQuery  
	 * @param aQuery IQuery - The IQuery object 
	 * @return String - The converted string
	 */

	public static String getFields(IQuery aQuery)
	{
		IBuffer vl = aQuery.getFields();
		return toString(vl);
	}
	/**
	 * Get the string representation of the where section from a IQuery  
	 * @param aQuery IQuery - The IQuery object 
	 * @return String - The converted string
	 */

	public static String getWhere(IQuery aQuery)
	{
		IBuffer vl = aQuery.getWhere();
		return toString(vl);
	}
	/**
	 * Get the string representation of the orderby section from a IQuery  
	 * @param aQuery IQuery - The IQuery object 
	 * @return String - The converted string
	 */

	public static String getOrderBy(IQuery aQuery)
	{
		IBuffer vl = aQuery.getOrderBy();
		return toString(vl);
	}
	/**
	 * Get the string representation of the groupby section from a IQuery  
	 * @param aQuery IQuery - The IQuery object 
	 * @return String - The converted string
	 */

	public static String getGroupBy(IQuery aQuery)
	{
		IBuffer vl = aQuery.getGroupBy();
		return toString(vl);
	}
	/**
	 * Get the string representation of the having section from a IQuery  
	 * @param aQuery IQuery - The IQuery object 
	 * @return String - The converted string
	 */

	public static String getHaving(IQuery aQuery)
	{
		IBuffer vl = aQuery.getHaving();
		return toString(vl);
	}
	/**
	 * Get the string representation of the SQL section from a IQuery  
	 * @param aQuery IQuery - The IQuery object 
	 * @return String - The converted string
	 */

	public static String getSQL(IQuery aQuery)
	{
		IBuffer sql = aQuery.getSQL();
		return toString(sql);
	}
	
	/**
	 * Loads a class through the engine class loader stored in the context's dictionary.
	 * @param aContext IContext the context used to get to the class loader dictionary entry.
	 * @param aClassName String the classname to load.
	 * @return Class and object handle to that Class, or null if no class loader is available.
	 */
	public static Class classForName(IContext aContext, String aClassName) throws ClassNotFoundException
	{
		if (aContext != null && aContext instanceof IDictionary)
		{
			Object obj = ((IDictionary)aContext).get("com.galmebex.IBinderClassLoader");
			if (obj != null && (obj instanceof EngineClassLoader))
			{
				EngineClassLoader c = (EngineClassLoader)obj;
				// The class loader must be stored under "com.galmebex.IBinderClassLoader" as an
				// EngineClassLoader; when it is absent, null is returned instead of throwing.
				return c.loadClass(aClassName, null, true);
			}
			else
				Debug.outYell("Util:classForName: can't engineClassloader!");
		}
		else
			Debug.outYell("Util: classForName: can't get dictionary handle!");
		return null;
	}

	/**
	 * Each of these helpers looks up "com.belrovio.dirtyClassTask". The entry is checked to be an
	 * ITask but is then cast to DirtyClassTask, so any other ITask stored there throws
	 * ClassCastException.
	 */
	public static void addClassDirtyNotify(IContext aContext, IClassDirtyNotify aDirtyNotify)
	{
		if (aContext != null && aContext instanceof IDictionary)
		{
			Object obj = ((IDictionary)aContext).get("com.belrovio.dirtyClassTask");
			if (obj != null && obj instanceof ITask)
			{
				((DirtyClassTask)obj).addDirtyClassNotifyConsumer(aDirtyNotify);
			}
			else
				InterUtil.log(null, "util", "no_dirtyClassTask", 4, 1, new Object[] {aDirtyNotify});
		}
		else
			InterUtil.log(null, "util", "no_valid_ctx", 4, 1, new Object[] {aContext});
	}

	public static void addExplicitClassDirtyNotify(IContext aContext, IClassDirtyNotify aDirtyNotify)
	{
		if (aContext != null && aContext instanceof IDictionary)
		{
			Object obj = ((IDictionary)aContext).get("com.belrovio.dirtyClassTask");
			if (obj != null && obj instanceof ITask)
			{
				((DirtyClassTask)obj).addExplicitClassNotifyConsumer(aDirtyNotify);
			}
			else
				InterUtil.log(null, "util", "no_dirtyClassTask", 4, 1, new Object[] {aDirtyNotify});
		}
		else
			InterUtil.log(null, "util", "no_valid_ctx", 4, 1, new Object[] {aContext});
	}

	public static void addClassDirtyNotify(IContext aContext, IClassDirtyNotifyWParm aDirtyNotify,
	String aClassName, Object aCallbackParm)
	{
		Debug.out("!DCT- addClassDirtyNotify: class=" + aClassName + ", notify=" + aDirtyNotify
		+ ", callbackParm=" + aCallbackParm);
		if (aContext != null && aContext instanceof IDictionary)
		{
			Object obj = ((IDictionary)aContext).get("com.belrovio.dirtyClassTask");
			if (obj != null && obj instanceof ITask)
			{
				((DirtyClassTask)obj).addDirtyClassNotifyConsumer(aDirtyNotify, aClassName, aCallbackParm);
			}
			else
				InterUtil.log(null, "util", "no_dirtyClassTask", 4, 1, new Object[] {aDirtyNotify});
		}
		else
			InterUtil.log(null, "util", "no_valid_ctx", 4, 1, new Object[] {aContext});
	}

	public static void removeClassDirtyNotify(IContext aContext, IClassDirtyNotify aDirtyNotify)
	{
		if (aContext != null && aContext instanceof IDictionary)
		{
			Object obj = ((IDictionary)aContext).get("com.belrovio.dirtyClassTask");
			if (obj != null && obj instanceof ITask)
			{
				((DirtyClassTask)obj).removeDirtyClassNotifyConsumer(aDirtyNotify);
			}
			else
				InterUtil.log(null, "util", "no_dirtyClassTask", 4, 1, new Object[] {aDirtyNotify});
		}
		else
			InterUtil.log(null, "util", "no_valid_ctx", 4, 1, new Object[] {aContext});
	}

	/**
	 * To add a java timer task to the task list in the context's dictionary.
	 * @param aContext IContext the IContext to install timer handler
	 * @param aTask The timer task
	 */ 
	static public void addTimerTask(IContext aContext, ITask aTask)
	{
		if (aContext != null && aContext instanceof IDictionary)
   		{
   				IDictionary dict = (IDictionary)aContext;
   				// The entry must be a Vector when it is present; when no task list exists, the
   				// task is dropped and this is only logged.
   				Vector vec = (Vector)dict.get("com.belrovio.Tasks");
   				if (vec != null)
   				{
   					vec.addElement(aTask);
   				}
   				else
   					Debug.out("No timer task defined in the Dictionary");
   		}
	}

	/**
	 * Native encipher of a string.
	 */
	public static native String encipherStringnative(String key, String srcStr, int estj);
	/**
	 * Calls are serialized on the Util class, so only one native encipher or decipher runs at a
	 * time.
	 */
	public static synchronized String encipherString(String key, String srcStr, int estj)
	{
		return encipherStringnative(key, srcStr, estj);
	}

	/**
	 * Native decipher of a string.
	 */
	public static native String decipherStringnative(String key, String srcStr, int estj);
	public static synchronized String decipherString(String key, String srcStr, int estj)
	{
		return decipherStringnative(key, srcStr, estj);
	}
}
