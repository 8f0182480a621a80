/*
 * Reads an application's NLS preferences through native methods in the jx2nls library, with each
 * public getter forwarding straight to its native counterpart. getSupportedLocalesData is the one
 * getter that returns an object, and it passes that list to the registered cleaner for deferred
 * release. setCOMCleaner must therefore run before that call if the list is to be tracked.
 */
package com.galmebex.nls;

import com.galmebex.IAppNLSPreferences;
import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IValList;
import com.galmebex.types.COM;

public class AppNLSPreferences extends COM
  implements IAppNLSPreferences, ICOMCleanerClient {
  static {
    // This runs once, when the class is initialised. If the library cannot be found,
    // initialisation fails and none of the native methods can be reached.
    System.loadLibrary("jx2nls");
  }

  public void finalize() {
    super.finalize();
  }

  public native String getApplicationNamenative();

  public native String getDefaultLocalenative();

  public native IValList getSupportedLocalesDatanative();

  public native String getCharsetForLocalenative(String locale);

  public native String getDefaultCharsetnative();

  public native boolean isLocaleBasedGroupingSeperatornative();

  public String getApplicationName() {
    return getApplicationNamenative();
  }

  public String getDefaultLocale() {
    return getDefaultLocalenative();
  }

  public IValList getSupportedLocalesData() {
    IValList localesData = getSupportedLocalesDatanative();
    // Without a cleaner the list is returned untracked. A cleaner set later does not pick up lists
    // that were fetched earlier.
    if (this.comCleaner != null)
      this.comCleaner.comClearDefer(localesData);
    return localesData;
  }

  public String getCharsetForLocale(String locale) {
    return getCharsetForLocalenative(locale);
  }

  public String getDefaultCharset() {
    return getDefaultCharsetnative();
  }

  public boolean isLocaleBasedGroupingSeperator() {
    return isLocaleBasedGroupingSeperatornative();
  }

  public ICOMCleaner comCleaner = null;

  public int setCOMCleaner(ICOMCleaner cleaner) {
    this.comCleaner = cleaner;
    return 0;
  }

  public ICOMCleaner getCOMCleaner() {
    return this.comCleaner;
  }
}
