/*
 * A group of principals. addPrincipal takes flags and an IPrincipal, and removePrincipal and
 * getPrincipal take an id and type. hasPrincipal tests a given principal, and enumPrincipals
 * returns an IEnumObject for an id, flags and type.
 */
package com.galmebex;

/**
 * interface IPrincipalGroup.
 */
public interface IPrincipalGroup extends IObject {

    int addPrincipal(final int flags, final IPrincipal p);

    int removePrincipal(final String id, final int principalType);

    IPrincipal getPrincipal(final String id, final int principalType);

    boolean hasPrincipal(final int principalType, final IPrincipal p);

    IEnumObject enumPrincipals(final String id, final int flags, final int principalType);

}
