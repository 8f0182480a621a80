/*
 * Holds a reference string together with a JSPTree block.
 */
package com.belrovio.server.servlet.jsp;

class IncludePair
{
    String	ref;
    JSPTree	block;

    IncludePair(String r, JSPTree t)
    {
	ref=r;
	block=t;
    }
}
