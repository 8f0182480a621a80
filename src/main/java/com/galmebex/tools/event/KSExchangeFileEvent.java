/*
 * File-creation request that names the file; the constructor taking replyTo lets the receiver
 * answer with postReply().
 */
package com.galmebex.tools.event;

import com.galmebex.KSIMessageQueue;

public class KSExchangeFileEvent extends KSExchangeEvent {

	/**
	 * Ids run from BASE_ID + 1 to BASE_ID + 7, and the first five equal the KSExchangeCommonEvent
	 * values.
	 */
	public static final int CREATE_LOGIC                  = KSExchangeEvent.BASE_ID + 1;
	public static final int CREATE_FORM                   = KSExchangeEvent.BASE_ID + 2;
	public static final int CREATE_TEMPLATE               = KSExchangeEvent.BASE_ID + 3;
	public static final int CREATE_CLASS                  = KSExchangeEvent.BASE_ID + 4;
	public static final int CREATE_QUERY                  = KSExchangeEvent.BASE_ID + 5;
	public static final int CREATE_IMAGE                  = KSExchangeEvent.BASE_ID + 6;
	public static final int CREATE_DATAMODEL              = KSExchangeEvent.BASE_ID + 7;

	private String m_name;

	public KSExchangeFileEvent(Object source, int id, String name) {
		super(source, id);
		m_name = name;
	}

	public KSExchangeFileEvent(Object source, int id, KSIMessageQueue replyTo, String name) {
		super(source, id, replyTo);
		m_name = name;
	}

	/**
	 * Only the constructor sets the name; there is no setter.
	 */
	public String getFileName() { return m_name; }
}
