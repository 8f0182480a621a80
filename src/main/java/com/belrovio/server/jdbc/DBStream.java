package com.belrovio.server.jdbc;

/**
 * Holds stream data and its type for passing between JDBC and Data2.
 */
public class DBStream {

    /**
     * Type codes that tell which kind of stream the stream field holds.
     */
    public static final int ASCII_STREAM = 1;
    public static final int BINARY_STREAM = 2;
    public static final int CHARACTER_STREAM = 3;

    /**
     * Buffer size in bytes for stream transfer: 8192, which is 8 KiB.
     */
    public static final int BUFFER_SIZE = 8192;

    public Object stream;
    public int type;

    public DBStream(Object inStream, int inType) {

        stream = inStream;
        type = inType;
    }
}
