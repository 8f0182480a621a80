/*
 * Execution entry point backed by the jx2adminp library: execute narrows its five object arguments
 * to COM and forwards them in one native call, together with the context and the three integers in
 * their original order.
 */
package com.galmebex.adminp;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IExec;
import com.galmebex.IObject;
import com.galmebex.types.COM;

public class AdminP
	extends COM
	implements IExec, ICOMCleanerClient {

	public ICOMCleaner comCleaner;

	static {
		System.loadLibrary("jx2adminp");
	}

	// Methods
	public void finalize() {
		super.finalize();
	}

	public native int executenative(int context, COM unknown1,
		COM unknown2, COM unknown3, int input1, int input2,
		int input3, COM unknown4, COM unknown5);

	public int execute(int context, IObject unknown1,
		IObject unknown2, IObject unknown3, int input1, int input2,
		int input3, IObject unknown4, IObject unknown5) {
		// The five object arguments are checked in order, and the first non-null one that is not a
		// COM instance returns 0; with unknown3 a plain Java object and the rest COM, native code
		// is never reached.
		COM comunknown1 = null;
		if (unknown1 != null) {
			if (!(unknown1 instanceof COM))
				return 0;
			comunknown1 = (COM)unknown1;
		}

		COM comunknown2 = null;
		if (unknown2 != null) {
			if (!(unknown2 instanceof COM))
				return 0;
			comunknown2 = (COM)unknown2;
		}

		COM comunknown3 = null;
		if (unknown3 != null) {
			if (!(unknown3 instanceof COM))
				return 0;
			comunknown3 = (COM)unknown3;
		}

		COM comunknown4 = null;
		if (unknown4 != null) {
			if (!(unknown4 instanceof COM))
				return 0;
			comunknown4 = (COM)unknown4;
		}

		COM comunknown5 = null;
		if (unknown5 != null) {
			if (!(unknown5 instanceof COM))
				return 0;
			comunknown5 = (COM)unknown5;
		}

		// Null object arguments reach native code as null.
		return executenative(context, comunknown1, comunknown2, comunknown3,
			input1, input2, input3, comunknown4, comunknown5);
	}

	public int setCOMCleaner(ICOMCleaner comCleaner) {
		this.comCleaner = comCleaner;
		return 0;
	}

	public ICOMCleaner getCOMCleaner() {
		return this.comCleaner;
	}
}
