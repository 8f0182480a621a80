/*
 * Module whose one added method builds an IACL from an int size.
 */
package com.galmebex;

/**
 * interface IModuleACL.
 */
public interface IModuleACL extends IModule {
    IACL createACL(final int size);
}
