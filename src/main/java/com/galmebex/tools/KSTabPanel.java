/*
 * Builds a tabbed container with a KSTabButton strip, a KSTabCards area in the centre and a
 * tabControls button row; tab style puts the strip and the controls north or south. addItem
 * registers each card under one name in both the strip and the card layout, so a tab's index
 * matches its card's index. Switches made by select or by the back and forward buttons first ask
 * the current card, if it is a KSTabValidate, to approve its data. They then switch the strip and
 * the card together and refresh which buttons are enabled. Colours derived from the background are
 * shared with both children for painting.
 */
package com.galmebex.tools;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//  TabPanel, switches between cards of stuff. Simple.  Paints a border
//  around the tabcards.
public class KSTabPanel extends KSPanel implements ActionListener {
    /**
     * Alignments accepted by addControl(c, align).
     */
    public static final int RIGHT = 1;
    public static final int LEFT  = 2;
    /**
     * TOP puts the tab strip above the cards and the controls below; BOTTOM swaps them.
     */
    public static final int TABSTYLE_TOP = 1;
    public static final int TABSTYLE_BOTTOM = 2;
    
    // here's all my children!
    public KSTabButton    	tabButtons;		// the tabbs: switch back and forth
    public KSTabCards      	tabCards;		// the actual card layout
    public KSTabValidate  	tabValidate;  	// will validate the data each time
    public KSPanel        	tabControls;  	// the OK, Cancel, Next, Previous, yadda yadda yadda

    private KSPanel			rightControlPanel;
    private KSPanel       	leftControlPanel;
    public KSButton			cancelButton;
    public KSButton			helpButton;
	public KSButton			doneButton;
    public KSButton			nextButton;
    public KSButton			backButton;
    public KSButton			okButton;
    
    // color manuipulation
    protected int 			tabStyle = TABSTYLE_TOP;
    /**
     * These colours stay null until init runs from a child's first paint; KSTabButton and
     * KSTabCards both read them.
     */
    protected Color			neutralColor;
    protected Color			lighterColor;
    protected Color			darkerColor;
    protected Color			darkestColor;
    protected Color			foreground;

    //-----------------------------------------------------------------------
    public KSTabPanel() {this(TABSTYLE_TOP);}
    public KSTabPanel(int tabStyle)
    {
    	this.tabStyle = tabStyle;
    	// KSTabButton inherits this font and measures its tab widths with it on its first paint.
    	setFont(KSUtil.getDefaultFont());
    	setLayout(new BorderLayout(0, 0));
    	if (tabStyle == TABSTYLE_TOP)
		{
	    	// north is the top panel.  
	    	// home of the tabButtons.
			add("North", tabButtons = new KSTabButton(this));
	    	// south is the bottom panel
			add("South", tabControls = new KSPanel(3, 0, 0, 0));
			setBorderStyle(2, "", new Insets(2, 0, 0, 0));
		}
		else
		{
	    	// south is the home of the tabButtons.
	    	add("South", tabButtons = new KSTabButton(this));
	    	// north holds the controls
			add("North", tabControls = new KSPanel(3, 0, 0, 0));
			setBorderStyle(2, "", new Insets(0, 0, 2, 0));
		}
		// in the center is the cards
		add("Center", tabCards = new KSTabCards(this));
		
		// will receive mouse events from tab button.
		tabButtons.addMouseListener(tabButtons);
    }
    
    //-----------------------------------------------------------------------
    public void init() {
    	// Runs only once: after the first call neutralColor is set, so a later background change
    	// does not alter these colours.
    	if(neutralColor != null)
    		return;
		neutralColor	= getBackground();
		lighterColor	= neutralColor.brighter().brighter();
		darkerColor		= neutralColor.darker().darker();
		// Darkest is four darker() steps away from the neutral background.
		darkestColor	= darkerColor.darker().darker();
		foreground 		= getForeground();  
    }
    
    /**
     * Only the three child areas are repainted, not this panel itself. Swing already repaints
     * while the constructor runs, before the cards, the last of the three, exist; that is skipped.
     */
    public void repaint()
    {
    	if (tabCards == null)
    		return;
    	tabButtons.repaint();
    	tabCards.repaint();
    	tabControls.repaint();
    }

