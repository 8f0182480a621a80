/*
 * Declares an enumeration that reports its size and can be reset.
 */
package com.belrovio.server.servlet.extension;

public interface Enumeration2 {
	public int size();
	public void reset();
}
