/*
 * Holds the attribute set of a native element: each accessor is a one-line pass-through to a
 * native method, with no checks or caching on the Java side, so values live in native memory and
 * are read back on each call. Setters return an int status from native code, and getters return
 * what native code hands back, so a null or empty argument is handled, or not, entirely there. The
 * class also keeps a comCleaner reference for callers through setCOMCleaner and getCOMCleaner.
 */
package com.galmebex.ejbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IDecorations;
import com.galmebex.types.COM;

public class Decorations extends COM  implements IDecorations,  ICOMCleanerClient  {

  /**
   * Public, so it can also be assigned directly, bypassing setCOMCleaner.
   */
  public ICOMCleaner comCleaner;
  static {
	  // The same library is loaded by the other wrappers; System.loadLibrary ignores a repeat call
	  // for a library name it has already loaded.
	  System.loadLibrary("jx2kidl");
  }
  public void finalize() { super.finalize(); }

  /**
   * These natives are public, so a caller can also invoke them directly; the wrappers below only
   * drop the native suffix, so either path reaches the same native state.
   */
  public native int       setUUIDnative( String uuid_ );
  public native String    getUUIDnative();
  public native int       setWrapperUUIDnative( String uuid_ );
  public native String    getWrapperUUIDnative();
  public native String    getGUIDnative();
  public native int       setPackagenative(String pack_);
  public native String    getPackagenative();
  public native int       setSmartProxyDatanative(String data_);
  public native String    getSmartProxyDatanative();
  public native int       setJavaImplnative(String impl_);
  public native String    getJavaImplnative();
  public native String    getJavaDotImplnative();
  public native int       setCoClassImplnative(String coimpl_);
  public native String    getCoClassImplnative();
  public native int       setWrapperClassImplnative(String impl_);
  public native String    getWrapperClassImplnative();
  public native boolean        cacheGUIDnative(String guid_);
  public native int       setHelpStringnative(String helpstring_);
  public native String    getHelpStringnative();
  public native int       setHelpContextnative(int helpcontext_);
  public native int       getHelpContextnative();
  public native int       setVersionnative(String version_);
  public native String    getVersionnative();
  public native int       setCallAsnative(String name_);
  public native String    getCallAsnative();
  public native int       setIID_Isnative(String name_);
  public native String    getIID_Isnative();
  public native int       setSize_Isnative(String name_);
  public native String    getSize_Isnative();
  public native int       setLength_Isnative(String name_);
  public native String    getLength_Isnative();
  public native int       setPointerDefaultnative(int pd_);
  public native int       getPointerDefaultnative();
  public native int       setPointerTypenative(int pt_);
  public native int       getPointerTypenative();
  public native int       setEndpointnative(String endpoint_);
  public native String    getEndpointnative();
  public native int       setDefaultValuenative(String value_);
  public native String    getDefaultValuenative();
  public native boolean        isSetnative(int flag_);
  public native int       setFlagnative(int flag_, boolean data_);
  public native int       setJavaClassnative(String name_);
  public native int       setLanguagenative(int lang_);
  public native int       setNameAttrnative(String name_);
  public native int       setSynchLevelnative(int level_);
  public native String    getJavaClassnative();
  public native int       getLanguagenative();
  public native String    getNameAttrnative();
  public native int       getSynchLevelnative();
  public native int       setGenerationDirnative(String dir_);
  public native String    getGenerationDirnative();
  public native int       setProjectFilenative(String ProjectFile_);
  public native String    getProjectFilenative();
  public native int       setImportFilenative(String ImportFile_);
  public native String    getImportFilenative();
  public native int       setPooledObjectNamenative(String name_);
  public native int       setObjectPoolNamenative(String name_);
  public native int       setObjectPoolConfignative(String rel_);
  public native int       setUsesPooledObjectnative(String rel_);
  public native int       setPooledInparamnative(String name_);
  public native String    getPooledObjectNamenative();
  public native String    getObjectPoolNamenative();
  public native String    getObjectPoolConfignative();
  public native String    getUsesPooledObjectnative();
  public native String    getPooledInparamnative();

