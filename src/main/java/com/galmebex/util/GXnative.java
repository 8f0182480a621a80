/*
 * Bridges the platform's utility calls to the jx2util native library: most members are native
 * declarations, and a few Java methods adapt their arguments first. Buffers, value lists,
 * encryption, locale and charset queries, stream output and event logging are handled natively and
 * returned as plain Object, String, byte[] or int. The Java wrappers check that interface
 * arguments are really COM wrappers before handing them on, and return GXE.FAIL when they are not.
 * The library is loaded once when the class initializes, and that must succeed before any native
 * member can be called.
 */
package com.galmebex.util;

import com.galmebex.IContext;
import com.galmebex.IEventLog;
import com.galmebex.INLSEnvironment;
import com.galmebex.IObject;
import com.galmebex.IOrder;
import com.galmebex.IStream;
import com.galmebex.IValList;
import com.galmebex.applogic.TemplateDataBasic;
import com.galmebex.applogic.TemplateMapBasic;
import com.galmebex.types.COM;
import com.galmebex.types.GXE;

public class GXnative extends GX {
	static {
		// Runs at class initialization; if jx2util cannot be found, the JVM throws
		// UnsatisfiedLinkError and the class cannot be used.
		System.loadLibrary("jx2util");
	}

	public native Object nativeCreateBuffer();

	public native Object nativeCreateBufferFromString(String s);

	public native Object nativeCreateValList();

	public native String nativeGXCrypt(String strKey, String strSrc);

	public native String nativeGXCrypt2(String strSrc);

	public native String nativeGXDecrypt2(String strSrc);

	/**
	 * The template map and template data objects are built in Java, not through a native call.
	 */
	public Object nativeCreateTemplateMapBasic() {
		return new TemplateMapBasic();
	}

	public Object nativeCreateTemplateDataBasic(String strTemplateName) {
		return new TemplateDataBasic(strTemplateName);
	}

	/**
	 * Only COM wrappers can be released: null or any other object gives GXE.FAIL, otherwise
	 * COMClear runs and 0 is returned.
	 */
	public int nativeRelease(Object p) {
		if (p == null || !(p instanceof COM))
			return GXE.FAIL;
		((COM) p).COMClear();
		return 0;
	}

	/**
	 * Static entry point that passes the name to the native hash and returns its int unchanged.
	 */
	public static int ELFHash(String a_pstrName) {
		return ELFHashnative(a_pstrName);
	}

	public static native int ELFHashnative(String a_pstrName);

	public native int nativeWaitForOrder(COM[] orders, COM threads, int nTimeout);

	/**
	 * Converts the IOrder array to COM slot by slot, so array positions still match the caller's.
	 * A missing or non-COM threads object, or a null or empty order array, returns GXE.FAIL
	 * without reaching native code.
	 */
	public int nativeWaitForOrder(IOrder[] orders, IObject threads, int nTimeout) {
		if (threads == null || !(threads instanceof COM)) {
			Debug.out("GX.WaitForOrder: no context.");
			return GXE.FAIL;
		}

		if (orders != null && orders.length > 0) {
			COM[] comorders = new COM[orders.length];
			for (int i = 0; i < orders.length; i++) {
				// An entry that is null or not a COM stays null at the same index rather than
				// shifting later entries.
				if (orders[i] != null && orders[i] instanceof COM) {
					comorders[i] = (COM) orders[i];
				}
			}
			return nativeWaitForOrder(comorders, (COM) threads, nTimeout);
		}

		return GXE.FAIL;
	}

	public native Object nativeGetAcceptLanguage();

	public native Object nativeGetAcceptCharset();

	public native String nativeGetLocale();

	public native String nativeGetCharset();

	public native String nativeGetPlatformLocale(IContext ctx);

	public native String nativeGetPlatformCharset(IContext ctx);

	public native int nativeSetLocale(String locale);

	public native int nativeSetCharset(String charsetname);

	public native Object nativeGetCharsetConverter(IContext ctx,
			String from_charsetname, String to_charsetname);

	public native Object nativeGetAvailableLocaleNames(IContext ctx);

	public native Object nativeGetAvailableCharsetNames(IContext ctx);

	public native boolean nativeIsCharsetNameValid(IContext ctx, String charsetname);

	public native boolean nativeIsLocaleAvailable(IContext ctx, String locale);

	public native String nativeGetNormalizedCharsetName(IContext ctx,
			String charsetname);

	public native String nativeGetCharsetNameJava(IContext ctx, String charsetname);

	public native byte[] nativeGetValListStringAsBytes(IValList stringList,
			String charsetname);

	public native int nativeSetValListStringFromBytes(IValList stringList,
			String charsetname, byte[] bytes, int length);

	public native int nativeSendBytesToStream(IStream stream, byte bytes[],
			int length, int encoding);

	public native int nativeSendByteToStream(IStream stream, int c);

	public native Object nativeDetectEncoding(IContext ctx, byte[] bytes, int length);

	public native String nativeGetAppDefaultLocale();

	public native Object nativeGetAppSupportedLocales();

	public native Object nativeGetNLSEnvironment();

	public native boolean nativeIsInternational();

	public native int nativeSetNLSEnvironment(INLSEnvironment env);

	public native Object nativeBytesToString(byte bytes[], int offset, int length);

	public native byte[] nativeStringToBytes(String ckey);

	public native int nativeLogMsgInBytes(IEventLog iEventLog, int nEventType,
			int nReferId, byte[] bytes);

}
