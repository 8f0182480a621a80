package com.galmebex.jdbc;

import com.galmebex.IColumn;
import com.galmebex.IResultSet;

import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;

/**
 *
 * <p>
 * <b>
 * JDBC ResultSetMetaData Driver for Galmebex DAE database services.
 * </b>
 * </p>
 *
 * <p>
 * A ResultSetMetaData object can be used to find out about the types
 * and properties of the columns in a ResultSet.
 * </p>
 *
 */
public class ResultSetMetaData implements java.sql.ResultSetMetaData
  {
    /**
     * NULL values are disallowed.
     */
    public int columnNoNulls;
    /**
     * NULL values are allowed.
     */
    public int columnNullable = 1;
    /**
     * Nullability is unknown.
     */
    public int columnNullableUnknown = 2;
  


    /**
     * JDBC interface to Galmebex DAE local/remote resultset
     */
    private IResultSet DAEResultSet;



    /**
     * Constructor.
     */
    public ResultSetMetaData( )
      {
      // do nothing at the moment
      }
      



    /**
     * Constructor.
     */
    public ResultSetMetaData( IResultSet ResultSet )
      {
      // Every lookup method below checks this field for null. An object built with the no-argument
      // constructor therefore throws from every lookup.
      this.DAEResultSet = ResultSet ;
      }
      




    /**
     * Finalizer.
     */
    public void finalize() throws Throwable
      {
      // let the superclass finalize as well
      super.finalize( ) ;
      }
      



    /**
     * What's the number of columns in this ResultSet?
     * @return the number
     * @exception SQLException if a database error occurs
     */
    public int getColumnCount() throws SQLException
      {
      // Every failure is caught and rethrown as a generic SQLException, including the SQLException
      // thrown just below. The detailed message only goes to standard output.
      try {
        if ( this.DAEResultSet == null ) {
                throw new SQLException( "getColumnCount(): database resultset not established" ) ;
        }
        // Retrieve the required information from the DAE resultset
        return this.DAEResultSet.getNumColumns( ) ;
        }
      catch (Exception e) {
        // The rethrown exception carries only the method name, so this printed line is the only
        // place the underlying cause appears.
        System.out.println( "getColumnCount(): "+e.getMessage() ) ;
        throw new SQLException( "getColumnCount() caught an exception" ) ;
        }
      }
      
      
    /**
     * Is the column read-only?
     * @param column the first column is 1, the second is 2...
     * @return true if so
     * @exception SQLException if a database error occurs
     */
    public boolean isReadOnly(final int column) throws SQLException
      {
      // This is a fixed answer. The column index is not checked, so any int, including 0 or one
      // past the last column, returns false without error.
      return false ;
      }
      
    /**
     * Is the column writable?
     * @param column the first column is 1, the second is 2...
     * @return true if so
     * @exception SQLException if a database error occurs
     */
    public boolean isWritable(final int column) throws SQLException
      {
      // This is a fixed answer that does not check the index. It returns false just as isReadOnly
      // does, so a column reports as neither read-only nor writable.
      return false ;
      }
      
    /**
     * Is a write on the column sure to succeed?
     * @param column the first column is 1, the second is 2...
     * @return true if so
     * @exception SQLException if a database error occurs
     */
    public boolean isDefinitelyWritable(final int column) throws SQLException
      {
      // This is a fixed answer for every index. The DAE result set is never consulted.
      return false ;
      }

      

    /**
     * What's a column's table's schema?
     * @param column the first column is 1, the second is 2...
     * @return always null
     * @exception SQLException if a database error occurs
     */
    public String getSchemaName(final int column) throws SQLException
      {
      // Returns null for every index without touching the DAE result set, even when none is
      // established.
      return null ;
      }
      
    /**
     * What's a column's number of decimal digits?
     * @param column the first column is 1, the second is 2...
     * @exception SQLException if a database error occurs
     */
    public int getPrecision(final int column) throws SQLException
      {
      try {
        if ( this.DAEResultSet == null ) {
                throw new SQLException( "getPrecision(): database resultset not established" ) ;
        }
        // The ordinal is passed through as the caller gave it, with the first column as 1. Range
        // checking is left to getColumnByOrd, and a null column is turned into an exception below.
        IColumn iCol = this.DAEResultSet.getColumnByOrd( column ) ;
        // A null column means the ordinal did not resolve. It is reported as an error rather than
        // returning a default precision.
        if ( iCol == null ) {
                throw new SQLException( "getPrecision(): getColumnByOrd(): returned null column" ) ;
        }
        
        // Retrieve the required information from the DAE column
        return iCol.getPrecision( ) ;
        }
      catch (Exception e) {
        System.out.println( "getPrecision(): "+e.getMessage() ) ;
        throw new SQLException( "getPrecision() caught an exception" ) ;
        }
      }
      
    /**
     * What's a column's number of digits to the right of the decimal point?
     * @param column the first column is 1, the second is 2...
     * @exception SQLException if a database error occurs
     */
    public int getScale(final int column) throws SQLException
      {
      try {
        if ( this.DAEResultSet == null ) {
                throw new SQLException( "getScale(): database resultset not established" ) ;
        }
        // This follows the same lookup rules as getPrecision. An unresolved ordinal throws instead
        // of yielding scale 0.
        IColumn iCol = this.DAEResultSet.getColumnByOrd( column ) ;
        if ( iCol == null ) {
                throw new SQLException( "getScale(): getColumnByOrd(): returned null column" ) ;
        }
        
        // Retrieve the required information from the DAE column
        return iCol.getScale( ) ;
        }
      catch (Exception e) {
        System.out.println( "getScale(): "+e.getMessage() ) ;
        throw new SQLException( "getScale() caught an exception" ) ;
        }
      }
      
    /**
     * What's a column's table's catalog name?
     * @param column the first column is 1, the second is 2...
     * @return always "" for an existing column
     * @exception SQLException if a database error occurs
     */
    public String getCatalogName(final int column) throws SQLException
      {
      try {
        if ( this.DAEResultSet == null ) {
                throw new SQLException( "getCatalogName(): database resultset not established" ) ;
        }
        // The column lookup is kept even though its data is unused. That way an invalid ordinal
        // still throws here.
        IColumn iCol = this.DAEResultSet.getColumnByOrd( column ) ;
        if ( iCol == null ) {
                throw new SQLException( "getCatalogName(): getColumnByOrd(): returned null column" ) ;
        }
        
        // Reached only after the column is confirmed to exist. A nonexistent column throws rather
        // than returning "".
        return "" ;
        }
      catch (Exception e) {
        System.out.println( "getCatalogName(): "+e.getMessage() ) ;
        throw new SQLException( "getCatalogName() caught an exception" ) ;
        }
      }
      
    /**
     * What's a column's table's name?
     * @param column the first column is 1, the second is 2...
     * @return always null
     * @exception SQLException if a database error occurs
     */
    public String getTableName(final int column) throws SQLException
      {
      // Returns null for every index, with no check on the index or the result set.
      return null ;
      }
      
    /**
     * What's a column's type?
     * @param column the first column is 1, the second is 2...
     * @return the java.sql.Types constant for the column's Galmebex DAE type
     * @exception SQLException if a database error occurs
     */
    public int getColumnType(final int column) throws SQLException
      {
      try {
        if ( this.DAEResultSet == null ) {
                throw new SQLException( "getColumnType(): database resultset not established" ) ;
        }
        // Maps the DAE type code from the list below to a java.sql.Types constant.
        IColumn iCol = this.DAEResultSet.getColumnByOrd( column ) ;
        if ( iCol == null ) {
                throw new SQLException( "getColumnType(): getColumnByOrd(): returned null column" ) ;
        }
        
        // Retrieve the required information from the DAE column
        return toSqlType( iCol.getType( ) ) ;
        }
      catch (Exception e) {
        System.out.println( "getColumnType(): "+e.getMessage() ) ;
        throw new SQLException( "getColumnType() caught an exception" ) ;
        }
      }
      // 
      // Galmebex types:
      // dtERROR     = 0
      // dtBINARY    = 1
      // dtDATETIME  = 2
      // dtDATE      = 3
      // dtTIME      = 4
      // dtDOUBLE    = 5
      // dtLONG      = 6
      // dtSTRING    = 7
      // 

    private static int toSqlType( int daeType )
      {
      switch ( daeType ) {
                case 1 : return java.sql.Types.BINARY ;
                case 2 : return java.sql.Types.TIMESTAMP ;
                case 3 : return java.sql.Types.DATE ;
                case 4 : return java.sql.Types.TIME ;
                case 5 : return java.sql.Types.DOUBLE ;
                case 6 : return java.sql.Types.INTEGER ;
                case 7 : return java.sql.Types.VARCHAR ;
                default: return java.sql.Types.OTHER ;
                }
      }
      
      
      
    /**
     * What's a column's type name?
     * @param column the first column is 1, the second is 2...
     * @return type name used by the database
     * @exception SQLException if a database error occurs
     */
    public String getColumnTypeName(final int column) throws SQLException
      {
      // This stays null only if an exception occurs, and the catch then throws. So a normal return
      // always carries a name.
      String columnTypeName = null ;
    
      try {
        if ( this.DAEResultSet == null ) {
                throw new SQLException( "getColumnTypeName(): database resultset not established" ) ;
        }
        // The name is derived from the same DAE type code that getColumnType maps, so the two
        // always describe the same column type.
        IColumn iCol = this.DAEResultSet.getColumnByOrd( column ) ;
        if ( iCol == null ) {
                throw new SQLException( "getColumnTypeName(): getColumnByOrd(): returned null column" ) ;
        }
        
        // Map the Galmebex type code to its name
        switch ( iCol.getType() ) {
                // The codes follow the Galmebex type list above. For example, type 6 maps to
                // "LONG" and type 2 to "DATETIME".
                case 0 :
                        columnTypeName = "ERROR" ;
                        break ; 
                        
                case 1 :
                        columnTypeName = "BINARY" ;
                        break ; 
                        
                case 2 :
                        columnTypeName = "DATETIME" ;
                        break ; 
                        
                case 3 :
                        columnTypeName = "DATE" ;
                        break ; 
                        
                case 4 :
                        columnTypeName = "TIME" ;
                        break ; 
                        
                case 5 :
                        columnTypeName = "DOUBLE" ;
                        break ; 
                        
                case 6 :
                        columnTypeName = "LONG" ;
                        break ; 
                        
                case 7 :
                        columnTypeName = "STRING" ;
                        break ; 
                        
                // Any code outside 0 to 7 yields "UNKNOWN" rather than an exception.
                default:
                        columnTypeName = "UNKNOWN" ;
                        break ; 
                } ;
        
        } 
      catch (Exception e) {
        System.out.println( "getColumnTypeName(): "+e.getMessage() ) ;
        throw new SQLException( "getColumnTypeName() caught an exception" ) ;
        }
      
      return columnTypeName ;
      }
      
    /**
     * Is the column a signed number?
     * @param column the first column is 1, the second is 2...
     * @return true if so
     * @exception SQLException if a database error occurs
     */
    public boolean isSigned(final int column) throws SQLException
      {
      // Returns false for every column, including DOUBLE and LONG columns.
      return false ;
      }
      
    /**
     * Can you put a NULL in this column?
     * @param column the first column is 1, the second is 2...
     * @return 1 if nulls are allowed, 0 otherwise
     * @exception SQLException if a database error occurs
     */
    public int isNullable(final int column) throws SQLException
      {
      try {
        if ( this.DAEResultSet == null ) {
                throw new SQLException( "isNullable(): database resultset not established" ) ;
        }
        // The result is 1 when the DAE column allows nulls and 0 otherwise. These match
        // columnNullable (1) and the default of columnNoNulls (0). columnNullableUnknown (2) is
        // never returned.
        IColumn iCol = this.DAEResultSet.getColumnByOrd( column ) ;
        if ( iCol == null ) {
                throw new SQLException( "isNullable(): getColumnByOrd(): returned null column" ) ;
        }
        
        // Retrieve the required information from the DAE column
        return ( iCol.getNullsAllowed() ) ? 1 : 0 ; 
        }
      catch (Exception e) {
        System.out.println( "isNullable(): "+e.getMessage() ) ;
        throw new SQLException( "isNullable() caught an exception" ) ;
        }
      }
      
    /**
     * How wide is the column?
     * @param column the first column is 1, the second is 2...
     * @return width
     * @exception SQLException if a database error occurs
     */
    public int getColumnDisplaySize(final int column) throws SQLException
      {
      // Returns zero for every column; the index is not checked.
      return 0 ;
      }
      
    /**
     * What's the suggested column label for printouts?
     * @param column the first column is 1, the second is 2...
     * @return the column name
     * @exception SQLException if a database error occurs
     */
    public String getColumnLabel(final int column) throws SQLException
      {
      try {
        if ( this.DAEResultSet == null ) {
                throw new SQLException( "getColumnLabel(): database resultset not established" ) ;
        }
        // Label and name both come from getName, so getColumnLabel and getColumnName always return
        // the same text.
        IColumn iCol = this.DAEResultSet.getColumnByOrd( column ) ;
        if ( iCol == null ) {
                throw new SQLException( "getColumnLabel(): getColumnByOrd(): returned null column" ) ;
        }
        
        // Retrieve the required information from the DAE column
        return iCol.getName( ) ;
        }
      catch (Exception e) {
        System.out.println( "getColumnLabel(): "+e.getMessage() ) ;
        throw new SQLException( "getColumnLabel() caught an exception" ) ;
        }
      }
      
    /**
     * What's a column's name?
     * @param column the first column is 1, the second is 2...
     * @return column name
     * @exception SQLException if a database error occurs
     */
    public String getColumnName(final int column) throws SQLException
      {
      try {
        if ( this.DAEResultSet == null ) {
                throw new SQLException( "getColumnName(): database resultset not established" ) ;
        }
        // This follows the same lookup rules as the other column methods. A null column or missing
        // result set throws.
        IColumn iCol = this.DAEResultSet.getColumnByOrd( column ) ;
        if ( iCol == null ) {
                throw new SQLException( "getColumnName(): getColumnByOrd(): returned null column" ) ;
        }
        
        // Retrieve the required information from the DAE column
        return iCol.getName( ) ;
        }
      catch (Exception e) {
        System.out.println( "getColumnName(): "+e.getMessage() ) ;
        throw new SQLException( "getColumnName() caught an exception" ) ;
        }
      }
      
    /**
     * Can the column be used in a where clause?
     * @param column the first column is 1, the second is 2...
     * @return true if so
     * @exception SQLException if a database error occurs
     */
    public boolean isSearchable(final int column) throws SQLException
      {
      // These fixed answers do not depend on the column or on whether a result set was supplied.
      return false ;
      }
      
    /**
     * Is the column case sensitive?
     * @param column the first column is 1, the second is 2...
     * @return true if so
     * @exception SQLException if a database error occurs
     */
    public boolean isCaseSensitive(final int column) throws SQLException
      {
      return false ;
      }
      
    /**
     * Does the column contain a monetary value?
     * @param column the first column is 1, the second is 2...
     * @return true if so
     * @exception SQLException if a database error occurs
     */
    public boolean isCurrency(final int column) throws SQLException
      {
      return false ;
      }
      
    /**
     * Is the column an auto increment field?
     * @param column the first column is 1, the second is 2...
     * @return true if so
     * @exception SQLException if a database error occurs
     */
    public boolean isAutoIncrement(final int column) throws SQLException
      {
      return false ;
      }
      

    // Methods that later versions of the java.sql interface add. Those that this class has
    // nothing to answer with throw SQLFeatureNotSupportedException.

    public String getColumnClassName(int column) throws SQLException
      {
      throw new SQLFeatureNotSupportedException("getColumnClassName(): not supported");
      }

    public boolean isWrapperFor(Class<?> iface) throws SQLException
      {
      return iface.isInstance(this);
      }

    public <T> T unwrap(Class<T> iface) throws SQLException
      {
      if (iface.isInstance(this))
          return iface.cast(this);
      throw new SQLException("unwrap(): not a wrapper for " + iface.getName());
      }
    }
