/*
 * Static helpers for servlets running over the GX layer: reflective reads of class-level metadata
 * fields, logging through the request's application logic, string cleanup for digits and single
 * quotes, and per-request rowset setup. Most methods that take a request cast it to
 * HttpServletRequest2 to reach its application logic, app info or servlet info, so they only work
 * with that request type. initRowSets is the largest piece. It reads the servlet's RowSets
 * configuration, builds each listed rowset and publishes it as a request attribute, and
 * createListRowSet does the same for a single in-memory rowset.
 */
package com.belrovio.server.servlet.extension;

import com.galmebex.IBuffer;
import com.galmebex.ITemplateData;
import com.galmebex.util.GX;
import com.galmebex.util.Util;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class BaseUtils extends GX {
    protected static final String _defaultDateFormat = ", format(MM/DD/YYYY)";

    // Parameter types of cursor methods
    public static final Class[] _cursorMethodArgs =
    {
       NASString.class
    };

    // == Bindings for valin().
    public static final String VALIN_BINDING =
      "ValIn".intern();
    /**
     * Each binding name is interned; string literals already are, so intern() hands back the same
     * instance and the constants can be compared by reference with other interned strings.
     */
    public static final String SESSION_BINDING =
      "Session".intern();
    public static final String QUOTED_VALIN_BINDING =
      "QValIn".intern();
    public static final String QUOTED_SESSION_BINDING =
      "QSession".intern();
    public static final String SEQUENCE_BINDING =
      "Sequence".intern();
    public static final String VALOUT_BINDING =
      "ValOut".intern();
    public static final String QUOTED_VALOUT_BINDING =
      "QValOut".intern();
    public static final String CONSTANT_BINDING =
      "Constant".intern();

    // Parameter types of a setName(String) method
    public static final Class[] _stringClass =
    {
       String.class
    };

    // Utility method which converts an array of bytes to a Java String (up to the first null).
    public static final String createStringFromBuffer(IBuffer bytes) {
       // Returns null for a null buffer or one with no backing array; otherwise the bytes are
       // decoded with the platform default charset.
       if (bytes == null)
          return null;

       byte[] arr = bytes.getAddress();
       if (arr == null)
          return null;

       int len = arr.length;
       // Stops at the first zero byte: {'a','b',0,'c'} gives "ab". With no zero byte the whole
       // array is decoded, and a leading zero gives the empty string.
       for (int i = 0; i < len; i++) {
          if (arr[i] == 0)
             return new String(arr, 0, i);
       }

       return new String(arr);
    }

    // This method returns the _valIns field of the named class.
    public static final String[] getValIns(String cname)
       throws IllegalAccessException, IllegalArgumentException,
              ClassNotFoundException, NoSuchFieldException {
       String[] rval = null;
       // Class.forName loads and initializes the class through BaseUtils' own class loader.
       // getField sees only public fields, inherited ones included, and get(null) works only on a
       // static field, so an instance field throws NullPointerException.
       Class genericclass = Class.forName(cname);
       rval = (String[])genericclass.getField("_valIns").get(null);
       return rval;
    }

    // Returns the list of types corresponding to the valIns.
    public static final String[] getValTypes(String cname)
       throws IllegalAccessException, IllegalArgumentException,
              ClassNotFoundException, NoSuchFieldException {
       String[] rval = null;
       // Same reflective read as getValIns; a field of another type fails the cast with a
       // ClassCastException, which is unchecked and not in the throws list.
       Class genericclass = Class.forName(cname);
       rval = (String[])(genericclass.getField("_valInTypes").get(null));
       return(rval);
    }

    // This method returns the rules assigned to the valIns.
    public static final int[] getValInRules(String cname)
       throws IllegalAccessException, IllegalArgumentException,
              ClassNotFoundException, NoSuchFieldException {
       int[] rval = null;

       Class genericclass = Class.forName(cname);
       rval = (int[])(genericclass.getField("_valInRules").get(null));
       return(rval);
    }

    // This method returns the name of the default template.
    public static final String getDefaultTemplate(String cname)
       throws IllegalAccessException, IllegalArgumentException,
              ClassNotFoundException, NoSuchFieldException {
       String rval = null;
       Class genericclass = Class.forName(cname);
       rval = (String)(genericclass.getField("_defaultTemplate").get(null));
       return rval;
    }

    // This method returns the valOuts.
    public static final String[] getValOuts(String cname)
       throws IllegalAccessException, IllegalArgumentException,
              ClassNotFoundException, NoSuchFieldException {
       String[] rval = null;
       Class genericclass = Class.forName(cname);
       rval = (String[])(genericclass.getField("_valOuts").get(null));
       return rval;
    }

    public static int log(HttpServletRequest request, String desc)
    {
       // Throws ClassCastException unless the request is an HttpServletRequest2; the result is
       // whatever the application logic's log returns.
       return(((HttpServletRequest2)request).getAppLogic().log(desc));
    }

    public static int log(HttpServletRequest request, String desc, Throwable t)
    {
       // The stack trace is printed into a string and sent through the two-argument log; 0 is
       // returned whatever that call yields.
       StringWriter sw = new StringWriter();
       PrintWriter pw = new PrintWriter(sw);
	    t.printStackTrace(pw);
       pw.flush();
	    log(request, sw.toString());
       return(0);
    }

    public static int log(HttpServletRequest request, int level, int facility, String desc)
    {
       return(((HttpServletRequest2)request).getAppLogic().log(level, facility, desc));
    }

    public static final MethodHash createMethodHash()
    {
        MethodHash rval = new MethodHash();
        return(rval);
    }

    // Keeps only the digits of a string; returns null if it contains a
    // character that is neither a digit nor one of the decorator characters.
    public static final String stripNumber(String str, String decorators)
    {
        String rval = null;
        // A null str gives null, and an empty str gives the empty string. The buffer is sized to
        // the input because the kept digits can never outnumber its characters.
        if (str == null)
            return(null);
        int length = str.length();
        // We can keep at most length chars.
        char[] charrray = new char[length];
        int aInt = 0;
        int index = 0;
        char achar = 0;
        // Only ASCII 0-9 are kept, and any other character must occur in decorators or the whole
        // result is null. With decorators "() -", "(555) 123-4567" becomes "5551234567" and "12a"
        // becomes null. A null decorators string throws NullPointerException at the first
        // non-digit.
        for (index = 0; index < length; index++) {
            achar = str.charAt(index);
            switch (achar) {
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9': {
                    charrray[aInt++] = achar;
                    break;
                }
                default: {
                    // Check the decorators
                    if (decorators.indexOf(achar) == (-1)) {
                        return(null);
                    }
                    break;
                }
            }
        } // for index
        rval = new String(charrray, 0, aInt);
        return(rval);
    }

    // Returns the string with every single quote doubled; null becomes "".
    public static final String doubleQuote(String thevalue)
    {
      int length = 0;
      String rval = thevalue;
      char curchar = 0;
      if (thevalue == null)
         return("");
      // Input without a quote is returned as the same instance, skipping the copy.
      if (thevalue.indexOf('\'') == -1)
         return(rval);
      length = thevalue.length();
      StringBuffer newString = new StringBuffer(length);
      // Now copy the chars.
      for (int j = 0; j < length; j++) {
         curchar = thevalue.charAt(j);
         if (curchar == '\'')
            newString.append(curchar);
         newString.append(curchar);
      }
      rval = newString.toString();
      return rval;
    }

    public static ResultSet convertITemplateDataToResultSet (String name, ITemplateData data)
    {
       return(new TemplateDataResultSet (name, data));
    }

    // Include the JSP at the given path into the response.
    public static void includeJSP (HttpServletRequest request,
                                   HttpServletResponse response,
                                   String filename)
            throws ServletException, IOException
    {
        // The content type is set before the include. The path is resolved through the
        // ServletContext held in the request's app info, so under the servlet API it must start
        // with "/".
        response.setContentType ("text/html");
        ((HttpServletRequest2)request).getAppInfo().sContext.getRequestDispatcher(filename).include(request, response);
    }

    public static IListRowSet createListRowSet(HttpServletRequest req, HttpServletResponse resp, String name) {
        MemRowSet rslt;

        // The MemRowSet is tied to the request and response and named before it is published. On
        // SQLException the trace is printed and null is returned with no attribute set.
        try {
            rslt = new MemRowSet();
            rslt.setRequest(req);
            rslt.setResponse(resp);
            rslt.setName(name);
        }
        catch (SQLException e) {
            e.printStackTrace();
            return null;
        }

        req.setAttribute(name, rslt);
        return rslt;
    }

    /**
     * Builds every rowset listed in the servlet's RowSets configuration and stores each one as a
     * request attribute named after its entry. Returns 0 when every entry succeeds or is skipped.
     * An instantiation failure stops the loop and returns the error handler's streamError result,
     * or logs and returns 2 when there is no handler; rowsets already stored stay on the request.
     */
    public static int initRowSets (HttpServletRequest request, HttpServletResponse response) {
        // The cast requires an HttpServletRequest2; info starts as the servlet's data table and is
        // narrowed to its RowSets section below.
        OrderedHash info = ((HttpServletRequest2)request).getServletInfo().data;
        Object tmp = request.getAttribute("GX_MAP");
        // GX_MAP is created only when the request lacks it, and it is created even when there is
        // no RowSets section, since that check comes afterwards.
        if (tmp == null) {
            tmp = new DefaultTemplateMap(request, response);
            request.setAttribute("GX_MAP", tmp);
        }

        // No data table or no RowSets hash means there is nothing to build, and the result is 0.
        if (info == null ||
            (info = info.getHash("RowSets")) == null)
            return 0;

        OrderedHash row;
        IServletErrorHandler errhandler = null;
        int size = info.size();
        if (request instanceof HttpServletRequest2) {
            errhandler = ((HttpServletRequest2)request).getServletErrorHandler();
        }
        try {
            for (int i = 0; i < size; i++) {
                String name = info.getKeyAt(i);
                row = info.getHash(name);
                // An entry for which getHash yields null is skipped.
                if (row == null)
                    continue;

                String classname = row.getStr("className");
                Object auto = row.get("autoCreate");
                Class c = null;
                Object rowset = null;

                // rowsets are created unless autoCreate is explicitly false
                if (auto != null && auto instanceof Boolean && !((Boolean)auto).booleanValue())
                    continue;

                try {
                    // The class is resolved through the GX context; a null class skips the entry
                    // without logging.
                    c = Util.classForName(GX.GetContext(), classname);
                    if (c == null)
                        continue;
                    // newInstance needs an accessible no-argument constructor; an abstract class
                    // or one lacking that constructor raises InstantiationException.
                    rowset = c.newInstance();
                }
                catch (ClassNotFoundException e) {
                    // With a handler, its streamError result becomes this method's return value;
                    // without one the failure is logged and 2 is returned.
                    if (errhandler != null)
                        return errhandler.streamError(request, response, e, IServletErrorHandler.ERROR_EXCEPTION_THROWN);
                    log(request, "Can't find rowset class: ", e);
                    return 2;
                }
                catch (InstantiationException e) {
                    if (errhandler != null)
                        return errhandler.streamError(request, response, e, IServletErrorHandler.ERROR_EXCEPTION_THROWN);
                    log(request, "Can't instantiate rowset class: ", e);
                    return 2;
                }
                catch (IllegalAccessException e) {
                    // fall back to the first public constructor, called with null arguments
                    try {
                        // getConstructors returns only public constructors, in an order reflection
                        // does not specify. Every argument is null, so a primitive parameter gives
                        // IllegalArgumentException. With no public constructor, rowset stays null
                        // and the entry is skipped below.
                        Constructor[] ctors = c.getConstructors();
                        if (ctors!= null && ctors.length > 0) {
                            Object[] args = new Object[ctors[0].getParameterTypes().length];
                            rowset = ctors[0].newInstance(args);
                        }
                    }
                    catch (IllegalAccessException e2) {
                        if (errhandler != null)
                            return errhandler.streamError(request, response, e2, IServletErrorHandler.ERROR_EXCEPTION_THROWN);
                        log(request, "Can't instantiate rowset class: ", e2);
                        return 2;
                    }
                    catch (InstantiationException e2) {
                        if (errhandler != null)
                            return errhandler.streamError(request, response, e2, IServletErrorHandler.ERROR_EXCEPTION_THROWN);
                        log(request, "Can't instantiate rowset class: ", e2);
                        return 2;
                    }
                    catch (InvocationTargetException e2) {
                        // The constructor's own exception is unwrapped so the handler or the log
                        // sees the real cause.
                        if (errhandler != null)
                            return errhandler.streamError(request, response, e2.getTargetException(), IServletErrorHandler.ERROR_EXCEPTION_THROWN);
                        log(request, "Can't instantiate rowset class: ", e2.getTargetException());
                        return 2;
                    }
                    catch (IllegalArgumentException e2) {
                        if (errhandler != null)
                            return errhandler.streamError(request, response, e2, IServletErrorHandler.ERROR_EXCEPTION_THROWN);
                        log(request, "Can't instantiate rowset class: ", e2);
                        return 2;
                    }
                }
                catch (IllegalArgumentException e) {
                    if (errhandler != null)
                        return errhandler.streamError(request, response, e, IServletErrorHandler.ERROR_EXCEPTION_THROWN);
                    log(request, "Can't instantiate rowset class: ", e);
                    return 2;
                }
                catch (SecurityException e) {
                    if (errhandler != null)
                        return errhandler.streamError(request, response, e, IServletErrorHandler.ERROR_EXCEPTION_THROWN);
                    log(request, "Can't instantiate rowset class: ", e);
                    return 2;
                }

                if (rowset == null)
                    continue;

    			// Objects other than RowSet2 are configured reflectively: an optional
    			// setName(String), then one setter per remaining configuration key.
    			if (!(rowset instanceof RowSet2)) {
                    try {
                        // A missing setName is ignored silently; any other failure is logged and
                        // configuration continues.
                        Method method = c.getMethod("setName", _stringClass);
                        method.invoke(rowset, name);
                    }
                    catch (NoSuchMethodException e) {}
                    catch (Exception e2) {
                        log(request, "Can't set the RowSet's name: ", e2);
                    }

                    // Set properties
                    int sz = row == null ? 0 : row.size();
                    NASStringBuffer buf = new NASStringBuffer();
                    String name2;
                    Object value;
                    // Each key except className and autoCreate maps to a setter by capitalizing
                    // its first letter, so "maxRows" becomes setMaxRows.
                    for (int j = 0; j < sz; ++j) {
                        name2 = row.getKeyAt(j);
                        if (name2 == null
                            || name2.equals("className")
                            || name2.equals("autoCreate"))
                            continue;
                        value = row.get(name2);
                        if (value == null)
                            continue;
                        try {
                            buf.setLength(0);
                            buf.append("set");
                            buf.append(Character.toUpperCase(name2.charAt(0)));
                            buf.append(name2.substring(1));
                            // getMethod matches the value's exact runtime class, so an Integer
                            // value does not find setMaxRows(int); that NoSuchMethodException is
                            // logged and the key is skipped.
                            Method method = c.getMethod(buf.toString(), new Class[] { value.getClass() });
                            method.invoke(rowset, new Object[] { value });
                        }
                        catch (NoSuchMethodException e) {
                            log(request, new StringBuffer("Couldn't set property: ").append(name2
                                ).append(" from MetaData.").toString());
                        }
                        catch (InvocationTargetException e) {
                            log(request, new StringBuffer("Couldn't set property: ").append(name2).toString(), e.getTargetException());
                        }
                        catch (IllegalAccessException e) {
                            log(request, new StringBuffer("Couldn't set property: ").append(name2).toString(), e);
                        }
                        catch (IllegalArgumentException e) {
                            log(request, new StringBuffer("Couldn't set property: ").append(name2).toString(), e);
                        }
                    }
    			}
    			else {
                    // RowSet2 instances get the request, response and name directly, then receive
                    // the whole entry through initMetaInfo. An SQLException there is logged, but
                    // the rowset is still stored.
                    RowSet2 jbrs = (RowSet2)rowset;
                    jbrs.setRequest(request);
                    jbrs.setResponse(response);
                    jbrs.setName(name);
    			    try {
    			        jbrs.initMetaInfo(row);
    			    }
    			    catch (SQLException e) {
    			        log(request, new StringBuffer("Can't initialize meta-info of rowset ").append(name).toString(), e);
    			    }
    			}

    			// Stored under the entry name, replacing any attribute of that name already on the
    			// request.
    			request.setAttribute(name, rowset);
            }
            return 0;
        }
        catch (ServletException e) {
            log(request, "Exception caught during initRowSets()", e);
        }
        catch (IOException e) {
            log(request, "Exception caught during initRowSets()", e);
        }

        return 0;
    }
}
