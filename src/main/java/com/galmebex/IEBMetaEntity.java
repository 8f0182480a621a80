/*
 * Extends IEBMetaDeployment with a primary key class name.
 */
package com.galmebex;

public interface IEBMetaEntity extends IEBMetaDeployment
{
	public String getPrimaryKeyClassName();
	public int setPrimaryKeyClassName(String className);
}
