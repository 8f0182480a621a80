/*
 * Exposes a Java ITemplateData to native code. The constructor passes this to nativeCreate and
 * adopts the returned native handle, and each interface method delegates to the wrapped object;
 * getValuewrap returns the same value cast to COM.
 */
package com.galmebex.tmpl;

import com.galmebex.IBuffer;
import com.galmebex.ITemplateData;
import com.galmebex.IValList;
import com.galmebex.types.COM;

/**
 * Java Realization of ITemplateData Interface for use
 * as JNI
 */
public class TemplateDataWrap extends COM
			implements ITemplateData {
	static{System.loadLibrary("jx2tmpl");}
	
	public ITemplateData wrap;
	
	public TemplateDataWrap(ITemplateData data){
		// Assigned before this is handed to nativeCreate, so the wrapped object is already present
		// once native code holds the reference.
		wrap = data;
		COM com=(COM)nativeCreate(this);
		// If nativeCreate returns null, no handle is adopted and no reference is added.
		if (com!=null) {
			COMSet(com.COMGet());
			COMAddRef();
		}
	}

	public void finalize(){
		super.finalize();
	}
	
	public static native Object nativeCreate(ITemplateData pTemplateData);

	public boolean isEmpty(String TagName){
		return wrap.isEmpty(TagName);
	}

	public int moveNext(String TagName){
		return wrap.moveNext(TagName);
	}
	
	public IBuffer getValue(String TagName){
		return wrap.getValue(TagName);
	}
	
	public COM getValuewrap(String TagName){
		// Throws ClassCastException when the wrapped object returns a value that is not a COM;
		// null passes through.
		return (COM)getValue(TagName);
	}
	
	public int setHint(String TagName, int Hint1, int Hint2, IValList pValList){
		return wrap.setHint(TagName, Hint1, Hint2, pValList);
	}
}
