/*
 * Wraps a native request object in jx2ebfp the same way the reply wrapper does: each public call
 * forwards to a native method after turning interface arguments into COM, with null passed through
 * and any other implementation answered with 0 or null and no native call. Methods that return
 * objects hand them to comCleaner.comClearDefer when a cleaner is set, while the String getters
 * return the native value directly. invoke yields an IFPReply, the type FPUtility reads exceptions
 * from.
 */
package com.galmebex.ebfp;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IFPObjectRef;
import com.galmebex.IFPReply;
import com.galmebex.IFPRequest;
import com.galmebex.IInputStream;
import com.galmebex.IObject;
import com.galmebex.IObjectFactory;
import com.galmebex.IOutputStream;
import com.galmebex.types.COM;

public class FPRequest extends COM implements IFPRequest, ICOMCleanerClient
{
    static {
        // Loaded during class initialisation so every native method below is bound before first
        // use.
        System.loadLibrary("jx2ebfp");
    }

        public FPRequest()
        {
        }

        /** Destroy a request object. */
        public void finalize()
        {
            super.finalize();
        }

        public native int serializenative(COM buffer);
        public int serialize(IOutputStream buffer)
        {
            COM temp_buffer;
            if (buffer == null) {
                temp_buffer = null;
            } else if (buffer instanceof COM) {
                temp_buffer = (COM)buffer;
            } else {
                return 0;
            }
            return serializenative(temp_buffer);
        }

        public native int unserializenative(COM buffer);
        public int unserialize(IInputStream buffer)
        {
            COM temp_buffer;
            if (buffer == null) {
                temp_buffer = null;
            } else if (buffer instanceof COM) {
                temp_buffer = (COM)buffer;
            } else {
                return 0;
            }
            return unserializenative(temp_buffer);
        }

        public native int getIdnative();
        public int getId()
        {
            return getIdnative();
        }

        public native int setIdnative(int id);
        public int setId(int id)
        {
            return setIdnative(id);
        }

        public native int getFlagsnative();
        public int getFlags()
        {
            return getFlagsnative();
        }

        public native int setFlagsnative(int flags);
        public int setFlags(int flags)
        {
            return setFlagsnative(flags);
        }

        public native IFPObjectRef getTargetnative();
        public IFPObjectRef getTarget()
        {
            IFPObjectRef obj = getTargetnative();
            if (comCleaner != null) { comCleaner.comClearDefer(obj); }
            return obj;
        }

        public native String getMethodnative();
        /**
         * Neither String getter registers anything with comCleaner; each returns the native String
         * as is, and the Java code makes no copy of its own.
         */
        public String getMethod() { return getMethodnative(); }

        public native String getMethodWithCopynative();
        public String getMethodWithCopy() { return getMethodWithCopynative(); }

        public native IObject getServiceCtxnative(int idx, COM factory);
        /**
         * A non-COM factory returns null without a native call, the same value the native call
         * itself may return.
         */
        public IObject getServiceCtx(int idx, IObjectFactory factory)
        {
            COM temp_factory;
            if (factory == null) {
                temp_factory = null;
            } else if (factory instanceof COM) {
                temp_factory = (COM)factory;
            } else {
                return null;
            }
            IObject obj = getServiceCtxnative(idx, temp_factory);
            if (comCleaner != null) { comCleaner.comClearDefer(obj); }
            return obj;
        }

        public native int setServiceCtxnative(int idx, COM obj);
        public int setServiceCtx(int idx, IObject obj)
        {
            COM temp_obj;
            if (obj == null) {
                temp_obj = null;
            } else if (obj instanceof COM) {
                temp_obj = (COM)obj;
            } else {
                return 0;
            }
            return setServiceCtxnative(idx, temp_obj);
        }

        public native IObject getPayloadObjnative();
        public IObject getPayloadObj()
        {
            IObject obj = getPayloadObjnative();
            if (comCleaner != null) { comCleaner.comClearDefer(obj); }
            return obj;
        }

        public native IFPReply invokenative();
        /**
         * The reply comes straight from native code and is registered with the cleaner, null
         * included, when one is set; no exception mode is checked here.
         */
        public IFPReply invoke()
        {
            IFPReply obj = invokenative();
            if (comCleaner != null) { comCleaner.comClearDefer(obj); }
            return obj;
        }
        /**
         * Read on every object-returning call; null turns registration off for later results.
         */
        public ICOMCleaner comCleaner;
	public int setCOMCleaner(ICOMCleaner cleaner)
	{
	    comCleaner = cleaner;
	    return 0;
	}
	public ICOMCleaner getCOMCleaner()
	{
	    return comCleaner;
	}
}
