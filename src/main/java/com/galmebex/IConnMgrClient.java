package com.galmebex;

/**
* interface IConnMgrClient
*/
public interface IConnMgrClient extends IObjectClient
{
	
}
