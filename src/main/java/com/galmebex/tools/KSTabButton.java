/*
 * Draws a row of named tabs for a KSTabPanel and tracks which one is selected. Two parallel
 * Vectors hold each tab's name and its shown or hidden state at the same index. showCount holds
 * the number of shown tabs. Painting walks the shown tabs from left to right, makes each as wide
 * as its bold name plus two margins, and reads colours and tab style from the owning panel. A
 * mouse press finds the tab under the pointer using the same widths and passes its name to the
 * panel's select, which also switches the card. next, previous and select here only move the
 * selection and repaint.
 */
package com.galmebex.tools;

import javax.swing.JComponent;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

class KSTabButton extends JComponent implements MouseListener {
    private	Color		hi, lo;

	/**
	 * Kept equal to the number of STATE_SHOW entries in state; add, remove and show each adjust
	 * it.
	 */
	private int 	showCount; 
	private Vector 	name = new Vector();  
	private Vector 	state= new Vector(); 
	/**
	 * Index into name and state that counts hidden tabs too; it starts at 0, the first tab added.
	 */
	private int		selectedTab;
	/**
	 * Supplies the colours and tabStyle used in painting, and receives the select requests from
	 * mouse presses.
	 */
	private KSTabPanel parent;
	private Font	font;
	/**
	 * Bold form of font. The selected tab's text uses it, and every tab's width is measured with
	 * it, so tab widths stay the same when the selection moves.
	 */
	private Font	chfont;
	private FontMetrics fm;
	private FontMetrics chFm;
	
	public static final int HMARGIN	= 5;
	public static final int STATE_HIDE = 0;
	public static final int STATE_SHOW = 1;
    //---------------------------------------------------------------------
    KSTabButton(KSTabPanel	parent) {
		this.parent = parent;
	}
	
    //---------------------------------------------------------------------
    public void init()
    {
    	// Fonts and metrics are set up once, on the first paint; a later font change on this
    	// component is not picked up.
    	if(font != null)
    		return;
		font	= getFont();
		chfont	= new Font(font.getName(), Font.BOLD, font.getSize());	
		fm 		= getFontMetrics(font);
		chFm 	= getFontMetrics(chfont);
    }
    
    //---------------------------------------------------------------------
    protected void add(String s) {
		// Names are not checked for duplicates, so index, show, remove and select act only on the
		// first match.
		name.addElement(s);
		state.addElement(new Integer(STATE_SHOW));
		showCount++;
    }
    
    //---------------------------------------------------------------------
    protected void remove(String s) {
		// Removes the first tab with this name. showCount drops by one only if that tab was
		// shown.
		int i = index(s);

		if (i==-1) return; //no such string
		if (isShowing(i)) showCount--;
		name.removeElementAt(i);
		state.removeElementAt(i);
    }
    
    //---------------------------------------------------------------------
    public boolean isShowing(int index) {
		// An index outside 0..size-1 throws from Vector.elementAt.
		if (((Integer)state.elementAt(index)).intValue()!=STATE_SHOW)
	    	return false;
		return true;
    }
    
    //---------------------------------------------------------------------
    protected void show(String s, boolean show) {
		int i = index(s), j = show ? STATE_SHOW : STATE_HIDE;
		
		if (i==-1) return; // no such string
		// Returning here stops showCount from counting a tab twice when it is shown or hidden
		// again.
		if (((Integer)state.elementAt(i)).intValue() == j) return; // no change of states?
		state.setElementAt(new Integer(j), i);
		showCount += show ? 1 : -1;
    }

    //---------------------------------------------------------------------
    public int count() {return showCount;}
    
    //---------------------------------------------------------------------
    public int current() {
		int i, j=0;
		// Counts the shown tabs before the selected one, which gives its position among the shown
		// tabs, on the same scale as count(). For states show, hide, show with selectedTab 2, the
		// result is 1.
		for (i=0; i<selectedTab; i++)
		    if (((Integer)state.elementAt(i)).intValue()==STATE_SHOW) j++;
		return j;
    }
    
    //---------------------------------------------------------------------
    public String currentName() { return (String)name.elementAt(selectedTab);}

