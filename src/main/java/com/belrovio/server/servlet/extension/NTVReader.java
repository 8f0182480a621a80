package com.belrovio.server.servlet.extension;

import java.io.StringReader;
import java.util.Date;

/**
 * A FilterReader whose single-char read() serves from its own buffer and signals end of input by
 * throwing instead of returning -1.
 */
public final class NTVReader extends java.io.FilterReader {

    /**
     * Type codes shared by parseType, parseVector and getDataType; TYPE_VECTOR and TYPE_HASH are
     * single bits, so an array type is TYPE_VECTOR ORed with its element code, e.g. integer array
     * = 8 | 2 = 10 and hash array = 8 | 16 = 24.
     */
    public static final int TYPE_STRING = 0;

    public static final int TYPE_BOOL = 1;
    public static final int TYPE_INTEGER = 2;
    public static final int TYPE_DOUBLE = 3;
    public static final int TYPE_DATE = 4;
    public static final int TYPE_NULL = 5;
    public static final int TYPE_VECTOR = 8;
    public static final int TYPE_HASH = 16;
    /**
     * SimpleDateFormat pattern for date values: year-month-day, 24-hour time and a time zone,
     * separated by spaces.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss z";

    /**
     * Token codes are negative so they cannot collide with the non-negative type codes that
     * getToken also returns for '@', '[' and '{'.
     */
    private static final int STR_TOKEN     = -1;
    private static final int END_VECTOR_TOKEN = -2;
    private static final int END_HASH_TOKEN   = -3;
    private static final int END_FILE_TOKEN   = -4;

    /**
     * Size of the read-ahead buffer filled by fillBuffer, also the starting capacity of _buffer.
     */
    private static final int BUF_LEN = 1024;

    // Must match longest type description in table below
    private static final int MAX_TYPE_LEN = 13;

    /**
     * Text of the most recent string token; getToken clears it on every call, so callers copy it
     * with toString before reading on.
     */
    private NASStringBuffer _buffer = new NASStringBuffer(BUF_LEN);
    private java.text.DateFormat _dateFormat;
    /**
     * Scratch space for the upper-cased type name, sized to the longest name parseType can match.
     */
    private char[] _typeBuf = new char[MAX_TYPE_LEN];

    /**
     * Read-ahead characters; bufIndex is the next one to hand out and bufLen the count of valid
     * ones, both starting at 0 so the first read() triggers a fill.
     */
    private char [] buf = new char[BUF_LEN];
    private int bufIndex;
    private int bufLen;

    /**
     * One exception reused for every end of input; its stack trace is captured when it is
     * constructed with the reader, not where it is thrown.
     */
    private java.io.EOFException eof =
            new java.io.EOFException("Do not trust the stack trace!");

    public NTVReader(java.io.Reader in) {
        super(in);
    }

    /**
     * Creates the formatter on first use and caches it per instance; SimpleDateFormat holds
     * mutable state, as do the buffers, so an instance serves one thread at a time.
     */
    protected final java.text.DateFormat getDateFormatter() {
        if (_dateFormat == null) {
            _dateFormat = new java.text.SimpleDateFormat(DATE_FORMAT);
        }
        return _dateFormat;
    }

    /**
     * Uses FilterReader's array read on the wrapped reader; -1 or zero characters raises the
     * shared eof, so read() never returns -1 and callers find end of input only by catching it.
     */
    protected final void fillBuffer() throws java.io.IOException {
        bufIndex = 0;
        bufLen = read(buf, 0, BUF_LEN);
        if (bufLen <= 0) {
            throw eof;
        }
    }

    // very cheap, after buffer is filled, but still in method
    // call
    public final int read() throws java.io.IOException {
        int ch;
        // Refills only once all bufLen characters are consumed; at end of input fillBuffer throws
        // rather than returning a value.
        if (bufIndex >= bufLen) {
            fillBuffer();
        }
        ch = (int) buf[bufIndex++];
        return ch;
    }

