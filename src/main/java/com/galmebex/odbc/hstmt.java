/*
 * Declares no native methods: it only loads jx2odbc at class initialization and keeps the cleaner
 * given to setCOMCleaner, which always returns 0.
 */
package com.galmebex.odbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IObject;
import com.galmebex.types.COM;

public class hstmt extends COM implements IObject, ICOMCleanerClient{
	public ICOMCleaner comCleaner;

	public hstmt() {}

	static {
        System.loadLibrary("jx2odbc");
    }

	public void finalize() {
		super.finalize();
	}


	public int setCOMCleaner(ICOMCleaner comCleaner) {
		this.comCleaner = comCleaner;
		return 0;
	}
	public ICOMCleaner getCOMCleaner() {
		return comCleaner;
	}
}
