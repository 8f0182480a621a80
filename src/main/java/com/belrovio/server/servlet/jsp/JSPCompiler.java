package com.belrovio.server.servlet.jsp;

import com.galmebex.IContext;
import com.galmebex.util.Debug;
import com.galmebex.util.GX;
import com.galmebex.util.InterUtil;
import com.belrovio.server.servlet.misc.QuickCache;
import com.belrovio.server.servlet.servletrunner.ServletRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.util.Enumeration;
import java.util.StringTokenizer;

import sun.tools.javac.Main;

/* <P>The <CODE>JSPCompiler</CODE> class is used by the <CODE>ServletLoader</CODE>
 * to transform java server pages into java classes.
 * The JSPCompiler uses a JSPMap to keep track of the translations and
 * a JSP class which splits the template into array of elements. (This
 * array of elements will be the Java class that will be generated
 * to replace the jsp).
 * </P>
 *
 * <P>For a good understanding, it is crucial that you should be familiar
 * with the methods utilized by the <CODE>ServletRunner</CODE> to access
 * JSPCompiler because there is a definite interdependency between the
 * application of these methods and this class.
 * </P>
 */

public class JSPCompiler
{
	/**
	 * Keyed by the cache ref from map.pathToCache. The static fields are null until init runs.
	 */
	protected static QuickCache compiled_templates;

	private static IContext context = null;

	public static JSPMap map;

   // sets the error page name, made relative to the page's folder if it has no '/'
   public static void setErrorPage(String ref, String errorPage)
   {
        JSPCacheStruct ctl;
        ctl = (JSPCacheStruct) compiled_templates.get(ref);
        if ( ctl != null && ctl.errorPage == null )
        {
                if ( errorPage.indexOf( '/' ) == -1 )
                {
                        int j = ref.lastIndexOf( '/' );
                        if ( j != -1 )
                             errorPage = ref.substring( 0, j+1 )+errorPage;
                }
		ctl.errorPage = errorPage;
        }
   }

   /**
    * Doubles every backslash so src_root can sit inside a Java string literal. The tokenizer skips
    * empty tokens, so repeated or trailing backslashes collapse. A root with no other characters
    * makes substring throw.
    */
   public static String getAppRootEscaped()
   {
	// re-escape the approot
	java.util.StringTokenizer tok = new java.util.StringTokenizer(map.src_root, "\\");
	String strReturn = "";
	while (tok.hasMoreElements())
	{
		strReturn += tok.nextToken() + "\\" + "\\";
	}
	return strReturn.substring(0, strReturn.length()-2);
   }

   public static String getErrorPage(String ref)
   {
        JSPCacheStruct ctl;
        ctl = (JSPCacheStruct) compiled_templates.get(ref);
	if (ctl != null)
	{
		return ctl.errorPage;
	}
	return null;
   }

  /**
   * Initializes the template cache, the context and the map.
   */
  public static void init( String strSRC, String classDir, String classPath, String jspPref, IContext ctx )
  {
    compiled_templates = new QuickCache(19, .75f);
    context = ctx;
    map = new JSPMap(strSRC, classDir, classPath, jspPref);
  }

  public static void resetJSPs()
  {
    // Forces compile-or-load on the next compileInstance without marking the source dirty.
    synchronized(compiled_templates) {
	for(Enumeration el = compiled_templates.elements(); el.hasMoreElements(); ) 
		((JSPCacheStruct)el.nextElement()).compiledSource = false;
    }
  }

  /**
   * Get the character array (buffer) from the compiled_template as defined in the filepath passed
   * to this method.</BR>
   *
   * @param ref the path key to the template in the compiled_templates
   * @return buffer template
   * @exception java.io.IOException
   */
  public static char[] getFileBytes(String ref) throws IOException
  {
    return getFileBytes(ref, null, null);
  }

  public static char[] getFileBytes(String ref, String locale, String charset) throws IOException
  {
    // check for template, if not there read it.

    JSPCacheStruct ref1=(JSPCacheStruct)compiled_templates.get(ref);
    // Rereads only when the page is missing or dirty. Any failure is reported as an IOException
    // with a localized message, and the cause is dropped.
    if(ref1 == null || ref1.dirtySource) {
        try {
		ref1=readFile(ref, locale, charset);
        } catch (Exception ioe) {
            	Object params[] = {ref};
		throw new IOException( InterUtil.getString("servlet","jsp_compile_buffer",params));
        }
    }
    return ref1.b;
  }

