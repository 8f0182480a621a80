/*
 * Java face of a native data connection, covering connection properties and metadata, query
 * execution and preparation, triggers, resource reservation, sequences and error reporting. Every
 * public method delegates to a native counterpart in jx2odbc. Object arguments typed as interfaces
 * are narrowed to COM before the call. A null argument goes through as null, while a non-null
 * argument of another class ends the call early with 0 for int methods or null for object methods.
 * Object results are passed to the cleaner's comClearDefer when setCOMCleaner has supplied one, so
 * set it before calling methods whose results should be tracked.
 */
package com.galmebex.odbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.ICallableStmt;
import com.galmebex.IDataConn;
import com.galmebex.IError;
import com.galmebex.IPreparedQuery;
import com.galmebex.IQuery;
import com.galmebex.IResultSet;
import com.galmebex.ISequence;
import com.galmebex.ISequenceMgr;
import com.galmebex.ITable;
import com.galmebex.ITrans;
import com.galmebex.IValList;
import com.galmebex.types.COM;

public class DSODBCConn extends COM implements IDataConn, ISequenceMgr, IError, ICOMCleanerClient
{
	
    public native int setConnPropsnative(COM arg0);
	public int setConnProps(IValList arg0)
	{

		COM targ0=null;
		if (null!=arg0)
		{
			if (arg0 instanceof COM)
			{
				targ0=(COM)arg0;
			}
			else
			{
				return 0;
			}
		}

		return setConnPropsnative(targ0);

	}
	
    public native IValList getConnPropsnative();
	public IValList getConnProps()
	{

		// Returned lists go to comClearDefer. Strings and ints from getDriver, the trigger calls
		// and the error getters never do.
		IValList tret= getConnPropsnative();
		if (comCleaner!=null)
		{
		    comCleaner.comClearDefer(tret);
		}

		return tret;

	}
	
    public native int getDrivernative();
	public int getDriver()
	{

		return getDrivernative();

	}
	
    public native IValList getConnInfonative();
	public IValList getConnInfo()
	{

		IValList tret= getConnInfonative();
		if (comCleaner!=null)
		{
		    comCleaner.comClearDefer(tret);
		}

		return tret;

	}
	
    public native ITable getTablenative(String arg0);
	public ITable getTable(String arg0)
	{

		ITable tret= getTablenative(arg0);
		if (comCleaner!=null)
		{
		    comCleaner.comClearDefer(tret);
		}

		return tret;

	}
	
    /**
     * The three strings are forwarded as given, including null, with no filtering or defaulting in
     * Java.
     */
    public native IValList getTablesnative(String arg0,String arg1,String arg2);
	public IValList getTables(String arg0,String arg1,String arg2)
	{

		IValList tret= getTablesnative(arg0,arg1,arg2);
		if (comCleaner!=null)
		{
		    comCleaner.comClearDefer(tret);
		}

		return tret;

	}
	
    public native IResultSet executeQuerynative(int arg0,COM arg1,COM arg2,COM arg3);
	/**
	 * The three object arguments are checked in the order query, transaction, value list. The
	 * first non-COM one stops the call with null, and later ones are not examined.
	 */
	public IResultSet executeQuery(int arg0,IQuery arg1,ITrans arg2,IValList arg3)
	{

		COM targ1=null;
		if (null!=arg1)
		{
			if (arg1 instanceof COM)
			{
				targ1=(COM)arg1;
			}
			else
			{
				return null;
			}
		}

		COM targ2=null;
		if (null!=arg2)
		{
			if (arg2 instanceof COM)
			{
				targ2=(COM)arg2;
			}
			else
			{
				return null;
			}
		}

		COM targ3=null;
		if (null!=arg3)
		{
			if (arg3 instanceof COM)
			{
				targ3=(COM)arg3;
			}
			else
			{
				return null;
			}
		}

		// The native result is registered with the cleaner before the caller sees it, so a cleaner
		// set afterwards does not cover this result.
		IResultSet tret= executeQuerynative(arg0,targ1,targ2,targ3);
		if (comCleaner!=null)
		{
		    comCleaner.comClearDefer(tret);
		}

		return tret;

	}
	
    public native IPreparedQuery prepareQuerynative(int arg0,COM arg1,COM arg2,COM arg3);
	/**
	 * Follows the same narrowing order and null-on-mismatch rule as executeQuery, so a null return
	 * may mean either a rejected argument or a null native result.
	 */
	public IPreparedQuery prepareQuery(int arg0,IQuery arg1,ITrans arg2,IValList arg3)
	{

		COM targ1=null;
		if (null!=arg1)
		{
			if (arg1 instanceof COM)
			{
				targ1=(COM)arg1;
			}
			else
			{
				return null;
			}
		}

		COM targ2=null;
		if (null!=arg2)
		{
			if (arg2 instanceof COM)
			{
				targ2=(COM)arg2;
			}
			else
			{
				return null;
			}
		}

		COM targ3=null;
		if (null!=arg3)
		{
			if (arg3 instanceof COM)
			{
				targ3=(COM)arg3;
			}
			else
			{
				return null;
			}
		}

		IPreparedQuery tret= prepareQuerynative(arg0,targ1,targ2,targ3);
		if (comCleaner!=null)
		{
		    comCleaner.comClearDefer(tret);
		}

		return tret;

	}
	
