package com.galmebex.tools;

import java.util.Vector;

public class KSSortedVector extends Vector {

	int m_lastInsertPosition = -1;

	// This Class is intended to replace the standard Vector for storing data with
	// an object whose elements are always sorted (case-insensitively), so that we
	// will get the same ordering every time. Use insertElement() to add elements.

	public KSSortedVector() {
	}

	/**
	 * Every element must be a String, or the cast throws ClassCastException; duplicates are
	 * dropped.
	 */
	public KSSortedVector( Vector iv ) {
		super( iv.size() );

		int n = iv.size();
		Object[] elements = new Object[n];
		iv.copyInto( elements );
		ensureCapacity( n ); // avoid repeated growing
		for ( int i = 0; i < n; i++ ) {
			insertElement( ( String ) elements[i] );
		}
	}

	/**
	 *  Insert new Element into Sorted Vector, Return the index it was inserted at.
	 */
	public int insertElement( String o ) {
		synchronized ( this ) {
			// Make sure we don't insert the same element twice:
			if ( contains( o ) ) {
				return indexOf( o );
			}

			// Simple case of an empty vector
			if ( elementCount == 0 ) {
				this.addElement( o );
				m_lastInsertPosition = 0;
				return 0;
			}

			// Ordering uses lowercase; non-String elements always sort after the new item.
			String temp = o.toLowerCase();

			// There is increased chance that we're inserting right after the last inserted element;
			int place = 0;

			// Starting after the last insert speeds ascending input, for example inserting a, b, c
			// searches only past the previous slot.
			if ( m_lastInsertPosition != -1 && m_lastInsertPosition < elementCount ) {
				// check to see if it's right
				Object lastE = elementAt( m_lastInsertPosition );
				if ( lastE instanceof String && ( ( String ) lastE ).toLowerCase().compareTo( temp ) < 0 ) {
					// Only search after the last inserted element
					place = m_lastInsertPosition + 1;
				} else {
					place = 0;
				}
			}

			// now do a binary search for the correct location
			if ( place < elementCount ) {
				int firstPlace = place;
				int lastPlace = elementCount - 1;
				while ( lastPlace >= firstPlace ) {
					if ( lastPlace == firstPlace ) {
						// Final case -- insert before or after the remaining entry
						Object tmpO = elementAt( lastPlace );
						if ( tmpO instanceof String && ( ( String ) tmpO ).toLowerCase().compareTo( temp ) < 0 ) {
							// insert after the lastPlace
							place = lastPlace + 1;
						} else {
							place = lastPlace;
						}
						break; // to avoid infinite loop
					}

					// Lower bound search: place ends at the first element not less than temp.
					place = firstPlace + ( lastPlace - firstPlace ) / 2;
					Object tmpO = elementAt( place );
					if ( tmpO instanceof String && ( ( String ) tmpO ).toLowerCase().compareTo( temp ) < 0 ) {
						firstPlace = place + 1;
					} else {
						lastPlace = place;
					}
				}
			}

			// Now insert at place
			if ( place == elementCount )
				addElement( o );
			else
				this.insertElementAt( o, place );

			m_lastInsertPosition = place;
			return place;
		}
	}
}