    //-----------------------------------------------------------------------
    private void invalidateControls()
    {
    	// Marks tabControls, its children, and the children of the left and right panels as
    	// needing layout; a side panel that is null is skipped.
    	Component[] obj;
    	tabControls.invalidate();
    	obj = tabControls.getComponents();
    	for(int i = 0; i < obj.length; i++)
    		obj[i].invalidate();
    	
    	if(leftControlPanel != null)
    	{
    		obj = leftControlPanel.getComponents();
	    	for(int i = 0; i < obj.length; i++)
	    		obj[i].invalidate();
    	}
    
    	if(rightControlPanel != null)
    	{
    		obj = rightControlPanel.getComponents();
	    	for(int i = 0; i < obj.length; i++)
	    		obj[i].invalidate();
    	}
    }
    
    public void addDefaultControls()
    {
    	// Lays out one row in tabControls: back, next, done, cancel, help. gbc is reused and
    	// GridBagLayout.setConstraints copies it, so each change applies only to buttons set after
    	// it. Next and done share the extra width with a 10-pixel right gap, cancel and help sit
    	// at the right, and help ends the row. Only back and next get this panel as listener.
    	GridBagLayout		gbl = new GridBagLayout();
		GridBagConstraints 	gbc = new GridBagConstraints();
		backButton = new KSButton(KSUtil.getString("tools","btnBackward"));
		backButton.setSize(KSUtil.getDefaultButtonSize());
		backButton.addActionListener(this);
		
		nextButton = new KSButton(KSUtil.getString("tools","btnForward"));
		nextButton.setSize(KSUtil.getDefaultButtonSize());
		nextButton.addActionListener(this);
		
		doneButton = new KSButton(KSUtil.getString("tools","btnFinish"));
		doneButton.setSize(KSUtil.getDefaultButtonSize());
		
		cancelButton = new KSButton(KSUtil.getString("tools","btnCancel"));
		cancelButton.setSize(KSUtil.getDefaultButtonSize());
		
		helpButton = new KSButton(KSUtil.getString("tools","btnHelp"));
		helpButton.setSize(KSUtil.getDefaultButtonSize());
		
    	tabControls.setLayout(gbl);
    	gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridwidth = 1;
		// back
		gbl.setConstraints(backButton, gbc);
		tabControls.add(backButton);
		// next
		gbc.weightx = 1.0;
		gbc.insets.right = 10;
		gbl.setConstraints(nextButton, gbc);
		tabControls.add(nextButton);
		// done	
		gbc.weightx = 1.0;
		gbl.setConstraints(doneButton, gbc);
		tabControls.add(doneButton);
		
		gbc.weightx = 0.0;
		gbc.anchor = GridBagConstraints.NORTHEAST;
		gbl.setConstraints(cancelButton, gbc);
		tabControls.add(cancelButton);
		
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets.right = 0;
		gbl.setConstraints(helpButton, gbc);
		tabControls.add(helpButton);
    }
    public void addOkControl()
    {
    	// Replaces any earlier layout; the single button takes the btnNext label, which
    	// actionPerformed treats like forward.
    	tabControls.setLayout(new FlowLayout(FlowLayout.CENTER));
    	okButton = new KSButton(KSUtil.getString("tools","btnNext"));
		okButton.addActionListener(this);
		tabControls.add(okButton);
   }

	public void setControlLayout(LayoutManager lm)
	{
		tabControls.setLayout(lm);
	}
    
    public void addControl(KSButton c)
    {
		// Buttons are recognised by comparing their label with the localised strings, so
		// validateSpecialButtons can enable or disable them; buttons with other labels are only
		// added.
		if ((c).getText().equals(KSUtil.getString("tools","btnBackward")))
		{
		    backButton = c;
		}
		else if ((c).getText().equals(KSUtil.getString("tools","btnForward")))
		{
		    nextButton = c;
		}
		else if ((c).getText().equals(KSUtil.getString("tools","btnNext")))
		{
		    okButton = c;
		}
		tabControls.add(c);
    }

    public void addControl(KSButton c, int align)
    {
	// Switches tabControls to BorderLayout on first use; an align other than RIGHT or LEFT adds
	// nothing.
	if(!(tabControls.getLayout() instanceof BorderLayout))
	    tabControls.setLayout(new BorderLayout());
	switch(align)
	{
	case RIGHT:
	    tabControls.add("East", c);
	    break;
	case LEFT:
	    tabControls.add("West", c);
	    break;
	default:
	}
    }
    
