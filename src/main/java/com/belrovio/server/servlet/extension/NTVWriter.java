/*
 * Serializes a tree of OrderedHash and NASVector values, with scalars at the leaves, into indented
 * text, holding characters in a 1024-char buffer before passing them to the wrapped Writer.
 * formatObject picks the form by type. A hash becomes a brace block with one key per line, a
 * vector becomes a bracketed list aligned under its key, and a scalar becomes a type label
 * followed by a quoted, escaped string. Two shared counters, tabLevel and vectorIndent, decide how
 * insertNewLine indents each new line. Buffered text reaches the target only on flush or close,
 * and writeObjectToWriter calls close itself.
 */
package com.belrovio.server.servlet.extension;

import java.io.FilterWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * NTVWriter is responsible for formating a structure of NASVectors and
 * OrderedHashes of Integers, Booleans, Doubles, Dates and Strings into NTV
 * format, written with the "NTV-ASCII" header.
 */

public final class NTVWriter extends FilterWriter {
    /**
     * Type codes index _dataTypes: values up to 0x05 are scalars, TYPE_VECTOR ORed with a scalar
     * code marks an array of that type, and TYPE_HASH marks a nested hash.
     */
    private static final int TYPE_STRING = 0x00;
    private static final int TYPE_BOOL = 0x01;
    private static final int TYPE_INTEGER = 0x02;
    private static final int TYPE_DOUBLE = 0x03;
    private static final int TYPE_DATE = 0x04;
    private static final int TYPE_NULL = 0x05;

    private static final int TYPE_VECTOR = 0x08;
    private static final int TYPE_HASH = 0x10;

    /**
     * Labels indexed by type code, for example TYPE_VECTOR|TYPE_INTEGER = 0x0A selects " IntArr ",
     * 0x10 selects " NTV " and 0x18 selects " NTVArr "; the surrounding spaces separate the label
     * from the key before it and the value after it.
     */
    private final static String _dataTypes[] = { " Str ", // TYPE_STRING
        " Bool ", // TYPE_BOOL
        " Int ", // TYPE_INTEGER
        " Dbl ", // TYPE_DOUBLE
        " DateTime ", // TYPE_DATE
        " Null ", // TYPE_NULL
        "", // unused
        "", // unused
        " StrArr ", " BoolArr ", " IntArr ", " DblArr ", " DateTimeArr ", " NullArr ", "", "",
        " NTV ", "", "", "", "", "", "", "", " NTVArr " };
    /**
     * Line endings therefore follow the platform the writer runs on.
     */
    private static final String _newLine = System.getProperty("line.separator");

    public NTVWriter(Writer out) {
        super(out);
    }

    private static final int BUF_LEN = 1024;

    /**
     * Pending characters not yet passed to out; bufIndex counts them and stays at or below
     * BUF_LEN.
     */
    private char[] buf = new char[BUF_LEN];

    private int bufIndex;

    private int tabLevel = 0;

    /**
     * Spaces written after the tabs on each new line so that vector elements line up after their
     * opening bracket.
     */
    private int vectorIndent = 0;

    private DateFormat m_dateFormatter;

    protected DateFormat getDateFormatter() {
        if (m_dateFormatter == null) {
            m_dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
        }
        return m_dateFormatter;
    }

    /**
     * Passes this.buf itself to write(char[],...), which recognises its own array and sends it
     * straight to out instead of copying it into itself.
     */
    private void flushBuffer() throws IOException {
        if (bufIndex > 0) {
            write(buf, 0, bufIndex);
            bufIndex = 0;
        }
    }

    /**
     * Flush the stream.
     */
    @Override
    public void flush() throws IOException {
        flushBuffer();
        super.flush();
    }

    @Override
    public final void write(int c) throws IOException {
        // Flushing a full buffer before storing keeps bufIndex inside the array.
        if (bufIndex >= BUF_LEN)
            flushBuffer();
        buf[bufIndex++] = (char) c;
    }

