/*
 * Adapts an IResultSet cursor to the JDBC java.sql.ResultSet interface, so callers can read rows
 * only forward and only read values, never change them. The next() method moves through the rows,
 * handing out an already fetched first row before it asks the cursor for more, and stops at
 * MaxRows when that cap is set. Column getters read from the current row either by index or by an
 * ordinal looked up from the column name. Each getter that reads a value records in WasNull
 * whether the value was SQL NULL, for wasNull() to report afterwards. The Closed flag, set by
 * close() or finalize(), makes the checked methods refuse to run. Failures inside a checked method
 * are printed to standard output and replaced by a generic SQLException, while positioning, update
 * and most newer interface methods throw SQLFeatureNotSupportedException directly.
 */
package com.galmebex.jdbc;

import com.galmebex.IResultSet;

import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;

/**
 * Instance state is shared across calls in a fixed order: the constructor supplies the cursor,
 * next() positions it, and the getters read the row it points at while updating WasNull. Nothing
 * here synchronizes access, so one instance is meant for one caller at a time.
 */
public class ResultSet implements java.sql.ResultSet
{
  /**
   * Source of every fetch, value read, null check and column-ordinal lookup. It is null only when
   * the no-argument constructor was used, and then every checked method throws its "not
   * established" error.
   */
  private IResultSet  DAEResultSet;
  private int         MaxFieldSize;
  /**
   * Row cap enforced by next(): once the cursor's row number reaches this value, next() returns
   * false without fetching. Zero disables the cap.
   */
  private int         MaxRows;
  /**
   * Set by close() and finalize() and never cleared, so a closed instance stays closed. Checked
   * methods test it first and fail if it is set.
   */
  private boolean     Closed   = false;
  /**
   * Null state of the most recent value read by a getter, returned by wasNull(). Getters that
   * return null without reading, such as getObject or getBigDecimal, leave it unchanged.
   */
  private boolean     WasNull  = false;
  private String      CursorName;
  private SQLWarning  Warnings;

  /**
   * Return code of fetchNext() that next() treats as the normal end of the rows. A return code of
   * zero means a row was fetched, and any other code is an error.
   */
  private static final int GX_DA_END_OF_FETCH = 38;
  /**
   * Remembers that the row already fetched as row 1 has been handed out once. It is never reset,
   * so the shortcut in next() fires at most once per instance.
   */
  private              boolean bFirstAlready = false;


  /**
   * Leaves DAEResultSet null, so every method that checks it fails until some other code assigns a
   * cursor; no setter for it exists in this class.
   */
  public ResultSet(){}

  /**
   * Stores the given values without checking them. A maxrows of 0 means no row cap, and the cursor
   * is expected to be positioned already, with its first row loaded when one exists.
   */
  public ResultSet(IResultSet resultset, int maxfieldsize, int maxrows,
    String cursorname)
  {
    DAEResultSet = resultset;
    MaxFieldSize = maxfieldsize;
    MaxRows      = maxrows;
    CursorName   = cursorname;
  }

  /**
   * Only flips the Closed flag before delegating to Object.finalize; it does not call close() on
   * the underlying cursor.
   */
  public void finalize() throws Throwable
  {
    Closed = true;
    super.finalize();
  }

  /**
   * Advances to the next row and returns whether one is available. For example, with MaxRows = 1
   * and a cursor at row 1: the first call returns true through the first-row shortcut, and the
   * second call reaches the cap test (1 >= 1) and returns false without fetching. With MaxRows =
   * 0, the second call goes on to fetchNext() instead.
   */
  public boolean next() throws SQLException
  {
    try
    {
        // resultset closed already

      if (Closed)
      {
        throw new SQLException("next(): resultset has already been closed");
      }

        // IResultSet object not created

      if (DAEResultSet == null)
      {
        throw new SQLException(
          "next(): database resultset not established");
      }

      // Warnings are cleared on every call, before any early return, so getWarnings() after next()
      // reflects only what happened since then.
      Warnings = null;

        // empty resultset

      if (DAEResultSet.getRowNumber() == 0)
      {
        // A row number of 0 is taken as an empty result, so no fetch is attempted and the caller
        // never gets a first row.
        return false;
      }

        // first row is already fetched, hand it out once

      if (DAEResultSet.getRowNumber() == 1 && !bFirstAlready)
      {
          // The cursor arrives already holding row 1, so the first next() only has to expose it;
          // fetching here would skip that row.
          bFirstAlready = true;
          return true;
      }

        // number of rows returned is restricted (MaxRows > 0)

      if (DAEResultSet.getRowNumber() >= MaxRows && MaxRows != 0)
      {
        // The cap is tested against the cursor's current row number before fetching, so at most
        // MaxRows rows are ever handed out when MaxRows is positive.
        return false;
      }

        // get next row

      int fetchNext = DAEResultSet.fetchNext();

      // Zero from fetchNext() means the cursor now holds a new current row for the getters to
      // read.
      if (fetchNext == 0)
      {
        return true;
      }
      else
      if(fetchNext == GX_DA_END_OF_FETCH)
      {
        // The end-of-fetch code ends iteration normally rather than as an error, so callers
        // looping on next() simply stop.
        return false;
      }
      else
      {
        // Any other code becomes an exception that carries the code in its message. The catch
        // below prints that message and replaces the exception with a generic one.
        throw new SQLException(
          "next(): database resultset fetchNext() returned " + fetchNext);
      }
    }
    catch (Exception e)
    {
      // This catch also captures the SQLExceptions thrown above in this method, so the specific
      // message only reaches standard output. Callers always receive "next() caught an exception",
      // with no cause attached.
      System.out.println("next(): " + e.getMessage());
      throw new SQLException("next() caught an exception");
    }
  }

  /**
   * Marks the instance closed and closes the underlying cursor. Closed is not tested here, so a
   * second call passes again to DAEResultSet.close(0).
   */
  public void close() throws SQLException
  {
    try
    {
        // IResultSet object not created

      if (DAEResultSet == null)
      {
        throw new SQLException("close(): database resultset not established");
      }

      // The flag is set before the cursor is closed, so even if DAEResultSet.close throws, later
      // checked calls see the result set as closed.
      Closed = true;

      if (DAEResultSet != null)
      {
        // The cursor itself performs the close; the argument is passed through unchanged.
        DAEResultSet.close(0);
      }
    }
    catch (Exception e)
    {
      System.out.println("close(): " + e.getMessage());
      throw new SQLException("close() caught an exception");
    }
  }

