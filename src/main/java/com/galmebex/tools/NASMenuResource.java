package com.galmebex.tools;

import javax.swing.KeyStroke;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

/** 
* This class produces a menu item text, mnemonic, and accelerator
* when given an input string in the following form:
*     "text" or "text ;; m ;; a",
* where text is NASButton text, m is the shortcut character and a is the shortcut key
* a can be a letter or digit followed by 'S' for Shift-<key>
*/
public class NASMenuResource {

    private String text;
    private boolean useMnemonic = false;
    private char mnemonic;
    private boolean useAccelerator = false;
    private KeyStroke accelerator;

    /**
    * Produces a String from resource input, search the input
    * for a semicolon, assume that if there is a semicolon, the
    * rest of the line contains shortcut key data that is either
    * a single letter/digit for a shortcut character of a
    * letter/digit followed by 'S' for a shift-letter shortcut key
    */
    public NASMenuResource(String resName, String id) {
        // Accepted forms are "text", "text;;m" and "text;;m;;a"; anything else replaces the text
        // with "Bad id: " plus the id.
        String buttonString = NASUtil.getString(resName, id);
        int locSemi = buttonString.indexOf(";;");
        // A string with no ";;" is used whole as the text, untrimmed, with no mnemonic or
        // accelerator.
        if (locSemi == -1)                             //  No semicolon
            text = buttonString;
        else if (locSemi == 0)
            text = "Bad id: " + id;
        else {
            text = buttonString.substring(0, locSemi).trim();
            String rest = buttonString.substring(locSemi + 2, buttonString.length()).trim();
            // "Open;;" yields text "Open" with neither mnemonic nor accelerator.
            if (rest.length() == 0)                    //  Nothing more to do
                return;
            locSemi = rest.indexOf(";;");
            if (locSemi == -1) {
                // The mnemonic must be exactly one character after trimming, e.g. "Open;;o".
                if (rest.length() == 1) {
                    useMnemonic = true;
                    mnemonic = rest.charAt(0);
                } else {
                    text = "Bad id: " + id;
                }
                return;
            } else if (locSemi != 1) {
                text = "Bad id: " + id;
                return;
            }
            //  Ok, line like "Open;;o;;cS"
            useMnemonic = true;
            mnemonic = rest.charAt(0);
            String accelerString = rest.substring(locSemi + 2, rest.length()).trim();
            // Length 1 falls through to the Ctrl accelerator below; length 2 must end in 'S' for
            // Ctrl+Shift; longer is rejected. "Open;;o;;cS" gives mnemonic 'o' and Ctrl+Shift+c.
            switch (accelerString.length()) {
                case 0:
                    return;
                case 1:
                    break;
                case 2:
                    if (accelerString.charAt(1) == 'S'
                            && Character.isLetterOrDigit(accelerString.charAt(0))) {
                        useAccelerator = true;
                        accelerator = KeyStroke.getKeyStroke(KeyEvent.getExtendedKeyCodeForChar(accelerString.charAt(0)),
                                                             InputEvent.CTRL_MASK |
                                                             InputEvent.SHIFT_MASK,
                                                             false);
                    } else {
                        // A bad accelerator also clears the mnemonic so callers see nothing
                        // half-applied.
                        useMnemonic = false;
                        text = "Bad id: " + id;
                    }
                    return;
                default:
                    useMnemonic = false;
                    useAccelerator = false;
                    text = "Bad id: " + id;
                    return;
            }
            //  Shortcut key process
            if (Character.isLetterOrDigit(accelerString.charAt(0))) {
                useAccelerator = true;
                accelerator = KeyStroke.getKeyStroke(KeyEvent.getExtendedKeyCodeForChar(accelerString.charAt(0)),
                                                     InputEvent.CTRL_MASK,
                                                     false);
            } else {
                useMnemonic = false;
                text = "Bad id: " + id;
            }
        }
    }

    /**
     * On a bad id, gotMnemonic and gotAccelerator are false and this returns the error text.
     */
    public String getText() {
        return text;
    }

    public boolean gotMnemonic() {
        return useMnemonic;
    }

    public char getMnemonic() {
            return mnemonic;
    }

    public boolean gotAccelerator() {
        return useAccelerator;
    }

    public KeyStroke getAccelerator() {
        return accelerator;
    }

    public String toString() {
        return text;
    }
}
