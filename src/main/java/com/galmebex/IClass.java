/*
 * Class description built up in place: a superclass, interface specs, methods, decorations, and a
 * home and remote interface pair. getSuper returns the superclass as an IClass, whereas
 * getSuperName and setSuperName deal only in its name. addMethod and addFlatMethod are separate
 * entry points, and both take an IMethod.
 */
package com.galmebex;

/**
* interface IClass
*/
public interface IClass extends IObject
{
	public String getSuperName() ;
	public com.galmebex.IClass getSuper() ;
	public int setSuperName(String superClassName) ;
	public com.galmebex.IIDLInterfaceSpecList getInterfaces() ;
	public int add(com.galmebex.IIDLInterfaceSpec iface) ;
	public com.galmebex.IMethodList getMethods() ;
	public int addMethod(com.galmebex.IMethod method) ;
	public int addFlatMethod(com.galmebex.IMethod method) ;
	public com.galmebex.IDecorations getDecorations() ;
	public int setEJBInterfaces(com.galmebex.IIDLInterface homeInterface, com.galmebex.IIDLInterface remoteInterface) ;
	
}
