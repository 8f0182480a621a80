/*
 * Holds release numbers as public static fields, and a fixed label that getBuildVersion returns.
 */
package com.galmebex.util;

public class Version
{
	public static String GXRELEASE_VERSION = "4.0";
	public static int version_major = 4;
	public static int version_minor = 0;
	public static int version_mini = 2;

	/**
	 * Built from literals only, so reassigning the public version fields never changes this label.
	 */
	private static final String versionLabel = ("4.0" + " SP2");
	public static String getBuildVersion()
	{
		return versionLabel;
	}

}
