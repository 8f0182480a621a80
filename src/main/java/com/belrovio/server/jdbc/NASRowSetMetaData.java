/*
 * Keeps a rowset's per-column metadata in parallel arrays, one array per property and one slot per
 * column, so callers can change it after it is built. The constructor that takes a source metadata
 * object stores it in the inherited field and then copies every column's properties through the
 * setters. From then on, the overriding getters answer from the arrays and do not consult the
 * source again. When building from scratch with the no-argument constructor, call setColumnCount
 * before any per-column setter or getter, because until then the arrays are null. The methods not
 * overridden here (isReadOnly, isWritable, isDefinitelyWritable, getColumnClassName) still go to
 * the inherited wrapper, which throws when no source was given.
 */
package com.belrovio.server.jdbc;

import com.galmebex.IDBResultSetMetaData;
import com.galmebex.data2.JDBCResultSetMetaData;

import java.io.Serializable;
import java.sql.SQLException;

import javax.sql.RowSetMetaData;

// Metadata for a rowset, with settable per-column properties
public class NASRowSetMetaData extends ResultSetMetaData implements RowSetMetaData, Serializable, Cloneable {
    /**
     * Number of columns; once sizeArrays has run, every per-column array has exactly this length.
     */
    private int m_colcount;

    /**
     * Slot column - 1 of each array holds the property for one-based column number column, so
     * column 1 lives in slot 0.
     */
    private boolean m_autoinc[];

    private boolean m_case[];

    private String m_catalog[];

    private int m_coldisp[];

    private String m_collabel[];

    private String m_colname[];

    private int m_coltype[];

    private String m_coltypename[];

    private boolean m_currency[];

    /**
     * Holds the int code that isNullable returns rather than a boolean, unlike the flag arrays
     * around it.
     */
    private int m_nullable[];

    private int m_prec[];

    private int m_scale[];

    private String m_schema[];

    private boolean m_search[];

    private boolean m_signed[];

    private String m_table[];

    //Constructor
    public NASRowSetMetaData() throws SQLException {}

    //Constructor
    public NASRowSetMetaData(IDBResultSetMetaData in_) throws SQLException
    {
    	super();
    	// Must be set before initMetaData, because the super getters it calls read this inherited
    	// field; a source of another implementation fails here with ClassCastException.
    	Data2ResultSetMetaData = (JDBCResultSetMetaData)in_;
        initMetaData(in_);
    }

    /**
     * Sizes every per-column array to the source column count and fills it with the wrapped
     * values; the setters below change these arrays, and the getters below read them.
     */
    private void initMetaData(IDBResultSetMetaData in_) throws SQLException
    {
        // The count comes straight from the source rather than through super, and every array is
        // sized from it.
        m_colcount = in_.getColumnCount();
        // The arrays must exist before the loop, since every setter writes into them by index.
        sizeArrays();
        for (int i = 1; i <= m_colcount; i++) {
            // The explicit super calls bypass this class's overriding getters, which would read
            // the still-empty arrays instead of the source; for a count of 3 the loop fills slots
            // 0, 1 and 2.
            setAutoIncrement(i, super.isAutoIncrement(i));
            setCaseSensitive(i, super.isCaseSensitive(i));
            setCatalogName(i, super.getCatalogName(i));
            setColumnDisplaySize(i, super.getColumnDisplaySize(i));
            setColumnLabel(i, super.getColumnLabel(i));
            setColumnName(i, super.getColumnName(i));
            setColumnType(i, super.getColumnType(i));
            setColumnTypeName(i, super.getColumnTypeName(i));
            setCurrency(i, super.isCurrency(i));
            setNullable(i, super.isNullable(i));
            setPrecision(i, super.getPrecision(i));
            setScale(i, super.getScale(i));
            setSchemaName(i, super.getSchemaName(i));
            setSearchable(i, super.isSearchable(i));
            setSigned(i, super.isSigned(i));
            setTableName(i, super.getTableName(i));
        }
    }

    /**
     * Makes every per-column array m_colcount long, clearing earlier values.
     */
    private void sizeArrays()
    {
        // A count of zero gives empty arrays, so every later per-column call fails, and a negative
        // count throws NegativeArraySizeException.
        m_autoinc = new boolean[m_colcount];
        m_case = new boolean[m_colcount];
        m_catalog = new String[m_colcount];
        m_coldisp = new int[m_colcount];
        m_collabel = new String[m_colcount];
        m_colname = new String[m_colcount];
        m_coltype = new int[m_colcount];
        m_coltypename = new String[m_colcount];
        m_currency = new boolean[m_colcount];
        m_nullable = new int[m_colcount];
        m_prec = new int[m_colcount];
        m_scale = new int[m_colcount];
        m_schema = new String[m_colcount];
        m_search = new boolean[m_colcount];
        m_signed = new boolean[m_colcount];
        m_table = new String[m_colcount];
    }

