package com.galmebex.util;

/**
 * Debug output, pure Java. Messages go to standard output only while on is set;
 * outYell is always printed.
 */
public class Debug
{
	/**
	 * One switch for the whole process; off unless set.
	 */
	public static boolean on = false;

	public static void out(String msg)
	{
		if (on)
			System.out.println(msg);
	}

	public static void out(int level, String msg)
	{
		if (on)
			System.out.println("[" + level + "] " + msg);
	}

	public static void outYell(String msg)
	{
		System.out.println(msg);
	}

	/**
	 * Reports a failed condition.
	 */
	public static void assert__2(boolean cond, String msg)
	{
		// Only prints; the caller carries on after a failed condition.
		if (!cond)
			outYell("Assertion failed: " + msg);
	}
}
