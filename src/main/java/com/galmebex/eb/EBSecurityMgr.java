/*
 * Routes client and server interceptor callbacks and system identity calls to native methods in
 * the jx2eb library. Each interceptor method narrows its interface-typed arguments to COM and
 * hands them to the matching native method. A null argument reaches native code as null. A
 * non-null argument that is not a COM makes the method return 0 without calling native code. The
 * identity methods forward directly, and the cleaner reference is just stored and returned.
 */
package com.galmebex.eb;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEBClientInterceptor;
import com.galmebex.IEBClosure;
import com.galmebex.IEBInterceptorRequest;
import com.galmebex.IEBPrincipalMgr;
import com.galmebex.IEBServerInterceptor;
import com.galmebex.types.COM;

public class EBSecurityMgr extends COM implements IEBClientInterceptor, IEBServerInterceptor, IEBPrincipalMgr, ICOMCleanerClient 
{
    static {
        // Runs once when the class is initialized, before any native method here can be called. If
        // the library cannot be loaded, an UnsatisfiedLinkError is thrown and the class cannot be
        // used.
        System.loadLibrary("jx2eb");
    }

    /**
     * Adds nothing of its own; any native-side release is left to COM's finalize.
     */
    public void finalize() {
		super.finalize();
    }

    public EBSecurityMgr() {
        super();
    }

    //========================================
    // IEBClientInterceptor
    //========================================

    public native int sendRequestPreMarshalnative(COM inRequest, boolean oneway, COM inInfo);
    /**
     * Each native method receives the same boolean and arguments as its Java wrapper, already
     * narrowed to COM.
     */
    public native int sendRequestPostMarshalnative(COM inRequest, boolean oneway, COM inInfo);
    public native int receiveReplynative(COM inRequest, boolean succeeded, COM inInfo);
    public native int requestFailurenative(COM inRequest, boolean oneway, COM inInfo);

    public int sendRequestPreMarshal(IEBInterceptorRequest inRequest, boolean oneway, IEBClosure inInfo) 
    {
        COM request = null;
        COM info = null;

        // The null test comes first because instanceof is false for null. Without it, a null
        // request would take the early return instead of being passed to native code as null.
        if(inRequest != null) {
            if(inRequest instanceof COM) {
                request = (COM)inRequest;
            } else {
                // The native call is skipped entirely here, and 0 is what the caller sees.
                return 0;
            }
        }

        if(inInfo != null) {
            if(inInfo instanceof COM) {
                info = (COM)inInfo;
            } else {
                return 0;
            }
        }

        // The oneway flag is passed through unchanged; only the two object arguments are narrowed.
        return sendRequestPreMarshalnative(request, oneway, info);
    }

    public int sendRequestPostMarshal(IEBInterceptorRequest inRequest, boolean oneway, IEBClosure inInfo) 
    {
        COM request = null;
        COM info = null;

        if(inRequest != null) {
            if(inRequest instanceof COM) {
                request = (COM)inRequest;
            } else {
                return 0;
            }
        }

        if(inInfo != null) {
            if(inInfo instanceof COM) {
                info = (COM)inInfo;
            } else {
                return 0;
            }
        }

        return sendRequestPostMarshalnative(request, oneway, info);
    }

    public int receiveReply(IEBInterceptorRequest inRequest, boolean succeeded, IEBClosure inInfo) 
    {
        COM request = null;
        COM info = null;

        if(inRequest != null) {
            if(inRequest instanceof COM) {
                request = (COM)inRequest;
            } else {
                return 0;
            }
        }

        if(inInfo != null) {
            if(inInfo instanceof COM) {
                info = (COM)inInfo;
            } else {
                return 0;
            }
        }

        return receiveReplynative(request, succeeded, info);
    }

    public int requestFailure(IEBInterceptorRequest inRequest, boolean oneway, IEBClosure inInfo) 
    {
        COM request = null;
        COM info = null;

        if(inRequest != null) {
            if(inRequest instanceof COM) {
                request = (COM)inRequest;
            } else {
                return 0;
            }
        }

        if(inInfo != null) {
            if(inInfo instanceof COM) {
                info = (COM)inInfo;
            } else {
                return 0;
            }
        }

        return requestFailurenative(request, oneway, info);
    }

