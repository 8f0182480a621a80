/*
 * A locale with language, country and name strings, plus its ILocaleElements.
 */
package com.galmebex;

public interface ILocale extends IObject
{
	public abstract String getLanguage();
	public abstract String getCountry();
	public abstract String getName();

	public abstract ILocaleElements getLocaleElements();
}
