/*
 * Dirty-class callback that also receives a name and an arbitrary object.
 */
package com.belrovio.server;

public interface IClassDirtyNotifyWParm 
{
    public void onDetectDirtyClass(String name, Object bb);
}
