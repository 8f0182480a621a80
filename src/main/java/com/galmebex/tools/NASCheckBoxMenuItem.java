/*
 * Makes checkbox menu items through constructors that each end in an empty initialize hook; the
 * mnemonic and checked variants set those after the super call. Loading the class stores the
 * shared menu font as the radio-button menu item font and accelerator font.
 */
package com.galmebex.tools;

import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.UIManager;

public class NASCheckBoxMenuItem extends JCheckBoxMenuItem {
	public NASCheckBoxMenuItem() {
		super();
		initialize();
	}
	public NASCheckBoxMenuItem(Icon icon) {
		super(icon);
		initialize();
	}
	public NASCheckBoxMenuItem(Icon icon, boolean isChecked) {
		super(icon);
		// JCheckBoxMenuItem has no icon-and-state constructor, so the state is set after building.
		this.setSelected(isChecked);
		initialize();
	}
	public NASCheckBoxMenuItem(String text) {
		super(text);
		initialize();
	}
	public NASCheckBoxMenuItem(String text, boolean isChecked) {
		super(text,isChecked);
		initialize();
	}
	public NASCheckBoxMenuItem(String text, Icon icon) {
		super(text, icon);
		initialize();
	}
	public NASCheckBoxMenuItem(String text, Icon icon, boolean isChecked) {
		super(text, icon, isChecked);
		initialize();
	}
	public NASCheckBoxMenuItem(String text, int mnemonic) {
		super(text);
		this.setMnemonic(mnemonic);
		initialize();
	}
	protected void initialize() {
	}
	static { // set the default menu item fonts in the UI defaults
		UIManager.put("RadioButtonMenuItem.acceleratorFont",NASUtil.getMenuFont());
		UIManager.put("RadioButtonMenuItem.font",NASUtil.getMenuFont());
	}
}
