package com.galmebex.tools;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.UIManager;

/**
 * NASMenuItem is a wrapper for com.sun.java.swing.JMenuItem.
 */

public class NASMenuItem extends JMenuItem {
       
/**
 * The static initializer sets attributes common to all NASUtil menu items
 * The font used here will be used for all menu items in the JVM
 */

	static {
		// UIManager defaults are JVM-wide, so this applies to every JMenuItem created after this
		// class loads, not only NASMenuItem instances.
		UIManager.put("MenuItem.acceleratorFont", NASUtil.getMenuFont());
		UIManager.put("MenuItem.font", NASUtil.getMenuFont());
	}
		
    /**
     * Constructors only delegate; the class exists so the static font setup runs before the first
     * item is built.
     */
    public NASMenuItem() {
    	super();
    }
    
    public NASMenuItem(Icon icon) {
    	super(icon);
    }
    
    public NASMenuItem(String text) {
    	super(text);
    }
    
    public NASMenuItem(String text, Icon icon) {
    	super(text, icon);
    }
    
    public NASMenuItem(String text, int mnemonic) {
    	super(text, mnemonic);
    }
}
