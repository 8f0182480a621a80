package com.galmebex;

/**
* interface IBinderClient
*/
public interface IBinderClient extends IObjectClient
{
	
}
