/*
 * Part for gdcell tags; its type lets buildTree close it at a gdcell end tag.
 */
package com.galmebex.cipm;

public class Cell extends Part
{
    public Cell(Part parent)
    {
        super(parent);
    }

    public String type()
    {
        return "gdcell";
    }
}
