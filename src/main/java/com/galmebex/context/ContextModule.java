package com.galmebex.context;

import com.galmebex.IContext;
import com.galmebex.types.GUID;

/**
 * Creates the root context of a class space. The context object is built by the native server;
 * this class hands the call on to it.
 */
public class ContextModule {
	static {
		// Every native method of this class lives in jx2context, so the library loads with the
		// class, before any call.
		System.loadLibrary("jx2context");
	}

	public static native IContext createContextInitnative(String clsid, String iid, String url,
		String root, GUID sessionGUID, GUID clsidGUID, GUID iidGUID, GUID guid);

	/**
	 * Returns the new context, or null when the native server cannot make one.
	 */
	public static IContext createContextInit(String clsid, String iid, String url, String root,
		GUID sessionGUID, GUID clsidGUID, GUID iidGUID, GUID guid) {
		return createContextInitnative(clsid, iid, url, root, sessionGUID, clsidGUID, iidGUID, guid);
	}
}
