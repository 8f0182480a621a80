/*
 * Holds one tag's type code, table name, column name and alias flag, with a next link for chaining
 * instances into a singly linked list.
 */
package com.belrovio.server.servlet.jsp;

class GXTagHead
{
	public static final int TILE = 1;
	public static final int CELL = 2;
	public static final int REPLACE = 3;
	public static final int INCLUDE = 4;
	public static final int NONTILE = 5;
	public static final int DEFAULT = 0;

	int typeCode=DEFAULT;
	String tableName;
	String colName;
	boolean alias;
	GXTagHead next;
	
	GXTagHead(int typeCode, String tableName, String colName, boolean alias)
	{
		this.typeCode = typeCode;
		this.tableName = tableName;
		this.colName = colName;
		this.alias = alias;
		next = null;
	}

	public String getTableName()
	{
		return tableName;
	}
	
	public String getColumnName()
	{
		return colName;
	}
	
	public boolean isAlias()
	{
		return alias;
	}

	public int getTypeCode()
	{
		return typeCode;
	}

	/**
	 * Type code and alias must match exactly and names ignoring case; as an overload of
	 * Object.equals, it is picked only when the argument is typed GXTagHead.
	 */
	public boolean equals(GXTagHead another)
	{
		if(this.typeCode == another.typeCode &&
			this.tableName.equalsIgnoreCase(another.tableName) &&
			this.colName.equalsIgnoreCase(another.colName) &&
			this.alias == another.alias)
				return true;
		else
				return false;
	}
}
