package com.galmebex.appevent2;

import com.galmebex.IObject;
import com.galmebex.types.COM;
import com.galmebex.util.EnumObject;

/**
 * Enumeration that hands out typed AppEventObj wrappers in place of raw COM objects.
 */
public class AppEventObj_EnumObject extends EnumObject
{
	public void finalize() {super.finalize();}

	public IObject enumNext()
	{
		IObject obj = super.enumNext();
		// Wrap the raw COM object in an AppEventObj sharing the same native pointer
		if(obj != null && obj instanceof COM){
			AppEventObj o = new AppEventObj();
			if(o != null){
				((COM)obj).COMAddRef();
				o.COMSet(((COM)obj).COMGet());
				obj = o;
			}
		}
		return obj;
	}
}
