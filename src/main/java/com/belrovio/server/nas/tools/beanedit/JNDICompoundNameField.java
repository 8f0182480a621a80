/*
 * Text field whose content counts as valid only when GDSNameParser parses it without a
 * NamingException; other exceptions from the parser propagate.
 */
package com.belrovio.server.nas.tools.beanedit;

import com.galmebex.eb.jndi.GDSNameParser;

import javax.naming.NamingException;

public class JNDICompoundNameField extends ConstantCheckField {

    public JNDICompoundNameField(int s)             { super(s); }
    
    boolean isValid(String aString) {
    	boolean valid = true;
    	try {
    		new GDSNameParser().parse(aString);
    	} catch (NamingException ne) {
    		valid = false;
    	}
    	
    	return valid;
    }

}
