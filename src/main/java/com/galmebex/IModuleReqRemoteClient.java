package com.galmebex;

/**
 * interface IModuleReqRemoteClient.
 */
public interface IModuleReqRemoteClient extends IObjectClient {

}
