/*
 * Creates NASRowSet instances in two ways. As a JNDI ObjectFactory, it builds one only for a
 * Reference whose class name is javax.sql.RowSet and returns null for anything else, which JNDI
 * takes to mean this factory cannot produce the object. The static getRowSet builds one under a
 * class-wide lock and turns a SQLException thrown during construction into a null result.
 */
package com.belrovio.server.jdbc;

import java.sql.SQLException;

public class RowSetFactory implements javax.naming.spi.ObjectFactory {
    /**
     * Lock object for getRowSet, loaded by name on first use and cached here.
     */
    static Class rowSetFactoryClass;

    public Object getObjectInstance(Object o,
 				    javax.naming.Name n, 
 				    javax.naming.Context ctx, 
 				    java.util.Hashtable env)
 	throws java.lang.Exception {
 	javax.sql.RowSet rs = null;

 	if (o instanceof javax.naming.Reference && ((javax.naming.Reference) o).getClassName().equals("javax.sql.RowSet")) {
 	    rs = new NASRowSet();
 	}
 	return rs;
    }
    
    public static javax.sql.RowSet getRowSet()
    { 
	Object l = null;
	// The monitor is this factory's Class object, so concurrent getRowSet calls construct one
	// rowset at a time.
	synchronized(rowSetFactoryClass != null ? rowSetFactoryClass 
			: (rowSetFactoryClass = classForName("com.belrovio.server.jdbc.RowSetFactory")))
	{
	    javax.sql.RowSet ars = null;
	    try
	    {
		ars = new NASRowSet();
	    }
	    catch (SQLException ex)
	    {
		return null;
	    }
	    return ars;
	}
    }
    
    static Class classForName(String className)
    {
	Class result;
	try
	{
	    result = Class.forName(className);
	}
	catch (ClassNotFoundException e)
	{
	    // The checked ClassNotFoundException becomes an unchecked NoClassDefFoundError, so
	    // getRowSet declares no exception.
	    throw new NoClassDefFoundError(e.getMessage());
	}
	return result;
    }
}
