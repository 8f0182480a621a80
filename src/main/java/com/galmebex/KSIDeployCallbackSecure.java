/*
 * Deployment callback that also opens KSRPC connections for a user and logs on and off.
 */
package com.galmebex;

import com.galmebex.tools.KSRPC;

public interface KSIDeployCallbackSecure extends KSIDeployCallback
{
    KSRPC connect(String uid);
    KSRPC connect(String uid, int type);
    long logon();
    void logoff();
}
