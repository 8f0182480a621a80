package com.galmebex.tools;

// Interface implemented by comparison classes
public interface KSSort {
	/**
	 * Callers rely on only the sign of the result.
	 */
	public int compare( Object a, Object b ); // Positive if a is bigger,
	// negative if b is
	// bigger, 0 if same
}
