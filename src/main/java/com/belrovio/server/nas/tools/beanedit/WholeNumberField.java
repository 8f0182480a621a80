/*
 * A text field that accepts only decimal digits and reads its text as an int. Its document, a
 * WholeNumberDocument, filters each insertion and drops other characters. getValue parses the text
 * with a US-locale, integer-only NumberFormat and returns zero when the text does not parse.
 */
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
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class WholeNumberField extends JTextField {

    private Toolkit toolkit;
    private NumberFormat integerFormatter;

    public WholeNumberField(int value, int columns) {
        super(columns);
        setBackground(Color.white);
        // toolkit must be set before setValue, because the document beeps through it whenever the
        // formatted text holds a non-digit.
        toolkit = Toolkit.getDefaultToolkit();
        // The US formatter groups thousands, so setValue(12345) formats "12,345"; the document
        // then drops the comma with one beep, leaving "12345".
        integerFormatter = NumberFormat.getNumberInstance(Locale.US);
        integerFormatter.setParseIntegerOnly(true);
        setValue(value);
    }

    public int getValue() {
        int retVal = 0;
        try {
            // Empty text makes parse throw ParseException, so getValue returns zero.
            retVal = integerFormatter.parse(getText()).intValue();
        } catch (ParseException e) {
            // Not a number: keep zero
        }

        return retVal;
    }

    public void setValue(int value) {
        setText(integerFormatter.format(value));
    }

    protected Document createDefaultModel() {
        // JTextField calls this during construction, so every insertion into the field passes
        // through the digit filter.
        return new WholeNumberDocument(this);
    }

    protected static class WholeNumberDocument extends PlainDocument {
        private WholeNumberField field;

        protected WholeNumberDocument(WholeNumberField field) {
            this.field = field;
        }

        // Inserts only the digits of the given text and beeps for every other character
        public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {

            char[] source = str.toCharArray();
            char[] result = new char[source.length];
            int j = 0;

            // j counts the digits kept, so only the first j slots of result are used; for example,
            // "a1b2" inserts "12" and beeps twice.
            for (int i = 0; i < result.length; i++) {
                if (Character.isDigit(source[i])) {
                    result[j++] = source[i];
                } else {
                    field.toolkit.beep();
                }
            }
            field.getValue();
            // Only the digits kept are inserted, and an all-rejected string inserts an empty
            // string.
            super.insertString(offs, new String(result, 0, j), a);
        }
    }
}