  /**
   * This method adds an included file to the list of included files an the
   * cross reference part of cached criteria.
   *
   * @param ref   the path of the main JSP handling the request
   * @param file  the path of the included file
  **/
  public static void addIncludedFile(String ref, String file)
  {
    JSPCacheStruct ctl=(JSPCacheStruct)compiled_templates.get(ref);
    if (ctl!=null)
    {
        ctl.addIncludedFile(file,(JSPCacheStruct)compiled_templates.get(file));
    }
  }

  /**
   * This method is invoked to read a jsp into run-time heap memory.
   *
   * @param ctl   a JSPCacheStruct file structure pointer.
   */
  static void readJSP(JSPCacheStruct ctl) throws Exception{
    Debug.out("\nReading JSP: " + ctl.ref);

    File f = ctl.file;
    Reader r = null;

    // A null charset means the platform default encoding.
    if (ctl.charset==null) // platform default encoding
      r = new InputStreamReader(new FileInputStream(f));
    else
      r = new InputStreamReader(new FileInputStream(f), ctl.charset);

    int insize = (int)f.length();

    char cc[] = new char[insize];
    int cnt = 0, n;
    while (cnt < insize && (n = r.read(cc, cnt, insize - cnt)) > 0)
      cnt += n;
    r.close();

    // The array is sized by the file's byte length. Multi-byte encodings decode to fewer chars, so
    // it is trimmed to the number of chars read.
    if(cnt != insize){
      char tmp[] = new char[cnt];
      System.arraycopy(cc, 0, tmp, 0, cnt);
      cc = tmp;
    }

    ctl.b = cc;
    ctl.dirtySource = false;
    ctl.lastmodified=ctl.file.lastModified();
    // iMax only grows, so included files' newer times are kept.
    if (ctl.iMax<ctl.lastmodified)
      ctl.iMax=ctl.lastmodified;
  }

  static JSPCacheStruct readFile(String ref) throws Exception {
    return readFile(ref, null, null);
  }

  static JSPCacheStruct readFile(String ref, String locale, String charset) throws Exception{
    JSPCacheStruct ctl = getFileref(ref, locale, charset);
    // dirtySource is rechecked under the struct's lock so concurrent callers read the file once.
    synchronized(ctl) {
      if (ctl.dirtySource)
        readJSP(ctl);
    }
    return ctl;
  }

