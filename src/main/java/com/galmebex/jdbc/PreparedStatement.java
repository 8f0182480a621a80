/*
 * Binds positional parameters to a prepared query from the com.galmebex layer and runs it behind
 * the JDBC PreparedStatement interface. Each value-binding setter first checks that the statement
 * and its Connection are open. It then stores the value in the Params value list under the key ":"
 * plus the parameter index, either wrapped in a typed GXVAL or through a typed helper on the list.
 * executeQuery, executeUpdate and execute reset the result bookkeeping, then hand that list and
 * the connection's DAETrans to DAEPreparedQuery.execute, so each run leaves at most one ResultSet,
 * kept in slot 1 of a fixed array. close marks the statement closed and closes the stored result
 * sets. Failures are printed to standard output and rethrown as a generic SQLException.
 */
package com.galmebex.jdbc;

import com.galmebex.IPreparedQuery;
import com.galmebex.IResultSet;
import com.galmebex.IValList;
import com.galmebex.types.GXVAL;
import com.galmebex.types.GXVALtag;
import com.galmebex.util.GX;

import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Vector;

/**
 * Holds one prepared query and its bound parameters; the parameter list outlives each execution,
 * so values bound once are reused by later runs until clearParameters replaces the list or a
 * setter overwrites a key.
 */
public class PreparedStatement extends Statement implements java.sql.PreparedStatement {

/* needed for Prepared Statements cf. JDBC Specification 2.0*/

	protected Connection		Conn;
	/**
	 * Handle to the prepared query in the underlying layer; every executor calls its execute
	 * method, and the setters refuse to bind while it is null.
	 */
	protected IPreparedQuery	DAEPreparedQuery;
	/**
	 * SQL text, read only by execute to decide whether the statement yields rows; a null here
	 * makes execute fail with a NullPointerException that surfaces as a SQLException.
	 */
	protected String		Sql;
	/**
	 * Value list passed to each execution; keys are ":1", ":2" and so on, plus ":N_null" entries
	 * written by setNull.
	 */
	protected IValList		Params;
	/**
	 * Set by close and finalize and never cleared, so once true every check below rejects the call
	 * for the rest of the object's life.
	 */
	private boolean			Closed		=	false;
	/**
	 * Reset to null by executeQuery and execute before each run.
	 */
	protected IValList		vals;

/* needed for Statement cf. JDBC Specification 2.0 */
	private ResultSet[]		ResultSets;
	/**
	 * Size of the result slot array; slot 0 is never written, so indexes 1 to 2047 are usable.
	 */
	private static final int	MAXRESULTS = 2048;
	/**
	 * Collects one Integer per executeUpdate call; the value returned is always the element just
	 * appended.
	 */
	private Vector			UpdateCounts;
	/* The ResultsCount is also used to track which result we're at.	*/
	private int			ResultsCount;
	/* MoreResults is the counter of the results required for this statement */
	private int			MoreResults;

        /**
         * Clears slots 1 up to the current ResultsCount and zeroes both counters, so the next
         * execution writes its result into slot 1 again.
         */
        private void initResultSets() {
		int i;

/* Drop the result sets of the previous execution.			*/

		for (i = ResultsCount; i > 0; i--) {
			// Looping down to 1 matches the executors, which pre-increment ResultsCount before
			// storing, so slot 0 is never filled.
			ResultSets[i] = null;
		}
		// Must run before the executor stores its result; otherwise ++ResultsCount would move past
		// slot 1 and close would stop at the empty slot 1 and never reach the later ones.
		ResultsCount = 0;
		MoreResults = 0;
	} /* initResultSets */

        /**
         * Leaves Conn, DAEPreparedQuery, Sql and Params null, so every value-binding setter and
         * executeQuery throw until those fields are set elsewhere.
         */
        public PreparedStatement() {
                int i;

                // Allocated up front at full size; Java already fills a new array with nulls, and
                // the loop below repeats that for slots 1 onward.
                ResultSets = new ResultSet[MAXRESULTS];
		UpdateCounts = new Vector();

                for (i = 1; i < MAXRESULTS; i++) {
                        ResultSets[i] = null;
                }
        } /* PreparedStatement */

        /**
         * Keeps the given connection, prepared query and SQL, and starts with an empty parameter
         * list.
         */
        public PreparedStatement(Connection Conn, IPreparedQuery DAEPreparedQuery, String Sql) {
                int i;

                this.Conn = Conn;
                this.DAEPreparedQuery = DAEPreparedQuery;
                this.Sql = Sql;

                // A fresh list per statement, so parameters bound on one statement never reach
                // another.
                this.Params = GX.CreateValList();

                ResultSets = new ResultSet[MAXRESULTS];
		UpdateCounts = new Vector();

                for (i = 1; i < MAXRESULTS; i++) {
                        ResultSets[i] = null;
                }
        } /* Constructor */

