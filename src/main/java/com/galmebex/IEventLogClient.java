package com.galmebex;

/**
 * Marker interface
 */
public interface IEventLogClient extends IObjectClient
{
}
