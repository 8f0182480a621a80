package com.galmebex.tools;

import java.awt.BorderLayout;
import java.awt.TextArea;

/**
	A multi-line form element that allows you to enter or display a multi-line text value.
*/
public class KSTextArea extends KSPanel {

	private TextArea obj;
	private boolean dirtyQ = false;
	private boolean defaultQ = false;
	private String defaultValue;
	private String undoValue;

	public KSTextArea() {
		this(new TextArea());
		setFont(KSUtil.getDefaultFont());
	}

	public KSTextArea(int rows, int columns) {
		this(new TextArea(rows, columns));
		setFont(KSUtil.getDefaultFont());
	}

	public KSTextArea(String text) {
		this(new TextArea(text));
		setFont(KSUtil.getDefaultFont());
	}

	public KSTextArea(String text, int rows, int columns, int scrollbars) {
		this(new TextArea(text, rows, columns, scrollbars));
		setFont(KSUtil.getDefaultFont());
	}

	public KSTextArea(TextArea obj) {
		setFont(KSUtil.getDefaultFont());
		setLayout(new BorderLayout());
		this.obj = obj;
		add("Center", obj);
		// The text present at construction is the first undo baseline.
		undoValue = this.obj.getText();
	}

	public void setDefault(String defaultValue) {
		defaultQ = true;
		this.defaultValue = defaultValue;
	}

	public void setUndo(String undoValue) {
		this.undoValue = undoValue;
	}

	public void setUndo() {
		this.undoValue = getText();
	}

	public void defaultdo() {
		if (defaultQ) {
			// Marks the area dirty only when the default differs from the undo baseline, so
			// resetting to a value equal to the baseline leaves it clean. This runs only after
			// setDefault(), and a null default passed there would fail here.
			setDirty(!defaultValue.equals(undoValue));
			setText(defaultValue);
		}
	}

	/**
	 * Undo always leaves the area clean, whatever the current text is.
	 */
	public void undo() {
		setDirty(false);
		setText(undoValue);
	}

	/**
		Sets the internal component's text in the entire text box area.
		@param newText The new text you wish you display in the text box.
	*/
	public void setText(String newText) {
		obj.setText(newText);
	}

	/**
		Returns the text stored in the KSTextArea's text box.
		@return String The text entered (if any) by the user into the text box.
	*/
	public String getText() {
		return(obj.getText());
	}

	public boolean isDirty() {
		return getDirty();
	}

	public boolean getDirty() {
		return dirtyQ;
	}

	public void setDirty(boolean state) {
		// The flag is written only when the requested state differs from the current one.
		boolean b = (state == dirtyQ ? true : false);
		if (!b)
			this.dirtyQ = state;
	}
}
