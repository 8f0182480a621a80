package com.galmebex.tools;

/**
 * Column layout: the components are stacked top to bottom with a gap.
 * The horizontal alignment (LEFT, CENTER, RIGHT or FILL) places each one
 * across the column, the vertical one (TOP, MIDDLE or BOTTOM) the column.
 */
public class KSColLayout extends KSHorizSpanLayout
{
	public KSColLayout(int hJust, int vJust)
	{
		// The default gap between components is 5.
		this(hJust, vJust, 5);
	}

	public KSColLayout(int hJust, int vJust, int gap)
	{
		// The base class takes the vertical alignment and the gap; the horizontal alignment goes
		// into its hJust field.
		super(vJust, gap);
		this.hJust = hJust;
	}
}
