package com.galmebex;

/**
 * Marker interface
 */
public interface IEvalMgrClient extends IObjectClient
{
}
