package com.belrovio.server.servlet.platformhttp;

import com.galmebex.IValList;
import com.galmebex.util.GX;
import com.galmebex.util.InterUtil;
import com.belrovio.server.servlet.misc.QuickCache;
import com.belrovio.server.servlet.servletrunner.AppInfo;
import com.belrovio.server.servlet.servletrunner.ServletModule;
import com.belrovio.server.servlet.servletrunner.ServletRunner;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.Principal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletInputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * This class provides a HTTP request to a Servlet class from a
 * Netscape server. <B>Note</B>: This class is <b>not</b> thread safe.
 */

public class PlatformHttpServletRequest implements HttpServletRequest {
    /** The internal servlet input stream object. */
    private PlatformServletInputStream _inputStream;
    /** The internal buffered reader object. */
    private BufferedReader _bufferedreader;
    /** Is inputstream in use? */
    private boolean _inputstreaminuse = false;
    /** The attributes that have been set for this request. */
    private QuickCache attributes;
    /** The data from the NES server. */
    private IValList _valIn;
    /** The application info object associated with this application. */
    protected AppInfo _ai;
    protected ServletRunner servletRunner;
    protected HttpSession session;
    private boolean sessionInitted = false;
    
    private static final int NS_COOKIEVERSION = 0;
    
    public PlatformHttpServletRequest(ServletRunner sr) {
        servletRunner = sr;
    }

    /**
     * Constructor.
     */
    public PlatformHttpServletRequest(AppInfo ai, ServletRunner sr) {
        this._ai = ai;
        servletRunner = sr;
    }

    /**
     * Returns a reader over the posted data, using the request's
     * character encoding when one is known.
     * @return the reader.
     */
    public BufferedReader getReader() throws IOException, IllegalStateException, UnsupportedEncodingException {
        String characterEncoding;

        // Once getInputStream has been called, a reader is refused. getInputStream also refuses
        // once a reader has been made, so only one of the two can be used on a request.
        if (_inputstreaminuse) {
            throw new IllegalStateException(InterUtil.getString("servlet", "input_stream_inuse"));
        }

        if (_bufferedreader == null) {
            if (_inputStream == null) {
                createInputStream();
                if (_inputStream == null) {
                    // createInputStream always sets the stream, falling back to an empty body, so
                    // this null return is never reached.
                    return null;
                }
            }

            characterEncoding = getCharacterEncoding();
            // In international mode, a charset with no Java name falls back to ISO-8859-1 rather
            // than leaving the name unresolved.
            if (GX.IsInternational() && (characterEncoding != null)) {
                String javaEncoding = GX.GetCharsetNameJava(GX.GetContext(), characterEncoding);
                if (javaEncoding != null) {
                    characterEncoding = javaEncoding;
                }
                else {
                    characterEncoding = "ISO-8859-1"; // Default for HTTP.
                }
            }
            if (characterEncoding == null) {
                _bufferedreader = new BufferedReader(new InputStreamReader(_inputStream));
            }
            else {
                _bufferedreader = new BufferedReader(new InputStreamReader(_inputStream, characterEncoding));
            }

        }

        return _bufferedreader;
    }

    /**
     * Returns the servletInputStream or null if no
     * servletInputStream has been set. The servlet input stream can be used
     * to retrieve the posted data, if present.
     * @return the servletInputStream.
     */
    public ServletInputStream getInputStream() throws IOException, IllegalStateException {
        if (_bufferedreader != null) {
            throw new IllegalStateException(InterUtil.getString("servlet", "reader_inuse"));
        }

        if (_inputStream == null) {
            createInputStream();
        }

        _inputstreaminuse = true;
        return _inputStream;
    }

    /**
     * Returns the content length.
     * @return the content length.
     */
    public int getContentLength() {
        return getValInt("CONTENT_LENGTH");
    }

    /**
     * Returns the content type.
     * @return the content type.
     */
    public String getContentType() {
        return getValString("CONTENT_TYPE");
    }

    /**
     * Returns the protocol used.
     * @return the protocol used.
     */
    public String getProtocol() {
        return getValString("SERVER_PROTOCOL");
    }

    /**
     * Returns the scheme used.
     * @return the scheme used.
     */
    public String getScheme() {
        String s = getValString("HTTPS");
        // Any HTTPS value other than "off" (ignoring case) counts as https. A missing value counts
        // as http.
        if (s != null) {
            if (s.equalsIgnoreCase("off")) {
                return "http";
            }
            else {
                return "https";
            }
        }
        else {
            return "http";
        }
    }

