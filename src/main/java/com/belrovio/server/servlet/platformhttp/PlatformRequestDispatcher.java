package com.belrovio.server.servlet.platformhttp;

import java.io.IOException;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * A Servlet programming interfaces for use with NAS
 */


public class PlatformRequestDispatcher implements javax.servlet.RequestDispatcher
{
    private String uri;

    public PlatformRequestDispatcher(String uriIn)
    {
        uri = uriIn;
    }

    /**
     * Forward this request to another resource in the server.
     *   @exception javax.servlet.ServletException if an exception occurs during the
     *                        forwarding processing.
	 */
    public void forward(ServletRequest req, ServletResponse res)
        throws javax.servlet.ServletException, IOException, IllegalStateException
    {

        HttpServletRequest httpreq = (HttpServletRequest)req;
        PlatformHttpServletResponse pres = (PlatformHttpServletResponse)res;
        // The target's output is restricted. The casts mean req must be an HttpServletRequest and
        // res must be this platform's response type, or a ClassCastException is thrown.
        pres.callUriRestrictOutput(uri, httpreq);
    }
    /**
     * Include another resource in the response.
     */
    public void include(ServletRequest req, ServletResponse res)
        throws javax.servlet.ServletException, IOException
    {
        HttpServletRequest httpreq = (HttpServletRequest)req;
        PlatformHttpServletResponse pres = (PlatformHttpServletResponse)res;
        // Like forward, but only the target's headers are restricted, so its body is included in
        // the response.
        pres.callUriRestrictHeaders(uri, httpreq);
    }

}
