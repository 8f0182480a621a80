/*
 * Provides an abstract Swing panel for editing the control descriptors of a bean: one default
 * descriptor, plus per-method override rows. The top bar holds the default transaction attribute,
 * isolation level, run-as mode and run-as identity. The table below holds one override row per
 * method. Subclasses supply the table model, cell editors and default components, and the nested
 * actions react to buttons, combo boxes and mouse presses. load fills the rows and defaults from
 * descriptors, edits set a dirty flag, and save turns the UI back into descriptors, with the
 * default first.
 */
package com.belrovio.server.nas.tools.beanedit;

import com.galmebex.eb.EBControlDescriptor;
import com.galmebex.eb.EBMethod;
import com.galmebex.eb.NASIdentity;
import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.CellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.security.Identity;
import java.util.Vector;

/**
 * Subclass constructors run only after this constructor has called createDataModel,
 * makeDefaultIsolationLevelComponent, makeDefaultTransactionalAttributeComponent and
 * registerEditors, so those overrides cannot rely on subclass field initializers.
 */
public abstract class ControlDescriptorEditor extends JPanel {

    /**
     * Created by the subclass in createDataModel and handed to the table in makeOverridesPanel, so
     * it must exist before that call.
     */
    protected TableModel dataModel;

    // Display Components
    protected JTable tableView;
    protected JScrollPane scrollpane;
    /**
     * The methods passed to the last load call; NewButtonAction offers them to the method choice
     * dialog.
     */
    protected EBMethod[] m_Methods;
    /**
     * Not read or written anywhere in this class.
     */
    protected int m_currentRow;
    /**
     * Passed to every IdentityChoiceDialog as the list to choose from; it is replaced by
     * setUsersList.
     */
    protected Vector m_usersList;

    /**
     * Moves keyboard focus into the active cell editor after a mouse press or release has
     * finished. It is posted with invokeLater so it runs after the table has started editing;
     * combo box editors are skipped and keep their own focus.
     */
    class FocusHelper implements Runnable {
        public void run() {
            Component comp = tableView.getEditorComponent();
            if (comp != null) {
                if (!(comp instanceof JComboBox)) {
                    comp.requestFocus();
                }
            }
        }
    }

    //***************************************************************************
    // ACTIONS
    //***************************************************************************

    protected static class NewButtonAction extends AbstractAction
    {   
        private ControlDescriptorEditor outer;

        /**
         * Holds the editor explicitly because the class is static; the other actions use the same
         * pattern.
         */
        protected NewButtonAction(ControlDescriptorEditor outer) {
            super();
            this.outer = outer;
        }

        /**
         * Adds one override row for each method picked in the choice dialog, filling each row from
         * the current defaults, then marks the editor dirty and enables Delete.
         */
        public void actionPerformed(ActionEvent ae) {
            // If the table is editing, stop editing so its
            // value is part of the row information.
            CellEditor editor = outer.tableView.getCellEditor();
            if (editor != null) {
               editor.stopCellEditing();
            }

            // The methods that already have rows are passed so the dialog can take them into
            // account; a null result means nothing was chosen and the table stays as it is.
            MethodChoiceDialog methodChoiceDialog =
                        new MethodChoiceDialog(outer.m_frame, outer.m_Methods, outer.getOverriddenMethods());
            methodChoiceDialog.setLocationRelativeTo(outer);
            methodChoiceDialog.show();
            Vector selectedMethods = methodChoiceDialog.getSelectedMethods();
            if(selectedMethods == null)
                return;
            
            for (int i = 0; i < selectedMethods.size(); i++) {
                Object[] row = new Object[DATA_WIDTH];
                row[METHOD_COL] = selectedMethods.elementAt(i);
                // With the Specified mode, the row stores the identity name, a space, then the
                // Specified label, e.g. "guest Specified"; setRunAsMode later splits that text
                // back apart.
                if (outer.m_RunAsModeCombo.getSelectedItem().equals(SPECIFIED_IDENTITY))
                    row[RUNASMODE_COL] = ((JTextComponent)outer.m_RunAsModeIdentityField).getText() + " " + SPECIFIED_IDENTITY;
                else
                    row[RUNASMODE_COL] = outer.m_RunAsModeCombo.getSelectedItem();
                row[ISOLATION_COL] = outer.getDefaultIsolationLevel();
                row[TRANSACTION_ATTRIBUTE_COL] = outer.getDefaultTransactionalAttribute();
                // A row cannot use Bean Managed, so when that is the default the row falls back to
                // TRANSACTION_ATTRIBUTE_DEFAULT (Supports).
                if (row[TRANSACTION_ATTRIBUTE_COL].equals(TX_BEAN_MANAGED))
                    row[TRANSACTION_ATTRIBUTE_COL] = TRANSACTION_ATTRIBUTE_DEFAULT;
                // True marks rows added in this session; load sets it to false for rows read from
                // descriptors.
                row[NEW_DESCRIPTOR_HIDDEN_COL] = new Boolean(true);
                // Inserts in sorted order and selects the new row, so with several methods the
                // last one added is left selected.
                outer.addSortedElement(row);
            }
            outer.m_isDirty = true;
            outer.m_deleteButton.setEnabled(true);
            outer.scrollpane.validate();
            // addNotify is called again so the table rebuilds its display for the changed row
            // count.
            outer.tableView.addNotify();
            outer.scrollpane.repaint();
        }
    }

