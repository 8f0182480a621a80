package com.galmebex;

/**
* interface IConnClient
*/
public interface IConnClient extends IObject
{
	
}
