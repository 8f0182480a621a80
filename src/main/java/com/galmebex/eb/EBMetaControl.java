/*
 * Reads and sets per-bean control settings held natively: isolation level, transaction attribute,
 * run-as mode and identity, index, pass-by-value, and named int, string and binary values. Each
 * public method forwards to its ...native counterpart; getRunAsPrincipal alone hands its result to
 * the registered ICOMCleaner before returning. Named values are looked up by the given name on the
 * native side, with binary values sized separately through getNamedBinaryValSize.
 */
package com.galmebex.eb;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEBMetaControl;
import com.galmebex.IPrincipal;
import com.galmebex.types.COM;

public class EBMetaControl extends COM implements IEBMetaControl,
		ICOMCleanerClient {

	static {
		System.loadLibrary("jx2eb");
	}

	public native int getIsolationLevelnative();

	public native int setIsolationLevelnative(int value);

	public native int getTransactionAttributenative();

	public native int setTransactionAttributenative(int value);

	public native int getRunAsModenative();

	public native int setRunAsModenative(int value);

	public native int getIndexnative();

	public native int setIndexnative(int value);

	/**
	 * The one boolean getter; its setter still returns an int.
	 */
	public native boolean getPassByValuenative();

	public native int setPassByValuenative(boolean value);

	public native int setRunAsIdentitynative(String value);

	public native String getRunAsIdentitynative();

	/**
	 * Returns an object, which is why its wrapper alone involves the cleaner.
	 */
	public native IPrincipal getRunAsPrincipalnative();

	public native String getMethodNamenative();

	public native int getNamedValnative(String name);

	public native int setNamedValnative(String name, int value);

	public native String getNamedStringValnative(String name);

	public native int setNamedStringValnative(String name, String value);

	public native byte[] getNamedBinaryValnative(String name);

	/**
	 * valueLen travels separately from the array; nothing in Java checks it against value.length.
	 */
	public native int setNamedBinaryValnative(String name, byte[] value,
			int valueLen);

	public native int getNamedBinaryValSizenative(String name);

	public int getIsolationLevel() {
		return getIsolationLevelnative();
	}

	public int setIsolationLevel(int value) {
		return setIsolationLevelnative(value);
	}

	public int getTransactionAttribute() {
		return getTransactionAttributenative();
	}

	public int setTransactionAttribute(int value) {
		return setTransactionAttributenative(value);
	}

	public int getRunAsMode() {
		return getRunAsModenative();
	}

	public int setRunAsMode(int value) {
		return setRunAsModenative(value);
	}

	public int getIndex() {
		return getIndexnative();
	}

	public int setIndex(int value) {
		return setIndexnative(value);
	}

	public boolean getPassByValue() {
		return getPassByValuenative();
	}

	public int setPassByValue(boolean value) {
		return setPassByValuenative(value);
	}

	public int setRunAsIdentity(String value) {
		return setRunAsIdentitynative(value);
	}

	public String getRunAsIdentity() {
		return getRunAsIdentitynative();
	}

	public IPrincipal getRunAsPrincipal() {
		// When a cleaner is set, the principal is passed to comClearDefer even if null, then
		// returned unchanged.
		IPrincipal retVal = getRunAsPrincipalnative();
		if (comCleaner != null) {
			comCleaner.comClearDefer(retVal);
		}
		return retVal;
	}

	public String getMethodName() {
		return getMethodNamenative();
	}

	public int getNamedVal(String name) {
		return getNamedValnative(name);
	}

	public int setNamedVal(String name, int value) {
		return setNamedValnative(name, value);
	}

	public String getNamedStringVal(String name) {
		return getNamedStringValnative(name);
	}

	public int setNamedStringVal(String name, String value) {
		return setNamedStringValnative(name, value);
	}

	public byte[] getNamedBinaryVal(String name) {
		return getNamedBinaryValnative(name);
	}

	/**
	 * For example, a 16-byte array with valueLen 8 is forwarded as is; how many bytes are used is
	 * decided natively.
	 */
	public int setNamedBinaryVal(String name, byte[] value, int valueLen) {
		return setNamedBinaryValnative(name, value, valueLen);
	}

	public int getNamedBinaryValSize(String name) {
		return getNamedBinaryValSizenative(name);
	}

	/**
	 * Always returns 0; null clears the cleaner so getRunAsPrincipal stops deferring.
	 */
	public int setCOMCleaner(ICOMCleaner cleaner) {
		comCleaner = cleaner;
		return 0;
	}

	public ICOMCleaner getCOMCleaner() {
		return comCleaner;
	}

	/**
	 * Read on every getRunAsPrincipal call, so a new cleaner applies from the next call.
	 */
	public ICOMCleaner comCleaner;

    public void finalize() {
        super.finalize();
    }

}