  /**
   * Reports the null state of the last value read by a getter, not of any particular column.
   * Calling it before any getter returns false, the field's initial value.
   */
  public boolean wasNull() throws SQLException
  {
    try
    {
        // resultset closed already

      if (Closed)
      {
        throw new SQLException("wasNull(): resultset has already been closed");
      }

        // IResultSet object not created

      if (DAEResultSet == null)
      {
        throw new SQLException("wasNull(): database resultset not established");
      }

      return WasNull;
    }
    catch (Exception e)
    {
      System.out.println("wasNull(): " + e.getMessage());
      throw new SQLException("wasNull() caught an exception");
    }
  }

  /**
   * Reads the column at columnIndex as text from the cursor, passing the index through unchanged,
   * and then records whether that value was SQL NULL.
   */
  public String getString(int columnIndex) throws SQLException
  {
    try
    {
        // resultset closed already

      if (Closed)
      {
        throw new SQLException("getString(): resultset has already been closed");
      }

        // IResultSet object not created

      if (DAEResultSet == null)
      {
        throw new SQLException("getString(): database resultset not established");
      }

      String rc =  DAEResultSet.getValueString (columnIndex);

      // The null check is made right after the read and for the same column, so a later wasNull()
      // call describes exactly this value.
      WasNull = DAEResultSet.wasNull(columnIndex);

      return rc;
    }
    catch (Exception e)
    {
      System.out.println("getString(): " + e.getMessage());
      throw new SQLException("getString() caught an exception");
    }
  }

  /**
   * Reads the column as an int and maps it to a boolean. Any nonzero value gives true, so 5 and -1
   * both give true and only 0 gives false.
   */
  public boolean getBoolean(int columnIndex) throws SQLException
  {
    try
    {
        // resultset closed already

      if (Closed)
      {
        throw new SQLException("getBoolean(): resultset has already been closed");
      }

        // IResultSet object not created

      if (DAEResultSet == null)
      {
        throw new SQLException("getBoolean(): database resultset not established");
      }

      int value = DAEResultSet.getValueInt(columnIndex);
      WasNull = DAEResultSet.wasNull(columnIndex);

      if (value == 0)
      {
        // A SQL NULL yields whatever int the cursor returns for it, so callers must check
        // wasNull() to tell NULL apart from false.
        return false;
      }

      return true;
    }
    catch (Exception e)
    {
      System.out.println("getBoolean(): " + e.getMessage());
      throw new SQLException("getBoolean() caught an exception");
    }
  }

  /**
   * Reads the column as an int and keeps only its low 8 bits in the returned byte.
   */
  public byte getByte(int columnIndex) throws SQLException
  {
    try
    {
        // resultset closed already

      if (Closed)
      {
        throw new SQLException("getByte(): resultset has already been closed");
      }

        // IResultSet object not created

      if (DAEResultSet == null)
      {
        throw new SQLException("getByte(): database resultset not established");
      }

      int     value = DAEResultSet.getValueInt (columnIndex);

      WasNull = DAEResultSet.wasNull(columnIndex);

      // Worked example: 300 is 256 + 44, so it comes back as 44, and 200 comes back as -56 because
      // the top bit of the low byte becomes the sign bit.
      return (byte)value;                                // explicit cast to byte, possibly losing precision
     }
    catch (Exception e)
    {
      System.out.println("getByte(): " + e.getMessage());
      throw new SQLException("getByte() caught an exception");
    }
  }

  /**
   * Reads the column as an int and keeps only its low 16 bits in the returned short.
   */
  public short getShort(int columnIndex) throws SQLException
  {
    try
    {
        // resultset closed already

      if (Closed)
      {
        throw new SQLException("getShort(): resultset has already been closed");
      }

        // IResultSet object not created

      if (DAEResultSet == null)
      {
        throw new SQLException("getShort(): database resultset not established");
      }

      int     value = DAEResultSet.getValueInt (columnIndex);

      WasNull = DAEResultSet.wasNull(columnIndex);

      // Worked example: 70000 minus 65536 is 4464, so 70000 is returned as 4464, while values from
      // -32768 to 32767 come back unchanged.
      return (short)value;                                // explicit cast to short, possibly losing precision
    }
    catch (Exception e)
    {
      System.out.println("getShort(): " + e.getMessage());
      throw new SQLException("getShort() caught an exception");
    }
  }

  /**
   * Returns the cursor's int value as is, with WasNull updated from the cursor for the same
   * column.
   */
  public int getInt(int columnIndex) throws SQLException
  {
    try
    {
        // resultset closed already

      if (Closed)
      {
        throw new SQLException("getInt(): resultset has already been closed");
      }

        // IResultSet object not created

      if (DAEResultSet == null)
      {
        throw new SQLException("getInt(): database resultset not established");
      }
      int     value = DAEResultSet.getValueInt (columnIndex);

      WasNull = DAEResultSet.wasNull(columnIndex);

      return value;
    }
    catch (Exception e)
    {
      System.out.println("getInt(): " + e.getMessage());
      throw new SQLException("getInt() caught an exception");
    }
  }

  /**
   * The value is fetched with getValueInt, so every result lies within the int range even though
   * the return type is long.
   */
  public long getLong(int columnIndex) throws SQLException
  {
    try
    {
        // resultset closed already
      
      if (Closed)
      {
        throw new SQLException("getLong(): resultset has already been closed");
      }

        // IResultSet object not created

      if (DAEResultSet == null)
      {
        throw new SQLException("getLong(): database resultset not established");
      }

      int value = DAEResultSet.getValueInt (columnIndex);

      WasNull = DAEResultSet.wasNull(columnIndex);

      return value;                                // widened from int
    }
    catch (Exception e)
    {
      System.out.println("getLong(): " + e.getMessage());
      throw new SQLException("getLong() caught an exception");
    }
  }

  /**
   * Reads the column as a double and narrows it to float.
   */
  public float getFloat(int columnIndex) throws SQLException
  {
    try
    {
        // resultset closed already

      if (Closed)
      {
        throw new SQLException("getFloat(): resultset has already been closed");
      }

        // IResultSet object not created

      if (DAEResultSet == null)
      {
        throw new SQLException("getFloat(): database resultset not established");
      }

      double v = DAEResultSet.getValueDouble (columnIndex);

      WasNull = DAEResultSet.wasNull(columnIndex);

      // The narrowing rounds to the nearest float, so 0.1 becomes about 0.10000000149, and a value
      // beyond the float range, such as 1e40, becomes Infinity.
      return (float)v;
    }
    catch (Exception e)
    {
      System.out.println("getFloat(): " + e.getMessage());
      throw new SQLException("getFloat() caught an exception");
    }
  }

