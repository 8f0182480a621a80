/*
 * Callbacks through which Parser delivers tags and the stripped text.
 */
package com.galmebex.cipm;

public interface ParserClient
{
    /**
     * If a callback returns null, the parser keeps the tag as text.
     */
    public TagRef startTag(Tag t, int index);
    public TagRef endTag(Tag t, int index);
    public void setText(byte[] ba);
}
