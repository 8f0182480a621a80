/*
 * A mutable holder for three name strings and an int dimension, filled by the constructor or by
 * writing the fields.
 */
package com.galmebex.types;

public final class QualifiedNameStruct
{
	/**
	 * The strings start null and m_ArrayDimension starts at 0.
	 */
	public QualifiedNameStruct()
	{
	}

	public QualifiedNameStruct(String QualifiedNameRef,
							   String UnqualifiedName,
							   String PackageName,
							   int ArrayDimensionRef)
	{
		m_QualifiedName = QualifiedNameRef;
		m_UnqualifiedName = UnqualifiedName;
		m_PackageName = PackageName;
		m_ArrayDimension = ArrayDimensionRef;
	}

	public String m_QualifiedName;
	public String m_UnqualifiedName;
	public String m_PackageName;
	public int m_ArrayDimension;
}
