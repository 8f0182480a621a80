/*
 * Gets and sets a system identity held as a String name.
 */
package com.galmebex;

public interface IEBPrincipalMgr extends IObject
{
    public abstract String getSystemIdentity();
    public abstract int setSystemIdentity(String name);
}
