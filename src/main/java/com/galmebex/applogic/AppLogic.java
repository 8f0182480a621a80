/*
 * AppLogic is a Java base class for request handlers that bridge to a native library loaded at
 * class initialisation. The entry point execute(int, IObject, ...) first calls native
 * executeBefore and copies its arguments into public fields. It then runs the overridable
 * four-argument execute, and in a finally block calls executeAfter, starts a shared cleaner thread
 * once, releases the input, output and request objects and the deferred-release queue, and drops
 * the instance from a static table. Most other methods check that interface arguments are COM
 * instances and forward them to a native counterpart. Objects created for the handler are queued
 * through comClearDefer, so they live only until the current execution ends.
 */
package com.galmebex.applogic;

import com.galmebex.IAppEvent;
import com.galmebex.IAppLogic;
import com.galmebex.IBindable;
import com.galmebex.IBinder;
import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IContext;
import com.galmebex.ICred;
import com.galmebex.IDataConn;
import com.galmebex.IDataConnSet;
import com.galmebex.IDictionary;
import com.galmebex.IExec;
import com.galmebex.IHierQuery;
import com.galmebex.IHierResultSet;
import com.galmebex.IMailbox;
import com.galmebex.IObject;
import com.galmebex.IOrder;
import com.galmebex.IQuery;
import com.galmebex.IRequest;
import com.galmebex.ISession2;
import com.galmebex.ISessionIDGen;
import com.galmebex.IState2;
import com.galmebex.IStream;
import com.galmebex.ITemplateData;
import com.galmebex.ITemplateMap;
import com.galmebex.ITrans;
import com.galmebex.IValList;
import com.galmebex.tmpl.TemplateDataWrap;
import com.galmebex.tmpl.TemplateMapWrap;
import com.galmebex.types.COM;
import com.galmebex.types.GUID;
import com.galmebex.types.GXE;
import com.galmebex.types.GXSESSION;
import com.galmebex.util.GX;
import com.galmebex.util.InterUtil;
import com.galmebex.util.Util;
import com.belrovio.server.jdbc.Driver;

import java.sql.DriverManager;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Each method that converts an interface argument to COM follows one rule: null is passed to
 * native code as null, while a non-null object that is not a COM ends the call early with
 * GXE.FAIL, 0 or null, depending on the method's return type.
 */
public class AppLogic extends COM implements IExec, IBindable, ICOMCleaner, IAppLogic {
    /**
     * Filled by execute only when the matching argument is an IValList, and cleared and set to
     * null in its finally block, so outside an execution these are normally null; convenience
     * overloads such as newRequest(app) read them.
     */
    public IValList valIn, valOut;
    /**
     * ticket, timeout and method are overwritten at the start of every execute call and are not
     * reset afterwards, so they keep the values from the last call.
     */
    public IObject ticket;
    /**
     * Assigned only when execute's argument implements IContext and never cleared in the finally
     * block, so it keeps the last context seen; newRequest and createDataConn read it.
     */
    public IContext context;
    public IRequest request;
    /**
     * Fetched at the start of each execute through getAppLogicStream, which also queues it for
     * deferred release, so the object this field refers to is released when that execution ends.
     */
    public IStream stream;

    /**
     * Set by initCore; guid() returns its string form, or null when initCore has not run.
     */
    public GUID m_guid;
    public int timeout;
    public int method;

    /**
     * res and resMsg are set only by the hierarchical-query forms of evalTemplate and evalOutput,
     * when running the query returns null.
     */
    public String resMsg;
    public int res;

    /**
     * Distinct single-bit values; in this class RES_INIT (zero) is the only one used, as the
     * stream type requested in execute.
     */
    private final static
    int RES_INIT = 0x00,
            RES_STREAM_CONTENT = 0x01,
            RES_STREAM_BODY = 0x02,
            RES_STREAM_HEAD = 0x04,
            RES_STREAM_DONE = 0x08;

    /**
     * Shared by all instances and created lazily in execute's finally block at the end of the
     * first execution, and only when the cleaner system property allows it.
     */
    private static AppLogicCleaner cleaner = null;

    // keeps running instances reachable until their execution is finished
    private static Hashtable refs = new Hashtable();

    // objects released once the current execution is finished
    public Vector cleanupVec;

    public static final int NEWREQUEST_ASYNC = 1;

    public String guid() {
        return m_guid != null ? m_guid.toString() : null;
    }

    /**
     * Registers this instance in the static refs table, which holds a strong reference until
     * execute's finally block removes it; the binder, id, type and params arguments are not used
     * here.
     */
    public void initCore(IBinder ib, GUID guid, int id, int type, IObject params) {
        refs.put(this, this);
        m_guid = guid;
    }

    static {
        // Runs once when the class is first initialised; if the native library cannot be found,
        // the JVM throws UnsatisfiedLinkError and the class cannot be used.
        System.loadLibrary("jx2applogic");
    }

    /**
     * Native hook run before any field is assigned; its return value is stored in nRes but then
     * replaced by the handler's result.
     */
    public native int executeBefore(int meth, IObject valInVal, IObject valOutVal,
                                    IObject ticket, int timeout, int param,
                                    int flags, IObject context, IObject request);

    /**
     * Native hook run in the finally block with the raw arguments and the handler's result;
     * whatever it returns becomes execute's final return value.
     */
    public native int executeAfter(int meth, IObject valInVal, IObject valOutVal,
                                   IObject ticket, int timeout, int param,
                                   int flags, IObject context, IObject request, int nRes);

