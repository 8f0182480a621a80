/*
 * Marker interface that adds no members to IObjectClient, typing sequence manager clients.
 */
package com.galmebex;

public abstract interface ISequenceMgrClient extends IObjectClient {}
