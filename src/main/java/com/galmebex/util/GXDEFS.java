/*
 * Holds shared constants: two default port numbers, the loopback host address and a name string.
 */
package com.galmebex.util;

public class GXDEFS
{

    public final static int DEFAULT_MAINENG_PORT = 10818; 
    public final static int DEFAULT_JAVAENG_PORT = 10819; 
    public final static String LOCAL_HOST = "127.0.0.1";
    public final static String KREGBINNM = "kreg";

}
