/*
 * A Swing panel that puts a table in a scroll pane, with optional insert and delete row buttons
 * below it. When the model is a KSVectorHash, cells are read and written by column identifier, and
 * rows can be inserted or deleted from the keyboard or the buttons. Otherwise only selection and
 * display work. When editing starts, KSTable calls editingStarted, which binds Escape to cancel
 * the edit and adds a focus listener that ends the edit once focus leaves. When an edit stops or
 * is cancelled, the grid hands focus back to the scroll pane, because every keyboard binding is
 * registered there. valueChanged enables or disables the two buttons to match the current row
 * selection.
 */
package com.galmebex.tools;

import javax.swing.CellEditor;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;

/**
 * Listens to the column editors passed to addColumn, to the table's row selection, and to its own
 * two buttons.
 */
public class KSGrid extends KSPanel implements CellEditorListener, ListSelectionListener, ActionListener
{
    /**
     * Kept alongside the table's model so it can be cast to KSVectorHash; set by setModel and by
     * the model-taking constructor.
     */
    protected TableModel m_model;
    protected KSTable m_table;
    protected boolean m_isEditable = true;
    /**
     * Recomputed whenever a model is set; KSTable, setEditable, row insert/delete and
     * sendRowsChanged branch on it.
     */
    protected boolean m_isVectorHash = false;
    /**
     * The keyboard actions are bound WHEN_FOCUSED on this pane, so they fire only while the pane
     * itself holds focus.
     */
    public JScrollPane m_pane;
    private NASButton m_addRow;
    private NASButton m_delRow;

    /**
     * Background for unselected cells drawn by DisabledTableCellRenderer, which sets read-only
     * cells apart.
     */
    private static Color unselectedColor = new Color(224, 224, 224);

    /**
     * Queued with invokeLater so it runs after the current event, when the editor component for a
     * newly started edit exists; combo box editors are left alone.
     */
    class FocusHelper implements Runnable
    {
        public void run()
        {
            // Null when no cell is being edited, so a queued run after the edit has ended does
            // nothing.
            Component comp = ((JTable)m_table).getEditorComponent();

            if(comp != null && !(comp instanceof JComboBox))
                comp.requestFocus();
        }
    }

    /**
     * Installed on the table in the constructor to replace the default mouse handling.
     */
    static class TableUI extends BasicTableUI
    {
        private KSGrid grid;

        TableUI(KSGrid grid)
        {
            this.grid = grid;
        }

        protected MouseInputListener createMouseInputListener()
        {
            return new MouseInputHandler() {
        public void mouseReleased(MouseEvent evt)
        {
            // Queued after the release so focus goes to any editor the click opened.
            SwingUtilities.invokeLater(grid.new FocusHelper());
            super.mouseReleased(evt);
        }

        // Moves focus to the pane first, so the keyboard bindings apply and any open editor loses
        // focus.
        public void mousePressed(MouseEvent evt)
        {
            ((JComponent)grid.m_pane).requestFocus();
            super.mousePressed(evt);
            // If the press left an editor open, the row under the pointer becomes the only
            // selected row, replacing whatever selection the default handler made.
            CellEditor editor = ((JTable)grid.m_table).getCellEditor();

            if(editor != null)
            {
                ListSelectionModel model = ((JTable)grid.m_table).getSelectionModel();
                Point point = evt.getPoint();
                int i = table.rowAtPoint(point);

                model.clearSelection();
                model.addSelectionInterval(i, i);
                model.setLeadSelectionIndex(i);

                // With Ctrl or Shift held, the edit is ended so the selection gesture is not lost
                // in the editor; otherwise focus is handed to the editor later.
                if(evt.isControlDown() || evt.isShiftDown())
                    editor.stopCellEditing();
                else
                    SwingUtilities.invokeLater(grid.new FocusHelper());
            }
        }
            };
        }
    }

    /**
     * One instance per edit session, created by editingStarted; it schedules focus onto the editor
     * and ends the edit on the first focus loss.
     */
    static class EditingFocus extends FocusAdapter
    {
        TableCellEditor m_editor;
        Component m_editorComp;
        private KSGrid grid;

        public EditingFocus(KSGrid grid, TableCellEditor editor, Component editorComp)
        {
            this.grid = grid;
            m_editor = editor;
            m_editorComp = editorComp;

            SwingUtilities.invokeLater(grid.new FocusHelper());
        }

