/*
 * Modal dialog that lets the user pick one name from a list of identities. The constructor sorts
 * the given Vector into a new Vector, builds the list and the OK/Help buttons, highlights the
 * current name, and packs. OK, or a double-click on a row (which clicks OK), copies the selected
 * name into m_selectedIdentity and hides the dialog. After the modal show returns, the caller
 * reads the result through getIdentity.
 */
package com.belrovio.server.nas.tools.beanedit;

import com.galmebex.tools.NASUtil;
import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

public class IdentityChoiceDialog extends JDialog {
	/**
	 * Stays null unless OK succeeds; the constructor's selectedIdentity only sets the initial
	 * highlight, so closing the dialog any other way leaves getIdentity returning null.
	 */
	String m_selectedIdentity;
	JList m_identityList;
	/**
	 * Sorted copy of the identities; OK reads the name from here by the list's selected index, so
	 * list row i must match element i.
	 */
	Vector data;
	JButton m_okButton;
	
    public IdentityChoiceDialog(JFrame mainframe, Vector identities, String selectedIdentity) {        
        super(mainframe, ResourceUtil.getString("Choose Identity Title"), true);		
		this.data = sortStringVector(identities);
        Container contentPane = getContentPane();

        contentPane.setLayout(new BorderLayout());
		contentPane.add("Center", makeIdentitiesPane());
		contentPane.add("South", makeButtonPane());

        UIFactory.setFontSize(contentPane, UIFactory.FONT_SIZE);
		// Must run after makeIdentitiesPane has created m_identityList.
		selectUser(selectedIdentity);
		pack();
    }
	
	public String getIdentity()
	{
		return m_selectedIdentity;
	}
	/**
	 * Scans every element without stopping, so with duplicate names the last match ends up
	 * selected; a name not in the list leaves nothing selected.
	 */
	private void selectUser(String selectedIdentity)
	{
		if (selectedIdentity==null)
			return;	
		for (int i=0; i<data.size(); i++)
		{
			if (data.elementAt(i).equals(selectedIdentity))
			{
				m_identityList.setSelectedIndex(i);
				m_identityList.ensureIndexIsVisible(i);
			}
		}
	}
	/**
	 * Builds a new Vector by insertion sort, so the caller's Vector is left unchanged; every
	 * element must be a String or the cast throws ClassCastException.
	 */
	private Vector sortStringVector(Vector unsortedVector)
	{
		Vector sortedVector = new Vector();
		for (int i=0; i<unsortedVector.size(); i++)
		{
			addSortedElement(sortedVector, (String)unsortedVector.elementAt(i));
		}
		return sortedVector;
	}
	
	// inserts the element so that the list stays in ascending order
	private void addSortedElement(Vector sortedList, String element)
	{
		for (int i = 0; i < sortedList.size(); i++) 
		{
			// Inserts before the first strictly greater element, so equal strings keep their input
			// order. Example: into [a, c], inserting b passes a (compareTo < 0) and lands at index
			// 1. String.compareTo is case-sensitive, so Zed sorts before abe.
			if (((String)sortedList.elementAt(i)).compareTo(element)>0)
			{
				sortedList.insertElementAt(element, i);
				return;
			}
		}	
		// Reached when the list is empty or no element is greater.
		sortedList.addElement(element);
	}
	
    private JPanel makeIdentitiesPane() {
        JPanel identityPanel = new JPanel();		
		identityPanel.setLayout(new BorderLayout());
		identityPanel.add("North", UIFactory.makeLabel(ResourceUtil.getString("Choose Identity Label"), SwingConstants.LEFT));
		identityPanel.add("Center", makeIdentitiesList());
	    identityPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 2, 10));
        return identityPanel;
    }

    private JComponent makeIdentitiesList() {
        JPanel listPanel = new JPanel();
        JScrollPane scrollPane;

        listPanel.setLayout(new BorderLayout());
        m_identityList = UIFactory.makeList(data);
		// Double-click goes through the OK button so validation and closing stay in one place;
		// m_okButton is created later in makeButtonPane but is only read when a click arrives.
		m_identityList.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					if (e.getClickCount() == 2) {
						m_okButton.doClick();
					}
				}
			});
		m_identityList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        scrollPane = new JScrollPane(m_identityList);
        scrollPane.setBorder(BorderFactory.createEtchedBorder());
        scrollPane.setPreferredSize(new Dimension(250, 150));
        scrollPane.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        listPanel.add("Center", scrollPane);
        return listPanel;
     }

    private JPanel makeButtonPane() {
        m_okButton = UIFactory.makeButton(ResourceUtil.getString("OK"));
        m_okButton.addActionListener(new OKAction(this));
        this.getRootPane().setDefaultButton(m_okButton);

        AbstractButton helpButton = UIFactory.makeButton(ResourceUtil.getString("Help"));
        helpButton.addActionListener(new HelpAction(this));

        JPanel buttons = new JPanel();
        buttons.setLayout(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(m_okButton);
        buttons.add(helpButton);
        return buttons;
    }
	
    static class HelpAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
			NASUtil.doHelp(ResourceUtil.getString("IdentityChoiceDialog Help Page"));
        }
		private IdentityChoiceDialog dialog;
        HelpAction(IdentityChoiceDialog dialog) {
            super();
			this.dialog = dialog;
        }
    }
	static class OKAction extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			// With nothing selected, an error box is shown and the dialog stays open.
			if (dialog.m_identityList.getSelectedIndex() == -1) {
                JOptionPane.showMessageDialog(dialog, ResourceUtil.getString("Must Select Error"), ResourceUtil.getString("Alert Dialog Title"), JOptionPane.ERROR_MESSAGE);
				return;
			}
			  
			int selectedIndex = dialog.m_identityList.getSelectedIndex();
			dialog.m_selectedIdentity = (String)dialog.data.elementAt(selectedIndex);
			// Hides rather than disposes, so the caller's modal setVisible(true) returns and the
			// result can still be read.
			dialog.setVisible(false);
		}
		private IdentityChoiceDialog dialog;
		OKAction(IdentityChoiceDialog dialog) {
			super();
			this.dialog = dialog;
		}
	}
	static class CancelAction extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			dialog.m_selectedIdentity = null;
			dialog.setVisible(false);
		}
		private IdentityChoiceDialog dialog;
		CancelAction(IdentityChoiceDialog dialog) {
			super();
			this.dialog = dialog;
		}
	}
	
}
