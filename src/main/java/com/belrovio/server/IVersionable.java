package com.belrovio.server;

/**
 *  Marker interface for versioned classes.
 */
public interface IVersionable 
{

}
