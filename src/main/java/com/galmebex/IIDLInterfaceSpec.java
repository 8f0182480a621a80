/*
 * Specification of an interface: a name, decorations, method specs, supertype specs, a coclass,
 * the IIDLInterface it maps to, and a document string. Each has a getter paired with a setter, or
 * with an adder for methods and supertypes.
 */
package com.galmebex;

public interface IIDLInterfaceSpec extends IObject
{
	public abstract String getName();
	public abstract int setName(String iName);
	public abstract IDecorations getDecorations();
	public abstract int setDecorations(IDecorations decorations);
	public abstract IMethodSpecList getMethods();
	public abstract int addMethod(IMethodSpec method);
	public abstract IIDLInterfaceSpecList getSupers();
	public abstract int addSuper(IIDLInterfaceSpec itSpec);
	public abstract IClass getCoClass();
	public abstract int setCoClass(IClass coClass);
	public abstract IIDLInterface getInterface();
	public abstract int setInterface(IIDLInterface theInterface);
	public abstract String getDocument();
	public abstract int setDocument(String itDoc);
}
