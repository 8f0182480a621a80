package com.galmebex.tools;

import java.awt.Choice;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.event.ItemListener;
import java.util.Vector;

/**
 * A Panel wrapper around a Choice element, which also keeps the list of
 * items and makes it possible to control the width of the Choice.
 */

public
class KSChoice extends Panel {

    protected Vector data;
    /**
     * Index into data of the last item looked up, or -1; it caches repeated lookups of the same
     * item.
     */
    protected int last_index = -1;
    protected Choice m_choice;

    public KSChoice() {
	this(null);
    }

    public KSChoice(Vector v) {
	super(new KSColLayout(6, 3, 0));
	m_choice = new Choice();

	setFont(KSUtil.getDefaultFont());
	add(m_choice);
	initData(v);
	preDisplay();
    }

    public boolean containsItem(String item) {

	// data is assumed to hold Strings; the cached index is reused only when it still points at an
	// equal item.
	if ( last_index == -1 || !( item.equals( (String) data.elementAt(last_index)) ) ) {
	    last_index = data.indexOf(item);
	}

	if ( last_index == -1 ) {
	    return false;
	}

	return true;
    }

    public void insertItem(String item) {

	if ( containsItem(item) ) { return; }

	data.addElement(item);
	// The new item is last, so its index is cached without a search.
	last_index = data.size() - 1;
	addItem(item);
    }

    public void removeItem(String item) {

	if ( !containsItem(item) ) { return; }

	data.removeElementAt(last_index);
	// Relies on data and the Choice holding the same items in the same order, so one index serves
	// both.
	m_choice.remove(last_index);
	last_index = -1;
    }

    public void selectItem(String item) {

	if ( last_index == -1 || !( item.equals( (String) data.elementAt(last_index)) ) ) {
	    last_index = data.indexOf(item);
	}
	
	if ( last_index != -1 ) {
	    select(last_index);
	}
    }

    private void initData(Vector v) {
	if ( v == null ) {
	    data = new Vector();
        } else {
      	    // The given Vector is used directly, not copied, so it shares changes with the caller.
      	    data = v;
	}
    }

    public void preDisplay() {
	
	String item;
	int size;
	int i;

	size = data.size();

	for ( i=0; i<size; i++ ) {
	    item = (String) data.elementAt(i);
	    m_choice.addItem(item);
	}
    }

    public void addItem(String s) {

	m_choice.addItem(s);

	if ( m_choice.isDisplayable() ) {

            Dimension d = getSize();

	    // not sized yet: let the parent lay the panel out
	    if ( d.width == 0 || d.height == 0 ) {
		// A panel with no size yet cannot resize the Choice, so layout is left to the parent;
		// getParent must not be null here.
		invalidate();
		getParent().validate();
	    } else {
		// bogus setSize to handle initial sizing of choice...
		m_choice.setSize(0, 0);
		m_choice.setSize(d); 
	    }


	}

    }

    public void addItemListener(ItemListener l) {
	m_choice.addItemListener(l);
    }

    public void removeItemListener(ItemListener l) {
	m_choice.removeItemListener(l);
    }

    public int getItemCount() {
	return m_choice.getItemCount();
    }

    public String getSelectedItem() {
	return m_choice.getSelectedItem();
    }

    public int getSelectedIndex() {
	return m_choice.getSelectedIndex();
    }

    public void insert(String s, int index) {

	m_choice.insert(s, index);

	if ( m_choice.isDisplayable() ) {

	    Dimension d = getSize();
	    // bogus setSize to handle initial sizing of choice...
	    m_choice.setSize(0, 0);
	    m_choice.setSize(d);
	}

    }

    public void remove(String s) {
	// Removes from the Choice and from data, and clears the cached index.
	m_choice.remove(s);
	data.removeElement(s);
	last_index = -1;
    }

    public void removeAll() {
	data.removeAllElements();
	m_choice.removeAll();

	last_index = -1;
    }

    public void select(int index) {
	m_choice.select(index);
    }

    public void select(String s) {
	m_choice.select(s);
    }

    public String getItem(int index) {
	return m_choice.getItem(index);
    }

    public Choice getChoice() {
	return m_choice;
    }
}
