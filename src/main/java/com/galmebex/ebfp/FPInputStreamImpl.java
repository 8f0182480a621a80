package com.galmebex.ebfp;

import com.galmebex.IContext;
import com.galmebex.eb.EBHelper;
import com.galmebex.util.NASObjectInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.util.Vector;

/**
 * The FP input stream used by the com dispatcher
 */
public class
        FPInputStreamImpl
        implements
        ObjectInput
{

   /**
    * Despite the name, this is the input side: primitives come from the byte array, while strings
    * and objects come from m_objects.
    */
   protected NASObjectInputStream m_ostream;
   protected ByteArrayInputStream m_bstream;

   /**
    * readLine, readUTF and readObject share this one index, so they must run in the same order as
    * the writer's writeBytes, writeChars, writeUTF and writeObject calls. Reading past the last
    * entry throws ArrayIndexOutOfBoundsException from elementAt.
    */
   protected Vector m_objects;
   protected int m_index;

   protected FPSerializable m_payload;

   /**
   * Constructor for constructing using a byte array
   * @param payload the payload
   * @param bytes the data bytes for serialization
   * @param objects the vector of serialized objects
   * @exception throws an IO exception
   */
   public FPInputStreamImpl( FPSerializable payload, byte[] bytes, Vector objects )
   throws IOException
   {

      m_payload = payload;

      // Byte array to read
      m_bstream = new ByteArrayInputStream(bytes);

      // NAS ObjectInputStream to do all functionality
      IContext ctx= EBHelper.getContext();

      m_ostream = new NASObjectInputStream(m_bstream, ctx) ;
      m_objects = objects;

      m_index = 0;

   }

   /**
    * @return a boolean data
    */
   public boolean readBoolean() throws IOException
   {
      return( m_ostream.readBoolean() );
   }

   /**
    * @return a byte
    */
   public byte readByte() throws IOException
   {
      return( m_ostream.readByte() );
   }

   /**
    * @return a char
    */
   public char readChar() throws IOException
   {
      return( m_ostream.readChar() );
   }

   /**
    * @return a double
    */
   public double readDouble() throws IOException
   {
      return( m_ostream.readDouble() );
   }

   /**
    * @return a float
    */
   public float readFloat() throws IOException
   {
      return( m_ostream.readFloat() );
   }

   /**
    * @param a data byte
    */
   public void readFully(byte[] v) throws IOException
   {
      m_ostream.readFully(v);
   }

   /**
    * @param data byte[]
    * @param a position
    * @param  a data length
    */
   public void readFully(byte[] v, int off,int len) throws IOException
   {
      m_ostream.readFully(v, off, len);
   }

   /**
    * @returns an int value
    */
   public int readInt() throws IOException
   {
      return( m_ostream.readInt() );
   }

   /**
    * @returns a String from the parallel serialized data of String
    */
   public String readLine( )
   {
      String result = null;

      // The slot is consumed even when it holds no String; in that case the result is null.
      Object o = m_objects.elementAt( m_index++ );

      if( o instanceof String )
      {
         result = (String) o;
      }

      return ( result );
   }

   /**
    * @returns a long value
    */
   public long readLong() throws IOException
   {
      return( m_ostream.readLong() );
   }

   /**
    * @returns a short value
    */
   public short readShort() throws IOException
   {
      return( m_ostream.readShort() );
   }

   /**
    * @returns a String from the parallel serialized data of String
    */
   public String readUTF( )
   {
      // A non-String entry throws ClassCastException after the index has already moved on.
      return (String) m_objects.elementAt( m_index++ );
   }

   /**
    * @returns an unsigned byte
    */
   public int readUnsignedByte() throws IOException
   {
      return( m_ostream.readUnsignedByte() );
   }

   /**
    * @returns an unsigned short value
    */
   public int readUnsignedShort() throws IOException
   {
      return( m_ostream.readUnsignedShort() );
   }

   /**
    * @param the bytes to skip
    * @returns the bytes actually skipped
    */
   public int skipBytes(int n) throws IOException
   {
      return( m_ostream.skipBytes(n) );
   }

   /**
    * @returns the next object. Must be in the same order as the original stream.
    */
   public Object readObject()
   {
      // Objects are never read from the byte array; each call takes the next vector entry.
      return ( m_objects.elementAt( m_index++ ) );
   }

   /**
    * @returns the next byte of data as an int
    */
   public int read() throws java.io.IOException
   {
      return m_ostream.read();
   }

   /**
    * @param the byte array to fill
    * @returns the number of bytes actually read
    */
   public int read(byte b[]) throws java.io.IOException
   {
      return m_ostream.read(b);
   }

   /**
    * @param the byte[] to get data
    * @param the position to fill
    * @param the length to read
    * @returns the number of bytes actually read
    */
   public int read(byte b[], int off, int len) throws java.io.IOException
   {
      return m_ostream.read(b, off, len);
   }

   /**
    * @param the number of bytes to skip
    * @returns the number of bytes actually skipped
    */
   public long skip(long n) throws java.io.IOException
   {
      return m_ostream.skip(n);
   }

   /**
    * @returns the number of bytes available to read
    */
   public int available() throws java.io.IOException
   {
      return m_ostream.available();
   }

   /**
    * closes the stream
    */
   public void close() throws java.io.IOException
   {
      // Closes only the byte-side stream; the object vector is left as it is.
      m_ostream.close( );
   }
}
