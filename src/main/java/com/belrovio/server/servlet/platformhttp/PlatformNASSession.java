/*
 * Wraps a platform ISession2 as an HttpSession, keeping attributes in the session's IValList data.
 * New sessions are made through the runner's createSessionWithCB. Existing ones are wrapped by
 * getSession, which builds a new wrapper on each call. putMemberValue stores String, Integer,
 * Double and Boolean values as typed GXVAL entries and other Serializable objects as serialized
 * BLOBs. getMemberValue reverses this by type code. Keys starting with "GX_" hold internal entries
 * and are hidden from the attribute listing. Writes set a dirty flag, so saveSession writes to the
 * platform only after a change.
 */
package com.belrovio.server.servlet.platformhttp;

import com.galmebex.IContext;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class PlatformNASSession implements javax.servlet.http.HttpSession,
    com.belrovio.server.servlet.extension.HttpSession2
{
        public static long invalidationinterval = 10000;

        protected String id;

        /**
         * Boxed so that null means not yet loaded; a wrapped existing session reads it lazily from
         * "GX_SessionCreationTime".
         */
        private Long creationTime;
        private long lastAccessedTime;
        /**
         * dirty is set by every write method and checked by saveSession. newStatus is true only
         * for sessions this class creates.
         */
        private boolean newStatus, validStatus, dirty;


        protected com.galmebex.ISession2 gxSession;

        private com.belrovio.server.servlet.servletrunner.ServletRunner servletRunner;

        /**
         * The session data list. refresh reloads it from gxSession, and invalidate sets it to
         * null.
         */
        protected com.galmebex.IValList VL;

        /**
         * Shared by all three constructors; it sets neither gxSession, VL nor id.
         */
        private void init(com.belrovio.server.servlet.servletrunner.ServletRunner servletRunner)
        {
                this.servletRunner = servletRunner;
                validStatus = true;
                dirty = false;
        }

        protected PlatformNASSession(com.belrovio.server.servlet.servletrunner.ServletRunner servletRunner)
        {
                // Leaves gxSession, VL and id unset, so the methods that read them need those
                // fields assigned before use.
                init(servletRunner);
        }

        // PlatformNASSession
        protected PlatformNASSession(com.belrovio.server.servlet.servletrunner.ServletRunner servletRunner, com.belrovio.server.servlet.servletrunner.AppInfo ai)
        {
                init(servletRunner);
                // Flags, timeout and scope come from the application info, and
                // "SessionInvalidator" is named as the callback. The returned session's data list
                // becomes VL.
                gxSession = servletRunner.createSessionWithCB(ai.sessionFlags, ai.sessionTimeout, ai.sessionScope, null, null, "SessionInvalidator", 3);
                VL = gxSession.getSessionData();
                // Starts at 1 for a new session; putValue sets it to 0 once a binding listener is
                // stored.
                VL.setValInt("GX_CB_KEY_DISABLE", 1);


            id=gxSession.getSessionID();


                lastAccessedTime = System.currentTimeMillis();
                creationTime = new Long(lastAccessedTime);
                // Store internal Java attributes in the session.
                putMemberValue("GX_SessionCreationTime", creationTime);

                newStatus = true;

                // The session's cookie domain, path and secure flag are set from the application
                // info before the runner saves the new session.
                servletRunner.setSessionVisibility(ai.sessionDomain, ai.sessionPath, ai.sessionSecure);

                servletRunner.saveSession(null);
        }

        /**
         * Reloads both the data list and the id from the platform session. It is called after
         * wrapping and after a successful login, when the session data may have been replaced.
         */
        private void refresh()
        {
                VL = gxSession.getSessionData();
                 id=gxSession.getSessionID();
        }

        //PlatformNASSession
        PlatformNASSession(com.belrovio.server.servlet.servletrunner.ServletRunner servletRunner,
            com.galmebex.ISession2 session)
        {
                init(servletRunner);
                gxSession = session;
                refresh();
                // Not new. creationTime stays null until getCreationTime first loads it.
                newStatus = false;
                lastAccessedTime = System.currentTimeMillis();
        }

        public String getId() throws IllegalStateException
        {
                return id;
        }


        // PlatformNASSession
        public static javax.servlet.http.HttpSession getSession(com.belrovio.server.servlet.servletrunner.ServletRunner servletRunner, com.belrovio.server.servlet.servletrunner.AppInfo ai)
        {
                // Looks up the existing session for the application's scope and returns null when
                // there is none. Each call wraps it afresh, so dirty and newStatus belong to that
                // wrapper only.
                com.galmebex.ISession2 session = servletRunner.getSession(0, ai.sessionScope, null);
                if (session == null)
                        return null;
                return new PlatformNASSession(servletRunner, session);

        }

        // PlatformNASSession
        protected void saveSession()
        {
                // Writes only when the session is still valid and some write happened through this
                // wrapper.
                if (validStatus && dirty)
                        gxSession.saveSession(0);
        }

        public javax.servlet.http.HttpSessionContext getSessionContext() throws IllegalStateException
        {
                if (!validStatus)
                        throw new IllegalStateException();
                return new PlatformHttpSessionContext();
        }

        public long getCreationTime() throws IllegalStateException
        {
                // Loaded on first use from the stored entry and kept in the field afterwards.
                if (creationTime == null)
                        creationTime = (Long) getMemberValue("GX_SessionCreationTime");
                return creationTime.longValue();
        }

        public long getLastAccessedTime() throws IllegalStateException
        {
                return lastAccessedTime;
        }

        public void invalidate() throws IllegalStateException
        {
                if (!validStatus)
                        throw new IllegalStateException();
                // Cleared first so later calls throw. The data, VL and gxSession are then dropped
                // before the runner destroys the session, so only getId and the time getters still
                // work afterwards.
                validStatus = false;
                gxSession.setSessionData(null);
                VL=null;
                gxSession=null;
                servletRunner.destroySession(null);
        }

        /**
         * Sends valueUnbound to each listener stored under a non-"GX_" key without removing it. It
         * reads VL directly and checks no state, so it needs VL still set, which rules out calling
         * it after invalidate on the same wrapper.
         */
        public void finalInvalidation()
        {
                String key;
                while ((key = VL.getNextKey()) != null)
                {
                  if (!key.startsWith("GX_"))
                  {
                        Object val = getMemberValue(key);
                        if (val instanceof javax.servlet.http.HttpSessionBindingListener)
                                ((javax.servlet.http.HttpSessionBindingListener)val).
                                        valueUnbound(new javax.servlet.http.HttpSessionBindingEvent(this, key));
                  }
                }
        }

        public void putValue(String key, Object value) throws IllegalStateException
        {
                if (!validStatus)
                        throw new IllegalStateException();

                dirty = true;
                if (value instanceof javax.servlet.http.HttpSessionBindingListener)
                {
                        // valueBound runs before putMemberValue stores the value, so the listener
                        // cannot yet read it back through getValue.
                        VL.setValInt("GX_CB_KEY_DISABLE", 0);
                        ((javax.servlet.http.HttpSessionBindingListener)value).
                                valueBound(new javax.servlet.http.HttpSessionBindingEvent(this, key));
                }
                putMemberValue(key, value);
        }

        public Object getValue(String key) throws IllegalStateException
        {
                if (!validStatus)
                        throw new IllegalStateException();
                return getMemberValue(key);
        }

        public void removeValue(String key) throws IllegalStateException
        {
                if (!validStatus)
                        throw new IllegalStateException();
                dirty = true;

                Object val = null;
                // Read before removal so the listener receives the value being unbound.
                val = getMemberValue(key);
                VL.removeVal(key);
                if (val instanceof javax.servlet.http.HttpSessionBindingListener)
                        ((javax.servlet.http.HttpSessionBindingListener)val).
                                valueUnbound(new javax.servlet.http.HttpSessionBindingEvent(this, key));
        }

        public String[] getValueNames() throws IllegalStateException
        {
                if (!validStatus)
                        throw new IllegalStateException();
                String[] retv;
                int count = 0;
                String key;
                // Two passes, each after resetting the position: first count, then fill. With keys
                // GX_SessionCreationTime, cart and user the count is 2 and the result is [cart,
                // user].
                VL.resetPosition();
                while ((key=VL.getNextKey()) != null)
                {
                  if (!key.startsWith("GX_"))
                  {
                        count++;
                  }
                }
                retv = new String[count];
                count = 0;
                VL.resetPosition();
                while ((key=VL.getNextKey()) != null)
                {
                  if (!key.startsWith("GX_"))
                  {
                        retv[count++] = key;
                  }
                }
                return retv;
        }

        public Object getAttribute(String key)
        {
                return getValue(key);
        }

        public java.util.Enumeration getAttributeNames()
        {
                return java.util.Collections.enumeration(java.util.Arrays.asList(getValueNames()));
        }

        public void setAttribute(String key, Object value)
        {
                putValue(key, value);
        }

        public void removeAttribute(String key)
        {
                removeValue(key);
        }

        public boolean isNew()
        {
                if (!validStatus)
                        throw new IllegalStateException();
                return newStatus;
        }

        public int getMaxInactiveInterval()
        {
                if (!validStatus)
                        throw new IllegalStateException();
                // Comes from the platform session; setMaxInactiveInterval does nothing, so this
                // reflects only the timeout set at creation.
                return gxSession.getSessionTimeout();
        }

        public void setMaxInactiveInterval(int sec)
        {
        }


        // PlatformNASSession
        Object getMemberValue(String key)
        {
                try
                {
                        // Codes 1, 3, 5, 11 and 30 match those putMemberValue gives to null,
                        // Integer, Double, Boolean and String, and return the held object. Code 65
                        // is read as a BLOB and deserialized with NASObjectInputStream in the
                        // server context. Any exception is logged and yields null, so a failed
                        // read looks like an absent value.
                        com.galmebex.types.GXVAL val = VL.getVal(key);

                        if (val == null) return null;
                        switch(val.vt)
                        {
                                case 1:
                                case 3:
                                case 5:
                                case 11:
                                case 30:
                                {
                                   return val.u._object;
                                }
                                case 65:
                                {
                                   // Serialized object stored as a BLOB
                                   byte[] bytes = VL.getValBLOB(key);
                                   if (bytes == null) return null;
                                   ByteArrayInputStream b = new ByteArrayInputStream(bytes);
                                   IContext context = servletRunner.sm.context;
                                   com.galmebex.util.NASObjectInputStream str = new com.galmebex.util.NASObjectInputStream(b, context);
                                   return str.readObject();
                                }
                        }
                }
                catch (java.lang.Exception e)
                {
                        com.galmebex.util.InterUtil.logException(servletRunner.sm.context, e, "servlet", "exception", 4, 1, null);
                }
                return null;
        }

        /**
         * Class objects resolved lazily on the first putMemberValue through classForName and then
         * reused.
         */
        static Class stringClass;
    static Class integerClass;
    static Class doubleClass;
    static Class booleanClass;

        // PlatformNASSession
        private void putMemberValue(String key, Object obj)
        {
                com.galmebex.types.GXVALtag tag = new com.galmebex.types.GXVALtag();

                try
                {
                        tag._object = obj;
                        // Null is stored under code 1 and returns at once.
                        if (obj == null) { tag._disc = 1; com.galmebex.types.GXVAL val = new com.galmebex.types.GXVAL(tag._disc, tag); VL.setVal(key, val); return; }
                        Class c = obj.getClass();
                        // Exact class matches only. Other types, such as Long, fall to the
                        // Serializable branch and are stored as a BLOB.
                        if (c == ((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")))) tag._disc = 30;
                        else if (c == ((integerClass != null) ? integerClass : (integerClass = classForName("java.lang.Integer")))) tag._disc = 3;
                        else if (c == ((doubleClass != null) ? doubleClass : (doubleClass = classForName("java.lang.Double")))) tag._disc = 5;
                        else if (c == ((booleanClass != null) ? booleanClass : (booleanClass = classForName("java.lang.Boolean")))) tag._disc = 11;
                        else if (obj instanceof java.io.Serializable)
            {
                java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
                java.io.ObjectOutputStream str = new java.io.ObjectOutputStream(b);
                str.writeObject(obj);
                byte[] bytes = b.toByteArray();
                VL.setValBLOB(key, bytes, bytes.length);
                return;
            }
                        else
                        {
                                com.galmebex.util.InterUtil.log(null, "servlet", "put_nonserial", 4, 1, null);
                        }
                }
                catch (IOException e)
                {
                        com.galmebex.util.InterUtil.logException(servletRunner.sm.context, e, "servlet", "IO_exception", 4, 1, null);
                }


                // Reached by the four typed cases, and also after the non-serializable and
                // IOException branches log their problem.
                com.galmebex.types.GXVAL val = new com.galmebex.types.GXVAL(tag._disc, tag);


                        VL.setVal(key, val);
        }

        /**
         * The typed accessors below act on VL directly, without conversion. When the session is
         * invalid they return -1 or null, or do nothing, rather than throwing.
         */
        public int getInt(String key)
        {
                if (!validStatus)
                {
                        return -1;
                }

                return VL.getValInt(key);

        }
        public String getString(String key)
        {
                if (!validStatus)
                {
                        return null;
                }


                return  VL.getValString(key);

        }
        public byte[] getBytes(String key)
        {
                if (!validStatus)
                {
                        return null;
                }

                return VL.getValBLOB(key);

        }
        public void putInt(String key, int number)
        {
                if (!validStatus)
                {
                        return;
                }

                // Marks the session for saveSession, like every write method.
                dirty = true;
                VL.setValInt(key,number);

        }
        public void putString(String key, String str)
        {
                if (!validStatus)
                {
                        return;
                }


            dirty = true;
                VL.setValString(key,str);

        }
        public void putBytes(String key, byte[] bytes)
        {
                if (!validStatus)
                {
                        return;
                }
                dirty = true;
                VL.setValBLOB(key, bytes, bytes.length);

        }

        /**
         * Login to platform. Returns true if the login succeeded.
         */
        public boolean loginSession(String username, String password)
        {
                if (!validStatus)
                {
                        return false;
                }

        // Pushes the local data list into the platform session and saves it before login, so
        // earlier writes go into the authenticated session.
        if (VL != null)
                gxSession.setSessionData(VL);

            gxSession.saveSession(0);
           int ret= servletRunner.loginSession(username, password);
           // Reload the session data after a successful login:
           if (ret == 0) {
           servletRunner.saveSession(null);
           refresh();
           }
            if (ret != 0 )// 0 = authenticated
                return false;

      return true;




        }

        public void logoutSession()
        {
                if (!validStatus)
                {
                        return;
                }
                        // Delegates to the runner; validStatus and the local data are left
                        // unchanged.
                        servletRunner.logoutSession();
        }


     public boolean isAuthorized(String type,String scope)
     {
                if (!validStatus)
                {
                        return false;
                }


                int ret =  servletRunner.isAuthorized(type, scope);
                // Only a return code of 1 counts as authorized; every other value gives false.
                if (ret != 1)
                        return false;

                return true;
     }


        static Class classForName(String className)
        {
                try
                {
                        return Class.forName(className);
                }
                catch (ClassNotFoundException ex)
                {
                        // Turns the checked ClassNotFoundException into an error, so the static
                        // lookups need no try block.
                        throw new NoClassDefFoundError(ex.getMessage());
                }
        }


}
