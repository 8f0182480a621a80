/*
 * Callback given a source object, an id, a type and two int flags.
 */
package com.galmebex;

/**
 * interface INotify.
 */
public interface INotify extends IObject {
    int onNotify(final IObject object, final int id, final int type, final int flag1, final int flag2);
}
