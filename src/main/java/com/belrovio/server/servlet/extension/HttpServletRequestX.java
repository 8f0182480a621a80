/*
 * Extends the platform request with declarative checks of request parameters and session
 * attributes, a pluggable error handler, system error pages, reflective form-action dispatch and
 * session login. Per-servlet rules come from the ServletInfo in _si as parallel arrays valInNames,
 * valInRules, valInReqs and valInFormats, plus a requiredSessions list. The validate variants run
 * each rule through validateString or validateSessionVariable and pass failures to _errorHandler.
 * By default that handler is this object: it records each failure in three parallel
 * request-attribute Vectors and returns a positive code, so checking goes on and the final result
 * is false. The validate overloads that take a response then call streamError, which includes the
 * matching system JSP, or logs when there is no response.
 */
package com.belrovio.server.servlet.extension;

import com.galmebex.ITemplateData;
import com.galmebex.applogic.AppLogic;
import com.galmebex.types.GXE;
import com.galmebex.util.InterUtil;
import com.belrovio.server.servlet.platformhttp.PlatformHttpServletRequest;
import com.belrovio.server.servlet.platformhttp.PlatformNASSession;
import com.belrovio.server.servlet.servletrunner.AppInfo;
import com.belrovio.server.servlet.servletrunner.ServletInfo;
import com.belrovio.server.servlet.servletrunner.ServletRunner;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Implements IServletErrorHandler itself, so a new request reports errors to its own handle and
 * stream methods until setServletErrorHandler installs another handler.
 */
public class HttpServletRequestX extends PlatformHttpServletRequest
    implements HttpServletRequest2, IServletErrorHandler

