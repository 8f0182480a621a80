/*
 * Module binder that creates queries and connections and lists drivers and data sources through
 * native code. Object results go through the cleaner's comClearDefer when one is set. createConn
 * narrows its value list to COM and returns null without a native call for any other
 * implementation. init runs the base binder's init, then registers this instance in the result
 * dictionary under the IModuleData interface name.
 */
package com.galmebex.odbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IDataConn;
import com.galmebex.IError;
import com.galmebex.IModuleData;
import com.galmebex.IObject;
import com.galmebex.IQuery;
import com.galmebex.IValList;
import com.galmebex.bind.BinderBase;
import com.galmebex.types.COM;

public class DSODBCModule extends BinderBase implements IModuleData, IError, ICOMCleanerClient
{
    public native IQuery createQuerynative();
    
    public IQuery createQuery()
    {

		IQuery tret= createQuerynative();
		if (comCleaner!=null)
		{
		    comCleaner.comClearDefer(tret);
		}

		return tret;

	}
	
    public native IDataConn createConnnative(int arg0,int arg1,COM arg2);
    
    /**
     * The two int arguments are forwarded as given; only the value list is type-checked.
     */
    public IDataConn createConn(int arg0,int arg1,IValList arg2)
    {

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

		IDataConn tret= createConnnative(arg0,arg1,targ2);
		if (comCleaner!=null)
		{
		    comCleaner.comClearDefer(tret);
		}

		return tret;

	}
	
    public native IValList getDriversnative();
    
    public IValList getDrivers()
    {

		IValList tret= getDriversnative();
		if (comCleaner!=null)
		{
		    comCleaner.comClearDefer(tret);
		}

		return tret;

	}
	
    public native int driverSupportednative(int arg0);
    
    /**
     * Returns the native int directly, with no cleaner involvement since nothing object-typed
     * comes back.
     */
    public int driverSupported(int arg0)
    {

		return driverSupportednative(arg0);

	}
	
    public native IValList getDataSourcesnative(int arg0,int arg1);
    
    public IValList getDataSources(int arg0,int arg1)
    {

		IValList tret= getDataSourcesnative(arg0,arg1);
		if (comCleaner!=null)
		{
		    comCleaner.comClearDefer(tret);
		}

		return tret;

	}
	
    public native String getErrorCodenative();
    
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
	
	static
	{
		System.loadLibrary("jx2odbc");
	}
	
	/**
	 * Synchronized so that two concurrent init calls on this module do not interleave the base
	 * initialization and the dictionary registration.
	 */
	public synchronized int init(IObject result)
	{
		int ret=super.init(result);
		// Registration runs after the base init whatever code it returned, and that code is what
		// the caller gets.
		com.galmebex.util.Util.dictionaryPut(result, "com.galmebex.IModuleData", this);		
		return ret;
	}
}
