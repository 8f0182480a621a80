/*
 * Declares four hooks around an outgoing request, each taking the IEBInterceptorRequest, a local
 * flag and an IEBClosure: before and after marshalling, on receiving the reply, and on failure.
 */
package com.galmebex;

/**
 * 引用的接口<br>
 * 1. IEBClientInterceptor<br>
 * 2. IEBInterceptorRequest<br>
 *
 */
public interface IEBClientInterceptor extends IObject
{
	/**
	 * The same four calls appear on IEBInterceptorCB, but without the IEBClosure argument.
	 */
	public int sendRequestPreMarshal(IEBInterceptorRequest request, boolean local, IEBClosure closure);
	public int sendRequestPostMarshal(IEBInterceptorRequest request, boolean local, IEBClosure closure);
	public int receiveReply(IEBInterceptorRequest request, boolean local, IEBClosure closure);
	public int requestFailure(IEBInterceptorRequest request, boolean local, IEBClosure closure);
}