	/**
	 * Marks the statement closed when the collector reclaims it, without closing any stored result
	 * set.
	 */
	public void finalize() throws Throwable {
		this.Closed = true;
		super.finalize();
	}

        /**
         * Runs the query with the current Params and returns the single ResultSet built from the
         * layer's result, kept in slot 1.
         */
        public java.sql.ResultSet executeQuery() throws SQLException {
                try {
                        IResultSet DAEResultSet = null;

                        // The checks run in this order, so a closed statement is reported before a
                        // missing or closed connection; each message only reaches standard output
                        // through the catch block below.
                        if (this.Closed == true) {
                                throw new SQLException("executeQuery(): " + "prepared query has been closed");
                        }

                        if (this.Conn == null) {
                                throw new SQLException("executeQuery(): " + "database connection not established");
                        }
                        // Asks the Connection itself, so a statement stays usable only while its
                        // connection is open.
                        if (this.Conn.isClosed() == true) {
                                throw new SQLException("executeQuery(): " + "database connection has been closed");
                        }
                        if (this.DAEPreparedQuery == null) {
                                throw new SQLException("executeQuery(): " + "database prepared query not prepared");
                        }
                        if (this.Params == null) {
                                throw new SQLException("executeQuery(): " + "prepared query params not set");
                        }
                /* Ensure that the vals value is cleared ...				*/

                        vals = null;

                /* Reset the result set counters						*/

			initResultSets();

                        // First argument 0 and a null fourth argument: no update-count list is
                        // requested here, unlike executeUpdate.
                        DAEResultSet = DAEPreparedQuery.execute(0, Params, this.Conn.DAETrans, null);
                        // A null result is treated as failure rather than as an empty result set.
                        if (DAEResultSet == null) {
                                throw new SQLException("executeQuery(): " + "execute(): returned null resultset");
                        }

                        // Allocate the ResultSet and return the java.sql.ResultSet handle.
                        ResultSets[++this.ResultsCount] = new ResultSet(DAEResultSet, 0, 0, null);
                        // MoreResults goes from 0 to 1, since initResultSets zeroed it above.
                        this.MoreResults++;
                        // ResultsCount is 1 at this point, so the handle returned is slot 1.
                        return (java.sql.ResultSet)ResultSets[this.ResultsCount];
                } catch (Exception e) {
                        // Every exception, including the SQLExceptions thrown by the checks above,
                        // lands here; the detailed message goes to standard output and the caller
                        // sees only the generic text.
                        System.out.println("executeQuery(): " + e.getMessage());
                        throw new SQLException("executeQuery() caught an exception");
                }
        } /* executeQuery */

        /**
         * Runs the statement and returns the row count that the layer writes under UPDATE_COUNT
         * into a list supplied for that purpose.
         */
        public int executeUpdate() throws SQLException {
                try {
                        IResultSet DAEResultSet = null;
			IValList Counts = null;

                        if (this.Closed == true) {
                                throw new SQLException("executeUpdate(): " + "prepared query has been closed");
                        }

                        if (this.Conn == null) {
                                throw new SQLException("executeUpdate(): " +
							"database connection not established");
                        }
                        if (this.Conn.isClosed() == true) {
                                throw new SQLException("executeUpdate(): " +
							"database connection has been closed");
                        }
                        if (this.DAEPreparedQuery == null) {
                                throw new SQLException("executeUpdate(): " +
							"database prepared query not prepared");
                        }
                        if (this.Params == null) {
                                throw new SQLException("executeUpdate(): " +
							"prepared query params not set");
                        }
			// New list per call, so a count left from an earlier run cannot be read back.
			Counts = GX.CreateValList();

                	/* Reset the result set counters						*/

			initResultSets();

                        // Unlike executeQuery, Counts is passed as the fourth argument so the
                        // layer can fill in UPDATE_COUNT.
                        DAEResultSet = DAEPreparedQuery.execute(0, Params, this.Conn.DAETrans, Counts);
                        if (DAEResultSet == null) {
                                throw new SQLException("executeUpdate(): " + "execute(): " +
						"returned null resultset");
                        }

                        /* Allocate the UpdateCount and return the number of row changed/modified.*/
                        this.UpdateCounts.addElement(new Integer(Counts.getValInt("UPDATE_COUNT")));
                        // No ResultSet is stored for an update, so slot 1 stays null even though
                        // ResultsCount becomes 1.
                        this.MoreResults++;
                        // Advancing ResultsCount without storing keeps the counter in step with
                        // executeQuery; close still finds slot 1 empty and closes nothing.
                        this.ResultsCount++;
                        // lastElement is the Integer added two lines above; for example, 3 rows
                        // changed gives UPDATE_COUNT 3 and a return of 3.
                        return ((Integer)this.UpdateCounts.lastElement()).intValue();

                } catch (Exception e) {
                        // A missing UPDATE_COUNT or any layer error ends here as the same generic
                        // SQLException.
                        System.out.println("executeUpdate(): " + e.getMessage());
                        throw new SQLException("executeUpdate() caught an exception");
                }
        } /* executeUpdate */


