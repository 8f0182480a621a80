/*
 * Carries three int values, pdwIndex, pdwHost and pdwPort, as public fields set together by the
 * full constructor or left zero by the empty one.
 */
package com.galmebex.types;

public final class enumServersIGMSGroup {
    public int pdwIndex;
    public int pdwHost;
    public int pdwPort;

    public enumServersIGMSGroup() {
    }

    public enumServersIGMSGroup(int pdwIndex, int pdwHost, int pdwPort) {
        this.pdwIndex = pdwIndex;
        this.pdwHost = pdwHost;
        this.pdwPort = pdwPort;
    }
}
