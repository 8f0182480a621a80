/*
 * Pairs an int pType with an IBuffer reference; the empty constructor leaves them at 0 and null.
 */
package com.galmebex.types;

import com.galmebex.IBuffer;

public final class getBufferIStream {
    public int pType;
    public IBuffer ppBuffer;

    public getBufferIStream() {
    }

    public getBufferIStream(int pType, IBuffer ppBuffer) {
        this.pType = pType;
        this.ppBuffer = ppBuffer;
    }
}
