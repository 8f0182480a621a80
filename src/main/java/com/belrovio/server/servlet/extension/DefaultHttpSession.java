package com.belrovio.server.servlet.extension;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

/**
 * Session wrapper which delegates to an underlying HttpSession.
 * When there is no underlying session, the getters return default values
 * and the setters do nothing.
 *
 * @see HttpSession
 */
public class DefaultHttpSession implements HttpSession
{
   /**
    * Null means no underlying session; every method then falls back to the defaults documented
    * below and never throws.
    */
   protected HttpSession m_baseSession = null;

   public DefaultHttpSession(HttpSession basesession) {
      setHttpSession(basesession);
   }

   /**
    * Set the HttpSession of this session
    */
   public void setHttpSession(HttpSession baseSession) {
      m_baseSession = baseSession;
   }

   /**
    * Get the HttpSession of this session
    */
   public HttpSession getHttpSession() {
      return m_baseSession;
   }

   /**
    * Get creation time of the session
    * @return long specifying when this session was created,
    * expressed in milliseconds since 00:00:00 January 1, 1970 GMT, or -1 without an underlying session
    */
   public long getCreationTime() {
       if (m_baseSession != null)
           return m_baseSession.getCreationTime();
       return -1;
   }

   /**
    * Return string containing session id
    * @return string containing session id
    */
   public String getId() {
       if (m_baseSession != null)
           return m_baseSession.getId();
       return null;
   }

   /**
    * Get last access time of this session
    * @return long specifying last time session was accessed,
    * expressed in milliseconds since 00:00:00 January 1, 1970 GMT, or -1 without an underlying session
    */
   public long getLastAccessedTime() {
       if (m_baseSession != null)
           return m_baseSession.getLastAccessedTime();
       return -1;
   }

   /**
    * Get inactive interval of this session
    * @return int specifying time between client hits before the session is invalidated,
    * or -1 without an underlying session
    */
   public int getMaxInactiveInterval() {
       if (m_baseSession != null)
           return m_baseSession.getMaxInactiveInterval();
       return -1;
   }

   /**
    * Get session context
    * @return HttpSessionContext holding the information of the context to which this session is bound.
    */
   public HttpSessionContext getSessionContext() {
      if (m_baseSession != null) {
         return m_baseSession.getSessionContext();
      } else {
         return null;
      }
   }

   /**
    * Get session value associated with the specified key.
    * @param key String containing name of session value to get.
    * @return Object representing session value associated with key value.
    */
   public Object getValue(String key) {
      if (m_baseSession != null) {
         return m_baseSession.getValue(key);
      } else {
         return null;
      }
   }

   /**
    * Get a list of names of all the session values associated with this session.
    * @return Array of Strings representing session value names associated with this session.
    */
   public String[] getValueNames() {
      if (m_baseSession != null) {
         return m_baseSession.getValueNames();
      } else {
         return null;
      }
   }

   /**
    * Invalidate the underlying session and drop the reference to it.
    */
   public void invalidate() {
      if (m_baseSession != null) {
         m_baseSession.invalidate();
         // The reference is dropped after invalidation, so this wrapper then acts as if it had no
         // session: getters return defaults and setters do nothing.
         m_baseSession = null;
      }
   }

   /**
    * Determine whether the session is new.
    *
    * @return true if the underlying session is new or there is no underlying session.
    */
   public boolean isNew() {
      if (m_baseSession != null) {
         return m_baseSession.isNew();
      } else {
         return true;
      }
   }

   /**
    * Store session value associated with given key.
    */
   public void putValue(String key, Object value) {
      if (m_baseSession != null) {
         m_baseSession.putValue(key, value);
      }
   }

   /**
    * Store session string value associated with given key.
    */
   public void putString(String key, String value) {
      // Strings are stored as ordinary values, so getString reads them back through toString.
      putValue(key, value);
   }

   /**
    * Deletes the session value associated with the given key.
    */
   public void removeValue(String key) {
       if (m_baseSession != null) {
           m_baseSession.removeValue(key);
       }
   }

   /**
    * Set the maximum inactive interval of the underlying session.
    *
    * @param interval integer specifying maximum inactive interval.
    */
   public void setMaxInactiveInterval(int interval) {
      if (m_baseSession != null) {
         m_baseSession.setMaxInactiveInterval(interval);
      }
   }

   /**
    * Get session value for the given key as a string type.
    */
   public String getString(String key) {
       if (m_baseSession != null) {
           Object val = m_baseSession.getValue(key);
           if (val != null) {
               // Any stored object is returned as its toString() form, not only values put with
               // putString.
               return val.toString();
           }
       }
       return null;
   }

   public Object getAttribute(String key) {
      return getValue(key);
   }

   public java.util.Enumeration getAttributeNames() {
      String[] names = getValueNames();
      return java.util.Collections.enumeration(names == null ? java.util.Collections.EMPTY_LIST : java.util.Arrays.asList(names));
   }

   public void setAttribute(String key, Object value) {
      putValue(key, value);
   }

   public void removeAttribute(String key) {
      removeValue(key);
   }

}
