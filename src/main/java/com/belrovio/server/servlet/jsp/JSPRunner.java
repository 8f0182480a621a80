/*
 * Servlet that takes a JSP path from the JSP request parameter and forwards the request there as
 * text/html, answering 404 when the parameter is missing or the path, once normalised, starts in
 * WEB-INF or META-INF.
 */
package com.belrovio.server.servlet.jsp;

import com.galmebex.util.InterUtil;

import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class JSPRunner extends javax.servlet.http.HttpServlet
{
	public void service(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException
	{
		String file_name = req.getParameter("JSP");
		if (file_name == null)
		{
			InterUtil.log(null, "servlet", "jsp_not_set", 4, 1, null);
			try
			{
				res.sendError(res.SC_NOT_FOUND);
			} catch (IOException e)
			{
				InterUtil.log(null, "servlet", "write_error", 4, 1, null);
			}
			return;
		}
		if (isProtectedPath(file_name))
		{
			try
			{
				res.sendError(res.SC_NOT_FOUND);
			} catch (IOException e)
			{
				InterUtil.log(null, "servlet", "write_error", 4, 1, null);
			}
			return;
		}
		res.setContentType("text/html");
		getServletContext().getRequestDispatcher(file_name).forward(req, res);
	}

	private static boolean isProtectedPath(String path)
	{
		// The query is dropped, backslashes count as slashes, ';' parameters are cut from each
		// segment, empty and '.' segments are skipped and '..' pops the previous one.
		int q = path.indexOf('?');
		if (q != -1)
			path = path.substring(0, q);
		Vector segs = new Vector();
		StringTokenizer st = new StringTokenizer(path.replace('\\', '/'), "/");
		while (st.hasMoreTokens())
		{
			String seg = st.nextToken();
			int sc = seg.indexOf(';');
			if (sc != -1)
				seg = seg.substring(0, sc);
			if (seg.length() == 0 || seg.equals("."))
				continue;
			if (seg.equals(".."))
			{
				// A '..' that would climb above the root is refused outright.
				if (segs.isEmpty())
					return true;
				segs.removeElementAt(segs.size() - 1);
				continue;
			}
			segs.addElement(seg);
		}
		if (segs.isEmpty())
			return false;
		// Example: "/a/../web-inf;x/p.jsp" reduces to [web-inf, p.jsp], so the case-insensitive
		// check blocks it.
		String first = (String)segs.firstElement();
		return first.equalsIgnoreCase("WEB-INF") || first.equalsIgnoreCase("META-INF");
	}
}
