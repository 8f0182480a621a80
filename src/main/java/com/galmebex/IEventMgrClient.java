package com.galmebex;

/**
 * Marker interface
 */
public interface IEventMgrClient extends IObjectClient
{
}
