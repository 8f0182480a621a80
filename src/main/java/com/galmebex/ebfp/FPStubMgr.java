/*
 * Wraps a native object in jx2ebfp, forwarding object-reference handling (reading one from a
 * stream, converting to and from String, creating one from an object id), sending requests in
 * three forms, and setting or clearing a guid string. Interface arguments are converted to COM,
 * with null passed through and any other implementation answered with null without a native call.
 * Returned references and replies go to comCleaner.comClearDefer when a cleaner is set; String and
 * int results are returned directly.
 */
package com.galmebex.ebfp;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEBObjectId;
import com.galmebex.IFPObjectRef;
import com.galmebex.IFPReply;
import com.galmebex.IFPRequest;
import com.galmebex.IFPStubMgr;
import com.galmebex.IInputStream;
import com.galmebex.types.COM;

public class FPStubMgr extends COM implements IFPStubMgr, ICOMCleanerClient
{
    static {
	// Loaded once at class initialisation so native methods are bound before use.
	System.loadLibrary("jx2ebfp");
    }

        public FPStubMgr()
        {
        }

        public void finalize()
        {
            super.finalize();
        }

        public native IFPObjectRef unmarshalRefnative(COM buf);
        /**
         * The stream must be a COM; a plain Java IInputStream returns null and nothing is read
         * from it.
         */
        public IFPObjectRef unmarshalRef(IInputStream buf)
        {
            COM temp_buf;
            if (buf == null) {
                temp_buf = null;
            } else if (buf instanceof COM) {
                temp_buf = (COM)buf;
            } else {
                return null;
            }
            IFPObjectRef objref = unmarshalRefnative(temp_buf);
            if (comCleaner != null) { comCleaner.comClearDefer(objref); }
            return objref;
        }

        public native String refToStringnative(COM objref);
        /**
         * The String result is not registered with the cleaner; a non-COM reference gives null,
         * the same value the native call may return.
         */
        public String refToString(IFPObjectRef objref)
        {
            COM temp_objref;
            if (objref == null) {
                temp_objref = null;
            } else if (objref instanceof COM) {
                temp_objref = (COM)objref;
            } else {
                return null;
            }
            return refToStringnative(temp_objref);
        }

        public native IFPObjectRef stringToRefnative(String objref);
        /**
         * A String needs no conversion and goes straight to native code, null included.
         */
        public IFPObjectRef stringToRef(String objref)
        {
            IFPObjectRef objref2 = stringToRefnative(objref);
            if (comCleaner != null) { comCleaner.comClearDefer(objref2); }
            return objref2;
        }

        public native IFPObjectRef createRefnative(COM objid);
        public IFPObjectRef createRef(IEBObjectId objid)
        {
            COM temp_objid;
            if (objid == null) {
                temp_objid = null;
            } else if (objid instanceof COM) {
                temp_objid = (COM)objid;
            } else {
                return null;
            }
            IFPObjectRef objref = createRefnative(temp_objid);
            if (comCleaner != null) { comCleaner.comClearDefer(objref); }
            return objref;
        }

        public native IFPReply sendReqnative(COM req);
        /**
         * The three send methods share this shape and differ only in which native entry they call;
         * each registers the reply before returning it.
         */
        public IFPReply sendReq(IFPRequest req)
        {
            COM temp_req;
            if (req == null) {
                temp_req = null;
            } else if (req instanceof COM) {
                temp_req = (COM)req;
            } else {
                return null;
            }
            IFPReply reply = sendReqnative(temp_req);
            if (comCleaner != null) { comCleaner.comClearDefer(reply); }
            return reply;
        }

        public native IFPReply sendSerializedReqnative(COM req);
        public IFPReply sendSerializedReq(IFPRequest req)
        {
            COM temp_req;
            if (req == null) {
                temp_req = null;
            } else if (req instanceof COM) {
                temp_req = (COM)req;
            } else {
                return null;
            }
            IFPReply reply = sendSerializedReqnative(temp_req);
            if (comCleaner != null) { comCleaner.comClearDefer(reply); }
            return reply;
        }

        public native IFPReply sendRemoteReqnative(COM req);
        public IFPReply sendRemoteReq(IFPRequest req)
        {
            COM temp_req;
            if (req == null) {
                temp_req = null;
            } else if (req instanceof COM) {
                temp_req = (COM)req;
            } else {
                return null;
            }
            IFPReply reply = sendRemoteReqnative(temp_req);
            if (comCleaner != null) { comCleaner.comClearDefer(reply); }
            return reply;
        }

        public native int setHomeGuidnative(String guid);
        /**
         * The guid is passed as is, and both set and clear return the native status unchanged.
         */
        public int setHomeGuid(String guid)
        {
            return setHomeGuidnative(guid);
        }

        public native int clearHomeGuidnative(String guid);
        public int clearHomeGuid(String guid)
        {
            return clearHomeGuidnative(guid);
        }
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
