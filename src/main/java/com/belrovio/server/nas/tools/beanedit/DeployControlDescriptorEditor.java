/*
 * Supplies the deploy-time table behind the control-descriptor editor. Each row of m_data is an
 * Object[] indexed by column, and the anonymous model reads and writes it in place, while
 * registerEditors attaches combo editors to columns it finds by header name. The default isolation
 * level and transaction attribute live in combo boxes built by the make methods and read back
 * through casts. When the default transaction attribute is TX_BEAN_MANAGED, the per-row
 * transaction column shows that value and refuses edits, so it follows the default rather than
 * each row's stored entry.
 */
package com.belrovio.server.nas.tools.beanedit;

import com.galmebex.eb.EBMethod;
import javax.swing.CellEditor;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import java.util.Vector;

public class DeployControlDescriptorEditor extends ControlDescriptorEditor
{

    public DeployControlDescriptorEditor(JFrame frame,
                                         Vector data)
    {
        super(frame, data);
    }

    /**
     * The model queries the default transaction attribute on every value and editability call, so
     * the default combo must exist before the table asks for cells.
     */
    protected void createDataModel()
    {
        super.dataModel = new AbstractTableModel()
            {
                public int getColumnCount()
                {
                    return headers.length;
                }

                public int getRowCount()
                {
                    return m_data.size();
                }

                public Object getValueAt(int row, int column)
                {
                    // Records the row most recently fetched in a shared field as a side effect, so
                    // its value follows whichever cell the table painted or queried last.
                    m_currentRow = row;
                    Object rowObj = m_data.elementAt(row);
                    if (column == METHOD_COL)
                    {
                        return MethodUtils.getDisplayString((EBMethod)((Object[])rowObj)[column]);
                    }
                    else if (column == TRANSACTION_ATTRIBUTE_COL
                             && getDefaultTransactionalAttribute().equals(TX_BEAN_MANAGED))
                    {
                        return TX_BEAN_MANAGED;
                    }
                    else
                    {
                        return ((Object[])rowObj)[column];
                    }
                }

                public String getColumnName(int col)
                {
                    return headers[col];
                }

                public Class getColumnClass(int col)
                {
                    // Every column reports String, so the table uses its default text renderer and
                    // editor wherever registerEditors sets none.
                    return new String().getClass();
                }

                public boolean isCellEditable(int row, int column)
                {
                    if (column == METHOD_COL)
                    {
                        // Before refusing, any editor open in the table is stopped, which commits
                        // its pending value instead of leaving it active.
                        CellEditor editor = tableView.getCellEditor();
                        if (editor != null)
                        {
                            editor.stopCellEditing();
                        }
                        return false;
                    }
                    if (column == TRANSACTION_ATTRIBUTE_COL
                        && getDefaultTransactionalAttribute().equals(TX_BEAN_MANAGED))
                    {
                        CellEditor editor = tableView.getCellEditor();
                        if (editor != null)
                        {
                            editor.stopCellEditing();
                        }
                        return false;
                    }

                    return true;
                }

                public void setValueAt(Object value, int row, int column)
                {
                    Object[] rowObj = (Object[]) m_data.elementAt(row);
                    // Writes straight into the shared row array, so m_data reflects the change at
                    // once.
                    rowObj[column] = value;
                }
            };
    }

    /**
     * JTable.getColumn throws IllegalArgumentException when no column has the given identifier, so
     * these four names must match entries in headers exactly.
     */
    protected void registerEditors()
    {
        // method name column
        TableColumn col = super.tableView.getColumn("Method Name");
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setBackground(UIFactory.UNEDITABLE_COLOR);
        col.setCellRenderer(renderer);
        // isolation level column
        col = super.tableView.getColumn("Isolation Level");
        col.setCellEditor(new DefaultCellEditor(makeIsolationCombo()));
        // run as mode column
        col = super.tableView.getColumn("Run As Mode");
        JComboBox combo = makeRunAsModeCombo();
        combo.addActionListener(new RunAsModeComboAction(this));
        col.setCellEditor(new DefaultCellEditor(combo));
        // tx attribute column
        col = super.tableView.getColumn("Transaction Attribute");
        col.setCellEditor(new DefaultCellEditor(makeTransactionAttributeCombo(false)));
    }

    protected JComponent makeDefaultIsolationLevelComponent()
    {
        return makeIsolationCombo();
    }

    protected String getDefaultIsolationLevel()
    {
        return (String) ((JComboBox) super.m_IsolationLevelComponent).getSelectedItem();
    }

    protected void setDefaultIsolationLevel(String in)
    {
        ((JComboBox) super.m_IsolationLevelComponent).setSelectedItem(in);
    }

    protected JComponent makeDefaultTransactionalAttributeComponent()
    {
        return makeTransactionAttributeCombo(true);
    }

    protected String getDefaultTransactionalAttribute()
    {
        return (String) ((JComboBox) super.m_TransactionalAttributeComponent).getSelectedItem();
    }

    protected void setDefaultTransactionalAttribute(String in)
    {
        ((JComboBox) super.m_TransactionalAttributeComponent).setSelectedItem(in);
    }

    protected void deleteControlDescriptor(int index)
    {
        // index must lie between 0 and size minus one, or Vector throws.
        super.m_data.removeElementAt(index);
    }

}
