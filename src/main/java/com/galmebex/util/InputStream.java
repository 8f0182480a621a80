/*
 * Reads typed values from a native stream object. Each public read, position and byte-order method
 * forwards to a matching native method on the same COM wrapper, so the position and byte order are
 * only read and set through native calls. readObject checks its argument type before forwarding,
 * and the COM cleaner is only stored and handed back.
 */
package com.galmebex.util;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IInputStream;
import com.galmebex.IObject;
import com.galmebex.types.COM;

public class InputStream extends COM implements IInputStream, ICOMCleanerClient {
	/**
	 * Set through setCOMCleaner and read back through getCOMCleaner; null until set.
	 */
	public ICOMCleaner comCleaner;

	static {
		// Loaded at class initialization; failure to find jx2util makes the class unusable.
		System.loadLibrary("jx2util");
	}

	public void finalize() {
		super.finalize();
	}

	public native int getModenative();

	public native int getPositionnative();

	public native int setPositionnative(int lPos);

	public native boolean getByteOrdernative();

	public native int setByteOrdernative(boolean bByteOrder);

	public int getMode() {
		return getModenative();
	}

	public int getPosition() {
		return getPositionnative();
	}

	public int setPosition(int lPos) {
		return setPositionnative(lPos);
	}

	public boolean getByteOrder() {
		return getByteOrdernative();
	}

	public int setByteOrder(boolean bByteOrder) {
		return setByteOrdernative(bByteOrder);
	}

	public native boolean readBooleannative();

	public native byte readBytenative();

	public native char readCharnative();

	public native short readShortnative();

	public native short readUShortnative();

	public native int readLongnative();

	public native int readULongnative();

	public native float readFloatnative();

	public native double readDoublenative();

	public native String readStringnative();

	/**
	 * Takes the object to fill rather than returning one; the int result comes straight from
	 * native code.
	 */
	public native int readObjectnative(COM ppObject);

	/**
	 * pBuf is handed to native code as is; its length is not checked here.
	 */
	public native int readBytesnative(byte[] pBuf);

	//
	// Description:
	// Reads a predeclared type from the stream.
	public boolean readBoolean() {
		return readBooleannative();
	}

	public byte readByte() {
		return readBytenative();
	}

	public char readChar() {
		return readCharnative();
	}

	//
	// Description:
	// Reads a predeclared type from the stream.
	public short readShort() {
		return readShortnative();
	}

	public short readUShort() {
		return readUShortnative();
	}

	public int readLong() {
		return readLongnative();
	}

	public int readULong() {
		return readULongnative();
	}

	//
	// Description:
	// Reads a predeclared type from the stream.
	public float readFloat() {
		return readFloatnative();
	}

	public double readDouble() {
		return readDoublenative();
	}

	public String readString() {
		return readStringnative();
	}

	// Objects that are not native COM wrappers cannot be read into; returns 0.
	public int readObject(IObject ppObject) {
		if (ppObject != null && !(ppObject instanceof COM))
			return 0;
		// A null argument passes the check above and reaches native code as a null COM.
		return readObjectnative((COM) ppObject);
	}

	public int readBytes(byte[] pBuf) {
		return readBytesnative(pBuf);
	}

	/**
	 * Always returns 0; the cleaner is only stored.
	 */
	public int setCOMCleaner(ICOMCleaner comCleaner) {
		this.comCleaner = comCleaner;
		return 0;
	}

	public ICOMCleaner getCOMCleaner() {
		return comCleaner;
	}

}