    //-----------------------------------------------------------------------
    public void removeControl(String lbl) {
	      // Every child of tabControls must be a KSButton, or the cast throws ClassCastException;
	      // only the first button with this label is removed.
	      int n = tabControls.getComponentCount();
	      for (int i=0; i<n; i++){
	    	  KSButton c = (KSButton)tabControls.getComponent(i);
	    	  if (c.getText().equals(lbl)) {
	    		 tabControls.remove(c);
	    		 break;
	    	  }
	      }
    }

    //-----------------------------------------------------------------------
    public void editControl(String lbl, String term, Dimension d)
    {
    	int n = tabControls.getComponentCount();
    	for (int i=0; i<n; i++){
    		KSButton c = (KSButton)tabControls.getComponent(i);
    		if ((c).getText().equals(lbl))
    		{
    			// Only the first button whose label matches is edited.
    			editControl(c,term,d);
    			break;
    		}
    	}
    }
    
    //-----------------------------------------------------------------------
    public void editControl(KSButton c, String term, Dimension d)
    {
    	c.setText(term);
    	if(d == null)
    		c.setSize(getPreferredSize());
    	else
    		c.setSize(d);
    		
	    // Revalidates the control row so the new text and size take effect.
	    tabControls.validate();
    }

    //-----------------------------------------------------------------------
	public KSButton getControl(String lbl) {
		int n = tabControls.getComponentCount();
		for (int i=0; i<n; i++) {
			KSButton c = ((KSButton) tabControls.getComponent(i));
			if (c.getText().equals(lbl)) return c;
		}
		return null;
    }

    //-----------------------------------------------------------------------
    public void addItem(String name, Component c) {
		// Both parts are appended in the same order, so tab index i and card index i refer to the
		// same item. The name is also the CardLayout key that select uses.
		tabButtons.add(name);
		tabCards.add(name, c);
		// Puts the component far outside the visible area until the card layout positions it.
		c.setLocation(-10000,-10000);
    }
    
    //-----------------------------------------------------------------------  
    public void removeItem(String name, Component c) {
		// The name and the component must belong to the same item, or tab and card indexes fall
		// out of step.
		tabButtons.remove(name);
		tabCards.remove(c);
    }

    //-----------------------------------------------------------------------  
    public void hideItem(String name) {
		tabButtons.show(name, false);
    }
	
    //-----------------------------------------------------------------------    
    public void showItem(String name) {
		tabButtons.show(name, true);
    }

    //-----------------------------------------------------------------------   
    public Component getItem(int index) {
    	if(index == -1)
    		return null;
		// Other out-of-range indexes throw from Container.getComponent.
		return tabCards.getComponent(index);
    }

    //-----------------------------------------------------------------------  
    public Component getItem(String name) {
		// The tab index serves as the card index, which depends on addItem's shared order.
		int index = tabButtons.index(name);
		if(index == -1)
			return null;
		return getItem(index);
    }

    //-----------------------------------------------------------------------
    public boolean isButtonShowing(int index) {
		return tabButtons.isShowing(index);
    }
    
    //-----------------------------------------------------------------------
    public String getSelectedItem() {
		// Name of the selected tab, whether it is shown or hidden.
		return tabButtons.currentName();
    }
    
    //-----------------------------------------------------------------------    
    // gets the card of the selected tab
    public Component getSelectedCard() {
		return getItem(getSelectedItem());
    }

    //-----------------------------------------------------------------------
    // gets the number of shown tabs
    public int getItemCount() {
		return tabButtons.count();
    }

    //-----------------------------------------------------------------------
    // will return TRUE when all the cards say they're valid.
    // if false, a card has something wrong with it.
    public boolean validate_data() {
		// The loop covers every card and skips those whose tab is hidden.
		for (int i=0; i<tabCards.getComponentCount(); i++) {
		    if (!isButtonShowing(i)) continue;
		    Component c = getItem(i);
		    if(c instanceof KSTabValidate && !((KSTabValidate)c).validate_data()) { 
		    	// Passing false switches to the failing card without asking the current card to
		    	// validate again.
		    	select(i, false);
		    	return false;
		    }
		}
		return true;
    }
    
    //-----------------------------------------------------------------------
    public void validate() {
    	// Each layout pass also refreshes the enabled state of back, next, ok and done.
    	super.validate();
    	validateSpecialButtons();
    }
    
