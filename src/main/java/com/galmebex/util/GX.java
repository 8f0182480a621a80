/*
 * Wraps an optional native-backed implementation behind static helper methods. The static
 * initializer tries to load a subclass by reflection. The instance methods named native-something
 * are defaults that return null, GXE.FAIL or false, and that subclass is meant to override them.
 * Each static wrapper calls the subclass when it loaded and otherwise returns the same kind of
 * fallback. The file also reads and writes typed values under GDS keys found in the context
 * dictionary, turns processed output bytes into tiles, and maps locales and charsets. String and
 * byte conversion uses the native path only when the cached international flag is set.
 */
package com.galmebex.util;

import com.galmebex.IBuffer;
import com.galmebex.ICharsetConverter;
import com.galmebex.IContext;
import com.galmebex.IDictionary;
import com.galmebex.IEventLog;
import com.galmebex.IGDSKey;
import com.galmebex.INLSEnvironment;
import com.galmebex.IObject;
import com.galmebex.IOrder;
import com.galmebex.IStream;
import com.galmebex.ITemplateData;
import com.galmebex.ITemplateMap;
import com.galmebex.ITile;
import com.galmebex.IValList;
import com.galmebex.cipm.Tile;
import com.galmebex.types.GXE;
import com.galmebex.types.getValueIGDSKey;

public class GX 
{
	public static IContext GetContext() { return aContext; }
    /**
     * The first non-null context is kept, and later calls are ignored while it is set, so callers
     * cannot swap the shared context through this method.
     */
    public static void SetContext(IContext ctx) { if (aContext == null) aContext = ctx; }
    
    public static boolean nativeOK = false;
    public static GX nativeSource = null;
    /**
     * Shared context that the no-argument overloads pass on; until it is set they pass null to the
     * native side.
     */
    public static IContext aContext=null;

    /**
     * Runs once, when the class is loaded: any failure to load or instantiate the subclass is
     * swallowed, leaving nativeSource null so that every wrapper takes its fallback branch.
     */
    static
    {
		nativeOK = Util.nativeOK();
		if (nativeOK) { try { nativeSource = (GX)Class.forName("com.galmebex.util.GXnative").newInstance(); } catch (Throwable t) { } }
    }
    /**
     * Default implementations for the no-native case; the reflected subclass supplies real
     * behaviour by overriding these.
     */
    public Object nativeCreateBuffer() { return null; }
    public Object nativeCreateBufferFromString(String str) { return null; }
	public Object nativeCreateValList() { return null; }
	public Object nativeCreateTemplateMapBasic() { return null; }
	public Object nativeCreateTemplateDataBasic(String template) { return null; }
	public Object nativeCreateStreamBuffer(IStream dest) { return null; }
	public Object nativeCreateStreamBufferAuto(IStream dest) { return null; }
	public Object nativeGetAcceptLanguage() { return null; }
	public Object nativeGetAcceptCharset() { return null; }
	public String nativeGetLocale() { return null; }
	public String nativeGetCharset() { return null; }
	public String nativeGetPlatformLocale(IContext aContext) { return null; }
	public String nativeGetPlatformCharset(IContext aContext) { return null; }
	public int nativeSetLocale(String locale) { return GXE.FAIL; }
	public int nativeSetCharset(String charset) { return GXE.FAIL; }
	public Object nativeGetCharsetConverter(IContext aContext, String source_charsetName, String dest_charsetName) { return null; }
	public Object nativeGetNLSEnvironment() { return null; }	
	public int nativeSetNLSEnvironment(INLSEnvironment aNLSEnv) { return GXE.FAIL; }
	public int nativeLogMsgInBytes(IEventLog log, int msgNum, int params, byte[] specialParts) { return GXE.FAIL; }
	public String nativeGetAppDefaultLocale() { return null; }
	public Object nativeGetAppSupportedLocales() { return null; }
	public Object nativeGetAvailableLocaleNames(IContext aContext) { return null; }
	public Object nativeGetAvailableCharsetNames(IContext aContext) { return null; }
	public boolean nativeIsCharsetNameValid(IContext aContext, String charsetName) { return false; }
	public boolean nativeIsLocaleAvailable(IContext aContext, String locale) { return false; }
	public String nativeGetCharsetNameJava(IContext aContext, String charsetName) { return null; }
	public String nativeGetNormalizedCharsetName(IContext aContext, String charsetName) { return null; }
	public byte[] nativeGetValListStringAsBytes(IValList valList, String key) { return null; }
	public int nativeSetValListStringFromBytes(IValList valList, String key, byte[] value, int vallen) { return GXE.FAIL; }
	public int nativeSendBytesToStream(IStream dest, byte[] value, int offset, int vallen) { return GXE.FAIL; }
	public int nativeSendByteToStream(IStream dest, int value) { return GXE.FAIL; }
	public Object nativeDetectEncoding(IContext aContext, byte[] data, int len) { return null; }
	public Object nativeBytesToString(byte[] data, int offset, int len) { return null; }
	public byte[] nativeStringToBytes(String str) { return null; }
	public boolean nativeIsInternational() { return false; }
	