    //For all methods the parameter column is the index of the column for which 
    //you want information.
    public void setAutoIncrement(int column, boolean propertyValue) 
        throws SQLException {
            // Column is one-based, as in the getters.
            m_autoinc[column - 1] = propertyValue;
    }

    public void setCaseSensitive(int column, boolean propertyValue)
        throws SQLException {
            // A column of 0, or one above the count, indexes outside the array and throws
            // ArrayIndexOutOfBoundsException rather than SQLException; each setter and getter in
            // this class behaves the same way.
            m_case[column - 1] = propertyValue;
    }

    public void setCatalogName(int column, String catalogname)
        throws SQLException {
            m_catalog[column - 1] = catalogname;
    }

    /**
     * Sets the stored count and resizes every per-column array to it, clearing earlier values.
     */
    public void setColumnCount(int columnCount) throws SQLException { 
        // The count is stored first because sizeArrays reads it, and the reallocation discards
        // every value set before.
        m_colcount = columnCount;
        sizeArrays();
    }

    public void setColumnDisplaySize(int column, int size) 
        throws SQLException {
            m_coldisp[column - 1] = size;
    }

    public void setColumnLabel(int column, String label) 
        throws SQLException {
            m_collabel[column - 1] = label;
    }

    public void setColumnName(int column, String columnname)
        throws SQLException {
            m_colname[column - 1] = columnname;
    }

    public void setColumnType(int column, int type) throws SQLException {
        m_coltype[column - 1] = type;
    }

    public void setColumnTypeName(int column, String type) 
        throws SQLException {
            m_coltypename[column - 1] = type;
    }

    //Marks whether the value in a column is a cash value.
    public void setCurrency(int column, boolean value) 
        throws SQLException {
            m_currency[column - 1] = value;
    }

    public void setNullable(int column, int value) 
        throws SQLException {
            m_nullable[column - 1] = value;
    }

    public void setPrecision(int column, int size) 
        throws SQLException {
            m_prec[column - 1] = size;
    }

    public void setScale(int column, int size) 
        throws SQLException {
            m_scale[column - 1] = size;
    }

    public void setSchemaName(int column, String schema) 
        throws SQLException {
            m_schema[column - 1] = schema;
    }

    public void setSearchable(int column, boolean propertyValue) 
        throws SQLException {
            m_search[column - 1] = propertyValue;
    }

    public void setSigned(int column, boolean propertyValue) 
        throws SQLException {
            m_signed[column - 1] = propertyValue;
    }

    public void setTableName(int column, String tablename) 
        throws SQLException {
            m_table[column - 1] = tablename;
    }

    /**
     * Answers from the stored count, so after setColumnCount it reports the new value even if it
     * differs from the source.
     */
    public int getColumnCount() throws SQLException {
        return m_colcount;
    }

    /**
     * Each getter reads the same slot its setter writes; a slot never set returns the array
     * default of false, 0 or null.
     */
    public boolean isAutoIncrement(int column) throws SQLException {
        return m_autoinc[column - 1];
    }

    public boolean isCaseSensitive(int column) throws SQLException {
        return m_case[column - 1];
    }

    public String getCatalogName(int column) throws SQLException {
        return m_catalog[column - 1];
    }

    public int getColumnDisplaySize(int column) throws SQLException {
        return m_coldisp[column - 1];
    }

    public String getColumnLabel(int column) throws SQLException {
        return m_collabel[column - 1];
    }

    public String getColumnName(int column) throws SQLException {
        return m_colname[column - 1];
    }

    public int getColumnType(int column) throws SQLException {
        return m_coltype[column - 1];
    }

    public String getColumnTypeName(int column) throws SQLException {
        return m_coltypename[column - 1];
    }

    public boolean isCurrency(int column) throws SQLException {
        return m_currency[column - 1];
    }

    public int isNullable(int column) throws SQLException {
        return m_nullable[column - 1];
    }

    public int getPrecision(int column) throws SQLException {
        return m_prec[column - 1];
    }

    public int getScale(int column) throws SQLException {
        return m_scale[column - 1];
    }

    public String getSchemaName(int column) throws SQLException {
        return m_schema[column - 1];
    }

    public boolean isSearchable(int column) throws SQLException {
        return m_search[column - 1];
    }

    public boolean isSigned(int column) throws SQLException {
        return m_signed[column - 1];
    }

    public String getTableName(int column) throws SQLException {
        return m_table[column - 1];
    }
}
