package com.belrovio.server.servlet.extension;

import com.galmebex.IBuffer;
import com.galmebex.ITemplateMap;
import com.galmebex.IValList;
import com.galmebex.types.GXVAL;
import com.galmebex.types.GXVALtag;
import com.galmebex.util.GX;
import com.galmebex.util.SqlUtil;
import com.belrovio.server.jdbc.NASRowSet;
import com.belrovio.server.servlet.misc.QuickCache;
import com.belrovio.server.servlet.servletrunner.ServletInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.sql.RowSet;

public class DBRowSet extends NASRowSet implements RowSet2 {
	protected String m_name;
	HttpServletRequest m_req;
	HttpServletResponse m_res;
	protected String m_filename;
	protected String m_query;
	protected String m_sqlString;

	protected String[] m_inputNames;
	protected int[] m_inputTypes;
	protected Object[] m_inputSources;
	protected String[] m_inputSourceNames;
	protected String[] m_inputFormats;

	protected String[] m_outputNames;
	protected int[] m_outputTypes;

	protected IValList m_boundValues;

	protected int m_lastRecordRetrieved;
	protected int m_numRecordsRetrieved;
	protected boolean m_executed = false;
	protected boolean m_initialized = false;
	protected boolean m_executionFailed = false;

	public static final int BIND_ON_LOAD = 0x80000000;

	public static final int BINDING_TYPE_MASK = 0x000000FF;
	public static final int BINDING_TYPE_STRING = 0;
	public static final int BINDING_TYPE_INT = 1;
	public static final int BINDING_TYPE_DOUBLE = 2;
	public static final int BINDING_TYPE_FLOAT = 3;
	public static final int BINDING_TYPE_BIG_DECIMAL = 4;
	public static final int BINDING_TYPE_DATE = 5;
	public static final int BINDING_TYPE_BOOLEAN = 6;
	public static final int BINDING_TYPE_TIME = 7;
	public static final int BINDING_TYPE_TIMESTAMP = 8;

	public static final String BINDING_TYPE_NAME_STRING = "String".intern();
	public static final String BINDING_TYPE_NAME_INT = "Int".intern();
	public static final String BINDING_TYPE_NAME_DOUBLE = "Double".intern();
	public static final String BINDING_TYPE_NAME_FLOAT = "Float".intern();
	public static final String BINDING_TYPE_NAME_BIG_DECIMAL = "BigDecimal"
			.intern();
	public static final String BINDING_TYPE_NAME_DATE = "Date".intern();
	public static final String BINDING_TYPE_NAME_BOOLEAN = "Boolean".intern();
	public static final String BINDING_TYPE_NAME_TIME = "Time".intern();
	public static final String BINDING_TYPE_NAME_TIMESTAMP =
		"Timestamp".intern();

	public static final String RESULTSET_BINDING = "ResultSet".intern();

	protected boolean _wasNull = false;
	protected boolean _useOurWasNull = false;

	private NASString tempValue;
	private NASString formatValue;
	boolean inUse = false;

    private static MethodHash _methods = new MethodHash(3);
    public MethodHash getStaticMethodCache() {
        // The static method cache is shared only by instances of exactly this class. A subclass
        // may define other cursor methods under the same names, so it gets null and looks each
        // method up by reflection on every call.
        if(getClass()==(dbRowSetClass!=null ? dbRowSetClass :
          (dbRowSetClass=loadClass("com.belrovio.server.servlet.extension.DBRowSet"))))
            return _methods;
        else
            return null;
    }
    /**
     * Resolved lazily by the first getStaticMethodCache call and kept for the life of the class.
     */
    static Class dbRowSetClass;

	public DBRowSet() throws SQLException {
		super();
	}

	public DBRowSet(HttpServletRequest req, HttpServletResponse res,
		String name, String filename) throws SQLException {
		this();
		setRequest(req);
		setResponse(res);
		setName(name);

		// initMetaInfo may set m_filename from cached metadata. The constructor argument is
		// assigned afterwards and so takes precedence.
		initMetaInfo();

		m_filename = filename;
	}

	public DBRowSet(HttpServletRequest req, HttpServletResponse res,
		String name, String filename, String datasource)
		throws SQLException {
		this();
		setRequest(req);
		setResponse(res);
		setName(name);

		initMetaInfo();

		m_filename = filename;
		setDataSourceName(datasource);
	}

	public DBRowSet(HttpServletRequest req, HttpServletResponse res,
		String name, String filename, String datasource, String query)
		throws SQLException {
		this(req, res, name, filename, datasource);
		m_query = query;
	}

	public boolean initMetaInfo() throws SQLException {
		if (m_req != null && getName() != null) {
			HttpServletRequest2 req = (HttpServletRequest2) m_req;
			ServletInfo info = req.getServletInfo();
			String key = "RowSets.".concat(getName());

			// The per-servlet cache is created on first use. Metadata built once from the
			// servlet's data under "RowSets.<name>" is then reused by every request.
			if (info.userCache == null)
				info.userCache = new QuickCache(7, 0.75f);

			Object mi = info.userCache.get(key);

			if (mi == null) {
				OrderedHash data = info.data;
				if (data != null) {
					data = data.getHashFromPath(key);
				}
				// Returns false when the servlet has no definition for this row set, leaving the
				// fields unchanged.
				if (data == null)
					return false;

				mi = createMetaInfoCache(data);
				info.userCache.put(key, mi);
			}

			return initMetaInfoFromCache(mi);
		}
		return false;
	}

	public Object createMetaInfoCache(OrderedHash data) {
		DBRowSet.MetaInfo mi = new DBRowSet.MetaInfo();
		mi.init(this, data);
		return mi;
	}

	protected String getInputFormat(String paramName) {
		HttpServletRequestX req = (HttpServletRequestX) m_req;
		IntHash offsets = req.getParamOffsets();
		HttpServletRequest2 req2 = (HttpServletRequest2) m_req;
		ServletInfo info = req2.getServletInfo();
		int idx = offsets.get(paramName);
		// Parameter offsets are 1-based. A result of 0 or less means the servlet declares no such
		// parameter, so no input format is returned.
		if (idx <= 0)
			return (null);
		return (info.valInFormats[idx - 1]);
	}

	public boolean initMetaInfo(OrderedHash data) throws SQLException {
		Object mi = createMetaInfoCache(data);
		return initMetaInfoFromCache(mi);
	}

	public boolean initMetaInfoFromCache(Object metaInfo) throws SQLException {
		if (metaInfo != null && metaInfo instanceof DBRowSet.MetaInfo) {
			DBRowSet.MetaInfo mi = (DBRowSet.MetaInfo) metaInfo;
			// Inline SQL takes precedence. The file and query name from the metadata are applied
			// only when no SQL string is given, and setupQuery follows the same order.
			if (mi.sqlString != null && mi.sqlString.length() > 0) {
				m_sqlString = mi.sqlString;
			} else {
				m_filename = mi.filename;
				m_query = mi.queryName;
			}
			setDataSourceName(mi.connection);
			m_inputNames = mi.inputNames;
			m_inputTypes = mi.inputTypes;
			m_inputSources = mi.inputSources;
			m_inputSourceNames = mi.inputSourceNames;
			m_inputFormats = mi.inputFormats;
			m_outputNames = mi.outputNames;
			m_outputTypes = mi.outputTypes;
		} else
			return false;

		return true;
	}

	public String getName() {
		return m_name;
	}

	public void setName(String name) {
		m_name = name;
		// The query name defaults to the row set's name, so a later setQueryName must come after
		// this call.
		m_query = name;
	}

	public void setRequest(HttpServletRequest req) {
		m_req = req;
	}

	public void setResponse(HttpServletResponse resp) {
		m_res = resp;
	}

	public String getQueryFile() {
		return m_filename;
	}

	public int setQueryFile(String filename) {
		// The file can change only before init has loaded the query. Afterwards -1 is returned.
		if (!m_initialized)
			m_filename = filename;
		else {
			BaseUtils.log(m_req,
				"Cannot setQueryFile on: "
					+ getName()
					+ " because RowSet is already initialized");
			return -1;
		}
		return 0;
	}

	public boolean isExecuted() {
		return m_executed;
	}

    public void setExecuted(boolean exec) {
        // Changing the executed state also clears an earlier failure, so the query may be tried
        // again.
        m_executionFailed = false;
        m_executed = exec;
    }

	public int setQueryName(String query) {
		// The query can change only before execution. Afterwards the call is logged and rejected
		// with -1.
		if (m_executed) {
			BaseUtils.log(m_req,
				"Should not execute dataset "
					+ getName()
					+ " before setting query!");
			return -1;
		}

		m_query = query;
		return 0;
	}

	public String getQueryName() {
		if (m_query == null)
			return getName();
		else
			return m_query;
	}

	public IValList getLoadParameterList() {
		if (m_boundValues == null)
			m_boundValues = GX.CreateValList();

		return m_boundValues;
	}

	public int getLoadParameter(String name) {
		if (!isInitialized())
			init();

		if (m_boundValues == null)
			return 0;

		return m_boundValues.getValInt(name);
	}

	/**
	 * Clears all of the current parameter values in this <code>RowSet</code>
	 * object's parameter bindings.
	 * 
	 * @throws SQLException
	 *             if a database access error occurs
	 */
	public void clearParameters() throws SQLException {
		// The list is replaced only if one already exists. Otherwise the next getLoadParameterList
		// call creates it.
		if (m_boundValues != null)
			m_boundValues = GX.CreateValList();

		super.clearParameters();
	}

	public int bindLoadValue(String name, String value) {
		IValList boundValues = getLoadParameterList();
		if (boundValues == null)
			return -1;

		m_executionFailed = false;
		return boundValues.setValString(name, value);
	}

