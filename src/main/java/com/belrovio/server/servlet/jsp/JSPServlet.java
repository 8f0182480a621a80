/*
 * Base servlet with per-instance helpers: a JSPHelper built on first use, a string lookup that
 * works across template map kinds, one-time cache settings for the compiled template entry named
 * by _uri, _locale and _charset, and inclusion of another URI through the servlet context.
 */
package com.belrovio.server.servlet.jsp;

import com.galmebex.ITemplateMap;
import com.galmebex.applogic.TemplateMapBasic;
import com.galmebex.util.Util;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class JSPServlet extends HttpServlet
{

	protected final JSPHelper _internal_help()
	{
		if (_help == null)
		{
			_help = new JSPHelper();
		}
		return _help;
	}

	protected final String _internal_map_value(ITemplateMap map, String key)
	{
		String ret = null;
		// TemplateMapBasic returns a String directly; other maps return an IBuffer that
		// Util.toString converts.
		if (map instanceof TemplateMapBasic)
		{
			ret = ((TemplateMapBasic)map).getString(key, null, null);
		}
		else
		{
			com.galmebex.IBuffer value = map.get(key, null, null);
			ret = Util.toString(value);
		}
		return ret;
	}

	public final void setCacheCriteria(int criteria, int cache_size, String extras)
	{
		if (_cacheSetup)
		{
			return;
		}
		try
		{
			// _uri, _locale and _charset must already name the entry; _cacheSetup turns true only
			// after both setters succeed, so a swallowed exception lets a later call try again.
			JSPCacheStruct ts = JSPCompiler.getInstance( _uri, _locale, _charset);
			ts.setSize(cache_size);
			ts.setCriteria(criteria, extras);
			_cacheSetup = true;
		}
		catch(Exception e)
		{
		}
	}

	public final void setCacheCriteria(int criteria, String extras)
	{
		if (_cacheSetup)
		{
			return;
		}
		try
		{
			JSPCacheStruct ts = JSPCompiler.getInstance(_uri, _locale, _charset);
			ts.setCriteria(criteria, extras);
			_cacheSetup = true;
		}
		catch(Exception e)
		{
		}
	}

	public final void setCacheCriteria(int criteria)
	{
		// Leaves the entry's size as it is and sets the criteria with empty extras.
		setCacheCriteria(criteria, "");
	}

	public final void includeURI(String aUri, HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException 
	{
		RequestDispatcher n = getServletContext().getRequestDispatcher(aUri);
		n.include(req, res);
	}

	protected JSPHelper _help;
	private boolean _cacheSetup = false;

	protected String _uri;
	protected String _thisDoc;
	protected String _locale;
	protected String _charset;

	protected String _currentJSPPath;
	protected String _fullPathOfUri = null;
	protected String _docRoot       = null;
}
