package com.galmebex.tools;

import java.awt.Dimension;
import java.awt.List;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

/**
  Implements a list which takes a Vector as its argument and stores any
  changes made to the list.

  Constructors takes an optional vector argument which is the data
  which the object will use. If not specified, the class will make
  a Vector to hold the data.

  At this time many methods have not been implemented. Please
  add code as needed.

  Actions that are implemented are :

  public KSList()
  public KSList(int)
  public KSList(int, boolean)
  public KSList(Vector)
  public KSList(int, Vector)
  public KSList(int, boolean, Vector)
  public void setData(Vector)
  public boolean containsItem(String)
  public void add(String)
  public void addItem(String)
  public void remove(String)
  public int insertItem(String)
  public void delItem (int)
  public void removeItem (String)
  public void replaceItem(String, int)
  public void select(int)
  public void deselect(int)
  public void selectItem(String)
  public void deselectItem(String)
  public void deselectAllItems()
  public void selectAllItems()
  public void removeAll()
  public void makeVisible(int)
  public void preDisplay()
*/

public class KSList
	extends List
{

  /**
    Contains the information to be displayed by this class.
  */
  protected Vector data;


  // This inner class wraps the ItemListeners registered with KSList.
  // It intercepts each ItemEvent and passes on a copy whose source
  // is the KSList itself.

  class KSListLocalListener implements ItemListener {
    /**
     * Wraps a caller's listener so the events it receives name the KSList as their source instead
     * of the inner component.
     */
    KSList m_parent;
    ItemListener m_listener;

    KSListLocalListener (KSList p, ItemListener l) {
      m_listener = l;
      m_parent = p;
    }

    public void itemStateChanged(ItemEvent e) {
      ItemEvent eWrap;

      // create a new event of the same type in which the source has
      // been changed to the parent
      // pass the new event the KSList class
      eWrap = new ItemEvent(m_parent, e.getID(), e.getItem(), e.getStateChange());
      m_listener.itemStateChanged(eWrap);
    }
  }

  //keep track of last index used for cache
  protected int last_index = -1;

/**
  Constructs a KSList with no data; an empty Vector is created
  to store data
*/
  public KSList() {
    this(null);
  }


/**
  Constructs a KSList with no data. This constructor
  also allows the user to specify multiple selection capability.

  @param  rows    the number of rows to display
  @param  mult    indicates whether multiple selections should
                  be allowed.
*/
  public KSList(int rows, boolean mult) {
    super(rows, mult);
    initData(null);

    preDisplay();
  }


/**
  Constructs a KSList with no data.

  @param  rows    the number of rows to display
*/
  public KSList(int rows) {
    super(rows);
    initData(null);

    preDisplay();
  }


/**
  Constructs a KSList with initial data.

  @param  v  data to display.
*/
  public KSList(Vector v) {

    // Uses List's default constructor, so the row count and selection mode are List's defaults.
    initData(v);
    preDisplay();
  }


/**
  Constructs a KSList with initial data.

  @param  v  data to display.
  @param  rows    the number of rows to display
*/
  public KSList(int rows, Vector v) {
    super(rows);
    initData(v);
    preDisplay();
  }


/**
  Constructs a KSList with initial data.

  @param  v  data to display.
  @param  rows    the number of rows to display
  @param  mult    indicates whether multiple selections should
                  be allowed.
*/
  public KSList(int rows, boolean mult, Vector v) {
    super(rows, mult);
    initData(v);
    preDisplay();
  }


/**
  Used to set the contents of this KSList with a given vector.

  @param  v  data to display.
*/
  public void setData(Vector v) {
    Dimension d = null;

    // When KSUtil reports invalid list sizing, the size is saved so it can be restored after the
    // contents change.
    if (KSUtil.isListSizingInvalid()) {
      d = this.getSize();
    }

    super.removeAll();
    last_index = -1;
    initData(v);
    preDisplay();

    if (KSUtil.isListSizingInvalid()) {
      // Setting the size to 0,0 first makes the restore a real size change, so the list is resized
      // even when d matches its current size.
      setSize(0,0);
      setSize(d);

      // repaint the parent
      if (getParent() != null) {
        getParent().repaint();
      }
    }
  }


/**
  Returns a boolean stating whether this KSList contains 
  this string.
*/
  public boolean containsItem (String str) {

    // check the cache first
    if (last_index == -1 ||
        !str.equals (data.elementAt(last_index))) {
      last_index = data.indexOf (str);
    }
    if (last_index == -1) {
      return false;
    } else {
      return true;
    }

  }


/**
  Add's a string to the list. The string is not added if not unique.
*/
  public void add (String str) {
  insertItem(str);
  }


/**
  Add's String to KSList. This only adds to the bottom of the
  list.
*/
  public void addItem(String str) {
    insertItem (str);
  }


/**
  Add's String to List. This only adds to the bottom of the
  list. This method is only used in KSList implementation.
*/
  public void superAddItem(String str) {
    super.addItem(str);
  }


/**
  Removes a string from the list if it exits in the list.
*/
  public void remove (String str) {
  removeItem(str);
  }


/**
  Add's String to KSList. String is added only if incidence
  of String is unique
*/
  public int insertItem(String str) {
    Dimension d = null;

    // Duplicates are ignored. The returned index is that of the existing entry or the new last
    // entry.
    if ( !containsItem(str)) {
      if (KSUtil.isListSizingInvalid()) {
        d = this.getSize();
      }
      // The data vector and the AWT list are updated together so their indices stay aligned.
      data.addElement (str);
      last_index = data.size()-1; //this is where then string was last added
      superAddItem(str);

      if (KSUtil.isListSizingInvalid()) {
        setSize(0,0);
        setSize(d);

        // repaint the parent
        if (getParent() != null) {
          getParent().repaint();
        }
      }
    }
    return last_index;
  }


/**
  Delete an item at the following index.
*/
  public void delItem (int pos) {
    Dimension d = null;

    // Out-of-range positions are ignored silently.
    if (data.size() <= pos || pos < 0) {
      return;
    }
    last_index = pos;
    if (KSUtil.isListSizingInvalid()) {
      d = this.getSize();
    }

    // clear the selection
    super.deselect (last_index);

    // remove the data from the list
    data.removeElementAt (last_index);
    // The item is removed from the data vector and the list at the same index, keeping both
    // aligned. The cache is then cleared.
    super.delItem (last_index);

    last_index = -1;
    if (KSUtil.isListSizingInvalid()) {
      setSize(0,0);
      setSize(d);

      // repaint the parent
      if (getParent() != null) {
        getParent().repaint();
      }
    }
  }


/**
  Removes String from list
*/
  public void removeItem (String str) {
    Dimension d = null;

    if (!containsItem(str)) {
      return;
    }


    if (KSUtil.isListSizingInvalid()) {
      d = this.getSize();
    }
    // clear the selection
    deselectItem (str);

    // remove the data from the list
    data.removeElementAt (last_index);
    super.delItem (last_index);

    last_index = -1;
    if (KSUtil.isListSizingInvalid()) {
      setSize(0,0);
      setSize(d);

      // repaint the parent
      if (getParent() != null) {
        getParent().repaint();
      }
    }
  }


/**
  Replace the item at the given index.
*/
  public void replaceItem (String str, int index) {
    // There is no bounds check; an invalid index throws from Vector.setElementAt.
    data.setElementAt(str, index);
    super.delItem(index);
    super.add(str, index);
  }


/**
  Select the given index
*/
  public void select (int index) {
    // The cache is updated before delegating, so later string lookups start from this index.
    last_index = index;
    super.select (last_index);
  }


/**
  Deselect the given index
*/
  public void deselect (int index) {
    last_index = index;
    super.deselect(last_index);
  }


/**
  Select the item with the string contents at an index.
*/
  public void selectItem (String name) {

    if (last_index == -1 ||
          !name.equals (data.elementAt(last_index))) {

      last_index = data.indexOf (name);
    }

    if (last_index != -1) {
      // A found item is also scrolled into view.
      super.select(last_index);
      makeVisible(last_index);
    }
  }


/**
  Deselect the item with the string contents at an index.
*/
  public void deselectItem (String name) {


    if (last_index == -1 ||
        !name.equals (data.elementAt(last_index))) {

      last_index = data.indexOf (name);
    }
    if (last_index != -1) {
      super.deselect(last_index);
    }

  }


/**
  Go through the list and deselect everything.
*/
  public void deselectAllItems () {

    int i;
    int count = getItemCount();

    for (i = 0; i < count; i++) {
      deselect(i);
    }
  }


/**
  Go through the list and select everything.
*/
  public void selectAllItems () {

    int i;
    int count = getItemCount();

    for (i = 0; i < count; i++) {
      select(i);
    }
  }


/**
  Remove all items from the list.
*/
  public void removeAll() {
    Dimension d = null;

    if (getItemCount() == 0) {
      return;
    }

    if (KSUtil.isListSizingInvalid()) {
      d = this.getSize();
    }

    // The data vector is emptied in place, so a vector passed in by a caller is cleared too.
    super.removeAll();

    // empty the existing data Vector in place instead of
    // replacing it with a new one
    data.setSize(0);
    last_index = -1;

    if (KSUtil.isListSizingInvalid()) {
      setSize(0,0);
      setSize(d);

      // repaint the parent
      if (getParent() != null) {
        getParent().repaint();
      }
    }
  }


/**
  Scroll the list to make the requested element visible.
*/
  public void makeVisible(int index) {
    Dimension d = null;

    if (KSUtil.isListSizingInvalid()) {
      d = this.getSize();
    }

    super.makeVisible(index);

    if (KSUtil.isListSizingInvalid()) {
      setSize(0,0);
      setSize(d);

      // repaint the parent
      if (getParent() != null) {
        getParent().repaint();
      }
    }
  }


/**
  Initialize the data elements for the KSList.
*/

  private void initData(Vector v) {
    if (v == null ) {
      data = new Vector();
    } else {
      // The caller's vector is stored itself, not copied, so later changes through KSList show up
      // in it.
      data = v;
    }
  }


/**
  Add items in the data vector to the display list
*/
  public void preDisplay() {
     int i;
     int len = data.size();

  // put current items into List
     for (i = 0; i < len; i++) {
       super.addItem((String)(data.elementAt(i)));
     }
  }


/**
    Adds an item listener.
*/
  public void addItemListener(ItemListener l) {
    // Every listener is wrapped, so listeners get events whose source is this KSList.
    super.addItemListener(new KSListLocalListener (this, l));
  }


/**
    Removes an item listener.
*/
  public void removeItemListener(ItemListener l) {
    ItemListener[] ls = super.getItemListeners();
    for (int i = 0; i < ls.length; i++) {
      if (ls[i] instanceof KSListLocalListener
          && ((KSListLocalListener) ls[i]).m_listener == l) {
        super.removeItemListener(ls[i]);
        return;
      }
    }
    super.removeItemListener(l);
  }

}
