package com.galmebex;

/**
* interface IAdmin
*/
public interface IAdmin extends IExec
{
	
}
