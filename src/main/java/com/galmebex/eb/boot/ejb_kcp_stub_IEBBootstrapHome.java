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

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

/**
 * Client-side transport stub for the bootstrap home: each call becomes a named request on m_fpRef,
 * and its reply is mapped back to the exceptions the home interface allows.
 */
public class ejb_kcp_stub_IEBBootstrapHome extends EBKCPStubBase
	implements IEBBootstrapHome
{
	/**
	 * Stays null until setFPObjectRef is called; any remote call made before that fails inside the
	 * catch and comes back as a substituted RemoteException.
	 */
	protected transient IFPObjectRef m_fpRef;

	public ejb_kcp_stub_IEBBootstrapHome()
	{
		m_fpRef = null;
	}

	public void finalize()
	{
		try
		{
			super.finalize();
		}
		catch(Throwable e)
		{
			Debug.out("Exception: " + e.toString());
		}
	}

	public void setFPObjectRef(IFPObjectRef fp)
	{
		m_fpRef = fp;
	}

	public void remove(Handle handle)
		throws RemoteException, RemoveException
	{
		int iExceptionMode;
		IFPReply rep;
		try{
			IFPRequest req;
			// The request name encodes method, return type and parameter types, so the two remove
			// overloads reach different server methods; it must match the name the server side
			// dispatches on.
			req = m_fpRef.createRequest("remove__void__javax_ejb_Handle");
			ObjectOutput objOut = ((FPSerializable)req.getPayloadObj()).getWriter();
			objOut.writeObject(handle);
			// Closing the writer is done before invoke, so the handle is part of the payload when
			// the request is sent.
			objOut.close();
			rep = req.invoke();
			iExceptionMode = rep.getExceptionMode();
			}
		// These catches should all throw RemoteExceptions and are independent of the remote API
			catch(Exception e)
			{
				// Any local or transport failure, including a null m_fpRef, is turned into a
				// RemoteException so callers only see exceptions the interface declares.
				throw EBExceptionUtility.substituteRemoteException(e);
			}
		// Interface specific exceptions can be thrown
		// But never pass through anything thats not expected to an RMI client
			if(iExceptionMode != 0)
				{
				Throwable e;
				e = FPUtility.replyToException(iExceptionMode, rep);
				if(e instanceof RemoteException)
					throw (RemoteException)e;
				if(e instanceof RemoveException)
					throw (RemoveException)e;
				throw new RemoteException();
				}
			}

	public void remove(Object pk)
		throws RemoteException, RemoveException
	{
		int iExceptionMode;
		IFPReply rep;
		try{
			IFPRequest req;
			req = m_fpRef.createRequest("remove__void__java_lang_Object");
			ObjectOutput objOut = ((FPSerializable)req.getPayloadObj()).getWriter();
			objOut.writeObject(pk);
			objOut.close();
			rep = req.invoke();
			iExceptionMode = rep.getExceptionMode();
			}
		// These catches should all throw RemoteExceptions and are independent of the remote API
			catch(Exception e)
			{
				throw EBExceptionUtility.substituteRemoteException(e);
			}
		// Interface specific exceptions can be thrown
		// But never pass through anything thats not expected to an RMI client
			if(iExceptionMode != 0)
				{
				Throwable e;
				e = FPUtility.replyToException(iExceptionMode, rep);
				if(e instanceof RemoteException)
					throw (RemoteException)e;
				if(e instanceof RemoveException)
					throw (RemoveException)e;
				throw new RemoteException();
				}
			}

	public EJBMetaData getEJBMetaData()
		throws RemoteException
	{
		int iExceptionMode;
		IFPReply rep;
		EJBMetaData retVal = null;
		try{
			IFPRequest req;
			req = m_fpRef.createRequest("getEJBMetaData__javax_ejb_EJBMetaData__void");
			rep = req.invoke();
			iExceptionMode = rep.getExceptionMode();
			// A payload is read only on success; on failure retVal stays null and the mode check
			// below throws.
			if(iExceptionMode == 0)
				{
				FPSerializable payload = (FPSerializable)rep.getPayloadObj();
				// A successful reply with no payload is reported as an unmarshal failure instead
				// of returning null.
				if(payload == null)
					throw new UnmarshalException("<mapped>");
				ObjectInput objIn = ((FPSerializable)payload).getReader();
				retVal = (EJBMetaData)objIn.readObject();
				objIn.close(); // Just shuts things off
				}
			}
		// These catches should all throw RemoteExceptions and are independent of the remote API
			catch(UnmarshalException e)
			{
				throw e;
			}
			catch(Exception e)
			{
				throw EBExceptionUtility.substituteRemoteException(e);
			}
		// Interface specific exceptions can be thrown
		// But never pass through anything thats not expected to an RMI client
			if(iExceptionMode != 0)
				{
				Throwable e;
				e = FPUtility.replyToException(iExceptionMode, rep);
				if(e instanceof RemoteException)
					throw (RemoteException)e;
				throw new RemoteException();
				}

		return (EJBMetaData)retVal;
	}

	public IEBBootstrap create()
		throws RemoteException, CreateException
	{
		int iExceptionMode;
		IFPReply rep;
		IEBBootstrap retVal = null;
		try{
			IFPRequest req;
			req = m_fpRef.createRequest("create__com_galmebex_eb_boot_IEBBootstrap__void");
			rep = req.invoke();
			iExceptionMode = rep.getExceptionMode();
			if(iExceptionMode == 0)
				{
				FPSerializable payload = (FPSerializable)rep.getPayloadObj();
				if(payload == null)
					throw new UnmarshalException("<mapped>");
				ObjectInput objIn = ((FPSerializable)payload).getReader();
				retVal = (IEBBootstrap)objIn.readObject();
				objIn.close(); // Just shuts things off
				}
			}
		// These catches should all throw RemoteExceptions and are independent of the remote API
			catch(UnmarshalException e)
			{
				throw e;
			}
			catch(Exception e)
			{
				throw EBExceptionUtility.substituteRemoteException(e);
			}
		// Interface specific exceptions can be thrown
		// But never pass through anything thats not expected to an RMI client
			if(iExceptionMode != 0)
				{
				Throwable e;
				e = FPUtility.replyToException(iExceptionMode, rep);
				if(e instanceof RemoteException)
					throw (RemoteException)e;
				// CreateException is allowed through here because create declares it; the metadata
				// call declares only RemoteException.
				if(e instanceof CreateException)
					throw (CreateException)e;
				throw new RemoteException();
				}

		return (IEBBootstrap)retVal;
	}

}
