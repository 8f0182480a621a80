package com.galmebex.util;

import com.galmebex.IObject;
import com.galmebex.types.COM;

/**
 * Enumeration class
 */
public class ValList_EnumObject
	extends EnumObject
{
	public void finalize() 
	{
		super.finalize();
	}
	
	/** 
	 * Get next element in aThis IEnumObject, wrapped as a ValList when it is a COM object.
	 * @return IObject, the next element in this enumeration.
	 */
	public IObject enumNext()
	{
		IObject retVal = super.enumNext();
		// Every COM element is rewrapped as a ValList that shares the same native handle, with its
		// own reference taken first.
		if (retVal != null && retVal instanceof COM)
		{
			ValList v = new ValList();
			if (v != null)
			{
				((COM ) retVal).COMAddRef();
				v.COMSet(((COM ) retVal).COMGet());
				retVal = v;
			} 
		}
		return retVal;
	}

	
}