  /**
   * Same path as getFloat but returns the cursor's double unchanged, so no rounding is added.
   */
  public double getDouble(int columnIndex) throws SQLException
  {
    try
    {
        // resultset closed already

      if (Closed)
      {
        throw new SQLException("getDouble(): resultset has already been closed");
      }

        // IResultSet object not created

      if (DAEResultSet == null)
      {
        throw new SQLException("getDouble(): database resultset not established");
      }

      double v = DAEResultSet.getValueDouble (columnIndex);

      WasNull = DAEResultSet.wasNull(columnIndex);

      return v;
    }
    catch (Exception e)
    {
      System.out.println("getDouble(): " + e.getMessage());
      throw new SQLException("getDouble() caught an exception");
    }
  }

  /**
   * Returns null without touching the cursor or WasNull, so wasNull() afterwards still describes
   * the previous read.
   */
  public BigDecimal getBigDecimal(int columnIndex, int scale)
    throws SQLException
  {
    return null;
  }

  /**
   * Reads the column as a byte array from the cursor's binary accessor.
   */
  public byte[] getBytes(int columnIndex) throws SQLException
  {
    try
    {
        // resultset closed already

      if (Closed)
      {
        throw new SQLException("getBytes(): resultset has already been closed");
      }

        // IResultSet object not created

      if (DAEResultSet == null)
      {
        throw new SQLException("getBytes(): database resultset not established");
      }

      byte[] rc =  DAEResultSet.getValueBinary (columnIndex);

      // Here the null state comes from the returned array itself rather than from the cursor's
      // wasNull, so a null array counts as SQL NULL.
      WasNull = (rc == null);

      return rc;
    }
    catch (Exception e)
    {
      System.out.println("getBytes(): " + e.getMessage());
      throw new SQLException("getBytes() caught an exception");
    }
  }

  /**
   * Fetches the value as text and parses it into a java.sql.Date, keeping only its year, month and
   * day.
   */
  public Date getDate(int columnIndex) throws SQLException
  {
    try
    {
        // resultset closed already

      if (Closed)
      {
        throw new SQLException("getDate(): resultset has already been closed");
      }

        // IResultSet object not created

      if (DAEResultSet == null)
      {
        throw new SQLException("getDate(): database resultset not established");
      }

      String datestr =  DAEResultSet.getValueDateString (columnIndex);

      // A null string means SQL NULL; in that case parsing is skipped and null is returned.
      WasNull = datestr == null;

      if (!WasNull)
      {
        // The pattern expects a month abbreviation, a two-digit day, a four-digit year and a
        // 24-hour time. MMM month names are matched in the default locale, because no Locale is
        // given.
        SimpleDateFormat  dateformatter
                                = new SimpleDateFormat("MMM dd yyyy HH:mm:ss");
        // Parsing with a ParsePosition returns null instead of throwing on text that does not
        // match. The following d.getYear() then throws a NullPointerException, which the catch
        // turns into a SQLException.
        java.util.Date    d     = dateformatter.parse(datestr,
                                                    new ParsePosition(0));

        // getYear() gives the year minus 1900 and getMonth() is zero-based, which is the same form
        // the deprecated Date(int, int, int) constructor takes, so the date passes through
        // unchanged.
        return new Date(d.getYear(), d.getMonth(), d.getDate());
      }

      return null;
    }
    catch (Exception e)
    {
      System.out.println("getDate(): " + e.getMessage());
      throw new SQLException("getDate() caught an exception");
    }
  }

  /**
   * Uses the same date-string parse as getDate but keeps only hours, minutes and seconds. Because
   * the pattern is fixed, the text must contain a full date even when only the time is wanted.
   */
  public Time getTime(int columnIndex) throws SQLException
  {
    try
    {
        // resultset closed already

      if (Closed)
      {
        throw new SQLException("getTime(): resultset has already been closed");
      }

        // IResultSet object not created

      if (DAEResultSet == null)
      {
        throw new SQLException("getTime(): database resultset not established");
      }

      String datestr =  DAEResultSet.getValueDateString (columnIndex);

      WasNull = (datestr == null);

      if (!WasNull)
      {
        SimpleDateFormat  dateformatter
                                = new SimpleDateFormat("MMM dd yyyy HH:mm:ss");
        java.util.Date    d     = dateformatter.parse(datestr,
                                                    new ParsePosition(0));

        // Seconds are whole; the pattern has no fraction of a second, so none can be carried over.
        return new Time(d.getHours(), d.getMinutes(), d.getSeconds());
      }

      return null;
    }
    catch (Exception e)
    {
      System.out.println("getTime(): " + e.getMessage());
      throw new SQLException("getTime() caught an exception");
    }
  }

  /**
   * Parses the same date string into a Timestamp that keeps both the date and the time.
   */
  public Timestamp getTimestamp(int columnIndex) throws SQLException
  {
    try
    {
        // resultset closed already

      if (Closed)
      {
        throw new SQLException(
          "getTimestamp(): resultset has already been closed");
      }

        // IResultSet object not created

      if (DAEResultSet == null)
      {
        throw new SQLException(
          "getTimestamp(): database resultset not established");
      }

      String datestr =  DAEResultSet.getValueDateString (columnIndex);

      WasNull = (datestr == null);

      if (!WasNull)
      {
        SimpleDateFormat  dateformatter
                                = new SimpleDateFormat("MMM dd yyyy HH:mm:ss");
        java.util.Date    d     = dateformatter.parse(datestr,
                                                    new ParsePosition(0));

        // The nanosecond field is always 0, because the parsed pattern stops at whole seconds.
        return new Timestamp(d.getYear(), d.getMonth(), d.getDate(),
                             d.getHours(), d.getMinutes(), d.getSeconds(), 0);
      }

      return null;
    }
    catch (Exception e)
    {
      System.out.println("getTimestamp(): " + e.getMessage());
      throw new SQLException("getTimestamp() caught an exception");
    }
  }

  /**
   * The stream getters return null without reading the cursor or updating WasNull.
   */
  public InputStream getAsciiStream(int columnIndex) throws SQLException
  {
    return null;
  }

  public InputStream getUnicodeStream(int columnIndex) throws SQLException
  {
    return null;
  }

  public InputStream getBinaryStream(int columnIndex) throws SQLException
  {
    return null;
  }

