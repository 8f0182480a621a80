/*
 * Application-event registry backed by the jx2appevent library, where each public method forwards
 * by event name to a native counterpart. registerEvent and setEvent accept a value list that must
 * be a COM instance or null, and return 0 otherwise; enable, disable and delete pass the name
 * straight through. queryEvent and enumEvents return objects from native code, which are queued on
 * comCleaner when one has been set.
 */
package com.galmebex.appevent;

import com.galmebex.IAppEvent;
import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEnumObject;
import com.galmebex.IValList;
import com.galmebex.types.COM;

public class AppEvent
	extends COM
	implements IAppEvent, ICOMCleanerClient {

	public ICOMCleaner comCleaner;

	static {
		System.loadLibrary("jx2appevent");
	}

	// Methods
	public void finalize() {
		super.finalize();
	}

	public native int registerEventnative(String name, COM list);

	public native int setEventnative(String name, int flag, COM list);

	public native int enableEventnative(String name);

	public native int disableEventnative(String name);

	public native int deleteEventnative(String name);

	public native IValList queryEventnative(String name);

	public native IEnumObject enumEventsnative();

	public int registerEvent(String name, IValList list) {
		COM comlist = null;
		if (list != null) {
			if (!(list instanceof COM))
				return 0;
			comlist = (COM)list;
		}

		return registerEventnative(name, comlist);
	}

	/**
	 * Uses the same narrowing as registerEvent, and flag is forwarded unchanged with no Java-side
	 * check.
	 */
	public int setEvent(String name, int flag, IValList list) {
		COM comlist = null;
		if (list != null) {
			if (!(list instanceof COM))
				return 0;
			comlist = (COM)list;
		}

		return setEventnative(name, flag, comlist);
	}

	public int enableEvent(String name) {
		return enableEventnative(name);
	}

	public int disableEvent(String name) {
		return disableEventnative(name);
	}

	public int deleteEvent(String name) {
		return deleteEventnative(name);
	}

	public IValList queryEvent(String name) {
		IValList ret;
		// The name is passed as given, including null.
		ret = queryEventnative(name);
		if (this.comCleaner != null)
			this.comCleaner.comClearDefer(ret);
		return ret;
	}

	public IEnumObject enumEvents() {
		IEnumObject ret;
		ret = enumEventsnative();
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
