package com.galmebex.tools;

import javax.swing.AbstractButton;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 *
 * Class to handle find and replace operations for other text editors.
 * @see com.galmebex.tools.KSTextEdit
 */
class KSFindReplace extends KSDialog implements ActionListener, ItemListener, KeyListener
{
	// constants for the various buttons and buttons groups
	public final static String OK_STRING = KSUtil.getString("tools", "btnOk");
	/**
	 * These labels are read once, when the class is loaded, so later changes to the resource
	 * strings do not affect them.
	 */
	public final static String CANCEL_STRING = KSUtil.getString("tools", "btnCancel");
	public final static String ACTION_STRING = KSUtil.getString("tools", "grpAction");
	public final static String OPTIONS_STRING = KSUtil.getString("tools", "grpSearchOpts");
	public final static String DIRECTION_STRING = KSUtil.getString("tools", "grpDirection");
	public final static String RANGE_STRING = KSUtil.getString("tools", "grpRange");
	public final static String FIND_STRING = KSUtil.getString("tools", "labelFind");
	public final static String REPLACELABEL_STRING = KSUtil.getString("tools", "labelReplace");
	public final static String SEARCH_STRING = KSUtil.getString("tools", "optFind");
	public final static String REPLACE_STRING = KSUtil.getString("tools", "optReplace");
	public final static String IGNORE_STRING = KSUtil.getString("tools", "optMatchCase");
	public final static String WHOLEWORD_STRING = KSUtil.getString("tools", "optWholeWord");
	public final static String WRAP_STRING = KSUtil.getString("tools", "optWrap");
	public final static String FORWARD_STRING = KSUtil.getString("tools", "optForward");
	public final static String REVERSE_STRING = KSUtil.getString("tools", "optBack");
	public final static String PROMPTED_STRING = KSUtil.getString("tools", "optPrompted");
	public final static String SINGLE_STRING = KSUtil.getString("tools", "optSingle");
	public final static String GLOBAL_STRING = KSUtil.getString("tools", "optGlobal");

	// Static constants for indicating the action this dialog should perform
	public final static int SEARCH = 1;
	public final static int REPLACE = 2;
	public final static int FORWARD = 1;
	public final static int BACKWARD = 2;
	public final static int PROMPTED = 1;
	public final static int SINGLE = 2;
	public final static int GLOBAL = 3;

	// The checkboxes for the various options
	Checkbox m_matchCase;
	Checkbox m_wholeWord;
	Checkbox m_wrap;
	CheckboxGroup m_action;
	CheckboxGroup m_direction;
	CheckboxGroup m_range;
	Checkbox m_search;
	Checkbox m_replace;
	Checkbox m_forward;
	Checkbox m_reverse;
	Checkbox m_prompted;
	Checkbox m_single;
	Checkbox m_global;

	// the command buttons
	KSButton m_ok;
	KSButton m_cancel;

	// labels to active/deactivate
	KSLabel m_replaceLabel;

	// The text fields to retrieve input from
	TextField m_findText;
	TextField m_replaceText;

	// the panels for the various options
	KSPanel m_rangePanel;
	KSPanel m_actionPanel;
	KSPanel m_directionPanel;
	KSPanel m_optionsPanel;

	boolean m_cancelled = false; // indicates whether the dialog was canceled or not

	/**
	 * This field is set only by the single-argument constructor. With the two-argument constructor
	 * it stays null, and pressing OK will then fail.
	 */
	KSTextEdit m_textEditor; // the text editor parent (not the frame parent)

	/**
	 * Constructor for the Find and Replace dialog.
	 * Creates the dialog with the default title.
	 * @param owner The <code>KSTextEdit</code> that is the parent
	 */
	public KSFindReplace(KSTextEdit owner)
	{
		// The dialog's parent is the editor's enclosing frame, which setVisible uses to centre the
		// dialog. The editor itself is kept separately to receive search_replace.
		this(KSUtil.getFrame(owner), KSUtil.getString("tools", "dlgFindReplace"));
		m_textEditor = owner;
	}

