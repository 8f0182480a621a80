/*
 * Makes lists that, through an empty initialize hook, leave styling to the UI defaults this class
 * writes when it loads: shared input background and foreground, border and font.
 */
package com.galmebex.tools;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.UIManager;

import java.util.Vector;

public class NASList extends JList {
	private DefaultListModel listModel;
	public NASList() { initialize(); }
	public NASList(Object[] v) {
		super(v);
		initialize();
	}
	public NASList(Vector v) {
		super(v);
		initialize();
	}
	/**
	 * A ComboBoxModel is also a ListModel, so JList accepts it directly.
	 */
	public NASList(ComboBoxModel model) {
		super(model);
		initialize();
	}
	protected void initialize() {
	}
	static { // set the default list look in the UI defaults
		UIManager.put("List.background",NASUtil.getInputBackground());
		UIManager.put("List.border",NASUtil.getBorder());
		UIManager.put("List.font",NASUtil.getFont());
		UIManager.put("List.foreground",NASUtil.getInputForeground());
	}
}
