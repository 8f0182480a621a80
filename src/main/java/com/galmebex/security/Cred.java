/*
 * Forwards a credential's principal and associated-data operations to native methods. Each
 * operation is addressed by an interface ID, and all but addPrincipal also take a version.
 * getPrincipal and getAssocData pass their results to the cleaner's comClearDefer when a cleaner
 * is set. getAssocDataType returns the native String directly. addPrincipal and setAssocData
 * accept only COM-backed objects or null.
 */
package com.galmebex.security;

import com.galmebex.IAssoc;
import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.ICred;
import com.galmebex.IObject;
import com.galmebex.IPrincipal;
import com.galmebex.types.COM;

public class Cred extends COM implements ICred, IAssoc, ICOMCleanerClient {
   static {
      System.loadLibrary("jx2security");
   }

   /**
    * Used by getPrincipal and getAssocData. While it is null, their results are returned without
    * being passed to comClearDefer.
    */
   public ICOMCleaner comCleaner;

   public void finalize() {
      super.finalize();
   }

   public native IPrincipal getPrincipalnative(String interfaceID, int Version);

   public native int addPrincipalnative(String interfaceID, COM pPrincipal);

   public native int removePrincipalnative(String interfaceID, int Version);

   public IPrincipal getPrincipal(String interfaceID, int Version)
   {
      IPrincipal result = getPrincipalnative(interfaceID, Version);
      if (comCleaner != null)
      {
         comCleaner.comClearDefer(result);
      }

      return result;
   }


   public int addPrincipal(String interfaceID, IPrincipal pPrincipal)
   {
      COM lcom = null;
      if (pPrincipal != null) {
         if (!(pPrincipal instanceof COM)) {
            // A principal not backed by COM returns 0 without reaching addPrincipalnative. A null
            // principal is forwarded.
            return 0;
         }
         lcom = (COM) pPrincipal;
      }

      return addPrincipalnative(interfaceID, lcom);
   }


   public int removePrincipal(String interfaceID, int Version)
   {
      // Passes the native int back unchanged, and no object is involved that could reach the
      // cleaner.
      return removePrincipalnative(interfaceID, Version);
   }


   public native IObject getAssocDatanative(String interfaceID, int Version);

   public native String getAssocDataTypenative(String interfaceID, int Version);

   public native int setAssocDatanative(String interfaceID, String dataType, int Version, COM pPersistData);

   public IObject getAssocData(String interfaceID, int Version)
   {
      IObject result = getAssocDatanative(interfaceID, Version);
      if (comCleaner != null)
      {
         comCleaner.comClearDefer(result);
      }

      return result;
   }


   public String getAssocDataType(String interfaceID, int Version)
   {
      return getAssocDataTypenative(interfaceID, Version);
   }


   public int setAssocData(String interfaceID, String dataType, int Version, IObject pPersistData)
   {
      COM lcom = null;
      if (pPersistData != null) {
         if (!(pPersistData instanceof COM)) {
            // A non-COM pPersistData returns 0. dataType and Version are forwarded as given, and
            // null data is passed on as null.
            return 0;
         }
         lcom = (COM) pPersistData;
      }

      return setAssocDatanative(interfaceID, dataType, Version, lcom);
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