    /**
     * Order matters here: fields are filled before the handler runs and released after
     * executeAfter, so executeAfter still sees live objects while the handler must not keep valIn,
     * valOut or request beyond this call.
     */
    public int execute(int _method, IObject _valIn, IObject _valOut, IObject _ticket,
                       int _timeout, int _param, int _flags,
                       IObject context, IObject request) {
        int nRes = 0;
        // The value from executeBefore is overwritten on every path, either by the handler's
        // result or by GXE.FAIL, and finally by executeAfter.
        nRes = executeBefore(_method, _valIn, _valOut, _ticket, _timeout, _param, _flags, context, request);
        this.method = _method;
        this.ticket = _ticket;
        this.timeout = _timeout;

        // Requested with RES_INIT as the stream type; the returned stream is queued for release at
        // the end of this execution.
        this.stream = getAppLogicStream(RES_INIT);

        // An argument of another type leaves the field unchanged, which is normally null because
        // the previous execution's finally block cleared it.
        if (_valIn instanceof IValList) {
            this.valIn = (IValList) _valIn;
        }
        if (_valOut instanceof IValList) {
            this.valOut = (IValList) _valOut;
        }
        if (context instanceof IContext) {
            this.context = (IContext) context;
        }
        if (request instanceof IRequest) {
            this.request = (IRequest) request;
        }
        try {
            // Passes the cached fields, not the raw arguments, so a non-IValList input reaches the
            // handler as the field's existing value, usually null.
            nRes = execute(_method, valIn, valOut, ticket);
        } catch (Throwable e) {
            Object[] args = new Object[2];
            args[0] = e;
            args[1] = e.getMessage();
            InterUtil.log((IContext) context, "applogic", "caught_exception", 4, 1, args);
            e.printStackTrace();

            nRes = GXE.FAIL;
        } finally {
            // executeAfter receives the raw arguments, not the cached fields, together with the
            // result computed so far.
            nRes = executeAfter(_method, _valIn, _valOut, _ticket, _timeout, _param, _flags, context, request, nRes);
            // Double-checked creation: the unlocked test avoids taking the lock once a cleaner
            // exists, and the second test inside the lock stops two concurrent threads from each
            // starting one; the lock is the runtime class of this instance.
            if (cleaner == null) {
                synchronized (getClass()) {
                    if (cleaner == null) {
                        // An absent property or any value starting with lowercase "y" enables the
                        // cleaner, so "yes" enables it while "no" or "Yes" do not; when it is
                        // disabled, cleaner stays null and this check repeats at the end of every
                        // execution.
                        String val = System.getProperty("GX.cleaner.enabled");
                        if (val == null || val.startsWith("y")) {
                            cleaner = new AppLogicCleaner();
                            if (cleaner != null) {
                                // Runs one priority level above normal threads.
                                cleaner.setPriority(Thread.NORM_PRIORITY + 1);
                                cleaner.start();
                            }
                        }
                    }
                }
            }
            // Releases the input, output and request objects immediately and nulls the fields, so
            // any later use of valIn, valOut or request by the handler sees null.
            comClearNow(valIn);
            valIn = null;
            comClearNow(valOut);
            valOut = null;
            comClearNow(this.request);
            this.request = null;

            try {
                // Looks up the JDBC driver registered for this URL prefix and, when its major
                // version is 4, tells it that the current thread has finished, identified by the
                // thread's toString; any failure, such as no matching driver or a driver of
                // another class, is silently ignored.
                Driver d = (Driver) DriverManager.getDriver("jdbc:netscape:");
                if (d != null && d.getMajorVersion() == 4) {
                    d.registerThreadFinish(Thread.currentThread().toString());
                }
            } catch (Throwable e) {
            }

            // Releases deferred objects from the most recently queued to the oldest; for example,
            // createDataConn with a DSN queues the connection before its property list, so the
            // property list is cleared first and then the connection.
            if (cleanupVec != null) {
                for (int i = cleanupVec.size() - 1; i >= 0; i--) {
                    comClearNow((IObject) cleanupVec.elementAt(i));
                }

                // Emptying the vector keeps the next execution from clearing these objects again;
                // the vector itself is reused.
                cleanupVec.removeAllElements();
            }
            // Removing the entry lets the instance be collected once nothing else refers to it.
            refs.remove(this);
        }
        return nRes;
    }

    /**
     * Hook for subclasses; the default ignores its arguments and delegates to execute().
     */
    public int execute(int meth, IValList valIn,
                       IValList valOut, IObject ticket) {
        return execute();
    }

    /**
     * Default handler: result(null) becomes result(null, null), which sends a result with no
     * output list and no content type through the native layer.
     */
    public int execute() {
        return result(null);
    }

    /**
     * Synchronized on this, the same monitor as comClearDefer and the stream methods; null and
     * non-COM objects are ignored, and the return value is 0 in every case.
     */
    public synchronized int comClearNow(IObject obj) {
        if (obj != null && obj instanceof COM) {
            ((COM) obj).COMClear();
        }
        return 0;
    }

    /**
     * The queue is created on first use; an object queued twice is cleared twice at the end of
     * execute, and objects that implement ICOMCleanerClient are told that this instance owns their
     * release.
     */
    public synchronized int comClearDefer(IObject obj) {
        if (obj != null && obj instanceof COM) {
            if (cleanupVec == null) {
                cleanupVec = new Vector();
            }

            cleanupVec.addElement(obj);
            if (obj instanceof ICOMCleanerClient) {
                ((ICOMCleanerClient) obj).setCOMCleaner(this);
            }
        }
        return 0;
    }

