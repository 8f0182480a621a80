/*
 * Adapts a Data2 JDBCDatabaseMetaData object to the java.sql.DatabaseMetaData interface, so JDBC
 * callers can query the underlying database through the standard method names. Almost every method
 * follows one pattern: beforeVerify checks that the delegate exists, the call is forwarded
 * unchanged, and any exception from either step is logged through DriverManager.println and
 * replaced by a new SQLException that names the method. Catalog queries wrap the delegate's
 * IDBResultSet in this package's ResultSet, and a null from the delegate is returned as null. Only
 * the two-argument constructor makes an instance usable; with the no-argument constructor every
 * forwarding method throws, except the two driver version getters, which return 0. Methods that
 * later JDBC interfaces added, apart from unwrap and isWrapperFor, throw
 * SQLFeatureNotSupportedException without touching the delegate.
 */
package com.belrovio.server.jdbc;

import com.galmebex.IDBConnection;
import com.galmebex.IDBDatabaseMetaData;
import com.galmebex.IDBResultSet;
import com.galmebex.data2.JDBCDatabaseMetaData;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;

/**
 * An instance stays bound to the delegate and connection it was built with, because no method in
 * this class assigns either field after construction.
 */
public class DatabaseMetaData implements java.sql.DatabaseMetaData {
    /**
     * Every forwarding method reads this field. When the no-argument constructor is used it stays
     * null, and beforeVerify then fails each call.
     */
    private JDBCDatabaseMetaData Data2DatabaseMetaData;
    /**
     * Stores the connection given to the two-argument constructor. getConnection does not return
     * this object; it builds a new Connection from the delegate on every call.
     */
    private Connection conn;

    /**
     * Leaves both fields null. Nothing in this class assigns them later, so forwarding calls on
     * such an instance throw SQLException, and the driver version getters return 0.
     */
    public DatabaseMetaData()
    {
    }

    public DatabaseMetaData(IDBDatabaseMetaData dbms, Connection conn)
    {
        // The cast requires the concrete JDBCDatabaseMetaData type, so any other
        // IDBDatabaseMetaData implementation fails here with ClassCastException. A null dbms
        // passes the cast and leaves the instance in the same failing state as the no-argument
        // constructor.
        this.Data2DatabaseMetaData = (JDBCDatabaseMetaData)dbms;
        this.conn = conn;
    }

    /**
     * Adds no cleanup of its own and defers entirely to Object.finalize, so neither the delegate
     * nor the connection is touched here.
     */
    public void finalize() throws Throwable
    {
        // Calling the superclass keeps the standard finalization chain intact for any behaviour
        // the superclass provides.
        super.finalize();
    }

    /**
     * This guard runs first inside each forwarding try block. Its SQLException is caught by the
     * caller's own catch and replaced there, so callers see the method-specific message, and this
     * text reaches only the DriverManager log.
     */
    private void beforeVerify() throws SQLException
    {
        if(Data2DatabaseMetaData == null)
            throw new SQLException("database metadata not initialized");
    }

    // Returns whether all the procedures returned by getProcedures
    // can be called by the current user.  Data2.
    public boolean allProceduresAreCallable() throws SQLException {
        // The false start value is only a placeholder. It is overwritten by the delegate's answer,
        // and any failure throws instead of returning it, so a false result always comes from the
        // delegate.
        boolean results = false;

        try
        {
            beforeVerify();
            // The delegate is called only after beforeVerify succeeds. Calling it first on an
            // uninitialized instance would raise a NullPointerException, which the catch would
            // still turn into the same SQLException.
            results = Data2DatabaseMetaData.allProceduresAreCallable();
        }
        catch(Exception e)
        {
	    // DriverManager.println writes only when a log writer has been registered with
	    // DriverManager, so by default this diagnostic text is discarded.
	    DriverManager.println("allProceduresAreCallable(): " + e.getMessage());
	    // The replacement exception carries only the method name. The original exception is not
	    // attached as its cause and its message is not copied into it, so the detail exists only
	    // in the DriverManager log.
	    throw new SQLException("allProceduresAreCallable() caught an exception");
        }
        return results;
    }

