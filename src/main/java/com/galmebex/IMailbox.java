package com.galmebex;

public interface IMailbox extends IObject
{
	public abstract int open(int flags);
	public abstract int close();
	/**
	 * send the email
	 * subject.message
	 * to[] - array of To
	 */
	public abstract int send(String[] To, String subject);
	/**
	 * Retrieval goes through retrieveCount, retrieveReset and retrieve; retrieve takes a header
	 * flag and a wait flag.
	 */
	public abstract int retrieveCount();
	public abstract int retrieveReset();
	public abstract IValList retrieve(boolean getHeader, boolean waitNext);
}
