/*
 * Dialog that adds or edits one key/value entry in a caller-owned Vector of KeyValuePair objects.
 * The two-argument constructor opens with empty fields, and OK appends a new entry. The
 * three-argument constructor fills the fields from the entry at replacementIndex, and OK replaces
 * that entry in place. Pressing OK, or Enter in either field, checks the key, then the value, then
 * that no other entry uses the same key. The first failure shows an error box and keeps the dialog
 * open; success writes to the Vector and disposes the dialog.
 */
package com.belrovio.server.nas.tools.beanedit;

import com.galmebex.tools.NASUtil;
import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

public class NewPropertyDialog extends AmphiDialog {
	
	private JTextField m_Key;	
	private JTextField m_Value;
	/**
	 * The caller's Vector, changed directly on OK rather than returned.
	 */
	private Vector data;

	private boolean isEditing = false;
	/**
	 * Only used when isEditing is true; left at 0 otherwise.
	 */
	private int replacementIndex;
	
	/**
	 * Created as a field initializer, which runs before the constructor body, so the instance
	 * already exists when makeKeyValuePane and makeButtonPane attach it to the fields and the OK
	 * button.
	 */
	private OKAction okAction = new OKAction(this);
	
    public NewPropertyDialog(JFrame mainframe, Vector data) {
        super(mainframe, getString("New Environment Property Title"), true);
		isEditing = false;
		this.data = data;
        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());

