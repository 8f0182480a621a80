package com.galmebex;

/**
 * interface IModuleThreadClient.
 */
public interface IModuleThreadClient extends IObjectClient {
}
