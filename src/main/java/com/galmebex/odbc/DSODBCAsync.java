/*
 * Starts asynchronous query, insert, update and delete operations in native code. Each public
 * method narrows its interface-typed object arguments to COM one at a time, in parameter order. It
 * stops at the first non-null argument that is not a COM, returning null for asyncQuery and 0 for
 * the others without calling native code. Null arguments reach native code as null, and the int
 * and String arguments are forwarded unchanged. The asyncQuery result is not passed to the
 * cleaner.
 */
package com.galmebex.odbc;

import com.galmebex.IAsyncDAEOp;
import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IObject;
import com.galmebex.IQuery;
import com.galmebex.ITable;
import com.galmebex.IValList;
import com.galmebex.types.COM;
import com.galmebex.types.asyncQueryIAsyncDAEOp;

public class DSODBCAsync extends COM implements IAsyncDAEOp, ICOMCleanerClient
{
	
    public native asyncQueryIAsyncDAEOp asyncQuerynative(int arg0,COM arg1,COM arg2,COM arg3,COM arg4);
	public asyncQueryIAsyncDAEOp asyncQuery(int arg0,IQuery arg1,IValList arg2,IValList arg3,IObject arg4)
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
				// Returning null here looks the same to the caller as a null result coming back
				// from asyncQuerynative.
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

		COM targ4=null;
		if (null!=arg4)
		{
			if (arg4 instanceof COM)
			{
				targ4=(COM)arg4;
			}
			else
			{
				return null;
			}
		}

		// The returned object goes straight back to the caller; the comCleaner field is not
		// consulted here.
		return asyncQuerynative(arg0,targ1,targ2,targ3,targ4);

	}
	
    public native int asyncInsertnative(int arg0,COM arg1,COM arg2);
	public int asyncInsert(int arg0,IValList arg1,ITable arg2)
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
				// For the three write operations the non-COM case returns 0, an int native code
				// could also return, so callers cannot tell the two apart by the result alone.
				return 0;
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
				return 0;
			}
		}

		return asyncInsertnative(arg0,targ1,targ2);

	}
	
    public native int asyncUpdatenative(int arg0,COM arg1,COM arg2,String arg3);
	public int asyncUpdate(int arg0,IValList arg1,ITable arg2,String arg3)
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

		COM targ2=null;
		if (null!=arg2)
		{
			if (arg2 instanceof COM)
			{
				targ2=(COM)arg2;
			}
			else
			{
				return 0;
			}
		}

		return asyncUpdatenative(arg0,targ1,targ2,arg3);

	}
	
    public native int asyncDeletenative(int arg0,COM arg1,COM arg2,String arg3);
	public int asyncDelete(int arg0,IValList arg1,ITable arg2,String arg3)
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

		COM targ2=null;
		if (null!=arg2)
		{
			if (arg2 instanceof COM)
			{
				targ2=(COM)arg2;
			}
			else
			{
				return 0;
			}
		}

		return asyncDeletenative(arg0,targ1,targ2,arg3);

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
