/*
 * Implements a JNDI ObjectFactory that builds DataSourceImpl beans. The Reference overload creates
 * a bean only when the reference names com.belrovio.server.jdbc.DataSource. It copies the data
 * source, driver type, database, user and password addresses into the bean, plus ResourceMgr when
 * present. The Properties overload always creates a bean and fills it from similarly named keys.
 */
package com.belrovio.server.jdbc;

import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

public class DataSourceFactory implements ObjectFactory {

    public DataSourceFactory()
    {
        super();
    }

    //
    // Construct and return a jdbc DataSource
    //
    public Object getObjectInstance(Object refObj,
                                    Name name,
                                    Context ctx,
                                    Hashtable environment) throws Exception
    {
        // Stays null unless refObj is a Reference with the expected class name, so JNDI receives
        // null for any other reference.
        DataSourceImpl bean = null;

		if(refObj instanceof  Reference) {
		    // the reference contains relevant information to create the object

           Reference ref = (Reference) refObj;

		   // setting parameter
		   if ( ref.getClassName().equals("com.belrovio.server.jdbc.DataSource") ) {
		    
               bean = new DataSourceImpl();
             
			   // The required addresses are dereferenced directly, so a missing one throws
			   // NullPointerException.
			   bean.setDataSourceName((String)ref.get("DataSource").getContent());
			   bean.setDriverType((String)ref.get("DriverType").getContent());
			   bean.setDatabaseName((String)ref.get("DatabaseName").getContent());
			   bean.setUsername((String)ref.get("UserName").getContent());
			   bean.setEncryptedPassword((String)ref.get("PassWord").getContent());

                           // ResourceMgr is optional: when the address is absent or its content is
                           // null, setResourceMgr is not called and the bean keeps its own value.
                           RefAddr addr = ref.get("ResourceMgr");
                           String str = addr == null ? null : (String)addr.getContent();
                           if (str != null)
                               bean.setResourceMgr(str);
			      
			   // Description is ignored right now
			   addr = ref.get("Description");
			   String Description = addr == null ? null : (String) addr.getContent();
		    }
		}

        return bean;    
    }


    // preconfigure the DataSource 
    public Object getObjectInstance(Properties properties)
    {
        DataSourceImpl bean = new DataSourceImpl();

        // Properties.get does not consult default properties, so a missing key passes null
        // straight to the setter.
        bean.setDataSourceName((String)properties.get("DataSource"));
	    bean.setDriverType((String)properties.get("DriverType"));
	    // The key here is "DataBase", whereas the Reference overload reads "DatabaseName".
	    bean.setDatabaseName((String)properties.get("DataBase"));
	    bean.setUsername((String)properties.get("UserName"));
	    bean.setEncryptedPassword((String)properties.get("PassWord"));

        // As in the Reference overload, setResourceMgr is called only when the key has a value.
        String str = (String)properties.get("ResourceMgr");
        if (str != null)
            bean.setResourceMgr(str);
			  
        return bean;
    }
}
