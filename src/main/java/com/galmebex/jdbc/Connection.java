/*
 * Adapts a backend data connection (IDataConn) and an optional transaction (ITrans), both obtained
 * through AppLogic, to the java.sql.Connection interface. Statements are built from AppLogic query
 * objects and are handed this connection together with whatever transaction is current at the
 * moment they are prepared. The shared state is DAEConn, which is null before a connection is
 * supplied and after a successful close(); Closed, which close() or finalize() sets; and DAETrans,
 * whose presence means auto-commit is off. Most methods check DAEConn first and Closed second.
 * Those wrapped in try/catch print the detailed message to standard output and rethrow a generic
 * SQLException that carries only the method name.
 */
package com.galmebex.jdbc;

import com.galmebex.ICallableStmt;
import com.galmebex.IDataConn;
import com.galmebex.IPreparedQuery;
import com.galmebex.IQuery;
import com.galmebex.ITrans;
import com.galmebex.applogic.AppLogic;

import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;

public class Connection implements java.sql.Connection {
    /**
     * Supplies query and transaction objects and is passed to every Statement; the no-argument
     * constructor leaves it null.
     */
    private AppLogic applogic;

    /**
     * Public backend connection. Null means either that no connection was supplied or that close()
     * succeeded, and guarded methods test it before Closed.
     */
    public IDataConn DAEConn;
    /**
     * Open transaction while auto-commit is off; null means auto-commit mode. It is passed to the
     * backend at prepare time, so a statement prepared before setAutoCommit(false) is bound to
     * null rather than to the later transaction.
     */
    public ITrans DAETrans;
    /**
     * Set by close() before closeConn runs, and by finalize(); nothing here resets it to false.
     */
    private boolean Closed = false;
    /**
     * Only stored by setReadOnly and read back by isReadOnly.
     */
    private boolean ReadOnly = false;
    /**
     * Only stored by setCatalog and read back by getCatalog; null until set.
     */
    private java.lang.String Catalog;
    /**
     * Holds -1 until setTransactionIsolation stores a level.
     */
    private int Isolation = TRANSACTION_UNKNOWN;
    /**
     * Only clearWarnings assigns this field, and it assigns null, so getWarnings returns null
     * whenever it does not throw.
     */
    private SQLWarning Warnings;

    /**
     * These have the same values as the constants inherited from java.sql.Connection, which these
     * hide inside this class.
     */
    public static final int TRANSACTION_NONE = 0;
    public static final int TRANSACTION_READ_UNCOMMITTED = 1;
    public static final int TRANSACTION_READ_COMMITTED = 2;
    public static final int TRANSACTION_REPEATABLE_READ = 4;
    public static final int TRANSACTION_SERIALIZABLE = 8;

    private static final int TRANSACTION_UNKNOWN = -1;

    /**
     * Flag passed to closeConn in close().
     */
    private static final int GX_DA_UNBIND_TRANS = 1;

    /**
     * Leaves applogic and DAEConn null, so guarded methods report "not established" until the
     * public DAEConn is assigned.
     */
    public Connection() {
    }

    /**
     * The connection is ready for use as soon as it is constructed; no transaction is open, so it
     * starts in auto-commit mode.
     */
    public Connection(AppLogic applogic, IDataConn conn) {
        this.applogic = applogic;
        this.DAEConn = conn;
    }

    /**
     * Only marks the object closed; it does not call closeConn, so the backend connection is
     * released only through close().
     */
    public void finalize() throws Throwable {
        Closed = true;
        super.finalize();
    }

    /**
     * No try/catch here, so these two specific messages reach the caller unchanged.
     */
    public java.sql.Statement createStatement() throws SQLException {
        if (this.DAEConn == null)
            throw new SQLException(
                    "createStatement(): database connection not established");

        if (this.Closed)
            throw new SQLException(
                    "createStatement(): database connection has been closed");

        // The Statement receives applogic and this connection rather than a prepared query.
        return new Statement(applogic, this);
    }

