package com.galmebex;

/**
 * Base implementation of the contract that objects in a pool must meet.
 * 
 * Derivation: Class KETPoolObject implements interface IJavaPoolObject
 */
public class KETPoolObject implements IJavaPoolObject {

/* -------------------------------------------------------------------- */
/**
 * setPoolElement - sets our association to a pool element.
 */
  public int setPoolElement(int newLP) {
    // Always returns 0; the value is stored as given, without checks.
    m_PoolElement = newLP;
    return 0;
  }

/* -------------------------------------------------------------------- */
/**
 * getPoolElement - gets our association to a pool element
 */
  public int getPoolElement() {
    return m_PoolElement;
  }

/* -------------------------------------------------------------------- */
/**
 * setPoolObjectDirty - used to indicate that setup work was performed and 
 * must be undone prior to the object being re-pooled.
 */
  public int setPoolObjectDirty() {
    // The flag is never reset here; it stays set once called.
    m_Dirty = true;
    return 0;
  }

/* -------------------------------------------------------------------- */
/**
 * isPoolObjectDirty - used by the pool manager to determine if it should
 * undo object specific setup.
 */
  public boolean isPoolObjectDirty() {
    return m_Dirty;
  }

/* KETPoolObject DATA */
  private int m_PoolElement = 0;
  private boolean m_Dirty = false;
}// end of KETPoolObject class
