/*
 * Builds dialogs owned by the shared frame; the message constructor puts a scrolling wrapped-text
 * label above a single close button. setupDialog lays out the content, wires the button to
 * actionPerformed and makes Enter press it, then packs and enlarges the dialog to at least the
 * shared default size. Hiding disposes the dialog unless auto-dispose is off.
 */
package com.galmebex.tools;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

public class NASDialog extends JDialog implements ActionListener {
	private boolean autoDispose = true;
	private JPanel buttonPanel;
	private NASButton mainButton;
	private String helpLocation;
	public NASDialog() {
		super(NASUtil.getFrame());
		this.pack();
	}
	public NASDialog(boolean modal) {
		super(NASUtil.getFrame(),modal);
		this.pack();
	}
	public NASDialog(String s) {
		super(NASUtil.getFrame(), s);
		this.pack();
	}
	public NASDialog(String s, boolean modal) {
		super(NASUtil.getFrame(), s, modal);
		this.pack();
	}
	public NASDialog(String s, String message) {
		super(NASUtil.getFrame(), s, false);
		
		JPanel p = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		
		c.anchor = c.NORTHWEST;
		c.fill = c.BOTH;
		// A gridwidth of 0 is GridBagConstraints.REMAINDER, making the scroll pane the last cell
		// in its row.
		c.gridwidth = 0;
		c.insets.top = 10;
		c.insets.left = 10;
		c.insets.right = 10;
		c.insets.bottom = 10;
		c.weightx = 1.0;
		c.weighty = 1.0;
	
		
		JScrollPane sp = new JScrollPane(new NASWrapLabel(message));
		p.add(sp,c);
		
		this.setupDialog(p);
	}
	
	private void setupDialog(Component main) {
		this.getContentPane().setLayout(new BorderLayout(6,6));
		this.getContentPane().add(main,"Center");
		// Build the button panel
		buttonPanel = new JPanel(new GridLayout());
		mainButton = new NASButton(NASUtil.getString("tools", "btnClose"));
		buttonPanel.add(mainButton);
		mainButton.addActionListener(this);
		// The true flag makes the stroke fire on key release.
		KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,true);
		// Enter anywhere in the dialog presses the close button
		mainButton.registerKeyboardAction(new DialogDefaultButton(),ks, JComponent.WHEN_IN_FOCUSED_WINDOW);
		mainButton.requestFocus();
		// Add the button panel
		this.getContentPane().add(buttonPanel,"South");
		this.pack();
		this.setLargerSize(NASUtil.DIALOG_WIDTH,NASUtil.DIALOG_HEIGHT);
	}
	
	class DialogDefaultButton implements ActionListener { 
		public void actionPerformed(ActionEvent e) {
			mainButton.requestFocus();
			// doClick fires the button's listeners, so Enter reaches actionPerformed just like a
			// mouse press.
			mainButton.doClick();
		}
	}
	
	public void setLargerSize(int width, int height) {
		Dimension s = this.getSize();
		// Only grows each dimension: a packed size of 300 by 500 with a requested 400 by 400
		// becomes 400 by 500.
		if(width > s.width) s.width = width;
		if(height > s.height) s.height = height;
		this.setSize(s);
	}
	
	public void setAutoDispose(boolean auto) { autoDispose = auto; }
	public void setVisible(boolean v) {
		// With auto-dispose on, hiding also disposes the dialog, releasing its native resources.
		if(!v && autoDispose) this.dispose();
		super.setVisible(v);
	}
	// Handle Close button presses
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		// Matches the action command, which defaults to the button text, against the same
		// localized close label.
		if(command.equals(NASUtil.getString("tools", "btnClose"))) {
			this.setVisible(false);
		}
	}
}
