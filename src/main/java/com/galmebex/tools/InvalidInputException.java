/*
 * Checked exception with a message; only this package can construct it.
 */
package com.galmebex.tools;

public class InvalidInputException extends Exception {

    InvalidInputException(String msg) {
	super(msg);
    }
}