	protected String bindValue(Object bindingDirective, String directive) {
		// Directives are compared by reference. A source string that was not interned matches no
		// branch and ends in the "Could not Bind Value" fallback below.
		if (bindingDirective == BaseUtils.CONSTANT_BINDING)
			return directive;

		else if (bindingDirective == BaseUtils.SESSION_BINDING) {
			HttpSession session = ((HttpServletRequest2) m_req).getSession();
			Object attribute = session.getValue(directive);

			if (attribute == null)
				return null;

			return attribute.toString();
		} else if (bindingDirective == BaseUtils.QUOTED_SESSION_BINDING) {
			HttpSession session = ((HttpServletRequest2) m_req).getSession();
			Object attribute = session.getValue(directive);

			if (attribute == null)
				return null;

			return BaseUtils.doubleQuote(attribute.toString());
		} else if (bindingDirective == BaseUtils.VALIN_BINDING) {
			String attribute =
				m_req.getParameter(directive);

			// A missing request parameter binds as an empty string. A missing session value yields
			// null, and the caller then skips that input entirely.
			if (attribute == null)
				return "";

			return attribute.toString();
		} else if (bindingDirective == BaseUtils.QUOTED_VALIN_BINDING) {
			String attribute =
				m_req.getParameter(directive);

			if (attribute == null)
				return "";

			return BaseUtils.doubleQuote(attribute.toString());
		} else if (bindingDirective == RESULTSET_BINDING) {
			// A ResultSet binding must take the form "attributeName.column". Without a dot, no
			// value is bound.
			int pos = directive.indexOf('.');
			if (pos == -1)
				return null;

			Object tmp =
				m_req.getAttribute(directive.substring(
					0,
					pos));
			if (tmp == null)
				return null;

			if (tmp instanceof java.sql.ResultSet) {
				try {
					java.sql.ResultSet rs = (java.sql.ResultSet) tmp;
					// A result set still before its first row is moved onto the first row so that
					// a column can be read from it.
					if (rs.isBeforeFirst())
						rs.next();
					tmp = rs.getObject(directive.substring(pos + 1));
				} catch (java.sql.SQLException e) {
					e.printStackTrace();
					tmp = null;
				}
				if (tmp == null)
					return null;
				else
					return tmp.toString();
			}

		}

		BaseUtils.log(
			m_req,
			"Cannot find binding directive: " + bindingDirective);

		// Unknown directives are logged and this literal text is bound as the value.
		return "Could not Bind Value";
	}

	protected Object bindLoadValues(
		String[] inputNames,
		int[] inputTypes,
		Object[] inputSources,
		String[] inputSourceNames,
		IValList valList) {

		if (inputNames == null)
			return valList;

		int cnt = inputNames.length;

		if (valList == null && cnt > 0)
			valList = GX.CreateValList();

		m_executionFailed = false;
		for (int i = 0; i < cnt; ++i) {
			String name = inputNames[i];
			int type = inputTypes[i];
			Object directive = inputSources[i];
			String sourceName = inputSourceNames[i];

			// only bind values marked as BIND_ON_LOAD

			if ((type & DBRowSet.BIND_ON_LOAD) == 0)
				continue;

			String parameter = bindValue(directive, sourceName);
			if (parameter == null)
				continue;

			switch (type & BINDING_TYPE_MASK) {
				case DBRowSet.BINDING_TYPE_STRING :
					{
						valList.setValString(name, parameter);
						break;
					}
				case DBRowSet.BINDING_TYPE_INT :
					{
						int value;

						try {
							// Input that is not a number binds as 0 rather than failing the load.
							value = Integer.parseInt(parameter);
						} catch (NumberFormatException e) {
							value = 0;
						}

						valList.setValInt(name, value);
						break;
					}
				case DBRowSet.BINDING_TYPE_DOUBLE :
					{
						GXVALtag tag = new GXVALtag();
						GXVAL v = new GXVAL();
						v.u = tag;
						v.vt = 5; // VT_DOUBLE

						try {
							tag.dblVal(Double.valueOf(parameter).doubleValue());
						} catch (NumberFormatException e) {
							tag.dblVal(0.0);
						}
						valList.setVal(name, v);
						break;
					}
				case DBRowSet.BINDING_TYPE_FLOAT :
					{
						GXVALtag tag = new GXVALtag();
						GXVAL v = new GXVAL();
						v.u = tag;
						v.vt = 4; // VT_FLOAT

						try {
							tag.fltVal(Float.valueOf(parameter).floatValue());
						} catch (NumberFormatException e) {
							tag.fltVal(0.0f);
						}
						valList.setVal(name, v);
						break;
					}
				case DBRowSet.BINDING_TYPE_BIG_DECIMAL :
					{
						GXVALtag tag = new GXVALtag();
						GXVAL v = new GXVAL();
						v.u = tag;
						v.vt = 5; // VT_DOUBLE

						try {
							tag.dblVal(Double.valueOf(parameter).doubleValue());
						} catch (NumberFormatException e) {
							tag.dblVal(0.0);
						}
						valList.setVal(name, v);
						break;
					}
				case DBRowSet.BINDING_TYPE_DATE :
					{
						valList.setValString(name, parameter);
						break;
					}
				case DBRowSet.BINDING_TYPE_BOOLEAN :
					{
						valList.setValString(name, parameter);
						break;
					}
				case DBRowSet.BINDING_TYPE_TIME :
					{
						valList.setValString(name, parameter);
						break;
					}
				case DBRowSet.BINDING_TYPE_TIMESTAMP :
					{
						valList.setValString(name, parameter);
						break;
					}
			}
		}
		return valList;
	}

	protected void bindExecuteValues(
		String[] inputNames,
		int[] inputTypes,
		Object[] inputSources,
		String[] inputSourceNames,
		String[] inputFormats)
		throws SQLException {

		if (inputNames == null)
			return;

		int cnt = inputNames.length;

		for (int i = 0; i < cnt; ++i) {
			String name = inputNames[i];
			int type = inputTypes[i];
			Object directive = inputSources[i];
			String sourceName = inputSourceNames[i];
			String format = inputFormats[i];

			// only bind values not marked as BIND_ON_LOAD

			if ((type & DBRowSet.BIND_ON_LOAD) != 0)
				continue;

			String parameter = bindValue(directive, sourceName);
			if (parameter == null)
				continue;

			switch (type & BINDING_TYPE_MASK) {
				case DBRowSet.BINDING_TYPE_STRING :
					{
						setString(name, parameter);
						break;
					}
				case DBRowSet.BINDING_TYPE_INT :
					{
						int value;

						try {
							value = Integer.parseInt(parameter);
						} catch (NumberFormatException e) {
							value = 0;
						}

						setInt(name, value);
						break;
					}
				case DBRowSet.BINDING_TYPE_DOUBLE :
					{
						double value;

						try {
							value = Double.valueOf(parameter).doubleValue();
						} catch (NumberFormatException e) {
							value = 0.0;
						}

						setDouble(name, value);
						break;
					}
				case DBRowSet.BINDING_TYPE_FLOAT :
					{
						float value;

						try {
							value = Float.valueOf(parameter).floatValue();
						} catch (NumberFormatException e) {
							value = 0.0f;
						}

						setFloat(name, value);
						break;
					}
				case DBRowSet.BINDING_TYPE_BIG_DECIMAL :
					{
						BigDecimal value;

						try {
							// An unparsable decimal is bound as a null BigDecimal.
							value = new BigDecimal(parameter);
						} catch (NumberFormatException e) {
							value = null;
						}

						setBigDecimal(name, value);
						break;
					}
				case DBRowSet.BINDING_TYPE_DATE :
					{
						Date value;

						if (format != null) {

							java.util.Date pValue;
							SimpleDateFormat dFormat = new SimpleDateFormat(
								format);
							ParsePosition pPos = new ParsePosition(0);

							// Parsing starts at position 0 with the configured pattern. A pattern
							// that matches nothing makes parse return null.
							pValue = dFormat.parse(parameter, pPos);
							value = new Date(pValue.getTime());

						} else {

							value = Date.valueOf(parameter);

						}
						setDate(name, value);
						break;
					}
				case DBRowSet.BINDING_TYPE_BOOLEAN :
					{
						boolean value = Boolean.valueOf(parameter).booleanValue();
						setBoolean(name, value);
						break;
					}
				case DBRowSet.BINDING_TYPE_TIME :
					{
						Time value;

						if (format != null) {

							java.util.Date pValue;
							SimpleDateFormat dFormat = new SimpleDateFormat(
								format);
							ParsePosition pPos = new ParsePosition(0);

							pValue = dFormat.parse(parameter, pPos);
							value = new Time(pValue.getTime());

						} else {

							value = Time.valueOf(parameter);

						}
						setTime(name, value);
						break;
					}
				case DBRowSet.BINDING_TYPE_TIMESTAMP :
					{
						// Timestamps are never given a format, so the text must be in the form
						// Timestamp.valueOf accepts.
						Timestamp value = Timestamp.valueOf(parameter);
						setTimestamp(name, value);
						break;
					}
			}
		}
	}

	protected void setupQuery() {

		m_executionFailed = false;

		// A configured SQL string is loaded directly. Otherwise a query is loaded only when both a
		// query name and a file are known, and nothing happens if either is missing.
		if (m_sqlString != null) {
			IValList boundValues = getLoadParameterList();
			SqlUtil.loadQuery(this, m_sqlString, boundValues);
			return;
		}

		String queryname = getQueryName();
		String filename = getQueryFile();

		if (queryname != null && filename != null)
            SqlUtil.loadQuery(this, filename, queryname, getLoadParameterList());
	}

	/**
	 * init runs once. It binds load-time values before loading the query because the query text is
	 * built from the load parameter list.
	 */
	public void init() {
		if (m_initialized)
			return;

		bindLoadValues(
			m_inputNames,
			m_inputTypes,
			m_inputSources,
			m_inputSourceNames,
			getLoadParameterList());
		setupQuery();
		setInitialized(true);
	}

	public boolean isInitialized() {
		return m_initialized;
	}

	public void setInitialized(boolean init) {
		m_initialized = init;
		m_executionFailed = false;
	}

	/**
	 * Retrieves this <code>RowSet</code> object's command property.
	 * 
	 * @return a <code>String</code> object containing the SQL query that will
	 *         be used to populate this <code>RowSet</code> object
	 * @see #setCommand
	 */
	public String getCommand() {
		if (!isInitialized())
			init();
		return super.getCommand();
	}

	/**
	 * Sets this <code>RowSet</code> object's command property to the given SQL
	 * query and marks this <code>RowSet</code> object as initialized, so no
	 * stored query is loaded for it.
	 * <P>
	 * After setting the command, call the method <code>execute</code> to
	 * cause this <code>RowSet</code> object to populate itself with data
	 * using the set command. The setting of any properties is done before the
	 * command is executed.
	 * 
	 * @param cmd
	 *            a <code>String</code> object containing an SQL query (which
	 *            usually contains one or more placeholder parameters) that can
	 *            be used by this <code>RowSet</code> object to populate
	 *            itself with data
	 * @throws java.sql.SQLException
	 *             if an error occurs while the command property is being set
	 * @see #getCommand
	 */
	public void setCommand(String cmd) throws SQLException {
		// Marking the row set initialized keeps init from later loading a stored query over this
		// command.
		setInitialized(true);
		super.setCommand(cmd);
	}

