/*
 * Resolves template placeholder names against the current servlet request and falls back to the
 * inherited template map. A name of the form name(arg) is dispatched by reflection to a public
 * method on this object that takes a NASString. A name with a known prefix and a dot reads a
 * request parameter, a request attribute, a session value or an authorization check. Any other
 * name goes to request attributes and then to the superclass. The String overloads of getBuffer
 * and getString share one reusable NASString, guarded by the inUse flag, and method lookups are
 * cached in a static table only for this exact class.
 */
package com.belrovio.server.servlet.extension;

import com.galmebex.IBuffer;
import com.galmebex.IObject;
import com.galmebex.ITemplateMap;
import com.galmebex.applogic.TemplateMapBasic;
import com.galmebex.util.GX;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Each instance is bound to the request and response given to its constructor, and every lookup
 * reads from that request.
 */
public class DefaultTemplateMap extends TemplateMapBasic
{
	/**
	 * The session and security branches cast this request to HttpServletRequest2, so those
	 * branches throw ClassCastException for any other request type.
	 */
	protected HttpServletRequest m_req;
	/**
	 * Read only in callMethod, where it is passed to the error handler's streamError.
	 */
	protected HttpServletResponse m_res;

	public DefaultTemplateMap(HttpServletRequest request, HttpServletResponse response) { m_req = request; m_res = response; }
	
	/**
	 * Static, so every DefaultTemplateMap instance shares the same name-to-Method entries.
	 */
	protected static MethodHash  _methods = new MethodHash(3);
	
	/**
	 * Returns null for any subclass, so a subclass never reads Methods that were cached for this
	 * class or stores its own there, and callMethod resolves them by reflection on each call.
	 */
	public MethodHash getStaticMethodCache() {
		if (this.getClass() == classForName("com.belrovio.server.servlet.extension.DefaultTemplateMap")) {
			return _methods;
		} else {
			return null;
		}
	}

	/**
	* get a buffer for the given name
	*
	* @param name the name of the value to get
	*
	* @return the buffer for the given name
	*/
	public IBuffer get(String name, IObject rs, IObject rsm)
	{
		int comma;
		String nameFromStr;

		// A leading '$' makes the name indirect and requires a non-empty name, since charAt(0)
		// throws on "". For example, in "$key,rest" the text "key" is looked up and, if it yields
		// "abc", the final name is "abc,rest". Without a comma, the lookup result replaces the
		// whole name.
		if (name.charAt(0) == '$') {
			if ((comma = name.indexOf(',')) == -1) {
				if ((name = getString(name.substring(1, name.length()), rs, rsm)) == null)
					return null;

			} else {
				if ((nameFromStr = getString(name.substring(1, comma), rs, rsm)) == null)
					return null;

				// The substring starts at the comma, so the comma is kept in the rebuilt name.
				name = nameFromStr.concat(name.substring(comma));
			}
		}
		// getBuffer(String) then applies method-call, prefix and attribute handling to the
		// resolved name.
		return getBuffer(name, rs, rsm);
	}
	
	/**
	 * Request attributes take priority over the inherited map: an IBuffer attribute is returned as
	 * is, another non-null attribute is converted through toString, and only a missing attribute
	 * reaches super.get.
	 */
	public IBuffer getBuffer(NASString nasName, IObject rs, IObject rsm)
	{
		String name = nasName.toString();
		Object obj = m_req.getAttribute(name);
		if (obj instanceof IBuffer)
			return (IBuffer)obj;
		else if (obj != null)
			return GX.CreateBufferFromString(obj.toString());
		else
			return super.get(name, rs, rsm);
	}

	/**
	 * Follows the same attribute-first rule as getBuffer(NASString), but returns text.
	 */
	public String getString(NASString nasName, IObject rs, IObject rsm)
	{
		String name = nasName.toString();
		Object obj = m_req.getAttribute(name);
		if (obj != null)
			return  obj.toString();
		else
			return  super.getString(name, rs, rsm);
	}
	
	/**
	 * Created lazily on the first lookup and narrowed in place by callMethod through
	 * makeSubstring, so a nested lookup must not reuse it while an outer call still holds it.
	 */
	private NASString tempValue;
	private NASString formatValue;
	/**
	 * Set while a lookup is using tempValue; each call saves the value it found and restores it on
	 * the paths that reset the flag.
	 */
	boolean inUse = false;
	
