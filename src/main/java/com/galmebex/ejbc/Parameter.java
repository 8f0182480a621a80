/*
 * Parameter symbol wrapper that adds a link to its owning parameter list, read and written through
 * jx2kidl natives. The getter passes the list to the inherited comCleaner when one is set. The
 * setter accepts only a COM-backed list or null.
 */
package com.galmebex.ejbc;

import com.galmebex.IParameter;
import com.galmebex.IParameterList;
import com.galmebex.types.COM;

public class Parameter extends Symbol implements IParameter 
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
	
	public native IParameterList getParameterListnative();

	public native int setParameterListnative(COM arg);
	
	@Override public IParameterList getParameterList() {
		IParameterList result = getParameterListnative();
		if(comCleaner != null)
			comCleaner.comClearDefer(result);
		return result;
	} 
	
	@Override public int setParameterList(IParameterList arg)
	{
		COM scomArg = null;
		if(arg != null) {
			if(!(arg instanceof COM)) 
				return 0;
			scomArg = (COM)arg;
		}
		return setParameterListnative(scomArg);
	} 
	

}
