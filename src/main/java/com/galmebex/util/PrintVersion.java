/*
 * Command-line entry point that prints the build version string to standard output.
 */
package com.galmebex.util;

public class PrintVersion 
{
	public static void main(String[] argv)  {
		System.out.println(Version.getBuildVersion());
		return;
	}
}