	public int nativeRelease(Object obj) { return GXE.FAIL; }
	public int nativeWaitForOrder(IOrder[] orders, IObject timer, int timeOut) { return GXE.FAIL; }
	public String nativeGXCrypt(String str, String seed)  { return null; }	
	public String nativeGXCrypt2(String str)  { return null; }	
	public String nativeGXDecrypt2(String dst)  { return null; }
	/**
	 * Wrappers check both flags because nativeOK can be true while loading the subclass failed;
	 * the returned Object is cast to the expected interface.
	 */
	public static IBuffer CreateBuffer() { if (nativeOK && nativeSource != null) return (IBuffer)nativeSource.nativeCreateBuffer(); else return null; }
	public static IBuffer CreateBufferFromString(String str) { if (nativeOK && nativeSource != null) return (IBuffer)nativeSource.nativeCreateBufferFromString(str); else return null; }
	
	public static IValList CreateValList() { if (nativeOK && nativeSource != null) return (IValList)nativeSource.nativeCreateValList(); else return null; }
	public static IStream CreateStreamBuffer(IStream dest) { if (nativeOK && nativeSource != null) return (IStream)nativeSource.nativeCreateStreamBuffer(dest); else return null; }
	public static IStream CreateStreamBufferAuto(IStream dest) { if (nativeOK && nativeSource != null) return (IStream)nativeSource.nativeCreateStreamBufferAuto(dest); else return null; }
	public static ITemplateMap CreateTemplateMapBasic() { if (nativeOK && nativeSource != null) return (ITemplateMap)nativeSource.nativeCreateTemplateMapBasic(); else return null; }
	public static ITemplateData CreateTemplateDataBasic(String template) { if (nativeOK && nativeSource != null) return (ITemplateData)nativeSource.nativeCreateTemplateDataBasic(template); else return null; }
	public static int Release(Object obj) { if (nativeOK && nativeSource != null) return nativeSource.nativeRelease(obj); return GXE.FAIL; }
	
	/**
	 * Unlike most wrappers, this one writes a debug line before returning GXE.FAIL when no native
	 * source is present.
	 */
	public static int WaitForOrder(IOrder[] orders, IObject timer, int timeOut) { if (nativeOK && nativeSource != null) return nativeSource.nativeWaitForOrder(orders, timer, timeOut); else Debug.out("GX.WaitForOrder: no native access."); return GXE.FAIL; }
	/**
	 * These value-list helpers call the list directly with no native check, so a null valList
	 * throws instead of returning a failure code.
	 */
	public static int SetValListLong(IValList valList, String key, int value) { return valList.setValInt(key, value); }
	public static int GetValListLong(IValList valList, String key) { return valList.getValInt(key); }	
	public static int SetValListString(IValList valList, String key, String value) { return valList.setValString(key, value); }	
	public static String GetValListString(IValList valList, String key) { return valList.getValString(key); }	
	/**
	 * The stored length is taken from the whole array, so a null value throws before the list is
	 * touched.
	 */
	public static int SetValListBLOB(IValList valList, String key, byte[] value) { return valList.setValBLOB(key, value, value.length); }
	public static byte[] GetValListBLOB(IValList valList, String key) { return valList.getValBLOB(key); }
	
