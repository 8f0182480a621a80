package com.galmebex;

/**
 * interface IModuleExecProxyClient.
 */
public interface IModuleExecProxyClient extends IObjectClient {

}
