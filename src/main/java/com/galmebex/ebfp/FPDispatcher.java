package com.galmebex.ebfp;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IFPDispatcher;
import com.galmebex.IFPReply;
import com.galmebex.IFPRequest;
import com.galmebex.types.COM;

/**
 * Binder level class that the user never needs to use explicitly, part of the
 * EAF infrastructure that will be part of any binder.
 */
public class FPDispatcher
    extends
        COM
    implements
        IFPDispatcher,
        ICOMCleanerClient
{
  /**
   * The native methods here resolve from jx2ebfp, loaded once per class.
   */
  static
  {
      System.loadLibrary("jx2ebfp");
  }


  /**
   * Default constructor.
   */
  public FPDispatcher()
  {
  }

  // Destructor
  public void finalize()
  {
      super.finalize();
  }

  /**
   * Calls the native method. Passing to the native layer.
   * @param method method name
   * @param request request object within which parameters are passed
   * @see IFPRequest
   * @param reply reply object within which the results are returned
   * @see IFPReply
   * @return result code of the native call
   */
  public native int invokenative(String method, COM request, COM reply);

  /**
   * Provides generated stub code means to invoke method on the stub. <BR>
   * Just passes to the native method as appropriate types.
   * @param method method name to be invoked, actually a signature
   * @param request request object within which parameters are passed
   * @see IFPRequest
   * @param reply reply object within which the results are returned
   * @see IFPReply
   * @return result code of the native call, 0 if request or reply is not a COM
   */
  public int invoke(String method, IFPRequest request, IFPReply reply)
  {
    // A null request or reply reaches the native call as null. A non-null argument that is not a
    // COM returns 0 without calling native code, so callers cannot tell this apart from a native
    // result of 0.
    COM comreq  = null;
    COM comresp = null;

    if (request != null)
    {
        if (request instanceof COM == false)
        {
          return 0;
        }

        comreq = (COM)request;
    }

    if (reply != null)
    {
        if (reply instanceof COM == false)
        {
          return 0;
        }

        comresp = (COM)reply;
    }

    return invokenative(method, comreq, comresp);
  }


  // COM cleaner to support the late clear on dereferencing of pointers
  public ICOMCleaner comCleaner;


  /**
   * Set for internal use on creating a pointer referenced object.
   */
  public int setCOMCleaner (ICOMCleaner cleaner)
  {
    // Always returns 0.
    comCleaner = cleaner;
    return 0;
  }


  /**
   * Get the instance of a COM cleaner
   */
  public ICOMCleaner getCOMCleaner ()
  {
    return comCleaner;
  }
}
