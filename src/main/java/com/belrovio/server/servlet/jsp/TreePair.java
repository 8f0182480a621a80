/*
 * Holds two JSPTree references, left and right, as one value.
 */
package com.belrovio.server.servlet.jsp;

class TreePair {

JSPTree 	left,
		right;

TreePair (JSPTree left, JSPTree right) {
	this.left=left;
	this.right=right;
	}
}