    /**
     * Returns the server name.
     * @return the server name.
     */
    public String getServerName() {
        return getValString("SERVER_NAME");
    }

    /**
     * Returns the server port.
     * @return the server port.
     */
    public int getServerPort() {
        return getValInt("SERVER_PORT");
    }

    /**
     * Returns the remote address.
     * @return the remote address.
     */
    public String getRemoteAddr() {
        return getValString("REMOTE_ADDR");
    }

    /**
     * Returns the remote host.
     * @return the remote host.
     */
    public String getRemoteHost() {
        return getValString("REMOTE_HOST");
    }

    /**
     * Returns the real path for the given path in this application.
     * @return the real path.
     */
    public String getRealPath(String str) {
        return _ai.sContext.getRealPath(str);
    }


    /**
     * Gets the value of the request parameter.
     * @param s the name of the request parameter.
     * @return the value of the request parameter.
     */
    public String getParameter(String s) {
        return getValString(s);
    }

    /**
     * Gets the values of the request parameter.
     * @param s the name of the request parameter.
     * @return the values of the request parameter.
     */
    public String[] getParameterValues(String s) {
        StringTokenizer st = null;
        String arr[] = null;
        String result = null;
        Vector vec = new Vector();

        result = getValString(s);
        if (result != null) {
            // Multiple values for one parameter are stored as a single string joined by ';'. Empty
            // values vanish, because StringTokenizer skips empty tokens.
            st = new StringTokenizer(result, ";");
            while (st.hasMoreElements()) {
                vec.addElement(st.nextToken());
            }

            arr = new String[vec.size()];

            for (int i = 0; i < arr.length; i++) {
                arr[i] = (String) vec.elementAt(i);
            }

            return arr;
        }
        else {
            return null;
        }
    }

    /**
     * Returns parameternames as an Enumeration.
     * @return parameternames as an Enumeration.
     */
    public Enumeration getParameterNames() {
        StringTokenizer st = null;
        Vector vec = new Vector();

        // This loop runs at most once; the break statements are used only as an early exit when
        // the name list is missing.
        while (true) {
            String temp;
            String result = getValString("HTTP_POST_NAMELIST");

            if (result == null)
                break;

            st = new StringTokenizer(result, "&");

            // Duplicate names are dropped, so each name appears only once, in the order it first
            // appears in the list.
            while (st.hasMoreElements()) {

                temp = st.nextToken();
                if (vec.contains(temp)) {
                    continue;
                }
                else {
                    vec.addElement(temp);
                }
            }

            break;
        }

        return vec.elements();
    }

    /**
     * Gets attribute.
     * @param s the name of the attribute.
     * @return the attribute.
     */
    public Object getAttribute(String s) {
        if (attributes == null) {
            // The attribute cache is created lazily on first use, so requests that never use
            // attributes do not allocate one.
            attributes = new QuickCache(23, 0.2f);
        }
        return attributes.get(s);
    }

    /**
     * Sets attribute.
     * @param s the name of the attribute.
     * @param o the attribute.
     */
    public void setAttribute(String s, Object o) {
        if (attributes == null) {
            attributes = new QuickCache(23, 0.2f);
        }
        attributes.put(s, o);
    }

    /**
     * Gets the names of the attribute.
     * @return the names of the attribute.
     */
    public Enumeration getAttributeNames() {
        if (attributes == null) {
            attributes = new QuickCache();
        }
        return attributes.keys();
    }

    /**
     * Returns the cookies that have been sent with this request.
     * @return the cookies that have been sent with this request.
     */
    public Cookie[] getCookies() {
        Cookie carray[];
        String s = getValString("HTTP_COOKIE");
        if (s != null) {
            carray = breakupCookies(s);
        }
        else {
            carray = new Cookie[0];
        }
        return carray;
    }

    /**
     * Returns the method used to make this request.
     * @return the method used to make this request.
     */
    public String getMethod() {
        return getValString("REQUEST_METHOD");
    }

    /**
     * Returns the request URI.
     * @return the request URI.
     */
    public String getRequestURI() {
        return getValString("SCRIPT_NAME");
    }

