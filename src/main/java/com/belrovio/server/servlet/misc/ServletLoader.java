/*
 * Class loader that sends every loadClass call to Util.classForName with its context. classDir is
 * only stored here, for JSPLoader to read, and copy returns this same loader.
 */
package com.belrovio.server.servlet.misc;

import com.galmebex.IContext;
import com.galmebex.util.Util;

public class ServletLoader extends ClassLoader {

	public IContext context;
	public String   classDir;

	public ServletLoader(String classPath, IContext ctx) {
		classDir = classPath;
		context = ctx;
	}

	@Override
	public Class loadClass(String klass, boolean resolveIt) throws ClassNotFoundException {
		return Util.classForName(context, klass);
	}

	public ServletLoader copy() {
		return this;
	}
}
