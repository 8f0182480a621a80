package com.belrovio.server.servlet.platformhttp;

import com.galmebex.util.GX;
import com.galmebex.util.InterUtil;
import com.belrovio.server.servlet.jsp.CachedServletOutputStream;
import com.belrovio.server.servlet.jsp.JSPCacheStruct;
import com.belrovio.server.servlet.jsp.JSPCompiler;
import com.belrovio.server.servlet.jsp.LocalizedURIInfo;
import com.belrovio.server.servlet.misc.QuickCache;
import com.belrovio.server.servlet.servletrunner.ServletRunner;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** The servlet response object.
 */
public class PlatformHttpServletResponse implements HttpServletResponse
{
	private static final int NS_COOKIEVERSION = 0;
	private static final String CHARSET = "charset=";
	private static final int CHUNK_SIZE = 25;

	protected ServletRunner _servletRunner;

	private PlatformServletOutputStream _outputStream;
	private PrintWriter _printwriter;

	private boolean _outputstreaminuse = false;
	private boolean _headersAllowed = true;
	
	private String _contentType;
	private QuickCache _headers;
	private PlatformHttpServletRequest _request;
	private Vector _cookies;
	private boolean initted = false;
	private int _includeCount;
	private int _includeLimit = 21;
	private String _encoding;
	private Locale _locale;

	/** Construct a servlet response for this servlet instance.
	* @param servletRunner is the servletrunner creating this response.
	 * @param request
	*/
	public PlatformHttpServletResponse(ServletRunner servletRunner, PlatformHttpServletRequest request)
	{
		_servletRunner = servletRunner;
		_request = request;
	}

	private void init()
	{
		if (_headers == null)
        {
			_headers = new QuickCache(7, .75f);
        }
		if (_cookies == null)
        {
			_cookies = new Vector();
        }
		if (_outputStream == null)
        {
			_outputStream = new PlatformServletOutputStream(_servletRunner,
			                                          _headers, _cookies);
        }
		initted = true;
		// Called for its side effect: it fills _encoding from the content type, the request or the
		// ISO-8859-1 default. This means a later getWriter sees a non-null encoding.
		getCharacterEncoding();
	}

	/** Sets the content-length header.
	 * @param contentLength the length of the content to be sent.
	 */

	public void setContentLength(int contentLength)
	{
		setHeader("content-length", Integer.toString(contentLength));
	}

	/** Set the content type, if no charset is specified in the type
	 *  use the current character encoding if there is one
	 */
	public void setContentType(String type)
	{
		// A charset is appended only in international mode and only when the caller gave none. For
		// example, "text/html" becomes "text/html; charset=<normalized name>".
		if (GX.IsInternational() && type.toLowerCase().indexOf("charset")<0) {
			String srcencoding = getCharacterEncoding();
			if (srcencoding!=null) {
				srcencoding =
						GX.GetNormalizedCharsetName(GX.GetContext(), srcencoding);
				if (srcencoding!=null) {
					type = type + "; " + CHARSET + srcencoding ;
				}
			}
		}
		setHeader("content-type", type);
		_contentType = type ;
		if (GX.IsInternational()) {
			// The cached encoding is cleared so that it is recomputed from the new content type.
			// Outside international mode, the encoding fixed before this call stays.
			_encoding = null ; // re-init
			getCharacterEncoding() ;
		}
	}

	public ServletOutputStream getOutputStream()
	throws IOException, IllegalStateException
	{
		// The stream and the writer are mutually exclusive. Each getter throws once the other has
		// been handed out.
		if (_printwriter != null)
		{
			throw new IllegalStateException(InterUtil.getString("servlet", "writer_inuse"));
		}
		_outputstreaminuse = true;
		if (!initted)
			init();
		return _outputStream;
	}

    /** Needed for setting the outputstream to a different stream.
     **/
    public void _setOutput(ServletOutputStream servletoutputstream)
    {
		_outputStream = (PlatformServletOutputStream) servletoutputstream;
    }
  
    /** Needed for retrieving the outputstream.
     **/
    public ServletOutputStream _getOutput()
    {
		return _outputStream ;
    }

