/*
 * Registers an INotify for an event with flags and an option; delNotify takes an int id.
 */
package com.galmebex;

/**
 * interface INotifySource.
 */
public interface INotifySource extends IObject {
    int addNotify(final INotify notify, final int event, final int flags, final int option);
    int delNotify(final int id);
}