	public void execute() throws SQLException {
		if (!m_initialized)
			init();

		// The last retrieved record is reset even when the call is about to fail. The retrieved
		// count is reset only when execution is actually attempted.
		m_lastRecordRetrieved = 0;
		// After a failed execution, every later execute call fails at once without touching the
		// database. The failure is cleared only by setExecuted, setInitialized, bindLoadValue,
		// bindLoadValues or setupQuery.
		if (m_executionFailed)
			throw new SQLException("Execution failed previously");

		m_numRecordsRetrieved = 0;
		try {
			bindExecuteValues(
				m_inputNames,
				m_inputTypes,
				m_inputSources,
				m_inputSourceNames,
				m_inputFormats);
			super.execute();
		} catch (SQLException e) {
			m_executed = false;
			m_executionFailed = true;
			throw e;
		}
		m_executed = true;
	}

	public ResultSetMetaData getMetaData() throws SQLException {
		if (!isInitialized())
			init();

		return super.getMetaData();
	}

	public boolean isBeforeFirst() throws SQLException {
		// Every cursor and getter method runs the query lazily on first use. If execute leaves the
		// row set unexecuted, this reports before-first instead of throwing.
		if (!m_executed) {
			execute();
			if (!m_executed)
				return true;
		}
		return super.isBeforeFirst();
	}

	public boolean isLast() throws SQLException {
		if (!m_executed) {
			execute();
			if (!m_executed)
				return true;
		}

		return super.isLast();
	}

	public boolean next() throws SQLException {

		if (!m_executed) {
			execute();
			if (!m_executed)
				return false;
		}
		boolean ok = false;
		ok = super.next();
               // getRow returns 0 when there is no current row, for example after the last row.
               // Such a move updates neither the position nor the count.
               int row = getRow();
               if (row != 0) {
                   m_lastRecordRetrieved = row;
                   m_numRecordsRetrieved++;
               }

		return ok;
	}
	
	// Row 0 resets the row set so that the next access executes it again;
	// forward-only row sets are advanced with next().
	public boolean absolute(int row) throws SQLException {
		
		// Asking for row 0 moves nothing. It clears the executed flag, so the next data access
		// runs the query again from the start.
		if ( row == 0 ) {
			setExecuted(false);
			return true;
		}
		if (!m_executed) {
			execute();
			if (!m_executed)
				return false;
		}
		if ( getType() == ResultSet.TYPE_FORWARD_ONLY ) {
		    int current = getRow();
		    // A forward-only cursor cannot go back, so a target row behind the current one fails
		    // without moving the cursor.
		    if ( current > row ) return false; // cannot move backwards

		    boolean first = true;
		    // Each next() call raises m_numRecordsRetrieved by one, but a jump counts as a single
		    // retrieval. Every step after the first therefore takes one back. For example, moving
		    // from row 2 to row 5 makes three next() calls and a net gain of 1.
		    for( int pos = current; pos < row; pos++ ) {
			    boolean ok = next();
			    if ( !ok ) return false;
			    if (first == false)
				m_numRecordsRetrieved--;
			    first = false;
		    }

		    m_lastRecordRetrieved = row;
		    return true;
		} else {
		    boolean ok = super.absolute( row );
		    if (ok)
				m_lastRecordRetrieved = row;
		    return ok;
		}
	}

	public String getNextRowNumber(NASString name) {
		return Integer.toString(m_lastRecordRetrieved + 1);
	}

