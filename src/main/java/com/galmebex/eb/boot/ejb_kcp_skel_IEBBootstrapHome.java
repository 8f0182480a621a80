/*
 * Receives calls on the bootstrap home interface, using the same request, delegate and reply
 * pattern as the bootstrap skeleton. Arguments are read from the request payload, the home
 * delegate in m_Skel is called, and results or exceptions are written to the reply. It serves
 * removal by handle or by primary key, metadata lookup and create(). RemoteException is recorded
 * as a system exception, RemoveException and CreateException as user exceptions, and every other
 * Throwable as an internal exception.
 */
package com.galmebex.eb.boot;

import com.galmebex.IFPReply;
import com.galmebex.IFPRequest;
import com.galmebex.eb.EBSkelBase;
import com.galmebex.ebfp.EBKCPSkelBase;
import com.galmebex.ebfp.FPSerializable;
import com.galmebex.ebfp.FPUtility;
import com.galmebex.util.Debug;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.RemoteException;
import java.rmi.UnmarshalException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

public class ejb_kcp_skel_IEBBootstrapHome extends EBKCPSkelBase {

    public ejb_kcp_skel_IEBBootstrapHome() {
        m_Skel = null;
    }

    public ejb_kcp_skel_IEBBootstrapHome(com.galmebex.eb.boot.IEBBootstrapHome skel) {
        // The constructor argument and setDelegate both fill m_Skel; one of them must run before
        // requests arrive.
        m_Skel = skel;
    }

    public void finalize() {
        try {
            super.finalize();
        } catch (Throwable e) {
            Debug.out("Exception: " + e.toString());
        }
    }

    protected com.galmebex.eb.boot.IEBBootstrapHome  m_Skel;

    public void setDelegate(EBSkelBase ejbSkel) {
        // Throws ClassCastException unless the skeleton implements IEBBootstrapHome.
        m_Skel = (com.galmebex.eb.boot.IEBBootstrapHome) ejbSkel;
    }


    public String getStubName() {
        return "com.galmebex.eb.boot.ejb_kcp_stub_IEBBootstrapHome";
    }
    public void remove__void__javax_ejb_Handle(IFPRequest request, IFPReply reply) {
        Handle handle_0 = null;
        try {
            FPSerializable serial = null;
            ObjectInput stream = null;
            serial = (FPSerializable) request.getPayloadObj();
            // A null request payload means no handle was sent, so an UnmarshalException is
            // recorded and remove is not attempted.
            if (serial == null) {
                FPUtility.marshalSystemException(reply, new UnmarshalException("<mapped>"));
                return;
            }
            stream = null;
            stream = serial.getReader();
            // A payload object that is not a Handle fails this cast and is reported through the
            // outer catch as an internal exception.
            handle_0 = (Handle) stream.readObject();
            stream.close();
            try {
                ((EJBHome) m_Skel).remove(handle_0);
            }
            catch (RemoteException e) {
                FPUtility.marshalSystemException(reply, e);
            }
            catch (RemoveException e) {
                FPUtility.marshalUserException(reply, e);
            }
        }
        catch (Throwable e) {
            // Also catches the IOException or ClassNotFoundException that readObject can raise
            // while decoding the argument.
            FPUtility.marshalInternalException(reply, e);
        }
    }
    public void remove__void__java_lang_Object(IFPRequest request, IFPReply reply) {
        Object obj_0 = null;
        try {
            FPSerializable serial = null;
            ObjectInput stream = null;
            serial = (FPSerializable) request.getPayloadObj();
            if (serial == null) {
                FPUtility.marshalSystemException(reply, new UnmarshalException("<mapped>"));
                return;
            }
            stream = null;
            stream = serial.getReader();
            // The primary key is taken as any Object, so no cast can fail here.
            obj_0 = stream.readObject();
            stream.close();
            try {
                ((EJBHome) m_Skel).remove(obj_0);
            }
            catch (RemoteException e) {
                FPUtility.marshalSystemException(reply, e);
            }
            catch (RemoveException e) {
                FPUtility.marshalUserException(reply, e);
            }
        }
        catch (Throwable e) {
            FPUtility.marshalInternalException(reply, e);
        }
    }
    public void getEJBMetaData__javax_ejb_EJBMetaData__void(IFPRequest request, IFPReply reply) {
        EJBMetaData metadata = null;
        try {
            // Metadata lookup takes no argument, so the request payload is never read.
            try {
                metadata = ((EJBHome) m_Skel).getEJBMetaData();
                FPSerializable serial = (FPSerializable) reply.getPayloadObj();
                ObjectOutput stream = null;
                stream = serial.getWriter();
                stream.writeObject(metadata);
                stream.close();
            }
            catch (RemoteException e) {
                FPUtility.marshalSystemException(reply, e);
            }
        }
        catch (Throwable e) {
            FPUtility.marshalInternalException(reply, e);
        }
    }
    public void create__com_galmebex_eb_boot_IEBBootstrap__void(IFPRequest request, IFPReply reply) {
        IEBBootstrap bootstrap_return = null;
        try {
            try {
                // The stub returned by the delegate's create() is serialized into the reply; a
                // CreateException is recorded as a user exception, apart from the system
                // exceptions used for RemoteException.
                bootstrap_return = m_Skel.create();
                FPSerializable serial = (FPSerializable) reply.getPayloadObj();
                ObjectOutput stream = null;
                stream = serial.getWriter();
                stream.writeObject(bootstrap_return);
                stream.close();
            }
            catch (RemoteException e) {
                FPUtility.marshalSystemException(reply, e);
            }
            catch (CreateException e) {
                FPUtility.marshalUserException(reply, e);
            }
        }
        catch (Throwable e) {
            FPUtility.marshalInternalException(reply, e);
        }
    }
}