    /*
     * Handy utilities
     */
    public int newRequest(String app) {
        // These shorthand forms use the valIn and valOut fields, which hold the execution's lists
        // only while execute is running and are normally null afterwards.
        return newRequest(app, valIn, valOut, 0);
    }

    public int newRequest(String host, String request) {
        return newRequest(host, request, valIn, valOut);
    }

    public IOrder newRequestAsync(String app) {
        return newRequestAsync(app, valIn, valOut, 0);
    }

    public int newRequest(String app, IValList valIn, IValList valOut) {
        return newRequest(app, valIn, valOut, 0);
    }

    /**
     * Splits on "&" and each token at its first "=", so "a=1&b=&c&x=1=2" sets a to "1", b to "", x
     * to "1=2" and skips c; the stored names are joined as "a&b&x" under HTTP_POST_NAMELIST, and
     * no URL decoding is done.
     */
    public void setParams(String params, IValList valIn) {
        int valueIndex = 0;
        String nameList = null;
        String name = null;
        String value = null;

        // With null params nothing is set, not even HTTP_POST_NAMELIST; if no token contains "=",
        // the name list is stored as null.
        if (params == null) {
            return;
        }
        StringTokenizer st = new StringTokenizer(params, "&");
        while (st.hasMoreTokens()) {
            String nv = st.nextToken();
            valueIndex = nv.indexOf("=");
            if (valueIndex != -1) {
                name = nv.substring(0, valueIndex);
                value = nv.substring(valueIndex + 1);
                valIn.setValString(name, value);
                if (nameList == null) {
                    nameList = name;
                } else {
                    nameList = nameList + "&" + name;
                }
            }
        }
        valIn.setValString("HTTP_POST_NAMELIST", nameList);
    }

    /**
     * Splits the request at its first "?", so "shop/cart?id=5" gives servlet "shop/cart" and
     * params "id=5"; the host argument is then forwarded as the app name to the four-argument
     * overload with flag 0.
     */
    public int newRequest(String host, String request, IValList valIn, IValList valOut) {
        int index = 0;
        String servlet = null;
        String params = null;

        index = request.indexOf("?");
        if (index != -1) {
            servlet = request.substring(0, index);
            params = request.substring(index + 1);
        } else {
            servlet = request;
        }

        // Split at the first "/", so "a/b/c" sets appName to "a" and servletName to "b/c"; without
        // a slash only servletName is set and appName keeps any earlier value.
        index = servlet.indexOf("/");
        if (index != -1) {
            valIn.setValString("appName", servlet.substring(0, index));
            valIn.setValString("servletName", servlet.substring(index + 1));
        } else {
            valIn.setValString("servletName", servlet);
        }
        setParams(params, valIn);

        return newRequest(host, valIn, valOut, 0);
    }

    public IOrder newRequestAsync(String app, IValList valIn, IValList valOut) {
        return newRequestAsync(app, valIn, valOut, 0);
    }

    /**
     * Target host and port come from the environment dictionary in the context, and only when both
     * main_host and main_port are present; otherwise both stay 0. A value stored under either key
     * that is not an Integer throws ClassCastException.
     */
    public int newRequest(String app, IValList valIn, IValList valOut, int flag) {
        int host = 0;
        int port = 0;
        IDictionary env = (IDictionary) Util.dictionaryGet(context, "com.galmebex.IDictionary_env");
        if (env != null) {
            Integer h = (Integer) env.get("main_host");
            Integer p = (Integer) env.get("main_port");
            if (h != null && p != null) {
                host = h.intValue();
                port = p.intValue();
            }
        }
        return newRequest(app, valIn, valOut, host, port, flag);
    }

    /**
     * Same host and port lookup as the synchronous form, ending in the asynchronous native call
     * that returns an IOrder.
     */
    public IOrder newRequestAsync(String app, IValList valIn, IValList valOut, int flag) {
        int host = 0;
        int port = 0;
        IDictionary env = (IDictionary) Util.dictionaryGet(context, "com.galmebex.IDictionary_env");
        if (env != null) {
            Integer h = (Integer) env.get("main_host");
            Integer p = (Integer) env.get("main_port");
            if (h != null && p != null) {
                host = h.intValue();
                port = p.intValue();
            }
        }
        return newRequestAsync(app, valIn, valOut, host, port, flag);
    }

    public int newRequest(String app, IObject valIn, IObject valOut, int host, int port) {
        return newRequest(app, valIn, valOut, host, port, 0);
    }

    public IOrder newRequestAsync(String app, IObject valIn, IObject valOut, int host, int port) {
        return newRequestAsync(app, valIn, valOut, host, port, 0);
    }

    /**
     * The synchronized stream writers share the instance monitor with comClearNow and
     * comClearDefer, so concurrent writes to one handler's output are serialised.
     */
    public synchronized int httpStreamResultHeader(String msg) {
        return streamResultHeader(msg);
    }

    public synchronized int httpStreamResult(String msg) {
        return streamResult(msg);
    }

    public synchronized int httpStreamResult(byte[] raw, int offset, int len) {
        return streamResultBinary(raw, offset, len);
    }

    /**
     * Uses the valOut field, so it must be called while execute is running to send that
     * execution's output list.
     */
    public int httpAppLogicResult(String contType) {
        return httpAppLogicResult(valOut, contType);
    }