	/**
	 * Reads a 4-byte integer value, optionally under a named subkey, and returns defaultValue when
	 * the key, the value, its bytes or the type code do not match. A null aKey yields the default
	 * only when subKeyName is null; otherwise getSubKey is called on null.
	 */
	public static int GDSGetKeyValueLong(IGDSKey aKey, String subKeyName, String valName, int defaultValue)
	{
		if(null != subKeyName)
			aKey = aKey.getSubKey(subKeyName);
		if(aKey != null)
		{
			// Masking each shifted byte cancels Java's sign extension: bytes 0x00,0x00,0x01,0xFF
			// decode to 256+255 = 511, whereas an unmasked 0xFF would spread ones through the
			// whole int and give -1.
			getValueIGDSKey aVal = aKey.getValue(valName);
			// numeric values are stored as 4 big-endian bytes
			if(aVal != null && aVal.pValType == 4 && aVal.pValue != null)
				return (aVal.pValue[3] & 0x000000FF) | ((aVal.pValue[2]<<8) & 0x0000FF00) | ((aVal.pValue[1]<<16) & 0x00FF0000) | ((aVal.pValue[0]<<24) & 0xFF000000);
		}
		return defaultValue;

	}
	/**
	 * Follows the same lookup path as the integer reader, but it accepts only type code 1.
	 */
	public static String GDSGetKeyValueString(IGDSKey aKey, String subKeyName, String valName, String defaultValue)
	{
		if(null != subKeyName)
		{
			aKey = aKey.getSubKey(subKeyName);
		}
		if(aKey != null)
		{
			getValueIGDSKey aVal = aKey.getValue(valName);
			// The bytes are decoded with the platform default charset, and trim() strips leading
			// and trailing characters up to U+0020, which includes NUL padding.
			if(aVal != null && aVal.pValType == 1 && aVal.pValue != null)
			{
				return new String(aVal.pValue).trim();
			}
		}
		return defaultValue;
	}
	/**
	 * Writes with type code 1, which is the same code the string reader accepts, so a value stored
	 * here reads back through GDSGetKeyValueString. If the subkey lookup returns null, nothing is
	 * written and no error is reported.
	 */
	public static void GDSSetKeyValueString(IGDSKey aKey, String subKeyName, String valName, String value)
	{
		if(null != subKeyName)
		{
			aKey = aKey.getSubKey(subKeyName);
		}
		if(aKey != null)
		{
			byte[] t = value.getBytes();
			aKey.setValue(valName,1,t,t.length);
		}
	}
	/**
	 * Looks directly under aKey, since it passes a null subkey name.
	 */
	public static int GDSGetValueDefaultLong(IGDSKey aKey, String valName, int defaultValue)
	{
		return GDSGetKeyValueLong(aKey,null,valName,defaultValue);
	}
	public static String GDSGetValueDefaultString(IGDSKey aKey, String valName, String defaultValue)
	{
		return GDSGetKeyValueString(aKey,null,valName,defaultValue);
	}
	/**
	 * These readers resolve their base key from the context dictionary; a missing key entry
	 * combined with a non-null subKeyName leads to a call on null in the shared reader.
	 */
	public static int GDSCurrentGetLong(IContext aContext, String subKeyName, String valName, int defaultValue)
	{
		return GDSGetKeyValueLong(GDSCurrent(aContext),subKeyName,valName,defaultValue);
	}
	public static int GDSCurrentSetLong(IContext aContext, String subKeyName, String valName, int value)
	{
		return GXE.FAIL;
	}
	public static String GDSCurrentGetString(IContext aContext, String subKeyName, String valName, String defaultValue)
	{
		return GDSGetKeyValueString(GDSCurrent(aContext),subKeyName,valName,defaultValue);
	}
	public static int GDSCurrentSetString(IContext aContext, String subKeyName, String valName, String value)
	{
		return GXE.FAIL;
	}
	public static int GDSCurrentEngineGetLong(IContext aContext, String subKeyName, String valName, int defaultValue)
	{
		return GDSGetKeyValueLong(GDSCurrentEngine(aContext),subKeyName,valName,defaultValue);
	}
	public static int GDSCurrentEngineSetLong(IContext aContext, String subKeyName, String valName, int value)
	{
		return GXE.FAIL;
	}
	public static String GDSCurrentEngineGetString(IContext aContext, String subKeyName, String valName, String defaultValue)
	{
		return GDSGetKeyValueString(GDSCurrentEngine(aContext),subKeyName,valName,defaultValue);
	}
	public static int GDSCurrentEngineSetString(IContext aContext, String subKeyName, String valName, String value)
	{
		return GXE.FAIL;
	}
	public static int GDSGlobalGetLong(IContext aContext, String subKeyName, String valName, int defaultValue)
	{
		return GDSGetKeyValueLong(GDSRoot(aContext),subKeyName,valName,defaultValue);
	}
	public static int GDSGlobalSetLong(IContext aContext, String subKeyName, String valName, int value)
	{
		return GXE.FAIL;
	}
	public static String GDSGlobalGetString(IContext aContext, String subKeyName, String valName, String defaultValue)
	{
		return GDSGetKeyValueString(GDSRoot(aContext),subKeyName,valName,defaultValue);
	}
	public static int GDSGlobalSetString(IContext aContext, String subKeyName, String valName, String value)
	{
		return GXE.FAIL;
	}
	/**
	 * The context must also implement IDictionary, otherwise the cast throws ClassCastException;
	 * the key is looked up under a fixed dictionary name.
	 */
	public static IGDSKey GDSRoot(IContext aContext)
	{
		IDictionary aDic = (IDictionary)aContext;
		return (IGDSKey)aDic.get("com.galmebex.IGDSKey_Root");
	}
	public static IGDSKey GDSCurrent(IContext aContext)
	{
		IDictionary aDic = (IDictionary)aContext;
		return (IGDSKey)aDic.get("com.galmebex.IGDSKey_Current");
	}
	public static IGDSKey GDSCurrentEngine(IContext aContext)
	{
		IDictionary aDic = (IDictionary)aContext;
		return (IGDSKey)aDic.get("com.galmebex.IGDSKey_CurrentEngine");
	}
    