    @Override
    public final void write(char[] buf, int offset, int count)
            throws IOException {
        // Small external arrays are appended; the strict < keeps bufIndex below BUF_LEN. With
        // bufIndex 1000, 23 chars are copied, while 24 chars cause a flush followed by a direct
        // write, which keeps the output in order.
        if (buf != this.buf && (count + bufIndex) < BUF_LEN) {
            System.arraycopy(buf, offset, this.buf, bufIndex, count);
            bufIndex += count;
            return;
        }
        if (buf != this.buf)
            flushBuffer();
        out.write(buf, offset, count);
    }

    @Override
    public final void write(String str, int offset, int count) throws IOException {
        // Copies into a fresh array so the text always takes the buffering path of
        // write(char[],...); Writer.write(String) also ends up here.
        char[] buf = new char[count];

        str.getChars(offset, offset + count, buf, 0);
        write(buf, 0, count);
    }

    /**
     * Flushes and closes the stream.
     */
    @Override
    public final void close() throws IOException {
        // Flushing first lets buffered characters reach out before super.close closes it.
        flush();
        super.close();
    }

    private final void increaseTabLevel() {
        tabLevel++;
    }

    private final void decreaseTabLevel() {
        tabLevel--;
    }

    /**
     * Writes a line break, then one tab per level of hash nesting, then vectorIndent spaces.
     */
    private final void insertNewLine() throws IOException {
        write(_newLine);
        for (int i = tabLevel; i > 0; i--)
            write('\t');
        for (int i = vectorIndent; i > 0; i--)
            write(' ');
    }

    private final void addVectorIndent(int indent) {
        vectorIndent += indent;
    }