    protected static class DeleteButtonAction extends AbstractAction
    {   
        private ControlDescriptorEditor outer;

        protected DeleteButtonAction(ControlDescriptorEditor outer) {
            super();
            this.outer = outer;
        }

        /**
         * Removes the selected row through the subclass, keeps a valid row selected, and disables
         * Delete once the table is empty.
         */
        public void actionPerformed(ActionEvent ae) {
            // If the table is editing, stop editing so its
            // value is part of the row information.
            CellEditor editor = outer.tableView.getCellEditor();
            if (editor != null) {
               editor.stopCellEditing();
            }

            if (outer.tableView.getSelectedRow() != -1)
            {
                outer.deleteControlDescriptor(outer.tableView.getSelectedRow());
                // After the last row is deleted the selection index can point past the end; it is
                // moved back to the new last row.
                if (outer.tableView.getSelectedRow() >= outer.m_data.size())
                    outer.tableView.setRowSelectionInterval(outer.m_data.size() - 1, outer.m_data.size() - 1);
                outer.scrollpane.validate();
                outer.tableView.addNotify();
                outer.scrollpane.repaint();
                outer.m_isDirty = true;
                if (outer.m_data.size() <= 0) {
                    outer.m_deleteButton.setEnabled(false);
                }
            }
        }
    }

    /**
     * Asks for an identity when a combo box offers Specified and stores the chosen name in the
     * selected row's run-as text.
     */
    protected static class RunAsModeComboAction extends AbstractAction
    {   
        private ControlDescriptorEditor outer;

        protected RunAsModeComboAction(ControlDescriptorEditor outer) {
            super();
            this.outer = outer;
        }

        public void actionPerformed(ActionEvent ae) {
            JComboBox cb = (JComboBox)ae.getSource();
            // Only a choice of Specified opens the dialog; every other choice is handled by the
            // table's normal editing.
            if (cb.getSelectedItem().equals(SPECIFIED_IDENTITY))
            {
                IdentityChoiceDialog idDialog = new IdentityChoiceDialog(outer.m_frame, outer.m_usersList, null);
                idDialog.setLocationRelativeTo(outer);
                idDialog.show();
                String identity = idDialog.getIdentity();
                // Cancelling the dialog puts the combo back to System so the row does not show
                // Specified without a name.
                if (identity == null)
                {
                    cb.setSelectedItem(SYSTEM_IDENTITY);
                    outer.validate();
                    outer.tableView.addNotify();
                    outer.repaint();
                    return;
                }             

                // Change the model
                int row = outer.tableView.getSelectedRow();
                // The row is written in the "name Specified" form that setRunAsMode parses, e.g.
                // "guest Specified".
                Object[] obj = (Object[])outer.m_data.elementAt(row);
                obj[RUNASMODE_COL] = identity + " " + SPECIFIED_IDENTITY;
                outer.m_data.removeElementAt(row);
                cb.setSelectedItem(CLIENT_IDENTITY);
                outer.m_data.insertElementAt(obj, row);
                outer.validate();
                outer.tableView.addNotify();
                outer.repaint();
            }
        }

    }

    /**
     * Shows or hides the default run-as identity panel to match the default run-as combo, asking
     * for a name the first time Specified is chosen.
     */
    protected static class DefaultRunAsModeComboAction extends AbstractAction
    {   
        private ControlDescriptorEditor outer;

        protected DefaultRunAsModeComboAction(ControlDescriptorEditor outer) {
            super();
            this.outer = outer;
        }

        public void actionPerformed(ActionEvent ae) {
            JComboBox cb = (JComboBox)ae.getSource();

            // Ignored during load, which sets the combo and the panel visibility itself.
            if (outer.m_Loading)
               return;

            // A reference comparison is enough here because the combo is built from these same
            // String constants.
            if (cb.getSelectedItem() != SPECIFIED_IDENTITY) {
               outer.m_RunAsModeIdentityPanel.setVisible(false);
               return;
            }

            // The dialog opens only when no identity has been entered yet; an existing name is
            // kept and the panel is simply shown.
            if (((JTextComponent)outer.m_RunAsModeIdentityField).getText().equals("")) {
               // Need to make a Dialog
               IdentityChoiceDialog idDialog =
                        new IdentityChoiceDialog(outer.m_frame, outer.m_usersList,
                                                 ((JTextComponent)outer.m_RunAsModeIdentityField).getText());
               idDialog.setLocationRelativeTo(outer);
               idDialog.show();
               String identity = idDialog.getIdentity();
               // A cancel resets the combo to System; that selection fires this action again and
               // hides the panel.
               if (identity == null)
               {
                   cb.setSelectedItem(SYSTEM_IDENTITY);
                   return;
               }
               ((JTextComponent)outer.m_RunAsModeIdentityField).setText(identity);
            }
            outer.m_RunAsModeIdentityPanel.setVisible(true);
        }

    }

