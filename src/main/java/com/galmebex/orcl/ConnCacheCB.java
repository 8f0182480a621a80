/*
 * Timer callback whose execute forwards straight to executenative in jx2orcl and returns its int
 * result; setCOMCleaner just stores the cleaner, and execute never reads it.
 */
package com.galmebex.orcl;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEventTimerCallback;
import com.galmebex.types.COM;

public class ConnCacheCB extends COM implements IEventTimerCallback, ICOMCleanerClient{
	public ICOMCleaner comCleaner;

	public ConnCacheCB() {}

	static {
        System.loadLibrary("jx2orcl");
    }

	public void finalize() {
		super.finalize();
	}

	public native int	 executenative();

	public int	 execute() {
		return executenative();
	}


	public int setCOMCleaner(ICOMCleaner comCleaner) {
		this.comCleaner = comCleaner;
		return 0;
	}
	public ICOMCleaner getCOMCleaner() {
		return comCleaner;
	}
}
