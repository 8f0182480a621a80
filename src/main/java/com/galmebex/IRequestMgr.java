/*
 * Creates and finds requests: newRequest builds one from a type GUID, rights, flags, reply,
 * service and return objects, a starting priority and an attempt limit, and getRequest finds one
 * by cookie and request ID. startup and shutdown return int codes.
 */
package com.galmebex;

import com.galmebex.types.GUID;
import com.galmebex.types.GXRequestID;

public abstract interface IRequestMgr extends IObject {
  public abstract IRequestAdmin newRequest(GUID pType, int pRequestRights,
                                           int pFlags, IObject pReplyReq,
                                           IObject pServiceParms,
                                           IObject pServiceView,
                                           IObject pRetView, int pInitialPriority,
                                           int pMaxAttempts);

  public abstract IRequestAdmin getRequest(IObject pSrCookie,
                                           GXRequestID pRequestID);

  public abstract int startup();

  public abstract int shutdown();
}
