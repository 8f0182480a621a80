/*
 * Scans a byte buffer for tags whose names start with "gd", strips them out, and reports each
 * recognized one to a ParserClient with its offset in the stripped text. parse drives the scan: on
 * '<' it tries parseGDTag, which reads the name, looks it up in the Tag registry, balances it
 * against tagStack in handleTag, asks the client for a TagRef and fills in its attributes.
 * Everything else, including tags that fail to parse, is copied back into the same array at
 * textIndex. The compacted text is finally handed to the client through setText.
 */
package com.galmebex.cipm;

import java.io.InputStream;
import java.util.EmptyStackException;
import java.util.Stack;

public class Parser
{
    ParserClient client;
    /**
     * Source buffer, and below textIndex also the destination of the kept text; inputSeek is the
     * read position.
     */
    byte[] input;
    int inputSeek;
    int inputLength;
    /**
     * Count of text bytes kept so far, which is also the offset given to the client for each tag.
     */
    int textIndex;
    /**
     * Open tags still waiting for their close tag, innermost on top.
     */
    Stack tagStack = new Stack();
    public boolean debug = false;
    /**
     * Used only in warnings; nextChar counts newlines and pushBack undoes the count.
     */
    int lineCount = 1;

    /**
     * Balances t against the open-tag stack and returns false when the tag should stay in the
     * text. A start tag is pushed only if hasEndTag is set, so gdtilerec never waits for a close.
     */
    boolean handleTag(Tag t, boolean endTag, int index)
    {
        if (endTag)
        {
            try
            {
                Tag topTag = (Tag)tagStack.peek();
                if (topTag != t)
                {
                    // search returns -1 when t is not open at any depth, so a stray close tag is
                    // left as text.
                    if (tagStack.search(t) == -1)
                    {
                        warning("Ignoring tag: </" + t.name + ">");
                        return false;
                    }
                    // Closes each tag above t, reporting it to the client as an implicit end at
                    // the same offset. For stack [gdtile, gdcell] and </gdtile>, gdcell gets an
                    // endTag, then gdtile is popped and true returned without a second pop.
                    do
                    {
                        Tag missingStartTag = (Tag)tagStack.pop();
                        if (missingStartTag == t)
                        {
                            return true;
                        }
                        warning("Missing </" + missingStartTag.name
                                + "> just noticed by </" + t.name + ">");
                        client.endTag(missingStartTag, index);
                    }
                    while (true);
                }
                tagStack.pop();
            }
            catch (EmptyStackException e)
            {
                // peek on an empty stack means nothing is open.
                warning("Ignoring tag: </" + t.name + ">");
                return false;
            }
        }
        else if (t.hasEndTag)
        {
            tagStack.push(t);
        }
        return true;
    }

    /**
     * Reads name[=value] pairs until no name is found, adding each to tagRef. Names are lowercased
     * and values keep their case. A name without '=' gets the value "true".
     */
    void parseAttributes(TagRef tagRef)
    {
        do
        {
            skipWhiteSpace();
            int nameStart = inputSeek;
            int c;
            do
            {
                c = nextChar();
                if ((c == -1) || (c == '>') || (c == ' ')
                        || (c == '=') || (c == '\n') || (c == '\t'))
                {
                    break;
                }
            }
            while (true);
            // Puts the terminator back so the whitespace and '=' checks below see it.
            pushBack();

            String attrName =
                (nameStart == inputSeek) ? null
                : makeLowerCaseString(input, nameStart, inputSeek - nameStart);
            String attrValue;

            skipWhiteSpace();

            if (attrName == null)
            {
                break;
            }

            if (peekChar() != '=')
            {
                attrValue = new String("true");
            }
            else
            {
                nextChar();
                skipWhiteSpace();
                int valueStart, valueEnd;
                c = nextChar();
                // A quoted value ends at the matching quote or at '>'; an unquoted one ends at
                // whitespace or '>'.
                if ((c == '\'') || (c == '\"'))
                {
                    char endChar = (char)c;
                    valueStart = inputSeek;
                    do
                    {
                        c = nextChar();
                        if ((c == -1) || (c == endChar) || (c == '>'))
                        {
                            break;
                        }
                    }
                    while (true);
                }
                else
                {
                    pushBack();
                    valueStart = inputSeek;
                    do
                    {
                        c = nextChar();
                        if ((c == -1) || (c == ' ') || (c == '\t')
                                || (c == '\n') || (c == '>'))
                        {
                            break;
                        }
                    }
                    while (true);
                }
                // At the end of input the pending attribute is dropped.
                if (c == -1)
                {
                    warning("unexpected EOF");
                    break;
                }
                // Excludes the terminating byte: for id="a1", valueStart is just past the opening
                // quote and valueEnd sits on the closing one, giving a1.
                valueEnd = inputSeek - 1;
                // This String constructor takes a high byte of 0, so each input byte becomes one
                // char.
                attrValue = new String(input, 0, valueStart,
                                       valueEnd - valueStart);
                // Leaves '>' unread so parseGDTag can find the end of the tag.
                if (c == '>')
                {
                    pushBack();
                }
            }
            if (tagRef != null)
            {
                tagRef.addAttribute(attrName, attrValue);
            }
        }
        while (true);
    }

    boolean isStartGDTag()
    {
        return isGDTag();
    }

    /**
     * Both checks only look ahead and restore inputSeek, so parse still stands just after '<'.
     */
    boolean isEndGDTag()
    {
        boolean isGDTag = false;
        int oldSeek = inputSeek;
        int c = nextChar();
        if (c == '/')
        {
            isGDTag = isGDTag();
        }
        inputSeek = oldSeek;
        return isGDTag;
    }

