/*
 * Wraps a native packet whose message header is read and replaced through native calls; getHeader
 * and setHeader forward unchanged. The COM cleaner is only stored and handed back.
 */
package com.galmebex.util;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IPacket;
import com.galmebex.types.COM;
import com.galmebex.types.GXMessageHdr;

public class Packet extends COM implements IPacket, ICOMCleanerClient
{
  public ICOMCleaner comCleaner;
  public native GXMessageHdr	getHeadernative();
  
  static {
    System.loadLibrary("jx2util");
  }

  public void finalize()
  {
    super.finalize();
  }
	
  public native int 	setHeadernative(GXMessageHdr mh) ;
  public GXMessageHdr 	getHeader()
  {
    return getHeadernative();
  }
  /**
   * The header object is passed to native code as given, and the int result comes from there.
   */
  public int 	setHeader(GXMessageHdr mh)
  {
    return setHeadernative(mh);
  }
  public int setCOMCleaner(ICOMCleaner cc) {
    comCleaner = cc; 
    return 0;
  }
  public ICOMCleaner getCOMCleaner() {
    return comCleaner;
  }
}
