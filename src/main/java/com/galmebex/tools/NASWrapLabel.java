package com.galmebex.tools;

import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
*  Read only text area for labels.
*
*/

public class NASWrapLabel extends JTextArea {
	static {
		// Override the default font (HUGE!)
		UIManager.put("TextArea.font", NASUtil.getFont());
	}

	/**
	 * Construct.
	 */
	public NASWrapLabel() {
		initialize();
	}

	/**
	 * Construct with text.
	 * @param text the default text for this component
	 */
	public NASWrapLabel(String text) {
		super(text);
		initialize();
	}

	protected void initialize() {
		setBackground(NASUtil.getBackground());
		// No border and no editing, so the text area reads like a label that wraps at word breaks.
		setBorder(new EmptyBorder(0,0,0,0));
		setEditable(false);
		setLineWrap(true);
		setWrapStyleWord(true);
	}
}
