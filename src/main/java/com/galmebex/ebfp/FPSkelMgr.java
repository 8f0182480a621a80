/*
 * Wraps a native object in jx2ebfp, forwarding dispatcher registration, lookup and removal keyed
 * by an IEBObjectId, plus incoming requests in three forms (request object, buffer, value lists),
 * to native code. Each public method converts its interface arguments to COM, passing null through
 * and returning null or 0 without a native call when an argument is some other implementation.
 * Object results are registered with comCleaner, when one is set, before they are returned.
 */
package com.galmebex.ebfp;

import com.galmebex.IBuffer;
import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEBObjectId;
import com.galmebex.IFPObjectRef;
import com.galmebex.IFPReply;
import com.galmebex.IFPRequest;
import com.galmebex.IFPSkelMgr;
import com.galmebex.IFPUnregisterCB;
import com.galmebex.IObject;
import com.galmebex.IValList;
import com.galmebex.types.COM;

public class FPSkelMgr extends COM implements IFPSkelMgr, ICOMCleanerClient
{
    static {
	// Class initialisation loads the library so the native declarations are bound before any
	// wrapper runs.
	System.loadLibrary("jx2ebfp");
    }

        public FPSkelMgr()
        {
        }

        public void finalize()
        {
            super.finalize();
        }

        public native IFPObjectRef registerDispatchernative(COM objid, COM obj);
        /**
         * Arguments are checked in order: a non-COM objid returns null before obj is looked at,
         * and either failure skips the native call entirely.
         */
        public IFPObjectRef registerDispatcher(IEBObjectId objid, IObject obj)
        {
            COM temp_objid;
            if (objid == null) {
                temp_objid = null;
            } else if (objid instanceof COM) {
                temp_objid = (COM)objid;
            } else {
                return null;
            }
            COM temp_obj;
            if (obj == null) {
                temp_obj = null;
            } else if (obj instanceof COM) {
                temp_obj = (COM)obj;
            } else {
                return null;
            }
            // The returned reference, null included, goes to the cleaner if one is set.
            IFPObjectRef objref =
                registerDispatchernative(temp_objid, temp_obj);
            if (comCleaner != null) { comCleaner.comClearDefer(objref); }
            return objref;
        }

        public native IObject unregisterDispatchernative(COM objid, COM cb);
        /**
         * The callback must itself be a COM to reach native code; a Java-only IFPUnregisterCB
         * makes this return null and no native unregister happens.
         */
        public IObject unregisterDispatcher(IEBObjectId objid,
        IFPUnregisterCB cb)
        {
            COM temp_objid;
            if (objid == null) {
                temp_objid = null;
            } else if (objid instanceof COM) {
                temp_objid = (COM)objid;
            } else {
                return null;
            }
            COM temp_cb;
            if (cb == null) {
                temp_cb = null;
            } else if (cb instanceof COM) {
                temp_cb = (COM)cb;
            } else {
                return null;
            }
            IObject obj =
                unregisterDispatchernative(temp_objid, temp_cb);
            if (comCleaner != null) { comCleaner.comClearDefer(obj); }
            return obj;
        }

        public native IObject lookupDispatchernative(COM objid);
        public IObject lookupDispatcher(IEBObjectId objid)
        {
            COM temp_objid;
            if (objid == null) {
                temp_objid = null;
            } else if (objid instanceof COM) {
                temp_objid = (COM)objid;
            } else {
                return null;
            }
            IObject obj = lookupDispatchernative(temp_objid);
            if (comCleaner != null) { comCleaner.comClearDefer(obj); }
            return obj;
        }

        public native IFPReply receiveReqnative(COM req, boolean detach);
        /**
         * Only req is converted; detach is passed through unchanged.
         */
        public IFPReply receiveReq(IFPRequest req, boolean detach)
        {
            COM temp_req;
            if (req == null) {
                temp_req = null;
            } else if (req instanceof COM) {
                temp_req = (COM)req;
            } else {
                return null;
            }
            IFPReply reply = receiveReqnative(temp_req, detach);
            if (comCleaner != null) { comCleaner.comClearDefer(reply); }
            return reply;
        }

        public native IBuffer receiveSerializedReqnative(COM req);
        /**
         * The buffer returned by native code is registered with the cleaner just like object
         * results.
         */
        public IBuffer receiveSerializedReq(IBuffer req)
        {
            COM temp_req;
            if (req == null) {
                temp_req = null;
            } else if (req instanceof COM) {
                temp_req = (COM)req;
            } else {
                return null;
            }
            IBuffer reply = receiveSerializedReqnative(temp_req);
            if (comCleaner != null) { comCleaner.comClearDefer(reply); }
            return reply;
        }

        public native int receiveRemoteReqnative(COM req, COM reply);
        /**
         * Both lists are passed to native code and only its int status comes back; a non-COM req
         * or reply yields 0 with no native call.
         */
        public int receiveRemoteReq(IValList req, IValList reply)
        {
            COM temp_req;
            if (req == null) {
                temp_req = null;
            } else if (req instanceof COM) {
                temp_req = (COM)req;
            } else {
                return 0;
            }
            COM temp_reply;
            if (reply == null) {
                temp_reply = null;
            } else if (reply instanceof COM) {
                temp_reply = (COM)reply;
            } else {
                return 0;
            }
            return receiveRemoteReqnative(temp_req, temp_reply);
        }
        /**
         * Public field; setting it to null stops registration of results from later calls.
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