    public java.sql.PreparedStatement prepareStatement(String sql)
            throws SQLException {
        try {
            if (this.DAEConn == null)
                throw new SQLException(
                        "prepareStatement(): database connection not established");

            if (this.Closed)
                throw new SQLException(
                        "prepareStatement(): database connection has been closed");

            // Builds a query object holding the SQL text and asks the backend to prepare it within
            // the current transaction, which is null in auto-commit mode.
            IQuery query = this.applogic.createQuery();
            query.setSQL(sql);

            IPreparedQuery prepared = this.DAEConn.prepareQuery(0, query,
                    this.DAETrans, null);

            // A null result is treated as a failure, but the catch below replaces this message
            // with the generic one.
            if (prepared == null)
                throw new SQLException(
                        "prepareStatement(): prepareQuery(): returned null");
            else
                return new PreparedStatement(this, prepared, sql);
        } catch (Exception ex) {
            // The SQLExceptions thrown above also land here, so their specific text is only
            // printed and the caller sees "caught an exception".
            System.out.println("prepareStatement(): " + ex.getMessage());
            throw new SQLException("prepareStatement() caught an exception");
        }
    }

    public java.sql.CallableStatement prepareCall(String sql)
            throws SQLException {
        try {
            if (this.DAEConn == null)
                throw new SQLException(
                        "prepareCall(): database connection not established");

            if (this.Closed)
                throw new SQLException(
                        "prepareCall(): database connection has been closed");

            // Follows the same path as prepareStatement, but asks the backend for an ICallableStmt
            // and wraps it in a CallableStatement.
            IQuery query = this.applogic.createQuery();
            query.setSQL(sql);
            ICallableStmt stmt = this.DAEConn.prepareCall(0, query,
                    this.DAETrans, null);

            if (stmt == null)
                throw new SQLException(
                        "prepareCall(): prepareCall(): returned null");
            else
                return new CallableStatement(this, stmt, sql);
        } catch (Exception ex) {
            System.out.println("prepareCall(): " + ex.getMessage());
            throw new SQLException("prepareCall() caught an exception");
        }
    }

    // Not supported: always returns null
    public java.lang.String nativeSQL(java.lang.String sql)
            throws SQLException {
        return null ;
    }

    public void setAutoCommit(boolean autocommit) throws SQLException {
        try {
            if (this.DAEConn == null)
                throw new SQLException(
                        "setAutoCommit(): database connection not established");

            if (this.Closed)
                throw new SQLException(
                        "setAutoCommit(): database connection has been closed");

            // Turning auto-commit on commits the open transaction, as commit() does, and leaves
            // the connection in auto-commit mode.
            if (autocommit) {
                // Auto-commit is already on, so there is no transaction to commit.
                if (this.DAETrans == null)
                    return;

                commit();
                return;
            } else {
                // Manual mode is already active, so the open transaction is kept rather than
                // replaced.
                if (this.DAETrans != null)
                    return;

                // Example: starting with DAETrans null, setAutoCommit(false) creates and begins a
                // transaction, a repeat call returns at once, and setAutoCommit(true) then commits
                // it and clears DAETrans.
                this.DAETrans = this.applogic.createTrans();

                // A non-zero result from begin() discards the new transaction, so the connection
                // stays in auto-commit mode.
                if (this.DAETrans.begin() != 0) {
                    this.DAETrans = null;
                    throw new SQLException(
                            "setAutoCommit(): transaction begin() returned non-zero");
                } else {
                    return;
                }
            }
        } catch (Exception ex) {
            System.out.println("setAutoCommit(): " + ex.getMessage());
            throw new SQLException("setAutoCommit() caught an exception");
        }
    }