        /**
         * Binds an empty value with type code 1 and records the JDBC type in a companion entry;
         * for parameterIndex 3 the keys are ":3" and ":3_null".
         */
        public void setNull(int parameterIndex, int sqlType) throws SQLException {
                try {

                        if (this.Closed == true) {
                                throw new SQLException("setNull(): " + "prepared query has been closed");
                        }

                        if (this.Conn == null) {
                                throw new SQLException("setNull(): " + "database connection not established");
                        }
                        if (this.Conn.isClosed() == true) {
                                throw new SQLException("setNull(): " + "database connection has been closed");
                        }
                        if (this.DAEPreparedQuery == null) {
                                throw new SQLException("setNull(): " + "database prepared query not prepared");
                        }
                        if (this.Params == null) {
                                throw new SQLException("setNull(): " + "prepared query params not set");
                        }

			GXVAL val = new GXVAL();

			/* Set the value to be nothing at all ...	*/

			val.u = new GXVALtag();
			// A fresh GXVALtag is attached but no field of it is set, so only the type code marks
			// this value as empty.
			val.vt = 1;

			// Written before the companion entry, so both keys refer to the same index.
			Params.setVal(":" + String.valueOf(parameterIndex), val);
			/* Record the null_natural_type in the auxiliary variable ... 	*/

			Params.setValInt(":" + String.valueOf(parameterIndex) + "_null", sqlType);

                } catch (Exception e) {
                        System.out.println("setNull(): " + e.getMessage());
                        throw new SQLException("setNull() caught an exception");
                }
        } /* setNull */


        /**
         * Stores the boolean in the tagged value with type code 11.
         */
        public void setBoolean(int parameterIndex, boolean x) throws SQLException {
                try {

                        if (this.Closed == true) {
                                throw new SQLException("setBoolean(): " + "prepared query has been closed");
                        }

                        if (this.Conn == null) {
                                throw new SQLException("setBoolean(): " + "database connection not established");
                        }
                        if (this.Conn.isClosed() == true) {
                                throw new SQLException("setBoolean(): " + "database connection has been closed");
                        }
                        if (this.DAEPreparedQuery == null) {
                                throw new SQLException("setBoolean(): " + "database prepared query not prepared");
                        }
                        if (this.Params == null) {
                                throw new SQLException("setBoolean(): " + "prepared query params not set");
                        }

			GXVAL val = new GXVAL();

			val.u = new GXVALtag();
			val.u.boolVal(x);
			// The type code must match the field set in the tag; the executors send the pair
			// together.
			val.vt = 11;

			Params.setVal(":" + String.valueOf(parameterIndex), val);

                } catch (Exception e) {
                        System.out.println("setBoolean(): " + e.getMessage());
                        throw new SQLException("setBoolean() caught an exception");
                }
        } /* setBoolean */


        /**
         * Stores the byte as a char with type code 16.
         */
        public void setByte(int parameterIndex, byte x) throws SQLException {
                try {

                        if (this.Closed == true) {
                                throw new SQLException("setByte(): " + "prepared query has been closed");
                        }

                        if (this.Conn == null) {
                                throw new SQLException("setByte(): " + "database connection not established");
                        }
                        if (this.Conn.isClosed() == true) {
                                throw new SQLException("setByte(): " + "database connection has been closed");
                        }
                        if (this.DAEPreparedQuery == null) {
                                throw new SQLException("setByte(): " + "database prepared query not prepared");
                        }
                        if (this.Params == null) {
                                throw new SQLException("setByte(): " + "prepared query params not set");
                        }

			GXVAL val = new GXVAL();

			val.u = new GXVALtag();
			// The byte widens with sign extension before the char cast, so -1 becomes the char
			// 0xFFFF while 65 becomes 'A'.
			val.u.cVal((char)x);
			val.vt = 16;

			Params.setVal(":" + String.valueOf(parameterIndex), val);

                } catch (Exception e) {
                        System.out.println("setByte(): " + e.getMessage());
                        throw new SQLException("setByte() caught an exception");
                }
        } /* setByte */