    /** set internal printwriter
     **/
    public void _setWriter(PrintWriter pw) 
	{
		_printwriter = pw ;
	}
	/** _get internal printwriter
	 **/
	public PrintWriter _getWriter() 
	{
		return _printwriter ;
	}

	/** setup an internal CachedServletOutputStream.
	 **/
	public void setCachedOutput()
	{
		// This replaces the live stream, so later output is buffered in memory until
		// getCachedOutput or sendCachedOutput. Only an existing writer is rebuilt onto the new
		// stream.
		_outputStream = new CachedServletOutputStream() ;
		// set up the writer to a new cached stream.
		if (_printwriter!=null)
			initWriter() ;
	}
	
	/** get a copy of the byte[] of cached stream.
	 **/
	public byte[] getCachedOutput() 
	{
		if (_printwriter!=null)
			_printwriter.flush() ;  // flush before fetching buffer
		
		_outputStream.flush() ;
		// This is only valid after setCachedOutput. Otherwise the cast throws ClassCastException.
		return ((CachedServletOutputStream) _outputStream).getBytes() ;
	}

	/** write the passed in byte buffer to the current output stream.
	 **/
	public void sendCachedOutput(byte[] buf)
	{
		if (_printwriter!=null)
			_printwriter.flush() ;  // flush previous
		
		// init creates a stream only when none exists, so a stream set earlier through _setOutput
		// is kept.
		if (_outputStream!=null)
			_outputStream.flush() ;
		else
			init() ;
			
		byte[] bytes = buf ;
		try {
			// Write failures are swallowed, so a failed write leaves no trace for the caller.
			_outputStream.write(bytes,0,bytes.length) ;
		} catch (Exception e)
		{}		
		return ;
	}

	public void setCacheCriteria (String jspname, int crittype, int size, String criteria)
	{
		// set cache criteria for this jsp
		try {
        	// Any failure, such as an unknown JSP name, is ignored and leaves the criteria
        	// unchanged.
        	JSPCacheStruct cs = JSPCompiler.getInstance(jspname) ;
        	cs.setSize(size);
        	cs.setCriteria(crittype,criteria);
		} catch (Exception e)
		{}
	}

	public void setCacheCriteria (String jspname, int crittype, String criteria)
	{
		// set cache criteria for this jsp
		try {
        	JSPCacheStruct cs = JSPCompiler.getInstance(jspname) ;
        	cs.setCriteria(crittype,criteria);
		} catch (Exception e)
		{}
	}

	public String getCharacterEncoding()
	{
		if (_encoding != null) return _encoding;
		// look at content-type
		if (_contentType != null)
		{
			// Matching is case-insensitive, so "text/html; Charset=UTF-8" gives "UTF-8". Any
			// parameter after the charset is cut at the next ';'.
			int index = _contentType.toLowerCase().indexOf(CHARSET);
			if (index != -1) {
				_encoding =
						_contentType.substring(index+CHARSET.length());
				// check to see if there are parameters after, if so remove it
				int paramindex = _encoding.indexOf(";");
				if (paramindex != -1)
				{
					_encoding = _encoding.substring(0, paramindex);
				}
			}
		}
		else
		{
			// With no charset in the content type, the request's encoding is used; the request is
			// only consulted when no content type has been set at all.
			_encoding = _request.getCharacterEncoding();
		}

		if (_encoding == null)
		{
			// The fallback keeps the result non-null, so once this method has run, _encoding is
			// never null until setContentType clears it again.
			_encoding = "ISO-8859-1";
		}
		return _encoding;
	}

	private void initWriter() {
		if (_encoding == null) {
			_printwriter = new PrintWriter(new OutputStreamWriter(_outputStream),
			                               true);
		} else {
			try {
				_printwriter = new PrintWriter(new OutputStreamWriter(_outputStream,
				_encoding),
				        true);
			} catch (UnsupportedEncodingException e) {
				_printwriter = new PrintWriter(new OutputStreamWriter(_outputStream),
				                               true);
			}
		}
	}

