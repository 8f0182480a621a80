/*
 * Makes buttons whose every constructor ends in initialize, which applies the shared font;
 * subclasses can override initialize to add setup.
 */
package com.galmebex.tools;

import javax.swing.Icon;
import javax.swing.JButton;

public class NASButton extends JButton {
	public NASButton(String text) {
		super(text);
		initialize();
	}
	public NASButton(Icon icon) {
		super(icon);
		initialize();
	}
	public NASButton(String text, Icon icon) {
		super(text, icon);
		initialize();
	}
	protected void initialize() {
		this.setFont(NASUtil.getFont());
	}
}
