/*
 * Draws a strip of text tabs and turns mouse presses on it into selection requests to the owning
 * NASTabPanel. Tabs live in two parallel Vectors, name and state, that share indices. add, remove
 * and show keep the two in step and keep showCount equal to the number of shown tabs. selectedTab
 * indexes all tabs, hidden ones included, and current converts it to a position among shown tabs.
 * paintComponent and mousePressed lay out shown tabs left to right with the same width formula, so
 * a press lands on the tab drawn under it.
 */
package com.galmebex.tools;

import javax.swing.JComponent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

/**
 * Implementation class for NASTabPanel
 */

class NASTabButtons extends JComponent implements MouseListener {
    /**
     * Padding on each side of a label; a tab is its bold text width plus twice this.
     */
    public static final int HMARGIN = 5;
    public static final int STATE_HIDE = 0;
    public static final int STATE_SHOW = 1;
    private Color hi,lo;
    /**
     * Tab labels in display order; state holds a STATE_SHOW or STATE_HIDE Integer at the same
     * index.
     */
    private Vector name = new Vector();
    private Vector state = new Vector();
    private int selectedTab;
    private Font font,chfont;
    private FontMetrics fm,chFm;
    /**
     * Number of entries in state equal to STATE_SHOW.
     */
    private int showCount;
    private NASTabPanel parent;

    /**
     * Metrics for both fonts are taken once here. The bold metrics size every tab, so a tab's
     * width does not change when it becomes selected.
     */
    NASTabButtons(NASTabPanel parent) {
        this.parent = parent;
        font = NASUtil.getFont();
        chfont = NASUtil.getBoldFont();
        fm = getFontMetrics(font);
        chFm = getFontMetrics(chfont);
    }

    /**
     * New tabs are appended on the right and start shown. A duplicate name is added again, but
     * index and select only ever find the first copy.
     */
    protected void add(String s) {
        name.addElement(s);
        state.addElement(new Integer(STATE_SHOW));
        showCount++;
    }

    /**
     * showCount drops by one only if the removed tab was shown. selectedTab is not adjusted, so
     * removing a tab before it shifts which tab is selected.
     */
    protected void remove(String s) {
        int i = index(s);
        if(i==-1)
            return;
        if(isShowing(i))
            showCount--;
        name.removeElementAt(i);
        state.removeElementAt(i);
    }

    public boolean isShowing(int i) {
        if(((Integer)state.elementAt(i)).intValue()!=STATE_SHOW){
            return(false);
        }
        return(true);
    }

    protected void show(String s,boolean flag) {
        int i = index(s);
        if(i==-1)
            return;
        // Returns early when the tab is already in the requested state, so repeated calls cannot
        // count it twice. Hiding one of three shown tabs drops showCount from 3 to 2.
        if(((Integer)state.elementAt(i)).intValue() == (flag? STATE_SHOW : STATE_HIDE))
            return;
        state.setElementAt(new Integer(flag? STATE_SHOW : STATE_HIDE),i);
        showCount += flag? 1 : -1;
    }

    public int count() {
        return(showCount);
    }

    /**
     * Counts the shown tabs before selectedTab. With states show, hide, show and selectedTab 2,
     * the result is 1.
     */
    public int current() {
        int j = 0;
        for(int i=0;i<selectedTab;i++) {
            if(((Integer)state.elementAt(i)).intValue()==STATE_SHOW)
                j++;
        }
        return(j);
    }

    public String currentName() {
        return((String)name.elementAt(selectedTab));
    }

    public int index(String s) {
        for(int i=0;i<name.size();i++) {
            if(name.elementAt(i).equals(s))
                return(i);
        }
        return(-1);
    }

    public String getText(int i) {
        // Indices at or past the end give null; a negative index is not allowed.
        if(i>=name.size())
            return(null);
        return((String)name.elementAt(i));
    }

    /**
     * A name that matches no tab leaves the selection and the display unchanged.
     */
    protected void select(String s) {
        for(int i=0;i<name.size();i++) {
            if(((String)name.elementAt(i)).equals(s)) {
                selectedTab = i;
                repaint();
                return;
            }
        }
    }

