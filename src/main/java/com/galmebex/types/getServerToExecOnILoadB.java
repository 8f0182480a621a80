/*
 * Extends the host and short port pair with a boolean pRemoteServer and two int timings,
 * pAvgExecTime and pMaxExecTime, all public and mutable.
 */
package com.galmebex.types;

public final class getServerToExecOnILoadB {
    public int pTargetHost;
    /**
     * A short holds -32768 to 32767, so a larger value cast in wraps negative; for example,
     * (short) 40000 is -25536.
     */
    public short pTargetPort;
    public boolean pRemoteServer;
    public int pAvgExecTime;
    public int pMaxExecTime;

    public getServerToExecOnILoadB() {
    }

    public getServerToExecOnILoadB(int pTargetHost, short pTargetPort, boolean pRemoteServer, int pAvgExecTime, int pMaxExecTime) {
        this.pTargetHost = pTargetHost;
        this.pTargetPort = pTargetPort;
        this.pRemoteServer = pRemoteServer;
        this.pAvgExecTime = pAvgExecTime;
        this.pMaxExecTime = pMaxExecTime;
    }
}
