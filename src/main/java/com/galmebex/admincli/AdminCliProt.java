/*
 * Protocol handler for the admin CLI, backed by jx2admincli, that receives buffers from a
 * connection and passes them to native code. onRecvBuffer checks its connection first and then its
 * buffer; if either is a non-COM object, it returns 0 before the native call, while nulls pass
 * through. Dictionary objects move through setObject and getObject, and getObject results go to
 * comCleaner when it is set.
 */
package com.galmebex.admincli;

import com.galmebex.IBuffer;
import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IConn;
import com.galmebex.IObject;
import com.galmebex.IProt;
import com.galmebex.IRequestMgrClient;
import com.galmebex.types.COM;

public class AdminCliProt
	extends COM
	implements IProt, IRequestMgrClient, ICOMCleanerClient {

	public ICOMCleaner comCleaner;

	static {
		System.loadLibrary("jx2admincli");
	}

	// Methods
	public void finalize() {
		super.finalize();
	}

	public native int onRecvBuffernative(COM conn, int chanID,
		int sessionID, int protID, COM buffer, int opts);

	public int onRecvBuffer(IConn conn, int chanID,
		int sessionID, int protID, IBuffer buffer, int opts) {
		COM comconn = null;
		if (conn != null) {
			if (!(conn instanceof COM))
				return 0;
			comconn = (COM)conn;
		}

		// Checked only after the connection passes, so a non-COM connection returns 0 whatever the
		// buffer is.
		COM combuffer = null;
		if (buffer != null) {
			if (!(buffer instanceof COM))
				return 0;
			combuffer = (COM)buffer;
		}

		return onRecvBuffernative(comconn, chanID,
			sessionID, protID, combuffer, opts);
	}

	public native int setObjectnative(COM dictionary);

	public native IObject getObjectnative();

	public int setObject(IObject dictionary) {
		COM comdictionary = null;
		if (dictionary != null) {
			if (!(dictionary instanceof COM))
				return 0;
			comdictionary = (COM)dictionary;
		}

		return setObjectnative(comdictionary);
	}

	public IObject getObject() {
		IObject ret;
		ret = getObjectnative();
		if (this.comCleaner != null)
			this.comCleaner.comClearDefer(ret);
		return ret;
	}

	public int setCOMCleaner(ICOMCleaner comCleaner) {
		this.comCleaner = comCleaner;
		return 0;
	}

	public ICOMCleaner getCOMCleaner() {
		return this.comCleaner;
	}
}
