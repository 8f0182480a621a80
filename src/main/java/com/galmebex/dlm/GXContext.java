/*
 * Exposes a static bridge that turns framework calls made with Java interface objects into calls
 * on native methods from the jx2dlm library. Most public methods follow one path: narrow each
 * interface argument to the COM type, then pass it to a matching `...native` method and return
 * that result unchanged. The request methods first look up a default host and port in the
 * context's environment dictionary, then fall through overloads down to the seven-argument forms,
 * which do the narrowing. How a non-COM argument is handled differs by method: some return a
 * failure value at once, while others quietly pass null to the native side.
 */
package com.galmebex.dlm;

import com.galmebex.IAppEvent;
import com.galmebex.IAppEventMgr;
import com.galmebex.IContext;
import com.galmebex.ICred;
import com.galmebex.IDataConn;
import com.galmebex.IDataConnSet;
import com.galmebex.IDictionary;
import com.galmebex.IHierQuery;
import com.galmebex.IMailbox;
import com.galmebex.IObject;
import com.galmebex.IOrder;
import com.galmebex.IQuery;
import com.galmebex.ISession2;
import com.galmebex.ISessionIDGen;
import com.galmebex.IState2;
import com.galmebex.IStream;
import com.galmebex.ITemplateData;
import com.galmebex.ITemplateMap;
import com.galmebex.ITrans;
import com.galmebex.IValList;
import com.galmebex.types.COM;
import com.galmebex.types.GXE;
import com.galmebex.types.GXSESSION;
import com.galmebex.util.GX;
import com.galmebex.util.Util;

///<summary>Context是整个GALAXY 环境的一个容器，框架中，所有的类和方法的调用，都需要 Context。Context中大多数
///方法实现的内存管理器负责释放，应用程序不必管理。对于 Context指针，可分为两种：
///<para>1、通过参数传入指针。由GALAXY中的类或方法做为参数、nEvent 中的 Ctx域传进来，应用程序不可释放。</para>
///<para>2、通过GetContext 函数获得。用来做根 Context，客户端程序开始时调用。程序结束前，么需要应用程序调用 ReleaseContext释放。</para></summary>
public class GXContext {

    public static IContext context;
    static {
        // Runs once when the class is first loaded. If the library cannot be found, class
        // initialisation fails with UnsatisfiedLinkError, so no method here can be reached, not
        // even the pure-Java helpers.
        System.loadLibrary("jx2dlm");
    }

    public static void comClearDefer(Object obj) {}

    /**
     * Narrows any object to COM. Null and non-COM values both come back as null, so callers that
     * use only this helper never fail on a wrong type; the native method simply receives null
     * instead.
     */
    public static COM toCOM(Object obj) {
        return (obj != null && (obj instanceof COM)) ? (COM)obj : null;
    }

    ///<summary>提交一个请求</summary>
    ///<param name="requestName">DeCSN 请求（Request）</param>
    ///<param name="input">提交参数，若请求中无参数可填 null</param>
    ///<param name="output">请求调用结束后返回信息。内存由管理器管理，内存器内调用的所有方法中的 Output，也都由管理器管理。</param>
    ///<param name="options">Request所要求的状态</param>
    ///<param name="ctx">框架级环境。该环境将会被Request拥有。</param>
    ///<returns>事务的Status</returns>
	public static int NewRequest(
            IContext ctx,
            String requestName,
            IValList input,
            IValList output,
            int options) {
        // Host and port start at 0, which the overload's docs describe as a local request. They
        // change only when the environment dictionary supplies both values.
        int host = 0;
        int port = 0;
        // Uses the same dictionary lookup that GetObject exposes. If the context has no entry
        // under this key, the request stays local.
        IDictionary dict = (IDictionary)Util.dictionaryGet(ctx, "com.galmebex.IDictionary_env");
        if (dict != null) {
            // These casts throw ClassCastException if a stored value is not an Integer. A missing
            // key yields null and is handled below.
            Integer h = (Integer) dict.get("main_host");
            Integer p = (Integer) dict.get("main_port");
            // Both values must be present together. For example, if main_host is set but main_port
            // is missing, host and port both stay 0 rather than mixing a remote host with port 0.
            if (h != null && p != null) {
                host = h;
                port = p;
            }
        }
		// Passes the caller's options through unchanged, unlike the six-argument overloads, which
		// force options to 0.
		return NewRequest(ctx, requestName, input, output, host, port, options);
    }

