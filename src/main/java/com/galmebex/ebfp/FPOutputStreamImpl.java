package com.galmebex.ebfp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.Vector;

/**
* The FP output stream used by the com dispatcher (stub)
*/
public class
        FPOutputStreamImpl
        implements
        ObjectOutput
{
    /**
     * Primitives go to the byte stream. Strings and objects go to m_objects in call order, which
     * FPInputStreamImpl reads back through one shared index.
     */
    protected ObjectOutputStream m_ostream;
    protected ByteArrayOutputStream m_bstream;

    protected Vector m_objects;

    protected FPSerializable m_payload;

    /**
    * Constructor for writing into a payload
    * @param payload the payload that receives the data on close
    * @exception throws an IO exception
    */
    public FPOutputStreamImpl( FPSerializable payload )
    throws IOException
    {

        // The object vector starts with room for 5 entries and grows by 5; for example, the sixth
        // entry raises capacity to 10.
        m_payload = payload;

        // Byte array to write to
        m_bstream = new ByteArrayOutputStream();

        // ObjectOutputStream to do all functionality
        m_ostream = new ObjectOutputStream(m_bstream) ;

        // Vector of Strings and user defined objects
        m_objects = new Vector( 5, 5 );
    }

    /**
    * Writes integer
    * @param a byte (to integer)
    */
    public void write( int i )
    throws IOException
    {
        m_ostream.write( i );
    }

    /**
    * Write a byte array
    * @param a data byte array
    */
    public void write(byte[] ba) throws IOException
    {
        m_ostream.write(ba);
    }

    /**
    * Write a byte array with offset and length
    * @param a data byte array
    * @param a position
    * @param the length to write
    */
    public void write(byte[] ba, int offset, int length)
    throws IOException
    {
        m_ostream.write(ba, offset, length);
    }

    /**
    * Write a boolean
    * @param a flag
    */
    public void writeBoolean(boolean b) throws IOException
    {
        m_ostream.writeBoolean(b);
    }

    /**
    * Write a byte
    * @param a byte
    */
    public void writeByte(int b) throws IOException
    {
        m_ostream.writeByte(b);
    }

    /**
    * Write a string to the parallel stream of Strings
    * @param a String object
    */
    public void writeBytes(String s)
    {
        // writeBytes, writeChars and writeUTF all store the String itself, so the three look the
        // same to the reader.
        m_objects.addElement(s);
    }

    /**
    * Write a char in
    * @param a char
    */
    public void writeChar(int c) throws IOException
    {
        m_ostream.writeChar(c);
    }

    /**
    * Write a String bytes in to the parallel stream of Strings.
    * @param a String object
    */
    public void writeChars(String s)
    {
        m_objects.addElement(s);
    }

    /**
    * Write a double
    * @param a double
    */
    public void writeDouble(double v) throws IOException
    {
        m_ostream.writeDouble(v);
    }

    /**
    * Write a float
    * @param a float
    */
    public void writeFloat(float v) throws IOException
    {
        m_ostream.writeFloat(v);
    }

    /**
    * Write an integer
    * @param an integer
    */
    public void writeInt(int i) throws IOException
    {
        m_ostream.writeInt(i);
    }

    /**
    * Write a long
    * @param a long
    */
    public void writeLong(long l) throws IOException
    {
        m_ostream.writeLong(l);
    }

    /**
    * Write a short
    * @param a short
    */
    public void writeShort(int s) throws IOException
    {
        m_ostream.writeShort(s);
    }

    /**
    * Write a UTF string
    * @param a String object
    */
    public void writeUTF(String s)
    {
        m_objects.addElement(s);
    }

    /**
    * Write a utility object
    * @param an utility object
    */
    public void writeObject(Object o)
    {
        // The object goes into the vector, not the byte stream.
        m_objects.addElement(o);
    }

    /**
    * Flush the stream
    */
    public void flush() throws IOException
    {
        m_ostream.flush();
    }

    /**
    * Close the IO before sending across the wire.
    */
    public void close() throws IOException
    {
        // ObjectOutputStream buffers primitive data. Closing it flushes that data into m_bstream,
        // so the bytes must be taken only after this call.
        m_ostream.close();

        // Byte array is now complete, set on payload
        byte[] bs = m_bstream.toByteArray();
        m_payload.setScalars( bs );
        // The vector itself is handed over, not a copy.
        m_payload.setObjects( m_objects );
    }
}
