package com.galmebex.ebfp;

import com.galmebex.IEBObjectId;
import com.galmebex.IFPObjectRef;
import com.galmebex.IFPStubMgr;
import com.galmebex.eb.EBHelper;
import com.galmebex.eb.IEBTransportStub;
import com.galmebex.util.Debug;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.rmi.RemoteException;

import javax.ejb.HomeHandle;

/**
 * Facilitate new EBKCPStub to be created easily,
 */
public abstract class EBKCPStubBase
    implements IEBTransportStub
{
    private FPObjectRefHolder m_refHolder = null;


    /**
     * Default constructor
     */
    public EBKCPStubBase()
    {
    }


    //
    // SERIALIZATION PROTOCOL
    //

    private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException
    {
        // The COM ref is not serialized. After the holder is restored, its string form is resolved
        // back to a ref and handed to the subclass, so the holder must have been set before the
        // stub was written.
        in.defaultReadObject();

        setFPObjectRef(m_refHolder.getFPObjectRef());
    }


    /**
     * Initialize the stub.
     * @param the fp object ref holder
     */
    public void initialize(Object refHolder)
    {
        Debug.out(5, "EBKCPStubBase: initialize called");
        // Only an FPObjectRefHolder is accepted; any other type throws ClassCastException.
        m_refHolder = (FPObjectRefHolder)refHolder;

        if (m_refHolder == null)
        {
            Debug.out(5, "EBKCPStubBase: refholder null");
        }
        setFPObjectRef(m_refHolder.getFPObjectRef());
    }


    /**
     * Initialize the stub from an object id by creating an fp object ref for it.
     */
    public void initialize (IEBObjectId objectId)
    {
        EBHelper.getContext();
        IFPStubMgr refmgr = EBHelper.getFPStubMgr();

        // Given id, create an fpref
        IFPObjectRef ref = refmgr.createRef(objectId);

        // A null ref ends in a RuntimeException naming the id, so the subclass never receives null
        // from this path.
        if (ref != null)
        {
          m_refHolder = new FPObjectRefHolder(ref);
        }
        else
        {
          throw new RuntimeException("Unable to create fpref given id " + objectId);
        }

        setFPObjectRef(ref);
    }


    /**
     * For the generated home transport stubs: the bean API they were written for had no home
     * handles, so there is no request for one.
     */
    public HomeHandle getHomeHandle() throws RemoteException
    {
        throw new RemoteException("Home handles are not supported");
    }


    /**
     * Set the object ref on the stub; needs to be implemented by the subclass.
     * @param ref the object ref to be set on the stub
     */
    public abstract void setFPObjectRef(IFPObjectRef ref);

}