    /**
     * Returns the servletPath from the request.
     * @return the servletPath from the request.
     */
    public String getServletPath() {
        String s = null;
        String str = getRequestURI();
        if (str == null) {
            InterUtil.log(null, "servlet", "no_uri", 4, 1, null);
            return null;
        }
        String pathinfo = getPathInfo();
        if (pathinfo == null) {
            return str;
        }

        // The servlet path is the part of the URI before the path info. If the path info is not
        // found, or it begins at index 0, this returns null.
        int i = str.indexOf(pathinfo);
        if (i > 0) {
            s = new String(str.substring(0, i));
        }

        return s;
    }

    /**
     * Returns the PathInfo from the request.
     * @return the PathInfo from the request.
     */
    public String getPathInfo() {
        String pathinfo = null;
        pathinfo = getValString("EXTRA_PATHINFO");
        if (pathinfo == null) {
            return null;
        }
        return pathinfo;
    }

    /**
     * Returns the translated path from the request.
     * @return the translated path from the request.
     */
    public String getPathTranslated() {
        String str = getPathInfo();
        if (str == null) {
            return null;
        }
        return _ai.sContext.getRealPath(decode(str));

    }

    /**
     * Returns the query string from the request.
     * @return the query string from the request.
     */
    public String getQueryString() {

        return getValString("QUERY_STRING");

    }

    /**
     * Gets the remote user from the request.
     * @return the remote user.
     */
    public String getRemoteUser() {
        return getValString("REMOTE_USER");
    }

    /**
     * Gets the authorization type from the request.
     * @return the authorization type.
     */
    public String getAuthType() {
        return getValString("AUTH_TYPE");
    }

    /**
     * Gets the http headers given the header type.
     * @param s the header type.
     * @return the http headers.
     */
    public String getHeader(String s) {
        String result = null;
        String temp = null;

        // Headers that are matched with no value assigned leave temp null, so for those headers
        // this always returns null, just as for names that are not listed.
        if (s.equalsIgnoreCase("Cache-Control")) {
        }
        else if (s.equalsIgnoreCase("connection")) {
            temp = "HTTP_CONNECTION";
        }
        else if (s.equalsIgnoreCase("date")) {
        }
        else if (s.equalsIgnoreCase("pragma")) {
        }
        else if (s.equalsIgnoreCase("Transfer-Encoding")) {
        }
        else if (s.equalsIgnoreCase("Upgrade")) {
        }
        else if (s.equalsIgnoreCase("Via")) {
        }
        else if (s.equalsIgnoreCase("accept")) {
            temp = "HTTP_ACCEPT";
        }
        else if (s.equalsIgnoreCase("accept-charset")) {
            temp = "HTTP_ACCEPT_CHARSET";
        }
        else if (s.equalsIgnoreCase("accept-encoding")) {
            temp = "HTTP_ACCEPT_ENCODING";
        }
        else if (s.equalsIgnoreCase("accept-language")) {
            temp = "HTTP_ACCEPT_LANGUAGE";
        }
        else if (s.equalsIgnoreCase("authorization")) {
            temp = "HTTP_AUTHORIZATION";
        }
        else if (s.equalsIgnoreCase("from")) {
            temp = "REMOTE_IDENT";
        }
        else if (s.equalsIgnoreCase("host")) {
            temp = "HTTP_HOST";
        }
        else if (s.equalsIgnoreCase("if-modified-since")) {
            temp = "HTTP_IF_MODIFIED_SINCE";
        }
        else if (s.equalsIgnoreCase("if-match")) {
        }
        else if (s.equalsIgnoreCase("if-none-match")) {
        }
        else if (s.equalsIgnoreCase("max-forwards")) {
        }
        else if (s.equalsIgnoreCase("proxy-authorization")) {
        }
        else if (s.equalsIgnoreCase("range")) {
        }
        else if (s.equalsIgnoreCase("referer")) {
            temp = "HTTP_REFERER";
        }
        else if (s.equalsIgnoreCase("user-agent")) {
            temp = "HTTP_USER_AGENT";
        }
        else if (s.equalsIgnoreCase("allow")) {
        }
        else if (s.equalsIgnoreCase("content-base")) {
        }
        else if (s.equalsIgnoreCase("content-encoding")) {
        }
        else if (s.equalsIgnoreCase("content-language")) {
        }
        else if (s.equalsIgnoreCase("content-length")) {
            temp = "CONTENT_LENGTH";
        }
        else if (s.equalsIgnoreCase("content-location")) {
        }
        else if (s.equalsIgnoreCase("content-MD5")) {
        }
        else if (s.equalsIgnoreCase("content-range")) {
        }
        else if (s.equalsIgnoreCase("content-type")) {
            temp = "CONTENT_TYPE";
        }
        else if (s.equalsIgnoreCase("etag")) {
        }
        else if (s.equalsIgnoreCase("expires")) {
        }
        else if (s.equalsIgnoreCase("last-modified")) {
        }
        else if (s.equalsIgnoreCase("user-defined")) {
            temp = "HTTP_USER_DEFINED";
        }
        else if (s.equalsIgnoreCase("query")) {
            temp = "QUERY";
        }

        if (temp != null)
            result = getValString(temp);

        return result;

    }