	public PrintWriter getWriter()
	throws IOException, IllegalStateException
	{
		if (_outputstreaminuse) {
			throw new IllegalStateException(InterUtil.getString("servlet", "output_stream_inuse"));
		}
		// The writer is built once per response. A later setContentType does not change the
		// encoding of an existing writer.
		if (_printwriter == null) {
			// intialize
			if (!initted) {
				init();
			}
			if (GX.IsInternational()) {
				// The encoding is mapped to its Java charset name. If that mapping yields null,
				// the writer falls back to ISO-8859-1 instead of failing.
				if (_encoding==null)
					_encoding = GX.GetCharset();

				if (_encoding!=null) {
					String srcencoding =
							GX.GetCharsetNameJava(GX.GetContext(), _encoding);
					if (srcencoding==null)
						_encoding="ISO-8859-1" ;
					else
						_encoding=srcencoding;
				}
			}
			initWriter() ;
		}
		return _printwriter;
	}

	/** Cookies are accumulated, every added cookie stays on the cookie list
	 * to send, including cookies with the same name.
	 */
	public void addCookie(Cookie cookie)
	{
		String cname = cookie.getName();
		String cvalue = cookie.getValue();
		String comment = cookie.getComment();
		String domain = cookie.getDomain();
		String path = cookie.getPath();
		long maxage = cookie.getMaxAge();
		int version = cookie.getVersion();
		boolean secure = cookie.getSecure();

		String cookiestring = new String(cname + "=" + cvalue);
		if (comment != null)
        {
			cookiestring = cookiestring + ";" +
			               "Comment" + "=";
			cookiestring = cookiestring + comment;
        }
		if (domain != null)
        {
			cookiestring = cookiestring + ";" +
			               "Domain" + "=";
			cookiestring = cookiestring + domain;
        }
		// Version 0 cookies carry an absolute Expires date, and other versions carry a relative
		// MaxAge. A negative max age emits neither, which makes it a session cookie. For example,
		// maxage 3600 sets Expires one hour from now in GMT.
		if (version != NS_COOKIEVERSION)
        {
			if (maxage >= 0)
			{
				cookiestring = cookiestring + ";" +
				               "MaxAge" + "=";
				cookiestring = cookiestring + Long.toString(maxage);
			}
        }
		else
        {
			if (maxage >= 0)
            {
				long expire = maxage * 1000 + new java.util.Date().getTime();
				java.util.TimeZone tz = java.util.TimeZone.getTimeZone("GMT");
				DateFormat fmt = new SimpleDateFormat("EEE, dd'-'MMM'-'yyyy HH:mm:ss 'GMT'", Locale.US);
				fmt.setTimeZone(tz);
				String expires = fmt.format(new java.util.Date(expire));
				cookiestring = cookiestring + ";" +
				               "Expires" + "=";
				cookiestring = cookiestring + expires;
            }
        }
		if (path != null)
        {
			cookiestring = cookiestring + ";" +
			               "Path" + "=";
			cookiestring = cookiestring + path;
        }
		if (secure)
        {
			cookiestring = cookiestring + ";" +
			               "Secure";
        }
		// Version is always appended, even for version 0.
		cookiestring = cookiestring + ";" +
		               "Version" + "=";
		cookiestring = cookiestring + Integer.toString(version);

		// During an include, cookies are dropped silently, unlike headers, which log a message.
		if (_headersAllowed)
		{
			if (!initted)
			{
				init();
			}
			_cookies.addElement(cookiestring);
		}
	}

	public boolean containsHeader(String name)
	{
		 // Cookies live in a separate list, not in _headers, so they need their own check.
		 if (name.equalsIgnoreCase("Set-Cookie"))
		 {
			 if (_cookies != null)
			 {
				 if (_cookies.isEmpty())
				 {
					 return false;
				 }
				 else
				 {
					 return true;
				 }
			 }
			 else
			 {
				 return false;
			 }
	    }
	    else if (_headers != null)
	    {
		    if (_headers.get(name.toLowerCase()) !=null)
		    {
			    return true;
		    }
		    else
		    {
			    return false;
		    }
	    }
	    else
	    {
		    return false;
	    }
	}

