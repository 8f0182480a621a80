/*
 * Sends calls on the bootstrap remote interface through the object reference set by
 * setFPObjectRef. Each method builds a request named after the matching skeleton method, writes
 * any argument into the request payload, invokes it and checks the reply's exception mode. Mode 0
 * means success, and the result is read from the reply payload. Any other mode is turned back into
 * an exception with FPUtility.replyToException, rethrown if it is a declared type, and otherwise
 * replaced by a plain RemoteException. Transport and decoding failures go through
 * EBExceptionUtility.substituteRemoteException, except UnmarshalException, which is rethrown
 * unchanged.
 */
package com.galmebex.eb.boot;

import com.galmebex.IFPObjectRef;
import com.galmebex.IFPReply;
import com.galmebex.IFPRequest;
import com.galmebex.eb.EBExceptionUtility;
import com.galmebex.ebfp.EBKCPStubBase;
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

public class ejb_kcp_stub_IEBBootstrap extends EBKCPStubBase implements com.galmebex.eb.boot.IEBBootstrap {

    public void finalize() {
        try {
            super.finalize();
        } catch (Throwable e) {
            Debug.out("Exception: " + e.toString());
        }
    }

    /**
     * Must be called before any remote method; while m_fpRef is null, createRequest throws
     * NullPointerException, which the catch hands to substituteRemoteException.
     */
    public void setFPObjectRef(IFPObjectRef fpRef) {
        m_fpRef = fpRef;
    }

    /**
     * Transient, so default serialization of the stub does not carry the reference.
     */
    protected transient IFPObjectRef  m_fpRef = null;

