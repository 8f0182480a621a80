package com.galmebex;

/**
 * Callbacks invoked in any of the server interceptors
 */
public interface IEBServerInterceptor extends IObject
{
    
    /**
     * Called before the reply is sent to the client
     * This can access and change the returned reply
     * parameters. The returned result of this is
     * ignored.
     */
    public abstract int sendReplyPreMarshal(IEBInterceptorRequest gxreq, boolean normal, IEBClosure closure);
    
    /**
     * Called after the reply is sent to the client
     */
    public abstract int sendReplyPostMarshal(IEBInterceptorRequest gxreq, boolean normal, IEBClosure closure);
    
    /**
     * The received request has beed successfully decoded
     */
    public abstract int receiveRequest(IEBInterceptorRequest gxreq, boolean normal, IEBClosure closure);
    
    /**
     * The request has failed for some reason (request marshalling failed, method not found)
     * The normal argument (here ignored) is set to true if the handler should return
     * an answer to the client, and false if a reply should never be returned.
     */
    public abstract int replyFailure(IEBInterceptorRequest gxreq, boolean normal, IEBClosure closure);
}
