/*
 * Manages named object pools through native calls. createObjectPool and getObjectPool return a
 * pool and pass it to the cleaner's comClearDefer when a cleaner is set. releaseObjectPool and
 * addObjectPool return the native int as is. init runs BinderBase.init, stores the context in a
 * static field, passes it to initnative and registers this manager in the context dictionary under
 * the IJavaObjectPoolManager key. insert and remove keep a separate Java-side table.
 */
package com.galmebex.rlop;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IContext;
import com.galmebex.IJavaObjectEvaluation;
import com.galmebex.IJavaObjectPool;
import com.galmebex.IJavaObjectPoolManager;
import com.galmebex.IObject;
import com.galmebex.bind.BinderBase;
import com.galmebex.util.Util;

import java.util.Hashtable;

public class ObjectPoolManager extends BinderBase implements IJavaObjectPoolManager, ICOMCleanerClient {
   /**
    * Maps int keys, boxed as Integer, to handles. Hashtable rejects null values, so insert(1,
    * null) throws NullPointerException. Removing an absent key does nothing.
    */
   protected Hashtable m_JavaStore = new Hashtable();
   static {
      System.loadLibrary("jx2gxrlop");
   }

   public ICOMCleaner comCleaner;

   public void finalize() {
      super.finalize();
   }

   public native int initnative(IContext cx);

   public native IJavaObjectPool createObjectPoolnative(String name, String objectType, IJavaObjectEvaluation test);

   public native int releaseObjectPoolnative(String name);

   public native IJavaObjectPool getObjectPoolnative(String name);

   public native int addObjectPoolnative(String name, IJavaObjectPool pool);

   /**
    * Static, so every init call on any instance overwrites it for all instances.
    */
   static IContext context;

   public void insert(int variable, Object handle)
   {
      m_JavaStore.put(new Integer(variable), handle);
   }

   public void remove(int variable)
   {
      m_JavaStore.remove(new Integer(variable));
   }

   public IJavaObjectPool createObjectPool(String name, String objectType, IJavaObjectEvaluation test)
   {
      IJavaObjectPool result = createObjectPoolnative(name, objectType, test);
      if (comCleaner != null)
      {
         comCleaner.comClearDefer(result);
      }

      return result;
   }


   public int releaseObjectPool(String name)
   {
      return releaseObjectPoolnative(name);
   }


   public IJavaObjectPool getObjectPool(String name)
   {
      IJavaObjectPool result = getObjectPoolnative(name);
      if (comCleaner != null)
      {
         comCleaner.comClearDefer(result);
      }

      return result;
   }


   public int addObjectPool(String name, IJavaObjectPool thePool)
   {
      return addObjectPoolnative(name, thePool);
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

   public synchronized int init(IObject cntx)
   {
      int result = super.init(cntx);
      // If cntx is not an IContext, the cast throws ClassCastException after super.init has
      // already run and before initnative or registration happen.
      context = (IContext) cntx;
      initnative(context);
      Util.dictionaryPut(cntx, "com.galmebex.IJavaObjectPoolManager",  this);

      return result;
   }
}
