/*
 * Forwards authorization checks to native code. isAuthorized takes credential type, action,
 * resource type, version, temporary flag, a principal and a resource, and returns the native int.
 * isAuthorizationPossible takes the same arguments except the principal and returns a boolean.
 * Neither result is passed to a cleaner. init runs BinderBase.init, then registers this module in
 * the context dictionary under the IAuthorizor key.
 */
package com.galmebex.security;

import com.galmebex.IAuthorizor;
import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IObject;
import com.galmebex.IPrincipal;
import com.galmebex.bind.BinderBase;
import com.galmebex.types.COM;
import com.galmebex.util.Util;

public class AuthorizorModule extends BinderBase implements IAuthorizor, ICOMCleanerClient {
   static {
      System.loadLibrary("jx2security");
   }

   public ICOMCleaner comCleaner;

   public void finalize() {
      super.finalize();
   }

   public native int isAuthorizednative(String credType, String actionType, String resourceType, int credVers, int isTemporary, COM cred, COM resource);

   public native boolean isAuthorizationPossiblenative(String credType, String actionType, String resourceType, int credVers, int isTemporary, COM resource);

   public int isAuthorized(String credType, String actionType, String resourceType, int credVers, int isTemporary, IPrincipal cred, IObject resource)
   {
      COM lcom = null;
      if (cred != null) {
         // A non-COM principal returns 0 before the resource is even checked. A null principal is
         // forwarded as null.
         if (!(cred instanceof COM)) {
            return 0;
         }
         lcom = (COM) cred;
      }
      COM lcom1 = null;
      if (resource != null) {
         // The resource follows the same rule: if it is not COM, the result is 0 with no native
         // call, and a null resource passes through as null.
         if (!(resource instanceof COM)) {
            return 0;
         }
         lcom1 = (COM) resource;
      }

      return isAuthorizednative(credType, actionType, resourceType, credVers, isTemporary, lcom, lcom1);
   }


   public boolean isAuthorizationPossible(String credType, String actionType, String resourceType, int credVers, int isTemporary, IObject resource)
   {
      COM lcom = null;
      if (resource != null) {
         if (!(resource instanceof COM)) {
            // Here a non-COM resource gives false instead of 0.
            return false;
         }
         lcom = (COM) resource;
      }

      return isAuthorizationPossiblenative(credType, actionType, resourceType, credVers, isTemporary, lcom);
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
    * Registration happens after super.init, and the method returns super.init's result whatever
    * Util.dictionaryPut does.
    */
   public synchronized int init(IObject cntx) {
      int result  = super.init(cntx);

      Util.dictionaryPut(cntx, "com.galmebex.IAuthorizor", this);

      return result;
   }
}