  /**
   * The plain UUID and the wrapper UUID are separate settings, each with its own native setter and
   * getter.
   */
  public int setUUID( String uuid_ ) { return setUUIDnative(uuid_); }
  public String getUUID() { return getUUIDnative(); }
  public int setWrapperUUID(String uuid_) { return setWrapperUUIDnative(uuid_); }
  public String getWrapperUUID() { return getWrapperUUIDnative(); }
  /**
   * It has no setter here; its value comes from native code, and cacheGUID is the only shown way
   * to pass a GUID string in.
   */
  public String getGUID() { return getGUIDnative(); }
  public int setPackage( String pack )  { return setPackagenative(pack); }
  public String getPackage() { return getPackagenative(); }
  public int setSmartProxyData( String data )  { return setSmartProxyDatanative(data); }
  public String getSmartProxyData() { return getSmartProxyDatanative(); }
  public int setJavaImpl( String impl )  { return setJavaImplnative(impl); }
  public String getJavaImpl() { return getJavaImplnative(); }
  /**
   * Read-only: there is no setJavaDotImpl, so its value is whatever native code produces, not a
   * Java-side copy of setJavaImpl's argument.
   */
  public String getJavaDotImpl() { return getJavaDotImplnative(); }
  public int setCoClassImpl( String coimpl )  { return setCoClassImplnative(coimpl); }
  public String getCoClassImpl() { return getCoClassImplnative(); }
  public int setWrapperClassImpl( String impl )  { return setWrapperClassImplnative(impl); }
  public String getWrapperClassImpl() { return getWrapperClassImplnative(); }
  /**
   * Returns a boolean rather than the int status the other setters return.
   */
  public boolean cacheGUID( String guid )  { return cacheGUIDnative(guid); };
  public int setHelpString(String helpstring_) { return setHelpStringnative(helpstring_); }
  public String getHelpString() { return getHelpStringnative(); }
  /**
   * Help context and the pointer settings below are plain ints with no range check here, so any
   * value reaches native code unchanged.
   */
  public int setHelpContext(int helpcontext_) { return setHelpContextnative(helpcontext_); }
  public int getHelpContext() { return getHelpContextnative(); }
  public int setVersion(String version_) { return setVersionnative(version_); }
  public String getVersion() { return getVersionnative(); }
  public int setCallAs(String name_) { return setCallAsnative(name_); }
  public String getCallAs() { return getCallAsnative(); }
  /**
   * These three take a name string rather than a number.
   */
  public int setIID_Is(String name_) { return setIID_Isnative(name_); }
  public String getIID_Is() { return getIID_Isnative(); }
  public int setSize_Is(String name_) { return setSize_Isnative(name_); }
  public String getSize_Is() { return getSize_Isnative(); }
  public int setLength_Is(String name_) { return setLength_Isnative(name_); }
  public String getLength_Is() { return getLength_Isnative(); }
  public int setPointerDefault(int pd_) { return setPointerDefaultnative(pd_); }
  public int getPointerDefault() { return getPointerDefaultnative(); }
  public int setPointerType(int pt_) { return setPointerTypenative(pt_); }
  public int getPointerType() { return getPointerTypenative(); }
  public int setEndpoint(String endpoint_) { return setEndpointnative(endpoint_); }
  public String getEndpoint() { return getEndpointnative(); }
  public int setDefaultValue(String defval_) { return setDefaultValuenative(defval_); }
  public String getDefaultValue() { return getDefaultValuenative(); }

  /**
   * A flag is chosen by an int code that is not checked here; setFlag passes the boolean for that
   * code to native code, and isSet reads it back from there.
   */
  public boolean isSet(int flag_) { return isSetnative(flag_); }
  public int setFlag(int flag_, boolean data_) { return setFlagnative(flag_, data_); }
  /**
   * The four setters come before their getters, but each still pairs one to one by name, for
   * example setLanguage with getLanguage.
   */
  public int setJavaClass(String name_) { return setJavaClassnative(name_); }
  public int setLanguage(int lang_) { return setLanguagenative(lang_); }
  public int setNameAttr(String name_) { return setNameAttrnative(name_); }
  public int setSynchLevel(int level_) { return setSynchLevelnative(level_); }
  public String getJavaClass() { return getJavaClassnative(); }
  public int getLanguage() { return getLanguagenative(); }
  public String getNameAttr() { return getNameAttrnative(); }
  public int getSynchLevel() { return getSynchLevelnative(); }

  /**
   * Directory and file values are plain strings, passed on with no path check or normalization.
   */
  public int setGenerationDir(String dir_) { return setGenerationDirnative(dir_); }
  public String getGenerationDir() { return getGenerationDirnative(); }
  public int setProjectFile(String ProjectFile_) { return setProjectFilenative(ProjectFile_); }
  public String getProjectFile() { return getProjectFilenative(); }
  public int setImportFile(String ImportFile_) { return setImportFilenative(ImportFile_); }
  public String getImportFile() { return getImportFilenative(); }
  /**
   * Pooling has five setters followed by five getters, matched by name, for example
   * setObjectPoolConfig with getObjectPoolConfig.
   */
  public int setPooledObjectName(String name_) { return setPooledObjectNamenative(name_); }
  public int setObjectPoolName(String name_) { return setObjectPoolNamenative(name_); }
  public int setObjectPoolConfig(String rel_) { return setObjectPoolConfignative(rel_); }
  /**
   * Its parameter is named rel_, like setObjectPoolConfig's, but the value goes to the
   * uses-pooled-object setting.
   */
  public int setUsesPooledObject(String rel_) { return setUsesPooledObjectnative(rel_); }
  public int setPooledInparam(String name_) { return setPooledInparamnative(name_); }
  public String getPooledObjectName() { return getPooledObjectNamenative(); }
  public String getObjectPoolName() { return getObjectPoolNamenative(); }
  public String getObjectPoolConfig() { return getObjectPoolConfignative(); }
  public String getUsesPooledObject() { return getUsesPooledObjectnative(); }
  public String getPooledInparam() { return getPooledInparamnative(); }

  /**
   * Stores the cleaner with no validation, null included, and returns 0 in every case.
   */
  public int setCOMCleaner( ICOMCleaner cleaner ) {
  	comCleaner = cleaner;
  	return 0;
  }

  public ICOMCleaner getCOMCleaner() { return comCleaner; }
}
