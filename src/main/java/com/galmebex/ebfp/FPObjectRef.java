package com.galmebex.ebfp;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IFPObjectRef;
import com.galmebex.IFPRequest;
import com.galmebex.IInputStream;
import com.galmebex.IObjectId;
import com.galmebex.IOutputStream;
import com.galmebex.types.COM;

// Internal object to ref. an actual object implementation.
public class
        FPObjectRef
        extends
        COM
        implements
        IFPObjectRef, ICOMCleanerClient
{
    /**
     * The native methods here resolve from jx2ebfp, loaded once per class.
     */
    static
    {
        System.loadLibrary("jx2ebfp");
    }

    // default constructor
    public FPObjectRef()
    {
    }

    // destructor
    public void finalize()
    {
        super.finalize();
    }

    /** Serialize this reference to the output stream. */
    public native int serializenative(COM stream);

    /** Unserialize this reference from the input stream. */
    public native int unserializenative(COM stream);

    /**
     * A null stream reaches native code as null; a non-COM stream returns 0 without a native call.
     */
    public int serialize(IOutputStream stream)
    {
        COM comstream = null;

        if (stream != null)
        {
            if (stream instanceof COM == false)
            {
                return 0;
            }
            comstream = (COM)stream;
        }

        return serializenative(comstream);
    }


    public int unserialize(IInputStream stream)
    {
        COM comstream = null;

        if (stream != null)
        {
            if (stream instanceof COM == false)
            {
                return 0;
            }
            comstream = (COM)stream;
        }

        return unserializenative(comstream);
    }


    /** What is the object id of this ref? */
    public native IObjectId getObjectIdnative();

    /** Machine this ref points to. One host, port is subset of this */
    public native int getHostnative();

    /** Port this ref uses. One host, port is subset of this*/
    public native int getPortnative();

    /** Is object colocated with a given ref.? */
    public native boolean isColocatednative();


    /** Creates a request within the context of the comdispatcher mgmting this
      ref, ensuring that request is in same protocol as object and ref.
    */
    public native IFPRequest createRequestnative(String method);

    // Wrappers
    public IObjectId getObjectId()
    {
        // When a cleaner is set, the returned object is registered for a deferred clear; without
        // one it is returned untouched.
        IObjectId result = getObjectIdnative();
        if (comCleaner!=null)
        {
            comCleaner.comClearDefer(result);
        }
        return(result);
    }

    public int getHost()
    {
        return getHostnative();
    }

    public int getPort()
    {
        return getPortnative();
    }

    public boolean isColocated()
    {
        return isColocatednative();
    }

    public IFPRequest createRequest(String method)
    {
        // The same deferred-clear rule as getObjectId applies to the new request.
        IFPRequest result = createRequestnative(method);
        if (comCleaner!=null)
        {
            comCleaner.comClearDefer(result);
        }
        return(result);
    }


    // COM cleaner to support the late clear on dereferencing of pointers
    public ICOMCleaner comCleaner = null;


    // Do not call from application level code!
    public int setCOMCleaner (ICOMCleaner cleaner)
    {
        // Always returns 0.
        comCleaner = cleaner;
        return 0;
    }


    public ICOMCleaner getCOMCleaner ()
    {
        return comCleaner;
    }
}
