/*
 * Declares the read-only queries a servlet configuration source answers: servlet names,
 * per-servlet sections looked up by servlet name, and application-wide session, shared-resource
 * and application-name settings.
 */
package com.belrovio.server.servlet.config;

import com.belrovio.server.servlet.extension.OrderedHash;

import java.util.Vector;

// This interface lets you read in config file

public interface IServConf
{
    public Vector       getServletNames();
    public OrderedHash getAllServletConfig();
    public OrderedHash getInitArgs(String serv);
    public OrderedHash getServletRegistryInfo(String serv);
    public OrderedHash getServletRunnerInfo(String serv);
    public OrderedHash getServletData(String serv);
    public OrderedHash getSessionInfo();
    public OrderedHash getSharedResources();
    public String      getAppName();
}