    public static IOrder NewRequestAsync(
            IContext ctx,
            String requestName,
            IValList input,
            IValList output,
            int options) {
        // Uses the same host/port discovery as the synchronous IValList overload; only the final
        // call differs, returning an IOrder instead of a status.
        int host = 0;
        int port = 0;
        IDictionary dict = (IDictionary)Util.dictionaryGet(ctx, "com.galmebex.IDictionary_env");
        if (dict != null) {
            Integer h = (Integer) dict.get("main_host");
            Integer p = (Integer) dict.get("main_port");
            if (h != null && p != null) {
                host = h;
                port = p;
            }
        }
		return NewRequestAsync(ctx, requestName, input, output, host, port, options);
	}

    ///<summary>提交一个请求</summary>
    ///<param name="requestName">DeCSN 请求（Request）</param>
    ///<param name="input">提交参数，若请求中无参数可填 null</param>
    ///<param name="output">请求调用结束后返回信息。内存由管理器管理，内存器内调用的所有方法中的 Output，也都由管理器管理。</param>
    ///<param name="host">要远程访问的主机，若为0，则该事务为本地请求</param>
    ///<param name="port">远程访问的主机的端口号</param>
    ///<param name="ctx">框架级环境。该环境将会被Request拥有。</param>
    ///<returns>事务的Status</returns>
    public static int NewRequest(
            IContext ctx,
            String requestName,
            IObject input,
            IObject output,
            int host,
            int port) {
		// Supplies 0 as the options value and delegates to the seven-argument form, where the COM
		// checks happen.
		return NewRequest(ctx, requestName, input, output, host, port, 0);
    }

	///<summary>通过绑定到Context来提交一个异步请求(Asynchronized Request)</summary>
	///<param name="requestName">DeCSN 异步请求(Request)</param>
	///<param name="input">调用异步请求的参数。如果该请求需要参数，那么该参数必须标记为"EVENT_NOW"。框架会立即处理此参数。可填null</param>
	///<param name="output">请求调用结束后返回信息，若调用未完成，返回信息为初始状态（往往是 EOF）</param>
	///<param name="host">要远程访问的主机，若为0，则该事务为本地异步请求</param>
	///<param name="port">远程访问的主机的端口号</param>
	///<returns>可以通过返回到 IOrder 接口来实现检查完成状态、停止或销毁的功能。</returns>
	/// Result: IOrder: 返回停止异步的的“订单”
	public static IOrder NewRequestAsync(
            IContext ctx,
            String requestName,
            IObject input,
            IObject output,
            int host,
            int port) {
		// Same as the synchronous six-argument form: options is fixed at 0 before delegating.
		return NewRequestAsync(ctx, requestName, input, output, host, port, 0);
	}

	///<summary>建立数据库连接池</summary>
	///<param name="dsn">数据源</param>
	///<param name="database">数据库名</param>
	///<param name="user">连接用户名</param>
	///<param name="password">用户名口令</param>
	///<param name="kind">连接池的数据类型</param>
	///<param name="flags">连接池标志</param>
	///<param name="ctx">框架级环境。该环境将会被DateCon拥有。</param>
	///<returns>对应的数据库连接，创建失败返回null</returns>
	public static IDataConn CreateDataConn(
            IContext ctx,
            int kind,
            int flags,
            String dsn,
            String database,
            String user,
            String password) {
		// Packs the four connection strings into a value list under the keys DSN, DB, USER and
		// PSWD. If the list cannot be created, the method returns null without any native call.
		IValList params = GX.CreateValList();
		if (params==null) return null;
        params.setValString("DSN", dsn);
        params.setValString("DB", database);
        params.setValString("USER", user);
        params.setValString("PSWD", password);

		// Delegates to the IValList overload, so the list goes through that method's COM check
		// before reaching the native side.
		IDataConn conn = CreateDataConn(ctx, kind, flags, params);
		comClearDefer(params);
		return conn;
	}
    
    /**
     * The native entry points take only COM handles. The Java wrappers below are responsible for
     * narrowing the interface arguments to COM before calling them.
     */
    public static native int newRequestnative(COM ctx, String requestName, COM input, COM output, int host, int port, int options);
    public static native IOrder newRequestAsyncnative(COM ctx, String requestName, COM input, COM output, int host, int port, int options);

