package com.galmebex;

import com.galmebex.tools.KSCustomize;
import com.galmebex.tools.KSHashtable;

/**
 * Interface contract for the registry of the tools: its keys, the
 * commands and directories stored in it, and the paths built from them.
 * Key paths are relative to the root key and use '\' between key names.
 */
public interface KSIReg {

/* ---------------------------------------------------------------------- */
/**
 * getRootKey - the key every path is relative to
 */
  public IGDSKey getRootKey();

/**
 * getSubKey - an existing key below the root, or null
 *
 * @param keyPath IN - String - path of the key
 */
  public IGDSKey getSubKey(String keyPath);

/**
 * createSubKey - a key below the root, created with its parents when missing
 *
 * @param keyPath IN - String - path of the key
 */
  public IGDSKey createSubKey(String keyPath);

/* ---------------------------------------------------------------------- */
/**
 * getCommand - a stored command string, or null
 */
  public String getCommand(String name);

/**
 * getCommand - a stored integer, or defaultValue when there is none
 */
  public int getCommand(String name, int defaultValue);

  /**
   * Values go into the tools key, which is created when missing; a null string removes the value
   * instead of storing it.
   */
  public void setCommand(String name, String value);
  public void setCommand(String name, int value);

/* ---------------------------------------------------------------------- */
/**
 * getDir - the directory stored in a value of a key, or null
 *
 * @param keyPath IN - String - path of the key
 * @param valueName IN - String - name of the value
 */
  public String getDir(String keyPath, String valueName);

  /**
   * Each directory is a string value of the tools key, and its getter returns null until that
   * value has been set.
   */
  public String getTempDir();
  public String getDocsDir();
  public String getImageDir();
  public String getHomeDir();
  public String getHtmlDir();
  public String getTemplateDir();
  public String getCodeTemplatesDir();

/* ---------------------------------------------------------------------- */
/**
 * truncateDir - a path made relative to dir, or the path itself when it lies outside dir
 */
  public String truncateDir(String dir, String path);
  /**
   * These apply truncateDir with the home or html directory; with that directory unset, the path
   * comes back unchanged.
   */
  public String truncateHomePath(String path);
  public String truncateHtmlPath(String path);

/**
 * toLocalPath - a path with the separators of this platform
 */
  public String toLocalPath(String path);

/**
 * isInHtmlDir - whether the path lies in the html directory
 */
  public boolean isInHtmlDir(String path);

/* ---------------------------------------------------------------------- */
/**
 * getCustomize - the customized settings, loaded from the registry
 */
  public KSCustomize getCustomize();

  /**
   * The class path is kept as the command named JavaClasspath.
   */
  public String getJavaClasspath();
  public void setJavaClasspath(String classpath);

/**
 * getWelcomeDialogVal - whether the tool shows its welcome dialog
 *
 * @param tool IN - String - short name of the tool
 */
  public boolean getWelcomeDialogVal(String tool);
  /**
   * Stored as an integer, 1 to show and 0 to hide; a missing value reads as shown.
   */
  public void setWelcomeDialogVal(String tool, boolean show);

/* ---------------------------------------------------------------------- */
/**
 * getServerUIDs - fills the tables with the user and password of each registered server
 *
 * @param uids OUT - KSHashtable - user by server name
 * @param pwds OUT - KSHashtable - password by server name
 */
  public void getServerUIDs(KSHashtable uids, KSHashtable pwds);
  /**
   * Each server gets its own key below the servers key, holding Port, UID and Password.
   */
  public void registerServer(String name, int port, String uid, String pw);
  /**
   * Removes the server's values first, then its key.
   */
  public void deregisterServer(String name);

}// end of KSIReg interface
