/*
 * Process-wide mutable settings: named indices 0 to 10, matching boolean flags and three path
 * strings, with reset restoring the defaults. Every field is static, so all callers in the JVM
 * share one copy.
 */
package com.galmebex.types;

public class Switches
{
	/**
	 * The indices run from 0 to 10 in the same order as the first eleven f_ flags; f_stateless,
	 * f_stateful and the strings have no index.
	 */
	public static final int e_genEJBStub = 0;
	public static final int e_genEJBKCPStub = 1;
	public static final int e_genEJBRef = 2;
	public static final int e_genEJBHomeImpl = 3;
	public static final int e_genEJBHomeFac = 4;
	public static final int e_genEJBKCPSkel = 5;
	public static final int e_genEJBSource = 6;
	public static final int e_genEJBClass = 7;
	public static final int e_quiet = 8;
	public static final int e_warn = 9;
	public static final int e_genEJBRMICorbaBridge = 10;

	public static boolean f_genEJBStub = true;
	public static boolean f_genEJBKCPStub = true;
	public static boolean f_genEJBRef = true;
	public static boolean f_genEJBHomeImpl = true;
	public static boolean f_genEJBHomeFac = true;
	public static boolean f_genEJBKCPSkel = true;
	public static boolean f_genEJBSource = false;
	public static boolean f_genEJBClass = true;
	public static boolean f_quiet = false;
	public static boolean f_warn = false;
	public static boolean f_genEJBRMICorbaBridge = false;
	public static boolean f_stateless = false;
	public static boolean f_stateful = false;
	public static String classPath = null;
	public static String cp = null;
	public static String dir = null;

	/**
	 * Reassigns every field to its declared initial value; keep this in step with the
	 * initializers, or a run after reset will differ from a fresh one.
	 */
	public static void reset()
	{
		f_genEJBStub = true;
		f_genEJBKCPStub = true;
		f_genEJBRef = true;
		f_genEJBHomeImpl = true;
		f_genEJBHomeFac = true;
		f_genEJBKCPSkel = true;
		f_genEJBSource = false;
		f_genEJBClass = true;
		f_quiet = false;
		f_warn = false;
		f_genEJBRMICorbaBridge = false;
		f_stateless = false;
		f_stateful = false;
		classPath = null;
		cp = null;
		dir = null;
	}
}
