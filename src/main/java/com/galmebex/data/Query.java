/*
 * Exposes a query's name, its clause texts (tables, fields, where, order by, group by, having,
 * join) and its full SQL through native methods in the jx2data library. Each public accessor
 * forwards to the method of the same name with a "native" suffix. Before returning, the clause and
 * SQL getters pass their IBuffer result to comCleaner, but only when a cleaner is set. A cleaner
 * is attached through setCOMCleaner, or by assigning the public field, and affects only getter
 * calls made after that.
 */
package com.galmebex.data;

import com.galmebex.IBuffer;
import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IQuery;
import com.galmebex.types.COM;

public class Query extends COM implements IQuery, ICOMCleanerClient {
    /**
     * Receives every IBuffer returned by the clause getters. While it is null, results are
     * returned without being handed on. The field is public, so it can also be set without
     * setCOMCleaner.
     */
    public ICOMCleaner comCleaner;

    public Query() 
    {
    }

    static {
        // Runs once when the class is initialised, so the library is linked before any native
        // method below is called. Repeating the same loadLibrary name in the sibling classes is
        // harmless because later calls from the same class loader are ignored.
        System.loadLibrary("jx2data");
    }

    public void finalize()
    {
        // Adds nothing to COM's finalize. This compiles without a throws clause only because COM's
        // own override declares no checked exception.
        super.finalize();
    }

    // IQuery
    public native String getNamenative();
    /**
     * The setters pass the native int result back unchanged, and the clause getters return IBuffer
     * objects obtained from native code.
     */
    public native int setNamenative(String name);
    public native IBuffer getTablesnative();
    public native int setTablesnative(String tables);
    public native IBuffer getFieldsnative();
    public native int setFieldsnative(String fields);
    public native IBuffer getWherenative();
    public native int setWherenative(String where);
    public native IBuffer getOrderBynative();
    public native int setOrderBynative(String order_by);
    public native IBuffer getGroupBynative();
    public native int setGroupBynative(String group_by);
    public native IBuffer getHavingnative();
    public native int setHavingnative(String having);
    public native IBuffer getSQLnative();
    public native int setSQLnative(String sql);
    public native IBuffer getJoinnative();
    public native int setJoinnative(String join);

    /**
     * The name is a plain String, so unlike the other getters it never goes to the cleaner.
     */
    public String getName() {
        return getNamenative();
    }

    public int setName(String name) {
        return setNamenative(name);
    }

    public IBuffer getTables() {
        IBuffer buff = getTablesnative();
        // This step is skipped when no cleaner is attached. Otherwise the buffer is passed on
        // exactly as native code returned it, null included.
        if (comCleaner != null)
            comCleaner.comClearDefer(buff);

        return buff;
    }

    public int setTables(String tables) {
        return setTablesnative(tables);
    }

    public IBuffer getFields() {
        IBuffer buff = getFieldsnative();
        if (comCleaner != null)
            comCleaner.comClearDefer(buff);

        return buff;
    }

    public int setFields(String fields) {
        return setFieldsnative(fields);
    }

    public IBuffer getWhere() {
        IBuffer buff = getWherenative();
        if (comCleaner != null)
            comCleaner.comClearDefer(buff);

        return buff;
    }

    public int setWhere(String where) {
        return setWherenative(where);
    }

    public IBuffer getOrderBy() {
        IBuffer buff = getOrderBynative();
        if (comCleaner != null)
            comCleaner.comClearDefer(buff);

        return buff;
    }

    public int setOrderBy(String order_by) {
        return setOrderBynative(order_by);
    }

    public IBuffer getGroupBy() {
        IBuffer buff = getGroupBynative();
        if (comCleaner != null)
            comCleaner.comClearDefer(buff);

        return buff;
    }

    public int setGroupBy(String group_by) {
        return setGroupBynative(group_by);
    }

    public IBuffer getHaving() {
        IBuffer buff = getHavingnative();
        if (comCleaner != null)
            comCleaner.comClearDefer(buff);

        return buff;
    }

    public int setHaving(String having) {
        return setHavingnative(having);
    }

    public IBuffer getSQL() {
        IBuffer buff = getSQLnative();
        if (comCleaner != null)
            comCleaner.comClearDefer(buff);

        return buff;
    }

    public int setSQL(String sql) {
        return setSQLnative(sql);
    }

    public IBuffer getJoin() {
        IBuffer buff = getJoinnative();
        if (comCleaner != null)
            comCleaner.comClearDefer(buff);

        return buff;
    }

    public int setJoin(String join) {
        return setJoinnative(join);
    }

    // ICOMCleanerClient

    public int setCOMCleaner(ICOMCleaner cleaner) {
        // Always returns 0. Passing null switches off the cleaner step in every getter.
        comCleaner = cleaner;
        return 0;
    }

    public ICOMCleaner getCOMCleaner() {
        return comCleaner;
    }


}
