/*
 * Checked exception carrying a message, constructible only within this package.
 */
package com.belrovio.server.servlet.misc;

public class QuickCacheException extends Exception {

  QuickCacheException(String s) {
        super(s);
  }
  
};
