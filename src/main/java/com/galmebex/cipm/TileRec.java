/*
 * Childless marker part for a gdtilerec tag, beginning and ending at its own tag index.
 */
package com.galmebex.cipm;

public class TileRec extends Part
{
    public TileRec(Part parent, int thisBeg)
    {
        super(parent);
        this.thisBeg = thisBeg;
        thisEnd = thisBeg;
    }

    public String type()
    {
        return "gdtilerec";
    }
}
