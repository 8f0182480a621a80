/*
 * Stores a serialized deployment descriptor as a key byte array and a descriptor byte array. It
 * reads one back by bean GUID, with a readOnly flag, as a
 * getSerializedDeploymentDescriptorIEBDeploymentDescriptorUtil result.
 */
package com.galmebex;

import com.galmebex.types.GUID;
import com.galmebex.types.getSerializedDeploymentDescriptorIEBDeploymentDescriptorUtil;

public interface IEBDeploymentDescriptorUtil extends IObject
{
	public int updateSerializedDeploymentDescriptor(byte[] key, byte[] descriptor);
	public getSerializedDeploymentDescriptorIEBDeploymentDescriptorUtil getSerializedDeploymentDescriptor(GUID beanUUID, boolean readOnly);
}
