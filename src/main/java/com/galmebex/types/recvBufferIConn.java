/*
 * Groups three int fields, pType, pProt and pID, with an IBuffer reference; the constructor takes
 * them in that order, with the buffer last.
 */
package com.galmebex.types;

import com.galmebex.IBuffer;

public final class recvBufferIConn {
    public int pType;
    public int pProt;
    public int pID;
    public IBuffer ppBuffer;

    public recvBufferIConn() {
    }

    public recvBufferIConn(int pType, int pProt, int pID, IBuffer ppBuffer) {
        this.pType = pType;
        this.pProt = pProt;
        this.pID = pID;
        this.ppBuffer = ppBuffer;
    }
}
