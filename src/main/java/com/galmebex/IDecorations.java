/*
 * Holds a set of named attributes, mostly as setter and getter pairs, where each setter returns an
 * int and each getter returns the stored String or int. Boolean attributes are kept apart: setFlag
 * writes one by flag number and isSet reads it back.
 */
package com.galmebex;

public interface IDecorations extends IObject
{
	public int setUUID(String value);
	public String getUUID();
	public int setWrapperUUID(String value);
	public String getWrapperUUID();
	/**
	 * getGUID has no setter, and cacheGUID is the only declared method that takes a guid string,
	 * returning a boolean.
	 */
	public String getGUID();
	public int setPackage(String value);
	public String getPackage();
	public int setSmartProxyData(String value);
	public String getSmartProxyData();
	public int setJavaImpl(String value);
	public String getJavaImpl();
	/**
	 * getJavaDotImpl has no setter of its own, unlike getJavaImpl, which pairs with setJavaImpl.
	 */
	public String getJavaDotImpl();
	public int setCoClassImpl(String value);
	public String getCoClassImpl();
	public int setWrapperClassImpl(String value);
	public String getWrapperClassImpl();
	public boolean cacheGUID(String guid);
	public int setHelpString(String value);
	public String getHelpString();
	public int setHelpContext(int value);
	public int getHelpContext();
	public int setVersion(String value);
	public String getVersion();
	public int setCallAs(String value);
	public String getCallAs();
	public int setIID_Is(String value);
	public String getIID_Is();
	public int setSize_Is(String value);
	public String getSize_Is();
	public int setLength_Is(String value);
	public String getLength_Is();
	/**
	 * The pointer default and pointer type are ints, while most attributes here are Strings.
	 */
	public int setPointerDefault(int value);
	public int getPointerDefault();
	public int setPointerType(int value);
	public int getPointerType();
	public int setEndpoint(String value);
	public String getEndpoint();
	public int setDefaultValue(String value);
	public String getDefaultValue();
	/**
	 * isSet and setFlag take an int flag, so many boolean attributes share these two methods
	 * instead of each having its own pair.
	 */
	public boolean isSet(int flag);
	public int setFlag(int flag, boolean value);
	/**
	 * From here the setters are grouped ahead of their getters, and each setter still has a
	 * matching getter below it.
	 */
	public int setJavaClass(String value);
	public int setLanguage(int value);
	public int setNameAttr(String value);
	public int setSynchLevel(int value);
	public String getJavaClass();
	public int getLanguage();
	public String getNameAttr();
	public int getSynchLevel();
	public int setGenerationDir(String value);
	public String getGenerationDir();
	public int setProjectFile(String value);
	public String getProjectFile();
	public int setImportFile(String value);
	public String getImportFile();
	/**
	 * The five pooled-object setters are matched, in the same order, by the five getters that
	 * follow.
	 */
	public int setPooledObjectName(String value);
	public int setObjectPoolName(String value);
	public int setObjectPoolConfig(String value);
	public int setUsesPooledObject(String value);
	public int setPooledInparam(String value);
	public String getPooledObjectName();
	public String getObjectPoolName();
	public String getObjectPoolConfig();
	public String getUsesPooledObject();
	public String getPooledInparam();
}
