/*
 * Module whose one added method creates an ITrans.
 */
package com.galmebex;

/**
 * interface IModuleTrans.
 */
public interface IModuleTrans extends IModule {
    ITrans createTrans();
}
