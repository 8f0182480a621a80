/*
 * Exposes prepare, commit and rollback of a transaction resource by forwarding each call unchanged
 * to a jx2odbc native method and returning its int result, while setCOMCleaner only stores a
 * cleaner.
 */
package com.galmebex.odbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.ITransResource;
import com.galmebex.types.COM;

public class DSODBCTransRes extends COM implements ITransResource, ICOMCleanerClient{
	public ICOMCleaner comCleaner;

	public DSODBCTransRes() {}

	static {
        // Runs once at class initialization, before any native method here can be bound.
        System.loadLibrary("jx2odbc");
    }

	public void finalize() {
		super.finalize();
	}

	public native int	 preparenative();
	public native int	 commitnative();
	public native int	 rollbacknative();

	public int	 prepare() {
		return preparenative();
	}
	public int	 commit() {
		return commitnative();
	}
	public int	 rollback() {
		return rollbacknative();
	}

	public int setCOMCleaner(ICOMCleaner comCleaner) {
		this.comCleaner = comCleaner;
		return 0;
	}
	public ICOMCleaner getCOMCleaner() {
		return comCleaner;
	}
}