    /**
     * Returns the value of the given header string as an integer.
     * @param s the header string.
     * @return the value of the given header string as an integer.
     */
    public int getIntHeader(String s) {
        int val = -1;

        String str = getHeader(s);

        try {
            if (str != null) {
                // A value that is not numeric is treated the same as a missing header and gives
                // -1.
                val = Integer.parseInt(str);
            }
        }
        catch (NumberFormatException _ex) {
        }

        return val;

    }

    /**
     * Returns the value of the given header string as a long. Returns
     * -1 if date is not found.
     * @param s the header string.
     * @return the value of the given header string as a long.
     */
    public long getDateHeader(String s) {
        long time = -1;

        String str = getHeader(s);

        try {
            if (str != null) {

                // This parses the RFC 1123 date format that HTTP uses, so date strings that do
                // not fit that format give -1.
                Date d = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(str);
                time = d.getTime();
            }
        }
        catch (IllegalArgumentException _ex) {
        }
        catch (ParseException _ex) {
        }

        return time;

    }

    /**
     * Gets a list of http header names the client sent.
     * @return a list of http header names the client sent.
     */
    public Enumeration getHeaderNames() {

        String headernames[] = {"Cache-Control", "Connection", "Date",
                "Pragma", "Transfer-Encoding", "Upgrade", "Via",
                "Accept", "Accept-Charset", "Accept-Encoding",
                "Accept-Language", "Authorization", "From", "Host",
                "If-Modified-Since", "If-Match", "If-None-Match",
                "If-Range", "If-Unmodified-Since", "Max-Forwards",
                "Proxy-Authorization", "Range", "Referer", "User-Agent",
                "Allow", "Content-Base", "Content-Encoding",
                "Content-Language", "Content-Length", "Content-Location",
                "Content-MD5", "Content-Range", "Content-Type", "Etag",
                "Expires", "Last-Modified"};

        Vector vec = new Vector();

        for (int i = 0; i < headernames.length; i++) {
            String temp = headernames[i];
            // Only names that getHeader maps to a value and that carry data in this request are
            // listed.
            if (getHeader(temp) != null) {
                vec.addElement(temp);
            }
        }
        return vec.elements();
    }

    /**
     * Returns the value of the given header as an Enumeration; the server
     * keeps one value for each header.
     */
    public Enumeration getHeaders(String s) {
        Vector vec = new Vector(1);
        String value = getHeader(s);
        if (value != null) {
            vec.addElement(value);
        }
        return vec.elements();
    }

    /**
     * Returns the locales of the Accept-Language header in the order it
     * lists them, or the server's default locale when the header is missing.
     */
    public Enumeration getLocales() {
        Vector vec = new Vector();
        String s = getHeader("accept-language");
        if (s != null) {
            StringTokenizer st = new StringTokenizer(s, ",");
            while (st.hasMoreTokens()) {
                String tag = st.nextToken();
                int i = tag.indexOf(';');
                if (i != -1) {
                    tag = tag.substring(0, i);
                }
                tag = tag.trim();
                if (tag.length() == 0 || tag.equals("*")) {
                    continue;
                }
                i = tag.indexOf('-');
                vec.addElement((i == -1) ? new Locale(tag) : new Locale(tag.substring(0, i), tag.substring(i + 1)));
            }
        }
        if (vec.isEmpty()) {
            vec.addElement(Locale.getDefault());
        }
        return vec.elements();
    }

    /**
     * Returns the client's preferred locale.
     */
    public Locale getLocale() {
        return (Locale) getLocales().nextElement();
    }

