/*
 * Java front for a native class descriptor: each public method forwards to a matching native
 * method from the jx2kidl library. Object arguments are narrowed to COM before they reach native
 * code, and an argument of any other implementation makes the call return 0 without a native call.
 * Returned objects go to comCleaner.comClearDefer when a cleaner is set.
 */
package com.galmebex.ejbc;

import com.galmebex.IClass;
import com.galmebex.IDecorations;
import com.galmebex.IIDLInterface;
import com.galmebex.IIDLInterfaceSpec;
import com.galmebex.IIDLInterfaceSpecList;
import com.galmebex.IMethod;
import com.galmebex.IMethodList;
import com.galmebex.types.COM;

public class Class extends Type implements IClass {
  static {
	  // Runs once when the class is initialized, before any native method here can be called; if
	  // the library is not found, an UnsatisfiedLinkError makes the class unusable.
	  System.loadLibrary("jx2kidl");
  }
  public void finalize() { super.finalize(); }

  public native String            getSuperNamenative();
  public native IClass            getSupernative();
  public native int               setSuperNamenative( String data_);
  public native IIDLInterfaceSpecList getInterfacesnative();
  public native int               addnative(COM spec_);
  public native IMethodList       getMethodsnative();
  public native int               addMethodnative(COM method_);
  public native int               addFlatMethodnative(COM method_);
  public native IDecorations      getDecorationsnative();
  public native int               setEJBInterfacesnative(COM homeIntf_,COM remoteIntf_);

  public String getSuperName() {
  	return getSuperNamenative();
  }

  /**
   * Without a cleaner, the returned object is not registered and only the caller holds it.
   */
  public IClass getSuper() {
  	 IClass value = getSupernative();
  	 if ( comCleaner != null ) comCleaner.comClearDefer( value );
  	 return value;
  }

  public int setSuperName( String data )  {
  	return setSuperNamenative( data );
  }

  public IIDLInterfaceSpecList getInterfaces() {
  	 IIDLInterfaceSpecList value = getInterfacesnative();
  	 if ( comCleaner != null ) comCleaner.comClearDefer( value );
  	 return value;
  }

  public int add( IIDLInterfaceSpec spec )  {
  	COM obj = null;
	if (spec != null) {
		// Null is allowed and reaches native code as null; only a non-COM implementation is turned
		// away with 0.
		if(!(spec instanceof COM)) return 0;
		obj = (COM)spec;
	}
  	return addnative(obj);
  }

  public IMethodList getMethods() {
  	 IMethodList value = getMethodsnative();
  	 if ( comCleaner != null ) comCleaner.comClearDefer( value );
  	 return value;
  }

  public int addMethod( IMethod method )  {
  	COM obj = null;
	if (method != null) {
		if(!(method instanceof COM)) return 0;
		obj = (COM)method;
	}
  	return addMethodnative(obj);
  }

  public int addFlatMethod( IMethod method )  {
  	COM obj = null;
	if (method != null) {
		if(!(method instanceof COM)) return 0;
		obj = (COM)method;
	}
  	return addFlatMethodnative(obj);
  }

  public IDecorations getDecorations() {
  	 IDecorations value = getDecorationsnative();
  	 if ( comCleaner != null ) comCleaner.comClearDefer( value );
  	 return value;
  }

  /**
   * Both arguments are checked before the native call, so if either is a non-COM implementation
   * nothing is set and 0 is returned.
   */
  public int setEJBInterfaces( IIDLInterface homeIntf,IIDLInterface remoteIntf )  {
  	COM obHomeIntf = null;
	if (homeIntf != null) {
		if(!(homeIntf instanceof COM)) return 0;
		obHomeIntf = (COM)homeIntf;
	}
  	COM obRemoteIntf = null;
	if (remoteIntf != null) {
		if(!(remoteIntf instanceof COM)) return 0;
		obRemoteIntf = (COM)remoteIntf;
	}

  	return setEJBInterfacesnative(obHomeIntf,obRemoteIntf);
  }

}
