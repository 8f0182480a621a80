package com.galmebex.req;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IObject;
import com.galmebex.IRequestAdmin;
import com.galmebex.IRequestMgr;
import com.galmebex.types.COM;
import com.galmebex.types.GUID;
import com.galmebex.types.GXRequestID;

/**
 * Java face of the native request manager, which the engine wraps from its context under
 * com.galmebex.IRequestMgr and starts. Each method checks its IObject arguments, then forwards to
 * the matching native method in jx2req.
 */
public class ReqMgr extends COM implements IRequestMgr, ICOMCleanerClient
{
    static
    {
        // The native methods below live in jx2req, which loads with the class.
        System.loadLibrary("jx2req");
    }

    public ICOMCleaner comCleaner;

    public void finalize() { super.finalize(); }

    public native IRequestAdmin newRequestnative(GUID type, int requestRights, int flags, COM replyReq,
        COM serviceParms, COM serviceView, COM retView, int initialPriority, int maxAttempts);

    public native IRequestAdmin getRequestnative(COM srCookie, GXRequestID requestID);

    public native int startupnative();

    public native int shutdownnative();

    /**
     * A non-null argument that is not a COM cannot reach the native side, so null is returned.
     */
    public IRequestAdmin newRequest(GUID type, int requestRights, int flags, IObject replyReq,
        IObject serviceParms, IObject serviceView, IObject retView, int initialPriority, int maxAttempts)
    {
        // Null arguments pass this check and reach the native side as null; only a non-null object
        // that is not a COM stops the call.
        if (!isCOM(replyReq) || !isCOM(serviceParms) || !isCOM(serviceView) || !isCOM(retView))
            return null;
        // The casts cannot fail here, since each argument is either null or a COM.
        return deferClear(newRequestnative(type, requestRights, flags, (COM) replyReq, (COM) serviceParms,
            (COM) serviceView, (COM) retView, initialPriority, maxAttempts));
    }

    public IRequestAdmin getRequest(IObject srCookie, GXRequestID requestID)
    {
        // The cookie follows the same rule: null is passed on, and any other object must be a COM.
        if (!isCOM(srCookie))
            return null;
        return deferClear(getRequestnative((COM) srCookie, requestID));
    }

    public int startup() { return startupnative(); }

    public int shutdown() { return shutdownnative(); }

    /**
     * Always returns 0; setting null stops deferred clearing of requests returned afterwards.
     */
    public int setCOMCleaner(ICOMCleaner cleaner) { comCleaner = cleaner; return 0; }

    public ICOMCleaner getCOMCleaner() { return comCleaner; }

    private static boolean isCOM(IObject obj)
    {
        return obj == null || obj instanceof COM;
    }

    /**
     * A returned request goes to the cleaner for deferred clearing when a cleaner is set.
     */
    private IRequestAdmin deferClear(IRequestAdmin req)
    {
        if (comCleaner != null)
            comCleaner.comClearDefer(req);
        return req;
    }
}
