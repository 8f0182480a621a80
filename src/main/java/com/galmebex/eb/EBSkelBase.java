package com.galmebex.eb;

import com.galmebex.IEBObjectId;
import com.galmebex.types.COM;
import com.galmebex.util.Debug;

//##############################################################
//
// Abstract superclass for all skeleton classes.  Manages the 
// more interesting aspects of service lookup and creation.
//
//##############################################################
public abstract class EBSkelBase extends COM {
    public EBSkelBase() {
	super();
	Debug.out(5, "EBSkelBase: constructed " + this);
    }

    /**
     * Idempotent: once a stub exists, later calls return it and ignore the new objId. Each
     * transport skeleton is created and bound before the stub, because the stub is built from the
     * transport stubs they return, in the same order as getTransportInfo.
     */
    public EBStubBase initialize(IEBObjectId objId) 
	throws ClassNotFoundException, IllegalAccessException,
	InstantiationException {
	    String[]		tdinfo;
	    Object[]		tdskels;
	    IEBTransportStub[]	tdstubs;
	    IEBTransportSkel	tdskel;
	    String		tdName;
	    String		stubCName;

	    // This check is not synchronized, so two threads initializing at the same time could both
	    // build transports.
	    if (m_stub != null)
        { 
            return m_stub;
        }
		
	    m_objId = objId;
	    tdinfo = getTransportInfo();

	    m_tdskels = tdskels = new Object[tdinfo.length];

	    stubCName = getStubClassName();

	    tdstubs = new IEBTransportStub[tdinfo.length];
	    //
	    // Attach a transport skeleton for each transport.
	    //
	    for (int i = 0; i < tdinfo.length; i++) {
		tdName = tdinfo[i];
		// Each class named in the transport list must have a public no-argument constructor and
		// implement IEBTransportSkel. Otherwise a reflection or ClassCastException leaves this
		// object partly set up, with m_objId and m_tdskels assigned but no stub.
		tdskel = (IEBTransportSkel)
		    (EBHelper.classForName(tdName)).newInstance();

		tdskels[i] = tdskel;
		Debug.out(5, "EBSkelBase: Setting up txskel (" + 
			  tdName + ")  Attach TISkel " + this + 
			  " to TDSkel " + tdskel);
		//
		// have transport skel initialize its target
		//
		tdstubs[i] = tdskel.initialize(this, m_objId);
	    }
	    //
	    // create TIStub
	    //
	    m_stub = (EBStubBase) (EBHelper.classForName(stubCName)).newInstance();
	    Debug.out(5, "EBSkelBase: TISkel " + this + 
		      " creating TIStub " + m_stub + "(" + stubCName + ")");
	    m_stub.initialize(m_objId, tdstubs);
	    return m_stub;
    }

    public EBHandle getEBHandle() {
        EBHandle ih = null;

        if (m_stub != null) {
            ih = m_stub.getBaseHandle();
        }

        return ih;
	}

    public EBStubBase getStub() {
	return m_stub;
    }

    /**
     * Returns true if the TIStub has been created.
     */
    public boolean isInitialized() {
	if (m_stub != null)
	    return true;
        else
	    return false;
    }
    
    /**
     * Only the first transport skeleton is told to uninitialize. Cleanup finishes later in
     * uninitializeDone, which is expected as a callback.
     */
    public void uninitialize() {
        Debug.out(5, "EBSkelBase: uninitialize called on TISkel " + this);
	if (m_tdskels == null)
	    return;
	((IEBTransportSkel)m_tdskels[0]).uninitialize();
    }

    /**
     * Subclass cleanup runs first, and then the stub and transport references are cleared under
     * the lock, so isInitialized becomes false and a later initialize builds everything again.
     */
    public void uninitializeDone() {
        Debug.out(5, "EBSkelBase: uninitializeDone called, TISkel = " + this);
        txportUninitCB();
	synchronized (this) {
	    m_stub = null;		// Zero stub
	    if (m_tdskels != null) {
		for (int i = 0; i < m_tdskels.length; i++)
		    m_tdskels[i] = null;
		m_tdskels = null;
	    }
	}
    }

    //
    // Callback from transport skeletons during uninitialize
    //
    public abstract void txportUninitCB();

    // 
    // Return the list of transport skeleton class names
    //
    public abstract String[] getTransportInfo();

    public abstract String getStubClassName();
    public abstract String getImplClassName();
    
    //
    // Object reference used for constructing identity for the
    // EBStub.
    //
    protected transient	IEBObjectId	m_objId = null;

    protected transient	EBStubBase	m_stub;
    protected Object[]			m_tdskels;
}
