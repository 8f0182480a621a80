package com.galmebex.eb;

/**
 * EB deploy exception
 */

public class EBDeployException extends Exception
{
	// PUBLIC
	/**
	 * Constructs a new EBDeployException object
	 *
	 * @param message - the exception message
	 */
	public EBDeployException(String message)
	{
		// A message-only exception carries return code 0.
		m_msg = message;
		m_rc = 0;
	}

	/**
	 * Constructs a new EBDeployException object with a return code
	 * @param rc		The GXE return code
	 * @param message	The error message
	 */
	public EBDeployException (int rc, String message)
	{
		this.m_rc = rc;
		this.m_msg = message;
	}

	/**
	 * getRC - Gets the return code of the exception
	 * @return The return code
	 */
	public int getRC ()
	{
		return m_rc;
	}

	/**
	 * getMessage - Override
	 */
	public String getMessage()
	{
		// This returns the stored message instead of the superclass one, which was never passed to
		// super.
		return m_msg;
	}

	// PRIVATE
	private int m_rc;
	private String m_msg;
}
