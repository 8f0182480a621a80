/*
 * Marks a span [beg, end) of a shared character buffer, tagged with a line number, and scans
 * inside it: wildcard pattern search, character counts, line ends, trimming and parsing of
 * name=value attributes. Several scans clip the caller's upper bound to end, so a caller may pass
 * a to beyond the span.
 */
package com.belrovio.server.servlet.jsp;

import com.belrovio.server.servlet.misc.QuickCache;

class BufPointerPair {
    // beg is inclusive
    // end is exclusive
    int beg, end;
    /**
     * Line number supplied by the caller; no method here reads it.
     */
    int line;
    char[] b;
    /**
     * Link to a following span; the constructor leaves it null.
     */
    BufPointerPair next;

    BufPointerPair(int beg, int end, char[] b, int line) {
	this.beg =  beg;
	this.end =  end;
	this.b = b;
	this.next = null;
	this.line = line;
    }

    int stopsAt (String pattern, int from, int to) {
	return stopsAt (pattern, 0, pattern.length (), from, to);
    }

    int stopsAtNoCase (String pattern, int from, int to) {
	return stopsAtNoCase (pattern, 0, pattern.length (), from, to);
    }

    /**
     * Plain substring search starting at each i in [from, to); the compare may run past to but
     * stops at the array end. Returns the first start index, or 0 when nothing matches.
     */
    int findString (String pattern, int from, int to) {
	for (int i=from; i<to; i++) {
	    int j=0;
	    int k = i;
	    while (j<pattern.length () && k < b.length && b[k] == pattern.charAt (j)) {
		j++;
		k++;
	    }

	    if (j==pattern.length ())
		return i;
	}

	return 0;
    }

    /**
     * Matches pattern[from1, to1) against b from index from, bounded by min(to, end), and returns
     * the index just after the match, or -1. A literal mismatch resets the pattern to index 0
     * while j moves on, so this acts as a forward search: for "%>" over "ab%>" from 0, 'a' and 'b'
     * fail, '%' and '>' match, and 4 is returned.
     */
    int stopsAt (String pattern, int from1, int to1, int from, int to) {
	int nto = to < end ? to : end;

	int i=from1, j=from;
	for (; i<to1 && j<nto; i++, j++) {
	    char c = pattern.charAt (i);

	    if (c != b[j]) {// failed
		// A '*' matches any run: first try it as empty, then let it take b[j] and retry with the
		// star still pending.
		if (c == '*') { // special case
		    int ret = stopsAt (pattern, i+1, to1, j, to);
		    if (ret != -1)
			return ret;
		    else {
			ret = stopsAt (pattern, i, to1, j+1, to);
			if (ret != -1)
			    return ret;
			else {
			    i = -1; // restart from the start of the pattern
			}
		    }
		}
		else 
		    i=-1;// restart from the start of the pattern
	    }
	}

	// An unfinished pattern means the buffer ran out first.
	if (i<to1)
	    return -1;
	else
	    return j;
    }

    // case independent
    int stopsAtNoCase (String pattern, int from1, int to1, int from, int to) {
	// Same wildcard search as stopsAt, but characters are compared after Character.toUpperCase.
	int nto = to < end ? to : end;

	int i=from1, j=from;
	for (; i<to1 && j<nto; i++, j++) {
	    char c = pattern.charAt (i);

	    if (Character.toUpperCase (c) 
		!= Character.toUpperCase (b[j])) {
		// failed
		if (c == '*') { // special case
		    int ret = stopsAtNoCase (pattern, i+1, to1, j, to);
		    if (ret != -1)
			return ret;
		    else {
			ret = stopsAtNoCase (pattern, i, to1, j+1, to);
			if (ret != -1)
			    return ret;
			else {
			    i = -1; // restart from the start of the pattern
			}
		    }
		}
		else 
		    i=-1;// restart from the start of the pattern
	    }
	}

	if (i<to1)
	    return -1;
	else
	    return j;
    }
    
    /**
     * Counts occurrences of c over [from, min(to, end)).
     */
    int numberOf (int c, int from, int to) {
	int nto = to < end ? to : end;
	int count = 0;
	for (int i = from; i<nto;i++)
	    if (b[i] == c)
		count ++;
	return count;
    }

    /**
     * Index of the first '\n' at or after from, or end when none.
     */
    int endOfLine (int from) {
	for (int i = from; i<end ;i++) {
	    if (b[i] == '\n')
		return i;
	}
	return end;
    }

    /**
     * Moves beg forward and end back past whitespace and chars in extra; the i<j guards keep at
     * least one character. Example: " x; " with extra ";" becomes "x".
     */
    void trim (String extra) {
	int i = beg;
	int j = end - 1;

	while (i<j 
	       && (Character.isWhitespace (b[i])
		   || extra.indexOf (b[i]) != -1))
	    i++;
	while (i<j && (Character.isWhitespace (b[j]) 
		       || extra.indexOf (b[j]) != -1))
	    j--;
	beg = i;
	end = j+1;
    }

    // returns -1 if not found
    int getCharIndex (String chars, int from) {
	// Scans up to and including end for a char listed in chars.
	int j = end;
	for (int i=from ; i<=j; i++)  {
	    if (chars.indexOf (b[i]) != -1)
		return i;
	}
	return -1;
    }

    int eatBegChars (String chars, int from) {
	int i = from;
	while (chars.indexOf (b[i]) != -1) {
	    i++;
	}
	return i;
    }

    /**
     * Parses name=value pairs from [from, min(to, end)) into a cache keyed by lowercased name. A
     * quoted value drops its quotes and is not closed by a backslash-escaped quote; a bare value
     * runs to whitespace. Example: ' Name = "a b" id=x' gives name -> a b, id -> x. A trailing
     * name without a value is dropped.
     */
    QuickCache getAttributes (int from, int to) {
	int nto = to < end ? to : end;
	QuickCache h = new QuickCache ();
	// starting with from
	// [whitespace] name [whitespace]= [wspace][string]
	int i = from;
	while (i<nto) {
	    while (i<nto && Character.isWhitespace (b[i]))
		    i++;
	    if (i==nto)
		break;

	    int namei = i;
	    while (i<nto &&
		   ! (Character.isWhitespace (b[i]) || b[i] == '='))
	    	i++;
	    if (i==nto)
		break;

	    String name = new String (b, namei, i-namei);

	    while (i<nto &&
		   (Character.isWhitespace (b[i]) || b[i] == '='))
		i++;
	    if (i == nto)
		break;
	    int vali = i;

	    if (b[vali] == '"') { // quoted string
		i++;
		// With no closing quote, i stops at nto and the value runs to the span end.
		while (i < nto && (b[i] != '"' || b[i-1] == '\\')) {
		    i++;
		}
		vali++;
	    }
	    else {
		while (i<nto && !Character.isWhitespace (b[i]))
		    i++;
	    }

	    if (i>nto)
		break;
	    
	    String value = new String (b, vali, i-vali);
	    h.put (name.toLowerCase (), value);
	    // skip the closing quote or separating whitespace
	    i++;
	}
	return h;
    }
}
