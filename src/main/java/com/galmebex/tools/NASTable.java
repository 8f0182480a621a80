/*
 * Gives JTable a common look: an instance initializer, run after whichever super constructor is
 * chosen, sets colours, border and fonts and installs one renderer and one editor on each existing
 * column. The renderer and editor are static, so every table shares them. The row helpers cast the
 * model to DefaultTableModel and need a table built on one.
 */
package com.galmebex.tools;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import java.awt.Color;
import java.awt.Component;
import java.util.Enumeration;
import java.util.Vector;

public class NASTable extends JTable {

    private static NASCellRenderer defaultRenderer = null;

    private static NASCellEditor defaultEditor = null;

    {
        // The initializer runs after the super call, so only columns created from the
        // constructor's arguments are covered; columns added later keep the JTable defaults.
        initialize();
    }

    public NASTable() {
        super();
    }

    public NASTable(int rowCount, int columnCount) {
        super(rowCount, columnCount);
    }

    public NASTable(Object[][] rowData, Object[] columnNames) {
        super(rowData, columnNames);
    }

    public NASTable(TableModel dataModel) {
        super(dataModel);
    }

    public NASTable(TableModel dataModel, TableColumnModel columnModel) {
        super(dataModel, columnModel);
    }

    public NASTable(
        TableModel dataModel,
        TableColumnModel columnModel,
        ListSelectionModel selectionModel)
    {
        super(dataModel, columnModel, selectionModel);
    }

    public NASTable(Vector rowData, Vector columnNames) {
        super(rowData, columnNames);
    }

    private void initialize() {
        setBackground(Color.white);
        setBorder(NASUtil.getBorder());
        setFont(NASUtil.getFont());
        getTableHeader().setFont(NASUtil.getFont());

        TableColumnModel columns = getColumnModel();
        // Both shared objects are created together when the first table is built and are reused
        // afterwards.
        if (defaultEditor == null) {
            defaultRenderer = new NASCellRenderer();
            defaultEditor = new NASCellEditor(false);
        }

        Enumeration columnEnum = columns.getColumns();
        while (columnEnum.hasMoreElements()) {
            TableColumn col = (TableColumn) columnEnum.nextElement();
            col.setCellRenderer(defaultRenderer);
            col.setCellEditor(defaultEditor);
        }
    }

    public void setColumnHeader(int i, Object header) {
        TableColumnModel model = getTableHeader().getColumnModel();
        TableColumn col = model.getColumn(i);
        col.setHeaderValue(header);
        // Setting the identifier as well lets getColumn(header) find the column by its new header.
        col.setIdentifier(header);
    }

    public void addRow(Object[] data) {
        ((DefaultTableModel) getModel()).addRow(data);
    }

    public void addRow(Vector data) {
        ((DefaultTableModel) getModel()).addRow(data);
    }

    public void clear() {
        ((DefaultTableModel) getModel()).setNumRows(0);
    }
}
