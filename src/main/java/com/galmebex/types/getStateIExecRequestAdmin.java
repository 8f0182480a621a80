/*
 * Carries two int fields, pdwState1 and pdwState2, assigned together by the full constructor or
 * left at zero.
 */
package com.galmebex.types;

public final class getStateIExecRequestAdmin {
    public int pdwState1;
    public int pdwState2;

    public getStateIExecRequestAdmin() {
    }

    public getStateIExecRequestAdmin(int pdwState1, int pdwState2) {
        this.pdwState1 = pdwState1;
        this.pdwState2 = pdwState2;
    }
}