    protected static class EditDefaultRunAsIdentityAction extends AbstractAction
    {   
        private ControlDescriptorEditor outer;

        protected EditDefaultRunAsIdentityAction(ControlDescriptorEditor outer) {
            super();
            this.outer = outer;
        }

        /**
         * Opened by the Change button next to the default identity field; the current text is
         * passed in as the starting value. A cancel leaves the field as it was.
         */
        public void actionPerformed(ActionEvent ae) {
            // Need to make a Dialog
            IdentityChoiceDialog idDialog = new IdentityChoiceDialog(outer.m_frame, outer.m_usersList, ((JTextComponent)outer.m_RunAsModeIdentityField).getText());
            idDialog.setLocationRelativeTo(outer);
            idDialog.show();
            String identity = idDialog.getIdentity();
            if (identity == null)
                return;

            // Change the model
            ((JTextComponent)outer.m_RunAsModeIdentityField).setText(identity);   
        }
    }

    /**
     * Added only to combos made for beans, the only ones that offer Bean Managed. It tells the
     * user when the default moves to or from Bean Managed and updates the column shading.
     */
    protected static class BeanManagedListener extends AbstractAction
    {   
        private ControlDescriptorEditor outer;

        protected BeanManagedListener(ControlDescriptorEditor outer) {
            super();
            this.outer = outer;
        }

        public void actionPerformed(ActionEvent ae) {

            // Skipped during load so that setting the default from a descriptor shows no message.
            if (outer.m_Loading)
               return;

            if (outer.getDefaultTransactionalAttribute().equals(TX_BEAN_MANAGED)) {

               // An open cell edit is finished first so the row's value is committed before the
               // column is shaded.
               CellEditor editor = outer.tableView.getCellEditor();
               if (editor != null)
                  editor.stopCellEditing();

               // invokeLater shows the message after the combo has finished handling the event.
               SwingUtilities.invokeLater(new Runnable() // Fire out this info message
               {
                   public void run() {
                      JOptionPane.showMessageDialog(outer.m_frame,
                          ControlDescriptorEditor.getString("Change To Bean Managed Message"));
                   }
               });
            }
            // The value stored on the previous call is what lets a move away from Bean Managed be
            // detected.
            if (TX_BEAN_MANAGED.equals(outer.m_PreviousTransactionAttributeValue)) {
                SwingUtilities.invokeLater(new Runnable() // Fire out this info message
                {   
                    public void run() {
                        JOptionPane.showMessageDialog(outer.m_frame,
                                ControlDescriptorEditor.getString("Change From Bean Managed Message"));
                    }
                });
            }
            // Kept up to date on every call, so the next change is compared against this one.
            outer.m_PreviousTransactionAttributeValue = outer.getDefaultTransactionalAttribute();
            outer.setTransactionalAttributeColumnColor();
            outer.tableView.validate();
            outer.tableView.addNotify();
            outer.tableView.repaint();
        }
    }

    /**
     * Swaps in a table UI whose mouse listener sends presses and releases through the two methods
     * below, and passes every other event straight to the standard listener.
     */
    static class TableUI extends BasicTableUI {

        private ControlDescriptorEditor outer;
    
        TableUI(ControlDescriptorEditor outer) {
           super();
           this.outer = outer;
        }

        private MouseInputListener base;

        // The table's own mouse handling, with presses and releases passed through the methods below
        protected MouseInputListener createMouseInputListener() {
            // The standard listener is kept in base so the overrides can still call it after doing
            // their own work.
            base = super.createMouseInputListener();
            return new MouseInputListener() {
                public void mousePressed(MouseEvent e) { TableUI.this.mousePressed(e); }
                public void mouseReleased(MouseEvent e) { TableUI.this.mouseReleased(e); }
                public void mouseClicked(MouseEvent e) { base.mouseClicked(e); }
                public void mouseEntered(MouseEvent e) { base.mouseEntered(e); }
                public void mouseExited(MouseEvent e) { base.mouseExited(e); }
                public void mouseDragged(MouseEvent e) { base.mouseDragged(e); }
                public void mouseMoved(MouseEvent e) { base.mouseMoved(e); }
            };
        }

        /**
         * The focus hand-off is posted before the standard release handling, so it runs after that
         * handling has finished.
         */
        public void mouseReleased(MouseEvent e) {
            SwingUtilities.invokeLater(outer.new FocusHelper());
            base.mouseReleased(e);
        }

