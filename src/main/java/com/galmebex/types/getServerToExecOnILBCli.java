/*
 * Pairs an int pTargetHost with a short pTargetPort, so the port field only spans -32768 to 32767.
 */
package com.galmebex.types;

public final class getServerToExecOnILBCli {
    public int pTargetHost;
    public short pTargetPort;

    public getServerToExecOnILBCli() {
    }

    public getServerToExecOnILBCli(int pTargetHost, short pTargetPort) {
        this.pTargetHost = pTargetHost;
        this.pTargetPort = pTargetPort;
    }
}