  /**
   * Named variants resolve the column name to an ordinal through the cursor and then follow the
   * same path as the index versions.
   */
  public String getString(String columnName) throws SQLException
  {
    try
    {
        // resultset closed already

      if (Closed)
      {
        throw new SQLException("getString(): resultset has already been closed");
      }

        // IResultSet object not created

      if (DAEResultSet == null)
      {
        throw new SQLException("getString(): database resultset not established");
      } 

      // The ordinal from getColumnOrdinal is used unchecked. What an unknown name produces depends
      // on the cursor; any exception it throws is turned into the generic SQLException below.
      int     index = DAEResultSet.getColumnOrdinal(columnName);
      String  rc    = DAEResultSet.getValueString (index);

      // WasNull is keyed to the resolved ordinal, so it describes the same column that was just
      // read.
      WasNull = DAEResultSet.wasNull(index);

      return rc;
    }
    catch (Exception e)
    {
      System.out.println("getString(): " + e.getMessage());
      throw new SQLException("getString() caught an exception");
    }
  }

  /**
   * Resolves the name, then applies the same rule as getBoolean(int): only 0 gives false.
   */
  public boolean getBoolean(String columnName) throws SQLException
  {
    try
    {
        // resultset closed already

      if (Closed)
      {
        throw new SQLException("getBoolean(): resultset has already been closed");
      }

        // IResultSet object not created

      if (DAEResultSet == null)
      {
        throw new SQLException("getBoolean(): database resultset not established");
      }

      int index = DAEResultSet.getColumnOrdinal(columnName);

      int value = DAEResultSet.getValueInt(index);
      WasNull = DAEResultSet.wasNull(index);

      if (value == 0)
      {
        return false;
      }

      return true;
    }
    catch (Exception e)
    {
      System.out.println("getBoolean(): " + e.getMessage());
      throw new SQLException("getBoolean() caught an exception");
    }
  }

  /**
   * Resolves the name, then truncates to the low 8 bits exactly as getByte(int) does, so 300 gives
   * 44.
   */
  public byte getByte(String columnName) throws SQLException
  {
    try
    {
        // resultset closed already

      if (Closed)
      {
        throw new SQLException("getByte(): resultset has already been closed");
      }

        // IResultSet object not created

      if (DAEResultSet == null)
      {
        throw new SQLException("getByte(): database resultset not established");
      }

      int index = DAEResultSet.getColumnOrdinal(columnName);
      int value = DAEResultSet.getValueInt (index);

      WasNull = DAEResultSet.wasNull(index);

      return (byte)value;                                // explicit cast to byte, possibly losing precision
    }
    catch (Exception e)
    {
      System.out.println("getByte(): " + e.getMessage());
      throw new SQLException("getByte() caught an exception");
    }
  }

  /**
   * Resolves the name, then truncates to the low 16 bits exactly as getShort(int) does, so 70000
   * gives 4464.
   */
  public short getShort(String columnName) throws SQLException
  {
    try
    {
        // resultset closed already

      if (Closed)
      {
        throw new SQLException("getShort(): resultset has already been closed");
      }

        // IResultSet object not created

      if (DAEResultSet == null)
      {
        throw new SQLException("getShort(): database resultset not established");
      }

      int index = DAEResultSet.getColumnOrdinal(columnName);
      int value = DAEResultSet.getValueInt (index);

      WasNull = DAEResultSet.wasNull(index);

      return (short)value;                               // explicit cast to short, possibly losing precision
    }
    catch (Exception e)
    {
      System.out.println("getShort(): " + e.getMessage());
      throw new SQLException("getShort() caught an exception");
    }
  }

  /**
   * Resolves the name and returns the cursor's int value unchanged.
   */
  public int getInt(String columnName) throws SQLException
  {
    try
    {
        // resultset closed already

      if (Closed)
      {
        throw new SQLException("getInt(): resultset has already been closed");
      }

        // IResultSet object not created

      if (DAEResultSet == null)
      {
        throw new SQLException("getInt(): database resultset not established");
      }

      int index = DAEResultSet.getColumnOrdinal(columnName);
      int value = DAEResultSet.getValueInt (index);

      WasNull = DAEResultSet.wasNull(index);

      return value;
    }
    catch (Exception e)
    {
      System.out.println("getInt(): " + e.getMessage());
      throw new SQLException("getInt() caught an exception");
    }
  }

  /**
   * Like getLong(int), the value passes through getValueInt, so it never exceeds the int range.
   */
  public long getLong(String columnName) throws SQLException
  {
    try
    {
        // resultset closed already

      if (Closed)
      {
        throw new SQLException("getLong(): resultset has already been closed");
      }

        // IResultSet object not created

      if (DAEResultSet == null)
      {
        throw new SQLException("getLong(): database resultset not established");
      }


      int index = DAEResultSet.getColumnOrdinal(columnName);
      int value = DAEResultSet.getValueInt (index);

      WasNull = DAEResultSet.wasNull(index);

      return value;                                // widened from int
    }
    catch (Exception e)
    {
      System.out.println("getLong(): " + e.getMessage());
      throw new SQLException("getLong() caught an exception");
    }
  }

  /**
   * Resolves the name, then narrows the cursor's double to float as getFloat(int) does.
   */
  public float getFloat(String columnName) throws SQLException
  {
    try
    {
        // resultset closed already

      if (Closed)
      {
        throw new SQLException("getFloat(): resultset has already been closed");
      }

        // IResultSet object not created

      if (DAEResultSet == null)
      {
        throw new SQLException("getFloat(): database resultset not established");
      }

      int    index = DAEResultSet.getColumnOrdinal(columnName);
      double v     = DAEResultSet.getValueDouble (index);

      WasNull = DAEResultSet.wasNull(index);

      return (float)v;
    }
    catch (Exception e)
    {
      System.out.println("getFloat(): " + e.getMessage());
      throw new SQLException("getFloat() caught an exception");
    }
  }

  /**
   * Resolves the name and returns the cursor's double unchanged.
   */
  public double getDouble(String columnName) throws SQLException
  {
    try
    {
        // resultset closed already

      if (Closed)
      {
        throw new SQLException("getDouble(): resultset has already been closed");
      }

        // IResultSet object not created

      if (DAEResultSet == null)
      {
        throw new SQLException("getDouble(): database resultset not established");
      }

      int     index = DAEResultSet.getColumnOrdinal(columnName);
      double  v     = DAEResultSet.getValueDouble (index);

      WasNull = DAEResultSet.wasNull(index);

      return v;
    }
    catch (Exception e)
    {
      System.out.println("getDouble(): " + e.getMessage());
      throw new SQLException("getDouble() caught an exception");
    }
  }

