/*
 * Holds one IPrincipal, with a getter and a setter.
 */
package com.galmebex;

/**
 * interface IPrincipalMgr.
 */
public interface IPrincipalMgr extends IObject {

    int setPrincipal(final IPrincipal o);

    IPrincipal getPrincipal();

}
