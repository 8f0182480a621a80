/*
 * Unchecked exception that carries an int hresult and an IObject errInfo in public, mutable
 * fields, and gives the superclass no message.
 */
package com.galmebex;

/**
* class GeneralError
*/
public class GeneralError extends RuntimeException
{
	// Instance variables
    public int hresult;
    public com.galmebex.IObject errInfo;
	
	public GeneralError(int hresult, com.galmebex.IObject errInfo) {
		this.hresult = hresult;
		this.errInfo = errInfo;
	}
}
