package com.galmebex.tools;

import java.util.Vector;

/**
 * KSSortedChoice is used like a normal KSChoice, except it keeps the items in the KSChoice sorted. Using
 * insertItem to add items into the list will maintain the sort, while using addItem, insert or any other
 * normal KSChoice methods will mangle the sort.
 */
public class KSSortedChoice extends KSChoice {

	public KSSortedChoice() {
		this( null );
	}
	public KSSortedChoice( Vector data ) {
		super( null );
		initData( data );
		preDisplay();
	}

	/**
	 * Insert an item in the list at its sorted position.
	 */
	public void insertItem( String item ) {
		// The sorted vector decides the position; the visible choice must mirror it.
		last_index = ( ( KSSortedVector ) data ).insertElement( item );

		if ( last_index == getItemCount() ) {
			addItem( item );
		} else {
			// An equal item at that index means the vector already held it, so nothing is added
			// twice.
			if ( !item.equals( getItem( last_index ) ) ) {

				insert( item, last_index );

				int curSel = m_choice.getSelectedIndex();
				// Inserting at or before the selection shifts it down one, so the index is bumped
				// to keep the same item selected.
				if ( curSel >= last_index )
					select( ++curSel ); // insert a line before the current one
			}
		}
	}

	/**
	 * Initialize our data value to sort/copy the data that's passed in.
	 */
	private void initData( Vector data ) {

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
