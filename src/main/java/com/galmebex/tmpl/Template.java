/*
 * Exposes a native template engine object from jx2tmpl through ITemplate. Methods that take
 * interface arguments accept only COM implementations or null, convert them to COM and call the
 * matching native method; a non-COM argument makes generate return null and load return 0 without
 * reaching native code. The object results of generate and getTemplateTag go to the installed
 * cleaner's comClearDefer when one is set, and string and int results pass through unchanged.
 */
package com.galmebex.tmpl;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.INLSEnvironment;
import com.galmebex.IOrder;
import com.galmebex.IStream;
import com.galmebex.ITemplate;
import com.galmebex.ITemplateData;
import com.galmebex.ITemplateMap;
import com.galmebex.ITemplateTag;
import com.galmebex.types.COM;

/**
 * Java realization of ITemplate wrapping native methods through JNI.
 */
public class Template extends COM
			implements ITemplate, ICOMCleanerClient {
	static{System.loadLibrary("jx2tmpl");}
	
	/**
	 * Null until setCOMCleaner is called, and while it is null, returned objects are passed to no
	 * cleaner.
	 */
	public ICOMCleaner comCleaner;
	
	public Template(){
		super();
	}
	
	public void finalize(){
		super.finalize();
	}

	public native IOrder generatenative(int Flags, COM pStream,
				COM pMap, COM pData);
	public native int loadnative(String fileName, String section,
				COM pEnvironment);
	public native int loadFromBuffernative(int type, byte buf[], int buflen);
	public native int setTagPrefixnative(String prefix);
	public native String getTagPrefixnative();
	public native String getTemplateSourcenative(int index);
	public native int getTemplateSourceLengthnative(int index);
	public native ITemplateTag getTemplateTagnative(int index);
	public native int getTemplateTagCountnative();

    public int setCOMCleaner(ICOMCleaner cleaner) {
        comCleaner = cleaner;
        return 0;
    }

    public ICOMCleaner getCOMCleaner() {
        return comCleaner;
    }

    public IOrder generate(int flags, IStream pOut,
				ITemplateMap pTmplMap, ITemplateData pData){
		COM pOutCom=null;
		COM pTmplMapCom=null;
		COM pDataCom=null;
		
		// Each argument is checked on its own. For example, a COM stream with a non-COM map still
		// yields null, and null arguments reach the native call as nulls.
		if (pOut != null) {
			if (!(pOut instanceof COM)) return null;
			else pOutCom=(COM)pOut;
		}
		if (pTmplMap != null) {
			if (!(pTmplMap instanceof COM)) return null;
			else pTmplMapCom=(COM)pTmplMap;
		}
		if (pData != null) {
			if (!(pData instanceof COM)) return null;
			else pDataCom=(COM)pData;
		}

        IOrder ret = generatenative(flags, pOutCom, pTmplMapCom, pDataCom);
        // Only object results are handed to the cleaner; the string and int getters below return
        // native values directly.
        if (comCleaner != null) comCleaner.comClearDefer(ret);

		return ret;
	}

	public int load(String fileName, String section, INLSEnvironment pNLSEnv){
		COM pNLSEnvCom=null;
		
		if (pNLSEnv != null) {
			if (!(pNLSEnv instanceof COM)) return 0;
			else pNLSEnvCom=(COM)pNLSEnv;
		}
		
		return loadnative(fileName, section, pNLSEnvCom);
	}

	public int loadFromBuffer(int type, byte buf[], int buflen){
		return loadFromBuffernative(type, buf, buflen);
	}

	public int setTagPrefix(String prefix){
		return setTagPrefixnative(prefix);
	}
	public String getTagPrefix(){
		return getTagPrefixnative();
	}
	public String getTemplateSource(int index){
		return getTemplateSourcenative(index);
	}
	public int getTemplateSourceLength(int index){
		return getTemplateSourceLengthnative(index);
	}
	/**
	 * Every call hands its returned tag to the cleaner, so asking twice for the same index hands
	 * over each result.
	 */
	public ITemplateTag getTemplateTag(int index){
        ITemplateTag ret = getTemplateTagnative(index);
        if (comCleaner != null) comCleaner.comClearDefer(ret);

		return ret;
	}
	public int getTemplateTagCount(){return getTemplateTagCountnative();}

}
