/*
 * Password field whose colors, border and font come from NASUtil, and whose optional label is
 * enabled and disabled along with it. The static block sets these as UIManager defaults once, when
 * the class loads, so password fields created afterward in the JVM use them.
 */
package com.galmebex.tools;

import javax.swing.JPasswordField;
import javax.swing.UIManager;

/**
 * NASPasswordField is a wrapper for com.sun.java.swing.JPasswordField.
 */

public class NASPasswordField extends JPasswordField {

    NASLabel label;

    static {
        UIManager.put("PasswordField.background", NASUtil.getInputBackground());
        UIManager.put("PasswordField.border", NASUtil.getBorder());
        UIManager.put("PasswordField.font", NASUtil.getFont());
        UIManager.put("PasswordField.foreground", NASUtil.getInputForeground());
    }
    
    public NASPasswordField() {
        super();
    }
    
    public NASPasswordField(int columns) {
        super(columns);
    }
    
    public void setLabel(NASLabel label) {
        this.label = label;
    }
    
    public void setEnabled(boolean enabled) {
        // The label, if set, follows the field's enabled state.
        if (label != null)
            label.setEnabled(enabled);
        super.setEnabled(enabled);
    }
}