{
    class connObject 
    {
        public String name;
        public int flags;
        public int driver = 32769;
        public String dataSource;
        public String dataBase;
        public String uid;
        public String pwd;
    }

    public static final String VALIDATION_ERROR_CODES = "_ValidationErrorCodes";
    public static final String VALIDATION_ERROR_VARS = "_ValidationErrorVars";
    public static final String VALIDATION_ERROR_MSGS = "_ValidationErrorMsgs";

    public static final int VALIDATE_NONE = 0;
    public static final int VALIDATE_REQUIRED = 1;
    public static final int VALIDATE_METHOD = 2;
    /**
     * Shifted type codes sit in bits 8 to 15, which keeps them apart from the low-byte values
     * VALIDATE_REQUIRED (1) and VALIDATE_METHOD (2).
     */
    public static final int VALIDATE_TYPE_MASK = 0xFF00;
    private static final int VALIDATE_TYPE_SHIFT = 8;
    
    /**
     * These unshifted codes are the values validateString switches on and returns on failure.
     * setValidateError also uses them, minus one, as indexes into _errorTypes and _errorStrings.
     */
    private static final int VALIDATE_RAW_TYPE_NONE = 0;
    private static final int VALIDATE_RAW_TYPE_NUMBER = 1;
    private static final int VALIDATE_RAW_TYPE_INTEGER = 2;
    private static final int VALIDATE_RAW_TYPE_POSITIVE_INTEGER = 3;
    private static final int VALIDATE_RAW_TYPE_ALPHABETIC = 4;
    private static final int VALIDATE_RAW_TYPE_US_PHONE = 5;
    private static final int VALIDATE_RAW_TYPE_INTERNATIONAL_PHONE = 6;
    private static final int VALIDATE_RAW_TYPE_EMAIL = 7;
    private static final int VALIDATE_RAW_TYPE_SSN = 8; // social security number
    private static final int VALIDATE_RAW_TYPE_DATE = 9;
    private static final int VALIDATE_RAW_TYPE_DAY = 10;
    private static final int VALIDATE_RAW_TYPE_MONTH = 11;
    private static final int VALIDATE_RAW_TYPE_YEAR = 12;
    private static final int VALIDATE_RAW_TYPE_US_ZIPCODE = 13;
  
    /**
     * Codes 14 and 15 carry on the raw sequence, so setValidateError maps them to the fourteenth
     * and fifteenth entries, ERROR_INPUT and ERROR_SESSION.
     */
    private static final int VALIDATE_VALIN_REQUIRED = 14;
    private static final int VALIDATE_SESSION_REQUIRED = 15;
    private static final int VALIDATE_CONNECTION_REQUIRED = 16;
  
    /**
     * Worked example: VALIDATE_TYPE_EMAIL is 7 << 8 = 0x0700 (1792). Masking it with 0xFF00 and
     * shifting right by 8 gives back the raw 7.
     */
    public static final int VALIDATE_TYPE_NONE = (VALIDATE_RAW_TYPE_NONE << VALIDATE_TYPE_SHIFT);
    public static final int VALIDATE_TYPE_NUMBER = (VALIDATE_RAW_TYPE_NUMBER << VALIDATE_TYPE_SHIFT);
    public static final int VALIDATE_TYPE_POSITIVE_INTEGER = (VALIDATE_RAW_TYPE_POSITIVE_INTEGER << VALIDATE_TYPE_SHIFT);
    public static final int VALIDATE_TYPE_INTEGER = (VALIDATE_RAW_TYPE_INTEGER << VALIDATE_TYPE_SHIFT);
    public static final int VALIDATE_TYPE_ALPHABETIC = (VALIDATE_RAW_TYPE_ALPHABETIC << VALIDATE_TYPE_SHIFT);
    public static final int VALIDATE_TYPE_US_PHONE = (VALIDATE_RAW_TYPE_US_PHONE << VALIDATE_TYPE_SHIFT);
    public static final int VALIDATE_TYPE_INTERNATIONAL_PHONE = (VALIDATE_RAW_TYPE_INTERNATIONAL_PHONE << VALIDATE_TYPE_SHIFT);
    public static final int VALIDATE_TYPE_EMAIL = (VALIDATE_RAW_TYPE_EMAIL << VALIDATE_TYPE_SHIFT);
    public static final int VALIDATE_TYPE_SSN = (VALIDATE_RAW_TYPE_SSN << VALIDATE_TYPE_SHIFT);
    public static final int VALIDATE_TYPE_DATE = (VALIDATE_RAW_TYPE_DATE << VALIDATE_TYPE_SHIFT);
    public static final int VALIDATE_TYPE_DAY = (VALIDATE_RAW_TYPE_DAY << VALIDATE_TYPE_SHIFT);
    public static final int VALIDATE_TYPE_MONTH = (VALIDATE_RAW_TYPE_MONTH << VALIDATE_TYPE_SHIFT);
    public static final int VALIDATE_TYPE_YEAR = (VALIDATE_RAW_TYPE_YEAR << VALIDATE_TYPE_SHIFT);
    public static final int VALIDATE_TYPE_US_ZIPCODE = (VALIDATE_RAW_TYPE_US_ZIPCODE << VALIDATE_TYPE_SHIFT);

    /**
     * Maps rule names to raw, unshifted codes, the same form that validateString compares against,
     * not the shifted VALIDATE_TYPE_* values.
     */
    public static final IntHash ruleMappings = new IntHash();
    static  {
        ruleMappings.put("VALIDATE_NUMBER",VALIDATE_RAW_TYPE_NUMBER);
        ruleMappings.put("VALIDATE_INTEGER",VALIDATE_RAW_TYPE_INTEGER);
        ruleMappings.put("VALIDATE_POSITIVE_INTEGER",VALIDATE_RAW_TYPE_POSITIVE_INTEGER);
        ruleMappings.put("VALIDATE_ALPHABETIC",VALIDATE_RAW_TYPE_ALPHABETIC);
        ruleMappings.put("VALIDATE_US_PHONE",VALIDATE_RAW_TYPE_US_PHONE);
        ruleMappings.put("VALIDATE_INTL_PHONE",VALIDATE_RAW_TYPE_INTERNATIONAL_PHONE);
        ruleMappings.put("VALIDATE_EMAIL",VALIDATE_RAW_TYPE_EMAIL);
        ruleMappings.put("VALIDATE_SSN",VALIDATE_RAW_TYPE_SSN);
        ruleMappings.put("VALIDATE_DATE",VALIDATE_RAW_TYPE_DATE);
        ruleMappings.put("VALIDATE_DAY",VALIDATE_RAW_TYPE_DAY);
        ruleMappings.put("VALIDATE_MONTH",VALIDATE_RAW_TYPE_MONTH);
        ruleMappings.put("VALIDATE_YEAR",VALIDATE_RAW_TYPE_YEAR);
        ruleMappings.put("VALIDATE_US_ZIPCODE",VALIDATE_RAW_TYPE_US_ZIPCODE);
    };

    public static int ruleMap(String s) {
        return ruleMappings.get(s);
    }

    /* Error codes stored per failed rule (indexed by rule - 1) */
    private static int _errorTypes[] = {
        ERROR_NUMBER,
        ERROR_INTEGER,
        ERROR_POSITIVE_INTEGER,
        ERROR_ALPHABETIC,
        ERROR_US_PHONE,
        ERROR_INTL_PHONE,
        ERROR_EMAIL,
        ERROR_SSN,
        ERROR_DATE,
        ERROR_DAY,
        ERROR_MONTH,
        ERROR_YEAR,
        ERROR_ZIP,
        ERROR_INPUT,
        ERROR_SESSION,
    };

    /**
     * Message keys in the same order as _errorTypes. setValidateError resolves them through
     * InterUtil's "servlet" strings, so both arrays must stay aligned with raw codes 1 to 15.
     */
    private static String _errorStrings[] = {
        "VALIDATE_ERROR_NUMBER",
        "VALIDATE_ERROR_INTEGER",
        "VALIDATE_ERROR_POSITIVE_INTEGER",
        "VALIDATE_ERROR_ALPHABETIC",
        "VALIDATE_ERROR_US_PHONE",
        "VALIDATE_ERROR_INTL_PHONE",
        "VALIDATE_ERROR_EMAIL",
        "VALIDATE_ERROR_SSN",
        "VALIDATE_ERROR_DATE",
        "VALIDATE_ERROR_DAY",
        "VALIDATE_ERROR_MONTH",
        "VALIDATE_ERROR_YEAR",
        "VALIDATE_ERROR_ZIP",
        "VALIDATE_ERROR_INPUT",
        "VALIDATE_ERROR_SESSION",
    };

    /* Error template names */
    private static final String[] _errorTemplates = {
        "/System/NoSuchTemplate.jsp",
        "/System/ExceptionThrown.jsp",
        "/System/ValidationError.jsp",
        "/System/TemplateFailed.jsp",
    };

    public HttpServletRequestX(ServletRunner sr) {
        super(sr);
    }

    /**
     * setServletInfo runs after the superclass constructor because it writes the servletName value
     * and the default template into state the superclass sets up.
     */
    public HttpServletRequestX(ServletInfo si, AppInfo ai, ServletRunner sr)
        throws ClassNotFoundException,NoSuchMethodException
    {
        super(ai, sr);
        setServletInfo(si);
    }

    public void setServletErrorHandler(IServletErrorHandler eh) {
        _errorHandler = eh;
    }

    public IServletErrorHandler getServletErrorHandler() { 
        return _errorHandler;
    }

    public void setDefaultTemplate(String name) { _defaultTemplate = name; }
    public String getDefaultTemplate() { return _defaultTemplate; }

    public ServletInfo getServletInfo() {
        return _si;
    }

    /**
     * Builds the name-to-position table once and caches it on the ServletInfo, so later requests
     * for the same servlet reuse it. Positions are stored one-based: a name at index 0 is stored
     * as 1. validate(String[],String[]) subtracts one and treats a negative result as an
     * undeclared name.
     */
    protected IntHash getParamOffsets() {
        IntHash re;

        if ((re = _si.paramOffsets) == null) {
            re = new IntHash();
            if (_si.valInNames != null) {
                int n = _si.valInNames.length;
                for (int i=0; i<n; i++) {
                    String s = _si.valInNames[i];
                    // Don't add NULL-named input parameters
		    if (s != null) {
                             re.put(s,i+1);
                    }
                }
            }
            _si.paramOffsets = re;
        }
        return re;
    }

    public AppInfo getAppInfo() {
        return _ai;
    }

    /**
     * Besides storing the info, publishes its name as the "servletName" value. It takes the
     * default template from the info's data under "defaultTemplate", and clears it when the info
     * or its data is null.
     */
    public void setServletInfo(ServletInfo si) {
        _si = si;
        if (si != null) {
            setValString("servletName", si.name);
            if (si.data != null) {
                setDefaultTemplate(si.data.getStr("defaultTemplate"));
            } else {
                setDefaultTemplate(null);
            }
        } else {
            setDefaultTemplate(null);
        }
    }

    /**
     * Publishes "appName" only for a non-null info. A null info leaves any earlier appName value
     * in place.
     */
    public void setAppInfo(AppInfo ai) {
        _ai = ai;
        if (ai != null) {
            setValString("appName", ai.name);
        }
    }

    /**
     * Hands the string to the runner together with the runner's own valIn.
     */
    public void setParams(String params) {
        servletRunner.setParams(params,servletRunner.valIn);
    }

    public HttpSession getHttpSessionBean() {
        return getHttpSessionBean(true);
    }

    /**
     * Returns the per-request cached wrapper while the requested session id is still valid.
     * Otherwise it tries the application's configured session-bean constructor, passing the
     * container session, which may be null when bCreate is false. If construction throws, it logs
     * the failure and falls back to the plain container session, which is then not cached.
     */
    public HttpSession getHttpSessionBean(boolean bCreate) {
        if (_cachedSessionBean != null && isRequestedSessionIdValid()) {
            return _cachedSessionBean;
        }
        _cachedSessionBean = null;

        Constructor c;
        if ((c = _ai.httpSessionBeanConstructor) != null) {
            try {
                _cachedSessionBean = (HttpSession)c.newInstance(new Object[] { super.getSession(bCreate) });
                return _cachedSessionBean;
            } catch(Exception e) {
                System.err.println("Couldn't instantiate HttpSessionBean class!");
                e.printStackTrace(System.err);
            }
        }
        return super.getSession(bCreate);
    }

    /**
     * Validate against the current servlet's declared validation & dependencies.
     * If validation fails, call upon streamError.
     **/
    public boolean validate(HttpServletResponse res)
        throws ServletException, IOException
    {
        // Any failure includes the validation error page through the current handler. Errors
        // recorded during validate() are already in the request attributes for that page to read.
        boolean bResult = validate();
        if (!bResult) {
            _errorHandler.streamError(this,res,null,ERROR_VALIDATION_FAILED);
        }
        return bResult;
    }
    
    /**
     * Validate against the current servlet's declared validation & dependencies.
     * If validation fails, call upon streamError.
     **/
    public boolean validate(String[] valReqs,String[] sessionReqs, HttpServletResponse res)
        throws ServletException, IOException
    {
        boolean bResult = validate(valReqs,sessionReqs);
        if (!bResult) {
            _errorHandler.streamError(this,res,null,ERROR_VALIDATION_FAILED);
        }
        return bResult;
    }

    /**
     * Validate against the current servlet's declared validation & dependencies
     * and the arrays of valin & session parameters passed.  Each array can be NULL.
     * Does not invoke streamError.
     **/
    public boolean validate(String[] valParms,String[] sessionParms) {
        // Return conventions for the handler calls below: a negative result aborts at once with
        // false, a positive result marks errors present and checking continues, and zero means the
        // handler accepted the failure.
        int iRes = VALIDATE_NONE;
        boolean bErrorsPresent = false;

        if (valParms != null) {
            IntHash ih = getParamOffsets();

            int valLen = valParms.length;
            for (int i=0; i<valLen; i++) {
                // A name that was never declared gets no position, so the offset comes out
                // negative. The handler is then told directly, without the value being checked.
                int offset =  ih.get(valParms[i])-1;
                if (offset < 0) {
                    int iResErr = _errorHandler.handleInputValueError(this,valParms[i],3);
                    if (iResErr < 0) {
                        return false;
                    } else if (iResErr > 0) {
                        bErrorsPresent = true;
                    }
                    // no declared rules for this parameter
                    continue;
                }

                iRes = validateInputValue(valParms[i], _si.valInRules[offset], _si.valInReqs[offset],_si.valInFormats[offset]);
                if (iRes > 0) {
                    iRes = _errorHandler.handleInputValueError(this,valParms[i],iRes);
                    if (iRes < 0) {
                        return false; 
                    } else if (iRes > 0) {
                        bErrorsPresent = true;
                    }
                } else if (iRes < 0) {
                    return false; 
                }
            }
        } else {
            // With no explicit parameter list, every declared input is checked instead.
            iRes = validateInputValues();
            if (iRes < 0) {
                return false;
            } else if (iRes > 0) {
                bErrorsPresent = true;
            }
        }

        if (sessionParms != null) {
            int sessionLen = sessionParms.length;
            for (int i=0; i<sessionLen; i++) {
                iRes = validateSessionVariable(sessionParms[i],VALIDATE_REQUIRED,null);
                if (iRes > 0) {
                    iRes = _errorHandler.handleSessionVariableError(this,sessionParms[i],iRes);
                    if (iRes < 0) {
                        return false;
                    } else if (iRes > 0) {
                        bErrorsPresent = true;
                    }
                } else if (iRes < 0) {
                    return false;
                }
            }
        } else if (iRes == VALIDATE_NONE) {
            iRes = validateSessionVariables();
        } else {
            validateSessionVariables();
        }

        // iRes holds only the last step's result, so errors a handler accepted earlier survive
        // through bErrorsPresent.
        if (bErrorsPresent || iRes != VALIDATE_NONE) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Validate against the declared validation & dependencies of the current
     * servlet.  Session variables are checked even when input values fail.
     * Returns FALSE if any errors occur, TRUE otherwise.
     **/
    public boolean validate() {
        // Session checks run even after an input failure so that every error is recorded for the
        // error page. Only the first nonzero result is kept; a negative handler result also counts
        // as failure.
        int iResVIN = validateInputValues();
        if (iResVIN == VALIDATE_NONE) {
            iResVIN = validateSessionVariables();
        } else {
            validateSessionVariables();
        }
        if (iResVIN != VALIDATE_NONE) {
            return false;
        }
        return true;
    }

    /**
     * Returns a negative handler result as soon as one occurs. It returns VALIDATE_REQUIRED (1) if
     * any failure was kept by the handler, and VALIDATE_NONE otherwise. A failure the handler
     * answers with zero does not count.
     */
    protected int validateInputValues() {
        if (_si == null || _si.valInNames == null) {
            return VALIDATE_NONE;
        }
        int iRes = VALIDATE_NONE;
        int valLen = _si.valInNames.length;
        boolean bErrorsPresent = false;

        for (int i=0; i<valLen; i++) {
            iRes = validateInputValue(_si.valInNames[i], _si.valInRules[i], _si.valInReqs[i],_si.valInFormats[i]);
            if (iRes > 0) {
                iRes = _errorHandler.handleInputValueError(this,_si.valInNames[i],iRes);
                if (iRes < 0) {
                    return iRes;
                } else if (iRes > 0) {
                    bErrorsPresent = true;
                }
            } else if (iRes < 0) {
                return iRes;
            }
        }
        if (bErrorsPresent) {
            return VALIDATE_REQUIRED;
        } else {
            return VALIDATE_NONE;
        }
    }

    /**
     * Reads the named request parameter and applies its rule. A missing parameter counts as empty.
     */
    public int validateInputValue(String param,int rule, boolean req, String format) {
        return validateString(getParameter(param),rule,req,format);
    }

    /**
     * Returns VALIDATE_NONE (0) on success, or the failing raw code. An empty or missing value
     * passes unless req is set, in which case it yields VALIDATE_VALIN_REQUIRED (14); no type rule
     * applies to it. Any rule code the switch does not list, including 0, passes.
     */
    public int validateString(String value,int rule, boolean req, String format) {
	if (value == null || value.length() == 0) {
	    if (req)
		return VALIDATE_VALIN_REQUIRED;
	}
        else {
	    switch (rule) {
	    default:
		break;		
	    case VALIDATE_RAW_TYPE_NUMBER:		
		try {
		    // Accepts anything Double.valueOf parses, so "1e3" passes as a number while "12abc"
		    // fails.
		    Double.valueOf(value);
		    break;
		} catch (NumberFormatException e) {
		    return VALIDATE_RAW_TYPE_NUMBER;
		}
	    case VALIDATE_RAW_TYPE_INTEGER:		
		try {
		    // Values outside the int range, such as "2147483648", fail just like non-digits.
		    Integer.parseInt(value);
		} catch (NumberFormatException e) {
		    return VALIDATE_RAW_TYPE_INTEGER;
		}
		break;
	    case VALIDATE_RAW_TYPE_POSITIVE_INTEGER:		
		try {
		    // Zero and negative values fail, as does any text that is not an int.
		    if (Integer.parseInt(value) <= 0) {
			return VALIDATE_RAW_TYPE_POSITIVE_INTEGER;
		    }
		    break;
		} catch (NumberFormatException e) {
		    return VALIDATE_RAW_TYPE_POSITIVE_INTEGER;
		}
	    case VALIDATE_RAW_TYPE_ALPHABETIC:		 
		int valLen = value.length();
		for (int i=0; i<valLen; i++) {
		    // Letters and Unicode space characters pass: "Anne Marie" passes, "O'Neil" fails on
		    // the apostrophe.
		    if (Character.isLetter(value.charAt(i)) == false && (Character.isSpaceChar(value.charAt(i)) == false)) {
			return VALIDATE_RAW_TYPE_ALPHABETIC;
		    }
		}
		break;
	    case VALIDATE_RAW_TYPE_US_PHONE:	
		// Passes only when stripping the characters "()- " with BaseUtils.stripNumber yields a
		// non-null result of exactly ten characters.
		String phone = BaseUtils.stripNumber(value,"()- ");
		if (phone == null || phone.length() != 10) {
		    return VALIDATE_RAW_TYPE_US_PHONE;
		}
		break;
	    case VALIDATE_RAW_TYPE_INTERNATIONAL_PHONE:		
		// Only a null result from stripping "()-+ " fails; no length is required.
		phone = BaseUtils.stripNumber(value,"()-+ ");
		if (phone == null) {
		    return VALIDATE_RAW_TYPE_INTERNATIONAL_PHONE;
		}
		break;
	    case VALIDATE_RAW_TYPE_EMAIL:		
		// The '@' must have at least one character before it. Searching for the dot from the '@'
		// onward finds the first dot of the domain.
		int iAt = value.indexOf('@');
		if (iAt < 1) {
		    return VALIDATE_RAW_TYPE_EMAIL;
		}
		int iDot = value.indexOf('.',iAt);
		if (iDot < (iAt + 2) || iDot > (value.length() - 2)) {
		    return VALIDATE_RAW_TYPE_EMAIL;
		}
		break;
	    case VALIDATE_RAW_TYPE_SSN:		
		// Passes only when stripping "- " yields exactly nine characters.
		String ssn = BaseUtils.stripNumber(value,"- ");
		if (ssn == null || ssn.length() != 9) {
		    return VALIDATE_RAW_TYPE_SSN;
		}
		break;
	    case VALIDATE_RAW_TYPE_DATE:
                    
		/* let's do some generic error checking */
		if (format != null) {
		    // With a pattern, parsing is non-lenient, so out-of-range fields such as month 13 make
		    // parse return null and the value fails.
		    SimpleDateFormat sdtChk = new SimpleDateFormat(format);
		    sdtChk.setLenient(false);
		    if (sdtChk.parse(value, new ParsePosition(0)) == null) {
			return VALIDATE_RAW_TYPE_DATE;
		    }
		} else {
		    // Without a pattern the value must be MM-DD-YY (8 characters) or MM-DD-YYYY (10
		    // characters). Each part is checked on its own by calling this method recursively with
		    // the month, day and year rules.
		    int dLen = value.length();
		    
		    if (dLen != 8 && dLen != 10) {
			return VALIDATE_RAW_TYPE_DATE;
		    }
		    // check the hyphens
		    if (value.charAt(2) != '-') {
			return VALIDATE_RAW_TYPE_DATE;
		    }
		    if (value.charAt(5) != '-') {
			return VALIDATE_RAW_TYPE_DATE;
		    }
		    // check the first two digits are months
		    if (validateString(value.substring(0,2), VALIDATE_RAW_TYPE_MONTH, false, null) != VALIDATE_NONE) {
			return VALIDATE_RAW_TYPE_DATE;
		    }
		    // Check the day
		    if (validateString(value.substring(3,5), VALIDATE_RAW_TYPE_DAY, false, null) != VALIDATE_NONE) {
			return VALIDATE_RAW_TYPE_DATE;
		    }
		    // check the year
		    if (validateString(value.substring(6,dLen), VALIDATE_RAW_TYPE_YEAR, false, null) != VALIDATE_NONE) {
			return VALIDATE_RAW_TYPE_DATE;
		    }
		}
		break;
	    case VALIDATE_RAW_TYPE_DAY:		
		try {		    
		    int day = Integer.parseInt(value);
		    
		    // Any integer from 1 to 31 passes, and leading zeros such as "07" parse fine. The day
		    // is not checked against a month.
		    if (day < 1 || day > 31) {
			return VALIDATE_RAW_TYPE_DAY;
		    }
		} catch (NumberFormatException e) {
		    return VALIDATE_RAW_TYPE_DAY;
		}
		break;
	    case VALIDATE_RAW_TYPE_MONTH:		
		try {
		    int mon = Integer.parseInt(value);
		    
		    if (mon < 1 || mon > 12) {
			return VALIDATE_RAW_TYPE_MONTH;
		    }
		} catch (NumberFormatException e) {
		    return VALIDATE_RAW_TYPE_MONTH;
		}
		break;
	    case VALIDATE_RAW_TYPE_YEAR:		
		try {
		    int yr = Integer.parseInt(value);
		    
		    if (yr < 0) {
			return VALIDATE_RAW_TYPE_YEAR;
		    }
		    
		    // Accepted years are 0 to 99 and 1000 to 9999. So 99 passes, 450 fails in the else
		    // branch, 9999 passes and 10000 fails.
		    if (yr < 100 || yr >= 1000) {
			if (yr > 9999) {
			    return VALIDATE_RAW_TYPE_YEAR;
			}
		    } else {
			return VALIDATE_RAW_TYPE_YEAR;
		    }
		} catch (NumberFormatException e) {
		    return VALIDATE_RAW_TYPE_YEAR;
		}
		break;
	    case VALIDATE_RAW_TYPE_US_ZIPCODE:	    
		// Passes when stripping "-" leaves five or nine characters, for example 12345 or
		// 12345-6789.
		String zip = BaseUtils.stripNumber(value,"-");
		if (zip == null || (zip.length() != 9 && zip.length() != 5)) {
		    return VALIDATE_RAW_TYPE_US_ZIPCODE;
		}
		break;
	    }
        }
        return VALIDATE_NONE;
    }
    
    /**
     * Mirrors validateInputValues for the required session attributes. It returns a negative
     * handler result at once, VALIDATE_REQUIRED if any failure was kept, and VALIDATE_NONE
     * otherwise.
     */
    protected int validateSessionVariables() {
	if (_si == null || _si.requiredSessions == null) {
	    return VALIDATE_NONE;
	}
        int iRes = VALIDATE_NONE;
        int sessionLen = _si.requiredSessions.length;
        boolean bErrorsPresent = false;

        for (int i=0; i<sessionLen; i++) {
            iRes = validateSessionVariable(_si.requiredSessions[i],VALIDATE_REQUIRED,null);
            if (iRes > 0) {
                iRes = _errorHandler.handleSessionVariableError(this,_si.requiredSessions[i],iRes);
                if (iRes < 0) {
                    return iRes;
                } else if (iRes > 0) {
                    bErrorsPresent = true;
                }
            } else if (iRes < 0) {
                return iRes;
            }
        }

        if (bErrorsPresent) {
            return VALIDATE_REQUIRED;
        } else {
            return VALIDATE_NONE;
        }
    }

    /**
     * Looks up the session without creating one, so validation never starts a new session. A
     * missing session or attribute gives VALIDATE_SESSION_REQUIRED (15). Any rule other than
     * VALIDATE_REQUIRED passes, and format is not used.
     */
    protected int validateSessionVariable(String session,int rule,String format) {
	HttpSession httpSession;
        httpSession = getHttpSessionBean(false);
        if (rule == VALIDATE_REQUIRED) {
	    if (httpSession == null || (httpSession.getValue(session)) == null) {
		return VALIDATE_SESSION_REQUIRED;
	    }
        }
        return VALIDATE_NONE;
    }

    /**
     * Appends one entry to each of the three request-attribute Vectors, creating each on first
     * use, so index k in each list describes the same failure. errorCode must be a raw code from 1
     * to 15 because it is used minus one as an index. For example, code 7 stores ERROR_EMAIL and
     * the text for "VALIDATE_ERROR_EMAIL".
     */
    private void setValidateError(int errorCode,String param) {
	Vector vars;
        vars = (Vector)getAttribute(HttpServletRequestX.VALIDATION_ERROR_VARS);
        if (vars == null) {
	    vars = new Vector();
	    setAttribute(HttpServletRequestX.VALIDATION_ERROR_VARS,vars);
	}

	Vector codes;
        codes = (Vector)getAttribute(HttpServletRequestX.VALIDATION_ERROR_CODES);
        if (codes == null) {
	    codes = new Vector();
	    setAttribute(HttpServletRequestX.VALIDATION_ERROR_CODES,codes);
	}

	Vector msgs;
        msgs = (Vector)getAttribute(HttpServletRequestX.VALIDATION_ERROR_MSGS);
        if (msgs == null) {
	    msgs = new Vector();
	    setAttribute(HttpServletRequestX.VALIDATION_ERROR_MSGS,msgs);
	}
	
	
        vars.addElement(param);
        codes.addElement(new Integer(_errorTypes[errorCode-1]));
        msgs.addElement(InterUtil.getString("servlet",_errorStrings[errorCode-1]));
    }

    /**
     * Default handling records the failure and returns a positive value, so callers mark errors
     * present and keep checking the remaining names.
     */
    public int handleInputValueError(HttpServletRequest hsr, String fld, int code) {
	setValidateError(code,fld);
	return 3; // don't render anything, validation error will be there
    }

    public int handleSessionVariableError(HttpServletRequest hsr, String fld, int code) {
	setValidateError(code,fld);
	return 2; // don't render anything, validation error will be there
    }

    /**
     * Outputs the system error page that matches the error code, or logs the
     * error when no response is available.
     *
     * @param req The request that triggered the error.
     *
     * @param res The HttpServletResponse, may be null.
     *
     * @param obj The object associated with this error, such as the template name or a Throwable.
     *
     * @param errorCode 1 = missing template, 2 = exception thrown, 3 = validation error, 4 = template failed.
     *
     * @return int Always -1.
     **/    
    public int streamError(HttpServletRequest req,HttpServletResponse res,Object obj,int errorCode)
        throws IOException,ServletException
    {
        switch (errorCode) {
        case ERROR_NO_SUCH_TEMPLATE:
            // If the missing template is the error page itself, including it again would hit the
            // same problem, so the failure is only logged.
            if (obj != null && _errorTemplates[errorCode-1].equals(obj)) {
                BaseUtils.log(this,"Can't find System error jsp files!");
            } else {
                if (res != null) {
                    req.setAttribute("template",obj);
                    BaseUtils.includeJSP(req,res,_errorTemplates[errorCode-1]);
                } else {
                    BaseUtils.log(this,"Template missing: " + obj);
                }
            }
            break;

        case ERROR_EXCEPTION_THROWN:
            if (res != null) {
                if (obj instanceof Throwable) {
                    // The exception is exposed as "exceptionBean" only when obj really is a
                    // Throwable. The page is included either way.
                    setAttribute("exceptionBean",obj);
                }
                BaseUtils.includeJSP(req,res,_errorTemplates[errorCode-1]);
            } else {
                BaseUtils.log(this,"Exception thrown!",((Throwable)obj));
            }
            break;

        case ERROR_TEMPLATE_FAILED:
            if (obj != null && _errorTemplates[errorCode-1].equals(obj)) {
                BaseUtils.log(this,"Can't find System error jsp files!");
            } else {
                if (res != null) {
                    req.setAttribute("template",obj);
                    BaseUtils.includeJSP(req,res,_errorTemplates[errorCode-1]);
                } else {
                    BaseUtils.log(this,"Template failed: " + obj);
                }
            }
            break;

        // With no response a validation failure produces no output and no log. The recorded error
        // Vectors stay on the request.
        case ERROR_VALIDATION_FAILED:
            if (res != null) {
                BaseUtils.includeJSP(req,res,_errorTemplates[errorCode-1]);
            }
            break;

        default:
            break;
        }
        return -1;
    }

    /**
     * Needs a non-null _si. It is true only when the servlet's data has a non-empty
     * "FormActionHandlers" table.
     */
    public boolean formActionHandlerExists() {
	OrderedHash formActionHandlers;
	if (_si.data != null) {
	    if ((formActionHandlers = _si.data.getHash("FormActionHandlers")) != null) {
		if (formActionHandlers.size() > 0) {
		    return true;
		}
	    }
	}
	return false;
    }

    /* Invoke the handler method of the first form action handler whose name is
       present as a request parameter.  Logs and returns 1 if none matches.
    */
    public int dispatchAction(HttpServletResponse res,HttpServlet servlet) 
        throws ServletException,IOException 
    {
        // Without servlet data there is no handler table, so this logs the same not-found message
        // and returns 1 as the no-match case.
        if (_si == null || _si.data == null) {
            InterUtil.log(null,"servlet","disphandler_not_found",4,1,null);
            return 1;
        }

        OrderedHash formActionHandlers = _si.data.getHash("FormActionHandlers");
        Method m;
        if (formActionHandlers != null) {
            int faLen = formActionHandlers.size();
            // Handlers are tried in the table's order. The first one whose name is present as a
            // request parameter and has a Method in dispatchTbl wins; a name with no Method is
            // skipped.
            for (int i=0; i<faLen; i++) {
                String fa = formActionHandlers.getKeyAt(i);
                if (getParameter(fa) != null) {
                    if ((m = (Method)_si.dispatchTbl.get(fa)) != null) {
                        try {
                            // The handler is called with this request and the response and must
                            // return an Integer. Any exception, including a failed cast or one
                            // thrown by the handler, becomes a ServletException that carries only
                            // the message.
                            Object obj = m.invoke(servlet,new Object[] {this,res});
                            return ((Integer)obj).intValue();
                        } catch (Exception imte) {
                            throw new ServletException(imte.getMessage());
                        }
                    }
                }
            }
        }

        InterUtil.log(null,"servlet","disphandler_not_found",4,1,null);
        return 1;
    }

    /**
     * The servlet runner serves as the application logic for this request.
     */
    public AppLogic getAppLogic() { return servletRunner; }


    public int loginSession(String username, String password) {
	// If HttpSession to HttpNASSession up conversion not already done
	// Fail the request
	int retval = -1;  // Failed
	// Before login the current session is saved through saveSession. After the runner reports 0 it
	// saves again through the runner and re-initialises the session, so later calls see the
	// logged-in state.
	if (getSession() instanceof PlatformNASSession) {
	    saveSession();
	    retval = servletRunner.loginSession(username, password);
	    if (retval == 0) {
		servletRunner.saveSession(null);
		initSession();
	    }
	}

	return retval;
    }
    
    public int logoutSession() {
	// Only a PlatformNASSession can be logged out through the runner; any other session type
	// yields GXE.ERROR.
	if (getSession() instanceof PlatformNASSession) {
	    return servletRunner.logoutSession();
	} else {
	    return GXE.ERROR;
	}
    }

    public boolean validate(HttpServletResponse res,HttpServlet servlet,String method) 
        throws ServletException,IOException
    {
        boolean bResult = validate();
        // On failure, the first public method of the servlet, inherited ones included, whose name
        // matches is invoked with this request and the response. Its return value is ignored and
        // the original false is returned. With overloaded names, the order of getMethods decides
        // which one runs.
        if (!bResult && servlet != null && method != null) {

            try {
                Class c = servlet.getClass();
                Method methods[] = c.getMethods();
                if (methods != null) {
                    int methodLen = methods.length;
                    for (int i=0; i<methodLen; i++) {
                        if (methods[i].getName().equals(method)) {
                            methods[i].invoke(servlet,new Object[] {this,res});
                            break;
                        }
                    }
                }
            } catch (InvocationTargetException ite) {
                // Only the exception class name is kept in the new ServletException; the cause and
                // its message are dropped.
                throw new ServletException("InvocationTargetException");
            } catch (IllegalAccessException iae) {
                throw new ServletException("IllegalAccessException");
            }
        }
        return bResult;
    }   

    /**
     * Validate against the specific parameters specified.  Returns true if no parameters in the string[] fail validation
     * testing, and false otherwise.
     **/ 
    public boolean validate(String[] names) throws ServletException,IOException
    {
        // Non-short-circuit & makes every name get checked, so each failure is recorded even after
        // the first false. names must not be null.
        boolean result = true;
        
	int len = names.length;
        for (int i = 0; i < len; i++)  {
            result = result & validate(names[i]);
        }
        return result;
    }


    /**
     * Validate against the specific parameter specified.  Returns TRUE if it does not fail validation
     * testing, and FALSE otherwise.  Does not call Methods associated with the failures.
     **/ 
    private boolean validate(String name) {
	// Checks only the declared entries whose name matches. A name that is neither a declared input
	// nor a required session passes.
	int iRes = VALIDATE_NONE;
	if (_si == null || _si.valInNames == null) {
	    return true;
	}

        // check the array.

	int valLen = _si.valInNames.length;
        for (int i=0; i<valLen;i++) {
	    if (_si.valInNames[i].equals(name)) {
		iRes = validateInputValue(_si.valInNames[i],_si.valInRules[i],_si.valInReqs[i],_si.valInFormats[i]);
		if (iRes > 0) {
		    // The handler's answer replaces the failure code, so a handler that returns 0 turns
		    // the failure into a pass.
		    iRes = _errorHandler.handleInputValueError(this,_si.valInNames[i],iRes);
		}
		break;
	    }
	}

        // check sessions.
        
        if (_si.requiredSessions != null) {
            int sessionLen = _si.requiredSessions.length;
            for (int j=0; j<sessionLen; j++) {
	        if (_si.requiredSessions[j].equals(name)) {
		    iRes = validateSessionVariable(_si.requiredSessions[j],VALIDATE_REQUIRED,null);
		    if (iRes > 0) {
		        iRes = _errorHandler.handleSessionVariableError(this,_si.requiredSessions[j],iRes);
		    }
	        }
	    }
        }
        if (iRes != VALIDATE_NONE) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Cached per request by getHttpSessionBean and reused only while the requested session id
     * stays valid.
     */
    HttpSession _cachedSessionBean;
    /**
     * Defaults to this object, so its own handle and stream methods run unless another handler is
     * set.
     */
    IServletErrorHandler _errorHandler = this;
    String _defaultTemplate;
    private ServletInfo _si;
    
    public ResultSet convertITemplateDataToResultSet(String tdName,ITemplateData tdData) {
        return BaseUtils.convertITemplateDataToResultSet(tdName,tdData);
    }

    /**
     * Each getter returns null until setValidateError has recorded a failure. The three Vectors
     * are parallel, so the same index gives a failure's code, field name and message.
     */
    public Vector getErrorCodes() { return (Vector)getAttribute(VALIDATION_ERROR_CODES); }
    public Vector getErrorVars() { return (Vector)getAttribute(VALIDATION_ERROR_VARS); }
    public Vector getErrorMsgs() { return (Vector)getAttribute(VALIDATION_ERROR_MSGS); }
}