    public int httpAppLogicResult(IValList valOut, String contType) {
        return result(valOut, contType);
    }

    public int result(String contType) {
        return result(null, contType);
    }

    /**
     * Writes the text form of valOut to the named file before sending the result with the given
     * content type.
     */
    public int httpAppLogicResultSave(String fileName, String contType) {
        Util.textSave(Util.toString(valOut), fileName);
        return httpAppLogicResult(contType);
    }

    /**
     * The short form passes format 0, null alias and label strings and false for the last flag,
     * all applied to the valOut field.
     */
    public int setVariable(String name, String val) {
        return setVariable(valOut, name, val, 0, null, null, false);
    }

    public int setVariable(String name, String val, int type, String varName, String dispFormat, boolean isFixed) {
        return setVariable(valOut, name, val, type, varName, dispFormat, isFixed);
    }

    /**
     * Logs with level 1 and message code 0.
     */
    public int log(String msg) {
        return log(1, 0, msg);
    }

    public int evalTemplate(String template, IHierQuery hq) {
        return evalTemplate(template, hq, null);
    }

    public int evalTemplate(String template, ITemplateData td) {
        return evalTemplate(template, td, null);
    }

    /**
     * Streams the response header with a null message before evaluating, then writes the template
     * output to the execution's stream field.
     */
    public int evalTemplate(String template, IHierQuery hq, ITemplateMap tm) {
        httpStreamResultHeader(null);
        return evalTemplate(template, hq, tm, this.stream);
    }

    public int evalTemplate(String template, ITemplateData td, ITemplateMap tm) {
        httpStreamResultHeader(null);
        return evalTemplate(template, td, tm, this.stream);
    }

    public int evalTemplate(String template, IHierQuery hq,
                            ITemplateMap tm, IStream stream) {
        return evalTemplate(template, hq, tm, stream, null);
    }

    public int evalTemplate(String template, ITemplateData td,
                            ITemplateMap tm, IStream stream) {
        return evalTemplate(template, td, tm, stream, null);
    }

    /**
     * Runs the query with zero arguments and a null list; a null result sets res and resMsg and
     * returns GXE.FAIL without evaluating. With a null query the template is evaluated with no
     * data. The result set is cast to ITemplateData and released right after evaluation.
     */
    public int evalTemplate(String template, IHierQuery hq,
                            ITemplateMap tm, IStream stream, IValList valIn) {
        int nRes = 0;
        IHierResultSet hr = null;
        if (hq != null) {
            if ((hr = hq.execute(0, 0, null)) == null) {
                res = GXE.FAIL;
                resMsg = InterUtil.getString("applogic", "not_execute_hier_query");
                return GXE.FAIL;
            }
        }
        nRes = evalTemplate(template, (ITemplateData) hr, tm, stream, valIn);
        comClearNow(hr);   // release the result set once the template is done
        return nRes;
    }

    /**
     * Template data and map are wrapped as COM objects; a non-COM stream or input list returns
     * GXE.FAIL before the native call.
     */
    public int evalTemplate(String template, ITemplateData td,
                            ITemplateMap tm, IStream str, IValList valIn) {
        COM ctd = null, ctm = null, cstr = null, cval = null;

        ctd = wrapTemplateData(td);
        ctm = wrapTemplateMap(tm);
        if (str != null) {
            if (str instanceof COM) {
                cstr = (COM) str;
            } else {
                return GXE.FAIL;
            }
        }
        if (valIn != null) {
            if (valIn instanceof COM) {
                cval = (COM) valIn;
            } else {
                return GXE.FAIL;
            }
        }
        return evalTemplatenative(template, ctd, ctm, cstr, cval);
    }

    /**
     * Same conversion as evalTemplate, but a non-COM stream or input list makes it return 0
     * instead of GXE.FAIL.
     */
    public int evalTemplateBuffer(byte[] buf, int nBuf, ITemplateData td,
                                  ITemplateMap tm, IStream str, IValList valIn) {
        COM ctd = null, ctm = null, cstr = null, cval = null;

        ctd = wrapTemplateData(td);
        ctm = wrapTemplateMap(tm);
        if (str != null) {
            if (str instanceof COM) {
                cstr = (COM) str;
            } else {
                return 0;
            }
        }
        if (valIn != null) {
            if (valIn instanceof COM) {
                cval = (COM) valIn;
            } else {
                return 0;
            }
        }
        return evalTemplateBuffernative(buf, nBuf, ctd, ctm, cstr, cval);
    }

    /**
     * Same query handling as evalTemplate's hierarchical form, but the output comes from
     * evalOutputnative.
     */
    public int evalOutput(String template, IHierQuery hq,
                          ITemplateMap tm, IStream stream, IValList valIn) {
        int nRes = 0;
        IHierResultSet hr = null;
        if (hq != null) {
            if ((hr = hq.execute(0, 0, null)) == null) {
                res = GXE.FAIL;
                resMsg = InterUtil.getString("applogic", "not_execute_hier_query");
                return GXE.FAIL;
            }
        }
        nRes = evalOutput(template, (ITemplateData) hr, tm, stream, valIn);
        comClearNow(hr);   // release the result set once the output is done
        return nRes;
    }

