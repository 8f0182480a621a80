package com.galmebex.eb;

import java.io.Serializable;
import java.security.Identity;

/**
 * Serializable pairing of a method with the identities allowed to call it; both fields may be
 * null.
 */
public class EBAccessControlEntry implements Serializable
{

	/**
	 * Create a new EBAccessControlEntry object.
	 */
	public EBAccessControlEntry()
	{
		m_method = null;
		m_ids = null;
	}

	/**
	 * Constructor
	 */
	public EBAccessControlEntry(EBMethod method)
	{
		m_method = method;
		m_ids = null;
	}

	/**
	 * Constructor
	 */
	public EBAccessControlEntry(EBMethod method, Identity[] ids)
	{
		m_method = method;
		m_ids = ids;
	}

	/**
	 * Sets the allowed identity at the given index, growing the array as needed.
	 */
	public void setAllowedIdentities(int idx, Identity identity)
	{
		// Grows to exactly idx + 1, copying old entries; slots skipped over stay null. Example:
		// length 2, idx 4 gives length 5 with slots 2 and 3 null.
		if (m_ids == null)
		{
			m_ids = new Identity[idx + 1];
		}
		else if (m_ids.length <= idx)
		{
			Identity[] ids = new Identity[idx + 1];
			for (int i = 0; i < m_ids.length; i++)
			{
				ids[i] = m_ids[i];
			}
			m_ids = ids;
		}

		m_ids[idx] = identity;
	}

	/**
	 * Returns the allowed identity at the given index.
	 */
	public Identity getAllowedIdentities(int idx)
	{
		// Throws NullPointerException when no identities are set, and
		// ArrayIndexOutOfBoundsException past the end.
		return m_ids[idx];
	}

	/**
	 * Sets all allowed identities.
	 */
	public void setAllowedIdentities(Identity[] ids)
	{
		// Stores the caller's array itself, so later changes to it through either side are shared.
		m_ids = ids;
	}

	/**
	 * Returns all allowed identities.
	 */
	public Identity[] getAllowedIdentities()
	{
		return m_ids;
	}

	/**
	 * setMethod
	 */
	public void setMethod(EBMethod method)
	{
		m_method = method;
	}

	/**
	 * getMethod
	 */
	public EBMethod getMethod()
	{
		return m_method;
	}

	private Identity[] m_ids;

	private EBMethod m_method;
}