    public boolean getAutoCommit() throws SQLException {
        try {
            if (this.DAEConn == null)
                throw new SQLException(
                        "getAutoCommit(): database connection not established");

            if (this.Closed)
                throw new SQLException(
                        "getAutoCommit(): database connection has been closed");

            // The answer is derived only from DAETrans, so after commit() or rollback() clears it
            // this reports true.
            if (this.DAETrans != null) {
                return false;
            } else {
                return true;
            }
        } catch (Exception ex) {
            System.out.println("getAutoCommit(): " + ex.getMessage());
            throw new SQLException("getAutoCommit() caught an exception");
        }
    }

    public void commit() throws SQLException {
        try {
            if (this.DAEConn == null)
                throw new SQLException(
                        "commit(): database connection not established");

            if (this.Closed)
                throw new SQLException(
                        "commit(): database connection has been closed");

            // In auto-commit mode there is nothing to commit, so this is an error and not a no-op.
            if (this.DAETrans == null)
                throw new SQLException(
                        "commit(): no active transaction on connection");

            // DAETrans is cleared only after commit(0) returns normally. If that call throws, the
            // transaction stays attached and the connection stays in manual mode.
            this.DAETrans.commit(0);
            // Clearing DAETrans puts the connection back in auto-commit mode, so a later manual
            // transaction needs another setAutoCommit(false).
            this.DAETrans = null;
        } catch (Exception ex) {
            System.out.println("commit(): " + ex.getMessage());
            throw new SQLException("commit() caught an exception");
        }
    }

    public void rollback() throws SQLException {
        try {
            if (this.DAEConn == null)
                throw new SQLException(
                        "rollback(): database connection not established");

            if (this.Closed)
                throw new SQLException(
                        "rollback(): database connection has been closed");

            if (this.DAETrans == null)
                throw new SQLException(
                        "rollback(): no active transaction on connection");

            // On a non-zero result DAETrans is kept, so the transaction is still attached for
            // another rollback() or commit().
            if (this.DAETrans.rollback() != 0)
                throw new SQLException(
                        "rollback(): rollback(): returned no-zero result");

            this.DAETrans = null;
        } catch (Exception ex) {
            System.out.println("rollback(): " + ex.getMessage());
            throw new SQLException("rollback() caught an exception");
        }
    }

    /**
     * Example: on an open connection the first close() sets Closed, calls closeConn and nulls
     * DAEConn, and a second close() returns quietly. If closeConn returns non-zero, DAEConn is
     * kept and Closed stays true, so the next close() calls closeConn again.
     */
    public void close() throws SQLException {
        try {
            // This is the state after a successful close, which makes a repeat close() a no-op.
            if (this.DAEConn == null && this.Closed)
                return;

            if (this.DAEConn == null)
                throw new SQLException(
                        "close(): database connection not established");

            // Set before closeConn, so the connection counts as closed even if closeConn fails or
            // throws.
            this.Closed = true;

            if (this.DAEConn.closeConn(GX_DA_UNBIND_TRANS) != 0)
                throw new SQLException(
                        "close(): closeConn() return non-zero result");

            // Once DAEConn is null, the other methods here throw "not established" instead of
            // reporting the closed state; close() and isClosed() do not.
            this.DAEConn = null;
        } catch (Exception ex) {
            System.out.println("close(): " + ex.getMessage());
            throw new SQLException("close() caught an exception");
        }
    }

    /**
     * This returns true once close() has been called, whether or not closeConn succeeded.
     */
    public boolean isClosed() throws SQLException {
        try {
            // Only a connection that never had a DAEConn and was never closed is an error. After a
            // successful close DAEConn is null but Closed is true, so that case returns true.
            if (this.DAEConn == null && !this.Closed)
                throw new SQLException(
                        "isClosed(): database connection not established");

            return this.Closed;
        } catch (Exception ex) {
            System.out.println("isClosed(): " + ex.getMessage());
            throw new SQLException("isClosed() caught an exception");
        }
    }

