/*
 * Shows and edits a bean's access control entries on one tab. load splits the given entries into
 * the bean default (the entry with no method) and method override rows, which are kept in
 * display-string order. The buttons open ACLEditDialog for the default or for the selected row, or
 * MethodChoiceDialog to add overrides. Edits from ACLEditDialog go through setAllowedUsers, which
 * replaces the entry's EBAccessControlEntry; both that path and adding set the dirty flag and
 * refresh the field and table. save collects the entries back into an array, with m_usersList
 * giving the names offered and m_methods the methods offered.
 */
package com.belrovio.server.nas.tools.beanedit;

import com.galmebex.eb.EBAccessControlEntry;
import com.galmebex.eb.EBMethod;
import com.galmebex.eb.NASIdentity;
import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.security.Identity;
import java.util.Vector;

/**
 * The access control tab: which users and groups may call the bean's methods. The bean default
 * entry (no method) is shown above a table of method overrides, one ACLTableEntry a row, sorted
 * by the method's display string. The allowed identities are edited in an ACLEditDialog.
 */
public class ACLEditor extends JPanel {

	private JFrame m_frame;
	private Vector m_usersList;
	/**
	 * Null until load is called. AddAction passes it to MethodChoiceDialog as the methods to
	 * choose from.
	 */
	private EBMethod[] m_methods;
	/** the bean default entry; null when the bean has none */
	ACLTableEntry m_default;
	/** ACLTableEntry rows */
	Vector m_rows = new Vector();
	JTable m_table;
	private AbstractTableModel m_model;
	private JTextField m_defaultField;
	private boolean m_isDirty = false;

	public ACLEditor(JFrame frame, Vector users) {
		m_frame = frame;
		m_usersList = users;
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

		JPanel defaultPanel = new JPanel();
		defaultPanel.setLayout(new BorderLayout());
		defaultPanel.setBorder(UIFactory.makeTitledBorder(ResourceUtil.getString("Bean Default Title")));
		JButton defaultButton = UIFactory.makeButton(ResourceUtil.getString("Choose Default Identities"), new EditAction(this, true));
		defaultButton.setToolTipText(ResourceUtil.getString("Tooltip Default Edit Button"));
		m_defaultField = UIFactory.makeUneditableTextField(30);
		m_defaultField.setToolTipText(ResourceUtil.getString("Tooltip Default Identities Field"));
		defaultPanel.add("West", defaultButton);
		defaultPanel.add("Center", m_defaultField);
		add("North", defaultPanel);

		final String[] headers = { ResourceUtil.getString("Method Name Header"), ResourceUtil.getString("Allowed Identities Header") };
		// Reads m_rows on every call, so load can swap in a new vector. Every change to the rows
		// must be followed by fireTableDataChanged for the table to show it.
		m_model = new AbstractTableModel() {
			public int getColumnCount() { return headers.length; }
			public int getRowCount() { return m_rows.size(); }
			public String getColumnName(int col) { return headers[col]; }
			public Object getValueAt(int row, int col) {
				ACLTableEntry entry = (ACLTableEntry)m_rows.elementAt(row);
				return (col == 0) ? MethodUtils.getDisplayString(entry.getMethod()) : entry.getUsersString();
			}
		};
		m_table = UIFactory.makeTable(m_model);
		m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JScrollPane scrollpane = new JScrollPane(m_table);
		scrollpane.setPreferredSize(new Dimension(500, 150));

		JPanel buttons = new JPanel();
		buttons.setLayout(new FlowLayout());
		buttons.add(UIFactory.makeButton(ResourceUtil.getString("Add Method Override"), new AddAction(this)));
		buttons.add(UIFactory.makeButton(ResourceUtil.getString("Edit Allowed Identities"), new EditAction(this, false)));
		buttons.add(UIFactory.makeHelpButton("Access Control Help Page"));

		JPanel overridesPanel = new JPanel();
		overridesPanel.setLayout(new BorderLayout());
		overridesPanel.setBorder(UIFactory.makeTitledBorder(ResourceUtil.getString("Method Overrides Title")));
		overridesPanel.add("Center", scrollpane);
		overridesPanel.add("South", buttons);
		add("Center", overridesPanel);
		showDefault();
	}

	public boolean isDirty() {
		return m_isDirty;
	}

	public void setUsersList(Vector users) {
		m_usersList = users;
	}

	/**
	 * The entries shown: the bean default first, if there is one, then the overrides in table
	 * order.
	 * @param clearDirty sets isDirty ==> false
	 */
	public EBAccessControlEntry[] save(boolean clearDirty) {
		// With no default and no rows, the returned array is empty rather than null.
		Vector entries = new Vector();
		if (m_default != null)
			entries.addElement(m_default.getAccessControlEntry());
		for (int i = 0; i < m_rows.size(); i++)
			entries.addElement(((ACLTableEntry)m_rows.elementAt(i)).getAccessControlEntry());
		EBAccessControlEntry[] ret = new EBAccessControlEntry[entries.size()];
		entries.copyInto(ret);
		if (clearDirty)
			m_isDirty = false;
		return ret;
	}

