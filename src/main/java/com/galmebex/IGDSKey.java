/*
 * A key in a tree of keys that holds named values. Values are read, written, listed and deleted by
 * name. Subkeys are created with a type and options, opened, listed and deleted, and the key
 * itself carries options.
 */
package com.galmebex;

import com.galmebex.types.enumSubKeysIGDSKey;
import com.galmebex.types.enumValuesIGDSKey;
import com.galmebex.types.getValueIGDSKey;

/**
 * Abstract interface
 */
public interface IGDSKey extends IObject
{
	public abstract getValueIGDSKey getValue(String valName);
	/**
	 * Passes the value as a byte array, with its length in valSize and its type as an int.
	 */
	public abstract int setValue(String valName, int valType, byte[] valBuff, int valSize);
	public abstract enumSubKeysIGDSKey enumSubKeys(int idx);
	/**
	 * Lists values by int index, as enumSubKeys does for subkeys, each returning its own result
	 * type.
	 */
	public abstract enumValuesIGDSKey enumValues(int idx);
	public abstract IGDSKey createSubKey(String subKeyName, String subKeyType, int createOpts);
	public abstract IGDSKey getSubKey(String subKeyName);
	public abstract int deleteKey(String subKeyName);
	public abstract int deleteValue(String valName);
	public abstract int getOptions();
	public abstract int setOptions(int options);
}
