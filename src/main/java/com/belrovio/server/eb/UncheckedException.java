/*
 * A RemoteException subclass that carries a message and an optional cause.
 */
package com.belrovio.server.eb;

import java.rmi.RemoteException;

public class UncheckedException extends RemoteException {
    
    public UncheckedException(String s) {
	super(s);
    }
    public UncheckedException(String s, Throwable cause) {
	super(s, cause);
    }
}
