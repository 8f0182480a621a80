/*
 * Wraps the native store manager in the jx2eb library. Each public method narrows its interface
 * argument to COM and calls the matching native method. A null argument is passed on as null,
 * while a non-null argument that is not a COM returns 0 or null without a native call. Results
 * that are objects (lookups, ids, buffers) are handed to the cleaner's comClearDefer when a
 * cleaner has been set. The int results and idToString's String are returned unchanged. Call
 * setCOMCleaner before the other methods if their results should be deferred for clearing.
 */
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

public class EBStoreMgr
  extends COM
  implements IEBStoreMgr, ICOMCleanerClient
{
  /**
   * Null until setCOMCleaner is called; while null, returned objects are never passed to a
   * cleaner.
   */
  public ICOMCleaner comCleaner;
  
  public native int registernative(int aClientStoreId, String aClientStoreDescription, COM aTheObject);
  
  public native IObject unregisternative(int aClientStoreId);
  
  public native IObject lookupnative(int aClientStoreId);
  
  public native IEBObjectId unmarshalIdnative(COM anInputStream);
  
  public native String idToStringnative(COM anId);
  
  public native IEBObjectId stringToIdnative(String aStringId);
  
  public native IEBObjectId createHomeIdnative(GUID aServerGuid, int aClientStoreId, int anObjectType);
  
  public native IEBObjectId createStatelessBeanIdnative(GUID aServerGuid, int aClientStoreId, int anObjectType);
  
  public native IEBObjectId createUnnamedIdnative(GUID aServerGuid, int aClientStoreId, int aLocationID, int anObjectType, int aUniqueId);
  
  public native IEBObjectId createNamedIdnative(GUID aServerGuid, int aClientStoreId, int aLocationID, int anObjectType, byte[] aBuffer, int anOffset, int aLength);
  
  public native IBuffer loadnative(COM anId);
  
  public native int storenative(COM anId, byte[] aStateBuffer, int aLength);
  
  public native int destroynative(COM anId);
  
  public void finalize()
  {
    super.finalize();
  }
  
  public int register(int aClientStoreId, String aClientStoreDescription, IObject aTheObject)
  {
    // A null object still reaches the native call as a null COM. A non-COM implementation is
    // rejected with 0 and is never registered.
    COM comObject = null;
    if (aTheObject != null) {
      if ((aTheObject instanceof COM)) {
        comObject = (COM)aTheObject;
      } else {
        return 0;
      }
    }
    return registernative(aClientStoreId, aClientStoreDescription, comObject);
  }
  
  public IObject unregister(int aClientStoreId)
  {
    // The result goes to comClearDefer even when the native call returns null, such as when
    // nothing was registered under that id.
    IObject object = unregisternative(aClientStoreId);
    if (this.comCleaner != null) {
      this.comCleaner.comClearDefer(object);
    }
    return object;
  }
  
  public IObject lookup(int aClientStoreId)
  {
    IObject object = lookupnative(aClientStoreId);
    if (this.comCleaner != null) {
      this.comCleaner.comClearDefer(object);
    }
    return object;
  }
  
  public IEBObjectId unmarshalId(IInputStream anInputStream)
  {
    // Same narrowing as in register, but a non-COM stream returns null instead of 0.
    COM comStream = null;
    if (anInputStream != null) {
      if ((anInputStream instanceof COM)) {
        comStream = (COM)anInputStream;
      } else {
        return null;
      }
    }
    // The id comes back from native code as an IEBObjectId and is deferred for clearing like the
    // other object results.
    IEBObjectId id = unmarshalIdnative(comStream);
    if (this.comCleaner != null) {
      this.comCleaner.comClearDefer(id);
    }
    return id;
  }
  
  public String idToString(IEBObjectId anId)
  {
    COM comId = null;
    if (anId != null) {
      if ((anId instanceof COM)) {
        comId = (COM)anId;
      } else {
        return null;
      }
    }
    // No cleaner step here: the result is a Java String, not an object from native code.
    return idToStringnative(comId);
  }
  
  public IEBObjectId stringToId(String aStringId)
  {
    // The string is passed to native code unchecked; any parsing and validation happen there.
    IEBObjectId id = stringToIdnative(aStringId);
    if (this.comCleaner != null) {
      this.comCleaner.comClearDefer(id);
    }
    return id;
  }
  
  public IEBObjectId createHomeId(GUID aServerGuid, int aClientStoreId, int anObjectType)
  {
    IEBObjectId id = createHomeIdnative(aServerGuid, aClientStoreId, anObjectType);
    if (this.comCleaner != null) {
      this.comCleaner.comClearDefer(id);
    }
    return id;
  }
  
  public IEBObjectId createStatelessBeanId(GUID aServerGuid, int aClientStoreId, int anObjectType)
  {
    IEBObjectId id = createStatelessBeanIdnative(aServerGuid, aClientStoreId, anObjectType);
    if (this.comCleaner != null) {
      this.comCleaner.comClearDefer(id);
    }
    return id;
  }
  
  public IEBObjectId createUnnamedId(GUID aServerGuid, int aClientStoreId, int aLocationID, int anObjectType, int aUniqueId)
  {
    IEBObjectId id = createUnnamedIdnative(aServerGuid, aClientStoreId, aLocationID, anObjectType, aUniqueId);
    if (this.comCleaner != null) {
      this.comCleaner.comClearDefer(id);
    }
    return id;
  }
  
  public IEBObjectId createNamedId(GUID aServerGuid, int aClientStoreId, int aLocationID, int anObjectType, byte[] aBuffer, int anOffset, int aLength)
  {
    // The buffer, offset and length are passed on as given, with no bounds check on the Java side.
    IEBObjectId id = createNamedIdnative(aServerGuid, aClientStoreId, aLocationID, anObjectType, aBuffer, anOffset, aLength);
    if (this.comCleaner != null) {
      this.comCleaner.comClearDefer(id);
    }
    return id;
  }
  
  public IBuffer load(IEBObjectId anId)
  {
    COM comId = null;
    if (anId != null) {
      if ((anId instanceof COM)) {
        comId = (COM)anId;
      } else {
        return null;
      }
    }
    // A null id still reaches loadnative; only a non-COM id short-circuits to null.
    IBuffer buffer = loadnative(comId);
    if (this.comCleaner != null) {
      this.comCleaner.comClearDefer(buffer);
    }
    return buffer;
  }
  
  public int store(IEBObjectId anId, byte[] aStateBuffer, int aLength)
  {
    COM comId = null;
    if (anId != null) {
      if ((anId instanceof COM)) {
        comId = (COM)anId;
      } else {
        return 0;
      }
    }
    // aLength goes to native code unchanged; nothing here checks it against aStateBuffer's length.
    return storenative(comId, aStateBuffer, aLength);
  }
  
  public int destroy(IEBObjectId anId)
  {
    COM comId = null;
    if (anId != null) {
      if ((anId instanceof COM)) {
        comId = (COM)anId;
      } else {
        return 0;
      }
    }
    // Returns the native status. A non-COM id returns 0 before any native call.
    return destroynative(comId);
  }
  
  public int setCOMCleaner(ICOMCleaner aCOMCleaner)
  {
    this.comCleaner = aCOMCleaner;
    // Returns 0 whether or not the cleaner is null; passing null turns deferral off.
    return 0;
  }
  
  public ICOMCleaner getCOMCleaner()
  {
    return this.comCleaner;
  }
  
  static
  {
    // Loads the native library when the class is initialized. Every native method above needs it,
    // and a missing library makes loadLibrary throw UnsatisfiedLinkError.
    System.loadLibrary("jx2eb");
  }
}