    /**
     * Returns STR_TOKEN with the word or quoted text in _buffer, a structural code, or
     * END_FILE_TOKEN when input ends first; text gathered before the end is then lost, e.g. a
     * final bare word with no whitespace after it yields END_FILE_TOKEN.
     */
    public final int getToken() {
        int c;
        int x;
        int i;
        boolean inString = false;

        NASStringBuffer b = _buffer;
        b.setLength(0);
        try {
            // Leading whitespace and commas are skipped, so "a, b" and "a b" give the same two
            // tokens.
            for (c = read(); Character.isWhitespace((char) c) || c == ','; c = read())
                ;

            for (;;) {
                // Inside quotes every character except a quote or backslash is literal, so spaces,
                // commas, brackets and slashes become part of the string.
                if (inString && c != '"' && c != '\\') {
                    b.append((char) c);
                } else {
                    switch (c) {
                        case '"':
                            // A quote opens a string only when nothing is collected yet; otherwise
                            // it closes the string or ends a bare word such as abc", and is
                            // consumed; "" gives STR_TOKEN with an empty buffer.
                            if (!inString && (b.length() == 0)) {
                                inString = true;
                                break;
                            }
                            return STR_TOKEN;
                        // Outside quotes a comma ends the current word and is consumed.
                        case ',':
                            return STR_TOKEN;
                        case '/':
                            c = read();
                            // The comment helpers return the next unhandled character, so continue
                            // skips the read at the loop bottom.
                            if (c == '/') {
                                c = eatCPPComment();
                                continue;
                            } else if (c == '*') {
                                c = eatCComment();
                                continue;
                            }
                            b.append('/');
                            // the character after the slash is still unhandled
                            continue;
                        // '@', '[' and '{' return the type code of the structure they open, which
                        // the parse methods compare against.
                        case '@':
                            return TYPE_NULL;
                        case '[':
                            return TYPE_VECTOR;
                        // Escapes are decoded both inside and outside quotes.
                        case '\\':
                            c = read();
                            switch (c) {
                                case '0':
                                case '1':
                                case '2':
                                case '3':
                                    // Octal escape: for \101, x = 1, then 1*8 + 0 = 8, then 8*8 +
                                    // 1 = 65, giving 'A'; a first digit of 0-3 keeps the value at
                                    // most 255.
                                    x = c - '0';
                                    // Up to two more digits; the post-decrement leaves i at -1
                                    // when both were read and at 0 or 1 when a non-octal character
                                    // stopped the loop.
                                    for (i = 2; i-- > 0; ) {
                                        c = read();
                                        if (c < '0' || c > '7')
                                            break;
                                        x = (x << 3) + (c - '0');
                                    }
                                    b.append((char) x);
                                    // stopped early: c already holds the next character
                                    if (i >= 0)
                                        continue;
                                    break;
                                case 'u':
                                case 'U':
                                    x = 0;
                                    for (i = 4; i-- > 0; ) {
                                        c = read();
                                        int digit = Character.digit((char) c, 16);
                                        if (digit == -1)
                                            break;
                                        x = (x << 4) + digit;
                                    }
                                    b.append((char) x);
                                    if (i >= 0)
                                        continue;
                                    break;
                                case 'n':
                                    b.append('\n');
                                    break;
                                case 't':
                                    b.append('\t');
                                    break;
                                // Any other escaped character is kept as is, so \" and \\ give a
                                // quote and a backslash.
                                default:
                                    b.append((char) c);
                            }
                            break;
                        case ']':
                            return END_VECTOR_TOKEN;
                        case '{':
                            return TYPE_HASH;
                        case '}':
                            return END_HASH_TOKEN;
                        default:
                            // Unquoted whitespace ends a bare word.
                            if (Character.isWhitespace((char) c)) {
                                return STR_TOKEN;
                            }
                            b.append((char) c);
                    }
                }
                // Branches that already hold the next character in c use continue to skip this
                // read.
                c = read();
            }
        } catch (java.io.IOException e) {
            return END_FILE_TOKEN;
        }
    }

    /**
     * Returns the first non-whitespace character after the comment line so getToken can process it
     * directly; a comment at end of input without a newline lets eof reach getToken.
     */
    private int eatCPPComment() throws java.io.IOException {
        int c;
        // C++ Style comment.  Eat everything until the end of the
        // line.
        for (c = read(); c != '\n'; c = read())
            ;
        // Munch all whitespace after the comment to get back into text.
        for (; Character.isWhitespace((char) c); c = read())
            ;

        return c;
    }