  /**
   * Like the index version, returns null without reading the value or changing WasNull.
   */
  public BigDecimal getBigDecimal(String columnName, int scale)
    throws SQLException
  {
    return null;
  }

  /**
   * Resolves the name; WasNull is again derived from whether the returned array is null.
   */
  public byte[] getBytes(String columnName) throws SQLException
  {
    try
    {
        // resultset closed already

      if (Closed)
      {
        throw new SQLException("getBytes(): resultset has already been closed");
      }

        // IResultSet object not created

      if (DAEResultSet == null)
      {
        throw new SQLException("getBytes(): database resultset not established");
      }

      int index = DAEResultSet.getColumnOrdinal(columnName);
      byte[] rc =  DAEResultSet.getValueBinary (index);

      WasNull = (rc == null);

      return rc;
    }
    catch (Exception e)
    {
      System.out.println("getBytes(): " + e.getMessage());
      throw new SQLException("getBytes() caught an exception");
     }
  }

  /**
   * Resolves the name, then parses the date string with the same pattern and field mapping as
   * getDate(int).
   */
  public Date getDate(String columnName) throws SQLException
  {
    try
    {
        // resultset closed already

      if (Closed)
      {
        throw new SQLException("getDate(): resultset has already been closed");
      }

        // IResultSet object not created

      if (DAEResultSet == null)
      {
        throw new SQLException("getDate(): database resultset not established");
      }

      int     index = DAEResultSet.getColumnOrdinal(columnName);
      String  datestr =  DAEResultSet.getValueDateString (index);

      WasNull = datestr == null;

      if (!WasNull)
      {
        SimpleDateFormat dateformatter
                                = new SimpleDateFormat("MMM dd yyyy HH:mm:ss");
        java.util.Date   d      = dateformatter.parse(datestr,
                                                    new ParsePosition(0));

        return new Date(d.getYear(), d.getMonth(), d.getDate());
      }

      return null;
    }
    catch (Exception e)
    {
      System.out.println("getDate(): " + e.getMessage());
      throw new SQLException("getDate() caught an exception");
    }
  }

  /**
   * Resolves the name, then keeps only the time fields of the parsed date string.
   */
  public Time getTime(String columnName) throws SQLException
  {
    try
    {
        // resultset closed already

      if (Closed)
      {
        throw new SQLException("getTime(): resultset has already been closed");
      }

        // IResultSet object not created

      if (DAEResultSet == null)
      {
        throw new SQLException("getTime(): database resultset not established");
      }

      int     index = DAEResultSet.getColumnOrdinal(columnName);
      String  datestr =  DAEResultSet.getValueDateString (index);

      WasNull = datestr == null;

      if (!WasNull)
      {
        SimpleDateFormat dateformatter
                                = new SimpleDateFormat("MMM dd yyyy HH:mm:ss");
        java.util.Date   d      = dateformatter.parse(datestr,
                                                    new ParsePosition(0));

        return new Time(d.getHours(), d.getMinutes(), d.getSeconds());
      }

      return null;
    }
    catch (Exception e)
    {
      System.out.println("getTime(): " + e.getMessage());
      throw new SQLException("getTime() caught an exception");
    }
  }

  /**
   * Resolves the name, then builds a Timestamp from the parsed string, with the nanosecond field
   * always 0.
   */
  public Timestamp getTimestamp(String columnName) throws SQLException
  {
    try
    {
        // resultset closed already

      if (Closed)
      {
        throw new SQLException(
          "getTimestamp(): resultset has already been closed");
      }

        // IResultSet object not created

      if (DAEResultSet == null)
      {
        throw new SQLException(
          "getTimestamp(): database resultset not established");
      }

      int    index = DAEResultSet.getColumnOrdinal(columnName);
      String datestr =  DAEResultSet.getValueDateString (index);

      WasNull = datestr == null;

      if (!WasNull)
      {
        SimpleDateFormat dateformatter
                                = new SimpleDateFormat("MMM dd yyyy HH:mm:ss");
        java.util.Date   d      = dateformatter.parse(datestr,
                                                    new ParsePosition(0));

        return new Timestamp(d.getYear(), d.getMonth(), d.getDate(),
                             d.getHours(), d.getMinutes(), d.getSeconds(), 0);
      }

      return null;
    }
    catch (Exception e)
    {
      System.out.println("getTimestamp(): " + e.getMessage());
      throw new SQLException("getTimestamp() caught an exception");
    }
  }

  /**
   * These named stream getters return null just like the index versions, with no lookup of the
   * name.
   */
  public InputStream getAsciiStream(String columnName) throws SQLException
  {
    return null;
  }

  public InputStream getUnicodeStream(String columnName) throws SQLException
  {
    return null;
  }

  public InputStream getBinaryStream(String columnName) throws SQLException
  {
    return null;
  }

  /**
   * Unlike the getters, this does not require a cursor; it only checks Closed. Because next() and
   * clearWarnings() reset the field, the value returned covers only the time since the last of
   * those calls.
   */
  public SQLWarning getWarnings() throws SQLException
  {
    try
    {
        // resultset closed already

      if (Closed)
      {
        throw new SQLException("getWarnings(): resultset has been closed");
      }

      return Warnings;
    }
    catch (Exception e)
    {
      System.out.println("getWarnings(): " + e.getMessage());
      throw new SQLException("getWarnings() caught an exception");
    }
  }

  /**
   * Only Closed is checked, so this works on an instance built without a cursor.
   */
  public void clearWarnings() throws SQLException
  {
    try
    {
        // resultset closed already

      if (Closed)
      {
        throw new SQLException("clearWarnings(): resultset has been closed");
      }

      Warnings = null;
    }
    catch (Exception e)
    {
      System.out.println("clearWarnings(): " + e.getMessage());
      throw new SQLException("clearWarnings() caught an exception");
    }
  }

  /**
   * Always fails, even when a cursor name was passed to the constructor. The SQLException thrown
   * in the try is caught by this method's own catch, so callers see only the generic message.
   */
  public String getCursorName() throws SQLException
  {
    try
    {
      // position updates or deletes are not supported

      throw new SQLException(
        "getCursorName(): position updates/deletes not supported");
    }
    catch (Exception e)
    {
      System.out.println("getCursorName(): " + e.getMessage());
      throw new SQLException("getCursorName() caught an exception");
    }
  }

