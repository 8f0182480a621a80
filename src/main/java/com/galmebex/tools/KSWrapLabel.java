package com.galmebex.tools;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Window;

/**
 * Canvas that word-wraps its text to its own width, or to the parent's width before it has one.
 * autosize computes the height and paint draws the lines, and both use the same breaking rules.
 */
public class KSWrapLabel extends Canvas {
	private String label;				// contains the label text
	private boolean needInitQ = true;	// true until the minimum object size has been calculated
	private FontMetrics fm;				// contains the current font info
	private Dimension dim;				// contains the current label's size
	public static final int HMARGIN = 3;	// horizontal left font margin in pixels
	private boolean _widthChanged;		// contains whether or not the width of the object has changed
	
	public KSWrapLabel() {
		this.label = "";
		// The height of 1 with no layout data is what setBounds watches for to trigger the first
		// sizing pass.
		setSize(0,1);
		setFont(NASUtil.getFont());
	}
	public KSWrapLabel(String label) {
		this.label = label;
		setSize(0,1);
		setFont(NASUtil.getFont());
	}
	public void addNotify() {
		super.addNotify();
		// Set once a native peer exists. getFontMetrics is only usable from here on, so autosize
		// and paint must not run before addNotify.
		this._hasPeer=true;
		this.fm = this.getFontMetrics(NASUtil.getFont());
	}
	public void setText(String l) {
		label = l;
		// Defers layout to update, which revalidates the window before the new text is drawn.
		_widthChanged = true;
		needInitQ = true;
		repaint();
	}
	public String getText() {
		return label;
	}
	public void appendText(String l) {
		// String.valueOf turns a null label into "null" rather than failing. No relayout or
		// repaint is requested here.
		label = new StringBuffer(String.valueOf(label)).append(l).toString();
	}
	/**
	 * Breaks the text at spaces and '\n' so each line plus 2*HMARGIN fits the width, then sizes to
	 * width x (lines*lineHeight). With lineHeight 15 and three lines, the height is 45.
	 */
	public void autosize() {
		int lineHeight = fm.getHeight();	// height of a standard font line in pixels
		int descent = fm.getDescent();
		int width = getSize().width;

		// If no width is available, use my parents width
		if(width == 0)
			if(dim != null) width = dim.width;
			else width = getParent().getSize().width;

		int height = 0;
		int startPos = 0;
		int nextSpace = 0;
		// Empty text leaves the height at 0.
		while(startPos < label.length()) {
			height += lineHeight;
			int breakPos;
			do {
				breakPos = nextSpace;
				int nextCRLF = label.indexOf('\n',nextSpace);
				nextSpace = label.indexOf(' ',nextSpace+1);
				// a line break comes before the next space, so break the line there if it fits
				if((nextCRLF != -1) && ((nextCRLF < nextSpace) || (nextSpace == -1))) {
					if((fm.stringWidth(label.substring(startPos,nextCRLF).trim()) + HMARGIN*2) <= width) {
						nextSpace = nextCRLF+1;
						breakPos = nextCRLF;
					}
					break;
				}
			} while((nextSpace != -1) && (fm.stringWidth(label.substring(startPos,nextSpace).trim())+HMARGIN*2 < width));

			// the rest of the text fits on this line
			if((nextSpace == -1) && (fm.stringWidth(label.substring(startPos).trim()) + HMARGIN*2 < width))
				break;

			// No break point fit on this line, so the word overruns it and gets a line of its own.
			if(startPos == breakPos) {
				breakPos = nextSpace;
				if(nextSpace == -1) break;
			}
			// A lone "\n" at startPos is consumed as its own line without skipping the next
			// character.
			if((startPos+1) == breakPos && (label.substring(startPos,breakPos).equals("\n")))
				startPos = breakPos;
			else
				startPos = breakPos+1;
			nextSpace = startPos;
		}
		if(dim == null)
			dim = new Dimension(width,height);
		else {
			dim.width = width;
			dim.height = height;
		}
		// Flags a width change so the next update revalidates the window, because the new height
		// changes the layout.
		setSize(width,height);
		_widthChanged = true;
		repaint(100);
	}
	public void paint(Graphics g) {
		// Skips drawing while a relayout is pending. update clears the flag before calling paint.
		if(_widthChanged) return;
		int lineHeight = fm.getHeight();	// height of a standard font line in pixels
		int descent = fm.getDescent();
		Dimension r = getSize();

		int height = 0;
		int startPos = 0;
		int nextSpace = 0;
		while(startPos < label.length()) {
			height += lineHeight;
			int breakPos;
			do {
				breakPos = nextSpace;
				int nextCRLF = label.indexOf('\n',nextSpace);
				nextSpace = label.indexOf(' ',nextSpace+1);
				// a line break comes before the next space, so break the line there if it fits
				if((nextCRLF != -1) && ((nextCRLF < nextSpace) || (nextSpace == -1))) {
					// The extra breakPos <= startPos test forces a break at '\n' even when the
					// line is too wide. This keeps the text moving forward, where autosize falls
					// through to the space break instead.
					if((fm.stringWidth(label.substring(startPos,nextCRLF).trim()) + HMARGIN*2) <= r.width
						|| breakPos <= startPos) {
						nextSpace = nextCRLF+1;
						breakPos = nextCRLF;
					}
					break;
				}
			} while((nextSpace != -1) && (fm.stringWidth(label.substring(startPos,nextSpace).trim())+HMARGIN*2 < r.width));

			// the rest of the text fits on this line
			if((nextSpace == -1) && (fm.stringWidth(label.substring(startPos).trim()) + HMARGIN*2 < r.width)) {
				g.drawString(label.substring(startPos).trim(),HMARGIN,height-descent);
				break;
			}

			if(startPos == breakPos) {
				breakPos = nextSpace;
				if(nextSpace == -1) {
					g.drawString(label.substring(startPos).trim(),HMARGIN,height-descent);
					break;
				}
			}

			g.drawString(label.substring(startPos,breakPos).trim(),HMARGIN,height-descent);
			if((startPos+1) == breakPos && (label.substring(startPos,breakPos).equals("\n")))
				startPos = breakPos;
			else
				startPos = breakPos+1;
			nextSpace = startPos;
		}
	}
	public void update(Graphics g) {
		// Validates only the nearest Window ancestor so the whole tree picks up the new preferred
		// size.
		if(_widthChanged) {
			invalidate();
			_widthChanged = false;

			// validate my top most container
			Container parent = getParent();
			while (parent != null) {
				if(parent instanceof Window) {
					parent.validate();
					break;
				}
				parent = parent.getParent();
			}
		}
		Dimension r = getSize();
		Color c = g.getColor();
		g.setColor(getBackground());
		g.fillRect(0, 0, r.width, r.height);
		g.setColor(c);
		try {
			paint(g);
		} catch (StringIndexOutOfBoundsException e) {
			g.drawString(label, HMARGIN, fm.getHeight());
		}
	}
	public void setBounds(int x, int y, int w, int h) {
		super.setBounds(x,y,w,h);
		if(getParent() != null) {
			// Relayout happens on a real width change, or on the first placement while still at
			// the constructor's height of 1.
			if((dim != null && dim.width != w) || (dim == null && h == 1)) {
				_widthChanged = true;
				needInitQ = true;
				repaint(30);
			}	
		}
	}
	public Dimension getPreferredSize() { return getMinimumSize(); }
	/**
	 * Sizes once per width or text change, and only after this component or its parent has a nonzero
	 * width. Before that, getSize is returned.
	 */
	public Dimension getMinimumSize() {
		if(needInitQ) {
			Dimension pDim = getParent().getSize();
			if(getSize().width > 0 || pDim.width > 0)	{
				try {
					autosize();
				} catch (StringIndexOutOfBoundsException e) {}
				
				needInitQ = false;
			}
		}
		if(dim != null) return dim;
		return getSize();
	}		
	private boolean _hasPeer = false;
}