    //---------------------------------------------------------------------
    public int index(String ss) {
		for (int i=0; i<name.size(); i++)
		    if (name.elementAt(i).equals(ss)) return i;
		return -1;
    }
    //---------------------------------------------------------------------
    public String getText(int i) {
    	// Returns null past the end; a negative index throws.
    	if(i >= name.size())
    		return null;
	   	return (String)name.elementAt(i);
    }
    //---------------------------------------------------------------------
    public void next() {
		// Moves to the next shown tab. If none follows, the selection stays and nothing repaints.
		// The card is not switched here; the caller does that.
		for (int i=selectedTab+1; i<name.size(); i++) {
		    if (((Integer)state.elementAt(i)).intValue()==STATE_SHOW) {
				selectedTab = i;
				repaint();
				break;
		    }
		}
	}
    public void previous() {
		for (int i=selectedTab-1; i>=0; i--) {
		    if (((Integer)state.elementAt(i)).intValue()==STATE_SHOW) {
		    	selectedTab = i;
				repaint();
				break;
		    }
		}
    }
    
    //---------------------------------------------------------------------
    protected void select(String s) {
		// Selects the first tab with this name, shown or hidden; a name that is not found leaves
		// the selection unchanged.
		for (int i=0; i<name.size(); i++) {
		    if (((String)name.elementAt(i)).equals(s)) {
				selectedTab = i;
				repaint(); 
				break;
		    }
		}
    }
    //---------------------------------------------------------------------
    public void paintComponent(Graphics g) {
    	// Nothing is drawn until at least one tab exists.
    	if(g == null || name.size() == 0)
    		return;
    	// These two calls come first because the metrics and the panel's colours are null until
    	// they run.
    	init();
    	parent.init();
		g.setColor(parent.neutralColor);
		g.fillRect(0, 0, getSize().width, getSize().height);
		// rm is 1 only while the first shown tab is drawn, so that tab's edges start at x and
		// don't reach back 2 to 4 pixels into a tab before it.
		int rm = 1, x = 0;
		int	top = 1, bottom = getSize().height;

		for (int i=0; i<name.size(); i++) {
		    if (((Integer)state.elementAt(i)).intValue()==STATE_HIDE) continue;
		    String s = (String)name.elementAt(i);
		    
		    // Tab width is the bold text width plus HMARGIN on each side, e.g. 40 + 10 = 50
		    // pixels; mousePressed adds up the same widths.
		    int bound = chFm.stringWidth(s)+HMARGIN*2;
		    
		    // The selected tab gets a darkest right edge and lighter top and left lines. In bottom
		    // style it also gets a darkest bottom line.
		    if (i==selectedTab) { //the selected tab
				if (parent.tabStyle == parent.TABSTYLE_TOP)
				{
					//right part
					g.setColor(parent.darkestColor);
					g.drawLine(x + bound, top+3, x + bound, bottom-2);
					
					//top line and left part
					g.setColor(parent.lighterColor);
					if (rm==1) {
			    		//select the first one
			    		g.drawLine(x, top+1, x+bound-1, top+1);
			    	} else {
			    		g.drawLine(x-2, top+1, x+bound-1, top+1);
			    	}
					if (rm==1) {
						g.drawLine(x, top+1, x, bottom-1);
					} else {
						g.drawLine(x-3, top+1, x-3, bottom-1);
						//slight shade of left part
						g.setColor(parent.darkerColor);
						g.drawLine(x-4, top+5, x-4, bottom-2);
					}
				}
				else 
				{
					//right part
					g.setColor(parent.darkestColor);
					g.drawLine(x + bound, top, x + bound, bottom-2);

					//bottom line
					if (rm==1) {
			    		//select the first one
			    		g.setColor(parent.darkestColor);
			    		g.drawLine(x+2, bottom-1, x+bound-1, bottom-1);
			    	} else {
			    		g.setColor(parent.darkestColor);
			    		g.drawLine(x-2, bottom-1, x+bound-1, bottom-1);
			    	}
					
					//top line and left part
					g.setColor(parent.lighterColor);
					if (rm==1) {
						g.drawLine(x, top-1, x, bottom-2);
					} else {
						g.drawLine(x-3, top-1, x-3, bottom-1);
						//slight shade of left part
						g.setColor(parent.darkerColor);
						g.drawLine(x-4, top+1, x-4, bottom-3);
					}
				}
			}
			else	//other tab 
			{
				// hho1 and hho2 shorten this tab's horizontal edges by 2 pixels on any side that
				// touches the selected tab, which leaves room for the selected tab's edge lines
				// drawn at x-2 to x-4.
				int hho1 = 0, hho2 = 0;
				if (parent.tabStyle == parent.TABSTYLE_TOP)
				{
					//is the next tab selected?
					if(selectedTab !=  (i+1))
					{
						g.setColor(parent.darkerColor);
						g.drawLine(x + bound -2, top+6, x + bound -2, bottom-1);
					}
					else
					{
						hho2 = 2;
					}
					
					//is the previous tab selected?
					if(selectedTab !=  (i-1))
					{
						g.setColor(parent.lighterColor);
						g.drawLine(x, top+4, x, bottom-1);
					}
					else
					{
						hho1 = 2;
					}
					
					g.setColor(parent.lighterColor);
					g.drawLine(x+hho1+1, top+4, x+bound-5-hho2, top+4);
					g.drawLine(x+hho1, bottom-1, x+bound-1-hho2, bottom-1);
				}
				else 
				{
					//is the next tab selected?
					if(selectedTab !=  (i+1))
					{
						g.setColor(parent.darkerColor);
						g.drawLine(x + bound -2, top+1, x + bound -2, bottom-4);
					}
					else
					{
						hho2 = 2;
					}
					
					//is the previous tab selected?
					if(selectedTab !=  (i-1))
					{
						g.setColor(parent.lighterColor);
						g.drawLine(x, top+2, x, bottom-4);
						g.setColor(parent.darkerColor);
						g.drawLine(x-1, top+1, x-1, bottom-4);
					}
					else
					{
						hho1 = 2;
					}
					
					g.setColor(parent.darkestColor);
					g.drawLine(x+hho1-1, top, x+bound-1-hho2, top);
					g.setColor(parent.darkerColor);
					g.drawLine(x+hho1+1, bottom-2, x+bound-4-hho2, bottom-2);
				}
		    	
			}
		    g.setColor(parent.foreground);
		    int w,h;
		    if (i==selectedTab) {
		    	g.setFont(chfont);
				w = chFm.stringWidth(s);
				h = chFm.getHeight();
			}
			else
			{
				g.setFont(font);
				w = fm.stringWidth(s);
				h = fm.getHeight();
			}
		    // Text is drawn only when it is narrower than bound minus HMARGIN. It is centred
		    // horizontally with its baseline at (bottom - h)/2 + h; for example, bottom 25 and h
		    // 15 give 20.
		    if(w < bound - HMARGIN)
		    	g.drawString(s, x+(bound-w)/2, (bottom-h)/2+h);
			// Restores the plain font so the next tab's text isn't drawn bold.
			if (i==selectedTab) g.setFont(font);
			x += bound;
			rm = 0;
		}
		// After the loop, x is where the last shown tab ends. The remaining width gets a base
		// line: along the bottom in top style, along the top in bottom style.
		if (parent.tabStyle == parent.TABSTYLE_TOP)
		{
			g.setColor(parent.lighterColor);
			g.drawLine(x, bottom-1, getSize().width-1, bottom-1);
			g.setColor(parent.darkestColor);
			g.drawLine(getSize().width-1, bottom-1, getSize().width-1, bottom-1);
		}
		else
		{
			g.setColor(parent.darkestColor);
			g.drawLine(x, top, getSize().width-1, top);
			g.drawLine(getSize().width-1, top-1, getSize().width-1, top-1);
		}
    }
    

