package com.galmebex.tools;

import com.galmebex.KSIContext;
import javax.swing.AbstractButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import java.awt.CheckboxMenuItem;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Class to handle two containers, one embedded and one a floating frame.
 * This class allows swapping back and forth between the embedded and
 * floating frame view of the container allowing users to determine where
 * toolbars reside.
 */
public class KSDockable implements ActionListener, ItemListener, MouseListener, WindowListener
{
	/**
	 * Holds the context of the parent frame passed to the constructor; it is handed back unchanged
	 * by getKSIContext.
	 */
	KSIContext m_context;
	KSDialog 	m_floatFrame;	// this is the floating window
	KSPanel 	m_embeddedContainer;// this is the container that is embedded
	/**
	 * False means the components sit in the embedded panel. Only swapViews flips it, so setVisible
	 * and querySwapViews always act on the view that currently holds the components.
	 */
	boolean		m_frameShowing = false;// is the container in the floating window
	PopupMenu	m_frameMenu;	// Popup menu for the floating window
	JPopupMenu 	m_panelMenu;	// Popup menu for the embedded toolbar
	boolean		m_allowsHide = false;// does the Panel allow hiding

	/**
	 * Constructor for a dockable component.
	 * @param frame The parent frame of the docking component
	 * @param title The title to use for the floating frame
	 */
	public KSDockable(KSFrame frame, String title)
	{
		// The embedded panel listens for mouse events itself, so a popup trigger on its background
		// opens the docking menu.
		m_embeddedContainer = new KSPanel(KSPanel.FLAT, new Insets(2,2,2,2));
		m_context = frame.getContext();
		m_embeddedContainer.addMouseListener(this);

		m_floatFrame = new KSDialog(frame, title, false);
		m_floatFrame.addWindowListener(this);
		m_floatFrame.setLayout(new FlowLayout(FlowLayout.LEFT));
		m_floatFrame.addMouseListener(this);

		// create the popup menu for the embeddable panel
		m_embeddedContainer.add(m_panelMenu = new JPopupMenu());
		// A heavyweight popup is needed here because a lightweight one can be hidden behind the
		// heavyweight AWT components placed in the panel.
		m_panelMenu.setLightWeightPopupEnabled(false);
		JCheckBoxMenuItem item = new JCheckBoxMenuItem(KSUtil.getString("tools", "menuItmDockingView"));
		m_panelMenu.add(item);
		// The embedded menu's check item starts selected because the components start docked. The
		// floating menu's item starts cleared for the same reason.
		item.setSelected(true);
		item.addItemListener(this);

		// create the popup menu for the floating panel
		m_floatFrame.add(m_frameMenu = new PopupMenu());
		CheckboxMenuItem chkItm = new CheckboxMenuItem(KSUtil.getString("tools", "menuItmDockingView"), false);
		m_frameMenu.add(chkItm);
		chkItm.addItemListener(this);
	}

	/**
	 * Constructor for a dockable component with hideable option.
	 * @param frame The parent frame of the docking component
	 * @param title The title to use for the floating frame
	 * @param allow <CODE>Boolean</CODE> that indicates whether to allow the dockable component to be hidden
	 */
	public KSDockable(KSFrame frame, String title, boolean allow)
	{
		// Both menus are built by the other constructor, so the hide items go after the docking
		// item in each menu.
		this(frame, title);

		m_allowsHide = allow;
		if(m_allowsHide)
		{
			JMenuItem item = new JMenuItem(KSUtil.getString("tools", "menuItmHide"));
			m_panelMenu.add(item);
			item.addActionListener(this);

			MenuItem mItem = new MenuItem(KSUtil.getString("tools", "menuItmHide"));
			m_frameMenu.add(mItem);
			mItem.addActionListener(this);
		}
	}

	/**
	 * Returns the embedded Container that contains the components for this view.
	 * @return Panel that contains the components for the <code>KSDockable</code>
	 */
	public Container getContainer()
	{
		return m_embeddedContainer;
	}

	/**
	 * Returns the Window that contains the components when they are in "floating" state.
	 * @return <code>KSDialog</code> that contains the components for the <code>KSDockable</code>
	 */
	public Window getWindow()
	{
		return m_floatFrame;
	}

