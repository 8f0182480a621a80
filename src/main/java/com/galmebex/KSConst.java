/*
 * Collects the fixed values the tools share: port numbers, project and tool names, a temporary
 * directory, a loopback address and a message suffix.
 */
package com.galmebex;

public interface KSConst
{
  public static final int EXCHANGE_MIN_PORT = 10901;
  public static final int EXCHANGE_NUM_PORTS = 10;

  public static final String  PROJECT_TOOLNAME   = "Proj";
  public static final int PROJECT_NUMPROJS = 5;
  
  /**
   * Indexed by the TOOL_ codes below, so toolNames[TOOL_PROJMGR] is "ProjMgr"; TOOL_UNKNOWN, being
   * -1, is not a valid index.
   */
  public static final String [] toolNames =
  {

/*  TOOL_APPASSIST */       "AppAssist",
/*  TOOL_HTMLASSIST */      "AppAssist -html",
/*  TOOL_PROJMGR */         "ProjMgr",
/*  TOOL_QUERYASSIST */     "QueryAssist"	

  };
  public static final int TOOL_APPASSIST   = 0;
  public static final int TOOL_HTMLASSIST  = 1;
  public static final int TOOL_PROJMGR     = 2;
  public static final int TOOL_QUERYASSIST = 3;
  public static final int TOOL_UNKNOWN     = -1;

  public static final String UNIX_TMP_DIR = "/tmp";
  public static final int KES_DEFAULT_PORT     = 10817;
  /**
   * Must stay equal to KES_DEFAULT_PORT written as text.
   */
  public static final String KES_DEFAULT_PORT_STR = "10817";
  public static final String LOCALHOST_IP_ADDR = "127.0.0.1";
  
  public static final String INACCESSIBLE      = " is not registered.";
}