    /**
     * Returns null for null data or when processing reports a non-zero status, so callers get a
     * tile only on success.
     */
    public static ITile ProcessOutputData(IContext pContext, int channel, byte[] data, int datalen)
	{
		if(data == null)
			return null;
		Tile aTile = new Tile();
		if(aTile != null)
		{
			if(aTile.processResult(pContext, channel, data, datalen) != 0)
			{
				aTile = null;
			}
		}
		return (ITile)aTile;
	}
    
    /**
     * Takes the bytes stored under "gx_stream_data" and processes all of them; a missing property
     * list or a missing blob gives null.
     */
    public static ITile ProcessOutput(IContext pContext, int channel, IValList properties)
	{
		if(properties == null)
			return null;
		byte[] data = properties.getValBLOB("gx_stream_data");
		if(data == null)
			return null;
		return ProcessOutputData(pContext,channel,data,data.length);
	}
    
    public static IValList GetAcceptLanguage() { if (nativeOK && nativeSource != null) return (IValList)nativeSource.nativeGetAcceptLanguage(); else return null; }
    public static IValList GetAcceptCharset() { if (nativeOK && nativeSource != null) return (IValList)nativeSource.nativeGetAcceptCharset(); else return null; }
    public static String GetLocale() { if (nativeOK && nativeSource != null) return nativeSource.nativeGetLocale(); else return null; }
        
    /**
     * Splits the locale at underscores: "fr" gives Locale("fr",""), "de_CH" gives ("de","CH"), and
     * "en_US_POSIX" gives language en, country US and variant POSIX. Without the international
     * flag, or when no locale is reported, the JVM default is returned.
     */
    public static java.util.Locale GetLocaleJava() 
    {
    	if (!IsInternational())
    		return java.util.Locale.getDefault();
    	String loc = GetLocale();
    	String lang="", country="", variant="";    	
    	if (loc == null) return java.util.Locale.getDefault();
    	int pos = loc.indexOf('_');
    	if (pos < 0) return new java.util.Locale(loc, "");
    	lang = loc.substring(0,pos);
    	String rest = loc.substring(pos+1);
    	pos = rest.indexOf('_');
    	if (pos < 0) return new java.util.Locale(lang, rest);
    	variant = rest.substring(pos+1);
    	country = rest.substring(0,pos);    	    	
    	return new java.util.Locale(lang,country,variant);
    }
    
