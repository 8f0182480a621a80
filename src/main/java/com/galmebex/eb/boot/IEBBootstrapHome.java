/*
 * Home interface whose create() returns a remote IEBBootstrap reference for the bootstrap bean.
 */
package com.galmebex.eb.boot;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface IEBBootstrapHome extends EJBHome {
   public IEBBootstrap create()
      throws RemoteException, CreateException;
}