	public String isLastFetchableRecord(NASString name) {
		try {
			// Template convention: null means the condition holds and "" means it does not. Here
			// null is returned when the cursor is after the last row, before the first row or on
			// the last row. A database error counts as "not last".
			if (isAfterLast() || isBeforeFirst() || isLast())
				return null;
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return "";
	}

	public String getRowNumber(NASString name) {
		try {
			if (!m_executed)
				execute();
			return Integer.toString(getRow());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return "-1";
	}

	public String getFetchSize(NASString name) {
		String value = name.toString();
		try {
			if (!m_executed)
				execute();

			int size = Integer.parseInt(value);
			// The requested size is capped at the rows actually retrieved, so a request for 50
			// after 12 rows yields "12". A value that is not a number is returned unchanged.
			if (size > m_numRecordsRetrieved)
				value = Integer.toString(m_numRecordsRetrieved);
		} catch (NumberFormatException nfe) {
		} catch (SQLException e) {
		}

		return value;
	}

	public String getString(String name) throws SQLException {
		if (!m_executed)
			execute();

		NASString temp;
		String value;

		// Reuse the shared buffer unless a nested call is already using it.
		boolean oldInUse = inUse;

		if (tempValue == null)
			temp = tempValue = new NASString(name);
		else if (oldInUse)
			temp = new NASString(name);
		else {
			temp = tempValue;
			tempValue.setValue(name);
		}
		inUse = true;

		int[] index = findMethod(temp);
		if (index != null)
			value = callMethod(temp, index[0], index[1]);
		else
			value = getString(temp);
		inUse = oldInUse;

		return value;
	}

	private int[] findMethod(NASString name) {
		int last = name.lastIndexOf(')');

		if (last == -1)
			return null;
		int first = name.indexOf('(');
		// A ')' at or before the first '(' is not call syntax, so the name is read as a plain
		// column.
		if (first == -1 || last <= first)
			return null;

		// Returns the index of '(' and the distance to the last ')'. For "foo(bar)" that is {3,
		// 4}. callMethod then looks up "foo" and passes the characters 4 to 7, "bar", as the
		// argument.
		return new int[] { first, last - first };
	}

	private String callMethod(NASString name, int offset, int count) {
		Method m = null;
		MethodHash cache = getStaticMethodCache();

		// The buffer is cut down to the method name in place, so the method cache is keyed by name
		// only. The argument is cut from the same buffer further down.
		name.makeSubstring(0, offset);

		if (cache != null)
			m = cache.get(name);

		if (m == null) {
			try {
				m = getClass().getMethod(name.toString(), BaseUtils._cursorMethodArgs);
			} catch (NoSuchMethodException e) {
				m = null;
			}
			if (m == null) {
				String message =
					"Could not find method: "
						+ name
						+ "in class: "
						+ getClass().getName();
			} else {
				if (cache != null)
					cache.put(name, m);
			}
		}

		if (m != null) {
			try {
				name.makeSubstring(offset + 1, offset + count);
				Object retval = m.invoke(this, name);
				// A reflected call has no column behind it, so wasNull must report this result
				// rather than the driver's last read. Every direct getter clears this flag again.
				_useOurWasNull = true;
				_wasNull = retval == null;
				return _wasNull ? null : retval.toString();
			} catch (IllegalAccessException e) {
				BaseUtils.log(m_req, "Can't call method", e);
			} catch (IllegalArgumentException e) {
				BaseUtils.log(m_req, "Wrong arguments", e);
			} catch (InvocationTargetException e) {
				BaseUtils.log(
					m_req,
					"Method threw exception",
					e.getTargetException());
			}
		}
		return null;
	}

	public String getString(NASString name) throws SQLException {
		_useOurWasNull = false;

		return super.getString(name.toString());
	}

	public String isEqualToValue(NASString name) {
		int equalSign = name.indexOf('=');

		if (equalSign == -1)
			return "";

		String value = name.substring(equalSign + 1);
		String valName = name.substring(0, equalSign);
		Object v = null;

		ITemplateMap env =
			(ITemplateMap) m_req.getAttribute("GX_MAP");
		IBuffer buf = null;
		if (env != null)
			buf = env.get(valName, null, null);

		if (buf != null)
			v = BaseUtils.createStringFromBuffer(buf);

		// Falls back to "rowsetName.column", reading the column from the current row of a result
		// set stored as a request attribute. The cursor is not moved.
		if (v == null) {
			int dotPos = valName.indexOf('.');
			if (dotPos != -1) {
				String rowsetName = valName.substring(0, dotPos);
				ResultSet rs =
					(ResultSet) m_req.getAttribute(
						rowsetName);
				if (rs != null) {
					try {
						v = rs.getObject(valName.substring(dotPos + 1));
					} catch (java.sql.SQLException e) {
						e.printStackTrace();
					}
				}
			}
		}

		// Same template convention: null when the named value's text equals the literal after '=',
		// and "" when it differs or the value cannot be found.
		if (v == null || !value.equals(v.toString()))
			return "";
		else
			return null;
	}

	public String isEqualToExpression(NASString name) {
		int equalSign = name.indexOf('=');

		if (equalSign == -1)
			return "";

		String value = name.substring(equalSign + 1);
		String valName = name.substring(0, equalSign);
		Object v = null;
		Object v2 = null;

		ITemplateMap env =
			(ITemplateMap) m_req.getAttribute("GX_MAP");
		IBuffer buf = null;
		if (env != null)
			buf = env.get(valName, null, null);

		if (buf != null)
			v = BaseUtils.createStringFromBuffer(buf);

		if (v == null) {
			int dotPos = valName.indexOf('.');
			if (dotPos != -1) {
				String rowsetName = valName.substring(0, dotPos);
				ResultSet rs =
					(RowSet) m_req.getAttribute(
						rowsetName);
				if (rs != null) {
					try {
						v = rs.getObject(valName.substring(dotPos + 1));
					} catch (java.sql.SQLException e) {
						e.printStackTrace();
					}
				}
			}
		}

		buf = null;
		if (env != null)
			buf = env.get(value, null, null);

		if (buf != null)
			v2 = BaseUtils.createStringFromBuffer(buf);

		if (v2 == null) {
			int dotPos = value.indexOf('.');
			if (dotPos != -1) {
				String rowsetName = value.substring(0, dotPos);
				ResultSet rs =
					(ResultSet) m_req.getAttribute(
						rowsetName);
				if (rs != null) {
					try {
						v2 = rs.getObject(value.substring(dotPos + 1));
					} catch (java.sql.SQLException e) {
						e.printStackTrace();
					}
				}
			}
		}

		// Both sides are resolved the same way, first from the template map and then as
		// rowset.column. Equal only when both are found and equal by equals().
		if (v != null && v2 != null && v2.equals(v))
			return null;
		else
			return "";
	}

	public String urlEncode(NASString name) {
		try {
			Object value = getObject(name.toString());
			if (value != null)
				return java.net.URLEncoder.encode(value.toString());
		} catch (SQLException e) {
			BaseUtils.log(m_req, null, e);
		}

		return null;
	}

	/**
	 * Maps the given <code>ResultSet</code> column name to its
	 * <code>ResultSet</code> column index.
	 * 
	 * @param columnName
	 *            the name of the column for which to search; the name must
	 *            match the name of a column in this <code>RowSet</code>
	 *            object
	 * @return the column index corresponding to the given column name
	 * @throws SQLException
	 *             if the given column name does not match the name of a column
	 *             in this <code>RowSet</code> object or if the
	 *             <code>RowSet</code> object contains no column names
	 */
	public int findColumn(String columnName) throws SQLException {
		if (!m_executed)
			execute();
		return super.findColumn(columnName);
	}

	/**
	 * Moves the cursor of this <code>RowSet</code> object to just after the
	 * last row. A <code>ResultSet.TYPE_FORWARD_ONLY</code> row set is then
	 * marked as not executed.
	 * 
	 * @throws SQLException
	 *             if an error occurs
	 * 
	 */
	public void afterLast() throws SQLException {
		if (!m_executed)
			execute();
		super.afterLast();
		m_lastRecordRetrieved = 0;

		// A forward-only cursor cannot be rewound once it is past the end. Clearing the executed
		// flag makes the next access run the query again.
		if (this.getType() == ResultSet.TYPE_FORWARD_ONLY)
			m_executed = false;

	}

	/**
	 * Moves the cursor of this <code>RowSet</code> object to before the first
	 * row, which is where the cursor is positioned when the row set is created.
	 * <P>
	 * Note: The method <code>beforeFirst</code> does nothing if the cursor is
	 * already before the first row in this <code>RowSet</code> object.
	 * 
	 * @throws SQLException
	 *             if (1) the cursor is on the insert row, (2) the type of this
	 *             <code>RowSet</code> object is <code>ResultSet.TYPE_FORWARD_ONLY</code>,
	 *             or (3) an error occurs
	 */
	public void beforeFirst() throws SQLException {
		if (!m_executed)
			execute();
		super.beforeFirst();
		m_lastRecordRetrieved = 0;
	}

	/**
	 * Moves the cursor of this <code>RowSet</code> object to its first row.
	 * <P>
	 * 
	 * @throws SQLException
	 *             if (1) the cursor is on the insert row, (2) the type of this
	 *             <code>RowSet</code> object is
	 *             <code>ResultSet.TYPE_FORWARD_ONLY</code>, or (3) an error
	 *             occurs
	 */
	public boolean first() throws SQLException {
		if (!m_executed)
			execute();
		if (super.first()) {
			m_lastRecordRetrieved = 1;
			return true;
		}
		return false;
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as an <code>Array</code> object in the Java
	 * programming language.
	 * 
	 * @param i
	 *            the first column is 1, the second is 2, ...
	 * @return an <code>Array</code> object representing the SQL
	 *         <code>ARRAY</code> value at the specified column
	 * @throws SQLException
	 *             if the desired column is not an SQL <code>ARRAY</code> type
	 *             or an error occurs
	 */
	public Array getArray(int i) throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getArray(i);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as an <code>Array</code> object in the Java
	 * programming language.
	 * 
	 * @param name
	 *            the name of the column for which to search
	 * @return an <code>Array</code> object representing the SQL
	 *         <code>ARRAY</code> value at the specified column
	 * @throws SQLException
	 *             if the desired column is not an SQL <code>ARRAY</code> type
	 *             or an error occurs
	 * @see #findColumn
	 */
	public Array getArray(String name) throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getArray(name);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a stream of ASCII characters.
	 * <P>
	 * The value can then be read in chunks from the stream. This method is
	 * particularly suitable for retrieving large <char>LONGVARCHAR </char>
	 * values. The JDBC driver will do any necessary conversion from the
	 * database format into ASCII.
	 * <P>
	 * <B>Note: </B>All the data in the returned stream must be read prior to
	 * getting the value of any other column. The next call to a get method
	 * implicitly closes the stream.
	 * 
	 * @param i
	 *            the first column is 1, the second is 2, ...
	 * @return a Java input stream that delivers the database column value as a
	 *         stream of one-byte ASCII characters; if the value is SQL <code>NULL</code>,
	 *         the value returned is <code>null</code>
	 * @throws SQLException
	 *             if an error occurs
	 */
	public java.io.InputStream getAsciiStream(int i) throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getAsciiStream(i);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a stream of ASCII characters.
	 * <P>
	 * The value can then be read in chunks from the stream. This method is
	 * particularly suitable for retrieving large <char>LONGVARCHAR </char>
	 * values. The JDBC driver will do any necessary conversion from the
	 * database format into ASCII.
	 * <P>
	 * <B>Note: </B>All the data in the returned stream must be read prior to
	 * getting the value of any other column. The next call to a get method
	 * implicitly closes the stream.
	 * 
	 * @param name
	 *            the SQL name of the column
	 * @return a Java input stream that delivers the database column value as a
	 *         stream of one-byte ASCII characters; if the value is SQL <code>NULL</code>,
	 *         the value returned is <code>null</code>
	 * @throws SQLException
	 *             if an error occurs
	 * @see #getAsciiStream
	 */
	public java.io.InputStream getAsciiStream(String name) throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getAsciiStream(name);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a java.math.BigDecimal in the Java
	 * programming language.
	 * 
	 * @param i
	 *            the first column is 1, the second is 2, ...
	 * @return the column value (full precision); if the value is SQL <code>NULL</code>,
	 *         the value returned is <code>null</code> in the Java
	 *         programming language
	 * @throws SQLException
	 *             if an error occurs
	 */
	public BigDecimal getBigDecimal(int i)
		throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getBigDecimal(i);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a <code>java.math.BigDecimal</code>
	 * object in the Java programming language.
	 * 
	 * @param name
	 *            the SQL name of the column
	 * @return a BigDecimal object holding the column value (full precision); if
	 *         the value is <code>NULL</code>, the value returned is
	 *         <code>null</code>
	 * @throws SQLException
	 *             if an error occurs
	 * @see #getBigDecimal(int)
	 */
	public BigDecimal getBigDecimal(String name)
		throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getBigDecimal(name);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a stream of uninterpreted bytes. The
	 * value can then be read in chunks from the stream. This method is
	 * particularly suitable for retrieving large <char>LONGVARBINARY </char>
	 * values.
	 * <P>
	 * <B>Note: </B>All the data in the returned stream must be read prior to
	 * getting the value of any other column. The next call to a get method
	 * implicitly closes the stream.
	 * 
	 * @param i
	 *            the first column is 1, the second is 2, ...
	 * @return a java.io.InputStream object that delivers the database column
	 *         value as a stream of uninterpreted bytes; if the value is SQL
	 *         <code>NULL</code>, the value returned is <code>null</code>
	 * @throws SQLException
	 *             if an error occurs
	 */
	public java.io.InputStream getBinaryStream(int i)
		throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getBinaryStream(i);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a stream of uninterpreted bytes. The
	 * value can then be read in chunks from the stream. This method is
	 * particularly suitable for retrieving large <char>LONGVARBINARY </char>
	 * values.
	 * <P>
	 * <B>Note: </B>All the data in the returned stream must be read prior to
	 * getting the value of any other column. The next call to a get method
	 * implicitly closes the stream.
	 * 
	 * @param name
	 *            the SQL name of the column
	 * @return a java.io.InputStream object that delivers the database column
	 *         value as a stream of uninterpreted bytes; if the value is SQL
	 *         <code>NULL</code>, the value returned is <code>null</code>
	 * @throws SQLException
	 *             if an error occurs
	 * @see #getBinaryStream
	 */
	public java.io.InputStream getBinaryStream(String name)
		throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getBinaryStream(name);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a <code>Blob</code> object in the Java
	 * programming language.
	 * 
	 * @param i
	 *            the first column is 1, the second is 2, ...
	 * @return a <code>Blob</code> object representing the SQL <code>BLOB</code>
	 *         value at the specified column
	 * @throws SQLException
	 *             if the desired column is not an SQL <code>BLOB</code> type
	 *             or an error occurs
	 */
	public Blob getBlob(int i) throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getBlob(i);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a <code>Blob</code> object in the Java
	 * programming language.
	 * 
	 * @param name
	 *            the SQL name of the column
	 * @return a <code>Blob</code> object representing the SQL <code>BLOB</code>
	 *         value in the specified column
	 * @throws SQLException
	 *             if the desired column is not an SQL <code>BLOB</code> type
	 *             or an error occurs
	 * @see #getBlob
	 */
	public Blob getBlob(String name)
		throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getBlob(name);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a <code>boolean</code> in the Java
	 * programming language.
	 * 
	 * @param i
	 *            the first column is 1, the second is 2, ...
	 * @return the column value; if the value is SQL <code>NULL</code>, the
	 *         value returned is <code>false</code>
	 * @throws SQLException
	 *             if an error occurs
	 * @see #getBoolean
	 */
	public boolean getBoolean(int i) throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getBoolean(i);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a <code>boolean</code> in the Java
	 * programming language.
	 * 
	 * @param name
	 *            the SQL name of the column
	 * @return the column value; if the value is SQL <code>NULL</code>, the
	 *         value returned is <code>false</code>
	 * @throws SQLException
	 *             if an error occurs
	 * @see #getBoolean(int)
	 */
	public boolean getBoolean(String name) throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getBoolean(name);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a <code>byte</code> in the Java
	 * programming language.
	 * 
	 * @param i
	 *            the first column is 1, the second is 2, ...
	 * @return the column value; if the value is SQL <code>NULL</code>, the
	 *         value returned is <code>0</code>
	 * @throws SQLException
	 *             if an error occurs
	 */
	public byte getByte(int i) throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getByte(i);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a <code>byte</code> in the Java
	 * programming language.
	 * 
	 * @param name
	 *            the SQL name of the column
	 * @return the column value; if the value is SQL <code>NULL</code>, the
	 *         value returned is <code>0</code>
	 * @throws SQLException
	 *             if an error occurs
	 * @see #getByte
	 */
	public byte getByte(String name) throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getByte(name);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a byte array in the Java programming
	 * language.
	 * <P>
	 * The bytes represent the raw values returned by the driver.
	 * 
	 * @param i
	 *            the first column is 1, the second is 2, ...
	 * @return the column value; if the value is SQL <code>NULL</code>, the
	 *         value returned is <code>null</code>
	 * @throws SQLException
	 *             if an error occurs
	 */
	public byte[] getBytes(int i) throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getBytes(i);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a <code>byte</code> array in the Java
	 * programming language.
	 * 
	 * @param name
	 *            the SQL name of the column
	 * @return the column value; if the value is SQL <code>NULL</code>, the
	 *         value returned is <code>null</code>
	 * @throws SQLException
	 *             if an error occurs
	 * @see #getBytes
	 */
	public byte[] getBytes(String name) throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getBytes(name);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a <code>java.io.Reader</code> object.
	 * 
	 * @param i
	 *            the first column is 1, the second is 2, ...
	 * @return the column value; if the value is SQL <code>NULL</code>, the
	 *         value returned is <code>null</code> in the Java programming
	 *         language
	 * @throws SQLException
	 *             if an error occurs
	 */
	public java.io.Reader getCharacterStream(int i)
		throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getCharacterStream(i);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a <code>java.io.Reader</code> object.
	 * 
	 * @param name
	 *            the SQL name of the column
	 * @return a Java Reader object containing the column value; if the value is
	 *         SQL <code>NULL</code>, the value returned is <code>null</code>
	 *         in the Java programming language
	 * @throws SQLException
	 *             if an error occurs
	 * @see #getCharacterStream
	 */
	public java.io.Reader getCharacterStream(String name)
		throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getCharacterStream(name);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a <code>Clob</code> object in the Java
	 * programming language.
	 * 
	 * @param i
	 *            the first column is 1, the second is 2, ...
	 * @return a <code>Clob</code> object representing the SQL <code>CLOB</code>
	 *         value in the specified column
	 * @throws SQLException
	 *             if an there is a problem with this data type object
	 */
	public Clob getClob(int i) throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getClob(i);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a <code>Clob</code> object in the Java
	 * programming language.
	 * 
	 * @param name
	 *            the SQL name of the column
	 * @return a <code>Clob</code> object representing the SQL <code>CLOB</code>
	 *         value in the specified column
	 * @throws SQLException
	 *             if an error occurs
	 * @see #getClob
	 */
	public Clob getClob(String name) throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getClob(name);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a <code>java.sql.Date</code> object in
	 * the Java programming language.
	 * 
	 * @param i
	 *            the first column is 1, the second is 2, ...
	 * @return the column value; if the value is SQL <code>NULL</code>, the
	 *         value returned is <code>null</code>
	 * @throws SQLException
	 *             if an error occurs
	 */
	public java.sql.Date getDate(int i)
		throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getDate(i);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a <code>java.sql.Date</code> object in
	 * the Java programming language.
	 * 
	 * @param name
	 *            the SQL name of the column
	 * @return the column value; if the value is SQL <code>NULL</code>, the
	 *         value returned is <code>null</code>
	 * @throws SQLException
	 *             if an error occurs
	 * @see #getDate(int)
	 */
	public java.sql.Date getDate(String name)
		throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getDate(name);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a <code>java.sql.Date</code> object in
	 * the Java programming language. This method uses the given calendar to
	 * construct an appropriate millisecond value for the date if the underlying
	 * database does not store timezone information.
	 * 
	 * @param i
	 *            the first column is 1, the second is 2, ...
	 * @param cal
	 *            the <code>java.util.Calendar</code> object to use in
	 *            constructing the date
	 * @return the column value; if the value is SQL <code>NULL</code>, the
	 *         value returned is <code>null</code> in the Java programming
	 *         language
	 * @throws SQLException
	 *             if an error occurs
	 */
	public java.sql.Date getDate(int i, Calendar cal)
		throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getDate(i, cal);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a <code>java.sql.Date</code> object in
	 * the Java programming language. This method uses the given calendar to
	 * construct an appropriate millisecond value for the date if the underlying
	 * database does not store timezone information.
	 * 
	 * @param name
	 *            the SQL name of the column
	 * @param cal
	 *            the <code>java.util.Calendar</code> object to use in
	 *            constructing the date
	 * @return the column value; if the value is SQL <code>NULL</code>, the
	 *         value returned is <code>null</code>
	 * @throws SQLException
	 *             if an error occurs
	 * @see #getDate(int)
	 */
	public java.sql.Date getDate(String name, Calendar cal)
		throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getDate(name, cal);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a <code>double</code> in the Java
	 * programming language.
	 * 
	 * @param i
	 *            the first column is 1, the second is 2, ...
	 * @return the column value; if the value is SQL <code>NULL</code>, the
	 *         value returned is <code>0</code>
	 * @throws SQLException
	 *             if an error occurs
	 */
	public double getDouble(int i) throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getDouble(i);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a <code>double</code> in the Java
	 * programming language.
	 * 
	 * @param name
	 *            the SQL name of the column
	 * @return the column value; if the value is SQL <code>NULL</code>, the
	 *         value returned is <code>0</code>
	 * @throws SQLException
	 *             if an error occurs
	 * @see #getDouble
	 */
	public double getDouble(String name) throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getDouble(name);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a <code>float</code> in the Java
	 * programming language.
	 * 
	 * @param i
	 *            the first column is 1, the second is 2, ...
	 * @return the column value; if the value is SQL <code>NULL</code>, the
	 *         value returned is <code>0</code>
	 * @throws SQLException
	 *             if an error occurs
	 */
	public float getFloat(int i) throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getFloat(i);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a <code>float</code> in the Java
	 * programming language.
	 * 
	 * @param name
	 *            the SQL name of the column
	 * @return the column value; if the value is SQL <code>NULL</code>, the
	 *         value returned is <code>0</code>
	 * @throws SQLException
	 *             if an error occurs
	 * @see #getFloat
	 */
	public float getFloat(String name) throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getFloat(name);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as an <code>int</code> in the Java
	 * programming language.
	 * 
	 * @param i
	 *            the first column is 1, the second is 2, ...
	 * @return the column value; if the value is SQL <code>NULL</code>, the
	 *         value returned is <code>0</code>
	 * @throws SQLException
	 *             if an error occurs
	 */
	public int getInt(int i) throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getInt(i);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as an <code>int</code> in the Java
	 * programming language.
	 * 
	 * @param name
	 *            the SQL name of the column
	 * @return the column value; if the value is SQL <code>NULL</code>, the
	 *         value returned is <code>0</code>
	 * @throws SQLException
	 *             if an error occurs
	 * @see #getInt
	 */
	public int getInt(String name) throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getInt(name);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a <code>long</code> in the Java
	 * programming language.
	 * 
	 * @param i
	 *            the first column is 1, the second is 2, ...
	 * @return the column value; if the value is SQL <code>NULL</code>, the
	 *         value returned is <code>0</code>
	 * @throws SQLException
	 *             if an error occurs
	 */
	public long getLong(int i) throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getLong(i);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a <code>long</code> in the Java
	 * programming language.
	 * 
	 * @param name
	 *            the SQL name of the column
	 * @return the column value; if the value is SQL <code>NULL</code>, the
	 *         value returned is <code>0</code>
	 * @throws SQLException
	 *             if an error occurs
	 * @see #getLong
	 */
	public long getLong(String name) throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getLong(name);
	}

	/**
	 * Gets the value of the designated column in the current row of this
	 * <code>RowSet</code> object as an <code>Object</code> in the Java
	 * programming language.
	 * <P>
	 * This method will return the value of the given column as a Java object.
	 * The type of the Java object will be the default Java object type
	 * corresponding to the column's SQL type, following the mapping for
	 * built-in types specified in the JDBC specification. If the value is an
	 * SQL <code>NULL</code>,the driver returns a Java <code>null</code>.
	 * <P>
	 * This method may also be used to read database-specific abstract data
	 * types.
	 * 
	 * @param i
	 *            the first column is 1, the second is 2, and so on
	 * @return a <code>java.lang.Object</code> holding the column value
	 * @throws SQLException
	 *             if an error occurs
	 */
	public Object getObject(int i) throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getObject(i);
	}

	/**
	 * Gets the value of the designated column in the current row of this
	 * <code>RowSet</code> object as an <code>Object</code> in the Java
	 * programming language.
	 * <P>
	 * This method will return the value of the given column as a Java object.
	 * The type of the Java object will be the default Java object type
	 * corresponding to the column's SQL type, following the mapping for
	 * built-in types specified in the JDBC specification. If the value is an
	 * SQL <code>NULL</code>,the driver returns a Java <code>null</code>.
	 * <P>
	 * A name of the form <code>method(argument)</code> calls the named
	 * method of this object through <code>getString</code>.
	 * 
	 * @param name
	 *            the SQL name of the column
	 * @return a <code>java.lang.Object</code> holding the column value
	 * @throws SQLException
	 *             if an error occurs
	 * @see #getObject(int)
	 */
	public Object getObject(String name) throws SQLException {
		if (!m_executed)
			execute();

		// A name ending in ')' that contains '(' is a method call, so it goes through getString
		// and returns that method's result as text rather than a column object.
		if (name != null && name.charAt(name.length() - 1) == ')' && name.indexOf('(') != -1)
			return getString(name);

		_useOurWasNull = false;
		return super.getObject(name);
	}

	/**
	 * Gets the value of the designated column in this <code>RowSet</code>
	 * object as an <code>Object</code> in the Java programming language.
	 * <P>
	 * This method will use the <code>Map</code> object for the custom mapping
	 * of the SQL structured or distinct type that is being retrieved.
	 * 
	 * @param i
	 *            the first column is 1, the second is 2, ...
	 * @param map
	 *            a <code>java.util.Map</code> object that contains the
	 *            mapping of SQL type names to classes in the Java programming
	 *            language
	 * @return an <code>Object</code> representing the SQL value in the
	 *         designated column
	 * @throws SQLException
	 *             if an error occurs
	 */
	public Object getObject(int i, java.util.Map map) throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getObject(i, map);
	}

