/*
 * Edits one set of allowed names in a modal dialog with two sorted lists. The constructor puts the
 * current names on the right and every other known name on the left. The arrow actions move
 * selected names between the two models, keeping each sorted. OK copies the right-hand model into
 * m_result before hiding the dialog, and Cancel sets it to null. The caller shows the dialog and
 * reads getAllowedUsers once setVisible(true) returns; the modal flag passed to super makes that
 * call wait until the dialog is hidden.
 */
package com.belrovio.server.nas.tools.beanedit;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

/**
 * Modal dialog that edits the users and groups allowed to call a method: those without access on
 * the left, those with access on the right, moved across with the arrow buttons. After it is
 * hidden, getAllowedUsers gives the names with access, or null if it was cancelled.
 */
public class ACLEditDialog extends JDialog {
	/**
	 * Names without access. Both models hold Strings only, since addSorted casts every element to
	 * String.
	 */
	DefaultListModel m_available = new DefaultListModel();
	DefaultListModel m_allowed = new DefaultListModel();
	JList m_availableList;
	JList m_allowedList;
	Vector m_result;

	/**
	 * @param users all the users and groups known
	 * @param allowed the names that have access now
	 */
	public ACLEditDialog(JFrame mainframe, Vector users, Vector allowed) {
		super(mainframe, ResourceUtil.getString("Access Control Title"), true);
		// The allowed names go in first so the loop below can leave them out of the available
		// list. A null user list leaves the left side empty.
		for (int i = 0; i < allowed.size(); i++)
			addSorted(m_allowed, allowed.elementAt(i));
		for (int i = 0; users != null && i < users.size(); i++)
			if (!m_allowed.contains(users.elementAt(i)))
				addSorted(m_available, users.elementAt(i));

		m_availableList = new JList(m_available);
		m_allowedList = new JList(m_allowed);
		JPanel arrows = new JPanel();
		arrows.setLayout(new GridLayout(2, 1));
		arrows.add(UIFactory.makeButton(">>", new MoveAction(this, true)));
		arrows.add(UIFactory.makeButton("<<", new MoveAction(this, false)));
		JPanel arrowPanel = new JPanel();
		arrowPanel.add(arrows);

		JPanel lists = new JPanel();
		lists.setLayout(new BorderLayout());
		lists.setBorder(BorderFactory.createEmptyBorder(10, 10, 2, 10));
		lists.add("North", UIFactory.makeLabel(ResourceUtil.getString("Edit Allowed Identities Title"), SwingConstants.LEFT));
		lists.add("West", makeListPanel("All Users Label", m_availableList));
		lists.add("Center", arrowPanel);
		lists.add("East", makeListPanel("Have Access Label", m_allowedList));

		JPanel buttons = UIFactory.makeDialogButtons(this, new OKAction(this), new CancelAction(this), "ACLEditDialog Help Page");

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add("Center", lists);
		getContentPane().add("South", buttons);
		UIFactory.setFontSize(getContentPane());
		pack();
	}

	/**
	 * Null until OK is pressed.
	 */
	public Vector getAllowedUsers() {
		return m_result;
	}

	private static JPanel makeListPanel(String labelKey, JList list) {
		JScrollPane scrollPane = new JScrollPane(list);
		scrollPane.setPreferredSize(new Dimension(170, 150));
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add("North", UIFactory.makeLabel(ResourceUtil.getString(labelKey), SwingConstants.LEFT));
		panel.add("Center", scrollPane);
		return panel;
	}

	// keeps the list in ascending order
	private static void addSorted(DefaultListModel model, Object name) {
		int at = 0;
		// Stops at the first element that is not less than name, so a new name goes in before any
		// equal one. With [alice, carol] and bob: alice < bob moves at to 1, carol is not less,
		// and bob lands at index 1. String.compareTo is case-sensitive, so upper-case names sort
		// before lower-case ones.
		while (at < model.size() && ((String)model.elementAt(at)).compareTo((String)name) < 0)
			at++;
		model.insertElementAt(name, at);
	}

	static class MoveAction extends AbstractAction {
		private ACLEditDialog dialog;
		private boolean grant;
		MoveAction(ACLEditDialog dialog, boolean grant) {
			this.dialog = dialog;
			this.grant = grant;
		}
		public void actionPerformed(ActionEvent e) {
			JList from = grant ? dialog.m_availableList : dialog.m_allowedList;
			DefaultListModel to = grant ? dialog.m_allowed : dialog.m_available;
			// Several names may be selected at once. Each is removed from its list by value and
			// inserted in sorted order into the other model. The grant flag picks the direction:
			// true moves names from available to allowed, false moves them back.
			Object[] names = from.getSelectedValues();
			for (int i = 0; i < names.length; i++) {
				((DefaultListModel)from.getModel()).removeElement(names[i]);
				addSorted(to, names[i]);
			}
		}
	}

	static class OKAction extends AbstractAction {
		private ACLEditDialog dialog;
		OKAction(ACLEditDialog dialog) {
			this.dialog = dialog;
		}
		public void actionPerformed(ActionEvent e) {
			// A fresh vector filled from the right-hand model, so the result does not share the
			// list model's storage.
			dialog.m_result = new Vector();
			for (int i = 0; i < dialog.m_allowed.size(); i++)
				dialog.m_result.addElement(dialog.m_allowed.elementAt(i));
			dialog.setVisible(false);
		}
	}

	static class CancelAction extends AbstractAction {
		private ACLEditDialog dialog;
		CancelAction(ACLEditDialog dialog) {
			this.dialog = dialog;
		}
		public void actionPerformed(ActionEvent e) {
			dialog.m_result = null;
			dialog.setVisible(false);
		}
	}
}