    public java.sql.DatabaseMetaData getMetaData() throws SQLException {
        try {
            if (this.DAEConn == null)
                throw new SQLException(
                        "getMetaData(): database connection not established");

            if (this.Closed)
                throw new SQLException(
                        "getMetaData(): database connection has been closed");

            // The metadata object is built around this connection.
            return new DatabaseMetaData(this);
        } catch (Exception ex) {
            System.out.println("getMetaData(): " + ex.getMessage());
            throw new SQLException("getMetaData() caught an exception");
        }
    }

    public void setReadOnly(boolean readOnly) throws SQLException {
        try {
            if (this.DAEConn == null)
                throw new SQLException(
                        "setReadOnly(): database connection not established");

            if (this.Closed)
                throw new SQLException(
                        "setReadOnly(): database connection has been closed");

            // The read-only setting may change only in auto-commit mode, that is, while no
            // transaction is open.
            if (this.DAETrans != null)
                throw new SQLException(
                        "setReadOnly(): a transaction is active on the connection");


            // The value is only stored and is not forwarded to DAEConn or DAETrans here.
            this.ReadOnly = readOnly;
        } catch (Exception ex) {
            System.out.println("setReadOnly(): " + ex.getMessage());
            throw new SQLException("setReadOnly() caught an exception");
        }
    }

    public boolean isReadOnly() throws SQLException {
        try {
            if (this.DAEConn == null)
                throw new SQLException(
                        "isReadOnly(): database connection not established");

            if (this.Closed)
                throw new SQLException(
                        "isReadOnly(): database connection has been closed");

            return this.ReadOnly;
        } catch (Exception ex) {
            System.out.println("setReadOnly(): " + ex.getMessage());
            throw new SQLException("setReadOnly() caught an exception");
        }
    }

    public void setCatalog(String catalog) throws SQLException {
        try {
            if (this.DAEConn == null)
                throw new SQLException(
                        "setCatalog(): database connection not established");

            if (this.Closed)
                throw new SQLException(
                        "setCatalog(): database connection has been closed");

            // Any value, null included, is stored without checking.
            this.Catalog = catalog;
        } catch (Exception ex) {
            System.out.println("setCatalog(): " + ex.getMessage());
            throw new SQLException("setCatalog() caught an exception");
        }
    }

    public java.lang.String getCatalog() throws SQLException {
        try {
            if (this.DAEConn == null)
                throw new SQLException(
                        "getCatalog(): database connection not established");

            if (this.Closed)
                throw new SQLException(
                        "getCatalog(): database connection has been closed");

            return this.Catalog;
        } catch (Exception ex) {
            System.out.println("getCatalog(): " + ex.getMessage());
            throw new SQLException("getCatalog() caught an exception");
        }
    }

    public void setTransactionIsolation(int level) throws SQLException {
        try {
            if (this.DAEConn == null)
                throw new SQLException(
                        "setTransactionIsolation(): database connection not established");

            if (this.Closed)
                throw new SQLException(
                        "setTransactionIsolation(): database connection has been closed");

            // As with setReadOnly, the level may change only while no transaction is open.
            if (this.DAETrans != null)
                throw new SQLException(
                        "setTransactionIsolation(): a transaction is active on the connection");

            // The level is stored as given, with no check against the constants above; for
            // example, 3 is accepted and returned by getTransactionIsolation.
            this.Isolation = level;
        } catch (Exception ex) {
            System.out.println("setTransactionIsolation(): " + ex.getMessage());
            throw new SQLException(
                    "setTransactionIsolation() caught an exception");
        }
    }

    public int getTransactionIsolation() throws SQLException {
        try {
            if (this.DAEConn == null)
                throw new SQLException(
                        "getTransactionIsolation(): database connection not established");

            if (this.Closed)
                throw new SQLException(
                        "getTransactionIsolation(): database connection has been closed");

            // Returns -1 if no level was ever set.
            return this.Isolation;
        } catch (Exception ex) {
            System.out.println("getTransactionIsolation(): " + ex.getMessage());
            throw new SQLException(
                    "getTransactionIsolation() caught an exception");
        }
    }

