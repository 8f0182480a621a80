/*
 * Turns the general properties panel into a read-only view. Each make method returns a JLabel in
 * place of an input component, and the matching getter and setter read or write that label's text
 * through the superclass field it fills. The thread safe and reentrant flags are kept as label
 * text of the form "label: value", built from localized strings. The boolean getters recover each
 * flag by comparing the whole text against its "true" form.
 */
package com.belrovio.server.nas.tools.beanedit;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;

//==============================================================================

public class RuntimeGeneralPropertiesEditor extends GeneralPropertiesEditor {

    /**
     * The superclass builds the panel and calls the make methods below to fill its component
     * fields.
     */
    public RuntimeGeneralPropertiesEditor(JFrame frame) {
        super(frame);
    }

    // Specialize the super class general properties panel.
    // Change from a editable view to a label displaying values.

    protected JComponent makeHomeNameComponent() {
        // The label starts empty; setHomeName later fills in the text.
        return UIFactory.makeLabel("");
    }

    protected String getHomeName() {
        // The cast holds only because makeHomeNameComponent put a JLabel into m_HomeName.
        return ((JLabel)super.m_HomeName).getText();
    }

    protected void setHomeName(String newName) {
        ((JLabel)super.m_HomeName).setText(newName);
    }

    protected JComponent makePrimaryKeyClassNameComponent() {
        // Shown as text only, so the primary key class cannot be changed here.
        return UIFactory.makeLabel("");
    }

    protected String getPrimaryKeyClassName() {
        return ((JLabel)super.m_PrimaryKeyClassName).getText();
    }

    protected void setPrimaryKeyClassName(String newName) {
        ((JLabel)super.m_PrimaryKeyClassName).setText(newName);
    }

    protected JComponent makeStateTypeComponent() {
        // The state type is displayed as a plain label, in the same way as the other values.
        return UIFactory.makeLabel("");
    }

    protected String getStateType() {
        return ((JLabel)super.m_StateType).getText();
    }

    protected void setStateType(String newType) {
        ((JLabel)super.m_StateType).setText(newType);
    }

    protected JComponent makeThreadSafeComponent() {
        // The label starts with the "false" form, so isThreadSafe returns false until
        // setThreadSafe(true) is called.
        return UIFactory.makeLabel(GeneralPropertiesEditor.getString("Thread Safe Label") + ": " + GeneralPropertiesEditor.getString("false"));
    }

    protected boolean isThreadSafe() {
        // The text must match exactly: if the two keys resolve to "Thread Safe" and "true", only
        // "Thread Safe: true" reads as true, and any other text reads as false.
        if (((JLabel)super.m_IsThreadSafe).getText().equals(GeneralPropertiesEditor.getString("Thread Safe Label") + ": " + GeneralPropertiesEditor.getString("true"))) {
            return true;
        } else {
            return false;
        }
    }

    protected void setThreadSafe(boolean isSafe) {
        // Builds exactly the two strings that isThreadSafe compares against, so a value set here
        // reads back unchanged.
        if (isSafe) {
            ((JLabel)super.m_IsThreadSafe).setText(GeneralPropertiesEditor.getString("Thread Safe Label") + ": " + GeneralPropertiesEditor.getString("true"));
        } else {
            ((JLabel)super.m_IsThreadSafe).setText(GeneralPropertiesEditor.getString("Thread Safe Label") + ": " + GeneralPropertiesEditor.getString("false"));
        }
    }

    protected JComponent makeReentrantComponent() {
        // Starts in the "false" form, the same as the thread safe label.
        return UIFactory.makeLabel(GeneralPropertiesEditor.getString("Reentrant Label") + ": " + GeneralPropertiesEditor.getString("false"));
    }

    protected boolean isReentrant() {
        // Same whole-text comparison as isThreadSafe, using the reentrant label key.
        if (((JLabel)super.m_IsReentrant).getText().
            equals(GeneralPropertiesEditor.getString("Reentrant Label") + ": " + GeneralPropertiesEditor.getString("true"))) {
            return true;
        } else {
            return false;
        }
    }

    protected void setReentrant(boolean isReentrant) {
        // Writes the text that isReentrant recognizes for each boolean value.
        if (isReentrant) {
            ((JLabel)super.m_IsReentrant).setText(GeneralPropertiesEditor.getString("Reentrant Label") + ": " + GeneralPropertiesEditor.getString("true"));
        } else {
            ((JLabel)super.m_IsReentrant).setText(GeneralPropertiesEditor.getString("Reentrant Label") + ": " + GeneralPropertiesEditor.getString("false"));
        }
    }
}
