/*
 * Module that yields ITemplate objects. It can load one by name and flag string, read one from a
 * byte buffer of given length, or create one with a size.
 */
package com.galmebex;

/**
 * interface IModuleTemplate.
 */
public interface IModuleTemplate extends IModule {
    ITemplate load(final String name, final String flags);
    ITemplate loadFromBuffer(final int len, final byte[] buff, final int flags);
    ITemplate createTemplate(final int size);
}
