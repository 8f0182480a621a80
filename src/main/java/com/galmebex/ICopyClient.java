package com.galmebex;

/**
* interface ICopyClient
*/
public interface ICopyClient extends IObjectClient
{
	
}
