/*
 * Deployment engine with a begin overload that takes a secure callback and returns a boolean.
 */
package com.galmebex;

public interface KSIDeploySecure extends KSIDeploy
{
    boolean begin(String host, KSIDeployCallbackSecure sdcb);
}