    public static int NewRequest(
            IContext ctx,
            String requestName,
            IObject input,
            IObject output,
            int host,
            int port,
            int options) {
        // A null input or output is allowed and is passed to the native side as null. Only a
        // non-null value that is not a COM object is rejected.
        COM in = null;
        COM out = null;
        if (input != null) {
			// On a wrong type, the method returns GXE.FAIL before the native call, so no request
			// is submitted.
			if (!(input instanceof COM)) return GXE.FAIL;
			in = (COM) input;
        }
        if (output != null) {
			if (!(output instanceof COM)) return GXE.FAIL;
			out = (COM) output;
        }
        // The context goes through toCOM, so a non-COM context is not rejected here; the native
        // side receives null.
        return newRequestnative(toCOM(ctx), requestName, in, out, host, port, options);
    }

    public static IOrder NewRequestAsync(
            IContext ctx,
            String requestName,
            IObject input,
            IObject output,
            int host,
            int port,
            int options) {
        COM in = null;
        COM out = null;
        if (input != null) {
			// The asynchronous form signals a wrong argument type by returning null in place of an
			// IOrder, because it has no status code to return.
			if (!(input instanceof COM)) return null;
			in = (COM) input;
        }
        if (output != null) {
			if (!(output instanceof COM)) return null;
			out = (COM) output;
        }
        return newRequestAsyncnative(toCOM(ctx), requestName, in, out, host, port, options);
    }

    public static native int lognative(COM ctx, int level, int type, String msg);

    ///<summary>写日志</summary>
    ///<param name="ctx">框架级环境。</param>
    ///<param name="level">日志级别</param>
    ///<param name="type">日志类型</param>
    ///<param name="message">要写入的消息</param>
    ///<returns>返回状态</returns>
    public static int Log(
            IContext ctx,
            int level,
            int type,
            java.lang.String message) {
        // Forwards level, type and message unchanged and returns the native status as is.
        return lognative(toCOM(ctx), level, type, message);
    }

	public static native IDataConn createDataConnnative(COM ctx, int kind, int flags, COM list);

	///<param name="ctx">框架级环境</param>
	///<param name="kind">数据库连接类型。取值如“DATABASE_READ | DATABASE_WRITE”</param>
	///<param name="flags">1, 仅生成，但不连接   2, 不累计（空间性能好，但连接较慢）</param>
	///<param name="params">连接参数,若非生成,则为NULL值</param>
	///<returns>对应数据库连接</returns>
    public static IDataConn CreateDataConn(IContext ctx, int kind, int flags, IValList params) {
        // Here the COM handle for the context is held in `out` and the parameter list in `in`;
        // they reach the native method as the context and list arguments respectively.
        COM in = null;
		COM out = null;
		if (params != null) {
			if (!(params instanceof COM)) return null;
		    in = (COM) params;
		}
		if (ctx != null) {
			// Unlike most methods here, which narrow the context with toCOM, this one returns null
			// when the context is non-null but not a COM object. No connection is attempted in
			// that case.
			if (!(ctx instanceof COM)) return null;
		    out = (COM) ctx;
		}
		// The native call receives null for a null context or null params, as allowed by the
		// checks above.
		IDataConn conn = createDataConnnative(out, kind, flags, in);
        comClearDefer(conn);
        return conn;
    }

    public static native ITrans createTransnative(COM ctx);

    public static ITrans CreateTrans(IContext ctx) {
		// Returns whatever the native call produces, with no check of its own on the context's
		// type.
		ITrans conn = createTransnative(toCOM(ctx));
        comClearDefer(conn);
        return conn;
	}

    public static native IQuery createQuerynative(COM ctx);

	///<summary>生成没有内容的IQuery对象</summary>
	///<param name="ctx">框架级环境</param>
	///<returns>IQuery对象</returns>
    public static IQuery CreateQuery(IContext ctx) {
        // The query is created on the native side; the wrapper adds no validation or setup of its
        // own.
        IQuery query = createQuerynative(toCOM(ctx));
        comClearDefer(query);
        return query;
    }

    public static native IHierQuery createHierQuerynative(COM ctx);

