package com.galmebex;

/**
* interface IBindableAuto
*/
public interface IBindableAuto extends IObject
{
	// IBinder-bindable.
	
}
