package com.galmebex.tools;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;

/**
 * A Swingified button.
 */
public class KSButton extends JButton {

    FontMetrics fm;
    Dimension dim;

    public KSButton(String label) {
	super(label);
	setFont(KSUtil.getDefaultFont());
	setMargin(new Insets(0, 0, 0, 0));
    }

    public KSButton(Icon icon) {
	super(icon);
	setFont(KSUtil.getDefaultFont());
	setMargin(new Insets(0, 0, 0, 0));
    }

    public KSButton(String label, Icon icon) {
	super(label, icon);
	setFont(KSUtil.getDefaultFont());
	setMargin(new Insets(0, 0, 0, 0));
    }

    /**
     * Remembers an explicit size so getPreferredSize returns it instead of computing one.
     */
    public void setSize(int w, int h) {
	super.setSize(w, h);
	if ( dim == null ) {
	    dim = new Dimension(w, h);
	} else {
	    dim.height = h;
	    dim.width = w;
	}
    }

    public void setSize(Dimension d) {
	super.setSize(d);
	// The caller's Dimension is kept, not copied, so later changes to it change this button's
	// preferred size.
	dim = d;
    }

    public Dimension getMinimumSize() {
	return getPreferredSize();
    }

    public Dimension getPreferredSize() {

	// A remembered size with zero width or height counts as unset and the size is computed from
	// text and icon.
	if ( dim == null || dim.width == 0 || dim.height == 0 ) {

	    // calculate...
	    Dimension d = new Dimension();

	    String s = getText();
	    Icon i = getIcon();

	    Insets in;
	    in = getInsets();

	    if ( fm == null ) {
		fm = getFontMetrics(getFont());
	    }

	    int th, iconh, textw, iconw;

	    th = fm.getMaxAscent() + fm.getMaxDescent();
	    iconh = i != null ? i.getIconHeight() : 0;
	    // For example, text 40 pixels wide gives textw 44, and with a 16 pixel icon to its side
	    // the width is 44+16+4 plus the left and right insets.
	    textw = s != null ? fm.stringWidth(s) + 4 : 0;
	    iconw = i != null ? i.getIconWidth() : 0;

	    if ( getVerticalTextPosition() == AbstractButton.CENTER ) {
		// icon and text overlap
		// add 4 for space between icon and text
		d.height = Math.max(th + 4, iconh) + in.top + in.bottom;
	    } else {
		// text below or above icon
		d.height = th + iconh + 4 + in.top + in.bottom;
	    }

	    if ( getHorizontalTextPosition() == AbstractButton.CENTER ) {
		// icon and text overlap
		// add 4 for space between icon and text
		d.width = Math.max(textw + 4, iconw) + in.left + in.right;
	    } else {
		// text left or right of icon
		d.width = textw + iconw + 4 + in.left + in.right;
	    }

	    return d;

	} else {
	    return dim; 
	}
    }

    public void requestFocus() {
	// focus requests made on the AWT-Windows thread are ignored
	if ( !Thread.currentThread().getName().equals("AWT-Windows") ) {
	    super.requestFocus();
	}
    }
}