	///<summary>生成没有内容的IHierQuery对象</summary>
	///<param name="ctx">框架级环境</param>
	///<returns>IHierQuery对象</returns>
    public static IHierQuery CreateHierQuery(IContext ctx) {
        // Same pattern as CreateQuery, for the hierarchical query type.
        IHierQuery query = createHierQuerynative(toCOM(ctx));
        comClearDefer(query);
        return query;
    }

    public static native ISession2 getSessionnative(COM ctx, int type, String name,
            String userId, COM gen);

	///<summary>通过会话ID 或会话名获得会话。一般调用一次即可，通行是将结果保存为 Cookie</summary>
	///<param name="ctx">框架级环境</param>
	///<param name="kind">会话查找方式</param>
	///<param name="name">会话名</param>
	///<param name="userId">缺省会话ID</param>
	///<param name="gen">创建会话ID。如果缺省，应用程序可以使用 IID_ISessionIDGen（实际上缺省也是用此方法）</param>
	///<returns>对应的会话，参数错误时返回null</returns>
    public static ISession2 GetSession(
            IContext ctx,
            int kind,
            String name,
            String userId,
            ISessionIDGen gen) {
        // Only the generator is type-checked here: a non-COM generator returns null, while a null
        // generator is passed to the native side as null.
        COM out = toCOM(ctx);
        COM in = null;
		if (gen != null) {
		    if (!(gen instanceof COM)) {
				return null; // 参数错误
		    }
		    in = (COM)gen;
		}
		// Kind, name and userId are passed through unchanged. A null result from the native call
		// is returned as is, so callers cannot tell it apart from the wrong-argument case.
		ISession2 session = getSessionnative(out, kind, name, userId, in);
		return session;
    }

    public static native int getSessionCountnative(COM ctx, int type, String userId);

	///<summary>获得当前用户的会话个数</summary>
	///<param name="ctx">框架级环境</param>
	///<returns>会话个数</returns>
	public static int GetSessionCount(IContext ctx, int kind, String id) {
		// Passes kind and id straight through; the result is the native count or status.
		return getSessionCountnative(toCOM(ctx), kind, id);
    }

    public static ISession2 CreateSession(
            IContext ctx,
            int kind,
            int flags,
            String name,
            String userId,
            ISessionIDGen gen) {
        // Creates the session without a destroy callback, by passing a null callback name and an
        // event value of 0.
        return createSessionWithCB(ctx, kind, flags, name, userId, gen, null, 0);
    }

	public static native ISession2 createSessionWithCBnative(COM ctx, int kind, int flags, String name,
            String userId, COM gen, String callBackName, int eventID);

	///<summary>通过会话ID 或会话名创建一个会话。一般调用一次即可，通行是将结果保存为 Cookie</summary>
	///<param name="ctx">框架级环境</param>
	///<param name="kind">会话查找方式</param>
	///<param name="flags">会话创建标志</param>
	///<param name="name">会话名</param>
	///<param name="userId">缺省会话ID</param>
	///<param name="gen">创建会话ID。如果缺省，应用程序可以使用 IID_ISessionIDGen（实际上缺省也是用此方法）</param>
	///<param name="callbackName">销毁会话时回调beginWork的服务名</param>
	///<param name="options">销毁会话触发事件</param>
	///<returns>创建的会话，参数错误时返回null</returns>
    public static ISession2 createSessionWithCB(
            IContext ctx,
            int kind,
            int flags,
            String name,
            String userId,
            ISessionIDGen gen,
            String callbackName,
            int options) {
        // Uses the same generator check as GetSession: null passes through as null, while a
        // non-COM generator makes the method return null.
        COM out = toCOM(ctx);
        COM in = null;
		if (gen != null) {
		    if (!(gen instanceof COM)) {
				return null; // 参数错误
		    }
		    in = (COM)gen;
		}
		// The callback name and the options value reach the native method as its callback-name and
		// event-ID arguments.
		return createSessionWithCBnative(out, kind, flags, name, userId, in, callbackName, options);
    }

    public static native int destroySessionnative(COM ctx, String name, String userId, COM gen);

