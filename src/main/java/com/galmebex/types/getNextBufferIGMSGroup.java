/*
 * Bundles an IBuffer reply reference with four int fields: pSenderIP, pSenderPort, pType and
 * pProt. The full constructor assigns all five in parameter order; the empty one leaves null and
 * zeros.
 */
package com.galmebex.types;

import com.galmebex.IBuffer;

public final class getNextBufferIGMSGroup {
    public IBuffer ppReplyBuffer;
    public int pSenderIP;
    public int pSenderPort;
    public int pType;
    public int pProt;

    public getNextBufferIGMSGroup() {
    }

    public getNextBufferIGMSGroup(IBuffer ppReplyBuffer, int pSenderIP, int pSenderPort, int pType, int pProt) {
        this.ppReplyBuffer = ppReplyBuffer;
        this.pSenderIP = pSenderIP;
        this.pSenderPort = pSenderPort;
        this.pType = pType;
        this.pProt = pProt;
    }
}