        /**
         * Stores the short with type code 2.
         */
        public void setShort(int parameterIndex, short x) throws SQLException {
                try {

                        if (this.Closed == true) {
                                throw new SQLException("setShort(): " + "prepared query has been closed");
                        }

                        if (this.Conn == null) {
                                throw new SQLException("setShort(): " + "database connection not established");
                        }
                        if (this.Conn.isClosed() == true) {
                                throw new SQLException("setShort(): " + "database connection has been closed");
                        }
                        if (this.DAEPreparedQuery == null) {
                                throw new SQLException("setShort(): " + "database prepared query not prepared");
                        }
                        if (this.Params == null) {
                                throw new SQLException("setShort(): " + "prepared query params not set");
                        }

			GXVAL val = new GXVAL();

			val.u = new GXVALtag();
			val.u.iVal(x);
			val.vt = 2;

			Params.setVal(":" + String.valueOf(parameterIndex), val);

                } catch (Exception e) {
                        System.out.println("setShort(): " + e.getMessage());
                        throw new SQLException("setShort() caught an exception");
                }
        } /* setShort */


        /**
         * Uses the list's own int helper instead of building a GXVAL, unlike the other numeric
         * setters.
         */
        public void setInt(int parameterIndex, int x) throws SQLException {
                try {

                        if (this.Closed == true) {
                                throw new SQLException("setInt(): " + "prepared query has been closed");
                        }

                        if (this.Conn == null) {
                                throw new SQLException("setInt(): " + "database connection not established");
                        }
                        if (this.Conn.isClosed() == true) {
                                throw new SQLException("setInt(): " + "database connection has been closed");
                        }
                        if (this.DAEPreparedQuery == null) {
                                throw new SQLException("setInt(): " + "database prepared query not prepared");
                        }
                        if (this.Params == null) {
                                throw new SQLException("setInt(): " + "prepared query params not set");
                        }

			// Same ":" plus index key as the other setters, so a later setter for the same index
			// writes the same key.
			Params.setValInt(":" + String.valueOf(parameterIndex), x);

                } catch (Exception e) {
                        System.out.println("setInt(): " + e.getMessage());
                        throw new SQLException("setInt() caught an exception");
                }
        } /* setInt */


        /**
         * Picks the representation from the value's size, so callers of the same index can get
         * either a numeric or a text value.
         */
        public void setLong(int parameterIndex, long x) throws SQLException {
                try {

                        if (this.Closed == true) {
                                throw new SQLException("setLong(): " + "prepared query has been closed");
                        }

                        if (this.Conn == null) {
                                throw new SQLException("setLong(): " + "database connection not established");
                        }
                        if (this.Conn.isClosed() == true) {
                                throw new SQLException("setLong(): " + "database connection has been closed");
                        }
                        if (this.DAEPreparedQuery == null) {
                                throw new SQLException("setLong(): " + "database prepared query not prepared");
                        }
                        if (this.Params == null) {
                                throw new SQLException("setLong(): " + "prepared query params not set");
                        }

			GXVAL val = new GXVAL();

			val.u = new GXVALtag();
			// A value within the int range is stored as an int; a larger one is bound as its
			// decimal text, the way times and timestamps are bound.
			if (x == (int)x) {
				// Taken when the cast loses nothing; 42L passes through as 42 with type code 3.
				val.u.lVal((int)x);
				val.vt = 3;
			} else {
				// For 5000000000L the int cast gives 705032704, which differs, so the text
				// "5000000000" is bound with type code 30.
				val.u.pstrVal(Long.toString(x));
				val.vt = 30;
			}

			Params.setVal(":" + String.valueOf(parameterIndex), val);

                } catch (Exception e) {
                        System.out.println("setLong(): " + e.getMessage());
                        throw new SQLException("setLong() caught an exception");
                }
        } /* setLong */


