/*
 * Pairs an IConn reference with a short fCreate; the empty constructor leaves them at null and
 * zero.
 */
package com.galmebex.types;

import com.galmebex.IConn;

public final class makeConnIConnMgr {
    public IConn ppConn;
    public short fCreate;

    public makeConnIConnMgr() {
    }

    public makeConnIConnMgr(IConn ppConn, short fCreate) {
        this.ppConn = ppConn;
        this.fCreate = fCreate;
    }
}
