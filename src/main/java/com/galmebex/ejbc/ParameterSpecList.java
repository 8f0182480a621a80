/*
 * Wrapper for a native list of parameter specifications tied to a method specification. It exposes
 * the contents as an IParamSpecList, adds specifications, and reads or sets the owning method, all
 * through jx2kidl natives. Object results are passed to comCleaner when one is set.
 */
package com.galmebex.ejbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IMethodSpec;
import com.galmebex.IParamSpecList;
import com.galmebex.IParameterSpec;
import com.galmebex.IParameterSpecList;
import com.galmebex.types.COM;

public class ParameterSpecList extends COM implements IParameterSpecList,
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
	
	public native IParamSpecList getParameterListnative();

	public native IParameterSpecList addnative(COM arg);

	public native IMethodSpec getMethodnative();

	public native int setMethodnative(COM arg);

	public ICOMCleaner comCleaner;

	@Override public IParamSpecList getParameterList(){ 
			IParamSpecList result = getParameterListnative();
		if(comCleaner != null)
			comCleaner.comClearDefer(result);
		return result;
	} 
	
	/**
	 * Unlike the other add methods, this returns the IParameterSpecList from the native call
	 * instead of an int. It returns null, not 0, for a non-COM argument. The native result goes to
	 * the cleaner before it is returned.
	 */
	@Override public IParameterSpecList add(IParameterSpec arg)
	{
		IParameterSpecList result;
		COM scomArg = null;
		if(arg != null) {
			if(!(arg instanceof COM)) 
				return null;
			scomArg = (COM)arg;
		}
		result = addnative(scomArg);
		if(comCleaner != null)
			comCleaner.comClearDefer(result);
		return result;
	} 
	
	@Override public IMethodSpec getMethod(){ 
			IMethodSpec result = getMethodnative();
		if(comCleaner != null)
			comCleaner.comClearDefer(result);
		return result;
	} 

	@Override public int setMethod(IMethodSpec arg)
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
	 * Always returns 0. The stored cleaner applies to every later getter call.
	 */
	public int setCOMCleaner(ICOMCleaner aClient){
		comCleaner = aClient;
		return 0;
	}
	
	public ICOMCleaner getCOMCleaner(){
		return comCleaner;
	} 
	

}