	/**
	 * Canstructor for the find/replace class that initializes the dialog.
	 * This constructor sets the property that the dialog takes over the current thread of execution until user interaction dismisses it.
	 * @param parent Parent window for the dialog
	 * @param title The title to use for the dialog
	 */
	KSFindReplace(KSFrame parent, String title)
	{
		super(parent, title, true);
		// The dialog is created modal, but wait mode is turned off.
		setWaitMode(false);
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		// The fixed size is used by setVisible to work out the centred position before the dialog
		// is shown.
		setSize(520, 222);
		setLayout(gb);

		m_action = new CheckboxGroup();
		m_direction = new CheckboxGroup();
		m_range = new CheckboxGroup();

		// setup and place the find label
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(5,5,5,5);
		gbc.gridwidth = 1;

		KSLabel label = new KSLabel(FIND_STRING);
		gb.setConstraints(label, gbc);
		add(label);

		// set up and place the find TextField
		gbc.gridwidth = 4;
		gbc.weightx = 1;

		m_findText = new TextField();
		gb.setConstraints(m_findText, gbc);
		add(m_findText);

		// set up and place the replace KSLabel (deactivated by default)
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = 1;

		m_replaceLabel = new KSLabel(REPLACELABEL_STRING);
		gb.setConstraints(m_replaceLabel, gbc);
		add(m_replaceLabel);


		// set up and place the replace TextField (deactivated by default)
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.gridwidth = 4;
		gbc.weightx = 1;

		m_replaceText = new TextField();
		gb.setConstraints(m_replaceText, gbc);
		add(m_replaceText);

		// Row 2 holds the four option panels: action spans columns 0 and 1, direction is at column
		// 2, range at 3 and options at 4. The buttons go in column 5.
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.gridwidth = 2;

		m_actionPanel = new KSPanel(KSPanel.TITLED, ACTION_STRING);
		m_actionPanel.setLayout(new KSColLayout(6, 4, 7));
		m_actionPanel.add(m_search = new Checkbox(SEARCH_STRING, true, m_action));
		m_actionPanel.add(m_replace = new Checkbox(REPLACE_STRING, false, m_action));
		gb.setConstraints(m_actionPanel, gbc);
		add(m_actionPanel);

		gbc.gridx = 2;
		gbc.gridwidth = 1;

		m_directionPanel = new KSPanel(KSPanel.TITLED, DIRECTION_STRING);
		m_directionPanel.setLayout(new KSColLayout(6, 4, 7));
		m_directionPanel.add(m_forward = new Checkbox(FORWARD_STRING, true, m_direction));
		m_directionPanel.add(m_reverse = new Checkbox(REVERSE_STRING, false, m_direction));
		gb.setConstraints(m_directionPanel, gbc);
		add(m_directionPanel);

		gbc.gridx = 3;
		m_rangePanel = new KSPanel(KSPanel.TITLED, RANGE_STRING);
		m_rangePanel.setLayout(new KSColLayout(6, 3, 2));

		m_rangePanel.add(m_prompted = new Checkbox(PROMPTED_STRING, true, m_range));
		m_rangePanel.add(m_single = new Checkbox(SINGLE_STRING, false, m_range));
		m_rangePanel.add(m_global = new Checkbox(GLOBAL_STRING, false, m_range));
		gb.setConstraints(m_rangePanel, gbc);
		add(m_rangePanel);

		gbc.gridx = 4;
		m_optionsPanel = new KSPanel(KSPanel.TITLED, OPTIONS_STRING);
		m_optionsPanel.setLayout(new KSColLayout(6, 3, 2));
		// Despite its name, this checkbox is labelled for matching case. isIgnoreCase returns the
		// inverse of its state.
		m_optionsPanel.add(m_matchCase = new Checkbox(IGNORE_STRING));
		m_optionsPanel.add(m_wholeWord = new Checkbox(WHOLEWORD_STRING));
		m_optionsPanel.add(m_wrap = new Checkbox(WRAP_STRING));
		gb.setConstraints(m_optionsPanel, gbc);
		add(m_optionsPanel);

		gbc.gridx = 5;
		gbc.gridy = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 0;
		m_ok = new KSButton(OK_STRING);
		gb.setConstraints(m_ok, gbc);
		add(m_ok);

		gbc.gridy = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 0;
		m_cancel = new KSButton(CANCEL_STRING);
		gb.setConstraints(m_cancel, gbc);
		add(m_cancel);

		// The dialog opens with search selected, so the replace field and the range choices start
		// disabled. itemStateChanged and setReplace keep them in step with the action afterwards.
		m_replaceLabel.setEnabled(false);
		m_replaceText.setEnabled(false);
		m_replaceText.setEditable(false);
		m_prompted.setEnabled(false);
		m_single.setEnabled(false);
		m_global.setEnabled(false);

		m_search.addItemListener(this);
		m_replace.addItemListener(this);

		m_ok.addActionListener(this);
		m_cancel.addActionListener(this);
		// Key listeners on each focusable control make Enter and Escape work wherever the focus
		// is. m_replace has no key listener, so these keys do nothing while it has focus.
		m_findText.addKeyListener(this);
		m_replaceText.addKeyListener(this);
		m_search.addKeyListener(this);
		m_forward.addKeyListener(this);
		m_reverse.addKeyListener(this);
		m_prompted.addKeyListener(this);
		m_single.addKeyListener(this);
		m_global.addKeyListener(this);
		m_ok.addKeyListener(this);
		m_cancel.addKeyListener(this);
		m_matchCase.addKeyListener(this);
		m_wrap.addKeyListener(this);
		m_wholeWord.addKeyListener(this);
	}

