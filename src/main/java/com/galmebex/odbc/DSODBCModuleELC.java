package com.galmebex.odbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEventLogClient;
import com.galmebex.IObject;
import com.galmebex.types.COM;

/**
 * Open2RDBC event log
 *      <p>Implements Open2RDBCEvntLog COM.</p>
 */
public class DSODBCModuleELC extends COM implements IEventLogClient, ICOMCleanerClient {
	/**
	 * Cleaner of the owner object. When null, objects returned by the wrappers are not registered
	 * for deferred clearing.
	 */
	public ICOMCleaner comCleaner;


	/**
	 * Only delegates to COM so that the native side is released by the base class.
	 */
	public void finalize(){
		super.finalize();
	}

	/**
	 * Sets COM object that will be synchronized with this event-log listener. 
	 */
	public native int setObjectnative(COM obj);

	/**
	 * Returns COM object synchronized with this event-log listener.
	 */
	public native IObject getObjectnative();

	/**
	 * Sets COM object that will be synchronized with this event-log listener. 
	 * @param obj
	 */
	public int setObject(IObject obj) {

		// A null argument is passed to the native call as null. A non-null argument that is not a
		// COM returns 0 without reaching the native side.
		COM objTmp = null;
		if(obj != null) {
			if (!(obj instanceof COM))
				return 0;
			objTmp = (COM)obj;
		}
		return setObjectnative(objTmp);
	}

	/**
	 * Returns COM object synchronized with this event-log listener.
	 */
	public IObject getObject() {
		// The returned object is handed to the cleaner, when one is set, so it is cleared together
		// with its owner.
		IObject rc = getObjectnative();
		if (comCleaner != null)
			comCleaner.comClearDefer(rc);
		return rc;
	}

	static {
		// Runs once on class initialization. If the library is missing, class loading fails before
		// any native method can be called.
		System.loadLibrary("jx2odbc");
	}

	
	/**
	 * Sets a reference to the COM cleaner of the owner object.
	 * @param comCleaner COM cleaner in IObject interface.
	 * @return Always zero.
	 */
	public int setCOMCleaner (ICOMCleaner comCleaner)
	{
		// Null is accepted and turns off deferred clearing for later results.
		this.comCleaner = comCleaner;
		return 0;
	}

	/**
	 * Returns a reference to the COM cleaner of the owner object. 
	 * @return COM cleaner in IObject interface.
	 */
	public ICOMCleaner getCOMCleaner ()
	{
		return this.comCleaner;
	}


}
