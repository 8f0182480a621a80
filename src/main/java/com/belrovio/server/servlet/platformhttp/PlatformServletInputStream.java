package com.belrovio.server.servlet.platformhttp;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletInputStream;

/**
 * Wraps another InputStream and forwards every call to it; only readLine has its own logic.
 */
public class PlatformServletInputStream extends ServletInputStream {
    private InputStream _istr;

    /**
     * Constructor
     */
    public PlatformServletInputStream(InputStream clipstream) {
      _istr = clipstream;
    }

    /**
     * Read the next byte from the input stream
     */
    public int read() throws IOException {
        return _istr.read();
    }

    public int	read(byte[] a, int offset, int length)
	throws IOException {
       return _istr.read(a, offset,length);
    }

  /**
   * Returns the bytes stored, counting the newline. Returns 0 when len <= 0, and -1 when the
   * stream ends before any byte. It stops after len bytes even without a newline.
   */
  public int readLine(byte[] b,
              		  int off,
              		  int len)
    throws IOException {
        int i = off;
        int c = 0;
        if (len <= 0) {
          return 0;
        }
        // Reads one byte at a time so that nothing past the newline is taken from the wrapped
        // stream.
        while ((_istr.read(b,i,1) != -1)) {
            ++c;
            if ((b[i] == '\n') ||
              c == len) {
              break;
            }
            i++;
        }
        if (c>0) {
          return c;
        } else {
          return -1;
        }
    }

    /**
     * Return number of bytes left in the input stream, or 0 if unknown
     */
    public int available() throws IOException {
        return _istr.available();
    }

    /**
     * Mark the current position in the input stream
     */
    public synchronized void mark(int readLimit) {
        _istr.mark(readLimit);
    }

    /**
     * Return true if mark/reset supported
    */
    public boolean markSupported() {
        return _istr.markSupported();
    }

    /**
     * Reset input stream to previous mark
     */
    public synchronized void reset() throws IOException {
        _istr.reset();
    }

    /**
     * Skip over <cnt> bytes in the input stream
     */
    public long skip(long cnt) throws IOException {
        return _istr.skip(cnt);
    }

    public void close() throws IOException {
	_istr.close();
    }
}
