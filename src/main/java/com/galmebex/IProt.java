/*
 * Handler whose one method takes an IConn and an IBuffer with size, param, option and flags.
 */
package com.galmebex;

/**
 * interface IProt.
 */
public interface IProt extends IObject {

    int onRecvBuffer(final IConn conn, final int size, final int param, final int option,
                     final IBuffer buffer, final int flags);

}
