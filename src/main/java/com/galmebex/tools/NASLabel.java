package com.galmebex.tools;

import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * Label whose disabled look is only a colour change. The enabled state itself is never passed to
 * JLabel.
 */
public class NASLabel extends JLabel {
	public NASLabel() {
		super();
	}
	public NASLabel(String label) {
		super(label);
	}
	public void setEnabled(boolean e) {
		if(e)
			setForeground(NASUtil.getInputForeground());
		else
			setForeground(NASUtil.getDisabledForeground());
		this.repaint();
	}
	static { // set the default label font and color in the UI defaults
		UIManager.put("Label.font",NASUtil.getFont());
		UIManager.put("Label.foreground",NASUtil.getInputForeground());
	}
}
