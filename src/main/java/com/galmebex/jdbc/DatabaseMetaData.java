package com.galmebex.jdbc;

import com.galmebex.IValList;
import com.galmebex.util.GX;

import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;

/**
 * Answers JDBC metadata queries from a property list that the attached connection supplies. The
 * list is fetched once through Conn.DAEConn.getConnProps() on the first query that needs it. It is
 * then kept in DAEMetaData and reused, so later answers reflect that first fetch.
 */
public class DatabaseMetaData implements java.sql.DatabaseMetaData
{
    // constants -----------------------------------------------------------
    /**
    <ul>
    <li> procedureResultUnknown int => May return a result 
    <li> procedureNoResult int => Does not return a result 
    <li> procedureReturnsResult int => Returns a result 
    </ul> 

    <p>
    Indicates that it is not known whether the procedure returns a result.
    A possible return value for <code>ResultSetMetaData.getProcedureResult</code>
    **/
    public int procedureResultUnknown;

    /**
    <p> Indicates that the procedure does not return a result.
        A possible return value for <code>getProcedureResult</code>
    **/
    public int procedureNoResult = 1;

    /**
    <p> Indicates that the procedure returns a result.
        A possible return value for <code>getProcedureResult</code>
    **/
    public int procedureReturnsResult = 2;



    /**
    <ul>
    <li> procedureColumnUnknown int => Type is unknown 
    <li> procedureColumnIn  => IN parameter 
    <li> procedureColumnInOut  => INOUT parameter 
    <li> procedureColumnOut int => OUT parameter 
    <li> procedureColumnReturn int => Return value 
    <li> procedureColumnResult int => Result column in ResultSet 
    </ul>

    <p>Indicates that type of the column is unknown.
       A possible value for column PROCEDURE_COLUMN_TYPE in ResultSet returned
       by <code>getProcedureColumn()</code>.
    **/
    public int procedureColumnUnknown;

    /**
    <p>Indicates that column contains IN parameter.
       A possible value for column PROCEDURE_COLUMN_TYPE in ResultSet returned
       by <code>getProcedureColumn()</code>.
    **/
    public int procedureColumnIn = 1;

    /**
    <p>Indicates that column contains INOUT parameter.
       A possible value for column PROCEDURE_COLUMN_TYPE in ResultSet returned
       by <code>getProcedureColumn()</code>.
    **/
    public int procedureColumnInOut = 2;

    /**
    <p>Indicates that column contains OUT parameter.
       A possible value for column PROCEDURE_COLUMN_TYPE in ResultSet returned
       by <code>getProcedureColumn()</code>.
    **/
    public int procedureColumnOut = 4;

    /**
    <p>Indicates that column contains return value.
       A possible value for column PROCEDURE_COLUMN_TYPE in ResultSet returned
       by <code>getProcedureColumn()</code>.
    **/
    public int procedureColumnReturn = 5;

    /**
    <p>Indicates that column contains a column of a result.
       A possible value for column PROCEDURE_COLUMN_TYPE in ResultSet returned
       by <code>getProcedureColumn()</code>.
    **/
    public int procedureColumnResult = 3;

    /**
    <ul>
    <li> procedureNoNulls int => NULL values are not allowed 
    <li> procedureNullable = 1 => NULL values are allowed 
    <li> procedureNullableUnknown = 2 => Nullability unknown 
    </ul>
    <p>
    Indicates that NULL values are not allowed in a parameter/column. 
    A possible value for column NULLABLE in ResultSet returned
    by <code>getProcedureColumns</code>
    **/
    public int procedureNoNulls;


    /**
    <p> Indicates that NULL values are allowed in a parameter/column. 
    A possible value for column NULLABLE in ResultSet returned
    by <code>getProcedureColumns</code>
    **/
    public int procedureNullable = 1;


    /**
    <p> Indicates that the nullability of a parameter/column is unknown. 
    A possible value for column NULLABLE in ResultSet returned
    by <code>getProcedureColumns</code>
    **/
    public int procedureNullableUnknown = 2;


    /**
    <ul>
    <li> columnNoNulls int => NULL values are not allowed 
    <li> columnNullable = 1 => NULL values are allowed 
    <li> columnNullableUnknown = 2 => Nullability unknown 
    </ul>
    <p>
    Indicates that NULL values are not allowed in a column. 
    A possible value for column NULLABLE in ResultSet returned by 
    <code>getColumns() </code>
    **/
    public int columnNoNulls;


    /**
    <p> Indicates that NULL values are allowed in a column. 
    A possible value for column NULLABLE in ResultSet returned by 
    <code>getColumns() </code>
    **/
    public int columnNullable = 1;


    /**
    <p> Indicates that the nullability of a column is unknown. 
    A possible value for column NULLABLE in ResultSet returned by 
    <code>getColumns() </code>
    **/
    public int columnNullableUnknown = 2;


    /**
    <ul>
    <li>bestRowTemporary 
    <li>bestRowTransaction 
    <li>bestRowSession 
    <li>bestRowUnknown 
    </ul>
    <p>
    Indicates that the best row identifiers is valid only while positioned
    on a row of <code>ResultSet</code>
    Possible value for column SCOPE in ResultSet returned by 
    <code>getBestRowIdentifier()</code>
    **/
    public int bestRowTemporary;


    /**
    <p>Indicates that the best row identifier is valid for the length of
    transaction
    Possible value for column SCOPE in ResultSet returned by 
    <code>getBestRowIdentifier()</code>
    **/
    public int bestRowTransaction = 1;


    /**
    <p>Indicates that the best row identifier is valid for the length of
    session.
    Possible value for column SCOPE in ResultSet returned by 
    <code>getBestRowIdentifier()</code>
    **/
    public int bestRowSession = 2;


    /**
    <p>Indicates that it is not known how long the best row identifier is
    valid.
    Possible value for column SCOPE in ResultSet returned by 
    <code>getBestRowIdentifier()</code>
    **/
    public int bestRowUnknown;


    /**
    <p>Indicates that the best row id has been determined by looking at all
    the columns and not relying on any quasi unique column.
    Possible value for column PSEUDO_COLUMN in ResultSet returned by 
    <code>getBestRowIdentifier()</code>
    **/
    public int bestRowNotPseudo = 1;


    /**
    <p>Indicates that the best row id is implicitly identified by means of
    quasi unique column that is not in the select list of query.
    Possible value for column PSEUDO_COLUMN in ResultSet returned by 
    <code>getBestRowIdentifier()</code>
    **/
    public int bestRowPseudo = 2;


    /**
    <p>Indicates that the best row ID is a column that is automatically
    updated when the row is modified is unknown.
    Possible value for column PSEUDO_COLUMN in ResultSet returned by 
    <code>getVersionColumns()</code>
    **/
    public int versionColumnUnknown;


    /**
    <p>Indicates that the best row ID is a column that is automatically
    updated when the row is modified is a column in the result set.
    Possible value for column PSEUDO_COLUMN in ResultSet returned by 
    <code>getVersionColumns()</code>
    **/
    public int versionColumnNotPseudo = 1;


    /**
    <p>Indicates that the best row ID is a column that is automatically
    updated when the row is modified is not in the result set.
    Possible value for column PSEUDO_COLUMN in ResultSet returned by 
    <code>getVersionColumns()</code>
    **/
    public int versionColumnPseudo = 2;


    /**
    <p>Indicates that if an update of primary key is exported to a foreign
    key instance it is automatically changed to same value.
    **/
    public int importedKeyCascade;


    /**
    <p>Indicates that if an update of primary key is exported to a relation
    on which a foreign key column of instance is defined an exception is 
    generated.
    **/
    public int importedKeyRestrict = 1;


    /**
    <p>Indicates that if an update of primary key is exported to a foreign
    key instance the instance is set to NULL by the DBMS.
    **/
    public int importedKeySetNull = 2;


    /**
    <p>Indicates that the update is not permitted to proceed upon an updating
    primary key which is exported to another relation.
    **/
    public int importedKeyNoAction = 3;


    /**
    <p>Indicates that if an update of a primary key is exported to a foreign
    key instance, the instance is set to default value by DBMS.
    **/
    public int importedKeySetDefault = 4;


    /**
    <p>Indicates that checking for constraint violations  on the primary key
    update shall be deferred and done at end of the command execution. If 
    executing in autocommit mode, the check is immediate.
    **/
    public int importedKeyInitiallyDeferred = 5;


    /**
    <p> Indicates that checking for constraint violations is done
    immediately after the primary key is updated.
    **/
    public int importedKeyInitiallyImmediate = 6;


    /**
    <p>Indicates that the constraints must always be satisfied by the 
    primary key update done and cannot be changed subsequently
    **/
    public int importedKeyNotDeferrable = 7;


    /**
    <ul>
    <li>typeNoNulls 
    <li>typeNullable int => Data Type is nullable 
    <li>typeNullableUnknown = 2 
    </ul>
    <p>Indicates that a data type does not allow NULL values</p>
    **/
    public int typeNoNulls;


    /**
     <p>Indicates that a data type allows NULL values</p>
    **/
    public int typeNullable = 1;


    /**
     <p>Indicates that the nullability of NULL values in the data type
     is unknown</p>
    **/
    public int typeNullableUnknown = 2;


    /**
    <ul>
    <li>typePredNone 
    <li>typePredChar int => Character search is supported 
    <li>typePredBasic = 2 
    <li>typeSearchable = 3 
    </ul>
    <p>Indicates that the data type is not supported in WHERE clause
     predicates.</p>
    **/
    public int typePredNone;


    /**
     <p>Indicates that only "LIKE" predicate is supported in WHERE clause.</p>
    **/
    public int typePredChar = 1;


    /**
     <p>Indicates that all but "LIKE" predicates are supported in WHERE clause.</p>
    **/
    public int typePredBasic = 2;


    /**
     <p>Indicates that the data type supports all predicates like LIKE, =,
     IN, BETWEEN...</p>
    **/
    public int typeSearchable = 3;


    /**
    <ul>
    <li>tableIndexStatistic short  => Simple table scan. Row based, no specific column I/O required 
    <li>tableIndexClustered = 1 
    <li>tableIndexHashed = 2 
    <li>tableIndexOther = 3 
    </ul>
    <p>Table access strategy is a simple table scan. Absolutely no I/O required for columns not part of search/scan/getData. 
     **/
    public short tableIndexStatistic;


    /**
     <p> Indicates that table is accessed by a clustered index  
    **/
    public short tableIndexClustered = 1;


    /**
     <p> Indicates that table is accessed using an index hashed on one/more 
     columns.
    **/
    public short tableIndexHashed = 2;


    /**
     <p> Indicates that some other table access type
    **/
    public short tableIndexOther = 3;



    // data members --------------------------------------------------------

    /**
    <p;> Database Meta data specific connection.</p>
    **/
    private Connection 		Conn;

    /**
    <p;> returned remote database connection property values. </p>
    **/
    private IValList 		DAEMetaData;


    /**
    <p> The URL prefix used when building the database URL
    **/
    private static String kiva_subprot_prefix = new String( "jdbc:kiva:" );