        contentPane.add("Center", makeKeyValuePane());
        contentPane.add("South", makeButtonPane());
        UIFactory.setFontSize(this);
		setSize(300, 145);
    }    

    public NewPropertyDialog(JFrame mainframe, Vector data, int replacementIndex) {
        super(mainframe, getString("Edit Environment Property Title"), true);
		this.data = data;
		isEditing = true;
		
        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());

        contentPane.add("Center", makeKeyValuePane());
        contentPane.add("South", makeButtonPane());
        UIFactory.setFontSize(this);
        
        // elementAt throws ArrayIndexOutOfBoundsException when replacementIndex is outside data,
        // and the cast expects every element to be a KeyValuePair.
        KeyValuePair pair = (KeyValuePair)data.elementAt(replacementIndex);
		m_Key.setText(pair.getKey());
		m_Value.setText(pair.getValue());
		this.replacementIndex = replacementIndex;
		setSize(300, 145);
    }
    
    private JPanel makeKeyValuePane() {
        final int fieldSize = 15;

        m_Key = UIFactory.makeTextField(fieldSize);
        m_Key.addActionListener(okAction);
        m_Value = UIFactory.makeTextField(fieldSize);
        m_Value.addActionListener(okAction);

        JLabel labelKey, labelValue;
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        JPanel pane = null;

        pane = new JPanel();
        pane.setBorder(BorderFactory.createEmptyBorder(6, 8, 2, 8));
        pane.setLayout(gridbag);

        // One constraints object is reused for all four cells, so each block resets every field it
        // relies on.
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0.0;
        c.weighty = 1.0;
        c.fill = GridBagConstraints.NONE;
        c.gridx = 0;
        c.gridy = 0;
        c.insets = new Insets(5, 2, 3, 6);
        gridbag.setConstraints((labelKey = UIFactory.makeLabel(getString("Key Label"))), c);
        pane.add(labelKey);

        // The text field spans four columns and takes all extra width (weightx 1.0), while the
        // label column keeps its preferred width.
        c.gridwidth = 4;
        c.gridheight = 1;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 1;
        c.gridy = 0;
        c.insets = new Insets(5, 2, 3, 2);
        gridbag.setConstraints(m_Key, c);
        pane.add(m_Key);

        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0.0;
        c.weighty = 1.0;
        c.fill = GridBagConstraints.NONE;
        c.gridx = 0;
        c.gridy = 1;
        c.insets = new Insets(5, 2, 3, 6);
        gridbag.setConstraints((labelValue = UIFactory.makeLabel(getString("Value Label"))), c);
        pane.add(labelValue);

        c.gridwidth = 4;
        c.gridheight = 1;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 1;
        c.gridy = 1;
        c.insets = new Insets(5, 2, 3, 2);
        gridbag.setConstraints(m_Value, c);
        pane.add(m_Value);
        return pane;
    }
	

    private JPanel makeButtonPane() {
        JButton okButton = UIFactory.makeButton(getString("OK"));
        okButton.addActionListener(okAction);
        this.getRootPane().setDefaultButton(okButton);

        AbstractButton cancelButton = UIFactory.makeButton(getString("Cancel"));
        cancelButton.addActionListener(new CancelAction(this));

        AbstractButton helpButton = UIFactory.makeButton(getString("Help"));
        helpButton.addActionListener(new HelpAction(this));

        JPanel buttons = new JPanel();
        buttons.setLayout(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);
        buttons.add(helpButton);
        return buttons;
    }
    private static class HelpAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
			NASUtil.doHelp(ResourceUtil.getString("NewPropertyDialog Help Page"));
        }
		private NewPropertyDialog dialog;
        HelpAction(NewPropertyDialog dialog) {
            super();
			this.dialog = dialog;
        }
    }
	private static class OKAction extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			// Each check shows its own error box, so only the first failure is reported.
			if (dialog.isInvalidKeyString(dialog.m_Key.getText()))
				return;
			if (dialog.isInvalidValueString(dialog.m_Value.getText()))
				return;
			if (dialog.isKeyNameCollision(dialog.m_Key.getText())) {
                JOptionPane.showMessageDialog(dialog, getString("Name Taken Error"), getString("Alert Dialog Title"), JOptionPane.ERROR_MESSAGE);
                return;
            }
			if (dialog.isEditing)
			{
				// Removing and then inserting at the same index keeps the edited entry in its
				// original position.
				dialog.data.removeElementAt(dialog.replacementIndex);
				dialog.data.insertElementAt(new KeyValuePair(dialog.m_Key.getText(), dialog.m_Value.getText()), dialog.replacementIndex);
			} else 
				dialog.data.addElement(new KeyValuePair(dialog.m_Key.getText(), dialog.m_Value.getText()));
			
            dialog.dispose();	
		}
		private NewPropertyDialog dialog;
		OKAction(NewPropertyDialog dialog) {
			super();
			this.dialog = dialog;
		}
	}
	private static class CancelAction extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			dialog.dispose();
		}
		private NewPropertyDialog dialog;
		CancelAction(NewPropertyDialog dialog) {
			super();
			this.dialog = dialog;
		}
	}

	/**
	 * Compares keys with equals, so the check is case-sensitive. In edit mode the entry being
	 * replaced is skipped. With data [A, B] and replacementIndex 1, keeping key B passes, while
	 * renaming it to A collides at index 0.
	 */
	private boolean isKeyNameCollision(String key)
	{
		for (int i=0; i<data.size(); i++)
		{
			if (((KeyValuePair)data.elementAt(i)).getKey().equals(key))
			{
				//dont return true if the key name matches the name that is being replaced.
				if (!isEditing || (replacementIndex != i))
					return true;
			}
		}
		return false;
	}
	private boolean isInvalidKeyString(String key)
	{
		// An empty key is rejected here; the value has no such check, so an empty value is
		// accepted.
		if (key.length()<=0)
		{
		    JOptionPane.showMessageDialog(this, getString("Minimum Key Error"), getString("Alert Dialog Title"), JOptionPane.ERROR_MESSAGE);
			return true;
		}
		boolean anError = false;
		for (int i=0; i<key.length(); i++)
		{
			// Allowed characters are Unicode letters and digits, plus space and , ( ) ' " ? ! @ *
			// + / _ - $ # ~ . — anything else, such as = or :, makes the key invalid. The loop
			// does not stop at the first bad character, but only one message is shown.
			if ( (!Character.isLetterOrDigit(key.charAt(i))) &&	(key.charAt(i)!=' ') &&	(key.charAt(i)!=',')&&	(key.charAt(i)!='(')&&	(key.charAt(i)!=')')&&	(key.charAt(i)!='\'')&&	(key.charAt(i)!='"')&&	(key.charAt(i)!='?')&&	(key.charAt(i)!='!')&&	(key.charAt(i)!='@')&&	(key.charAt(i)!='*')&&	(key.charAt(i)!='+')&&	(key.charAt(i)!='/')&&	(key.charAt(i)!='_')&&	(key.charAt(i)!='-')&&	(key.charAt(i)!='$')&&	(key.charAt(i)!='#')&&	(key.charAt(i)!='~')&&	(key.charAt(i)!='.'))
			{
				anError = true;
			}
		}
		if (anError)
		{
		    JOptionPane.showMessageDialog(this, getString("Invalid Key Error"), getString("Alert Dialog Title"), JOptionPane.ERROR_MESSAGE);
			return true;
		}
		return false;
	}
	private boolean isInvalidValueString(String value)
	{
		boolean anError = false;
		for (int i=0; i<value.length(); i++)
		{
			// Uses the same allowed character set as the key check.
			if ( (!Character.isLetterOrDigit(value.charAt(i))) &&	(value.charAt(i)!=' ') &&	(value.charAt(i)!=',')&&	(value.charAt(i)!='(')&&	(value.charAt(i)!=')')&&	(value.charAt(i)!='\'')&&	(value.charAt(i)!='"')&&	(value.charAt(i)!='?')&&	(value.charAt(i)!='!')&&	(value.charAt(i)!='@')&&	(value.charAt(i)!='*')&&	(value.charAt(i)!='+')&&	(value.charAt(i)!='/')&&	(value.charAt(i)!='_')&&	(value.charAt(i)!='-')&&	(value.charAt(i)!='$')&&	(value.charAt(i)!='#')&&	(value.charAt(i)!='~')&&	(value.charAt(i)!='.'))
			{
				anError = true;
			}
		}
		if (anError)
		{
		    JOptionPane.showMessageDialog(this, getString("Invalid Value Error"), getString("Alert Dialog Title"), JOptionPane.ERROR_MESSAGE);
			return true;
		}
		return false;
	}

    /**
     * Maps a null lookup result to a fixed placeholder text.
     */
    protected static String getString(String key) {
        String value = ResourceUtil.getString(key);
        return (value == null) ? "ERROR STRING NOT FOUND" : value;
    }
}