  /**
   * This method is invoked to convert the JSP into a *.java file.
   *
   * @param ctl the cache structure of the JSP whose template is converted.
   * @param java_path  the java file that will be written.
   * @see com.belrovio.server.servlet.jsp.JSPCacheStruct
   * @exception java.lang.Exception
   */
  static void JSPtoJava(JSPCacheStruct ctl, String java_path) throws Exception {
    // Rereads regardless of the dirty flag so the generated Java matches the file on disk.
    readJSP(ctl);
    map.assurePathExistance(java_path);

    PrintWriter out = null;
    // UTF8 here must agree with the -encoding passed to javac in compileJSP.
    if( GX.IsInternational() )
    {
        out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(new File(java_path)), "UTF8"), true);
    }
    else
    {
        out = new PrintWriter(new FileOutputStream(new File(java_path)), true);
    }
    (new JSP(context)).compile(ctl, out, map);
    out.flush();
    out.close();


  }

  /**
   * Included pages are reread next time. Only included pages already in the cache are touched.
   */
  static void markIncludedDirty(JSPCacheStruct ctl) {
    Enumeration e=ctl.getIncludedFiles();
    if (e!=null) {
      while(e.hasMoreElements()) {
        String ref=(String)e.nextElement();
        JSPCacheStruct t=(JSPCacheStruct)compiled_templates.get(ref);
        if (t!=null) {
          t.dirtySource=true;
        }
      }
    }
  }

  /**
   * This method is used to compile one jsp into a single class.
   * @param ctl   a pointer to the file on the heap for a specified JSP.
   * @param ref   the path to the JSP
   * @exception java.lang.Exception
   * @see ServletRunner
   * @see com.belrovio.server.servlet.jsp.JSPCacheStruct
   */
  static void compileJSP(JSPCacheStruct ctl, String ref, ServletRunner runner) throws Exception {

	Debug.out("\nCompiling JSP: " + ctl.ref);

        // Callers hold ctl's lock. compiledSource is cleared first, so a failure leaves the page
        // needing a compile. errorPage is cleared so translation can set it again.
        markIncludedDirty(ctl);
	ctl.compiledSource=false;
	ctl.errorPage = null;

	String java_path=map.cacheToJava(ctl.ref);
  	JSPtoJava(ctl, java_path);

    	ByteArrayOutputStream os = new ByteArrayOutputStream();
    	// javac output is captured so it can go into the exception message.
    	Main compiler = new Main(os, "javac");

    	Object oActiveBundle = null;
	String args[];
    	if( GX.IsInternational() )
    		args = new String[] { "-d", map.class_dir, "-classpath", map.class_path, "-encoding", "UTF8",
      				java_path };
    	else
    		args = new String[] { "-d", map.class_dir, "-classpath", map.class_path, java_path };
    	boolean result = compiler.compile(args);

    	if( !result ){
      		Object oArgs[] = { os.toString() };
      		throw new Exception( InterUtil.getString( "servlet", "jsp_javac_error", oArgs ));
    	}

    	// The runner is updated before compiledSource is set, so the flag is set only after the
    	// runner has the page.
    	runner.updateJSP(ctl, ref);
	ctl.compiledSource = true;
  }

  static void recompileJSP(JSPCacheStruct ctl, String ref, ServletRunner runner) throws Exception {
      synchronized (ctl) {
          if (!ctl.compiledSource || ctl.dirtySource)
      	      compileJSP(ctl, ref, runner);
      }
  }

   /**
   * This method is used to preload one jsp into memory from its
   * already compiled class.
   * @param ctl   a pointer to the file on the heap for a specified JSP.
   * @param ref   the path to the JSP
   * @exception java.lang.Exception
   * @see ServletRunner
   * @see com.belrovio.server.servlet.jsp.JSPCacheStruct
   */
  static void loadJSP(JSPCacheStruct ctl, String ref, ServletRunner runner) throws Exception {
    Debug.out("\nLoading JSP: " + ctl.ref);
    readJSP(ctl);
    runner.updateJSP(ctl, ref);
    ctl.compiledSource = true;
  }
 
  private static boolean isCompiledJSP(JSPCacheStruct ctl) {
      File jclass = map.cacheToClassFile(ctl.ref);
      // File.lastModified returns 0 for a missing class, so the page then counts as not compiled.
      // The class must be strictly newer than the JSP.
      long clastmod = jclass.lastModified();
      if(clastmod <= ctl.file.lastModified())
           return false;

      return true;
  }
 
  static void compileOrLoadJSP(JSPCacheStruct ctl, String ref, ServletRunner runner) throws Exception {
      synchronized(ctl) {
          // Rechecked under the lock so only one thread loads or compiles the page.
          if (!ctl.compiledSource) {
          	if(isCompiledJSP(ctl))
      	      		loadJSP(ctl, ref, runner);
      	  	else
      	      		compileJSP(ctl, ref, runner);
            }
      }
  }

  private static JSPCacheStruct getFileref(String ref, String locale, String charset) throws Exception {
    String cached_ref=map.pathToCache(ref);
    JSPCacheStruct ret=(JSPCacheStruct)compiled_templates.get(cached_ref);

    // Double-checked under the cache lock so there is one struct per cache ref. Only the first
    // caller's locale and charset are kept.
    if(ret==null) { 
      synchronized(compiled_templates) {
        ret=(JSPCacheStruct)compiled_templates.get(cached_ref);
        if(ret==null) {
          // create the new JSPCacheStruct.
          ret = new JSPCacheStruct(cached_ref, locale, charset, map);
          compiled_templates.put(ret.ref, ret, true);
        }
      }
    }
    return ret;
  }

  /**
   * When a call for the servlet comes through the web channel,
   * the program checks to see if it already has a class file for it.
   * If it does, it is loaded.  If not, then that JSP is
   * sent to compileJSP. This method translates the jsp to java and compiles
   * that java into a class.
   * @param ref   the path to the JSP
   * @param strPathInfo   passed on to the runner when the JSP is updated
   * @param runner   the servlet runner
   * @param locale   the locale of the JSP
   * @param charset   the charset used to read the JSP
   * @exception java.lang.Exception if the JSP cannot be read, translated
   *  or compiled.
   */
  public static JSPCacheStruct compileInstance(String ref,
          String strPathInfo, ServletRunner runner) throws Exception {
    return compileInstance(ref, strPathInfo, runner, null, null);
  }

  public static JSPCacheStruct compileInstance(String ref,
          String strPathInfo, ServletRunner runner,
          String locale, String charset) throws Exception {

    JSPCacheStruct ctl = getFileref(ref, locale, charset);
    // A dirty source triggers a recompile only once the page has been compiled or loaded.
    if(ctl.compiledSource){
      if(ctl.dirtySource){
        recompileJSP(ctl, strPathInfo, runner);
      }
    } else {
      compileOrLoadJSP(ctl, strPathInfo, runner);
    }
    return ctl;
  }

  public static JSPCacheStruct getInstance(String ref) throws Exception {
    return getInstance(ref, null, null);
  }

  /**
   * Returns or creates the struct without reading or compiling the page.
   */
  public static JSPCacheStruct getInstance(String ref, String locale, String charset) throws Exception {
    return getFileref(ref, locale, charset);
  }
}
