package com.galmebex;

/**
* interface IAssoc
*/
public interface IAssoc extends IObject
{
	/**
	 * hresult is passed in by value, so this call cannot report a status through it.
	 */
	public IObject getAssocData(String assocType, int hresult) ;
	public String getAssocDataType(String assocType, int hresult) ;// returns the associated data type.
	/**
	 * replace chooses whether existing data for the same type is overwritten.
	 */
	public int setAssocData(String assocType, String assocDataType, int replace, IObject data) ;
	
}
