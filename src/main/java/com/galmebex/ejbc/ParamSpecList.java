/*
 * Native-backed list of parameter specifications, parallel to ParamList but holding IParameterSpec
 * values. append, remove, elementAt and getSize forward to jx2kidl natives. append and remove
 * reject non-COM arguments before native code runs, and elementAt passes each returned element to
 * comCleaner when one is set.
 */
package com.galmebex.ejbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IParamSpecList;
import com.galmebex.IParameterSpec;
import com.galmebex.types.COM;

public class ParamSpecList extends COM implements IParamSpecList,
	ICOMCleanerClient 
{

/**
 ********************** Public Interface
 */

	static {
		System.loadLibrary("jx2kidl");
	}

    public void finalize() {
        super.finalize();
    }
	
	public native int appendnative(COM arg);

	public native boolean removenative(COM arg);

	public native IParameterSpec elementAtnative(int index);

	public native int getSizenative();

	/**
	 * Null until setCOMCleaner is called. While it is null, elementAt hands out results without
	 * calling comClearDefer.
	 */
	public ICOMCleaner comCleaner;

	@Override public int append(IParameterSpec arg)
	{
		COM scomArg = null;
		if(arg != null) {
			if(!(arg instanceof COM)) 
				return 0;
			scomArg = (COM)arg;
		}
		return appendnative(scomArg);
	} 
	
	@Override public boolean remove(IParameterSpec arg)
	{
		COM scomArg = null;
		if(arg != null) {
			if(!(arg instanceof COM)) 
				return false;
			scomArg = (COM)arg;
		}
		return removenative(scomArg);
	} 
	
	@Override public IParameterSpec elementAt(int index){ 
			IParameterSpec result = elementAtnative(index);
		if(comCleaner != null)
			comCleaner.comClearDefer(result);
		return result;
	} 

	@Override public int getSize() {
		return getSizenative();
	} 


	/**
	 * Always returns 0. A later call replaces the cleaner for following lookups.
	 */
	public int setCOMCleaner(ICOMCleaner aClient){
		comCleaner = aClient;
		return 0;
	}
	
	public ICOMCleaner getCOMCleaner(){
		return comCleaner;
	} 
	

}
