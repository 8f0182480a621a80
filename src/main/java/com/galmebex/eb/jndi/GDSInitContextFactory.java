/*
 * Keeps one root context for each EBHelper context, stored under the key "InitialContext". Locking
 * on the class makes concurrent first calls share a single instance. Once a root is stored, the
 * environment passed by later calls is ignored.
 */
package com.galmebex.eb.jndi;

import com.galmebex.eb.EBHelper;
import com.galmebex.util.Util;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

/**
 * This class implements the javax.naming.spi.InitialContextFactory
 * interface. It is used only by getInitialContext of the InitialContext
 */
public class GDSInitContextFactory implements InitialContextFactory {
	GDSContext m_gdsctx;

	public Context getInitialContext(Hashtable environment) throws NamingException {
		synchronized (getClass()) {
			m_gdsctx = (GDSContext) Util.dictionaryGet(EBHelper.getContext(), "InitialContext");
			if (m_gdsctx == null) {
				m_gdsctx = new GDSContext(environment);
				Util.dictionaryPut(EBHelper.getContext(), "InitialContext", m_gdsctx);
			}
			return m_gdsctx;
		}
	}
}