	public void setStatus(int sc, String sm)
	{
		try
		{
			// Setting a status with a message goes through sendError, so it also writes an HTML
			// body.
			sendError(sc, sm);
		}
			catch (IOException e)
			{
				InterUtil.logException(_servletRunner.sm.context, e, "servlet", "IO_exception", 4, 1, null);
			}
	}

	/** Sets the status header only, no html is sent.*/
	public void setStatus(int sc)
	{
		String theString = InterUtil.getString("servlet", reason(sc));

		String protv = _request.getProtocol();

		if (protv == null)
        {
			protv = "HTTP/1.0";
        }
		// The status line is stored as a pseudo-header named "status", for example "HTTP/1.0 404
		// <text>".
		setHeader("status", protv + " " + sc + " " + theString);
	}

	public void setHeader(String name, String value)
	{		
		if (_headersAllowed)
		{
			if (!initted)
			{
				init();
			}
			// Names are lower-cased, so setting the same header with a different case replaces the
			// earlier value.
			_headers.put(name.toLowerCase(), value);
		}
		else
		{
			InterUtil.log(null, "servlet", "no_header_allowed", 4, 1, null);
		}
	}

	/** Header names are stored in lower case.
	 */
	public void setIntHeader(String name, int value)
	{
		setHeader(name.toLowerCase(), Integer.toString(value));
	}

	/** See comment above. */
	public void setDateHeader(String name, long milsecs)
	{
		String datestr;
		java.util.TimeZone tz = java.util.TimeZone.getTimeZone("GMT");
		// Unlike the cookie Expires format, the date fields here are space-separated, not
		// hyphenated.
		DateFormat fmt = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
		fmt.setTimeZone(tz);
		datestr = fmt.format(new java.util.Date(milsecs));
		setHeader(name.toLowerCase(), datestr);
	}

	/** Adds a value to a header, after any value it already has. */
	public void addHeader(String name, String value)
	{
		String old = getHeaderValue(name);
		setHeader(name, (old == null) ? value : old + ", " + value);
	}

	public void addIntHeader(String name, int value)
	{
		addHeader(name, Integer.toString(value));
	}

	public void addDateHeader(String name, long milsecs)
	{
		String old = getHeaderValue(name);
		setDateHeader(name, milsecs);
		if (old != null)
			setHeader(name, old + ", " + getHeaderValue(name));
	}

	private String getHeaderValue(String name)
	{
		return (_headers == null) ? null : (String) _headers.get(name.toLowerCase());
	}

	/** The response is committed once its headers have gone to the server. */
	public boolean isCommitted()
	{
		return _outputStream != null && _outputStream.isHeaderSent();
	}

	/** Sends the headers and anything the writer holds to the server. */
	public void flushBuffer()
	throws IOException
	{
		if (_printwriter != null)
			_printwriter.flush();
		if (!initted)
			init();
		_outputStream.flush();
	}

	/** Output is not buffered here: every write goes to the server. */
	public int getBufferSize()
	{
		return 0;
	}

	public void setBufferSize(int size)
	{
		if (isCommitted())
			throw new IllegalStateException();
	}

	/** Clears the headers, cookies and content type that have not been sent yet. */
	public void reset()
	{
		if (isCommitted())
			throw new IllegalStateException();
		if (_headers != null)
		{
			java.util.Enumeration names = _headers.keys();
			while (names.hasMoreElements())
				_headers.remove((String) names.nextElement());
		}
		if (_cookies != null)
			_cookies.removeAllElements();
		_contentType = null;
		_encoding = null;
	}

	/** Sets the locale and sends it as the content-language header. */
	public void setLocale(Locale locale)
	{
		_locale = locale;
		setHeader("content-language", locale.toString().replace('_', '-'));
	}

	public Locale getLocale()
	{
		return (_locale != null) ? _locale : Locale.getDefault();
	}

