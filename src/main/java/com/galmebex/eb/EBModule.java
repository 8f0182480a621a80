/*
 * Initializes a module in three steps: first the BinderBase initialization, then five Java wrapper
 * classes are registered for core objects in the init context, and last the context is handed to
 * native code.
 */
package com.galmebex.eb;

import com.galmebex.IModule;
import com.galmebex.IObject;
import com.galmebex.bind.BinderBase;
import com.galmebex.types.COM;
import com.galmebex.util.Util;

public class EBModule extends BinderBase implements IModule
{

	static {
			System.loadLibrary("jx2eb");
	}

    public EBModule()
    {
    }

    public void finalize()
    {
    	super.finalize();
    }

    public int init(IObject initCtx)
    {
	int result = 0;
	result = super.init(initCtx);
	// Each call pairs an identifier string with an interface name and the class in this package
	// that implements it, for example IEBMetaToolHelp with EBMetaToolHelp.
	Util.contextWrapCoreObject(initCtx, "IID_IGXEBStoreMgr", "com.galmebex.IEBStoreMgr", "com.galmebex.eb.EBStoreMgr");
	Util.contextWrapCoreObject(initCtx, "IID_IGXEBMetaMgr", "com.galmebex.IEBMetaMgr", "com.galmebex.eb.EBMetaMgr");
	Util.contextWrapCoreObject(initCtx, "IID_IGXEBMetaAdmin", "com.galmebex.IEBMetaAdmin", "com.galmebex.eb.EBMetaAdmin");
	Util.contextWrapCoreObject(initCtx, "IID_IGXEBActivatorCB", "com.galmebex.IEBActivatorCB", "com.galmebex.eb.EBActivatorCB");
	Util.contextWrapCoreObject(initCtx, "IID_IGXEBMetaToolHelp", "com.galmebex.IEBMetaToolHelp", "com.galmebex.eb.EBMetaToolHelp");
	// There is no instanceof guard, so an initCtx that is not a COM throws ClassCastException;
	// initnative's return value is discarded and the base result is returned.
	initnative((com.galmebex.types.COM)initCtx);
	return result;
    }

    public native int initnative(COM initCtx);
}
