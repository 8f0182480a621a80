/*
 * Pairs an IResultSet with an IOrder in two public mutable fields; the no-arg constructor leaves
 * both null until assigned.
 */
package com.galmebex.types;

import com.galmebex.IOrder;
import com.galmebex.IResultSet;

public final class asyncQueryIAsyncDAEOp {
    public IResultSet ppRS;
    public IOrder ppOrder;

    public asyncQueryIAsyncDAEOp() {
    }

    public asyncQueryIAsyncDAEOp(IResultSet ppRS, IOrder ppOrder) {
        this.ppRS = ppRS;
        this.ppOrder = ppOrder;
    }
}