    private int eatCComment() throws java.io.IOException {
        int c;
        // C Style comment.  Eat everything until the end of the
        // comment.
        c = read();
        for (;;) {
            if (c == '*') {
                c = read();
                if (c == '/') {
                    break;
                }
            } else {
                c = read();
            }
        }
        // Munch all whitespace after the comment to get back into text.
        for (c = read(); Character.isWhitespace((char) c); c = read())
            ;
        return c;
    }

    /**
     * Prints the details to standard error and then throws a RuntimeException whose message comes
     * from InterUtil.getString, so it never returns normally.
     */
    private void readError(String errorMsg, int token) {
        NASStringBuffer b = new NASStringBuffer("NTV: ReadError!");
        b.append(errorMsg);

        b.append("\nReceived: ");
        switch (token) {
            case END_FILE_TOKEN:
                b.append("end_of_file");
                break;

            case END_HASH_TOKEN:
                b.append("end_of_hash");
                break;

            case END_VECTOR_TOKEN:
                b.append("end_of_vector");
                break;

            case STR_TOKEN:
                // For a string token the offending text is still in _buffer.
                b.append(_buffer.toString());
                break;

            default:
                b.append("type description = " + token);
                break;
        }

        System.err.println(b.toString());
        Object [] arg = {b.toString()};
        throw new RuntimeException(com.galmebex.util.InterUtil.
                getString("servlet", "ntv_reader", arg));
    }

    /**
     * Entered after '{' is consumed; each entry is a name followed by a type word and its value,
     * or directly by '[', '{' or '@', until the matching '}'; e.g. { count int 3 } stores "count"
     * mapped to Integer 3.
     */
    private OrderedHash parseHash() {
        OrderedHash h = new OrderedHash();
        int token;
        String key;
        Object o = null;
        NASStringBuffer b = _buffer;

        while (true) {
            token = getToken();
            if (token == END_HASH_TOKEN) {
                break;
            }
            if (token == STR_TOKEN) {
                // The key is copied now because the next getToken clears _buffer.
                key = b.toString();
            } else {
                readError("Expecting a name for the hash entry", token);
                break;
            }
            token = getToken();
            switch (token) {
                case STR_TOKEN:
                    // b holds the word after the name; parseValue reads it as a type name or, if
                    // it is none, returns it as the value, so { name hello } stores "hello".
                    o = parseValue(b);
                    break;

                case TYPE_VECTOR:
                    // A '[' right after the name gives a vector of strings.
                    o = parseVector(TYPE_STRING);
                    break;

                case TYPE_HASH:
                    o = parseHash();
                    break;

                case TYPE_NULL:
                    o = null;
                    break;

                default:
                    readError("Expecting a type for the hash entry", token);
                    return h;
            }

            // Null values, from '@', a null type or an unparseable date, are not stored, so the
            // key is absent from the result.
            if (o != null) {
                h.put(key, o);
            }
        }

        return h;
    }

    /**
     * For the case where the hash is unnamed...
     */
    private OrderedHash parseInitialHash() {
        // Tokens before the first '{' are discarded, so a leading word such as "ntv {" is skipped;
        // returns null when input ends with no '{'.
        int token = getToken();

        while (token != TYPE_HASH) {
            if (token == END_FILE_TOKEN) {
                return null;
            }
            token = getToken();
        }
        return parseHash();
    }

