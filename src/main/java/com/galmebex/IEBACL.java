/*
 * Declares an access entry with one method name, a list of allowed identities held by int index,
 * and isAuthorized, which checks an IPrincipal and returns an int. Extra named values are stored
 * by name as ints, Strings or binary arrays, and a binary value is set together with its size.
 */
package com.galmebex;

public interface IEBACL extends IObject
{
	public int getIndex();
	public int setIndex(int index);
	public int setAllowedIdentity(int index, String identity);
	public int clearAllowedIdentities();
	public String getAllowedIdentity(int index);
	public String getMethodName();
	/**
	 * isAuthorized returns an int rather than a boolean, so its result is a code to compare, not a
	 * yes or no.
	 */
	public int isAuthorized(IPrincipal principal);
	public int delete();
	public int getNamedVal(String name);
	public int setNamedVal(String name, int value);
	public String getNamedStringVal(String name);
	public int setNamedStringVal(String name, String value);
	public byte []getNamedBinaryVal(String name);
	public int setNamedBinaryVal(String name, byte []value, int size);
	public int getNamedBinaryValSize(String name);
}
