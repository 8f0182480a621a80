/*
 * An order whose state comes back as a types-package wrapper; IThread clients can be added, and it
 * has cancel and done calls.
 */
package com.galmebex;

import com.galmebex.types.getStateIOrder;

/**
 * interface IOrder.
 */
public interface IOrder extends IObject {
    getStateIOrder getState();
    int addClient(final IThread thread);
    int cancel();
    int done(final int size);
}
