/*
 * Pairs an IBuffer reference with an int actualLength; the constructor stores both as given
 * without reading the buffer.
 */
package com.galmebex.types;

import com.galmebex.IBuffer;

public final class getValuePieceByOrdIResultSet {
    public IBuffer ppBuff;
    public int actualLength;

    public getValuePieceByOrdIResultSet() {
    }

    public getValuePieceByOrdIResultSet(IBuffer ppBuff, int actualLength) {
        this.ppBuff = ppBuff;
        this.actualLength = actualLength;
    }
}
