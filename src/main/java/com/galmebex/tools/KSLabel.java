package com.galmebex.tools;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * A Canvas that draws one line of text in the default font, sized from its font metrics.
 */
public class KSLabel
	extends Canvas
{

	public static final int HMARGIN = 2;
	public static final int VMARGIN = 2;

	private String label;
	private Color textColor;
	private Dimension dim;
	private FontMetrics fm;

/**
	KSLabel default constructor
*/
	public KSLabel() {
		label = "";
		setFont(KSUtil.getDefaultFont());
	}


/**
	KSLabel constructor.
*/
	public KSLabel(String new_label) {
		label = new_label;
		setFont(KSUtil.getDefaultFont());
	}


/**
	Set the label's text to the string label.
*/
	public void setText(String label_str) {
		label = label_str;
		invalidate();
		repaint();
	}


/**
	Return the label's text.
*/
	public String getText() {
		return label;
	}


/**
	Appends the string label to the existing text.
*/
	public void appendText(String add_this) {
		label = label + add_this;
		invalidate();
		repaint();
	}


/**
	Set the color of the text.
*/
	public void setColor(Color new_color) {
		textColor = new_color;
	}


/**
	Get the text color.
*/
	public Color getColor() {
		return textColor;
	}


/**
	Get the preferred size of the KSLabel.
*/
	public Dimension getPreferredSize() {
		// Preferred size equals minimum size, so it follows the text length.
		return getMinimumSize();
	}


/**
	Get the minimum size of the KSLabel.
*/
	public Dimension getMinimumSize() {
		// The same Dimension object is returned on every call and changes when the text changes.
		// Font metrics are cached on first use, so a later font change is not picked up.
		if (null == dim) dim = new Dimension();
		if (null == fm) fm = getFontMetrics(getFont());
		// Example: a font height of 15 gives a height of 19, and text 40 pixels wide gives a width
		// of 44.
		dim.height = HMARGIN + fm.getHeight() + HMARGIN;
		dim.width = VMARGIN + fm.stringWidth(label) + VMARGIN;
		return dim;
	}


/**
	Paint the KSLabel.
*/
	public void paint(Graphics g) {
		// fm is set by addNotify or getMinimumSize; painting before either runs throws
		// NullPointerException.
		int h = fm.getHeight();
		// With no color set, the first Graphics color seen is kept as the text color from then on.
		if (null == textColor) textColor = g.getColor();

	// clear background
		g.setColor(getBackground());
		g.fillRect(0, 0,
				getSize().width, getSize().height);
					
	// draw text, vertically centered
		g.setColor(textColor);
		// Baseline is the font ascent plus half the spare height, so the text box is centered.
		g.drawString(label,
					VMARGIN,
					fm.getAscent() + (getSize().height - h) / 2);

	}


/**
	Update the KSLabel.
*/
	public void update(Graphics g) {
		// paint already fills the background, so the default clear in update is skipped.
		paint(g);
	}


/**
	Create the peer and cache the font metrics.
*/
	public void addNotify() {
		super.addNotify();
		if (null == fm) fm = getFontMetrics(getFont());
	}

}