        /**
         * Focus goes to the scroll pane before the standard handling runs. The rest runs only
         * while a cell editor is active.
         */
        public void mousePressed(MouseEvent e) {
            outer.scrollpane.requestFocus();
            base.mousePressed(e);
            // While a cell is being edited, select the row under the mouse
            CellEditor editor = outer.tableView.getCellEditor();
            if (editor == null)
                return;

            ListSelectionModel selectionModel = outer.tableView.getSelectionModel();
            Point pt = e.getPoint();
            // rowAtPoint uses the table from BasicTableUI, which is the same table as tableView
            // once setUI has been called.
            int row = super.table.rowAtPoint(pt);

            // The selection is reset to exactly the clicked row so the active edit and the
            // selected row stay in step.
            selectionModel.clearSelection();
            selectionModel.addSelectionInterval(row, row);
            selectionModel.setLeadSelectionIndex(row);

            // With Ctrl or Shift held, the edit is committed and focus is not moved into an
            // editor.
            if( e.isControlDown() || e.isShiftDown()) {
                editor.stopCellEditing();
                return;
            }

            SwingUtilities.invokeLater(outer.new FocusHelper());
        }
    }


    /**
     * Added to the default combos and the Change button; any action on them sets the dirty flag.
     * Because it also fires during load, load clears the flag at the end.
     */
    protected static class DirtyAction extends AbstractAction
    {   
        private ControlDescriptorEditor outer;

        public DirtyAction(ControlDescriptorEditor outer) {
            super("sets dirty bit to true");
            this.outer = outer;
        }

        public void actionPerformed(ActionEvent ae) {
            outer.m_isDirty = true;
        }
    }

    //***************************************************************************
    // COMPONENTS
    //***************************************************************************

    protected boolean m_Loading = false;
    /**
     * Set by edits and the add/delete actions; cleared by load and by save(true). Read through
     * isDirty.
     */
    protected boolean m_isDirty = false;
    protected JButton m_newButton;
    protected JButton m_deleteButton;

    // Defaults Components
    protected JComponent m_IsolationLevelComponent;
    protected JComboBox m_RunAsModeCombo;
    protected JComponent m_TransactionalAttributeComponent;
    protected JTextField m_RunAsModeIdentityField;
    protected JPanel m_RunAsModeIdentityPanel;
    /**
     * The default transaction attribute seen at the last load or BeanManagedListener call; used to
     * detect a move away from Bean Managed.
     */
    Object m_PreviousTransactionAttributeValue;

    //***************************************************************************
    // DATA
    //***************************************************************************

    protected final static int METHOD_COL = 0;
    protected final static int ISOLATION_COL = 2;
    protected final static int RUNASMODE_COL = 3;
    protected final static int TRANSACTION_ATTRIBUTE_COL = 1;
    protected final static int NEW_DESCRIPTOR_HIDDEN_COL = 4;
    protected final static int DATA_WIDTH = 5;

    // Isolation Levels
    final public static String READ_UNCOMMITTED = getString("Read Uncommitted");
    final public static String REPEATABLE_READ = getString("Repeatable Read");
    final public static String READ_COMMITTED = getString("Read Committed");
    final public static String SERIALIAZABLE = getString("Serializable");
    final public static String ISOLATION_DEFAULT =  READ_COMMITTED;

    // Run As Modes
    final public static String SYSTEM_IDENTITY = getString("System");
    final public static String CLIENT_IDENTITY = getString("Client");
    final public static String SPECIFIED_IDENTITY = getString("Specified");
    final public static String RUNASMODE_DEFAULT = SYSTEM_IDENTITY;

    // Transaction Attributes
    final public static String TX_MANDATORY = getString("Mandatory");
    final public static String TX_NOT_SUPPORTED = getString("Not Supported");
    final public static String TX_BEAN_MANAGED = getString("Bean Managed");
    final public static String TX_REQUIRED = getString("Required");
    final public static String TX_REQUIRES_NEW = getString("Requires New");
    final public static String TX_SUPPORTS = getString("Supports");
    final public static String TRANSACTION_ATTRIBUTE_DEFAULT =  TX_SUPPORTS;

    // Data Vector for the table
    protected Vector m_data = new Vector();

    /**
     * Four visible column titles. The headerless flag at index 4 has none, and
     * setTransactionalAttributeColumnColor looks up its column by the second title.
     */
    protected final String[] headers =
                         { getString("Method Name Header"),
                           getString("Transaction Attribute Header"),
                           getString("Isolation Level Header"),
                           getString("Run As Mode Header") };

   JFrame m_frame;

   /**
    * The build order matters: the model must exist before makeOverridesPanel wraps it in the
    * table, and the defaults bar is added as NORTH before the overrides go in CENTER.
    */
   public ControlDescriptorEditor(JFrame frame, Vector usersList) {
      super();
      m_frame = frame;
      this.setLayout(new BorderLayout());

      //create the TableModel
      createDataModel();
      // Set after createDataModel, so that override cannot see the users list.
      m_usersList = usersList;

      this.setBorder(BorderFactory.createEmptyBorder(8,8,8,8));
      makeDefaultsTable();
      makeOverridesPanel();
   }

