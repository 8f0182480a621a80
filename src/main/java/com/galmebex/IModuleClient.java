package com.galmebex;

/**
 * interface IModuleClient.
 */
public interface IModuleClient extends IObjectClient {
}
