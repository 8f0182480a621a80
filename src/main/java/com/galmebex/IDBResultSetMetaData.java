/*
 * Describes the columns of an IDBResultSet, as returned by its getMetaData. Every query except
 * getColumnCount takes an int column, and the type is available both as an int through
 * getColumnType and as a String through getColumnTypeName.
 */
package com.galmebex;

public interface IDBResultSetMetaData extends IObject
{
	public int getColumnCount();
	public boolean isAutoIncrement(int column);
	public boolean isCaseSensitive(int column);
	public boolean isSearchable(int column);
	public boolean isCurrency(int column);
	/**
	 * isNullable returns an int, unlike the other is methods here, which return boolean.
	 */
	public int isNullable(int column);
	public boolean isSigned(int column);
	public int getColumnDisplaySize(int column);
	public String getColumnLabel(int column);
	public String getColumnName(int column);
	public String getSchemaName(int column);
	public int getPrecision(int column);
	public int getScale(int column);
	public String getTableName(int column);
	public String getCatalogName(int column);
	public int getColumnType(int column);
	public String getColumnTypeName(int column);
	public boolean isReadOnly(int column);
	public boolean isWritable(int column);
	public boolean isDefinitelyWritable(int column);
}
