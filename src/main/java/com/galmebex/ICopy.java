package com.galmebex;

/**
* interface ICopy
*/
public interface ICopy extends IObject
{
	// Interface for copying objects
	public IObject copy(int forxml) ;
	/**
	 * forxml is passed to both copy and copyDeep.
	 */
	public IObject copyDeep(int forxml) ;
	
}
