package com.galmebex;

/**
 * This interface is implemented by objects that need to get context
 * information in case members of this interface are called.
 */
public interface IJavaContextUser
{
	/**
	 * Unlike the other interfaces here, this one does not extend IObject.
	 */
	public abstract int setContext(IContext context);
	public abstract IContext getContext();
}
