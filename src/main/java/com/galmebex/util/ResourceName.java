/*
 * Each constant is passed as the resource argument of InterUtil.getString or log; util, for
 * instance, supplies the event type words read by mapEventTypeToString.
 */
package com.galmebex.util;

/**
 * Bundle names used by InterUtil, resolved under com.galmebex.resource.
 */
public class ResourceName {
    public static final String applogic   = "applogic";
    public static final String engine     = "engine";
    public static final String bind       = "bind";
    public static final String jdbc       = "jdbc";
    public static final String util       = "util";
    public static final String ocl        = "ocl";
    public static final String eb         = "eb";
    public static final String ebfp       = "ebfp";
    public static final String servlet    = "servlet";
}