        public void focusLost(FocusEvent evt)
        {
            // Removing itself first means an editor component reused for later cells does not keep
            // listeners from earlier sessions.
            m_editorComp.removeFocusListener(this);
            m_editor.stopCellEditing();
        }
    }

  // Maps view columns to model data by column identifier
  // when the model is a KSVectorHash.
  static class KSTable extends JTable
  {
        /**
         * Back reference used for m_isVectorHash, m_model and the editingStarted callback.
         */
        private KSGrid grid;

        public KSTable(KSGrid grid)
        {
            this.grid = grid;
            setFont(NASUtil.getFont());
        }

        public void enableAutoResize()
        {
            setAutoResizeMode(AUTO_RESIZE_ALL_COLUMNS);
        }

        public void disableAutoResize()
        {
            setAutoResizeMode(AUTO_RESIZE_OFF);
        }

        /**
         * Always false, so setting a model never replaces the columns built by addColumn.
         */
        public boolean getAutoCreateColumnsFromModel ()
        {
            return false;
        }

        /**
         * The view column's identifier, which is the label given to addColumn, selects the data;
         * for example, a column labelled "Name" shown at view index 0 reads the KSVectorHash value
         * for "Name" at iRow, whatever its model index.
         */
        public Object getValueAt (int iRow, int iColumn)
        {
            if(grid.m_isVectorHash)
                return ((KSVectorHash)grid.m_model).getValueAt(getColumnModel().getColumn(iColumn).getIdentifier(),iRow);
            else
                return super.getValueAt(iRow,iColumn);
        }

        public void setValueAt (Object oValue, int iRow, int iColumn)
        {
            if(grid.m_isVectorHash)
                ((KSVectorHash)grid.m_model).setValueAt(oValue,getColumnModel().getColumn(iColumn).getIdentifier(),iRow);
            else
                super.setValueAt(oValue, iRow, iColumn);
        }

        /**
         * Both editCellAt overloads tell the grid about a started edit only when JTable actually
         * began editing and has an editor.
         */
        public boolean editCellAt (int iRow, int iColumn, EventObject oEvent)
        {
            boolean retval = super.editCellAt(iRow,iColumn,oEvent);

            if(retval)
            {
                TableCellEditor editor = getCellEditor();

                if(editor != null)
                    grid.editingStarted(new ChangeEvent(editor));
            }

            return retval;
        }

        public boolean editCellAt (int iRow, int iColumn)
        {
            boolean retval = super.editCellAt(iRow, iColumn);

            if(retval)
            {
                TableCellEditor editor = getCellEditor();

                if(editor != null)
                    grid.editingStarted(new ChangeEvent(editor));
            }

            return retval;
        }
    }

  static class DisabledTableCellRenderer extends NASLabel
    implements TableCellRenderer
  {
    /**
     * Static, so it is shared by every instance; the colour is read from UIManager when the class
     * loads.
     */
    protected static Border hasFocusBorder =
        new LineBorder(UIManager.getColor("List.focusCellHighlight"));

    protected static Border noFocusBorder = new EmptyBorder(1, 2, 1, 2);

    public DisabledTableCellRenderer()
    {
      super();
      setOpaque(true);
      setBorder(noFocusBorder);
      setFont(NASUtil.getFont());
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column)
    {
      if(isSelected)
      {
        setBackground(table.getSelectionBackground());
        setForeground(table.getSelectionForeground());
      }
      else
      {
        // Unselected cells get the fixed grey rather than the table background, unlike the check
        // box renderer.
        setBackground(unselectedColor);
        setForeground(table.getForeground());
      }

      setFont(NASUtil.getFont());
      setBorder(hasFocus ? hasFocusBorder : noFocusBorder);
      setValue(value);

      return this;
    }

    public void setValue(Object value)
    {
      // Null shows as empty text; other values use toString.
      setText((value == null) ? "" : value.toString());
    }

  }

