package com.galmebex.tools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

/** A panel that contains another panel, with etched borders and a non-moving
 *  title.
 */

public class KSBoxPanel extends KSPanel 
{
    private String label;
    private FontMetrics fm;
    private Color neutralColor, lighterColor, darkerColor;
    private Color foregroundColor;
    private boolean needEraseQ = false;

    /**
     * The top inset is larger than the others to leave room for the title drawn across the upper
     * border.
     */
    private Insets insets = new Insets(10,5,7,5);

    public static final int HMARGIN = 5;
    public static final int TMARGIN = 5;
    public static final int BMARGIN = 2;

    /** Constructs a KSBoxPanel without a label.  A default layout is
     *  provided.
     */

    public KSBoxPanel()
    {
	setLayout(new BorderLayout());
	setFont(KSUtil.getBoldDefaultFont());
    }

    /** Constructs a KSBoxPanel with the specified label.  A default layout is
     *  provided.
     */

    public KSBoxPanel(String label)
    {
	setLayout(new BorderLayout());
	setFont(KSUtil.getBoldDefaultFont());
	this.label = label;
    }

    /** Constructs a KSBoxPanel with a new BorderLayout with the specified
     *  LABEL, HGAP and VGAP.
     */

    public KSBoxPanel(String label, int hgap, int vgap)
    {
	setLayout(new BorderLayout(hgap, vgap));
	setFont(KSUtil.getBoldDefaultFont());
	this.label = label;
    }

    /** Picks up the border colors and the font metrics once the peer exists.
     */

    public void addNotify()
    {
	super.addNotify();
	neutralColor = getBackground();
	lighterColor = neutralColor.brighter().brighter();
	darkerColor = neutralColor.darker();
	foregroundColor = getForeground();
	// Font metrics are fetched only when a title exists; a panel built without a label gets them
	// later in setText.
	if ( label != null && fm == null ) {
	    fm = getFontMetrics(getFont());
	}
    }

    /** Sets the title of the panel, which is drawn on the etched border.
     */

    public void setText(String label)
    {
	this.label = label;

	// Metrics are needed by paintComponent to size the blanked area behind the title.
	if ( fm == null ) {
	    fm = getFontMetrics(getFont());
	}
    }

    /** Returns the title of the panel.
     */

    public String getText()
    {
	return label;
    }

    /** Returns the insets.
     */

    public Insets getInsets()
    {
	// The same Insets object is returned every time, so a caller that changes it changes this
	// panel's insets.
	return insets;
    }

    /** Sets the insets for this Panel.
     */

    public void setInsets(int t, int l, int b, int rt)
    {
	this.insets.top = t;
	this.insets.left = l;
	this.insets.bottom = b;
	this.insets.right = rt;
    }

    /** Sets the bounds for this container.
     */

    public void setBounds(int x, int y, int width, int height)
    {
	// A bounds change leaves stale border lines at the old size; the flag makes the next paint
	// clear the whole area first.
	needEraseQ = true;
	super.setBounds(x, y, width, height);
    }

    /** Paints the object into its graphic context.
     */

    public void paintComponent(Graphics g)
    {
	Dimension size = getSize();

	if ( needEraseQ ) {
	    needEraseQ = false;

	    // clear the old area after the bounds have changed
	    g.setColor(neutralColor);
	    g.fillRect(0, 0, size.width-1, size.height-1);
	} 

	// Each edge is drawn twice, a light line and a dark line offset by one pixel, to give the
	// etched look.
	g.setColor(lighterColor);
	g.drawLine(5, 6,
	           size.width-1-HMARGIN, 6);
	g.drawLine(6, size.height-1-BMARGIN,
	           size.width-1-HMARGIN, size.height-1-BMARGIN);
	g.drawLine(6, TMARGIN,
	           6, size.height-2-BMARGIN);
	g.drawLine(size.width-1-HMARGIN, 6, 
		   size.width-1-HMARGIN, size.height-1-BMARGIN);

	g.setColor(darkerColor);
	g.drawLine(HMARGIN, HMARGIN,
		   size.width-2-HMARGIN, HMARGIN);
	g.drawLine(6, size.height-2-BMARGIN,
		   size.width-2-HMARGIN, size.height-2-BMARGIN);
	g.drawLine(HMARGIN, HMARGIN,
		   HMARGIN, size.height-2-BMARGIN);
	g.drawLine(size.width-2-HMARGIN, size.height-2-BMARGIN,
		   size.width-2-HMARGIN, HMARGIN);

	if ( label != null ) {
	    // blank the border behind the title, then draw the title
	    g.setColor(neutralColor);
	    // The title is drawn over the top border, so a strip as wide as the text plus 4 pixels is
	    // filled with the background color first.
	    g.fillRect(10, HMARGIN, fm.stringWidth(label) + 4, BMARGIN);
	    g.setColor(foregroundColor);
	    g.drawString(label, 12, fm.getHeight() - 5 );
	}
    }

    /** Paints directly, without clearing the background first.
     */

    public void update(Graphics g)
    {
	// Skipping the default clear avoids flicker; stale drawing is instead erased by the needEraseQ
	// pass.
	paint(g); 
    }

}
