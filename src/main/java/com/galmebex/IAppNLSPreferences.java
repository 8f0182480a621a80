package com.galmebex;

/**
* interface IAppNLSPreferences
*/
public interface IAppNLSPreferences extends IObject
{
	/**
	 * Each getter returns a single value; only getSupportedLocalesData returns a list.
	 */
	public String getApplicationName() ;// name of the application
	public String getDefaultLocale() ;// name of the default locale
	public IValList getSupportedLocalesData() ;// list of supported locales <key=locale, value=data>
	/**
	 * Returns a Java charset name, ready for Java's own charset lookups.
	 */
	public String getCharsetForLocale(String locale) ;// return java charset name for a given locale
	public String getDefaultCharset() ;// return java charset name for default language
	public boolean isLocaleBasedGroupingSeperator() ;// indicator for locale based grouping
	
}
