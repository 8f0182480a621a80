/*
 * Serves the action that ServletModule.init attaches to its SessionInvalidator app event, ending
 * the session whose ID arrives in the request's value list under GX_CB_KEY_NODE_NAME.
 */
package com.belrovio.server.servlet.platformhttp;

import com.galmebex.IValList;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SessionInvalidator extends HttpServlet {

    public void service(HttpServletRequest req, HttpServletResponse res)
    throws ServletException, IOException
    {
	// The cast means only a PlatformHttpServletRequest can reach this servlet; any other request
	// type throws ClassCastException.
	PlatformHttpServletRequest preq = (PlatformHttpServletRequest)req ;
	IValList valIn = preq.servletRunner.valIn;
	String nasSessionID = valIn.getValString("GX_CB_KEY_NODE_NAME");

	// invalidate the session named by the incoming event
	PlatformNASSession ps = new PlatformNASSession( preq.servletRunner );
	ps.id = nasSessionID;
	ps.VL = valIn;
	// A fresh PlatformNASSession ends the stored session outside any client request.
	ps.finalInvalidation();        // externally invalidate
    }
}
