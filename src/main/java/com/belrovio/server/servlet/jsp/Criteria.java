/*
 * Holds a time in seconds and a constraint chain parsed from a comma-separated spec, linked into a
 * list through next and prev.
 */
package com.belrovio.server.servlet.jsp;

import java.util.StringTokenizer;

//-------------------------------------------------------------
// Criteria class
class Criteria {

    int secs;
    long expires;
    byte[] buf;
    Constraint constr;
    Criteria next, prev;
    
    /**
     * Items are prepended, so the chain is reversed: "id" is ELEMENT, "page=1-10" is RANGE,
     * "mode=a|b" is VALUES. A non-numeric bound throws NumberFormatException; a null or empty spec
     * leaves constr null.
     */
    Criteria (int secs, String constraints) throws Exception {

	this.secs = secs;

	if (constraints == null || constraints.equals (""))
	    return ;
	
	// semantics: service only if 
	// (param1 or param2 or *) and (param3 [number in range] or *) ...
	
	StringTokenizer tk = new StringTokenizer (constraints, ",");

	while (tk.hasMoreTokens ()) {
	    String s = tk.nextToken ();
	    int i = s.indexOf ("=");
	    if (i == -1) {// element
		constr = new Constraint (s, constr);
		continue;
	    }
	    
	    String var = s.substring (0, i);
	    String range = s.substring (i+1);
	    if ((i = range.indexOf ("-")) != -1) { // range
		String ss1 = range.substring (0, i);
		String ss2 = range.substring (i+1);
		int low =  Integer.parseInt (ss1);
		int up =  Integer.parseInt (ss2);
		if (low > up)
		    throw new Exception ("invalid constraint: low > up");
		constr = new Constraint (var, low, up, constr);
	    }
	    else // values
		constr = new Constraint (var, range, constr);
	}
    }
    
    /**
     * True only when secs is strictly smaller and the constraints are at least as strict as
     * other's.
     */
    boolean implies (Criteria other) {
	if (    secs < other.secs
	     && constr.implies (other.constr))
	    return true;
	else
	    return false;
    }
    
}
