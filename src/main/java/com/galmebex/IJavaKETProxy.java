package com.galmebex;

/**
 * This interface is implemented every time KET wraps a Java
 * or COM object to an object supported in the host language.
 * Some Java objects (from the Java proxy) will implement this
 * interface too.
 */
public interface IJavaKETProxy extends IObject
{
	/**
	 * getProxy and returnProxy form a pair.
	 */
	public abstract IObject getProxy();
	public abstract int returnProxy();
	public abstract int setNoReturn();

	/**
	 * Resources are stored, read and removed by a type string.
	 */
	public abstract IObject getResource(String resType);
	public abstract int setResource(String resType, IObject resource);
	public abstract int removeResource(String resType);
	public abstract int getServiceId();
}
