/*
 * Registers an IProt with type, size and flags; delProt takes an int id.
 */
package com.galmebex;

/**
 * interface IProtMgr.
 */
public interface IProtMgr extends IObject {

    int addProt(final IProt oProt, final int type, final int size, final int flags);

    int delProt(final int id);

}