  /**
   * Each call builds a new ResultSetMetaData that wraps the same cursor, so the metadata reflects
   * the cursor's state at the time it is read.
   */
  public java.sql.ResultSetMetaData getMetaData() throws SQLException
  {
    try
    {
        // resultset closed already

      if (Closed)
      {
        throw new SQLException("getMetaData(): resultset has already been closed");
      }

        // IResultSet object not created

      if (DAEResultSet == null)
      {
        throw new SQLException("getMetaData(): database resultset not established");
      }

      // Any exception from the metadata constructor is also turned into the generic SQLException
      // by the catch below.
      return new ResultSetMetaData(DAEResultSet);
    }
    catch (Exception e)
    {
      System.out.println("getMetaData(): " + e.getMessage());
      throw new SQLException("getMetaData() caught an exception");
    }
  }

  /**
   * getObject returns null without a type lookup or any WasNull update, for both the index and the
   * name form.
   */
  public Object getObject(int columnIndex) throws SQLException
  {
    return null;
  }

  public Object getObject(String columnName) throws SQLException
  {
    return null;
  }

  /**
   * Returns the cursor's ordinal for the name as is, in the same numbering that the index getters
   * pass to the cursor.
   */
  public int findColumn(String columnName) throws SQLException
  {
    try
    {
        // resultset closed already

      if (Closed)
      {
        throw new SQLException("findColumn(): resultset has already been closed");
      }

        // IResultSet object not created

      if (DAEResultSet == null)
      {
        throw new SQLException("findColumn(): database resultset not established");
      }

      return DAEResultSet.getColumnOrdinal(columnName);
    }
    catch (Exception e)
    {
      System.out.println("findColumn(): " + e.getMessage());
      throw new SQLException("findColumn() caught an exception");
    }
  }

  // Methods that later versions of the java.sql interface add. Those that this class has
  // nothing to answer with throw SQLFeatureNotSupportedException.

  public boolean absolute(int row) throws SQLException
  {
    // None of the positioning methods move the cursor; next() is the only way forward through the
    // rows.
    throw new SQLFeatureNotSupportedException("absolute(): not supported");
  }

  public void afterLast() throws SQLException
  {
    throw new SQLFeatureNotSupportedException("afterLast(): not supported");
  }

  public void beforeFirst() throws SQLException
  {
    throw new SQLFeatureNotSupportedException("beforeFirst(): not supported");
  }

  public void cancelRowUpdates() throws SQLException
  {
    throw new SQLFeatureNotSupportedException("cancelRowUpdates(): not supported");
  }

  public void deleteRow() throws SQLException
  {
    throw new SQLFeatureNotSupportedException("deleteRow(): not supported");
  }

  /**
   * first(), last(), previous() and the other positioning methods all throw, because the cursor is
   * only ever advanced by fetchNext() in next().
   */
  public boolean first() throws SQLException
  {
    throw new SQLFeatureNotSupportedException("first(): not supported");
  }

