/*
 * Pairs an IObject with a boolean bInReposit; the empty constructor leaves them at null and false.
 */
package com.galmebex.types;

import com.galmebex.IObject;

public final class getIReposit {
    public IObject ppOutVal;
    public boolean bInReposit;

    public getIReposit() {
    }

    public getIReposit(IObject ppOutVal, boolean bInReposit) {
        this.ppOutVal = ppOutVal;
        this.bInReposit = bInReposit;
    }
}
