/*
 * Carries requests between application parts. The id chooses the request kind, and the matching
 * constructor fills one payload field for it; fields a constructor does not set stay null.
 */
package com.galmebex.tools.event;

import com.galmebex.KSIDictionary;
import com.galmebex.KSIModalDisable;

public class KSExchangeAppEvent extends KSExchangeEvent {

	/**
	 * These ids have the same values as CREATE_LOGIC and the ids after it in the file event
	 * classes, so an id only has meaning together with the event's class.
	 */
	public static final int RUN_WIZARD       = BASE_ID + 1;
	public static final int REGISTER         = BASE_ID + 2;
	public static final int SHOW_WINDOW      = BASE_ID + 3;
	public static final int UPDATE_PREFS     = BASE_ID + 4;
	public static final int WIZARD_FINISHED  = BASE_ID + 5;

	KSIDictionary m_values;
	KSIModalDisable m_frame;
	String m_filename;
	String m_keyname;

	public KSExchangeAppEvent(Object source, KSIModalDisable frame) {
		this(source, KSExchangeAppEvent.SHOW_WINDOW);
		m_frame = frame;
	}

	public KSExchangeAppEvent(Object source, String filename, String keyname) {
      this(source, KSExchangeAppEvent.REGISTER);
      m_filename = filename;
      m_keyname = keyname;
   }

	public KSExchangeAppEvent(Object source, KSIDictionary values) {
		this(source, KSExchangeAppEvent.RUN_WIZARD);
		m_values = values;
	}

	/**
	 * Used by the other constructors, and for UPDATE_PREFS and WIZARD_FINISHED, which have no
	 * payload constructor.
	 */
	public KSExchangeAppEvent(Object source, int id) { super(source, id); }

	public KSIDictionary getValues() {
		return m_values;
	}

	public void setValues(KSIDictionary values) {
		m_values = values;
   	}

	public String getFilename() {
		return m_filename;
   	}

	public void setFilename(String filename) {
		m_filename = filename;
  	}

   	public String getKeyname() {
		return m_keyname;
  	}

	public void setKeyname(String keyname) {
		m_keyname = keyname;
 	}

	public KSIModalDisable getFrame() {
		return m_frame;
 	}
}