	///<summary>终止会话</summary>
	///<param name="ctx">框架级环境</param>
	///<param name="name">会话名</param>
	///<param name="userId">缺省会话ID</param>
	///<param name="gen">创建会话ID。如果缺省，应用程序可以使用 IID_ISessionIDGen（实际上缺省也是用此方法）</param>
	///<returns>返回状态</returns>
    public static int DestroySession(IContext ctx, String name, String userId,
			ISessionIDGen gen) {
        // Uses the same generator rule as the session lookups, except that a wrong type yields the
        // status GXE.FAIL rather than null.
        COM in = null;
        COM out = toCOM(ctx);
		if (gen != null) {
		    if (!(gen instanceof COM)) {
				return GXE.FAIL;
		    }
		    in = (COM) gen;
		}
		return destroySessionnative(out, name, userId, in);
    }

    public static ISession2 GetSession(IContext ctx, int kind, String name, int flags,
			String userId, ISessionIDGen gen) {
		toCOM(ctx);
		// Tries a plain lookup first. Creation happens only after that lookup has returned null.
		ISession2 session = GetSession(ctx, kind, name, userId, gen);
		// 未找到会话且查找方式的最低位置位时，新建会话
		if (session == null && (kind & GXSESSION.GXSESSION_CREATE_WHEN_NONE) != 0) {
			// The same kind value, including the create bit, is passed on to CreateSession,
			// together with the flags this overload takes. For example, if the lookup returns null
			// and kind has the GXSESSION_CREATE_WHEN_NONE bit set, a new session is created; if
			// the bit is clear, null is returned.
			session = CreateSession(ctx, kind, flags, name, userId, gen);
		}
		return session;
    }

	public static native IState2 getStateTreeRootnative(COM ctx, int type, String stateName);

	///<summary>从Session中获得对应的对象树根 </summary>
	///<param name="ctx">框架级环境</param>
	///<param name="sessionID">标识会话对象，有SessionManager管理</param>
	///<param name="objectName">对象名，由DeCSN赋予，主要用于消息调试</param>
	///<returns>根 IState2</returns>
	public static IState2 GetStateTreeRoot(IContext ctx, int sessionID,
			String objectName) {
		// The session ID is forwarded as the native method's type argument, and the object name as
		// its state name.
		return getStateTreeRootnative(toCOM(ctx), sessionID, objectName);
	}

    public static native IMailbox createMailboxnative(
            COM ctx, String mailSystemName, String password, String mailAddr, String pop);

	///<summary>通过邮箱名，获得IMailBox 接口</summary>
	///<param name="ctx">框架级环境</param>
	///<param name="mailSystemName">邮箱系统名</param>
	///<param name="password">邮箱口令</param>
	///<param name="mailAddr">邮箱地址</param>
	///<param name="pop">邮箱服务器名</param>
	///<returns>IMailbox 接口</returns>
	public static IMailbox CreateMailbox(
            IContext ctx,
			String mailSystemName,
			String password,
            String mailAddr,
            String pop) {
		// All four strings are forwarded unchanged; the context is narrowed with toCOM.
		return createMailboxnative(toCOM(ctx), mailSystemName, password, mailAddr, pop);
    }

	public static native IAppEvent getAppEventnative(COM ctx);

	public static IAppEvent GetAppEvent(IContext ctx) {
		// A thin pass-through; only the context is narrowed.
		return getAppEventnative(toCOM(ctx));
    }

    public static native IAppEventMgr getAppEventMgrnative(COM ctx);
	public static IAppEventMgr GetAppEventMgr(IContext ctx) {
		// A thin pass-through, like GetAppEvent.
		return getAppEventMgrnative(toCOM(ctx));
	}

	public static native ICred authenticatenative(COM ctx, String user, int type, int flags,
			 String pass, byte[] stamp, int errCode);
	
	///<summary>用户鉴权</summary>
	///<param name="ctx">框架级环境</param>
    ///<param name="user">用户标识</param>
    ///<param name="type">用户标识类型。GXCREDT_NULL类型将返回IID_ICred接口，此接口的内容由应用定义。</param>
    ///<param name="flags">用户标识持有类型。GXCREDP_CLIENT类型的接口只在客户端有意</param>
    ///<param name="pass">口令</param>
    ///<param name="stamp">安检的标记。可以用于鉴定令牌时间的合法性。</param>
    ///<param name="options">安检的选项</param>
    ///<returns>接口指针</returns>
	public static ICred Authenticate(IContext ctx, String user,
			int type,  int flags, String pass, byte[] stamp,
			int options) {
		// The stamp array and options are handed to the native method as given; options fills its
		// errCode parameter.
		ICred cred = authenticatenative(toCOM(ctx), user, type, flags, pass, stamp, options);
		comClearDefer(cred);
        return cred;
    }

