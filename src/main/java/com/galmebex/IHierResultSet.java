/*
 * A result set made of named parts. Each method takes the part's name, then moves, counts or reads
 * within that part. Column values come back as String, IBuffer, int, double or date string, or as
 * an IColumn; getResultSet returns the part's own IResultSet.
 */
package com.galmebex;

/**
 * Abstract the query result set
 */
public interface IHierResultSet extends IObject
{
	public abstract int getRowNumber(String name);
	public abstract int moveNext(String name);
	public abstract int moveTo(String name, int loc);
	public abstract int count(String name);
	public abstract String getValue(String name, String column);
	public abstract IBuffer getValueBuff(String name, String column);
	public abstract int getValueInt(String name, String column);
	public abstract double getValueDouble(String name, String column);
	public abstract String getValueString(String name, String column);
	public abstract String getValueDateString(String name, String column);
	public abstract IColumn getColumn(String name, String columnName);
	/**
	 * Finds the column by ordinal, where getColumn uses the column name.
	 */
	public abstract IColumn getColumnByOrd(String name, int columnId);
	public abstract IResultSet getResultSet(String name);
}
