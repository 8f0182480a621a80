/*
 * Creates an IPrincipal from a String id, flags and an int factory type.
 */
package com.galmebex;

/**
 * interface IPrincipalFactory.
 */
public interface IPrincipalFactory extends IObject {
    IPrincipal createPrincipal(String id, int flags, int factoryType);
}
