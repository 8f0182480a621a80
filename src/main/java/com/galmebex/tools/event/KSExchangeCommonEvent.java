/*
 * Exchange event whose id names a kind of file to create; the caller assigns the public fileName
 * field, since the constructor does not set it.
 */
package com.galmebex.tools.event;

public class KSExchangeCommonEvent extends KSExchangeEvent {

	public static final int CREATE_LOGIC    = BASE_ID + 1;
	public static final int CREATE_FORM     = BASE_ID + 2;
	public static final int CREATE_TEMPLATE = BASE_ID + 3;
	public static final int CREATE_CLASS    = BASE_ID + 4;
	public static final int CREATE_QUERY    = BASE_ID + 5;

	public String fileName;

	public KSExchangeCommonEvent(Object source, int id) {
		super(source, id);
	}
}
