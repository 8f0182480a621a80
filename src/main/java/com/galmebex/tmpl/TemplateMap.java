/*
 * Calls the native template map lookup in jx2tmpl for a template path. get converts both entity
 * arguments to COM, returns null without a native call if either is a non-COM object, and passes
 * nulls through. The returned buffer goes to the installed cleaner's comClearDefer.
 */
package com.galmebex.tmpl;

import com.galmebex.IBuffer;
import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IObject;
import com.galmebex.ITemplateMap;
import com.galmebex.types.COM;

/**
 * Java realization of ITemplateMap through JNI.
 */
public class TemplateMap extends COM
			implements ITemplateMap, ICOMCleanerClient {
	static{System.loadLibrary("jx2tmpl");}
	
	public ICOMCleaner comCleaner;
	
	public TemplateMap(){
		super();
	}
	
	public void finalize(){
		super.finalize();
	}
	
	public native IBuffer getnative(String templatePath,
				COM pCurrentEntity, COM pParentTemplate);

    public int setCOMCleaner(ICOMCleaner cleaner) {
        comCleaner = cleaner;
        return 0;
    }

    public ICOMCleaner getCOMCleaner() {
        return comCleaner;
    }

    public IBuffer get(String templatePath, IObject pCurrentEntity,
				IObject pParentTemplate){
		COM pCurrentEntityCom=null;
		COM pParentTemplateCom=null;
		
		// Example: get("a", null, nonComObject) returns null even though the null current entity
		// on its own would be accepted.
		if (pCurrentEntity != null) {
			if (!(pCurrentEntity instanceof COM)) return null;
			pCurrentEntityCom=(COM)pCurrentEntity;
		}
		if (pParentTemplate != null) {
			if (!(pParentTemplate instanceof COM)) return null;
			pParentTemplateCom=(COM)pParentTemplate;
		}
		
		IBuffer ret = getnative(templatePath, pCurrentEntityCom, pParentTemplateCom);
        if (comCleaner != null) comCleaner.comClearDefer(ret);

		return ret;
	}
}
