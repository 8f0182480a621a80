/*
 * Module that finds an IGMSGroup by name. It can also join one by name, given type, lease time,
 * weight, port, local port, flags and transport, all as ints.
 */
package com.galmebex;

/**
 * interface IModuleGMS.
 */
public interface IModuleGMS extends IModule {
    IGMSGroup lookupGMSGroup(final String groupName);
    IGMSGroup joinGMSGroup(final String groupName, final int groupType, final int leaseTime, final int weight, final int port, final int localPort, final int flags, final int transport);
}
