/*
 * Java wrapper for a native module object. Each public accessor forwards to a native method in the
 * jx2kidl library, and the class adds name, decorations, outer scope, package and abstract-flag
 * properties to the NameSpace wrapper. Getters that return wrapped objects hand them to the
 * inherited comCleaner when one is set. Setters that take wrapped objects accept only COM
 * instances or null.
 */
package com.galmebex.ejbc;

import com.galmebex.IDecorations;
import com.galmebex.IMod;
import com.galmebex.INameSpace;
import com.galmebex.types.COM;

public class Mod extends NameSpace implements IMod {

/**
 ********************** Public Interface
 */

	static {
		// Runs once, when the class is initialized. If the library cannot be found, initialization
		// fails with UnsatisfiedLinkError and no method here is usable.
		System.loadLibrary("jx2kidl");
	}

    public void finalize() {
        super.finalize();
    }
	
	/**
	 * These natives share names with NameSpace's natives for name and package, so calls on a Mod
	 * go to these declarations.
	 */
	public native String getNamenative();

	public native int setNamenative(String arg);
	
	public native IDecorations getDecorationsnative();

	public native int setDecorationsnative(COM arg);
	
	public native INameSpace getOuterScopenative();

	public native int setOuterScopenative(COM arg);
	
	public native String getPackagenative();

	public native int setPackagenative(String arg);
	
	public native int setModuleAbstractnative(boolean value);
	
	public native boolean isModuleAbstractnative();
	
	@Override public String getName() {
		return getNamenative();
	} 

	@Override public int setName(String arg) {
		return setNamenative(arg);
	} 

	@Override public IDecorations getDecorations() {
		IDecorations result = getDecorationsnative();
		if(comCleaner != null)
			comCleaner.comClearDefer(result);
		return result;
	} 
	
	/**
	 * A non-COM implementation of IDecorations is refused with 0 before any native code runs. A
	 * null argument reaches the native setter as null.
	 */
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
	
	@Override public INameSpace getOuterScope() {
		INameSpace result = getOuterScopenative();
		if(comCleaner != null)
			comCleaner.comClearDefer(result);
		return result;
	} 
	
	@Override public int setOuterScope(INameSpace arg)
	{
		COM scomArg = null;
		if(arg != null) {
			if(!(arg instanceof COM)) 
				return 0;
			scomArg = (COM)arg;
		}
		return setOuterScopenative(scomArg);
	} 
	
	@Override public String getPackage() {
		return getPackagenative();
	} 

	@Override public int setPackage(String arg) {
		return setPackagenative(arg);
	} 
	
	/**
	 * The boolean flag goes straight to native code and has no Java-side state.
	 */
	@Override public int setModuleAbstract(boolean value) {
		return setModuleAbstractnative(value);
	} 
	
	@Override public boolean isModuleAbstract() {
		return isModuleAbstractnative();
	} 
	

}