        /**
         * Widens the float to double and binds it exactly as setDouble does, with type code 5.
         */
        public void setFloat(int parameterIndex, float x) throws SQLException {
                try {

                        if (this.Closed == true) {
                                throw new SQLException("setFloat(): " + "prepared query has been closed");
                        }

                        if (this.Conn == null) {
                                throw new SQLException("setFloat(): " + "database connection not established");
                        }
                        if (this.Conn.isClosed() == true) {
                                throw new SQLException("setFloat(): " + "database connection has been closed");
                        }
                        if (this.DAEPreparedQuery == null) {
                                throw new SQLException("setFloat(): " + "database prepared query not prepared");
                        }
                        if (this.Params == null) {
                                throw new SQLException("setFloat(): " + "prepared query params not set");
                        }

			GXVAL val = new GXVAL();

			val.u = new GXVALtag();
			// The widened value keeps the float's binary value, so 0.1f binds as
			// 0.10000000149011612, not 0.1.
			val.u.dblVal((double)x);
			val.vt = 5;

			Params.setVal(":" + String.valueOf(parameterIndex), val);

                } catch (Exception e) {
                        System.out.println("setFloat(): " + e.getMessage());
                        throw new SQLException("setFloat() caught an exception");
                }
        } /* setFloat */


        /**
         * Stores the double with type code 5, the same code setFloat uses.
         */
        public void setDouble(int parameterIndex, double x) throws SQLException {
                try {

                        if (this.Closed == true) {
                                throw new SQLException("setDouble(): " + "prepared query has been closed");
                        }

                        if (this.Conn == null) {
                                throw new SQLException("setDouble(): " + "database connection not established");
                        }
                        if (this.Conn.isClosed() == true) {
                                throw new SQLException("setDouble(): " + "database connection has been closed");
                        }
                        if (this.DAEPreparedQuery == null) {
                                throw new SQLException("setDouble(): " + "database prepared query not prepared");
                        }
                        if (this.Params == null) {
                                throw new SQLException("setDouble(): " + "prepared query params not set");
                        }

                        GXVAL val = new GXVAL();

                        val.u = new GXVALtag();
                        val.u.dblVal(x);
                        val.vt = 5;

                        Params.setVal(":" + String.valueOf(parameterIndex), val);

                } catch (Exception e) {
                        System.out.println("setDouble(): " + e.getMessage());
                        throw new SQLException("setDouble() caught an exception");
                }
        } /* setDouble */


        public void setBigDecimal(int parameterIndex, java.math.BigDecimal x) throws SQLException {
        }


        /**
         * Binds the string with type code 30, the same code used for times, timestamps and large
         * longs.
         */
        public void setString(int parameterIndex, String x) throws SQLException {
                try {

    		  		if (this.Closed == true) {
                                throw new SQLException("setString(): " + "prepared query has been closed");
                        }

                        if (this.Conn == null) {
                                throw new SQLException("setString(): " + "database connection not established");
                        }
                        if (this.Conn.isClosed() == true) {
                                throw new SQLException("setString(): " + "database connection has been closed");
                        }
                        if (this.DAEPreparedQuery == null) {
                                throw new SQLException("setString(): " + "database prepared query not prepared");
                        }
                        if (this.Params == null) {
                                throw new SQLException("setString(): " + "prepared query params not set");
                        }

			GXVAL val = new GXVAL();

			val.u = new GXVALtag();
			// A null string is passed straight to the tag with no null check here.
			val.u.pstrVal(x);
			val.vt = 30;

			Params.setVal(":" + String.valueOf(parameterIndex), val);

    		  } catch (Exception e) {
        		System.out.println("setString(): " + e.getMessage());
        		throw new SQLException("setString() caught an exception");
        	}
        } /* setString */


        /**
         * Binds the byte array with type code 65.
         */
        public void setBytes(int parameterIndex, byte x[]) throws SQLException {
                try {

                        if (this.Closed == true) {
                                throw new SQLException("setBytes(): " + "prepared query has been closed");
                        }

                        if (this.Conn == null) {
                                throw new SQLException("setBytes(): " + "database connection not established");
                        }
                        if (this.Conn.isClosed() == true) {
                                throw new SQLException("setBytes(): " + "database connection has been closed");
                        }
                        if (this.DAEPreparedQuery == null) {
                                throw new SQLException("setBytes(): " + "database prepared query not prepared");
                        }
                        if (this.Params == null) {
                                throw new SQLException("setBytes(): " + "prepared query params not set");
                        }

			GXVAL val = new GXVAL();

			val.u = new GXVALtag();
			val.u.pbyteVal(x);
			val.vt = 65;

			Params.setVal(":" + String.valueOf(parameterIndex), val);

        	} catch (Exception e) {
                	System.out.println("setBytes(): " + e.getMessage());
                	throw new SQLException("setBytes() caught an exception");
        	}
        } /* setBytes */