   public boolean isDirty() {
      return m_isDirty;
   }

   public void setUsersList(Vector users) {
      m_usersList = users;
   }

   //method to make Method Overrides Panel
   protected void makeOverridesPanel() {
      // Make the Overrides Panel
      JPanel overridesPanel = new JPanel();
      overridesPanel.setLayout(new BorderLayout());
      overridesPanel.setBorder(UIFactory.makeTitledBorder(getString("Method Overrides Title")));
      JPanel tablePanel = new JPanel();
      tablePanel.setLayout(new BorderLayout());
      tablePanel.setBorder(BorderFactory.createEtchedBorder());
      tableView = UIFactory.makeTable(dataModel);
      TableUI customUI = new TableUI(this);
      tableView.setUI(customUI);
      tableView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      tableView.setCellSelectionEnabled(false);
      tableView.setColumnSelectionAllowed(false);
      tableView.setRowSelectionAllowed(true);
      // Called after tableView exists, so subclass editors can be attached to its columns.
      registerEditors();
      scrollpane = new JScrollPane(tableView);
      scrollpane.setPreferredSize(new Dimension(500, 150));
      tablePanel.add(BorderLayout.CENTER, scrollpane);
      overridesPanel.add(BorderLayout.CENTER, tablePanel);
      overridesPanel.add(BorderLayout.SOUTH, this.makeControlsPanel());
      this.add(BorderLayout.CENTER, overridesPanel);
   }

   
    //method to make controls panel
   protected JComponent makeControlsPanel() {
       JPanel innerPanel = new JPanel();
       JPanel controlPanel = new JPanel();
       controlPanel.setLayout(new FlowLayout());
       m_newButton = UIFactory.makeButton(getString("Add New Method Override"));
       m_newButton.addActionListener(new NewButtonAction(this));
       m_deleteButton = UIFactory.makeButton(getString("Delete Method Override"));
       m_deleteButton.addActionListener(new DeleteButtonAction(this));
       // Starts disabled; load and NewButtonAction enable it when rows exist.
       m_deleteButton.setEnabled(false);
       controlPanel.add(m_newButton);
       controlPanel.add(m_deleteButton);
       innerPanel.add(controlPanel);
       return innerPanel;
   }


    /**
     * Inserts the row before the first row whose method display string compares greater than or
     * equal to the new one, so rows stay in ascending order, and selects it. For example, with
     * rows "a" and "c", inserting "b" stops at index 1.
     */
    protected void addSortedElement(Object[] obj) {
        EBMethod method = (EBMethod)obj[METHOD_COL];

        for (int index = 0; index < m_data.size(); index++) {
            if ((MethodUtils.getDisplayString((EBMethod)(((Object[])m_data.elementAt(index))[METHOD_COL]))).compareTo(
                                           MethodUtils.getDisplayString(method)) >= 0)
            {
                m_data.insertElementAt(obj, index);
                tableView.setRowSelectionInterval(index, index);
                return;
            }
        }

        // No row compared greater or equal, so the row goes at the end; this is also the case when
        // the table is empty.
        m_data.addElement(obj);
        // The last row is the selected row
        tableView.setRowSelectionInterval(m_data.size() - 1, m_data.size() - 1);
    }

    //method to make isolation levels combo box
    protected JComboBox makeIsolationCombo() {
        // Isolation choices; the last argument 0 is passed to UIFactory.makeComboBox along with
        // the item list.
        JComboBox combo = UIFactory.makeComboBox(new Object[] { 
                         READ_UNCOMMITTED, REPEATABLE_READ, READ_COMMITTED,
                         SERIALIAZABLE }, 0);
        combo.addActionListener(new DirtyAction(this));
        return combo;
    }

    //method to make RunAsMode combobox
    protected JComboBox makeRunAsModeCombo() {
        JComboBox combo = UIFactory.makeComboBox(new Object[] { SYSTEM_IDENTITY,
                        CLIENT_IDENTITY, SPECIFIED_IDENTITY }, 0);
        combo.setToolTipText(getString("Default Run As Mode Tooltip"));           
        combo.addActionListener(new DirtyAction(this));
        return combo;
    }

    //method to make TransactionAttributes Combo box
    protected JComboBox makeTransactionAttributeCombo(boolean isBean) {
        // Bean Managed is offered only when isBean is true, and only then is BeanManagedListener
        // added.
        JComboBox combo;
        combo = UIFactory.makeComboBox(new Object[] { TX_NOT_SUPPORTED }, 0);

        if (isBean) {
           combo.addItem(TX_BEAN_MANAGED);
           combo.addActionListener(new BeanManagedListener(this));
        }
        combo.addItem(TX_REQUIRED);
        combo.addItem(TX_REQUIRES_NEW); 
        combo.addItem(TX_MANDATORY);
        combo.addItem(TX_SUPPORTS);

        // Added last, so on each change BeanManagedListener, when present, is notified alongside
        // it.
        combo.addActionListener(new DirtyAction(this));
        return combo;
    }