    // Returns whether all the tables returned by getTable
    // can be SELECTed by the current user.  Data2.
    public boolean allTablesAreSelectable() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The answer is fetched from the delegate on every call; nothing is cached, so a
            // changed delegate answer shows up on the next call.
            results = Data2DatabaseMetaData.allTablesAreSelectable();
        }
        catch(Exception e)
        {
	    // The logged message comes from the caught exception. For an uninitialized instance it is
	    // the text raised by beforeVerify.
	    DriverManager.println("allTablesAreSelectable(): " + e.getMessage());
	    throw new SQLException("allTablesAreSelectable() caught an exception");
        }
        return results;
    }

    // Returns the URL for this DBMS.  Data2.
    public String getURL() throws SQLException {
        String results = null;

        try
        {
            beforeVerify();
            // The delegate's string is returned unchanged. If the delegate returns null, null
            // reaches the caller, because this method substitutes no default.
            results = Data2DatabaseMetaData.getURL();
        }
        catch(Exception e)
        {
	    DriverManager.println("getURL(): " + e.getMessage());
	    throw new SQLException("getURL() caught an exception");
        }
        return results;
    }

    // Returns the user name as known to the database.  Data2.
    public String getUserName() throws SQLException {
        String results = null;

        try
        {
            beforeVerify();
            // The user name is passed through as the delegate gives it, with no trimming or case
            // change applied here.
            results = Data2DatabaseMetaData.getUserName();
        }
        catch(Exception e)
        {
	    DriverManager.println("getUserName(): " + e.getMessage());
	    throw new SQLException("getUserName() caught an exception");
        }
        return results;
    }

    // Returns true if the database is in read-only mode.  Data2.
    public boolean isReadOnly() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // This is read fresh from the delegate each time, so it reflects the delegate's
            // current answer rather than a value captured at construction.
            results = Data2DatabaseMetaData.isReadOnly();
        }
        catch(Exception e)
        {
	    DriverManager.println("isReadOnly(): " + e.getMessage());
	    throw new SQLException("isReadOnly() caught an exception");
        }
        return results;
    }

    // Are NULL values sorted high?  Data2.
    public boolean nullsAreSortedHigh() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // Each of the four null-ordering queries is forwarded separately, and this class does
            // not check whether their answers agree with one another.
            results = Data2DatabaseMetaData.nullsAreSortedHigh();
        }
        catch(Exception e)
        {
	    DriverManager.println("nullsAreSortedHigh(): " + e.getMessage());
	    throw new SQLException("nullsAreSortedHigh() caught an exception");
        }
        return results;
    }

    // Are NULL values sorted low?  Data2.
    public boolean nullsAreSortedLow() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The delegate's answer is passed through unchanged. It is independent of the
            // sorted-high query above, since nothing here derives one answer from the other.
            results = Data2DatabaseMetaData.nullsAreSortedLow();
        }
        catch(Exception e)
        {
	    DriverManager.println("nullsAreSortedLow(): " + e.getMessage());
	    throw new SQLException("nullsAreSortedLow() caught an exception");
        }
        return results;
    }

    // Are NULL values sorted at the start regardless of sort order?  Data2.
    public boolean nullsAreSortedAtStart() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // This forwards to the delegate's matching method. A failure in the delegate call is
            // reported the same way as a failed initialization check.
            results = Data2DatabaseMetaData.nullsAreSortedAtStart();
        }
        catch(Exception e)
        {
	    DriverManager.println("nullsAreSortedAtStart(): " + e.getMessage());
	    throw new SQLException("nullsAreSortedAtStart() caught an exception");
        }
        return results;
    }

    // Are NULL values sorted at the end regardless of sort order?  Data2.
    public boolean nullsAreSortedAtEnd() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // This uses the same forwarding pattern as the other null-ordering queries. The
            // delegate decides the answer, and this layer only guards and translates errors.
            results = Data2DatabaseMetaData.nullsAreSortedAtEnd();
        }
        catch(Exception e)
        {
	    DriverManager.println("nullsAreSortedAtEnd(): " + e.getMessage());
	    throw new SQLException("nullsAreSortedAtEnd() caught an exception");
        }
        return results;
    }

    // What's the name of this database product?
    public String getDatabaseProductName() throws SQLException {
        String results = null;

        try
        {
            beforeVerify();
            // The product name comes from the delegate, and null or empty values pass through as
            // they are.
            results = Data2DatabaseMetaData.getDatabaseProductName();
        }
        catch(Exception e)
        {
            DriverManager.println("getDatabaseProductName(): " + e.getMessage());
            throw new SQLException("getDatabaseProductName() caught an exception");
        }
        return results;
    }

    // What's the version of this database product?  Data2.
    public String getDatabaseProductVersion() throws SQLException {
        String results = null;

        try
        {
            beforeVerify();
            // The version string is not parsed here. getDatabaseMajorVersion and
            // getDatabaseMinorVersion below throw rather than deriving numbers from this text.
            results = Data2DatabaseMetaData.getDatabaseProductVersion();
        }
        catch(Exception e)
        {
	    DriverManager.println("getDatabaseProductVersion(): " + e.getMessage());
	    throw new SQLException("getDatabaseProductVersion() caught an exception");
        }
        return results;
    }

    // What's the name of this JDBC driver?
    public String getDriverName() throws SQLException {
        String results = null;

        try
        {
            beforeVerify();
            // The driver name is supplied by the delegate, not by this wrapper, so it describes
            // whatever the delegate reports about itself.
            results = Data2DatabaseMetaData.getDriverName();
        }
        catch(Exception e)
        {
            DriverManager.println("getDriverName(): " + e.getMessage());
            throw new SQLException("getDriverName() caught an exception");
        }
        return results;
    }

    // What's the version of this JDBC driver?
    public String getDriverVersion() throws SQLException {
        String results = null;

        try
        {
            beforeVerify();
            // The version string comes from the delegate, in whatever form the delegate produces.
            results = Data2DatabaseMetaData.getDriverVersion();
        }
        catch(Exception e)
        {
            DriverManager.println("getDriverVersion(): " + e.getMessage());
            throw new SQLException("getDriverVersion() caught an exception");
        }
        return results;
    }

    // What's this JDBC driver's major version number?  Data2.
    // Returns 0 if it cannot be determined.
    public int getDriverMajorVersion() {
        // Unlike the neighbouring getters, this method declares no SQLException. Any failure,
        // including an uninitialized delegate, is logged and the start value 0 is returned
        // instead.
        int results = 0;

        try
        {
            beforeVerify();
            // The assignment is the last step in the try block, so if beforeVerify or the delegate
            // call fails, results still holds 0 when the catch falls through.
            results = Data2DatabaseMetaData.getDriverMajorVersion();
        }
        catch(Exception e)
        {
	    // No rethrow follows the log line, so the catch falls through to the return. Callers
	    // cannot tell a failed lookup from a real major version of 0.
	    DriverManager.println("getDriverMajorVersion(): " + e.getMessage());
        }
        return results;
    }

    // What's this JDBC driver's minor version number?  Data2.
    // Returns 0 if it cannot be determined.
    public int getDriverMinorVersion() {
        // The same contract as getDriverMajorVersion applies: no SQLException is declared, and 0
        // is the fallback when anything fails.
        int results = 0;


        try
        {
            beforeVerify();
            // If the delegate reports, for example, 5, that value is returned. If beforeVerify
            // throws first, this line is skipped and 0 remains.
            results = Data2DatabaseMetaData.getDriverMinorVersion();
        }
        catch(Exception e)
        {
	    // The exception is logged and swallowed here. Execution continues to the return of the
	    // start value.
	    DriverManager.println("getDriverMinorVersion(): " + e.getMessage());
        }
        return results;
    }

    // Does the database store tables in a local file?  Data2.
    public boolean usesLocalFiles() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The delegate's flag is forwarded as is. This wrapper has no knowledge of the storage
            // layout it describes.
            results = Data2DatabaseMetaData.usesLocalFiles();
        }
        catch(Exception e)
        {
	    DriverManager.println("usesLocalFiles(): " + e.getMessage());
	    throw new SQLException("usesLocalFiles() caught an exception");
        }
        return results;
    }

    // Does the database use a file for each table?  Data2.
    public boolean usesLocalFilePerTable() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The delegate call goes through the same guarded path, so an uninitialized instance
            // throws SQLException instead of returning false.
            results = Data2DatabaseMetaData.usesLocalFilePerTable();
        }
        catch(Exception e)
        {
	    DriverManager.println("usesLocalFilePerTable(): " + e.getMessage());
	    throw new SQLException("usesLocalFilePerTable() caught an exception");
        }
        return results;
    }

    // Does the database treat mixed case unquoted SQL identifiers as
    // case sensitive and as a result store them in mixed case?  A JDBC
    // compliant driver will always return true.  Data2.
    public boolean supportsMixedCaseIdentifiers() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The delegate's answer is returned even if it is false. This method does not force a
            // true result, whatever the remark above says.
            results = Data2DatabaseMetaData.supportsMixedCaseIdentifiers();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsMixedCaseIdentifiers(): " + e.getMessage());
	    throw new SQLException("supportsMixedCaseIdentifiers() caught an exception");
        }
        return results;
    }

    // Does the database treat mixed case unquoted SQL identifiers as
    // case insensitive and store them in upper case?  Data2.
    public boolean storesUpperCaseIdentifiers() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The four unquoted-identifier case queries are forwarded independently. Any
            // consistency between their answers depends entirely on the delegate.
            results = Data2DatabaseMetaData.storesUpperCaseIdentifiers();
        }
        catch(Exception e)
        {
	    DriverManager.println("storesUpperCaseIdentifiers(): " + e.getMessage());
	    throw new SQLException("storesUpperCaseIdentifiers() caught an exception");
        }
        return results;
    }

    // Does the database treat mixed case unquoted SQL identifiers as
    // case insensitive and store them in lower case?  Data2.
    public boolean storesLowerCaseIdentifiers() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The delegate's flag is passed straight through, and nothing here inspects
            // identifiers to work out the answer.
            results = Data2DatabaseMetaData.storesLowerCaseIdentifiers();
        }
        catch(Exception e)
        {
	    DriverManager.println("storesLowerCaseIdentifiers(): " + e.getMessage());
	    throw new SQLException("storesLowerCaseIdentifiers() caught an exception");
        }
        return results;
    }

    // Does the database treat mixed case unquoted SQL identifiers as
    // case insensitive and store them in mixed case?  Data2.
    public boolean storesMixedCaseIdentifiers() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // A delegate exception of any type, checked or unchecked, is caught by the
            // catch(Exception) below and becomes a SQLException.
            results = Data2DatabaseMetaData.storesMixedCaseIdentifiers();
        }
        catch(Exception e)
        {
	    DriverManager.println("storesMixedCaseIdentifiers(): " + e.getMessage());
	    throw new SQLException("storesMixedCaseIdentifiers() caught an exception");
        }
        return results;
    }

    // Does the database treat mixed case quoted SQL identifiers as
    // case sensitive and as a result store them in mixed case? A JDBC
    // compliant driver will always return true.  Data2.
    public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // As with the unquoted variant, a false from the delegate is returned unchanged, and
            // no true value is imposed here.
            results = Data2DatabaseMetaData.supportsMixedCaseQuotedIdentifiers();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsMixedCaseQuotedIdentifiers(): " + e.getMessage());
	    throw new SQLException("supportsMixedCaseQuotedIdentifiers() caught an exception");
        }
        return results;
    }

    // Does the database treat mixed case quoted SQL identifiers as
    // case insensitive and store them in upper case?  Data2.
    public boolean storesUpperCaseQuotedIdentifiers() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The quoted-identifier case queries mirror the unquoted ones. Each is a separate
            // forwarding call with no cross-checking.
            results = Data2DatabaseMetaData.storesUpperCaseQuotedIdentifiers();
        }
        catch(Exception e)
        {
	    DriverManager.println("storesUpperCaseQuotedIdentifiers(): " + e.getMessage());
	    throw new SQLException("storesUpperCaseQuotedIdentifiers() caught an exception");
        }
        return results;
    }

    // Does the database treat mixed case quoted SQL identifiers as
    // case insensitive and store them in lower case?  Data2.
    public boolean storesLowerCaseQuotedIdentifiers() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The result depends only on the delegate. This method adds nothing beyond the
            // initialization guard and the error translation.
            results = Data2DatabaseMetaData.storesLowerCaseQuotedIdentifiers();
        }
        catch(Exception e)
        {
	    DriverManager.println("storesLowerCaseQuotedIdentifiers(): " + e.getMessage());
	    throw new SQLException("storesLowerCaseQuotedIdentifiers() caught an exception");
        }
        return results;
    }

    // Does the database treat mixed case quoted SQL identifiers as case
    // insensitive and store them in mixed case?  Data2.
    public boolean storesMixedCaseQuotedIdentifiers() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // This is forwarded like its siblings. The method name in the log and exception text
            // below identifies which query failed.
            results = Data2DatabaseMetaData.storesMixedCaseQuotedIdentifiers();
        }
        catch(Exception e)
        {
	    DriverManager.println("storesMixedCaseQuotedIdentifiers(): " + e.getMessage());
	    throw new SQLException("storesMixedCaseQuotedIdentifiers() caught an exception");
        }
        return results;
    }

    // What's the string used to quote SQL identifiers?
    // This returns a space " " if identifier quoting isn't supported.  Data2.
    public String getIdentifierQuoteString() throws SQLException {
        // The null start value is overwritten by the delegate's reply, and any failure throws
        // instead of returning it.
        String results = null;

        try
        {
            beforeVerify();
            // The string is forwarded as is, so the single-space reply described above appears
            // only if the delegate itself returns it.
            results = Data2DatabaseMetaData.getIdentifierQuoteString();
        }
        catch(Exception e)
        {
            DriverManager.println("getIdentifierQuoteString(): " + e.getMessage());
            throw new SQLException("getIdentifierQuoteString() caught an exception");
        }
        return results;
    }

    // Returns a comma separated list of all a database's SQL keywords
    // that are NOT also SQL92 keywords.  Data2.
    public String getSQLKeywords() throws SQLException {
        String results = null;

        try
        {
            beforeVerify();
            // The delegate's comma-separated list is returned as one string. Splitting it, for
            // example turning "A,B" into two entries, is left to the caller.
            results = Data2DatabaseMetaData.getSQLKeywords();
        }
        catch(Exception e)
        {
	    DriverManager.println("getSQLKeywords(): " + e.getMessage());
	    throw new SQLException("getSQLKeywords() caught an exception");
        }
        return results;
    }

    // Returns a comma separated list of math functions.  Data2.
    public String getNumericFunctions() throws SQLException {
        String results = null;

        try
        {
            beforeVerify();
            // The list is passed through unparsed, so its ordering and spacing are whatever the
            // delegate produces.
            results = Data2DatabaseMetaData.getNumericFunctions();
        }
        catch(Exception e)
        {
	DriverManager.println("getNumericFunctions(): " + e.getMessage());
	throw new SQLException("getNumericFunctions() caught an exception");
        }
        return results;
    }

    // Returns a comma separated list of string functions.  Data2.
    public String getStringFunctions() throws SQLException {
        String results = null;

        try
        {
            beforeVerify();
            // This uses the same pass-through as the numeric function list. An empty string from
            // the delegate reaches the caller unchanged.
            results = Data2DatabaseMetaData.getStringFunctions();
        }
        catch(Exception e)
        {
	    DriverManager.println("getStringFunctions(): " + e.getMessage());
	    throw new SQLException("getStringFunctions() caught an exception");
        }
        return results;
    }

    // Returns a comma separated list of system functions.  Data2.
    public String getSystemFunctions() throws SQLException {
        String results = null;

        try
        {
            beforeVerify();
            // The delegate's list is returned untouched. An uninitialized instance throws instead
            // of returning null.
            results = Data2DatabaseMetaData.getSystemFunctions();
        }
        catch(Exception e)
        {
	    DriverManager.println("getSystemFunctions(): " + e.getMessage());
	    throw new SQLException("getSystemFunctions() caught an exception");
        }
        return results;
    }

    // Returns a comma separated list of time and date functions.  Data2.
    public String getTimeDateFunctions() throws SQLException {
        String results = null;

        try
        {
            beforeVerify();
            // The time and date function list is forwarded without validation against the other
            // function lists.
            results = Data2DatabaseMetaData.getTimeDateFunctions();
        }
        catch(Exception e)
        {
	    DriverManager.println("getTimeDateFunctions(): " + e.getMessage());
	    throw new SQLException("getTimeDateFunctions() caught an exception");
        }
        return results;
    }

    // This is the string that can be used to escape '_' and '%' in
    // a search string pattern style catalog search parameters.  Data2.
    public String getSearchStringEscape() throws SQLException {
        String results = null;

        try
        {
            beforeVerify();
            // The escape string comes from the delegate. Callers who build LIKE patterns for the
            // catalog methods below should use this value, because those methods pass patterns to
            // the delegate unchanged.
            results = Data2DatabaseMetaData.getSearchStringEscape();
        }
        catch(Exception e)
        {
	    DriverManager.println("getSearchStringEscape(): " + e.getMessage());
	    throw new SQLException("getSearchStringEscape() caught an exception");
        }
        return results;
    }

    // Returns characters that can be used in unquoted identifier names
    // (names not in quotes). These are the same as SQL identifier characters,
    // minus A-Z, 0-9, _ (lowercase included), $. Data2.
    public String getExtraNameCharacters() throws SQLException {
        String results = null;

        try
        {
            beforeVerify();
            // The character set is forwarded exactly. No characters are added or removed here,
            // whatever the remark above says about excluded ranges.
            results = Data2DatabaseMetaData.getExtraNameCharacters();
        }
        catch(Exception e)
        {
	    DriverManager.println("getExtraNameCharacters(): " + e.getMessage());
	    throw new SQLException("getExtraNameCharacters() caught an exception");
        }
        return results;
    }

    // Is "ALTER TABLE" with an add column supported?  Data2.
    public boolean supportsAlterTableWithAddColumn() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The delegate's flag is returned directly on every call.
            results = Data2DatabaseMetaData.supportsAlterTableWithAddColumn();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsAlterTableWithAddColumn(): " + e.getMessage());
	    throw new SQLException("supportsAlterTableWithAddColumn() caught an exception");
        }
        return results;
    }

    // Is "ALTER TABLE" with a drop column supported?  Data2.
    public boolean supportsAlterTableWithDropColumn() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // This is forwarded independently of the add-column query above, so the two answers
            // may differ.
            results = Data2DatabaseMetaData.supportsAlterTableWithDropColumn();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsAlterTableWithDropColumn(): " + e.getMessage());
	    throw new SQLException("supportsAlterTableWithDropColumn() caught an exception");
        }
        return results;
    }

    // Is column aliasing supported?

    // If so, the SQL AS clause can be used to provide names for
    // computed columns or to provide alias names for columns as
    // required. A JDBC Compliant driver always returns true.  Data2.
    public boolean supportsColumnAliasing() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // A false from the delegate is returned as false; this layer does not enforce the
            // always-true remark above.
            results = Data2DatabaseMetaData.supportsColumnAliasing();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsColumnAliasing(): " + e.getMessage());
	    throw new SQLException("supportsColumnAliasing() caught an exception");
        }
        return results;
    }

    // Are concatenations between NULL and non-NULL values NULL?  Data2.
    public boolean nullPlusNonNullIsNull() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // This forwards to the delegate's matching method, and the result is neither cached
            // nor altered.
            results = Data2DatabaseMetaData.nullPlusNonNullIsNull();
        }
        catch(Exception e)
        {
	    DriverManager.println("nullPlusNonNullIsNull(): " + e.getMessage());
	    throw new SQLException("nullPlusNonNullIsNull() caught an exception");
        }
        return results;
    }

    // Is CONVERT supported?  Data2.
    public boolean supportsConvert() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The no-argument form asks the delegate's two-argument supportsConvert with 0 for
            // both types and returns whatever the delegate says for that pair. This differs from
            // this class's own two-argument overload, which never consults the delegate.
            results = Data2DatabaseMetaData.supportsConvert(0, 0);
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsConvert(): " + e.getMessage());
	    throw new SQLException("supportsConvert() caught an exception");
        }
        return results;
    }

    // Is CONVERT between the given SQL types supported?
    // Always reported as unsupported.
    public boolean supportsConvert(int fromType, int toType) throws SQLException {
        // Unlike the no-argument form, this overload never asks the delegate, so every type pair
        // yields false once the instance is initialized.
        boolean results = false;

        try
        {
            // The only work in the try block is the initialization check, so an uninitialized
            // instance still throws SQLException rather than returning false.
            beforeVerify();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsConvert(int,int): " + e.getMessage());
	    throw new SQLException("supportsConvert(int,int) caught an exception");
        }
        // For any pair, for example fromType 4 and toType 12, the result is false, because results
        // is never reassigned after its initialization.
        return results;
    }

    // Are table correlation names supported?  Data2.
    public boolean supportsTableCorrelationNames() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The correlation-name support flag is taken from the delegate without adjustment.
            results = Data2DatabaseMetaData.supportsTableCorrelationNames();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsTableCorrelationNames(): " + e.getMessage());
	    throw new SQLException("supportsTableCorrelationNames() caught an exception");
        }
        return results;
    }

    // If table correlation names are supported, are they restricted to
    // be different from the names of the tables?  Data2.
    public boolean supportsDifferentTableCorrelationNames() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The delegate answers this independently of supportsTableCorrelationNames, and no
            // check here requires the first to be true before this one.
            results = Data2DatabaseMetaData.supportsDifferentTableCorrelationNames();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsDifferentTableCorrelationNames(): " + e.getMessage());
	    throw new SQLException("supportsDifferentTableCorrelationNames() caught an exception");
        }
        return results;
    }

    // Are expressions in "ORDER BY" lists supported?  Data2.
    public boolean supportsExpressionsInOrderBy() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // This is forwarded through the standard guard, and a delegate failure surfaces as a
            // SQLException naming this method.
            results = Data2DatabaseMetaData.supportsExpressionsInOrderBy();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsExpressionsInOrderBy(): " + e.getMessage());
	    throw new SQLException("supportsExpressionsInOrderBy() caught an exception");
        }
        return results;
    }

    // Can an "ORDER BY" clause use columns not in the SELECT?  Data2.
    public boolean supportsOrderByUnrelated() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The delegate's answer is returned unchanged; this method inspects no SQL.
            results = Data2DatabaseMetaData.supportsOrderByUnrelated();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsOrderByUnrelated(): " + e.getMessage());
	    throw new SQLException("supportsOrderByUnrelated() caught an exception");
        }
        return results;
    }

    // Is some form of "GROUP BY" clause supported?  Data2.
    public boolean supportsGroupBy() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The flag comes straight from the delegate. The two GROUP BY refinements below are
            // queried separately.
            results = Data2DatabaseMetaData.supportsGroupBy();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsGroupBy(): " + e.getMessage());
	    throw new SQLException("supportsGroupBy() caught an exception");
        }
        return results;
    }

    // Can a "GROUP BY" clause use columns not in the SELECT?  Data2.
    public boolean supportsGroupByUnrelated() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // This is forwarded like supportsGroupBy, with no dependency enforced between the two
            // answers.
            results = Data2DatabaseMetaData.supportsGroupByUnrelated();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsGroupByUnrelated(): " + e.getMessage());
	    throw new SQLException("supportsGroupByUnrelated() caught an exception");
        }
        return results;
    }

    // Can a "GROUP BY" clause add columns not in the SELECT provided it
    // specifies all the columns in the SELECT?  Data2.
    public boolean supportsGroupByBeyondSelect() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The delegate decides this on its own, and this layer performs only the
            // initialization check and error translation.
            results = Data2DatabaseMetaData.supportsGroupByBeyondSelect();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsGroupByBeyondSelect(): " + e.getMessage());
	    throw new SQLException("supportsGroupByBeyondSelect() caught an exception");
        }
        return results;
    }

    // Is the escape character in "LIKE" clauses supported?  A JDBC
    // compliant driver always returns true.  Data2.
    public boolean supportsLikeEscapeClause() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // A false from the delegate is passed through; the always-true remark above is not
            // enforced here.
            results = Data2DatabaseMetaData.supportsLikeEscapeClause();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsLikeEscapeClause(): " + e.getMessage());
	    throw new SQLException("supportsLikeEscapeClause() caught an exception");
        }
        return results;
    }

    // Are multiple ResultSets from a single execute supported?  Data2.
    public boolean supportsMultipleResultSets() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // This is forwarded directly. Whatever the delegate answers about multiple results
            // governs how callers should treat statement execution.
            results = Data2DatabaseMetaData.supportsMultipleResultSets();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsMultipleResultSets(): " + e.getMessage());
	    throw new SQLException("supportsMultipleResultSets() caught an exception");
        }
        return results;
    }

    // Can we have multiple transactions open at once (on different connections)?
    public boolean supportsMultipleTransactions() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The answer concerns the delegate's database, and this wrapper asks the delegate
            // rather than counting its own connections.
            results = Data2DatabaseMetaData.supportsMultipleTransactions();
        }
        catch(Exception e)
        {
            DriverManager.println("supportsMultipleTransactions(): " + e.getMessage());
            throw new SQLException("supportsMultipleTransactions() caught an exception");
        }
        return results;
    }

    // Can columns be defined as non-nullable?  A JDBC Compliant driver always
    // returns true.  Data2.
    public boolean supportsNonNullableColumns() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The delegate's flag is returned even if false; no compliance value is forced.
            results = Data2DatabaseMetaData.supportsNonNullableColumns();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsNonNullableColumns(): " + e.getMessage());
	    throw new SQLException("supportsNonNullableColumns() caught an exception");
        }
        return results;
    }

    // Is the ODBC Minimum SQL grammar supported?  All JDBC Compliant
    // drivers must return true.  Data2.
    public boolean supportsMinimumSQLGrammar() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // This uses the standard forwarding path. The three ODBC grammar levels are queried by
            // separate calls with no ordering check between them.
            results = Data2DatabaseMetaData.supportsMinimumSQLGrammar();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsMinimumSQLGrammar(): " + e.getMessage());
	    throw new SQLException("supportsMinimumSQLGrammar() caught an exception");
        }
        return results;
    }

    // Is the ODBC Core SQL grammar supported?  Data2.
    public boolean supportsCoreSQLGrammar() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The core grammar flag is forwarded independently of the minimum and extended levels.
            results = Data2DatabaseMetaData.supportsCoreSQLGrammar();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsCoreSQLGrammar(): " + e.getMessage());
	    throw new SQLException("supportsCoreSQLGrammar() caught an exception");
        }
        return results;
    }

    // Is the ODBC Extended SQL grammar supported?  Data2.
    public boolean supportsExtendedSQLGrammar() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The delegate answers the extended grammar question, and nothing here derives it from
            // the lower levels.
            results = Data2DatabaseMetaData.supportsExtendedSQLGrammar();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsExtendedSQLGrammar(): " + e.getMessage());
	    throw new SQLException("supportsExtendedSQLGrammar() caught an exception");
        }
        return results;
    }

    // Is the ANSI92 entry level SQL grammar supported?  All JDBC Compliant
    // drivers must return true.  Data2.
    public boolean supportsANSI92EntryLevelSQL() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The entry-level flag is forwarded unchanged, so a delegate returning false makes
            // this return false.
            results = Data2DatabaseMetaData.supportsANSI92EntryLevelSQL();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsANSI92EntryLevelSQL(): " + e.getMessage());
	    throw new SQLException("supportsANSI92EntryLevelSQL() caught an exception");
        }
        return results;
    }

    // Is the ANSI92 intermediate SQL grammar supported?  Data2.
    public boolean supportsANSI92IntermediateSQL() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // This is forwarded on its own. The three ANSI92 levels are not checked against each
            // other here.
            results = Data2DatabaseMetaData.supportsANSI92IntermediateSQL();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsANSI92IntermediateSQL(): " + e.getMessage());
	    throw new SQLException("supportsANSI92IntermediateSQL() caught an exception");
        }
        return results;
    }

    // Is the ANSI92 full SQL grammar supported?  Data2.
    public boolean supportsANSI92FullSQL() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The full-level flag comes straight from the delegate.
            results = Data2DatabaseMetaData.supportsANSI92FullSQL();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsANSI92FullSQL(): " + e.getMessage());
	    throw new SQLException("supportsANSI92FullSQL() caught an exception");
        }
        return results;
    }

    // Is the SQL Integrity Enhancement Facility supported?  Data2.
    public boolean supportsIntegrityEnhancementFacility() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The delegate's answer is passed through without interpretation.
            results = Data2DatabaseMetaData.supportsIntegrityEnhancementFacility();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsIntegrityEnhancementFacility(): " + e.getMessage());
	    throw new SQLException("supportsIntegrityEnhancementFacility() caught an exception");
        }
        return results;
    }

    // Is some form of outer join supported?  Data2.
    public boolean supportsOuterJoins() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // This is forwarded like the other join queries. The general outer-join flag is not
            // computed from the full or limited flags.
            results = Data2DatabaseMetaData.supportsOuterJoins();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsOuterJoins(): " + e.getMessage());
	    throw new SQLException("supportsOuterJoins() caught an exception");
        }
        return results;
    }

    // Are full nested outer joins supported?  Data2.
    public boolean supportsFullOuterJoins() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The full outer join flag comes from the delegate alone.
            results = Data2DatabaseMetaData.supportsFullOuterJoins();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsFullOuterJoins(): " + e.getMessage());
	    throw new SQLException("supportsFullOuterJoins() caught an exception");
        }
        return results;
    }

    // Is there limited support for outer joins?  (This will be true
    // if supportFullOuterJoins is true.)  Data2.
    public boolean supportsLimitedOuterJoins() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The delegate supplies this flag; the relationship with the full outer join flag
            // stated above is not enforced here.
            results = Data2DatabaseMetaData.supportsLimitedOuterJoins();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsLimitedOuterJoins(): " + e.getMessage());
	    throw new SQLException("supportsLimitedOuterJoins() caught an exception");
        }
        return results;
    }

    // What's the database vendor's preferred term for "schema"? Data2.
    public String getSchemaTerm() throws SQLException {
        String results = null;

        try
        {
            beforeVerify();
            // The term string is returned as the delegate provides it, possibly null or empty.
            results = Data2DatabaseMetaData.getSchemaTerm();
        }
        catch(Exception e)
        {
	DriverManager.println("getSchemaTerm(): " + e.getMessage());
	throw new SQLException("getSchemaTerm() caught an exception");
        }
        return results;
    }

    // What's the database vendor's preferred term for "procedure"? Data2.
    public String getProcedureTerm() throws SQLException {
        String results = null;

        try
        {
            beforeVerify();
            // This is forwarded with the same guard and error translation as the other term
            // queries.
            results = Data2DatabaseMetaData.getProcedureTerm();
        }
        catch(Exception e)
        {
	DriverManager.println("getProcedureTerm(): " + e.getMessage());
	throw new SQLException("getProcedureTerm() caught an exception");
        }
        return results;
    }

    // What's the database vendor's preferred term for "catalog"? Data2.
    public String getCatalogTerm() throws SQLException {
        String results = null;

        try
        {
            beforeVerify();
            // The catalog term comes from the delegate. It pairs with isCatalogAtStart and
            // getCatalogSeparator, which callers combine to build qualified names.
            results = Data2DatabaseMetaData.getCatalogTerm();
        }
        catch(Exception e)
        {
	DriverManager.println("getCatalogTerm(): " + e.getMessage());
	throw new SQLException("getCatalogTerm() caught an exception");
        }
        return results;
    }

    // Does a catalog appear at the start of a qualified table name?
    // (Otherwise it appears at the end)  Data2.
    public boolean isCatalogAtStart() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // For example, a true answer combined with a separator of "." places the catalog
            // first, as catalog.table. Both parts come from the delegate.
            results = Data2DatabaseMetaData.isCatalogAtStart();
        }
        catch(Exception e)
        {
	    DriverManager.println("isCatalogAtStart(): " + e.getMessage());
	    throw new SQLException("isCatalogAtStart() caught an exception");
        }
        return results;
    }

    // What's the separator between catalog and table name?  Data2.
    public String getCatalogSeparator() throws SQLException {
        String results = null;

        try
        {
            beforeVerify();
            // The separator string is forwarded unchanged, and this class builds no qualified
            // names with it.
            results = Data2DatabaseMetaData.getCatalogSeparator();
        }
        catch(Exception e)
        {
	    DriverManager.println("getCatalogSeparator(): " + e.getMessage());
	    throw new SQLException("getCatalogSeparator() caught an exception");
        }
        return results;
    }

    // Can a schema name be used in a data manipulation statement?  Data2.
    public boolean supportsSchemasInDataManipulation() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // Each schema-usage query is a separate delegate call; this class derives none of them
            // from another.
            results = Data2DatabaseMetaData.supportsSchemasInDataManipulation();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsSchemasInDataManipulation(): " + e.getMessage());
	    throw new SQLException("supportsSchemasInDataManipulation() caught an exception");
        }
        return results;
    }

    // Can a schema name be used in a procedure call statement?  Data2.
    public boolean supportsSchemasInProcedureCalls() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // This is forwarded through the standard guarded path.
            results = Data2DatabaseMetaData.supportsSchemasInProcedureCalls();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsSchemasInProcedureCalls(): " + e.getMessage());
	    throw new SQLException("supportsSchemasInProcedureCalls() caught an exception");
        }
        return results;
    }

    // Can a schema name be used in a table definition statement?  Data2.
    public boolean supportsSchemasInTableDefinitions() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The delegate's flag is returned unchanged after the initialization check.
            results = Data2DatabaseMetaData.supportsSchemasInTableDefinitions();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsSchemasInTableDefinitions(): " + e.getMessage());
	    throw new SQLException("supportsSchemasInTableDefinitions() caught an exception");
        }
        return results;
    }

    // Can a schema name be used in an index definition statement?  Data2.
    public boolean supportsSchemasInIndexDefinitions() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // This is forwarded like the other schema-usage queries.
            results = Data2DatabaseMetaData.supportsSchemasInIndexDefinitions();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsSchemasInIndexDefinitions(): " + e.getMessage());
	    throw new SQLException("supportsSchemasInIndexDefinitions() caught an exception");
        }
        return results;
    }

    // Can a schema name be used in a privilege definition statement?  Data2.
    public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The delegate answers directly, and a failure becomes a SQLException that names this
            // method.
            results = Data2DatabaseMetaData.supportsSchemasInPrivilegeDefinitions();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsSchemasInPrivilegeDefinitions(): " + e.getMessage());
	    throw new SQLException("supportsSchemasInPrivilegeDefinitions() caught an exception");
        }
        return results;
    }

    // Can a catalog name be used in a data manipulation statement?  Data2.
    public boolean supportsCatalogsInDataManipulation() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The catalog-usage queries mirror the schema-usage ones, each forwarded
            // independently.
            results = Data2DatabaseMetaData.supportsCatalogsInDataManipulation();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsCatalogsInDataManipulation(): " + e.getMessage());
	    throw new SQLException("supportsCatalogsInDataManipulation() caught an exception");
        }
        return results;
    }

    // Can a catalog name be used in a procedure call statement?  Data2.
    public boolean supportsCatalogsInProcedureCalls() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The delegate's flag is returned unaltered.
            results = Data2DatabaseMetaData.supportsCatalogsInProcedureCalls();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsCatalogsInProcedureCalls(): " + e.getMessage());
	    throw new SQLException("supportsCatalogsInProcedureCalls() caught an exception");
        }
        return results;
    }

    // Can a catalog name be used in a table definition statement?  Data2.
    public boolean supportsCatalogsInTableDefinitions() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // This is forwarded through the standard guard; nothing is cached between calls.
            results = Data2DatabaseMetaData.supportsCatalogsInTableDefinitions();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsCatalogsInTableDefinitions(): " + e.getMessage());
	    throw new SQLException("supportsCatalogsInTableDefinitions() caught an exception");
        }
        return results;
    }

    // Can a catalog name be used in an index definition?  Data2.
    public boolean supportsCatalogsInIndexDefinitions() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The delegate answers the index definition question directly.
            results = Data2DatabaseMetaData.supportsCatalogsInIndexDefinitions();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsCatalogsInIndexDefinitions(): " + e.getMessage());
	    throw new SQLException("supportsCatalogsInIndexDefinitions() caught an exception");
        }
        return results;
    }

    // Can a catalog name be used in a privilege definition statement?  Data2.
    public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException {
            // This uses the same placeholder pattern as the other boolean queries: false is
            // replaced by the delegate's answer or the method throws.
            boolean results = false;

       try
        {
            beforeVerify();
            // The delegate's flag is returned unchanged after the initialization check.
            results = Data2DatabaseMetaData.supportsCatalogsInPrivilegeDefinitions();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsCatalogsInPrivilegeDefinitions(): " + e.getMessage());
	    throw new SQLException("supportsCatalogsInPrivilegeDefinitions() caught an exception");
        }
        return results;
    }

    // Is positioned DELETE supported?  Data2.
    public boolean supportsPositionedDelete() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The positioned delete and update flags are queried separately, and this class tracks
            // no cursors of its own.
            results = Data2DatabaseMetaData.supportsPositionedDelete();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsPositionedDelete(): " + e.getMessage());
	    throw new SQLException("supportsPositionedDelete() caught an exception");
        }
        return results;
    }

    // Is positioned UPDATE supported?  Data2.
    public boolean supportsPositionedUpdate() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // This is forwarded independently of supportsPositionedDelete.
            results = Data2DatabaseMetaData.supportsPositionedUpdate();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsPositionedUpdate(): " + e.getMessage());
	    throw new SQLException("supportsPositionedUpdate() caught an exception");
        }
        return results;
    }

    // Is SELECT for UPDATE supported?  Data2.
    public boolean supportsSelectForUpdate() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The delegate's answer is returned as is.
            results = Data2DatabaseMetaData.supportsSelectForUpdate();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsSelectForUpdate(): " + e.getMessage());
	    throw new SQLException("supportsSelectForUpdate() caught an exception");
        }
        return results;
    }

    // Are stored procedure calls using the stored procedure escape
    // syntax supported?  Data2.
    public boolean supportsStoredProcedures() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The stored procedure flag comes from the delegate. getProcedures below is still
            // forwarded whatever this returns.
            results = Data2DatabaseMetaData.supportsStoredProcedures();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsStoredProcedures(): " + e.getMessage());
	    throw new SQLException("supportsStoredProcedures() caught an exception");
        }
        return results;
    }

    // Are subqueries in comparison expressions supported?  A JDBC
    // Compliant driver always returns true.  Data2.
    public boolean supportsSubqueriesInComparisons() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // A false from the delegate is passed through; this method does not enforce the
            // always-true remark above.
            results = Data2DatabaseMetaData.supportsSubqueriesInComparisons();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsSubqueriesInComparisons(): " + e.getMessage());
	    throw new SQLException("supportsSubqueriesInComparisons() caught an exception");
        }
        return results;
    }

    // Are subqueries in 'exists' expressions supported?  A JDBC
    // Compliant driver always returns true.  Data2.
    public boolean supportsSubqueriesInExists() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The subquery capability queries are separate delegate calls, and none is inferred
            // from another.
            results = Data2DatabaseMetaData.supportsSubqueriesInExists();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsSubqueriesInExists(): " + e.getMessage());
	    throw new SQLException("supportsSubqueriesInExists() caught an exception");
        }
        return results;
    }

    // Are subqueries in 'in' statements supported?  A JDBC
    // Compliant driver always returns true.  Data2.
    public boolean supportsSubqueriesInIns() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // This is forwarded unchanged through the standard guard.
            results = Data2DatabaseMetaData.supportsSubqueriesInIns();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsSubqueriesInIns(): " + e.getMessage());
	    throw new SQLException("supportsSubqueriesInIns() caught an exception");
        }
        return results;
    }

    // Are subqueries in quantified expressions supported?  A JDBC
    // Compliant driver always returns true.  Data2.
    public boolean supportsSubqueriesInQuantifieds() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The delegate answers directly, and no compliance value is substituted.
            results = Data2DatabaseMetaData.supportsSubqueriesInQuantifieds();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsSubqueriesInQuantifieds(): " + e.getMessage());
	    throw new SQLException("supportsSubqueriesInQuantifieds() caught an exception");
        }
        return results;
    }

    // Are correlated subqueries supported?  A JDBC Compliant driver always
    // returns true.  Data2.
    public boolean supportsCorrelatedSubqueries() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The delegate's flag is returned even if it is false.
            results = Data2DatabaseMetaData.supportsCorrelatedSubqueries();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsCorrelatedSubqueries(): " + e.getMessage());
	    throw new SQLException("supportsCorrelatedSubqueries() caught an exception");
        }
        return results;
    }

    // Is SQL UNION supported?  Data2.
    public boolean supportsUnion() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The UNION and UNION ALL flags are fetched by separate calls, and neither implies the
            // other here.
            results = Data2DatabaseMetaData.supportsUnion();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsUnion(): " + e.getMessage());
	    throw new SQLException("supportsUnion() caught an exception");
        }
        return results;
    }

    // Is SQL UNION ALL supported?  Data2.
    public boolean supportsUnionAll() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // This is forwarded independently of supportsUnion.
            results = Data2DatabaseMetaData.supportsUnionAll();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsUnionAll(): " + e.getMessage());
	    throw new SQLException("supportsUnionAll() caught an exception");
        }
        return results;
    }

    // Can cursors remain open across commits?  Data2.
    public boolean supportsOpenCursorsAcrossCommit() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The four open-across queries split on two axes, cursors or statements and commit or
            // rollback, and each combination is a separate delegate call.
            results = Data2DatabaseMetaData.supportsOpenCursorsAcrossCommit();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsOpenCursorsAcrossCommit(): " + e.getMessage());
	    throw new SQLException("supportsOpenCursorsAcrossCommit() caught an exception");
        }
        return results;
    }

    // Can cursors remain open across rollbacks?  Data2.
    public boolean supportsOpenCursorsAcrossRollback() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The rollback variant for cursors is forwarded on its own.
            results = Data2DatabaseMetaData.supportsOpenCursorsAcrossRollback();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsOpenCursorsAcrossRollback(): " + e.getMessage());
	    throw new SQLException("supportsOpenCursorsAcrossRollback() caught an exception");
        }
        return results;
    }

    // Can statements remain open across commits?  Data2.
    public boolean supportsOpenStatementsAcrossCommit() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The statement variant for commits comes from the delegate, with no link to the
            // cursor answers.
            results = Data2DatabaseMetaData.supportsOpenStatementsAcrossCommit();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsOpenStatementsAcrossCommit(): " + e.getMessage());
	    throw new SQLException("supportsOpenStatementsAcrossCommit() caught an exception");
        }
        return results;
    }

    // Can statements remain open across rollbacks?  Data2.
    public boolean supportsOpenStatementsAcrossRollback() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // This is the last of the four open-across queries, forwarded the same way.
            results = Data2DatabaseMetaData.supportsOpenStatementsAcrossRollback();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsOpenStatementsAcrossRollback(): " + e.getMessage());
	    throw new SQLException("supportsOpenStatementsAcrossRollback() caught an exception");
        }
        return results;
    }

    // How many hex characters can you have in an inline binary literal?  Data2.
    public int getMaxBinaryLiteralLength() throws SQLException {
        // The -1 start value is replaced by the delegate's count. On failure the method throws, so
        // -1 is not what callers see on an error.
        int results = -1;

        try
        {
            beforeVerify();
            // The limit is forwarded as an int with no range check, so any value the delegate
            // returns, including 0 or a negative number, reaches the caller.
            results = Data2DatabaseMetaData.getMaxBinaryLiteralLength();
        }
        catch(Exception e)
        {
	    DriverManager.println("getMaxBinaryLiteralLength(): " + e.getMessage());
	    throw new SQLException("getMaxBinaryLiteralLength() caught an exception");
        }
        return results;
    }

    // What's the max length for a character literal?
    // Returns 0 if there is no limit or the limit is unknown.  Data2.
    public int getMaxCharLiteralLength() throws SQLException {
        int results = -1;

        try
        {
            beforeVerify();
            // Whatever the delegate returns, including 0, is passed through unchanged. This method
            // neither interprets nor replaces it.
            results = Data2DatabaseMetaData.getMaxCharLiteralLength();
        }
        catch(Exception e)
        {
	    DriverManager.println("getMaxCharLiteralLength(): " + e.getMessage());
	    throw new SQLException("getMaxCharLiteralLength() caught an exception");
        }
        return results;
    }

    // Data2.
    public int getMaxColumnNameLength() throws SQLException {
        int results = -1;

        try
        {
            beforeVerify();
            // The column name length limit comes straight from the delegate.
            results = Data2DatabaseMetaData.getMaxColumnNameLength();
        }
        catch(Exception e)
        {
	    DriverManager.println("getMaxColumnNameLength(): " + e.getMessage());
	    throw new SQLException("getMaxColumnNameLength() caught an exception");
        }
        return results;
    }

    // Data2.
    public int getMaxColumnsInGroupBy() throws SQLException {
        int results = -1;

        try
        {
            beforeVerify();
            // Each maximum-count query below is a separate delegate call with the same guard and
            // translation, and no value is cached between calls.
            results = Data2DatabaseMetaData.getMaxColumnsInGroupBy();
        }
        catch(Exception e)
        {
	    DriverManager.println("getMaxColumnsInGroupBy(): " + e.getMessage());
	    throw new SQLException("getMaxColumnsInGroupBy() caught an exception");
        }
        return results;
    }

    // Data2.
    public int getMaxColumnsInIndex() throws SQLException {
        int results = -1;

        try
        {
            beforeVerify();
            // The delegate's count is forwarded without adjustment.
            results = Data2DatabaseMetaData.getMaxColumnsInIndex();
        }
        catch(Exception e)
        {
	    DriverManager.println("getMaxColumnsInIndex(): " + e.getMessage());
	    throw new SQLException("getMaxColumnsInIndex() caught an exception");
        }
        return results;
    }

    // Data2.
    public int getMaxColumnsInOrderBy() throws SQLException {
        int results = -1;

        try
        {
            beforeVerify();
            // This is forwarded unchanged. A failure surfaces as a SQLException naming this
            // method, never as the -1 start value.
            results = Data2DatabaseMetaData.getMaxColumnsInOrderBy();
        }
        catch(Exception e)
        {
	    DriverManager.println("getMaxColumnsInOrderBy(): " + e.getMessage());
	    throw new SQLException("getMaxColumnsInOrderBy() caught an exception");
        }
        return results;
    }

    // Data2.
    public int getMaxColumnsInSelect() throws SQLException {
        int results = -1;

        try
        {
            beforeVerify();
            // The delegate answers directly; this wrapper sets no cap of its own.
            results = Data2DatabaseMetaData.getMaxColumnsInSelect();
        }
        catch(Exception e)
        {
	    DriverManager.println("getMaxColumnsInSelect(): " + e.getMessage());
	    throw new SQLException("getMaxColumnsInSelect() caught an exception");
        }
        return results;
    }

    // Data2.
    public int getMaxColumnsInTable() throws SQLException {
        int results = -1;

        try
        {
            beforeVerify();
            // The column count limit comes from the delegate.
            results = Data2DatabaseMetaData.getMaxColumnsInTable();
        }
        catch(Exception e)
        {
	    DriverManager.println("getMaxColumnsInTable(): " + e.getMessage());
	    throw new SQLException("getMaxColumnsInTable() caught an exception");
        }
        return results;
    }

    // How many active connections can we have at a time to this database?
    public int getMaxConnections() throws SQLException {
        int results = -1;

        try
        {
            beforeVerify();
            // The connection limit is the delegate's figure. This class does not count the
            // Connection wrappers that getConnection creates.
            results = Data2DatabaseMetaData.getMaxConnections();
        }
        catch(Exception e)
        {
	    DriverManager.println("getMaxConnections(): " + e.getMessage());
	    throw new SQLException("getMaxConnections() caught an exception");
        }
        return results;
    }

    // Data2.
    public int getMaxCursorNameLength() throws SQLException {
        int results = -1;

        try
        {
            beforeVerify();
            // This is forwarded through the standard guarded path.
            results = Data2DatabaseMetaData.getMaxCursorNameLength();
        }
        catch(Exception e)
        {
	    DriverManager.println("getMaxCursorNameLength(): " + e.getMessage());
	    throw new SQLException("getMaxCursorNameLength() caught an exception");
        }
        return results;
    }

    // Data2.
    public int getMaxIndexLength() throws SQLException {
        int results = -1;

        try
        {
            beforeVerify();
            // The delegate's value is returned as is, in whatever unit the delegate uses.
            results = Data2DatabaseMetaData.getMaxIndexLength();
        }
        catch(Exception e)
        {
	    DriverManager.println("getMaxIndexLength(): " + e.getMessage());
	    throw new SQLException("getMaxIndexLength() caught an exception");
        }
        return results;
    }

    // Data2.
    public int getMaxSchemaNameLength() throws SQLException {
        int results = -1;

        try
        {
            beforeVerify();
            // The schema name length limit is forwarded unchanged.
            results = Data2DatabaseMetaData.getMaxSchemaNameLength();
        }
        catch(Exception e)
        {
	    DriverManager.println("getMaxSchemaNameLength(): " + e.getMessage());
	    throw new SQLException("getMaxSchemaNameLength() caught an exception");
        }
        return results;
    }

    // Data2.
    public int getMaxProcedureNameLength() throws SQLException {
        int results = -1;

        try
        {
            beforeVerify();
            // This is forwarded like the other name-length queries.
            results = Data2DatabaseMetaData.getMaxProcedureNameLength();
        }
        catch(Exception e)
        {
	    DriverManager.println("getMaxProcedureNameLength(): " + e.getMessage());
	    throw new SQLException("getMaxProcedureNameLength() caught an exception");
        }
        return results;
    }

    // Data2.
    public int getMaxCatalogNameLength() throws SQLException {
        int results = -1;

        try
        {
            beforeVerify();
            // The delegate answers directly, with no range check applied.
            results = Data2DatabaseMetaData.getMaxCatalogNameLength();
        }
        catch(Exception e)
        {
	    DriverManager.println("getMaxCatalogNameLength(): " + e.getMessage());
	    throw new SQLException("getMaxCatalogNameLength() caught an exception");
        }
        return results;
    }

    // What's the max length of a single row?  Data2.
    public int getMaxRowSize() throws SQLException {
        int results = -1;

        try
        {
            beforeVerify();
            // The row size limit comes from the delegate. Whether it counts large values is a
            // separate query below.
            results = Data2DatabaseMetaData.getMaxRowSize();
        }
        catch(Exception e)
        {
	    DriverManager.println("getMaxRowSize(): " + e.getMessage());
	    throw new SQLException("getMaxRowSize() caught an exception");
        }
        return results;
    }

    // Did getMaxRowSize() include LONGVARCHAR or LONGVARBINARY
    // blobs?  Data2.
    public boolean doesMaxRowSizeIncludeBlobs() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // This is forwarded independently of getMaxRowSize; the two answers are not fetched
            // together.
            results = Data2DatabaseMetaData.doesMaxRowSizeIncludeBlobs();
        }
        catch(Exception e)
        {
	    DriverManager.println("doesMaxRowSizeIncludeBlobs(): " + e.getMessage());
	    throw new SQLException("doesMaxRowSizeIncludeBlobs() caught an exception");
        }
        return results;
    }

    // What's the maximum length of a SQL statement?
    // Returns 0 if there is no limit or the limit is unknown.  Data2.
    public int getMaxStatementLength() throws SQLException {
        int results = -1;

        try
        {
            beforeVerify();
            // Any value from the delegate, including 0, is passed through unchanged.
            results = Data2DatabaseMetaData.getMaxStatementLength();
        }
        catch(Exception e)
        {
	    DriverManager.println("getMaxStatementLength(): " + e.getMessage());
	    throw new SQLException("getMaxStatementLength() caught an exception");
        }
        return results;
    }

    // How many active statements can we have open at one time to this
    // database?  Returns 0 if there is no limit or the limit is unknown.  Data2.
    public int getMaxStatements() throws SQLException {
        int results = -1;

        try
        {
            beforeVerify();
            // The statement limit is the delegate's figure, and this wrapper does not count open
            // statements.
            results = Data2DatabaseMetaData.getMaxStatements();
        }
        catch(Exception e)
        {
	    DriverManager.println("getMaxStatements(): " + e.getMessage());
	    throw new SQLException("getMaxStatements() caught an exception");
        }
        return results;
    }

    // Data2.
    public int getMaxTableNameLength() throws SQLException {
        int results = -1;

        try
        {
            beforeVerify();
            // This is forwarded through the standard guard.
            results = Data2DatabaseMetaData.getMaxTableNameLength();
        }
        catch(Exception e)
        {
	    DriverManager.println("getMaxTableNameLength(): " + e.getMessage());
	    throw new SQLException("getMaxTableNameLength() caught an exception");
        }
        return results;
    }

    // Data2.
    public int getMaxTablesInSelect() throws SQLException {
        int results = -1;

        try
        {
            beforeVerify();
            // The delegate's limit is returned unchanged.
            results = Data2DatabaseMetaData.getMaxTablesInSelect();
        }
        catch(Exception e)
        {
	    DriverManager.println("getMaxTablesInSelect(): " + e.getMessage());
	    throw new SQLException("getMaxTablesInSelect() caught an exception");
        }
        return results;
    }

    // Data2.
    public int getMaxUserNameLength() throws SQLException {
        int results = -1;

        try
        {
            beforeVerify();
            // The last of the maximum-count queries, forwarded the same way as the rest.
            results = Data2DatabaseMetaData.getMaxUserNameLength();
        }
        catch(Exception e)
        {
	    DriverManager.println("getMaxUserNameLength(): " + e.getMessage());
	    throw new SQLException("getMaxUserNameLength() caught an exception");
        }
        return results;
    }

    // What's the database's default transaction isolation level?  The
    // values are defined in java.sql.Connection.  Data2.
    public int getDefaultTransactionIsolation() throws SQLException {
        // The -1 placeholder is overwritten by the delegate's level code, and a failure throws
        // rather than returning it.
        int results = -1;

        try
        {
            beforeVerify();
            // The level code is forwarded unchanged, so callers can compare it with the
            // java.sql.Connection constants only if the delegate uses those values.
            results = Data2DatabaseMetaData.getDefaultTransactionIsolation();
        }
        catch(Exception e)
        {
	    DriverManager.println("getDefaultTransactionIsolation(): " + e.getMessage());
	    throw new SQLException("getDefaultTransactionIsolation() caught an exception");
        }
        return results;
    }

    // Are transactions supported? If not, commit is a noop
    // and the isolation level is TRANSACTION_NONE.  Data2.
    public boolean supportsTransactions() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The transaction flag comes from the delegate; this method does not check any
            // isolation level itself.
            results = Data2DatabaseMetaData.supportsTransactions();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsTransactions(): " + e.getMessage());
	    throw new SQLException("supportsTransactions() caught an exception");
        }
        return results;
    }

    // Does the database support the given transaction isolation level?
    // Data2.
    public boolean supportsTransactionIsolationLevel(int level) throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The level argument is handed to the delegate unchanged and unvalidated. An unknown
            // code such as 99 is judged by the delegate, and this layer rejects nothing first.
            results = Data2DatabaseMetaData.supportsTransactionIsolationLevel(level);
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsTransactionIsolationLevel(int): " + e.getMessage());
	    throw new SQLException("supportsTransactionIsolationLevel(int) caught an exception");
        }
        return results;
    }

    // Are both data definition and data manipulation statements
    // within a transaction supported?  Data2.
    public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The DDL-and-DML transaction flag is forwarded on its own.
            results = Data2DatabaseMetaData.supportsDataDefinitionAndDataManipulationTransactions();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsDataDefinitionAndDataManipulationTransactions(): " + e.getMessage());
	    throw new SQLException("supportsDataDefinitionAndDataManipulationTransactions() caught an exception");
        }
        return results;
    }

    // Are only data manipulation statements within a transaction
    // supported?  Data2.
    public boolean supportsDataManipulationTransactionsOnly() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // This is forwarded independently of the combined query above, so no mutual-exclusion
            // check happens here.
            results = Data2DatabaseMetaData.supportsDataManipulationTransactionsOnly();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsDataManipulationTransactionsOnly(): " + e.getMessage());
	    throw new SQLException("supportsDataManipulationTransactionsOnly() caught an exception");
        }
        return results;
    }

    // Does a data definition statement within a transaction force the
    // transaction to commit?  Data2.
    public boolean dataDefinitionCausesTransactionCommit() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The delegate's answer is returned unchanged.
            results = Data2DatabaseMetaData.dataDefinitionCausesTransactionCommit();
        }
        catch(Exception e)
        {
	    DriverManager.println("dataDefinitionCausesTransactionCommit(): " + e.getMessage());
	    throw new SQLException("dataDefinitionCausesTransactionCommit() caught an exception");
        }
        return results;
    }

    // Is a data definition statement within a transaction ignored?  Data2.
    public boolean dataDefinitionIgnoredInTransactions() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // This is the last transaction behaviour query, forwarded the same way.
            results = Data2DatabaseMetaData.dataDefinitionIgnoredInTransactions();
        }
        catch(Exception e)
        {
	    DriverManager.println("dataDefinitionIgnoredInTransactions(): " + e.getMessage());
	    throw new SQLException("dataDefinitionIgnoredInTransactions() caught an exception");
        }
        return results;
    }

    // Data2.
    public java.sql.ResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws SQLException {
        // The declared type is this package's ResultSet, which is returned through the
        // java.sql.ResultSet signature. It stays null unless the delegate returns rows.
        ResultSet rs = null;

        try
        {
            // The initialization check runs before the delegate is asked for the procedure list.
            beforeVerify();

            // Wrap the Data2 result set in a JDBC ResultSet.
            IDBResultSet procedures = Data2DatabaseMetaData.getProcedures(catalog, schemaPattern, procedureNamePattern);
            // A null from the delegate is returned to the caller as null rather than as an empty
            // result set, so callers must check for null.
            if(procedures != null)
            {
                // The second constructor argument is null in every catalog query here; the wrapper
                // gets only the delegate's result.
                rs = new ResultSet(procedures, null);
            }
        }
        catch(Exception e)
        {
	    // The log line includes the full parameter signature, so overloaded names can be told
	    // apart in the log.
	    DriverManager.println("getProcedures(String,String,String): " + e.getMessage());
	    throw new SQLException("getProcedures(String,String,String) caught an exception");
        }
        return rs;
    }

    // Data2.
    public java.sql.ResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern, String columnNamePattern) throws SQLException {
        // This follows the same pattern as getProcedures: null until the delegate returns
        // something to wrap.
        ResultSet rs = null;

        try
        {
            // All four name arguments, including null patterns, reach the delegate untouched.
            beforeVerify();

            // Wrap the Data2 result set in a JDBC ResultSet.
            IDBResultSet procColumns = Data2DatabaseMetaData.getProcedureColumns(catalog, schemaPattern, procedureNamePattern, columnNamePattern);
            // If the delegate returns null, the method returns null rather than an empty result
            // set.
            if(procColumns != null)
            {

		// The delegate's rows are wrapped without copying or filtering here.
		rs = new ResultSet(procColumns, null);

	    }
        }
        catch(Exception e)
        {
	    DriverManager.println("getProcedureColumns(String,String,String,String): " + e.getMessage());
	    throw new SQLException("getProcedureColumns(String,String,String,String) caught an exception");
        }
        return rs;
    }

    // Data2.
    public java.sql.ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws SQLException {
        // Null stays the answer unless the delegate produces a table listing.
        ResultSet rs = null;

        try
        {
            beforeVerify();

            // "types" may be null, in which case a count of 0 is passed.
            IDBResultSet tables = Data2DatabaseMetaData.getTables(catalog, schemaPattern, tableNamePattern, types, (types!=null)?types.length:0);
            // With types {"TABLE", "VIEW"} the delegate receives count 2. A null result from the
            // delegate is returned as null.
            if(tables != null)
            {
		// The wrapped result exposes the delegate's rows and columns as they come.
		rs = new ResultSet(tables, null);
            }
        }
        catch(Exception e)
        {
	    DriverManager.println("getTables(String,String,String,String[]): " + e.getMessage());
	    throw new SQLException("getTables(String,String,String,String[]) caught an exception");
        }
        return rs;
    }

    // Data2.
    public java.sql.ResultSet getSchemas() throws SQLException {
        ResultSet rs = null;

        try
        {
            beforeVerify();
            // The no-argument schema listing is forwarded. The two-argument getSchemas overload
            // below throws instead.
            IDBResultSet schemas = Data2DatabaseMetaData.getSchemas();
            // A null delegate result gives a null return.
            if(schemas != null)
            {
                rs = new ResultSet(schemas, null);
            }
        }
        catch(Exception e)
        {
	    DriverManager.println("getSchemas(): " + e.getMessage());
	    throw new SQLException("getSchemas() caught an exception");
        }
        return rs;
    }

    // Data2.
    public java.sql.ResultSet getCatalogs() throws SQLException {
        ResultSet rs = null;

        try
        {
            beforeVerify();
            // The catalog listing is fetched from the delegate after the initialization check.
            IDBResultSet catalogs = Data2DatabaseMetaData.getCatalogs();
            // Null passes through; callers get null rather than an empty ResultSet.
            if(catalogs != null)
            {
                rs = new ResultSet(catalogs, null);
            }
        }
        catch(Exception e)
        {
	    DriverManager.println("getCatalogs(): " + e.getMessage());
	    throw new SQLException("getCatalogs() caught an exception");
        }
        return rs;
    }

    // Data2.
    public java.sql.ResultSet getTableTypes() throws SQLException {
        ResultSet rs = null;

        try
        {
            beforeVerify();
            // The table type listing comes straight from the delegate, with no types added or
            // removed here.
            IDBResultSet tableTypes = Data2DatabaseMetaData.getTableTypes();
            // A null delegate result is returned as null.
            if(tableTypes != null)
            {
                rs = new ResultSet(tableTypes, null);
            }
        }
        catch(Exception e)
        {
	    DriverManager.println("getTableTypes(): " + e.getMessage());
	    throw new SQLException("getTableTypes() caught an exception");
        }
        return rs;
    }

    // Data2.
    public java.sql.ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
        ResultSet rs = null;

        try
        {
            beforeVerify();
            // The four arguments are forwarded as given. Pattern characters such as % or _ are
            // interpreted by the delegate, not here.
            IDBResultSet columns = Data2DatabaseMetaData.getColumns(catalog, schemaPattern, tableNamePattern, columnNamePattern);
            // Without rows from the delegate the method returns null.
            if(columns != null)
            {
		rs = new ResultSet(columns, null);
	    }
        }
        catch(Exception e)
        {
	    DriverManager.println("getColumns(String,String,String,String): " + e.getMessage());
	    throw new SQLException("getColumns(String,String,String,String) caught an exception");
        }
        return rs;
    }

    // Data2.
    public java.sql.ResultSet getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern) throws SQLException {
        ResultSet rs = null;

        try
        {
            beforeVerify();
            // The catalog, schema and table are forwarded as exact names, while the column
            // argument is forwarded as a pattern; this layer treats all four alike and changes
            // none of them.
            IDBResultSet colPriv = Data2DatabaseMetaData.getColumnPrivileges(catalog, schema, table, columnNamePattern);
            // A null delegate result gives a null return.
            if(colPriv != null)
            {

		rs = new ResultSet(colPriv, null);
            }
        }
        catch(Exception e)
        {
	    DriverManager.println("getColumnPrivileges(String,String,String,String): " + e.getMessage());
	    throw new SQLException("getColumnPrivileges(String,String,String,String) caught an exception");
        }
        return rs;
    }

    // Data2.
    public java.sql.ResultSet getTablePrivileges(String catalog, String schema, String tableNamePattern) throws SQLException {
        ResultSet rs = null;

        try
        {
            beforeVerify();
            // The privilege listing comes from the delegate after the guard.
            IDBResultSet tabPriv = Data2DatabaseMetaData.getTablePrivileges(catalog, schema, tableNamePattern);
            // Null passes through unchanged.
            if(tabPriv != null)
            {
                rs = new ResultSet(tabPriv, null);
            }
        }
        catch(Exception e)
        {
	    DriverManager.println("getTablePrivileges(String,String,String): " + e.getMessage());
	    throw new SQLException("getTablePrivileges(String,String,String) caught an exception");
        }
        return rs;
    }

    // Data2.
    public java.sql.ResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable) throws SQLException {
        ResultSet rs = null;

        try
        {
            beforeVerify();
            // The scope and nullable arguments go to the delegate unchecked, so an out-of-range
            // scope is the delegate's concern.
            IDBResultSet rid = Data2DatabaseMetaData.getBestRowIdentifier(catalog, schema, table, scope, nullable);
            // A null delegate result yields null rather than an empty ResultSet.
            if(rid != null)
            {
		rs = new ResultSet(rid, null);
            }
        }
        catch(Exception e)
        {
	    DriverManager.println("getBestRowIdentifier(String,String,String,int,boolean): " + e.getMessage());
	    throw new SQLException("getBestRowIdentifier(String,String,String,int,boolean) caught an exception");
        }
        return rs;
    }

    // Data2.
    public java.sql.ResultSet getVersionColumns(String catalog, String schema, String table) throws SQLException {
        ResultSet rs = null;

        try
        {
            beforeVerify();
            // The version-column listing is forwarded with the same three-name signature as the
            // key queries below.
            IDBResultSet col = Data2DatabaseMetaData.getVersionColumns(catalog, schema, table);
            // Null from the delegate is returned as null.
            if(col != null)
            {

		rs = new ResultSet(col, null);
            }
        }
        catch(Exception e)
        {
	    DriverManager.println("getVersionColumns(String,String,String): " + e.getMessage());
	    throw new SQLException("getVersionColumns(String,String,String) caught an exception");
        }
        return rs;
    }

    // Data2.
    public java.sql.ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException {
        ResultSet rs = null;

        try
        {
            beforeVerify();
            // The primary key listing comes from the delegate; this method does not sort or filter
            // it.
            IDBResultSet pkeys = Data2DatabaseMetaData.getPrimaryKeys(catalog, schema, table);
            // A null delegate result gives a null return.
            if(pkeys != null)
            {

		rs = new ResultSet(pkeys, null);

            }
        }
        catch(Exception e)
        {
	    DriverManager.println("getPrimaryKeys(String,String,String): " + e.getMessage());
	    throw new SQLException("getPrimaryKeys(String,String,String) caught an exception");
        }
        return rs;
    }

    // Data2.
    public java.sql.ResultSet getImportedKeys(String catalog, String schema, String table) throws SQLException {
        ResultSet rs = null;

        try
        {
            beforeVerify();
            // The imported key listing is forwarded as is.
            IDBResultSet imkeys = Data2DatabaseMetaData.getImportedKeys(catalog, schema, table);
            // Null passes through unchanged.
            if(imkeys != null)
            {

		rs = new ResultSet(imkeys, null);
            }
        }
        catch(Exception e)
        {
	    DriverManager.println("getImportedKeys(String,String,String): " + e.getMessage());
	    throw new SQLException("getImportedKeys(String,String,String) caught an exception");
        }
        return rs;
    }

    // Data2.
    public java.sql.ResultSet getExportedKeys(String catalog, String schema, String table) throws SQLException {
        ResultSet rs = null;

        try
        {
            beforeVerify();
            // The exported keys are the mirror of getImportedKeys and are fetched by a separate
            // delegate call.
            IDBResultSet exkeys =  Data2DatabaseMetaData.getExportedKeys(catalog, schema, table);
            // A null delegate result yields null.
            if(exkeys != null)
            {

		rs = new ResultSet(exkeys, null);
            }
        }
        catch(Exception e)
        {
	    DriverManager.println("getExportedKeys(String,String,String): " + e.getMessage());
	    throw new SQLException("getExportedKeys(String,String,String) caught an exception");
        }
        return rs;
    }

    // Data2.
    public java.sql.ResultSet getCrossReference(String primaryCatalog, String primarySchema, String primaryTable, String foreignCatalog, String foreignSchema, String foreignTable) throws SQLException {
        ResultSet rs = null;

        try
        {
            beforeVerify();
            // All six names are forwarded in the same order, first the primary side and then the
            // foreign side. Swapping the two groups would ask the delegate the reverse question.
            IDBResultSet xref = Data2DatabaseMetaData.getCrossReference(primaryCatalog, primarySchema, primaryTable, foreignCatalog, foreignSchema, foreignTable);
            // Null from the delegate is returned as null.
            if(xref != null)
            {

                rs = new ResultSet(xref, null);
            }
        }
        catch(Exception e)
        {
	    DriverManager.println("getCrossReference(String,String,String,String,String,String): " + e.getMessage());
	    throw new SQLException("getCrossReference(String,String,String,String,String,String) caught an exception");
        }
        return rs;
    }

    // Data2
    public java.sql.ResultSet getTypeInfo() throws SQLException {
        ResultSet rs = null;

        try
        {
            beforeVerify();
            // The type listing comes from the delegate after the initialization check.
            IDBResultSet typeInfo = Data2DatabaseMetaData.getTypeInfo();
            // A null delegate result gives a null return.
            if(typeInfo != null)
            {

                rs = new ResultSet(typeInfo, null);
            }
        }
        catch(Exception e)
        {
	    DriverManager.println("getTypeInfo(): " + e.getMessage());
	    throw new SQLException("getTypeInfo() caught an exception");
        }
        return rs;
    }

    // Data2
    public java.sql.ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate) throws SQLException {
        ResultSet rs = null;

        try
        {
            beforeVerify();
            // The unique and approximate flags are passed to the delegate unchanged, so filtering
            // and precision depend on how it treats them.
            IDBResultSet indexInfo = Data2DatabaseMetaData.getIndexInfo(catalog, schema, table, unique, approximate);
            // Without a delegate result the method returns null.
            if(indexInfo != null)
            {
		rs = new ResultSet(indexInfo, null);
	    }
        }
        catch(Exception e)
        {
	    DriverManager.println("getIndexInfo(String,String,String,boolean,boolean): " + e.getMessage());
	    throw new SQLException("getIndexInfo(String,String,String,boolean,boolean) caught an exception");
        }
        return rs;
    }

    // Does the database support the given result set type?  Data2.
    public boolean supportsResultSetType(int type) throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The type code is forwarded unchecked, so the delegate decides the answer for codes
            // it does not know.
            results = Data2DatabaseMetaData.supportsResultSetType(type);
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsResultSetType(int): " + e.getMessage());
	    throw new SQLException("supportsResultSetType(int) caught an exception");
        }
        return results;
    }

    // Retrieves whether this database supports the given concurrency
    // type in combination with the given result set type. Data2.
    public boolean supportsResultSetConcurrency(int type, int concurrency) throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // Both codes go to the delegate as a pair, and neither is validated here.
            results = Data2DatabaseMetaData.supportsResultSetConcurrency(type, concurrency);
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsResultSetConcurrency(int,int): " + e.getMessage());
	    throw new SQLException("supportsResultSetConcurrency(int,int) caught an exception");
        }
        return results;
    }

    // Are a result set's own updates visible?  Data2.
    public boolean ownUpdatesAreVisible(int type) throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The visibility queries below all take a result set type code and forward it
            // unchanged to the delegate.
            results = Data2DatabaseMetaData.ownUpdatesAreVisible(type);
        }
        catch(Exception e)
        {
	    DriverManager.println("ownUpdatesAreVisible(int): " + e.getMessage());
	    throw new SQLException("ownUpdatesAreVisible(int) caught an exception");
        }
        return results;
    }

    // Did we see our own deletes or do they just appear to have
    // "disappeared"?  Data2.
    public boolean ownDeletesAreVisible(int type) throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // This is forwarded with the type code, and the delegate alone decides the answer.
            results = Data2DatabaseMetaData.ownDeletesAreVisible(type);
        }
        catch(Exception e)
        {
	    DriverManager.println("ownDeletesAreVisible(int): " + e.getMessage());
	    throw new SQLException("ownDeletesAreVisible(int) caught an exception");
        }
        return results;
    }

    // Did we see our own inserts?  Data2.
    public boolean ownInsertsAreVisible(int type) throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The delegate's answer for the given type code is returned unchanged.
            results = Data2DatabaseMetaData.ownInsertsAreVisible(type);
        }
        catch(Exception e)
        {
	    DriverManager.println("ownInsertsAreVisible(int): " + e.getMessage());
	    throw new SQLException("ownInsertsAreVisible(int) caught an exception");
        }
        return results;
    }

    // Did we see others updates?  Data2.
    public boolean othersUpdatesAreVisible(int type) throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The visibility of other parties' updates is forwarded like the own-change queries
            // above.
            results = Data2DatabaseMetaData.othersUpdatesAreVisible(type);
        }
        catch(Exception e)
        {
	    DriverManager.println("othersUpdatesAreVisible(int): " + e.getMessage());
	    throw new SQLException("othersUpdatesAreVisible(int) caught an exception");
        }
        return results;
    }

    // Did we see others deletes or do they just appear to have
    // "disappeared"?  Data2.
    public boolean othersDeletesAreVisible(int type) throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // This is forwarded unchanged after the initialization check.
            results = Data2DatabaseMetaData.othersDeletesAreVisible(type);
        }
        catch(Exception e)
        {
	    DriverManager.println("othersDeletesAreVisible(int): " + e.getMessage());
	    throw new SQLException("othersDeletesAreVisible(int) caught an exception");
        }
        return results;
    }

    // Did we see others inserts?  Data2.
    public boolean othersInsertsAreVisible(int type) throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The delegate's answer for the type code is returned as is.
            results = Data2DatabaseMetaData.othersInsertsAreVisible(type);
        }
        catch(Exception e)
        {
	    DriverManager.println("othersInsertsAreVisible(int): " + e.getMessage());
	    throw new SQLException("othersInsertsAreVisible(int) caught an exception");
        }
        return results;
    }

    // Can we detect our own updates?  Data2.
    public boolean updatesAreDetected(int type) throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The detection queries forward the type code to the delegate, like the visibility
            // queries.
            results = Data2DatabaseMetaData.updatesAreDetected(type);
        }
        catch(Exception e)
        {
	    DriverManager.println("updatesAreDetected(int): " + e.getMessage());
	    throw new SQLException("updatesAreDetected(int) caught an exception");
        }
        return results;
    }

    // Can we detect our own deletes?  Data2.
    public boolean deletesAreDetected(int type) throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // This is forwarded through the standard guard with the caller's type code.
            results = Data2DatabaseMetaData.deletesAreDetected(type);
        }
        catch(Exception e)
        {
	    DriverManager.println("deletesAreDetected(int): " + e.getMessage());
	    throw new SQLException("deletesAreDetected(int) caught an exception");
        }
        return results;
    }

    // Can we detect our own inserts?  Data2.
    public boolean insertsAreDetected(int type) throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The delegate's detection flag is returned unchanged.
            results = Data2DatabaseMetaData.insertsAreDetected(type);
        }
        catch(Exception e)
        {
	    DriverManager.println("insertsAreDetected(int): " + e.getMessage());
	    throw new SQLException("insertsAreDetected(int) caught an exception");
        }
        return results;
    }

    // Does this driver support batch updates?  Data2.
    public boolean supportsBatchUpdates() throws SQLException {
        boolean results = false;

        try
        {
            beforeVerify();
            // The batch update flag comes from the delegate; this wrapper adds no batching of its
            // own.
            results = Data2DatabaseMetaData.supportsBatchUpdates();
        }
        catch(Exception e)
        {
	    DriverManager.println("supportsBatchUpdates(): " + e.getMessage());
	    throw new SQLException("supportsBatchUpdates() caught an exception");
        }
        return results;
    }

    // UDTs are not supported; always returns null.
    public java.sql.ResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types) throws SQLException {
        // The delegate is never asked about user-defined types. The method only checks
        // initialization, then returns null whatever the arguments.
        ResultSet rs = null;

        try
        {
            // This still fails on an uninitialized instance, so null is returned only when the
            // delegate exists.
            beforeVerify();
        }
        catch(Exception e)
        {
	    DriverManager.println("getUDTs(String,String,String,int[]): " + e.getMessage());
	    throw new SQLException("getUDTs(String,String,String,int[]) caught an exception");
        }
        return rs;
    }

    // Wraps the Data2 connection in a new Connection.
    public java.sql.Connection getConnection() throws SQLException {
        // The local variable named conn hides the field of the same name, so the value returned
        // here is always a newly built wrapper, never the connection stored by the constructor.
        Connection conn = null;

        try
        {
            beforeVerify();
        // The delegate supplies the Data2 connection it belongs to. Each call asks again and wraps
        // the answer anew, so two calls return two distinct Connection objects.
        IDBConnection connection = Data2DatabaseMetaData.getConnection();
        // A null connection raises a SQLException inside the try, which the catch below replaces
        // with the getConnection message, so the text thrown here appears only in the log.
        if(connection == null)
            throw new SQLException("database metadata not initialized");

            // The fresh wrapper is built only from the delegate's connection.
            conn = new Connection(connection);
        }
        catch(Exception e)
        {
	    DriverManager.println("getConnection(): " + e.getMessage());
	    throw new SQLException("getConnection() caught an exception");
        }
        return conn;
    }

    // Methods that later versions of the JDBC interfaces added. Apart from the wrapper pair, this
    // layer does not support them.

    public boolean isWrapperFor(Class<?> type) throws SQLException {
        // This answers true only when this object itself is an instance of the type. For example,
        // java.sql.DatabaseMetaData.class gives true and String.class gives false. A null type
        // throws NullPointerException.
        return type.isInstance(this);
    }

    public <T> T unwrap(Class<T> type) throws SQLException {
        // The same instance test as isWrapperFor is used, so the two methods always agree on which
        // types unwrap succeeds for.
        if (!type.isInstance(this))
            throw new SQLException("not a wrapper for " + type.getName());
        // This returns this object, cast, and never the delegate, so callers cannot reach the
        // Data2 metadata through unwrap.
        return type.cast(this);
    }

    public boolean autoCommitFailureClosesAllResultSets() throws SQLException {
        // It throws even on a fully initialized instance; the delegate is never consulted.
        throw new SQLFeatureNotSupportedException();
    }

    public boolean generatedKeyAlwaysReturned() throws SQLException {
        // SQLFeatureNotSupportedException is a subclass of SQLException, so callers catching
        // SQLException also catch this.
        throw new SQLFeatureNotSupportedException();
    }

    public java.sql.ResultSet getAttributes(String name1, String name2, String name3, String name4) throws SQLException {
        // All four arguments are ignored and no result set is created.
        throw new SQLFeatureNotSupportedException();
    }

    public java.sql.ResultSet getClientInfoProperties() throws SQLException {
        // It throws immediately, without the initialization check the older methods perform.
        throw new SQLFeatureNotSupportedException();
    }

    public int getDatabaseMajorVersion() throws SQLException {
        // Numeric database versions are not derived from getDatabaseProductVersion; callers
        // needing them must parse that string themselves.
        throw new SQLFeatureNotSupportedException();
    }

    public int getDatabaseMinorVersion() throws SQLException {
        // It throws unconditionally, like getDatabaseMajorVersion.
        throw new SQLFeatureNotSupportedException();
    }

    public java.sql.ResultSet getFunctionColumns(String name1, String name2, String name3, String name4) throws SQLException {
        // The arguments are ignored; the delegate offers no function-column path through this
        // class.
        throw new SQLFeatureNotSupportedException();
    }

    public java.sql.ResultSet getFunctions(String name1, String name2, String name3) throws SQLException {
        // It throws without consulting the delegate.
        throw new SQLFeatureNotSupportedException();
    }

    public int getJDBCMajorVersion() throws SQLException {
        // The JDBC version numbers are not reported, unlike the driver version getters, which
        // return 0 on failure.
        throw new SQLFeatureNotSupportedException();
    }

    public int getJDBCMinorVersion() throws SQLException {
        // It throws unconditionally, like getJDBCMajorVersion.
        throw new SQLFeatureNotSupportedException();
    }

    public java.sql.ResultSet getPseudoColumns(String name1, String name2, String name3, String name4) throws SQLException {
        // All arguments are ignored and no rows are produced.
        throw new SQLFeatureNotSupportedException();
    }

    public int getResultSetHoldability() throws SQLException {
        // Holdability is not reported. supportsResultSetHoldability below throws as well.
        throw new SQLFeatureNotSupportedException();
    }

    public java.sql.RowIdLifetime getRowIdLifetime() throws SQLException {
        // It throws without returning any RowIdLifetime constant.
        throw new SQLFeatureNotSupportedException();
    }

    public int getSQLStateType() throws SQLException {
        // The SQL state type is not reported; callers cannot learn the state convention through
        // this class.
        throw new SQLFeatureNotSupportedException();
    }

    public java.sql.ResultSet getSchemas(String name1, String name2) throws SQLException {
        // This throws, unlike the no-argument getSchemas above, which forwards to the delegate.
        // Callers needing schemas must use that form.
        throw new SQLFeatureNotSupportedException();
    }

    public java.sql.ResultSet getSuperTables(String name1, String name2, String name3) throws SQLException {
        // It throws without consulting the delegate.
        throw new SQLFeatureNotSupportedException();
    }

    public java.sql.ResultSet getSuperTypes(String name1, String name2, String name3) throws SQLException {
        // All arguments are ignored and no result set is created.
        throw new SQLFeatureNotSupportedException();
    }

    public boolean locatorsUpdateCopy() throws SQLException {
        // It throws even when the delegate is set.
        throw new SQLFeatureNotSupportedException();
    }

    public boolean supportsGetGeneratedKeys() throws SQLException {
        // It throws rather than returning false, so callers probing capabilities must catch the
        // exception.
        throw new SQLFeatureNotSupportedException();
    }

    public boolean supportsMultipleOpenResults() throws SQLException {
        // It throws without consulting the delegate, unlike supportsMultipleResultSets above,
        // which forwards.
        throw new SQLFeatureNotSupportedException();
    }

    public boolean supportsNamedParameters() throws SQLException {
        // It throws unconditionally.
        throw new SQLFeatureNotSupportedException();
    }

    public boolean supportsResultSetHoldability(int i) throws SQLException {
        // The holdability code is ignored.
        throw new SQLFeatureNotSupportedException();
    }

    public boolean supportsSavepoints() throws SQLException {
        // It throws without consulting the delegate.
        throw new SQLFeatureNotSupportedException();
    }

    public boolean supportsStatementPooling() throws SQLException {
        // It throws unconditionally.
        throw new SQLFeatureNotSupportedException();
    }

    public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException {
        // The last unsupported capability query; it throws like the others, even on an initialized
        // instance.
        throw new SQLFeatureNotSupportedException();
    }
}