    /**
     * A non-COM stream or input list returns 0 before the native call.
     */
    public int evalOutput(String template, ITemplateData td,
                          ITemplateMap tm, IStream str, IValList valIn) {
        COM ctd = null, ctm = null, cstr = null, cval = null;

        ctd = wrapTemplateData(td);
        ctm = wrapTemplateMap(tm);
        if (str != null) {
            if (str instanceof COM) {
                cstr = (COM) str;
            } else {
                return 0;
            }
        }
        if (valIn != null) {
            if (valIn instanceof COM) {
                cval = (COM) valIn;
            } else {
                return 0;
            }
        }
        return evalOutputnative(template, ctd, ctm, cstr, cval);
    }

    /**
     * Only two classes, matched by exact class name, are passed through directly as COM; any other
     * ITemplateData, including subclasses of those two, is wrapped in TemplateDataWrap. Null stays
     * null.
     */
    public static COM wrapTemplateData(ITemplateData td) {
        COM ctd = null;
        if (td != null) {
            if (td.getClass().getName().equals("com.galmebex.applogic.TemplateDataBasic") ||
                    td.getClass().getName().equals("com.galmebex.datap.HierResultSet")) {
                ctd = (COM) td;
            } else {
                ctd = new TemplateDataWrap(td);
            }
        }
        return ctd;
    }

    /**
     * Only the exact class named here is passed through directly; every other map is wrapped in
     * TemplateMapWrap.
     */
    public static COM wrapTemplateMap(ITemplateMap tm) {
        COM ctm = null;
        if (tm != null) {
            if (tm.getClass().getName().equals("com.galmebex.applogic.TemplateMapBasic")) {
                ctm = (COM) tm;
            } else {
                ctm = new TemplateMapWrap(tm);
            }
        }
        return ctm;
    }

    /*
     * Connectivity
     */
    public IDataConn createDataConn(int dcType, int dcLevel, String dsn,
                                    String db, String user, String passwd) {
        // Packs the connection details under DSN, DB, USER and PSWD; if the list cannot be
        // created, null is returned without connecting.
        IValList props = GX.CreateValList();
        IDataConn dc = null;

        if (props == null) return null;
        props.setValString("DSN", dsn);    // data source
        props.setValString("DB", db);      // database
        props.setValString("USER", user);   // user name to be used
        props.setValString("PSWD", passwd);  // password to be used

        dc = createDataConn(dcType, dcLevel, props);
        // The property list is queued rather than cleared at once, so it stays valid until the
        // current execution ends.
        comClearDefer(props);
        return dc;
    }

    /**
     * Uses the context field, which is whatever the last execute received as an IContext.
     */
    public IDataConn createDataConn(int dcType, int dcLevel, IValList props) {
        return createDataConn(dcType, dcLevel, props, context);
    }

    /*
     * Authentication
     */
    public ICred authenticate(String username, String password) {
        // Copies the password into a byte array one longer than the string, leaving a trailing
        // zero byte; the getBytes(int, int, byte[], int) form keeps only the low eight bits of
        // each char. For "abc" the array is a, b, c, 0 and the length passed is 4. A null or empty
        // password passes a null array with length 1.
        int len = 0;
        byte[] passwd = null;

        if (password != null && password.length() > 0) {
            len = password.length();
            passwd = new byte[len + 1]; // include the tailing NULL
            password.getBytes(0, len, passwd, 0);
        }
        return authenticate(null, 0, 0, username, passwd, len + 1);
    }

    /*
     * Access Control
     */
    public int isAuthorized(String operation, String resource) {
        // Checks against the fixed ACL "kiva:acl,general".
        return isAuthorized("kiva:acl,general", resource, operation, 0, 0, null, null);
    }

    /*
     * Session
     */
    public int loginSession(String username, String password) {
        // Builds the password bytes the same way as authenticate, with a trailing zero byte and
        // length plus one.
        int len = 0;
        byte[] passwd = null;

        if (password != null && password.length() > 0) {
            len = password.length();
            passwd = new byte[len + 1]; // include the tailing NULL
            password.getBytes(0, len, passwd, 0);
        }
        return loginSession(null, 0, 0, username, passwd, len + 1);
    }

    public int logoutSession() {
        // Logs out session id 0.
        return logoutSession(0);
    }

    public void finalize() {
        super.finalize();
    }

    /*
     * native imple
     */

    public native int newRequestnative(String app, COM valIn, COM valOut, int host, int port, int wait);

    /**
     * The flag is passed to the native call as its wait argument.
     */
    public int newRequest(String app, IObject valIn, IObject valOut,
                          int host, int port, int flag) {
        COM cvalIn = null, cvalOut = null;
        if (valIn != null) {
            if (valIn instanceof COM) {
                cvalIn = (COM) valIn;
            } else {
                return GXE.FAIL;
            }
        }
        if (valOut != null) {
            if (valOut instanceof COM) {
                cvalOut = (COM) valOut;
            } else {
                return GXE.FAIL;
            }
        }
        return newRequestnative(app, cvalIn, cvalOut, host, port, flag);
    }

    public native IOrder newRequestAsyncnative(String app, COM valIn, COM valOut, int host, int port, int flag);

    /**
     * Returns null, rather than an error code, when either list is not a COM.
     */
    public IOrder newRequestAsync(String app, IObject valIn, IObject valOut,
                                  int host, int port, int flag) {
        COM cvalIn = null, cvalOut = null;
        if (valIn != null) {
            if (valIn instanceof COM) {
                cvalIn = (COM) valIn;
            } else {
                return null;
            }
        }
        if (valOut != null) {
            if (valOut instanceof COM) {
                cvalOut = (COM) valOut;
            } else {
                return null;
            }
        }
        return newRequestAsyncnative(app, cvalIn, cvalOut, host, port, flag);
    }

