/*
 * Wraps a Java ITemplateMap so native code can call it. nativeCreate receives this, the handle it
 * returns is adopted with an added reference, and get forwards to the wrapped map; getwrap casts
 * that result to COM.
 */
package com.galmebex.tmpl;

import com.galmebex.IBuffer;
import com.galmebex.IObject;
import com.galmebex.ITemplateMap;
import com.galmebex.types.COM;

/**
 * Class for wrapping for Template Engine realization as java native module.
 */
public class TemplateMapWrap extends COM implements ITemplateMap {
	static{System.loadLibrary("jx2tmpl");}
	
	public ITemplateMap wrap;
	
	public TemplateMapWrap(ITemplateMap tmplMap){
		// Set before nativeCreate, so get can forward as soon as native code holds this object.
		wrap=tmplMap;
		COM com=(COM)nativeCreate(this);
		if (com!=null) {
			COMSet(com.COMGet());
			COMAddRef();
		}
	}
	
	public void finalize(){
		super.finalize();
	}
	
	public static native Object nativeCreate(ITemplateMap pTemplateMap);

	public IBuffer get(String templatePath, IObject pCurrentEntity,
				IObject pParentTemplate){
		return wrap.get(templatePath, pCurrentEntity, pParentTemplate);
	}
	
	public COM getwrap(String templatePath, IObject pCurrentEntity,
				IObject pParentTemplate){
		// A result that is not a COM throws ClassCastException; null passes through.
		return (COM)get(templatePath, pCurrentEntity, pParentTemplate);
	}
	
}
