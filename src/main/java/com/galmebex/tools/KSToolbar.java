package com.galmebex.tools;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.border.Border;

import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

/**
	This class represents a generic toolbar.  It can use an
	exclusive buttongroup, and also provides convenience methods
	to easily flip the visibility of a button and select methods.
	
*/
public class KSToolbar extends KSDockable {
	/**
		Arrange components horizontally
	*/
	public static final int HORIZONTAL = 0;
	/**
		Arrange components vertically
	*/
	public static final int VERTICAL = 1;
	/**
		Have a non-exclusive button group
	*/
	public static final int NON_EXCLUSIVE = 0;
	/**
		Have an exclusive button group
	*/
	public static final int EXCLUSIVE = 1;

	static final Border BORDER = BorderFactory.createEmptyBorder(1, 1, 1, 1);

	int m_width = 26;
	int m_height = 26;
	int m_mode;
	private Vector embedded_buttons;
	private Vector frame_buttons;

	public KSImgButton embedded_selected;
	public KSImgButton frame_selected;
	
	public KSToggleButton embeddedSelected;
	public KSToggleButton frameSelected;

	private MyButtonGroup embeddedGroup;
	private MyButtonGroup floatingGroup;

	static class MyButtonGroup extends ButtonGroup{
		/**
			Selects or deselects the button. When a button is selected, all the 
			other buttons are disarmed and released.
		*/
		public void setSelected(ButtonModel m, boolean b) {
			if(b == true) {
				// Walks the group's buttons and clears armed and pressed on every model except the
				// chosen one, so only it can look pushed.
				for (int i = super.buttons.size(); i > 0; i--) {
					AbstractButton  b1 = (AbstractButton)super.buttons.elementAt(i-1);
					if(b1 != null) {
						ButtonModel m1  = b1.getModel();
						if(m1 != m) {               
							m1.setArmed(false);
							m1.setPressed(false);
						}
					}
				}
			}

			// The base class does the actual exclusive selection after the other buttons are
			// released.
			super.setSelected(m, b);
		}
		
	}

	ActionListener m_actionListeners;

