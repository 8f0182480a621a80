/*
 * Implements ITemplateData by calling native methods in jx2tmpl for each tag name. isEmpty and
 * moveNext pass straight through. getValue hands the returned buffer to the cleaner's
 * comClearDefer when one is installed, and setHint accepts only a COM value list or null.
 */
package com.galmebex.tmpl;

import com.galmebex.IBuffer;
import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.ITemplateData;
import com.galmebex.IValList;
import com.galmebex.types.COM;

/**
 * Java Realisation of ITemplateData interface for use as JNI
 */
public class TemplateData extends COM
			implements ITemplateData, ICOMCleanerClient {
	static{System.loadLibrary("jx2tmpl");}

    public ICOMCleaner comCleaner;

    public TemplateData(){
		super();
	}

	public void finalize(){
		super.finalize();
	}
	
	public native boolean isEmptynative(String TagName);
	public native int moveNextnative(String TagName);
	public native IBuffer getValuenative(String TagName);
	public native int setHintnative(String TagName, int Hint1, int Hint2, COM pValList);

    public int setCOMCleaner(ICOMCleaner cleaner) {
        comCleaner = cleaner;
        return 0;
    }

    public ICOMCleaner getCOMCleaner() {
        return comCleaner;
    }

    public boolean isEmpty(String TagName){	return isEmptynative(TagName); }

	public int moveNext(String TagName){ return moveNextnative(TagName); }
	
	public IBuffer getValue(String TagName){
		IBuffer ret = getValuenative(TagName);
        // With no cleaner installed, the buffer is returned with no deferred clearing.
        if (comCleaner != null) comCleaner.comClearDefer(ret);

        return ret;
	}
	
	public int setHint(String TagName, int Hint1, int Hint2, IValList pValList){
		COM pCom=null;
		
		if (pValList!=null) {
			// A non-COM list returns 0 and setHintnative is not called; null reaches native code
			// as null.
			if (!(pValList instanceof COM)) return 0;
			pCom=(COM)pValList;
		}
		
		return setHintnative(TagName, Hint1, Hint2, pCom);
	}
}