  static class CheckBoxTableCellRenderer extends NASCheckBox
    implements TableCellRenderer
  {
    protected static Border hasFocusBorder =
        new LineBorder(UIManager.getColor("List.focusCellHighlight"));

    protected static Border noFocusBorder = new EmptyBorder(1, 2, 1, 2);

    public CheckBoxTableCellRenderer()
    {
      super();
      setOpaque(true);
      setBorder(noFocusBorder);
      setFont(NASUtil.getFont());
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column)
    {
      if(isSelected)
      {
        setBackground(table.getSelectionBackground());
        setForeground(table.getSelectionForeground());
      }
      else
      {
        setBackground(table.getBackground());
        setForeground(table.getForeground());
      }

      setFont(NASUtil.getFont());

      setBorder(hasFocus ? hasFocusBorder : noFocusBorder);
      setValue(value);
      return this;
    }

    /**
     * Null is unchecked and a Boolean is used as is; any other value is parsed from its text,
     * which new Boolean(String) treats as true only for "true" in any case, so "TRUE" is checked
     * and "yes" is not.
     */
    public void setValue(Object value)
    {
      if(value == null)
        setSelected(false);
      else if(value instanceof Boolean)
        setSelected(((Boolean)value).booleanValue());
      else
        setSelected((new Boolean(value.toString())).booleanValue());
    }

  }

  /**
   * Reports every cell as not editable, so JTable never starts an edit in a column using it; the
   * check box only satisfies the superclass constructor.
   */
  static class NoEditor extends DefaultCellEditor
  {

    public NoEditor()
    {
      super(new JCheckBox());
    }

    public boolean isCellEditable(EventObject anEvent)
    {
      return false;
    }

  }

  class RowDelete implements ActionListener
  {

    public void actionPerformed(ActionEvent e)
    {
      deleteSelection();
    }

  }

  class RowInsert implements ActionListener
  {

    public void actionPerformed(ActionEvent e)
    {
      insertSelection();
    }

  }

  /**
   * Selects the row above the topmost selected row and drops the rest; row 0 stays at 0, and with
   * no selection the min index -1 becomes max(0, -2) = 0.
   */
  class SelectionUp implements ActionListener
  {

    public void actionPerformed(ActionEvent e)
    {
      int newsel = m_table.getSelectionModel().getMinSelectionIndex();
      newsel = Math.max(0, newsel - 1);
      if(((JTable)m_table).getRowCount() > 0)
        ((JTable)m_table).setRowSelectionInterval(newsel, newsel);
      m_table.repaint();
    }

  }

  /**
   * Selects the row below the bottom-most selected row, clamped to the last row; with no selection
   * -1 + 1 gives row 0, and an empty model gives -1, which is skipped.
   */
  class SelectionDown implements ActionListener
  {

    public void actionPerformed(ActionEvent e)
    {
      int newsel = ((JTable)m_table).getSelectionModel().getMaxSelectionIndex();
      newsel = Math.min(newsel + 1, m_model.getRowCount() - 1);
      if(newsel >= 0)
        ((JTable)m_table).setRowSelectionInterval(newsel, newsel);
      m_table.repaint();
    }

  }

  /**
   * Like SelectionUp, but adds the row to the existing selection; bound to Shift+Up.
   */
  class SelectionAddUp implements ActionListener
  {

    public void actionPerformed(ActionEvent e)
    {
      int newsel = ((JTable)m_table).getSelectionModel().getMinSelectionIndex();
      newsel = Math.max(0, newsel - 1);
      if(((JTable)m_table).getRowCount() > 0)
        ((JTable)m_table).addRowSelectionInterval(newsel, newsel);
      m_table.repaint();
    }

  }

  /**
   * Like SelectionDown, but adds the row to the existing selection; bound to Shift+Down.
   */
  class SelectionAddDown implements ActionListener
  {

    public void actionPerformed(ActionEvent e)
    {
      int newsel = ((JTable)m_table).getSelectionModel().getMaxSelectionIndex();
      newsel = Math.min(newsel + 1, m_model.getRowCount() - 1);
      if(newsel >= 0)
        ((JTable)m_table).addRowSelectionInterval(newsel, newsel);
      m_table.repaint();
    }

  }

  /**
   * Bound to Escape on the editor component by editingStarted.
   */
  class EditingCancelled implements ActionListener
  {
    TableCellEditor m_editor;

    public EditingCancelled(TableCellEditor editor)
    {
      m_editor = editor;
    }

    public void actionPerformed(ActionEvent evt)
    {
      m_editor.cancelCellEditing();
    }

  }

  /**
   * One per grid, shared by every column added without an editor.
   */
  private DefaultCellEditor s_NoEditor = new NoEditor();

  public KSGrid()
  {
    this(false);
  }

