package com.galmebex;

// This is the interface for the Tile object as
// defined in the session mgmt document.

/**
 * 	Tile object as defined in the session
 * 	management document.
*/
public abstract interface ITile extends IObject {
// get the value for the given variable

  public abstract ITile getTileChild(String pVarName);

  /**
   * Returns the value of the named variable in this tile.
   */
  public abstract String getTileValue(String pVarName);

// moves the beginvar cursor to the next record
  public abstract int moveTileNextRecord();

// moves the beginvar cursor to the specified record
// (one based)
  public abstract int moveTileToRecord(int pRecord);
}