	/**
		Constructor. The mode argument should be EXCLUSIVE for an
		exclusive button group.
		@param KSFrame frame: The KSFrame in which the toolbar resides.
		@param String title: The name of the toolbat
		@param int type: Either HORIZONTAL or VERTICAL.
		@param int mode: either EXCLUSIVE or NON_EXCLUSIVE
		@param String[] image_names: The names of the images to be used
		for the buttons.
		@param String[] tips: The tooltip names to be given to the buttons.
		@param String[] command_names: The names of the commands to be
		associated with the action commands of the java.awt.AWTEvents. 
		This is very important because it us using the command always 
		that you will know which button was clicked (event.getActionCommand()).
		@param int w, int h: The width and height of each button.
	*/
	public KSToolbar(	KSFrame frame,
										String title,
										int type,
										int mode,
										String[] img_names,
										String[] tips,
										String[] command_names,
										int w,
										int h) {
		super(frame, title);
		// The size is stored before the buttons and separators below are built from it.
		m_width = w;
		m_height = h;

		// Create local variables
		m_mode = mode;
		// The two vectors stay parallel. Entry i of each is the embedded and floating copy of the
		// same button, and separators are not stored.
		embedded_buttons = new Vector();
		frame_buttons = new Vector();

		/*
			retrieve the dockable (the panel containing the buttons)
			and set it to have a raised beveled border.
		*/
		KSPanel p = (KSPanel)getContainer();
		Container window = getWindow();
		p.setBorder(BorderFactory.createRaisedBevelBorder());

		// Load in the root image path plus this frames directory.
		String root_img_dir = frame.getContext().getImageDir() + File.separatorChar;

		// If it exclusive mode, then create exclusive button groups
		if(m_mode == EXCLUSIVE){
			// The groups exist only in EXCLUSIVE mode. In NON_EXCLUSIVE mode they stay null and
			// buttons are KSImgButtons rather than toggles.
			embeddedGroup = new MyButtonGroup();
			floatingGroup = new MyButtonGroup();
		}

		// Add the appropriate layout to the container (buttons)
		switch(type) {
			case HORIZONTAL:
				p.setLayout(new KSRowLayout(0, 6, 0));
				break;
			case VERTICAL:
				p.setLayout(new KSColLayout(6, 3, 0));
				break;
			default:
				// Only HORIZONTAL and VERTICAL are accepted. Anything else aborts construction.
				throw new IllegalArgumentException("Illegal toolbar type: "+type);
		}

		/*
			Create the float panel (the container that
			pops up when the toolbar is pushed out)
		*/
		KSPanel float_panel = new KSPanel(new Insets(0,0,0,0));
		switch(type){
			case VERTICAL:
				float_panel.setLayout(new KSColLayout(6, 3, 0));
				break;
			default:
				// same value as the panes layout
				float_panel.setLayout(new KSRowLayout(0, 6, 0));
				break;
		}

		// add the float_panel to the content pane of the frame.
		window.add(float_panel);

		// For each item, create a corisponding button in both containers.
		for(int i = 0; i < img_names.length; i++) {
			String img_name = img_names[i];
			String tip = tips == null ? null : tips[i];
			String command = command_names == null ? null : command_names[i];
			            
			// if the image name is null,
			// then we make a line separator
			if (img_name == null) {
				KSLine man_line;
				KSLine ops_line;
				switch(type){
					case HORIZONTAL:
						// The separator is half a button wide, e.g. 13 pixels for the default
						// width of 26.
						man_line = new KSLine(1, (int)(m_width * 0.5), m_height);
						ops_line = new KSLine(1, (int)(m_width * 0.5), m_height);
						// the separator closes the current float panel
						float_panel.add(ops_line);

						float_panel = new KSPanel(new Insets(0,0,0,0));
						float_panel.setLayout(new KSRowLayout(0, 6, 0));

						window.add(float_panel);
						float_panel.addMouseListener(this);
						break;
					default:
						man_line = new KSLine(0, m_width, (int)(m_height * 0.5));
						ops_line = new KSLine(0, m_width, (int)(m_height * 0.5));
						// the separator closes the current float panel
						float_panel.add(ops_line);

						float_panel = new KSPanel(new Insets(0,0,0,0));
						float_panel.setLayout(new KSColLayout(6, 3, 0));

						window.add(float_panel);
						float_panel.addMouseListener(this);
						break;
				}

				man_line.addMouseListener(this);
				ops_line.addMouseListener(this);
				p.add(man_line);
			} else if (m_mode == NON_EXCLUSIVE) {
				// Otherwise this is a real button.
				// Create an image button and
				// add it with to the panel
				// : this needs to be modified to support text in addition to images!

				KSImgButton man_btn = new KSImgButton(
						command, false, root_img_dir+img_name, m_width, m_height, tip);
				embedded_buttons.addElement(man_btn);
				p.add(man_btn);
				// Clicks on either copy reach actionPerformed(), which re-sources them to the
				// toolbar.
				man_btn.addActionListener(this);
				man_btn.setBorder(BORDER);
	                        
				KSImgButton ops_btn = new KSImgButton(
						command, false, root_img_dir+img_name, m_width, m_height, tip);
				frame_buttons.addElement(ops_btn);
				float_panel.add(ops_btn);
				ops_btn.addActionListener(this);
				ops_btn.setBorder(BORDER);
				
			} else {
				// Otherwise this is a real button.
				// Create a toggle button with the image and
				// add it with to the panel
				// : this needs to be modified to support text in addition to images!

				KSToggleButton man_btn = new KSToggleButton(
						KSUtil.getImageIcon(root_img_dir+img_name) );
				man_btn.setActionCommand(command);
				man_btn.setToolTipText(tip);
				embedded_buttons.addElement(man_btn);
				p.add(man_btn);
				man_btn.addActionListener(this);

				// The only button added to the group is the manual embedded button.
				embeddedGroup.add(man_btn);
	                        
				KSToggleButton ops_btn = new KSToggleButton(
					KSUtil.getImageIcon(root_img_dir+img_name) );
	            ops_btn.setActionCommand(command);
				ops_btn.setToolTipText(tip);
				frame_buttons.addElement(ops_btn);
				float_panel.add(ops_btn);
				ops_btn.addActionListener(this);

				// The only button added to the group is the frame floating button.
				floatingGroup.add(ops_btn);
				
			}
		}
	}

	/**
		Same as the other constructor, with buttons of the default
		width and height of 26.
	*/
	public KSToolbar(	KSFrame frame,
										String title,
										int type,
										int mode,
										String[] img_names,
										String[] tips,
										String[] command_names) {
		this(frame, title, type, mode, img_names, tips, command_names, 26, 26);
	}


   /**
	Use this to set the enabled
	(highlighted or greyed out) property of the 
	button.
   */

	public void setEnabled(String actionCommand, boolean enabledState) {
		// Only the embedded container is scanned; the floating copies are not changed. Every
		// button is assumed to have a non-null action command.
		Container cont = getContainer();
		int compCount = cont.getComponentCount();

		for (int i=0;i < compCount;i++) {
			Component comp = cont.getComponent(i);
			if ((comp instanceof KSImgButton) &&
					((KSImgButton)comp).getActionCommand().equals(actionCommand)) {
				((KSImgButton)comp).setEnabled(enabledState);
			} else if ((comp instanceof KSToggleButton) &&
					((KSToggleButton)comp).getActionCommand().equals(actionCommand)) {
				((KSToggleButton)comp).setSelected(enabledState);
			}
		}
	}

