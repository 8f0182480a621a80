package com.belrovio.server.nas.tools.beanedit;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;

import java.awt.Component;
import java.awt.Dialog;

/******************************************************************************
 * <p>This dialog can either act like a normal dialog when it is created
 * on it's own, or it can be used to put a Panel of Components into the
 * "contentPane" of a specified JInternalFrame instance so that the dialog's
 * display is constrained to a specific workspace area, such as an
 * EditableWorkspace.</p>
 *
 * <p>To use this class in the latter mode, follow the following steps:</p>
 *
 * <p>1. setNABdialog(JInternalFrame dlg); <i>static method</i></p>
 * <p>2. Instantiate a AmphiDialog object like a regular dialog</p>
 * <p>3. Use AmphiDialog public method "getContentPane().add(Component)"
 *          to populate the dialog (AmphiDialog wraps the data)
 * <p>4. Call AmphiDialog method "showOverPanel(Component)" to display the dialog.
 * <p>5. Call AmphiDialog method "dispose()" to deactivate the dialog.<p>
 *
 ******************************************************************************/

public class AmphiDialog extends JDialog {

  /*****************************************************************************
   * Constructor
   ****************************************************************************/
  public AmphiDialog(JFrame new_owner, String new_title, boolean new_modal) {
	super(new_owner, new_title, new_modal);
  }

  /*****************************************************************************
   * Static method to associate a JInternalFrame that will double
   * as a dialog for all instances of AmphiDialog.
   ****************************************************************************/
  private static JInternalFrame _NABdlg = null;
  public static void setNABdialog(JInternalFrame NAB_InternalFrame) {
	_NABdlg = NAB_InternalFrame;
  }

  /*****************************************************************************
   * Shows the dialog next to the given component, or inside the registered
   * JInternalFrame if one has been set.
   *
   ****************************************************************************/
  public void showOverPanel(Component c) {
	if (_NABdlg == null) {
	  // if no NABdlg has been registered, show as regular Dialog.
	  this.setLocationRelativeTo(c);
	  this.setVisible(true);
	} else {
	  _NABdlg.setTitle(this.getTitle());
	  // The dialog's content pane is moved into the shared frame, so showing another AmphiDialog
	  // replaces what that frame currently displays.
	  _NABdlg.getRootPane().setContentPane(this.getContentPane());
	  _NABdlg.pack();
	  // Only the internal frame is shown; this JDialog itself stays invisible in this mode.
	  _NABdlg.show();
	}
  }

  /*****************************************************************************
   * This always implements the standard dispose; if _NABdlg has been
   * registered, it also hides the JInternalFrame being used
   * as a pseudoPopup.
   *
   * MUST CALL AFTER EVERY USE OF showOverPanel(Component c)
   ****************************************************************************/
  public void dispose() {
	// Hides the shared frame whenever one is registered, even if this dialog was shown as a
	// regular dialog.
	if (_NABdlg != null)
	  _NABdlg.hide();
	super.dispose();
  }

}
