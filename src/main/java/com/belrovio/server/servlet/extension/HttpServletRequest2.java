/*
 * Extends the servlet request with form validation, action dispatch, session login and logout,
 * error-handler access, and application and servlet context. The int constants are error codes: 0
 * to 4 for general failures and 5 to 17 for input validation checks. DefaultTemplateMap casts its
 * request to this type to reach the session, the AppLogic authorization check and the error
 * handler.
 */
package com.belrovio.server.servlet.extension;

import com.galmebex.ITemplateData;
import com.galmebex.applogic.AppLogic;
import com.belrovio.server.servlet.servletrunner.AppInfo;
import com.belrovio.server.servlet.servletrunner.ServletInfo;

import java.io.IOException;
import java.sql.ResultSet;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/*
 * HttpServletRequest2.java
 * This class extends HttpServletRequest with
 * additional methods of functionality such as validation.
 */

public interface HttpServletRequest2 extends HttpServletRequest {
	
	/**
	 * As interface fields, all of these codes are implicitly public, static and final.
	 */
	public static int NO_ERROR = 0;
	
	public static int ERROR_NO_DISPATCH_HANDLER = 1;
	
	public static int ERROR_SESSION = 2;
	
	public static int ERROR_INPUT = 3;
	
	public static int ERROR_USER = 4;

	
	/**
	 *	Input Validation Error codes	
	 */
	  
	public static int ERROR_NUMBER = 5;
	 
	public static int ERROR_INTEGER = 6;
	
	public static int ERROR_POSITIVE_INTEGER = 7;
	  
	public static int ERROR_ALPHABETIC = 8;
	  
	public static int ERROR_US_PHONE = 9;
	  
	public static int ERROR_INTL_PHONE = 10;
	  
	public static int ERROR_EMAIL = 11;
	  
	public static int ERROR_SSN = 12;
	  
	public static int ERROR_DATE = 13;
	  
	public static int ERROR_DAY = 14;
	  
	public static int ERROR_MONTH = 15;
	  
	public static int ERROR_YEAR = 16;
	
	public static int ERROR_ZIP = 17;

	public void setServletErrorHandler(IServletErrorHandler servletErrorHandler);

	/**
	 * DefaultTemplateMap.callMethod streams reflection failures through the handler returned here,
	 * using ERROR_EXCEPTION_THROWN.
	 */
	public IServletErrorHandler getServletErrorHandler();
	  
	public boolean validate (HttpServletResponse res) throws ServletException, IOException;
	
	public boolean validate (String [] fields, String [] blackList, HttpServletResponse res) 
		throws ServletException, IOException;

	public boolean validate (String [] fields, String [] blackList);
	
	/*
	*	Does validation without generating exceptions.
	*/
	public boolean validate ();
	
	public boolean formActionHandlerExists();

	public int dispatchAction (HttpServletResponse res, HttpServlet servlet)
		throws ServletException, IOException;
		
	/**
	 * DefaultTemplateMap calls isAuthorized on this object with action "JSP" for security-prefixed
	 * names.
	 */
	public AppLogic getAppLogic();

	// server and application running the servlet

	public ServletInfo getServletInfo();

	public AppInfo getAppInfo();

	public void setServletInfo(ServletInfo s);

	public void setAppInfo(AppInfo a);
	
	public void setParams(String p);

	public String getDefaultTemplate();
	
	public void setDefaultTemplate(String defaultTemplate);
	
	/**
	*	Check if user is authenticated using the servlet user validation scrip.
	*	If authentication is successful, set session and memberId values.
	*	Return 0 - NO AUTHENTICATION; 1 - SUCCESS; -1 - FAILED;
	*/
	public int loginSession(String name, String password);

	/**
	*	Logout user, reset session and memberId values.
	*/
	public int logoutSession();
	
	public HttpSession getHttpSessionBean();
	
	public HttpSession getHttpSessionBean(boolean create);
	
	public boolean validate(HttpServletResponse res, HttpServlet servlet, String fileName) throws ServletException, IOException;
	
	public boolean validate(String[] errorTemplates) throws ServletException, IOException;

	public ResultSet convertITemplateDataToResultSet(String name,ITemplateData t);

	public Vector getErrorCodes();
	
	public Vector getErrorVars();
	
	public Vector getErrorMsgs();
	
}
