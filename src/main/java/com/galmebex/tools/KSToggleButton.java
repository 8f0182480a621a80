/*
 * Swing toggle button whose border is drawn sunken while it is pressed or selected and raised
 * otherwise. All instances share one stateless border that reads the painted button's model. A
 * size given through setSize is returned as both preferred and minimum size. Otherwise the size is
 * computed from the font metrics, the text and the icon. Tooltips use the default font and are
 * registered with the shared ToolTipManager.
 */
package com.galmebex.tools;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JToggleButton;
import javax.swing.JToolTip;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.plaf.basic.BasicGraphicsUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

/**
	Displays a button that has a persistent "down" state.
*/
public class KSToggleButton extends JToggleButton {

	/**
	 * Font metrics are cached on the first computed size and reused afterwards.
	 */
	FontMetrics fm;

	/**
	 * Size set by setSize; when both sides are nonzero, getPreferredSize returns this same object.
	 */
	Dimension dim;

	static Border s_toggleBorder = new BasicToggleBorder();

	static class BasicToggleBorder extends AbstractBorder {

		public void	paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
			Color sh = UIManager.getColor("Button.shadow"), dk = UIManager.getColor("Button.darkShadow"), hi = UIManager.getColor("Button.light"), lh = UIManager.getColor("Button.highlight");
			if (c instanceof AbstractButton) {
				AbstractButton b = (AbstractButton) c;
				ButtonModel model = b.getModel();
				// Armed and pressed means the mouse is held down over the button; selected keeps
				// the bezel down between clicks.
				if ((model.isArmed() && model.isPressed()) || model.isSelected()) {
					BasicGraphicsUtils.drawLoweredBezel(g, x, y, width, height, sh, dk, hi, lh);
				} else {
					// The focus ring is drawn only when focus painting is on and the button has
					// focus.
					BasicGraphicsUtils.drawBezel(g, x, y, width, height,
															 false, 
															 b.isFocusPainted() && b.hasFocus(), sh, dk, hi, lh);
				}
			} else {
				BasicGraphicsUtils.drawBezel(g, x, y, width, height, false, false, sh, dk, hi, lh);
			}
		}
		
		public Insets getBorderInsets(Component c) {
			return new Insets(2,2,2,2);
		}

	}
	
	/**
		Creates a button with text.
	*/
	public KSToggleButton(String text) {
		super(text);
		setBorder(s_toggleBorder);
	}

	/**
		Creates a button with an icon.
	*/
	public KSToggleButton(Icon icon) {
		super(icon);
		setBorder(s_toggleBorder);
	}


	/**
		Creates a button with both text an icon.
	*/
	public KSToggleButton(String text, Icon icon) {
		super(text, icon);        
		// The empty border adds 3 px above and below, inside the bevel.
		setBorder(new CompoundBorder(s_toggleBorder,
															 BorderFactory.createEmptyBorder(3, 0, 3, 0)));
	}

	public void setSize (int x, int y) {
		super.setSize(x, y);
		// A Dimension stored by setSize(Dimension) is the caller's object, so it is changed in
		// place here.
		if (dim == null) {
			dim = new Dimension(x, y);
		} else {
			dim.height = y;
			dim.width = x;
		}
	}

	public void setSize (Dimension dim) {
		super.setSize(dim);
		this.dim = dim;
	}

	public Dimension getMinimumSize() {
		// Layouts cannot shrink the button below its preferred size.
		return getPreferredSize();
	}

	public Dimension getPreferredSize() {
		if ((dim != null) && (dim.width != 0) && (dim.height != 0)) {
			return dim;
		}
		
		Dimension dim = new Dimension();
                                        

		String text = getText();
		Icon icon = getIcon();
		Insets proxy = getInsets();
		// proxy and margin both come from getInsets, so each inset side is added twice below.
		Insets margin = getInsets();
		if (fm == null) {
			fm = getFontMetrics(getFont());
		}
		int fontHeight = fm.getMaxAscent() + fm.getMaxDescent();
		int iconHeight = (icon != null) ? icon.getIconHeight() : 0;
		// Text width gets 4 px of padding.
		int textWidth  = (text != null) ? (fm.stringWidth(text) + 4) : 0;
		int iconWidth  = (icon != null) ? icon.getIconWidth() : 0;

		if (getVerticalTextPosition() == AbstractButton.CENTER) {
			// Example: font height 15, icon 16, insets 2 on each side gives max(15+2+2, 16)+2+2 =
			// 23.
			dim.height = Math.max(fontHeight + margin.top + margin.bottom, iconHeight) + proxy.top + proxy.bottom;
		} else {
			dim.height = fontHeight + iconHeight + margin.top + margin.bottom + proxy.top + proxy.bottom;
		}

		if (getHorizontalTextPosition() == AbstractButton.CENTER) {
			dim.width = Math.max(textWidth + margin.left + margin.right, iconWidth) + proxy.left + proxy.right;
		} else {
			dim.width = textWidth + iconWidth + margin.left + margin.right + proxy.left + proxy.right;
		}
		return dim;
	}

	public JToolTip createToolTip(){
		JToolTip tip = super.createToolTip();
		tip.setFont(KSUtil.getDefaultFont());
		return tip;
	}

   /**
	This method is used to set the tooltip text for the
	button  (text that will pop up the next time the mouse
	hovers over the button).
   */

   public void setToolTipText(String tip) {
	 putClientProperty ("ToolTipText", tip);
		ToolTipManager toolTipManager = ToolTipManager.sharedInstance();
		// A null tip unregisters the button, so no tooltip pops up.
		if(tip != null) {
			toolTipManager.registerComponent(this);
		}
		else {
			toolTipManager.unregisterComponent(this);            
		}
	}

}
