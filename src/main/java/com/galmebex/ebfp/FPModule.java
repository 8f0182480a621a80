package com.galmebex.ebfp;

import com.galmebex.IModule;
import com.galmebex.IObject;
import com.galmebex.bind.BinderBase;
import com.galmebex.types.COM;
import com.galmebex.util.Util;

/**
 * A module for J2EE factories. Part of the EBA infrastructure.
 */
public class FPModule
    extends
        BinderBase
    implements
        IModule
{
    static
    {
        System.loadLibrary("jx2ebfp");
    }


    // Default constructor
    public FPModule()
    {
    }

    // Destructor
    public void finalize()
    {
        super.finalize();
    }

    /**
     * Init method. This is called after loading the module to get it started.
     * @param binder the context object to use within the module's implementation
     * @return the result of the base class init
     */
    public int init(IObject binder)
    {
        // The base init runs first and its code is what this method returns; the result of
        // initnative is not returned.
        int rc = super.init(binder);


        // The stub and skeleton manager wrappers are registered on the binder before the native
        // init runs.
        Util.contextWrapCoreObject(binder, "IID_IGXFPStubMgr", "com.galmebex.IFPStubMgr", "com.galmebex.ebfp.FPStubMgr");
        Util.contextWrapCoreObject(binder, "IID_IGXFPSkelMgr", "com.galmebex.IFPSkelMgr", "com.galmebex.ebfp.FPSkelMgr");

        initnative((COM)binder);

        return rc;
    }


    /**
     * Native portion of the init method. Needs to be a member because needs to
     * perform jni operations.
     * @param context the context object to use within the module's implementation
     * @return result code of the native init
     */
    public native int initnative(COM context);
}