   /**
	Use this to set the ToolTip
	for a button to change dynamically
	as a different tooltip as the button
	icon itself changes.

   */


	public void setToolTip(String actionCommand, String tip) {
		// Only the embedded copies get the new tip.
		Container cont = getContainer();
		int compCount = cont.getComponentCount();

		for (int i=0;i < compCount;i++) {
			Component comp = cont.getComponent(i);
			if ((comp instanceof KSImgButton) &&
					((KSImgButton)comp).getActionCommand().equals(actionCommand)) {
				((KSImgButton)comp).setToolTipText(tip);
			} else if ((comp instanceof KSToggleButton) &&
					((KSToggleButton)comp).getActionCommand().equals(actionCommand)) {
				((KSToggleButton)comp).setToolTipText(tip);
			}
		}
	}


	/**
		This method allows you to switch on and off the visibility
		of a particular button, and it will also rearrange the separator
		lines accordingly.   You must keep in mind that you need to track
		the button in your code if it's essential to your program.  There
		are no checks to make sure that the visible property is the proper
		value for the current button state, and it will be drawn even if
		the button states are invalid.

		@param String button:  The action command of the button to make
		visible or invisible.
		@param boolean visible:  The state to which it is to set.
	*/
	public void setVisible(String button, boolean visible) {
		Container cont = getContainer();
		Component comp, other;
		int numChildren, i, other_i;
		// Starting as true makes the first visible item count as following a separator, so a
		// leading separator can be hidden.
		boolean lastWasSeparator = true; // Use this to remember if the last component was a separator

		numChildren = cont.getComponentCount();
		for(i = 0; i < numChildren; i++) {
			comp = cont.getComponent(i);
			if(comp instanceof KSImgButton) {
				String command = ((KSImgButton)comp).getActionCommand();
				if((command != null) && (command.equals(button))) {
					// Make the button the param'd state
					comp.setVisible(visible);

					// Find the next KSLine (line separator) and make it the proper state
					// This is strictly an graphical effect, and is not necessary for the correct
					// function of visible
					for(other_i = i + 1; other_i < numChildren; other_i++) {
						other = cont.getComponent(other_i);
						// If the state is true, or the preceeding button is on, then this one
						// should be as well!
						if((other instanceof KSLine) &&
								((visible == true) || (lastWasSeparator == true))) {
							// Set the state of the vorisponding KSLine separator
							other.setVisible(visible);
							// only change state of one KSLine

							break;
						}
						// The search stops at the first visible non-separator, so a separator
						// beyond another visible button is left alone.
						if(other.isVisible())
							break;
					}
					// Make the real visible param'd visible param and get out!
					break;
				}
			}
			// Only visible components decide whether the previous item was a separator.
			if(comp.isVisible()) {
				lastWasSeparator = (comp instanceof KSLine);
			}
		}

		KSFrame frame = KSUtil.getFrame(m_embeddedContainer);
		if(frame != null) {
			frame.validate();
			frame.repaint();
		}

		Window w = getWindow();
		int frameChildren = w.getComponentCount();
		for(int frame_i = 0; frame_i < frameChildren; frame_i++) {
			comp = w.getComponent(frame_i);
			// Each floating panel is scanned with its own separator tracking. Only the first
			// matching button is handled before returning.
			if(comp instanceof Container) {
				Container panel = (Container)comp;
				numChildren = panel.getComponentCount();
				lastWasSeparator = true;
				for(i = 0; i < numChildren; i++) {
					Component child = panel.getComponent(i);
					if(child instanceof KSImgButton) {
						String command = ((KSImgButton)child).getActionCommand();
						if((command != null) && (command.equals(button))) {
							// Make the button the param'd state
							child.setVisible(visible);

							// Find the next KSLine (line separator) and make it the proper state
							// This is strictly an graphical effect, and is not necessary for the correct
							// function of visible
							for(other_i = i + 1; other_i < numChildren; other_i++) {
								other = panel.getComponent(other_i);
								// If the state is true, or the preceeding button is on, then this one
								// should be as well!
								if((other instanceof KSLine) &&
										((visible == true) || (lastWasSeparator == true))) {
									// Set the state of the vorisponding KSLine separator
									other.setVisible(visible);
									// only change state of one KSLine

									break;
								}
								if(other.isVisible())
									break;
							}
							// Make the real visible param'd visible param and get out!

							w.validate();
							w.repaint();

							return;
						}
					}
					if(child.isVisible()) {
						lastWasSeparator = (child instanceof KSLine);
					}
				}
			}
		}
	}


