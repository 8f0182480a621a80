/*
 * Starts a program by name and UID with arguments and returns its message queue; one overload also
 * takes the creator's queue.
 */
package com.galmebex;

/**
 * Implemented by the GExchange dispatcher.
 */
public interface KSIExchangeDispatcher
{
    public KSIMessageQueue
            startProgram(String progName, String programUID, String[] args);

    public KSIMessageQueue
            startProgram(String progName, String programUID, KSIMessageQueue creator, String[] args);
}
