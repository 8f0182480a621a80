/*
 * Makes buttons sized exactly to an icon and drawn by painting only that icon at the top-left,
 * with the description or name as text and tooltip.
 */
package com.galmebex.tools;

import javax.swing.ImageIcon;
import javax.swing.JButton;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.MediaTracker;

public class NASIconButton extends JButton {
	private ImageIcon icon;
	
	// external icon constructor
	public NASIconButton(ImageIcon icon) {
		super(icon.getDescription());
		this.icon = icon;
		this.setToolTipText(icon.getDescription());
		initialize();
	} 

	// standard internal icon look-up
	public NASIconButton(String type,String name) {
		super(name);
		this.icon = NASUtil.getIcon(type,name);
		this.setToolTipText(name);
		initialize();
	}
	protected void initialize() {
		this.setFont(NASUtil.getFont());
		// Minimum, preferred and maximum all equal the icon size, so layouts cannot stretch or
		// shrink the button.
		Dimension d = new Dimension(icon.getIconWidth(),icon.getIconHeight());
		this.setMaximumSize(d);
		this.setPreferredSize(d);
		this.setMinimumSize(d);
	}
	public boolean isIconValid() {
		// COMPLETE means the image finished loading; an error or abort reports false.
		if(icon.getImageLoadStatus() == MediaTracker.COMPLETE) 
			return true;
		return false;
	}
    public void paint(Graphics g) {		
		icon.paintIcon(this,g,0,0);
	}
}
