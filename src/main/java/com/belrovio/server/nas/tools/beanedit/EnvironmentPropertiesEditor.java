/*
 * Edits the bean's environment properties as a two-column table backed by a vector of KeyValuePair
 * rows. load fills the vector sorted by key and clears the dirty flag, and save builds a
 * Properties object from it. The add, edit and delete actions change the vector and refresh the
 * table. Add and edit hand the vector itself to NewPropertyDialog, so showDialog can only detect a
 * change by comparing the vector's size, and the object at the edited row, before and after the
 * dialog.
 */
package com.belrovio.server.nas.tools.beanedit;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * The bean's user defined environment properties, a table of keys and values. Entries are added
 * and edited through NewPropertyDialog, which changes the row vector in place.
 */
public class EnvironmentPropertiesEditor extends JPanel {

	private JFrame m_frame;
	/** KeyValuePair rows, in the order shown */
	Vector m_data = new Vector();
	JTable m_table;
	private AbstractTableModel m_model;
	private boolean m_isDirty = false;

	public EnvironmentPropertiesEditor(JFrame frame) {
		m_frame = frame;
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

		final String[] headers = { ResourceUtil.getString("Key Name"), ResourceUtil.getString("Value") };
		// Reads m_data on every call, so load can replace the vector. Each change must be followed
		// by fireTableDataChanged.
		m_model = new AbstractTableModel() {
			public int getColumnCount() { return headers.length; }
			public int getRowCount() { return m_data.size(); }
			public String getColumnName(int col) { return headers[col]; }
			public Object getValueAt(int row, int col) {
				KeyValuePair pair = (KeyValuePair)m_data.elementAt(row);
				return (col == 0) ? pair.getKey() : pair.getValue();
			}
		};
		m_table = UIFactory.makeTable(m_model);
		m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JScrollPane scrollpane = new JScrollPane(m_table);
		scrollpane.setPreferredSize(new Dimension(500, 150));

		JPanel tablePanel = new JPanel();
		tablePanel.setLayout(new BorderLayout());
		tablePanel.setBorder(UIFactory.makeTitledBorder(ResourceUtil.getString("Environment Boder Title")));
		tablePanel.add("Center", scrollpane);
		add("Center", tablePanel);

		JPanel buttons = new JPanel();
		buttons.setLayout(new FlowLayout());
		buttons.add(UIFactory.makeButton(ResourceUtil.getString("Add New Property"), new AddAction(this)));
		buttons.add(UIFactory.makeButton(ResourceUtil.getString("Edit Property"), new EditAction(this)));
		buttons.add(UIFactory.makeButton(ResourceUtil.getString("Delete Property"), new DeleteAction(this)));
		buttons.add(UIFactory.makeHelpButton("Environment Help Page"));
		add("South", buttons);
	}

	public boolean isDirty() {
		return m_isDirty;
	}

	/**
	 * The properties shown, as a new Properties object.
	 * @param clearDirty sets isDirty ==> false
	 */
	public Properties save(boolean clearDirty) {
		Properties props = new Properties();
		for (int i = 0; i < m_data.size(); i++) {
			KeyValuePair pair = (KeyValuePair)m_data.elementAt(i);
			// If two rows share a key, the later row's value wins, and the Properties then holds
			// fewer entries than the table has rows.
			props.put(pair.getKey(), pair.getValue());
		}
		if (clearDirty)
			m_isDirty = false;
		return props;
	}

	/**
	 * Shows the given properties sorted by key; null shows none.
	 */
	public void load(Properties props) {
		m_data = new Vector();
		if (props != null) {
			// propertyNames also walks the keys of any default Properties, and getProperty looks
			// there too. Defaults therefore become ordinary rows, and save writes them back as
			// plain entries.
			for (Enumeration keys = props.propertyNames(); keys.hasMoreElements(); ) {
				String key = (String)keys.nextElement();
				int at = 0;
				// Insertion by key: with keys b and d already placed, c stops at index 1 and lands
				// between them.
				while (at < m_data.size() && ((KeyValuePair)m_data.elementAt(at)).getKey().compareTo(key) < 0)
					at++;
				m_data.insertElementAt(new KeyValuePair(key, props.getProperty(key)), at);
			}
		}
		m_model.fireTableDataChanged();
		m_isDirty = false;
	}

	// Shows the dialog, which changes m_data when it is accepted; a changed row count or a
	// replaced row marks the editor dirty.
	private void showDialog(NewPropertyDialog dialog, int row) {
		int size = m_data.size();
		// Row -1 means an add, with no row to compare. For an edit, the row's object is kept by
		// reference.
		Object before = (row < 0) ? null : m_data.elementAt(row);
		dialog.showOverPanel(this);
		// KeyValuePair has no setters, so an edit can only change a row by putting a new object
		// there, which != catches. An add shows up as a changed size. The table is refreshed
		// either way, even when the dialog was cancelled.
		if (m_data.size() != size || (row >= 0 && m_data.elementAt(row) != before))
			m_isDirty = true;
		m_model.fireTableDataChanged();
	}

	static class AddAction extends AbstractAction {
		private EnvironmentPropertiesEditor editor;
		AddAction(EnvironmentPropertiesEditor editor) {
			this.editor = editor;
		}
		public void actionPerformed(ActionEvent e) {
			editor.showDialog(new NewPropertyDialog(editor.m_frame, editor.m_data), -1);
		}
	}

	static class EditAction extends AbstractAction {
		private EnvironmentPropertiesEditor editor;
		EditAction(EnvironmentPropertiesEditor editor) {
			this.editor = editor;
		}
		public void actionPerformed(ActionEvent e) {
			int row = editor.m_table.getSelectedRow();
			// -1 means no row is selected, so no dialog opens.
			if (row != -1)
				editor.showDialog(new NewPropertyDialog(editor.m_frame, editor.m_data, row), row);
		}
	}

	static class DeleteAction extends AbstractAction {
		private EnvironmentPropertiesEditor editor;
		DeleteAction(EnvironmentPropertiesEditor editor) {
			this.editor = editor;
		}
		public void actionPerformed(ActionEvent e) {
			int row = editor.m_table.getSelectedRow();
			// -1 means no row is selected, so nothing is deleted and the dirty flag stays as it
			// was.
			if (row == -1)
				return;
			editor.m_data.removeElementAt(row);
			editor.m_isDirty = true;
			editor.m_model.fireTableDataChanged();
		}
	}
}
