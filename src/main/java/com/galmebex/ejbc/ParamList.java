/*
 * Native-backed list of parameters with append, remove, indexed lookup and size, each forwarding
 * to a jx2kidl native method. Arguments must be COM instances or null. Elements read through
 * elementAt are passed to the cleaner when one is registered.
 */
package com.galmebex.ejbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IParamList;
import com.galmebex.IParameter;
import com.galmebex.types.COM;

public class ParamList extends COM implements IParamList,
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

	public native IParameter elementAtnative(int index);

	public native int getSizenative();

	public ICOMCleaner comCleaner;

	@Override public int append(IParameter arg)
	{
		COM scomArg = null;
		if(arg != null) {
			if(!(arg instanceof COM)) 
				return 0;
			scomArg = (COM)arg;
		}
		return appendnative(scomArg);
	} 
	
	/**
	 * Returns false, not 0, when the argument is not a COM instance, because the result type is
	 * boolean.
	 */
	@Override public boolean remove(IParameter arg)
	{
		COM scomArg = null;
		if(arg != null) {
			if(!(arg instanceof COM)) 
				return false;
			scomArg = (COM)arg;
		}
		return removenative(scomArg);
	} 
	
	/**
	 * Java makes no range check on index; the value is passed to the native method as given.
	 */
	@Override public IParameter elementAt(int index){ 
			IParameter result = elementAtnative(index);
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
