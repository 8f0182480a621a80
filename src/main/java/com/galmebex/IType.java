/*
 * Marker type with no members beyond IObject.
 */
package com.galmebex;

public abstract interface IType extends IObject {}