	public void sendError(int sc, String msg)
	throws IOException
	{
		setStatus(sc);
		if (msg == null || msg.length() == 0)
        {
        	String theString = InterUtil.getString("servlet", reason(sc));
			msg = "<html><head><title>"+sc+" "+theString+"</title></head>"+
				"<body><h1>"+sc+" "+theString+"</h1></body></html>";
        } 
		// The content type is forced to text/html even if the servlet set another one. Inside an
		// include this is only logged and not applied.
		setHeader("content-type", "text/html");
		// An existing writer is reused so that its buffered text stays ahead of the error body.
		if (_printwriter == null)
        {
			if (!initted)
			{
				init();
			}
			_outputStream.println(msg);
			_outputStream.flush();
        }
        else
        {
			_printwriter.println(msg);
			_printwriter.flush();
        }
	}

	public void sendError(int sc)
	throws IOException
	{
		sendError(sc, "");
	}

	public void sendRedirect(String location)
	throws IOException
	{
		setStatus(SC_MOVED_TEMPORARILY);
		setHeader("Location", location);
		if (!initted)
		{
			init();
		}
		_outputStream.flush();
	}

	/** Returns the url unchanged. */
	public String encodeUrl(String url)
	{
		return encodeURL(url);
	}

	/** Returns the url unchanged. */
	public String encodeURL(String url)
	{
		return url;
	}

	/** Returns the url unchanged. */
	public String encodeRedirectUrl(String url)
	{
		return encodeRedirectURL(url);
	}

	/** Returns the url unchanged. */
	public String encodeRedirectURL(String url)
	{
		return url;
	}

	/** Forwards to the uri, not allowed once output has been obtained.*/
	public void callUriRestrictOutput(String nextUri,
	                                  HttpServletRequest request)
		    throws
			    IllegalStateException
	{
		// A forward is refused once any output channel has been obtained, because the response may
		// already have been written to.
		if ((_outputstreaminuse) || (_printwriter != null))
		{
			throw (new IllegalStateException(InterUtil.getString("servlet", "no_forward_allowed")));
		}

		callUri(nextUri, request);

		if (_printwriter!=null)
			_printwriter.flush() ;  // flush on exit
	}

	/** Includes the uri, headers cannot be set during the include.*/
	public void callUriRestrictHeaders(String nextUri,
	                                   HttpServletRequest request)
		    throws
			    ServletException
	{
		// The count is checked before the increment, so 23 includes pass and the 24th throws. The
		// count is never decremented, so it limits includes over the whole response.
		if ((_includeCount++) > _includeLimit)
        {
			Object[] aobj = new Object[1] ;
			aobj[0] ="Include limit reached (" + _includeLimit + ")!" ;
			throw (new ServletException(InterUtil.getString("servlet", "include_error",aobj)));
        }
		try {
			// Headers and cookies are blocked while the include runs. The finally block restores
			// them even if callUri throws.
			_headersAllowed = false;
			callUri(nextUri, request);
			if (_printwriter!=null)
				_printwriter.flush() ;  // flush on exit

		}
		      finally
		{
			_headersAllowed = true;
		}
	}

