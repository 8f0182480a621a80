/*
 * Process-wide static registry: setContext stores the server context, and each synchronized getter
 * looks up its service by interface name in that context's dictionary on first use and then caches
 * it. Every getter returns null while no context is set, and a lookup that returns null is retried
 * on the next call.
 */
package com.galmebex.eb;

import com.galmebex.IContext;
import com.galmebex.IEBActivatorCB;
import com.galmebex.IEBStoreMgr;
import com.galmebex.IFPStubMgr;
import com.galmebex.ITxnMgr;
import com.galmebex.ITxnMgrModule;
import com.galmebex.types.COM;
import com.galmebex.util.InterUtil;
import com.galmebex.util.Util;
import com.belrovio.server.ICallerContext;

public class EBHelper
	{
		private static COM						context = null;
		private static IEBActivatorCB			activator = null;
		private static IEBStoreMgr				storemgr = null;
		private static IFPStubMgr				stubmgr = null;
		private static ICallerContext			callerctx = null;
		private static ITxnMgr	txnmgr = null;

		public static void setContext(IContext ctx)
			{
			// The context must be a COM or the cast throws, and services already cached are not
			// cleared here.
			context = (COM)ctx;
			}
		
		public static IContext getContext()
			{
			return (IContext)context;
			}
		
		public static synchronized IEBStoreMgr getStoreMgr()
			{
			if (context == null)
				return null;
			if (storemgr == null)
				storemgr = (IEBStoreMgr)Util.dictionaryGet(context, "com.galmebex.IEBStoreMgr");
			return storemgr;
			}
		
		public static synchronized IFPStubMgr getFPStubMgr()
			{
			if (context == null)
				return null;
			if (stubmgr == null)
				{
				stubmgr = (IFPStubMgr)Util.dictionaryGet(context, "com.galmebex.IFPStubMgr");
				}
			return stubmgr;
			}
		
		public static synchronized IEBActivatorCB getEBActivatorCB()
			{
			if (context == null)
				return null;
			if (activator == null)
				activator = (IEBActivatorCB)Util.dictionaryGet(context, "com.galmebex.IEBActivatorCB");
			return activator;
			}
		
		public static synchronized ICallerContext getCallerContext()
			{
			if (context == null)
				return null;
			if (callerctx == null)
				callerctx = (ICallerContext)Util.dictionaryGet(context, "com.belrovio.server.ICallerContext"); 
			return callerctx;
			}
		
		public static synchronized ITxnMgr getTxnMgr()
			{
			if (context == null)
				return null;
			if (txnmgr == null)
				{
				// The transaction manager is taken from the registered ITxnMgrModule rather than
				// looked up by its own name.
				ITxnMgrModule mod =
						(ITxnMgrModule)Util.dictionaryGet(context, "com.galmebex.ITxnMgrModule");
				if (mod != null)
					txnmgr = mod.getTxnMgr();
				}
			return txnmgr;
			}
		
		public static Class classForName(String className)
			throws ClassNotFoundException
			{
			Class cl = Util.classForName((IContext)context, className);
			// Util.classForName signals failure with null, and this turns that into the usual
			// ClassNotFoundException.
			if (cl == null)
				throw new ClassNotFoundException(className);
			return cl;
			}
		
		public static void logStackTrace(Throwable t)
			{
			// Logs through the same stored context the getters use.
			InterUtil.logException((IContext)context, t);
			}
	};
