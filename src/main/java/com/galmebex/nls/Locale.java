/*
 * Reads a locale's language, country and name, and its elements object, through native methods of
 * the jx2nls library. Only getLocaleElements returns an object, and it registers that object with
 * the cleaner for deferred release when one has been set.
 */
package com.galmebex.nls;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.ILocale;
import com.galmebex.ILocaleElements;
import com.galmebex.types.COM;

public class Locale extends COM
  implements ILocale, ICOMCleanerClient {
  static {
    System.loadLibrary("jx2nls");
  }

  public void finalize() {
    super.finalize();
  }

  public native String getLanguagenative();

  public native String getCountrynative();

  public native String getNamenative();

  public native ILocaleElements getLocaleElementsnative();

  public String getLanguage() {
    return getLanguagenative();
  }

  public String getCountry() {
    return getCountrynative();
  }

  public String getName() {
    return getNamenative();
  }

  public ILocaleElements getLocaleElements() {
    ILocaleElements localeElements = getLocaleElementsnative();
    // The cleaner is checked at call time. Elements fetched before setCOMCleaner was called are
    // not registered by it afterwards.
    if (this.comCleaner != null)
      this.comCleaner.comClearDefer(localeElements);
    return localeElements;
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
