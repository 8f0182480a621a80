/*
 * Makes menus, optionally tear-off or with a mnemonic set after construction, and on class load
 * puts the shared menu font into the UI defaults for the menu bar, menu text and menu
 * accelerators.
 */
package com.galmebex.tools;

import javax.swing.JMenu;
import javax.swing.UIManager;

public class NASMenu extends JMenu {
	public NASMenu() { 
		super();
		initialize();
	}
	public NASMenu(String text) {
		super(text);
		initialize();
	}
	public NASMenu(String text, boolean tearOff) { 
		super(text,tearOff);
		initialize();
	}
	public NASMenu(String text, int mnemonic) {
		super(text);
		this.setMnemonic(mnemonic);
		initialize();
	}
	public NASMenu(String text, int mnemonic, boolean tearOff) { 
		super(text,tearOff);
		this.setMnemonic(mnemonic);
		initialize();
	}
	protected void initialize() {
	}
	static { // set the default menu fonts in the UI defaults
		UIManager.put("MenuBar.Font",NASUtil.getMenuFont());
		UIManager.put("Menu.acceleratorFont",NASUtil.getMenuFont());
		UIManager.put("Menu.font",NASUtil.getMenuFont());
	}
}
