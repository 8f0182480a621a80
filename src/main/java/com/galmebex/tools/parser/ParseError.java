/*
 * Checked exception whose constructors are package-private, so only this package creates it.
 */
package com.galmebex.tools.parser;

/**
 * Extends Exception.
 */

public class ParseError
    extends Exception
{
    ParseError() {
	super();
    }

    ParseError(String s) {
	super(s);
    }
}
