package com.galmebex.tools;

import java.io.IOException;
import java.io.StringReader;

/**
 * KSStringReader extends <code>java.io.StringReader</code> in order to implement the getCharsRead()
 * method. The chars read are counted in the read() and skip() methods. Since mark() and reset() move the
 * read position back, a private long is kept as the mark value: mark() stores the current count and every
 * reset() copies the mark value back to charsRead, just like the reset() method of StringReader restores
 * the offset.
 */
public class KSStringReader extends StringReader {

	/**
	 * Starts at -1, so after reading three chars the count is 2.
	 */
	private long charsRead = -1;
	private long mark;

	public KSStringReader( String s ) {
		super( s );
	}

	public int read() throws IOException {
		int chars = super.read();
		if ( chars != -1 )
			charsRead++;
		return chars;
	}

	/**
	 * Reads characters into a portion of an array.
	 *
	 * @param cbuf
	 *            Destination buffer
	 * @param off
	 *            Offset at which to start writing characters
	 * @param len
	 *            Maximum number of characters to read
	 *
	 * @return The number of characters read, or -1 if the end of the stream has been reached
	 *
	 * @exception IOException
	 *                If an I/O error occurs
	 */
	public int read( char cbuf[], int off, int len ) throws IOException {
		int chars = super.read( cbuf, off, len );
		if ( chars != -1 )
			charsRead += chars;
		return chars;
	}

	/**
	 * Skips the specified number of characters in the stream.
	 *
	 * @param ns
	 *            The number of characters to skip
	 *
	 * @return The number of characters actually skipped
	 */
	public long skip( long ns ) throws IOException {
		long skipped = super.skip( ns );
		// StringReader skip never returns -1, so this test always passes.
		if ( skipped != -1 )
			charsRead += skipped;
		return skipped;
	}

	/**
	 * Marks the present position in the stream. Subsequent calls to reset() will reposition the stream to this
	 * point.
	 *
	 * @exception IOException
	 *                If an I/O error occurs
	 */
	public void mark( int readAheadLimit ) throws IOException {
		synchronized ( lock ) {
			super.mark( readAheadLimit );
			// Under the same lock as reset so the mark and count change together.
			mark = charsRead;
		}
	}

	/**
	 * Resets the stream to the most recent mark, or to the beginning if it has never been marked.
	 *
	 * @exception IOException
	 *                If an I/O error occurs
	 */
	public void reset() throws IOException {
		synchronized ( lock ) {
			super.reset();
			charsRead = mark;
		}
	}

	/**
	 * Returns the counted number of characters read; the count starts at -1.
	 */
	public long getCharsRead() {
		return charsRead;
	}

}
