/*
 * Assigns each named module an int code, numbered consecutively from 1 to 42. The class holds only
 * constants, with no narrow method or other validation, so nothing checks that an int used as a
 * module code is one of these. It is neither final nor given a private constructor, so it can be
 * instantiated or subclassed.
 */
package com.galmebex.types;

public class GXMOD {

  /**
   * Numbering starts at 1, so 0 matches no module here.
   */
  public final static int SERVER = 1;
  public final static int BINDER = 2;
  public final static int BINDERJ = 3;
  public final static int BINDERU = 4;
  public final static int THREAD = 5;
  public final static int EVENT = 6;
  public final static int CONTEXT = 7;
  public final static int UTIL = 8;
  public final static int GDS = 9;
  public final static int GMS = 10;
  public final static int REQ = 11;
  public final static int REQSTEP = 12;
  public final static int REQP = 13;
  public final static int CONN = 14;
  public final static int PROT = 15;
  public final static int NSAPICLI = 16;
  public final static int REPOSIT = 17;
  public final static int LOADB = 18;
  public final static int LOADBPERF = 19;
  public final static int EVAL = 20;
  public final static int TEMPLATE = 21;
  public final static int DATA = 22;
  public final static int DATAP = 23;
  public final static int TRANS = 24;
  public final static int EVENTLOG = 25;
  public final static int HTTPLOG = 26;
  public final static int ODBC = 27;
  public final static int CGI = 28;
  public final static int NSAPI = 29;
  public final static int ISAPI = 30;
  public final static int ADMIN = 31;
  public final static int ADMINP = 32;
  public final static int REG = 33;
  public final static int MSGDB = 34;
  public final static int REGEDT = 35;
  public final static int GENERIC = 36;
  public final static int STATE = 37;
  public final static int SESSION = 38;
  public final static int ADMINCLI = 39;
  public final static int LBCLI = 40;
  public final static int ORCL = 41;
  /**
   * The highest code; any new module added after it must take 43 to keep the sequence free of gaps
   * and duplicates.
   */
  public final static int DSYNC = 42;

}
