/*
 * Holds a bean's name, GUID, enabled flag and version. The version is set as separate major and
 * minor ints but read back as a single getVersionIEBMetaAdminInfo value.
 */
package com.galmebex;

import com.galmebex.types.GUID;
import com.galmebex.types.getVersionIEBMetaAdminInfo;

/**
 * 引用的接口<br>
 * 1. IEBMetaAdminInfo<br>
 * 2. getVersionIEBMetaAdminInfo<br>
 * 3. GUID<br>
 *
 */
public interface IEBMetaAdminInfo extends IObject
{
	public getVersionIEBMetaAdminInfo getVersion();
	public int setVersion(int major, int minor);
	public String getName();
	public int setName(String name);
	public GUID getGUID();
	public int setGUID(GUID guid);
	public boolean getIsEnabled();
	public int setIsEnabled(boolean enabled);
}