	/**
	 * Resets the checkbox locations once the peer exists and revalidates the layout.
	 */
	public void addNotify()
	{
		super.addNotify();
		// Each checkbox is given a position of (-1,-1) after the peer is created, and the
		// container is then validated so the column layouts place them again.
		m_matchCase.setLocation(-1, -1);
		m_wholeWord.setLocation(-1, -1);
		m_wrap.setLocation(-1, -1);
		m_search.setLocation(-1, -1);
		m_replace.setLocation(-1, -1);
		m_forward.setLocation(-1, -1);
		m_reverse.setLocation(-1, -1);
		m_prompted.setLocation(-1, -1);
		m_single.setLocation(-1, -1);
		m_global.setLocation(-1, -1);
		validate();
	}

	/**
	 * Implementation for the ItemListener interface that handles enabling and disabling fields in the window depending on what is enabled.
	 * @param e <CODE>ItemEvent</CODE> to handle
	 */
	public void itemStateChanged(ItemEvent e)
	{
		Object src = e.getSource();
		if(src == m_replace || src == m_search)
		{
			boolean replace = true;

			// This reads the group's selection instead of the event state, because the item event
			// fires only on the box that was just selected.
			if (m_action.getSelectedCheckbox() == m_search)
				replace = false;

			m_replaceLabel.setEnabled(replace);
			m_replaceText.setEnabled(replace);
			m_replaceText.setEditable(replace);
			m_prompted.setEnabled(replace);
			m_single.setEnabled(replace);
			m_global.setEnabled(replace);
		}
	}

	/**
	 * Implementation for the ActionListener interface that handles perform the action selected.
	 * @param evt <CODE>ActionEvent</CODE> to handle
	 */
	public void actionPerformed(ActionEvent evt)
	{
		Object src = evt.getSource();
		if(src == m_ok)
		{
			setVisible(false);
			// The dialog is hidden before the editor runs the search, so the editor reads the
			// settings from the hidden dialog.
			m_textEditor.search_replace();
		} else if(src == m_cancel)
		{
			m_cancelled = true;
			setVisible(false);
		}

	}

	/**
	 * Part of the <code>KeyListener</code> interface; does nothing.
	 * @param evt <CODE>KeyEvent</CODE> that fired the listener.
	 */
	public void keyPressed(KeyEvent evt)
	{
	}

	/**
	 * Delegate that performs the default button action if the key event was ENTER and performs the CANCEL action if the key event was ESC.
	 * @param evt <CODE>KeyEvent</CODE> that was fired off.
	 */
	public void keyReleased(KeyEvent evt)
	{
		// Enter on a button is left to the button itself. Anywhere else it clicks OK.
		if(evt.getKeyCode() == KeyEvent.VK_ENTER && !(evt.getSource() instanceof KSButton))
		{
			evt.consume();
			m_ok.doClick();
		}
		if(evt.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
			evt.consume();
			m_cancelled = true;
			setVisible(false);
		}
	}

	/**
	 * This class handles the KeyListener interface methods for this window.
	 * Currently, this method does not perform any action.
	 */
	public void keyTyped(KeyEvent evt) {}