    public SQLWarning getWarnings() throws SQLException {
        try {
            if (this.DAEConn == null)
                throw new SQLException(
                        "getWarnings(): database connection not established");

            if (this.Closed)
                throw new SQLException(
                        "getWarnings(): database connection has been closed");

            return this.Warnings;
        } catch (Exception ex) {
            System.out.println("getWarnings(): " + ex.getMessage());
            throw new SQLException("getWarnings() caught an exception");
        }
    }

    public void clearWarnings() throws SQLException {
        try {
            if (this.DAEConn == null)
                throw new SQLException(
                        "clearWarnings(): database connection not established");

            if (this.Closed)
                throw new SQLException(
                        "clearWarnings(): database connection has been closed");

            // This keeps getWarnings returning null.
            this.Warnings = null;
        } catch (Exception ex) {
            System.out.println("clearWarnings(): " + ex.getMessage());
            throw new SQLException("clearWarnings() caught an exception");
        }
    }


    // Methods that later versions of the java.sql interface add. Those that this class has
    // nothing to answer with throw SQLFeatureNotSupportedException.

    public void abort(java.util.concurrent.Executor executor) throws SQLException {
        // Like the other unsupported methods below, this throws without checking DAEConn or
        // Closed.
        throw new SQLFeatureNotSupportedException("abort(): not supported");
    }

    public java.sql.Array createArrayOf(String typeName, Object[] elements) throws SQLException {
        throw new SQLFeatureNotSupportedException("createArrayOf(): not supported");
    }

    public java.sql.Blob createBlob() throws SQLException {
        throw new SQLFeatureNotSupportedException("createBlob(): not supported");
    }

    public java.sql.Clob createClob() throws SQLException {
        throw new SQLFeatureNotSupportedException("createClob(): not supported");
    }

    public java.sql.NClob createNClob() throws SQLException {
        throw new SQLFeatureNotSupportedException("createNClob(): not supported");
    }

    public java.sql.SQLXML createSQLXML() throws SQLException {
        throw new SQLFeatureNotSupportedException("createSQLXML(): not supported");
    }

