/*
 * Collects three class names and a GUID string, and turns them into loaded classes and a GUID only
 * when every check passes. The constructor puts the given GUID text in its field and lays out four
 * labelled rows above the dialog buttons. OK runs its checks in a fixed order. At the first
 * failure it shows one error and returns, so the dialog stays open. Only when all checks pass does
 * it store the four results together and dispose the dialog. Cancel disposes without touching the
 * results, so a dialog that never passed OK keeps all four getters at null.
 */
package com.belrovio.server.nas.tools.beanedit;

import com.galmebex.types.GUID;
import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

/**
 * Modal dialog asking for the classes of a new bean: the implementation class, the remote and
 * home interfaces, and its GUID (filled in with a new one). OK loads the classes from the class
 * path and checks their kinds; after the dialog closes, getRemoteClass is null unless it was
 * accepted.
 */
public class NewDeploymentDescriptorDialog extends AmphiDialog {

	/**
	 * The three class fields are read with trim() in both the emptiness check and loadClass, so
	 * spaces around a name never reach Class.forName.
	 */
	JTextField m_implField = new ClassPathField(25);
	JTextField m_remoteField = new ClassPathField(25);
	JTextField m_homeField = new ClassPathField(25);
	JTextField m_guidField = UIFactory.makeTextField(25);

	/**
	 * OKAction sets these four together, only after every check has passed; before that all four
	 * are null.
	 */
	private Class m_remoteClass;
	private Class m_homeClass;
	private Class m_implClass;
	private GUID m_guid;

	public NewDeploymentDescriptorDialog(JFrame mainframe, String guid) {
		super(mainframe, ResourceUtil.getString("New DDD Title"), true);
		m_guidField.setText(guid);

		JPanel fields = new JPanel();
		fields.setLayout(new GridLayout(4, 1));
		fields.setBorder(BorderFactory.createEmptyBorder(6, 8, 2, 8));
		fields.add(UIFactory.makeLabeledComponent(ResourceUtil.getString("Implementation Class Name Label"), m_implField, true));
		fields.add(UIFactory.makeLabeledComponent(ResourceUtil.getString("Remote Interface Class Name Label"), m_remoteField, true));
		fields.add(UIFactory.makeLabeledComponent(ResourceUtil.getString("Home Interface Class Name Label"), m_homeField, true));
		fields.add(UIFactory.makeLabeledComponent(ResourceUtil.getString("GUID Label"), m_guidField, true));

		JPanel buttons = UIFactory.makeDialogButtons(this, new OKAction(this), new CancelAction(this), "NewDeploymentDescriptorDialog Help Page");

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add("Center", fields);
		getContentPane().add("South", buttons);
		UIFactory.setFontSize(this);
		pack();
	}

	public Class getRemoteClass() {
		return m_remoteClass;
	}

	public Class getHomeClass() {
		return m_homeClass;
	}

	public Class getImplementationClass() {
		return m_implClass;
	}

	public GUID getGUID() {
		return m_guid;
	}

	// Loads the named class, or shows the error and gives null.
	private Class loadClass(JTextField field, String errorKey) {
		// Class.forName loads through the loader of this class and runs the class's static
		// initializer, so a failing initializer ends up in this catch too.
		try {
			return Class.forName(field.getText().trim());
		} catch (Exception | LinkageError e) {
			showError(errorKey);
			return null;
		}
	}

	private void showError(String key) {
		JOptionPane.showMessageDialog(this, ResourceUtil.getString(key), ResourceUtil.getString("Alert Dialog Title"), JOptionPane.ERROR_MESSAGE);
	}

	static class OKAction extends AbstractAction {
		private NewDeploymentDescriptorDialog dialog;
		OKAction(NewDeploymentDescriptorDialog dialog) {
			this.dialog = dialog;
		}
		public void actionPerformed(ActionEvent e) {
			if (dialog.m_implField.getText().trim().length() == 0 || dialog.m_remoteField.getText().trim().length() == 0
				|| dialog.m_homeField.getText().trim().length() == 0) {
				dialog.showError("All Clases Must Be Present Error");
				return;
			}
			// Classes load in field order: implementation, remote, home. The first that fails
			// shows its own error key, and the later ones are not tried.
			Class impl = dialog.loadClass(dialog.m_implField, "Impl Class Error");
			if (impl == null)
				return;
			Class remote = dialog.loadClass(dialog.m_remoteField, "Remote Class Error");
			if (remote == null)
				return;
			Class home = dialog.loadClass(dialog.m_homeField, "Home Class Error");
			if (home == null)
				return;
			// Kind checks run only once all three classes have loaded. Each is a subtype test with
			// isAssignableFrom, so a subclass or subinterface of the required type passes.
			if (!javax.ejb.EnterpriseBean.class.isAssignableFrom(impl)) {
				dialog.showError("Not Enterprise Bean");
				return;
			}
			if (!javax.ejb.EJBObject.class.isAssignableFrom(remote)) {
				dialog.showError("Not EJBObject");
				return;
			}
			if (!javax.ejb.EJBHome.class.isAssignableFrom(home)) {
				dialog.showError("Not EJBHome");
				return;
			}
			// The GUID is checked last, after every class check; a GUID whose isNull() is true is
			// refused and nothing is stored.
			GUID guid = new GUID(dialog.m_guidField.getText());
			if (guid.isNull()) {
				dialog.showError("GUID Error");
				return;
			}
			dialog.m_implClass = impl;
			dialog.m_remoteClass = remote;
			dialog.m_homeClass = home;
			dialog.m_guid = guid;
			// The results are stored before dispose, so a caller that reads the getters once the
			// dialog closes sees all four set.
			dialog.dispose();
		}
	}

	static class CancelAction extends AbstractAction {
		private NewDeploymentDescriptorDialog dialog;
		CancelAction(NewDeploymentDescriptorDialog dialog) {
			this.dialog = dialog;
		}
		public void actionPerformed(ActionEvent e) {
			dialog.dispose();
		}
	}
}
