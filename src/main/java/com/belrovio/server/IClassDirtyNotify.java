/*
 * Callback interface with one no-argument method, onDetectDirtyClass.
 */
package com.belrovio.server;

public interface IClassDirtyNotify 
{
    public void onDetectDirtyClass();
}
