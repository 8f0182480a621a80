/*
 * Carries an int pdwStatus and an int pdwTimestamp as public fields, zero until assigned.
 */
package com.galmebex.types;

public final class lookupServerIGMSGroup {
    public int pdwStatus;
    public int pdwTimestamp;

    public lookupServerIGMSGroup() {
    }

    public lookupServerIGMSGroup(int pdwStatus, int pdwTimestamp) {
        this.pdwStatus = pdwStatus;
        this.pdwTimestamp = pdwTimestamp;
    }
}
