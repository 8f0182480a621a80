package com.galmebex;

/**
 * IDL attribute object
 */
public interface IIDLAttribute extends IObject
{
}
