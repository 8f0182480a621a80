/*
 * Parses a result buffer into a tree of parts and serves lookups by record. processResult runs
 * Parser with this tile as client: startTag and endTag append TagRefs to the tags vector, and
 * setText stores the stripped text. buildTree then turns the tag list into child parts. Records
 * are separated by gdtilerec markers, and currRec and currRecPos choose which record getChild and
 * getValue search; moveTileToRecord and moveTileNextRecord move that choice.
 */
package com.galmebex.cipm;

import com.galmebex.IContext;
import com.galmebex.ITile;
import com.galmebex.types.GXE;

import java.util.Vector;

public class Tile extends Part implements ITile, ParserClient
{
    public int currRec;          // Number of record currently pointed to
    public int currRecPos;       // Pointer to current record in children.


    // Called by the parser when it encounters <tagName ...>; records a reference to it.
    public TagRef startTag(Tag t, int index)
    {
        return addTagRef(new TagRef(t, index, false),index);
    }

    // Called by the parser when it encounters </tagName>
    public TagRef endTag(Tag t, int index)
    {
        return addTagRef(new TagRef(t, index, true),index);
    }

    /**
     * Child parts share this vector with their parent, so a TagRef's position in it is the index
     * getTag uses.
     */
    public final TagRef addTagRef(TagRef tr, int index)
    {
        if (tr != null)
        {
            if (tags == null)
            {
                tags = new Vector();
            }
            tags.addElement(tr);
        }
        return tr;
    }

    public Tile()
    {
        super(null);
    }

    public Tile(Part parent)
    {
        super(parent);
    }

    /**
     * The Part constructor calls reset. These fields have no initializers, so the values set here
     * are the ones a new tile starts with, and -1 means no marker has been passed yet.
     */
    public void reset()
    {
        super.reset();
        currRec = 0;
        currRecPos = -1;
    }

    public String type()
    {
        return "gdtile";
    }

    /**
     * Each gdtilerec tag becomes a TileRec child that begins and ends at that tag's index; any
     * other tag is skipped.
     */
    public int buildTreeHelper(int tagRefIndex)
    {
        Part p = null;
        TagRef tagRef = getTag(tagRefIndex);
        if (tagRef != null)
        {
            String tagName = tagRef.tag.name;
            if (tagName.equals("gdtilerec"))
            {
                p = new TileRec(this, tagRefIndex);
                children.addElement(p);
            }
        }
        return tagRefIndex + 1;
    }

    // Looks only within the current record, i.e. up to the next record separator.
    public Part getChild(String id)
    {
        // Starts just after the current marker and stops at the next one. With children [rec, A,
        // rec, B] and currRecPos 0, only A is checked; -1 checks what precedes the first marker.
        for (int i=currRecPos+1; i<children.size(); i++)
        {
            Part p = (Part)children.elementAt(i);
            if (p != null)
            {
                if (p.type().equals("gdtilerec"))
                {
                    return null;
                }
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

    public String getValue(String id)
    {
        Part p = getChild(id);
        if (p != null)
        {
            return p.getBody();
        }
        return null;
    }

    /**
     * Record 1 is the span before the first gdtilerec marker and record N the span after marker
     * N-1, so reaching record N means passing N-1 markers. Moving back restarts from the
     * beginning: for currRec 3 and recNumber 2 it rewinds to 0 and steps once. Too few markers
     * returns GXE.FAIL at the last marker reached.
     */
    public int moveTileToRecord(int recNumber)
    {
        if (recNumber <= 0)
        {
            return GXE.FAIL;
        }
        if (currRec > (recNumber - 1))
        {
            currRec = 0;
            currRecPos = -1;
        }
        do
        {
            if (currRec >= (recNumber - 1))
            {
                break;
            }
            int ret = moveTileNextRecord();
            if (ret != 0)
            {
                return ret;
            }
        }
        while (true);
        return 0;
    }

    /**
     * Returns GXE.FAIL without moving when no marker follows the current one.
     */
    public int moveTileNextRecord()
    {
        for (int i=currRecPos+1; i<children.size(); i++)
        {
            Part p = (Part)children.elementAt(i);
            if (p == null)
            {
                continue;
            }
            String type = p.type();
            if (type.equals("gdtilerec"))
            {
                currRecPos = i;
                currRec++;
                return 0;
            }
        }
        return GXE.FAIL;
    }

    // Returns the child with the given id in the current record as a tile.
    public ITile getTileChild(String id)
    {
        // The cast works only for children that implement ITile, such as a nested Tile.
        return (ITile)getChild(id);
    }

    // Returns the body text of the child with the given id in the current record.
    public String getTileValue(String id)
    {
        return getValue(id);
    }

    /**
     * Wraps the content in a synthetic gdtile start at 0 and end at valSize, so buildTree(0) sees
     * one root pair around every tag. Any exception resets the tile and yields -1.
     */
    public int processResult(IContext cr, int requestType, byte[] val, int valSize)
    {
        tags = new Vector();

        Parser parser = new Parser(val, valSize, this);
        if (parser != null)
        {
            try
            {
                startTag(Tag.lookup("gdtile"), 0);
                parser.parse();
                endTag(Tag.lookup("gdtile"), valSize);
                buildTree(0);
                return 0;
            }
            catch (Exception e)
            {
                reset();
            }
        }
        return -1;
    }
}
