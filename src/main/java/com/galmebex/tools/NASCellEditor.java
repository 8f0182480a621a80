/*
 * Edits cells in a NASTextField, with a flag that, when false, makes isCellEditable refuse editing
 * for every event, including mouse clicks.
 */
package com.galmebex.tools;

import javax.swing.DefaultCellEditor;

import java.util.EventObject;

public class NASCellEditor extends DefaultCellEditor {
	private boolean isEditable = true;
	public NASCellEditor() { super(new NASTextField()); }
	public NASCellEditor(boolean isEditable) { 
		super(new NASTextField()); 
		this.isEditable = isEditable;
	}
	public boolean isCellEditable(EventObject anEvent) {
		return isEditable;
	}
	public void setCellEditable(boolean editable) {
		isEditable = editable;
	}
}
