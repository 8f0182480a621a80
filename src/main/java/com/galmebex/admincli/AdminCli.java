/*
 * Notification receiver backed by the jx2admincli library: onNotify narrows its object argument to
 * COM and forwards it with the four integers to native code, returning 0 without a native call
 * when the object is not a COM instance.
 */
package com.galmebex.admincli;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.INotify;
import com.galmebex.IObject;
import com.galmebex.types.COM;

public class AdminCli
	extends COM
	implements INotify, ICOMCleanerClient {

	public ICOMCleaner comCleaner;

	static {
		System.loadLibrary("jx2admincli");
	}

	// Methods
	public void finalize() {
		super.finalize();
	}

	public native int onNotifynative(COM obj, int code, int num1,
		int num2, int num3);

	public int onNotify(IObject obj, int code, int num1,
		int num2, int num3) {
		COM comobj = null;
		if (obj != null) {
			if (!(obj instanceof COM))
				return 0;
			comobj = (COM)obj;
		}

		return onNotifynative(comobj, code, num1, num2, num3);
	}

	public int setCOMCleaner(ICOMCleaner comCleaner) {
		this.comCleaner = comCleaner;
		return 0;
	}

	public ICOMCleaner getCOMCleaner() {
		return this.comCleaner;
	}
}