	/**
		This method is overriden so that we can create a new action event, but
		using the particular Toolbar's object as the source of the event.  This
		does make the logic of the event listeners cleaner.
		@see KSDockable.actionPerformed(java.awt.event.ActionEvent)
	*/
	public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();
		if(!(obj instanceof KSImgButton) &&
			 !(obj instanceof KSToggleButton)) {
			super.actionPerformed(e);
		} else {
			// The event is re-sent with the toolbar as its source, keeping the button's command
			// and modifiers. If no listener is registered, it is dropped.
			ActionEvent e1 = new ActionEvent(
				this,
				e.getID(),
				e.getActionCommand(),
				e.getModifiers());
			if(m_actionListeners != null) {
				m_actionListeners.actionPerformed(e1);
				return;
			}
		}
	}

	/**
		Adds a listener that is notified when a toolbar button is clicked.
	*/
	public synchronized void addActionListener(ActionListener l) {
		// The multicaster lets any number of listeners share one field. Adding and removing are
		// synchronized with each other.
		m_actionListeners = AWTEventMulticaster.add(m_actionListeners, l);
	}

	/**
		Removes a listener added with addActionListener.
	*/
	public synchronized void removeActionListener(ActionListener l) {
		m_actionListeners = AWTEventMulticaster.remove(m_actionListeners, l);
	}

	/**
		This overloaded method compensates for the situation when a user closes
		a floating panel.  Normally, a toolbar doesn't recieve any messages
		when the panel is shown or discarded, so the state of the window also
		needs to get set to visible state.
	*/

	public void windowClosing(WindowEvent evt) {
		// The window is made visible before swapViews() so the view swap starts from a shown
		// window when the user closes the floating panel.
		if(!getWindow().isVisible())
			getWindow().setVisible(true);
		swapViews();
	}

	/**
		This method sets the current button state of the button to the
		param'd state, and also deselects any other selected buttons.
		This should be used in conjunction with the cleanup methods
		of Dockable so that the correct button is shown when sweapViews
		is called.
	*/
	public void select(KSImgButton button) {
		// The previously selected button is cleared first. Selecting the button that is already
		// selected does nothing.
		if(embedded_selected != null && embedded_selected != button) {
			embedded_selected.setButtonState(false);
		}

		// Only if it's not already selected, call setButtonState
		if(embedded_selected != button) {
			embedded_selected = button;
			button.setButtonState(true);
		}
	}

	/**
		This method sets the current button state of the button to the
		param'd state, and also deselects any other selected buttons.
		This should be used in conjunction with the cleanup methods
		of Dockable so that the correct button is shown when sweapViews
		is called.
	*/
	public void select(KSToggleButton button) {
		// Same single-selection rule as for image buttons, using the toggle button's selected
		// state.
		if(embeddedSelected != null && embeddedSelected != button) {
			embeddedSelected.setSelected(false);
		}

		// Only if it's not already selected, call setSelected
		if(embeddedSelected != button) {
			embeddedSelected = button;
			button.setSelected(true);
		}
	}

	/**
		This method sets the param'd buttons state to active by it's
		ordered position in the toolbar.  It's important to note that it
		only works on buttons.
		@see select(KSImgButton)
	*/
	public void select(int button) {
		// The index counts buttons only, since separators are not in embedded_buttons. An
		// out-of-range index throws.
		if(m_mode == NON_EXCLUSIVE)
			select((KSImgButton)embedded_buttons.elementAt(button));
		else
			select((KSToggleButton)embedded_buttons.elementAt(button));
	}

	/**
		This method sets the param'd buttons state to active by it's
		ActionCommand.  It's important to note that it
		only works to select buttons.  Unknown commands
		are ignored.
		@see select(KSImgButton)
	*/
	public void select(String button) {
		KSImgButton img_obj1 = null;
		KSToggleButton ops_obj1 = null;
		// Only the first button with a matching command is selected. Buttons must have non-null
		// commands for the comparison.
		for(int i = 0; i < embedded_buttons.size(); i++) {
			if(m_mode == NON_EXCLUSIVE) {
				img_obj1 = (KSImgButton)embedded_buttons.elementAt(i);
				if(img_obj1.getActionCommand().equals(button)) {
					select(img_obj1);
					break;
				}
			} else {
				ops_obj1 = (KSToggleButton)embedded_buttons.elementAt(i);
				if(ops_obj1.getActionCommand().equals(button)) {
					select(ops_obj1);
					break;
				}
			}
		}
	}
}
