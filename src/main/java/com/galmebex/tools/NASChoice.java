/*
 * Makes combo boxes drawn by a NASCellRenderer and optionally tied to a NASLabel, so enabling or
 * disabling the box recolours its label too; loading the class writes the shared colours, border
 * and font into the combo box UI defaults.
 */
package com.galmebex.tools;

import javax.swing.JComboBox;
import javax.swing.UIManager;

import java.util.Vector;

public class NASChoice extends JComboBox {
	NASLabel label;

	public NASChoice() { 
		super();
		initialize(); 
	}

	public NASChoice(Object[] v) {
		super(v);
		initialize();
	}
	public NASChoice(Vector v) {
		super(v);
		initialize();
	}
	protected void initialize() {
		this.setRenderer(new NASCellRenderer());
	}
	static { // set the default combo box look in the UI defaults
		UIManager.put("ComboBox.background",NASUtil.getInputBackground());
		UIManager.put("ComboBox.border",NASUtil.getBorder());
		UIManager.put("ComboBox.font",NASUtil.getFont());
		UIManager.put("ComboBox.foreground",NASUtil.getInputForeground());
	}
	public void setLabel(NASLabel label) { this.label = label; }
	public NASLabel getLabel() { return label; }
	public void setEnabled(boolean e) {
		if(this.label != null) this.label.setEnabled(e);
		super.setEnabled(e);
	}
}
