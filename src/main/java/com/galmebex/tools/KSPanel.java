/*
 * Extends JPanel with a choice of border styles given by integer codes, optionally surrounded by
 * empty padding. Every constructor except the one taking only a layout manager passes its style,
 * title and insets to one of two setBorderStyle overloads; when insets are given, the style border
 * is wrapped in a CompoundBorder whose outer part is empty space. A static flag shared by all
 * instances lets only the first panel constructed call revalidate().
 */
package com.galmebex.tools;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;

import java.awt.Color;
import java.awt.Insets;
import java.awt.LayoutManager;

public class KSPanel extends JPanel {

	/**
	 * INSET produces a lowered bevel, the counterpart of the raised bevel of RAISED.
	 */
	public static final int RAISED = 0;
	public static final int INSET = 1;
	public static final int FLAT = 2;
	public static final int LINE = 3;
	/**
	 * Only TITLED uses the title passed to setBorderStyle; the other styles ignore it.
	 */
	public static final int TITLED = 4;

	public KSPanel( LayoutManager lm ) {
		super( lm );
		if ( revalidate ) {
			revalidate();
			revalidate = false;
		}
	}

	// Only the first panel created calls revalidate()
	static boolean revalidate = true;

	/**
	 * Sets no border, unlike the constructors below.
	 */
	public KSPanel() {
		if ( revalidate ) {
			revalidate();
			revalidate = false;
		}
	}

	/**
	 * FLAT with these insets gives only empty space, e.g. (5, 10, 5, 10) leaves 5 pixels above and
	 * below and 10 at each side.
	 */
	public KSPanel( int top, int left, int bottom, int right ) {
		if ( revalidate ) {
			revalidate();
			revalidate = false;
		}
		setBorderStyle( FLAT, "", new Insets( top, left, bottom, right ) );
	}

	public KSPanel( Insets insets ) {
		if ( revalidate ) {
			revalidate();
			revalidate = false;
		}
		setBorderStyle( FLAT, "", insets );
	}

	public KSPanel( int borderStyle ) {
		if ( revalidate ) {
			revalidate();
			revalidate = false;
		}
		setBorderStyle( borderStyle, "" );
	}

	public KSPanel( int borderStyle, Insets insets ) {
		if ( revalidate ) {
			revalidate();
			revalidate = false;
		}
		setBorderStyle( borderStyle, "", insets );
	}

	public KSPanel( int borderStyle, Insets insets, String title ) {
		if ( revalidate ) {
			revalidate();
			revalidate = false;
		}
		setBorderStyle( borderStyle, title, insets );
	}

	public KSPanel( int borderStyle, String title ) {
		if ( revalidate ) {
			revalidate();
			revalidate = false;
		}
		setBorderStyle( borderStyle, title );
	}

	/**
	 * FLAT here gives a fixed 2-pixel margin; a code outside the five constants leaves the current
	 * border unchanged.
	 */
	public void setBorderStyle( int borderStyle, String title ) {
		switch ( borderStyle ) {
		case RAISED:
			setBorder( BorderFactory.createRaisedBevelBorder() );
			break;
		case INSET:
			setBorder( BorderFactory.createLoweredBevelBorder() );
			break;
		case FLAT:
			setBorder( BorderFactory.createEmptyBorder( 2, 2, 2, 2 ) );
			break;
		case LINE:
			setBorder( BorderFactory.createLineBorder( Color.gray ) );
			break;
		case TITLED:
			setBorder( BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder(), title ) );
			break;
		}
	}

	/**
	 * Insets must be non-null for every style; they become outer padding, e.g. INSET with 4 on
	 * each side draws 4 pixels of space and then a lowered bevel.
	 */
	public void setBorderStyle( int borderStyle, String title, Insets insets ) {
		switch ( borderStyle ) {
		case RAISED:
			setBorder( new CompoundBorder( BorderFactory.createEmptyBorder( insets.top, insets.left, insets.bottom, insets.right ), BorderFactory
					.createRaisedBevelBorder() ) );
			break;
		case INSET:
			setBorder( new CompoundBorder( BorderFactory.createEmptyBorder( insets.top, insets.left, insets.bottom, insets.right ), BorderFactory
					.createLoweredBevelBorder() ) );
			break;
		case FLAT:
			// For FLAT the insets replace the 2-pixel default rather than adding to it.
			setBorder( BorderFactory.createEmptyBorder( insets.top, insets.left, insets.bottom, insets.right ) );
			break;
		case LINE:
			setBorder( new CompoundBorder( BorderFactory.createEmptyBorder( insets.top, insets.left, insets.bottom, insets.right ), BorderFactory
					.createLineBorder( Color.gray ) ) );
			break;
		case TITLED:
			setBorder( new CompoundBorder( BorderFactory.createEmptyBorder( insets.top, insets.left, insets.bottom, insets.right ), BorderFactory
					.createTitledBorder( BorderFactory.createEtchedBorder(), title ) ) );
			break;
		}
	}

}