    /**
     * Returns whether the request came over https.
     */
    public boolean isSecure() {
        return getScheme().equals("https");
    }

    /**
     * Removes an attribute.
     * @param s the name of the attribute.
     */
    public void removeAttribute(String s) {
        if (attributes != null) {
            attributes.remove(s);
        }
    }

    /**
     * Returns a dispatcher for the given path, through the application's context.
     */
    public RequestDispatcher getRequestDispatcher(String path) {
        return _ai.sContext.getRequestDispatcher(path);
    }

    /**
     * Returns the path prefix of the application: empty for the default
     * application, otherwise the same prefix its session cookies use.
     */
    public String getContextPath() {
        if (_ai.name == null) {
            return "";
        }
        return "/" + ServletModule.http_pref + "/" + _ai.name;
    }

    /**
     * Returns the authenticated user as a Principal, or null.
     */
    public Principal getUserPrincipal() {
        final String user = getRemoteUser();
        if (user == null) {
            return null;
        }
        return new Principal() {
            public String getName() {
                return user;
            }
        };
    }

    /**
     * Returns whether the access control list grants the role, with the
     * same check that the templates' security tags use.
     */
    public boolean isUserInRole(String role) {
        return servletRunner.isAuthorized(role, "JSP") == 1;
    }

    protected void initSession() {
        if (_ai.usingNAS) {
            session = PlatformNASSession.getSession(servletRunner, _ai);
        }
        else {
            session = PlatformLiteSession.getSession(servletRunner, _ai);
        }
        sessionInitted = true;
    }
    
    // We defer getting the session unless something else in
    // the system actually needs it.
    public boolean dirtySession() {
        // This is true only once a session lookup has taken place and a session exists, so
        // requests that never touch the session do not cause a save.
        if (sessionInitted && (session != null)) {
            return true;
        }
        return false;
    }
    
    public void saveSession() {
        // Only NAS sessions are saved here; lite sessions are left alone.
        if ((session != null) && (session instanceof PlatformNASSession)) {
            PlatformNASSession s = (PlatformNASSession) session;
            s.saveSession();
        }
    }

    public HttpSession getSession() {
        return getSession(true);
    }

    /**
     * Returns the session.
     * @return the session.
     */
    public HttpSession getSession(boolean create) {
        // This asks isRequestedSessionIdValid first, which loads any existing session lazily. A
        // new session is created only when none is found or the existing one throws
        // IllegalStateException.
        if (!isRequestedSessionIdValid() && create) {
            if (_ai.usingNAS) {
                session = new PlatformNASSession(servletRunner, _ai);
            }
            else {
                session = new PlatformLiteSession(servletRunner, _ai);
            }
        }
        return session;
    }

    /**
     * If there is a session, returns the session id.
     * Otherwise, returns null.
     * @return the session id.
     */
    public String getRequestedSessionId() {
        if (isRequestedSessionIdValid()) {
            return session.getId();
        }
        else {
            return null;
        }
    }

