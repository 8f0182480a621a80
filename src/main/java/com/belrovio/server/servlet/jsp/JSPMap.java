/*
 * Translates a template's cache key, which pathToCache leaves equal to the request path, into the
 * names built from it: the source file under src_root, the generated .java under
 * src_root/compiled_jsp, a dotted class name, and the .class file under class_dir with jspPref in
 * front. For international applications, uriToLocalizedURI puts a locale directory in front of the
 * key, preferring a compiled_templates entry for the current locale over a search of the disk.
 */
package com.belrovio.server.servlet.jsp;

import com.galmebex.util.GX;

import java.io.File;
import java.util.Enumeration;

public class JSPMap
{
	public JSPMap(String src_root, String class_dir, String class_path, String jspPref)
	{
		this.src_root   = src_root;
		this.class_dir  = class_dir;
		this.class_path = class_path;
		this.jspPref    = jspPref;
	}
	public String pathToCache(String path)
	{
		return path;
	}
	public File cacheToFile(String cachePath)
	{
		String path = cachePath.replace('/', File.separatorChar);
		return new File(src_root, path);
	}
	public String cacheToJava(String cachePath)
	{
		// Only the last extension is stripped; e.g. "app/page.jsp" gives src_root +
		// "/compiled_jsp/app/page.java" with the platform separator.
		int i = cachePath.lastIndexOf('.');
		if (i != -1)
			cachePath = cachePath.substring(0, i);
		String s2 = "/compiled_jsp/"+cachePath;
		s2 = s2.replace('/', File.separatorChar);
		return src_root+s2+".java";
	}
	public String cacheToClassPath(String cachePath)
	{
		int i = cachePath.lastIndexOf('.');
		if (i != -1)
			cachePath = cachePath.substring(0, i);
		return cachePath;
	}
	public String cacheToClass(String cachePath)
	{
		// Slashes become dots before the extension is cut, so "app/page.jsp" gives "app.page".
		String path = cachePath.replace('/', '.');
		int i = path.lastIndexOf('.');
		if (i != -1)
			path = path.substring(0, i);
		return path;
	}
	public File cacheToClassFile(String cachePath)
	{
		int i = cachePath.lastIndexOf('.');
		if (i != -1)
			cachePath = cachePath.substring(0, i);
		// jspPref is joined with no separator, so any separator between it and the path must be
		// part of jspPref; its '/' characters are converted too.
		cachePath = jspPref+cachePath;
		cachePath = cachePath.replace('/', File.separatorChar);
		cachePath += ".class";
		return new File(class_dir, cachePath);
	}
	public File htmlToFile(String path) throws Exception
	{
		// Unlike cacheToFile, '/' in path is not converted to the platform separator.
		String newpath = src_root+File.separatorChar+path;
		return new File(newpath);
	}
	public void assurePathExistance(String path)
	{
		File f = new File(path);
		if (f.exists())
			return;
		String dir = f.getParent();
		if (dir == null)
			return;
		File d = new File(dir);
		if (d.exists())
			return;
		d.mkdirs();
	}
	public LocalizedURIInfo uriToLocalizedURI(String uri)
	{
		if (!GX.IsInternational())
			return null;
		// use the cached entry for the current locale if there is one,
		// otherwise look for the best matching localized file
		String locTry = pathToCache(GX.GetLocale()+"/"+uri);
		JSPCacheStruct ts = (JSPCacheStruct)JSPCompiler.compiled_templates.get(locTry);
		if (ts != null)
			return new LocalizedURIInfo(locTry, ts.locale, ts.charset);
		// When no locale directory holds the file, locale is null, the key gets no prefix and the
		// charset is the application default.
		String locale = getLocaleForFile(uri);
		String charset = getJSPCharsetForLocale(locale);
		String loc = locale!=null ? locale+"/" : "";
		String localizedURI = pathToCache(loc+uri);
		return new LocalizedURIInfo(localizedURI, locale, charset);
	}
	private String getJSPCharsetForLocale(String locale)
	{
		String ret = null;
		if (locale != null)
			ret = GX.GetAppCharsetForLocale(locale);
		if (ret == null)
			ret = GX.GetAppDefaultCharset();
		return ret;
	}
	private String getLocaleForFile(String uri)
	{
		uri = uri.replace('/', File.separatorChar);
		// ':' becomes '_' in the probed name, so a uri containing ':' is looked for under its '_'
		// form.
		uri = uri.replace(':', '_');

		String locale = GX.GetLocale();
		Enumeration en = new LocaleFallbackIterator(locale);
		while (en.hasMoreElements())
		{
			locale = (String)en.nextElement();	
			String p = locale+File.separatorChar+uri;
			if ((new File(src_root, p)).exists())
				return locale;
		}
		return null;
	}
	public String jspPref;
	public String class_dir;
	public String src_root;
	public String class_path;
}
