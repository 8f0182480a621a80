package com.galmebex.eb;

import com.galmebex.util.InterUtil;

/**
 * Describes an exception during the processing of EB deployment (property)
 * information, e.g. when reading in or processing EB deployment data.
 *
 * This allows the user to spot the error.
 */
public class EBPropertiesException extends Exception {

    //
    // Log information on a bad property
    //
    public EBPropertiesException(String badProp) {
        // The value and the detail message stay null, so getMessage uses the property-only text.
        m_property = badProp;
        m_badval   = null;
        m_msg      = null;
    }

    //
    // Log information on a bad property,value pair
    //
    public EBPropertiesException(String badProp, String badValue) {
        // With no detail message, getMessage formats both the property and the value.
        m_property = badProp;
        m_badval   = badValue;
        m_msg      = null;
    }
    
    //
    // Log information on a bad property,value pair with a detail message
    //
    public EBPropertiesException(String badProp, String badValue, String msg) {
        m_property = badProp;
        m_badval   = badValue;
        m_msg      = msg;
    }

    //
    // returns the name of offensive property which caused this exception
    //
    public String getProperty() {
        return m_property;
    }

    //
    // returns the value of the offensive property which caused this exception,
    // if any.
    //
    public String getValue() {
        return m_badval;
    }

    //
    // returns detail on the exception, if any.
    //
    public String getDetail() {
        return m_msg;
    }

    //
    // localized string describing the exception.
    // 
    public String getMessage() {
        String msg;

        msg = null;
        // Message precedence is: an explicit detail message first, then property and value, then
        // property alone. A message lookup that returns null falls back to the "unknown" string.
        if (m_badval == null && m_msg == null) {
            msg = InterUtil.getString("eb", "invalid_property",
                                 new Object[] {m_property});
        } else if (m_msg != null) {
            msg = m_msg;
        } else {
            msg = InterUtil.getString("eb", "invalid_property_val",
                                      new Object[] {m_property, m_badval});
        }
        if (msg == null)
            msg = InterUtil.getString("eb", "unknown");
                
        return msg;
    }
   /**
    * Identifies the name of the offensing property.
    */
    private String m_property;

   /** 
    * The value that caused this exception, for example, if
    * a length of a string is invalid, this might hold the string itself.
    */
    private String m_badval;
    
    /**
     * Any extra detail message.
     */
    private String m_msg;    
}