    /**
     * The element type comes only from the first element, so an empty vector gets type 0x08, "
     * StrArr ". Every element is written as the quoted toString of the element, and a null element
     * is written as "".
     */
    private final void formatVector(NASVector v, int nameindent)
            throws IOException {
        int size = v.size();
        int type = TYPE_VECTOR;

        if (size > 0)
            type |= NTVReader.getDataType(v.elementAt(0));
        write(_dataTypes[type]);
        write("[ ");

        // Indent equals key width + label + "[ ". For key "ab" (4 chars with quotes) and label "
        // IntArr " (8), later elements start 14 spaces after the tabs, under the first element.
        addVectorIndent(nameindent + _dataTypes[type].length() + 2);
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                write(", ");
                insertNewLine();
            }
            Object obj = v.elementAt(i);
            if (obj == null)
                obj = "";
            serializeString(obj.toString());
        }
        write(" ]");
        // Undoing the indent keeps it from leaking into the lines of sibling entries.
        addVectorIndent(-(nameindent + _dataTypes[type].length() + 2));
    }

    private final void formatHashtable(OrderedHash ht) throws IOException {
        int keylen;
        int size = ht.size();

        // Only the outermost hash (tabLevel 0) gets the "NTV-ASCII " header in place of a type
        // label.
        if (tabLevel == 0)
            write("NTV-ASCII ");
        else
            write(_dataTypes[TYPE_HASH]);
        write("{ ");
        increaseTabLevel();
        for (int i = 0; i < size; i++) {
            String key = ht.getKeyAt(i);

            // The comma goes before the line break, so entries end with "," and the last one has
            // none.
            if (i > 0)
                write(',');
            insertNewLine();
            // The quoted key width is passed on so that a vector value can align its continuation
            // lines.
            keylen = serializeString(key);
            formatObject(ht.get(key), keylen);
        }
        decreaseTabLevel();
        // After decreaseTabLevel, the closing brace lines up at the depth of the parent.
        insertNewLine();
        write(" }");
        if (tabLevel == 0)
            insertNewLine();
    }

    /**
     * Maps 0–15 to a hex digit, for example 11 to 'B'.
     */
    private final int fourBitToAscii(int num) {
        if (num < 10)
            return '0' + num;
        else
            // upper-case hex digit A-F
            return 'A' + (num - 10);
    }

    /**
     * serializes a string, make the output printable value, enclose with
     * double quotes and return the length of the transformed string.
     */
    private int serializeString(String val) throws IOException {
        char[] chars = null;
        boolean doLargeString = false;

        // Use the length of the transformed string to return to the
        // caller. The length is initialized to 1 to include the
        // enclosing quotes in the length.
        int len = 1;

        write('\"');
        if (val != null) {
            int l = val.length();

            // write out the escaped string
            if (l != 0) {
                if (l > 8) {
                    doLargeString = true;
                    chars = val.toCharArray();
                }

                for (int i = 0; i < l; i++) {
                    char c;

                    if (doLargeString)
                        c = chars[i];
                    else
                        c = val.charAt(i);
                    if ((int) c < 255) {
                        if (Character.isISOControl(c) || c == '\\' || c == '\"') {
                            switch (c) {
                                case '\n':
                                    write('\\');
                                    write('n');
                                    len += 2;
                                    break;
                                case '\t':
                                    write('\\');
                                    write('t');
                                    len += 2;
                                    break;
                                case '\\':
                                    write('\\');
                                    write('\\');
                                    len += 2;
                                    break;
                                case '\"':
                                    write('\\');
                                    write('\"');
                                    len += 2;
                                    break;
                                // Other control characters become a backslash and three octal
                                // digits. For example ESC (27) gives 0, 3, 3, so "\033" is
                                // written, and len grows by 4.
                                default:
                                    write('\\');
                                    write('0' + ((c >> 6)));
                                    write('0' + ((c >> 3) & 0x7));
                                    write('0' + (c & 0x7));
                                    len += 4;
                                    break;
                            }
                        } else {
                            write(c);
                            len += 1;
                        }
                    } else {
                        // unicode escape: backslash, 'u' and four hex digits
                        write('\\');
                        write('u');
                        write(fourBitToAscii(c >> 12));
                        write(fourBitToAscii((c >> 8) & 0x000F));
                        write(fourBitToAscii((c >> 4) & 0x000F));
                        write(fourBitToAscii(c & 0x000F));
                        len += 6;
                    }
                }
                write('\"');
                len += 1;
            } else {
                // Empty and null strings both produce "" with length 2.
                write('\"');
                len += 1;
            }
        } else {
            write('\"');
            len += 1;
        }
        return len;
    }

    /**
     * Null is written as the label followed by '@', with no quotes.
     */
    final void formatNull() throws IOException {
        write(_dataTypes[TYPE_NULL]);
        write('@');
    }

    /**
     * namelength matters only for vectors. Nested hashes indent through tabLevel, and scalars take
     * their label from NTVReader.getDataType.
     */
    private final void formatObject(Object obj, int namelength) throws IOException {
        if (obj instanceof OrderedHash)
            formatHashtable((OrderedHash) obj);
        else if (obj instanceof NASVector)
            formatVector((NASVector) obj, namelength);
        else if (obj == null)
            formatNull();
        else {
            int type = NTVReader.getDataType(obj);

            write(_dataTypes[type]);
            // Dates use the "yyyy-MM-dd HH:mm:ss z" pattern; every other scalar uses toString.
            if (type == TYPE_DATE)
                serializeString(getDateFormatter().format((Date) obj));
            else
                serializeString(obj.toString());
        }
    }

    /** Writes the object to the underlying Writer. */
    public void writeObject(Object obj) throws IOException {
        // Starts at key width 0. Output stays buffered until flush or close.
        formatObject(obj, 0);
    }

    /** Returns a String representing the object. */
    public static String writeObjectToString(Object obj) {
        // Returns null both for a null object and when writing fails.
        String result = null;
        if (obj != null) {
            StringWriter writer = new StringWriter();
            if (writeObjectToWriterNoThrow(writer, obj)) {
                result = writer.toString();
            }
        }
        return result;
    }

    /**
     * Writes the object to the writer without throwing an exception.
     * @return True if the object was successfully written.
     */
    public static boolean writeObjectToWriterNoThrow(Writer writer, Object obj) {
        boolean result = true;
        try {
            writeObjectToWriter(writer, obj);
        } catch (IOException ex) {
            // Only IOException is turned into false; runtime exceptions still propagate.
            result = false;
        }
        return result;
    }

    /** Writes the object to the writer. */
    public static void writeObjectToWriter(Writer writer, Object obj) throws IOException {
        NTVWriter ntvwriter = new NTVWriter(writer);
        ntvwriter.writeObject(obj);
        // Closing flushes the buffer and also closes the writer that was passed in; a StringWriter
        // can still be read with toString after that.
        ntvwriter.close();
    }
}
