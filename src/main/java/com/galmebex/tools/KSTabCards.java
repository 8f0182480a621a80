/*
 * Holds the panel's cards in a CardLayout so that one card shows at a time, and paints a thin
 * border in the owning panel's colours.
 */
package com.galmebex.tools;

import java.awt.CardLayout;
import java.awt.Graphics;
import java.awt.Insets;

//  Tabcards, switches between cards of stuff. Simple.  Paints a border
//	using the colours of the owning tab panel.
//
class KSTabCards extends KSPanel {

    public CardLayout card;
    private boolean needEraseQ = false;
    private KSTabPanel parent;
    
    
    //---------------------------------------------------------------------
    KSTabCards(KSTabPanel	parent) {
    	super(new Insets(3, 3, 3, 3));
        this.parent = parent;
		setLayout(card = new CardLayout());
    }

    //---------------------------------------------------------------------
    public void setBounds(int x, int y, int w, int h) {
    	// Any move or resize makes the next paint first fill the whole area with neutralColor;
    	// other paints draw only the border lines.
    	needEraseQ = true;
    	super.setBounds(x, y, w, h);
    }
    
    //---------------------------------------------------------------------
    public void paintComponent(Graphics g) {
    	if(g == null)
    		return;
    		
    	parent.init();
		if(needEraseQ)
		{
			needEraseQ = false;
			g.setColor(parent.neutralColor);
			g.fillRect(0, 0, getSize().width, getSize().height);
		}
	
		// Only the edge away from the tab strip gets a horizontal line; the strip side is left
		// open, since KSTabButton draws its own base line there.
		if (parent.tabStyle == parent.TABSTYLE_TOP)
		{
			g.setColor(parent.darkestColor);
			g.drawLine(0, getSize().height-1, getSize().width-1, getSize().height-1);
		}
		else
		{
			g.setColor(parent.lighterColor);
			g.drawLine(0, 0, getSize().width-1, 0);
		}
		
        g.setColor(parent.lighterColor);
		g.drawLine(0, 0, 0, getSize().height-1);

		g.setColor(parent.darkestColor);
		g.drawLine(getSize().width-1, getSize().height-1, getSize().width-1, 0);
    }
    
    public void update(Graphics g) {
		paint(g);
    }

}
