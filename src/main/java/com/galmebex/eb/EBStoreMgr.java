package com.galmebex.eb;

import com.galmebex.IBuffer;
import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEBObjectId;
import com.galmebex.IEBStoreMgr;
import com.galmebex.IInputStream;
import com.galmebex.IObject;
import com.galmebex.types.COM;
import com.galmebex.types.GUID;

/**
 * Java side of the EB store manager; each method hands its work to the matching native method in
 * the jx2eb library. A non-null argument that is not a COM object returns 0 or null without
 * reaching native code. A null argument is passed on to native code as null.
 */
public class EBStoreMgr
  extends COM
  implements IEBStoreMgr, ICOMCleanerClient
{
  /**
   * When set, every object this class returns is passed to comClearDefer before the caller gets
   * it. When null, objects are returned with no deferral.
   */
  public ICOMCleaner comCleaner;
  
  public native int registernative(int paramInt, String paramString, COM paramCOM);
  
  public native IObject unregisternative(int paramInt);
  
  public native IObject lookupnative(int paramInt);
  
  public native IEBObjectId unmarshalIdnative(COM paramCOM);
  
  public native String idToStringnative(COM paramCOM);
  
  public native IEBObjectId stringToIdnative(String paramString);
  
  public native IEBObjectId createHomeIdnative(GUID paramGUID, int paramInt1, int paramInt2);
  
  public native IEBObjectId createStatelessBeanIdnative(GUID paramGUID, int paramInt1, int paramInt2);
  
  public native IEBObjectId createUnnamedIdnative(GUID paramGUID, int paramInt1, int paramInt2, int paramInt3, int paramInt4);
  
  public native IEBObjectId createNamedIdnative(GUID paramGUID, int paramInt1, int paramInt2, int paramInt3, byte[] paramArrayOfByte, int paramInt4, int paramInt5);
  
  public native IBuffer loadnative(COM paramCOM);
  
  public native int storenative(COM paramCOM, byte[] paramArrayOfByte, int paramInt);
  
  public native int destroynative(COM paramCOM);
  
  public void finalize()
  {
    super.finalize();
  }
  
  /**
   * Returns 0 when aTheObject is neither null nor a COM. Otherwise the result comes from the
   * native register.
   */
  public int register(int aClientStoreId, String aClientStoreDescription, IObject aTheObject)
  {
    COM localCOM = null;
    if (aTheObject != null) {
      if ((aTheObject instanceof COM)) {
        localCOM = (COM)aTheObject;
      } else {
        return 0;
      }
    }
    return registernative(aClientStoreId, aClientStoreDescription, localCOM);
  }
  
  /**
   * The removed object is deferred to the cleaner like every other object result. Callers receive
   * it after that registration.
   */
  public IObject unregister(int aClientStoreId)
  {
    IObject localIObject = unregisternative(aClientStoreId);
    if (this.comCleaner != null) {
      this.comCleaner.comClearDefer(localIObject);
    }
    return localIObject;
  }
  
  public IObject lookup(int aClientStoreId)
  {
    IObject localIObject = lookupnative(aClientStoreId);
    if (this.comCleaner != null) {
      this.comCleaner.comClearDefer(localIObject);
    }
    return localIObject;
  }
  
  /**
   * The stream must be a COM object, because native code reads it through that form. Any other
   * non-null stream gives null.
   */
  public IEBObjectId unmarshalId(IInputStream anInputStream)
  {
    COM localCOM = null;
    if (anInputStream != null) {
      if ((anInputStream instanceof COM)) {
        localCOM = (COM)anInputStream;
      } else {
        return null;
      }
    }
    IEBObjectId localIEBObjectId = unmarshalIdnative(localCOM);
    if (this.comCleaner != null) {
      this.comCleaner.comClearDefer(localIEBObjectId);
    }
    return localIEBObjectId;
  }
  
  /**
   * The String result goes back without the cleaner, which only takes object results.
   */
  public String idToString(IEBObjectId anId)
  {
    COM localCOM = null;
    if (anId != null) {
      if ((anId instanceof COM)) {
        localCOM = (COM)anId;
      } else {
        return null;
      }
    }
    return idToStringnative(localCOM);
  }
  
  public IEBObjectId stringToId(String aStringId)
  {
    IEBObjectId localIEBObjectId = stringToIdnative(aStringId);
    if (this.comCleaner != null) {
      this.comCleaner.comClearDefer(localIEBObjectId);
    }
    return localIEBObjectId;
  }
  
  public IEBObjectId createHomeId(GUID aServerGuid, int aClientStoreId, int anObjectType)
  {
    IEBObjectId localIEBObjectId = createHomeIdnative(aServerGuid, aClientStoreId, anObjectType);
    if (this.comCleaner != null) {
      this.comCleaner.comClearDefer(localIEBObjectId);
    }
    return localIEBObjectId;
  }
  
  public IEBObjectId createStatelessBeanId(GUID aServerGuid, int aClientStoreId, int anObjectType)
  {
    IEBObjectId localIEBObjectId = createStatelessBeanIdnative(aServerGuid, aClientStoreId, anObjectType);
    if (this.comCleaner != null) {
      this.comCleaner.comClearDefer(localIEBObjectId);
    }
    return localIEBObjectId;
  }
  
  public IEBObjectId createUnnamedId(GUID aServerGuid, int aClientStoreId, int aLocationID, int anObjectType, int aUniqueId)
  {
    IEBObjectId localIEBObjectId = createUnnamedIdnative(aServerGuid, aClientStoreId, aLocationID, anObjectType, aUniqueId);
    if (this.comCleaner != null) {
      this.comCleaner.comClearDefer(localIEBObjectId);
    }
    return localIEBObjectId;
  }
  
  /**
   * aBuffer, anOffset and aLength are passed on as given. No range check is made on the Java side.
   */
  public IEBObjectId createNamedId(GUID aServerGuid, int aClientStoreId, int aLocationID, int anObjectType, byte[] aBuffer, int anOffset, int aLength)
  {
    IEBObjectId localIEBObjectId = createNamedIdnative(aServerGuid, aClientStoreId, aLocationID, anObjectType, aBuffer, anOffset, aLength);
    if (this.comCleaner != null) {
      this.comCleaner.comClearDefer(localIEBObjectId);
    }
    return localIEBObjectId;
  }
  
  public IBuffer load(IEBObjectId anId)
  {
    COM localCOM = null;
    if (anId != null) {
      if ((anId instanceof COM)) {
        localCOM = (COM)anId;
      } else {
        return null;
      }
    }
    IBuffer localIBuffer = loadnative(localCOM);
    if (this.comCleaner != null) {
      this.comCleaner.comClearDefer(localIBuffer);
    }
    return localIBuffer;
  }
  
  /**
   * Returns 0 for a non-COM id without storing anything. aLength is passed on unchecked against
   * aStateBuffer.
   */
  public int store(IEBObjectId anId, byte[] aStateBuffer, int aLength)
  {
    COM localCOM = null;
    if (anId != null) {
      if ((anId instanceof COM)) {
        localCOM = (COM)anId;
      } else {
        return 0;
      }
    }
    return storenative(localCOM, aStateBuffer, aLength);
  }
  
  public int destroy(IEBObjectId anId)
  {
    COM localCOM = null;
    if (anId != null) {
      if ((anId instanceof COM)) {
        localCOM = (COM)anId;
      } else {
        return 0;
      }
    }
    return destroynative(localCOM);
  }
  
  /**
   * Always returns 0. Passing null switches deferral off for later calls.
   */
  public int setCOMCleaner(ICOMCleaner aCOMCleaner)
  {
    this.comCleaner = aCOMCleaner;
    return 0;
  }
  
  public ICOMCleaner getCOMCleaner()
  {
    return this.comCleaner;
  }
  
  /**
   * Loads jx2eb when the class initialises, so the native methods are bound before any instance
   * can call them. A missing library fails class initialisation.
   */
  static
  {
    System.loadLibrary("jx2eb");
  }
}
