/*
 * Turns a bean's deployment descriptor into bytes and back. getSerializedDeploymentDescriptor asks
 * EBMetaUtil for the bean's EBDeploymentDescriptor and returns it as Java-serialized bytes.
 * updateSerializedDeploymentDescriptor deserializes an original and a modified copy and hands the
 * pair to EBAdminUtil. Both helpers share the context taken from EBHelper, so EBHelper.setContext
 * must run before construction, and failures are logged rather than thrown.
 */
package com.galmebex.eb;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IContext;
import com.galmebex.IEBDeploymentDescriptorUtil;
import com.galmebex.types.GUID;
import com.galmebex.types.GXE;
import com.galmebex.types.getSerializedDeploymentDescriptorIEBDeploymentDescriptorUtil;
import com.galmebex.util.Debug;
import com.galmebex.util.NASObjectInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class EBDeploymentDescriptorUtil extends com.galmebex.types.COM
				implements IEBDeploymentDescriptorUtil,  ICOMCleanerClient
	{
		private	EBMetaUtil m_MetaUtil;
		private	EBAdminUtil m_AdminUtil;
		public EBDeploymentDescriptorUtil()
			{
			// This runs after the m_ctx field initializer below, since Java runs every field
			// initializer before the constructor body; m_ctx is null here only if EBHelper holds
			// no context.
			m_MetaUtil = new EBMetaUtil(m_ctx);
			m_AdminUtil = new EBAdminUtil(m_ctx, m_MetaUtil);
			}
		private IContext m_ctx = EBHelper.getContext();
			//--------------------------------------------------------------------------------------
		//	 IEBDeploymentDescriptorUtil
		//--------------------------------------------------------------------------------------
		public getSerializedDeploymentDescriptorIEBDeploymentDescriptorUtil getSerializedDeploymentDescriptor(GUID beanID, boolean fix)
			{
			getSerializedDeploymentDescriptorIEBDeploymentDescriptorUtil des  = null;
			try
				{
				EBDeploymentDescriptor dd = m_MetaUtil.deploymentDescriptorFromEBMeta(beanID, fix);
				ByteArrayOutputStream baOutputStream = new ByteArrayOutputStream();
				ObjectOutputStream objOutputStream = new ObjectOutputStream(baOutputStream);
				// The descriptor's own writeObject first copies its transient GUID into a string
				// field, so the GUID survives in the bytes.
				objOutputStream.writeObject( dd );
				// create a serialized deployment descriptor
				byte[] byteArray = baOutputStream.toByteArray();
				des = new getSerializedDeploymentDescriptorIEBDeploymentDescriptorUtil( byteArray, byteArray.length );
				}
			catch(IOException ex)
				{
				Debug.out( ex.toString() );
				}
			catch(EBDeployException ex)
				{
				Debug.out( ex.toString() );
				}
			// Stays null when building or serializing the descriptor failed.
			return des;
			}
		public int updateSerializedDeploymentDescriptor(byte[] original, byte[] modified)
			{
			int ret = 0;
			try
				{
				ByteArrayInputStream baInputStream = new ByteArrayInputStream( original );
				ObjectInputStream objInputStream = new NASObjectInputStream(baInputStream, m_ctx);
				EBDeploymentDescriptor old_dd = (EBDeploymentDescriptor) objInputStream.readObject();

				ByteArrayInputStream baInputStream2 = new ByteArrayInputStream( modified );
				ObjectInputStream objInputStream2 = new NASObjectInputStream(baInputStream2, m_ctx);
				EBDeploymentDescriptor new_dd = (EBDeploymentDescriptor) objInputStream2.readObject();
	
				// Both copies go to EBAdminUtil together, and the result stays 0 only if this call
				// and both reads complete.
				m_AdminUtil.deltaDescriptorToEBMeta( old_dd, new_dd );
				}
			catch(StreamCorruptedException ex)
				{
				// StreamCorruptedException is a kind of IOException and gets the same result,
				// GXE.ERROR, as every other caught failure.
				ret = GXE.ERROR;
				Debug.out( ex.toString() );
				}
			catch(IOException ex)
				{
				ret = GXE.ERROR;
				Debug.out( ex.toString() );
				}
			catch(ClassNotFoundException ex)
				{
				ret = GXE.ERROR;
				Debug.out( ex.toString() );
				}
			catch(EBDeployException ex)
				{
				ret = GXE.ERROR;
				Debug.out( ex.toString() );
				}
			return ret;
			}
		public int setCOMCleaner(ICOMCleaner cleaner)
			{
			// Always reports 0, and the cleaner is kept in the public comCleaner field.
			comCleaner = cleaner;
			return 0;
			}
		public ICOMCleaner getCOMCleaner( )
			{
			return comCleaner;
			}
		public ICOMCleaner comCleaner; //	from ICOMCleanerClient
	};