    public static String GetAppDefaultLocale() { if (nativeOK && nativeSource != null) return nativeSource.nativeGetAppDefaultLocale(); else return null; }
    /**
     * Finds the charset by looking the default locale up in the supported-locales list; a null
     * locale gives null.
     */
    public static String GetAppDefaultCharset() 
    { 
    	String dloc = GetAppDefaultLocale(); 
    	String dchar = null; 
    	if (dloc != null) dchar = GetAppCharsetForLocale(dloc); 
    	return dchar;
    }
    public static String GetCharset() { if (nativeOK && nativeSource != null) return nativeSource.nativeGetCharset(); else return null; }
    public static String GetPlatformLocale(IContext pContext) { if (nativeOK && nativeSource != null) return nativeSource.nativeGetPlatformLocale(pContext); else return null; }
    /**
     * The no-argument overloads use the shared context, so they depend on SetContext having been
     * called first.
     */
    public static String GetPlatformLocale() { return GetPlatformLocale(GetContext()); }
    public static String GetPlatformCharset(IContext pContext) { if (nativeOK && nativeSource != null) return nativeSource.nativeGetPlatformCharset(pContext); else return null; }
    public static String GetPlatformCharset() { return GetPlatformCharset(GetContext()); }
	public static int SetLocale(String locale) { if (nativeOK && nativeSource != null) return nativeSource.nativeSetLocale(locale); else return GXE.FAIL; }
	public static int SetCharset(String charset) { if (nativeOK && nativeSource != null) return nativeSource.nativeSetCharset(charset); else return GXE.FAIL; }
	public static ICharsetConverter GetCharsetConverter(IContext aContext, String src_cs, String dest_cs)
	{ 
		if (nativeOK && nativeSource != null) return (ICharsetConverter)nativeSource.nativeGetCharsetConverter(aContext, src_cs, dest_cs); 
		else return null;  
	}
	public static ICharsetConverter GetCharsetConverter(String src_cs, String dest_cs) { return GetCharsetConverter(GetContext(), src_cs, dest_cs); }
	public static INLSEnvironment GetNLSEnvironment() { if (nativeOK && nativeSource != null) return (INLSEnvironment)nativeSource.nativeGetNLSEnvironment(); else return null; }
	public static int SetNLSEnvironment(INLSEnvironment anv) { if (nativeOK && nativeSource != null) return nativeSource.nativeSetNLSEnvironment(anv); else return GXE.FAIL; }
	public static IValList DetectEncoding(IContext pContext, byte[] data, int ln)
	{
		if (nativeOK && nativeSource != null) return (IValList)nativeSource.nativeDetectEncoding(pContext, data, ln);
		else return null;
	}
	public static IValList DetectEncoding(byte[] data, int ln) {  return DetectEncoding(GetContext(), data, ln); }
    public static IValList GetAvailableLocaleNames(IContext pContext) { if (nativeOK && nativeSource != null) return (IValList)nativeSource.nativeGetAvailableLocaleNames(pContext); else return null; }
    public static IValList GetAvailableLocaleNames() { return GetAvailableLocaleNames(GetContext()); }
    public static IValList GetAppSupportedLocales() { if (nativeOK && nativeSource != null) return (IValList)nativeSource.nativeGetAppSupportedLocales(); else return null; }
    /**
     * The supported-locales list maps locale names to charset strings. The string is read before
     * the list is released, and the release happens whether or not a charset was found.
     */
    public static String GetAppCharsetForLocale(String locale) 
    { 
    	String rc = null;
    	if (locale != null) 
    	{
       		IValList locdbase = GetAppSupportedLocales();
       		if (locdbase != null) rc = locdbase.getValString(locale);
       		Release(locdbase); 
    	}
       	return rc;
    }
    public static IValList GetAvailableCharsetNames(IContext pContext) { if (nativeOK && nativeSource != null) return (IValList)nativeSource.nativeGetAvailableCharsetNames(pContext); else return null; }
    public static IValList GetAvailableCharsetNames() { return GetAvailableCharsetNames(GetContext()); }
    public static boolean IsCharsetNameValid(IContext pContext, String cname) { if (nativeOK && nativeSource != null) return nativeSource.nativeIsCharsetNameValid(pContext, cname); else return false; }
    public static boolean IsCharsetNameValid(String cname) { return IsCharsetNameValid(GetContext(), cname); }
    public static boolean IsLocaleAvailable(IContext pContext, String locale) { if (nativeOK && nativeSource != null) return nativeSource.nativeIsLocaleAvailable(pContext, locale); else return false; }
    public static boolean IsLocaleAvailable(String locale) { return IsLocaleAvailable(GetContext(), locale); }
    public static String GetCharsetNameJava(IContext pContext, String cname) { if (nativeOK && nativeSource != null) return nativeSource.nativeGetCharsetNameJava(pContext, cname); else return null; }
    public static String GetCharsetNameJava(String cname) { return GetCharsetNameJava(GetContext(), cname); }
    public static String GetNormalizedCharsetName(IContext pContext, String cname) { if (nativeOK && nativeSource != null) return nativeSource.nativeGetNormalizedCharsetName(pContext, cname); else return null; }
    public static String GetNormalizedCharsetName(String cname) { return GetNormalizedCharsetName(GetContext(), cname); }    
    public static byte[] GetValListStringAsBytes(IValList valList, String key) { if (nativeOK && nativeSource != null) return nativeSource.nativeGetValListStringAsBytes(valList, key); else return null; }	
	public static int SetValListStringFromBytes(IValList valList, String key, byte[] value, int vallen) { if (nativeOK && nativeSource != null) return nativeSource.nativeSetValListStringFromBytes(valList,key,value,vallen); else return GXE.FAIL; }
	/**
	 * Fails early with GXE.FAIL for a null log or null byte parts, before native availability is
	 * checked.
	 */
	public static int logMsgInBytes(IEventLog log, int msgNum, int params, byte[] specialParts) { if (log != null && specialParts != null) { if (nativeOK && nativeSource != null) return nativeSource.nativeLogMsgInBytes(log, msgNum, params, specialParts); else return GXE.FAIL; } else return GXE.FAIL;  }
	/**
	 * The range is checked before native availability, so a bad offset or length throws even when
	 * GXE.FAIL would otherwise be returned; a null value array throws at value.length.
	 */
	public static int SendBytesToStream(IStream dest, byte[] value, int offset, int vallen) 
	{ 		
		if (offset < 0) throw new StringIndexOutOfBoundsException(offset);
		if (vallen < 0) throw new StringIndexOutOfBoundsException(vallen);
		// Comparing against value.length-vallen avoids overflow in offset+vallen: for length 10,
		// offset 8 and vallen 3, 8 > 7 holds, so the call throws with 11.
		if (offset > value.length-vallen) throw new StringIndexOutOfBoundsException(offset+vallen);
		if (nativeOK && nativeSource != null) return nativeSource.nativeSendBytesToStream(dest, value, offset, vallen); 
		else return GXE.FAIL; 
	}
	public static int SendByteToStream(IStream dest, int value) { if (nativeOK && nativeSource != null) return nativeSource.nativeSendByteToStream(dest, value); else return GXE.FAIL; }	
	
