/*
 * Class loader for generated JSP classes. Names under a configured package prefix are defined from
 * .class files under classDir, retrying on failure; other names go to ServletLoader.
 */
package com.belrovio.server.servlet.misc;

import com.galmebex.IContext;
import com.galmebex.util.InterUtil;

public class JSPLoader extends ServletLoader {

    String jsp_pref;

    public JSPLoader(String classPath, IContext context, String jsp_pref) {
	super (classPath,context);
	// A prefix given as a path, such as jsp/pages, becomes jsp.pages so it matches class names.
	this.jsp_pref=jsp_pref.replace( '/','.');
    }

    public Class loadClass(String klass, boolean resolveIt) throws ClassNotFoundException {

	Class result=null;

	// With the system property GX.class.core_all set to true, the system loader is asked first and
	// any failure is ignored.
	if ("true".equals(System.getProperty("GX.class.core_all",null))){
	    try {
		result=findSystemClass(klass);
	    }
	    catch (Exception e) {
	    }
	}

	if ( result ==null ) {
	    result =findLoadedClass(klass);
	}

	if(result!=null) {
	    if(resolveIt)
	    {   
		resolveClass(result); 
	    }
	    return result;
	}
	    
	if (klass.startsWith(jsp_pref)){

	    int i = 10;

	    // Up to ten attempts, with a one-second sleep after each failure, so a class that never
	    // loads fails after about ten seconds.
	    for(; i>0; i--) {
		try {
		    result = loadIt(klass);
		    if(resolveIt)
		    { 
			resolveClass(result); 
		    }
		    break;
		}
		catch (Exception e) { // sleep 1 sec. and retry if not found
		    try { Thread.sleep(1000L); } catch (Exception _e) {}
		}
	    }
	    if(result==null) {
		Object[] args = { klass };
		throw new ClassNotFoundException(InterUtil.getString ("servlet", "load_jsp_failed", args));
	    }
	} else {
	    result = super.loadClass(klass,resolveIt);
	}
	return result;
    }

    private Class loadIt(String klass) throws Exception {
	// For example, jsp.pages.Foo becomes jsp/pages/Foo.class under classDir on a platform whose
	// separator is a slash.
	String path=klass.replace('.',java.io.File.separatorChar)+".class";

	java.io.File f=new java.io.File(classDir,path);
	java.io.FileInputStream is=new java.io.FileInputStream(f);

	int length=(int)f.length();
	byte[] buff = new byte[length];

	is.read(buff);
	is.close();

	return defineClass(klass,buff,0,length);
    }

    public ServletLoader copy () {
	return new JSPLoader(classDir,context,jsp_pref);
    }
}