    /**
     * Shades the transaction attribute column with UIFactory.UNEDITABLE_COLOR while the default is
     * Bean Managed; otherwise a plain renderer is used. A new renderer is made on each call.
     */
    protected void setTransactionalAttributeColumnColor() {
        TableColumn col = tableView.getColumn(getString("Transaction Attribute Header"));
        DefaultTableCellRenderer r = new DefaultTableCellRenderer();
        if (getDefaultTransactionalAttribute().equals(TX_BEAN_MANAGED))
           r.setBackground(UIFactory.UNEDITABLE_COLOR);
        col.setCellRenderer(r);
    }

    //method to make defaults table
    protected void makeDefaultsTable() {
        JPanel barPanel = new JPanel(); 
        barPanel.setLayout(new GridLayout(1, 4)); 
        barPanel.setBorder(UIFactory.makeTitledBorder(getString("Bean Default Title")));

        m_TransactionalAttributeComponent = makeDefaultTransactionalAttributeComponent(); 
        barPanel.add(UIFactory.makeLabeledVerticalComponent(getString("Transaction Attribute Label"),
                               m_TransactionalAttributeComponent,
                               getString("Tooltip Default Transactional Attribute")));

        m_IsolationLevelComponent = makeDefaultIsolationLevelComponent();
        barPanel.add(UIFactory.makeLabeledVerticalComponent(getString("Isolation Level Label"),
                               m_IsolationLevelComponent,
                               getString("Tooltip Default Isolation Level")));


        m_RunAsModeCombo = makeRunAsModeCombo();
        m_RunAsModeCombo.addActionListener(new DefaultRunAsModeComboAction(this));
        barPanel.add(UIFactory.makeLabeledVerticalComponent(getString("Run As Mode Label"),
                               m_RunAsModeCombo,
                               getString("Tooltip Default Run As Mode")));

        // The field cannot be typed into; its text changes only through the identity dialogs and
        // load.
        m_RunAsModeIdentityField = UIFactory.makeUneditableTextField(8);
        m_RunAsModeIdentityField.setToolTipText(getString("Tooltip Default Run As Identity"));

        // Have to put the button next to a text field
        JButton changeIdentityButton = UIFactory.makeButton(getString("Change Run As Mode ID"));
        changeIdentityButton.setToolTipText(getString("Tooltip Default Run As Identity"));
        // The dirty action is added before the edit action, so the flag is set even when the
        // dialog is cancelled.
        changeIdentityButton.addActionListener(new DirtyAction(this));
        changeIdentityButton.addActionListener(new EditDefaultRunAsIdentityAction(this));
        JPanel idPanel = new JPanel();
        idPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        idPanel.setLayout(new BorderLayout());
        idPanel.add(BorderLayout.CENTER, m_RunAsModeIdentityField);
        idPanel.add(BorderLayout.EAST, changeIdentityButton);

        m_RunAsModeIdentityPanel = (JPanel)UIFactory.makeLabeledVerticalComponent(getString("Run As Identity Label"),
                               idPanel,
                               getString("Tooltip Default Run As Identity"));
        m_RunAsModeIdentityPanel.setVisible(false);
        barPanel.add(m_RunAsModeIdentityPanel);
        this.add(BorderLayout.NORTH, barPanel);
    }

    //method to set isolation levels
    protected void setIsolationLevel(String isolationLevel, EBControlDescriptor cd) {
        if (isolationLevel.equalsIgnoreCase(READ_UNCOMMITTED))
            cd.setIsolationLevel(java.sql.Connection.TRANSACTION_READ_UNCOMMITTED);
            else if (isolationLevel.equalsIgnoreCase(REPEATABLE_READ))
                cd.setIsolationLevel(java.sql.Connection.TRANSACTION_REPEATABLE_READ);

        else if (isolationLevel.equalsIgnoreCase(READ_COMMITTED))
            cd.setIsolationLevel(java.sql.Connection.TRANSACTION_READ_COMMITTED);

        else if (isolationLevel.equalsIgnoreCase(SERIALIAZABLE))
            cd.setIsolationLevel(java.sql.Connection.TRANSACTION_SERIALIZABLE);
    }

    //method to get isolation levels from control descriptor
    protected String getIsolationLevel(EBControlDescriptor cd) {
        if (cd.getIsolationLevel() == java.sql.Connection.TRANSACTION_READ_UNCOMMITTED)
            return READ_UNCOMMITTED;

        else if (cd.getIsolationLevel() == java.sql.Connection.TRANSACTION_REPEATABLE_READ)
        return REPEATABLE_READ;

        else if (cd.getIsolationLevel() == java.sql.Connection.TRANSACTION_READ_COMMITTED)
            return READ_COMMITTED;

        return SERIALIAZABLE;    
    }

