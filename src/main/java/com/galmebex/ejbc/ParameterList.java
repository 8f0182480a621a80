/*
 * Native parameter list bound to a method. It links to its IMethod, exposes the underlying
 * IParamList and adds parameters, each through a jx2kidl native. Object results go to comCleaner
 * when one is set, and object arguments must be COM instances or null.
 */
package com.galmebex.ejbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IMethod;
import com.galmebex.IParamList;
import com.galmebex.IParameter;
import com.galmebex.IParameterList;
import com.galmebex.types.COM;

public class ParameterList extends COM implements IParameterList,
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
	
	public native IMethod getMethodnative();

	public native IParamList getParamListnative();

	public native int setMethodnative(COM arg);

	public native int addnative(COM arg);

	public ICOMCleaner comCleaner;

	@Override public IMethod getMethod(){ 
			IMethod result = getMethodnative();
		if(comCleaner != null)
			comCleaner.comClearDefer(result);
		return result;
	} 

	/**
	 * Returns the plain list view. Elements read from that list go through its own comCleaner
	 * field, which this getter does not set.
	 */
	@Override public IParamList getParamList(){ 
			IParamList result = getParamListnative();
		if(comCleaner != null)
			comCleaner.comClearDefer(result);
		return result;
	} 

	@Override public int setMethod(IMethod arg)
	{
		COM scomArg = null;
		if(arg != null) {
			if(!(arg instanceof COM)) 
				return 0;
			scomArg = (COM)arg;
		}
		return setMethodnative(scomArg);
	} 
	
	/**
	 * Returns 0 for a non-COM parameter without calling addnative.
	 */
	@Override public int add(IParameter arg)
	{
		COM scomArg = null;
		if(arg != null) {
			if(!(arg instanceof COM)) 
				return 0;
			scomArg = (COM)arg;
		}
		return addnative(scomArg);
	} 
	

	public int setCOMCleaner(ICOMCleaner aClient){
		comCleaner = aClient;
		return 0;
	}
	
	public ICOMCleaner getCOMCleaner(){
		return comCleaner;
	} 
	

}
