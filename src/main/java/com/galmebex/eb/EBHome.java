/*
 * Java side of a bean home whose work is done by native methods in the jx2eb library: each public
 * method forwards to a matching ...native method and returns its result. Methods that take an
 * IEBObject or IEBObjectId first narrow it to COM, passing null through unchanged and skipping the
 * native call when the argument is some other implementation. Methods that return an object or id
 * hand it to the registered ICOMCleaner through comClearDefer before returning, so a cleaner set
 * with setCOMCleaner affects every later call. The pool, counter and timer methods are plain
 * pass-throughs with no Java-side checks.
 */
package com.galmebex.eb;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEBHome;
import com.galmebex.IEBHomeAdmin;
import com.galmebex.IEBObject;
import com.galmebex.IEBObjectId;
import com.galmebex.types.COM;
import com.galmebex.util.Debug;

public abstract class EBHome extends EBSkelBase implements IEBHome,
		IEBHomeAdmin, ICOMCleanerClient {
	static {
		// Loading the library in the static initializer binds every native method below before the
		// first instance exists; if it cannot be found, class initialization fails with
		// UnsatisfiedLinkError and no EBHome subclass can be used.
		System.loadLibrary("jx2eb");
	}

	public EBHome() {
		super();
		Debug.out(3,"EBHome constructed");
	}

	public native int initTransportnative();

	public native int uninitTransportnative();

	public native int uninitTransportCBnative();

	/**
	 * Takes COM rather than IEBObject because the Java wrapper does the narrowing; a null here
	 * means the caller passed null.
	 */
	public native int ebObjectUninitTransportCBnative(COM self);

	public native int ebObjectReinitTransportnative(COM self);

	public int uninitTransportCB() {
		return uninitTransportCBnative();
	}

	public int initTransport() {
		return initTransportnative();
	}

	public int uninitTransport() {
		return uninitTransportnative();
	}

	/**
	 * Narrowing rule shared by the argument-taking wrappers: null reaches the native method as
	 * null, a COM instance is passed as itself, and any other IEBObject implementation returns 0
	 * without a native call, so a 0 result alone does not show whether the native side ran.
	 */
	public int ebObjectUninitTransportCB(IEBObject ebObject) {
		COM self = null;
		if (ebObject != null) {
			if (ebObject instanceof COM) {
				self = (COM) ebObject;
			}
			else {
				return 0;
			}
		}

		return ebObjectUninitTransportCBnative(self);
	}

	public int ebObjectReinitTransport(IEBObject ebObject) {
		COM self = null;
		if (ebObject != null) {
			if (ebObject instanceof COM) {
				self = (COM) ebObject;
			}
			else {
				return 0;
			}
		}

		return ebObjectReinitTransportnative(self);
	}

	public native IEBObjectId getIdnative();

	public native IEBObject getEBObjectnative();

	public native int releaseEBObjectnative(COM self);

	public native IEBObject createEBObjectnative();

	public native int destroyEBObjectnative(COM self);

	public native IEBObjectId createStatefulEBObjectIdnative();

	public native IEBObjectId getStatelessEBObjectIdnative();

	public native IEBObject activatenative(COM self);

	/**
	 * Result-returning wrappers follow one shape: call native, then, only when a cleaner is
	 * registered, pass the result to comClearDefer even if it is null, then return it unchanged.
	 */
	public IEBObjectId getId() {
		IEBObjectId retVal = getIdnative();
		if (comCleaner != null) {
			comCleaner.comClearDefer(retVal);
		}
		return retVal;
	}

	public IEBObject getEBObject() {
		IEBObject retVal = getEBObjectnative();

		if (comCleaner != null) {
			comCleaner.comClearDefer(retVal);
		}
		return retVal;

	}

	public int releaseEBObject(IEBObject ebObject) {
		COM self = null;
		if (ebObject != null) {
			if (ebObject instanceof COM) {
				self = (COM) ebObject;
			}
			else {
				return 0;
			}
		}
		// For example, releaseEBObject(null) calls releaseEBObjectnative(null), while an IEBObject
		// that is not a COM returns 0 above and is never released natively.
		return releaseEBObjectnative(self);
	}

	public IEBObject createEBObject() {
		IEBObject implObj =  createEBObjectnative();
		if (comCleaner != null) {
			comCleaner.comClearDefer(implObj);
        }
        return implObj;
	}

	public int destroyEBObject(IEBObject implObj) {
		COM self = null;
		if (implObj != null) {
			if (implObj instanceof COM) {
				self = (COM) implObj;
			}
			else {
				return 0;
			}
		}

		return destroyEBObjectnative(self);
	}

	/**
	 * Takes an id, not an object, and a non-COM id yields null instead of 0, so null from this
	 * method may mean either a rejected id or a null native result.
	 */
	public IEBObject activate(IEBObjectId id) {

		COM self = null;
		if (id != null) {
			if (id instanceof COM) {
				self = (COM) id;
			}
			else {
				return null;
			}
		}


		// Only the activated object, not the incoming id, is passed to the cleaner.
		IEBObject implObj =  activatenative(self);
		if (comCleaner != null) {
			comCleaner.comClearDefer(implObj);
        }
        return implObj;
	}

	public IEBObjectId createStatefulEBObjectId() {
		IEBObjectId retVal = createStatefulEBObjectIdnative();
		if (comCleaner != null) {
			comCleaner.comClearDefer(retVal);
		}
		return retVal;
	}

	public IEBObjectId getStatelessEBObjectId() {
		IEBObjectId retVal = getStatelessEBObjectIdnative();
		if (comCleaner != null) {
			comCleaner.comClearDefer(retVal);
		}
		return retVal;
	}

	public native int deactivateEntityBeannative(COM self);

	/**
	 * key and len are forwarded as given; the Java side does not compare len with key.length or
	 * check key for null.
	 */
	public native IEBObjectId createEntityEBObjectIdnative(byte[] key, int len);

	public native IEBObject getEntityBeannative(COM id);

	public native IEBObject createSessionBeannative(COM id);

	public native int registerEntityBeannative(COM entityBean);

	public native int removeCOMnative(COM ebObject);

	public int deactivateEntityBean(IEBObject ebObject) {
		COM self = null;
		if (ebObject != null) {
			if (ebObject instanceof COM) {
				self = (COM) ebObject;
			}
			else {
				return 0;
			}
		}
		return deactivateEntityBeannative(self);
	}

	public IEBObjectId createEntityEBObjectId(byte[] key, int len) {
		IEBObjectId retVal = createEntityEBObjectIdnative(key, len);
		if (comCleaner != null) {
			comCleaner.comClearDefer(retVal);
		}
		return retVal;
	}

	public IEBObject getEntityBean(IEBObjectId id) {

		COM self = null;
		if (id != null) {
			if (id instanceof COM) {
				self = (COM) id;
			}
			else {
				return null;
			}
		}

		IEBObject ebObject =  getEntityBeannative(self);
		if (comCleaner != null) {
			comCleaner.comClearDefer(ebObject);
        }
        return ebObject;
	}

	//this will activate the stateful session bean instance specified in the Id
	public IEBObject createSessionBean(IEBObjectId id) {

		COM self = null;
		if (id != null) {
			if (id instanceof COM) {
				self = (COM) id;
			}
			else {
				return null;
			}
		}

		// As with activate, the id goes to the native side as COM and only the returned bean is
		// deferred for cleaning.
		IEBObject ebObject =  createSessionBeannative(self);
		if (comCleaner != null) {
			comCleaner.comClearDefer(ebObject);
        }
        return ebObject;
	}

	public int registerEntityBean(IEBObject ebObject) {
		COM self = null;
		if (ebObject != null) {
			if (ebObject instanceof COM) {
				self = (COM) ebObject;
			}
			else {
				return 0;
			}
		}

		return registerEntityBeannative(self);
	}

	public int removeCOM(IEBObject ebObject) {
		COM self = null;
		if (ebObject != null) {
			if (ebObject instanceof COM) {
				self = (COM) ebObject;
			}
			else {
				return 0;
			}
		}

		return removeCOMnative(self);
	}

	/**
	 * The wrappers for these pool, counter and timer natives check no range, so a negative max or
	 * interval reaches the native side as is.
	 */
	public native int setEBObjectFreePoolMaxnative(int max);

	public native int getEBObjectFreePoolMaxnative();

	public native int setEBObjectPoolMaxnative(int max);

	public native int getEBObjectPoolMaxnative();

	public native int setEBImplFreePoolMaxnative(int max);

	public native int getEBImplFreePoolMaxnative();

	public native int setEBImplPoolMaxnative(int max);

	public native int getEBImplPoolMaxnative();

	public native int getCurrentEBObjectPoolSizenative();

	public native int getCurrentEBImplPoolSizenative();

	public native int resetEBObjectPoolAllocErrorCountnative();

	public native int getEBObjectPoolAllocErrorCountnative();

	public native int resetEBImplPoolAllocErrorCountnative();

	public native int getEBImplPoolAllocErrorCountnative();

	public native int resetSystemExceptionCountnative();

	public native int getSystemExceptionCountnative();

	public native int resetApplicationExceptionCountnative();

	public native int getApplicationExceptionCountnative();

	public native int setSessionTimerIntervalnative(int timerInterval);

	public native int getSessionTimerIntervalnative();

	public int setEBObjectFreePoolMax(int max) {
		return setEBObjectFreePoolMaxnative(max);
	}

	public int getEBObjectFreePoolMax() {
		return getEBObjectFreePoolMaxnative();
	}

	public int setEBObjectPoolMax(int max) {
		return setEBObjectPoolMaxnative(max);
	}

	public int getEBObjectPoolMax() {
		return getEBObjectPoolMaxnative();
	}

	public int setEBImplFreePoolMax(int max) {
		return setEBImplFreePoolMaxnative(max);
	}

	public int getEBImplFreePoolMax() {
		return getEBImplFreePoolMaxnative();
	}

	public int setEBImplPoolMax(int max) {
		return setEBImplPoolMaxnative(max);
	}

	public int getEBImplPoolMax() {
		return getEBImplPoolMaxnative();
	}

	public int getCurrentEBObjectPoolSize() {
		return getCurrentEBObjectPoolSizenative();
	}

	public int getCurrentEBImplPoolSize() {
		return getCurrentEBImplPoolSizenative();
	}

	public int resetEBObjectPoolAllocErrorCount() {
		return resetEBObjectPoolAllocErrorCountnative();
	}

	public int getEBObjectPoolAllocErrorCount() {
		return getEBObjectPoolAllocErrorCountnative();
	}

	public int resetEBImplPoolAllocErrorCount() {
		return resetEBImplPoolAllocErrorCountnative();
	}

	public int getEBImplPoolAllocErrorCount() {
		return getEBImplPoolAllocErrorCountnative();
	}

	public int resetSystemExceptionCount() {
		return resetSystemExceptionCountnative();
	}

	public int getSystemExceptionCount() {
		return getSystemExceptionCountnative();
	}

	public int resetApplicationExceptionCount() {
		return resetApplicationExceptionCountnative();
	}

	public int getApplicationExceptionCount() {
		return getApplicationExceptionCountnative();
	}

	public int setSessionTimerInterval(int timerInterval) {
		return setSessionTimerIntervalnative(timerInterval);
	}

	public int getSessionTimerInterval() {
		return getSessionTimerIntervalnative();
	}

	/**
	 * Replaces any earlier cleaner and always returns 0; passing null turns off deferral for all
	 * later result-returning calls, and objects already passed to the old cleaner are not touched
	 * here.
	 */
	public int setCOMCleaner(ICOMCleaner cleaner) {
		comCleaner = cleaner;
		return 0;
	}

	public ICOMCleaner getCOMCleaner() {
		return comCleaner;
	}

	/**
	 * Public and read at each result-returning call, so a change takes effect on the next call.
	 */
	public ICOMCleaner comCleaner;

    /**
     * Only delegates to the base finalizer; nothing specific to EBHome is released here.
     */
    public void finalize() {
        super.finalize();
    }

}