    //========================================
    // IEBServerInterceptor
    //========================================

    public native int sendReplyPreMarshalnative(COM inRequest, boolean succeeded, COM inInfo);
    public native int sendReplyPostMarshalnative(COM inRequest, boolean succeeded, COM inInfo);
    public native int receiveRequestnative(COM inRequest, boolean oneway, COM inInfo);
    public native int replyFailurenative(COM inRequest, boolean succeeded, COM inInfo);

    /**
     * The server-side methods use the same narrowing rules as the client side: null passes
     * through, and a non-COM value returns 0.
     */
    public int sendReplyPreMarshal(IEBInterceptorRequest inRequest, boolean succeeded, IEBClosure inInfo) 
    {
        COM request = null;
        COM info = null;

        if(inRequest != null) {
            if(inRequest instanceof COM) {
                request = (COM)inRequest;
            } else {
                return 0;
            }
        }

        if(inInfo != null) {
            if(inInfo instanceof COM) {
                info = (COM)inInfo;
            } else {
                return 0;
            }
        }

        return sendReplyPreMarshalnative(request, succeeded, info);
    }

    public int sendReplyPostMarshal(IEBInterceptorRequest inRequest, boolean succeeded, IEBClosure inInfo) 
    {
        COM request = null;
        COM info = null;

        if(inRequest != null) {
            if(inRequest instanceof COM) {
                request = (COM)inRequest;
            } else {
                return 0;
            }
        }

        if(inInfo != null) {
            if(inInfo instanceof COM) {
                info = (COM)inInfo;
            } else {
                return 0;
            }
        }

        return sendReplyPostMarshalnative(request, succeeded, info);
    }

    /**
     * Unlike the other three server callbacks, this one carries a oneway flag rather than a
     * succeeded flag, and forwards it as is.
     */
    public int receiveRequest(IEBInterceptorRequest inRequest, boolean oneway, IEBClosure inInfo) 
    {
        COM request = null;
        COM info = null;

        if(inRequest != null) {
            if(inRequest instanceof COM) {
                request = (COM)inRequest;
            } else {
                return 0;
            }
        }

        if(inInfo != null) {
            if(inInfo instanceof COM) {
                info = (COM)inInfo;
            } else {
                return 0;
            }
        }

        return receiveRequestnative(request, oneway, info);
    }

    public int replyFailure(IEBInterceptorRequest inRequest, boolean succeeded, IEBClosure inInfo) 
    {
        COM request = null;
        COM info = null;

        if(inRequest != null) {
            if(inRequest instanceof COM) {
                request = (COM)inRequest;
            } else {
                return 0;
            }
        }

        if(inInfo != null) {
            if(inInfo instanceof COM) {
                info = (COM)inInfo;
            } else {
                return 0;
            }
        }

        return replyFailurenative(request, succeeded, info);
    }


    //========================================
    // IEBPrincipalMgr
    //========================================
    public native String getSystemIdentitynative();
    public native int setSystemIdentitynative(String inIdentity);

    /**
     * Nothing is cached on the Java side, so every call reads the identity from native code.
     */
    public String getSystemIdentity()
    {
        return getSystemIdentitynative();
    }
    
    public int setSystemIdentity(String inIdentity) 
    {	
        return setSystemIdentitynative(inIdentity);
    }


    //========================================
    // ICOMCleanerClient
    //========================================

    public int setCOMCleaner(ICOMCleaner inCleaner)
    {
        // The cleaner is stored without checks: null clears it, and the method returns 0 in every
        // case.
        comCleaner = inCleaner;
        return 0;
    }

    public ICOMCleaner getCOMCleaner()
    {
        return comCleaner;
    }

    /**
     * The field is public, so it can also be set directly without going through setCOMCleaner.
     */
    public ICOMCleaner comCleaner;
}
