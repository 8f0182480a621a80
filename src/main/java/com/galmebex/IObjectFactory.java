package com.galmebex;

/**
 * interface IObjectFactory.
 */
public interface IObjectFactory extends IClassFactory {

}
