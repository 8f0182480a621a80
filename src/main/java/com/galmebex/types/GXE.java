package com.galmebex.types;

/**
 * Result codes; 0 means success, so each of these is non-zero.
 */
public final class GXE
{
	/**
	 * Each code is negative and distinct, so none is taken for success, 0.
	 */
	public static final int FAIL = -1;
	public static final int ERROR = -2;
	public static final int INVALID_ARG = -3;
	public static final int SERIALIZATION_FAILED = -4;
	public static final int UNSERIALIZATION_FAILED = -5;
}
