/*
 * Acts as the principal module within a binder: it creates principals, looks up and enumerates
 * principal groups through native code, and registers services during init. Each object coming
 * back from native code is queued with the ICOMCleaner for deferred clearing when one has been
 * set.
 */
package com.galmebex.principal;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEnumObject;
import com.galmebex.IModulePrincipal;
import com.galmebex.IObject;
import com.galmebex.IPrincipal;
import com.galmebex.IPrincipalFactory;
import com.galmebex.IPrincipalGroup;
import com.galmebex.bind.BinderBase;
import com.galmebex.util.Util;

public class PrincipalModule extends BinderBase
			 				 implements
			 				 IPrincipalFactory,
			 				 IModulePrincipal,
			 				 ICOMCleanerClient {

	public void finalize() {
		super.finalize();
	}

	/**
	 * IPrincipalFactory
	 */
	public IPrincipal createPrincipal(String domain, int type, int flags) {
		IPrincipal p = createPrincipalnative(domain, type, flags);

		if (comCleaner != null)
			comCleaner.comClearDefer(p);
		return p;
	}

	/**
	 * IPrincipalFactory
	 */
	public native IPrincipal createPrincipalnative(String domain, int type, int flags);

	/**
	 * IModulePrincipal
	 */
	public IPrincipalGroup getPrincipalGroup(String groupName) {
		IPrincipalGroup pdn = getPrincipalGroupnative(groupName);

		if (comCleaner != null)
			comCleaner.comClearDefer(pdn);
		return pdn;
	}

	/**
	 * IModulePrincipal
	 */
	public IEnumObject enumPrincipalGroups(String type, int attr, int flags) {
		IEnumObject en = enumPrincipalGroupsnative(type, attr, flags);

		if (comCleaner != null)
			comCleaner.comClearDefer(en);
		return en;
	}

	/**
	 * IModulePrincipal
	 */
	public native IPrincipalGroup  getPrincipalGroupnative(String groupName);
	public native IEnumObject      enumPrincipalGroupsnative(String type, int attr, int flags);

    /**
     * ICOMCleanerClient
	 */
	public int setCOMCleaner(ICOMCleaner comCleaner) {
		this.comCleaner = comCleaner;
		return 0;
	}
 
    /**
     * ICOMCleanerClient
     */
    public ICOMCleaner getCOMCleaner() {
        return this.comCleaner;
    }


	public ICOMCleaner comCleaner;


	/**
	 * Registration runs after super.init whatever that call returns, and its return code is what
	 * init returns. The CallerMgr receives the same svcMgr, so it keeps a native handle only if
	 * svcMgr is also an IContext and a COM.
	 */
	public synchronized int init(IObject svcMgr) {
		int		rc;

		rc = super.init(svcMgr);

		Util.dictionaryPut(svcMgr, "com.galmebex.IPrincipalFactory", (IPrincipalFactory)this);
		// Each call to init stores a fresh CallerMgr under this key.
		Util.dictionaryPut(svcMgr, "com.belrovio.server.ICallerContext", new CallerMgr(svcMgr));

		return rc;
	}

	static {
		System.loadLibrary("jx2principal");
	}
}