	/**
	 * Cache for IsInternational: the flag stays false unless the native side reports otherwise,
	 * and _intlInit marks that the query has already been made.
	 */
	private static boolean _intlInit = false;
	private static boolean _intlFlag = false;
	private static Object _intlSyncLock = new Object();
	/**
	 * The native query runs once; the second check inside the lock stops two threads that both saw
	 * the flag unset from querying twice.
	 */
	public static boolean IsInternational() 
	{ 
		if (!_intlInit) 
		{
			synchronized (_intlSyncLock)
			{
				if (!_intlInit)
				{
					if (nativeOK && nativeSource != null) _intlFlag = nativeSource.nativeIsInternational();
					_intlInit = true;
				}
			}
		}
		return _intlFlag;
	}
	/**
	 * In international mode a null array gives an empty string; in the other mode new String(null)
	 * throws.
	 */
	public static String BytesToString(byte[] data) 
	{ 
		if (!IsInternational()) return new String(data);
		if (data != null) return BytesToString(data, 0, data.length);
		else return new String();		
	}
	public static String BytesToString(byte[] data, int offset, int len) 
	{
		// The non-international path skips the explicit range checks and leaves them to the String
		// constructor.
		if (!IsInternational()) return new String(data, offset, len);
		if (offset < 0) throw new StringIndexOutOfBoundsException(offset); 
		if (len < 0) throw new StringIndexOutOfBoundsException(len);
		if (offset > data.length-len) throw new StringIndexOutOfBoundsException(offset+len);
		if (nativeOK && nativeSource != null) 
		{ 
			String s = (String)nativeSource.nativeBytesToString(data, offset, len); 
			if (s != null) return s;
		}
		// This is also the fallback when the native conversion returns null; it decodes with the
		// platform default charset.
		return new String(data, offset, len);		
	}
	/**
	 * A null string gives null. Otherwise the platform default charset is used unless the
	 * international native path produces bytes.
	 */
	public static byte[] StringToBytes(String str) 
	{	
		if (str == null) return null;
		if (!IsInternational()) return str.getBytes();
		
		if (nativeOK && nativeSource != null)
		{ 
			byte[] bs = nativeSource.nativeStringToBytes(str);
			if (bs != null) return bs;
		}
		return str.getBytes();
	}
	
}
