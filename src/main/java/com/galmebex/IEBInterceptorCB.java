/*
 * Declares eight hooks, each taking an IEBInterceptorRequest and a local flag. Four cover the
 * sending side: the request before and after marshalling, the reply and a request failure. The
 * other four cover the receiving side: the incoming request, the reply before and after
 * marshalling, and a reply failure.
 */
package com.galmebex;

/**
 * 引用的接口<br>
 * 1. IEBInterceptorCB<br>
 * 2. IEBInterceptorRequest<br>
 *
 */
public interface IEBInterceptorCB extends IObject
{
	public int sendRequestPreMarshal(IEBInterceptorRequest request, boolean local);
	public int sendRequestPostMarshal(IEBInterceptorRequest request, boolean local);
	public int receiveReply(IEBInterceptorRequest request, boolean local);
	public int requestFailure(IEBInterceptorRequest request, boolean local);
	public int sendReplyPreMarshal(IEBInterceptorRequest request, boolean local);
	public int sendReplyPostMarshal(IEBInterceptorRequest request, boolean local);
	public int receiveRequest(IEBInterceptorRequest request, boolean local);
	public int replyFailure(IEBInterceptorRequest request, boolean local);
}