    /**
     * Entered after '[' is consumed; vectorType is the element code with the TYPE_VECTOR bit
     * cleared, and the loop stops at the first token that cannot start an element, which must be
     * ']'.
     */
    private NASVector parseVector(int vectorType) {
        NASVector v = createVectorOfType(vectorType);

        // Elements of hash and null vectors start with '{' or '@'
        // instead of a string, so these cases are handled separately.
        int token;
        if (vectorType == TYPE_HASH) {
            while ((token = getToken()) == TYPE_HASH) {
                v.addElement(parseHash());
            }
        } else if (vectorType == TYPE_NULL) {
            // Each '@' is followed by a hash that parseHash reads and discards, and null is added
            // in its place.
            while ((token = getToken()) == TYPE_NULL) {
                parseHash();
                v.addElement(null);
            }
        } else {
            while ((token = getToken()) == STR_TOKEN) {
                String str = _buffer.toString();
                switch (vectorType) {
                    case TYPE_BOOL:
                        // Any text other than "true", in any case, gives FALSE.
                        v.addElement(str.equalsIgnoreCase("true") ? Boolean.TRUE : Boolean.FALSE);
                        break;

                    case TYPE_DATE:
                        Date d;
                        try {
                            // An unparseable date prints a message and adds a null element, so
                            // later elements keep their positions; unlike a hash, a vector keeps
                            // nulls.
                            d = getDateFormatter().parse(str);
                        } catch (java.text.ParseException e) {
                            System.err.println("Could not parse the date! " + str);
                            d = null;
                        }
                        v.addElement(d);
                        break;

                    case TYPE_INTEGER:
                        // Integer(String) and Double(String) throw NumberFormatException on
                        // non-numeric text, which is not caught here and ends the whole parse.
                        v.addElement(new Integer(str));
                        break;

                    case TYPE_DOUBLE:
                        v.addElement(new Double(str));
                        break;


                    default:
                        v.addElement(str);
                }
            }
        }
        if (token != END_VECTOR_TOKEN) {
            readError("Expecting the end_of_vector token", token);
        }

        return v;
    }

    /**
     * type holds the word already read; returns it as plain text when it is no type name,
     * otherwise reads the value that follows; e.g. "IntArr" becomes "INTARR", code 2 | 8 = 10, so
     * a '[' is expected and parseVector(2) runs.
     */
    public Object parseValue(NASStringBuffer type) {
        int typeNum;
        int len;

        // A word longer than MAX_TYPE_LEN cannot be a type name, and the check also keeps getChars
        // inside _typeBuf.
        if ((len = type.length()) > MAX_TYPE_LEN) {
            return type.toString();
        }
        char [] buf = _typeBuf;
        // Copied before any getToken call, since parseHash passes _buffer itself as type.
        type.getChars(0, len, buf, 0);
        for (int i = 0; i < len; ++i) {
            buf[i] = Character.toUpperCase(buf[i]);
        }
        typeNum = parseType(buf, len);

        // An unknown name comes back as STR_TOKEN, -1, whose bits include TYPE_VECTOR, so this
        // test must come before the vector-bit test.
        if (typeNum == STR_TOKEN) {
            return type.toString();
        }

        int token;
        if ((typeNum & TYPE_VECTOR) != 0) {
            token = getToken();
            if (token != TYPE_VECTOR) {
                readError("Expecting start of a vector", token);
                return null;
            }
            // Clears the array bit: 10 & ~8 = 2, an integer vector.
            return parseVector(typeNum & ~TYPE_VECTOR);
        }

        // Scalar types read exactly one more token and convert its text.
        switch (typeNum) {
            case TYPE_STRING:
                token = getToken();
                if (token != STR_TOKEN) {
                    readError("Expecting a string", token);
                    return null;
                }
                return _buffer.toString();

            case TYPE_BOOL:
                token = getToken();
                if (token != STR_TOKEN) {
                    readError("Expecting a boolean", token);
                    return null;
                }
                return (_buffer.toString().equalsIgnoreCase("true") ? Boolean.TRUE : Boolean.FALSE);

            case TYPE_DOUBLE:
                token = getToken();
                if (token != STR_TOKEN) {
                    readError("Expecting a double", token);
                    return null;
                }
                return new Double(_buffer.toString());

            case TYPE_INTEGER:
                token = getToken();
                if (token != STR_TOKEN) {
                    readError("Expecting an integer", token);
                    return null;
                }
                return new Integer(_buffer.toString());

            case TYPE_DATE:
                token = getToken();
                if (token != STR_TOKEN) {
                    readError("Expecting a date", token);
                    return null;
                }
                Date date;
                try {
                    date = getDateFormatter().parse(_buffer.toString());
                } catch (java.text.ParseException e) {
                    System.err.println("Could not parse the date! " +
                            _buffer.toString());
                    date = null;
                }
                return date;

            // The NTV type name denotes a nested hash, so the next token must be '{'.
            case TYPE_HASH:
                token = getToken();
                if (token != TYPE_HASH) {
                    readError("Expecting start of a hash", token);
                    return null;
                }
                return parseHash();

            // The NULL type expects '@' and yields null.
            case TYPE_NULL:
                token = getToken();
                if (token != TYPE_NULL) {
                    readError("Expecting a null", token);
                }
                return null;

            default:
                return null;
        }
    }