	/**
	 * Returns the <code>KSIContext</code> for the Docking view container.
	 * @return <code>KSIContext</code> that is used to create the components in the <code>getContainer</code> method.
	 */
	public KSIContext getKSIContext()
	{
		return m_context;
	}

	/**
	 * Queries if the components are contain in the floating frame.
	 * @return <code>boolean</code> that indicates whether the components are shown in the floating window
	 */
	public boolean isFrameShowing()
	{
		return m_frameShowing;
	}

	/**
	 * Determines whether the docking view component is visible; that is, whether it
	 * or its floating frame is shown.
	 * @param vis Makes the component visible if <code>true</code>, invisible if <code>false</code>.
	 */
	public void setVisible(boolean vis)
	{
		// Only the view that holds the components is shown or hidden. The other one stays hidden
		// whatever value is passed.
		if (m_frameShowing)
			m_floatFrame.setVisible(vis);
		else {
			Container cont = KSUtil.getFrame(m_embeddedContainer);
			m_embeddedContainer.setVisible(vis);
			// The layout is redone only when the panel has an enclosing frame. Without one,
			// nothing around the panel needs to be laid out again.
			if(cont != null) {
				cont.validate();
				m_embeddedContainer.getParent().repaint();
			}
		}
	}

	/**
	 * Delegate to pop-up the context menu for toggling from floating window to embedded <code>Panel</code>.
	 * @param comp The component that acts as the invoker for the pop-up menu.
	 * @param ptAt The point in <code>comp</code>'s coordinate space where
	 *   the pop-up menu is to be displayed.
	 */
	private void querySwapViews(Component comp, Point ptAt)
	{
		// For the floating window, the point is moved by the window insets before the AWT popup is
		// shown. The embedded Swing popup takes the point unchanged.
		if(m_frameShowing)
		{
			Container cont = null;
			if (comp instanceof Container)
				cont = (Container)comp;
			else
				cont = comp.getParent();
			// This walks up from the component until it reaches the Window, so every source must
			// lie inside a Window or the loop will reach null.
			while(!(cont instanceof Window))
				cont = cont.getParent();
			Insets is = cont.getInsets();
			ptAt.x -= is.left;
			ptAt.y -= is.top;

			m_frameMenu.show(comp, ptAt.x, ptAt.y);
		} else {
			m_panelMenu.show(comp, ptAt.x, ptAt.y);
		}
	}

	/**
	 * Delegate call to toggle between the embedded Panel and the floating Frame for the Views.
	 */
	public void swapViews()
	{
		Container frame = KSUtil.getFrame(m_embeddedContainer);
		if (m_frameShowing)
		{
			// When docking, the panel takes on the floating window's visibility, so a hidden
			// floating view stays hidden once it is docked.
			m_embeddedContainer.setVisible(m_floatFrame.isVisible());
			if(frame != null) {
				frame.validate();
			}
			m_embeddedContainer.repaint();
			m_floatFrame.setVisible(false);
		}
		else
		{
			Dimension dm = m_floatFrame.getSize();
			// When floating, the window takes on the panel's visibility before the panel is
			// hidden, for the same reason.
			m_floatFrame.setVisible(m_embeddedContainer.isVisible());

			// The size is set only when the window has never been given one. After that, its own
			// size is kept across swaps.
			if(dm.width == 0 || dm.height == 0) {
				Insets is = m_floatFrame.getInsets();
				dm = m_embeddedContainer.getSize();
				dm.width += (is.left + is.right);
				dm.height += (is.top + is.bottom);
				// This falls back to a minimum size when the panel itself has no size yet. For
				// example, a 0x0 panel with 4-pixel insets on each side becomes 8x8, which is
				// replaced by 130x60.
				if(dm.width < 10)
					dm.width = 130;
				if(dm.height < 10)
					dm.height = 60;
				m_floatFrame.setSize(dm);
			}
			m_embeddedContainer.setVisible(false);
			if(frame != null)
			{
				frame.validate();
			}
			m_embeddedContainer.repaint();
		}
		// The flag is flipped only after both views are updated, so the branches above read the
		// state from before the swap.
		m_frameShowing = !m_frameShowing;
	}

