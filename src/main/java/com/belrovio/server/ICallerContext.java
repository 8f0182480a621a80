/*
 * Reports the caller's identity and whether the caller is in a role.
 */
package com.belrovio.server;

import java.security.Identity;

public interface ICallerContext 
{
     public boolean isCallerInRole(Identity id);
     public Identity getCallerIdentity();
}