    //---------------------------------------------------------------------
    public void update(Graphics g) {
		paint(g);
    }
    //---------------------------------------------------------------------
    public void mousePressed(MouseEvent evt) {
		int w = 0;
		int	i;
		int xMax = -1;
		// Adds up the same widths paintComponent uses, skipping hidden tabs, and stops at the
		// first tab whose right edge is at or past the click's x. A click to the right of all tabs
		// leaves xMax at -1 and does nothing.
		for (i=0; i<name.size(); i++) {
		    if (((Integer)state.elementAt(i)).intValue()==STATE_HIDE) continue;
		    w += chFm.stringWidth((String)name.elementAt(i))+HMARGIN*2;
		    if (evt.getX() <= w)
		    {
		    	xMax = i;
		    	break;
		    }
		}
		if(xMax != -1 && xMax != selectedTab)
		{
			// Goes through the panel, so the current card is validated before switching; if that
			// card is invalid, the selection stays.
			parent.select((String)name.elementAt(xMax));
		}
    }
    
    public void mouseEntered(MouseEvent mouseevent) { }
    public void mouseExited(MouseEvent mouseevent) { }
    public void mouseClicked(MouseEvent mouseevent) { }
    public void mouseReleased(MouseEvent mouseevent) { }

    //------------------------------------------------------------------------
    public Dimension getMinimumSize() {return new Dimension(50,25);}
	
    public Dimension getPreferredSize() {return this.getMinimumSize();}
}