	/**
	 * Shows the given entries; the entry without a method is the bean default.
	 * @param methods the bean's methods, offered when an override is added
	 */
	public void load(EBAccessControlEntry[] acls, EBMethod[] methods) {
		m_methods = methods;
		// Both are reset first, so a load replaces everything shown. If more than one entry has no
		// method, the last one becomes the default.
		m_default = null;
		m_rows = new Vector();
		for (int i = 0; acls != null && i < acls.length; i++) {
			if (acls[i].getMethod() == null)
				m_default = new ACLTableEntry(acls[i]);
			else
				addSorted(new ACLTableEntry(acls[i]));
		}
		showDefault();
		m_model.fireTableDataChanged();
		// Cleared after the refresh, since loading is not an edit.
		m_isDirty = false;
	}

	/**
	 * Gives the entry a new access control entry for its method that allows the named users
	 * and groups; no names allow everyone.
	 */
	void setAllowedUsers(ACLTableEntry entry, Vector names) {
		// An empty names vector gives a zero-length array, not null.
		Identity[] ids = new Identity[names.size()];
		for (int i = 0; i < ids.length; i++)
			ids[i] = new NASIdentity((String)names.elementAt(i));
		entry.setAccessControlEntry(new EBAccessControlEntry(entry.getMethod(), ids));
		m_isDirty = true;
		// The entry may be the bean default, so the field is refreshed as well as the table.
		showDefault();
		m_model.fireTableDataChanged();
	}

	private void showDefault() {
		// With no default, a throwaway entry with no method supplies the text shown, without
		// setting m_default.
		ACLTableEntry entry = (m_default != null) ? m_default : new ACLTableEntry((EBMethod)null);
		m_defaultField.setText(entry.getUsersString());
	}

	private void addSorted(ACLTableEntry entry) {
		String name = MethodUtils.getDisplayString(entry.getMethod());
		int at = 0;
		// Linear search for the first row whose method display string is not less than the new
		// one. This keeps the rows sorted, and a method with an equal display string goes before
		// its match.
		while (at < m_rows.size() && MethodUtils.getDisplayString(((ACLTableEntry)m_rows.elementAt(at)).getMethod()).compareTo(name) < 0)
			at++;
		m_rows.insertElementAt(entry, at);
	}

	static class AddAction extends AbstractAction {
		private ACLEditor editor;
		AddAction(ACLEditor editor) {
			this.editor = editor;
		}
		public void actionPerformed(ActionEvent e) {
			Vector overridden = new Vector();
			// The methods that already have a row are handed to the dialog. A null from
			// getSelectedMethods means nothing is added and the dirty flag is left as it was.
			for (int i = 0; i < editor.m_rows.size(); i++)
				overridden.addElement(((ACLTableEntry)editor.m_rows.elementAt(i)).getMethod());
			MethodChoiceDialog dialog = new MethodChoiceDialog(editor.m_frame, editor.m_methods, overridden);
			dialog.setLocationRelativeTo(editor);
			dialog.setVisible(true);
			Vector methods = dialog.getSelectedMethods();
			if (methods == null)
				return;
			// a new override starts with the bean default's identities
			Identity[] ids = (editor.m_default == null) ? null : editor.m_default.getAccessControlEntry().getAllowedIdentities();
			// Each new row gets its own clone of the default's identity array, so the rows do not
			// share one array. With no default, the identities stay null.
			for (int i = 0; i < methods.size(); i++) {
				EBMethod method = (EBMethod)methods.elementAt(i);
				editor.addSorted(new ACLTableEntry(new EBAccessControlEntry(method, (ids == null) ? null : (Identity[])ids.clone())));
			}
			editor.m_isDirty = true;
			editor.m_model.fireTableDataChanged();
		}
	}

	static class EditAction extends AbstractAction {
		private ACLEditor editor;
		private boolean isDefault;
		EditAction(ACLEditor editor, boolean isDefault) {
			this.editor = editor;
			this.isDefault = isDefault;
		}
		public void actionPerformed(ActionEvent e) {
			ACLTableEntry entry;
			if (isDefault) {
				// A new default entry becomes m_default only if the dialog is accepted. Cancelling
				// leaves the bean with no default.
				entry = (editor.m_default != null) ? editor.m_default : new ACLTableEntry((EBMethod)null);
			} else {
				int row = editor.m_table.getSelectedRow();
				// -1 means no row is selected. Otherwise the selected row is used as an index into
				// m_rows.
				if (row == -1)
					return;
				entry = (ACLTableEntry)editor.m_rows.elementAt(row);
			}
			Vector names = new Vector();
			Identity[] ids = entry.getAccessControlEntry().getAllowedIdentities();
			for (int i = 0; ids != null && i < ids.length; i++)
				names.addElement(ids[i].getName());
			ACLEditDialog dialog = new ACLEditDialog(editor.m_frame, editor.m_usersList, names);
			dialog.setLocationRelativeTo(editor);
			dialog.setVisible(true);
			// Null means the dialog was cancelled, so nothing changes and the dirty flag is
			// untouched.
			if (dialog.getAllowedUsers() == null)
				return;
			if (isDefault)
				editor.m_default = entry;
			editor.setAllowedUsers(entry, dialog.getAllowedUsers());
		}
	}
}
