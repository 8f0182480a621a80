package com.galmebex;

/**
 * interface IModuleContextClient.
 */
public interface IModuleContextClient extends IModuleClient {
}
