/*
 * Wraps a native helper whose four operations each forward to a native method from jx2eb:
 * createNewGuid, getPrincipalName, getPrincipal and stopGDSRefresh. Context arguments must be COM
 * instances or null, and only the principal object result is registered with the optional
 * comCleaner.
 */
package com.galmebex.eb;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEBMetaToolHelp;
import com.galmebex.IObject;
import com.galmebex.IPrincipal;
import com.galmebex.types.COM;

public class EBMetaToolHelp extends COM implements IEBMetaToolHelp, ICOMCleanerClient
{

	static {
			System.loadLibrary("jx2eb");
	}

    public EBMetaToolHelp()
    {
    }

    public void finalize()
    {
    	super.finalize();
    }

    public String createNewGuid()
    {
    	return createNewGuidnative();
    }

    /**
     * A non-COM auxCtx returns null without a native call, and null is forwarded; the String
     * result here is not registered with the cleaner, unlike getPrincipal's object result.
     */
    public String getPrincipalName(IObject auxCtx)
    {
	com.galmebex.types.COM auxCtx_T = null;
	if (auxCtx != null)
	{
	    if (!(auxCtx instanceof com.galmebex.types.COM))
	    {
        	return null;
	    }
	    auxCtx_T = (com.galmebex.types.COM)auxCtx;
	}
    	return getPrincipalNamenative(auxCtx_T);
    }

    public IPrincipal getPrincipal(IObject auxCtx)
    {
	com.galmebex.types.COM auxCtx_T = null;
	if (auxCtx != null)
	{
	    if (!(auxCtx instanceof com.galmebex.types.COM))
	    {
        	return null;
	    }
	    auxCtx_T = (com.galmebex.types.COM)auxCtx;
	}
    	IPrincipal obj = getPrincipalnative(auxCtx_T);
	if (comCleaner != null) comCleaner.comClearDefer(obj);
	return obj;
    }

    public int stopGDSRefresh()
    {
    	return stopGDSRefreshnative();
    }

    public ICOMCleaner comCleaner;
    public int setCOMCleaner(ICOMCleaner cleaner) { comCleaner = cleaner; return 0;}
    public ICOMCleaner getCOMCleaner() { return comCleaner; }

    public native String createNewGuidnative();

    public native String getPrincipalNamenative(COM auxCtx);

    public native IPrincipal getPrincipalnative(COM auxCtx);

    public native int stopGDSRefreshnative();
}
