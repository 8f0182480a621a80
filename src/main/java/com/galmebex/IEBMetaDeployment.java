/*
 * Describes a deployed bean: its home name, the class names for the home interface, the bean and
 * the remote interface, an IValList of properties, reentrancy and passivation timeout. Control
 * descriptors (IEBMetaControl) and ACL entries (IEBACL) are reached by method name or by index,
 * and each has create and delete calls that take a method, an IObject context and int options.
 * IEBMetaSession and IEBMetaEntity extend it.
 */
package com.galmebex;

public interface IEBMetaDeployment extends IObject
{
	/**
	 * getVersion and getCurrentVersion both return an int, and neither has a setter here.
	 */
	public int getVersion();
	public int getCurrentVersion();
	public String getBeanHomeName();
	public int setBeanHomeName(String name);
	public String getHomeInterfaceClassName();
	public int setHomeInterfaceClassName(String className);
	public String getEnterpriseBeanClassName();
	public int setEnterpriseBeanClassName(String className);
	public String getRemoteInterfaceClassName();
	public int setRemoteInterfaceClassName(String className);
	public String getPropertiesName();
	public int setPropertiesName(String name);
	public IValList getProperties();
	public int setProperties(IValList props);
	public boolean getIsReentrant();
	public int setIsReentrant(boolean reentrant);
	public int getPassivationTimeout();
	public int setPassivationTimeout(int timeout);
	/**
	 * IEBMetaControl and IEBACL both expose getIndex and getMethodName, which match the two keys
	 * these lookups take.
	 */
	public IEBMetaControl getControlDescriptorByMethod(String method, IObject ctx, int options);
	public IEBACL getACLByMethod(String method, IObject ctx, int options);
	public IEBMetaControl getControlDescriptorAtIndex(int index, IObject ctx, int options);
	public IEBACL getACLAtIndex(int index, IObject ctx, int options);
	public IEBMetaControl createControlDescriptor(String method, IObject ctx, int options);
	public int deleteControlDescriptor(String method, IObject ctx, int options);
	public IEBACL createACLEntry(String method, IObject ctx, int options);
	public int deleteACLEntry(String method, IObject ctx, int options);
	public int getNamedVal(String name);
	public int setNamedVal(String name, int value);
	public String getNamedStringVal(String name);
	public int setNamedStringVal(String name, String value);
	public byte []getNamedBinaryVal(String name);
	public int setNamedBinaryVal(String name, byte []value, int size);
	public int getNamedBinaryValSize(String name);
	public int flush();
}