  public java.sql.Array getArray(String columnLabel) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getArray(): not supported");
  }

  public java.sql.Array getArray(int columnIndex) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getArray(): not supported");
  }

  public java.math.BigDecimal getBigDecimal(String columnLabel) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getBigDecimal(): not supported");
  }

  public java.math.BigDecimal getBigDecimal(int columnIndex) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getBigDecimal(): not supported");
  }

  public java.sql.Blob getBlob(String columnLabel) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getBlob(): not supported");
  }

  public java.sql.Blob getBlob(int columnIndex) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getBlob(): not supported");
  }

  public java.io.Reader getCharacterStream(String columnLabel) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getCharacterStream(): not supported");
  }

  public java.io.Reader getCharacterStream(int columnIndex) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getCharacterStream(): not supported");
  }

  public java.sql.Clob getClob(String columnLabel) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getClob(): not supported");
  }

  public java.sql.Clob getClob(int columnIndex) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getClob(): not supported");
  }

  /**
   * Concurrency, fetch direction, fetch size, holdability and type are not reported; each of these
   * getters throws instead of returning a constant.
   */
  public int getConcurrency() throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getConcurrency(): not supported");
  }

  /**
   * The Calendar overloads throw even though the overloads without a Calendar parse dates, so
   * callers must use those overloads for date values.
   */
  public java.sql.Date getDate(String columnLabel, java.util.Calendar cal) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getDate(): not supported");
  }

  public java.sql.Date getDate(int columnIndex, java.util.Calendar cal) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getDate(): not supported");
  }

  public int getFetchDirection() throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getFetchDirection(): not supported");
  }

  public int getFetchSize() throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getFetchSize(): not supported");
  }

  public int getHoldability() throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getHoldability(): not supported");
  }

  public java.io.Reader getNCharacterStream(String columnLabel) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getNCharacterStream(): not supported");
  }

  public java.io.Reader getNCharacterStream(int columnIndex) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getNCharacterStream(): not supported");
  }

  public java.sql.NClob getNClob(String columnLabel) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getNClob(): not supported");
  }

  public java.sql.NClob getNClob(int columnIndex) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getNClob(): not supported");
  }

  public String getNString(String columnLabel) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getNString(): not supported");
  }

  public String getNString(int columnIndex) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getNString(): not supported");
  }

  /**
   * The typed and mapped getObject overloads throw, whereas the plain getObject overloads return
   * null.
   */
  public <T> T getObject(String columnLabel, Class<T> type) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getObject(): not supported");
  }

  public Object getObject(String columnLabel, java.util.Map<String, Class<?>> map) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getObject(): not supported");
  }

  public <T> T getObject(int columnIndex, Class<T> type) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getObject(): not supported");
  }

  public Object getObject(int columnIndex, java.util.Map<String, Class<?>> map) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getObject(): not supported");
  }

  public java.sql.Ref getRef(String columnLabel) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getRef(): not supported");
  }

  public java.sql.Ref getRef(int columnIndex) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getRef(): not supported");
  }

  /**
   * The cursor's row number is used inside next() for the empty, first-row and cap checks, but it
   * is not exposed here.
   */
  public int getRow() throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getRow(): not supported");
  }

  public java.sql.RowId getRowId(String columnLabel) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getRowId(): not supported");
  }

  public java.sql.RowId getRowId(int columnIndex) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getRowId(): not supported");
  }

  public java.sql.SQLXML getSQLXML(String columnLabel) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getSQLXML(): not supported");
  }

  public java.sql.SQLXML getSQLXML(int columnIndex) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getSQLXML(): not supported");
  }

  /**
   * No reference to a creating statement is kept, so there is nothing to return.
   */
  public java.sql.Statement getStatement() throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getStatement(): not supported");
  }

  public java.sql.Time getTime(String columnLabel, java.util.Calendar cal) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getTime(): not supported");
  }

  public java.sql.Time getTime(int columnIndex, java.util.Calendar cal) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getTime(): not supported");
  }

  public java.sql.Timestamp getTimestamp(String columnLabel, java.util.Calendar cal) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getTimestamp(): not supported");
  }

  public java.sql.Timestamp getTimestamp(int columnIndex, java.util.Calendar cal) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getTimestamp(): not supported");
  }

  public int getType() throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getType(): not supported");
  }

  public java.net.URL getURL(String columnLabel) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getURL(): not supported");
  }

  public java.net.URL getURL(int columnIndex) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("getURL(): not supported");
  }

  public void insertRow() throws SQLException
  {
    throw new SQLFeatureNotSupportedException("insertRow(): not supported");
  }

  public boolean isAfterLast() throws SQLException
  {
    throw new SQLFeatureNotSupportedException("isAfterLast(): not supported");
  }

  public boolean isBeforeFirst() throws SQLException
  {
    throw new SQLFeatureNotSupportedException("isBeforeFirst(): not supported");
  }

  /**
   * Unlike the checked methods, this never throws and needs no cursor; it simply reports the flag
   * set by close() or finalize().
   */
  public boolean isClosed() throws SQLException
  {
    return this.Closed;
  }

  public boolean isFirst() throws SQLException
  {
    throw new SQLFeatureNotSupportedException("isFirst(): not supported");
  }

  public boolean isLast() throws SQLException
  {
    throw new SQLFeatureNotSupportedException("isLast(): not supported");
  }

  public boolean isWrapperFor(Class<?> iface) throws SQLException
  {
    // True for any interface this class implements, such as java.sql.ResultSet, because the check
    // is made against this object itself.
    return iface.isInstance(this);
  }

  public boolean last() throws SQLException
  {
    throw new SQLFeatureNotSupportedException("last(): not supported");
  }

  public void moveToCurrentRow() throws SQLException
  {
    throw new SQLFeatureNotSupportedException("moveToCurrentRow(): not supported");
  }

  public void moveToInsertRow() throws SQLException
  {
    throw new SQLFeatureNotSupportedException("moveToInsertRow(): not supported");
  }

  public boolean previous() throws SQLException
  {
    throw new SQLFeatureNotSupportedException("previous(): not supported");
  }

  public void refreshRow() throws SQLException
  {
    throw new SQLFeatureNotSupportedException("refreshRow(): not supported");
  }

  public boolean relative(int rows) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("relative(): not supported");
  }

  public boolean rowDeleted() throws SQLException
  {
    throw new SQLFeatureNotSupportedException("rowDeleted(): not supported");
  }

  public boolean rowInserted() throws SQLException
  {
    throw new SQLFeatureNotSupportedException("rowInserted(): not supported");
  }

  public boolean rowUpdated() throws SQLException
  {
    throw new SQLFeatureNotSupportedException("rowUpdated(): not supported");
  }

  public void setFetchDirection(int direction) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("setFetchDirection(): not supported");
  }

  public void setFetchSize(int rows) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("setFetchSize(): not supported");
  }

  public <T> T unwrap(Class<T> iface) throws SQLException
  {
    // Worked example: unwrap(java.sql.ResultSet.class) returns this instance cast to that type,
    // while unwrap(String.class) fails the instance test and throws.
    if (iface.isInstance(this))
        return iface.cast(this);
    throw new SQLException("unwrap(): not a wrapper for " + iface.getName());
  }

  /**
   * Every update overload throws, whether it takes a column label or an index, so no column value
   * can be changed through this object.
   */
  public void updateArray(String columnLabel, java.sql.Array x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateArray(): not supported");
  }

  public void updateArray(int columnIndex, java.sql.Array x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateArray(): not supported");
  }

  public void updateAsciiStream(String columnLabel, java.io.InputStream x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateAsciiStream(): not supported");
  }

  public void updateAsciiStream(String columnLabel, java.io.InputStream x, int length) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateAsciiStream(): not supported");
  }

  public void updateAsciiStream(String columnLabel, java.io.InputStream x, long length) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateAsciiStream(): not supported");
  }

  public void updateAsciiStream(int columnIndex, java.io.InputStream x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateAsciiStream(): not supported");
  }

  public void updateAsciiStream(int columnIndex, java.io.InputStream x, int length) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateAsciiStream(): not supported");
  }

  public void updateAsciiStream(int columnIndex, java.io.InputStream x, long length) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateAsciiStream(): not supported");
  }

  /**
   * The BigDecimal, binary, Blob and boolean updates follow the same rule and throw before any
   * argument is examined.
   */
  public void updateBigDecimal(String columnLabel, java.math.BigDecimal x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateBigDecimal(): not supported");
  }

  public void updateBigDecimal(int columnIndex, java.math.BigDecimal x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateBigDecimal(): not supported");
  }

  public void updateBinaryStream(String columnLabel, java.io.InputStream x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateBinaryStream(): not supported");
  }

  public void updateBinaryStream(String columnLabel, java.io.InputStream x, int length) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateBinaryStream(): not supported");
  }

  public void updateBinaryStream(String columnLabel, java.io.InputStream x, long length) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateBinaryStream(): not supported");
  }

  public void updateBinaryStream(int columnIndex, java.io.InputStream x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateBinaryStream(): not supported");
  }

  public void updateBinaryStream(int columnIndex, java.io.InputStream x, int length) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateBinaryStream(): not supported");
  }

  public void updateBinaryStream(int columnIndex, java.io.InputStream x, long length) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateBinaryStream(): not supported");
  }

  public void updateBlob(String columnLabel, java.sql.Blob x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateBlob(): not supported");
  }

  public void updateBlob(String columnLabel, java.io.InputStream inputStream) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateBlob(): not supported");
  }

  public void updateBlob(String columnLabel, java.io.InputStream inputStream, long length) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateBlob(): not supported");
  }

  public void updateBlob(int columnIndex, java.sql.Blob x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateBlob(): not supported");
  }

  public void updateBlob(int columnIndex, java.io.InputStream inputStream) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateBlob(): not supported");
  }

  public void updateBlob(int columnIndex, java.io.InputStream inputStream, long length) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateBlob(): not supported");
  }

  public void updateBoolean(String columnLabel, boolean x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateBoolean(): not supported");
  }

  public void updateBoolean(int columnIndex, boolean x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateBoolean(): not supported");
  }

  public void updateByte(String columnLabel, byte x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateByte(): not supported");
  }

  public void updateByte(int columnIndex, byte x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateByte(): not supported");
  }

  public void updateBytes(String columnLabel, byte[] x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateBytes(): not supported");
  }

  public void updateBytes(int columnIndex, byte[] x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateBytes(): not supported");
  }

  public void updateCharacterStream(String columnLabel, java.io.Reader reader) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateCharacterStream(): not supported");
  }

  public void updateCharacterStream(String columnLabel, java.io.Reader reader, int length) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateCharacterStream(): not supported");
  }

  public void updateCharacterStream(String columnLabel, java.io.Reader reader, long length) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateCharacterStream(): not supported");
  }

  public void updateCharacterStream(int columnIndex, java.io.Reader x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateCharacterStream(): not supported");
  }

  public void updateCharacterStream(int columnIndex, java.io.Reader x, int length) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateCharacterStream(): not supported");
  }

  public void updateCharacterStream(int columnIndex, java.io.Reader x, long length) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateCharacterStream(): not supported");
  }

  public void updateClob(String columnLabel, java.sql.Clob x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateClob(): not supported");
  }

  public void updateClob(String columnLabel, java.io.Reader reader) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateClob(): not supported");
  }

  public void updateClob(String columnLabel, java.io.Reader reader, long length) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateClob(): not supported");
  }

  public void updateClob(int columnIndex, java.sql.Clob x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateClob(): not supported");
  }

  public void updateClob(int columnIndex, java.io.Reader reader) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateClob(): not supported");
  }

  public void updateClob(int columnIndex, java.io.Reader reader, long length) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateClob(): not supported");
  }

  /**
   * The date, numeric and stream updates likewise ignore their arguments and throw at once.
   */
  public void updateDate(String columnLabel, java.sql.Date x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateDate(): not supported");
  }

  public void updateDate(int columnIndex, java.sql.Date x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateDate(): not supported");
  }

  public void updateDouble(String columnLabel, double x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateDouble(): not supported");
  }

  public void updateDouble(int columnIndex, double x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateDouble(): not supported");
  }

  public void updateFloat(String columnLabel, float x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateFloat(): not supported");
  }

  public void updateFloat(int columnIndex, float x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateFloat(): not supported");
  }

  public void updateInt(String columnLabel, int x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateInt(): not supported");
  }

  public void updateInt(int columnIndex, int x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateInt(): not supported");
  }

  public void updateLong(String columnLabel, long x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateLong(): not supported");
  }

  public void updateLong(int columnIndex, long x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateLong(): not supported");
  }

  public void updateNCharacterStream(String columnLabel, java.io.Reader reader) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateNCharacterStream(): not supported");
  }

  public void updateNCharacterStream(String columnLabel, java.io.Reader reader, long length) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateNCharacterStream(): not supported");
  }

  public void updateNCharacterStream(int columnIndex, java.io.Reader x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateNCharacterStream(): not supported");
  }

  public void updateNCharacterStream(int columnIndex, java.io.Reader x, long length) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateNCharacterStream(): not supported");
  }

  public void updateNClob(String columnLabel, java.sql.NClob nClob) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateNClob(): not supported");
  }

  public void updateNClob(String columnLabel, java.io.Reader reader) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateNClob(): not supported");
  }

  public void updateNClob(String columnLabel, java.io.Reader reader, long length) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateNClob(): not supported");
  }

  public void updateNClob(int columnIndex, java.sql.NClob nClob) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateNClob(): not supported");
  }

  public void updateNClob(int columnIndex, java.io.Reader reader) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateNClob(): not supported");
  }

  public void updateNClob(int columnIndex, java.io.Reader reader, long length) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateNClob(): not supported");
  }

  public void updateNString(String columnLabel, String nString) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateNString(): not supported");
  }

  public void updateNString(int columnIndex, String nString) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateNString(): not supported");
  }

  /**
   * updateNull also throws, so a column cannot be set to SQL NULL here either.
   */
  public void updateNull(String columnLabel) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateNull(): not supported");
  }

  public void updateNull(int columnIndex) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateNull(): not supported");
  }

  public void updateObject(String columnLabel, Object x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateObject(): not supported");
  }

  public void updateObject(String columnLabel, Object x, int scaleOrLength) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateObject(): not supported");
  }

  public void updateObject(int columnIndex, Object x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateObject(): not supported");
  }

  public void updateObject(int columnIndex, Object x, int scaleOrLength) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateObject(): not supported");
  }

  public void updateRef(String columnLabel, java.sql.Ref x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateRef(): not supported");
  }

  public void updateRef(int columnIndex, java.sql.Ref x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateRef(): not supported");
  }

  /**
   * updateRow throws as well, so row updates can never be committed even though no update was ever
   * staged.
   */
  public void updateRow() throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateRow(): not supported");
  }

  public void updateRowId(String columnLabel, java.sql.RowId x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateRowId(): not supported");
  }

  public void updateRowId(int columnIndex, java.sql.RowId x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateRowId(): not supported");
  }

  public void updateSQLXML(String columnLabel, java.sql.SQLXML xmlObject) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateSQLXML(): not supported");
  }

  public void updateSQLXML(int columnIndex, java.sql.SQLXML xmlObject) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateSQLXML(): not supported");
  }

  public void updateShort(String columnLabel, short x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateShort(): not supported");
  }

  public void updateShort(int columnIndex, short x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateShort(): not supported");
  }

  public void updateString(String columnLabel, String x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateString(): not supported");
  }

  public void updateString(int columnIndex, String x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateString(): not supported");
  }

  public void updateTime(String columnLabel, java.sql.Time x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateTime(): not supported");
  }

  public void updateTime(int columnIndex, java.sql.Time x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateTime(): not supported");
  }

  /**
   * The timestamp updates, the last of the update overloads, throw in the same way as all the
   * others.
   */
  public void updateTimestamp(String columnLabel, java.sql.Timestamp x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateTimestamp(): not supported");
  }

  public void updateTimestamp(int columnIndex, java.sql.Timestamp x) throws SQLException
  {
    throw new SQLFeatureNotSupportedException("updateTimestamp(): not supported");
  }
}
