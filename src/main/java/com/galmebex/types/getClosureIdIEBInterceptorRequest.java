/*
 * Carries two int fields, p1 and p2, set by position or left at zero.
 */
package com.galmebex.types;

public final class getClosureIdIEBInterceptorRequest {
    public int p1;
    public int p2;

    public getClosureIdIEBInterceptorRequest() {
    }

    public getClosureIdIEBInterceptorRequest(int p1, int p2) {
        this.p1 = p1;
        this.p2 = p2;
    }
}
