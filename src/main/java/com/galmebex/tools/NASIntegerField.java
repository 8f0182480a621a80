/*
 * Provides a text field for whole numbers: its document filters typed and pasted text down to
 * digits and a leading minus, and getInt parses the text with a shared locale number format.
 */
package com.galmebex.tools;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import java.text.NumberFormat;
import java.text.ParseException;

public class NASIntegerField extends NASTextField {
	private static NumberFormat integerFormatter = null;

	public NASIntegerField() {
		super();
		initialize();
	}
	public NASIntegerField(int value) {
		super();
		initialize();
		setText(value);
	}
	public NASIntegerField(int value, int columns) {
		super(columns);
		initialize();
		setText(value);
	}
	protected void initialize() {
		// The formatter is static and built by the first instance, then reused by all fields.
		if(integerFormatter == null) {
			integerFormatter = NumberFormat.getInstance();
			integerFormatter.setParseIntegerOnly(true);
		}
	}
	public void setText(int i) {
		super.setText(Integer.toString(i));
	}
	public int getInt() {
		try {
			Number n = integerFormatter.parse(this.getText());
			return n.intValue();
		} catch (ParseException e) {
			NASUtil.getToolkit().beep();
			// Unparseable text, such as an empty field, beeps and resets the field to 0; 0 is
			// returned too.
			setText("0");
		}
		return 0;
	}
	protected Document createDefaultModel() {
		return new IntegerDocument(this);
	}
	
	protected static class IntegerDocument extends PlainDocument {
		private NASIntegerField owner;
		protected IntegerDocument(NASIntegerField integerField) {
			owner = integerField;
			owner = integerField;
		}
		public void insertString(int offset, String text, AttributeSet attributes)
				throws BadLocationException {
			// Blank or whitespace-only insertions are dropped entirely.
			if(text == null || text.trim().equals("")) return;
			
			char[] text_val = text.toCharArray();
			char[] insert_val = new char[text_val.length];
			int x = 0;
			// The minus check looks at position 0 of the inserted text, not of the document; for
			// example inserting 4a-2 keeps 42 and beeps twice.
			for(int i = 0; i < text_val.length; i++) {
				if(Character.isDigit(text_val[i]))
					insert_val[x++] = text_val[i];
				else if(i == 0 && text_val[i] == '-')
					insert_val[x++] = text_val[i];
				else
					NASUtil.getToolkit().beep();
			}
			super.insertString(offset,new String(insert_val,0,x),attributes);
		}
	}
}
