package com.galmebex.tools;

/**
 * Row layout: the components are lined up left to right with a gap.
 * The horizontal alignment (LEFT, CENTER or RIGHT) places the row, the
 * vertical one (TOP, MIDDLE, BOTTOM or FILL) each component across it.
 */
public class KSRowLayout extends KSHorizSpanLayout
{
	public KSRowLayout(int hJust, int vJust, int gap)
	{
		// The superclass takes only the vertical alignment and the gap, so hJust is set here after
		// it.
		super(vJust, gap);
		this.hJust = hJust;
		this.row = true;
	}
}
