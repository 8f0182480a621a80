/*
 * Extends IError with a severity and a state string, and setNextError takes a code, message, state
 * and severity together in one call.
 */
package com.galmebex;

public interface IDBError extends IError
{
	public int getErrorSeverity();
	public String getState();
	public int getNextError();
	public int setNextError(int errorCode, String message, String state, int severity);
	public int getErrorCount();
	public int clear();
}
