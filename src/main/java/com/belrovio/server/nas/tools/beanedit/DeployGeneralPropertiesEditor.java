/*
 * Builds the deploy-time widgets for a bean's general properties and reads and writes their
 * values. There are text fields for the home name and primary key class, a combo for the session
 * state type, and checkboxes for thread safety and reentrancy. Every widget gets a DirtyAction.
 * The two text fields also get a validator that responds to Enter and to focus events, and it
 * shows an error dialog when the value fails to parse or load. Getters and setters cast each
 * stored component back to the type its make method built, so the two must change together.
 */
package com.belrovio.server.nas.tools.beanedit;

import com.galmebex.eb.jndi.GDSNameParser;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import javax.naming.NamingException;

public class DeployGeneralPropertiesEditor extends GeneralPropertiesEditor
{

    public DeployGeneralPropertiesEditor(JFrame frame)
    {
        super(frame);
    }

    protected JComponent makeHomeNameComponent()
    {
        // A single ValidJNDINameAction is registered as both action and focus listener, so the
        // same check runs on Enter and on focus changes.
        JTextField field = new JNDICompoundNameField(16);
        ValidJNDINameAction action = new ValidJNDINameAction(this);

        field.addActionListener(action);
        field.addFocusListener(action);
        field.addActionListener(new DirtyAction(this));

        return field;
    }

    protected String getHomeName()
    {
        return ((JTextField) m_HomeName).getText();
    }

    protected void setHomeName(String name)
    {
        ((JTextField) m_HomeName).setText(name);
    }

    protected JComponent makePrimaryKeyClassNameComponent()
    {
        // Like the home name field, this field shares one validator between action and focus
        // events and also marks the editor dirty on Enter.
        JTextField field = new ClassPathField(16);
        ValidClassNameAction action = new ValidClassNameAction(this);

        field.addActionListener(action);
        field.addFocusListener(action);
        field.addActionListener(new DirtyAction(this));

        return field;
    }

    protected String getPrimaryKeyClassName()
    {
        return ((JTextField) m_PrimaryKeyClassName).getText();
    }

    protected void setPrimaryKeyClassName(String className)
    {
        ((JTextField) m_PrimaryKeyClassName).setText(className);
    }

    protected JComponent makeStateTypeComponent()
    {
        // Offers only the two session kinds, in this order.
        JComboBox combo = UIFactory.makeComboBox(new Object[] {STATEFUL_SESSION, STATELESS_SESSION},
                                                 0);
        combo.addActionListener(new DirtyAction(this));

        return combo;
    }

    protected String getStateType()
    {
        return (String) ((JComboBox) m_StateType).getSelectedItem();
    }

    protected void setStateType(String stateType)
    {
        // Any value other than STATEFUL_SESSION selects stateless, including an unrecognised one.
        // A null stateType throws NullPointerException on equals.
        if (stateType.equals(STATEFUL_SESSION))
        {
            ((JComboBox) m_StateType).setSelectedItem(STATEFUL_SESSION);
        }
        else
        {
            ((JComboBox) m_StateType).setSelectedItem(STATELESS_SESSION);
        }
    }

    protected JComponent makeThreadSafeComponent()
    {
        AbstractButton cb = UIFactory.makeCheckBox(getString("Thread Safe Label"));
        cb.addActionListener(new DirtyAction(this));

        return cb;
    }

    protected boolean isThreadSafe()
    {
        return ((JCheckBox) m_IsThreadSafe).isSelected();
    }

    protected void setThreadSafe(boolean isThreadSafe)
    {
        ((JCheckBox) m_IsThreadSafe).setSelected(isThreadSafe);
    }

    protected JComponent makeReentrantComponent()
    {
        AbstractButton cb = UIFactory.makeCheckBox(getString("Reentrant Label"));
        cb.addActionListener(new DirtyAction(this));

        return cb;
    }

    protected boolean isReentrant()
    {
        return ((JCheckBox) m_IsReentrant).isSelected();
    }

    protected void setReentrant(boolean isReentrant)
    {
        ((JCheckBox) m_IsReentrant).setSelected(isReentrant);
    }

    /**
     * Checks the primary key class name by trying to load it. It keeps the editor both to read the
     * name and to parent the error dialog on its frame.
     */
    protected static class ValidClassNameAction extends ActionAndFocusListener
    {
        void myAction()
        {
            try {
                // Loads through this tool's own class loader, so a class reachable only on the
                // deployed bean's classpath is reported as an error. Any exception or linkage
                // error, not just ClassNotFoundException, brings up the dialog.
                Class.forName(editor.getPrimaryKeyClassName());
            }
            catch (Exception | LinkageError e)
            {
                JOptionPane.showMessageDialog(editor.m_frame,
                                              GeneralPropertiesEditor.getString("Primary Key Error"),
                                              GeneralPropertiesEditor.getString("Alert Dialog Title"),
                                              JOptionPane.ERROR_MESSAGE);
            }
        }

        private DeployGeneralPropertiesEditor editor;

        protected ValidClassNameAction(DeployGeneralPropertiesEditor editor)
        {
            super();
            this.editor = editor;
        }
    }

    /**
     * Checks the home name by parsing it with GDSNameParser. Only a NamingException counts as
     * invalid; any other exception from the parser propagates out of myAction.
     */
    protected static class ValidJNDINameAction extends ActionAndFocusListener
    {
        void myAction()
        {
            try
            {
                // The parsed name is discarded, because the call is made only for the exception it
                // may throw.
                new GDSNameParser().parse(editor.getHomeName());
            }
            catch (NamingException e)
            {
                JOptionPane.showMessageDialog(editor.m_frame,
                                              GeneralPropertiesEditor.getString("Invalid JNDI Name"),
                                              GeneralPropertiesEditor.getString("Alert Dialog Title"),
                                              JOptionPane.ERROR_MESSAGE);
            }
        }

        /**
         * Editor whose home name is checked and whose frame parents the error dialog.
         */
        private DeployGeneralPropertiesEditor editor;

        protected ValidJNDINameAction(DeployGeneralPropertiesEditor editor)
        {
            super();
            this.editor = editor;
        }
    }

}
