/*
 * Module that gets an ISessionGroup by name, enumerates the groups and applies an int op to them.
 */
package com.galmebex;

/**
 * interface IModuleSession.
 */
public interface IModuleSession extends IModule {
    ISessionGroup getSessionGroup(final String name);
    IEnumObject enumSessionGroups();
    int operateSessionGroups(final int op);
}