	/**
	 * Gets the value of the designated column in this <code>RowSet</code>
	 * object as an <code>Object</code> in the Java programming language.
	 * <P>
	 * This method will use the <code>Map</code> for the custom mapping of the
	 * SQL structured or distinct type that is being retrieved.
	 * 
	 * @param name
	 *            the SQL name of the column
	 * @param map
	 *            a <code>java.util.Map</code> object that contains the
	 *            mapping of SQL type names to classes in the Java programming
	 *            language
	 * @return an <code>Object</code> representing the SQL value in the
	 *         designated column
	 * @throws SQLException
	 *             if an error occurs
	 * @see #getObject(int,Map)
	 */
	public Object getObject(String name, java.util.Map map)
		throws SQLException {
		if (!m_executed)
			execute();

		if (name != null && name.charAt(name.length() - 1) == ')' && name.indexOf('(') != -1)
			return getString(name);

		_useOurWasNull = false;
		return super.getObject(name, map);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a <code>Ref</code> object in the Java
	 * programming language.
	 * 
	 * @param i
	 *            the first column is 1, the second is 2, ...
	 * @return a <code>Ref</code> object representing an SQL <code>REF</code>
	 *         value
	 * @throws SQLException
	 *             if an error occurs
	 */
	public Ref getRef(int i) throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getRef(i);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a <code>Ref</code> object in the Java
	 * programming language.
	 * 
	 * @param name
	 *            the SQL name of the column
	 * @return a <code>Ref</code> object representing the SQL <code>REF</code>
	 *         value in the specified column
	 * @throws SQLException
	 *             if an error occurs
	 * @see #getRef(int)
	 */
	public Ref getRef(String name) throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getRef(name);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a <code>short</code> in the Java
	 * programming language.
	 * 
	 * @param i
	 *            the first column is 1, the second is 2, ...
	 * @return the column value; if the value is SQL <code>NULL</code>, the
	 *         value returned is <code>0</code>
	 * @throws SQLException
	 *             if an error occurs
	 */
	public short getShort(int i) throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getShort(i);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a <code>short</code> in the Java
	 * programming language.
	 * 
	 * @param name
	 *            the SQL name of the column
	 * @return the column value; if the value is SQL <code>NULL</code>, the
	 *         value returned is <code>0</code>
	 * @throws SQLException
	 *             if an error occurs
	 * @see #getShort
	 */
	public short getShort(String name) throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getShort(name);
	}