    public native int closeConnnative(int arg0);
	/**
	 * This method only forwards the int; no field of this class changes on close.
	 */
	public int closeConn(int arg0)
	{

		return closeConnnative(arg0);

	}
	
    public native ICallableStmt prepareCallnative(int arg0,COM arg1,COM arg2,COM arg3);
	/**
	 * Same argument handling as executeQuery. The returned callable statement passes through the
	 * cleaner when one is set.
	 */
	public ICallableStmt prepareCall(int arg0,IQuery arg1,ITrans arg2,IValList arg3)
	{

		COM targ1=null;
		if (null!=arg1)
		{
			if (arg1 instanceof COM)
			{
				targ1=(COM)arg1;
			}
			else
			{
				return null;
			}
		}

		COM targ2=null;
		if (null!=arg2)
		{
			if (arg2 instanceof COM)
			{
				targ2=(COM)arg2;
			}
			else
			{
				return null;
			}
		}

		COM targ3=null;
		if (null!=arg3)
		{
			if (arg3 instanceof COM)
			{
				targ3=(COM)arg3;
			}
			else
			{
				return null;
			}
		}

		ICallableStmt tret= prepareCallnative(arg0,targ1,targ2,targ3);
		if (comCleaner!=null)
		{
		    comCleaner.comClearDefer(tret);
		}

		return tret;

	}
	
    public native int createTriggernative(String arg0,String arg1,String arg2,String arg3,String arg4);
	/**
	 * The trigger methods pass all strings straight through with no checks in Java, and their int
	 * results come only from native code.
	 */
	public int createTrigger(String arg0,String arg1,String arg2,String arg3,String arg4)
	{

		return createTriggernative(arg0,arg1,arg2,arg3,arg4);

	}
	
    public native int enableTriggernative(String arg0,String arg1);
	public int enableTrigger(String arg0,String arg1)
	{

		return enableTriggernative(arg0,arg1);

	}
	
    public native int disableTriggernative(String arg0,String arg1);
	public int disableTrigger(String arg0,String arg1)
	{

		return disableTriggernative(arg0,arg1);

	}
	
    public native int dropTriggernative(String arg0,String arg1);
	public int dropTrigger(String arg0,String arg1)
	{

		return dropTriggernative(arg0,arg1);

	}
	
    public native int reserveResourcenative(int arg0,COM arg1);
	/**
	 * reserveResource and freeResource share the same shape: a non-COM value list yields 0 without
	 * touching native code.
	 */
	public int reserveResource(int arg0,IValList arg1)
	{

		COM targ1=null;
		if (null!=arg1)
		{
			if (arg1 instanceof COM)
			{
				targ1=(COM)arg1;
			}
			else
			{
				return 0;
			}
		}

		return reserveResourcenative(arg0,targ1);

	}
	
    public native int freeResourcenative(int arg0,COM arg1);
	public int freeResource(int arg0,IValList arg1)
	{

		COM targ1=null;
		if (null!=arg1)
		{
			if (arg1 instanceof COM)
			{
				targ1=(COM)arg1;
			}
			else
			{
				return 0;
			}
		}

		return freeResourcenative(arg0,targ1);

	}
	
    public native ISequence createSequencenative(String arg0,String arg1,int arg2,int arg3,String arg4);
	/**
	 * Sequences created or looked up here are registered with the cleaner like the other object
	 * results.
	 */
	public ISequence createSequence(String arg0,String arg1,int arg2,int arg3,String arg4)
	{

		ISequence tret= createSequencenative(arg0,arg1,arg2,arg3,arg4);
		if (comCleaner!=null)
		{
		    comCleaner.comClearDefer(tret);
		}

		return tret;

	}
	
    public native ISequence getSequencenative(String arg0,String arg1);
	public ISequence getSequence(String arg0,String arg1)
	{

		ISequence tret= getSequencenative(arg0,arg1);
		if (comCleaner!=null)
		{
		    comCleaner.comClearDefer(tret);
		}

		return tret;

	}
	
    public native String getErrorCodenative();
	/**
	 * The error getters keep no copy in Java; each call goes to native code again.
	 */
	public String getErrorCode()
	{

		return getErrorCodenative();

	}
	
    public native int getErrorCodeNumnative();
	public int getErrorCodeNum()
	{

		return getErrorCodeNumnative();

	}
	
    public native String getErrorMessagenative(String arg0);
	public String getErrorMessage(String arg0)
	{

		return getErrorMessagenative(arg0);

	}
	
    public native String getErrorFacilitynative();
	public String getErrorFacility()
	{

		return getErrorFacilitynative();

	}
	
	public ICOMCleaner comCleaner;
    /**
     * Stored without checks; passing null turns off registration for later object results.
     */
    public int setCOMCleaner(ICOMCleaner arg0)
    {
        this.comCleaner = arg0;
        return 0;
    }
    public ICOMCleaner getCOMCleaner()
    {
        return comCleaner;
    }
	
	public void finalize()
	{
		super.finalize();
	}
	
	/**
	 * Loaded when the class initializes, so the native methods are bound before any instance can
	 * call them.
	 */
	static
	{
		System.loadLibrary("jx2odbc");
	}
}
