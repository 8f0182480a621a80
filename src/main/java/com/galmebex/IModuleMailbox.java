/*
 * Module that creates a mailbox object from name, type, user and password strings.
 */
package com.galmebex;

/**
 * interface IModuleMailbox.
 */
public interface IModuleMailbox extends IModule {
    IObject createMailbox(final String name, final String type, final String user, final String passwd);
}
