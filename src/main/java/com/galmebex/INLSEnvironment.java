/*
 * Holds national-language settings tied to an IContext. The operating charset and locale can be
 * set, while the NAS charset and locale have getters only. It hands out converters from Unicode to
 * the operating charset and back, a locale object, locale elements and an IValList of attributes.
 * It keeps accept-charset and accept-language preferences, which are added one String at a time. A
 * settable flag marks whether the operating charset may be overridden.
 */
package com.galmebex;

/**
 * interface INLSEnvironment.
 */
public interface INLSEnvironment extends IObject {
    String getOperatingCharset();
    String getOperatingLocale();
    String getNASCharset();
    String getNASLocale();
    int setOperatingCharset(final String string);
    int setOperatingLocale(final String string);
    IAppNLSPreferences getAppNLSPreferences();
    int initNLSPreferencesForApp(final String string);
    int setContext(final IContext object);
    IContext getContext();
    ICharsetConverter getUnicodeToOperatingCharsetConverter();
    int resetNLSEnvironment();
    ICharsetConverter getOperatingCharsetToUnicodeConverter();
    boolean getOperatingCharsetOverridableFlag();
    int setOperatingCharsetOverridableFlag(final boolean flag);
    ILocaleElements getLocaleElements();
    boolean isOperatingCharsetEqualsISO8859_1();
    String getNormalizedOperatingCharset();
    ILocale getOperatingLocaleObject();
    int setAppNLSPreferences(final IAppNLSPreferences object);
    IValList getAttributes();
    int setAttributes(final IValList object);
    IValList getAcceptCharsetPreferences();
    IValList getAcceptLanguagePreferences();
    int setAcceptLanguagePreference(final String string);
    int setAcceptCharsetPreference(final String string);
}
