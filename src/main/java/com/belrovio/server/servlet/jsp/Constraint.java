/*
 * Represents one test a request must pass on a named parameter, falling back to a request
 * attribute, chained through next into a conjunction. ELEMENT only needs the value to exist, RANGE
 * needs an integer in [low, up] inclusive, and VALUES needs an exact match to one '|'-separated
 * alternative. match tests a request against the whole chain, while implies checks that one chain
 * is at least as strict as another.
 */
package com.belrovio.server.servlet.jsp;

import com.belrovio.server.servlet.extension.NASVector;

import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

//-------------------------------------------------------------
// Constraint class

// Constraints on invocation of the servlet

class Constraint {
    static final int ELEMENT = 0;
    static final int RANGE = 1;
    static final int VALUES = 2;
    String var;
    int type;
    /**
     * Null for ELEMENT, a Range for RANGE, a NASVector of accepted strings for VALUES.
     */
    Object opaque;
    Constraint next;

    class Range {
	Range (int low, int up) {
	    this.low = low; this.up = up;
	}
	
	int low;
	int up;
    }

    // 1. element
    Constraint (String s, Constraint next) {
	var = s;
	type = ELEMENT;
	opaque = null;
	this.next = next;
    }

    // 2. range
    Constraint (String s, int low, int up, Constraint next) {
	this (s, next);
	this.type = RANGE;
	this.opaque = new Range (low, up);
    }

    // 3. values

    Constraint (String s, String vals, Constraint next) {
	// A '*' alternative returns early so the type stays ELEMENT: "a|b" gives VALUES {a, b}, "a|*"
	// gives ELEMENT.
	this (s, next);
	NASVector v = new NASVector (5);
	StringTokenizer tk = new StringTokenizer (vals, "|");
	while (tk.hasMoreTokens ()) {
	    String t = tk.nextToken ();
	    if ("*".equals (t)) // If any is *, it is element
		return;
	    v.addElement (t);
	}
	this.type = VALUES;
	this.opaque =  v;
    }

    /**
     * True only if every constraint from this one on holds; a var missing as both parameter and
     * attribute fails any type.
     */
    boolean match (HttpServletRequest req) {
	for (Constraint cur = this; cur != null; cur = cur.next) {
	    
	    // try getParameter first
	    String s = req.getParameter (cur.var);
	    
	    if (s == null) { // try getAttribute
		Object o = req.getAttribute (cur.var);
		if (o == null)
		    return false;
		else
		    s = o.toString ();
	    }

	    switch (cur.type) {
	    case ELEMENT: //don't need to check
		break;
	    case RANGE: 
		int val = -1;
		try {
		    // A non-integer value fails the range test instead of throwing.
		    val = Integer.parseInt (s);
		} catch (Exception e) {
		    return false;
		}
		Range r = (Range) cur.opaque;
		if (r.low > val || r.up < val)
		    return false;
		break;
	    case VALUES: 
		NASVector v = (NASVector) cur.opaque;
		if (! v.contains (s))
		    return false;
	    }
	}
	
	return true;
    }

    /**
     * True when each constraint in other's chain is implied by some constraint here; a null other
     * is trivially implied.
     */
    boolean implies (Constraint other) {
	for (Constraint cur = other; cur != null; cur = cur.next) {
	    if (! implied (cur))
		return false;
	}
	return true;
    }

    /**
     * Looks for a same-var, same-type constraint no looser than other: any ELEMENT, a range inside
     * other's (2-5 inside 1-10), or a value subset of other's.
     */
    boolean implied (Constraint other) {
	for (Constraint cur = this; cur != null; cur = cur.next) {
	    if (cur.type != other.type 
		|| ! cur.var.equals (other.var))
		continue;
	    else {
		switch (cur.type) {
		case ELEMENT: 
		    return true;
		case RANGE: 
		    Range r = (Range)cur.opaque;
		    Range other_r = (Range) other.opaque;
		    if (r.low >= other_r.low
			&& r.up <= other_r.up)
			return true;
		    break;
		case VALUES: 
		    NASVector v = (NASVector)cur.opaque;
		    NASVector other_v = (NASVector) other.opaque;
		    boolean all = true;
		    for (Enumeration ev = v.elements (); ev.hasMoreElements ();) {
			if (! other_v.contains (ev.nextElement ())) {
			    all = false;
			    break;
			}
		    }
		    if (all)
			return true;
		    break;
		}
	    }
	}

	return false;
    }
}
