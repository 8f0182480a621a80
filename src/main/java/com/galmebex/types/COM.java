package com.galmebex.types;

import com.galmebex.IObject;

/**
 * The Java side of a native interface pointer. The handle is an int, as util/Mem passes
 * pointers; 0 means none. Adding and releasing a reference is done by the native server's
 * libraries, which hand out every non-zero handle; this class loads no library of its own.
 */
public class COM implements IObject
{
	private int m_handle;

	public COM()
	{
	}

	/**
	 * Returns the native handle, or 0 when none is held.
	 */
	public int COMGet()
	{
		return m_handle;
	}

	/**
	 * Stores the handle without adding a reference.
	 */
	public void COMSet(int handle)
	{
		m_handle = handle;
	}

	/**
	 * Adds a reference to the held pointer.
	 */
	public void COMAddRef()
	{
		if (m_handle != 0)
			COMAddRefnative(m_handle);
	}

	/**
	 * Releases the held pointer and sets the handle to 0.
	 */
	public void COMClear()
	{
		int handle = m_handle;
		// The field is cleared before the release, so a second call or the finalizer finds 0 and
		// never releases the same pointer twice.
		m_handle = 0;
		if (handle != 0)
			COMReleasenative(handle);
	}

	/**
	 * Releases the pointer if one is still held.
	 */
	public void finalize()
	{
		// A handle already cleared by COMClear is 0 here and is not released again.
		COMClear();
	}

	private static native int COMAddRefnative(int handle);

	private static native int COMReleasenative(int handle);
}
