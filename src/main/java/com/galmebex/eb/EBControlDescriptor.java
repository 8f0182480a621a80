package com.galmebex.eb;

import java.io.Serializable;
import java.security.Identity;

public class EBControlDescriptor implements Serializable
{	
	/**
	 * Creates an instance of EBControlDescriptor. When constructed using this 
	 * constructor the EBMethod for which this descriptor is meant must be
	 * set before deploying it. Until then it should not be interpreted.
	 */
	public EBControlDescriptor()
	{
		m_method = null;
		m_runAsIdentity = null;
		m_passByValue = false;
	}

	/**
	 * Creates an instance of EBControlDescriptor.
	 * @param method	Method for which this Control Descriptor is meant.
	 */
	public EBControlDescriptor(EBMethod method)
	{
		m_method        = method;
		m_runAsIdentity = null;
		m_passByValue   = false;
	}

	/**
	* setIsolationLevel - Sets the isolation level for this bean.
	*/
	public void setIsolationLevel(int level) throws IllegalArgumentException
	{
		// Only the values 1, 2, 4 and 8 are accepted, as single-bit levels; anything else is
		// rejected before the field changes.
		switch (level) {
		case 1:
		case 2:
		case 4:
		case 8:
			break;
		default:
			throw new IllegalArgumentException();
		}
		m_isolationLevel = level;
	}

	/**
	* getIsolationLevel - Gets the isolation level for this bean.
	*/
	public int getIsolationLevel()
	{
		return m_isolationLevel;
	}

	/**
	* setRunAsMode - Sets the run as mode
	*/
	public void setRunAsMode(int mode) throws IllegalArgumentException
	{
		// Only run-as modes 0 to 2 are accepted. An instance that was never set keeps the field
		// default 0.
		switch(mode) {
		case 0:
		case 1:
		case 2:
			break;
		default:
			throw new IllegalArgumentException();
		}

		m_runAsMode = mode;
	}

	/**
	* getRunAsMode - Gets the run as mode
	*/
	public int getRunAsMode()
	{
		return m_runAsMode;
	}

	/**
	* setPassByValue - Sets the pass by value flag
	*/
	public void setPassByValue(boolean tf)
	{
		m_passByValue = tf;
	}

	/**
	* getPassByValue - Gets the pass by value
	*/
	public boolean getPassByValue()
	{
		return m_passByValue;
	}

	/**
	* isPassByValue - Returns true if passed by value as opposed to reference.
	*/
	public boolean isPassByValue()
	{
		return m_passByValue;
	}

	/**
	* setTransactionAttribute - Sets the transaction attribute
	*/
	public void setTransactionAttribute(int tx) 
	    throws IllegalArgumentException
	{
		// Only transaction attributes 0 to 5 are accepted; an unset instance reports 0.
		switch (tx) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
			break;
		default:
			throw new IllegalArgumentException();
		}
		m_txattr = tx;
	}

	/**
	* getTransactionAttribute - Gets the transaction attribute
	*/
	public int getTransactionAttribute()
	{
		return m_txattr;
	}

	/**
	 * Sets the runAsIdentity for this bean
	 */
	public void setRunAsIdentity(Identity id)
		throws IllegalArgumentException
	{
		m_runAsIdentity = id;
	}
	/**
	 * Gets the runAsIdentity for this bean
	 */
	public Identity getRunAsIdentity()
	{
		return m_runAsIdentity;
	}

	/**
	 * Sets the Method for which this descriptor is to be used for.
	 */
	public void setMethod (EBMethod method) throws IllegalArgumentException
	{
		m_method = method;
	}

	/**
	 * Gets the Method for which this descriptor is to be used for.
	 */
	public EBMethod getMethod()
	{
		return m_method;
	}

	/**
	 * If the transaction is managed then get local transaction only. This
	 * means that this transaction becomes local only and doesn't participate 
	 * in distributed transactions.
	 * @return True if this transaction is local only
	 */
	public boolean getLocalTransactionOnly()
	{
		return m_localTXOnly;
	}

	/**
	 * If the transaction is managed then set local transaction only. This
	 * means that this transaction becomes local only and doesn't participate 
	 * in distributed transactions.
	 * @param localonly True if transaction should be local only.
	 */
	public void setLocalTransactionOnly (boolean localonly)
	{
		m_localTXOnly = localonly;
	}

	/**
	 * The default false means the transaction takes part in distributed transactions unless this
	 * is set.
	 */
	private boolean m_localTXOnly = false;

	private boolean          m_passByValue;
	private EBMethod         m_method;
	private int              m_isolationLevel;
	private int              m_runAsMode;
	private int              m_txattr;
	private Identity         m_runAsIdentity;
}