	/** Low level interface to call a servlet or a JSP.
	 * @param catURI is the URI of the next servlt to be called.
	 */
	public void callUri(String catURI,
	                    HttpServletRequest request)
	{
		String servletid = null;
		String path = null;
		String qstring = null;

		int qstringstart = catURI.indexOf("?");

		if (qstringstart == -1) // if no query string
        {
			path = catURI;
        }
        else
        {
        	// had query string
			path = catURI.substring(0, qstringstart);
			qstring = catURI.substring(qstringstart + 1);
        }

		// check to see if it is a servlet path.  JSP's always end in .jsp, .htm, .html
		if (!(path.endsWith(".jsp") || path.endsWith(".html") ||
			path.endsWith(".htm"))) 
		{
			try 
			{
				// check is url starts with a servlet domain
				int sdindex = path.indexOf("/");
				// The text before the first '/' is taken as the servlet id. A path with a leading
				// slash therefore gets an empty id.
				if (sdindex != -1)
				{
					servletid = path.substring(0, sdindex);
					path = path.substring(sdindex + 1);
				}
				
				_servletRunner.callServlet(servletid, path, qstring,
					request, this);
			}
			catch (Throwable e)
			{
				Object[] aobj = new Object[2] ;
				aobj[0]=path;
				aobj[1]=e.toString() ;
				InterUtil.logException(_servletRunner.sm.context, e, "servlet", "run_failed", 4, 1, aobj );
				try
				{
					sendError(SC_INTERNAL_SERVER_ERROR);
				}
				catch (IOException ioe)
				{
					InterUtil.logException(_servletRunner.sm.context, e, "servlet", "write_error", 4, 1, null);
				}
			}
		}
        else
        {
			// is a .jsp.  Need to breakdown URL path into jspid, path, and
			// query string, then call the jsp
			boolean leadingSlash = false;
			if (path.charAt(0) == '/')
            {
				path = path.substring(1);
				leadingSlash = true;
            }
			String jspid = null;
			JSPCacheStruct compilerStruct = null;
	    try {
			// check is url starts with a jsp domain, only without a leading slash
			int sdindex;
			// A JSP domain is taken only when there was no leading slash. "/a/b.jsp" has no jspid,
			// while "a/b.jsp" has jspid "a".
			if (!leadingSlash && (sdindex = path.indexOf("/")) != -1)
			{
				jspid = path.substring(0, sdindex);
			}
			if (GX.IsInternational()) {
				LocalizedURIInfo lcUriInfo = JSPCompiler.map.uriToLocalizedURI(path) ;
				path = lcUriInfo.localizedURI ;
				compilerStruct = JSPCompiler.compileInstance(path, jspid,
						_servletRunner, lcUriInfo.locale, lcUriInfo.charset) ;
			} else {
				compilerStruct = JSPCompiler.compileInstance(path, jspid,
				                                  _servletRunner);
			}
		} catch (Throwable e) {
			// Check if there is an Error Page specified for this jsp.
			String jspex = com.belrovio.server.servlet.jsp.JSPCompiler.getErrorPage(com.belrovio.server.servlet.jsp.JSPCompiler.map.pathToCache(path) ) ;
			if (jspex != null) {
				// set exception parameter.
				((ServletRequest)request).setAttribute("exceptionBean",e) ;
				callUri(jspex, request) ;
				InterUtil.logException(_servletRunner.sm.context, e);
			} else {
				Object[] aobj = new Object[2] ;
				aobj[0]=path ;
				aobj[1]=e.getMessage() ;
				InterUtil.logException(_servletRunner.sm.context, e, "servlet", "compile_failed", 4, 1, aobj );
				// If the error handler page itself fails to compile, a plain 500 is sent rather
				// than calling reportError again, which avoids recursing into the handler.
				if ( (path.compareTo("System/ErrorHandler.jsp")==0)) {
					try {
						sendError(SC_INTERNAL_SERVER_ERROR);
					} catch (IOException ioe) {
						InterUtil.logException(_servletRunner.sm.context, ioe, "servlet", "write_error", 4, 1, null);
					}
				} else {
					_servletRunner.reportError(SC_INTERNAL_SERVER_ERROR,(PlatformHttpServletRequest)request, this) ;
				}
			}
			return;
		}

			try {
				if (compilerStruct.cached)
				{
					_servletRunner.callCachedJSP(jspid, compilerStruct, qstring, request, this);
				}
				else 
				{
					_servletRunner.callJSP(jspid, compilerStruct, qstring,
						                request, this);
				}
			} catch (Throwable e) {
				// Check if there is an Error Page specified for this jsp.
				String jspex = com.belrovio.server.servlet.jsp.JSPCompiler.getErrorPage(com.belrovio.server.servlet.jsp.JSPCompiler.map.pathToCache(path) ) ;
				if (jspex != null) {
					// set exception parameter.
					((ServletRequest)request).setAttribute("exceptionBean",e) ;
					callUri(jspex, request) ;
				} else {
					Object[] aobj = new Object[2] ;
					aobj[0]=path ;
					aobj[1]=e.toString() ;
					InterUtil.logException(_servletRunner.sm.context, e, "servlet", "run_failed", 4, 1, aobj );

					try {
						sendError(SC_INTERNAL_SERVER_ERROR);
					} catch (IOException ioe) {
						InterUtil.logException(_servletRunner.sm.context, ioe, "servlet", "write_error", 4, 1, null);
					}
				}
			}
		}
	}

