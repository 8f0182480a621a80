/*
 * Exposes native copy routines. Both copy(what) and copyDeep(depth) pass their int argument
 * straight to native code. When a cleaner has been set, each hands the returned IObject to the
 * cleaner's comClearDefer before returning it.
 */
package com.galmebex.reqstep;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.ICopy;
import com.galmebex.IObject;
import com.galmebex.types.COM;

public class ReqStepCopy extends COM implements ICopy, ICOMCleanerClient {
   static {
      System.loadLibrary("jx2reqstep");
   }

   public ICOMCleaner comCleaner;

   public void finalize() {
      super.finalize();
   }

   public native IObject copynative(int what);

   public native IObject copyDeepnative(int depth);

   public IObject copy(int what)
   {
      IObject result = copynative(what);
      // A null comCleaner skips that step, and the result is returned either way.
      if (comCleaner != null)
      {
         comCleaner.comClearDefer(result);
      }

      return result;
   }


   public IObject copyDeep(int depth)
   {
      IObject result = copyDeepnative(depth);
      if (comCleaner != null)
      {
         comCleaner.comClearDefer(result);
      }

      return result;
   }


   public int setCOMCleaner(ICOMCleaner comCleaner)
   {
      this.comCleaner = comCleaner;
      return 0;
   }

   public ICOMCleaner getCOMCleaner()
   {
      return comCleaner;
   }

}
