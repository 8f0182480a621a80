package com.belrovio.server.nas.tools.beanedit;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

import java.awt.Color;
import java.awt.Component;
import java.awt.Toolkit;

/**
 * This class represents a simple field designed to always check if its 
 * value is valid.  If not it will color the text red, otherwise the
 * text is black.  This class relies on a validation method that is implemented in
 * its descendent classes.
 *
 */

public abstract class ConstantCheckField extends JTextField {

    /**
     * Base for text fields that revalidate on every edit: the text turns red when isValid rejects
     * it and black when it accepts it.
     */
    private Toolkit toolkit;
    /**
     * Set by any insert or remove through the document; cleared only by setText.
     */
    private boolean isDirty = false;

    /**
     * Constructor for a constant check field
     *
     * @param columns  Int specifying breadth of field
     */
    public ConstantCheckField(int columns) {
	super(columns);

	setBackground(Color.white);
	toolkit = Toolkit.getDefaultToolkit();
    }

    public boolean isDirty() {
	return(isDirty);
    }

    /**
     * Return a dedicated document for this JTextField
     * This was necessary to override the inherrited insert method
     */
    protected Document createDefaultModel() {
	// Installing the custom document is what routes every edit through the validity check.
	return new ConstantCheckDocument(this);
    }


    /**
     * Place String in Field 
     * Resets the dirty bit.
     * @param s string to be placed in field
     */
    public void setText(String s) {
	// The document edits made by super.setText mark the field dirty, so the flag must be cleared
	// after the call, not before.
	super.setText(s);
	isDirty = false;
    }

    /**
     * Returns the value of the data in this field
     * @return String text of the field
     */
    public String getValue() {
	return(getText());
    }


    abstract boolean isValid(String value);

    /**
     * Document that revalidates its field after every change.
     */
    protected static class ConstantCheckDocument extends PlainDocument {

	private ConstantCheckField field;

	/**
	 * Inserts the given string at the given offset.
	 * Checks the document for validity and alters the foreground color
	 * accordingly.
	 *
	 * @param offset Location at which to insert string
	 * @param str String to be inserted
	 * @param attr Style list for new string
	 */
	public void insertString(int offset, String str,  AttributeSet attr) throws BadLocationException {

		// Validation reads the whole text after the insert is applied, so partial input is judged
		// as typed.
		super.insertString(offset, str, attr);
		String cp = field.getValue();
		if(field.isValid(cp)) {
		    field.setForeground(Color.black);
		}
		else {
		    field.setForeground(Color.red);
		}
		field.isDirty = true;
	}
	
	/**
	 * Removes characters from the document.  Resets the text color
	 * according to the contents of the text area.
	 *
	 * @param offs Location at which to start removing
	 * @param len Number of characters to remove
	 */	
	public void remove(int offs, int len) throws BadLocationException {
	    // A removal can turn valid text invalid or the reverse, so the color is recomputed here as
	    // well.
	    super.remove(offs,len);
	    String cp = field.getValue();
	    
	    if(field.isValid(cp)) {
		field.setForeground(Color.black);
	    }
	    else {
		field.setForeground(Color.red);
	    }
	    field.isDirty = true;
	}
		
	/**
	 * Creates a document bound to the given field.
	 */ 
	protected ConstantCheckDocument(ConstantCheckField f) {
		super();
		field = f;
	}
    }
}
