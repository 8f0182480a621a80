package com.galmebex;

/**
* interface IContextClient
*/
public interface IContextClient extends IObjectClient
{
	
}
