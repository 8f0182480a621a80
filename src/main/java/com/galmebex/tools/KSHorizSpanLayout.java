package com.galmebex.tools;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
  A layout manager that stacks the visible components from top to bottom.
  Each component gets its preferred height and spans the width of the
  container between the left inset and the right inset.  Components are
  separated by a fixed gap, and the whole column can be aligned to the
  top, middle or bottom of the container.
*/
public class KSHorizSpanLayout implements LayoutManager {

  /**
   * Vertical gap in pixels between consecutive visible components; the constructor accepts any
   * value, including negative.
   */
  private int gap = 5;
  /**
   * One of TOP, MIDDLE or BOTTOM; any other value is laid out like TOP.
   */
  private int vJust = TOP;

  /**
    Align component cell to top of field.
  */
  public static final int TOP = 3;

  /**
    Align component cell to middle of field.
  */
  public static final int MIDDLE = 4;

  /**
    Align component cell to bottom of field.
  */
  public static final int BOTTOM = 5;


  /**
    KSHorizSpanLayout constructor.
  */
  public KSHorizSpanLayout() {}


  /**
    KSHorizSpanLayout constructor that specifies how cells get vertically
    aligned and the gap between them.
  */
  public KSHorizSpanLayout(int vJust, int gap) {
    this.gap = gap;
    this.vJust = vJust;
  }


  /**
    Does nothing. Required by LayoutManager interface.
  */
  public void addLayoutComponent(String name, Component comp) {}


  public void removeLayoutComponent(Component comp) {}


  /**
    Returns the preferred layout dimensions.  This is determined by
    adding up the height of the components.
  */
  public Dimension preferredLayoutSize(Container parent) {
    Insets insets = parent.getInsets();
    Dimension dim = new Dimension(parent.getSize().width,0);
    int ncomponents = parent.getComponentCount();

    for (int i = 0; i < ncomponents; i++) {
      Component comp = parent.getComponent(i);
      if (comp.isVisible()) {
        Dimension d = comp.getPreferredSize();
        // The gap goes before every visible component except index 0, so it depends on the child
        // index rather than on the count of visible children.
        if (i > 0) dim.height += gap;
        dim.height += d.height;
      }
    }
    dim.height += insets.top + insets.bottom;
    return dim;
  }


  /**
    Returns the minimum layout dimensions.  This is determined by
    adding up the minimum heights of the components.
  */
  public Dimension minimumLayoutSize(Container parent) {
    Insets insets = parent.getInsets();
    Dimension dim = new Dimension(parent.getSize().width,0);
    int ncomponents = parent.getComponentCount();

    for (int i = 0; i < ncomponents; i++) {
      Component comp = parent.getComponent(i);
      if (comp.isVisible()) {
        Dimension d = comp.getMinimumSize();
        dim.height += d.height;
        if (i > 0) dim.height += gap;
      }
    }
    dim.height += insets.top + insets.bottom;
    return dim;
  }


  /**
    Lays out components in a vertical column.  Components are laid out
    top to bottom with each component getting its preferred height and
    the full available width.
  */
  public void layoutContainer(Container parent) {
    Insets insets = parent.getInsets();
    int ncomponents = parent.getComponentCount();

    Dimension pd = parent.getPreferredSize();
    Dimension d = parent.getSize();
    Dimension dpref = null;

    int y = insets.top;
    int x = insets.left;
    int w = d.width - insets.right;

    int h;

    //align vertically
    if (vJust == MIDDLE) {
      // Half of the spare height is added, e.g. height 200 with preferred 120 moves the column
      // down 40. A container smaller than preferred gives a negative shift.
      y += (d.height - pd.height) / 2;
    } else if (vJust == BOTTOM) {
      // Places the column so its last component ends near the bottom, e.g. height 200, preferred
      // 120, top inset 5 gives y = 85.
      y = (d.height - pd.height) + insets.top;
    }

    for (int i = 0; i < ncomponents; i++) {
      Component comp = parent.getComponent(i);
      if (comp.isVisible()) {
        dpref = comp.getPreferredSize();
        h = dpref.height;
        // The width w - x spans from the left inset to the right inset, e.g. width 300 with both
        // insets 10 gives x = 10 and width 280.
        comp.setBounds(x, y, w - x, h);
        y += h + gap;
      }
    }

  }

}
