/*
 * Forwards request-step calls to native code in the jx2reqstep library, which the static block
 * loads when the class is initialised. Each public method checks that its argument is a COM
 * instance or null and then calls the matching native method. nextStep also passes the returned
 * step to the cleaner's comClearDefer when a cleaner has been set through setCOMCleaner.
 */
package com.galmebex.reqstep;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IRequest;
import com.galmebex.IRequestStep;
import com.galmebex.types.COM;

public class ReqStep extends COM implements IRequestStep, ICOMCleanerClient {
   static {
      System.loadLibrary("jx2reqstep");
   }

   public ICOMCleaner comCleaner;

   public void finalize() {
      super.finalize();
   }

   public native int execStepnative(COM com);

   public native IRequestStep nextStepnative(COM com);

   public native int nextStepInitnative(COM com);

   public int execStep(IRequest request)
   {
      COM lcom = null;
      if (request != null) {
         // A non-COM request cannot be handed to the native side, so the call returns 0 without
         // calling execStepnative. A null request is forwarded as null.
         if (!(request instanceof COM)) {
            return 0;
         }
         lcom = (COM) request;
      }

      return execStepnative(lcom);
   }


   public IRequestStep nextStep(IRequest request)
   {
      COM lcom = null;
      if (request != null) {
         if (!(request instanceof COM)) {
            return null;
         }
         lcom = (COM) request;
      }

      IRequestStep result = nextStepnative(lcom);
      // With no cleaner set, the step is returned without being passed to comClearDefer.
      if (comCleaner != null)
      {
         comCleaner.comClearDefer(result);
      }

      return result;
   }


   public int nextStepInit(IRequestStep ctx)
   {
      COM lcom = null;
      if (ctx != null) {
         // A non-COM ctx gives 0, the same rule as execStep.
         if (!(ctx instanceof COM)) {
            return 0;
         }
         lcom = (COM) ctx;
      }

      return nextStepInitnative(lcom);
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
