/*
 * Receives calls on the bootstrap remote interface. Each public method takes a request and its
 * reply, reads any argument from the request payload, calls the matching method on the delegate in
 * m_Skel, and writes the result into the reply payload. Each method's name is the exact string the
 * stub passes to createRequest, so a rename on one side must be repeated on the other. Failures
 * are recorded in the reply rather than thrown: a declared RemoteException as a system exception,
 * RemoveException as a user exception, and anything else as an internal exception.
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

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

public class ejb_kcp_skel_IEBBootstrap extends EBKCPSkelBase {

    public ejb_kcp_skel_IEBBootstrap() {
        // Without a constructor argument the delegate stays null until setDelegate is called.
        m_Skel = null;
    }

    public ejb_kcp_skel_IEBBootstrap(com.galmebex.eb.boot.IEBBootstrap skel) {
        m_Skel = skel;
    }

    public void finalize() {
        try {
            super.finalize();
        } catch (Throwable e) {
            Debug.out("Exception: " + e.toString());
        }
    }

    /**
     * Target of every dispatched call; while it is null, calls throw NullPointerException, which
     * the outer catch records as an internal exception.
     */
    protected com.galmebex.eb.boot.IEBBootstrap  m_Skel;

    public void setDelegate(EBSkelBase ejbSkel) {
        // Throws ClassCastException if the given skeleton does not implement IEBBootstrap.
        m_Skel = (com.galmebex.eb.boot.IEBBootstrap) ejbSkel;
    }


    public String getStubName() {
        return "com.galmebex.eb.boot.ejb_kcp_stub_IEBBootstrap";
    }
    public void getEJBHome__javax_ejb_EJBHome__void(IFPRequest request, IFPReply reply) {
        EJBHome home = null;
        // The inner try handles only the RemoteException the target declares; the outer catch
        // turns any other failure, including IO errors while writing the reply stream, into an
        // internal exception.
        try {
            try {
                home = ((EJBObject) m_Skel).getEJBHome();
                FPSerializable serial = (FPSerializable) reply.getPayloadObj();
                ObjectOutput stream = null;
                stream = serial.getWriter();
                stream.writeObject(home);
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
    public void getPrimaryKey__java_lang_Object__void(IFPRequest request, IFPReply reply) {
        Object obj_0 = null;
        try {
            try {
                obj_0 = ((EJBObject) m_Skel).getPrimaryKey();
                FPSerializable serial = (FPSerializable) reply.getPayloadObj();
                ObjectOutput stream = null;
                stream = serial.getWriter();
                stream.writeObject(obj_0);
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
    public void remove__void__void(IFPRequest request, IFPReply reply) {
        try {
            // On success nothing is written to the reply payload; the stub's remove reads only the
            // exception mode.
            try {
                ((EJBObject) m_Skel).remove();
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
    public void getHandle__javax_ejb_Handle__void(IFPRequest request, IFPReply reply) {
        Handle handle = null;
        try {
            try {
                handle = ((EJBObject) m_Skel).getHandle();
                FPSerializable serial = (FPSerializable) reply.getPayloadObj();
                ObjectOutput stream = null;
                stream = serial.getWriter();
                stream.writeObject(handle);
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
    public void isIdentical__boolean__javax_ejb_EJBObject(IFPRequest request, IFPReply reply) {
        EJBObject obj_0 = null;
        boolean retval = false;
        try {
            FPSerializable serial = null;
            ObjectInput stream = null;
            serial = (FPSerializable) request.getPayloadObj();
            // A missing request payload means no argument arrived, so an UnmarshalException is
            // recorded and the target is not called.
            if (serial == null) {
                FPUtility.marshalSystemException(reply, new UnmarshalException("<mapped>"));
                return;
            }
            stream = null;
            stream = serial.getReader();
            // Read with readObject to match writeObject in the stub's isIdentical; a payload that
            // is not an EJBObject fails this cast and reaches the outer catch.
            obj_0 = (EJBObject) stream.readObject();
            stream.close();
            try {
                retval = ((EJBObject) m_Skel).isIdentical(obj_0);
                serial = (FPSerializable) reply.getPayloadObj();
                ObjectOutput out = serial.getWriter();
                // The result goes back as a raw boolean, which the stub reads with readBoolean.
                out.writeBoolean(retval);
                out.close();
            }
            catch (RemoteException e) {
                FPUtility.marshalSystemException(reply, e);
            }
        }
        catch (Throwable e) {
            FPUtility.marshalInternalException(reply, e);
        }
    }
    public void getHome__javax_ejb_EJBHome__indir_wstring(IFPRequest request, IFPReply reply) {
        String str_0 = null;
        EJBHome home = null;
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
            // The string argument arrives in modified UTF-8 form and must stay paired with
            // writeUTF in the stub's getHome.
            str_0 = stream.readUTF();
            stream.close();
            try {
                // A RemoteException from the delegate is recorded as a system exception; the home
                // it returns is written as a serialized object.
                home = m_Skel.getHome(str_0);
                serial = (FPSerializable) reply.getPayloadObj();
                ObjectOutput out = serial.getWriter();
                out.writeObject(home);
                out.close();
            }
            catch (RemoteException e) {
                FPUtility.marshalSystemException(reply, e);
            }
        }
        catch (Throwable e) {
            FPUtility.marshalInternalException(reply, e);
        }
    }
}
