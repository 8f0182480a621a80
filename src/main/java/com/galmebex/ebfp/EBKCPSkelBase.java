package com.galmebex.ebfp;

import com.galmebex.IEBObjectId;
import com.galmebex.IFPObjectRef;
import com.galmebex.eb.EBHelper;
import com.galmebex.eb.EBSkelBase;
import com.galmebex.eb.IEBTransportSkel;
import com.galmebex.eb.IEBTransportStub;
import com.galmebex.types.COM;
import com.galmebex.util.Debug;

/**
 * Facilitates for new EBKCPSkelBase to be created easily.
 * @see EBSkelBase.
 */
public abstract class EBKCPSkelBase
	extends
		COM
	implements
		IEBTransportSkel
{
    /**
     * The native methods below resolve from jx2ebfp; loading it here makes it present before any
     * instance exists.
     */
    static
    {
      System.loadLibrary("jx2ebfp");
    }


    private IEBObjectId m_objId;

    private EBSkelBase m_delegate;
    private EBKCPStubBase m_stub;
    private FPObjectRefHolder m_refHolder;


    /**
     * Default constructor.
     */
    public EBKCPSkelBase()
    {
        super();
    }


    /**
     * Initialize the skel.
     * @param delegate delegate implementation
     * @param objId obj id of the object facad this skel corresponds to
     * @return stub associated with this skel
     */
    public IEBTransportStub initialize(EBSkelBase delegate, IEBObjectId objId)
    	throws ClassNotFoundException, IllegalAccessException, InstantiationException
    {
        // Order matters: the delegate is set before the native dispatcher is created, and the stub
        // is built only after the native call returns the ref it needs. The class named by
        // getStubName must extend EBKCPStubBase and have a public no-arg constructor, or the cast
        // or newInstance fails.
        m_objId = objId;
        m_delegate = delegate;

        // Set delegate on tdskel
        setDelegate(delegate);

	    Debug.out(5,
                  "EBKCPSkelBase: attached TISkel " + delegate + " to TDSkel " +       this);

        // Initialize native code: creates COM dispatcher etc.
        IFPObjectRef ref = initializenative((COM)EBHelper.getContext(), objId);

        Debug.out(5, "EBKCPSkelBase:initialized COM dispatcher(stub is "
                  + getStubName() + " " + ref + ")");

        // Now create the stub
        m_stub = (EBKCPStubBase)EBHelper.classForName(getStubName()).newInstance();

        // The ref is wrapped in a holder so the stub can be serialized even though the COM ref
        // cannot.
        m_refHolder = new FPObjectRefHolder(ref);

        // Initialize the stub with ref
        m_stub.initialize(m_refHolder);

        Debug.out(5, "EBKCPSkelBase:Done ie. stub, stub = " + m_stub);
        return m_stub;
    }


    /**
     * Uninitialize skel.
     */
    public void uninitialize()
    {
        Debug.out(5, "EBKCPSkelBase: uninit called for " + this);
        // This only starts native teardown. Local references stay until uninitializeDone reports
        // that the dispatcher has released its own.
        uninitializenative((COM)EBHelper.getContext(), m_objId);
    }


    /**
     * Indicates that the COM dispatcher has released its references,
     * so it is ok to remove all locally stored references.
     */
    public void uninitializeDone()
    {
        Debug.out(5, "EBKCPSkelBase: uninitializeDone called for " + this);

        // The delegate is told before references are dropped; the null check lets a repeated call
        // pass.
        if (m_delegate != null)
        {
          m_delegate.uninitializeDone();
        }

        // remove locally stored references
        m_delegate = null;

        // Subclasses must accept null here.
        setDelegate(null);

        m_objId = null;

    }


    /**
     * Set the delegate implementation on the TDSkel; Needs to be implemented by the
     * subclass.
     * @param skel delegate implementation
     */
    public abstract void setDelegate(EBSkelBase skel);


    /**
     * Get the stub name for this skel; needs to be implemented by the subclass.
     * @return the stub name
     */
    public abstract String getStubName();


    /**
     * Native call to initialize COM dispatcher
     * @param context part of the infrastructure, context
     * @param objId OBJECT ID of the object this skel corresponds to
     * @return FPObjectRef
     * @see IFPObjectRef
     */
    private native IFPObjectRef initializenative(COM context, IEBObjectId objId);


    /**
     * Native call to uninitialize COM dispatcher; Called by uninitialize
     * @param context part of the infrastructure, context
     * @param objId OBJECT ID of the object this skel corresponds to
     */
    private native void uninitializenative(COM context, IEBObjectId objId);
}