	/**
	 * Retrieves the current row number. The first row is number 1, the second
	 * number 2, and so on.
	 * <P>
	 * Note: Support for the <code>getRow</code> method is optional for
	 * <code>ResultSet</code>s with a result set type of
	 * <code>TYPE_FORWARD_ONLY</code>
	 * 
	 * @return the current row number; <code>0</code> if there is no current
	 *         row
	 * @exception SQLException
	 *                if an error occurs
	 */
	public int getRow() throws SQLException {
		if (!m_executed)
			execute();
		return super.getRow();
	}
	
    public java.sql.Statement getStatement() throws SQLException {
        if (!isInitialized())
            init();
        return super.getStatement();
    }

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a <code>String</code> in the Java
	 * programming language.
	 * 
	 * @param i
	 *            the first column is 1, the second is 2, ...
	 * @return the column value; if the value is SQL <code>NULL</code>, the
	 *         value returned is <code>null</code>
	 * @throws SQLException
	 *             if an error occurs
	 */
	public String getString(int i) throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getString(i);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a <code>java.sql.Time</code> object in
	 * the Java programming language.
	 * 
	 * @param i
	 *            the first column is 1, the second is 2, ...
	 * @return the column value; if the value is SQL <code>NULL</code>, the
	 *         value returned is <code>null</code>
	 * @throws SQLException
	 *             if an error occurs
	 */
	public java.sql.Time getTime(int i)
		throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getTime(i);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a <code>java.sql.Time</code> object in
	 * the Java programming language.
	 * 
	 * @param name
	 *            the SQL name of the column
	 * @return the column value; if the value is SQL <code>NULL</code>, the
	 *         value returned is <code>null</code>
	 * @throws SQLException
	 *             if an error occurs
	 * @see #getTime(int)
	 */
	public java.sql.Time getTime(String name)
		throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getTime(name);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a <code>java.sql.Time</code> object in
	 * the Java programming language. This method uses the given calendar to
	 * construct an appropriate millisecond value for the time if the underlying
	 * database does not store timezone information.
	 * 
	 * @param i
	 *            the first column is 1, the second is 2, ...
	 * @param cal
	 *            the <code>java.util.Calendar</code> object to use in
	 *            constructing the time
	 * @return the column value; if the value is SQL <code>NULL</code>, the
	 *         value returned is <code>null</code> in the Java programming
	 * @throws SQLException
	 *             if an error occurs
	 */
	public java.sql.Time getTime(int i, Calendar cal)
		throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getTime(i, cal);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a <code>java.sql.Time</code> object in
	 * the Java programming language. This method uses the given calendar to
	 * construct an appropriate millisecond value for the time if the underlying
	 * database does not store timezone information.
	 * 
	 * @param name
	 *            the SQL name of the column
	 * @param cal
	 *            the <code>java.util.Calendar</code> object to use in
	 *            constructing the time
	 * @return the column value; if the value is SQL <code>NULL</code>, the
	 *         value returned is <code>null</code> in the Java programming
	 * @throws SQLException
	 *             if an error occurs
	 * @see #getTime(int)
	 */
	public java.sql.Time getTime(String name, Calendar cal)
		throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getTime(name, cal);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a <code>java.sql.Timestamp</code>
	 * object in the Java programming language.
	 * 
	 * @param i
	 *            the first column is 1, the second is 2, ...
	 * @return the column value; if the value is SQL <code>NULL</code>, the
	 *         value returned is <code>null</code>
	 * @throws SQLException
	 *             if an error occurs
	 */
	public java.sql.Timestamp getTimestamp(int i)
		throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getTimestamp(i);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a <code>java.sql.Timestamp</code>
	 * object in the Java programming language.
	 * 
	 * @param name
	 *            the SQL name of the column
	 * @return the column value; if the value is SQL <code>NULL</code>, the
	 *         value returned is <code>null</code>
	 * @throws SQLException
	 *             if an error occurs
	 */
	public java.sql.Timestamp getTimestamp(String name)
		throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getTimestamp(name);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a <code>java.sql.Timestamp</code>
	 * object in the Java programming language. This method uses the given
	 * calendar to construct an appropriate millisecond value for the timestamp
	 * if the underlying database does not store timezone information.
	 * 
	 * @param i
	 *            the first column is 1, the second is 2, ...
	 * @param cal
	 *            the <code>java.util.Calendar</code> object to use in
	 *            constructing the timestamp
	 * @return the column value; if the value is SQL <code>NULL</code>, the
	 *         value returned is <code>null</code> in the Java programming
	 * @throws SQLException
	 *             if an error occurs
	 */
	public java.sql.Timestamp getTimestamp(int i, Calendar cal)
		throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getTimestamp(i, cal);
	}

	/**
	 * Retrieves the value of the designated column in this
	 * <code>RowSet</code> object as a <code>java.sql.Timestamp</code>
	 * object in the Java programming language. This method uses the given
	 * calendar to construct an appropriate millisecond value for the timestamp
	 * if the underlying database does not store timezone information.
	 * 
	 * @param name
	 *            the SQL name of the column
	 * @param cal
	 *            the <code>java.util.Calendar</code> object to use in
	 *            constructing the date
	 * @return the column value; if the value is SQL <code>NULL</code>, the
	 *         value returned is <code>null</code> in the Java programming
	 * @throws SQLException
	 *             if an error occurs
	 * @see #getTimestamp(int)
	 */
	public java.sql.Timestamp getTimestamp(String name, Calendar cal)
		throws SQLException {
		if (!m_executed)
			execute();
		_useOurWasNull = false;
		return super.getTimestamp(name, cal);
	}

	/**
	 * Reports whether the last column read contained an SQL <code>NULL</code>.
	 * Note that you must first call one of the methods <code>getXXX</code> on
	 * a column to try to read its value and then call the method
	 * <code>wasNull</code> to see if the value read was SQL <code>NULL</code>.
	 * 
	 * @return <code>true</code> if the last column value read was SQL <code>NULL</code>
	 *         and <code>false</code> otherwise
	 * @throws SQLException
	 *             if an error occurs
	 */
	public boolean wasNull() throws SQLException {
		// Reports the outcome of the most recent reflected call when that was the last read, and
		// the underlying row set's state otherwise.
		if (_useOurWasNull)
			return _wasNull;

		return super.wasNull();
	}

	/**
	 * Moves the cursor of this <code>RowSet</code> object to its last row.
	 * <P>
	 * 
	 * @throws SQLException
	 *             if (1) the cursor is on the insert row, (2) the type of this
	 *             <code>RowSet</code> object is
	 *             <code>ResultSet.TYPE_FORWARD_ONLY</code>, or (3) an error
	 *             occurs
	 */
	public boolean last() throws SQLException {
		if (!m_executed)
			execute();
		if (super.last()) {
			m_lastRecordRetrieved = getRow();
			return true;
		}

		return false;
	}

	/**
	 * Moves the cursor of this <code>RowSet</code> object to the current row.
	 * The current row is the one where the cursor was positioned before the
	 * current row moved to the insert row with the method
	 * <code>moveToInsertRow</code> was called.
	 * <P>
	 * Note: If the cursor is not on the insert row when
	 * <code>moveToCurrentRow</code> is called, this method does nothing.
	 * 
	 * @throws SQLException
	 *             if an error occurs
	 */
	public void moveToCurrentRow() throws SQLException {
		super.moveToCurrentRow();
		m_lastRecordRetrieved = getRow();
	}

	/**
	 * Moves the cursor of this <code>RowSet</code> object to the insert row.
	 * The current row of the row set is recorded before the cursor is moved to
	 * the insert row. The current row is the row on which the cursor is
	 * positioned, and the cursor returns to this row when the method
	 * <code>moveToCurrentRow</code> is called. When on the insert row, a
	 * column has a given default value, if one exists, or <code>null</code>
	 * if a default value does not exist.
	 * <P>
	 * Note: The method <code>moveToInsertRow</code> does nothing if the
	 * cursor is already on the insert row.
	 * 
	 * @throws SQLException
	 *             if (1) the type of this <code>RowSet</code> object is
	 *             <code>ResultSet.TYPE_FORWARD_ONLY</code> or (2) an error
	 *             occurs
	 */
	public void moveToInsertRow() throws SQLException {
		super.moveToInsertRow();
		m_lastRecordRetrieved = getRow();
	}

	/**
	 * Moves the cursor of this <code>RowSet</code> object to the previous row
	 * in this <code>RowSet</code> object.
	 * <P>
	 * Note: The method <code>previous</code> will do nothing if the cursor is
	 * before the first row
	 * 
	 * @throws SQLException
	 *             if (1) the cursor is on the insert row, (2) the type of this
	 *             <code>RowSet</code> object is
	 *             <code>ResultSet.TYPE_FORWARD_ONLY</code>, or (3) an error
	 *             occurs
	 */
	public boolean previous() throws SQLException {
		if (!m_executed)
			execute();
		if (super.previous()) {
			m_lastRecordRetrieved = getRow();
			return true;
		}
		return false;
	}

	/**
	 * Moves the cursor a relative number of rows, either positive or negative.
	 * Attempting to move beyond the first/last row in the row set positions the
	 * cursor before/after the the first/last row. Therefore, an attempt to move
	 * relative -1 when the current cursor position is the first row should
	 * position the cursor before the first row; likewise, an attempt to move
	 * relative 1 when the current cursor position in the last row should
	 * position the cursor after the last row.
	 * <P>
	 * This method throws an exception if the cursor is on the insert row, if
	 * the cursor is before the first row or after the last row, or if there is
	 * no current row.
	 * 
	 * @param rows
	 *            an <code>int</code> '0' indicates the cursor remains
	 *            unchanged, a positive number indicates the cursor moves
	 *            forward, and a negative number indicates the cursor moves
	 *            backward
	 * @exception SQLException
	 *                if (1) the cursor is on the insert row or before the first
	 *                row or after the last row; (2) there is no current row; or
	 *                (3) the resulting position is not within the result set
	 */
	public boolean relative(int rows) throws SQLException {
		if (!m_executed)
			execute();

		if (super.relative(rows)) {
			m_lastRecordRetrieved = getRow();
			return true;
		}

		return false;
	}

	/**
	 * Sets the designated parameter to the given <code>java.sql.Array</code>
	 * object.
	 * 
	 * @param name
	 *            the name of the parameter
	 * @param value
	 *            the new value for the designated parameter
	 * @throws SQLException
	 *             if an error occurs
	 * @see #setArray(String,Array)
	 */
	public void setArray(String name, Array value)
		throws SQLException {

		// Named parameters are mapped to positions by reading the name as an int from the load
		// parameter list. A name with no bound entry gives 0.
		setArray(getLoadParameter(name), value);
	}

	/**
	 * Sets the designated parameter to the given input stream, which will have
	 * the specified number of bytes.
	 * 
	 * @param name
	 *            the name of the parameter
	 * @param value
	 *            the Java input stream that contains the ASCII parameter value
	 * @param length
	 *            the number of bytes in the stream
	 * @throws SQLException
	 *             if an error occurs
	 * @see #setAsciiStream
	 */
	public void setAsciiStream(
		String name,
		java.io.InputStream value,
		int length)
		throws SQLException {

		setAsciiStream(getLoadParameter(name), value, length);
	}

	/**
	 * Sets the designated parameter to the given <code>java.math.BigDecimal</code>
	 * value.
	 * 
	 * @param name
	 *            the name of the parameter
	 * @param value
	 *            the new value for the designated parameter
	 * @throws SQLException
	 *             if an error occurs
	 * @see #setBigDecimal(String,BigDecimal)
	 */
	public void setBigDecimal(String name, BigDecimal value)
		throws SQLException {

		setBigDecimal(getLoadParameter(name), value);
	}

	/**
	 * Sets the designated parameter to the given input stream, which will have
	 * the specified number of bytes.
	 * 
	 * @param name
	 *            the name of the parameter
	 * @param value
	 *            the Java input stream that contains the parameter value
	 * @param length
	 *            the number of bytes in the stream
	 * @throws SQLException
	 *             if an error occurs
	 * @see #setBinaryStream
	 */
	public void setBinaryStream(
		String name,
		java.io.InputStream value,
		int length)
		throws SQLException {

		setBinaryStream(getLoadParameter(name), value, length);
	}

	/**
	 * Sets the designated parameter to the given <code>java.sql.Blob</code>
	 * object.
	 * 
	 * @param name
	 *            the name of the parameter
	 * @param value
	 *            the new value for the designated parameter
	 * @throws SQLException
	 *             if an error occurs
	 * @see #setBlob(String,Blob)
	 */
	public void setBlob(String name, Blob value)
		throws SQLException {

		setBlob(getLoadParameter(name), value);
	}

	/**
	 * Sets the designated parameter to the given Java <code>boolean</code>
	 * value.
	 * 
	 * @param name
	 *            the name of the parameter
	 * @param value
	 *            the new value for the designated parameter
	 * @throws SQLException
	 *             if an error occurs
	 * @see #setBoolean
	 */
	public void setBoolean(String name, boolean value)
		throws SQLException {

		setBoolean(getLoadParameter(name), value);
	}

	/**
	 * Sets the designated parameter to the given Java <code>byte</code>
	 * value.
	 * 
	 * @param name
	 *            the name of the parameter
	 * @param value
	 *            the new value for the designated parameter
	 * @throws SQLException
	 *             if an error occurs
	 * @see #setByte
	 */
	public void setByte(String name, byte value) throws SQLException {

		setByte(getLoadParameter(name), value);
	}

	/**
	 * Sets the designated parameter to the given Java array of bytes.
	 * 
	 * @param name
	 *            the name of the parameter
	 * @param value
	 *            the new value for the designated parameter
	 * @throws SQLException
	 *             if an error occurs
	 * @see #setBytes
	 */
	public void setBytes(String name, byte[] value)
		throws SQLException {

		setBytes(getLoadParameter(name), value);
	}

	/**
	 * Sets the designated parameter to the given <code>java.io.Reader</code>
	 * object, which will have the specified number of characters.
	 * 
	 * @param name
	 *            the name of the parameter
	 * @param reader
	 *            the <code>java.io.Reader</code> object that contains the
	 *            UNICODE data used as the designated parameter
	 * @param length
	 *            the number of characters in the stream
	 * @throws SQLException
	 *             if an error occurs
	 * @see #setCharacterStream
	 */
	public void setCharacterStream(
		String name,
		java.io.Reader reader,
		int length)
		throws SQLException {

		setCharacterStream(getLoadParameter(name), reader, length);
	}

	/**
	 * Sets the designated parameter to the given <code>java.sql.Clob</code>
	 * object.
	 * 
	 * @param name
	 *            the name of the parameter
	 * @param value
	 *            the new value for the designated parameter
	 * @throws SQLException
	 *             if an error occurs
	 * @see #setClob(String,Clob)
	 */
	public void setClob(String name, Clob value)
		throws SQLException {

		setClob(getLoadParameter(name), value);
	}

	/**
	 * Sets the designated parameter to the given <code>java.sql.Date</code>
	 * value.
	 * 
	 * @param name
	 *            the name of the parameter
	 * @param value
	 *            the new value for the designated parameter
	 * @throws SQLException
	 *             if an error occurs
	 * @see #setDate(String,Date)
	 */
	public void setDate(String name, java.sql.Date value)
		throws SQLException {

		setDate(getLoadParameter(name), value);
	}

	/**
	 * Sets the designated parameter to the given <code>java.sql.Date</code>
	 * value.
	 * 
	 * @param name
	 *            the name of the parameter
	 * @param value
	 *            the parameter value
	 * @param cal
	 *            the <code>Calendar</code> object to use when constructing
	 *            the <code>java.sql.Date</code> object
	 * @throws SQLException
	 *             if an error occurs
	 * @see #setDate(String,Date,Calendar)
	 */
	public void setDate(
		String name,
		java.sql.Date value,
		Calendar cal)
		throws SQLException {

		setDate(getLoadParameter(name), value, cal);
	}

	/**
	 * Sets the designated parameter to the given Java <code>double</code>
	 * value.
	 * 
	 * @param name
	 *            the name of the parameter
	 * @param value
	 *            the new value for the designated parameter
	 * @throws SQLException
	 *             if an error occurs
	 * @see #setDouble
	 */
	public void setDouble(String name, double value)
		throws SQLException {

		setDouble(getLoadParameter(name), value);
	}

	/**
	 * Sets the designated parameter to the given Java <code>float</code>
	 * value.
	 * 
	 * @param name
	 *            the name of the parameter
	 * @param value
	 *            the new value for the designated parameter
	 * @throws SQLException
	 *             if an error occurs
	 * @see #setFloat(String,float)
	 */
	public void setFloat(String name, float value)
		throws SQLException {

		setFloat(getLoadParameter(name), value);
	}

	/**
	 * Sets the designated parameter to the given Java <code>int</code> value.
	 * 
	 * @param name
	 *            the name of the parameter
	 * @param value
	 *            the new value for the designated parameter
	 * @throws SQLException
	 *             if an error occurs
	 * @see #setInt
	 */
	public void setInt(String name, int value)
		throws SQLException {

		setInt(getLoadParameter(name), value);
	}

	/**
	 * Sets the designated parameter to the given Java <code>long</code>
	 * value.
	 * 
	 * @param name
	 *            the name of the parameter
	 * @param value
	 *            the new value for the designated parameter
	 * @throws SQLException
	 *             if an error occurs
	 * @see #setLong
	 */
	public void setLong(String name, long value)
		throws SQLException {

		setLong(getLoadParameter(name), value);
	}

	/**
	 * Sets the designated parameter to SQL <code>NULL</code>.
	 * 
	 * @param name
	 *            the name of the parameter
	 * @param sqlType
	 *            the SQL type code defined in <code>java.sql.Types</code>
	 * @throws SQLException
	 *             if an error occurs
	 * @see #setNull(String,int)
	 */
	public void setNull(String name, int sqlType)
		throws SQLException {

		setNull(getLoadParameter(name), sqlType);
	}

	/**
	 * Sets the designated parameter to SQL <code>NULL</code>.
	 * 
	 * @param name
	 *            the name of the parameter
	 * @param sqlType
	 *            the SQL type code defined in <code>java.sql.Types</code>
	 * @param typeName
	 *            the fully-qualified name of an SQL user-defined type
	 * @throws SQLException
	 *             if an error occurs
	 * @see #setNull
	 */
	public void setNull(String name, int sqlType, String typeName)
		throws SQLException {

		setNull(getLoadParameter(name), sqlType, typeName);
	}

	/**
	 * Sets the designated parameter to the given Java <code>Object</code>.
	 * 
	 * @param name
	 *            the name of the parameter
	 * @param value
	 *            the new value for the designated parameter
	 * @throws SQLException
	 *             if an error occurs
	 * @see #setObject(String,Object)
	 */
	public void setObject(String name, Object value)
		throws SQLException {

		setObject(getLoadParameter(name), value);
	}

	/**
	 * Sets the designated parameter to the given Java <code>Object</code> of
	 * the target SQL type.
	 * 
	 * @param name
	 *            the name of the parameter
	 * @param value
	 *            the new value for the designated parameter
	 * @param targetSqlType
	 *            the SQL type code defined in <code>java.sql.Types</code>
	 * @throws SQLException
	 *             if an error occurs
	 * @see #setObject(String,Object,int)
	 */
	public void setObject(String name, Object value, int targetSqlType)
		throws SQLException {

		setObject(getLoadParameter(name), value, targetSqlType);
	}

	/**
	 * Sets the designated parameter to the given Java <code>Object</code> of
	 * the target SQL type.
	 * 
	 * @param name
	 *            the name of the parameter
	 * @param value
	 *            the new value for the designated parameter
	 * @param targetSqlType
	 *            the SQL type code defined in <code>java.sql.Types</code>
	 * @param scaleOrLength
	 *            the number of digits after the decimal point for decimal
	 *            types, or the length for input string and byte streams
	 *            (ignored for all other types)
	 * @throws SQLException
	 *             if an error occurs
	 * @see #setObject(int,Object,int,int)
	 */
	public void setObject(
		String name,
		Object value,
		int targetSqlType,
		int scaleOrLength)
		throws SQLException {

		setObject(
			getLoadParameter(name),
			value,
			targetSqlType,
			scaleOrLength);
	}

	/**
	 * Sets the designated parameter to the given <code>java.sql.Ref</code>
	 * value.
	 * 
	 * @param name
	 *            the name of the parameter
	 * @param value
	 *            the new value for the designated parameter
	 * @throws SQLException
	 *             if an error occurs
	 * @see #setRef(String,Ref)
	 */
	public void setRef(String name, Ref value)
		throws SQLException {

		setRef(getLoadParameter(name), value);
	}

	/**
	 * Sets the designated parameter to the given Java <code>short</code>
	 * value.
	 * 
	 * @param name
	 *            the name of the parameter
	 * @param value
	 *            the new value for the designated parameter
	 * @throws SQLException
	 *             if an error occurs
	 * @see #setShort(String,short)
	 */
	public void setShort(String name, short value)
		throws SQLException {

		setShort(getLoadParameter(name), value);
	}

	/**
	 * Sets the designated parameter to the given Java <code>String</code>
	 * value.
	 * 
	 * @param name
	 *            the name of the parameter
	 * @param value
	 *            the new value for the designated parameter
	 * @throws SQLException
	 *             if an error occurs
	 * @see #setString(String,String)
	 */
	public void setString(String name, String value)
		throws SQLException {

		setString(getLoadParameter(name), value);
	}

	/**
	 * Sets the designated parameter to the given <code>java.sql.Time</code>
	 * value.
	 * 
	 * @param name
	 *            the name of the parameter
	 * @param value
	 *            the new value for the designated parameter
	 * @throws SQLException
	 *             if an error occurs
	 * @see #setTime(String,Time)
	 */
	public void setTime(String name, java.sql.Time value)
		throws SQLException {

		setTime(getLoadParameter(name), value);
	}

	/**
	 * Sets the designated parameter to the given
	 * <code>java.sql.Timestamp</code> value.
	 * 
	 * @param name
	 *            the name of the parameter
	 * @param value
	 *            the new value for the designated parameter
	 * @throws SQLException
	 *             if an error occurs
	 * @see #setTimestamp(String,Timestamp)
	 */
	public void setTimestamp(
		String name,
		java.sql.Timestamp value)
		throws SQLException {

		setTimestamp(getLoadParameter(name), value);
	}

	/**
	 * Sets the designated parameter to the given
	 * <code>java.sql.Time</code> value.
	 * 
	 * @param name
	 *            the name of the parameter
	 * @param value
	 *            the new value for the designated parameter
	 * @param cal
	 *            the <code>Calendar</code> object to use when constructing
	 *            the time
	 * @throws SQLException
	 *             if an error occurs
	 * @see #setTime(String,Time,Calendar)
	 */
	public void setTime(
		String name,
		java.sql.Time value,
		Calendar cal)
		throws SQLException {

		setTime(getLoadParameter(name), value, cal);
	}

	/**
	 * Sets the designated parameter to the given <code>java.sql.Timestamp</code>
	 * value.
	 * 
	 * @param name
	 *            the name of the parameter
	 * @param value
	 *            the new value for the designated parameter
	 * @throws SQLException
	 *             if an error occurs
	 * @see #setTimestamp(String,Timestamp,Calendar)
	 */
	public void setTimestamp(
		String name,
		java.sql.Timestamp value,
		Calendar cal)
		throws SQLException {

		setTimestamp(getLoadParameter(name), value, cal);
	}

	static Class loadClass(String clsName) {
		try {
			return Class.forName(clsName);
		} catch (ClassNotFoundException ee) {
			// A missing class is turned into an Error because the callers declare no checked
			// exception.
			throw new NoClassDefFoundError(ee.getMessage());
		}
	}

	/**
	 * Immutable-by-use snapshot of a row set definition: query source, connection name, and
	 * parallel arrays with one entry per declared input and output, in declaration order.
	 */
	public static class MetaInfo {
		String sqlString;
		String filename;
		String queryName;

		String connection;

		String[] inputNames;
		int[] inputTypes;
		Object[] inputSources;
		String[] inputSourceNames;

		String[] outputNames;
		int[] outputTypes;

		String[] inputFormats;

		public void init(DBRowSet rs, OrderedHash data) {

			// With no data every field stays null, so initMetaInfoFromCache clears the row set's
			// input and output arrays.
			if (data == null)
				return;

			sqlString = data.getStr("sqlString");
			filename = data.getStr("fileName");
			queryName = data.getStr("queryName");

			connection = data.getStr("connection");

			OrderedHash inputs = data.getHash("inputs");
			OrderedHash outputs = data.getHash("outputs");

			if (inputs != null) {
				int cnt = inputs.size();

				// All five input arrays share one index per input, and bindLoadValues and
				// bindExecuteValues rely on them having equal length.
				inputNames = new String[cnt];
				inputTypes = new int[cnt];
				inputSources = new Object[cnt];
				inputSourceNames = new String[cnt];
				inputFormats = new String[cnt];

				for (int i = 0; i < cnt; ++i) {
					String curName = inputs.getKeyAt(i);
					OrderedHash curValue = inputs.getHash(curName);

					inputNames[i] = curName;
					// Interned so that bindValue can match the source against the BaseUtils
					// binding constants and RESULTSET_BINDING by identity (==) rather than equals.
					inputSources[i] =
						curValue.getStr("source").intern();
					inputSourceNames[i] = curValue.getStr("sourceName");
					boolean bindOnLoad = curValue.getBool("bindOnLoad");
					inputTypes[i] =
						convertNameToType(curValue.getStr("type"));

					// request parameters bound as date or time use the
					// servlet's configured input format
					if  ((inputSources[i] == BaseUtils.VALIN_BINDING ||
					inputSources[i] == BaseUtils.QUOTED_VALIN_BINDING) &&
					(inputTypes[i] == DBRowSet.BINDING_TYPE_DATE ||
					inputTypes[i] == DBRowSet.BINDING_TYPE_TIME))
						inputFormats[i] = rs.getInputFormat(inputSourceNames[i]);

					// The flag must be ORed in after the format check above, which compares
					// inputTypes[i] with the plain type constants. With the high bit already set,
					// a load-bound Date or Time would never get its input format.
					if (bindOnLoad)
						inputTypes[i] |= DBRowSet.BIND_ON_LOAD;

				}

			}

			if (outputs != null) {
				int cnt = outputs.size();

				outputNames = new String[cnt];
				outputTypes = new int[cnt];

				for (int i = 0; i < cnt; ++i) {
					String curName = outputs.getKeyAt(i);
					OrderedHash curValue = outputs.getHash(curName);

					outputNames[i] = curName;
					outputTypes[i] =
						convertNameToType(curValue.getStr("type"));
				}
			}
		}

		public int convertNameToType(String name) {
			if (name == null)
				return DBRowSet.BINDING_TYPE_STRING;

			// Interning lets every comparison below use ==, because each BINDING_TYPE_NAME_
			// constant is interned too. A null or unknown name falls through to 0, so it binds as
			// a String.
			name = name.intern();

			if (name == DBRowSet.BINDING_TYPE_NAME_STRING)
				return DBRowSet.BINDING_TYPE_STRING;

			if (name == DBRowSet.BINDING_TYPE_NAME_INT)
				return DBRowSet.BINDING_TYPE_INT;

			if (name == DBRowSet.BINDING_TYPE_NAME_DATE)
				return DBRowSet.BINDING_TYPE_DATE;

			if (name == DBRowSet.BINDING_TYPE_NAME_BOOLEAN)
				return DBRowSet.BINDING_TYPE_BOOLEAN;

			if (name == DBRowSet.BINDING_TYPE_NAME_TIME)
				return DBRowSet.BINDING_TYPE_TIME;

			if (name == DBRowSet.BINDING_TYPE_NAME_DOUBLE)
				return DBRowSet.BINDING_TYPE_DOUBLE;

			if (name == DBRowSet.BINDING_TYPE_NAME_FLOAT)
				return DBRowSet.BINDING_TYPE_FLOAT;

			if (name == DBRowSet.BINDING_TYPE_NAME_BIG_DECIMAL)
				return DBRowSet.BINDING_TYPE_BIG_DECIMAL;

			if (name == DBRowSet.BINDING_TYPE_NAME_TIMESTAMP)
				return DBRowSet.BINDING_TYPE_TIMESTAMP;

			return DBRowSet.BINDING_TYPE_STRING;
		}
	}

}