  public KSGrid(boolean a_ShowAddDeleteButtons)  // if true, shows the add and delete row buttons below the table
  {
    super();

    GridBagLayout bagLayout = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();

    setFont(NASUtil.getFont());
    setLayout(bagLayout);
    // The custom UI replaces the default mouse handling before the table goes into the pane.
    m_table = new KSTable(this);
    ((JTable)m_table).setUI(new TableUI(this));
    m_pane = new JScrollPane(m_table);

    // All six bindings use WHEN_FOCUSED on the pane, which is why focus is steered back to it
    // after edits and on mouse press.
    m_pane.registerKeyboardAction(new RowDelete(), KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, false), JComponent.WHEN_FOCUSED);
    m_pane.registerKeyboardAction(new RowInsert(), KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0, false), JComponent.WHEN_FOCUSED);
    m_pane.registerKeyboardAction(new SelectionDown(), KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0, false), JComponent.WHEN_FOCUSED);
    m_pane.registerKeyboardAction(new SelectionUp(), KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0, false), JComponent.WHEN_FOCUSED);
    m_pane.registerKeyboardAction(new SelectionAddDown(), KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, InputEvent.SHIFT_MASK, false), JComponent.WHEN_FOCUSED);
    m_pane.registerKeyboardAction(new SelectionAddUp(), KeyStroke.getKeyStroke(KeyEvent.VK_UP, InputEvent.SHIFT_MASK, false), JComponent.WHEN_FOCUSED);

    // The pane takes the whole first row and all extra space; the two buttons share the next row
    // with fixed height.
    c.anchor = GridBagConstraints.NORTHWEST;
    c.fill = GridBagConstraints.BOTH;
    c.weightx = 2;
    c.weighty = 1;
    c.gridwidth = GridBagConstraints.REMAINDER;
    bagLayout.setConstraints(m_pane, c);
    add(m_pane);

    m_addRow = new NASButton(KSUtil.getString("tools", "btnInsertRow"));
    m_addRow.addActionListener(this);
    m_delRow = new NASButton(KSUtil.getString("tools", "btnDeleteRow"));
    m_delRow.addActionListener(this);

    m_addRow.setVisible(a_ShowAddDeleteButtons);
    m_delRow.setVisible(a_ShowAddDeleteButtons);

    c.anchor = GridBagConstraints.CENTER;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.insets = new Insets(2, 0, 2, 10);
    c.weightx = 1;
    c.weighty = 0;
    c.gridwidth = 1;
    bagLayout.setConstraints(m_addRow, c);
    add(m_addRow);

    c.gridwidth = GridBagConstraints.REMAINDER;
    c.insets = new Insets(2, 10, 2, 0);
    bagLayout.setConstraints(m_delRow, c);
    add(m_delRow);

    // Both buttons start disabled until a selection change reaches valueChanged.
    m_addRow.setEnabled(false);
    m_delRow.setEnabled(false);
    ((JTable)m_table).getSelectionModel().addListSelectionListener(this);
  }

  public KSGrid(AbstractTableModel model)
  {
    this(false);
    // The flag is set before the model so KSTable's overrides use the right access path as soon as
    // the table sees the model.
    m_isVectorHash = (model != null && model instanceof KSVectorHash);
    m_table.setModel(m_model = model);

  }

  public void enableAutoResize()
  {
    m_table.enableAutoResize();
  }

  public void disableAutoResize()
  {
    m_table.disableAutoResize();
  }

  /**
   * Also shows or hides the buttons, overriding the constructor's choice; while not editable the
   * selection listener is removed, so the buttons stop updating.
   */
  public void setEditable(boolean editable)
  {
    m_isEditable = editable;

    if(m_isVectorHash)
      ((KSVectorHash)m_model).setEditable(editable);

    m_addRow.setVisible(editable);
    m_delRow.setVisible(editable);

    if(editable)
      ((JTable)m_table).getSelectionModel().addListSelectionListener(this);
    else
      ((JTable)m_table).getSelectionModel().removeListSelectionListener(this);

  }

  public ListSelectionModel getSelectionModel()
  {
    return ((JTable)m_table).getSelectionModel();
  }

  public void clearSelection()
  {
    ((JTable)m_table).clearSelection();
  }

  public int[] getSelectedRows()
  {
    return ((JTable)m_table).getSelectedRows();
  }

  public int getSelectedRow()
  {
    return ((JTable)m_table).getSelectedRow();
  }

  public Object getValueAt(int row, int col)
  {
    return m_table.getValueAt(row, col);
  }

   public void addRowSelectionInterval(int row0, int row1)
   {
     ((JTable)m_table).addRowSelectionInterval(row0, row1);
   }

   public void setRowSelectionInterval(int row0, int row1)
   {
     ((JTable)m_table).setRowSelectionInterval(row0, row1);
   }

  public void setRowSelectionAllowed(boolean selectable)
  {
    ((JTable)m_table).setRowSelectionAllowed(selectable);
  }

  public void setColumnSelectionAllowed(boolean selectable)
  {
    ((JTable)m_table).setColumnSelectionAllowed(selectable);
  }

  public void setSelectionMode(int mode)
  {
    ((JTable)m_table).setSelectionMode(mode);
  }

  /**
   * The text field editor starts on a single click instead of JTable's usual double click.
   */
  public TableColumn addColumn(String label, int width)
  {
    DefaultCellEditor edit = new DefaultCellEditor(new JTextField(""));
    edit.setClickCountToStart(1);
    return addColumn(label, width, edit);
  }

  /**
   * The new column's model index is the current column count, and its label serves as both
   * identifier and header. An explicit renderer is used first; with neither renderer nor editor
   * the grey read-only renderer is used; otherwise the table default applies.
   */
  public TableColumn addColumn(String label, int width, TableCellEditor edit, TableCellRenderer renderer)
  {
    TableColumn col = new TableColumn(((JTable)m_table).getColumnCount(), width);
    col.setIdentifier(label);
    col.setHeaderValue(label);

    if (renderer != null)
    {
        col.setCellRenderer(renderer);
    }
    else if ( (edit == null) && (col.getCellRenderer() == null) )
    {
        col.setCellRenderer(createDisabledRenderer());
    }

    // The grid listens to each supplied editor so it can return focus to the pane; columns without
    // an editor get the shared NoEditor and are read-only.
    if (edit != null)
    {
        ((CellEditor)edit).addCellEditorListener(this);
    }
    else
    {
        edit = s_NoEditor;
    }

    col.setCellEditor(edit);
    ((JTable)m_table).addColumn(col);
    // This wraps the column's header renderer, or the table header's default one, so headers use the shared font.
    col.setHeaderRenderer(new HeaderRenderer(col.getHeaderRenderer() != null ? col.getHeaderRenderer() : ((JTable)m_table).getTableHeader().getDefaultRenderer()));

    return col;
  }

  public TableColumn addColumn(String label, int width, TableCellEditor edit)
  {
    return addColumn(label, width, edit, null);
  }


  /**
   * JTable.getColumn throws IllegalArgumentException when no column has this identifier.
   */
  public void removeColumn(Object ID)
  {
    ((JTable)m_table).removeColumn(((JTable)m_table).getColumn(ID));
  }

  public void sizeColumnsToFit(boolean lastColumnOnly)
  {
    ((JTable)m_table).sizeColumnsToFit(lastColumnOnly);
  }

  /**
   * Flag and field are updated before the table sees the model, and the grid's current editability
   * is pushed into a KSVectorHash.
   */
  public void setModel(TableModel model)
  {
    m_isVectorHash = (model != null && model instanceof KSVectorHash);
    m_model = model;
    if(m_isVectorHash)
      ((KSVectorHash)m_model).setEditable(m_isEditable);
    ((JTable)m_table).setModel(model);
  }

  public TableModel getModel()
  {
    return m_model;

  }

  public TableColumnModel getColumnModel()
  {
    return ((JTable)m_table).getColumnModel();
  }

  public int getRowCount()
  {
    return ((JTable)m_table).getRowCount();
  }

  public void setColumnHeaderVisible(boolean visible)
  {
    m_pane.getColumnHeader().setVisible(visible);
  }

  /**
   * Turns the column identifier into its index in the column model before passing the row range
   * on; other model types are ignored.
   */
  public void sendRowsChanged(Object columnID, int first, int last)
  {
    if(m_isVectorHash)
      ((KSVectorHash)m_model).sendRowsChanged(((JTable)m_table).getColumnModel().getColumnIndex(columnID), first, last);
  }

  /**
   * Works only when editable and backed by a KSVectorHash; selected rows are deleted from the
   * highest index down so lower indices stay valid, e.g. selection {1, 3} deletes row 3 and then
   * row 1, and frow records the highest deleted row.
   */
  public void deleteSelection()
  {
    if(!m_isEditable)
      return;

    if(m_isVectorHash)
    {
      int[] sels = ((JTable)m_table).getSelectedRows();
      int frow = -1;

      for(int i = sels.length; i > 0; i--)
        if(sels[i - 1] < m_model.getRowCount())
        {
          if(frow == -1)
            frow = sels[i - 1];
          ((KSVectorHash)m_model).deleteRow(sels[i - 1]);
        }
      if(frow != -1)
      {
        // Clamp to count - 2, not count - 1, so the last row is never selected after a delete;
        // with 5 rows left a frow of 7 becomes 3. With one row left this gives -1 and with none -2;
        // the next step turns either into 0, and an empty model gets no selection.
        frow = Math.min(frow, m_model.getRowCount() - 2);
        if(frow < 0)
          frow = 0;
        if(m_model.getRowCount() > 0)
          ((JTable)m_table).setRowSelectionInterval(frow, frow);
      }
      m_table.repaint();
    }
  }

  /**
   * Inserts at the topmost selected row and reselects that index; with nothing selected only a
   * repaint happens.
   */
  public void insertSelection()
  {
    if(!m_isEditable)
      return;

    if(m_isVectorHash)
    {
      int sel = ((JTable)m_table).getSelectionModel().getMinSelectionIndex();
      if(sel != -1)
      {
        ((KSVectorHash)m_model).insertRow(sel);
        ((JTable)m_table).setRowSelectionInterval(sel, sel);
      }
      m_table.repaint();
    }
  }

  /**
   * Called by KSTable.editCellAt; the editor component must be a JComponent for the Escape
   * binding.
   */
  public void editingStarted(ChangeEvent e)
  {
    TableCellEditor editor = (TableCellEditor)e.getSource();
    JComponent comp = (JComponent)((JTable)m_table).getEditorComponent();

    // Escape cancels through the editor, which then calls editingCanceled and returns focus to the
    // pane.
    comp.registerKeyboardAction(new EditingCancelled(editor), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), JComponent.WHEN_FOCUSED);

    if(!(comp instanceof JComboBox))
      ((Component)comp).addFocusListener(new EditingFocus(this, editor, comp));
  }

  /**
   * Set while requestFocus runs, so a re-entrant editingStopped call during that request returns
   * without doing anything.
   */
  public boolean swing05_bug_avoid_recurse = false;
  public void editingStopped(ChangeEvent e)
  {
    if (!swing05_bug_avoid_recurse)
    {
      swing05_bug_avoid_recurse = true;
      m_pane.requestFocus();
      swing05_bug_avoid_recurse = false;
    }
  }

  /**
   * Returns focus to the pane so the keyboard bindings work again.
   */
  public void editingCanceled(ChangeEvent e)
  {
    m_pane.requestFocus();
  }

  /**
   * Routes the two buttons to the same methods the Insert and Delete keys use.
   */
  public void actionPerformed(ActionEvent evt)
  {
    Object obj = evt.getSource();

    if(obj == m_addRow)
      insertSelection();
    else if(obj == m_delRow)
      deleteSelection();
  }

  /**
   * Several selected rows enable both buttons, as does a single row that is not last. For a
   * KSVectorHash, the last row alone enables only insert; for example, with 5 rows and only row 4
   * selected, delete is disabled. An empty selection disables both.
   */
  public void valueChanged(ListSelectionEvent evt)
  {
    int[] sels = ((JTable)m_table).getSelectedRows();

    if(sels.length > 1)
    {
      m_addRow.setEnabled(true);
      m_delRow.setEnabled(true);
    }
    else if(sels.length == 1 && sels[0] == m_model.getRowCount() - 1 && m_isVectorHash)
    {
      m_addRow.setEnabled(true);
      m_delRow.setEnabled(false);
    }
    else if(sels.length == 1 )
    {
      m_addRow.setEnabled(true);
      m_delRow.setEnabled(true);
    }
    else
    {
      m_addRow.setEnabled(false);
      m_delRow.setEnabled(false);
    }
  }

  /**
   * Each call returns a new renderer, so columns do not share component state.
   */
  public static TableCellRenderer createCheckBoxRenderer()
  {
      return new CheckBoxTableCellRenderer();
  }

  public static TableCellRenderer createDisabledRenderer()
  {
      return new DisabledTableCellRenderer();
  }

    /**
     * Wraps the delegate renderer and resets the font on each paint, since the delegate may be the
     * table header's default renderer.
     */
    static class HeaderRenderer implements TableCellRenderer
    {
        TableCellRenderer m_renderer;

        HeaderRenderer(TableCellRenderer renderer)
        {
            m_renderer = renderer;
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            Component retval = m_renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            retval.setFont(NASUtil.getFont());
            return retval;
        }
    }
}
