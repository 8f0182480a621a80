/*
 * Stream with one write call for each primitive, String, IObject or byte array, and toBuffer
 * returns an IBuffer. getPositionLong and writePositionLong take int positions and values.
 */
package com.galmebex;

/**
 * interface IOutputStream.
 */
public interface IOutputStream extends IIOStream {
    int writeBoolean(final boolean bool);
    int writeByte(final byte size);
    int writeChar(final char c);
    int writeShort(final short size);
    /**
     * Java has no unsigned short or int, so writeUShort and writeULong take signed values with the
     * same bits.
     */
    int writeUShort(final short size);
    /**
     * writeLong takes an int, not a Java long.
     */
    int writeLong(final int size);
    int writeULong(final int size);
    int writeFloat(final float size);
    int writeDouble(final double size);
    int writeString(final String str);
    int writeObject(final IObject object);
    int writeBytes(final byte[] buff);
    int getPositionLong(final int size);
    int writePositionLong(final int size, final int n);
    IBuffer toBuffer();
}
