/*
 * Builds panels framed by a titled border whose title uses the shared bold font and input
 * foreground colour, with the panel's own font set to the shared font.
 */
package com.galmebex.tools;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import java.awt.GridLayout;

public class NASBoxPanel extends JPanel {
	public NASBoxPanel(String title) {
		// True requests double buffering and keeps JPanel's default flow layout.
		super(true);
		TitledBorder b = BorderFactory.createTitledBorder(title);
		b.setTitleFont(NASUtil.getBoldFont());
		b.setTitleColor(NASUtil.getInputForeground());
		setBorder(b);
		this.setFont(NASUtil.getFont());
	}
	public NASBoxPanel(String title,GridLayout gl) {
		super(gl);
		TitledBorder b = BorderFactory.createTitledBorder(title);
		b.setTitleFont(NASUtil.getBoldFont());
		b.setTitleColor(NASUtil.getInputForeground());
		setBorder(b);
		this.setFont(NASUtil.getFont());
	}
}
