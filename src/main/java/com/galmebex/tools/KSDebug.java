package com.galmebex.tools;

/**
* This class provides the methods which are disabled when the debug flag is
* false.
*/

public final class KSDebug {
	// Set the debug flag to false so lines can be pulled out...
	public final static boolean debug = true;

	public final static void print(boolean b) {
		if (debug)
			System.err.print(b);
	}
	public final static void print(char c) {
		if (debug)
			System.err.print(c);
	}
	public final static void print(char[] s) {
		if (debug)
			System.err.print(s);
	}
	public final static void print(double d) {
		if (debug)
			System.err.print(d);
	}
	public final static void print(float f) {
		if (debug)
			System.err.print(f);
	}
	public final static void print(int i) {
		if (debug)
			System.err.print(i);
	}
	public final static void print(long l) {
		if (debug)
			System.err.print(l);
	}
	public final static void print(Object obj) {
		if (debug)
			System.err.print(obj);
	}
	public final static void print(String s) {
		if (debug)
			System.err.print(s);
	}
	public final static void println(boolean b) {
		if (debug)
			System.err.println(b);
	}
	public final static void println(char c) {
		if (debug)
			System.err.println(c);
	}
	public final static void println(char[] s) {
		if (debug)
			System.err.println(s);
	}
	public final static void println(double d) {
		if (debug)
			System.err.println(d);
	}
	public final static void println(float f) {
		if (debug)
			System.err.println(f);
	}
	public final static void println(int i) {
		if (debug)
			System.err.println(i);
	}
	public final static void println(long l) {
		if (debug)
			System.err.println(l);
	}
	public final static void println(Object obj) {
		if (debug)
			System.err.println(obj);
	}
	public final static void println(String s) {
		if (debug)
			System.err.println(s);
	}

	/*
	* This method is an alternative to the assert mechanism.
	* If the condition is false, then cause an exception.
	* Note that this assert, unlike the others is NOT conditionalized.
	* The developer should suppress via debug...
	*/
	public final static void assert_(boolean b, String msg)
	{
		// Throws whatever the debug flag says; only ensure honours the flag.
		if ( b == false )
			throw new RuntimeException(msg);
	}

	/*
	* This method is Ensure, the others are just conditionalized asserts.
	* Prints the message and the current stack when the condition is false.
	*/
	public final static void ensure(boolean b, String msg)
	{
		// Only reports and dumps the stack; execution continues after a failed ensure.
		if ( debug && (b == false) )
		{
			System.err.println("Ensure : " + msg);
			Thread.dumpStack();
		}
	}	

}
