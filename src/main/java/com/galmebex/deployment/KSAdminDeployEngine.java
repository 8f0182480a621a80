package com.galmebex.deployment;

import com.galmebex.KSIDeployCallback;

/**
 * The deployment engine of a download started from the administration tool: it logs on to the
 * server as soon as it is made.
 */
public class KSAdminDeployEngine extends KSDeployEngine
{
    public KSAdminDeployEngine(String host, String user, String pwd, KSIDeployCallback cb)
    {
        // Adds nothing of its own; the base constructor receives the same arguments.
        super(host, user, pwd, cb);
    }
}
