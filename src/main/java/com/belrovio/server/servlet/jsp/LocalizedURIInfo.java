/*
 * Result of JSPMap.uriToLocalizedURI: locale-prefixed cache key, chosen locale (may be null) and
 * its charset.
 */
package com.belrovio.server.servlet.jsp;

public class LocalizedURIInfo
{
	public LocalizedURIInfo(String localizedURI, String locale, String charset)
	{
		this.localizedURI = localizedURI;
		this.locale       = locale;
		this.charset      = charset;
	}
	public String localizedURI;
	public String locale;
	public String charset;
}
