/*
 * Exposes database metadata queries and error reporting through thin Java wrappers over native
 * methods from the jx2data2 library, which is loaded when the class initializes. Each wrapper
 * forwards its arguments unchanged to the matching method with the suffix native and returns that
 * method's value. Booleans, ints and strings come back directly. The methods returning a result
 * set or a connection first pass the returned object to comClearDefer on the comCleaner field when
 * that field is non-null. A cleaner must therefore be installed before such calls for their
 * results to reach it, because objects fetched earlier are never handed over afterwards.
 */
package com.galmebex.data2;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IDBConnection;
import com.galmebex.IDBDatabaseMetaData;
import com.galmebex.IDBError;
import com.galmebex.IDBResultSet;
import com.galmebex.types.COM;

/**
 * Combines three roles in one object: metadata queries, error queries, and holding the cleaner
 * that result objects are handed to. Apart from comCleaner it declares no fields, so every
 * metadata and error answer comes from the native side rather than from Java state.
 */
public class JDBCDatabaseMetaData extends COM
	implements IDBDatabaseMetaData,IDBError,ICOMCleanerClient{

	/**
	 * Adds no cleanup of its own and only delegates to the COM version. The call compiles without
	 * a throws clause, so by the language rules the superclass method it reaches declares no
	 * checked exceptions.
	 */
	public void finalize() {
        super.finalize();
    }

    // cleaner that returned result objects are handed to for deferred release
    public ICOMCleaner	comCleaner;

	// load the JNI implemention library
	static {
		// Runs once, when the class is initialized and before any instance can exist, so every
		// native method below is bound to the library by the time it can be called. If the library
		// is not found on java.library.path, loadLibrary throws UnsatisfiedLinkError,
		// initialization fails and the class cannot be used.
		System.loadLibrary("jx2data2");
	}



/**
 * These native declarations are public, so callers can invoke them directly. Doing so for the
 * result-set and connection queries skips the comCleaner hand-off that the wrappers further down
 * perform. No argument checking or value conversion happens on the Java side for any of them.
 */
public native	boolean allProceduresAreCallablenative( );
public native	boolean allTablesAreSelectablenative( );
public native	String getURLnative( );
public native	String getUserNamenative( );
public native	boolean isReadOnlynative( );
public native	boolean nullsAreSortedHighnative( );
public native	boolean nullsAreSortedLownative( );
public native	boolean nullsAreSortedAtStartnative( );
public native	boolean nullsAreSortedAtEndnative( );
public native	String getDatabaseProductNamenative( );
public native	String getDatabaseProductVersionnative( );
public native	String getDriverNamenative( );
public native	String getDriverVersionnative( );
public native	int getDriverMajorVersionnative( );
public native	int getDriverMinorVersionnative( );
public native	boolean usesLocalFilesnative( );
public native	boolean usesLocalFilePerTablenative( );
public native	boolean supportsMixedCaseIdentifiersnative( );
public native	boolean storesUpperCaseIdentifiersnative( );
public native	boolean storesLowerCaseIdentifiersnative( );
public native	boolean storesMixedCaseIdentifiersnative( );
public native	boolean supportsMixedCaseQuotedIdentifiersnative( );
public native	boolean storesUpperCaseQuotedIdentifiersnative( );
public native	boolean storesLowerCaseQuotedIdentifiersnative( );
public native	boolean storesMixedCaseQuotedIdentifiersnative( );
public native	String getIdentifierQuoteStringnative( );
public native	String getSQLKeywordsnative( );
public native	String getNumericFunctionsnative( );
public native	String getStringFunctionsnative( );
public native	String getSystemFunctionsnative( );
public native	String getTimeDateFunctionsnative( );
public native	String getSearchStringEscapenative( );
public native	String getExtraNameCharactersnative( );
public native	boolean supportsAlterTableWithAddColumnnative( );
public native	boolean supportsAlterTableWithDropColumnnative( );
public native	boolean supportsColumnAliasingnative( );
public native	boolean nullPlusNonNullIsNullnative( );
/**
 * Takes two type codes; the wrapper passes them in the order given and checks neither, so any int
 * pair reaches the library.
 */
public native	boolean supportsConvertnative(int fromType, int toType);
public native	boolean supportsTableCorrelationNamesnative( );
public native	boolean supportsDifferentTableCorrelationNamesnative( );
public native	boolean supportsExpressionsInOrderBynative( );
public native	boolean supportsOrderByUnrelatednative( );
public native	boolean supportsGroupBynative( );
public native	boolean supportsGroupByUnrelatednative( );
public native	boolean supportsGroupByBeyondSelectnative( );
public native	boolean supportsLikeEscapeClausenative( );
public native	boolean supportsMultipleResultSetsnative( );
public native	boolean supportsMultipleTransactionsnative( );
public native	boolean supportsNonNullableColumnsnative( );
public native	boolean supportsMinimumSQLGrammarnative( );
public native	boolean supportsCoreSQLGrammarnative( );
public native	boolean supportsExtendedSQLGrammarnative( );
public native	boolean supportsANSI92EntryLevelSQLnative( );
public native	boolean supportsANSI92IntermediateSQLnative( );
public native	boolean supportsANSI92FullSQLnative( );
public native	boolean supportsIntegrityEnhancementFacilitynative( );
public native	boolean supportsOuterJoinsnative( );
public native	boolean supportsFullOuterJoinsnative( );
public native	boolean supportsLimitedOuterJoinsnative( );
public native	String getSchemaTermnative( );
public native	String getProcedureTermnative( );
public native	String getCatalogTermnative( );
public native	boolean isCatalogAtStartnative( );
public native	String getCatalogSeparatornative( );
public native	boolean supportsSchemasInDataManipulationnative( );
public native	boolean supportsSchemasInProcedureCallsnative( );
public native	boolean supportsSchemasInTableDefinitionsnative( );
public native	boolean supportsSchemasInIndexDefinitionsnative( );
public native	boolean supportsSchemasInPrivilegeDefinitionsnative( );
public native	boolean supportsCatalogsInDataManipulationnative( );
public native	boolean supportsCatalogsInProcedureCallsnative( );
public native	boolean supportsCatalogsInTableDefinitionsnative( );
public native	boolean supportsCatalogsInIndexDefinitionsnative( );
public native	boolean supportsCatalogsInPrivilegeDefinitionsnative( );
public native	boolean supportsPositionedDeletenative( );
public native	boolean supportsPositionedUpdatenative( );
public native	boolean supportsSelectForUpdatenative( );
public native	boolean supportsStoredProceduresnative( );
public native	boolean supportsSubqueriesInComparisonsnative( );
public native	boolean supportsSubqueriesInExistsnative( );
public native	boolean supportsSubqueriesInInsnative( );
public native	boolean supportsSubqueriesInQuantifiedsnative( );
public native	boolean supportsCorrelatedSubqueriesnative( );
public native	boolean supportsUnionnative( );
public native	boolean supportsUnionAllnative( );
public native	boolean supportsOpenCursorsAcrossCommitnative( );
public native	boolean supportsOpenCursorsAcrossRollbacknative( );
public native	boolean supportsOpenStatementsAcrossCommitnative( );
public native	boolean supportsOpenStatementsAcrossRollbacknative( );
public native	int getMaxBinaryLiteralLengthnative( );
public native	int getMaxCharLiteralLengthnative( );
public native	int getMaxColumnNameLengthnative( );
public native	int getMaxColumnsInGroupBynative( );
public native	int getMaxColumnsInIndexnative( );
public native	int getMaxColumnsInOrderBynative( );
public native	int getMaxColumnsInSelectnative( );
public native	int getMaxColumnsInTablenative( );
public native	int getMaxConnectionsnative( );
public native	int getMaxCursorNameLengthnative( );
public native	int getMaxIndexLengthnative( );
public native	int getMaxSchemaNameLengthnative( );
public native	int getMaxProcedureNameLengthnative( );
public native	int getMaxCatalogNameLengthnative( );
public native	int getMaxRowSizenative( );
public native	boolean doesMaxRowSizeIncludeBlobsnative( );
public native	int getMaxStatementLengthnative( );
public native	int getMaxStatementsnative( );
public native	int getMaxTableNameLengthnative( );
public native	int getMaxTablesInSelectnative( );
public native	int getMaxUserNameLengthnative( );
public native	int getDefaultTransactionIsolationnative( );
public native	boolean supportsTransactionsnative( );
/**
 * The isolation level is an unchecked int, so out-of-range codes are left for the native side to
 * answer.
 */
public native	boolean supportsTransactionIsolationLevelnative(int level);
public native	boolean supportsDataDefinitionAndDataManipulationTransactionsnative( );
public native	boolean supportsDataManipulationTransactionsOnlynative( );
public native	boolean dataDefinitionCausesTransactionCommitnative( );
public native	boolean dataDefinitionIgnoredInTransactionsnative( );
/**
 * Native queries that produce objects rather than plain values. Their wrappers below, together
 * with the connection wrapper, are the only methods that touch comCleaner.
 */
public native	IDBResultSet getProceduresnative(String catalog, String schemaPattern,
		String procedureNamePattern);
public native	IDBResultSet getProcedureColumnsnative(String catalog, String schemaPattern,
		String procedureNamePattern, String columnNamePattern);
/**
 * Takes the pattern strings, a types array and an int ParamsType, all of which go to the library
 * exactly as received.
 */
public native	IDBResultSet getTablesnative(String catalog, String schemaPattern,
		String tableNamePattern, String types[], int ParamsType);
public native	IDBResultSet getSchemasnative( );
public native	IDBResultSet getCatalogsnative( );
public native	IDBResultSet getTableTypesnative( );
public native	IDBResultSet getColumnsnative(String catalog, String schemaPattern,
		String tableNamePattern, String columnNamePattern);
public native	IDBResultSet getColumnPrivilegesnative(String catalog,String schema,
		String table,String columnNamePattern);
public native	IDBResultSet getTablePrivilegesnative(String catalog, String schemaPattern,
		String tableNamePattern);
public native	IDBResultSet getBestRowIdentifiernative(String catalog, String schema,
		String table, int scope, boolean nullable);
public native	IDBResultSet getVersionColumnsnative(String catalog, String schema, String table);
public native	IDBResultSet getPrimaryKeysnative(String catalog, String schema, String table);
public native	IDBResultSet getImportedKeysnative(String catalog, String schema, String table);
public native	IDBResultSet getExportedKeysnative(String catalog, String schema, String table);
public native	IDBResultSet getCrossReferencenative(String parentCatalog, String parentSchema,
		String parentTable, String foreignCatalog, String foreignSchema, String foreignTable);
public native	IDBResultSet getTypeInfonative( );
public native	IDBResultSet getIndexInfonative(String catalog, String schema, String table,
		boolean unique, boolean approximate);
public native	boolean supportsResultSetTypenative(int type);
public native	boolean supportsResultSetConcurrencynative(int type, int concurrency);
public native	boolean ownUpdatesAreVisiblenative(int type);
public native	boolean ownDeletesAreVisiblenative(int type);
public native	boolean ownInsertsAreVisiblenative(int type);
public native	boolean othersUpdatesAreVisiblenative(int type);
public native	boolean othersDeletesAreVisiblenative(int type);
public native	boolean othersInsertsAreVisiblenative(int type);
public native	boolean updatesAreDetectednative(int type);
public native	boolean deletesAreDetectednative(int type);
public native	boolean insertsAreDetectednative(int type);
public native	boolean supportsBatchUpdatesnative( );
public native	IDBResultSet getUDTsnative(String catalog, String schemaPattern, String typeNamePattern);
public native	IDBConnection getConnectionnative( );

	/**
	 * The scalar wrappers from here on return the native answer unchanged. They never read
	 * comCleaner, since nothing they return is handed to a cleaner.
	 */
	public boolean allProceduresAreCallable(){
		return allProceduresAreCallablenative( );
	}
	public boolean allTablesAreSelectable(){
		return allTablesAreSelectablenative( );
	}
	public String getURL(){
		return getURLnative( );
	}
	public String getUserName(){
		return getUserNamenative( );
	}
	public boolean isReadOnly(){
		return isReadOnlynative( );
	}
	public boolean nullsAreSortedHigh(){
		return nullsAreSortedHighnative( );
	}
	public boolean nullsAreSortedLow(){
		return nullsAreSortedLownative( );
	}
	public boolean nullsAreSortedAtStart(){
		return nullsAreSortedAtStartnative( );
	}
	public boolean nullsAreSortedAtEnd(){
		return nullsAreSortedAtEndnative( );
	}
	public String getDatabaseProductName(){
		return getDatabaseProductNamenative( );
	}
	public String getDatabaseProductVersion(){
		return getDatabaseProductVersionnative( );
	}
	public String getDriverName(){
		return getDriverNamenative( );
	}
	public String getDriverVersion(){
		return getDriverVersionnative( );
	}
	/**
	 * The driver version parts arrive as separate ints from two native calls, so they are not read
	 * together atomically on the Java side.
	 */
	public int getDriverMajorVersion(){
		return getDriverMajorVersionnative( );
	}
	public int getDriverMinorVersion(){
		return getDriverMinorVersionnative( );
	}
	public boolean usesLocalFiles(){
		return usesLocalFilesnative( );
	}
	public boolean usesLocalFilePerTable(){
		return usesLocalFilePerTablenative( );
	}
	public boolean supportsMixedCaseIdentifiers(){
		return supportsMixedCaseIdentifiersnative( );
	}
	public boolean storesUpperCaseIdentifiers(){
		return storesUpperCaseIdentifiersnative( );
	}
	public boolean storesLowerCaseIdentifiers(){
		return storesLowerCaseIdentifiersnative( );
	}
	public boolean storesMixedCaseIdentifiers(){
		return storesMixedCaseIdentifiersnative( );
	}
	public boolean supportsMixedCaseQuotedIdentifiers(){
		return supportsMixedCaseQuotedIdentifiersnative( );
	}
	public boolean storesUpperCaseQuotedIdentifiers(){
		return storesUpperCaseQuotedIdentifiersnative( );
	}
	public boolean storesLowerCaseQuotedIdentifiers(){
		return storesLowerCaseQuotedIdentifiersnative( );
	}
	public boolean storesMixedCaseQuotedIdentifiers(){
		return storesMixedCaseQuotedIdentifiersnative( );
	}
	public String getIdentifierQuoteString(){
		return getIdentifierQuoteStringnative( );
	}
	public String getSQLKeywords(){
		return getSQLKeywordsnative( );
	}
	public String getNumericFunctions(){
		return getNumericFunctionsnative( );
	}
	public String getStringFunctions(){
		return getStringFunctionsnative( );
	}
	public String getSystemFunctions(){
		return getSystemFunctionsnative( );
	}
	public String getTimeDateFunctions(){
		return getTimeDateFunctionsnative( );
	}
	public String getSearchStringEscape(){
		return getSearchStringEscapenative( );
	}
	public String getExtraNameCharacters(){
		return getExtraNameCharactersnative( );
	}
	public boolean supportsAlterTableWithAddColumn(){
		return supportsAlterTableWithAddColumnnative( );
	}
	public boolean supportsAlterTableWithDropColumn(){
		return supportsAlterTableWithDropColumnnative( );
	}
	public boolean supportsColumnAliasing(){
		return supportsColumnAliasingnative( );
	}
	public boolean nullPlusNonNullIsNull(){
		return nullPlusNonNullIsNullnative( );
	}
	/**
	 * Passes fromType and toType in the same positions they arrived in. Swapping them at a call
	 * site asks about the reverse conversion and, both being ints, is not caught by the compiler.
	 */
	public boolean supportsConvert(int fromType, int toType){
		return supportsConvertnative(fromType,toType);
	}
	public boolean supportsTableCorrelationNames(){
		return supportsTableCorrelationNamesnative( );
	}
	public boolean supportsDifferentTableCorrelationNames(){
		return supportsDifferentTableCorrelationNamesnative( );
	}
	public boolean supportsExpressionsInOrderBy(){
		return supportsExpressionsInOrderBynative( );
	}
	public boolean supportsOrderByUnrelated(){
		return supportsOrderByUnrelatednative( );
	}
	public boolean supportsGroupBy(){
		return supportsGroupBynative( );
	}
	public boolean supportsGroupByUnrelated(){
		return supportsGroupByUnrelatednative( );
	}
	public boolean supportsGroupByBeyondSelect(){
		return supportsGroupByBeyondSelectnative( );
	}
	public boolean supportsLikeEscapeClause(){
		return supportsLikeEscapeClausenative( );
	}
	public boolean supportsMultipleResultSets(){
		return supportsMultipleResultSetsnative( );
	}
	public boolean supportsMultipleTransactions(){
		return supportsMultipleTransactionsnative( );
	}
	public boolean supportsNonNullableColumns(){
		return supportsNonNullableColumnsnative( );
	}
	public boolean supportsMinimumSQLGrammar(){
		return supportsMinimumSQLGrammarnative( );
	}
	public boolean supportsCoreSQLGrammar(){
		return supportsCoreSQLGrammarnative( );
	}
	public boolean supportsExtendedSQLGrammar(){
		return supportsExtendedSQLGrammarnative( );
	}
	public boolean supportsANSI92EntryLevelSQL(){
		return supportsANSI92EntryLevelSQLnative( );
	}
	public boolean supportsANSI92IntermediateSQL(){
		return supportsANSI92IntermediateSQLnative( );
	}
	public boolean supportsANSI92FullSQL(){
		return supportsANSI92FullSQLnative( );
	}
	public boolean supportsIntegrityEnhancementFacility(){
		return supportsIntegrityEnhancementFacilitynative( );
	}
	public boolean supportsOuterJoins(){
		return supportsOuterJoinsnative( );
	}
	public boolean supportsFullOuterJoins(){
		return supportsFullOuterJoinsnative( );
	}
	public boolean supportsLimitedOuterJoins(){
		return supportsLimitedOuterJoinsnative( );
	}
	public String getSchemaTerm(){
		return getSchemaTermnative( );
	}
	public String getProcedureTerm(){
		return getProcedureTermnative( );
	}
	public String getCatalogTerm(){
		return getCatalogTermnative( );
	}
	public boolean isCatalogAtStart(){
		return isCatalogAtStartnative( );
	}
	public String getCatalogSeparator(){
		return getCatalogSeparatornative( );
	}
	public boolean supportsSchemasInDataManipulation(){
		return supportsSchemasInDataManipulationnative( );
	}
	public boolean supportsSchemasInProcedureCalls(){
		return supportsSchemasInProcedureCallsnative( );
	}
	public boolean supportsSchemasInTableDefinitions(){
		return supportsSchemasInTableDefinitionsnative( );
	}
	public boolean supportsSchemasInIndexDefinitions(){
		return supportsSchemasInIndexDefinitionsnative( );
	}
	public boolean supportsSchemasInPrivilegeDefinitions(){
		return supportsSchemasInPrivilegeDefinitionsnative( );
	}
	public boolean supportsCatalogsInDataManipulation(){
		return supportsCatalogsInDataManipulationnative( );
	}
	public boolean supportsCatalogsInProcedureCalls(){
		return supportsCatalogsInProcedureCallsnative( );
	}
	public boolean supportsCatalogsInTableDefinitions(){
		return supportsCatalogsInTableDefinitionsnative( );
	}
	public boolean supportsCatalogsInIndexDefinitions(){
		return supportsCatalogsInIndexDefinitionsnative( );
	}
	public boolean supportsCatalogsInPrivilegeDefinitions(){
		return supportsCatalogsInPrivilegeDefinitionsnative( );
	}
	public boolean supportsPositionedDelete(){
		return supportsPositionedDeletenative( );
	}
	public boolean supportsPositionedUpdate(){
		return supportsPositionedUpdatenative( );
	}
	public boolean supportsSelectForUpdate(){
		return supportsSelectForUpdatenative( );
	}
	public boolean supportsStoredProcedures(){
		return supportsStoredProceduresnative( );
	}
	public boolean supportsSubqueriesInComparisons(){
		return supportsSubqueriesInComparisonsnative( );
	}
	public boolean supportsSubqueriesInExists(){
		return supportsSubqueriesInExistsnative( );
	}
	public boolean supportsSubqueriesInIns(){
		return supportsSubqueriesInInsnative( );
	}
	public boolean supportsSubqueriesInQuantifieds(){
		return supportsSubqueriesInQuantifiedsnative( );
	}
	public boolean supportsCorrelatedSubqueries(){
		return supportsCorrelatedSubqueriesnative( );
	}
	public boolean supportsUnion(){
		return supportsUnionnative( );
	}
	public boolean supportsUnionAll(){
		return supportsUnionAllnative( );
	}
	public boolean supportsOpenCursorsAcrossCommit(){
		return supportsOpenCursorsAcrossCommitnative( );
	}
	public boolean supportsOpenCursorsAcrossRollback(){
		return supportsOpenCursorsAcrossRollbacknative( );
	}
	public boolean supportsOpenStatementsAcrossCommit(){
		return supportsOpenStatementsAcrossCommitnative( );
	}
	public boolean supportsOpenStatementsAcrossRollback(){
		return supportsOpenStatementsAcrossRollbacknative( );
	}
	/**
	 * Each getMax wrapper returns the native int as is. The Java side gives no special treatment
	 * to zero or negative values, so their meaning is left to the library's answer.
	 */
	public int getMaxBinaryLiteralLength(){
		return getMaxBinaryLiteralLengthnative( );
	}
	public int getMaxCharLiteralLength(){
		return getMaxCharLiteralLengthnative( );
	}
	public int getMaxColumnNameLength(){
		return getMaxColumnNameLengthnative( );
	}
	public int getMaxColumnsInGroupBy(){
		return getMaxColumnsInGroupBynative( );
	}
	public int getMaxColumnsInIndex(){
		return getMaxColumnsInIndexnative( );
	}
	public int getMaxColumnsInOrderBy(){
		return getMaxColumnsInOrderBynative( );
	}
	public int getMaxColumnsInSelect(){
		return getMaxColumnsInSelectnative( );
	}
	public int getMaxColumnsInTable(){
		return getMaxColumnsInTablenative( );
	}
	public int getMaxConnections(){
		return getMaxConnectionsnative( );
	}
	public int getMaxCursorNameLength(){
		return getMaxCursorNameLengthnative( );
	}
	public int getMaxIndexLength(){
		return getMaxIndexLengthnative( );
	}
	public int getMaxSchemaNameLength(){
		return getMaxSchemaNameLengthnative( );
	}
	public int getMaxProcedureNameLength(){
		return getMaxProcedureNameLengthnative( );
	}
	public int getMaxCatalogNameLength(){
		return getMaxCatalogNameLengthnative( );
	}
	public int getMaxRowSize(){
		return getMaxRowSizenative( );
	}
	public boolean doesMaxRowSizeIncludeBlobs(){
		return doesMaxRowSizeIncludeBlobsnative( );
	}
	public int getMaxStatementLength(){
		return getMaxStatementLengthnative( );
	}
	public int getMaxStatements(){
		return getMaxStatementsnative( );
	}
	public int getMaxTableNameLength(){
		return getMaxTableNameLengthnative( );
	}
	public int getMaxTablesInSelect(){
		return getMaxTablesInSelectnative( );
	}
	public int getMaxUserNameLength(){
		return getMaxUserNameLengthnative( );
	}
	/**
	 * Returns the native isolation code without mapping it to any Java constant.
	 */
	public int getDefaultTransactionIsolation(){
		return getDefaultTransactionIsolationnative( );
	}
	public boolean supportsTransactions(){
		return supportsTransactionsnative( );
	}
	/**
	 * Forwards the caller's level unchanged; nothing here validates it against the value
	 * getDefaultTransactionIsolation reports.
	 */
	public boolean supportsTransactionIsolationLevel(int level){
		return supportsTransactionIsolationLevelnative(level);
	}
	public boolean supportsDataDefinitionAndDataManipulationTransactions(){
		return supportsDataDefinitionAndDataManipulationTransactionsnative( );
	}
	public boolean supportsDataManipulationTransactionsOnly(){
		return supportsDataManipulationTransactionsOnlynative( );
	}
	public boolean dataDefinitionCausesTransactionCommit(){
		return dataDefinitionCausesTransactionCommitnative( );
	}
	public boolean dataDefinitionIgnoredInTransactions(){
		return dataDefinitionIgnoredInTransactionsnative( );
	}
	/**
	 * Fetches the result set natively, hands it to comClearDefer only when a cleaner is set, and
	 * returns the same reference either way. No null check precedes that hand-off, so a null
	 * result still reaches the cleaner. Every result-set wrapper below repeats these three steps,
	 * so a change to how results are handed over has to be made in each of them and in
	 * getConnection.
	 */
	public IDBResultSet getProcedures(String catalog, String schemaPattern,
		String procedureNamePattern){
		IDBResultSet ret=getProceduresnative( catalog,schemaPattern,procedureNamePattern );
		// The field is read once per call, after the native query has returned, so the cleaner in
		// place at that moment is the one that receives the object.
		if( comCleaner!=null )
			comCleaner.comClearDefer(ret);
		return ret;
	}
	public IDBResultSet getProcedureColumns(String catalog, String schemaPattern,
		String procedureNamePattern, String columnNamePattern){
		IDBResultSet ret=getProcedureColumnsnative(catalog,schemaPattern,procedureNamePattern,columnNamePattern );
		if( comCleaner!=null )
			comCleaner.comClearDefer(ret);
		return ret;
	}
	/**
	 * The types array reference and ParamsType go straight to the native call. The array is not
	 * copied here, so changes the caller makes to it afterwards are not guarded against on the
	 * Java side.
	 */
	public IDBResultSet getTables(String catalog, String schemaPattern,
		String tableNamePattern, String types[], int ParamsType){
		IDBResultSet ret=getTablesnative( catalog,schemaPattern,tableNamePattern,types,ParamsType );
		if( comCleaner!=null )
			comCleaner.comClearDefer(ret);
		return ret;
	}
	/**
	 * Needs no arguments, but follows the same fetch, hand-off and return sequence as the filtered
	 * queries.
	 */
	public IDBResultSet getSchemas(){
		IDBResultSet ret=getSchemasnative( );
		if( comCleaner!=null )
			comCleaner.comClearDefer(ret);
		return ret;
	}
	public IDBResultSet getCatalogs(){
		IDBResultSet ret=getCatalogsnative( );
		if( comCleaner!=null )
			comCleaner.comClearDefer(ret);
		return ret;
	}
	public IDBResultSet getTableTypes(){
		IDBResultSet ret=getTableTypesnative( );
		if( comCleaner!=null )
			comCleaner.comClearDefer(ret);
		return ret;
	}
	/**
	 * The four filters are passed in declaration order: catalog, schema pattern, table pattern and
	 * column pattern. Since all are strings, a call site that swaps two of them still compiles.
	 */
	public IDBResultSet getColumns(String catalog, String schemaPattern,
		String tableNamePattern, String columnNamePattern){
		IDBResultSet ret=getColumnsnative(catalog,schemaPattern,tableNamePattern,columnNamePattern);
		if( comCleaner!=null )
			comCleaner.comClearDefer(ret);
		return ret;
	}
	public IDBResultSet getColumnPrivileges(String catalog,String schema,
		String table,String columnNamePattern){
		IDBResultSet ret=getColumnPrivilegesnative(catalog,schema,table,columnNamePattern);
		if( comCleaner!=null )
			comCleaner.comClearDefer(ret);
		return ret;
	}
	public IDBResultSet getTablePrivileges(String catalog, String schemaPattern,
		String tableNamePattern){
		IDBResultSet ret=getTablePrivilegesnative( catalog,schemaPattern,tableNamePattern);
		if( comCleaner!=null )
			comCleaner.comClearDefer(ret);
		return ret;
	}
	/**
	 * Besides the three name strings, forwards the scope code and the nullable flag without
	 * checking either.
	 */
	public IDBResultSet getBestRowIdentifier(String catalog, String schema,
		String table, int scope, boolean nullable){
		IDBResultSet ret=getBestRowIdentifiernative( catalog,schema,table,scope,nullable);
		if( comCleaner!=null )
			comCleaner.comClearDefer(ret);
		return ret;
	}
	public IDBResultSet getVersionColumns(String catalog, String schema, String table){
		IDBResultSet ret=getVersionColumnsnative( catalog,schema,table);
		if( comCleaner!=null )
			comCleaner.comClearDefer(ret);
		return ret;
	}
	/**
	 * The three key queries below take the same catalog, schema and table triple and differ only
	 * in which native method they call.
	 */
	public IDBResultSet getPrimaryKeys(String catalog, String schema, String table){
		IDBResultSet ret=getPrimaryKeysnative( catalog,schema,table);
		if( comCleaner!=null )
			comCleaner.comClearDefer(ret);
		return ret;
	}
	public IDBResultSet getImportedKeys(String catalog, String schema, String table){
		IDBResultSet ret=getImportedKeysnative( catalog,schema,table);
		if( comCleaner!=null )
			comCleaner.comClearDefer(ret);
		return ret;
	}
	public IDBResultSet getExportedKeys(String catalog, String schema, String table){
		IDBResultSet ret=getExportedKeysnative( catalog,schema,table);
		if( comCleaner!=null )
			comCleaner.comClearDefer(ret);
		return ret;
	}
	/**
	 * Forwards six strings, the parent catalog, schema and table first and the foreign triple
	 * after. Because every argument is a String, reversing the two triples compiles and would
	 * silently ask about the opposite relationship.
	 */
	public IDBResultSet getCrossReference(String parentCatalog, String parentSchema,
		String parentTable, String foreignCatalog, String foreignSchema, String foreignTable){
		IDBResultSet ret=getCrossReferencenative(
			 parentCatalog, parentSchema,parentTable, foreignCatalog,foreignSchema, foreignTable);
		if( comCleaner!=null )
			comCleaner.comClearDefer(ret);
		return ret;
	}
	public IDBResultSet getTypeInfo(){
		IDBResultSet ret=getTypeInfonative( );
		if( comCleaner!=null )
			comCleaner.comClearDefer(ret);
		return ret;
	}
	/**
	 * The unique and approximate flags reach the native query unchanged, after the three name
	 * strings and in that order.
	 */
	public IDBResultSet getIndexInfo(String catalog, String schema, String table,
		boolean unique, boolean approximate){
		IDBResultSet ret=getIndexInfonative(catalog,schema,table,unique,approximate);
		if( comCleaner!=null )
			comCleaner.comClearDefer(ret);
		return ret;
	}
	public boolean supportsResultSetType(int type){
		return supportsResultSetTypenative(type);
	}
	public boolean supportsResultSetConcurrency(int type, int concurrency){
		return supportsResultSetConcurrencynative(type,concurrency);
	}
	public boolean ownUpdatesAreVisible(int type){
		return ownUpdatesAreVisiblenative(type);
	}
	public boolean ownDeletesAreVisible(int type){
		return ownDeletesAreVisiblenative(type);
	}
	public boolean ownInsertsAreVisible(int type){
		return ownInsertsAreVisiblenative(type);
	}
	public boolean othersUpdatesAreVisible(int type){
		return othersUpdatesAreVisiblenative(type);
	}
	public boolean othersDeletesAreVisible(int type){
		return othersDeletesAreVisiblenative(type);
	}
	public boolean othersInsertsAreVisible(int type){
		return othersInsertsAreVisiblenative(type);
	}
	public boolean updatesAreDetected(int type){
		return updatesAreDetectednative(type);
	}
	public boolean deletesAreDetected(int type){
		return deletesAreDetectednative(type);
	}
	public boolean insertsAreDetected(int type){
		return insertsAreDetectednative(type);
	}
	public boolean supportsBatchUpdates(){
		return supportsBatchUpdatesnative( );
	}
	/**
	 * Last of the result-set wrappers and identical in shape: native query, conditional hand-off,
	 * return.
	 */
	public IDBResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern){
		IDBResultSet ret=getUDTsnative( catalog,schemaPattern,typeNamePattern);
		if( comCleaner!=null )
			comCleaner.comClearDefer(ret);
		return ret;
	}
	/**
	 * Unlike the scalar getters, the returned connection is also handed to comClearDefer when a
	 * cleaner is set, exactly as the result sets are, so it follows the same path through the
	 * cleaner.
	 */
	public IDBConnection getConnection(){
		IDBConnection ret=getConnectionnative( );
		if( comCleaner!=null )
			comCleaner.comClearDefer(ret);
		return ret;
	}

