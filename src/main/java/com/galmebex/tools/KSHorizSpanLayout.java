package com.galmebex.tools;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
  A layout manager that stacks the visible components from top to bottom.
  Each component gets its preferred height and spans the width of the
  container between the left inset and the right inset (or takes its
  preferred width, aligned left, center or right).  Components are
  separated by a fixed gap, and the whole column can be aligned to the
  top, middle or bottom of the container.  KSRowLayout lines them up from
  left to right the same way, with the axes swapped.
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
   * Horizontal alignment: LEFT, CENTER, RIGHT, or FILL to span the width.
   */
  int hJust = FILL;
  /**
   * Lays the components out left to right (KSRowLayout).
   */
  boolean row = false;

  /**
    Horizontal alignments.
  */
  public static final int LEFT = 0;
  public static final int CENTER = 1;
  public static final int RIGHT = 2;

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
    Stretch the component across the container.
  */
  public static final int FILL = 6;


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
    return layoutSize(parent, true);
  }


  /**
    Returns the minimum layout dimensions.  This is determined by
    adding up the minimum heights of the components.
  */
  public Dimension minimumLayoutSize(Container parent) {
    return layoutSize(parent, false);
  }


  /**
    The sizes of the visible components added up along the column (or row),
    with the gaps, and their largest size across it, plus the insets.
  */
  private Dimension layoutSize(Container parent, boolean preferred) {
    Insets insets = parent.getInsets();
    int along = 0, across = 0;
    int ncomponents = parent.getComponentCount();

    for (int i = 0; i < ncomponents; i++) {
      Component comp = parent.getComponent(i);
      if (comp.isVisible()) {
        Dimension d = preferred ? comp.getPreferredSize() : comp.getMinimumSize();
        // The gap goes before every visible component except index 0, so it depends on the child
        // index rather than on the count of visible children.
        if (i > 0) along += gap;
        along += row ? d.width : d.height;
        across = Math.max(across, row ? d.height : d.width);
      }
    }
    if (row)
      return new Dimension(along + insets.left + insets.right, across + insets.top + insets.bottom);
    return new Dimension(across + insets.left + insets.right, along + insets.top + insets.bottom);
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

    // pos runs down the column (along the row); the cells lie across it, in
    // the room between the insets, aligned by cross.
    int pos = row ? insets.left : insets.top;
    int spare = row ? d.width - pd.width : d.height - pd.height;
    int just = row ? hJust : vJust - TOP;
    int cross = row ? (vJust == FILL ? FILL : vJust - TOP) : hJust;
    int start = row ? insets.top : insets.left;
    int room = row ? d.height - insets.top - insets.bottom : d.width - insets.left - insets.right;

    //align the whole column (row)
    if (just == 1) {
      // Half of the spare length is added, e.g. height 200 with preferred 120 moves the column
      // down 40. A container smaller than preferred gives a negative shift.
      pos += spare / 2;
    } else if (just == 2) {
      // Places the column so its last component ends near the bottom, e.g. height 200, preferred
      // 120, top inset 5 gives y = 85.
      pos += spare;
    }

    for (int i = 0; i < ncomponents; i++) {
      Component comp = parent.getComponent(i);
      if (comp.isVisible()) {
        dpref = comp.getPreferredSize();
        int len = row ? dpref.width : dpref.height;
        // FILL spans from the left inset to the right inset, e.g. width 300 with both insets 10
        // gives x = 10 and width 280.
        int size = cross == FILL ? room : (row ? dpref.height : dpref.width);
        int off = start + (cross == 1 ? (room - size) / 2 : cross == 2 ? room - size : 0);
        if (row)
          comp.setBounds(pos, off, len, size);
        else
          comp.setBounds(off, pos, size, len);
        pos += len + gap;
      }
    }

  }

}