    // connection property keys --------------------------------------------
    public static final String GXADMIN_SUB_DAD_PROCS_CALL = "all_procs_callable";
    /**
     * Each key names an entry in the property list from getConnProps(). The string must match the
     * name the connection side uses, or the lookup finds nothing. For yes/no entries the accessors
     * then report false; for numeric entries they report zero.
     */
    public static final String GXADMIN_SUB_DAD_TABLES_SELECT = "all_tables_selectable";
    public static final String GXADMIN_SUB_DAD_USER_NAME = "user_name";
    public static final String GXADMIN_SUB_DAD_READ_ONLY_DB = "read_only_db";
    public static final String GXADMIN_SUB_DAD_NULLS_SORT_HI = "nulls_sorted_high";
    public static final String GXADMIN_SUB_DAD_NULLS_SORT_LO = "nulls_sorted_lo";
    public static final String GXADMIN_SUB_DAD_NULLS_SORT_STRT = "nulls_sorted_start";
    public static final String GXADMIN_SUB_DAD_NULLS_SORT_END = "nulls_sorted_end";
    public static final String GXADMIN_SUB_DAD_DB_DATA_SOURCE = "data_source_name";
    public static final String GXADMIN_SUB_DAD_DB_PROD_NAME = "db_prod_name";
    public static final String GXADMIN_SUB_DAD_DB_PROD_VER = "db_prod_version";
    public static final String GXADMIN_SUB_DAD_DRIVER_NAME = "driver_name";
    public static final String GXADMIN_SUB_DAD_DRIVER_VER = "driver_version";
    public static final String GXADMIN_SUB_DAD_LOCAL_FILES = "db_local_files";
    public static final String GXADMIN_SUB_DAD_LOCAL_FILE_PER = "db_local_file_per_tab";
    public static final String GXADMIN_SUB_DAD_MIX_CASE_IDS = "mixed_case_idents";
    public static final String GXADMIN_SUB_DAD_UPPER_CASE_IDS = "upper_case_idents";
    public static final String GXADMIN_SUB_DAD_LOWER_CASE_IDS = "lower_case_idents";
    public static final String GXADMIN_SUB_DAD_SUPPORTS_MIX_IDS = "supports_mixed_idents";
    public static final String GXADMIN_SUB_DAD_MIX_QUOTED_IDS = "mixed_quoted_idents";
    public static final String GXADMIN_SUB_DAD_UPPER_QUTD_IDS = "upper_quoted_idents";
    public static final String GXADMIN_SUB_DAD_LOWER_QUTD_IDS = "lower_quoted_idents";
    public static final String GXADMIN_SUB_DAD_SUPPORTS_MIX_QUTD = "supports_mixed_quoted";
    public static final String GXADMIN_SUB_DAD_QUOTE_ID_STRING = "quote_id_string";
    public static final String GXADMIN_SUB_DAD_SQL_KEYWORDS = "sql_keywords";
    public static final String GXADMIN_SUB_DAD_NUM_FUNCTIONS = "numeric_functions";
    public static final String GXADMIN_SUB_DAD_STR_FUNCTIONS = "string_functions";
    public static final String GXADMIN_SUB_DAD_SYS_FUNCTIONS = "system_functions";
    public static final String GXADMIN_SUB_DAD_TIME_DATE_FNS = "time_date_functions";
    public static final String GXADMIN_SUB_DAD_SEARCH_ESCAPE = "search_escape";
    public static final String GXADMIN_SUB_DAD_EXTRA_NM_CHARS = "extra_name_chars";
    public static final String GXADMIN_SUB_DAD_ALTER_TAB_ADDC = "alter_table_add_col";
    public static final String GXADMIN_SUB_DAD_ALTER_TAB_DROP = "alter_table_drop_col";
    public static final String GXADMIN_SUB_DAD_COL_ALIASES = "column_aliasing";
    public static final String GXADMIN_SUB_DAD_NULLS_NON_NULLS = "nulls_plus_non_nulls";
    public static final String GXADMIN_SUB_DAD_CONVERT_FN = "convert_function";
    public static final String GXADMIN_SUB_DAD_CONVERT_TO_LIST = "convert_to_list";
    public static final String GXADMIN_SUB_DAD_TAB_CORR_NAMES = "tab_corr_names";
    public static final String GXADMIN_SUB_DAD_DIFF_CORR_NAMES = "diff_corr_names";
    public static final String GXADMIN_SUB_DAD_EXPR_ORDER_BY = "expr_in_order_by";
    public static final String GXADMIN_SUB_DAD_ORDER_BY_UNREL = "order_by_unrelated";
    public static final String GXADMIN_SUB_DAD_GROUP_BY = "group_by";
    public static final String GXADMIN_SUB_DAD_GROUP_BY_UNREL = "group_by_unrel";
    public static final String GXADMIN_SUB_DAD_GROUP_BY_BEYOND = "group_by_beyond";
    public static final String GXADMIN_SUB_DAD_LIKE_ESC_CLAUSE = "like_escape_clause";
    public static final String GXADMIN_SUB_DAD_MULT_RESULTSETS = "multiple_resultsets";
    public static final String GXADMIN_SUB_DAD_MULT_TRANS = "multiple_trans";
    public static final String GXADMIN_SUB_DAD_NON_NULL_COLS = "non_null_cols";
    public static final String GXADMIN_SUB_DAD_MIN_SQL_GRAM = "min_sql_grammar";
    public static final String GXADMIN_SUB_DAD_CORE_SQL_GRAM = "core_sql_grammar";
    public static final String GXADMIN_SUB_DAD_EXTD_SQL_GRAM = "extendd_sql_grammar";
    public static final String GXADMIN_SUB_DAD_ANSI92_ENTRY = "ansi92_entry";
    public static final String GXADMIN_SUB_DAD_ANSI92_IMMED = "ansi92_intermediate";
    public static final String GXADMIN_SUB_DAD_ANSI92_FULL = "ansi92_full";
    public static final String GXADMIN_SUB_DAD_INTEGRITY_EN = "integrity_enhance";
    public static final String GXADMIN_SUB_DAD_OUTER_JOINS = "outer_joins";
    public static final String GXADMIN_SUB_DAD_FULL_OUTER_J = "full_outer_joins";
    public static final String GXADMIN_SUB_DAD_LIM_OUTER_J = "limited_outer_joins";
    public static final String GXADMIN_SUB_DAD_SCHEMA_TERM = "db_schema_term";
    public static final String GXADMIN_SUB_DAD_PROC_TERM = "db_procedure_term";
    public static final String GXADMIN_SUB_DAD_CAT_TERM = "db_catalog_term";
    public static final String GXADMIN_SUB_DAD_CAT_AT_START = "catalog_at_start";
    public static final String GXADMIN_SUB_DAD_CAT_SEPARATOR = "catalog_separator";
    public static final String GXADMIN_SUB_DAD_SCHEMA_IN_DML = "schema_in_dml";
    public static final String GXADMIN_SUB_DAD_SCHEMA_IN_PROCS = "schema_in_proc_calls";
    public static final String GXADMIN_SUB_DAD_SCHEMA_IN_TABS = "schema_in_table_defs";
    public static final String GXADMIN_SUB_DAD_SCHEMA_IN_INDEX = "schema_in_index_defs";
    public static final String GXADMIN_SUB_DAD_SCHEMA_IN_PRIVS = "schema_in_priv_defs";
    public static final String GXADMIN_SUB_DAD_CAT_IN_DML = "catalog_in_dml";
    public static final String GXADMIN_SUB_DAD_CAT_IN_PROCS = "catalog_in_proc_calls";
    public static final String GXADMIN_SUB_DAD_CAT_IN_TABS = "catalog_in_table_defs";
    public static final String GXADMIN_SUB_DAD_CAT_IN_INDEX = "catalog_in_index_defs";
    public static final String GXADMIN_SUB_DAD_CAT_IN_PRIVS = "catalog_in_priv_defs";
    public static final String GXADMIN_SUB_DAD_POSITION_DEL = "positioned_delete";
    public static final String GXADMIN_SUB_DAD_POSITION_UPD = "positioned_update";
    public static final String GXADMIN_SUB_DAD_SELECT_FOR_UPD = "select_for_update";
    public static final String GXADMIN_SUB_DAD_STORED_PROCS = "stored_procedures";
    public static final String GXADMIN_SUB_DAD_SUBQ_IN_COMPS = "subqueries_in_comps";
    public static final String GXADMIN_SUB_DAD_SUBQ_IN_EXISTS = "subqueries_in_exists";
    public static final String GXADMIN_SUB_DAD_SUBQ_IN_INS = "subqueries_in_ins";
    public static final String GXADMIN_SUB_DAD_SUBQ_IN_QUANT = "subqueries_in_quants";
    public static final String GXADMIN_SUB_DAD_CORR_SUBQ = "correlated_subqueries";
    public static final String GXADMIN_SUB_DAD_UNION = "union";
    public static final String GXADMIN_SUB_DAD_UNION_ALL = "union_all";
    public static final String GXADMIN_SUB_DAD_OPEN_CUR_COMMIT = "open_cursors_commit";
    public static final String GXADMIN_SUB_DAD_OPEN_CUR_ROLLB = "open_cursors_rollback";
    public static final String GXADMIN_SUB_DAD_OPEN_STM_COMMIT = "open_statement_commit";
    public static final String GXADMIN_SUB_DAD_OPEN_STM_ROLLB = "open_statment_rollback";
    public static final String GXADMIN_SUB_DAD_BIN_LIT_LEN = "max_bin_literal_len";
    public static final String GXADMIN_SUB_DAD_CHAR_LIT_LEN = "max_char_literal_len";
    public static final String GXADMIN_SUB_DAD_COL_NAME_LEN = "max_col_name_len";
    public static final String GXADMIN_SUB_DAD_COL_GROUP_BY = "max_col_in_group_by";
    public static final String GXADMIN_SUB_DAD_COL_INDEX = "max_col_in_index";
    public static final String GXADMIN_SUB_DAD_COL_ORDER_BY = "max_col_in_order_bys";
    public static final String GXADMIN_SUB_DAD_COL_SELECT = "max_col_in_select";
    public static final String GXADMIN_SUB_DAD_COL_TABLE = "max_col_in_table";
    public static final String GXADMIN_SUB_DAD_CONNECTIONS = "max_connections";
    public static final String GXADMIN_SUB_DAD_CURS_NAME_LEN = "max_curs_name_len";
    public static final String GXADMIN_SUB_DAD_MAX_INDEX_LEN = "max_index_len";
    public static final String GXADMIN_SUB_DAD_SCHEMA_NAM_LEN = "max_schema_name_len";
    public static final String GXADMIN_SUB_DAD_PROC_NAM_LEN = "max_procedure_name_len";
    public static final String GXADMIN_SUB_DAD_CAT_NAM_LEN = "max_catalog_name_len";
    public static final String GXADMIN_SUB_DAD_ROW_SIZE = "max_row_size";
    public static final String GXADMIN_SUB_DAD_ROW_SIZE_BLOBS = "max_row_size_blobs";
    public static final String GXADMIN_SUB_DAD_MAX_STMT_LEN = "max_statement_len";
    public static final String GXADMIN_SUB_DAD_MAX_STMTS = "max_statements";
    public static final String GXADMIN_SUB_DAD_MAX_TAB_NAM_LEN = "max_table_name_len";
    public static final String GXADMIN_SUB_DAD_MAX_TABS_SELECT = "max_tables_in_select";
    public static final String GXADMIN_SUB_DAD_MAX_USR_NAM_LEN = "max_user_name_len";
    public static final String GXADMIN_SUB_DAD_DEF_XACTN_ISOL = "default_xactn_isolate";
    public static final String GXADMIN_SUB_DAD_TRANSACTIONS = "transactions";
    public static final String GXADMIN_SUB_DAD_XACTN_ISOL_LVL = "xactn_isolate_lvl";

    // constructors --------------------------------------------------------
    /**
    <p;> DatabaseMetaData constructor to do nothing. </p>
    **/
    public DatabaseMetaData()
    {
    }

    /**
    <p;> DatabaseMetaData constructor to establish a default active database
            Connection object.
     * @param parent the default active database Connection object to attach metadata to.
     */
    public DatabaseMetaData( Connection parent )
    {
        // This constructor is the only place Conn is set. An object built with the no-arg
        // constructor has no connection. Its accessors that throw SQLException will always throw,
        // and the driver version accessors will always return 0.
        Conn = parent;
    }


    //========================================================================
    // Operations:
    //========================================================================

    /**
    <p> Override object finalizer. </p>
    **/
    public void finalize() throws Throwable
    {
        // Only delegates to Object.finalize. No connection or property list is released here.
        super.finalize();
    }

    //========================================================================
    // Info:
    //========================================================================

    /**
     * Can all the procedures returned by getProcedures be called by the
     * current user?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean allProceduresAreCallable() throws SQLException
    {
        try
        {
           // The null check has to come before isClosed(), because calling isClosed() on a null
           // Conn would throw. Every query method repeats this same guard sequence.
           if (Conn == null)
              throw new SQLException("allProceduresAreCallable(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("allProceduresAreCallable(): database connection has been closed");

           // This is the lazy fetch of the property list. Only the first call that finds
           // DAEMetaData null goes to the connection. When that fetch returns null, nothing is
           // cached, so the next call tries the fetch again.
           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("allProceduresAreCallable(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_PROCS_CALL)));
        }
        catch (Exception e)
        {
           // The catch also traps the SQLExceptions thrown by the guards above. The caller
           // therefore gets only the generic "caught an exception" message. The specific reason is
           // printed to standard output and nowhere else.
           System.out.println("allProceduresAreCallable(): " + e.getMessage());
           throw new SQLException("allProceduresAreCallable() caught an exception");
        }

    }

    /**
     * Can all the tables returned by getTable be SELECTed by the
     * current user?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean allTablesAreSelectable() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("allTablesAreSelectable(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("allTablesAreSelectable(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("allTablesAreSelectable(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_TABLES_SELECT)));
        }
        catch (Exception e)
        {
           System.out.println("allTablesAreSelectable(): " + e.getMessage());
           throw new SQLException("allTablesAreSelectable() caught an exception");
        }

    }

    /**
     * What is the URL for this database?
     *
     * @return the url
     * @exception SQLException if a database access error occurs.
     */
    public String getURL() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("getURL(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("getURL(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("getURL(): getConnProps() returned null");
           }

           // The URL is the fixed "jdbc:kiva:" prefix followed by the data source name. For
           // example, a data source named "sales" gives "jdbc:kiva:sales". With no data source
           // entry the result is "jdbc:kiva:<unknown dsn>".
           String ldriver_url = DatabaseMetaData.kiva_subprot_prefix;
           String ldata_source = GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_DB_DATA_SOURCE);


           if (ldata_source != null)
             ldriver_url = ldriver_url.concat(ldata_source);
           else
             ldriver_url = ldriver_url.concat("<unknown dsn>");

