/*
 * Read-only description of a database and its driver, whose method names mirror
 * java.sql.DatabaseMetaData. Capability questions return boolean, limits return int, vocabularies
 * and function lists return String, and catalog queries return rows as IDBResultSet. getTables
 * also takes a trailing int max. getConnection returns an IDBConnection, the same type whose
 * getMetaData yields this interface.
 */
package com.galmebex;

/**
* interface IDBDatabaseMetaData
*/
public interface IDBDatabaseMetaData extends IObject
{
	/**
	 * Whole-database access checks and identity: callable procedures, selectable tables, URL, user
	 * name and read-only status.
	 */
	public boolean allProceduresAreCallable() ;
	public boolean allTablesAreSelectable() ;
	public String getURL() ;
	public String getUserName() ;
	public boolean isReadOnly() ;
	/**
	 * Four flags for NULL ordering: relative to other values (high or low) or by position (start
	 * or end).
	 */
	public boolean nullsAreSortedHigh() ;
	public boolean nullsAreSortedLow() ;
	public boolean nullsAreSortedAtStart() ;
	public boolean nullsAreSortedAtEnd() ;
	/**
	 * Product and driver identity as strings, with the driver version also split into major and
	 * minor ints.
	 */
	public String getDatabaseProductName() ;
	public String getDatabaseProductVersion() ;
	public String getDriverName() ;
	public String getDriverVersion() ;
	public int getDriverMajorVersion() ;
	public int getDriverMinorVersion() ;
	/**
	 * Whether the database keeps tables in local files, and whether it uses one file per table.
	 */
	public boolean usesLocalFiles() ;
	public boolean usesLocalFilePerTable() ;
	/**
	 * Identifier case handling, asked separately for unquoted and quoted identifiers: whether
	 * mixed case is supported and whether names are stored upper, lower or mixed.
	 */
	public boolean supportsMixedCaseIdentifiers() ;
	public boolean storesUpperCaseIdentifiers() ;
	public boolean storesLowerCaseIdentifiers() ;
	public boolean storesMixedCaseIdentifiers() ;
	public boolean supportsMixedCaseQuotedIdentifiers() ;
	public boolean storesUpperCaseQuotedIdentifiers() ;
	public boolean storesLowerCaseQuotedIdentifiers() ;
	public boolean storesMixedCaseQuotedIdentifiers() ;
	/**
	 * Strings that describe SQL syntax: the identifier quote, extra keywords, function-name lists
	 * by category, the search-string escape and extra name characters.
	 */
	public String getIdentifierQuoteString() ;
	public String getSQLKeywords() ;
	public String getNumericFunctions() ;
	public String getStringFunctions() ;
	public String getSystemFunctions() ;
	public String getTimeDateFunctions() ;
	public String getSearchStringEscape() ;
	public String getExtraNameCharacters() ;
	/**
	 * Feature flags. In this block only supportsConvert takes arguments, a from and a to int type
	 * code.
	 */
	public boolean supportsAlterTableWithAddColumn() ;
	public boolean supportsAlterTableWithDropColumn() ;
	public boolean supportsColumnAliasing() ;
	public boolean nullPlusNonNullIsNull() ;
	public boolean supportsConvert(int fromType, int toType) ;
	public boolean supportsTableCorrelationNames() ;
	public boolean supportsDifferentTableCorrelationNames() ;
	public boolean supportsExpressionsInOrderBy() ;
	public boolean supportsOrderByUnrelated() ;
	public boolean supportsGroupBy() ;
	public boolean supportsGroupByUnrelated() ;
	public boolean supportsGroupByBeyondSelect() ;
	public boolean supportsLikeEscapeClause() ;
	public boolean supportsMultipleResultSets() ;
	public boolean supportsMultipleTransactions() ;
	public boolean supportsNonNullableColumns() ;
	/**
	 * Grammar levels in two ladders: minimum, core and extended SQL grammar, and ANSI-92 entry,
	 * intermediate and full.
	 */
	public boolean supportsMinimumSQLGrammar() ;
	public boolean supportsCoreSQLGrammar() ;
	public boolean supportsExtendedSQLGrammar() ;
	public boolean supportsANSI92EntryLevelSQL() ;
	public boolean supportsANSI92IntermediateSQL() ;
	public boolean supportsANSI92FullSQL() ;
	public boolean supportsIntegrityEnhancementFacility() ;
	/**
	 * Outer join support reported at three levels: any, full and limited.
	 */
	public boolean supportsOuterJoins() ;
	public boolean supportsFullOuterJoins() ;
	public boolean supportsLimitedOuterJoins() ;
	/**
	 * Vendor terms and catalog placement: the words used for schema, procedure and catalog,
	 * whether the catalog leads a qualified name, and its separator string.
	 */
	public String getSchemaTerm() ;
	public String getProcedureTerm() ;
	public String getCatalogTerm() ;
	public boolean isCatalogAtStart() ;
	public String getCatalogSeparator() ;
	/**
	 * Where schema and then catalog names may appear, asked per statement kind: data manipulation,
	 * procedure calls, and table, index and privilege definitions.
	 */
	public boolean supportsSchemasInDataManipulation() ;
	public boolean supportsSchemasInProcedureCalls() ;
	public boolean supportsSchemasInTableDefinitions() ;
	public boolean supportsSchemasInIndexDefinitions() ;
	public boolean supportsSchemasInPrivilegeDefinitions() ;
	public boolean supportsCatalogsInDataManipulation() ;
	public boolean supportsCatalogsInProcedureCalls() ;
	public boolean supportsCatalogsInTableDefinitions() ;
	public boolean supportsCatalogsInIndexDefinitions() ;
	public boolean supportsCatalogsInPrivilegeDefinitions() ;
	/**
	 * Cursor-positioned delete and update, select for update, and stored procedure support.
	 */
	public boolean supportsPositionedDelete() ;
	public boolean supportsPositionedUpdate() ;
	public boolean supportsSelectForUpdate() ;
	public boolean supportsStoredProcedures() ;
	/**
	 * Subquery support by context: comparisons, EXISTS, IN, quantified comparisons and correlated
	 * subqueries.
	 */
	public boolean supportsSubqueriesInComparisons() ;
	public boolean supportsSubqueriesInExists() ;
	public boolean supportsSubqueriesInIns() ;
	public boolean supportsSubqueriesInQuantifieds() ;
	public boolean supportsCorrelatedSubqueries() ;
	/**
	 * Union and union all are flagged separately.
	 */
	public boolean supportsUnion() ;
	public boolean supportsUnionAll() ;
	/**
	 * Whether cursors and statements stay open across commit and across rollback, giving four
	 * combinations.
	 */
	public boolean supportsOpenCursorsAcrossCommit() ;
	public boolean supportsOpenCursorsAcrossRollback() ;
	public boolean supportsOpenStatementsAcrossCommit() ;
	public boolean supportsOpenStatementsAcrossRollback() ;
	/**
	 * Size and count limits as ints; doesMaxRowSizeIncludeBlobs qualifies the value from
	 * getMaxRowSize.
	 */
	public int getMaxBinaryLiteralLength() ;
	public int getMaxCharLiteralLength() ;
	public int getMaxColumnNameLength() ;
	public int getMaxColumnsInGroupBy() ;
	public int getMaxColumnsInIndex() ;
	public int getMaxColumnsInOrderBy() ;
	public int getMaxColumnsInSelect() ;
	public int getMaxColumnsInTable() ;
	public int getMaxConnections() ;
	public int getMaxCursorNameLength() ;
	public int getMaxIndexLength() ;
	public int getMaxSchemaNameLength() ;
	public int getMaxProcedureNameLength() ;
	public int getMaxCatalogNameLength() ;
	public int getMaxRowSize() ;
	public boolean doesMaxRowSizeIncludeBlobs() ;
	public int getMaxStatementLength() ;
	public int getMaxStatements() ;
	public int getMaxTableNameLength() ;
	public int getMaxTablesInSelect() ;
	public int getMaxUserNameLength() ;
	/**
	 * Transaction support: the default isolation level as an int, whether a given level is
	 * supported, and how data definition statements interact with transactions.
	 */
	public int getDefaultTransactionIsolation() ;
	public boolean supportsTransactions() ;
	public boolean supportsTransactionIsolationLevel(int level) ;
	public boolean supportsDataDefinitionAndDataManipulationTransactions() ;
	public boolean supportsDataManipulationTransactionsOnly() ;
	public boolean dataDefinitionCausesTransactionCommit() ;
	public boolean dataDefinitionIgnoredInTransactions() ;
	/**
	 * Catalog queries that return rows as IDBResultSet. Some filter arguments are named as
	 * patterns, while others, such as those in getColumnPrivileges, are plain catalog, schema and
	 * table names.
	 */
	public IDBResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern) ;
	public IDBResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern, String columnNamePattern) ;
	/**
	 * Unlike the other catalog queries, this one also takes a String array of table types and a
	 * trailing int max.
	 */
	public IDBResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types, int max) ;
	public IDBResultSet getSchemas() ;
	public IDBResultSet getCatalogs() ;
	public IDBResultSet getTableTypes() ;
	public IDBResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) ;
	public IDBResultSet getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern) ;
	public IDBResultSet getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern) ;
	/**
	 * Narrowed further by an int scope and a nullable flag.
	 */
	public IDBResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable) ;
	public IDBResultSet getVersionColumns(String catalog, String schema, String table) ;
	/**
	 * Key lookups per table (primary, imported and exported keys), then getCrossReference across a
	 * primary and a foreign table.
	 */
	public IDBResultSet getPrimaryKeys(String catalog, String schema, String table) ;
	public IDBResultSet getImportedKeys(String catalog, String schema, String table) ;
	public IDBResultSet getExportedKeys(String catalog, String schema, String table) ;
	public IDBResultSet getCrossReference(String primaryCatalog, String primarySchema, String primaryTable, String foreignCatalog, String foreignSchema, String foreignTable) ;
	public IDBResultSet getTypeInfo() ;
	/**
	 * Index rows for one table, shaped by a unique flag and an approximate flag.
	 */
	public IDBResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate) ;
	/**
	 * Result-set behaviour per int type: supported types and concurrency, visibility of own and
	 * others' updates, deletes and inserts, and whether such changes are detected.
	 */
	public boolean supportsResultSetType(int type) ;
	public boolean supportsResultSetConcurrency(int type, int concurrency) ;
	public boolean ownUpdatesAreVisible(int type) ;
	public boolean ownDeletesAreVisible(int type) ;
	public boolean ownInsertsAreVisible(int type) ;
	public boolean othersUpdatesAreVisible(int type) ;
	public boolean othersDeletesAreVisible(int type) ;
	public boolean othersInsertsAreVisible(int type) ;
	public boolean updatesAreDetected(int type) ;
	public boolean deletesAreDetected(int type) ;
	public boolean insertsAreDetected(int type) ;
	/**
	 * Batch update support as a single flag.
	 */
	public boolean supportsBatchUpdates() ;
	/**
	 * User-defined type rows filtered by catalog, schema pattern and type name pattern.
	 */
	public IDBResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern) ;
	/**
	 * Returns the IDBConnection type whose getMetaData yields this interface.
	 */
	public IDBConnection getConnection() ;
	
}
