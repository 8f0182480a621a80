package com.galmebex.tools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
Used to enter or display a single line of text.
*/
public class KSTextField extends KSPanel implements KeyListener,FocusListener {

	public static final int ALL = 0;
	public static final int INTEGERS_ONLY = 1;
	
	/**
	 * Background shown while the field is dirty. It is applied only when the dirty state changes,
	 * so a new color takes effect on the next change.
	 */
	private Color dirtyColor = new Color(255, 255, 153);
	private TextField obj;
	private boolean dirtyQ = false;
	private int filterType = ALL;
	private boolean defaultQ = false;
	private String defaultValue;
	private String undoValue;
	private int minValue, maxValue;
	private boolean useMinValue = false, useMaxValue = false;

	public KSTextField() {
		this(new TextField());
		setFont(KSUtil.getDefaultFont());
	}

	public KSTextField(int columns) {
		this(new TextField(columns));
		setFont(KSUtil.getDefaultFont());
	}

	public KSTextField(String text) {
		this(new TextField(text));
		setFont(KSUtil.getDefaultFont());
	}

	public KSTextField(String text, int columns) {
		this(new TextField(text, columns));
		setFont(KSUtil.getDefaultFont());
	}

	public KSTextField(TextField obj) {
		setFont(KSUtil.getDefaultFont());
		setLayout(new BorderLayout());
		this.obj = obj;
		add("Center", obj);

		// The text present at construction is the first undo baseline.
		undoValue = obj.getText();
		// The field listens to its own TextField so typing can be filtered and can mark it dirty.
		obj.addKeyListener(this);
		obj.addFocusListener(this);
	}

	/**
		Returns the TextField object used by the 
		KSTextField
	*/
	public TextField getTextField() {
		return obj;
	}

	/**
		Returns the color object used when drawing
		a dirty object.
	*/
	public Color getDirtyColor() {
		return dirtyColor;
	}

	/**
		Allows you to modify the color used when drawing a
		dirty KSTextField.
	*/
	public void setDirtyColor(Color newDirtyColor) {
		dirtyColor = newDirtyColor;
	}
	
	public void setDefault(String defaultValue) {
		defaultQ = true;
		this.defaultValue = defaultValue;
	}

	public void setUndo(String undoValue) {
		this.undoValue = undoValue;
	}

	/**
		Sets the undo value to the current text in the KSTextField.
	*/
	public void setUndo() {
		this.undoValue = getText();
	}

	/**
		Stores a minimum value for the field.
	*/
	public void setMinValue(int minValue) {
		this.minValue = minValue;
		useMinValue = true;
	}

	/**
		Stores a maximum value for the field.
	*/
	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
		useMaxValue = true;
	}

	/**
		Forces the KSTextField to reset to the default
		text value after setDefault() has been called.
	*/
	public void defaultdo() {
		if (defaultQ) {
			// Dirty only when the default differs from the undo baseline. A null default passed to
			// setDefault() would fail here.
			setDirty(!defaultValue.equals(undoValue));
			setText(defaultValue);
		}
	}

	/**
	 * Undo always clears the dirty state and restores the normal background.
	 */
	public void undo() {
		setDirty(false);
		setText(undoValue);
	}

	public void focusGained(FocusEvent event) {
	}

	public void focusLost(FocusEvent event) {
	}

	/**
		Filters the keys being pressed in the TextField
	*/
	public void keyPressed(KeyEvent event) {
		// Filtering runs on both key presses and typed keys, so a rejected key is consumed at both
		// stages.
		keyFiltering(event);
	}

	public void keyReleased(KeyEvent event) {
	}

	public void keyTyped(KeyEvent event) {
		keyFiltering(event);
	}

	/**
		Filters out keys according to the filter type.
		Only ALL and INTEGERS_ONLY are supported.
	*/
	private void keyFiltering(KeyEvent event) {
		// Action keys such as arrows and function keys, and keys with no character such as Shift
		// or Ctrl alone, pass through without marking the field dirty.
		if (event.isActionKey() || event.getKeyChar() == KeyEvent.CHAR_UNDEFINED)
			return;
			
		// Ctrl+C copies and leaves the field unchanged
		if ( event.isControlDown() && event.getKeyChar() == 3)
			return;

		// 127 is delete key, and 8 is backspace.
		if (event.getKeyChar() == 8 ||
			 (event.isControlDown() && event.getKeyChar() == 22) ||
			 (event.isControlDown() && event.getKeyChar() == 24)  ||
			 event.getKeyChar() == 127) {
			setDirty(true);
			return;
		}

		// Backspace, delete and the two Ctrl combinations above return before this check, so they
		// work even in INTEGERS_ONLY mode.
		switch (filterType) {
			case INTEGERS_ONLY :
				if (event.getKeyChar() >= '0' && event.getKeyChar() <= '9')
					break;
				// Consuming a non-digit stops it from reaching the TextField and leaves the dirty
				// state as it was. Signs and separators are rejected too.
				event.consume();
				return;
			default :
				break;
		}

		// Any accepted key marks the field dirty, even if the text ends up unchanged.
		setDirty(true);
	}

	public void setText(String newText) {
		obj.setText(newText);
	}

   /**
		Returns the text stored in the KSTextField's text box.
		@return String The text entered (if any) by the user into the text box.
	*/
	public String getText() {
		return(obj.getText());
	}

	public void setEchoChar(char echo) {
		obj.setEchoChar(echo);
	}

	/**
	Allows you to set the type of input you wish to allow in your text box.
	Choices include INTEGERS_ONLY and ALL.

	@param filterType An integer representing the type of filtering 
	you wish to perform.
	*/
	public void setFilter(int filterType) {
		this.filterType = filterType;
	}

	/**
		Returns if the KSTextField is dirty.
	*/
	public boolean isDirty() {
		return getDirty();
	}

	/**
		Returns if the KSTextField is dirty.
	*/
	public boolean getDirty() {
		return dirtyQ;
	}

	/**
		Sets the dirty state of the TextField.
	*/
	public void setDirty(boolean state) {
		// Only a real transition updates the flag and background, which avoids needless repaints.
		boolean b = (state == dirtyQ ? true : false);
		if (!b) {
			dirtyQ = state;
			if (dirtyQ)
				obj.setBackground(dirtyColor);
			else
				obj.setBackground(SystemColor.text);
		}
	}
}
