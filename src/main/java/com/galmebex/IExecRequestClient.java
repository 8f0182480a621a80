/*
 * Receives state changes of an IExecRequestAdmin, with old and new state, and its result changes;
 * both calls also pass a new timeout.
 */
package com.galmebex;

public interface IExecRequestClient extends IObject
{
	public abstract int onStateChange(IExecRequestAdmin request, int oldState, int newState, int cancelChange, int newTimeout);
	public abstract int onResultChange(IExecRequestAdmin request, int newRequest, int nRefs, int newTimeout, int bAll);
}
