/*
 * Pairs an IBuffer reply reference with an int pProt; both fields are public and mutable after
 * construction.
 */
package com.galmebex.types;

import com.galmebex.IBuffer;

public final class getNextBufferIConn {
    public IBuffer ppReplyBuffer;
    public int pProt;

    public getNextBufferIConn() {
    }

    public getNextBufferIConn(IBuffer ppReplyBuffer, int pProt) {
        this.ppReplyBuffer = ppReplyBuffer;
        this.pProt = pProt;
    }
}