/**
 * Native side of the error interface. Like the metadata natives, these are public and can be
 * called directly, though none of the error wrappers involve comCleaner.
 */
public native  String 	getErrorCodenative( );
public native  int     getErrorCodeNumnative( );
public native  String 	getErrorMessagenative(String errorCode );
public native String getErrorFacilitynative( );
    
    /**
     * Returns the error code as a string; getErrorCodeNum below gives the numeric form from a
     * separate native call.
     */
    public String getErrorCode() {
        return getErrorCodenative();
    }
    
    public int getErrorCodeNum() {
        return getErrorCodeNumnative();
    }
    
    /**
     * Looks up a message for the code string passed in rather than for the stored error, so any
     * code string may be supplied.
     */
    public String getErrorMessage(String errorCode) {
        return getErrorMessagenative(errorCode);
    }
    
    public String getErrorFacility() {
        return getErrorFacilitynative();
    }
    
/**
 * Error natives returning ints or a state string. setNextError is the only one that takes input.
 */
public native int  getErrorSeveritynative( );
public native String 	getStatenative( );
public native int  getNextErrornative( );
public native int  setNextErrornative(int ErrorCode,String errorCode,String ErrorMessage,
                               int Severity );
public native int  getErrorCountnative( );
public native int  clearnative( );    
    
    public int getErrorSeverity() {
        return getErrorSeveritynative();
    }
    public String getState() {
        return getStatenative();
    }
    /**
     * Returns the native int unchanged; how that value relates to getErrorCount is decided by the
     * library.
     */
    public int getNextError() {
        return getNextErrornative();
    }
    /**
     * Arguments go over in declared order: the int ErrorCode, the string errorCode, the message
     * and the int Severity. Swapping the two code parameters fails to compile, since one is an int
     * and the other a String. Swapping errorCode with ErrorMessage compiles silently, because both
     * are strings.
     */
    public int setNextError(int ErrorCode,String errorCode,String ErrorMessage,int Severity ) { 
        return setNextErrornative(ErrorCode,errorCode,ErrorMessage,Severity);
    }
    public int getErrorCount() {
        return getErrorCountnative();
    }
    /**
     * Returns whatever int the native clear produces; nothing on the Java side is reset, since
     * this class keeps no error state of its own.
     */
    public int clear() { 
        return clearnative();
    }    

    /**
     * Replaces the cleaner used by later result-set and connection calls. Objects handed to an
     * earlier cleaner stay with it, because nothing here moves them. Passing null stops further
     * hand-offs, and the method returns 0 in every case.
     */
    public int setCOMCleaner(ICOMCleaner comCleaner) {
        this.comCleaner = comCleaner;
        return 0;
    }

    /**
     * Returns the current field value, which is null until a cleaner has been set either here or
     * by direct assignment.
     */
    public ICOMCleaner getCOMCleaner() {
        return comCleaner;
    }

}
