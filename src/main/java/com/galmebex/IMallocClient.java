package com.galmebex;

/**
 * Marker interface
 */
public interface IMallocClient extends IObjectClient
{
}
