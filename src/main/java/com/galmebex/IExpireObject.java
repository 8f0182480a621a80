/*
 * An object that can expire: expiration timeouts per type, immediate expiry with a reason, an
 * expiry state query, and a refresh on client request.
 */
package com.galmebex;

public interface IExpireObject extends IObject
{
    public abstract int getExpirationTimeout(int type);
    public abstract int setExpirationTimeout(int type, int timeout);
    public abstract int expireNow(int reason);
    public abstract int expireState();
    public abstract int refreshObject(int clientRequest);
}
