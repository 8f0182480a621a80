package com.galmebex;

/**
 * Marker interface
 */
public interface IExecMgrAdmin extends IObject
{
}
