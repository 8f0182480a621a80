/*
 * Creates an introspection object for an interface id string around a local object.
 */
package com.galmebex;

public interface IJavaCreateIntrospection extends IObject
{
	public abstract IObject createIntrospectObject(String IID, IObject localObject);
}
