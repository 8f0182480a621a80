/*
 * Native parameter specification that links an identifier, decorations, an owning method
 * specification, a list of parameter specifications and a concrete parameter. Each property has a
 * getter and a setter that forward to jx2kidl natives. Getters for object properties pass their
 * results to comCleaner when one is set. Setters cast their argument to COM and return 0 without a
 * native call if it is any other implementation. The identifier is a plain String and passes
 * straight through.
 */
package com.galmebex.ejbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IDecorations;
import com.galmebex.IMethodSpec;
import com.galmebex.IParameter;
import com.galmebex.IParameterSpec;
import com.galmebex.IParameterSpecList;
import com.galmebex.types.COM;

public class ParameterSpec extends COM implements IParameterSpec,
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
	
	public native IParameterSpecList getParametersnative();

	public native int setParametersnative(COM arg);

	public native IDecorations getDecorationsnative();

	public native int setDecorationsnative(COM arg);

	public native IMethodSpec getMethodnative();

	public native int setMethodnative(COM arg);

	public native String getIdentifiernative();

	public native int setIdentifiernative(String arg);

	public native IParameter getParameternative();

	public native int setParameternative(COM arg);

	/**
	 * Public cleaner reference. When it is null, object getters return their results without
	 * calling comClearDefer.
	 */
	public ICOMCleaner comCleaner;

	@Override public IParameterSpecList getParameters(){ 
			IParameterSpecList result = getParametersnative();
		if(comCleaner != null)
			comCleaner.comClearDefer(result);
		return result;
	} 
	
	/**
	 * A null argument is forwarded to the native setter rather than refused; only a non-COM list
	 * yields 0 here.
	 */
	@Override public int setParameters(IParameterSpecList arg)
	{
		COM scomArg = null;
		if(arg != null) {
			if(!(arg instanceof COM)) 
				return 0;
			scomArg = (COM)arg;
		}
		return setParametersnative(scomArg);
	} 
	
	@Override public IDecorations getDecorations() {
		IDecorations result = getDecorationsnative();
		if(comCleaner != null)
			comCleaner.comClearDefer(result);
		return result;
	} 
	
	@Override public int setDecorations(IDecorations arg)
	{
		COM scomArg = null;
		if(arg != null) {
			if(!(arg instanceof COM)) 
				return 0;
			scomArg = (COM)arg;
		}
		return setDecorationsnative(scomArg);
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
	
	@Override public String getIdentifier() {
		return getIdentifiernative();
	} 

	/**
	 * No COM check applies to String arguments.
	 */
	@Override public int setIdentifier(String arg) {
		return setIdentifiernative(arg);
	} 

	@Override public IParameter getParameter(){ 
			IParameter result = getParameternative();
		if(comCleaner != null)
			comCleaner.comClearDefer(result);
		return result;
	} 

	/**
	 * Uses the same COM check as the other setters. For example, setParameter(p), where p is a
	 * plain Java IParameter, returns 0 and setParameternative is never called.
	 */
	@Override public int setParameter(IParameter arg)
	{
		COM scomArg = null;
		if(arg != null) {
			if(!(arg instanceof COM)) 
				return 0;
			scomArg = (COM)arg;
		}
		return setParameternative(scomArg);
	} 
	

	/**
	 * Always returns 0.
	 */
	public int setCOMCleaner(ICOMCleaner aClient){
		comCleaner = aClient;
		return 0;
	}
	
	public ICOMCleaner getCOMCleaner(){
		return comCleaner;
	} 
	

}