	/**
	 * Implement the ActionListener interface for the menu items.
	 * @param evt <CODE>ActionEvent</CODE> that indicate what processing function to execute
	 */
	public void actionPerformed(ActionEvent evt)
	{
		String cmd = evt.getActionCommand();
		// The command is matched against the localised hide label, so it only works while the menu
		// item keeps that label as its action command.
		if(cmd.equals(KSUtil.getString("tools", "menuItmHide")))
			setVisible(false);
	}

	/**
	 * Implementation for the ItemListener interface that receives item events from
	 * the pop-up menu to swap views.
	 * @param evt <CODE>ItemEvent</CODE> to handle
	 */
	public void itemStateChanged(ItemEvent evt)
	{
		Object src = evt.getSource();
		if(src instanceof JCheckBoxMenuItem) {
			JCheckBoxMenuItem menuItm = (JCheckBoxMenuItem)src;
			// The listener is removed while the box is reset, so setSelected does not fire this
			// handler again. The handler itself then swaps the views.
			menuItm.removeItemListener(this);
			// The user's click is undone so that the check state always reflects the view in which
			// the menu is shown.
			menuItm.setSelected(!menuItm.isSelected());
			menuItm.addItemListener(this);
		} else {
			CheckboxMenuItem chkItm = (CheckboxMenuItem)src;
			// An AWT CheckboxMenuItem does not fire item events for programmatic setState calls,
			// so no listener juggling is needed here.
			chkItm.setState(!chkItm.getState());
		}
		swapViews();
	}

	/**
	 * Hides the view when the floating window is closed.
	 * @param evt Window event to handle.
	 */
	public void windowClosing(WindowEvent evt) {
		// Closing the floating window only hides it; it stays the floating view and can be shown
		// again with setVisible(true).
		setVisible(false);
	}

	// The following window events are ignored.

	/**
	 * Windows event handler method.
	 * @param evt Window event to handle.
	 */
	public void windowOpened(WindowEvent evt) {}
	/**
	 * Windows event handler method.
	 * @param evt Window event to handle.
	 */
	public void windowClosed(WindowEvent evt) {}
	/**
	 * Windows event handler method.
	 * @param evt Window event to handle.
	 */
	public void windowDeactivated(WindowEvent evt) {}
	/**
	 * Windows event handler method.
	 * @param evt Window event to handle.
	 */
	public void windowActivated(WindowEvent evt) {}
	/**
	 * Windows event handler method.
	 * @param evt Window event to handle.
	 */
	public void windowIconified(WindowEvent evt) {}
	/**
	 * Windows event handler method.
	 * @param evt Window event to handle.
	 */
	public void windowDeiconified(WindowEvent evt) {}

	/**
	 * Implements the mouse listener for the panel and frame.
	 * @param evt Mouse event to handle.
	 */
	public void mouseClicked(MouseEvent evt) {
		// Popup triggers differ by platform: press on some, release on others. So all three mouse
		// handlers check for them.
		if(evt.isPopupTrigger())
		{
			querySwapViews((Component)evt.getSource(), evt.getPoint());
			evt.consume();
		}
	}

	/**
	 * Part of the <code>MouseListener</code> interface.
	 * @param evt Mouse event to handle.
	 */
	public void mouseEntered(MouseEvent evt) {}
	/**
	 * Part of the <code>MouseListener</code> interface.
	 * @param evt Mouse event to handle.
	 */
	public void mouseExited(MouseEvent evt) {}

	/**
	 * Implements the mouse listener for the panel and frame.
	 * @param evt Mouse event to handle.
	 */
	public void mouseReleased(MouseEvent evt)
	{
		if(evt.isPopupTrigger())
		{
			querySwapViews((Component)evt.getSource(), evt.getPoint());
			evt.consume();
		}
	}

	/**
	 * Implements the mouse listener for the panel and frame.
	 * @param evt Mouse event to handle.
	 */
	public void mousePressed(MouseEvent evt)
	{
		if(evt.isPopupTrigger())
		{
			querySwapViews((Component)evt.getSource(), evt.getPoint());
			evt.consume();
		}
	}
}
// end KSDockable
