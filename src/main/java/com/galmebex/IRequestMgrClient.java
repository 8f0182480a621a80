/*
 * Marker interface that adds no members to IObjectClient, typing request manager clients.
 */
package com.galmebex;

public abstract interface IRequestMgrClient extends IObjectClient {}
