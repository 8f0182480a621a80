/*
 * Looks up and creates deployment descriptors by bean GUID, or in some lookups by a String name.
 * getDeploymentDescriptor returns the base IEBMetaDeployment, while the session and entity lookups
 * return the IEBMetaSession and IEBMetaEntity subtypes. Lookups take a readOnly boolean, an
 * IObject context and int options. The create calls take both the GUID and the String name.
 */
package com.galmebex;

import com.galmebex.types.GUID;

/**
 * 引用的接口<br>
 * 1. IEBMetaMgr<br>
 * 2. IEBMetaDeployment<br>
 * 3. IObject<br>
 * 4. IEBMetaSession<br>
 * 5. IEBMetaEntity<br>
 * 6. IEBMetaAdminInfo<br>
 * 7. IGDSKey<br>
 * 8. GUID<br>
 *
 */
public interface IEBMetaMgr extends IObject
{
	public IEBMetaDeployment getDeploymentDescriptor(GUID beanUUID, boolean readOnly, IObject ctx, int options);
	public IEBMetaDeployment getDeploymentDescriptorByString(String beanDN, boolean readOnly, IObject ctx, int options);
	public IEBMetaSession getSessionDescriptor(GUID beanUUID, boolean readOnly, IObject ctx, int options);
	public IEBMetaEntity getEntityDescriptor(GUID beanUUID, boolean readOnly, IObject ctx, int options);
	public IEBMetaAdminInfo getAdminInfo(GUID beanUUID, boolean readOnly, IObject ctx, int options);
	public IEBMetaAdminInfo getAdminInfoByString(String beanDN, boolean readOnly, IObject ctx, int options);
	/**
	 * getNameRoot takes readOnly as an int, not as a boolean like the lookups above.
	 */
	public IGDSKey getNameRoot(IObject ctx, int readOnly);
	/**
	 * isAvailableLocally takes only the GUID, with no context or options.
	 */
	public boolean isAvailableLocally(GUID beanUUID);
	public IEBMetaSession createSessionDescriptor(GUID beanUUID, String beanDN, IObject ctx, int options);
	public IEBMetaEntity createEntityDescriptor(GUID beanUUID, String beanDN, IObject ctx, int options);
	public int removeDescriptor(GUID beanUUID, IObject ctx, int options);
}
