/*
 * Remote interface of the bootstrap bean, adding getHome(String) to EJBObject.
 */
package com.galmebex.eb.boot;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;

public interface IEBBootstrap extends EJBObject {
    public EJBHome getHome(String guid) throws RemoteException;
}
