/*
 * Keeps stores registered under int store ids and handles IEBObjectId values. It reads them from
 * an IInputStream, converts them to and from String, and builds home, stateless, unnamed and named
 * ids from a home GUID. It also loads, stores and destroys the state that an id names.
 */
package com.galmebex;

import com.galmebex.types.GUID;

public interface IEBStoreMgr extends IObject
{
    public abstract int register(int StoreId, String properties, IObject store);
    /**
     * Returns an IObject, the same type that register accepts for a store.
     */
    public abstract IObject unregister(int StoreId);
    public abstract IObject lookup(int StoreId);
    public abstract IEBObjectId unmarshalId(IInputStream IS);
    public abstract String idToString(IEBObjectId objectId);
    public abstract IEBObjectId stringToId(String objectId);
    public abstract IEBObjectId createHomeId(GUID homeGuid, int type, int storeId);
    public abstract IEBObjectId createStatelessBeanId(GUID homeGuid, int type, int storeId);
    
    public abstract IEBObjectId createUnnamedId(GUID homeGuid, int flags1, int flags2, int type, int storeId);
    
    /**
     * Takes the bean name as a byte array, with its size passed separately in beanNamesize.
     */
    public abstract IEBObjectId createNamedId(
            GUID homeGuid, 
            int type, 
            int storeId, 
            int beanNamesize, 
            byte [] beanName, 
            int flags1, 
            int flags2
        );
    
    public abstract IBuffer load(IEBObjectId objId);
    /**
     * Takes state as a byte array plus a start offset, while load returns state as an IBuffer.
     */
    public abstract int store(IEBObjectId objId, byte [] storeContext, int offset);
    public abstract int destroy(IEBObjectId objId);
}