        /**
         * Binds the date as its text form through the list's string helper, with no GXVAL.
         */
        public void setDate(int parameterIndex, java.sql.Date x) throws SQLException {
                try {

			if (this.Closed == true) {
        	                throw new SQLException("setDate(): " + "prepared query has been closed");
                	}

                	if (this.Conn == null) {
                        	throw new SQLException("setDate(): " + "database connection not established");
                	}
                	if (this.Conn.isClosed() == true) {
                        	throw new SQLException("setDate(): " + "database connection has been closed");
                	}
                	if (this.DAEPreparedQuery == null) {
                        	throw new SQLException("setDate(): " + "database prepared query not prepared");
                	}
                	if (this.Params == null) {
                        	throw new SQLException("setDate(): " + "prepared query params not set");
                	}

			// Date.toString gives the yyyy-mm-dd form, for example "2020-01-31"; a null date
			// throws a NullPointerException that becomes the generic SQLException.
			Params.setValString(":" + String.valueOf(parameterIndex), x.toString());
        	} catch (Exception e) {
                	System.out.println("setDate(): " + e.getMessage());
                	throw new SQLException("setDate() caught an exception");
        	}
        } /* setDate */


        /**
         * Binds the time as text with type code 30, the same way as setString.
         */
        public void setTime(int parameterIndex, java.sql.Time x) throws SQLException {
                try {

                        if (this.Closed == true) {
                                throw new SQLException("setTime(): " + "prepared query has been closed");
                        }

                        if (this.Conn == null) {
                                throw new SQLException("setTime(): " + "database connection not established");
                        }
                        if (this.Conn.isClosed() == true) {
                                throw new SQLException("setTime(): " + "database connection has been closed");
                        }
                        if (this.DAEPreparedQuery == null) {
                                throw new SQLException("setTime(): " + "database prepared query not prepared");
                        }
                        if (this.Params == null) {
                                throw new SQLException("setTime(): " + "prepared query params not set");
                        }

			GXVAL val = new GXVAL();

			val.u = new GXVALtag();
			// Time.toString gives the hh:mm:ss form with no fractional part; a null time fails
			// here.
			val.u.pstrVal(x.toString());
			val.vt = 30;

			Params.setVal(":" + String.valueOf(parameterIndex), val);

        	} catch (Exception e) {
                	System.out.println("setTime(): " + e.getMessage());
                	throw new SQLException("setTime() caught an exception");
        	}
        } /* setTime */


        /**
         * Binds the timestamp as text with type code 30.
         */
        public void setTimestamp(int parameterIndex, java.sql.Timestamp x) throws SQLException {
                try {

                        if (this.Closed == true) {
                                throw new SQLException("setTimestamp(): " + "prepared query has been closed");
                        }

                        if (this.Conn == null) {
                                throw new SQLException("setTimestamp(): " + "database connection not established");
                        }
                        if (this.Conn.isClosed() == true) {
                                throw new SQLException("setTimestamp(): " + "database connection has been closed");
                        }
                        if (this.DAEPreparedQuery == null) {
                                throw new SQLException("setTimestamp(): " + "database prepared query not prepared");
                        }
                        if (this.Params == null) {
                                throw new SQLException("setTimestamp(): " + "prepared query params not set");
                        }

			GXVAL val = new GXVAL();

			val.u = new GXVALtag();
			// Timestamp.toString gives yyyy-mm-dd hh:mm:ss followed by the fractional seconds, so
			// the nanosecond part is kept in the text.
			val.u.pstrVal(x.toString());
			val.vt = 30;

			Params.setVal(":" + String.valueOf(parameterIndex), val);

        	} catch (Exception e) {
                	System.out.println("setTimestamp(): " + e.getMessage());
                	throw new SQLException("setTimestamp() caught an exception");
        	}
        } /* setTimestamp */


        public void setAsciiStream(int parameterIndex, java.io.InputStream x, int length) throws SQLException {
        }


        public void setUnicodeStream(int parameterIndex, java.io.InputStream x, int length) throws SQLException {
        }


        public void setBinaryStream(int parameterIndex, java.io.InputStream x, int length) throws SQLException {
        }


        /**
         * Drops every binding, including the ":N_null" entries, by swapping in a new list rather
         * than emptying the old one.
         */
        public void clearParameters() throws SQLException {
                try {

                        if (this.Closed == true) {
                                throw new SQLException("clearParameters(): " + "prepared query has been closed");
                        }

                        if (this.Conn == null) {
                                throw new SQLException("clearParameters(): " + "database connection not established");
                        }
                        if (this.Conn.isClosed() == true) {
                                throw new SQLException("clearParameters(): " + "database connection has been closed");
                        }
                        if (this.DAEPreparedQuery == null) {
                                throw new SQLException("clearParameters(): " + "database prepared query not prepared");
                        }

			// The Params check done by the setters is not made here, so this call also repairs a
			// null list on a statement that is otherwise open.
			this.Params = GX.CreateValList();

        	} catch (Exception e) {
                	System.out.println("clearParameters(): " + e.getMessage());
                	throw new SQLException("clearParameters() caught an exception");
        	}
        } /* clearParameters */


