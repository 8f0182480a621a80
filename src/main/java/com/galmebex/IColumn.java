package com.galmebex;

/**
* interface IColumn
*/
public interface IColumn extends IObject
{
	/**
	 * Scale and precision apply only to numeric columns.
	 */
	public ITable getTable() ;// returns table to which this column belongs
	public String getName() ;// name of column
	public int getType() ;// data-type of column
	public int getSize() ;// size of column (no. of bytes)
	public int getScale() ;// numbers to right of decimal point (NUMB-only)
	public int getPrecision() ;// total numbers to left/right (NUMB-only)
	public boolean getNullsAllowed() ;// true if column allows nulls, false if not
	
}
