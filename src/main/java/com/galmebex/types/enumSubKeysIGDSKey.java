/*
 * Holds a String pName and an int pcbName, both stored as given without comparing them.
 */
package com.galmebex.types;

public final class enumSubKeysIGDSKey {
    public String pName;
    public int pcbName;

    public enumSubKeysIGDSKey() {
    }

    public enumSubKeysIGDSKey(String pName, int pcbName) {
        this.pName = pName;
        this.pcbName = pcbName;
    }
}
