/*
 * Base wrapper for a native scope object. It gives access to the scope's name, document text and
 * package, and to the lists of classes, interfaces, type declarations, imports, imported units and
 * variables it holds. Every call forwards to a native method in jx2kidl. List and scope getters
 * pass their result to comCleaner when one is set. The object-taking add methods require
 * COM-backed values and reject other implementations with 0 without touching the native object.
 * Mod extends this class and reuses comCleaner and the same COM checks.
 */
package com.galmebex.ejbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IClass;
import com.galmebex.IClassList;
import com.galmebex.IIDLInterface;
import com.galmebex.IIDLInterfaceList;
import com.galmebex.INameSpace;
import com.galmebex.IStringList;
import com.galmebex.ISymbol;
import com.galmebex.ISymbolList;
import com.galmebex.ITranslationUnit;
import com.galmebex.ITypeDecl;
import com.galmebex.ITypeDeclList;
import com.galmebex.IUnitList;
import com.galmebex.types.COM;

public class NameSpace extends COM implements INameSpace,
	ICOMCleanerClient 
{

/**
 ********************** Public Interface
 */

	static {
		// Every wrapper class loads this library in its static block. The JVM ignores repeated
		// loads of the same library name, so the order in which classes are initialized does not
		// matter.
		System.loadLibrary("jx2kidl");
	}

    public void finalize() {
        super.finalize();
    }
	
	/**
	 * Name is read-only here; Mod adds a setter.
	 */
	public native String getNamenative();

	public native String getDocumentnative();

	public native int setDocumentnative(String arg);

	public native IClassList getCoClassesnative();

	public native IIDLInterfaceList getInterfacesnative();

	public native ITypeDeclList getTypeDeclsnative();

	public native IStringList getImportsnative();

	public native IUnitList getImportedUnitsnative();

	public native ISymbolList getVariablesnative();

	public native INameSpace getTranslationUnitnative();

	public native String getPackagenative();

	public native int setPackagenative(String arg);

	public native int addClassnative(COM arg);

	public native int addInterfacenative(COM arg);

	public native int addTypeDeclnative(COM arg);

	public native int addUnitnative(COM arg);

	public native int addSymbolnative(COM arg);

	public native int addnative(String arg);

	/**
	 * Public, and set through setCOMCleaner. A null value means getters return results without
	 * passing them to comClearDefer.
	 */
	public ICOMCleaner comCleaner;

	@Override public String getName() {
		return getNamenative();
	} 

	@Override public String getDocument() {
		return getDocumentnative();
	} 

	@Override public int setDocument(String arg) {
		return setDocumentnative(arg);
	} 

	@Override public IClassList getCoClasses(){ 
			IClassList result = getCoClassesnative();
		if(comCleaner != null)
			comCleaner.comClearDefer(result);
		return result;
	} 

	@Override public IIDLInterfaceList getInterfaces(){ 
			IIDLInterfaceList result = getInterfacesnative();
		if(comCleaner != null)
			comCleaner.comClearDefer(result);
		return result;
	} 

	@Override public ITypeDeclList getTypeDecls(){ 
			ITypeDeclList result = getTypeDeclsnative();
		if(comCleaner != null)
			comCleaner.comClearDefer(result);
		return result;
	} 

	@Override public IStringList getImports(){ 
			IStringList result = getImportsnative();
		if(comCleaner != null)
			comCleaner.comClearDefer(result);
		return result;
	} 

	@Override public IUnitList getImportedUnits(){ 
			IUnitList result = getImportedUnitsnative();
		if(comCleaner != null)
			comCleaner.comClearDefer(result);
		return result;
	} 

	@Override public ISymbolList getVariables(){ 
			ISymbolList result = getVariablesnative();
		if(comCleaner != null)
			comCleaner.comClearDefer(result);
		return result;
	} 

	/**
	 * Returns the enclosing translation unit typed as INameSpace and passes it to the cleaner like
	 * the list getters do.
	 */
	@Override public INameSpace getTranslationUnit(){ 
			INameSpace result = getTranslationUnitnative();
		if(comCleaner != null)
			comCleaner.comClearDefer(result);
		return result;
	} 

	@Override public String getPackage() {
		return getPackagenative();
	} 

	@Override public int setPackage(String arg) {
		return setPackagenative(arg);
	} 

	/**
	 * All add methods that take objects follow this pattern: null passes through, while a non-COM
	 * value returns 0 and the native add is skipped. For example, addClass(x), where x implements
	 * IClass but does not extend COM, returns 0, and addClassnative is never called.
	 */
	@Override public int addClass(IClass arg)
	{
		COM scomArg = null;
		if(arg != null) {
			if(!(arg instanceof COM)) 
				return 0;
			scomArg = (COM)arg;
		}
		return addClassnative(scomArg);
	} 
	
	@Override public int addInterface(IIDLInterface arg)
	{
		COM scomArg = null;
		if(arg != null) {
			if(!(arg instanceof COM)) 
				return 0;
			scomArg = (COM)arg;
		}
		return addInterfacenative(scomArg);
	} 
	
	@Override public int addTypeDecl(ITypeDecl arg)
	{
		COM scomArg = null;
		if(arg != null) {
			if(!(arg instanceof COM)) 
				return 0;
			scomArg = (COM)arg;
		}
		return addTypeDeclnative(scomArg);
	} 
	
	@Override public int addUnit(ITranslationUnit arg)
	{
		COM scomArg = null;
		if(arg != null) {
			if(!(arg instanceof COM)) 
				return 0;
			scomArg = (COM)arg;
		}
		return addUnitnative(scomArg);
	} 
	
	@Override public int addSymbol(ISymbol arg)
	{
		COM scomArg = null;
		if(arg != null) {
			if(!(arg instanceof COM)) 
				return 0;
			scomArg = (COM)arg;
		}
		return addSymbolnative(scomArg);
	} 
	
	/**
	 * Adds a string directly, without any COM check. A null String goes to the native side as is.
	 */
	@Override public int add(String arg) {
		return addnative(arg);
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
