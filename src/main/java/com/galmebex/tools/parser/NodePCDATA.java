/*
 * Leaf node holding a run of character data. Its start and end offsets are copied from the last
 * matched token of the html32 token manager, or from the gxpp one when that is null.
 */
package com.galmebex.tools.parser;

public class
NodePCDATA extends SimpleNode {
    protected String pcdata; 
    
    /* create a new NodePCDATA
     */
    public NodePCDATA (String pcdata) {
	super ("PCDATA");
	
	Token t;

	t = html32TokenManager.matchedToken; 
	
	if (t == null) 
	{
	    t = gxppTokenManager.matchedToken;
	} 

	if (t != null) {
	    this.beginsAt = t.beginsAt;
	    this.endsAt = t.endsAt;
	}
	this.pcdata = pcdata;
    }
    
    /**
     * Unlike SimpleNode, both ends count as inside, so an offset equal to beginsAt is enclosed.
     */
    protected boolean encloses (int offset) {

	if (beginsAt <= offset &&
	    offset <= endsAt) {
	    return true;
	}
	else 
	{
	    return false;
	}
    } // return whether the offset lies within this pcdata
	    
    public String toString () {
	return super.toString () + ": " + pcdata;
    }

}
