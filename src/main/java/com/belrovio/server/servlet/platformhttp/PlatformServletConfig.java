/*
 * Supplies a servlet's configuration: init parameters copied from an OrderedHash into Properties,
 * the servlet context, and an optional name. Null arguments leave no properties; the parameter
 * getters then return null or an empty enumeration, and dump prints nothing.
 */
package com.belrovio.server.servlet.platformhttp;

import com.belrovio.server.servlet.extension.OrderedHash;

import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.ServletContext;

public class PlatformServletConfig implements javax.servlet.ServletConfig
{
    private java.util.Properties _properties;
    private ServletContext _context;
    private String _name;

    public PlatformServletConfig(ServletContext context)
    {
        _context = context;
        _properties = new Properties();
    }
    
    public PlatformServletConfig(String name, OrderedHash arguments, ServletContext context)
    {
        // Delegates to the two-argument constructor and then sets the name; the other constructors
        // leave it null.
        this(arguments, context);
        _name = name;
    }

    public PlatformServletConfig(OrderedHash arguments, ServletContext context)
    {
        _context = context;
        if(arguments == null)
            return;
            
        _properties = new Properties();
        // Copies in the hash's index order; a repeated key keeps the last value.
        int size = arguments.size();
        for(int i=0; i < size; i++)
        {
            String key = arguments.getKeyAt(i);
            _properties.put(key, arguments.getStr(key));
        }
        
    }

	/**
	 * Get init parameter named by name. Returns null if none exists.
	 */
    public String getInitParameter(String name)
    {
        if(_properties != null)
             return _properties.getProperty(name);
        return null;
    }

    /**
	 * Get init parameter names.
	 */
    public java.util.Enumeration getInitParameterNames()
    {
        if(_properties != null)
            return _properties.propertyNames();
        else
            return new java.util.Vector().elements();
    }

	/**
	 * Get context passed during initialization
	 */
    public javax.servlet.ServletContext getServletContext()
    {
        return _context;
    }

    /**
     * Get the name the servlet is registered under; null when the config was
     * made without one.
     */
    public String getServletName()
    {
        return _name;
    }

    public void dump()
    {
        // Prints each parameter as name=value to standard output; with no properties the
        // enumeration is empty, so _properties is never read.
        Enumeration names = getInitParameterNames();
        
        while(names.hasMoreElements())
        {
            Object name = names.nextElement();
            System.out.println(name+"="+ _properties.get(name));
        }

    }
    
}
