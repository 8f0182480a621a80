/*
 * Dispatches a named method, taking an IFPRequest and an IFPReply.
 */
package com.galmebex;

public interface IFPDispatcher extends IObject
{
    public abstract int invoke(String method, IFPRequest fpReq, IFPReply fpReply);
}
