package com.belrovio.server.nas.tools.beanedit;

import com.galmebex.eb.EBMethod;
import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Vector;

/**
 * Modal dialog listing the bean's methods that have no override yet, sorted by their display
 * string. After it is hidden, getSelectedMethods gives the chosen methods, or null if none was
 * confirmed.
 */
public class MethodChoiceDialog extends JDialog {
	Vector m_methods = new Vector();
	Vector m_selectedMethods;
	JList m_methodList;

	/**
	 * @param methods all the bean's methods
	 * @param overridden the methods that already have an override, left out of the list
	 */
	public MethodChoiceDialog(JFrame mainframe, EBMethod[] methods, Vector overridden) {
		super(mainframe, ResourceUtil.getString("Choose Method Title"), true);
		Vector names = new Vector();
		// A null methods array gives an empty list.
		for (int i = 0; methods != null && i < methods.length; i++) {
			if (isOverridden(methods[i], overridden))
				continue;
			String name = MethodUtils.getDisplayString(methods[i]);
			int at = 0;
			// Insertion sort by display string. The "<= 0" puts a new name after any equal ones,
			// so duplicate names keep the order of the methods array. For example, inserting "b"
			// into ["a", "c"] stops at 1.
			while (at < names.size() && ((String)names.elementAt(at)).compareTo(name) <= 0)
				at++;
			names.insertElementAt(name, at);
			// m_methods is kept at the same index as names, so list row i is m_methods element i.
			// OKAction relies on this when it maps selected rows back to methods.
			m_methods.insertElementAt(methods[i], at);
		}

		JPanel listPanel = new JPanel();
		listPanel.setLayout(new BorderLayout());
		listPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 2, 10));
		listPanel.add("North", UIFactory.makeLabel(ResourceUtil.getString("Choose Method Label"), SwingConstants.LEFT));
		m_methodList = UIFactory.makeList(names);
		JScrollPane scrollPane = new JScrollPane(m_methodList);
		scrollPane.setPreferredSize(new Dimension(350, 150));
		listPanel.add("Center", scrollPane);

		JPanel buttons = UIFactory.makeDialogButtons(this, new OKAction(this), new CancelAction(this), "MethodChoiceDialog Help Page");

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add("Center", listPanel);
		getContentPane().add("South", buttons);
		UIFactory.setFontSize(getContentPane());
		pack();
	}

	/**
	 * Null until OK succeeds.
	 */
	public Vector getSelectedMethods() {
		return m_selectedMethods;
	}

	// A method counts as overridden when an override names the same method, by object or by
	// mangled name (overrides read from a serialized descriptor hold their own method objects).
	private static boolean isOverridden(EBMethod method, Vector overridden) {
		for (int i = 0; overridden != null && i < overridden.size(); i++) {
			EBMethod other = (EBMethod)overridden.elementAt(i);
			// A method with no mangled name matches only the same object. An override whose
			// mangled name is null never matches by name.
			if (other == method || (method.getMangledName() != null && method.getMangledName().equals(other.getMangledName())))
				return true;
		}
		return false;
	}

	static class OKAction extends AbstractAction {
		private MethodChoiceDialog dialog;
		OKAction(MethodChoiceDialog dialog) {
			this.dialog = dialog;
		}
		public void actionPerformed(ActionEvent e) {
			// The indices come back in ascending order, so the selected methods keep their sorted
			// list order.
			int[] rows = dialog.m_methodList.getSelectedIndices();
			// With nothing selected, the dialog stays open and m_selectedMethods keeps its
			// previous value.
			if (rows.length == 0) {
				JOptionPane.showMessageDialog(dialog, ResourceUtil.getString("Must Select Method Error"), ResourceUtil.getString("Alert Dialog Title"), JOptionPane.ERROR_MESSAGE);
				return;
			}
			Vector selected = new Vector();
			for (int i = 0; i < rows.length; i++)
				selected.addElement(dialog.m_methods.elementAt(rows[i]));
			dialog.m_selectedMethods = selected;
			dialog.setVisible(false);
		}
	}

	static class CancelAction extends AbstractAction {
		private MethodChoiceDialog dialog;
		CancelAction(MethodChoiceDialog dialog) {
			this.dialog = dialog;
		}
		public void actionPerformed(ActionEvent e) {
			// Cancel also discards a selection confirmed by an earlier OK.
			dialog.m_selectedMethods = null;
			dialog.setVisible(false);
		}
	}
}