    /**
     * This is the COM wrapper of <code>IAppLogic.streamResultHeader</code> method
     */
    public native int streamResultHeadernative(String msg);

    /**
     * The stream and result wrappers pass their arguments to native code unchanged and return its
     * status.
     */
    public int streamResultHeader(String msg) {
        return streamResultHeadernative(msg);
    }

    /**
     * This is the COM wrapper of <code>IAppLogic.streamResult</code> method
     */
    public native int streamResultnative(String msg);

    public int streamResult(String msg) {
        return streamResultnative(msg);
    }

    /**
     * This is the COM wrapper of <code>IAppLogic.streamResultBinary</code> method
     */
    public native int streamResultBinarynative(byte[] raw, int offset, int len);

    public int streamResultBinary(byte[] raw, int offset, int len) {
        return streamResultBinarynative(raw, offset, len);
    }

    /**
     * This is the COM wrapper of <code>IAppLogic.result</code> method
     */
    public native int resultnative(COM valOut, String contType);

    /**
     * A null output list is sent as null; a non-COM list returns GXE.FAIL without sending
     * anything.
     */
    public int result(IValList valOut, String contType) {
        COM cvalOut = null;
        if (valOut != null) {
            if (valOut instanceof COM) {
                cvalOut = (COM) valOut;
            } else {
                return GXE.FAIL;
            }
        }
        return resultnative(cvalOut, contType);
    }

    /**
     * This is the COM wrapper of <code>IAppLogic.setVariable</code> method
     */
    public native int setVariablenative(COM valOut, String varName, String varVal, int format, String extra, String name, boolean fixed);

    /**
     * Arguments are forwarded by position, so aliasNameOrMax, labelOrMin and showLabel reach the
     * native call as extra, name and fixed.
     */
    public int setVariable(IValList valOut, String varName, String varVal, int format, String aliasNameOrMax, String labelOrMin, boolean showLabel) {
        COM cvalOut = null;
        if (valOut != null) {
            if (valOut instanceof COM) {
                cvalOut = (COM) valOut;
            } else {
                return GXE.FAIL;
            }
        }
        return setVariablenative(cvalOut, varName, varVal, format, aliasNameOrMax, labelOrMin, showLabel);
    }

    /**
     * This is the COM wrapper of <code>IAppLogic.setCacheCriteria</code> method
     */
    public native int setCacheCriterianative(int cacheFlags, int expiryTime, String deps);

    /**
     * The cache methods pass their arguments straight to native code.
     */
    public int setCacheCriteria(int cacheFlags, int expiresIn, String depends) {
        return setCacheCriterianative(cacheFlags, expiresIn, depends);
    }

    /**
     * This is the COM wrapper of <code>IAppLogic.isCached</code> method
     */
    public native boolean isCachednative();

    public boolean isCached() {
        return isCachednative();
    }

    /**
     * This is the COM wrapper of <code>IAppLogic.skipCache</code> method
     */
    public native int skipCachenative();

    public int skipCache() {
        return skipCachenative();
    }

    /**
     * This is the COM wrapper of <code>IAppLogic.deleteCache</code> method
     */
    public native int deleteCachenative(String procName);

    public int deleteCache(String procName) {
        return deleteCachenative(procName);
    }

    /**
     * This is the COM wrapper of <code>IAppLogic.removeCachedResult</code> method
     */
    public native int removeCachedResultnative(String procName, COM valIn);

    /**
     * A non-COM input list returns GXE.FAIL before the native call.
     */
    public int removeCachedResult(String procName, IValList valIn) {
        COM cvalIn = null;
        if (valIn != null) {
            if (valIn instanceof COM) {
                cvalIn = (COM) valIn;
            } else {
                return GXE.FAIL;
            }
        }
        return removeCachedResultnative(procName, cvalIn);
    }

    /**
     * This is the COM wrapper of <code>IAppLogic.removeAllCachedResults</code> method
     */
    public native int removeAllCachedResultsnative(String dep);

    public int removeAllCachedResults(String dep) {
        return removeAllCachedResultsnative(dep);
    }

    /*
     * Logging
     */
    public native int lognative(int levl, int msg, String info);

    /**
     * Passes the level, message code and text to native code unchanged.
     */
    public int log(int levl, int msg, String info) {
        return lognative(levl, msg, info);
    }

    /*
     * Template Engine
     */

    public native int evalTemplatenative(String template, COM td, COM tm, COM str, COM val);

    public native int evalTemplateBuffernative(byte[] buf, int nBuf, COM td, COM tm, COM str, COM val);

    public native int evalOutputnative(String template, COM td, COM tm, COM str, COM val);

    /*
     * Connectivity
     */

    public native IDataConn createDataConnnative(int dcType, int dcLevel, COM props, COM context);

    /**
     * A non-COM property list or context returns null without calling native code; the new
     * connection is queued for release, so it must not be used after execute finishes.
     */
    public IDataConn createDataConn(int dcType, int dcLevel, IValList props,
                                    IContext context) {
        COM cprops = null;
        COM ccontext = null;
        IDataConn idc = null;

        if (props != null) {
            if (props instanceof COM) {
                cprops = (COM) props;
            } else {
                return null;
            }
        }
        if (context != null) {
            if (context instanceof COM) {
                ccontext = (COM) context;
            } else {
                return null;
            }
        }
        idc = createDataConnnative(dcType, dcLevel, cprops, ccontext);
        // comClearDefer ignores null, so a failed native call queues nothing.
        comClearDefer(idc);
        return idc;
    }

