package com.galmebex.thread;

import com.galmebex.types.COM;

/**
 * Java wrapper of the context's finalizer, which ModuleThread.init puts into the context under
 * com.galmebex.IJavaFinalizer.
 */
public class JavaFinalizer extends COM
{
	/**
	 * Holds no state of its own; all of its behaviour comes from COM.
	 */
	public JavaFinalizer()
	{
	}
}
