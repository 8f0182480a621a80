/*
 * Makes session IDs from an int, makes variant IDs from a base ID, and maps a variant back to its
 * base.
 */
package com.galmebex;

public abstract interface ISessionIDGen extends IObject {
  public abstract String generateSessID(int pGtId);

  public abstract String generateVariantID(String pBaseID, int pVariant);

  public abstract String mapToBaseID(String pVariant, int pGtId);
}
