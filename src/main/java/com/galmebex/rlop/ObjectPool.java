/*
 * Wraps a native object pool. reserveObject passes an IObject to reserveObjectnative and returns
 * the IJavaPoolObject it yields, handing it to the cleaner's comClearDefer when a cleaner is set.
 * returnObject passes a pool object back through returnObjectnative and returns its int unchanged.
 */
package com.galmebex.rlop;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IJavaObjectPool;
import com.galmebex.IJavaPoolObject;
import com.galmebex.IJavaWrapClone;
import com.galmebex.IObject;
import com.galmebex.types.COM;

public class ObjectPool extends COM implements IJavaObjectPool, ICOMCleanerClient, IJavaWrapClone {
   static {
      System.loadLibrary("jx2gxrlop");
   }

   public ICOMCleaner comCleaner;

   public void finalize() {
      super.finalize();
   }

   public Object cloneWrap()
   {
      // The new wrapper takes this wrapper's COMGet value and then has COMAddRef called on it. The
      // comCleaner field is not copied, so the clone starts with no cleaner.
      COM com = new ObjectPool();
      com.COMSet(COMGet());
      com.COMAddRef();
      return com;
   }

   public native IJavaPoolObject reserveObjectnative(IObject object);

   public native int returnObjectnative(IJavaPoolObject poolobject);

   public IJavaPoolObject reserveObject(IObject object)
   {
      IJavaPoolObject result = reserveObjectnative(object);
      if (comCleaner != null)
      {
         comCleaner.comClearDefer(result);
      }

      return result;
   }


   public int returnObject(IJavaPoolObject poolobject)
   {
      return returnObjectnative(poolobject);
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
