package com.galmebex;

/**
 * The marshal interface is responsible for MOF (marshal on flow) parameter
 * passing
 */
public interface IMarshal extends IObject
{
	/**
	 * There are byte array and IBuffer forms; the buffer forms take an explicit position.
	 */
	public abstract int marshalSize();
	public abstract byte[] marshal();
	public abstract int unmarshal(byte[] src, int mode);
	public abstract int marshalBuffer(IBuffer buff, int position);
	public abstract int unmarshalBuffer(IBuffer buff, int position);
}
