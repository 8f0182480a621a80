/*
 * Supplies the context and the caller context, and builds identities from strings.
 */
package com.belrovio.server;

import com.galmebex.IContext;

import java.security.Identity;

public interface IServerContext 
{
    public IContext getContext();

    public ICallerContext getCallerContext();

    public Identity createIdentityByString(String identityString);
}
