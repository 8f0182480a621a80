package com.belrovio.server.servlet.extension;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

import javax.sql.rowset.RowSetMetaDataImpl;

/**
 * The in-memory list row set made by BaseUtils.createListRowSet, for an HTML selection list.
 * Each list item is a row with the columns value, label and selected; selected reads "SELECTED"
 * on the rows whose value is the list selection and "" on the others. Name, request, response
 * and the template methods are those of DBRowSet; the rows are held here, so executing the row
 * set only puts the cursor before the first row, and no query is run.
 */
public class MemRowSet extends DBRowSet implements IListRowSet {

	/**
	 * A column's index is its position plus one: value is 1, label is 2, selected is 3.
	 */
	private static final String[] COLUMNS = { "value", "label", "selected" };

	/** One String[] { value, label } per row. */
	private NASVector m_items = new NASVector();
	private String m_selection;
	/** 0 before the first row, m_items.size() + 1 after the last. */
	private int m_cursor;
	private boolean m_lastNull;

	public MemRowSet() throws SQLException {
		super();
	}

	public void addListItem(String value, String label) {
		m_items.addElement(new String[] { value, label });
	}

	public void setListSelection(String value) {
		m_selection = value;
	}

	/** There is no query to load. */
	public void init() {
		setInitialized(true);
	}

	public void execute() throws SQLException {
		if (!isInitialized())
			init();
		// m_executed and the retrieved-record counters are DBRowSet fields. Executing again resets
		// the count and returns the cursor before the first row.
		m_executed = true;
		m_numRecordsRetrieved = 0;
		moveTo(0);
	}

	/** Returns the cursor, executing the row set first if it has not been. */
	private int cursor() throws SQLException {
		// Every cursor move and read executes first, so a new or closed row set starts before the
		// first row.
		if (!m_executed)
			execute();
		return m_cursor;
	}

	/** Moves to the row, kept between before the first and after the last; true on a row. */
	private boolean moveTo(int row) {
		int n = m_items.size();
		// The row is clamped to [0, n + 1]. With 3 items, moveTo(7) gives 4 (after the last) and
		// moveTo(-2) gives 0.
		m_cursor = row < 0 ? 0 : Math.min(row, n + 1);
		boolean onRow = m_cursor >= 1 && m_cursor <= n;
		// m_lastRecordRetrieved is 0 whenever the cursor is off a row.
		m_lastRecordRetrieved = onRow ? m_cursor : 0;
		return onRow;
	}

	public boolean next() throws SQLException {
		boolean ok = moveTo(cursor() + 1);
		if (ok)
			m_numRecordsRetrieved++;
		return ok;
	}

	public boolean previous() throws SQLException {
		return moveTo(cursor() - 1);
	}

	public boolean relative(int rows) throws SQLException {
		return moveTo(cursor() + rows);
	}

	/** A negative row counts back from the last one, as in ResultSet. */
	public boolean absolute(int row) throws SQLException {
		// The row set must be executed before moving. Otherwise the next cursor() call would
		// execute it and undo the move with moveTo(0).
		cursor();
		// With 3 items, -1 gives 3, -3 gives 1, and -4 gives 0, before the first row.
		return moveTo(row < 0 ? m_items.size() + 1 + row : row);
	}

	public boolean first() throws SQLException {
		return absolute(1);
	}

	public boolean last() throws SQLException {
		return absolute(-1);
	}

	public void beforeFirst() throws SQLException {
		absolute(0);
	}

	public void afterLast() throws SQLException {
		cursor();
		moveTo(m_items.size() + 1);
	}

	public int getRow() throws SQLException {
		int row = cursor();
		// After the last row, the row number reads as 0.
		return row <= m_items.size() ? row : 0;
	}

	public boolean isBeforeFirst() throws SQLException {
		// An empty list is never before the first row or after the last.
		return cursor() == 0 && m_items.size() > 0;
	}

	public boolean isAfterLast() throws SQLException {
		return cursor() > m_items.size() && m_items.size() > 0;
	}

	public boolean isFirst() throws SQLException {
		return cursor() == 1 && m_items.size() > 0;
	}

	public boolean isLast() throws SQLException {
		int row = cursor();
		// row >= 1 keeps an empty list, where the row and size are both 0, from reading as on its
		// last row.
		return row >= 1 && row == m_items.size();
	}

	public int findColumn(String columnName) throws SQLException {
		for (int i = 0; i < COLUMNS.length; i++)
			if (COLUMNS[i].equalsIgnoreCase(columnName))
				return i + 1;
		throw new SQLException("Column '" + columnName + "' not found in list " + getName());
	}

	public String getString(int i) throws SQLException {
		int row = cursor();
		if (row < 1 || row > m_items.size())
			throw new SQLException("No current row in list " + getName());
		if (i < 1 || i > COLUMNS.length)
			throw new SQLException("No column " + i + " in list " + getName());
		String[] item = (String[]) m_items.elementAt(row - 1);
		String value;
		// Columns 1 and 2 come from the item, and column 3 is computed. A null value is never
		// selected, and a null selection selects no row.
		if (i < COLUMNS.length)
			value = item[i - 1];
		else
			value = (item[0] != null && item[0].equals(m_selection)) ? "SELECTED" : "";
		// Clearing the DBRowSet flag makes wasNull report this read rather than one made through
		// DBRowSet.
		_useOurWasNull = false;
		m_lastNull = (value == null);
		return value;
	}

	/** Reads a named column; DBRowSet.getString(String) comes here for names that call no method. */
	public String getString(NASString name) throws SQLException {
		return getString(findColumn(name.toString()));
	}

	public boolean wasNull() throws SQLException {
		return _useOurWasNull ? _wasNull : m_lastNull;
	}

	/** Every column is a VARCHAR, so getObject(int) of ResultSet reads it through getString. */
	public ResultSetMetaData getMetaData() throws SQLException {
		RowSetMetaDataImpl md = new RowSetMetaDataImpl();
		md.setColumnCount(COLUMNS.length);
		for (int i = 1; i <= COLUMNS.length; i++) {
			md.setColumnName(i, COLUMNS[i - 1]);
			md.setColumnLabel(i, COLUMNS[i - 1]);
			md.setColumnType(i, Types.VARCHAR);
		}
		return md;
	}

	/** Drops the cursor; the items stay, and the next read starts again before the first row. */
	public void close() throws SQLException {
		// The items and the selection are kept. Only the executed state is dropped.
		m_executed = false;
	}
}