	public IBuffer getBuffer(String name, IObject rs, IObject rsm)
	{
		// reuse the shared NASString unless a call on it is already in progress
		boolean reenter = inUse;
		NASString nasName;
		if (tempValue == null) {
			tempValue = new NASString(name);
			nasName = tempValue;
		} else if (reenter) {
			nasName = new NASString(name);
		} else {
			nasName = tempValue;
			inUse = true;
			nasName.setValue(name);
		}
		
		int []openClose;
		// For example, "urlEncode(abc)" is treated as a call; findMethod supplies the position of
		// '(' and the distance to the last ')'.
		if ((openClose = findMethod(nasName)) != null) {
			IBuffer result = callMethod(nasName, openClose[0], openClose[1]);
			inUse = reenter;
			return result;
		}
		
		// The first dot must come right after the prefix. For example, "valIn.user" has its dot at
		// 5 and reads request parameter "user". A dotted name with any other prefix returns null
		// and never reaches request attributes or the superclass.
		int dPos = name.indexOf('.');
		if (dPos != -1) {	
			if ((name.indexOf('.') == 5) && (name.startsWith("valIn"))) {
				inUse = reenter;
				String inValue = m_req.getParameter(name.substring(dPos + 1));
				if (inValue == null)
					return null;
				return GX.CreateBufferFromString(inValue);
			} else
			if ((name.indexOf('.') == 6) && (name.startsWith("valOut"))) {
				inUse = reenter;
				Object outValue = m_req.getAttribute(name.substring(dPos + 1));
				if (outValue == null)
					return null;
				return GX.CreateBufferFromString(outValue.toString());
			} else
			if ((name.indexOf('.') == 7) && (name.startsWith("session"))) {
				inUse = reenter;
				// getValue is the HttpSession lookup by name.
				Object sessionValue = ((HttpServletRequest2)m_req).getSession().getValue(name.substring(dPos + 1));
				if (sessionValue == null)
					return null;
				return GX.CreateBufferFromString(sessionValue.toString());
			} else
			if ((name.indexOf('.') == 8) && (name.startsWith("security"))) {
				inUse = reenter;
				// An isAuthorized result of 1 yields null; any other result yields an empty
				// buffer.
				if (((HttpServletRequest2)m_req).getAppLogic().isAuthorized(name.substring(dPos + 1), "JSP") == 1)
					return null;
				return GX.CreateBufferFromString("");
			} else {
				return null;
			}
		}
		else
		try {	
			// Undotted names go to the NASString overload; any Throwable from it is printed and
			// becomes null.
			IBuffer result = getBuffer(nasName, rs, rsm);
			inUse = reenter;
			return result;
		} catch(Throwable t) {
			t.printStackTrace();
			inUse = reenter;
			return null;
		}
	}
	
	/**
	 * Uses the same routing as getBuffer(String) but returns text, converting a method call's
	 * IBuffer with BaseUtils.createStringFromBuffer.
	 */
	public String getString(String name, IObject rs, IObject rsm)
	{
		boolean reenter = inUse;
		NASString nasName;
		
		if (tempValue == null) {
			tempValue = new NASString(name);
			nasName = tempValue;
		} else if (reenter) {
			nasName = new NASString(name);
		} else {
			nasName = tempValue;
			inUse = true;
			nasName.setValue(name);
		}
		
		int []openClose;
		if ((openClose = findMethod(nasName)) != null) {
			return BaseUtils.createStringFromBuffer(callMethod(nasName, openClose[0], openClose[1]));
		}
		
		int dPos = name.indexOf('.');
		if (dPos != -1) {
			if ((name.indexOf('.') == 5) && (name.startsWith("valIn"))) {
				// Returns null when the parameter is absent.
				return m_req.getParameter(name.substring(dPos + 1));
			} else
			if ((name.indexOf('.') == 6) && (name.startsWith("valOut"))) {
				Object obj = m_req.getAttribute(name.substring(dPos + 1));
				if (obj == null)
					return null;
				return obj.toString();
			} else
			if ((name.indexOf('.') == 7) && (name.startsWith("session"))) {
				Object obj = ((HttpServletRequest2)m_req).getSession().getValue(name.substring(dPos + 1));
				if (obj == null)
					return null;
				return obj.toString();
			} else
			if ((name.indexOf('.') == 8) && (name.startsWith("security"))) {
				if (((HttpServletRequest2)m_req).getAppLogic().isAuthorized(name.substring(dPos + 1), "JSP") == 1)
					return null;
				return "";
			} else {
				return null;
			}
		}
		else
		try {	
			String result = getString(nasName, rs, rsm);
			inUse = reenter;
			return result;
		}  catch(Throwable t) {
			t.printStackTrace();
			inUse = reenter;
			return null;
		}
	}
	
