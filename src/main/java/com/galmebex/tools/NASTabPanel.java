/*
 * Builds a tabbed panel from two parts: a NASTabButtons row placed north or south by style, and a
 * CardLayout panel in the centre holding one card per tab. Both parts are keyed by the tab's text,
 * and lookups by label assume that a button's index matches its card's position in tabCards.
 * Selection marks the button, flips the card, then dispatches a synthetic MOUSE_CLICKED on this
 * panel so its mouse listeners learn of the change.
 */
package com.galmebex.tools;

import javax.swing.JPanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

public class NASTabPanel extends JPanel implements ActionListener{
	
	//Style of Tabs (Top .. Bottom)
	public static final int TABSTYLE_TOP=1;
	public static final int TABSTYLE_BOTTOM=2;
	/**
	 * Any value other than TABSTYLE_TOP puts the buttons at the bottom.
	 */
	protected int tabStyle=TABSTYLE_TOP;

	protected Color neutralColor, lighterColor, darkerColor, darkestColor, foreground;

	//(1) Tab Buttons.... the row of tabs along the top or bottom of the panel.
	protected NASTabButtons tabButtons;

	//(2) Tab Cards.... one card per tab.
	//This is set to the CardLayout format, so it can flip between different tabs.
	protected JPanel tabCards;


	public NASTabPanel()
	{
		this(TABSTYLE_TOP);
	}

	public NASTabPanel(int s)
	{
		
		
		
		setFont(NASUtil.getFont());
		setLayout(new BorderLayout());
		
		this.tabStyle=s;		
		if (s==TABSTYLE_TOP)
		{
			add(BorderLayout.NORTH, tabButtons=new NASTabButtons(this));
		}
		else
		{
			add(BorderLayout.SOUTH, tabButtons=new NASTabButtons(this));
		}
		tabCards=new JPanel(new CardLayout());
		add(BorderLayout.CENTER, tabCards);

		tabButtons.addMouseListener(tabButtons);

		// These shades are taken once from the background at construction, so a later
		// setBackground does not update them.
		neutralColor=getBackground();
		lighterColor=neutralColor.brighter().brighter();
		darkerColor=neutralColor.darker().darker();
		darkestColor=darkerColor.darker().darker();
		foreground=getForeground();
	}


	public void addItem(String text, Component c)
	{
		tabButtons.add(text);
		tabCards.add(text, c);
		c.setLocation(-10000,-10000);
	}
	
	public Component getItem(int index)
	{
		// Only -1 is turned into null; any other out-of-range index makes getComponent throw
		// ArrayIndexOutOfBoundsException.
		if (index==-1)
		{
			return null;
		}
		return tabCards.getComponent(index);
	}
	
	public Component getItem(String tabLabel)
	{
		// The button index is used as the card index, which holds only while buttons and cards are
		// added and removed in pairs.
		int index=tabButtons.index(tabLabel);
		if (index==-1)
		{
			return null;
		}
		return tabCards.getComponent(index);
	}

	/**
	 * Pass the same text and component that were given to addItem, because the button and the card
	 * are removed independently.
	 */
	public void removeItem(String text, Component c)
	{
		tabButtons.remove(text);
		tabCards.remove(c);
	}

	public String getSelectedItem()
	{
		return tabButtons.currentName();
	}

	public void showItem(String tabLabel)
	{
		tabButtons.show(tabLabel, true);
	}	
	
	public void hideItem(String tabLabel)
	{
		tabButtons.show(tabLabel, false);
	}
	
	public boolean isButtonShowing(int index)
	{
		return tabButtons.isShowing(index);
	}

	public Component getSelectedCard()
	{
		// Returns null when no tab is selected under a known label.
		return getItem(getSelectedItem());
	}
	
	public int getItemCount()
	{
		return tabButtons.count();
	}

	public void setSelectedItem(int index)
	{
		setSelectedItem(tabButtons.getText(index));
	}

	public void setSelectedItem(String name)
	{
		tabButtons.select(name);
		((CardLayout)tabCards.getLayout()).show(tabCards, name);
		//simulates a click so listeners see the selection change
		this.dispatchEvent(new MouseEvent(this, MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0,0, false));
	
	}

	public void actionPerformed(ActionEvent event)
	{
		String name=event.getActionCommand();
		// Only actions from the tab buttons switch cards; the action command is the tab text, and
		// it doubles as the card name.
		if (event.getSource() instanceof NASTabButtons)
		{
			tabButtons.select(name);
			((CardLayout)tabCards.getLayout()).show(tabCards, name);
			//simulates a click so listeners see the selection change
			this.dispatchEvent(new MouseEvent(this, MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0,0, false));
	
		}
	}
	

	public void repaint()
	{
		// repaint can run before these fields are assigned, for example during JPanel's own
		// construction, hence the null checks.
		if (tabButtons!=null)
		{
			tabButtons.repaint();
		}
		if (tabCards!=null)
		{
			tabCards.repaint();
		}
	}
	
	public void setFocusAndShow()
	{
		Component[] cards = tabCards.getComponents();
		for (int i=0; i<cards.length; i++) {
			// The first card that reports isShowing is normally the one CardLayout is displaying.
			if (cards[i].isShowing()) {
				cards[i].requestFocus();
				cards[i].setVisible(true);
				break;
			}
		}
	}
	
}