        public void setObject(int parameterIndex, Object x, int targetSqlType, int scale) throws SQLException {
        }


        public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException {
        }


        public void setObject(int parameterIndex, Object x) throws SQLException {
        }


        /**
         * Runs the statement and reports true only when the SQL text starts with "select ", in
         * which case one ResultSet is stored in slot 1.
         */
        public boolean execute() throws SQLException {
                try {
                        IResultSet DAEResultSet = null;

                        if (this.Closed == true) {
                                throw new SQLException("execute(): " + "prepared query has been closed");
                        }

                        if (this.Conn == null) {
                                throw new SQLException("execute(): " + "database connection not established");
                        }
                        if (this.Conn.isClosed() == true) {
                                throw new SQLException("execute(): " + "database connection has been closed");
                        }

                /* Ensure that the vals value is cleared ...				*/

                        vals = null;

                /* Reset the result set counters						*/

			initResultSets();

                        // Neither DAEPreparedQuery nor Params is checked first; if
                        // DAEPreparedQuery is null the call fails with a NullPointerException that
                        // the catch turns into a SQLException.
                        DAEResultSet = DAEPreparedQuery.execute(0, Params, Conn.DAETrans, null);

			// The match is case-insensitive at offset 0 and needs the trailing space, so "SELECT a
			// FROM t" matches while " select a" or "select\na" do not and return false.
			if ( !Sql.regionMatches(true, 0, "select ", 0, "select ".length()))
                	{
				// On this path no result is stored and no update count is read, and a null result
				// from the layer is not treated as an error.
				this.MoreResults++;
				return false;
			}

                        // Only statements judged to be selects must yield a result from the layer.
                        if (DAEResultSet == null) {
                                throw new SQLException("execute(): " + "execute(): returned null resultset");
                        }

                        // Allocate the ResultSet and return the java.sql.ResultSet handle.
                        ResultSets[++this.ResultsCount] = new ResultSet(DAEResultSet, 0, 0, null);
                        // As in executeQuery, MoreResults ends at 1 and the result sits in slot 1.
                        this.MoreResults++;
                        // The caller is expected to fetch the stored result through the Statement
                        // methods; this method only reports that one exists.
                        return true;
                } catch (Exception e) {
                        System.out.println("execute(): " + e.getMessage());
                        throw new SQLException("execute() caught an exception");
                }
        } /* execute */


        /**
         * Marks the statement closed and closes the stored result sets, in slot order.
         */
        public void close() throws SQLException {
                try {

    		  		// The connection checks come before the flag is set, so on a closed connection
    		  		// this throws and the statement stays open.
    		  		if (this.Conn == null) {
                                throw new SQLException("close(): " + "database connection not established");
                        }
                        if (this.Conn.isClosed() == true) {
                                throw new SQLException("close(): " + "database connection has been closed");
                        }

                        // Set before the loop, so the statement counts as closed even if closing a
                        // result set fails below.
                        this.Closed = true;
                        // Get rid of all the ResultSets
                        for (int i = 1; i < MAXRESULTS; i++) {
                                // Slots are filled from 1 with no gaps, so the first null slot
                                // ends the scan; after executeUpdate slot 1 is null and nothing is
                                // closed.
                                if (ResultSets[i] != null) {
                                        ResultSets[i].close();
                                } else {
                                        break;
                                }
                        }

    		  } catch (Exception e) {
        		System.out.println("close(): " + e.getMessage());
        		throw new SQLException("close() caught an exception");
        	}
        } /* close */


	// Methods that later versions of the java.sql interface add. Those that this class has
	// nothing to answer with throw SQLFeatureNotSupportedException.

	public void addBatch() throws SQLException {
		// Every method below that throws SQLFeatureNotSupportedException does so before any check,
		// whether or not the statement is open.
		throw new SQLFeatureNotSupportedException("addBatch(): not supported");
	}

	/**
	 * Returns the connection given to the constructor, or null for an object built with no
	 * arguments.
	 */
	public java.sql.Connection getConnection() throws SQLException {
		return this.Conn;
	}

	public java.sql.ResultSetMetaData getMetaData() throws SQLException {
		throw new SQLFeatureNotSupportedException("getMetaData(): not supported");
	}

	public java.sql.ParameterMetaData getParameterMetaData() throws SQLException {
		throw new SQLFeatureNotSupportedException("getParameterMetaData(): not supported");
	}

