/*
 * Serializable EJB handle that pairs an object id, wrapped in EBObjectIdHolder, with the remote
 * stub. Static helpers store a handle as a named BLOB in an IValList and read it back, and
 * loadNamedHandle reverses saveNamedHandle when given the same name.
 */
package com.galmebex.eb;

import com.galmebex.util.Debug;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * EBHandle for EJB
 */
public class EBHandle implements java.io.Serializable
	{
		private EBObjectIdHolder m_objIdHolder;
		private com.galmebex.eb.EBStubBase m_stub;
		/**
		 * Leaves both fields null, so getObjectId and isIdentical work only after the two-argument
		 * constructor or deserialization has filled them.
		 */
		public EBHandle()
			{
			}
		public EBHandle( com.galmebex.IEBObjectId idn, com.galmebex.eb.EBStubBase stub )
			{
			m_objIdHolder = new EBObjectIdHolder( idn );
			m_stub = stub;
			}
		/*
		* Returns the remote stub of the EJB object.
		*
		* @return The remote stub
		*/
		public com.galmebex.eb.EBStubBase getRemoteStub() throws ClassNotFoundException, IllegalAccessException, InstantiationException
			{
			return m_stub;
			}
			
		/**
		 * Returns the object id held by this handle.
		 */
		public com.galmebex.IEBObjectId getObjectId()
			{
			Debug.out( 5, new StringBuffer("EBHandle: getObjectId: id holder is ").append(m_objIdHolder).toString() );
			return m_objIdHolder.getComObjectId();
			}
			
		public boolean isIdentical(EBHandle handle)
			{
			// Two handles count as identical when their object ids are equal by equals, whatever
			// their stubs.
			return m_objIdHolder.getComObjectId().equals(handle.getObjectId());
			}
		/** 
		 * Helper that loads Handle from byte buffer (BLOB)
		 */
		public static javax.ejb.Handle loadNamedHandle(com.galmebex.IValList valist, String name) throws IOException, ClassNotFoundException
			{
			javax.ejb.Handle handle = null;
			byte[] byteArray = valist.getValBLOB( name );
			// A missing BLOB yields a null handle instead of an exception.
			if (byteArray != null)
				{
				ByteArrayInputStream baInputStream = new ByteArrayInputStream( byteArray );
				com.galmebex.IContext ctx = EBHelper.getContext();
				// Reads through a NASObjectInputStream built on the EBHelper context, the same
				// stream type EBDeploymentDescriptorUtil uses for descriptors.
				ObjectInputStream objInputStream = new com.galmebex.util.NASObjectInputStream(baInputStream, ctx);
				handle = (javax.ejb.Handle)objInputStream.readObject();
				}
			return handle;
			}

		/** 
		 * Helper that saves Handle in byte buffer (BLOB)
		 */
		public static int saveNamedHandle(com.galmebex.IValList valist, String name, javax.ejb.Handle handle) throws IOException
			{
			ByteArrayOutputStream baOutputStream = new ByteArrayOutputStream();
			ObjectOutputStream objOutputStream = new ObjectOutputStream(baOutputStream);
			objOutputStream.writeObject( handle );
			
			byte[] byteArray = baOutputStream.toByteArray();
			// Returns whatever status setValBLOB reports, and the length passed is the full
			// serialized size.
			return valist.setValBLOB( name, byteArray, byteArray.length );
			}
	};
