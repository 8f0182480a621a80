/*
 * A BinderBase subclass that loads jx2reqstep when initialised. It declares no native methods and
 * only stores and returns an ICOMCleaner.
 */
package com.galmebex.reqstep;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.bind.BinderBase;

public class ReqStepModule extends BinderBase implements ICOMCleanerClient {
   static {
      System.loadLibrary("jx2reqstep");
   }

   public ICOMCleaner comCleaner;

   public void finalize() {
      super.finalize();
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
