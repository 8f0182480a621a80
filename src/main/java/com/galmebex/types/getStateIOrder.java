/*
 * Groups three int fields, pdwState, pdwResult and pGuess, set by position in the constructor or
 * defaulting to zero.
 */
package com.galmebex.types;

public final class getStateIOrder {
    public int pdwState;
    public int pdwResult;
    public int pGuess;

    public getStateIOrder() {
    }

    public getStateIOrder(int pdwState, int pdwResult, int pGuess) {
        this.pdwState = pdwState;
        this.pdwResult = pdwResult;
        this.pGuess = pGuess;
    }
}