    public java.sql.Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
        // Example: (TYPE_FORWARD_ONLY, CONCUR_READ_ONLY) delegates to createStatement() with its
        // checks, while TYPE_SCROLL_INSENSITIVE with any concurrency throws.
        if (resultSetType == java.sql.ResultSet.TYPE_FORWARD_ONLY && resultSetConcurrency == java.sql.ResultSet.CONCUR_READ_ONLY)
            return createStatement();
        throw new SQLFeatureNotSupportedException("createStatement(): only forward-only, read-only results");
    }

    public java.sql.Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        // Throws for every holdability, including the default values.
        throw new SQLFeatureNotSupportedException("createStatement(): not supported");
    }

    public java.sql.Struct createStruct(String typeName, Object[] attributes) throws SQLException {
        throw new SQLFeatureNotSupportedException("createStruct(): not supported");
    }

    public java.util.Properties getClientInfo() throws SQLException {
        throw new SQLFeatureNotSupportedException("getClientInfo(): not supported");
    }

    public String getClientInfo(String name) throws SQLException {
        throw new SQLFeatureNotSupportedException("getClientInfo(): not supported");
    }

    public int getHoldability() throws SQLException {
        throw new SQLFeatureNotSupportedException("getHoldability(): not supported");
    }

    public int getNetworkTimeout() throws SQLException {
        throw new SQLFeatureNotSupportedException("getNetworkTimeout(): not supported");
    }

    public String getSchema() throws SQLException {
        throw new SQLFeatureNotSupportedException("getSchema(): not supported");
    }

    public java.util.Map<String, Class<?>> getTypeMap() throws SQLException {
        throw new SQLFeatureNotSupportedException("getTypeMap(): not supported");
    }

    public boolean isValid(int timeout) throws SQLException {
        // The timeout is ignored, and the answer comes only from local state without contacting
        // the backend.
        return this.DAEConn != null && !this.Closed;
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        // Only this object is wrapped, so this succeeds just for types this Connection is an
        // instance of, such as java.sql.Connection.
        return iface.isInstance(this);
    }

    public java.sql.CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
        // Applies the same rule as createStatement(int, int): only forward-only, read-only results
        // are delegated.
        if (resultSetType == java.sql.ResultSet.TYPE_FORWARD_ONLY && resultSetConcurrency == java.sql.ResultSet.CONCUR_READ_ONLY)
            return prepareCall(sql);
        throw new SQLFeatureNotSupportedException("prepareCall(): only forward-only, read-only results");
    }

    public java.sql.CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        throw new SQLFeatureNotSupportedException("prepareCall(): not supported");
    }

    public java.sql.PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
        throw new SQLFeatureNotSupportedException("prepareStatement(): not supported");
    }

    public java.sql.PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
        throw new SQLFeatureNotSupportedException("prepareStatement(): not supported");
    }

    public java.sql.PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
        // Applies the same rule as createStatement(int, int): only forward-only, read-only results
        // are delegated.
        if (resultSetType == java.sql.ResultSet.TYPE_FORWARD_ONLY && resultSetConcurrency == java.sql.ResultSet.CONCUR_READ_ONLY)
            return prepareStatement(sql);
        throw new SQLFeatureNotSupportedException("prepareStatement(): only forward-only, read-only results");
    }

    public java.sql.PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        throw new SQLFeatureNotSupportedException("prepareStatement(): not supported");
    }

    public java.sql.PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
        throw new SQLFeatureNotSupportedException("prepareStatement(): not supported");
    }

    public void releaseSavepoint(java.sql.Savepoint savepoint) throws SQLException {
        throw new SQLFeatureNotSupportedException("releaseSavepoint(): not supported");
    }

    public void rollback(java.sql.Savepoint savepoint) throws SQLException {
        throw new SQLFeatureNotSupportedException("rollback(): not supported");
    }

    public void setClientInfo(java.util.Properties properties) throws java.sql.SQLClientInfoException {
        // The interface signature requires SQLClientInfoException here; the null argument supplies
        // no map of failed properties.
        throw new java.sql.SQLClientInfoException("setClientInfo(): not supported", null);
    }

    public void setClientInfo(String name, String value) throws java.sql.SQLClientInfoException {
        throw new java.sql.SQLClientInfoException("setClientInfo(): not supported", null);
    }

    public void setHoldability(int holdability) throws SQLException {
        throw new SQLFeatureNotSupportedException("setHoldability(): not supported");
    }

    public void setNetworkTimeout(java.util.concurrent.Executor executor, int milliseconds) throws SQLException {
        throw new SQLFeatureNotSupportedException("setNetworkTimeout(): not supported");
    }

    public java.sql.Savepoint setSavepoint() throws SQLException {
        throw new SQLFeatureNotSupportedException("setSavepoint(): not supported");
    }

    public java.sql.Savepoint setSavepoint(String name) throws SQLException {
        throw new SQLFeatureNotSupportedException("setSavepoint(): not supported");
    }

    public void setSchema(String schema) throws SQLException {
        throw new SQLFeatureNotSupportedException("setSchema(): not supported");
    }

    public void setTypeMap(java.util.Map<String, Class<?>> map) throws SQLException {
        throw new SQLFeatureNotSupportedException("setTypeMap(): not supported");
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        // Returns this object cast to iface; it never returns a separate underlying object.
        if (iface.isInstance(this))
            return iface.cast(this);
        throw new SQLException("unwrap(): not a wrapper for " + iface.getName());
    }
}