    public void paintComponent(Graphics g) {
        if(g==null)
            return;
        if(name.size()==0)
            return;
        // Clears the strip, then walks the shown tabs, with k as the next tab's left x and j as
        // the strip height.
        g.setColor(parent.neutralColor);
        g.fillRect(0,0,getSize().width,getSize().height);
        boolean first = true;
        int j = getSize().height;
        int k = 0;
        int i1 = 0;
        int j1 = 0;
        for(int i = 0;i<name.size();i++) {
            if(((Integer)state.elementAt(i)).intValue()==STATE_HIDE)
                continue;
            String s = (String)name.elementAt(i);
            // Example: bold text 40 pixels wide gives a tab 50 pixels wide.
            int l = chFm.stringWidth(s)+HMARGIN+HMARGIN;
            // The selected tab gets a dark right edge and a light left edge. It also gets a light
            // top edge in the top style, or a dark bottom edge otherwise. When it is not the first
            // shown tab, its left and horizontal edges start left of k, overlapping the previous
            // tab.
            if(i==selectedTab) {
                if(parent.tabStyle==NASTabPanel.TABSTYLE_TOP)    {
                    g.setColor(parent.darkestColor);
                    g.drawLine(k+l,4,k+l,j-2);
                    g.setColor(parent.lighterColor);
                    if(first)
                        g.drawLine(k,2,k+l-1,2);
                    else
                        g.drawLine(k-2,2,k+l-1,2);
                    if(first)
                        g.drawLine(k,2,k,j-1);
                    else {
                        g.drawLine(k-3,2,k-3,j-1);
                        g.setColor(parent.darkerColor);
                        g.drawLine(k-4,6,k-4,j-2);
                    }
                } else                   {
                    g.setColor(parent.darkestColor);
                    g.drawLine(k+l,1,k+l,j-2);
                    if(first) {
                        g.setColor(parent.darkestColor);
                        g.drawLine(k+2,j-1,k+l-1,j-1);
                    } else {
                        g.setColor(parent.darkestColor);
                        g.drawLine(k-2,j-1,k+l-1,j-1);
                    }
                    g.setColor(parent.lighterColor);
                    if(first)
                        g.drawLine(k,0,k,j-2);
                    else {
                        g.drawLine(k-3,0,k-3,j-1);
                        g.setColor(parent.darkerColor);
                        g.drawLine(k-4,2,k-4,j-3);
                    }
                }
            } else {
                int i2 = 0;
                int j2 = 0;
                // For an unselected tab, i2 or j2 becomes 2 when the selected tab's index comes
                // right before or after it. That trims this tab's lines and skips the edge shared
                // with the selected tab.
                if(parent.tabStyle==NASTabPanel.TABSTYLE_TOP) {
                    if(selectedTab!=i+1) {
                        g.setColor(parent.darkerColor);
                        g.drawLine(k+l-2,7,k+l-2,j-1);
                    } else
                        j2 = 2;
                    if(selectedTab!=i-1) {
                        g.setColor(parent.lighterColor);
                        g.drawLine(k,5,k,j-1);
                    } else
                        i2 = 2;
                    g.setColor(parent.lighterColor);
                    g.drawLine(k+i2+1,5,(k+l-5)-j2,5);
                    g.drawLine(k+i2,j-1,(k+l-1)-j2,j-1);
                } else {
                    if(selectedTab!=i+1) {
                        g.setColor(parent.darkerColor);
                        g.drawLine(k+l-2,2,k+l-2,j-4);
                    } else
                        j2 = 2;
                    if(selectedTab!=i-1) {
                        g.setColor(parent.lighterColor);
                        g.drawLine(k,3,k,j-4);
                        g.setColor(parent.darkerColor);
                        g.drawLine(k-1,2,k-1,j-4);
                    } else
                        i2 = 2;
                    g.setColor(parent.darkestColor);
                    g.drawLine((k+i2)-1,1,(k+l-1)-j2,1);
                    g.setColor(parent.darkerColor);
                    g.drawLine(k+i2+1,j-2,(k+l-4)-j2,j-2);
                }
            }
            g.setColor(parent.foreground);
            int k1,l1;
            if(i==selectedTab)
            {
                g.setFont(chfont);
                k1 = chFm.stringWidth(s);
                l1 = chFm.getHeight();
            } else
            {
                g.setFont(font);
                k1 = fm.stringWidth(s);
                l1 = fm.getHeight();
            }
            // Text is drawn only if it fits within the tab minus one margin, centered
            // horizontally. The baseline is (j - l1) / 2 + l1, so a 25-pixel strip with a 15-pixel
            // font height puts it at 20.
            if(k1<l-HMARGIN)
                g.drawString(s,k+(l-k1)/2,(j-l1)/2+l1);
            if(i==selectedTab)
                g.setFont(font);
            k += l;
            first = false;
        }

        // A line from the last tab to the right edge closes the strip on the panel side: the
        // bottom in the top style, the top otherwise.
        if(parent.tabStyle==NASTabPanel.TABSTYLE_TOP) {
            g.setColor(parent.lighterColor);
            g.drawLine(k,j-1,getSize().width-1,j-1);
            g.setColor(parent.darkestColor);
            g.drawLine(getSize().width-1,j-1,getSize().width-1,j-1);
        } else {
            g.setColor(parent.darkestColor);
            g.drawLine(k,1,getSize().width-1,1);
            g.drawLine(getSize().width-1,0,getSize().width-1,0);
        }
    }

    public void update(Graphics g) {
        paint(g);
    }

    /**
     * Sums the same tab widths as paintComponent and takes the first shown tab whose right edge is
     * at or past the press x. With tabs 50 and 60 wide, x = 70 picks the second. A press past the
     * last tab, or on the selected tab, does nothing.
     */
    public void mousePressed(MouseEvent mouseevent) {
        int i = 0;
        int j = -1;
        for(int k = 0;k<name.size();k++) {
            if(((Integer)state.elementAt(k)).intValue()==STATE_HIDE)
                continue;
            String s = (String)name.elementAt(k);
            int l = chFm.stringWidth(s);
            i += l+HMARGIN+HMARGIN;
            if(mouseevent.getX()<=i) {
                j = k;
                break;
            }
        }

        if(j==-1 || j==selectedTab)
            return;
        parent.setSelectedItem((String)name.elementAt(j));
    }

    public void mouseEntered(MouseEvent mouseevent) {
    }

    public void mouseExited(MouseEvent mouseevent) {
    }

    public void mouseClicked(MouseEvent mouseevent) {
    }

    public void mouseReleased(MouseEvent mouseevent) {
    }

    /**
     * Minimum and preferred size are both a fixed 50 by 25 pixels.
     */
    public Dimension getMinimumSize() {
        return(new Dimension(50,25));
    }

    public Dimension getPreferredSize() {
        return(getMinimumSize());
    }
}