    //-----------------------------------------------------------------------
    public void validateSpecialButtons() {
    	// current is the selected tab's position among shown tabs, and last is the position of the
    	// final shown tab. With three shown tabs and the second selected, these are 1 and 2, so
    	// back, next and ok are enabled and done is disabled.
    	int current = tabButtons.current();
    	int last 	= tabButtons.count()-1;
		if(backButton != null)
			backButton.setEnabled(current != 0);
		// Next and done are managed only while they carry their standard labels; once relabelled,
		// for example through editControl, they keep whatever state the caller sets.
		if(nextButton != null && nextButton.getText().equals(KSUtil.getString("tools","btnForward")))
			nextButton.setEnabled(current != last);
		if(okButton != null)
			okButton.setEnabled(current != last);
		if(doneButton != null && doneButton.getText().equals(KSUtil.getString("tools","btnFinish")))
			doneButton.setEnabled(current == last);
    }
  
    //-----------------------------------------------------------------------
    public void select(int index) {
		// getText returns null for an index past the end.
		select(tabButtons.getText(index));
    }
    //-----------------------------------------------------------------------
    public void select(String tabName) {
    	select(tabName, true);
    }
    //-----------------------------------------------------------------------
    public void select(int index, boolean setCurrent) {
		select(tabButtons.getText(index), setCurrent);
    }
    //-----------------------------------------------------------------------		
    public void select(String tabName, boolean setCurrent) {
    	// check to make sure that the current panel is valid
		if (setCurrent) 
		{
			// The current card is looked up by the current tab's name.
			Component curr = getItem(tabButtons.currentName());
			// An invalid current card stops the switch, so the selection, the card and the buttons
			// all stay unchanged.
			if(curr instanceof KSTabValidate && !((KSTabValidate)curr).validate_data()) 
				return;
		}
		// switcharoo.
		tabButtons.select(tabName);
		((CardLayout)tabCards.getLayout()).show(tabCards, tabName);
		// change the named buttons
		validateSpecialButtons();
    }

    //-----------------------------------------------------------------------
    public void actionPerformed(ActionEvent evt)
    {
	String command = evt.getActionCommand();
	// Events whose source is a tab strip switch at once, without validating the current card.
	if(evt.getSource() instanceof KSTabButton )
	{
	    tabButtons.select(command);
		((CardLayout)tabCards.getLayout()).show(tabCards, command);
		// change the named buttons
		validateSpecialButtons();
	    return;
	}
	
	else if (KSUtil.getString("tools","btnBackward") .equals(command))
	{
	    	// check to make sure that the current panel is valid
			Component curr = getItem(tabButtons.currentName());
			// Moves to the previous shown tab only if the current card validates. With no earlier
			// shown tab, the selection stays and the same card is shown again.
			if(curr instanceof KSTabValidate && !((KSTabValidate)curr).validate_data())
			    return;
	    	// switcharoo.
			tabButtons.previous();
			((CardLayout)tabCards.getLayout()).show(tabCards, tabButtons.currentName());
			// change the named buttons
			validateSpecialButtons();
			return;
	}
	else if (KSUtil.getString("tools","btnForward") .equals(command)
		 || KSUtil.getString("tools","btnNext")  .equals(command))
	{
	    	// check to make sure that the current panel is valid
			Component curr = getItem(tabButtons.currentName());
			// Forward and the single OK button, labelled btnNext, both move to the next shown tab
			// after the same check.
			if(curr instanceof KSTabValidate && !((KSTabValidate)curr).validate_data())
			    return ;
	    	// switcharoo.
			tabButtons.next();
			((CardLayout)tabCards.getLayout()).show(tabCards, tabButtons.currentName());
			// change the named buttons
			validateSpecialButtons();
			return;
	}
    }
    
    public void setFocusAndShow()
    {
    	Component[] obj;
    	obj = tabCards.getComponents();
    	// Under CardLayout, only the visible card reports isShowing while the panel is on screen,
    	// so the first match is the selected card; it is asked for focus and set visible.
    	for(int i = 0; i < obj.length; i++)
    	{
    		if(obj[i].isShowing())
    		{
    			obj[i].requestFocus();
    			obj[i].setVisible(true);
    			break;
    		}
    	}
    }

}
