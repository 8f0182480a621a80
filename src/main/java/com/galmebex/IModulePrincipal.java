/*
 * Module that gets an IPrincipalGroup by name and enumerates groups for a domain, type and flags.
 */
package com.galmebex;

/**
 * interface IModulePrincipal.
 */
public interface IModulePrincipal extends IModule {
    IPrincipalGroup getPrincipalGroup(final String name);
    IEnumObject enumPrincipalGroups(final String domain, final int type, final int flags);
}
