package com.galmebex.tools;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 *
 * This class handles a dialog to allow users to enter a line number.
 */
class KSGotoLine extends KSDialog implements ActionListener, KeyListener
{
	public final static String OK_STRING = KSUtil.getString("tools", "btnOk");
	public final static String CANCEL_STRING = KSUtil.getString("tools", "btnCancel");
	public final static String GOTO_STRING = KSUtil.getString("tools", "labelEnterLineNum");

	private TextField m_number;
	KSButton m_ok;
	KSButton m_cancel;
	boolean m_cancelled = false;
	KSTextEdit m_textEditor;

	/**
	 * Goto Line constructor.
	 * @param editor Editor that will do the "Goto Line" processing
	 */
	public KSGotoLine(KSTextEdit editor)
	{
		// The editor is kept to receive gotoLine and to get focus back on cancel. The enclosing
		// frame is used as the dialog's parent for centring.
		this(KSUtil.getFrame(editor), KSUtil.getString("tools", "dlgGotoLine"));
		m_textEditor = editor;
	}

	/**
	 * Constructor for Goto Line operation.
	 * @param parent <CODE>Frame </CODE> that is the parent of this dialog.
	 * @param title The title to be placed in the dialog's label bar.
	 */
	KSGotoLine(KSFrame parent, String title)
	{
		super(parent, title, true);
		setWaitMode(false);
		setSize(200,150);
		// The column layout stacks the prompt, the field and the button row from top to bottom.
		setLayout(new KSColLayout(6, 4, 2));

		add(new Label(GOTO_STRING));
		add(m_number = new TextField());

		KSPanel p = new KSPanel(new GridLayout(1,2,10,20));
		add(p);

		p.add(m_ok = new KSButton(OK_STRING));
		p.add(m_cancel = new KSButton(CANCEL_STRING));

		m_ok.addActionListener(this);
		m_cancel.addActionListener(this);

		m_number.addKeyListener(this);
		m_ok.addKeyListener(this);
		m_cancel.addKeyListener(this);
	}

	/**
	 * Implementation for the ActionListener interface that receives button click events.
	 * @param evt <CODE>ActionEvent</CODE> to handle
	 */
	public void actionPerformed(ActionEvent evt)
	{
		Object src = evt.getSource();
		if(src == m_ok)
		{
			int num;
			try {
				// A number that does not parse keeps the dialog open with focus in the field. Any
				// integer that parses, including zero or a negative one, is passed on to the
				// editor.
				num = Integer.parseInt(m_number.getText());
				// set the line number in the text editor.
				setVisible(false);
				m_textEditor.gotoLine(num);
			} catch(Exception ex)
			{
				// refocus the text component for entry
				m_number.requestFocus();
			}
		} else if(src == m_cancel)
		{
			m_cancelled = true;
			setVisible(false);
			// Cancelling with the button gives focus back to the editor. Escape in keyReleased
			// hides the dialog without doing this.
			m_textEditor.requestFocus();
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
	 * Delegate that performs the default button action is a valid key event was ENTER and performs the CANCEL action if the key event was ESC.
	 * @param evt <CODE>KeyEvent</CODE> that was fired off.
	 */
	public void keyReleased(KeyEvent evt)
	{
		if(evt.getKeyCode() == KeyEvent.VK_ENTER && !(evt.getSource() instanceof KSButton))
		{
            try {
                // Enter clicks OK only when the text parses, so an invalid entry leaves the dialog
                // open instead of firing the action.
                Integer.parseInt(m_number.getText());
                evt.consume();
                m_ok.doClick();
            } catch(Exception ex) {
                m_number.requestFocus();
            }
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
	 * Implementation of the setVisible method that centers the Go To Line dialog on the editor window if that window is visible.
	 * @param vis <code>boolean</code> indicating whether the window should be visible or not.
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
			// This uses the same fallback as the find dialog: if the corner would be off screen,
			// the dialog is centred on the screen.
			if(x > ssize.width || y > ssize.height || x < 0 || y < 0) {
				x = (ssize.width - size.width) / 2;
				y = (ssize.height - size.height) / 2;
			}
			setLocation(x, y);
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
	 * Retrieves the line number that was entered into the Text Field from the <code>KSGotoLine</code> dialog.
	 * @return The line number entered; 0 if the text is not a valid number
	 */
	public int getLineNumber()
	{
		int num;
		try {
			// Empty or non-numeric text gives 0.
			num = Integer.parseInt(m_number.getText());
		} catch(Exception ex)
		{
			num = 0;
		}
		return num;
	}
}
// end class Goto Line
