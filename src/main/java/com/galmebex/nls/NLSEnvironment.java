/*
 * Gives Java access to a native NLS environment in the jx2nls library. This covers the operating
 * and NAS charset and locale, accept-language and accept-charset preferences, attributes, context,
 * application preferences, and converters to and from Unicode. Getters and setters for plain
 * values forward straight to native methods. Getters that return objects pass each result to the
 * registered cleaner for deferred release, so setCOMCleaner must come first if those results are
 * to be tracked. Setters that take objects cast them to COM before the native call, because the
 * native methods accept only COM.
 */
package com.galmebex.nls;

import com.galmebex.IAppNLSPreferences;
import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.ICharsetConverter;
import com.galmebex.IContext;
import com.galmebex.ILocale;
import com.galmebex.ILocaleElements;
import com.galmebex.INLSEnvironment;
import com.galmebex.IValList;
import com.galmebex.types.COM;

public class NLSEnvironment extends COM
  implements INLSEnvironment, ICOMCleanerClient
{
  static
  {
    System.loadLibrary("jx2nls");
  }

  public void finalize()
  {
    super.finalize();
  }

  public native String getOperatingCharsetnative();

  public native String getOperatingLocalenative();

  public native String getNASCharsetnative();

  public native String getNASLocalenative();

  public native int setOperatingCharsetnative(String charset);

  public native int setOperatingLocalenative(String locale);

  public native IAppNLSPreferences getAppNLSPreferencesnative();

  public native int initNLSPreferencesForAppnative(String appName);

  public native int setContextnative(COM context);

  public native IContext getContextnative();

  public native ICharsetConverter getUnicodeToOperatingCharsetConverternative();

  public native int resetNLSEnvironmentnative();

  public native ICharsetConverter getOperatingCharsetToUnicodeConverternative();

  public native boolean getOperatingCharsetOverridableFlagnative();

  public native int setOperatingCharsetOverridableFlagnative(boolean overridable);

  public native ILocaleElements getLocaleElementsnative();

  public native boolean isOperatingCharsetEqualsISO8859_1native();

  public native String getNormalizedOperatingCharsetnative();

  public native ILocale getOperatingLocaleObjectnative();

  public native int setAppNLSPreferencesnative(COM preferences);

  public native IValList getAttributesnative();

  public native int setAttributesnative(COM attributes);

  public native IValList getAcceptCharsetPreferencesnative();

  public native IValList getAcceptLanguagePreferencesnative();

  public native int setAcceptLanguagePreferencenative(String language);

  public native int setAcceptCharsetPreferencenative(String charset);

  public String getOperatingCharset()
  {
    return getOperatingCharsetnative();
  }

  public String getOperatingLocale() {
    return getOperatingLocalenative();
  }

  public String getNASCharset() {
    return getNASCharsetnative();
  }

  public String getNASLocale() {
    return getNASLocalenative();
  }

  public int setOperatingCharset(String charset) {
    return setOperatingCharsetnative(charset);
  }

  public int setOperatingLocale(String locale) {
    return setOperatingLocalenative(locale);
  }

  /**
   * The preferences object is registered only if a cleaner is set at the moment of the call. If
   * the native side returns null, that null is still passed to comClearDefer.
   */
  public IAppNLSPreferences getAppNLSPreferences() {
    IAppNLSPreferences preferences = getAppNLSPreferencesnative();
    if (this.comCleaner != null)
      this.comCleaner.comClearDefer(preferences);
    return preferences;
  }

  public int initNLSPreferencesForApp(String appName) {
    return initNLSPreferencesForAppnative(appName);
  }

  /**
   * A null context is accepted and passed on as a null COM. An IContext that does not extend COM
   * is turned away with 0 and never reaches the native side. The caller cannot tell that rejection
   * apart from a native call that itself returns 0.
   */
  public int setContext(IContext context) {
    COM com = null;
    // For example, a plain Java class that implements IContext takes the early return below. An
    // object of a COM subclass is cast and forwarded.
    if (context != null) {
      if (!(context instanceof COM))
        return 0;
      com = (COM)context;
    }
    return setContextnative(com);
  }

  public IContext getContext() {
    IContext context = getContextnative();
    if (this.comCleaner != null)
      this.comCleaner.comClearDefer(context);
    return context;
  }

  /**
   * This follows the same rule as the other object getters: registration with the cleaner happens
   * only when one is set. The reverse converter getter below works the same way.
   */
  public ICharsetConverter getUnicodeToOperatingCharsetConverter() {
    ICharsetConverter converter = getUnicodeToOperatingCharsetConverternative();
    if (this.comCleaner != null)
      this.comCleaner.comClearDefer(converter);
    return converter;
  }

  public int resetNLSEnvironment() {
    return resetNLSEnvironmentnative();
  }

  public ICharsetConverter getOperatingCharsetToUnicodeConverter() {
    ICharsetConverter converter = getOperatingCharsetToUnicodeConverternative();
    if (this.comCleaner != null)
      this.comCleaner.comClearDefer(converter);
    return converter;
  }

  public boolean getOperatingCharsetOverridableFlag() {
    return getOperatingCharsetOverridableFlagnative();
  }

  /**
   * The flag goes to the native side unchanged; its effect on setOperatingCharset is decided
   * there.
   */
  public int setOperatingCharsetOverridableFlag(boolean overridable) {
    return setOperatingCharsetOverridableFlagnative(overridable);
  }

  public ILocaleElements getLocaleElements() {
    ILocaleElements localeElements = getLocaleElementsnative();
    if (this.comCleaner != null)
      this.comCleaner.comClearDefer(localeElements);
    return localeElements;
  }

  public boolean isOperatingCharsetEqualsISO8859_1() {
    return isOperatingCharsetEqualsISO8859_1native();
  }

  public String getNormalizedOperatingCharset() {
    return getNormalizedOperatingCharsetnative();
  }

  public ILocale getOperatingLocaleObject() {
    ILocale locale = getOperatingLocaleObjectnative();
    if (this.comCleaner != null)
      this.comCleaner.comClearDefer(locale);
    return locale;
  }

  /**
   * This uses the same unwrapping rule as setContext. Null passes through, while an implementation
   * that does not extend COM returns 0 without a native call.
   */
  public int setAppNLSPreferences(IAppNLSPreferences preferences) {
    COM com = null;
    if (preferences != null) {
      if (!(preferences instanceof COM))
        return 0;
      com = (COM)preferences;
    }
    return setAppNLSPreferencesnative(com);
  }

  public IValList getAttributes() {
    IValList attributes = getAttributesnative();
    if (this.comCleaner != null)
      this.comCleaner.comClearDefer(attributes);
    return attributes;
  }

  /**
   * The same rule applies to the attribute list: only an IValList that extends COM, or null,
   * reaches setAttributesnative.
   */
  public int setAttributes(IValList attributes) {
    COM com = null;
    if (attributes != null) {
      if (!(attributes instanceof COM))
        return 0;
      com = (COM)attributes;
    }
    return setAttributesnative(com);
  }

  /**
   * The list is registered with the cleaner only if one is set. getAcceptLanguagePreferences below
   * follows the same pattern.
   */
  public IValList getAcceptCharsetPreferences() {
    IValList charsetPreferences = getAcceptCharsetPreferencesnative();
    if (this.comCleaner != null)
      this.comCleaner.comClearDefer(charsetPreferences);
    return charsetPreferences;
  }

  public IValList getAcceptLanguagePreferences() {
    IValList languagePreferences = getAcceptLanguagePreferencesnative();
    if (this.comCleaner != null)
      this.comCleaner.comClearDefer(languagePreferences);
    return languagePreferences;
  }

  /**
   * The language string is passed through unchecked. The charset setter below does the same with
   * its argument.
   */
  public int setAcceptLanguagePreference(String language) {
    return setAcceptLanguagePreferencenative(language);
  }

  public int setAcceptCharsetPreference(String charset) {
    return setAcceptCharsetPreferencenative(charset);
  }

  /**
   * Every object-returning getter reads this field at call time. It is public, so code can also
   * assign it directly without going through setCOMCleaner.
   */
  public ICOMCleaner comCleaner = null;

  /**
   * This replaces any earlier cleaner and always returns 0. Objects already returned are not moved
   * to the new cleaner.
   */
  public int setCOMCleaner(ICOMCleaner cleaner) {
    this.comCleaner = cleaner;
    return 0;
  }

  public ICOMCleaner getCOMCleaner() {
    return this.comCleaner;
  }
}
