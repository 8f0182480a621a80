/*
 * Identity with a domain, an id, an int type and a name; only the name has a setter.
 */
package com.galmebex;

/**
 * interface IPrincipal.
 */
public interface IPrincipal extends IObject {

    String getPrincipalDomain();

    String getPrincipalId();

    int getPrincipalType();

    String getPrincipalName();

    int setPrincipalName(final String oName);

}