	// returns the position of '(' and the distance to the last ')' if the name is a method call
	private int[] findMethod(NASString name) {
		int dPos = name.lastIndexOf(')');
		if (dPos == -1)
			return null;
		int ddPos = name.indexOf('(');
		// The '(' must precede the last ')' and no dot may occur at or before it, so "valIn.f(x)"
		// is not a call. For "urlEncode(abc)", '(' is at 9 and the last ')' at 13, giving {9, 4}.
		if ((ddPos != -1) && (dPos > ddPos) && (name.lastIndexOf('.', ddPos) == -1)) {
			return new int[] {ddPos, dPos - ddPos};
		} else {
			return null;
		}
	}
	
	/**
	 * Narrows name to the method name, resolves the Method from the cache or from public getMethod
	 * with BaseUtils._cursorMethodArgs, then narrows name to the argument text and invokes the
	 * method. An IBuffer result is returned directly; a String result becomes a buffer, and a null
	 * result yields null.
	 */
	private IBuffer callMethod(NASString name, int pos, int len)
	{
		Method m = null;
		MethodHash cache = getStaticMethodCache();
		// For "urlEncode(abc)" with pos 9, this keeps only "urlEncode" for the lookup.
		name.makeSubstring(0, pos);
		if (cache != null) {	
			m = cache.get(name);
		}
		String errorMessage = null;
		if (m == null) {
			try {
				m = this.getClass().getMethod(name.toString(), BaseUtils._cursorMethodArgs);
			} catch (NoSuchMethodException e) {
			}
			// A missing method does not throw; its error text is returned as the buffer content.
			if (m == null) {
				errorMessage = new StringBuffer().append("Could not find method: ").append(name)
					.append(" in class: ").append(this.getClass().getName()).toString();
			} else if (cache != null) {
				// Only found methods are cached, so a missing name is searched again on every
				// call.
				cache.put(name, m);
			}
		}
		if (m != null) {
			try {
				// With pos 9 and len 4 this is makeSubstring(10, 13), the span between '(' and the
				// last ')'.
				name.makeSubstring(pos + 1, pos + len);
				Object obj = m.invoke(this, new Object[] { name });
				if (obj instanceof IBuffer) {
					return (IBuffer)obj;
				} else {
					errorMessage = (String)obj;
				}
			} catch (IllegalAccessException e) {
				// Invocation failures are streamed through the request's error handler when
				// available and logged otherwise; in every such case errorMessage stays null, so
				// callMethod returns null.
				if ((m_req instanceof HttpServletRequest2)) {
					try {
						((HttpServletRequest2)m_req).getServletErrorHandler().streamError(m_req, m_res, e, IServletErrorHandler.ERROR_EXCEPTION_THROWN);
					} catch (Exception  anExc) {
						BaseUtils.log(m_req, "Can't stream exception:", e);
						BaseUtils.log(m_req, "...because:", anExc);
					}
				} else {
					BaseUtils.log(m_req, "Can't call method: ", e);
				}
			} catch (IllegalArgumentException e) {
				if ((m_req instanceof HttpServletRequest2)) {
					try {
						((HttpServletRequest2)m_req).getServletErrorHandler().streamError(m_req, m_res, e, IServletErrorHandler.ERROR_EXCEPTION_THROWN);
					} catch (Exception  anExc) {
						BaseUtils.log(m_req, "Can't stream exception:", e);
						BaseUtils.log(m_req, "...because:", anExc);
					}
				} else {
					BaseUtils.log(m_req, "Wrong arguments: ", e);
				}
			} catch (InvocationTargetException e) {
				Throwable targetException = e.getTargetException();
				if ((m_req instanceof HttpServletRequest2)) {
					try {
						((HttpServletRequest2)m_req).getServletErrorHandler().streamError(m_req, m_res, e, IServletErrorHandler.ERROR_EXCEPTION_THROWN);
					} catch (Exception  anExc) {
						BaseUtils.log(m_req, "Can't stream exception:", e);
						BaseUtils.log(m_req, "...because:", anExc);
					}
				} else {
					BaseUtils.log(m_req, "Method threw exception: ", targetException);
				}
			}
		}
		if (errorMessage == null) {
			return null;
		} else {
			return GX.CreateBufferFromString(errorMessage);
		}
	}
	
	// all methods must be of the form
	// String <name>(NASString nasName) { ... }
	// where nasName is the string within parentheses
		
