/*
 * Registry of association types, each with a description string and an IObject handler that can be
 * fetched or removed by type.
 */
package com.galmebex;

/**
* interface IAssocMgr
*/
public interface IAssocMgr extends IObject
{
	public int addAssocType(String assocType, String descrip, IObject assocHandler) ;
	public String getAssocTypeDescrip(String assocType) ;
	public IObject getAssocTypeHandler(String assocType) ;
	public int remAssocTypeHandler(String assocType) ;
	
}
