/*
 * Template map backed by a native object, with string helpers layered over the buffer-based get
 * and put. Values round-trip through strings: get reads the parent's buffer, turns it into a
 * string and builds a fresh buffer.
 */
package com.galmebex.applogic;

import com.galmebex.IBuffer;
import com.galmebex.IObject;
import com.galmebex.types.COM;
import com.galmebex.types.GXE;
import com.galmebex.util.GX;
import com.galmebex.util.Util;

public class TemplateMapBasic extends com.galmebex.tmpl.TemplateMap
{
	static {System.loadLibrary("jx2applogic");}

	public TemplateMapBasic()
	{
        COM com = (COM)nativeCreate();
        if(com != null){
            COMSet(com.COMGet());
            COMAddRef();
        }
	}
	public void finalize(){
super.finalize();}

	public native static Object nativeCreate();


    /**
     * Calls super.get so that it does not recurse into the override below.
     */
    public String getString(String name,IObject bc,IObject context)
    {
        IBuffer buf = super.get(name,bc,context);
        if(buf != null)
            return Util.toString(buf);
        else return null;
    }
    public int putString(String name,String value)
    {
        IBuffer buf = null;
        if(value != null)
            buf = GX.CreateBufferFromString(value);
        return put(name,buf);
    }

	public IBuffer get(String name,IObject bc,IObject context)
	{
		String val = getString(name,bc,context);
		if(val != null)
			return GX.CreateBufferFromString(val);
		else
			return null;
	}

	public native int putnative(String name,COM value);
	/**
	 * Unlike the other wrappers, a non-COM buffer returns GXE.FAIL. Null reaches native code as
	 * null, which is what putString sends for a null value.
	 */
	public  int put(String name,IBuffer value)
	{
		COM com1 = null;
		if(value != null){
			if(!(value instanceof COM))return GXE.FAIL;
			com1 = (COM) value;
		}
		return putnative(name,com1);
	}
}
