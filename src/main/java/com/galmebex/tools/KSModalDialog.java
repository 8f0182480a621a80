/*
 * Builds a dialog around a prompt component (a wrapped label when given a string) and a row or
 * column of buttons chosen by a type code, and records which button ended it in a status value
 * that callers read through getStatus. Button clicks reach actionPerformed, which maps the
 * button's action command back to a status constant by comparing it with the same localized labels
 * used to build the buttons, then hides the dialog. Enter and Escape are handled two ways: by
 * keyboard actions registered on the default and cancel buttons, and by key listeners that act on
 * release after a matching press. setVisible centers the dialog over its parent, falls back to the
 * screen center, and moves it off screen when hiding. Status starts as CANCEL, so a dialog closed
 * without a button reports CANCEL.
 */
package com.galmebex.tools;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

// KSModalDialog is an object used to display a dialog box which wants to
// control the users flow through the application.  The user needs to cancel
// the dialog to move forward.
public class KSModalDialog extends KSDialog implements WindowListener, ActionListener, KeyListener {

	// These are status returns
	public static final int CANCEL = 0;
	public static final int YES = 1;
	public static final int NO = 2;
	public static final int OK = 3;
	public static final int HELP = 4;
	public static final int ABORT = 5;
	public static final int RETRY = 6;
	public static final int IGNORE = 7;

	// These are dialog types
	public static final int CONFIRM = 0;
	public static final int YESNO = 1;
	/**
	 * YESNOCANCEL is not numbered in sequence with the other types and shares the YESNO branch of
	 * the constructor, which adds the Cancel button only for this value.
	 */
	public static final int YESNOCANCEL = 7;
	public static final int OKCANCEL = 2;
	public static final int ABORTRETRY = 3;
	public static final int TABPANEL = 4;
	public static final int OKCANCEL_ERROR = 5;
	public static final int CUSTOM_STATUS = 6;

	/**
	 * Left at CANCEL unless a button, Escape or window closing sets it; a help click or a failed
	 * tab validation leaves it unchanged.
	 */
	public int status = CANCEL;
	private String helpLocation;

	private Component m_prompt;
	private Panel buttonPanel;
	public NASButton okButton;
	/**
	 * The default button that Enter clicks; it stays null for TABPANEL and CUSTOM_STATUS, so Enter
	 * then does nothing.
	 */
	public NASButton m_focus;
	/**
	 * Set on a press of Enter or Escape so that keyReleased acts only when this listener also saw
	 * the matching press.
	 */
	private boolean m_keyReleaseValid = false;

	// We don't need to allocate and destroy this every time getInsets is called
	private Insets inset;

	public KSModalDialog( KSFrame parent, String title, String prompt, int type ) {
		this( parent, title, new KSWrapLabel( prompt ), type );
	}

	public KSModalDialog( KSFrame parent, String title, Component prompt, int type ) {
		super( parent, title, true );
		this.addKeyListener( this );
		setLayout( new BorderLayout( 5, 5 ) );
		m_prompt = prompt;
		add( "Center", prompt );
		// Runs after the prompt is added but before the switch, so only the prompt's subtree is
		// visited, not the buttons added below.
		doAddKeyListeners( this );

		// A type code outside the constants matches no case and, like CUSTOM_STATUS, gets no
		// buttons.
		switch ( type ) {
		case CONFIRM:
			add( "South", buttonPanel = new Panel() );
			buttonPanel.setLayout( new FlowLayout() );
			NASButton okayB;
			buttonPanel.add( okayB = new NASButton( KSUtil.getString( "tools", "btnOk" ) ) );
			okayB.setSize( KSUtil.getDefaultButtonSize() );
			m_focus = okayB;
			okayB.addActionListener( this );
			break;
		case YESNO:
		case YESNOCANCEL:
			add( "South", buttonPanel = new Panel() );
			buttonPanel.setLayout( new FlowLayout() );
			NASButton yesB;
			buttonPanel.add( yesB = new NASButton( KSUtil.getString( "tools", "btnYes" ) ) );
			yesB.setSize( KSUtil.getDefaultButtonSize() );
			m_focus = yesB;
			yesB.addActionListener( this );
			NASButton noB;
			buttonPanel.add( noB = new NASButton( KSUtil.getString( "tools", "btnNo" ) ) );
			noB.setSize( KSUtil.getDefaultButtonSize() );
			noB.addActionListener( this );

			if ( type == YESNOCANCEL ) {
				NASButton cancelB;
				buttonPanel.add( cancelB = new NASButton( KSUtil.getString( "tools", "btnCancel" ) ) );
				cancelB.setSize( KSUtil.getDefaultButtonSize() );
				// Escape, on key release anywhere in the focused window, runs DialogCancel.
				cancelB.registerKeyboardAction( new DialogCancel(), KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0, true ), JComponent.WHEN_IN_FOCUSED_WINDOW );
				cancelB.addActionListener( this );
			}
			break;
		case OKCANCEL:
			// Buttons go in a column on the east side here; okButton is set only by this type and
			// OKCANCEL_ERROR.
			add( "East", buttonPanel = new Panel() );
			buttonPanel.setLayout( new KSColLayout( 6, 3 ) );

			NASButton okayC;
			buttonPanel.add( okayC = okButton = new NASButton( KSUtil.getString( "tools", "btnOk" ) ) );
			okayC.setSize( KSUtil.getDefaultButtonSize() );
			m_focus = okayC;
			okayC.addActionListener( this );

			NASButton cancelC;
			buttonPanel.add( cancelC = new NASButton( KSUtil.getString( "tools", "btnCancel" ) ) );
			cancelC.setSize( KSUtil.getDefaultButtonSize() );
			cancelC.registerKeyboardAction( new DialogCancel(), KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0, true ), JComponent.WHEN_IN_FOCUSED_WINDOW );
			cancelC.addActionListener( this );

