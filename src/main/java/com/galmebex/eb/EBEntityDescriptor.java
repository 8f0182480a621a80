package com.galmebex.eb;

import com.galmebex.util.InterUtil;

public class EBEntityDescriptor	extends EBDeploymentDescriptor
	{
		public EBEntityDescriptor()
			{
		    m_keynm = null;
			}
		private String m_keynm;	// key class name
		
		// container managed fields are not implemented
		public java.lang.reflect.Field[] getContainerManagedFields()
			{
			// Container managed fields are not supported: the getters always return null and the
			// setters discard their input.
			return null;
			}
			
		public void setContainerManagedFields(java.lang.reflect.Field[] entries)
			{
			}
			
		public java.lang.reflect.Field getContainerManagedFields(int entryNumber)
			{
			return null;
			}
		public void setContainerManagedFields(int entryNumber, java.lang.reflect.Field value)
			{
			}
			
		public String getPrimaryKeyClassName()
			{
			return m_keynm;
			}
		public void setPrimaryKeyClassName(String value)
			{
			m_keynm = value;
			}
		/**
		 * Semantic consistency check:
		 * Is the transactions' defnition in this deployment descriptor consistent
		 */
		public boolean isWellFormed()
			{
			boolean ok;

			m_semantic_check_msg = null;
			// The base check clears and sets the message too; the entity rules run only once it
			// passes.
			if( super.isWellFormed() == false )
				{
				return false;
				}
			ok = verify();
			return ok;
			}
		/**
		 * Semantic consistency check:
		 * Transaction attributes 0 and 1 (bean managed) are not allowed
		 */
		private boolean verify()
			{
			// Rejects any descriptor whose transaction attribute is 0 or 1, and the first such
			// entry decides the message. Since the base check accepts all bean managed, entities
			// end up needing every attribute outside 0 and 1.
			boolean ok = true;
			// control descriptors
			EBControlDescriptor [] cds = getControlDescriptors();

			// transaction definitions
			if (cds != null)
				{
				for (int i = 0; i<cds.length; i++)
					{
					int	type = cds[i].getTransactionAttribute();
					if(type ==  0)
						{
						m_semantic_check_msg = InterUtil.getString("eb", "conflict_entity1", new Object[]{this});
						return false;
						}
					else if (type == 1) // TX_BEAN_MANAGED
						{
						m_semantic_check_msg = InterUtil.getString("eb", "conflict_entity2", new Object[]{this});
						return false;
						}
					}
				}
			else
				{
				ok = false;
				}
			return ok;
			}
	};
