package com.galmebex;

/**
* interface IContext
*/
public interface IContext extends IObject
{
	// Set object.
	public int setObject(String key, int size, int instanciated, int expires, IObject data, IObject assignerGUID, IObject typer, int visibility) ;
	
	// Get object by key.
	public IObject getObject(String key, int expirationCheck, int updateExpiration, int markerType, IObject marker) ;
	
}
