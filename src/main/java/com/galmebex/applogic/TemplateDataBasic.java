/*
 * Template data backed by a native object made from a template file. Rows and nested groups are
 * appended through native calls, and values are read back as strings.
 */
package com.galmebex.applogic;

import com.galmebex.IBuffer;
import com.galmebex.types.COM;
import com.galmebex.util.GX;
import com.galmebex.util.Util;

public class TemplateDataBasic extends com.galmebex.tmpl.TemplateData
{
	static {System.loadLibrary("jx2applogic");}

	/**
	 * Adopts the native object's pointer and adds a reference. If nativeCreate returns null, the
	 * object is left without one.
	 */
	public TemplateDataBasic(String tmplfile)
	{
        COM com = (COM)nativeCreate(tmplfile);
        if(com != null){
            COMSet(com.COMGet());
            COMAddRef();
        }
	}
	public void finalize(){
super.finalize();}

	public static native Object nativeCreate(String tmplfile);

	public native int rowAppendnative(String row);
	public  int rowAppend(String row){return rowAppendnative(row);}

	public native int groupAppendnative(COM groupData);
	public  int groupAppend(TemplateDataBasic groupData)
	{
		COM com1 = null;
		if(groupData != null){
			// Subclasses are wrapped so the native side sees a plain template data object
			if(!groupData.getClass().getName().equals("com.galmebex.applogic.TemplateDataBasic"))
				com1 = new com.galmebex.tmpl.TemplateDataWrap(groupData);
			else
				com1 = groupData;
		}
		return groupAppendnative(com1);
	}

	/**
	 * Reads through the parent's getValue, not this class's override, so the two methods don't
	 * call each other in a loop.
	 */
	public String getValueString(String name)
	{
		IBuffer buf = super.getValue(name);
		if(buf != null)
			return Util.toString(buf);
		else
			return null;
	}
	public IBuffer getValue(String name)
	{
		String val = getValueString(name);
		if(val != null)
			return GX.CreateBufferFromString(val);
		else
			return null;
	}
}
