/*
 * Reports an error as a code in String and int form, a message for a given locale, and a facility.
 */
package com.galmebex;

/**
 * Object error interface
 */
public interface IError extends IObject
{
	public abstract String getErrorCode();
	public abstract int getErrorCodeNum();
	public abstract String getErrorMessage(String locale);
	public abstract String getErrorFacility();
}
