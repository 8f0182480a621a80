/*
 * Keeps a list in case-insensitive sorted order by using a KSSortedVector as its data; insertItem
 * places a string in the vector and then adds it to the displayed list at the same index.
 */
package com.galmebex.tools;

import java.util.Vector;

public class KSSortedList extends KSList {

	public KSSortedList() {
		this( null );
	}
	public KSSortedList( Vector data ) {
		initData( data );
		preDisplay();
	}
	public KSSortedList( int visible_rows, Vector data ) {
		super( visible_rows, null );
		initData( data );
		preDisplay();
	}
	public KSSortedList( int visible_rows, boolean multiple, Vector data ) {
		super( visible_rows, multiple, null );
		initData( data );
		preDisplay();
	}

	/**
	 * Insert an item in the list and return its index.
	 */
	public int insertItem( String item ) {
		// For a string already present the vector returns its existing index instead of inserting.
		last_index = ( ( KSSortedVector ) data ).insertElement( item );

		if ( last_index == getItemCount() )
			superAddItem( item );
		else {
			// Skips the display insert when that index already shows the item, as for a duplicate.
			if ( !item.equals( getItem( last_index ) ) )
				addItem( item, last_index );
		}
		return last_index;
	}

	/**
	 * Initialize our data value to sort/copy the data that's passed in.
	 */
	private void initData( Vector data ) {

		// Null gives an empty vector; a KSSortedVector is used as is, while any other vector is
		// copied in sorted order.
		if ( data == null )
			this.data = new KSSortedVector();
		else {
			if ( data instanceof KSSortedVector )
				this.data = ( KSSortedVector ) data;
			else
				this.data = new KSSortedVector( data );
		}
	}

}