    //method to set Run As Mode
    protected void setRunAsMode(String runAsMode, EBControlDescriptor cd) {
        if (runAsMode.equalsIgnoreCase(SYSTEM_IDENTITY)) 
            cd.setRunAsMode(2);
                else if (runAsMode.equalsIgnoreCase(CLIENT_IDENTITY)) 
                         cd.setRunAsMode(0);

        else {
             cd.setRunAsMode(1);
             int index = runAsMode.lastIndexOf(SPECIFIED_IDENTITY);
             // The bare Specified label carries no name, so no identity is set for it.
             if (index != 0)
             cd.setRunAsIdentity(new NASIdentity(runAsMode.substring(0, index - 1)));
        }
    }

    //method to get Run As Mode
    protected String getRunAsMode(EBControlDescriptor cd) {
        if (cd.getRunAsMode() == 2)
            return SYSTEM_IDENTITY;
        else if (cd.getRunAsMode() == 0)
             return CLIENT_IDENTITY;
        else {
             Identity newIdentity = cd.getRunAsIdentity();
             if (newIdentity == null) {
                  // With no identity the bare Specified label is returned; saving that row again
                  // writes Specified without an identity, since there is no name before the suffix.
                  System.out.println("Specified Identity has no RunAsIdentity");
                  return SPECIFIED_IDENTITY;
             }
             return newIdentity.getName() + " " + SPECIFIED_IDENTITY;
        }
    }
    
    //method to set transactional attribute on control descriptor 
    protected void setTransactionAttribute(String transactionAttribute, EBControlDescriptor cd) {
        if (getDefaultTransactionalAttribute().equals(TX_BEAN_MANAGED)) {
            cd.setTransactionAttribute(1);
            return;
        }
        if (transactionAttribute.equalsIgnoreCase(TX_MANDATORY))
            cd.setTransactionAttribute(5);

        else if (transactionAttribute.equalsIgnoreCase(TX_NOT_SUPPORTED))
                cd.setTransactionAttribute(0);

        else if (transactionAttribute.equalsIgnoreCase(TX_BEAN_MANAGED))
                cd.setTransactionAttribute(1);

        else if (transactionAttribute.equalsIgnoreCase(TX_REQUIRED))
                cd.setTransactionAttribute(2);

        else if (transactionAttribute.equalsIgnoreCase(TX_REQUIRES_NEW))
                cd.setTransactionAttribute(4);

        else if (transactionAttribute.equalsIgnoreCase(TX_SUPPORTS))
                cd.setTransactionAttribute(3);
    }

    //method to get transactional attributes
    protected String getTransactionAttribute(EBControlDescriptor cd) {
        if (cd.getTransactionAttribute() == 5)
            return TX_MANDATORY;

            else if (cd.getTransactionAttribute() == 0)
                     return TX_NOT_SUPPORTED;

            else if (cd.getTransactionAttribute() == 1)
                     if (cd.getMethod() != null)
                        return TX_REQUIRED;
                     else
                        return TX_BEAN_MANAGED;

            else if (cd.getTransactionAttribute() == 2)
                     return TX_REQUIRED;
                else if (cd.getTransactionAttribute() == 3)
                         return TX_SUPPORTS;
        return TX_REQUIRES_NEW;
    }


   //*****************************************************************************
   // MODEL CONTROL
   //*****************************************************************************

   //method to save UI information into control descriptors
   public EBControlDescriptor[] save(boolean changeDirtyBit) {
      // Returns the method-less default descriptor at index 0, followed by one descriptor per row
      // in table order; an empty table gives an array of length 1.
      Vector descriptors = new Vector();
      EBControlDescriptor defaults = new EBControlDescriptor();

      //set the defaults
      setIsolationLevel(getDefaultIsolationLevel(), defaults);
      setTransactionAttribute(getDefaultTransactionalAttribute(), defaults);
      // The default identity comes from the text field, while an override row carries its name
      // inside the run-as text.
      if (((String)m_RunAsModeCombo.getSelectedItem()).equals(SPECIFIED_IDENTITY)) {
         defaults.setRunAsMode(1);
         defaults.setRunAsIdentity(new NASIdentity(((JTextComponent)m_RunAsModeIdentityField).getText()));
      }
      else
         setRunAsMode((String)m_RunAsModeCombo.getSelectedItem(), defaults);

      // Add defaults to the vector
      descriptors.addElement(defaults);

      // add a descriptor for each method override
      for (int index = 0; index < m_data.size(); index++) {
            Object[] entry = (Object[])m_data.elementAt(index);
            EBControlDescriptor cd = new EBControlDescriptor((EBMethod)entry[METHOD_COL]);
            setIsolationLevel((String)entry[ISOLATION_COL], cd);
            setRunAsMode((String)entry[RUNASMODE_COL], cd);
            setTransactionAttribute((String)entry[TRANSACTION_ATTRIBUTE_COL], cd);
            descriptors.addElement(cd);
        }
        EBControlDescriptor[] ret = new EBControlDescriptor[descriptors.size()];
        descriptors.copyInto(ret);
        // Passing false lets a caller read the descriptors without clearing the dirty flag.
        if (changeDirtyBit)
           m_isDirty = false;
        return ret;
    } 