	/** Returns the message key describing the code passed in.
	 */
	public static String reason(int code)
	{
		switch (code)
		{
		case SC_CONTINUE: return "SC_CONTINUE";
		case SC_SWITCHING_PROTOCOLS: return "SC_SWITCHING_PROTOCOLS";
		case SC_OK: return "SC_OK";
		case SC_CREATED: return "SC_CREATED";
		case SC_ACCEPTED: return "SC_ACCEPTED";
		case SC_NON_AUTHORITATIVE_INFORMATION: return "SC_NON_AUTHORITATIVE_INFORMATION";
		case SC_NO_CONTENT: return "SC_NO_CONTENT";
		case SC_RESET_CONTENT: return "SC_RESET_CONTENT";
		case SC_PARTIAL_CONTENT: return "SC_PARTIAL_CONTENT";
		case SC_MULTIPLE_CHOICES: return "SC_MULTIPLE_CHOICES";
		case SC_MOVED_PERMANENTLY: return "SC_MOVED_PERMANENTLY";
		case SC_MOVED_TEMPORARILY: return "SC_MOVED_TEMPORARILY";
		case SC_SEE_OTHER: return "SC_SEE_OTHER";
		case SC_NOT_MODIFIED: return "SC_NOT_MODIFIED";
		case SC_USE_PROXY: return "SC_USE_PROXY";
		case SC_BAD_REQUEST: return "SC_BAD_REQUEST";
		case SC_UNAUTHORIZED: return "SC_UNAUTHORIZED";
		case SC_PAYMENT_REQUIRED: return "SC_PAYMENT_REQUIRED";
		case SC_FORBIDDEN: return "SC_FORBIDDEN";
		case SC_NOT_FOUND: return "SC_NOT_FOUND";
		case SC_METHOD_NOT_ALLOWED: return "SC_METHOD_NOT_ALLOWED";
		case SC_NOT_ACCEPTABLE: return "SC_NOT_ACCEPTABLE";
		case SC_PROXY_AUTHENTICATION_REQUIRED: return "SC_PROXY_AUTHENTICATION_REQUIRED";
		case SC_REQUEST_TIMEOUT: return "SC_REQUEST_TIMEOUT";
		case SC_CONFLICT: return "SC_CONFLICT";
		case SC_GONE: return "SC_GONE";
		case SC_LENGTH_REQUIRED: return "SC_LENGTH_REQUIRED";
		case SC_PRECONDITION_FAILED: return "SC_PRECONDITION_FAILED";
		case SC_REQUEST_ENTITY_TOO_LARGE: return "SC_REQUEST_ENTITY_TOO_LARGE";
		case SC_REQUEST_URI_TOO_LONG: return "SC_REQUEST_URI_TOO_LONG";
		case SC_UNSUPPORTED_MEDIA_TYPE: return "SC_UNSUPPORTED_MEDIA_TYPE";
		case SC_INTERNAL_SERVER_ERROR: return "SC_INTERNAL_SERVER_ERROR";
		case SC_NOT_IMPLEMENTED: return "SC_NOT_IMPLEMENTED";
		case SC_BAD_GATEWAY: return "SC_BAD_GATEWAY";
		case SC_SERVICE_UNAVAILABLE: return "SC_SERVICE_UNAVAILABLE";
		case SC_GATEWAY_TIMEOUT: return "SC_GATEWAY_TIMEOUT";
		case SC_HTTP_VERSION_NOT_SUPPORTED: return "SC_HTTP_VERSION_NOT_SUPPORTED";
		// Any code outside the listed constants maps to the SC_UNKNOWN message key.
		default: return "SC_UNKNOWN";
		}
	}

	/** Used for determining if headers are currently allowed.
	 * Headers are turned off while JSP's and servlets are included.
	 */
	public boolean isHeaderAllowed()
	{
		return (_headersAllowed);
	}
}