	// example: $IF_SOMETHING$isEqualToValue(key=value)$alabala$$
	// results into "alabala" if key has as string value that's equal to value,
	// otherwise nothing
	public String isEqualToValue(NASString nasName)
	{
		// Without '=', the result is "", the same as a mismatch.
		int equalPos = nasName.indexOf('=');
		if (equalPos == -1)
			return "";
		
		String value = nasName.substring(equalPos + 1);
		String key = nasName.substring(0, equalPos);
		int point;
		Object keyObj = null;
		// An undotted key is read from the ITemplateMap in request attribute GX_MAP. A dotted key
		// first goes through getString; if that yields null, the text before the dot names a
		// ResultSet attribute and the text after names a column. For example, "orders.status"
		// reads column status at the current row.
		if ((point = key.indexOf('.')) == -1) {
			ITemplateMap map = (ITemplateMap)m_req.getAttribute("GX_MAP");
			IBuffer keyBuffer = null;
			if (map != null)
				keyBuffer = map.get(key, null, null);
			if (keyBuffer != null)
				keyObj = BaseUtils.createStringFromBuffer(keyBuffer);
		} else {
			String k = getString(key, null, null);
			if (k != null) {
				keyObj = k;
			} else {
				ResultSet result = (ResultSet)m_req.getAttribute(key.substring(0, point));
				if (result != null) {
					try {
						keyObj = result.getObject(key.substring(point + 1));
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			}
		}
				
		// A missing key counts as a mismatch; otherwise the toString comparison is exact and
		// case-sensitive, and a match returns null.
		if (keyObj == null) {
			return "";
		} else {
			if (value.equals(keyObj.toString()))
				return null;
			else
				return "";
		}
	}
	// example: $IF_SOMETHING$isEqualToExpression(key1=key2)$alabala$$
	// results into "alabala" if the values of key1 and key2 are equal, otherwise nothing
	public String isEqualToExpression(NASString nasName)
	{
		// Each side is resolved by the same rules as the key in isEqualToValue, and if either side
		// is missing the result is "".
		int equalPos = nasName.indexOf('=');
		if (equalPos == -1)
			return "";
		
		String right = nasName.substring(equalPos + 1);
		String left = nasName.substring(0, equalPos);
		int point;
		Object leftObj = null;
		if ((point = left.indexOf('.')) == -1) {
			ITemplateMap map = (ITemplateMap)m_req.getAttribute("GX_MAP");
			IBuffer leftBuffer = null;
			if (map != null)
				leftBuffer = map.get(left, null, null);
			if (leftBuffer != null)
				leftObj = BaseUtils.createStringFromBuffer(leftBuffer);
		} else {
			String l = getString(left, null, null);
			if (l != null) {
				leftObj = l;
			} else {
				ResultSet result = (ResultSet)m_req.getAttribute(left.substring(0, point));
				if (result != null) {
					try {
						leftObj = result.getObject(left.substring(point + 1));
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		Object rightObj = null;
		if ((point = right.indexOf('.')) == -1) {
			ITemplateMap map = (ITemplateMap)m_req.getAttribute("GX_MAP");
			IBuffer rightBuffer = null;
			if (map != null)
				rightBuffer = map.get(right, null, null);
			if (rightBuffer != null)
				rightObj = BaseUtils.createStringFromBuffer(rightBuffer);
		} else {
			String r = getString(right, null, null);
			if (r != null) {
				rightObj = r;
			} else {
				ResultSet result = (ResultSet)m_req.getAttribute(right.substring(0, point));
				if (result != null) {
					try {
						rightObj = result.getObject(right.substring(point + 1));
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			}
		}		
				
		if (leftObj == null || rightObj == null) {
			return "";
		} else {
			if (rightObj.toString().equals(leftObj.toString()))
				return null;
			else
				return "";
		}
	}
	// example: $RS$doesResultSetExist($name$)
	// results into "" if the object stored in the request under the key "name" is not a ResultSet
	public String doesResultSetExist(NASString nasName)
	{
		Object obj = m_req.getAttribute(nasName.toString());
		// Both a null attribute and a non-ResultSet attribute give ""; a ResultSet gives null.
		return (((obj == null) || (!(obj instanceof ResultSet))) ? "" : null);
	}
	
	public String urlEncode(NASString nasName)
	{
		// The argument is resolved as a name rather than used literally, so urlEncode(valIn.q)
		// encodes request parameter q; an unresolved name gives "".
		String value = getString(nasName.toString(), null, null);
		// The single-argument URLEncoder.encode uses the platform default encoding.
		return (value == null) ? "" : URLEncoder.encode(value);
	}
	
	/**
	 * Converts a missing class into NoClassDefFoundError, so callers need no checked-exception
	 * handling.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
