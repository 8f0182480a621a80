/*
 * A static block sets UIManager text field defaults once, when the class loads, so they apply to
 * every JTextField created afterwards. setEnabled also enables or disables an optional NASLabel.
 */
package com.galmebex.tools;

import javax.swing.JTextField;
import javax.swing.UIManager;

public class NASTextField extends JTextField {
	
    static {
        UIManager.put("TextField.background", NASUtil.getInputBackground());        
        UIManager.put("TextField.border", NASUtil.getBorder());
        UIManager.put("TextField.font", NASUtil.getFont());
        UIManager.put("TextField.foreground", NASUtil.getInputForeground());
    }
    
    NASLabel label;
    
    public NASTextField() {
        super();
    }
    
    public NASTextField(String text) {
        super(text);        
    }
    
    public NASTextField(int width) {
        super(width);
    }
    
    public NASTextField(String text, int width) {
        super(text, width);
    }
    
    public void setLabel(NASLabel label) {
        this.label = label;
    }
    
    public void setEnabled(boolean e) {
        // The label is optional; when none is set, only the field changes.
        if (label != null) label.setEnabled(e);
        super.setEnabled(e);
    }
    
}
