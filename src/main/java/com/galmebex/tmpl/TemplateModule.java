/*
 * Registers itself as the template module in the context during init and creates templates through
 * native code in jx2tmpl, either from a file and section, from a typed byte buffer, or empty with
 * flags. Each created template is handed to the installed cleaner's comClearDefer before it is
 * returned.
 */
package com.galmebex.tmpl;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IModuleTemplate;
import com.galmebex.IObject;
import com.galmebex.ITemplate;
import com.galmebex.bind.BinderBase;
import com.galmebex.util.Util;

/**
 * Java implementation of module template
 */
public class TemplateModule extends BinderBase
					implements IModuleTemplate, ICOMCleanerClient {
	static{System.loadLibrary("jx2tmpl");}
	
	public ICOMCleaner comCleaner;
	
	public TemplateModule(){
		super();
	}
	
	public void finalize(){
		super.finalize();
	}

	public native ITemplate loadnative(String fileName, String section);
	public native ITemplate loadFromBuffernative(int type, byte buf[], int buflen);
	public native ITemplate createTemplatenative(int flags);

    public int setCOMCleaner(ICOMCleaner cleaner) {
        comCleaner = cleaner;
        return 0;
    }

    public ICOMCleaner getCOMCleaner() {
        return comCleaner;
    }

    public ITemplate load(String fileName, String section){
        // No argument checks happen in Java, so null names reach the native loader as given.
        ITemplate ret = loadnative(fileName, section);
        if (comCleaner != null) comCleaner.comClearDefer(ret);

		return ret;
	}

	public ITemplate loadFromBuffer(int type, byte buf[], int buflen){
        ITemplate ret = loadFromBuffernative(type, buf, buflen);
        if (comCleaner != null) comCleaner.comClearDefer(ret);

		return ret;
	}
	
	public ITemplate createTemplate(int flags){
        ITemplate ret = createTemplatenative(flags);
        if (comCleaner != null) comCleaner.comClearDefer(ret);

		return ret;
	}

	public synchronized int init(IObject ctx){
		// The super result is returned, and the dictionary entry is written regardless of it.
		int ret=super.init(ctx);
		
		Util.dictionaryPut(ctx, "com.galmebex.IModuleTemplate", this);
		
		return ret;
	}
}
