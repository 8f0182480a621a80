package com.belrovio.server.servlet.jsp;

/*

  Very simplified tokenizer. Based on patterns.

*/
class TagTokenizer {

    String tagString;

    String id;

    String type;

    String value; 
	
    int min;

    int max;

    boolean visible;
	
    /**
     * Every attribute is parsed once, here, from the whole tag text; the getters only return
     * stored fields.
     */
    TagTokenizer (String s) {
	tagString=s;
	setType();
	setID();
	setMin();
	setMax();
	setVisible();
	setValue();
    }
	
    void setValue () {
	// The value runs from just after "value", any text, "=", any text, up to the next space; with
	// no space after it, it runs to the end of the tag text.
	int indx=stopsAt ("value*=*",0, tagString.length());	
	if (indx != -1) {
	    int indx2=tagString.indexOf (" ",indx+1);
	    if (indx2 == -1) indx2=tagString.length();
	    value=tagString.substring (indx, indx2);
	} else {
	    value=null;
	}
    }

    void setType () {
	int indx=stopsAt ("type*=*",0, tagString.length());	
	if (indx != -1) {
	    int indx2=tagString.indexOf (" ",indx+1);
	    if (indx2 == -1) indx2=tagString.length();
	    type=tagString.substring (indx, indx2);
	} else {
	    type=null;
	}
    }

    void setID () {
	int indx=stopsAt ("id*=*",0, tagString.length());
	if (indx != -1) {
	    int indx2=tagString.indexOf (" ",indx+1);
	    if (indx2 == -1) indx2=tagString.length();
	    id=tagString.substring (indx , indx2);
	} else {
	    id=null;
	}
    }

    void setMin () {
	int indx=stopsAt ("min*=*",0, tagString.length());
	if (indx != -1) {
	    int indx2=tagString.indexOf (" ",indx+1);
	    if (indx2 == -1) indx2=tagString.length();
	    // A non-numeric min text makes parseInt throw NumberFormatException out of the
	    // constructor.
	    min=Integer.parseInt(tagString.substring (indx , indx2));
	} else {
	    min=0;
	}
    }

    void setMax () {
	int indx=stopsAt ("max*=*",0, tagString.length());
	if (indx != -1) {
	    int indx2=tagString.indexOf (" ",indx+1);
	    if (indx2 == -1) indx2=tagString.length();
	    max=Integer.parseInt(tagString.substring (indx , indx2));
	} else {
	    // Without a max attribute, max defaults to 232.
	    max=232;
	}
    }

    void setVisible () {
	int indx=stopsAt ("visible*=*",0,tagString.length());
	if (indx != -1) {
	    int indx2=tagString.indexOf (" ",indx+1);
	    if (indx2 == -1) indx2=tagString.length();
	    String str=tagString.substring (indx , indx2);
	    // Any text other than true or false leaves visible at its default false.
	    if (str.toLowerCase().equals ("false")) {
		visible=false;
	    }
	    else if (str.toLowerCase().equals ("true")) {
		visible=true;
	    }
	} else {
	    // A tag with no visible attribute counts as visible.
	    visible=true;
	}
    }

    String getID () {
	return id;
    }

    String getType () {
	return type;
    }

    String getValue () {
	return value;
    }

    /*
     Recursive pattern match where '*' matches any run of characters.
     Returns the position in tagString just after the match, or -1.
    */
    int stopsAt (String pttrn, int start, int length) {
	// The pattern is tried only where a name begins, at the start of the tag text or after white
	// space, so it is not found inside a longer attribute name.
	for (int j=start; j<length; j++) {
	    if (j==0 || Character.isWhitespace(tagString.charAt(j-1))) {
		int k=stopsAt (pttrn,0, pttrn.length(),j,length);
		if (k!=-1) {
		    return k;
		}
	    }
	}
	return -1;
    }

    /**
     * Matches pttrn[startp..lengthp) against tagString[start..length); '*' first tries matching
     * nothing, then consumes one more tag character and retries. Any other mismatch fails.
     */
    int stopsAt (String pttrn, int startp, int lengthp, int start, int length) {

	int i=startp,j=start;

	for (;i<lengthp&&j<length;i++,j++) {
	    if (pttrn.charAt(i)!=tagString.charAt(j)) {
		if (pttrn.charAt(i)=='*') {
		    int k=stopsAt(pttrn,i+1,lengthp,j,length);

		    if (k!= -1) {
			return k;
		    } else {
			k=stopsAt(pttrn,i,lengthp,j+1,length);
			if (k!=-1) {
			    return k;
			}
			else {
			    return -1;
			}
		    }
		} else {
		    return -1;
		}
	    }
	}

	// Running out of tag text before the pattern ends means no match.
	if (i<lengthp) {
	    return -1;
	}

	return j;
    }

    int getMax () {
	return max;
    }

    int getMin () {
	return min;
    }

    boolean getVisible () {
	return visible;
    }
}