    // method to load data into UI
    // Need to ensure that one and only one default descriptor is in the vector
    public void load(EBMethod[] methods, EBControlDescriptor[] cds) {
        // Listeners check m_Loading so the selections set programmatically below raise no dialogs
        // or messages.
        m_Loading = true;
        m_Methods = methods;
        EBControlDescriptor defaultCD = null;

        m_deleteButton.setEnabled(false);
        // A new Vector is assigned rather than the old one being cleared.
        m_data = new Vector();

        if (cds == null) 
            cds = new EBControlDescriptor[0];

        for (int i = 0; i < cds.length; i++) {
            Object[] row = new Object[DATA_WIDTH];
            // A descriptor with no method becomes the default. If more than one is given, the last
            // one wins.
            if (cds[i].getMethod() == null) {
               // Instance Level Descriptor, can only be one
               defaultCD = cds[i];
               continue;
            }

            row[METHOD_COL] = cds[i].getMethod();
            row[RUNASMODE_COL] = getRunAsMode(cds[i]);
            row[ISOLATION_COL] = getIsolationLevel(cds[i]);        
            row[TRANSACTION_ATTRIBUTE_COL] = getTransactionAttribute(cds[i]);
            row[NEW_DESCRIPTOR_HIDDEN_COL] = new Boolean(false);

            addSortedElement(row);
            m_deleteButton.setEnabled(true);
        }

        // Without a default descriptor, DDUtils.makeDefaultEBControlDescriptor supplies one, so
        // the bar is always filled.
        if (defaultCD == null) 
            defaultCD = DDUtils.makeDefaultEBControlDescriptor();

        setDefaultTransactionalAttribute(getTransactionAttribute(defaultCD));
        // Recorded after the default is set so BeanManagedListener compares against the loaded
        // value.
        m_PreviousTransactionAttributeValue = getDefaultTransactionalAttribute();
        setDefaultIsolationLevel(getIsolationLevel(defaultCD));

        // Any mode other than System or Client is shown as Specified with the identity name in the
        // field, or an empty field when there is no identity.
        if (getRunAsMode(defaultCD).equals(SYSTEM_IDENTITY) || getRunAsMode(defaultCD).equals(CLIENT_IDENTITY)) {
             m_RunAsModeCombo.setSelectedItem(getRunAsMode(defaultCD));
             m_RunAsModeIdentityPanel.setVisible(false);
        }
        else {
             m_RunAsModeCombo.setSelectedItem(SPECIFIED_IDENTITY);
             Identity identity = defaultCD.getRunAsIdentity();
             ((JTextComponent)m_RunAsModeIdentityField).setText(identity == null ? "" : identity.getName());
             m_RunAsModeIdentityPanel.setVisible(true);
        }
        // Applied after the default attribute is set, so the shading matches the loaded value.
        setTransactionalAttributeColumnColor();
        
        validate();
        tableView.addNotify();
        repaint();
        m_Loading = false;
        // Cleared last because listeners such as DirtyAction fire while the fields are set above.
        m_isDirty = false;
    }

   //****************************************************************************
   // HELPER METHODS
   //****************************************************************************
    //method to return all overridden methods
   protected Vector getOverriddenMethods() {
       // Collects the method column of every row in table order; NewButtonAction passes the result
       // to the method choice dialog.
       Vector overriddenMethods = new Vector();
       for (int i = 0; i < m_data.size(); i++)
          overriddenMethods.addElement((((Object[])m_data.elementAt(i))[METHOD_COL]));
       return overriddenMethods;
   }

   protected static String getString(String key) {
      // A missing resource key returns a fixed error text instead of null, so the label constants
      // are never null.
      String str = ResourceUtil.getString(key);
      if (str == null)
         return "ERROR STRING NOT FOUND";
      return str;
   }

   //****************************************************************************
   // OVERRIDE METHODS
   //****************************************************************************

   abstract protected JComponent makeDefaultIsolationLevelComponent();
   abstract protected String getDefaultIsolationLevel(); 
   abstract protected void setDefaultIsolationLevel(String isolation);
   abstract protected JComponent makeDefaultTransactionalAttributeComponent();
   abstract protected String getDefaultTransactionalAttribute();
   abstract protected void setDefaultTransactionalAttribute(String transactional);
   abstract protected void deleteControlDescriptor(int row);
   abstract protected void registerEditors() ;
   abstract protected void createDataModel();
}
