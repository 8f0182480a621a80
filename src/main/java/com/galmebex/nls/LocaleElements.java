/*
 * Reads locale formatting data from native methods of the jx2nls library: month and weekday names,
 * AM/PM strings, decimal and thousands separators, and date and time formats. Text values come
 * back as raw byte arrays rather than Strings, so callers must decode them in whatever charset the
 * native side uses. The two separators come back as ints. Nothing here returns an object, so the
 * cleaner is only stored.
 */
package com.galmebex.nls;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.ILocaleElements;
import com.galmebex.types.COM;

public class LocaleElements extends COM
  implements ILocaleElements, ICOMCleanerClient {
  static {
    System.loadLibrary("jx2nls");
  }

  public void finalize() {
    super.finalize();
  }

  public native byte[] getMonthNamenative(int month);

  public native byte[] getMonthNameAbbnative(int month);

  public native byte[] getWeekDayNamenative(int day);

  public native byte[] getWeekDayNameAbbnative(int day);

  public native byte[] getAMStringnative();

  public native byte[] getPMStringnative();

  public native int getDecimalPointCharnative();

  public native int getThousandsSeparatorCharnative();

  public native byte[] getDateFormatnative(String formatType);

  public native byte[] getTimeFormatnative(String formatType);

  public native byte[] getDateTimeFormatnative(String formatType);

  /**
   * The month index is passed on unchecked; its valid range and starting value are decided
   * natively. The weekday methods below treat their day index the same way.
   */
  public byte[] getMonthName(int month) {
    return getMonthNamenative(month);
  }

  public byte[] getMonthNameAbb(int month) {
    return getMonthNameAbbnative(month);
  }

  public byte[] getWeekDayName(int day) {
    return getWeekDayNamenative(day);
  }

  public byte[] getWeekDayNameAbb(int day) {
    return getWeekDayNameAbbnative(day);
  }

  public byte[] getAMString() {
    return getAMStringnative();
  }

  public byte[] getPMString() {
    return getPMStringnative();
  }

  public int getDecimalPointChar() {
    return getDecimalPointCharnative();
  }

  public int getThousandsSeparatorChar() {
    return getThousandsSeparatorCharnative();
  }

  /**
   * formatType is passed through as given, and the native side decides which values it accepts.
   * The time and date-time variants work the same way.
   */
  public byte[] getDateFormat(String formatType) {
    return getDateFormatnative(formatType);
  }

  public byte[] getTimeFormat(String formatType) {
    return getTimeFormatnative(formatType);
  }

  public byte[] getDateTimeFormat(String formatType) {
    return getDateTimeFormatnative(formatType);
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
