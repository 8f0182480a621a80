package com.galmebex.util;

import java.io.FilterInputStream;
import java.io.IOException;

/**
 * A buffered filter that reads lines or bytes while counting lines. Lines end at '\n', '\r' or
 * "\r\n".
 */
public class TextInputStream
    extends FilterInputStream
{

	protected int   lineNumber;

	protected byte[] inputBuffer; //Input buffer, data is kept at its end
	protected int  curBufferPos;   //Current position in the buffer

	private byte[] stringBuffer; //Max size of buffer used for strings
	protected boolean atEOF;
	/**  The state of end of line **/

	private int EOLState;

	/** Decremented for each byte taken from the buffer. **/
	private int currentReadLimit;

	public TextInputStream (java.io.InputStream in, int bufferSize) {
		super(in);
		inputBuffer = new byte[bufferSize];
		stringBuffer = new byte[1024]; // This should be the same size as the line size.
		// A position equal to the buffer length means the buffer is empty, and a refill happens
		// only in that state.
		curBufferPos = bufferSize;	/* Set current position to the end of the buffer */
		atEOF = false;
    }


	public TextInputStream (java.io.InputStream in) {
		super(in);
		inputBuffer = new byte[8 * 1024];
		stringBuffer = new byte[1024]; // This should be the same size as the line size.
		curBufferPos = 8 * 1024;	/* Set current position to the end of the buffer */
		atEOF = false;
    }


	/** When something has tryed to read past the end of the stream this
	 * will get set. **/
	public boolean  EOF ()
	{
		return (atEOF);
	}


	/**
	 * Data is kept right-aligned so the unread part is always curBufferPos to the end. A short
	 * read of 100 bytes into 8192 is moved to 8092..8191. Copying from the end keeps overlapping
	 * bytes from being overwritten before they move.
	 */
	private int fillBuffer ()
	{
		int num_read = 0;	// Return code from call to in.read()
		try {
			num_read = in.read(inputBuffer);
			if (num_read == -1) {
				atEOF = true;
				return (-1);
			}
			if (num_read < inputBuffer.length) {
				// Move the data read to the end of the buffer
				for (int tempIndex = 0; tempIndex < num_read; ++tempIndex) {
					inputBuffer[inputBuffer.length - 1 - tempIndex] = inputBuffer[num_read - 1 - tempIndex];
				}
				curBufferPos = inputBuffer.length - num_read;
				return (num_read);
			}
		} catch (IOException ie) {
			// A read error reads as no data but leaves atEOF false.
			return (-1);
		}

		curBufferPos = 0;
		return (num_read);
    }


	public synchronized String  readLine ()
	{
		int i = 0; //String buffer position

		if (atEOF)
			return (null);

		while (true) {
			if ((curBufferPos >= inputBuffer.length) || (inputBuffer[curBufferPos] == '\n') || (inputBuffer[curBufferPos] == '\r')) {
				if (curBufferPos < inputBuffer.length) {
					lineNumber++;

					if (inputBuffer[curBufferPos] == '\n') {
						curBufferPos++;
						// Each byte becomes one char with a zero high byte, so no charset decoding
						// takes place.
						return (new String(stringBuffer, 0, 0, i));
					}

					// A '\r', possibly followed by a '\n'
					if ((curBufferPos + 1) < inputBuffer.length) {
						curBufferPos++;

						if (inputBuffer[curBufferPos] == '\n')
							curBufferPos++;

						return (new String(stringBuffer, 0, 0, i));
					}

					// A '\r' in the last buffer slot needs one more byte from the wrapped stream
					// to tell "\r\n" apart from a lone '\r'.
					int temp;
					try {
						temp = in.read();
					} catch (IOException e) {
						return (null);
					}

					if (temp == -1) {
						atEOF = true;
						return (new String(stringBuffer, 0, 0, i));
					} else if (temp == '\n')
						return (new String(stringBuffer, 0, 0, i));
					else {
						// Keep the byte for the next read
						inputBuffer[curBufferPos] = (byte) temp;
						return (new String(stringBuffer, 0, 0, i));
					}
				}

				if (fillBuffer() == -1) {
					if (i != 0) {
						lineNumber++;
						return (new String(stringBuffer, 0, 0, i));
					} else
						return (null);
				}

				continue;
			}

			stringBuffer[i] = inputBuffer[curBufferPos];
			++i;
			++curBufferPos;
			--currentReadLimit;
			// A line longer than stringBuffer (1024 bytes) is returned in pieces, and those pieces
			// are not counted as lines.
			if (i >= stringBuffer.length)
				return (new String(stringBuffer, 0, 0, i));
		}
    }


	/**
	 * Counts lines for byte reads. '\n' counts one, and '\r' counts when the next byte is not
	 * '\n', so "\r\n" counts once.
	 */
	void lineStateMachine (byte temp)
	{
		switch (temp) {
			case '\r':
				EOLState = 1;
				break;

			case '\n':
				EOLState = 0;
				lineNumber++;
				break;

			default:

				if (EOLState == 1) {
					lineNumber++;
					EOLState = 0;
				}

				break;
		}
    }


	public synchronized int read ()
	{
		if (curBufferPos < inputBuffer.length) {
			lineStateMachine(inputBuffer[curBufferPos]);
			--currentReadLimit;
			return (inputBuffer[curBufferPos++] & 0xFF);
		}

		if (fillBuffer() == -1)
			return (-1);

		lineStateMachine(inputBuffer[curBufferPos]);
		--currentReadLimit;
		return (inputBuffer[curBufferPos++] & 0xFF);
    }


	public synchronized int  read (byte[] b)
	{
		if (atEOF)
			return (-1);

		int i = 0;

		while (true) {
			if (curBufferPos >= inputBuffer.length) {
				if (fillBuffer() == -1) {
					if (i > 0)
						return (i);
					else
						return (-1);
				}

				continue;
			}

			lineStateMachine(inputBuffer[curBufferPos]);
			b[i++] = inputBuffer[curBufferPos++];
			--currentReadLimit;

			if (i == b.length)
				return (i);
		}
    }


	public synchronized int  read (byte[] b, int off, int len)
	{
		if (len == 0)
			return (0);

		if (atEOF)
			return (-1);

		int i = 0;

		while (i < len) {
			if (curBufferPos >= inputBuffer.length) {
				if (fillBuffer() == -1) {
					if (i > 0)
						return (i);
					else
						return (-1);
				}

				continue;
			}

			lineStateMachine(inputBuffer[curBufferPos]);
			b[off + i++] = inputBuffer[curBufferPos++];
			--currentReadLimit;
		}

		return (i);
    }


	public synchronized long  skip (long n)
	{
		long skipped = 0;

		// Skips by reading single bytes so the line count stays current.
		while ((skipped < n) && (read() != -1))
			++skipped;

		return (skipped);
    }


	public synchronized int  available () throws IOException
	{
		// Returns the bytes still buffered plus what the wrapped stream reports.
		return ((inputBuffer.length - curBufferPos) + in.available());
    }

}
