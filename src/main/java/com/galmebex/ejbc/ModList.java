/*
 * List of module objects held in native code, exposed through append, remove, indexed access and
 * size. Each operation forwards to a jx2kidl native. append and remove accept only COM-backed IMod
 * values or null, and elementAt passes each returned element to the registered cleaner.
 */
package com.galmebex.ejbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IMod;
import com.galmebex.IModList;
import com.galmebex.types.COM;

public class ModList extends COM implements IModList,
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

	public native IMod elementAtnative(int index);

	public native int getSizenative();

	/**
	 * Optional cleaner. While it is null, returned elements are not passed to comClearDefer.
	 */
	public ICOMCleaner comCleaner;

	@Override public int append(IMod arg)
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
	 * Refuses a non-COM argument with false, mirroring append's 0.
	 */
	@Override public boolean remove(IMod arg)
	{
		COM scomArg = null;
		if(arg != null) {
			if(!(arg instanceof COM)) 
				return false;
			scomArg = (COM)arg;
		}
		return removenative(scomArg);
	} 
	
	@Override public IMod elementAt(int index){ 
			IMod result = elementAtnative(index);
		if(comCleaner != null)
			comCleaner.comClearDefer(result);
		return result;
	} 

	@Override public int getSize() {
		return getSizenative();
	} 


	/**
	 * Always returns 0. It replaces any earlier cleaner, and passing null stops registration for
	 * later calls.
	 */
	public int setCOMCleaner(ICOMCleaner aClient){
		comCleaner = aClient;
		return 0;
	}
	
	public ICOMCleaner getCOMCleaner(){
		return comCleaner;
	} 
	

}
