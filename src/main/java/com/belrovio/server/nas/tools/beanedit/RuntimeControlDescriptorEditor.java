/*
 * Adapts the control descriptor table for a running system. An anonymous table model reads and
 * writes the Object[] rows kept in the shared vector m_data in place, indexed by the column
 * constants. The default transaction attribute and isolation level appear as read-only labels, and
 * the label's transaction attribute text can override what every row displays. Columns from index
 * three on are editable, and the Run As Mode column gets a combo box editor. A row can be deleted
 * only when its hidden new-descriptor flag is true.
 */
package com.belrovio.server.nas.tools.beanedit;

import com.galmebex.eb.EBMethod;
import javax.swing.CellEditor;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import java.util.Vector;

public class RuntimeControlDescriptorEditor extends ControlDescriptorEditor {

    public RuntimeControlDescriptorEditor(JFrame frame, Vector data) {

        super(frame, data);
    }

    // Creates the table model that will populate the table

    protected void createDataModel() {

        // The model reads headers, m_data and tableView from the superclass, so those must be set
        // before the table asks it for cells.
        super.dataModel = new AbstractTableModel() {

            public int getColumnCount() {
                return headers.length;
            }

            public int getRowCount() {
                return m_data.size();
            }

            public Object getValueAt(int row, int col) {
                // Each cell read also records its row in m_currentRow, so that field always holds
                // the row the table last read.
                m_currentRow = row;
                Object[] rowData = (Object[])(m_data.elementAt(row));
                if (col == METHOD_COL) {
                    // The method column holds an EBMethod object, which is shown through its
                    // display string rather than as the raw object.
                    return MethodUtils.getDisplayString((EBMethod)rowData[col]);
                } else if (col == TRANSACTION_ATTRIBUTE_COL && getDefaultTransactionalAttribute().equals(TX_BEAN_MANAGED)) {
                    // While the default transaction attribute label reads TX_BEAN_MANAGED, every
                    // row shows that value in this column; the value stored in the row is left
                    // unchanged.
                    return TX_BEAN_MANAGED;
                } else {
                    return rowData[col];
                }
            }

            public String getColumnName(int c) {
                return headers[c];
            }

            public Class getColumnClass(int c) {
                // Every column reports String, so the table uses its string renderer and editor
                // for all cells.
                return new String().getClass();
            }

            public boolean isCellEditable(int row, int col) {

                // Columns zero to two are uneditable displays
                switch (col) {
                case 0:
                case 1:
                case 2:
                    // Asking about a read-only column also ends any edit in progress, so a pending
                    // value is committed before false is returned.
                    CellEditor ce = tableView.getCellEditor();
                    if (ce != null) {
                        ce.stopCellEditing();
                    }
                    return false;
                default:
                    return true;
                }
            }

            public void setValueAt(Object value, int row, int col) {
                Object[] rowData = (Object[])m_data.elementAt(row);
                // The value goes straight into the row array held in m_data; this method fires no
                // table change event itself.
                rowData[col] = value;
            }
        };
    }

    // Assign cell editors to the appropriate table columns.
    protected void registerEditors() {

        // Assign row renderers to set the cell background color.
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        // One gray renderer is shared by the three read-only columns to mark them as not editable.
        renderer.setBackground(UIFactory.UNEDITABLE_COLOR);

        // Columns are looked up by header text; JTable.getColumn throws IllegalArgumentException
        // if no header equals the given string exactly.
        super.tableView.getColumn("Method Name").setCellRenderer(renderer);
        super.tableView.getColumn("Transaction Attribute").setCellRenderer(renderer);
        super.tableView.getColumn("Isolation Level").setCellRenderer(renderer);

        TableColumn runAsColumn = super.tableView.getColumn("Run As Mode");

        JComboBox cb = makeRunAsModeCombo();
        // The listener receives this editor, so a run-as choice can act on the editor's rows.
        cb.addActionListener(new RunAsModeComboAction(this));

        runAsColumn.setCellEditor(new DefaultCellEditor(cb));
    }

    /**
     * Left empty because the transaction attribute column is already colored by the renderer set
     * in registerEditors.
     */
    protected void setTransactionalAttributeColumnColor() {
        // Do nothing
    }

    /**
     * A label replaces the editable component, and the getter and setter below cast
     * m_IsolationLevelComponent to JLabel, which holds only if it came from this method.
     */
    protected JComponent makeDefaultIsolationLevelComponent() {
        return UIFactory.makeLabel("");
    }

    protected String getDefaultIsolationLevel() {
        return ((JLabel)super.m_IsolationLevelComponent).getText();
    }

    protected void setDefaultIsolationLevel(String isolationLevel) {
        ((JLabel)super.m_IsolationLevelComponent).setText(isolationLevel);
    }

    protected JComponent makeDefaultTransactionalAttributeComponent() {
        return UIFactory.makeLabel("");
    }

    /**
     * getValueAt compares this label text with TX_BEAN_MANAGED to decide what every row's
     * transaction attribute cell shows.
     */
    protected String getDefaultTransactionalAttribute() {
        return ((JLabel)super.m_TransactionalAttributeComponent).getText();
    }

    protected void setDefaultTransactionalAttribute(String transactionalAttribute) {
        ((JLabel)super.m_TransactionalAttributeComponent).setText(transactionalAttribute);
    }


    // Cannot remove control descriptors that are already commited
    // to the state of the running system
    protected void deleteControlDescriptor(int theRow) {

        Object[] rowData = (Object[])super.m_data.elementAt(theRow);
        // The hidden column holds a Boolean that is true for a row not yet saved in the system.
        Boolean isNew = (Boolean)rowData[NEW_DESCRIPTOR_HIDDEN_COL];

        if (isNew.booleanValue()) {
            // Removing the element shifts every later row up by one index; no table event is fired
            // here.
            super.m_data.removeElementAt(theRow);
        } else {
            JOptionPane.showMessageDialog(super.m_frame,
                                          "I'm sorry, you can not delete this Control descriptor because it's state is saved in the system.");
        }
    }
}
