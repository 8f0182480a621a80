/*
 * SQL query built from parts. Tables, fields, where, order by, group by, having and join each have
 * a String setter and an IBuffer getter. getSQL and setSQL cover the whole SQL text on their own,
 * and the query also has a name.
 */
package com.galmebex;

/**
 * interface IQuery.
 */
public interface IQuery extends IObject {
    String getName();
    int setName(final String name);
    IBuffer getTables();
    int setTables(final String tableName);
    IBuffer getFields();
    int setFields(final String name);
    IBuffer getWhere();
    int setWhere(final String where);
    IBuffer getOrderBy();
    int setOrderBy(final String orderBy);
    IBuffer getGroupBy();
    int setGroupBy(final String groupBy);
    IBuffer getHaving();
    int setHaving(final String having);
    IBuffer getSQL();
    int setSQL(final String sql);
    IBuffer getJoin();
    int setJoin(final String join);
}