	/**
	 * Implementation of the setVisible method that centers the Find/Replace dialog on the editor window if that window is visible.
	 * @param vis <CODE>boolean</CODE> indicating whether the window should be visible or not.
	 */
	public void setVisible(boolean vis)
	{
		if(vis)
		{
			Dimension size = getSize();
			Rectangle prect = getParent().getBounds();
			int y = prect.y + (prect.height - size.height) / 2;
			int x = prect.x + (prect.width - size.width) / 2;
			Dimension ssize = Toolkit.getDefaultToolkit().getScreenSize();
			// If centring on the parent would put the corner off screen, the dialog is centred on
			// the screen instead. For example, a 520x222 dialog on a 1024x768 screen goes to
			// (252,273).
			if(x > ssize.width || y > ssize.height || x < 0 || y < 0) {
				x = (ssize.width - size.width) / 2;
				y = (ssize.height - size.height) / 2;
			}
			setLocation(x, y);
			// Every time the dialog is shown, the cancelled flag is cleared, so isCancelled
			// reports only the latest dismissal.
			m_cancelled = false;
		}
		super.setVisible(vis);
	}

	/**
	 * Queries whether the dialog has been cancelled.
	 * This method would be primarily used by dialog containers to determine what action should be taken based on the dialog's input.
	 * @return <code>true</code> if the "cancel" button was hit to dismiss the dailog; <code>false</code> otherwise
	 */
	public boolean isCancelled()
	{
		return m_cancelled;
	}

	/**
	 * The search text that was retrieved from the text fields.
	 * @return The <code>String</code> that was retrieved from the user
	 */
	public String getSearchText()
	{
		return m_findText.getText();
	}

	/**
	 * The replacement text (if any) that was retrieved from the dialog.
	 * @return The <code>String</code> that was retrieved from the user
	 */
	public String getReplaceText()
	{
		return m_replaceText.getText();
	}

	/**
	 * The indicator of whether to allow a replace action to occur.
	 * This method is usually invoked by the application container to initialize the dialog.
	 * @param replace <code>true</code> if replace operations are allowed; <code>false</code> otherwise
	 */
	public void setReplace(boolean replace)
	{
		// Selecting a box in a CheckboxGroup deselects the other one. setState fires no item
		// event, so the dependent fields are updated here by hand.
		if(replace)
			m_replace.setState(true);
		else
			m_search.setState(true);

		m_replaceLabel.setEnabled(replace);
		m_replaceText.setEnabled(replace);
		m_replaceText.setEditable(replace);
		m_prompted.setEnabled(replace);
		m_single.setEnabled(replace);
		m_global.setEnabled(replace);
	}

	/**
	 * Determines what action is selected (search or replace).
	 * @return <code>KSFindReplace.SEARCH</code> if search was selected; <code>KSFindReplace.REPLACE</code> if replace was selected
	 */
	public int getAction()
	{
		if(m_search == m_action.getSelectedCheckbox())
			return SEARCH;
		return REPLACE;
	}

	/**
	 * Determines what direction the user wants to scan the document (forwards or backwards).
	 * This option is in relation to the last position in the document and navigating through to the rest of the document.
	 * @return <code>KSFindReplace.FORWARD</code> if forward was selected; <code>KSFindReplace.BACKWARD</code> if reverse was selected
	 */
	public int getDirection()
	{
		if(m_forward == m_direction.getSelectedCheckbox())
			return FORWARD;
		return BACKWARD;
	}

	/**
	 * Determines what range type the user wants to use (prompted, single, or global).
	 * @return <code>KSFindReplace.PROMPTED</code> if prompted was selected; <code>KSFindReplace.SINGLE</code> if single was selected; <code>KSFindReplace.GLOBAL</code> if global was selected.
	 */
	public int getRange()
	{
		Checkbox cb = m_range.getSelectedCheckbox();
		// A plain search always reports SINGLE, whatever range radio button is still selected.
		if(m_action.getSelectedCheckbox() == m_search)
			return SINGLE;
		if(cb == m_prompted)
			return PROMPTED;
		if(cb == m_single)
			return SINGLE;
		return GLOBAL;
	}

	/**
	 * Determines whether to ignore case when searching.
	 * @return <code>true</code> if case is to be ignored; <code>false</code> if the case of the text must match
	 */
	public boolean isIgnoreCase()
	{
		if(m_matchCase.getState())
			return false;
		return true;
	}

	/**
	 * Determines whether to match on the whole word the user entered.
	 * @return <code>true</code> if the searh matches only whole words; <code>false</code> otherwise
	 */
	public boolean isWholeWord()
	{
		return m_wholeWord.getState();
	}

	/**
	 * Determine whether to wrap around to the start of the document if the search text was not found from the search's origin.
	 * @return <code>true</code> if the document should wrap; <code>false</code> otherwise
	 */
	public boolean isWrap()
	{
		return m_wrap.getState();
	}
}
// end class KSFindReplace
