/*
 * Repository keyed by GUID. get returns a types-package wrapper, and add takes two IObjects and
 * returns a boolean. createEntry and deleteEntry manage entries, and purgeEntry, purge and refresh
 * act on them. removeACacheEntry takes a GUID and an IObject.
 */
package com.galmebex;

import com.galmebex.types.GUID;
import com.galmebex.types.getIReposit;

/**
 * interface IReposit.
 */
public interface IReposit extends IObject {
    getIReposit get(final GUID id, final IObject object);
    boolean add(final GUID id, final IObject object, final IObject o);
    int purgeEntry(final GUID id);
    int purge();
    /**
     * strScope and strName are ints, while strOCLSID is a String.
     */
    int createEntry(final GUID id, final int strScope, final int strName, final String strOCLSID);
    int deleteEntry(final GUID id);
    int refresh();
    int removeACacheEntry(final GUID id, final IObject strName);
}
