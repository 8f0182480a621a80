/*
 * Yields a locale and then each prefix ending before an underscore, longest first; "en_US" yields
 * "en_US", then "en".
 */
package com.belrovio.server.servlet.jsp;

import java.util.Enumeration;

class LocaleFallbackIterator implements Enumeration
{
	public LocaleFallbackIterator(String locale)
	{
		this.locale = locale;
		idx = locale.length()-1;
	}
	public boolean hasMoreElements()
	{
		if (idx <= 0)
			return false;
		return true;
	}
	public Object nextElement()
	{
		String str = null;

		if (idx == locale.length()-1)
			str = locale;
		else if (idx == -1)
			return null;
		else
			str = locale.substring(0, idx);
		idx--;
		if (idx > 0)
			idx = locale.lastIndexOf('_', idx);
		return str;
	}
	String locale;
	int idx;
}
