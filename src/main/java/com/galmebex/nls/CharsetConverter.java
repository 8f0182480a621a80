/*
 * Wraps a native character set converter from the jx2nls library. Each public method passes its
 * arguments unchanged to a matching native method and returns that result as it is. Queries such
 * as getConvertedLength, getConversionOverflow and getConversionRemaining take no arguments, so
 * what they report comes from state held on the native side rather than from their input. No
 * method here returns an object, so the cleaner is only stored and handed back.
 */
package com.galmebex.nls;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.ICharsetConverter;
import com.galmebex.types.COM;

public class CharsetConverter extends COM
  implements ICharsetConverter, ICOMCleanerClient
{
  static
  {
    // Every class in this package loads the same library. System.loadLibrary ignores later
    // requests for a library that the same class loader has already loaded.
    System.loadLibrary("jx2nls");
  }

  public void finalize()
  {
    super.finalize();
  }
  public native int getEstimatedResultBufferSizenative(byte[] input, int length);
  public native byte[] convertnative(byte[] input, int length);
  public native int getConvertedLengthnative();
  public native int getConversionOverflowSizenative();
  public native byte[] getConversionOverflownative();
  public native int resetnative();
  public native int getConversionRemainingSizenative();
  public native byte[] getConversionRemainingnative();
  public native String getFromCharsetNamenative();
  public native String getToCharsetNamenative();
  public native String getNormalizedFromCharsetNamenative();
  public native String getNormalizedToCharsetNamenative();
  public native int statusnative();

  public int getEstimatedResultBufferSize(byte[] input, int length)
  {
    return getEstimatedResultBufferSizenative(input, length);
  }

  /**
   * The array and the length both go to the native side unchanged. No check is made here that
   * length fits within input.length.
   */
  public byte[] convert(byte[] input, int length)
  {
    return convertnative(input, length);
  }

  public int getConvertedLength() {
    return getConvertedLengthnative();
  }

  public int getConversionOverflowSize() {
    return getConversionOverflowSizenative();
  }

  public byte[] getConversionOverflow() {
    return getConversionOverflownative();
  }

  /**
   * The native int result is returned unchanged; this class gives it no meaning of its own.
   */
  public int reset() {
    return resetnative();
  }

  public int getConversionRemainingSize() {
    return getConversionRemainingSizenative();
  }

  public byte[] getConversionRemaining() {
    return getConversionRemainingnative();
  }

  public String getFromCharsetName() {
    return getFromCharsetNamenative();
  }

  public String getToCharsetName() {
    return getToCharsetNamenative();
  }

  public String getNormalizedFromCharsetName() {
    return getNormalizedFromCharsetNamenative();
  }

  public String getNormalizedToCharsetName() {
    return getNormalizedToCharsetNamenative();
  }

  public int status() {
    return statusnative();
  }
  public ICOMCleaner comCleaner = null;

  /**
   * This always returns 0, whatever cleaner is given, including null. Objects already returned are
   * not moved to the new cleaner.
   */
  public int setCOMCleaner(ICOMCleaner cleaner) {
    this.comCleaner = cleaner;
    return 0;
  }

  public ICOMCleaner getCOMCleaner() {
    return this.comCleaner;
  }
}
