package com.galmebex.tools;

import javax.swing.JComponent;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**
	A KSLine component: an etched horizontal or vertical separator line.
*/
public class KSLine extends JComponent {

	/** Draw the line horizontally.
	*/
	public static final int HORIZONTAL = 0;

	/** Draw the line vertically.
	*/
	public static final int VERTICAL = 1;


/** The orientation of the KSLine.
*/
	int orientation = HORIZONTAL;
	/**
	 * The dark line and the light line one pixel after it give the etched look.
	 */
	private Color colordarker = Color.gray;
	private Color colorlighter = Color.white;
	Dimension minSize;


/**
	Create an HORIZONTAL orientation KSLine
*/
	public KSLine() {
		this(HORIZONTAL);
	}


/**
	Create a KSLine component
*/
	public KSLine(int Orientation) {
		// By default a horizontal line is 20 wide by 13 high and a vertical line is 13 wide by 20
		// high.
		this(Orientation, (Orientation == VERTICAL ? 13 : 20),
			 		  (Orientation == VERTICAL ? 20 : 13));
	}


/**
	Create a KSLine component with a minimum size minWidth, minHeight;
*/
	public KSLine(int Orientation, int minWidth, int minHeight) {
		orientation = Orientation;
		minSize = new Dimension(minWidth, minHeight);
	}


/**
	Paint the KSLine.
*/
	public void paintComponent(Graphics g) {
		Dimension size = getSize();
		g.setColor(getBackground());
		g.fillRect(0, 0, size.width - 1, size.height - 1);
		g.setColor(colordarker);
		// The dark line is at (size - 2) / 2 across the short side, e.g. row 5 for height 13, with
		// the light line at row 6.
		if(orientation == VERTICAL)
			g.drawLine((size.width - 2)/2, 0, (size.width - 2)/2, size.height - 1);
		else
			g.drawLine(0, (size.height - 2)/2, size.width-1, (size.height - 2)/2);
		g.setColor(colorlighter);
		if(orientation == VERTICAL)
			g.drawLine((size.width - 2)/2 + 1, 0, (size.width - 2)/2 + 1, size.height - 1);
		else
			g.drawLine(0, (size.height - 2)/2 + 1, size.width-1, (size.height - 2)/2 + 1);
		
	}


/**
	Update the KSLine.
*/
	public void update(Graphics g) {
		paint(g);
	}


/**
	Get the preferred size of the line component.
*/
	public Dimension getPreferredSize () {
		// Preferred size is the minimum size, and the stored Dimension object itself is returned.
		return getMinimumSize();
	}


/**
	Get the minimum size of the line component.
*/
	public Dimension getMinimumSize () {
		return minSize;
	}


/**
	Get the orientation of the line component.
*/
	public int getOrientation() {
		return orientation;
	}


/**
	Set the orientation of the line component.
*/
	public void setOrientation (int orient) {
		orientation = orient;
		repaint();
	}
}