    /**
     * Returns whether the session is valid.
     * @return whether the session is valid.
     */
    public boolean isRequestedSessionIdValid() {
        if (!sessionInitted) {
            initSession();
        }
        try {
            if (session != null) {
                // isNew is called only to probe the session: an invalidated session throws
                // IllegalStateException and is then treated as absent.
                session.isNew();
            }
        }
        catch(IllegalStateException e) {
            session = null;
        }
        if (session == null) {
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * Returns whether the session id is from a cookie.
     * @return whether the session id is from a cookie.
     */
    public boolean isRequestedSessionIdFromCookie() {

        if (!isRequestedSessionIdValid()) {
            return false;
        }

        // This checks only that some Cookie header exists, not that the session id came from it.
        if (getValString("HTTP_COOKIE") == null) {
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * Returns whether the session id is from a url.
     * @return whether the session id is from a url.
     */
    public boolean isRequestedSessionIdFromUrl() {
        return isRequestedSessionIdFromURL();
    }

    /**
     * Returns whether the session id is from a url.
     * @return whether the session id is from a url.
     */
    public boolean isRequestedSessionIdFromURL() {
        if (!isRequestedSessionIdValid()) {
            return false;
        }

        if (getValString("HTTP_COOKIE") == null) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Returns the character set encoding for the input of this
     * request.  If set, will be used by getReader() to read the
     * input of the request.
     */
    public String getCharacterEncoding() {
        String enc;
        
        if (GX.IsInternational()) {
            enc = GX.GetCharset();
        }
        else {
            enc = getValString("CONTENT_TYPE");
            if (enc != null) {
                // Only the charset parameter of Content-Type is kept, and any parameters after
                // ';' are removed. For example, "text/plain; charset=utf-8" gives "utf-8",
                // while a type with no charset, or an empty one, gives null.
                int i = enc.toLowerCase(Locale.ENGLISH).indexOf("charset=");
                if (i == -1) {
                    return null;
                }
                enc = enc.substring(i + 8);
                i = enc.indexOf(';');
                if (i != -1) {
                    enc = enc.substring(0, i);
                }
                enc = enc.trim();
                if ((enc.length() > 1) && enc.startsWith("\"") && enc.endsWith("\"")) {
                    enc = enc.substring(1, enc.length() - 1).trim();
                }
                if (enc.length() == 0) {
                    enc = null;
                }
            }
        }
        return enc;
    }
    /**
     * Retrieves string data of the given name.
     * @param s the name of the data.
     * @return the string data.
     */    
    protected String getValString(String s) {
        String result = null;

        if (servletRunner.valIn != null && s != null)
            result = servletRunner.valIn.getValString(s);

        return result;

    }

    /**
     * Sets string data of the given name.
     * @param s1 the name of the data.
     * @param s2 the value of the data.
     */
    protected void setValString(String s1, String s2) {
        if (servletRunner.valIn != null && s1 != null) {
            servletRunner.valIn.setValString(s1, s2);
        }
    }

    /**
     * Retrieves integer data of the given name.
     * @param s the name of the data.
     * @return the integer data.
     */
    private int getValInt(String s) {
        int result = -1;
        String str = getValString(s);
        if (str != null) {
            // A value that is not numeric throws NumberFormatException to the caller instead of
            // giving -1.
            result = Integer.parseInt(str);
        }

        return result;
    }
    
    /**
     * @return BLOB data for given name, or null if not found.
     */
    
    protected byte[] getValBLOB(String name) 
    {
        byte[] data = null;
        if (servletRunner.valIn != null && name != null)
            data = servletRunner.valIn.getValBLOB(name);
        return data;
    }

    private String[] getHdrNames() {

        return null;
    }

    /** Breaks up the cookie string based on ';'.*/
    private Cookie[] breakupCookies(String originalcookie) {
        StringTokenizer stringtokenizer;
        StringTokenizer stringtokenizer1;
        Vector vec = new Vector();

        // Splitting on ';' makes each name=value pair and each attribute its own outer token. The
        // inner split on ';' then always sees a single property.
        stringtokenizer = new StringTokenizer(originalcookie, ";");
        while (stringtokenizer.hasMoreElements()) {
            Cookie cookie = null;

            int version = NS_COOKIEVERSION;
            String comment = null;
            String domain = null;
            int maxAge = -1;
            String path = null;
            boolean secure = false;
            String expires = null;

            String temp = stringtokenizer.nextToken();

            stringtokenizer1 = new StringTokenizer(temp, ";");

            while (stringtokenizer1.hasMoreElements()) {
                String cookieproperty;
                int equalssign;

                cookieproperty = stringtokenizer1.nextToken();

                equalssign = cookieproperty.indexOf('=');
                if (equalssign >= 0) {
                    String cookiename = cookieproperty.substring(0, equalssign).trim();
                    String cookievalue = cookieproperty.substring(equalssign + 1).trim();

                    if (cookiename.equalsIgnoreCase("Comment")) {
                        comment = new String(cookievalue);
                    }
                    else if (cookiename.equalsIgnoreCase("Domain")) {
                        domain = new String(cookievalue);
                    }
                    else if (cookiename.equalsIgnoreCase("Max-Age")) {
                        // A Max-Age or Version value that is not numeric throws
                        // NumberFormatException out of getCookies.
                        maxAge = Integer.parseInt(cookievalue);
                    }
                    else if (cookiename.equalsIgnoreCase("Path")) {
                        path = new String(cookievalue);
                    }
                    else if (cookiename.equalsIgnoreCase("Version")) {
                        version = Integer.parseInt(cookievalue);
                    }
                    else if (cookiename.equalsIgnoreCase("Expires")) {
                        expires = new String(cookievalue);
                    }
                    else {
                        // Any name that is not a known attribute is taken as the cookie's own
                        // name. Because each outer token holds one pair, at most one cookie comes
                        // from each token, and a name that Cookie rejects is skipped.
                        try {
                            cookie = new Cookie(cookiename, cookievalue);
                        }
                        catch (IllegalArgumentException _ex) {
                        }
                    }
                }
                else {
                    if (cookieproperty.trim().equalsIgnoreCase("Secure")) {
                        secure = true;
                    }
                }
            }

            if (cookie != null) {
                cookie.setVersion(version);
                cookie.setSecure(secure);

                if (comment != null)
                    cookie.setComment(comment);
                if (domain != null)
                    cookie.setDomain(domain);
                if (path != null)
                    cookie.setPath(path);

                if (expires != null) {
                    try {
                        TimeZone tz = TimeZone.getTimeZone("GMT");
                        DateFormat dateFormat = DateFormat.getDateInstance();

                        dateFormat.setTimeZone(tz);
                        Date expire = dateFormat.parse(expires);
                        Date now = new Date();
                        // Seconds left until expiry. An expiry already in the past gives a
                        // negative value, which is ignored, so the cookie keeps the default max
                        // age of -1.
                        int newMaxAge = (int) ((expire.getTime() - now.getTime()) / 1000);
                        if (newMaxAge >= 0) {
                            cookie.setMaxAge(newMaxAge);
                        }
                    }
                    catch (IllegalArgumentException _ex) {
                    }
                    catch (ParseException _ex) {
                    }
                }
                // Max-Age takes precedence over Expires
                if (maxAge >= 0)
                    cookie.setMaxAge(maxAge);

                vec.addElement(cookie);

            }
        }

        Cookie[] array = new Cookie[vec.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = (Cookie) vec.elementAt(i);
        }

        return array;
    }

    /** 
     * Method for decoding a url string. 
     * All %XX escapes get converted to the bytes they stand for.
     */
    private String decode(String s) {
        if (s == null)
            return null;

        String s1 = s;

        if (s.indexOf('%') == -1) {
            return s;
        }

        // The decoded output can never be longer than the input, because each three-character
        // escape yields one byte, so s.length() bytes are always enough.
        byte abyte0[] = new byte[s.length()];

        int i = 0, j = 0;

        while (i < s.length()) {
            if (s.charAt(i) == '%') {
                // A '%' needs two characters after it; if fewer than two follow, substring throws
                // StringIndexOutOfBoundsException, and a pair that is not hex makes parseInt throw
                // NumberFormatException.
                String s2 = s.substring(i + 1, i + 3);

                int k = Integer.parseInt(s2, 16);
                abyte0[j++] = (byte) k;

                // This moves i onto the second hex digit, and the i++ below then steps past it.
                // For example, "a%20b" gives bytes 'a', 0x20, 'b'.
                if (i + 2 >= s.length()) {
                    i = s.length();
                }
                else {
                    i += 2;
                }
            }
            else {
                // Every non-escaped character is cut down to its low byte, so characters above
                // 0xFF do not survive decoding.
                abyte0[j++] = (byte) s.charAt(i);
            }
            i++;
        }

        // This deprecated constructor takes the high byte as 0, so each byte becomes the char of
        // the same value, with no charset decoding.
        s1 = new String(abyte0, 0, 0, j);

        return s1;

    }
    /** Creates the servletinputstream using bufferedinputstream and bytearrayinputstream.*/
    private void createInputStream() {
        byte[] data = getValBLOB("HTTP_POST_BODY");
        if (data == null) {
            data = new byte[0];
        }

        ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(data);
        BufferedInputStream bufferedinputstream = new BufferedInputStream(bytearrayinputstream);

        _inputStream = new PlatformServletInputStream(bufferedinputstream);

    }

    public Object getApplicationBean(String name) {
        if (_ai.beans == null) {
            return null;
        }
        // This read does not lock _ai, unlike putApplicationBean, which does.
        return _ai.beans.get(name);
    }
    
    public void putApplicationBean(String name, Object bean) {
        // The lock on _ai ensures the shared bean cache is created only once per application, even
        // when several requests race to create it.
        synchronized (_ai) {
            if (_ai.beans == null) {
                _ai.beans = new QuickCache(23, 0.2f);
            }
            _ai.beans.put(name, bean);
        }
    }
}
