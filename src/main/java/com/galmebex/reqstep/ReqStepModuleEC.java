/*
 * Passes an object to native code and reads it back. setObject accepts a COM-backed IObject or
 * null and returns setObjectnative's int. getObject returns what getObjectnative yields and first
 * hands it to the cleaner's comClearDefer if a cleaner is set.
 */
package com.galmebex.reqstep;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEventLogClient;
import com.galmebex.IObject;
import com.galmebex.types.COM;

public class ReqStepModuleEC extends COM implements IEventLogClient, ICOMCleanerClient {
   static {
      System.loadLibrary("jx2reqstep");
   }

   public ICOMCleaner comCleaner;

   public void finalize() {
      super.finalize();
   }

   public native int setObjectnative(COM object);

   public native IObject getObjectnative();

   public int setObject(IObject object)
   {
      COM lcom = null;
      if (object != null) {
         // An object not backed by COM returns 0 without any native call. Null is forwarded as
         // null.
         if (!(object instanceof COM)) {
            return 0;
         }
         lcom = (COM) object;
      }

      return setObjectnative(lcom);
   }


   public IObject getObject()
   {
      IObject result = getObjectnative();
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
