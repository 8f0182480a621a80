package com.galmebex.cipm;

import java.util.Vector;

/**
 * Node in a tree of tag ranges; children share the parent's text and tags list, with no copy made.
 */
public class Part
{
    public byte[] text;
    public Vector tags;
    public Part parent;
    public Vector children;
    public int thisBeg;
    public int thisEnd;
    public String name;

    public Part(Part parent)
    {
        reset();
        if (parent == null)
        {
            return;
        }
        text = parent.getText();
        tags = parent.getTags();
        this.parent = parent;
    }

    // Clears this Part back to an empty state.
    public void reset()
    {
        name = null;
        thisBeg = 0;
        thisEnd = 0;
        text = null;
        tags = null;
        parent = null;
        children = new Vector();
    }

    public String type()
    {
        return "";
    }

    public Vector getTags()
    {
        return tags;
    }

    public TagRef getTag(int index)
    {
        if (tags == null)
        {
            return null;
        }
        if ((index < 0) || (index >= tags.size()))
        {
            return null;
        }
        return (TagRef)tags.elementAt(index);
    }

    public byte[] getText()
    {
        return text;
    }

    public void setText(byte[] input)
    {
        text = input;
    }

    // Builds the tree of parts from the tags following the begin tag at
    // begTagIndex. Returns the index of the next tag left to process.
    public int buildTree(int begTagIndex)
    {
        String thisType = type();
        int tagRefIndex = begTagIndex + 1;
        do
        {
            if (tagRefIndex >= tags.size())
            {
                break;
            }

            TagRef tagRef = getTag(tagRefIndex);
            String tagName = null;

            if (tagRef != null)
            {
                if (tagRef.isEnd)
                {
                    tagName = tagRef.tag.name;
                    if (tagName.equals(thisType))
                    {
                        thisBeg = begTagIndex;
                        thisEnd = tagRefIndex;
                        // The matching end tag is consumed, so the parent resumes after it.
                        return tagRefIndex+1;
                    }
                    else
                    {
                        // Did not find the end tag expected.  This must be someone
                        // else's end tag.  So return this tag index.
                        thisBeg = begTagIndex;
                        thisEnd = tagRefIndex;
                        // The tag is not consumed here; that is how the parent can close on it.
                        return tagRefIndex;
                    }
                }
                else
                {
                    tagName = tagRef.tag.name;
                    Part p = null;
                    // Tiles and cells build their own subtrees.
                    if (tagName.equals("gdtile"))
                    {
                        p = new Tile(this);
                        children.addElement(p);
                        tagRefIndex = p.buildTree(tagRefIndex);
                        continue;
                    }
                    if (tagName.equals("gdcell"))
                    {
                        p = new Cell(this);
                        children.addElement(p);
                        tagRefIndex = p.buildTree(tagRefIndex);
                        continue;
                    }
                    tagRefIndex = buildTreeHelper(tagRefIndex);
                    continue;
                }
            }
            else
            {
                tagRefIndex++;
            }
        }
        while (true);

        // The tag list ran out before an end tag, so the range runs to its size.
        thisBeg = begTagIndex;
        thisEnd = tagRefIndex;

        return tagRefIndex;
    }

    // Handles any other tag; subclasses may override. Returns the next tag index.
    public int buildTreeHelper(int tagRefIndex)
    {
        tagRefIndex++;
        return tagRefIndex;
    }

    // Returns the text between <gdxxx> and </gdxxx> tags.  null is returned
    // if there was any problem.  returns a possibly empty String otherwise.
    public String getBody()
    {
        TagRef begTag = getTag(thisBeg);
        TagRef endTag = getTag(thisEnd);

        if ((begTag == null) || (endTag == null) || (text == null))
        {
            return null;
        }
        // The body runs from the begin tag's position to the end tag's position in the compacted
        // text; begin at 3 and end at 8 gives 5 chars.
        if ((begTag.pos >= 0) && (endTag.pos >= begTag.pos))
        {
            return new String(text, 0, begTag.pos, endTag.pos - begTag.pos);
        }
        return null;
    }

    public String getName()
    {
        if (name == null)
        {
            TagRef begTag = getTag(thisBeg);
            if (begTag != null)
            {
                // The lookup key is lower case because the parser lowercases attribute names.
                name = begTag.getAttribute("id");
            }
        }
        return name;
    }

    public Part getChild(String id)
    {
        for (int i=0; i<children.size(); i++)
        {
            Part p = (Part)children.elementAt(i);
            if (p != null)
            {
                String name = p.getName();
                if (name != null)
                {
                    if (name.equals(id))
                    {
                        return p;
                    }
                }
            }
        }
        return null;
    }
}
