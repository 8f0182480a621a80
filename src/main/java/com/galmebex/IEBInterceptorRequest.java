/*
 * Carries one intercepted call: its request id, closure id, IObjectId, target IObject and method
 * name, plus flags, exception mode and system exception id, which can each be set. Service
 * contexts are stored under an int id, and getServiceCtx also takes an IObjectFactory.
 */
package com.galmebex;

import com.galmebex.types.getClosureIdIEBInterceptorRequest;

/**
 * 引用的接口<br>
 * 1. IEBInterceptorRequest<br>
 * 2. getClosureIdIEBInterceptorRequest<br>
 * 3. IObjectId<br>
 * 4. IObject<br>
 * 5. IObjectFactory<br>
 *
 */
public interface IEBInterceptorRequest extends IObject
{
	public int getRequestId();
	public getClosureIdIEBInterceptorRequest getClosureId();
	public IObjectId getObjectId();
	public IObject getTarget();
	public String getMethod();
	public int getFlags();
	public int setFlags(int flags);
	public IObject getServiceCtx(int id, IObjectFactory factory);
	public int setServiceCtx(int id, IObject ctx);
	public int getExceptionMode();
	public int setExceptionMode(int mode);
	public int getSystemExceptionId();
	public int setSystemExceptionId(int id);
}