    /**
     * Matches the upper-cased name by length, then letter by letter; short and long spellings
     * exist (STR/STRING, INT/INTEGER, DBL/DOUBLE, BOOL/BOOLEAN, DATE/TIME/DATETIME), NTV means
     * hash, and an ARR or ARRAY suffix adds TYPE_VECTOR.
     */
    private int parseType(char[] buf, int len) {
        switch (len) {
            case 3:
                if ((buf[0] == 'S') && (buf[1] == 'T') && (buf[2] == 'R')) {
                    return TYPE_STRING;
                } else if ((buf[0] == 'I') && (buf[1] == 'N') && (buf[2] == 'T')) {
                    return TYPE_INTEGER;
                } else if ((buf[0] == 'D') && (buf[1] == 'B') && (buf[2] == 'L')) {
                    return TYPE_DOUBLE;
                } else if ((buf[0] == 'N') && (buf[1] == 'T') && (buf[2] == 'V')) {
                    return TYPE_HASH;
                }
                break;

            case 4:
                if ((buf[0] == 'B') && (buf[1] == 'O') && (buf[2] == 'O') && (buf[3] == 'L')) {
                    return TYPE_BOOL;
                } else if ((buf[0] == 'D') && (buf[1] == 'A') && (buf[2] == 'T') && (buf[3] == 'E')) {
                    return TYPE_DATE;
                } else if ((buf[0] == 'T') && (buf[1] == 'I') && (buf[2] == 'M') && (buf[3] == 'E')) {
                    return TYPE_DATE;
                } else if ((buf[0] == 'N') && (buf[1] == 'U') && (buf[2] == 'L') && (buf[3] == 'L')) {
                    return TYPE_NULL;
                }
                break;

            case 6:
                if ((buf[0] == 'S') && (buf[1] == 'T') && (buf[2] == 'R')) {
                    if ((buf[3] == 'I') && (buf[4] == 'N') && (buf[5] == 'G')) {
                        return TYPE_STRING;
                    } else if (
                        (buf[3] == 'A') &&
                                (buf[4] == 'R') &&
                                (buf[5] == 'R')) {
                        // STRARR gives TYPE_VECTOR alone because TYPE_STRING is 0.
                        return TYPE_VECTOR;
                    }
                } else if (
                        (buf[0] == 'I') &&
                                (buf[1] == 'N') &&
                                (buf[2] == 'T') &&
                                (buf[3] == 'A') &&
                                (buf[4] == 'R') &&
                                (buf[5] == 'R')) {
                    return TYPE_INTEGER | TYPE_VECTOR;
                } else if (
                        (buf[0] == 'D') &&
                                (buf[1] == 'B') &&
                                (buf[2] == 'L') &&
                                (buf[3] == 'A') &&
                                (buf[4] == 'R') &&
                                (buf[5] == 'R')) {
                    return TYPE_DOUBLE | TYPE_VECTOR;
                } else if (
                        (buf[0] == 'D') &&
                                (buf[1] == 'O') &&
                                (buf[2] == 'U') &&
                                (buf[3] == 'B') &&
                                (buf[4] == 'L') &&
                                (buf[5] == 'E')) {
                    return TYPE_DOUBLE;
                } else if (
                        (buf[0] == 'N') &&
                                (buf[1] == 'T') &&
                                (buf[2] == 'V') &&
                                (buf[3] == 'A') &&
                                (buf[4] == 'R') &&
                                (buf[5] == 'R')) {
                    return TYPE_HASH | TYPE_VECTOR;
                }
                break;

            case 7:
                if ((buf[0] == 'B') && (buf[1] == 'O') && (buf[2] == 'O') && (buf[3] == 'L')) {
                    if ((buf[4] == 'E') &&
                            (buf[5] == 'A') &&
                            (buf[6] == 'N')) {
                        return TYPE_BOOL;
                    } else if ((buf[4] == 'A') && (buf[5] == 'R') && (buf[6] == 'R')) {
                        return TYPE_BOOL | TYPE_VECTOR;
                    }
                } else if ((buf[0] == 'D') && (buf[1] == 'A') &&
                            (buf[2] == 'T') && (buf[3] == 'E') &&
                            (buf[4] == 'A') && (buf[5] == 'R') &&
                            (buf[6] == 'R')) {
                    return TYPE_DATE | TYPE_VECTOR;
                } else if ((buf[0] == 'T') && (buf[1] == 'I') && (buf[2] == 'M') &&
                            (buf[3] == 'E') && (buf[4] == 'A') && (buf[5] == 'R') &&
                            (buf[6] == 'R')) {
                    return TYPE_DATE | TYPE_VECTOR;
                } else if ((buf[0] == 'N') && (buf[1] == 'U') && (buf[2] == 'L') &&
                            (buf[3] == 'L') && (buf[4] == 'A') && (buf[5] == 'R') &&
                            (buf[6] == 'R')) {
                    return TYPE_NULL | TYPE_VECTOR;
                } else if ((buf[0] == 'I') && (buf[1] == 'N') && (buf[2] == 'T') &&
                            (buf[3] == 'E') && (buf[4] == 'G') && (buf[5] == 'E') &&
                            (buf[6] == 'R')) {
                    return TYPE_INTEGER;
                }
                break;

            case 8:
                if ((buf[0] == 'S') && (buf[1] == 'T') && (buf[2] == 'R') && (buf[3] == 'A') &&
                        (buf[4] == 'R') && (buf[5] == 'R') && (buf[6] == 'A') && (buf[7] == 'Y')) {
                    return TYPE_VECTOR;
                } else if ((buf[0] == 'I') && (buf[1] == 'N') && (buf[2] == 'T') &&
                            (buf[3] == 'A') && (buf[4] == 'R') && (buf[5] == 'R') &&
                            (buf[6] == 'A') && (buf[7] == 'Y')) {
                    return TYPE_INTEGER | TYPE_VECTOR;
                } else if ((buf[0] == 'D') && (buf[1] == 'B') && (buf[2] == 'L') &&
                            (buf[3] == 'A') && (buf[4] == 'R') && (buf[5] == 'R') &&
                            (buf[6] == 'A') && (buf[7] == 'Y')) {
                    return TYPE_DOUBLE | TYPE_VECTOR;
                } else if ((buf[0] == 'D') && (buf[1] == 'A') && (buf[2] == 'T') &&
                            (buf[3] == 'E') && (buf[4] == 'T') && (buf[5] == 'I') &&
                            (buf[6] == 'M') && (buf[7] == 'E')) {
                    return TYPE_DATE;
                } else if ((buf[0] == 'N') && (buf[1] == 'T') && (buf[2] == 'V') && (buf[3] == 'A') &&
                        (buf[4] == 'R') && (buf[5] == 'R') && (buf[6] == 'A') && (buf[7] == 'Y')) {
                    return TYPE_HASH | TYPE_VECTOR;
                }
                break;


            case 9:
                if ((buf[0] == 'B') && (buf[1] == 'O') && (buf[2] == 'O') && (buf[3] == 'L') &&
                        (buf[4] == 'A') && (buf[5] == 'R') && (buf[6] == 'R') && (buf[7] == 'A') &&
                        (buf[8] == 'Y')) {
                    return TYPE_BOOL | TYPE_VECTOR;
                } else if ((buf[0] == 'D') && (buf[1] == 'A') && (buf[2] == 'T') &&
                            (buf[3] == 'E') && (buf[4] == 'A') && (buf[5] == 'R') &&
                            (buf[6] == 'R') && (buf[7] == 'A') && (buf[8] == 'Y')) {
                    return TYPE_DATE | TYPE_VECTOR;
                } else if ((buf[0] == 'T') && (buf[1] == 'I') && (buf[2] == 'M') &&
                            (buf[3] == 'E') && (buf[4] == 'A') && (buf[5] == 'R') &&
                            (buf[6] == 'R') && (buf[7] == 'A') && (buf[8] == 'Y')) {
                    return TYPE_DATE | TYPE_VECTOR;
                } else if ((buf[0] == 'N') && (buf[1] == 'U') && (buf[2] == 'L') &&
                            (buf[3] == 'L') && (buf[4] == 'A') && (buf[5] == 'R') &&
                            (buf[6] == 'R') && (buf[7] == 'A') && (buf[8] == 'Y')) {
                    return TYPE_NULL | TYPE_VECTOR;
                } else if ((buf[0] == 'S') && (buf[1] == 'T') && (buf[2] == 'R') &&
                            (buf[3] == 'I') && (buf[4] == 'N') && (buf[5] == 'G') &&
                            (buf[6] == 'A') && (buf[7] == 'R') && (buf[8] == 'R')) {
                    return TYPE_VECTOR;
                } else if ((buf[0] == 'D') && (buf[1] == 'O') && (buf[2] == 'U') &&
                            (buf[3] == 'B') && (buf[4] == 'L') && (buf[5] == 'E') &&
                            (buf[6] == 'A') && (buf[7] == 'R') && (buf[8] == 'R')) {
                    return TYPE_DOUBLE | TYPE_VECTOR;
                }
                break;

            case 10:
                if ((buf[0] == 'B') && (buf[1] == 'O') && (buf[2] == 'O') && (buf[3] == 'L') &&
                        (buf[4] == 'E') && (buf[5] == 'A') && (buf[6] == 'N') && (buf[7] == 'A') &&
                        (buf[8] == 'R') && (buf[9] == 'R')) {
                    return TYPE_BOOL | TYPE_VECTOR;
                } else if ((buf[0] == 'I') && (buf[1] == 'N') && (buf[2] == 'T') &&
                            (buf[3] == 'E') && (buf[4] == 'G') && (buf[5] == 'E') &&
                            (buf[6] == 'R') && (buf[7] == 'A') && (buf[8] == 'R') &&
                            (buf[9] == 'R')) {
                    return TYPE_INTEGER | TYPE_VECTOR;
                }
                break;

            case 11:
                if ((buf[0] == 'S') && (buf[1] == 'T') && (buf[2] == 'R') && (buf[3] == 'I') &&
                        (buf[4] == 'N') && (buf[5] == 'G') && (buf[6] == 'A') && (buf[7] == 'R') &&
                        (buf[8] == 'R') && (buf[9] == 'A') && (buf[10] == 'Y')) {
                    return TYPE_VECTOR;
                } else if ((buf[0] == 'D') && (buf[1] == 'O') && (buf[2] == 'U') &&
                            (buf[3] == 'B') && (buf[4] == 'L') && (buf[5] == 'E') &&
                            (buf[6] == 'A') && (buf[7] == 'R') && (buf[8] == 'R') &&
                            (buf[9] == 'A') && (buf[10] == 'Y')) {
                    return TYPE_DOUBLE | TYPE_VECTOR;
                } else if ((buf[0] == 'D') && (buf[1] == 'A') && (buf[2] == 'T') &&
                            (buf[3] == 'E') && (buf[4] == 'T') && (buf[5] == 'I') &&
                            (buf[6] == 'M') && (buf[7] == 'E') && (buf[8] == 'A') &&
                            (buf[9] == 'R') && (buf[10] == 'R')) {
                    return TYPE_DATE | TYPE_VECTOR;
                }

            case 12:
                if ((buf[0] == 'B') && (buf[1] == 'O') && (buf[2] == 'O') && (buf[3] == 'L') &&
                        (buf[4] == 'E') && (buf[5] == 'A') && (buf[6] == 'N') && (buf[7] == 'A') &&
                        (buf[8] == 'R') && (buf[9] == 'R') && (buf[10] == 'A') && (buf[11] == 'Y')) {
                    return TYPE_BOOL | TYPE_VECTOR;
                } else if ((buf[0] == 'I') && (buf[1] == 'N') && (buf[2] == 'T') &&
                            (buf[3] == 'E') && (buf[4] == 'G') && (buf[5] == 'E') &&
                            (buf[6] == 'R') && (buf[7] == 'A') && (buf[8] == 'R') &&
                            (buf[9] == 'R') && (buf[10] == 'A') && (buf[11] == 'Y')) {
                    return TYPE_INTEGER | TYPE_VECTOR;
                }
                break;

            case 13:
                if ((buf[0] == 'D') && (buf[1] == 'A') && (buf[2] == 'T') && (buf[3] == 'E') &&
                        (buf[4] == 'T') && (buf[5] == 'I') && (buf[6] == 'M') && (buf[7] == 'E') &&
                        (buf[8] == 'A') && (buf[9] == 'R') && (buf[10] == 'R') && (buf[11] == 'A') &&
                        (buf[12] == 'Y')) {
                    return TYPE_DATE | TYPE_VECTOR;
                }
                break;
        }
        // No match: the caller treats the word as a plain value.
        return STR_TOKEN;
    }

