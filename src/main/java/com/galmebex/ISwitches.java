package com.galmebex;

//  ISwitches is an interface that is responsible for
//  all flags and switches that KETC can use.

public abstract interface ISwitches extends IObject {
// Flag reset and setting functions

  public abstract boolean getSwitch(int pSwitchFlag);

  public abstract int setSwitch(int pSwitchFlag, boolean pSetFlag);

  public abstract int resetSwitchFlags();

// Flag                 Set the preprocessor flags
  public abstract int getPreprocessorSwitches();

  /**
   * Preprocessor switches are set from a string but read back as an int.
   */
  public abstract int setPreprocessorSwitches(String switches);

  public abstract int setClassPath(String cp);

  /**
   * Same parameter type as setClassPath; both take a class path string.
   */
  public abstract int setCP(String cp);

  public abstract int setDir(String directory);
}
