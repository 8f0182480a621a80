/*
 * Radio-button menu item whose text and accelerator font come from NASUtil. The static block sets
 * these as UIManager defaults when the class loads, so every such menu item in the JVM shares
 * them. Each constructor calls initialize last, after any selection or mnemonic has been applied.
 */
package com.galmebex.tools;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.UIManager;

/**
 * NASRadioButtonMenuItem is a wrapper for com.sun.java.swing.JRadioButtonMenuItem.
 */

public class NASRadioButtonMenuItem extends JRadioButtonMenuItem {

	static {
		UIManager.put("RadioButtonMenuItem.acceleratorFont", NASUtil.getMenuFont());
		UIManager.put("RadioButtonMenuItem.font", NASUtil.getMenuFont());
	}
    
    public NASRadioButtonMenuItem() {
    	super();
        initialize();
    }
    
    public NASRadioButtonMenuItem(Icon icon) {
    	super(icon);
        initialize();
    }
    
    public NASRadioButtonMenuItem(Icon icon, boolean selected) {
    	super(icon);
    	setSelected(selected);
        initialize();
    }
    
    public NASRadioButtonMenuItem(String str) {
    	super(str);
        initialize();
    }
    
    public NASRadioButtonMenuItem(String str, boolean selected) {
    	super(str);
    	setSelected(selected);
        initialize();
    }
    
    public NASRadioButtonMenuItem(String str, Icon icon) {
    	super(str, icon);
        initialize();
    }
    
    public NASRadioButtonMenuItem(String str, Icon icon, boolean selected) {
    	super(str, icon);
    	setSelected(selected);
        initialize();
    }
    
    public NASRadioButtonMenuItem(String str, int mnemonic) {
    	super(str);
    	setMnemonic(mnemonic);
        initialize();
    }
    
    /**
     * Empty hook for subclasses. Constructors call it, so an override runs before the subclass's
     * own field initializers.
     */
    protected void initialize() {
    }
}
