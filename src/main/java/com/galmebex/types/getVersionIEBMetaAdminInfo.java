/*
 * Holds two int fields, pMajor and pMinor, set together by the full constructor or left at zero.
 */
package com.galmebex.types;

public final class getVersionIEBMetaAdminInfo {
    public int pMajor;
    public int pMinor;

    public getVersionIEBMetaAdminInfo() {
    }

    public getVersionIEBMetaAdminInfo(int pMajor, int pMinor) {
        this.pMajor = pMajor;
        this.pMinor = pMinor;
    }
}