    public static native int isAuthorizednative(COM ctx, String cred, String group, String request,
			 int level, int options, COM dataObj, COM appObj);

	///<summary>用户授权</summary>
	///<param name="ctx">框架级环境</param>
	///<param name="cred">用户标识</param>
	///<param name="objPath">访问的对象ID。该ID使用应用特定的语义。</param>
	///<param name="request">用户要的动作，如“EXECUTE”等。可以用＊＊代表“全部”操作</param>
	///<param name="type">用户标识的类型。</param>
	///<param name="flags">用户标识中是否持有密码</param>
	///<param name="credObj">使用Authenticate生成的接口</param>
	///<param name="dataObj">授权对象数据接口</param>
    ///<returns>授权结果，参数错误时返回0</returns>
    public static int IsAuthorized(IContext ctx, String cred, String objPath,
            String request, int type, int flags, ICred credObj, IObject dataObj) {
        // Both optional objects follow the same rule: null passes through, and a non-COM value
        // makes the method return 0 without calling the native side.
        COM dat = null;
        COM crd = null;
		if (credObj != null) {
			if (!(credObj instanceof COM)) {
				return 0;
			}
		    crd = (COM) credObj;
		}
		if (dataObj != null) {
			if (!(dataObj instanceof COM)) {
				return 0;
			}
			dat = (COM)dataObj;
		}
		// The arguments are forwarded in order: objPath as the group, type as the level and flags
		// as the options, followed by the credential and data handles.
		return isAuthorizednative(toCOM(ctx), cred, objPath, request, type, flags, crd, dat);
    }

    public static native String evalExpressionnative(COM ctx, String expr, int options, COM pObjIn, COM pObjOut);

	///<summary>计算表达式</summary>
	///<param name="ctx">框架级环境</param>
	///<param name="expr">将要计算的表达式</param>
	///<param name="options">计算表达式的方式</param>
	///<param name="pObjIn">计算表达式相关的数据输入。可为NULL。</param>
	///<param name="pObjOut">计算表达式相关的数据输出。可为NULL。</param>
    ///<returns>计算结果,为字符串,失败返回NULL</returns>
	public static String EvalExpression(IContext ctx, String expr, int options,
			IObject pObjIn, IObject pObjOut) {
        // Either data object may be null. A non-COM object makes the method return null, which is
        // also the documented result for a failed evaluation.
        COM out = null;
        COM in = null;
		if (pObjIn != null) {
			if (!(pObjIn instanceof COM)) {
				return null;
			}
		    in = (COM)pObjIn;
		}
		if (pObjOut != null) {
		    if (!(pObjOut instanceof COM)) {
				return null;
		    }
		    out = (COM)pObjOut;
		}
		// Returns the native string as is; null means failure or a rejected argument.
		return evalExpressionnative(toCOM(ctx), expr, options, in, out);
    }

    public static native IDataConnSet createDataConnSetnative(COM ctx, int flags);

	///<summary>生成一个 IDataConnSet</summary>
	///<param name="ctx">框架级环境</param>
	///<param name="flags">数据库连接类型，缺省为DATABASE_ALL，即所有有效。</param>
	///<returns>数据库连接接口</returns>
	public static IDataConnSet CreateDataConnSet(IContext ctx, int flags) {
		// Forwards the flags unchanged; the context is narrowed with toCOM.
		return createDataConnSetnative(toCOM(ctx), flags);
    }

    public static native IHierQuery loadHierQuerynative(COM ctx, String description, COM dataConn, int options, COM addInfo);

	///<summary>根据模板，读多维查询取数。如果多维查询的模板已经加载，则使用内存中的结果</summary>
	///<param name="ctx">框架级环境</param>
	///<param name="description">描述字段的字符串</param>
	///<param name="dataConn">数据库的连接指针</param>
	///<param name="options">数据加载标识</param>
	///<param name="addInfo">索引管理标识。若为空，则为IID_INull</param>
	///<returns>多维信息的指针。应用程序不必管理返回的 IHierQuery</returns>
	public static IHierQuery LoadHierQuery(IContext ctx, String description,
			IDataConnSet dataConn, int options, IValList addInfo) {
        // Here `in` carries the connection set and `out` the additional-info list. A non-COM value
        // in either one returns null before any load.
        COM out = null;
        COM in = null;
		if (dataConn != null) {
		    if (!(dataConn instanceof COM)) {
				return null;
		    }
		    in = (COM)dataConn;
        }
        if (addInfo != null) {
            if (!(addInfo instanceof COM)) {
                return null;
            }
            out = (COM)addInfo;
		}
		// Passes the connection handle and then the additional-info handle, in the order the
		// native signature expects.
		return loadHierQuerynative(toCOM(ctx), description, in, options, out);
    }

