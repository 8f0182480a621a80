/*
 * Reads column metadata from native code. getTable passes the returned table to the cleaner's
 * comClearDefer when a cleaner is set. The name, type, size, scale, precision and nulls-allowed
 * getters return the native values unchanged.
 */
package com.galmebex.odbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IColumn;
import com.galmebex.ITable;
import com.galmebex.types.COM;

public class DSODBCColumn extends COM implements IColumn, ICOMCleanerClient
{
	
    public native ITable getTablenative();
	public ITable getTable()
	{

		ITable tret= getTablenative();
		// The cleaner is consulted only for this object result; the string, int and boolean values
		// from the other getters are never passed to it.
		if (comCleaner!=null)
		{
		    comCleaner.comClearDefer(tret);
		}

		return tret;

	}
	
    public native String getNamenative();
	public String getName()
	{

		return getNamenative();

	}
	
    public native int getTypenative();
	public int getType()
	{

		return getTypenative();

	}
	
    public native int getSizenative();
	public int getSize()
	{

		return getSizenative();

	}
	
    public native int getScalenative();
	public int getScale()
	{

		return getScalenative();

	}
	
    public native int getPrecisionnative();
	public int getPrecision()
	{

		return getPrecisionnative();

	}
	
    public native boolean getNullsAllowednative();
	public boolean getNullsAllowed()
	{

		return getNullsAllowednative();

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
}
