package com.belrovio.server.jdbc;

import com.galmebex.IBuffer;
import com.galmebex.IDBResultSet;
import com.galmebex.IDBStream;

import java.io.IOException;

/**
 * The stream that ResultSet returns for binary, ASCII and Unicode columns. Each
 * IDBStream.getBuffer() call gives the next piece of the column, and a null or empty buffer ends
 * it. The result set is held for as long as the stream is, since the column is read from it.
 */
public class InputStream extends java.io.InputStream {

    private IDBStream stream;
    private IDBResultSet resultSet;
    private byte[] piece;
    private int pos;
    private int len;
    private boolean atEnd;

    public InputStream(IDBStream stream, IDBResultSet resultSet) {
        this.stream = stream;
        this.resultSet = resultSet;
        // A null stream starts at the end, so reads give -1 without touching it.
        atEnd = stream == null;
    }

    public int read() throws IOException {
        // The mask maps a signed byte into 0..255, so -1 only ever means the end; byte 0xFF reads
        // as 255.
        return fill() ? piece[pos++] & 0xff : -1;
    }

    public int read(byte[] b, int off, int n) throws IOException {
        // A zero-length read returns 0 without fetching a piece, even at the end.
        if (n == 0)
            return 0;
        if (!fill())
            return -1;
        // Never reads past the current piece, so a read may return fewer bytes than asked for.
        n = Math.min(n, len - pos);
        System.arraycopy(piece, pos, b, off, n);
        pos += n;
        return n;
    }

    public int available() {
        // Counts only what is left of the current piece; 0 does not mean the column has ended.
        return len - pos;
    }

    public void close() throws IOException {
        if (stream != null)
            stream.close();
        stream = null;
        resultSet = null;
        atEnd = true;
        // pos = len makes available() return 0 and keeps fill from fetching again.
        pos = len;
    }

    // Fetches the next piece once the current one is used up; false at the end of the column.
    private boolean fill() {
        // Loops, so an array of length 0 paired with a positive size is skipped rather than
        // returned as data.
        while (pos >= len && !atEnd) {
            IBuffer b = stream.getBuffer();
            if (b == null || b.getSize() <= 0) {
                atEnd = true;
            } else {
                piece = b.getAddress();
                pos = 0;
                // Bytes past getSize() are not column data; the min also keeps len within the
                // array.
                len = Math.min(b.getSize(), piece.length);
            }
        }
        return pos < len;
    }
}