    public native ITrans createTransnative();

    /**
     * The transaction, query and hierarchical query factories queue only non-null results for
     * release at the end of the current execution.
     */
    public ITrans createTrans() {
        ITrans it = null;
        if ((it = createTransnative()) != null) {
            comClearDefer(it);
        }
        return it;
    }

    public native IQuery createQuerynative();

    public IQuery createQuery() {
        IQuery iq = null;
        if ((iq = createQuerynative()) != null) {
            comClearDefer(iq);
        }
        return iq;
    }

    public native IHierQuery createHierQuerynative();

    public IHierQuery createHierQuery() {
        IHierQuery ihq = null;
        if ((ihq = createHierQuerynative()) != null) {
            comClearDefer(ihq);
        }
        return ihq;
    }

    /*
     * Authentication
     */
    public native ICred authenticatenative(String organization,
                                           int authenMethod, int authenLevel, String username, byte[] passwd, int len);

    /**
     * A returned credential is queued for release and becomes unusable once the current execution
     * ends.
     */
    public ICred authenticate(String organization, int authenMethod,
                              int authenLevel, String username, byte[] passwd, int len) {
        ICred cred = null;
        if ((cred = authenticatenative(organization, authenMethod,
                authenLevel, username, passwd, len)) != null) {
            comClearDefer(cred);
        }
        return cred;
    }

    /*
     * Access Control
     */
    public native int isAuthorizednative(String acl, String resource, String operation,
                                         int authenMethod, int authenLevel, COM cred, COM context);

    /**
     * A non-COM credential or context makes this return 0 before the native check.
     */
    public int isAuthorized(String acl, String resource, String operation,
                            int authenMethod, int authenLevel, ICred cred, IObject context) {
        COM ccred = null, ccontext = null;

        if (cred != null) {
            if (cred instanceof COM) {
                ccred = (COM) cred;
            } else {
                return 0;
            }
        }

        if (context != null) {
            if (context instanceof COM) {
                ccontext = (COM) context;
            } else {
                return 0;
            }
        }
        return isAuthorizednative(acl, resource, operation, authenMethod,
                authenLevel, ccred, ccontext);
    }

    /*
     * Session
     */
    public native int loginSessionnative(String organization,
                                         int authenMethod, int authenLevel, String username, byte[] passwd, int len);

    public int loginSession(String organization, int authenMethod,
                            int authenLevel, String username, byte[] passwd, int len) {
        // The session login result is returned as is; nothing is queued here.
        return loginSessionnative(organization, authenMethod,
                authenLevel, username, passwd, len);
    }

    public native int logoutSessionnative(int id);

    public int logoutSession(int id) {
        return logoutSessionnative(id);
    }

    public native ICred getSessionCrednative(int id);

    /**
     * A non-null credential is queued for release at the end of the execution.
     */
    public ICred getSessionCred(int id) {
        ICred cred = getSessionCrednative(id);
        if (cred != null) {
            comClearDefer(cred);
        }
        return cred;
    }

    /*
     * Expression Engine
     */
    public native String evalExpressionnative(String expr, int flags, COM input, COM output);

    /**
     * A non-COM input or output returns null, not an empty string.
     */
    public String evalExpression(String expr, int flags, IObject input, IObject output) {
        COM cinput = null;
        COM coutput = null;
        if (input != null) {
            if (input instanceof COM) {
                cinput = (COM) input;
            } else {
                return null;
            }
        }

        if (output != null) {
            if (output instanceof COM) {
                coutput = (COM) output;
            } else {
                return null;
            }
        }
        return evalExpressionnative(expr, flags, cinput, coutput);
    }

    /*
     * DataConn Set Support
     */
    public native IDataConnSet createDataConnSetnative(int dcLevel);

    /**
     * Unlike createDataConn, the returned set is not queued for release here.
     */
    public IDataConnSet createDataConnSet(int dcLevel) {
        return createDataConnSetnative(dcLevel);
    }

    /*
     * query support
     */
    public native IHierQuery loadHierQuerynative(String queryStr, COM conns, int role, COM valIn);

    /**
     * The loaded query is not queued for release; a non-COM connection set or input list returns
     * null.
     */
    public IHierQuery loadHierQuery(String queryStr, IDataConnSet conns, int role, IValList valIn) {
        COM cdcs = null;
        COM cvalIn = null;
        if (conns != null) {
            if (conns instanceof COM) {
                cdcs = (COM) conns;
            } else {
                return null;
            }
        }

        if (valIn != null) {
            if (valIn instanceof COM) {
                cvalIn = (COM) valIn;
            } else {
                return null;
            }
        }
        return loadHierQuerynative(queryStr, cdcs, role, cvalIn);
    }

    public native IQuery loadQuerynative(String queryStr, String connStr, int connType, COM valIn);

    /**
     * The query is not queued for release; a non-COM input list returns null.
     */
    public IQuery loadQuery(String queryStr, String connStr, int connType, IValList valIn) {
        COM cvalIn = null;
        if (valIn != null) {
            if (valIn instanceof COM) {
                cvalIn = (COM) valIn;
            } else {
                return null;
            }
        }
        return loadQuerynative(queryStr, connStr, connType, cvalIn);
    }

