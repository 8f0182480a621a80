/*
 * Holds the control settings for one method: isolation level, transaction attribute, run-as mode,
 * index and pass-by-value, each with a setter and a getter. The run-as identity is written as a
 * String and can be read back as a String or as an IPrincipal. The named int, String and binary
 * value methods have the same signatures as those on IEBACL and IEBMetaDeployment.
 */
package com.galmebex;

public interface IEBMetaControl extends IObject
{
	public int getIsolationLevel();
	public int setIsolationLevel(int level);
	public int getTransactionAttribute();
	public int setTransactionAttribute(int attribute);
	public int getRunAsMode();
	public int setRunAsMode(int mode);
	public int getIndex();
	public int setIndex(int index);
	public boolean getPassByValue();
	public int setPassByValue(boolean passByValue);
	public int setRunAsIdentity(String identity);
	public String getRunAsIdentity();
	public IPrincipal getRunAsPrincipal();
	public String getMethodName();
	public int getNamedVal(String name);
	public int setNamedVal(String name, int value);
	public String getNamedStringVal(String name);
	public int setNamedStringVal(String name, String value);
	public byte []getNamedBinaryVal(String name);
	public int setNamedBinaryVal(String name, byte []value, int size);
	public int getNamedBinaryValSize(String name);
}
