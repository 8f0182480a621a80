/*
 * Forwards authentication to native code in two forms. authenticate starts from a credential type,
 * version, temporary flag, scheme and token. authenticateContinue takes a code, a token and a
 * savedState ICred. Both pass the returned ICred to the cleaner's comClearDefer when a cleaner is
 * set. init runs BinderBase.init, registers this module in the context dictionary under the
 * IAuthenticator key and returns the superclass result.
 */
package com.galmebex.security;

import com.galmebex.IAuthenticator;
import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.ICred;
import com.galmebex.IObject;
import com.galmebex.bind.BinderBase;
import com.galmebex.types.COM;
import com.galmebex.util.Util;

public class AuthenticatorModule extends BinderBase implements IAuthenticator, ICOMCleanerClient {
   static {
      System.loadLibrary("jx2security");
   }

   public ICOMCleaner comCleaner;

   public void finalize() {
      super.finalize();
   }

   public native ICred authenticatenative(String credType, int credVers, int isTemporary, String scheme, byte[] token, int tokenSize);

   public native ICred authenticateContinuenative(int code, byte[] token, int tokenSize, COM savedState);

   public ICred authenticate(String credType, int credVers, int isTemporary, String scheme, byte[] token, int tokenSize)
   {
      ICred result = authenticatenative(credType, credVers, isTemporary, scheme, token, tokenSize);
      if (comCleaner != null)
      {
         comCleaner.comClearDefer(result);
      }

      return result;
   }


   public ICred authenticateContinue(int code, byte[] token, int tokenSize, ICred savedState)
   {
      COM lcom = null;
      if (savedState != null) {
         // A savedState not backed by COM yields null without calling native code. Null is
         // forwarded as null. The caller cannot tell this null from a null native result.
         if (!(savedState instanceof COM)) {
            return null;
         }
         lcom = (COM) savedState;
      }

      ICred result = authenticateContinuenative(code, token, tokenSize, lcom);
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

   /**
    * Synchronized on the instance, so two init calls on one module run one after the other.
    */
   public synchronized int init(IObject cntx) {
      int result  = super.init(cntx);
      Util.dictionaryPut(cntx, "com.galmebex.IAuthenticator", this);
      return result;
   }
}
