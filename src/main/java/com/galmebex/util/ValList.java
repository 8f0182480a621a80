package com.galmebex.util;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IValList;
import com.galmebex.types.COM;
import com.galmebex.types.GXVAL;

/**
 * The ValList class is a java wrapper around a native value list.
 */
public class ValList
	extends COM
	implements IValList, ICOMCleanerClient
{
	/**
	 * The cleaner is stored as given and is returned unchanged by getCOMCleaner.
	 */
	public ICOMCleaner comCleaner;

	/**
	 * This is loaded here as well as in Util, so ValList can call its natives even when Util has
	 * never been initialized.
	 */
	static
	{
		System.loadLibrary("jx2util");
	}

	public void finalize() 
	{
		super.finalize();
	}
	
	/**
	 * Returns the total number of elements in aThis IValList.
	 * @return int, number of elements
	 */
	public native int countnative();

	/** 
	 * Reset IValList current position.
	 * @return 0 if success
	 */
	public native int resetPositionnative();
	
	/** 
	 * Get next key in aThis IValList.
	 * @return String, the key for the next element in this enumeration.
	 */
	public native String getNextKeynative();
	
	/**
	 * Get the GXVAL object handle for given key, this method creates a copy.
	 * @param aKey String 
	 * @return GXVAL Object handle for given key
	 */
	public native GXVAL getValnative(String aKey);

	/**
	 * Get the GXVAL object handle for given key, this method will not create a copy.
	 * use caution with this method, edits may cause problems 
	 * @param aKey String 
	 * @return GXVAL Object handle for given key
	 */
	public native GXVAL getValByRefnative(String aKey);
	
	/**
	 * Set a GXVAL object with a key
	 * @param aKey String 
	 * @param aValue GXVAL 
	 * @return 0 if operation succeeded.
	 */
	public native int setValnative(String aKey, GXVAL aValue);

	/**
	 * Set a GXVAL object with a key by reference.
	 * @param aKey String 
	 * @param aValue GXVAL 
	 * @return 0 if operation succeeded.
	 */
	public native int setValByRefnative(String aKey, GXVAL aValue);

	/**
	 * Remove a GXVAL object with a key
	 * @param aKey String 
	 * @return 0 if operation succeeded.
	 */
	public native int removeValnative(String aKey);

	/**
	 * Get the int val for given key.
	 * @param aKey String 
	 * @return int The value held for key.
	 */
	public native int getValIntnative(String aKey);

	/**
	 * Set the int val for given key.
	 * @param aKey String the key.
	 * @param aValue int the value.
	 * @return int non-zero if any error occurrs
	 */
	public native int setValIntnative(String aKey, int aValue);
	
	/**
	 * Get the String val for given key.
	 * @param aKey String 
	 * @return String The value held for key.
	 */
	public native String getValStringnative(String aKey);

	/**
	 * Set the String val for given key.
	 * @param aKey String the key.
	 * @param aValue String the value.
	 * @return int non-zero if any error occurrs
	 */
	public native int setValStringnative(String aKey, String aValue);

	/**
	 * Get the BYTEARRAY val for given key.
	 * @param aKey String 
	 * @return byte[] The value held for key.
	 */
	public native byte[] getValBLOBnative(String aKey);

	/**
	 * Get the size of the BYTEARRAY val for given key.
	 * @param aKey String 
	 * @return int The size of the BYTEARRAY val held for key.
	 */
	public native int getValBLOBSizenative(String aKey);

	/**
	 * Set the BYTEARRAY val for given key.
	 * @param aKey String the key.
	 * @param aValue byte[] the value.
	 * @param aSize int the size.
	 * @return int non-zero if any error occurrs
	 */
	public native int setValBLOBnative(String aKey, byte[] aValue, int aSize);
	
	

	/////////////////////////////////////////////////////////////////////////////////
	//  wrapper of native call
	/////////////////////////////////////////////////////////////////////////////////

	/**
	 * Returns the total number of elements in aThis IValList.
	 * @return int, number of elements
	 */
	public int count()
	{
		return countnative();
	}

	/** 
	 * Reset IValList current position.
	 * @return 0 if success
	 */
	public int resetPosition()
	{
		return resetPositionnative();
	}
	
	/** 
	 * Get next key in aThis IValList.
	 * @return String, the key for the next element in this enumeration.
	 */
	public String getNextKey()
	{
		return getNextKeynative();
	}
	
	/**
	 * Get the GXVAL object handle for given key, this method creates a copy.
	 * @param aKey String 
	 * @return GXVAL Object handle for given key
	 */
	public GXVAL getVal(String aKey)
	{
		return getValnative(aKey);
	}
	
	/**
	 * Get the GXVAL object handle for given key by reference (the original), it is very dangerous
	 * use with great care.
	 * @param aKey String 
	 * @return GXVAL Object handle for given key
	 */
	public GXVAL getValByRef(String aKey)
	{
		return getValByRefnative(aKey);
	}

	/**
	 * Set a GXVAL object with a key
	 * @param aKey String 
	 * @param aValue GXVAL 
	 * @return 0 if operation succeeded.
	 */
	public int setVal(String aKey, GXVAL aValue)
	{
		return setValnative(aKey, aValue);
	}

	/**
	 * Set a GXVAL object with a key by reference
	 * @param aKey String 
	 * @param aValue GXVAL 
	 * @return 0 if operation succeeded.
	 */
	public int setValByRef(String aKey, GXVAL aValue)
	{
		return setValByRefnative(aKey, aValue);
	}

	/**
	 * Remove a GXVAL object with a key
	 * @param aKey String 
	 * @return 0 if operation succeeded.
	 */
	public int removeVal(String aKey)
	{
		return removeValnative(aKey);
	}

	/**
	 * Get the int val for given key.
	 * @param aKey String 
	 * @return int The value held for key.
	 */
	public int getValInt(String aKey)
	{
		return getValIntnative(aKey);
	}

	/**
	 * Set the int val for given key.
	 * @param aKey String the key.
	 * @param aValue int the value.
	 * @return int non-zero if any error occurrs
	 */
	public int setValInt(String aKey, int aValue)
	{
		return setValIntnative(aKey,  aValue);
	}
	
	/**
	 * Get the String val for given key.
	 * @param aKey String 
	 * @return String The value held for key.
	 */
	public String getValString(String aKey)
	{
		return getValStringnative(aKey);
	}

	/**
	 * Set the String val for given key.
	 * @param aKey String the key.
	 * @param aValue String the value.
	 * @return int non-zero if any error occurrs
	 */
	public int setValString(String aKey, String aValue)
	{
		return setValStringnative(aKey,  aValue);
	}

	/**
	 * Get the BYTEARRAY val for given key.
	 * @param aKey String 
	 * @return byte[] The value held for key.
	 */
	public byte[] getValBLOB(String aKey)
	{
		return getValBLOBnative(aKey);
	}

	/**
	 * Get the size of the BYTEARRAY val for given key.
	 * @param aKey String 
	 * @return int The size of the BYTEARRAY val held for key.
	 */
	public int getValBLOBSize(String aKey)
	{
		return getValBLOBSizenative(aKey);
	}

	/**
	 * Set the BYTEARRAY val for given key.
	 * @param aKey String the key.
	 * @param aValue byte[] the value.
	 * @param aSize int the size.
	 * @return int non-zero if any error occurrs
	 */
	public int setValBLOB(String aKey, byte[] aValue, int aSize)
	{
		return setValBLOBnative(aKey,  aValue, aSize);
	}
	
	/**
	 * This always returns 0.
	 */
	public int setCOMCleaner(ICOMCleaner aComCleaner)
	{
		comCleaner = aComCleaner;
		return 0;
	}
	public ICOMCleaner getCOMCleaner()
	{
		return comCleaner;
	}
}