    /**
     * This is the COM wrapper of <code>ISession2.getSession()</code> method
     */
    public native ISession2 getSessionnative(int options, String appName, COM gen);

    /**
     * This is the COM wrapper of <code>ISession2.createSession()</code> method
     */
    public native ISession2 createSessionnative(int options, int duration, String appName, String userName, COM gen);

    /**
     * This is the COM wrapper of <code>ISession2.createSessionWithCB()</code> method
     */
    public native ISession2 createSessionWithCBnative(int options, int duration, String appName, String userName, COM gen, String rpcHost, int rpcPort);

    /**
     * This is the COM wrapper of <code>ISession2.destroySession()</code> method
     */
    public native int destroySessionnative(COM gen);

    /**
     * This is the COM wrapper of <code>ISession2.setSessionVisibility()</code> method
     */
    public native int setSessionVisibilitynative(String appName, String userName, boolean visible);

    /**
     * This is the COM wrapper of <code>ISession2.saveSession()</code> method
     */
    public native int saveSessionnative(COM gen);

    /**
     * The session methods forward a null generator as null, while a non-COM generator gives null
     * or GXE.FAIL without a native call.
     */
    public ISession2 getSession(int options, String appName, ISessionIDGen gen) {
        COM cgen = null;
        if (gen != null) {
            if (gen instanceof COM) {
                cgen = (COM) gen;
            } else {
                return null;
            }
        }
        return getSessionnative(options, appName, cgen);
    }

    public ISession2 createSession(int options, int duration,
                                   String appName, String userName, ISessionIDGen gen) {
        COM cgen = null;
        if (gen != null) {
            if (gen instanceof COM) {
                cgen = (COM) gen;
            } else {
                return null;
            }
        }
        return createSessionnative(options, duration, appName, userName, cgen);
    }

    public ISession2 createSessionWithCB(int options, int duration,
                                         String appName, String userName, ISessionIDGen gen,
                                         String rpcHost, int rpcPort) {
        COM cgen = null;
        if (gen != null) {
            if (gen instanceof COM) {
                cgen = (COM) gen;
            } else {
                return null;
            }
        }
        return createSessionWithCBnative(options, duration, appName, userName, cgen, rpcHost, rpcPort);
    }

    public int destroySession(ISessionIDGen gen) {
        COM cgen = null;
        if (gen != null) {
            if (gen instanceof COM) {
                cgen = (COM) gen;
            } else {
                return GXE.FAIL;
            }
        }
        return destroySessionnative(cgen);
    }

    public int setSessionVisibility(String appName, String userName, boolean visible) {
        return setSessionVisibilitynative(appName, userName, visible);
    }

    public int saveSession(ISessionIDGen gen) {
        COM cgen = null;
        if (gen != null) {
            if (gen instanceof COM) {
                cgen = (COM) gen;
            } else {
                return GXE.FAIL;
            }
        }
        return saveSessionnative(cgen);
    }

    /**
     * Tries to find an existing session first; only when none is returned and the options contain
     * GXSESSION_CREATE_WHEN_NONE does it create one, using timeout as the duration and the same
     * options and generator.
     */
    public ISession2 getSession(int options, String appName, int timeout, String userName, ISessionIDGen gen) {
        ISession2 session = null;
        session = getSession(options, appName, gen);
        // bit 1 of the options asks for a new session when none exists
        if (session == null && (options & GXSESSION.GXSESSION_CREATE_WHEN_NONE) != 0) {
            session = createSession(options, timeout, appName, userName, gen);
        }
        return session;
    }

    /**
     * This is the COM wrapper of <code>IAppLogic.getStateTreeRoot</code> method
     */

    public native IState2 getStateTreeRootnative(int options, String appName);

    /**
     * This and the following accessors pass straight through to native code; none of their results
     * are queued for release.
     */
    public IState2 getStateTreeRoot(int options, String appName) {
        return getStateTreeRootnative(options, appName);
    }

    public native IMailbox createMailboxnative(String protocol, String server, String userName, String passwd);

    public IMailbox createMailbox(String protocol, String server, String userName, String passwd) {
        return createMailboxnative(protocol, server, userName, passwd);
    }

    public native IAppEvent getAppEventnative();

    public IAppEvent getAppEvent() {
        return getAppEventnative();
    }

    public native int setAppLogicConfignative(String name, String val);

    public native String getAppLogicConfignative(String name);

    public int setAppLogicConfig(String name, String val) {
        return setAppLogicConfignative(name, val);
    }

    public String getAppLogicConfig(String name) {
        return getAppLogicConfignative(name);
    }

    public native int setAppLogicStreamnative(int type, COM stream);

    public native IStream getAppLogicStreamnative(int type);

    /**
     * A non-COM stream returns GXE.FAIL; null is forwarded to native code as null.
     */
    public int setAppLogicStream(int type, IStream stream) {
        COM cstr = null;

        if (stream != null) {
            if (stream instanceof COM) {
                cstr = (COM) stream;
            } else {
                return GXE.FAIL;
            }
        }
        return setAppLogicStreamnative(type, cstr);
    }

    /**
     * Each call queues the returned stream for release, so calling it again within one execution
     * queues another entry, and each entry is cleared when that execution ends.
     */
    public IStream getAppLogicStream(int type) {
        IStream stream = null;
        stream = getAppLogicStreamnative(type);
        if (stream != null) {
            comClearDefer(stream);
        }
        return stream;
    }
}