           return (ldriver_url);
        }
        catch (Exception e)
        {
           System.out.println("getURL(): " + e.getMessage());
           throw new SQLException("getURL() caught an exception");
        }

    }

    /**
     * What is our user name as known to the database?
     *
     * @return our database username
     * @exception SQLException if a database access error occurs.
     */
    public String getUserName() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("getUserName(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("getUserName(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("getUserName(): getConnProps() returned null");
           }

           // The user name is returned exactly as stored, and may be null when the entry is
           // absent.
           return (GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_USER_NAME));
        }
        catch (Exception e)
        {
           System.out.println("getUserName(): " + e.getMessage());
           throw new SQLException("getUserName() caught an exception");
        }


    }


    /**
     * Is the database in read-only mode?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean isReadOnly() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("isReadOnly(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("isReadOnly(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("isReadOnly(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_READ_ONLY_DB)));
        }
        catch (Exception e)
        {
           System.out.println("isReadOnly(): " + e.getMessage());
           throw new SQLException("isReadOnly() caught an exception");
        }


    }


    /**
     * Are NULL values sorted high?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean nullsAreSortedHigh() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("nullsAreSortedHigh(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("nullsAreSortedHigh(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("nullsAreSortedHigh(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_NULLS_SORT_HI)));
        }
        catch (Exception e)
        {
           System.out.println("nullsAreSortedHigh(): " + e.getMessage());
           throw new SQLException("nullsAreSortedHigh() caught an exception");
        }


    }

    /**
     * Are NULL values sorted low?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean nullsAreSortedLow() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("nullsAreSortedLow(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("nullsAreSortedLow(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("nullsAreSortedLow(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_NULLS_SORT_LO)));
        }
        catch (Exception e)
        {
           System.out.println("nullsAreSortedLow(): " + e.getMessage());
           throw new SQLException("nullsAreSortedLow() caught an exception");
        }

    }

    /**
     * Are NULL values sorted at the start regardless of sort order?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean nullsAreSortedAtStart() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("nullsAreSortedAtStart(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("nullsAreSortedAtStart(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("nullsAreSortedAtStart(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_NULLS_SORT_STRT)));
        }
        catch (Exception e)
        {
           System.out.println("nullsAreSortedAtStart(): " + e.getMessage());
           throw new SQLException("nullsAreSortedAtStart() caught an exception");
        }

    }


    /**
     * Are NULL values sorted at the end regardless of sort order?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean nullsAreSortedAtEnd() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("nullsAreSortedAtEnd(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("nullsAreSortedAtEnd(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("nullsAreSortedAtEnd(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_NULLS_SORT_END)));
        }
        catch (Exception e)
        {
           System.out.println("nullsAreSortedAtEnd(): " + e.getMessage());
           throw new SQLException("nullsAreSortedAtEnd() caught an exception");
        }

    }

    /**
     * What is the name of this database product?
     *
     * @return database product name
     * @exception SQLException if a database access error occurs.
     */
    public String getDatabaseProductName() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("getDatabaseProductName(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("getDatabaseProductName(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("getDatabaseProductName(): getConnProps() returned null");
           }

           return (GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_DB_PROD_NAME));
        }
        catch (Exception e)
        {
           System.out.println("getDatabaseProductName(): " + e.getMessage());
           throw new SQLException("getDatabaseProductName() caught an exception");
        }

    }

    /**
     * What is the version of this database product.
     *
     * @return database version
     * @exception SQLException if a database access error occurs.
     */
    public String getDatabaseProductVersion() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("getDatabaseProductVersion(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("getDatabaseProductVersion(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("getDatabaseProductVersion(): getConnProps() returned null");
           }

           return (GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_DB_PROD_VER));
        }
        catch (Exception e)
        {
           System.out.println("getDatabaseProductVersion(): " + e.getMessage());
           throw new SQLException("getDatabaseProductVersion() caught an exception");
        }


    }

    /**
     * What is the name of this JDBC driver?
     *
     * @return JDBC driver name
     * @exception SQLException if a database access error occurs.
     */
    public String getDriverName() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("getDriverName(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("getDriverName(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("getDriverName(): getConnProps() returned null");
           }

           return (GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_DRIVER_NAME));
        }
        catch (Exception e)
        {
           System.out.println("getDriverName(): " + e.getMessage());
           throw new SQLException("getDriverName() caught an exception");
        }


    }

    /**
     * What is the version string of this JDBC driver?
     *
     * @return JDBC driver version
     * @exception SQLException if a database access error occurs.
     */
    public String getDriverVersion() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("getDriverVersion(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("getDriverVersion(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("getDriverVersion(): getConnProps() returned null");
           }

           return (	GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_DRIVER_VER));
        }
        catch (Exception e)
        {
           System.out.println("getDriverVersion(): " + e.getMessage());
           throw new SQLException("getDriverVersion() caught an exception");
        }


    }

    /**
     * What is this JDBC driver's major version number?
     *
     * @return JDBC driver major version
     */
    public int getDriverMajorVersion()
    {
        // java.sql.DatabaseMetaData declares this method without throws SQLException. For that
        // reason every failure here, including a missing connection or property list, is reported
        // as 0 rather than thrown.
        try
        {
           if (Conn == null)
              return (0);

           if (Conn.isClosed())
              return (0);

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                return (0);
           }


           int i = 0;
           int j;
           String s1;
           s1 = GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_DRIVER_VER);
           j = 0;

           // The major version is the text before the first '.'. For example, "3.1.2" gives
           // indexOf 1 and substring "3", so the result is 3. A version with no '.' gives index
           // -1, substring throws, and the catch returns 0. A null version string also ends in the
           // catch with 0.
           j = s1.indexOf('.');
           if (s1 != null)
              i = (new Integer(s1.substring(0, j)));

           return (i);
        }
        catch (Exception e)
        {
           System.out.println("getDriverMajorVersion(): " + e.getMessage());
           return (0);
        }

    }

    /**
     * What is this JDBC driver's minor version number?
     *
     * @return JDBC driver minor version number
     */
    public int getDriverMinorVersion()
    {
        try
        {
           if (Conn == null)
              return (0);

           if (Conn.isClosed())
              return (0);

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                return (0);
           }

           // i starts at 0, so any path that skips the parse still returns 0, the same value used
           // for every failure.
           int i = 0;
           int j;
           int k;
           int l;
           String s1;
           s1 = GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_DRIVER_VER);
           j = 0;
           k = 0;
           l = 0;

           // the minor version lies between the first and the second '.'
           j = s1.indexOf('.') + 1;
           // The minor version is the text between the first and second '.'. For "3.1.2": j = 2,
           // substring(2) is "1.2", k = 1, l = 3, and substring(2, 3) is "1", so the result is 1.
           // For "3.1" there is no second dot, so k = -1 and l is the string length. substring(2)
           // then gives "1", and the result is 1.
           k = s1.substring(j).indexOf('.');
           l = (k == -1 && j > 0) ? s1.length() : k + j;
           if (s1 != null)
            i = (new Integer(s1.substring(j, l)));

           return i;
        }
        catch (Exception e)
        {
           System.out.println("getDriverMinorVersion(): " + e.getMessage());
           return (0);
        }

    }

    /**
     * Does the database store tables in a local file?
     *
     *@return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean usesLocalFiles() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("usesLocalFiles(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("usesLocalFiles(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("usesLocalFiles(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_LOCAL_FILES)));
        }
        catch (Exception e)
        {
           System.out.println("usesLocalFiles(): " + e.getMessage());
           throw new SQLException("usesLocalFiles() caught an exception");
        }


    }

    /**
     * Does the database use a file for each table?
     *
     * @return true if the database uses a local file for each table
     * @exception SQLException if a database access error occurs.
     */
    public boolean usesLocalFilePerTable() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("usesLocalFilePerTable(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("usesLocalFilePerTable(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("usesLocalFilePerTable(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_LOCAL_FILE_PER)));
        }
        catch (Exception e)
        {
           System.out.println("usesLocalFilePerTable(): " + e.getMessage());
           throw new SQLException("usesLocalFilePerTable() caught an exception");
        }

    }

    /**
     * Does the database treat mixed case SQL identifiers as case
     * sensitive and as a result store them in mixed case?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsMixedCaseIdentifiers() throws SQLException
    {

        try
        {
           if (Conn == null)
              throw new SQLException("supportsMixedCaseIdentifiers(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsMixedCaseIdentifiers(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsMixedCaseIdentifiers(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_SUPPORTS_MIX_IDS)));
        }
        catch (Exception e)
        {
           System.out.println("supportsMixedCaseIdentifiers(): " + e.getMessage());
           throw new SQLException("supportsMixedCaseIdentifiers() caught an exception");
        }

    }

    /**
     * Does the database treat mixed case SQL identifiers as not case
     * sensitive and as a result store them in uppercase?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean storesUpperCaseIdentifiers() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("storesUpperCaseIdentifiers(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("storesUpperCaseIdentifiers(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("storesUpperCaseIdentifiers(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_UPPER_CASE_IDS)));
        }
        catch (Exception e)
        {
           System.out.println("storesUpperCaseIdentifiers(): " + e.getMessage());
           throw new SQLException("storesUpperCaseIdentifiers() caught an exception");
        }

    }

    /**
     * Does the database treat mixed case SQL identifiers as not case
     * sensitive and as a result store them in lower case?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean storesLowerCaseIdentifiers() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("storesLowerCaseIdentifiers(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("storesLowerCaseIdentifiers(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("storesLowerCaseIdentifiers(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_LOWER_CASE_IDS)));
        }
        catch (Exception e)
        {
           System.out.println("storesLowerCaseIdentifiers(): " + e.getMessage());
           throw new SQLException("storesLowerCaseIdentifiers() caught an exception");
        }
    }

    /**
     * Does the database treat mixed case SQL identifiers as not case
     * sensitive and as a result store them in mixed case?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean storesMixedCaseIdentifiers() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("storesMixedCaseIdentifiers(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("storesMixedCaseIdentifiers(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("storesMixedCaseIdentifiers(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_MIX_CASE_IDS)));
        }
        catch (Exception e)
        {
           System.out.println("storesMixedCaseIdentifiers(): " + e.getMessage());
           throw new SQLException("storesMixedCaseIdentifiers() caught an exception");
        }
    }

    /**
     * Does the database treat mixed case quoted SQL identifiers as case
     * sensitive and as a result store them in mixed case?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsMixedCaseQuotedIdentifiers(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsMixedCaseQuotedIdentifiers(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsMixedCaseQuotedIdentifiers(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_SUPPORTS_MIX_QUTD)));
        }
        catch (Exception e)
        {
           System.out.println("supportsMixedCaseQuotedIdentifiers(): " + e.getMessage());
           throw new SQLException("supportsMixedCaseQuotedIdentifiers() caught an exception");
        }

    }

    /**
     * Does the database treat mixed case quoted SQL identifiers as case
     * insensitive and store them in uppercase?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean storesUpperCaseQuotedIdentifiers() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("storesUpperCaseQuotedIdentifiers(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("storesUpperCaseQuotedIdentifiers(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("storesUpperCaseQuotedIdentifiers(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_UPPER_QUTD_IDS)));
        }
        catch (Exception e)
        {
           System.out.println("storesUpperCaseQuotedIdentifiers(): " + e.getMessage());
           throw new SQLException("storesUpperCaseQuotedIdentifiers() caught an exception");
        }

    }

    /**
     * Does the database treat mixed case quoted SQL identifiers as case
     * insensitive and store them in lower case?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean storesLowerCaseQuotedIdentifiers() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("storesLowerCaseQuotedIdentifiers(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("storesLowerCaseQuotedIdentifiers(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("storesLowerCaseQuotedIdentifiers(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_LOWER_QUTD_IDS)));
        }
        catch (Exception e)
        {
           System.out.println("storesLowerCaseQuotedIdentifiers(): " + e.getMessage());
           throw new SQLException("storesLowerCaseQuotedIdentifiers() caught an exception");
        }

    }

    /**
     * Does the database treat mixed case quoted SQL identifiers as case
     * insensitive and store them in mixed case?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean storesMixedCaseQuotedIdentifiers() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("storesMixedCaseQuotedIdentifiers(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("storesMixedCaseQuotedIdentifiers(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("storesMixedCaseQuotedIdentifiers(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_MIX_QUOTED_IDS)));
        }
        catch (Exception e)
        {
           System.out.println("storesMixedCaseQuotedIdentifiers(): " + e.getMessage());
           throw new SQLException("storesMixedCaseQuotedIdentifiers() caught an exception");
        }

    }

    /**
     * What is the string used to quote SQL identifiers?
     *
     * @return the quoting string
     * @exception SQLException if a database access error occurs.
     */
    public String getIdentifierQuoteString() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("getIdentifierQuoteString(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("getIdentifierQuoteString(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("getIdentifierQuoteString(): getConnProps() returned null");
           }

           return (	GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_QUOTE_ID_STRING));
        }
        catch (Exception e)
        {
           System.out.println("getIdentifierQuoteString(): " + e.getMessage());
           throw new SQLException("getIdentifierQuoteString() caught an exception");
        }

    }

    /**
     * Get a comma separated list of all the SQL keywords that are
     * NOT also SQL92 keywords.
     *
     * @return the list
     * @exception SQLException if a database access error occurs.
     */
    public String getSQLKeywords() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("getSQLKeywords(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("getSQLKeywords(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("getSQLKeywords(): getConnProps() returned null");
           }

           return (GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_SQL_KEYWORDS));
        }
        catch (Exception e)
        {
           System.out.println("getSQLKeywords(): " + e.getMessage());
           throw new SQLException("getSQLKeywords() caught an exception");
        }


    }


    /**
     * Get a comma separated list of math functions
     *
     * @return the list
     * @exception SQLException if a database access error occurs.
     */
    public String getNumericFunctions() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("getNumericFunctions(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("getNumericFunctions(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("getNumericFunctions(): getConnProps() returned null");
           }

           return (GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_NUM_FUNCTIONS));
        }
        catch (Exception e)
        {
           System.out.println("getNumericFunctions(): " + e.getMessage());
           throw new SQLException("getNumericFunctions() caught an exception");
        }

    }

    /**
     * Get a comma separated list of string functions
     *
     * @return the list
     * @exception SQLException if a database access error occurs.
     */
    public String getStringFunctions() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("getStringFunctions(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("getStringFunctions(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("getStringFunctions(): getConnProps() returned null");
           }

           return (GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_STR_FUNCTIONS));
        }
        catch (Exception e)
        {
           System.out.println("getStringFunctions(): " + e.getMessage());
           throw new SQLException("getStringFunctions() caught an exception");
        }

    }

    /**
     * Get a comma separated list of system functions
     *
     * @return the list
     * @exception SQLException if a database access error occurs.
     */
    public String getSystemFunctions() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("getSystemFunctions(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("getSystemFunctions(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("getSystemFunctions(): getConnProps() returned null");
           }

           return (GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_SYS_FUNCTIONS));
        }
        catch (Exception e)
        {
           System.out.println("getSystemFunctions(): " + e.getMessage());
           throw new SQLException("getSystemFunctions() caught an exception");
        }


    }

    /**
     * Get a comma separated list of time and date functions
     *
     * @return the list
     * @exception SQLException if a database access error occurs.
     */
    public String getTimeDateFunctions() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("getTimeDateFunctions(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("getTimeDateFunctions(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("getTimeDateFunctions(): getConnProps() returned null");
           }

           return (	GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_TIME_DATE_FNS));
        }
        catch (Exception e)
        {
           System.out.println("getTimeDateFunctions(): " + e.getMessage());
           throw new SQLException("getTimeDateFunctions() caught an exception");
        }
    }

    /**
     * This is the string that can be used to escape '_' and '%' in
     * a search string pattern style catalog search parameters
     *
     * @return the string used to escape wildcard characters
     * @exception SQLException if a database access error occurs.
     */
    public String getSearchStringEscape() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("getSearchStringEscape(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("getSearchStringEscape(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("getSearchStringEscape(): getConnProps() returned null");
           }

           return (GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_SEARCH_ESCAPE));
        }
        catch (Exception e)
        {
           System.out.println("getSearchStringEscape(): " + e.getMessage());
           throw new SQLException("getSearchStringEscape() caught an exception");
        }
    }

    /**
     * These are all the non ASCII letter characters that can be
     * used in an SQL identifier name that don't match the regex
     * [A-Z][0-9]_$
     *
     * @return the list of characters
     * @exception SQLException if a database access error occurs.
     */
    public String getExtraNameCharacters() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("getExtraNameCharacters(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("getExtraNameCharacters(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("getExtraNameCharacters(): getConnProps() returned null");
           }

           return (GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_EXTRA_NM_CHARS));
        }
        catch (Exception e)
        {
           System.out.println("getExtraNameCharacters(): " + e.getMessage());
           throw new SQLException("getExtraNameCharacters() caught an exception");
        }


    }

    /**
     * Is "ALTER TABLE" with add column supported?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsAlterTableWithAddColumn() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsAlterTableWithAddColumn(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsAlterTableWithAddColumn(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsAlterTableWithAddColumn(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_ALTER_TAB_ADDC)));
        }
        catch (Exception e)
        {
           System.out.println("supportsAlterTableWithAddColumn(): " + e.getMessage());
           throw new SQLException("supportsAlterTableWithAddColumn() caught an exception");
        }

    }

    /**
     * Is "ALTER TABLE" with drop column supported?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsAlterTableWithDropColumn() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsAlterTableWithDropColumn(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsAlterTableWithDropColumn(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsAlterTableWithDropColumn(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_ALTER_TAB_DROP)));
        }
        catch (Exception e)
        {
           System.out.println("supportsAlterTableWithDropColumn(): " + e.getMessage());
           throw new SQLException("supportsAlterTableWithDropColumn() caught an exception");
        }
    }

    /**
     * Is column aliasing supported?
     *
     * <p>If so, the SQL AS clause can be used to provide names for
     * computed columns or to provide alias names for columns as
     * required.  A JDBC Compliant driver always returns true.
     *
     * <p>eg.
     *
     * <br><pre>
     * select count(C) as C_COUNT from T group by C;
     *
     * </pre><br>
     * should return a column called named C_COUNT
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsColumnAliasing() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsColumnAliasing(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsColumnAliasing(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsColumnAliasing(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_COL_ALIASES)));
        }
        catch (Exception e)
        {
           System.out.println("supportsColumnAliasing(): " + e.getMessage());
           throw new SQLException("supportsColumnAliasing() caught an exception");
        }


    }

    /**
     * Are concatenations between NULL and non-NULL values NULL?  A
     * JDBC Compliant driver always returns true.
     *
     * <p>JDBC Compliant <sup><font size=-2>TM</font></sup> means it returns true for this criteria.
     *
     * @return true if null is NULL else false
     * @exception SQLException if a database access error occurs.
     */
    public boolean nullPlusNonNullIsNull() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("nullPlusNonNullIsNull(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("nullPlusNonNullIsNull(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("nullPlusNonNullIsNull(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_NULLS_NON_NULLS)));
        }
        catch (Exception e)
        {
           System.out.println("nullPlusNonNullIsNull(): " + e.getMessage());
           throw new SQLException("nullPlusNonNullIsNull() caught an exception");
        }


    }


    /**
     * Is the CONVERT function between SQL types supported?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsConvert() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsConvert(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsConvert(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsConvert(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_CONVERT_FN)));
        }
        catch (Exception e)
        {
           System.out.println("supportsConvert(): " + e.getMessage());
           throw new SQLException("supportsConvert() caught an exception");
        }

      }

    /**
     * Is the CONVERT function between SQL types supported?
     * @param fromType the type to convert from
     * @param toType the type to convert to
     * @return true if so
     * @see Types
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsConvert(int fromType, int toType) throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsConvert(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsConvert(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsConvert(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_CONVERT_TO_LIST)));
        }
        catch (Exception e)
        {
           System.out.println("supportsConvert(): " + e.getMessage());
           throw new SQLException("supportsConvert() caught an exception");
        }

    }

    /**
     * Are table correlation names supported?
     * A JDBC Compliant<sup><font size=-2>TM</font></sup> driver always returns true.
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsTableCorrelationNames() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsTableCorrelationNames(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsTableCorrelationNames(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsTableCorrelationNames(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_TAB_CORR_NAMES)));
        }
        catch (Exception e)
        {
           System.out.println("supportsTableCorrelationNames(): " + e.getMessage());
           throw new SQLException("supportsTableCorrelationNames() caught an exception");
        }

    }

    /**
     * If table correlation names are supported, are they restricted to
     * be different from the names of the tables?  A
     * JDBC Compliant<sup><font size=-2>TM</font></sup> driver always returns true.
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsDifferentTableCorrelationNames() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsDifferentTableCorrelationNames(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsDifferentTableCorrelationNames(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsDifferentTableCorrelationNames(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_DIFF_CORR_NAMES)));
        }
        catch (Exception e)
        {
           System.out.println("supportsDifferentTableCorrelationNames(): " + e.getMessage());
           throw new SQLException("supportsDifferentTableCorrelationNames() caught an exception");
        }
    }


    /**
     * Are expressions in "ORDER BY" lists supported?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsExpressionsInOrderBy() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsExpressionsInOrderBy(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsExpressionsInOrderBy(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsExpressionsInOrderBy(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_EXPR_ORDER_BY)));
        }
        catch (Exception e)
        {
           System.out.println("supportsExpressionsInOrderBy(): " + e.getMessage());
           throw new SQLException("supportsExpressionsInOrderBy() caught an exception");
        }
    }

    /**
     * Can an "ORDER BY" clause use columns not in the SELECT?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsOrderByUnrelated() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsOrderByUnrelated(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsOrderByUnrelated(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsOrderByUnrelated(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_ORDER_BY_UNREL)));
        }
        catch (Exception e)
        {
           System.out.println("supportsOrderByUnrelated(): " + e.getMessage());
           throw new SQLException("supportsOrderByUnrelated() caught an exception");
        }

    }

    /**
     * Is some form of "GROUP BY" clause supported?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsGroupBy() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsGroupBy(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsGroupBy(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsGroupBy(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_GROUP_BY)));
        }
        catch (Exception e)
        {
           System.out.println("supportsGroupBy(): " + e.getMessage());
           throw new SQLException("supportsGroupBy() caught an exception");
        }

    }

    /**
     * Can a "GROUP BY" clause use columns not in the SELECT?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsGroupByUnrelated() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsGroupByUnrelated(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsGroupByUnrelated(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsGroupByUnrelated(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_GROUP_BY_UNREL)));
        }
        catch (Exception e)
        {
           System.out.println("supportsGroupByUnrelated(): " + e.getMessage());
           throw new SQLException("supportsGroupByUnrelated() caught an exception");
        }

    }

    /**
     * Can a "GROUP BY" clause add columns not in the SELECT
     * provided it specifies all the columns in the SELECT?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsGroupByBeyondSelect() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsGroupByBeyondSelect(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsGroupByBeyondSelect(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsGroupByBeyondSelect(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_GROUP_BY_BEYOND)));
        }
        catch (Exception e)
        {
           System.out.println("supportsGroupByBeyondSelect(): " + e.getMessage());
           throw new SQLException("supportsGroupByBeyondSelect() caught an exception");
        }

    }

    /**
     * Is the escape character in "LIKE" clauses supported?  A
     * JDBC Compliant<sup><font size=-2>TM</font></sup> driver always returns true.
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsLikeEscapeClause() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsLikeEscapeClause(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsLikeEscapeClause(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsLikeEscapeClause(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_LIKE_ESC_CLAUSE)));
        }
        catch (Exception e)
        {
           System.out.println("supportsLikeEscapeClause(): " + e.getMessage());
           throw new SQLException("supportsLikeEscapeClause() caught an exception");
        }
    }

    /**
     * Are multiple ResultSets from a single execute supported?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsMultipleResultSets() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsMultipleResultSets(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsMultipleResultSets(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsMultipleResultSets(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_MULT_RESULTSETS)));
        }
        catch (Exception e)
        {
           System.out.println("supportsMultipleResultSets(): " + e.getMessage());
           throw new SQLException("supportsMultipleResultSets() caught an exception");
        }

    }

    /**
     * Can we have multiple transactions open at once (on different
     * connections)?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsMultipleTransactions() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsMultipleTransactions(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsMultipleTransactions(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsMultipleTransactions(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_MULT_TRANS)));
        }
        catch (Exception e)
        {
           System.out.println("supportsMultipleTransactions(): " + e.getMessage());
           throw new SQLException("supportsMultipleTransactions() caught an exception");
        }

    }

    /**
     * Can columns be defined as non-nullable?  A
     * JDBC Compliant<sup><font size=-2>TM</font></sup> driver always returns true.
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsNonNullableColumns() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsNonNullableColumns(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsNonNullableColumns(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsNonNullableColumns(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_NON_NULL_COLS)));
        }
        catch (Exception e)
        {
           System.out.println("supportsNonNullableColumns(): " + e.getMessage());
           throw new SQLException("supportsNonNullableColumns() caught an exception");
        }

    }

    /**
     * Is the ODBC Minimum SQL grammar supported?
     *
     * All JDBC Compliant<sup><font size=-2>TM</font></sup> drivers must return true.
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsMinimumSQLGrammar() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsMinimumSQLGrammar(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsMinimumSQLGrammar(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsMinimumSQLGrammar(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_MIN_SQL_GRAM)));
        }
        catch (Exception e)
        {
           System.out.println("supportsMinimumSQLGrammar(): " + e.getMessage());
           throw new SQLException("supportsMinimumSQLGrammar() caught an exception");
        }
    }

    /**
     * Is the ODBC Core SQL grammar supported?
     *
     * All JDBC Compliant<sup><font size=-2>TM</font></sup> drivers must return true.
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsCoreSQLGrammar() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsCoreSQLGrammar(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsCoreSQLGrammar(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsCoreSQLGrammar(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_CORE_SQL_GRAM)));
        }
        catch (Exception e)
        {
           System.out.println("supportsCoreSQLGrammar(): " + e.getMessage());
           throw new SQLException("supportsCoreSQLGrammar() caught an exception");
        }

    }

    /**
     * Is the ODBC Extended SQL grammar supported?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsExtendedSQLGrammar() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsExtendedSQLGrammar(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsExtendedSQLGrammar(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsExtendedSQLGrammar(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_EXTD_SQL_GRAM)));
        }
        catch (Exception e)
        {
           System.out.println("supportsExtendedSQLGrammar(): " + e.getMessage());
           throw new SQLException("supportsExtendedSQLGrammar() caught an exception");
        }

    }

    /**
     * Is the ANSI92 entry level SQL grammar supported?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsANSI92EntryLevelSQL() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsANSI92EntryLevelSQL(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsANSI92EntryLevelSQL(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsANSI92EntryLevelSQL(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_ANSI92_ENTRY)));
        }
        catch (Exception e)
        {
           System.out.println("supportsANSI92EntryLevelSQL(): " + e.getMessage());
           throw new SQLException("supportsANSI92EntryLevelSQL() caught an exception");
        }

    }

    /**
     * Is the ANSI92 intermediate SQL grammar supported?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsANSI92IntermediateSQL() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsANSI92IntermediateSQL(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsANSI92IntermediateSQL(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsANSI92IntermediateSQL(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_ANSI92_IMMED)));
        }
        catch (Exception e)
        {
           System.out.println("supportsANSI92IntermediateSQL(): " + e.getMessage());
           throw new SQLException("supportsANSI92IntermediateSQL() caught an exception");
        }
    }

    /**
     * Is the ANSI92 full SQL grammar supported?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsANSI92FullSQL() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsANSI92FullSQL(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsANSI92FullSQL(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsANSI92FullSQL(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_ANSI92_FULL)));
        }
        catch (Exception e)
        {
           System.out.println("supportsANSI92FullSQL(): " + e.getMessage());
           throw new SQLException("supportsANSI92FullSQL() caught an exception");
        }

    }

    /**
     * Is the SQL Integrity Enhancement Facility supported?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsIntegrityEnhancementFacility() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsIntegrityEnhancementFacility(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsIntegrityEnhancementFacility(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsIntegrityEnhancementFacility(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_INTEGRITY_EN)));
        }
        catch (Exception e)
        {
           System.out.println("supportsIntegrityEnhancementFacility(): " + e.getMessage());
           throw new SQLException("supportsIntegrityEnhancementFacility() caught an exception");
        }

    }

    /**
     * Is some form of outer join supported?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsOuterJoins() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsOuterJoins(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsOuterJoins(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsOuterJoins(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_OUTER_JOINS)));
        }
        catch (Exception e)
        {
           System.out.println("supportsOuterJoins(): " + e.getMessage());
           throw new SQLException("supportsOuterJoins() caught an exception");
        }

    }

    /**
     * Are full nested outer joins supported?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsFullOuterJoins() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsFullOuterJoins(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsFullOuterJoins(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsFullOuterJoins(): getConnProps() returned null");
           }

           return ("F".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_FULL_OUTER_J)));
        }
        catch (Exception e)
        {
           System.out.println("supportsFullOuterJoins(): " + e.getMessage());
           throw new SQLException("supportsFullOuterJoins() caught an exception");
        }

    }

    /**
     * Is there limited support for outer joins?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsLimitedOuterJoins() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsLimitedOuterJoins(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsLimitedOuterJoins(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsLimitedOuterJoins(): getConnProps() returned null");
           }

           return ("P".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_LIM_OUTER_J)));
        }
        catch (Exception e)
        {
           System.out.println("supportsLimitedOuterJoins(): " + e.getMessage());
           throw new SQLException("supportsLimitedOuterJoins() caught an exception");
        }


    }

    /**
     * What's the database vendor's preferred term for "schema"?
     *
     * @return the vendor term
     * @exception SQLException if a database access error occurs.
     */
    public String getSchemaTerm() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("getSchemaTerm(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("getSchemaTerm(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("getSchemaTerm(): getConnProps() returned null");
           }

           return (GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_SCHEMA_TERM));
        }
        catch (Exception e)
        {
           System.out.println("getSchemaTerm(): " + e.getMessage());
           throw new SQLException("getSchemaTerm() caught an exception");
        }


    }

    /**
     * What's the database vendor's preferred term for "procedure"?
     *
     * @return the vendor term
     * @exception SQLException if a database access error occurs.
     */
    public String getProcedureTerm() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("getProcedureTerm(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("getProcedureTerm(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("getProcedureTerm(): getConnProps() returned null");
           }

           return (GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_PROC_TERM));
        }
        catch (Exception e)
        {
           System.out.println("getProcedureTerm(): " + e.getMessage());
           throw new SQLException("getProcedureTerm() caught an exception");
        }
    }

    /**
     * What's the database vendor's preferred term for "catalog"?
     *
     * @return the vendor term
     * @exception SQLException if a database access error occurs.
     */
    public String getCatalogTerm() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("getCatalogTerm(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("getCatalogTerm(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("getCatalogTerm(): getConnProps() returned null");
           }

           return (GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_CAT_TERM));
        }
        catch (Exception e)
        {
           System.out.println("getCatalogTerm(): " + e.getMessage());
           throw new SQLException("getCatalogTerm() caught an exception");
        }


    }

    /**
     * Does a catalog appear at the start of a fully qualified table name?
     * (Otherwise it appears at the end)
     *
     * @return true if it appears at the start
     * @exception SQLException if a database access error occurs.
     */
    public boolean isCatalogAtStart() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("isCatalogAtStart(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("isCatalogAtStart(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("isCatalogAtStart(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_CAT_AT_START)));
        }
        catch (Exception e)
        {
           System.out.println("isCatalogAtStart(): " + e.getMessage());
           throw new SQLException("isCatalogAtStart() caught an exception");
        }


    }

    /**
     * What's the separator between catalog and table name?
     *
     * @return the separator string
     * @exception SQLException if a database access error occurs.
     */
    public String getCatalogSeparator() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("getCatalogSeparator(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("getCatalogSeparator(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("getCatalogSeparator(): getConnProps() returned null");
           }

           return (GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_CAT_SEPARATOR));
        }
        catch (Exception e)
        {
           System.out.println("getCatalogSeparator(): " + e.getMessage());
           throw new SQLException("getCatalogSeparator() caught an exception");
        }


    }

    /**
     * Can a schema name be used in a data manipulation statement?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsSchemasInDataManipulation() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsSchemasInDataManipulation(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsSchemasInDataManipulation(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsSchemasInDataManipulation(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_SCHEMA_IN_DML)));
        }
        catch (Exception e)
        {
           System.out.println("supportsSchemasInDataManipulation(): " + e.getMessage());
           throw new SQLException("supportsSchemasInDataManipulation() caught an exception");
        }

    }

    /**
     * Can a schema name be used in a procedure call statement?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsSchemasInProcedureCalls() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsSchemasInProcedureCalls(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsSchemasInProcedureCalls(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsSchemasInProcedureCalls(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_SCHEMA_IN_PROCS)));
        }
        catch (Exception e)
        {
           System.out.println("supportsSchemasInProcedureCalls(): " + e.getMessage());
           throw new SQLException("supportsSchemasInProcedureCalls() caught an exception");
        }
    }

    /**
     * Can a schema name be used in a table definition statement?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsSchemasInTableDefinitions() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsSchemasInTableDefinitions(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsSchemasInTableDefinitions(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsSchemasInTableDefinitions(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_SCHEMA_IN_TABS)));
        }
        catch (Exception e)
        {
           System.out.println("supportsSchemasInTableDefinitions(): " + e.getMessage());
           throw new SQLException("supportsSchemasInTableDefinitions() caught an exception");
        }

    }

    /**
     * Can a schema name be used in an index definition statement?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsSchemasInIndexDefinitions() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsSchemasInIndexDefinitions(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsSchemasInIndexDefinitions(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsSchemasInIndexDefinitions(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_SCHEMA_IN_INDEX)));
        }
        catch (Exception e)
        {
           System.out.println("supportsSchemasInIndexDefinitions(): " + e.getMessage());
           throw new SQLException("supportsSchemasInIndexDefinitions() caught an exception");
        }
    }

    /**
     * Can a schema name be used in a privilege definition statement?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsSchemasInPrivilegeDefinitions(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsSchemasInPrivilegeDefinitions(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsSchemasInPrivilegeDefinitions(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_SCHEMA_IN_PRIVS)));
        }
        catch (Exception e)
        {
           System.out.println("supportsSchemasInPrivilegeDefinitions(): " + e.getMessage());
           throw new SQLException("supportsSchemasInPrivilegeDefinitions() caught an exception");
        }

    }

    /**
     * Is a catalog name supported in a data manipulation statement?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsCatalogsInDataManipulation() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsCatalogsInDataManipulation(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsCatalogsInDataManipulation(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsCatalogsInDataManipulation(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_CAT_IN_DML)));
        }
        catch (Exception e)
        {
           System.out.println("supportsCatalogsInDataManipulation(): " + e.getMessage());
           throw new SQLException("supportsCatalogsInDataManipulation() caught an exception");
        }

    }

    /**
     * Is a catalog name supported in a procedure call statement?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsCatalogsInProcedureCalls() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsCatalogsInProcedureCalls(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsCatalogsInProcedureCalls(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsCatalogsInProcedureCalls(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_CAT_IN_PROCS)));
        }
        catch (Exception e)
        {
           System.out.println("supportsCatalogsInProcedureCalls(): " + e.getMessage());
           throw new SQLException("supportsCatalogsInProcedureCalls() caught an exception");
        }

    }

    /**
     * Is a catalog name supported in a table definition statement?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsCatalogsInTableDefinitions() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsCatalogsInTableDefinitions(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsCatalogsInTableDefinitions(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsCatalogsInTableDefinitions(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_CAT_IN_TABS)));
        }
        catch (Exception e)
        {
           System.out.println("supportsCatalogsInTableDefinitions(): " + e.getMessage());
           throw new SQLException("supportsCatalogsInTableDefinitions() caught an exception");
        }

    }

    /**
     * Is a catalog name supported in an index definition?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsCatalogsInIndexDefinitions() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsCatalogsInIndexDefinitions(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsCatalogsInIndexDefinitions(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsCatalogsInIndexDefinitions(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_CAT_IN_INDEX)));
        }
        catch (Exception e)
        {
           System.out.println("supportsCatalogsInIndexDefinitions(): " + e.getMessage());
           throw new SQLException("supportsCatalogsInIndexDefinitions() caught an exception");
        }

    }

    /**
     * Is a catalog name supported in a privilege definition statement?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsCatalogsInPrivilegeDefinitions(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsCatalogsInPrivilegeDefinitions(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsCatalogsInPrivilegeDefinitions(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_CAT_IN_PRIVS)));
        }
        catch (Exception e)
        {
           System.out.println("supportsCatalogsInPrivilegeDefinitions(): " + e.getMessage());
           throw new SQLException("supportsCatalogsInPrivilegeDefinitions() caught an exception");
        }
    }

    /**
     * Is positioned DELETE supported?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsPositionedDelete() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsPositionedDelete(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsPositionedDelete(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsPositionedDelete(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_POSITION_DEL)));
        }
        catch (Exception e)
        {
           System.out.println("supportsPositionedDelete(): " + e.getMessage());
           throw new SQLException("supportsPositionedDelete() caught an exception");
        }

    }

    /**
     * Is positioned UPDATE supported?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsPositionedUpdate() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsPositionedUpdate(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsPositionedUpdate(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsPositionedUpdate(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_POSITION_UPD)));
        }
        catch (Exception e)
        {
           System.out.println("supportsPositionedUpdate(): " + e.getMessage());
           throw new SQLException("supportsPositionedUpdate() caught an exception");
        }

    }

    /**
     * Is SELECT for UPDATE supported?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsSelectForUpdate() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsSelectForUpdate(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsSelectForUpdate(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsSelectForUpdate(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_SELECT_FOR_UPD)));
        }
        catch (Exception e)
        {
           System.out.println("supportsSelectForUpdate(): " + e.getMessage());
           throw new SQLException("supportsSelectForUpdate() caught an exception");
        }

    }

    /**
     * Are stored procedure calls using the stored procedure escape
     * syntax supported?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsStoredProcedures() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsStoredProcedures(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsStoredProcedures(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsStoredProcedures(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_STORED_PROCS)));
        }
        catch (Exception e)
        {
           System.out.println("supportsStoredProcedures(): " + e.getMessage());
           throw new SQLException("supportsStoredProcedures() caught an exception");
        }


    }

    /**
     * Are subqueries in comparison expressions supported?
     * A JDBC Compliant<sup><font size=-2>TM</font></sup> driver always returns true.
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsSubqueriesInComparisons() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsSubqueriesInComparisons(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsSubqueriesInComparisons(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsSubqueriesInComparisons(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_SUBQ_IN_COMPS)));
        }
        catch (Exception e)
        {
           System.out.println("supportsSubqueriesInComparisons(): " + e.getMessage());
           throw new SQLException("supportsSubqueriesInComparisons() caught an exception");
        }
    }

    /**
     * Are subqueries in 'exists' expressions supported?
     * A JDBC Compliant<sup><font size=-2>TM</font></sup> driver always returns true.
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsSubqueriesInExists() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsSubqueriesInExists(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsSubqueriesInExists(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsSubqueriesInExists(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_SUBQ_IN_EXISTS)));
        }
        catch (Exception e)
        {
           System.out.println("supportsSubqueriesInExists(): " + e.getMessage());
           throw new SQLException("supportsSubqueriesInExists() caught an exception");
        }

    }

    /**
     * Are subqueries in 'in' statements supported?
     * A JDBC Compliant<sup><font size=-2>TM</font></sup> driver always returns true.
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsSubqueriesInIns() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsSubqueriesInIns(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsSubqueriesInIns(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsSubqueriesInIns(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_SUBQ_IN_INS)));
        }
        catch (Exception e)
        {
           System.out.println("supportsSubqueriesInIns(): " + e.getMessage());
           throw new SQLException("supportsSubqueriesInIns() caught an exception");
        }


    }


    /**
     * Are subqueries in quantified expressions supported?
     * A JDBC Compliant<sup><font size=-2>TM</font></sup> driver always returns true.
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsSubqueriesInQuantifieds() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsSubqueriesInQuantifieds(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsSubqueriesInQuantifieds(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsSubqueriesInQuantifieds(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_SUBQ_IN_QUANT)));
        }
        catch (Exception e)
        {
           System.out.println("supportsSubqueriesInQuantifieds(): " + e.getMessage());
           throw new SQLException("supportsSubqueriesInQuantifieds() caught an exception");
        }

    }


    /**
     * Are correlated subqueries supported?
     *
     * <P>A JDBC Compliant<sup><font size=-2>TM</font></sup> driver always returns true.
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsCorrelatedSubqueries() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsCorrelatedSubqueries(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsCorrelatedSubqueries(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsCorrelatedSubqueries(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_CORR_SUBQ)));
        }
        catch (Exception e)
        {
           System.out.println("supportsCorrelatedSubqueries(): " + e.getMessage());
           throw new SQLException("supportsCorrelatedSubqueries() caught an exception");
        }
    }

    /**
     * Is SQL UNION supported?
     *
     * <P>A JDBC Compliant<sup><font size=-2>TM</font></sup> driver always returns true.
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsUnion() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsUnion(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsUnion(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsUnion(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_UNION)));
        }
        catch (Exception e)
        {
           System.out.println("supportsUnion(): " + e.getMessage());
           throw new SQLException("supportsUnion() caught an exception");
        }

    }


    /**
     * Is SQL UNION ALL supported?
     *
     * <P>A JDBC Compliant<sup><font size=-2>TM</font></sup> driver always returns true.
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsUnionAll() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsUnionAll(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsUnionAll(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsUnionAll(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_UNION_ALL)));
        }
        catch (Exception e)
        {
           System.out.println("supportsUnionAll(): " + e.getMessage());
           throw new SQLException("supportsUnionAll() caught an exception");
        }

    }


    /**
     * Can cursors remain open across commits?
     * A JDBC Compliant<sup><font size=-2>TM</font></sup> driver always returns true.
     *
     * @return true if cursors always remain open; false if they might not remain open
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsOpenCursorsAcrossCommit() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsOpenCursorsAcrossCommit(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsOpenCursorsAcrossCommit(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsOpenCursorsAcrossCommit(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_OPEN_CUR_COMMIT)));
        }
        catch (Exception e)
        {
           System.out.println("supportsOpenCursorsAcrossCommit(): " + e.getMessage());
           throw new SQLException("supportsOpenCursorsAcrossCommit() caught an exception");
        }

    }

    /**
     * Can cursors remain open across rollbacks?
     * A JDBC Compliant<sup><font size=-2>TM</font></sup> driver always returns true.
     *
     * @return true if cursors always remain open; false if they might not remain open
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsOpenCursorsAcrossRollback() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsOpenCursorsAcrossRollback(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsOpenCursorsAcrossRollback(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsOpenCursorsAcrossRollback(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_OPEN_CUR_ROLLB)));
        }
        catch (Exception e)
        {
           System.out.println("supportsOpenCursorsAcrossRollback(): " + e.getMessage());
           throw new SQLException("supportsOpenCursorsAcrossRollback() caught an exception");
        }

    }

    /**
     * Can statements remain open across commits?
     *
     * @return true if statements always remain open; false if they might not remain open
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsOpenStatementsAcrossCommit() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsOpenStatementsAcrossCommit(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsOpenStatementsAcrossCommit(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsOpenStatementsAcrossCommit(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_OPEN_STM_COMMIT)));
        }
        catch (Exception e)
        {
           System.out.println("supportsOpenStatementsAcrossCommit(): " + e.getMessage());
           throw new SQLException("supportsOpenStatementsAcrossCommit() caught an exception");
        }

    }

    /**
     * Can statements remain open across rollbacks?
     *
     * @return true if statements always remain open; false if they might not remain open
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsOpenStatementsAcrossRollback() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsOpenStatementsAcrossRollback(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsOpenStatementsAcrossRollback(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsOpenStatementsAcrossRollback(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_OPEN_STM_ROLLB)));
        }
        catch (Exception e)
        {
           System.out.println("supportsOpenStatementsAcrossRollback(): " + e.getMessage());
           throw new SQLException("supportsOpenStatementsAcrossRollback() caught an exception");
        }

    }

    /**
     * How many hex characters can you have in an inline binary literal?
     *
     * @return max literal length; returns zero if unlimited or unknown
     * @exception SQLException if a database access error occurs.
     */
    public int getMaxBinaryLiteralLength() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("getMaxBinaryLiteralLength(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("getMaxBinaryLiteralLength(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("getMaxBinaryLiteralLength(): getConnProps() returned null");
           }

    	   // An absent entry leaves i at 0, which the JDBC contract reads as unlimited or unknown.
    	   // Text that is not a decimal integer makes the Integer constructor throw, and the catch
    	   // turns that into SQLException.
    	   String s1 = GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_BIN_LIT_LEN);
      	   int i = 0;
      	   if (s1 != null)
      		i = new Integer(s1);

      	   return i;
        }
        catch (Exception e)
        {
           System.out.println("getMaxBinaryLiteralLength(): " + e.getMessage());
           throw new SQLException("getMaxBinaryLiteralLength() caught an exception");
        }

    }

    /**
     * What is the maximum length of a character literal?
     *
     * @return max literal length; returns zero if unlimited or unknown
     * @exception SQLException if a database access error occurs.
     */
    public int getMaxCharLiteralLength() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("getMaxCharLiteralLength(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("getMaxCharLiteralLength(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("getMaxCharLiteralLength(): getConnProps() returned null");
           }

           // The same rule applies to every numeric limit below: absent gives 0, and non-numeric
           // text raises SQLException.
           String s1 = GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_CHAR_LIT_LEN);
      	   int i = 0;
           if (s1 != null)
      		   i = new Integer(s1);

      	   return i;
        }
        catch (Exception e)
        {
           System.out.println("getMaxCharLiteralLength(): " + e.getMessage());
           throw new SQLException("getMaxCharLiteralLength() caught an exception");
        }

    }

    /**
     * What is the limit on column name length?
     *
     * @return max column name length; returns zero if unlimited or unknown
     * @exception SQLException if a database access error occurs.
     */
    public int getMaxColumnNameLength() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("getMaxColumnNameLength(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("getMaxColumnNameLength(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("getMaxColumnNameLength(): getConnProps() returned null");
           }

           String s1 = GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_COL_NAME_LEN);
      	   int i = 0;
           if (s1 != null)
      		   i = new Integer(s1);

      	   return i;
        }
        catch (Exception e)
        {
           System.out.println("getMaxColumnNameLength(): " + e.getMessage());
           throw new SQLException("getMaxColumnNameLength() caught an exception");
        }


    }

    /**
     * What is the maximum number of columns in a "GROUP BY" clause?
     *
     * @return max number of columns; returns zero if unlimited or unknown
     * @exception SQLException if a database access error occurs.
     */
    public int getMaxColumnsInGroupBy() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("getMaxColumnsInGroupBy(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("getMaxColumnsInGroupBy(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("getMaxColumnsInGroupBy(): getConnProps() returned null");
           }
           String s1 = GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_COL_GROUP_BY);
      	    int i = 0;
            if (s1 != null)
      		 i = new Integer(s1);

      	     return i;
        }
        catch (Exception e)
        {
           System.out.println("getMaxColumnsInGroupBy(): " + e.getMessage());
           throw new SQLException("getMaxColumnsInGroupBy() caught an exception");
        }


    }

    /**
     * What's the maximum number of columns allowed in an index?
     *
     * @return max columns; returns zero if unlimited or unknown
     * @exception SQLException if a database access error occurs.
     */
    public int getMaxColumnsInIndex() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("getMaxColumnsInIndex(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("getMaxColumnsInIndex(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("getMaxColumnsInIndex(): getConnProps() returned null");
           }

           String s1 = GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_COL_INDEX);
      	   int i = 0;
           if (s1 != null)
      		i = new Integer(s1);

      	   return i;
        }
        catch (Exception e)
        {
           System.out.println("getMaxColumnsInIndex(): " + e.getMessage());
           throw new SQLException("getMaxColumnsInIndex() caught an exception");
        }


    }

    /**
     * What's the maximum number of columns in an "ORDER BY" clause?
     *
     * @return max columns; returns zero if unlimited or unknown
     * @exception SQLException if a database access error occurs.
     */
    public int getMaxColumnsInOrderBy() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("getMaxColumnsInOrderBy(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("getMaxColumnsInOrderBy(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("getMaxColumnsInOrderBy(): getConnProps() returned null");
           }

           String s1 = GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_COL_ORDER_BY);
      	   int i = 0;
           if (s1 != null)
        	i = new Integer(s1);

      	   return (i);
        }
        catch (Exception e)
        {
           System.out.println("getMaxColumnsInOrderBy(): " + e.getMessage());
           throw new SQLException("getMaxColumnsInOrderBy() caught an exception");
        }


    }

    /**
     * What's the maximum number of columns in a "SELECT" statement?
     *
     * @return max columns; returns zero if unlimited or unknown
     * @exception SQLException if a database access error occurs.
     */
    public int getMaxColumnsInSelect() throws SQLException
    {

        try
        {
           if (Conn == null)
              throw new SQLException("getMaxColumnsInSelect(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("getMaxColumnsInSelect(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("getMaxColumnsInSelect(): getConnProps() returned null");
           }

           String s1 = GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_COL_SELECT);
      	   int i = 0;
           if (s1 != null)
      		 i = new Integer(s1);

      	   return i;
        }
        catch (Exception e)
        {
           System.out.println("getMaxColumnsInSelect(): " + e.getMessage());
           throw new SQLException("getMaxColumnsInSelect() caught an exception");
        }


    }

    /**
     * What is the maximum number of columns in a table?
     *
     * @return max columns; returns zero if unlimited or unknown
     * @exception SQLException if a database access error occurs.
     */
    public int getMaxColumnsInTable() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("getMaxColumnsInTable(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("getMaxColumnsInTable(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("getMaxColumnsInTable(): getConnProps() returned null");
           }

           String s1 = GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_COL_TABLE);
      	   int i = 0;
           if (s1 != null)
      		 i = new Integer(s1);

      	   return i;
        }
        catch (Exception e)
        {
           System.out.println("getMaxColumnsInTable(): " + e.getMessage());
           throw new SQLException("getMaxColumnsInTable() caught an exception");
        }


    }


    /**
     * How many active connections can we have at a time to this database?
     *
     * @return max connections; returns zero if unlimited or unknown
     * @exception SQLException if a database access error occurs.
     */
    public int getMaxConnections() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("getMaxConnections(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("getMaxConnections(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("getMaxConnections(): getConnProps() returned null");
           }

           String s1 = GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_CONNECTIONS);
      	   int i = 0;
           if (s1 != null)
      		 i = new Integer(s1);

      	   return i;
        }
        catch (Exception e)
        {
           System.out.println("getMaxConnections(): " + e.getMessage());
           throw new SQLException("getMaxConnections() caught an exception");
        }

    }

    /**
     * What is the maximum cursor name length?
     *
     * @return max cursor name length in bytes; returns zero if unlimited or unknown
     * @exception SQLException if a database access error occurs.
     */
    public int getMaxCursorNameLength() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("getMaxCursorNameLength(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("getMaxCursorNameLength(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("getMaxCursorNameLength(): getConnProps() returned null");
           }

           String s1 = GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_CURS_NAME_LEN);
      	   int i = 0;
           if (s1 != null)
      		 i = new Integer(s1);

      	   return (i);
        }
        catch (Exception e)
        {
           System.out.println("getMaxCursorNameLength(): " + e.getMessage());
           throw new SQLException("getMaxCursorNameLength() caught an exception");
        }

    }

    /**
     * What is the maximum length of an index (in bytes)?
     *
     * @return max index length in bytes; returns zero if unlimited or unknown
     * @exception SQLException if a database access error occurs.
     */
    public int getMaxIndexLength() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("getMaxIndexLength(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("getMaxIndexLength(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("getMaxIndexLength(): getConnProps() returned null");
           }

           String s1 = GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_MAX_INDEX_LEN);
      	   int i = 0;
           if (s1 != null)
      		 i = new Integer(s1);

      	   return (i);
        }
        catch (Exception e)
        {
           System.out.println("getMaxIndexLength(): " + e.getMessage());
           throw new SQLException("getMaxIndexLength() caught an exception");
        }


    }

    /**
     * What is the maximum length allowed for a schema name?
     *
     * @return max name length in bytes; returns zero if unlimited or unknown
     * @exception SQLException if a database access error occurs.
     */
    public int getMaxSchemaNameLength() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("getMaxSchemaNameLength(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("getMaxSchemaNameLength(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("getMaxSchemaNameLength(): getConnProps() returned null");
           }

           String s1 = GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_SCHEMA_NAM_LEN);
      	   int i = 0;
           if (s1 != null)
      		 i = new Integer(s1);

      	   return i;
        }
        catch (Exception e)
        {
           System.out.println("getMaxSchemaNameLength(): " + e.getMessage());
           throw new SQLException("getMaxSchemaNameLength() caught an exception");
        }


    }

    /**
     * What is the maximum length allowed for a procedure name?
     *
     * @return max name length in bytes; returns zero if unlimited or unknown
     * @exception SQLException if a database access error occurs.
     */
    public int getMaxProcedureNameLength() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("getMaxProcedureNameLength(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("getMaxProcedureNameLength(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("getMaxProcedureNameLength(): getConnProps() returned null");
           }

           String s1 = GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_PROC_NAM_LEN);
      	   int i = 0;
           if (s1 != null)
      		 i = new Integer(s1);

      	   return (i);
        }
        catch (Exception e)
        {
           System.out.println("getMaxProcedureNameLength(): " + e.getMessage());
           throw new SQLException("getMaxProcedureNameLength() caught an exception");
        }


    }

    /**
     * What is the maximum length allowed for a catalog name?
     *
     * @return max name length in bytes; returns zero if unlimited or unknown
     * @exception SQLException if a database access error occurs.
     */
    public int getMaxCatalogNameLength() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("getMaxCatalogNameLength(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("getMaxCatalogNameLength(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("getMaxCatalogNameLength(): getConnProps() returned null");
           }

           String s1 = GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_CAT_NAM_LEN);
      	   int i = 0;
           if (s1 != null)
      		 i = new Integer(s1);

      	   return (i);
        }
        catch (Exception e)
        {
           System.out.println("getMaxCatalogNameLength(): " + e.getMessage());
           throw new SQLException("getMaxCatalogNameLength() caught an exception");
        }

    }

    /**
     * What is the maximum size of a row?
     *
     * @return max row size in bytes
     * @exception SQLException if a database access error occurs.
     */
    public int getMaxRowSize() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("getMaxRowSize(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("getMaxRowSize(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("getMaxRowSize(): getConnProps() returned null");
           }

           // The JDBC contract does not give zero a defined meaning for the maximum row size. Here
           // an absent entry still yields 0.
           String s1 = GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_ROW_SIZE);
      	   int i = 0;
           if (s1 != null)
      		 i = new Integer(s1);

      	   return (i);
        }
        catch (Exception e)
        {
           System.out.println("getMaxRowSize(): " + e.getMessage());
           throw new SQLException("getMaxRowSize() caught an exception");
        }

    }

    /**
     * Did getMaxRowSize() include LONGVARCHAR and LONGVARBINARY
     * blobs?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean doesMaxRowSizeIncludeBlobs() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("doesMaxRowSizeIncludeBlobs(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("doesMaxRowSizeIncludeBlobs(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("doesMaxRowSizeIncludeBlobs(): getConnProps() returned null");
           }

           return ("Y".equals(GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_ROW_SIZE_BLOBS)));
        }
        catch (Exception e)
        {
           System.out.println("doesMaxRowSizeIncludeBlobs(): " + e.getMessage());
           throw new SQLException("doesMaxRowSizeIncludeBlobs() caught an exception");
        }
    }


    /**
     * What is the maximum length of a SQL statement?
     *
     * @return max length in bytes; returns zero if unlimited or unknown
     * @exception SQLException if a database access error occurs.
     */
    public int getMaxStatementLength() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("getMaxStatementLength(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("getMaxStatementLength(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("getMaxStatementLength(): getConnProps() returned null");
           }

           String s1 = GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_MAX_STMT_LEN);
      	   int i = 0;
           if (s1 != null)
      		 i = new Integer(s1);

      	   return (i);
        }
        catch (Exception e)
        {
           System.out.println("getMaxStatementLength(): " + e.getMessage());
           throw new SQLException("getMaxStatementLength() caught an exception");
        }

    }

    /**
     * How many active statements can we have open at one time to this
     * database?
     *
     * @return the maximum
     * @exception SQLException if a database access error occurs.
     */
    public int getMaxStatements() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("getMaxStatements(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("getMaxStatements(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("getMaxStatements(): getConnProps() returned null");
           }

           String s1 = GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_MAX_STMTS);
      	   int i = 0;
           if (s1 != null)
      		i = new Integer(s1);

      	   return (i);
        }
        catch (Exception e)
        {
           System.out.println("getMaxStatements(): " + e.getMessage());
           throw new SQLException("getMaxStatements() caught an exception");
        }
    }

    /**
     * What is the maximum length of a table name?
     *
     * @return max name length in bytes; returns zero if unlimited or unknown
     * @exception SQLException if a database access error occurs.
     */
    public int getMaxTableNameLength() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("getMaxTableNameLength(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("getMaxTableNameLength(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("getMaxTableNameLength(): getConnProps() returned null");
           }

           String s1 = GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_MAX_TAB_NAM_LEN);
      	   int i = 0;
           if (s1 != null)
      		i = new Integer(s1);

      	   return (i);
        }
        catch (Exception e)
        {
           System.out.println("getMaxTableNameLength(): " + e.getMessage());
           throw new SQLException("getMaxTableNameLength() caught an exception");
        }
    }

    /**
     * What is the maximum number of tables that can be specified
     * in a SELECT?
     *
     * @return the maximum
     * @exception SQLException if a database access error occurs.
     */
    public int getMaxTablesInSelect() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("getMaxTablesInSelect(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("getMaxTablesInSelect(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("getMaxTablesInSelect(): getConnProps() returned null");
           }

           String s1 = GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_MAX_TABS_SELECT);
      	   int i = 0;
           if (s1 != null)
      		i = new Integer(s1);

      	   return (i);
        }
        catch (Exception e)
        {
           System.out.println("getMaxTablesInSelect(): " + e.getMessage());
           throw new SQLException("getMaxTablesInSelect() caught an exception");
        }

    }

    /**
     * What is the maximum length of a user name?
     *
     * @return the max name length in bytes
     * @exception SQLException if a database access error occurs.
     */

    public int getMaxUserNameLength() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("getMaxUserNameLength(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("getMaxUserNameLength(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("getMaxUserNameLength(): getConnProps() returned null");
           }

           String s1 = GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_MAX_USR_NAM_LEN);
      	   int i = 0;
           if (s1 != null)
      		i = new Integer(s1);

      	   return (i);
        }
        catch (Exception e)
        {
           System.out.println("getMaxUserNameLength(): " + e.getMessage());
           throw new SQLException("getMaxUserNameLength() caught an exception");
        }

    }


    /**
     * What is the database's default transaction isolation level?  The
     * values are defined in <code>java.sql.Connection</code>
     *
     * @return the default isolation level
     * @see Connection
     */
    public int getDefaultTransactionIsolation() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("getDefaultTransactionIsolation(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("getDefaultTransactionIsolation(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("getDefaultTransactionIsolation(): getConnProps() returned null");
           }

           // The isolation entry is scanned for level names as substrings. Unlike the numeric
           // accessors, there is no null check, so an absent entry throws inside the try and
           // surfaces as SQLException.
           String s1 = GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_DEF_XACTN_ISOL);
           // TRANSACTION_NONE is the result when the text names none of the four levels.
           int i = java.sql.Connection.TRANSACTION_NONE;

           // The tests run from the strictest level down. If the text names several levels, the
           // strictest one named wins. "READ_UNCOMMITTED" does not contain "READ_COMMITTED" as a
           // substring, so those two tests cannot match each other's text.
           if (s1.indexOf("SERIALIZABLE") != -1)
           {
                i = java.sql.Connection.TRANSACTION_SERIALIZABLE;
           }

           else if (s1.indexOf("REPEATABLE_READ") != -1)
           {
                i = java.sql.Connection.TRANSACTION_REPEATABLE_READ;
           }

           else if (s1.indexOf("READ_COMMITTED") != -1)
           {
                i = java.sql.Connection.TRANSACTION_READ_COMMITTED;
           }

           else if (s1.indexOf("READ_UNCOMMITTED") != -1)
           {
                i = java.sql.Connection.TRANSACTION_READ_UNCOMMITTED;
           }

           return (i);
        }
        catch (Exception e)
        {
           System.out.println("getDefaultTransactionIsolation(): " + e.getMessage());
           throw new SQLException("getDefaultTransactionIsolation() caught an exception");
        }


    }

    /**
     * Are transactions supported? If not, commit and rollback
     * are noops and the isolation level is TRANSACTION_NONE.
     *
     * <p>A JDBC Compliant<sup><font size=-2>TM</font></sup> driver always returns true.
     *
     * @return true if transactions are supported
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsTransactions() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsTransactions(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsTransactions(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsTransactions(): getConnProps() returned null");
           }

            // The same transactions entry drives this method and the three DML/DDL methods below.
            // Each looks for its own token inside it, such as "NONE", "ALL", "DML", "DDL_COMMIT"
            // or "DDL_IGNORE".
            String s1 = GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_TRANSACTIONS);
            boolean flag = true;
            // Transactions count as supported unless the text contains "NONE". Any other text,
            // including empty text, gives true.
            if (s1.indexOf("NONE") != -1)
                    flag = false;
            return (flag);
        }
        catch (Exception e)
        {
           System.out.println("supportsTransactions(): " + e.getMessage());
           throw new SQLException("supportsTransactions() caught an exception");
        }

    }

    /**
     * Does this database support the given transaction isolation level?
     *
     * @param level the values are defined in <code>java.sql.Connection</code>
     * @return true if so
     * @see Connection
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsTransactionIsolationLevel(int level) throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsTransactionIsolationLevel(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsTransactionIsolationLevel(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsTransactionIsolationLevel(): getConnProps() returned null");
           }

           // The supported levels are read as a list of names, and each level is tested by
           // substring. For example, "READ_COMMITTED,SERIALIZABLE" supports exactly those two
           // levels.
           String s1 = GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_XACTN_ISOL_LVL);
           boolean flag = false;

            // A level value other than the five java.sql.Connection constants matches no branch
            // and returns false.
            if (level == java.sql.Connection.TRANSACTION_NONE)
            {

                flag = (s1.indexOf("NONE") != -1);
            }

            else if (level == java.sql.Connection.TRANSACTION_SERIALIZABLE)
            {

                flag = (s1.indexOf("SERIALIZABLE") != -1);
            }

            else if (level == java.sql.Connection.TRANSACTION_REPEATABLE_READ)
            {

                flag = (s1.indexOf("REPEATABLE_READ") != -1);
            }

            else if (level == java.sql.Connection.TRANSACTION_READ_COMMITTED)
            {

                flag = (s1.indexOf("READ_COMMITTED") != -1);
            }

            else if (level == java.sql.Connection.TRANSACTION_READ_UNCOMMITTED)
            {

                flag = (s1.indexOf("READ_UNCOMMITTED") != -1);
            }
           return (flag);
        }
        catch (Exception e)
        {
           System.out.println("supportsTransactionIsolationLevel(): " + e.getMessage());
           throw new SQLException("supportsTransactionIsolationLevel() caught an exception");
        }

    }

    /**
     * Are both data definition and data manipulation statements
     * within a transaction supported?
     *
     * <P>A JDBC Compliant<sup><font size=-2>TM</font></sup> driver always returns true.
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsDataDefinitionAndDataManipulationTransactions(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsDataDefinitionAndDataManipulationTransactions(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsDataDefinitionAndDataManipulationTransactions(): getConnProps() returned null");
           }

            String s1 = GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_TRANSACTIONS);
            // The test is true whenever "ALL" appears anywhere in the transactions text.
            return (s1.indexOf("ALL") != -1);
        }
        catch (Exception e)
        {
           System.out.println("supportsDataDefinitionAndDataManipulationTransactions(): " + e.getMessage());
           throw new SQLException("supportsDataDefinitionAndDataManipulationTransactions() caught an exception");
        }

    }

    /**
     * Are only data manipulation statements within a transaction
     * supported?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean supportsDataManipulationTransactionsOnly() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("supportsDataManipulationTransactionsOnly(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("supportsDataManipulationTransactionsOnly(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("supportsDataManipulationTransactionsOnly(): getConnProps() returned null");
           }

           String s1 = GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_TRANSACTIONS);
           // The test is true whenever "DML" appears anywhere in the transactions text, regardless
           // of other tokens.
           return (s1.indexOf("DML") != -1);
        }
        catch (Exception e)
        {
           System.out.println("supportsDataManipulationTransactionsOnly(): " + e.getMessage());
           throw new SQLException("supportsDataManipulationTransactionsOnly() caught an exception");
        }

    }

    /**
     * Does a data definition statement within a transaction force the
     * transaction to commit?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean dataDefinitionCausesTransactionCommit() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("dataDefinitionCausesTransactionCommit(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("dataDefinitionCausesTransactionCommit(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("dataDefinitionCausesTransactionCommit(): getConnProps() returned null");
           }

           String s1 = GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_TRANSACTIONS);
           // "DDL_COMMIT" and "DDL_IGNORE" are checked independently, so the text could make both
           // this method and the next one true.
           return (s1.indexOf("DDL_COMMIT") != -1);
        }
        catch (Exception e)
        {
           System.out.println("dataDefinitionCausesTransactionCommit(): " + e.getMessage());
           throw new SQLException("dataDefinitionCausesTransactionCommit() caught an exception");
        }

    }

    /**
     * Is a data definition statement within a transaction ignored?
     *
     * @return true if so
     * @exception SQLException if a database access error occurs.
     */
    public boolean dataDefinitionIgnoredInTransactions() throws SQLException
    {
        try
        {
           if (Conn == null)
              throw new SQLException("dataDefinitionIgnoredInTransactions(): database connection not established");

           if (Conn.isClosed())
              throw new SQLException("dataDefinitionIgnoredInTransactions(): database connection has been closed");

           if (DAEMetaData == null)
           {
             DAEMetaData = Conn.DAEConn.getConnProps();
             if (DAEMetaData == null)
                throw new SQLException("dataDefinitionIgnoredInTransactions(): getConnProps() returned null");
           }

           String s1 = GX.GetValListString(DAEMetaData, GXADMIN_SUB_DAD_TRANSACTIONS);
           return (s1.indexOf("DDL_IGNORE") != -1);
        }
        catch (Exception e)
        {
           System.out.println("dataDefinitionIgnoredInTransactions(): " + e.getMessage());
           throw new SQLException("dataDefinitionIgnoredInTransactions() caught an exception");
        }

    }

    /**
     * Get a description of stored procedures available in a
     * catalog. Not supported; always returns null.
     *
     * @param catalog a catalog name; "" retrieves those without a catalog
     * @param schemaPattern a schema name pattern; "" retrieves those
     * without a schema
     * @param procedureNamePattern a procedure name pattern
     * @return null
     * @exception SQLException if a database access error occurs.
     */
    public java.sql.ResultSet getProcedures(String catalog, String schemaPattern,
                                   String procedureNamePattern) throws SQLException
    {
    	  // This and the other catalog queries below return null, not an empty ResultSet. Callers
    	  // must test for null before iterating.
    	  return null;
    }

    /**
     * Get a description of a catalog's stored procedure parameters
     * and result columns. Not supported; always returns null.
     *
     * @param catalog a catalog name; "" retrieves those without a catalog
     * @param schemaPattern a schema name pattern; "" retrieves those
     * without a schema
     * @param procedureNamePattern a procedure name pattern
     * @param columnNamePattern a column name pattern
     * @return null
     * @exception SQLException if a database access error occurs.
     * @see #getSearchStringEscape
     */
    public java.sql.ResultSet getProcedureColumns(String catalog, String schemaPattern,
                                         String procedureNamePattern, String columnNamePattern)
                                         throws SQLException
    {
    	return null;
    }

    /**
     * Get a description of tables available in a catalog.
     * Not supported; always returns null.
     *
     * @param catalog a catalog name; "" retrieves those without a catalog
     * @param schemaPattern a schema name pattern; "" retrieves those
     * without a schema
     * @param tableNamePattern a table name pattern
     * @param types a list of table types to include; null returns all types
     * @return null
     * @exception SQLException if a database access error occurs.
     * @see #getSearchStringEscape
     */
    public java.sql.ResultSet getTables(String catalog, String schemaPattern,
                               String tableNamePattern, String types[]) throws SQLException
    {
    	return null;
    }

    /**
     * Get the schema names available in this database.
     * Not supported; always returns null.
     *
     * @return null
     * @exception SQLException if a database access error occurs.
     */
    public java.sql.ResultSet getSchemas() throws SQLException
    {
    	return null;
    }

    /**
     * Get the catalog names available in this database.
     * Not supported; always returns null.
     *
     * @return null
     * @exception SQLException if a database access error occurs.
     */
    public java.sql.ResultSet getCatalogs() throws SQLException
    {
    	return null;
    }

    /**
     * Get the table types available in this database.
     * Not supported; always returns null.
     *
     * @return null
     * @exception SQLException if a database access error occurs.
     */
    public java.sql.ResultSet getTableTypes() throws SQLException
    {
    	return null;
    }

    /**
     * Get a description of table columns available in a catalog.
     * Not supported; always returns null.
     *
     * @param catalog a catalog name; "" retrieves those without a catalog
     * @param schemaPattern a schema name pattern; "" retrieves those
     * without a schema
     * @param tableNamePattern a table name pattern
     * @param columnNamePattern a column name pattern
     * @return null
     * @exception SQLException if a database access error occurs.
     * @see #getSearchStringEscape
     */
    public java.sql.ResultSet getColumns(String catalog, String schemaPattern,
                                String tableNamePattern,
                                String columnNamePattern) throws SQLException
    {
    	return null;
    }

    /**
     * Get a description of the access rights for a table's columns.
     * Not supported; always returns null.
     *
     * @param catalog a catalog name; "" retrieves those without a catalog
     * @param schema a schema name; "" retrieves those without a schema
     * @param table a table name
     * @param columnNamePattern a column name pattern
     * @return null
     * @exception SQLException if a database access error occurs.
     * @see #getSearchStringEscape
     */
    public java.sql.ResultSet getColumnPrivileges(String catalog, String schema,
                                         String table, String columnNamePattern)
                                         throws SQLException
    {
    	return null;
    }

    /**
     * Get a description of the access rights for each table available
     * in a catalog. Not supported; always returns null.
     *
     * @param catalog a catalog name; "" retrieves those without a catalog
     * @param schemaPattern a schema name pattern; "" retrieves those
     * without a schema
     * @param tableNamePattern a table name pattern
     * @return null
     * @exception SQLException if a database access error occurs.
     * @see #getSearchStringEscape
     */
    public java.sql.ResultSet getTablePrivileges(String catalog, String schemaPattern,
                                        String tableNamePattern) throws SQLException
    {
    	return null;
    }

    /**
     * Get a description of a table's optimal set of columns that
     * uniquely identifies a row. Not supported; always returns null.
     *
     * @param catalog a catalog name; "" retrieves those without a catalog
     * @param schema a schema name; "" retrieves those without a schema
     * @param table a table name
     * @param scope the scope of interest
     * @param nullable include columns that are nullable?
     * @return null
     * @exception SQLException if a database access error occurs.
     */
    public java.sql.ResultSet getBestRowIdentifier(String catalog, String schema,
                                          String table, int scope,
                                          boolean nullable) throws SQLException
    {
    return null;
    }

    /**
     * Get a description of a table's columns that are automatically
     * updated when any field in a row is updated.
     * Not supported; always returns null.
     *
     * @param catalog a catalog name; "" retrieves those without a catalog
     * @param schema a schema name; "" retrieves those without a schema
     * @param table a table name
     * @return null
     * @exception SQLException if a database access error occurs.
     */
    public java.sql.ResultSet getVersionColumns(String catalog, String schema,
                                       String table) throws SQLException
    {
    return null;
    }

    /**
     * Get a description of a table's primary key columns.
     * Not supported; always returns null.
     *
     * @param catalog a catalog name; "" retrieves those without a catalog
     * @param schema a schema name pattern; "" retrieves those
     * without a schema
     * @param table a table name
     * @return null
     * @exception SQLException if a database access error occurs.
     */
    public java.sql.ResultSet getPrimaryKeys(String catalog, String schema,
                                    String table) throws SQLException
    {
    return null;
    }

    /**
     * Get a description of the primary key columns that are
     * referenced by a table's foreign key columns.
     * Not supported; always returns null.
     *
     * @param catalog a catalog name; "" retrieves those without a catalog
     * @param schema a schema name pattern; "" retrieves those
     * without a schema
     * @param table a table name
     * @return null
     * @exception SQLException if a database access error occurs.
     * @see #getExportedKeys
     */
    public java.sql.ResultSet getImportedKeys(String catalog, String schema,
                                     String table) throws SQLException
    {
    return null;
    }

    /**
     * Get a description of the foreign key columns that reference a
     * table's primary key columns. Not supported; always returns null.
     *
     * @param catalog a catalog name; "" retrieves those without a catalog
     * @param schema a schema name pattern; "" retrieves those
     * without a schema
     * @param table a table name
     * @return null
     * @exception SQLException if a database access error occurs.
     * @see #getImportedKeys
     */
    public java.sql.ResultSet getExportedKeys(String catalog, String schema,
                                     String table) throws SQLException
    {
    return null;
    }

    /**
     * Get a description of the foreign key columns in the foreign key
     * table that reference the primary key columns of the primary key
     * table. Not supported; always returns null.
     *
     * @param primaryCatalog a catalog name; "" retrieves those without a
     * catalog
     * @param primarySchema a schema name pattern; "" retrieves those
     * without a schema
     * @param primaryTable the table name that exports the key
     * @param foreignTable the table name that imports the key
     * @param foreignCatalog the catalog of the importing table
     * @param foreignSchema the schema of the importing table
     * @return null
     * @exception SQLException if a database access error occurs.
     * @see #getImportedKeys
     */
    public java.sql.ResultSet getCrossReference(String primaryCatalog,
                                       String primarySchema, String primaryTable,
                                       String foreignTable, String foreignCatalog,
                                       String foreignSchema) throws SQLException
    {
    return null;
    }

    /**
     * Get a description of all the SQL data types supported by
     * this database. Not supported; always returns null.
     *
     * @return null
     * @exception SQLException if a database access error occurs.
     */
    public java.sql.ResultSet getTypeInfo() throws SQLException
    {
    	return null;
    }

    /**
     * Get a description of a table's indices and statistics.
     * Not supported; always returns null.
     *
     * @param catalog a catalog name; "" retrieves those without a catalog
     * @param schema a schema name pattern; "" retrieves those
     * without a schema
     * @param table a table name
     * @param unique when true, return only indices for unique values;
     *     when false, return indices regardless of whether unique or not
     * @param approximate when true, result is allowed to reflect approximate
     *     or out of data values; when false, results are requested to be
     *     accurate
     * @return null
     * @exception SQLException if a database access error occurs.
     */
    public java.sql.ResultSet getIndexInfo(String catalog, String schema, String table,
                                  boolean unique, boolean approximate) throws SQLException
    {
    // Returns null whatever values unique and approximate have.
    return null;
    }

    // Methods that later versions of the java.sql interface add. Those that this class has
    // nothing to answer with throw SQLFeatureNotSupportedException.

    public boolean autoCommitFailureClosesAllResultSets() throws SQLException
    {
        throw new SQLFeatureNotSupportedException("autoCommitFailureClosesAllResultSets(): not supported");
    }

    public boolean deletesAreDetected(int type) throws SQLException
    {
        throw new SQLFeatureNotSupportedException("deletesAreDetected(): not supported");
    }

    public boolean generatedKeyAlwaysReturned() throws SQLException
    {
        throw new SQLFeatureNotSupportedException("generatedKeyAlwaysReturned(): not supported");
    }

    public java.sql.ResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern, String attributeNamePattern) throws SQLException
    {
        throw new SQLFeatureNotSupportedException("getAttributes(): not supported");
    }

    public java.sql.ResultSet getClientInfoProperties() throws SQLException
    {
        throw new SQLFeatureNotSupportedException("getClientInfoProperties(): not supported");
    }

    public java.sql.Connection getConnection() throws SQLException
    {
        return this.Conn;
    }

    public int getDatabaseMajorVersion() throws SQLException
    {
        throw new SQLFeatureNotSupportedException("getDatabaseMajorVersion(): not supported");
    }

    public int getDatabaseMinorVersion() throws SQLException
    {
        throw new SQLFeatureNotSupportedException("getDatabaseMinorVersion(): not supported");
    }

    public java.sql.ResultSet getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern, String columnNamePattern) throws SQLException
    {
        throw new SQLFeatureNotSupportedException("getFunctionColumns(): not supported");
    }

    public java.sql.ResultSet getFunctions(String catalog, String schemaPattern, String functionNamePattern) throws SQLException
    {
        throw new SQLFeatureNotSupportedException("getFunctions(): not supported");
    }

    public int getJDBCMajorVersion() throws SQLException
    {
        throw new SQLFeatureNotSupportedException("getJDBCMajorVersion(): not supported");
    }

    public int getJDBCMinorVersion() throws SQLException
    {
        throw new SQLFeatureNotSupportedException("getJDBCMinorVersion(): not supported");
    }

    public java.sql.ResultSet getPseudoColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException
    {
        throw new SQLFeatureNotSupportedException("getPseudoColumns(): not supported");
    }

    public int getResultSetHoldability() throws SQLException
    {
        throw new SQLFeatureNotSupportedException("getResultSetHoldability(): not supported");
    }

    public java.sql.RowIdLifetime getRowIdLifetime() throws SQLException
    {
        throw new SQLFeatureNotSupportedException("getRowIdLifetime(): not supported");
    }

    public int getSQLStateType() throws SQLException
    {
        throw new SQLFeatureNotSupportedException("getSQLStateType(): not supported");
    }

    public java.sql.ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException
    {
        throw new SQLFeatureNotSupportedException("getSchemas(): not supported");
    }

    public java.sql.ResultSet getSuperTables(String catalog, String schemaPattern, String tableNamePattern) throws SQLException
    {
        throw new SQLFeatureNotSupportedException("getSuperTables(): not supported");
    }

    public java.sql.ResultSet getSuperTypes(String catalog, String schemaPattern, String typeNamePattern) throws SQLException
    {
        throw new SQLFeatureNotSupportedException("getSuperTypes(): not supported");
    }

    public java.sql.ResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types) throws SQLException
    {
        throw new SQLFeatureNotSupportedException("getUDTs(): not supported");
    }

    public boolean insertsAreDetected(int type) throws SQLException
    {
        throw new SQLFeatureNotSupportedException("insertsAreDetected(): not supported");
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException
    {
        return iface.isInstance(this);
    }

    public boolean locatorsUpdateCopy() throws SQLException
    {
        throw new SQLFeatureNotSupportedException("locatorsUpdateCopy(): not supported");
    }

    public boolean othersDeletesAreVisible(int type) throws SQLException
    {
        throw new SQLFeatureNotSupportedException("othersDeletesAreVisible(): not supported");
    }

    public boolean othersInsertsAreVisible(int type) throws SQLException
    {
        throw new SQLFeatureNotSupportedException("othersInsertsAreVisible(): not supported");
    }

    public boolean othersUpdatesAreVisible(int type) throws SQLException
    {
        throw new SQLFeatureNotSupportedException("othersUpdatesAreVisible(): not supported");
    }

    public boolean ownDeletesAreVisible(int type) throws SQLException
    {
        throw new SQLFeatureNotSupportedException("ownDeletesAreVisible(): not supported");
    }

    public boolean ownInsertsAreVisible(int type) throws SQLException
    {
        throw new SQLFeatureNotSupportedException("ownInsertsAreVisible(): not supported");
    }

    public boolean ownUpdatesAreVisible(int type) throws SQLException
    {
        throw new SQLFeatureNotSupportedException("ownUpdatesAreVisible(): not supported");
    }

    public boolean supportsBatchUpdates() throws SQLException
    {
        throw new SQLFeatureNotSupportedException("supportsBatchUpdates(): not supported");
    }

    public boolean supportsGetGeneratedKeys() throws SQLException
    {
        throw new SQLFeatureNotSupportedException("supportsGetGeneratedKeys(): not supported");
    }

    public boolean supportsMultipleOpenResults() throws SQLException
    {
        throw new SQLFeatureNotSupportedException("supportsMultipleOpenResults(): not supported");
    }

    public boolean supportsNamedParameters() throws SQLException
    {
        throw new SQLFeatureNotSupportedException("supportsNamedParameters(): not supported");
    }

    public boolean supportsResultSetConcurrency(int type, int concurrency) throws SQLException
    {
        throw new SQLFeatureNotSupportedException("supportsResultSetConcurrency(): not supported");
    }

    public boolean supportsResultSetHoldability(int holdability) throws SQLException
    {
        throw new SQLFeatureNotSupportedException("supportsResultSetHoldability(): not supported");
    }

    public boolean supportsResultSetType(int type) throws SQLException
    {
        throw new SQLFeatureNotSupportedException("supportsResultSetType(): not supported");
    }

    public boolean supportsSavepoints() throws SQLException
    {
        throw new SQLFeatureNotSupportedException("supportsSavepoints(): not supported");
    }

    public boolean supportsStatementPooling() throws SQLException
    {
        throw new SQLFeatureNotSupportedException("supportsStatementPooling(): not supported");
    }

    public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException
    {
        throw new SQLFeatureNotSupportedException("supportsStoredFunctionsUsingCallSyntax(): not supported");
    }

    public <T> T unwrap(Class<T> iface) throws SQLException
    {
        if (iface.isInstance(this))
            return iface.cast(this);
        throw new SQLException("unwrap(): not a wrapper for " + iface.getName());
    }

    public boolean updatesAreDetected(int type) throws SQLException
    {
        throw new SQLFeatureNotSupportedException("updatesAreDetected(): not supported");
    }
}