    /**
     * Given a string, returns a hash of the NTV values.
     *
     * @param ntvString a string containing NTV text
     * @return the hash of NTV values
     */
    public static OrderedHash readNTVFromString(String ntvString) {
        // Parse errors and number-format errors propagate to the caller; null means no '{' was
        // found.
        StringReader sr = new StringReader(ntvString);
        return (new NTVReader(sr)).parseInitialHash();
    }

    /**
     * Returns a hash of the NTV values given a reader for NTV data.
     *
     * @param r the reader
     * @return the hash of NTV values
     */
    public static OrderedHash readNTVFromReader(java.io.Reader r) {
        // The reader is not closed here; the caller owns it.
        return (new NTVReader(r)).parseInitialHash();
    }

    /**
     * Given a file name, this opens the file at that location, and returns the
     * hash of NTV data located therein.
     *
     * @param filePath path to the NTV file
     * @return the hash of the NTV values
     */
    public static OrderedHash readNTVFile(String filePath) {
        // Any exception, including parse errors, yields null, with the stack trace printed only
        // when Debug.on is set; FileReader decodes with the platform default charset.
        try {
            java.io.Reader r = new java.io.FileReader(filePath);
            OrderedHash result = readNTVFromReader(r);
            r.close();
            return result;
        } catch (Exception e) {
            if (com.galmebex.util.Debug.on) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Maps a Java value to the code parseType gives for its type name; Integer is tested before
     * Number because Integer is a Number, so other Number subclasses such as Long report
     * TYPE_DOUBLE.
     */
    public static final int getDataType(Object val) {
        if (val == null) {
            return TYPE_NULL;
        }
        // Exact class comparison against String, with the Class looked up once and cached in
        // stringClass.
        if (val.getClass() == (stringClass != null? stringClass: (stringClass = classForName("java.lang.String")))) {
            return TYPE_STRING;
        }
        if (val instanceof Boolean) {
            return TYPE_BOOL;
        }
        if (val instanceof Integer) {
            return TYPE_INTEGER;
        }
        if (val instanceof Number) {
            return TYPE_DOUBLE;
        }
        if (val instanceof Date) {
            return TYPE_DATE;

        }

	if (val instanceof OrderedHash) {
	    return TYPE_HASH;
	}
	// The code comes from the first element: an Integer first gives 8 | 2 = 10; an empty vector
	// gives 8, the same code as a string array.
	if (val instanceof NASVector) {
	    int vectorType = TYPE_VECTOR;
	    if (((NASVector) val).size() > 0) {
		vectorType |= getDataType(((NASVector) val).elementAt(0));
	    }

	    return vectorType;
	} 

	// Objects of any other class are reported as strings.
	return TYPE_STRING;
    }

	/**
	 * Returns a new empty NASVector; the type argument does not change the result.
	 */
	public static final NASVector createVectorOfType(int type) {
		NASVector v;

		v = new NASVector();
		return v;
	}

	/**
	 * ClassNotFoundException is rethrown as the unchecked NoClassDefFoundError, so callers need no
	 * handler.
	 */
	static java.lang.Class classForName(java.lang.String className) {
	    try {
		return java.lang.Class.forName(className);
	    }catch (java.lang.ClassNotFoundException _x) {
		throw new java.lang.NoClassDefFoundError(_x.getMessage());
	    }
	}

	/**
	 * Cached Class for String, filled on the first getDataType call with a non-null value.
	 */
	static java.lang.Class stringClass;
}
