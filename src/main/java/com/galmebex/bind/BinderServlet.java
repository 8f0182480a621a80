/*
 * Binder that hands out ServletRunner objects. init must succeed first: it takes the ServletModule
 * from the dictionary and registers this binder under two keys. Each later bind call then builds a
 * new runner for that module and GUID and, when the runner is IBindable, initializes it with this
 * binder.
 */
package com.galmebex.bind;

import com.galmebex.IBindable;
import com.galmebex.IBinder;
import com.galmebex.IObject;
import com.galmebex.types.COM;
import com.galmebex.types.GUID;
import com.galmebex.util.Util;
import com.belrovio.server.servlet.servletrunner.ServletModule;
import com.belrovio.server.servlet.servletrunner.ServletRunner;

public class BinderServlet extends BinderJ
{	
	private ServletModule sm;
	
	public void initCore(IBinder binder, GUID kivaGuid, int dataId, int flags, IObject dr)
	{
		// Only the first COM binder is kept, and only that one reaches the native initialization;
		// later calls change nothing.
		if (binder != null && binder instanceof COM && this.binder == null) {
			this.binder = binder;
			initCoreInt((COM)this.binder);
		}
	}
	private native void initCoreInt(COM coif);	

	public int init(IObject dr)
	{
		if (dr != null && dr instanceof COM) {
			context = (COM) dr;
		}
		sm = (ServletModule) Util.dictionaryGet(dr, "com.belrovio.server.servlet.servletrunner.ServletModule");
		// When no ServletModule is present, init returns 1 and registers nothing, and bind would
		// then build runners with a null module.
		if (sm == null)
			return(1);
		Util.dictionaryPut(dr, "com.galmebex.BinderServlet", this);
		Util.contextSetObject(dr, "IID_IGXBinderServlet", this);
		return (0);
	}

	public IObject bind(GUID kivaGuid, int dataId, int flags, IObject dr)
	{
		IBindable b = null;
		IObject r = null;

		if( (r = (IObject) new ServletRunner(sm, kivaGuid)) instanceof IBindable &&
			(b = (IBindable)r) != null)
			b.initCore(this, kivaGuid, dataId, flags, dr);
		return r;
	}
}
