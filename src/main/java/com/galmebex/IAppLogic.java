/*
 * Contract for request-handling logic that spans execution hooks, nested requests, result
 * streaming and caching, templates, data connections and queries, sessions, a state tree,
 * per-logic config and streams, authentication, mail and application events. Many methods take an
 * int ldb identifier next to the object they create or fetch. Most operations return an int, while
 * factories and lookups return the interface they build.
 */
package com.galmebex;

/**
* interface IAppLogic
*/
public interface IAppLogic extends IObject
{
	/**
	 * Runs before an update keyed by updateID, with input data, file and output objects, request
	 * IDs, an ldb int, and connection and context objects. executeAfter takes the same data plus
	 * an eventType and an orderID.
	 */
	public int executeBefore(int updateID, IObject inputData, IObject inputFile, IObject outputData, int reqID, int originReq, int ldb, IObject dbc, IObject ctx) ;
	public int executeAfter(int eventType, IObject inputData, IObject inputFile, IObject outputData, int updateID, int reqID, int ldbID, IObject dbc, IObject ctx, int orderID) ;
	/**
	 * Issues a nested request to the named app and returns an int. newRequestAsync takes the same
	 * six arguments but returns an IOrder.
	 */
	public int newRequest(String app, IObject inputData, IObject outputData, int inCacheable, int saveInputData, int age) ;
	public IOrder newRequestAsync(String app, IObject inputData, IObject outputData, int inCacheable, int saveInputData, int age) ;
	/**
	 * Result streaming is a header with a content type, then string or binary data. The binary
	 * form takes an explicit bufSize and a useExisting int.
	 */
	public int streamResultHeader(String contentType) ;
	public int streamResult(String data) ;
	public int streamResultBinary(byte[] buffer, int bufSize, int useExisting) ;
	public int result(IValList rc, String formatterName) ;
	public int setVariable(IValList var, String newName, String oldName, int index, String oldPage, String newPage, boolean isResponseOnly) ;
	/**
	 * Cache criteria take two timeout ints and an extra criteria string. isCached reports the
	 * state, and cached results can be removed for a page with parameters or for a whole page.
	 */
	public int setCacheCriteria(int timeout, int modifyTimeout, String extCriteria) ;
	public boolean isCached() ;
	public int skipCache() ;
	public int deleteCache(String extCriteria) ;
	public int removeCachedResult(String page, IValList params) ;
	public int removeAllCachedResults(String page) ;
	public int log(int severity, int logid, String msg) ;
	/**
	 * Template evaluation, either by page name or from a raw buffer with an explicit bufferSize,
	 * writing to an IStream and taking an nlsrc IValList.
	 */
	public int evalTemplate(String pageName, ITemplateData inputData, ITemplateMap templateMap, IStream outStream, IValList nlsrc) ;
	public int evalTemplateBuffer(byte[] templateBuffer, int bufferSize, ITemplateData inputData, ITemplateMap templateMap, IStream outStream, IValList nlsrc) ;
	public IDataConn createDataConn(int ldb, int mt, IValList params, IContext ctx) ;
	public ITrans createTrans() ;
	public IQuery createQuery() ;
	public IHierQuery createHierQuery() ;
	/**
	 * getSession looks up a session by ldb and sid through an ISessionIDGen. createSession and
	 * createSessionWithCB also take mt and ips, and the latter adds a umlfile name and a loaded
	 * int.
	 */
	public ISession2 getSession(int ldb, String sid, ISessionIDGen idgen) ;
	public ISession2 createSession(int ldb, int mt, String sid, String ips, ISessionIDGen idgen) ;
	public int destroySession(ISessionIDGen idgen) ;
	public int saveSession(ISessionIDGen idgen) ;
	public IState2 getStateTreeRoot(int ldb, String appname) ;
	public int setAppLogicConfig(String attr, String value) ;
	public String getAppLogicConfig(String attr) ;
	public int setAppLogicStream(int num, IStream stream) ;
	public IStream getAppLogicStream(int num) ;
	/**
	 * authenticate returns an ICred built from credential bytes with an explicit dataLen.
	 * loginSession takes the same arguments but returns an int, and getSessionCred reads a
	 * credential back by flags.
	 */
	public ICred authenticate(String authName, int packageType, int flags, String dest, byte[] data, int dataLen) ;
	public int isAuthorized(String type, String name, String op, int arrLen, int breakAfterCount, ICred cred, IObject attrs) ;
	public int loginSession(String authName, int packageType, int flags, String dest, byte[] data, int dataLen) ;
	public int logoutSession(int flags) ;
	public ICred getSessionCred(int flags) ;
	public int evalOutput(String contentType, ITemplateData inputData, ITemplateMap template, IStream outStream, IValList nlsrc) ;
	public String evalExpression(String data, int dataLen, IObject row, IObject nlsrc) ;
	public IDataConnSet createDataConnSet(int ldbID) ;
	/**
	 * loadHierQuery and loadQuery both build a query from a path and take a maxLDBID int and an
	 * attrs list. Only the hierarchical form takes an IDataConnSet.
	 */
	public IHierQuery loadHierQuery(String path, IDataConnSet dcs, int maxLDBID, IValList attrs) ;
	public IQuery loadQuery(String path, String id, int maxLDBID, IValList attrs) ;
	public IMailbox createMailbox(String to_address, String from_address, String subject, String body) ;
	public IAppEvent getAppEvent() ;
	public ISession2 createSessionWithCB(int ldb, int mt, String sid, String ips, ISessionIDGen idgen, String umlfile, int loaded) ;
	public int setSessionVisibility(String userId, String visibility, boolean forceAllClustersEvent) ;
	
}
