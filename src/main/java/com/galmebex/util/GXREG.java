/*
 * Holds constant strings for a default name and a backslash-separated base path; ENTBASE aliases
 * KIVABASE.
 */
package com.galmebex.util;

public class GXREG 
{
    public static final String DEFAULTCCS = "CCS0";
    public static final String KIVABASE = "SOFTWARE\\Netscape\\Application Server";
    public static final String ENTBASE = KIVABASE;
}
