package com.galmebex.eb;

import com.galmebex.types.GUID;
import com.galmebex.util.InterUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Properties;

/**
 * Serializable set of deployment settings for one bean; the GUID field is transient, so it travels
 * as its string form in m_guidstr.
 */
public class EBDeploymentDescriptor implements Serializable 
	{
		// GUID is carried through serialization as m_guidstr
		private transient GUID		m_guid = null;
		private String				m_guidstr;
		private EBControlDescriptor	m_controlEntries[];
		private EBAccessControlEntry	m_accessEntries[];
		private Properties			m_environmentProperties; 
		// Default method list
		private EBMethod m_methods[] = null;
		private String			m_ebClassNm;		  // name of enterprise bean class
		private String			m_homeClassNm;		  // name of Home interface class
		private String			m_remoteClassNm;   // name of Remote interface class
		private boolean   		m_isReentrant;		// is this Reentrant
		private int   			m_passtimeout;		// pass timeout
		private javax.naming.Name		m_homeNm;		  // name to call EJB service home interface
		
		/**
		 * Construct new EBDeploymentDescriptor
		 */
		public EBDeploymentDescriptor()
			{
			m_controlEntries = null;
			m_accessEntries = null;
			m_ebClassNm = null;
			m_homeClassNm = null;
			m_remoteClassNm = null;
		    // Reentrant
		    m_isReentrant = false;
		    // passivation timeout
		    m_passtimeout = 0;		    
		    m_homeNm = null;
		    // Consistency check error message
		    m_semantic_check_msg = null;
			}
		/**
		 * Refreshes m_guidstr from the GUID just before default serialization, so the stream
		 * carries the current GUID; with a null GUID the string already held is written as is.
		 */
		private void writeObject(ObjectOutputStream out) throws IOException
			{
			if (m_guid != null)
				m_guidstr = m_guid.toString();
			out.defaultWriteObject();
			}
		/**
		 * Default fields must be read first so m_guidstr is filled before it is turned back into a
		 * GUID; a null string leaves the GUID null.
		 */
		private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
			{
			in.defaultReadObject();
			if (m_guidstr != null)
				m_guid = new GUID(m_guidstr);
			}
		public EBControlDescriptor[] getControlDescriptors()
			{
			return m_controlEntries;
			}
		public void setControlDescriptors(EBControlDescriptor[] controlDescriptors)
			{
			m_controlEntries = controlDescriptors;
			}
		/**
		 * An index at or beyond the array length returns null instead of throwing.
		 */
		public EBControlDescriptor getControlDescriptors(int entryNumber)
			{
			if (m_controlEntries.length <= entryNumber)
				return null;
			return m_controlEntries[entryNumber];
			}
		/**
		 * Grows the array to exactly entryNumber+1 slots when needed and keeps existing entries;
		 * e.g. length 2 and index 4 gives length 5 with slots 2 and 3 null.
		 */
		public void setControlDescriptors(int entryNumber, EBControlDescriptor value)
			{
			if (m_controlEntries == null)
				{
				m_controlEntries = new EBControlDescriptor[entryNumber+1];
				}
			else if (m_controlEntries.length <= entryNumber)
				{
				EBControlDescriptor[] ntries = new EBControlDescriptor[entryNumber+1];
				for (int i = 0; i < m_controlEntries.length; i++)
					{
					ntries[i] = m_controlEntries[i];
					}
				m_controlEntries = ntries;
				}
			m_controlEntries[entryNumber] = value;
			}

		public EBAccessControlEntry[] getAccessControlEntries()
			{
			return m_accessEntries;
			}
		public void setAccessControlEntries(EBAccessControlEntry[] value)
			{
			m_accessEntries = value;
			}
		public EBAccessControlEntry getAccessControlEntries(int entryNumber)
			{
			if (m_accessEntries.length <= entryNumber)
				return null;
			return m_accessEntries[entryNumber];
			}
		/**
		 * Same growth rule as setControlDescriptors(int, EBControlDescriptor).
		 */
		public void setAccessControlEntries(int entryNumber, EBAccessControlEntry value)
			{
			if (m_accessEntries == null)
				{
				m_accessEntries = new EBAccessControlEntry[entryNumber+1];
				}
			else if (m_accessEntries.length <= entryNumber)
				{
				EBAccessControlEntry[] ntries = new EBAccessControlEntry[entryNumber+1];
				for (int i = 0; i < m_accessEntries.length; i++)
					{
					ntries[i] = m_accessEntries[i];
					}
				m_accessEntries = ntries;
				}
			m_accessEntries[entryNumber] = value;
			}

		public String getEnterpriseBeanClassName()
			{
			return m_ebClassNm;
			}
		public void setEnterpriseBeanClassName(String value)
			{
			m_ebClassNm = value;
			}
		public void setEnvironmentProperties( Properties value )
			{
			m_environmentProperties = value;
			}
		public Properties getEnvironmentProperties()
			{
			return m_environmentProperties;
			}
		/** set home name 
		 */
		public void setBeanHomeName( javax.naming.Name value )
			{
			m_homeNm = value;
			}
		
		/** return home name
		 */
		public javax.naming.Name getBeanHomeName()
			{
			return m_homeNm;
			}

		public String getHomeInterfaceClassName()
			{
			return m_homeClassNm;
			}
		public void setHomeInterfaceClassName( String value )
			{
			m_homeClassNm = value;
			}
		// is this Reentrant?
		public boolean isReentrant()
			{
			return m_isReentrant;
			}
		// same as isReentrant
		public boolean getReentrant()
			{
			return m_isReentrant;
			}
		// set Reentrant
		public void setReentrant(boolean value)
			{
			m_isReentrant = value;
			}
		// get passivation timeout
		public int getPassivationTimeout( )
			{
			return m_passtimeout;
			}
		// set passivation timeout
		public void setPassivationTimeout(int value ) 
			{
			m_passtimeout = value;
			}
		
		public String getRemoteInterfaceClassName()
			{
			return m_remoteClassNm;
			}

		public void setRemoteInterfaceClassName( String value )
			{
			m_remoteClassNm = value;
			}
			
		public GUID getGUID()
			{
			return m_guid;
			}

		public void setGUID( GUID value )
			{
			m_guid = value;
			}
		// Default method list
		public void setEBMethods(EBMethod[] methods)
			{
			m_methods = methods;
			}
		public EBMethod[] getEBMethods()
			{
			return m_methods;
			}
		
		// Semantic consistency check
		protected String m_semantic_check_msg;
		public String getSemanticCheckMsg()
			{
			return m_semantic_check_msg;
			}

		/**
		 * Semantic consistency check:
		 * Is the transactions' defnition in this deployment descriptor consistent
		 */
		public boolean isWellFormed()
			{
			// Cleared first so a message from an earlier failed check does not survive a later
			// passing one; a failing check leaves its message here.
			m_semantic_check_msg = null;
			if (isConflict_TX_BEAN_MANAGED())
				{	// Error: TX_BEAN_MANAGED and not TX_BEAN_MANAGED mixed
				return false;
				}
			// Reached only after the first check has confirmed control descriptors exist, which
			// this check needs because it does not test for null.
			if (isConflict_SYSTEM_IDENTITY())
				{	// Error: a method runs as system identity
				return false;
				}
			return true;
			}
		/** 
		 * TX_BEAN_MANAGDED not mixed with others
		 */
		private boolean isConflict_TX_BEAN_MANAGED()
			{
			// Returns true (a conflict) when some but not all descriptors are TX_BEAN_MANAGED, or
			// when there are none; e.g. 2 of 3 bean managed conflicts, while 0 of 3 or 3 of 3
			// passes, and so does an empty array.
			boolean ok = true;
			// control descriptors
			EBControlDescriptor [] cds = getControlDescriptors();
			// transaction definitions
			if (cds != null)
				{
				int	tx_bean;
				tx_bean = 0;
				for (int i = 0; i<cds.length; i++)
					{
					int	types;
					types = cds[i].getTransactionAttribute();
					if(types ==  1) // TX_BEAN_MANAGED
						tx_bean++;
					}
				if ((tx_bean != 0) && (tx_bean != cds.length))
					{
					m_semantic_check_msg = InterUtil.getString("eb", "conflict1", new Object[]{this});
					ok = false;
					}
				}
			else	// deployment descriptor without control descriptors
				{
				ok = false;
				m_semantic_check_msg = InterUtil.getString("eb", "invalid_cdd4", null);
				}
			if (ok == false)
				{	// Error: TX_BEAN_MANAGED and not TX_BEAN_MANAGED mixed
				return true;
				}
			return false;
			}
		/**
		 * A method with run-as mode 2 is reported as a conflict
		 */
		private boolean isConflict_SYSTEM_IDENTITY()
			{
			// Stops at the first descriptor with run-as mode 2; an empty array reports no
			// conflict.
			boolean ok = true;
			// control descriptors
			EBControlDescriptor [] cds = getControlDescriptors();
			for (int i = 0; i < cds.length; i++)
				{
				int stype = cds[i].getRunAsMode();
				if (stype == 2) // system identity
					{
					m_semantic_check_msg = InterUtil.getString("eb", "conflict2", new Object[] {this});
					ok = false;
					break;
					}
				}
			if (ok == false)
				{	// Error: run-as mode conflict
				return true;
				}
			return false;
			}
			
	};
