/*
 * Entity-bean context that keeps the bean's EBObjectBase and answers EJB object and primary-key
 * queries from it.
 */
package com.galmebex.eb;

/** 
 * EJB entity context
 */
public class EBEntityContext extends com.galmebex.eb.EJBContextImpl
				implements javax.ejb.EntityContext
	{
		// EJB local object
		protected transient EBObjectBase m_ebObj;	
		/** constructor 
		 */
		public EBEntityContext() 
			{ 
			}
		/** set the associated EBObject */
		public void setEBObject(EBObjectBase ebobj)
			{
			m_ebObj = ebobj;
			super.setEBObject( ebobj );	
			}
		/** Get EJB object */
		public javax.ejb.EJBObject getEJBObject()
			{
			if (m_ebObj != null)
				{
				// The bean object must also be an EBSkelBase, because its stub is what is returned
				// as the EJBObject.
				com.galmebex.eb.EBSkelBase entSkel = (com.galmebex.eb.EBSkelBase)m_ebObj;
				return (javax.ejb.EJBObject) entSkel.getStub();
				}
			return null;
			}
		/** Get primary key */
		public java.lang.Object getPrimaryKey()
			{
			try
				{
				return m_ebObj.getPrimaryKey();
				}
			catch (java.rmi.RemoteException rex )
				{
				// A remote failure while reading the key becomes an unchecked
				// IllegalStateException.
				throw new java.lang.IllegalStateException("Internal error: entity bean context, session bean exception");
				}
			}
	};
