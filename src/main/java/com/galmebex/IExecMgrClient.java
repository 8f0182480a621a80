package com.galmebex;

/**
 * Marker interface
 */
public interface IExecMgrClient extends IObjectClient
{
}
