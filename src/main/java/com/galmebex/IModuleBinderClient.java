package com.galmebex;

/**
 * interface IModuleBinderClient.
 */
public interface IModuleBinderClient extends IModuleClient {
}