    /**
     * Matches only the lowercase prefix "gd", so <GDcell> is kept as text even though names are
     * lowercased later.
     */
    boolean isGDTag()
    {
        boolean gdTag = false;
        int oldSeek = inputSeek;
        int c;
        if (((c = nextChar()) == 'g') && ((c = nextChar()) == 'd'))
        {
            gdTag = true;
        }
        inputSeek = oldSeek;
        return gdTag;
    }

    void parse()
    {
        int c;
        while (true)
        {
            c = nextChar();
            if (c == -1)
            {
                break;
            }
            switch (c)
            {
                case '<':
                    // If either attempt fails, control falls out of the switch and the '<' is
                    // copied as text.
                    if (isStartGDTag()) if (parseGDTag(false)) continue;
                    if (isEndGDTag()) if (parseGDTag(true)) continue;
                    break;
            }
            // Writing back into input works because textIndex stays at or behind inputSeek, so no
            // unread byte is overwritten.
            input[textIndex++] = (byte)c;
        }
        {
            // Trims the array so its length equals the kept text the client receives.
            if (input.length != textIndex)
            {
                byte newInput[] = new byte[textIndex];
                System.arraycopy(input, 0, newInput, 0, textIndex);
                input = newInput;
            }
        }
        client.setText(input);
    }

    /**
     * Returns true only after the closing '>' is consumed; on any other outcome it rewinds to just
     * after '<' so the tag is copied as text.
     */
    boolean parseGDTag(boolean endTag)
    {
        boolean success = false;
        int oldSeek = inputSeek;
        if (endTag)
        {
            // Skips the '/' that isEndGDTag saw.
            nextChar();
        }
        String tagName = parseTagName();
        if (tagName != null)
        {
            Tag t = Tag.lookup(tagName);
            if ((t != null) && handleTag(t, endTag, textIndex))
            {
                TagRef tagRef = null;
                if (!endTag)
                {
                    // The offset is textIndex, the tag's place in the stripped text.
                    tagRef = client.startTag(t, textIndex);
                }
                else
                {
                    tagRef = client.endTag(t, textIndex);
                }
                if (tagRef != null)
                {
                    parseAttributes(tagRef);
                    skipUntil('>');
                    if (nextChar() == '>')
                    {
                        return true;
                    }
                    warning("Malformed tag: " + t);
                }
            }
        }
        inputSeek = oldSeek;
        return success;
    }

    /**
     * Returns -1 at the end, otherwise the byte as a signed value, so bytes above 0x7F come back
     * negative.
     */
    int nextChar()
    {
        if (inputSeek >= inputLength)
        {
            return -1;
        }
        byte value = input[inputSeek++];
        if (value == '\n')
        {
            lineCount++;
        }
        return value;
    }

    int peekChar()
    {
        if (inputSeek >= inputLength)
        {
            return -1;
        }
        return input[inputSeek];
    }

    void readInput(InputStream in)
    {
    }

    /**
     * Reads a run of letters, digits, '.' and '-' and returns it lowercased, or null when the
     * first byte is not one of them.
     */
    String parseTagName()
    {
        int tagStart = inputSeek;
        int c;
        if (!isTagChar(c = nextChar()))
        {
            pushBack();
            return null;
        }
        do
        {
            c = nextChar();
            if ((c == -1) || !isTagChar(c))
            {
                break;
            }
        }
        while (true);
        pushBack();
        if (inputSeek - tagStart == 0)
        {
            return null;
        }
        return makeLowerCaseString(input, tagStart, inputSeek - tagStart);
    }

    boolean isLetter(int c)
    {
        if ((((c >= 'A') && (c <= 'Z')) || ((c >= 'a') && (c <= 'z'))))
        {
            return true;
        }
        return false;
    }

    boolean isDigit(int c)
    {
        if ((c >= '0') && (c <= '9'))
        {
            return true;
        }
        return false;
    }

    boolean isTagChar(int c)
    {
        if (isLetter(c) || isDigit(c) || (c == '.') || (c == '-'))
        {
            return true;
        }
        return false;
    }

    /**
     * Steps back one byte and undoes the line count if that byte was a newline.
     */
    void pushBack()
    {
        if (input[--inputSeek] == '\n')
        {
            lineCount--;
        }
    }

    String makeLowerCaseString(byte[] ba, int start, int length)
    {
        return (new String(ba, 0, start, length)).toLowerCase();
    }

    /**
     * Stops in front of c or at the end, so the caller reads c next.
     */
    void skipUntil(int c)
    {
        do
        {
            int nc = nextChar();
            if ((nc == c) || (nc == -1))
            {
                break;
            }
        }
        while (true);
        pushBack();
    }

    void skipWhiteSpace()
    {
        int c;
        do
        {
            c = nextChar();
            if (!isWhiteSpace(c))
            {
                break;
            }
        }
        while (true);
        pushBack();
    }

    boolean isWhiteSpace(int c)
    {
        if ((c == ' ') || (c == '\t') || (c == '\n'))
        {
            return true;
        }
        return false;
    }

    void warning(String str)
    {
        if (debug)
        {
            System.out.print("Warning (line " + lineCount + "): ");
            System.out.println(str);
        }
    }

    public Parser(InputStream r, ParserClient client)
    {
        this.client = client;
        readInput(r);
    }
    /**
     * Only the first length bytes of b are parsed, and b itself is rewritten during parse.
     */
    public Parser(byte[] b, int length, ParserClient client)
    {
        this.client = client;
        input = b;
        inputLength = length;
    }
}