	/**
	 * Reflects only this object's flag, not whether its connection is still open.
	 */
	public boolean isClosed() throws SQLException {
		return this.Closed;
	}

	public void setArray(int parameterIndex, java.sql.Array x) throws SQLException {
		throw new SQLFeatureNotSupportedException("setArray(): not supported");
	}

	public void setAsciiStream(int parameterIndex, java.io.InputStream x) throws SQLException {
		throw new SQLFeatureNotSupportedException("setAsciiStream(): not supported");
	}

	public void setAsciiStream(int parameterIndex, java.io.InputStream x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("setAsciiStream(): not supported");
	}

	public void setBinaryStream(int parameterIndex, java.io.InputStream x) throws SQLException {
		throw new SQLFeatureNotSupportedException("setBinaryStream(): not supported");
	}

	public void setBinaryStream(int parameterIndex, java.io.InputStream x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("setBinaryStream(): not supported");
	}

	public void setBlob(int parameterIndex, java.sql.Blob x) throws SQLException {
		throw new SQLFeatureNotSupportedException("setBlob(): not supported");
	}

	public void setBlob(int parameterIndex, java.io.InputStream inputStream) throws SQLException {
		throw new SQLFeatureNotSupportedException("setBlob(): not supported");
	}

	public void setBlob(int parameterIndex, java.io.InputStream inputStream, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("setBlob(): not supported");
	}

	public void setCharacterStream(int parameterIndex, java.io.Reader reader) throws SQLException {
		throw new SQLFeatureNotSupportedException("setCharacterStream(): not supported");
	}

	public void setCharacterStream(int parameterIndex, java.io.Reader reader, int length) throws SQLException {
		throw new SQLFeatureNotSupportedException("setCharacterStream(): not supported");
	}

	public void setCharacterStream(int parameterIndex, java.io.Reader reader, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("setCharacterStream(): not supported");
	}

	public void setClob(int parameterIndex, java.sql.Clob x) throws SQLException {
		throw new SQLFeatureNotSupportedException("setClob(): not supported");
	}

	public void setClob(int parameterIndex, java.io.Reader reader) throws SQLException {
		throw new SQLFeatureNotSupportedException("setClob(): not supported");
	}

	public void setClob(int parameterIndex, java.io.Reader reader, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("setClob(): not supported");
	}

	public void setDate(int parameterIndex, java.sql.Date x, java.util.Calendar cal) throws SQLException {
		throw new SQLFeatureNotSupportedException("setDate(): not supported");
	}

	public void setNCharacterStream(int parameterIndex, java.io.Reader value) throws SQLException {
		throw new SQLFeatureNotSupportedException("setNCharacterStream(): not supported");
	}

	public void setNCharacterStream(int parameterIndex, java.io.Reader value, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("setNCharacterStream(): not supported");
	}

	public void setNClob(int parameterIndex, java.sql.NClob value) throws SQLException {
		throw new SQLFeatureNotSupportedException("setNClob(): not supported");
	}

	public void setNClob(int parameterIndex, java.io.Reader reader) throws SQLException {
		throw new SQLFeatureNotSupportedException("setNClob(): not supported");
	}

	public void setNClob(int parameterIndex, java.io.Reader reader, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("setNClob(): not supported");
	}

	public void setNString(int parameterIndex, String value) throws SQLException {
		throw new SQLFeatureNotSupportedException("setNString(): not supported");
	}

	public void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException {
		// The type name is dropped; binding is identical to the two-argument form, including the
		// ":N_null" entry.
		setNull(parameterIndex, sqlType);
	}

	public void setRef(int parameterIndex, java.sql.Ref x) throws SQLException {
		throw new SQLFeatureNotSupportedException("setRef(): not supported");
	}

	public void setRowId(int parameterIndex, java.sql.RowId x) throws SQLException {
		throw new SQLFeatureNotSupportedException("setRowId(): not supported");
	}

	public void setSQLXML(int parameterIndex, java.sql.SQLXML xmlObject) throws SQLException {
		throw new SQLFeatureNotSupportedException("setSQLXML(): not supported");
	}

	public void setTime(int parameterIndex, java.sql.Time x, java.util.Calendar cal) throws SQLException {
		throw new SQLFeatureNotSupportedException("setTime(): not supported");
	}

	public void setTimestamp(int parameterIndex, java.sql.Timestamp x, java.util.Calendar cal) throws SQLException {
		throw new SQLFeatureNotSupportedException("setTimestamp(): not supported");
	}

	public void setURL(int parameterIndex, java.net.URL x) throws SQLException {
		throw new SQLFeatureNotSupportedException("setURL(): not supported");
	}
}