    public static native IQuery loadQuerynative(COM ctx, String description, String fieldNameList, int flags, COM pArgs);

	///<summary>根据模板，读二维查询取数</summary>
	///<param name="ctx">框架级环境</param>
	///<param name="description">代表模版的字符串，或代表模版的co接口。</param>
	///<param name="fieldNameList">字段名列表</param>
	///<param name="flags">取数方式</param>
	///<param name="pArgs">取数参数,只在 QUERY_CREATE_TABLES 中使用。可取值为 NULL。</param>
	///<returns>查询的指针，如果 create_tables标识出错返回Null（检查日志文件）。应用程序不必管理返回的 IQuery</returns>
    public static IQuery LoadQuery(IContext ctx, String description,
            String fieldNameList, int flags, IValList pArgs) {
        // Only pArgs is checked: null is allowed, and a non-COM value returns null. The
        // description and field list are passed through as strings.
        COM in = null;
		if (pArgs != null) {
			if (!(pArgs instanceof COM)) {
				return null;
			}
		    in = (COM) pArgs;
		}
		return loadQuerynative(toCOM(ctx), description, fieldNameList, flags, in);
    }

	// -----------------------------------------------------------------
	// Templates
	// -----------------------------------------------------------------

	public static int EvalTemplateTile(IContext ctx, String type, ITemplateData data,
			ITemplateMap map, IStream stream, IValList params) {
		// Unlike the methods above, every template argument goes through toCOM. A non-COM data,
		// map, stream or params object is sent to the native side as null instead of causing an
		// early return.
		return evalTemplateTilenative(toCOM(ctx), type, toCOM(data), toCOM(map), toCOM(stream), toCOM(params));
	}

	/**
	 * The buffer variant forwards the byte array and the caller's length separately; this wrapper
	 * does not check the length against the array's size.
	 */
	public static int EvalTemplateTileBuffer(IContext ctx, byte[] tilets,
			int tilets_len, ITemplateData data, ITemplateMap map,
			IStream stream, IValList params) {
		return evalTemplateTileBuffernative(toCOM(ctx), tilets, tilets_len, toCOM(data), toCOM(map), toCOM(stream), toCOM(params));
	}

	public static int EvalTemplate(IContext ctx, String type, ITemplateData data,
			ITemplateMap map, IStream stream, IValList params) {
		// Same argument handling as EvalTemplateTile: all objects are narrowed with toCOM and none
		// is rejected here.
		return evalTemplatenative(toCOM(ctx), type, toCOM(data), toCOM(map), toCOM(stream), toCOM(params));
	}

	public static int EvalTemplateBuffer(IContext ctx, byte[] tilets,
			int tilets_len, ITemplateData data, ITemplateMap map,
			IStream stream, IValList params) {
		// The buffer form of EvalTemplate, with the same separate length argument and the same
		// toCOM narrowing.
		return evalTemplateBuffernative(toCOM(ctx), tilets, tilets_len, toCOM(data), toCOM(map), toCOM(stream), toCOM(params));
	}

    public static native int evalTemplateTilenative(COM ctx, String type, COM data,
			 COM map, COM stream, COM params);

    public static native int evalTemplateTileBuffernative(COM ctx, byte[] tilets,
			int tilets_len, COM data, COM map, COM stream, COM params);

    public static native int evalTemplatenative(COM ctx, String type, COM data,
			 COM map, COM stream, COM params);

    public static native int evalTemplateBuffernative(COM ctx, byte[] tilets,
			int tilets_len, COM data, COM map, COM stream, COM params);

    /**
     * Looks up a named object with the same helper the request methods use to find the environment
     * dictionary. For example, it returns that dictionary when given its key.
     */
    public static Object GetObject(IContext ctx, String name) {
        return Util.dictionaryGet(ctx, name);
    }
}
