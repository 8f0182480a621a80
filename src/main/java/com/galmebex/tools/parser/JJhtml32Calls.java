/*
 * Record of an int gen and arg and a first Token, chained through next.
 */
package com.galmebex.tools.parser;

 class JJhtml32Calls {
  int gen;
  Token first;
  int arg;
  JJhtml32Calls next;
 }
