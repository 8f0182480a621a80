package com.belrovio.server.nas.tools.beanedit;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/******************************************************************************
 * Runs myAction() later on an action event or when focus is lost, but skips
 * the focus-loss call that directly follows an action event.
 *
 * Warning!
 * There could be a bug (or bugs) if the same component tries to fire
 * actions while another one of the components are still in the
 * invokeLater()'d event callback.
 ******************************************************************************/

public abstract class ActionAndFocusListener extends AbstractAction 
                                            implements FocusListener {

  /**
   * Shared by every instance, so one component's action event can suppress another component's
   * next focus-loss call.
   */
  static boolean shouldNotify = true; // Needs to be static to handle the
                                      // above mentioned bug

  public void actionPerformed(ActionEvent evt) {
	SwingUtilities.invokeLater(new Runnable() {
		public void run() { myAction(); shouldNotify = true; }
	  });
	// Cleared after scheduling; a focus loss before the scheduled call ends (one that myAction's own
	// dialog causes, say) will then skip its call, and the scheduled call sets the flag again.
	shouldNotify = false;
  }

  public void focusGained(FocusEvent evt) { }
  
  public void focusLost(FocusEvent evt) {
	if ( shouldNotify ) {
	  SwingUtilities.invokeLater(new Runnable() {
		  public void run() { myAction(); }
		});
	}
	// Reset on every focus loss, so only the single focus loss right after an action is skipped.
	shouldNotify = true;
  }

  abstract void myAction();

}