    public javax.ejb.EJBHome getEJBHome()
            throws RemoteException
    {
        IFPRequest request = null;
        IFPReply reply = null;
        FPSerializable serialize = null;
        int exception_mode = 0;
        Object obj_0 = null;
        EJBHome home = null;
        try {
            // This string must stay identical to the name of the skeleton method that serves it.
            request = m_fpRef.createRequest("getEJBHome__javax_ejb_EJBHome__void");
            reply = request.invoke();
            exception_mode = reply.getExceptionMode();
            // Mode 0 is the only case in which a result payload is read; any other mode is handled
            // after the try block.
            if (exception_mode == 0) {
                serialize = (FPSerializable) reply.getPayloadObj();
                if (serialize == null) {
                    // A successful reply without a payload is reported as an UnmarshalException
                    // rather than returning null.
                    throw new UnmarshalException("<mapped>");
                }
                ObjectInput stream = null;
                stream = serialize.getReader();
                obj_0 = stream.readObject();
                // Because the cast is inside the try, a non-home object in the reply reaches
                // substituteRemoteException as a ClassCastException.
                home = (EJBHome) obj_0;
                stream.close();
            }
        }
        catch (UnmarshalException e) {
            throw e;
        }
        catch (Exception e) {
            throw EBExceptionUtility.substituteRemoteException(e);
        }
        // Handled outside the try, so exceptions rebuilt from the reply are not passed to
        // substituteRemoteException.
        if (exception_mode != 0) {
            Exception serialEx;
            serialEx = FPUtility.replyToException(exception_mode, reply);
            if (serialEx instanceof RemoteException) {
                throw (RemoteException) serialEx;
            }
            // An exception of an undeclared type is replaced by a bare RemoteException, dropping
            // its detail.
            throw new RemoteException();
        }
        return (javax.ejb.EJBHome) obj_0;
    }
    public java.lang.Object getPrimaryKey()
            throws RemoteException
    {
        IFPRequest request = null;
        IFPReply reply = null;
        FPSerializable serialize = null;
        int exception_mode = 0;
        Object obj_0 = null;
        try {
            request = m_fpRef.createRequest("getPrimaryKey__java_lang_Object__void");
            reply = request.invoke();
            exception_mode = reply.getExceptionMode();
            if (exception_mode == 0) {
                serialize = (FPSerializable) reply.getPayloadObj();
                if (serialize == null) {
                    throw new UnmarshalException("<mapped>");
                }
                ObjectInput stream = null;
                stream = serialize.getReader();
                // Any object, including null, is accepted as the primary key; no cast is applied.
                obj_0 = stream.readObject();
                stream.close();
            }
        }
        catch (UnmarshalException e) {
            throw e;
        }
        catch (Exception e) {
            throw EBExceptionUtility.substituteRemoteException(e);
        }
        if (exception_mode != 0) {
            Exception serialEx;
            serialEx = FPUtility.replyToException(exception_mode, reply);
            if (serialEx instanceof RemoteException) {
                throw (RemoteException) serialEx;
            }
            throw new RemoteException();
        }
        return (java.lang.Object) obj_0;
    }
    public void remove()
            throws RemoteException,RemoveException
    {
        IFPRequest request = null;
        IFPReply reply = null;
        int exception_mode = 0;
        try {
            // remove sends no argument and reads no result payload, so only the exception mode
            // matters.
            request = m_fpRef.createRequest("remove__void__void");
            reply = request.invoke();
            exception_mode = reply.getExceptionMode();
        }
        catch (Exception e) {
            throw EBExceptionUtility.substituteRemoteException(e);
        }
        if (exception_mode != 0) {
            Exception serialEx;
            serialEx = FPUtility.replyToException(exception_mode, reply);
            if (serialEx instanceof RemoteException) {
                throw (RemoteException) serialEx;
            }
            // RemoveException, the only application exception this interface declares, is rethrown
            // as is so callers can handle a refused removal.
            if (serialEx instanceof RemoveException) {
                throw (RemoveException) serialEx;
            }
            throw new RemoteException();
        }
    }
    public javax.ejb.Handle getHandle()
            throws RemoteException
    {
        IFPRequest request = null;
        IFPReply reply = null;
        FPSerializable serialize = null;
        int exception_mode = 0;
        Object obj_0 = null;
        Handle handle = null;
        try {
            request = m_fpRef.createRequest("getHandle__javax_ejb_Handle__void");
            reply = request.invoke();
            exception_mode = reply.getExceptionMode();
            if (exception_mode == 0) {
                serialize = (FPSerializable) reply.getPayloadObj();
                if (serialize == null) {
                    throw new UnmarshalException("<mapped>");
                }
                ObjectInput stream = null;
                stream = serialize.getReader();
                obj_0 = stream.readObject();
                // A reply object that is not a Handle fails this cast and surfaces through
                // substituteRemoteException.
                handle = (Handle) obj_0;
                stream.close();
            }
        }
        catch (UnmarshalException e) {
            throw e;
        }
        catch (Exception e) {
            throw EBExceptionUtility.substituteRemoteException(e);
        }
        if (exception_mode != 0) {
            Exception serialEx;
            serialEx = FPUtility.replyToException(exception_mode, reply);
            if (serialEx instanceof RemoteException) {
                throw (RemoteException) serialEx;
            }
            throw new RemoteException();
        }
        return (javax.ejb.Handle) obj_0;
    }
    public boolean isIdentical(EJBObject obj)
            throws RemoteException
    {
        IFPRequest request = null;
        IFPReply reply = null;
        FPSerializable serialize = null;
        int exception_mode = 0;
        boolean retval = false;
        try {
            request = m_fpRef.createRequest("isIdentical__boolean__javax_ejb_EJBObject");
            serialize = (FPSerializable) request.getPayloadObj();
            ObjectOutput stream_1 = null;
            stream_1 = serialize.getWriter();
            // The other object is sent with writeObject; the skeleton reads it with readObject and
            // casts it to EJBObject before comparing.
            stream_1.writeObject(obj);
            stream_1.close();
            reply = request.invoke();
            exception_mode = reply.getExceptionMode();
            if (exception_mode == 0) {
                serialize = (FPSerializable) reply.getPayloadObj();
                if (serialize == null) {
                    throw new UnmarshalException("<mapped>");
                }
                ObjectInput stream = null;
                stream = serialize.getReader();
                // The reply carries a single raw boolean, written by the skeleton with
                // writeBoolean.
                retval = stream.readBoolean();
                stream.close();
            }
        }
        catch (UnmarshalException e) {
            throw e;
        }
        catch (Exception e) {
            throw EBExceptionUtility.substituteRemoteException(e);
        }
        if (exception_mode != 0) {
            Exception serialEx;
            serialEx = FPUtility.replyToException(exception_mode, reply);
            if (serialEx instanceof RemoteException) {
                throw (RemoteException) serialEx;
            }
            throw new RemoteException();
        }
        return retval;
    }
    public javax.ejb.EJBHome getHome(java.lang.String str)
            throws RemoteException
    {
        IFPRequest request = null;
        IFPReply reply = null;
        FPSerializable serialize = null;
        int exception_mode = 0;
        Object obj_0 = null;
        EJBHome home = null;
        try {
            request = m_fpRef.createRequest("getHome__javax_ejb_EJBHome__indir_wstring");
            serialize = (FPSerializable) request.getPayloadObj();
            ObjectOutput stream_1 = null;
            stream_1 = serialize.getWriter();
            // Must stay paired with readUTF in the skeleton, so the string passed in is read back
            // as the same String before the skeleton calls getHome.
            stream_1.writeUTF(str);
            stream_1.close();
            reply = request.invoke();
            exception_mode = reply.getExceptionMode();
            if (exception_mode == 0) {
                serialize = (FPSerializable) reply.getPayloadObj();
                if (serialize == null) {
                    throw new UnmarshalException("<mapped>");
                }
                ObjectInput stream = null;
                stream = serialize.getReader();
                // A null home in the reply is returned as null, while an object of any other type
                // fails the EJBHome cast that follows.
                obj_0 = stream.readObject();
                home = (EJBHome) obj_0;
                stream.close();
            }
        }
        catch (UnmarshalException e) {
            throw e;
        }
        catch (Exception e) {
            throw EBExceptionUtility.substituteRemoteException(e);
        }
        if (exception_mode != 0) {
            Exception serialEx;
            serialEx = FPUtility.replyToException(exception_mode, reply);
            if (serialEx instanceof RemoteException) {
                throw (RemoteException) serialEx;
            }
            throw new RemoteException();
        }
        return (javax.ejb.EJBHome) obj_0;
    }
}