			NASButton helpC;
			buttonPanel.add( helpC = new NASButton( KSUtil.getString( "tools", "btnHelp" ) ) );
			helpC.setSize( KSUtil.getDefaultButtonSize() );
			helpC.addActionListener( this );
			break;
		case ABORTRETRY:
			add( "South", buttonPanel = new Panel() );
			buttonPanel.setLayout( new FlowLayout() );
			NASButton abortB;
			buttonPanel.add( abortB = new NASButton( KSUtil.getString( "tools", "btnAbort" ) ) );
			abortB.setSize( KSUtil.getDefaultButtonSize() );
			m_focus = abortB;
			abortB.addActionListener( this );
			NASButton retryB;
			buttonPanel.add( retryB = new NASButton( KSUtil.getString( "tools", "btnRetry" ) ) );
			retryB.setSize( KSUtil.getDefaultButtonSize() );
			retryB.addActionListener( this );
			NASButton ignoreB;
			buttonPanel.add( ignoreB = new NASButton( KSUtil.getString( "tools", "btnIgnore" ) ) );
			ignoreB.setSize( KSUtil.getDefaultButtonSize() );
			ignoreB.addActionListener( this );
			NASButton cancelB2;
			buttonPanel.add( cancelB2 = new NASButton( KSUtil.getString( "tools", "btnCancel" ) ) );
			cancelB2.setSize( KSUtil.getDefaultButtonSize() );
			cancelB2.registerKeyboardAction( new DialogCancel(), KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0, true ), JComponent.WHEN_IN_FOCUSED_WINDOW );
			cancelB2.addActionListener( this );
			break;
		case TABPANEL:
			// No button panel is created; the tab panel's own buttons report to actionPerformed,
			// which matches them by their action command text.
			if ( m_prompt instanceof KSTabPanel ) {
				KSTabPanel tabPanel = ( KSTabPanel ) m_prompt;
				if ( tabPanel.helpButton != null )
					tabPanel.helpButton.addActionListener( this );

				if ( tabPanel.doneButton != null )
					tabPanel.doneButton.addActionListener( this );

				if ( tabPanel.cancelButton != null )
					tabPanel.cancelButton.addActionListener( this );
			}
			break;
		// The same OK, Cancel and Help buttons as OKCANCEL, laid out in a row along the bottom.
		case OKCANCEL_ERROR:
			add( "South", buttonPanel = new Panel() );
			buttonPanel.setLayout( new FlowLayout() );

			NASButton okayC2;
			buttonPanel.add( okayC2 = okButton = new NASButton( KSUtil.getString( "tools", "btnOk" ) ) );
			okayC2.setSize( KSUtil.getDefaultButtonSize() );
			m_focus = okayC2;
			okayC2.addActionListener( this );

			NASButton cancelC2;
			buttonPanel.add( cancelC2 = new NASButton( KSUtil.getString( "tools", "btnCancel" ) ) );
			cancelC2.setSize( KSUtil.getDefaultButtonSize() );
			cancelC2.registerKeyboardAction( new DialogCancel(), KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0, true ), JComponent.WHEN_IN_FOCUSED_WINDOW );
			cancelC2.addActionListener( this );

			NASButton helpC2;
			buttonPanel.add( helpC2 = new NASButton( KSUtil.getString( "tools", "btnHelp" ) ) );
			helpC2.setSize( KSUtil.getDefaultButtonSize() );
			helpC2.addActionListener( this );
			break;
		case CUSTOM_STATUS:
			break;
		}

		if ( m_focus != null )
			m_focus.registerKeyboardAction( new DialogDefault(), KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0, true ), JComponent.WHEN_IN_FOCUSED_WINDOW );

		// The fixed size feeds the centering in setVisible, so a caller that resizes should do so
		// before showing.
		setSize( 320, 160 ); // @TODO.  Put these somewhere more maintainable
	}

	/**
	 * Needs buttonPanel, which TABPANEL and CUSTOM_STATUS never create; the added button is not
	 * wired to this dialog's listener.
	 */
	public void addButton( NASButton button ) {
		buttonPanel.add( button );
	}

	public int getStatus() {
		return status;
	}

	public void setStatus( int status ) {
		this.status = status;
	}

	void help() {
		if ( helpLocation == null ) {
			KSUtil.dialogOK( KSUtil.getFrame(), KSUtil.getString( "tools", "dlgHelp" ), KSUtil.getString( "tools", "msgNoHelp" ) );
		} else
			KSUtil.doHelpContents( KSUtil.getFrame(), helpLocation, context );
	}

	public void setHelp( String url ) {
		helpLocation = url;
	}

	/**
	 * A lookup that is null or starts with "Missing" counts as absent and is replaced by the
	 * urlDialogNotFound entry.
	 */
	public void setHelpFromResource( String key ) {
		String tmp = KSUtil.getString( "help", key );
		if ( tmp == null || tmp.startsWith( "Missing" ) )
			tmp = KSUtil.getString( "help", "urlDialogNotFound" );
		helpLocation = tmp;
	}

	public void setVisible( boolean tf ) {
		if ( tf ) {
			Dimension dia = getSize();
			Rectangle par = getParent().getBounds();

			// Centers over the parent, e.g. parent at (100, 50) sized 800x600 with a 320x160
			// dialog gives x = 100 + 480/2 = 340, y = 50 + 440/2 = 270.
			int x = par.x + ( par.width - dia.width ) / 2;
			int y = par.y + ( par.height - dia.height ) / 2;
			// Center on the screen instead if the position falls off the screen
			Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
			// Only the top-left corner is tested, so a dialog whose left edge is on screen but
			// right edge is not keeps the parent-centered spot.
			if ( ( x > dim.width ) || ( y > dim.height ) || ( x < 0 ) || ( y < 0 ) ) {
				x = ( dim.width - dia.width ) / 2;
				y = ( dim.height - dia.height ) / 2;
			}
			this.setLocation( x, y );
		} else {
			// Move the hidden dialog off screen
			this.setLocation( -10000, -10000 );
		}

		// Short blocking pause before changing visibility where the system needs it
		if ( KSUtil.isDialogTooSwift() ) {
			// An interrupt cuts the pause short and is ignored.
			try {
				Thread.sleep( 100 );
			} catch ( InterruptedException ie ) {
			}
		}
		super.setVisible( tf );
	}

	public Insets getInsets() {
		if ( inset == null ) {
			// Computed once and cached; the clone keeps the 10-pixel padding off the object
			// returned by the superclass, e.g. a top inset of 25 becomes 35.
			inset = ( Insets ) super.getInsets().clone();
			inset.top += 10;
			inset.bottom += 10;
			inset.left += 10;
			inset.right += 10;
		}
		return inset;
	}

	public void actionPerformed( ActionEvent ev ) {
		String s = ev.getActionCommand();
		// Help returns early, so the dialog stays open and status is unchanged.
		if ( s.equals( KSUtil.getString( "tools", "btnHelp" ) ) ) {
			help();
			return;
		} else if ( s.equals( KSUtil.getString( "tools", "btnOk" ) ) )
			setStatus( OK );
		else if ( s.equals( KSUtil.getString( "tools", "btnYes" ) ) )
			setStatus( YES );
		else if ( s.equals( KSUtil.getString( "tools", "btnNo" ) ) )
			setStatus( NO );
		else if ( s.equals( KSUtil.getString( "tools", "btnCancel" ) ) )
			setStatus( CANCEL );
		else if ( s.equals( KSUtil.getString( "tools", "btnAbort" ) ) )
			setStatus( ABORT );
		else if ( s.equals( KSUtil.getString( "tools", "btnRetry" ) ) )
			setStatus( RETRY );
		else if ( s.equals( KSUtil.getString( "tools", "btnIgnore" ) ) )
			setStatus( IGNORE );
		else if ( s.equals( KSUtil.getString( "tools", "btnFinish" ) ) ) {
			// Expects the first component of the content pane to be a KSTabPanel, as with the
			// TABPANEL type; anything else throws ClassCastException.
			KSTabPanel tabPanel = ( KSTabPanel ) getContentPane().getComponent( 0 );

			// If they can't validate, keep them on the current dialog
			if ( tabPanel.validate_data() ) {
				setStatus( OK );
				setVisible( false );
			}
			return;
		}
		// Any other command, including one no label matches, hides the dialog without changing
		// status.
		setVisible( false );
	}

	class DialogCancel implements ActionListener {
		public void actionPerformed( ActionEvent e ) {
			setStatus( CANCEL );
			setVisible( false );
		}
	}

	class DialogDefault implements ActionListener {
		/**
		 * Focusing before doClick makes the default button act as if the user clicked it, so its
		 * listeners, including actionPerformed, run.
		 */
		public void actionPerformed( ActionEvent e ) {
			( ( JComponent ) m_focus ).requestFocus();
			( ( AbstractButton ) m_focus ).doClick();
		}
	}

	/***************************************************************************
	 * Keyboard handling: Enter clicks the default button, Escape cancels the dialog.
	 */
	private void doAddKeyListeners( Container panel ) {
		// Recurses into every container but attaches listeners only to the components
		// doAddListener accepts.
		Component[] children = panel.getComponents();
		for ( int c = 0; c < children.length; ++c ) {
			if ( doAddListener( children[c] ) )
				children[c].addKeyListener( this );
			if ( children[c] instanceof Container )
				doAddKeyListeners( ( Container ) children[c] );
		}
	}

	/**
	 * Accepts only AWT leaf components: anything Swing, any container, and TextArea are refused,
	 * so Enter typed in a TextArea is not handled here.
	 */
	public boolean doAddListener( Component comp ) {
		if ( comp instanceof JComponent ) {
			return false;
		} else if ( comp instanceof Container ) {
			return false;
		} else if ( comp instanceof TextArea ) {
			return false;
		}
		return true;
	}

	public void keyPressed( KeyEvent ev ) {
		// When the dialog itself owns focus, focus moves to the default button so that its
		// keyboard action can fire.
		if ( ( m_focus != null ) && ( this == getFocusOwner() ) ) {
			m_focus.requestFocus();
		}
		if ( ( ev.getKeyCode() == KeyEvent.VK_ENTER ) ) {
			m_keyReleaseValid = true;
		} else if ( ev.getKeyCode() == KeyEvent.VK_ESCAPE ) {
			m_keyReleaseValid = true;
		} else
			m_keyReleaseValid = false;
	}

	public void keyReleased( KeyEvent ev ) {
		if ( m_keyReleaseValid ) {
			m_keyReleaseValid = false;
			// Enter clicks the default button and consumes the event; without a default button the
			// release is left unconsumed.
			if ( ( ev.getKeyCode() == KeyEvent.VK_ENTER ) ) {
				ev.getSource();
				if ( m_focus != null ) {
					m_focus.requestFocus();
					( ( AbstractButton ) m_focus ).doClick();
					ev.consume();
				}
			} else if ( ev.getKeyCode() == KeyEvent.VK_ESCAPE ) {
				ev.consume();
				setStatus( CANCEL );
				setVisible( false );
			}
		}
	}

	public void keyTyped( KeyEvent ev ) {
	}

	/**
	 * Closing from the window frame counts as cancel.
	 */
	public void windowClosing( WindowEvent ev ) {
		setStatus( CANCEL );
		setVisible( false );
	}

}
