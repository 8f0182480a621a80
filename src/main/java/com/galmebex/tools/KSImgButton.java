package com.galmebex.tools;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JToolTip;
import javax.swing.ToolTipManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

/** KSImgButton is class designed to handle graphical images.
  The setFocusable() method can be used to put a button in or out of the focus
  list. Detect button press using actionPerformed().

 SETMARGINS CALL FORMAT :

 setMargins(int firstvalue, int secondvalue)

   firstvalue is setMargins value used to set margin on left and right
   of button.

   secondvalue is setMargins value used to set margin on top and bottom
   of button.

*/
public class KSImgButton extends KSButton
		implements ActionListener {

	private KSImgBtnGroup group;
	private boolean isFocusableQ = false;
	// This allows quick switching between raised, lowered and flat look
	// to the button
	private boolean useBorderSwitching = false;

	/**
	 KSImgButton constructor. The first param indicates whether it is a text
	 button. If false, it is assumed it is an image button.
	<pre>
	  String titleOfButton => The button title.
	  boolean isText false if Image button else text.
	  String name this is the name of overall button example "addRelation"
	  int  width of button
	  int  the height of button
	  String toolTipText is the description to display.
	</pre>
	*/
	public KSImgButton(String title, boolean isText,String bName,
			int width, int height, String toolTipText) {
		this(title, isText, bName, width, height);
		setToolTipText(toolTipText);
	}

	/**
	 KSImgButton constructor. The first param indicates whether it is a text
	 button. If false, it is assumed it is an image button.
	<pre>
	  String titleOfButton => The button title.
	  boolean isText false if Image button else text.
	  String name this is the name of overall button example "addRelation"
	  int  width of button
	  int  the height of button
	</pre>
	*/
	public KSImgButton(String title, boolean isText,String bName,
			int width, int height) {
		this(title, isText, bName);
		if (isText) {
			// Both border kinds are EmptyBorder, so setBorder turns on the raised and lowered
			// border switching.
			setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
			setRolloverEnabled(true);
		} else {
			setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			setRolloverEnabled(true);
		}
		// Minimum, preferred and maximum size are all set to the same value, so layouts keep the
		// button at exactly width by height.
		Dimension buttonDims = new Dimension(width, height);
		setMinimumSize(buttonDims);
		setPreferredSize(buttonDims);
		setMaximumSize(buttonDims);
	}
	
	/**
	 KSImgButton constructor. The first param indicates whether it is a text
	 button. If false, it is assumed it is an image button.
	<pre>
	  String titleOfButton => The button title.
	  boolean isText false if Image button else text.
	  String name this is the name of overall button example "addRelation"
	  int textposition 4 puts the text right of the icon, 3 puts it below
	</pre>
	*/
	public KSImgButton(String title, boolean isText,String bName,
						int textposition) {
		this(title, isText, bName);
		// Only 4 and 3 are recognised; any other value keeps the default text position.
		if (textposition == RIGHT) {
			setVerticalTextPosition(CENTER);
			setHorizontalTextPosition(RIGHT);
		}
		else if (textposition == BOTTOM) {
			setVerticalTextPosition(BOTTOM);
			setHorizontalTextPosition(CENTER);
		}
	}

	/**
	 KSImgButton constructor. The first param indicates whether it is a text
	 button. If false, it is assumed it is an image button.
	<pre>
	  String titleOfButton => The button title.
	  boolean isText false if Image button else text.
	  String name this is the name of overall button example "addRelation"
	  String toolTipText is the description to display.
	</pre>
	*/
	public KSImgButton(String title, boolean isText,String bName,
			String toolTipText) {
		this(title, isText, bName);
		setToolTipText(toolTipText);
	}

	/**
	 KSImgButton constructor. The first param indicates whether it is a text
	 button. If false, it is assumed it is an image button.
	<pre>
	  String titleOfButton => The button title.
	  boolean isText false if Image button else text.
	  String name this is the name of overall button example "addRelation"
	</pre>
	*/
	public KSImgButton(String title, boolean isText,String bName) {
		// The disabled icon's file name has "dis" inserted before the last period, e.g. "add.gif"
		// becomes "adddis.gif". A name without a period gets no disabled icon.
		this(title, isText, KSUtil.getImageIcon(bName));
		// The disabled icon has "dis" inserted before the file extension
		StringBuffer appender = new StringBuffer(bName);
		int period = bName.lastIndexOf('.');
		if (period != -1) {
			appender.insert(period,"dis");
			String disablebName = new String(appender);
			// Check if exists
			if (new File(disablebName).exists()) {
				setDisabledIcon(KSUtil.getImageIcon(disablebName));
			}
		} 
	}


	/**
	 KSImgButton constructor.
	*/
	public KSImgButton(String title, boolean isText,Icon icon) {
		super(icon);
		// Clicking the button does not move keyboard focus to it.
		setRequestFocusEnabled(false);
		// A text button shows the title, an image button uses it as tooltip
		if (isText) {
			setText(title);
		} else {
			setToolTipText(title);
		}
		setFocusPainted(false);
		// The title is the action command whether it is shown as text or as a tooltip.
		setActionCommand(title);
		// The button listens to itself so a click reaches its group.
		addActionListener(this);
	}

	/**
		Set the group for this button. (This method allows users to group two
		or more buttons at once, if desired.)
	*/
	public void setGroup(KSImgBtnGroup g) {
		group = g;
	}

	/**
		Reset the margin for this button. The parameters set the margin size
		around the button.
	*/
	public void setMargins(int hmargin, int vmargin) {
		Insets margin = new Insets(vmargin,hmargin,vmargin,hmargin);

		// Get the current button insets
		Insets insets = getInsets();

		// Add the current insets to the value that is being returned
		if (insets != null) {
			margin.top += insets.top;
			margin.left += insets.left;
			margin.bottom += insets.bottom;
			margin.right += insets.right;
		}
		// Reset borders because there's no SwingSet method for it
		setBorder(BorderFactory.createEmptyBorder
				(margin.top, margin.left, margin.bottom, margin.right));

		}

	/**
		Set the button state to the state specified by flag.
	*/
	public void setButtonState(boolean flag) {
		// This drives the pressed state of the model directly; the group uses it to show the
		// selected button as held down.
		model.setPressed(flag);
	}

	/**
		Return the current button state as a boolean.
	*/
	public boolean getButtonState() {
		return model.isPressed();
	}

	/**
		By default, the button can never be part of the focus list (focus is
		done through the mouse pointer).
	*/
	public boolean isFocusTraversable() {
		// A grouped button is never focus traversable, even after setFocusable(true).
		if (isFocusableQ && group == null) {
			return true;
		} else {
			return false;
		}
	}

	/**
		If flag is on, this button should be put in the focus list.
	*/
	public void setFocusable(boolean flag) {
		isFocusableQ = flag;
	}

	/**
		Handle button click events.
	*/
	public void actionPerformed(ActionEvent e) {
		// Check group status
		if (group != null) group.select(this);
	}

	/**
		Sets the border of this component.
		Overridden so that borders work within the paint method.
	*/
	public void setBorder(Border border) {
		// Only an EmptyBorder enables the pressed and rollover look; any other border is shown as
		// given.
		if (border instanceof EmptyBorder) {
			// Enable lazy border switching
			useBorderSwitching = true;
		} else {
			// Border is invalid; disable lazy border switching
			useBorderSwitching = false;
		}
		super.setBorder(border);
	}

	/**
		Gets the border of this component.
		Overridden so that borders work within the paint method.
	*/
	public Border getBorder() {
		// New bevel borders are created on every call while pressed or rolled over. The plain
		// border stored by setBorder is returned otherwise.
		if (useBorderSwitching) {
			// Lazy border switching for SwingSet
			if (model.isPressed() && model.isArmed()) {
				// Border is "in"
				if (!model.isRollover() && isRolloverEnabled()) {
					// but mouse is outside; use the existing flat border
					return super.getBorder();
				} else {
					// set to lowered bevel
					return BorderFactory.createLoweredBevelBorder();
				}
			} else if (!model.isPressed() && model.isRollover()) {
				// Border is "out" and mouse is in
				return BorderFactory.createRaisedBevelBorder();
			} else {
				// Border is "out" and mouse is out -- reset to flat
				return super.getBorder();
			}
		} else {
			// Use existing border
			return super.getBorder();
		}
	}

	/** KSTooltip from button should be default font */
	public JToolTip createToolTip () {
		JToolTip tip =  super.createToolTip();
		tip.setFont(KSUtil.getDefaultFont());
		return (tip);
	}
	
	/** Sets the text to be displayed when the cursor hovers over the button. */
	public void setToolTipText(String s) {
		// The text is stored as a client property, and the component is registered with the shared
		// ToolTipManager only while the text is non-null.
		putClientProperty("ToolTipText", s);
		ToolTipManager m = ToolTipManager.sharedInstance();
		if (s != null) {
			m.registerComponent(this);
		} else {
			m.unregisterComponent(this);
		}
	}
}
