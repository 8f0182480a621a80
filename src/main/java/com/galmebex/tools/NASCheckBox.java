/*
 * Makes check boxes that carry the shared font, set per instance by initialize and, when the class
 * first loads, as the CheckBox.font UI default.
 */
package com.galmebex.tools;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.UIManager;

public class NASCheckBox extends JCheckBox {
	public NASCheckBox() { initialize(); }
	public NASCheckBox(Icon icon) {
	   super(icon);
	   initialize();
	}
	public NASCheckBox(Icon icon, boolean selected) {
		super(icon, selected);
		initialize();
	}
	public NASCheckBox(String text) {
		super(text);
		initialize();
	}
	public NASCheckBox(String text, boolean selected) {
		super(text,selected);
		initialize();
	}
	public NASCheckBox(String text, Icon icon) {
		super(text, icon);
		initialize();
	}
	public NASCheckBox(String text, Icon icon, boolean selected) {
		super(text, icon, selected);
		initialize();
	}
	protected void initialize() {
		this.setFont(NASUtil.getFont());
	}
	static { // set the default check box font in the UI defaults
		// Only check boxes whose UI is installed after this runs pick up the new default.
		UIManager.put("CheckBox.font",NASUtil.getFont());
	}
}
