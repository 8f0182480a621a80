/*
 * Extends a Swing text area into a small editor. Text entering through setText or replaceRange
 * loses its '\r' characters. Each document change is forwarded to registered AWT TextListeners and
 * may trigger a repaint. Key handling adds paging, Home/End, word jumps, Shift+arrow selection,
 * block indent and unindent with Tab, auto-indent on Enter and F3 search repeat.
 * search_replace(boolean) shows a KSFindReplace dialog; search_replace() copies its settings into
 * the m_search fields and runs doSearch, which walks a local copy of the text and calls doReplace
 * on each match to select it and, in replace mode, confirm and replace it. While that runs, keys
 * and mouse events on the component are consumed.
 */
package com.galmebex.tools;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.text.BreakIterator;
import java.text.MessageFormat;
import java.util.Vector;

///////////////////////////////////////////////////////////////////////////////
// Class KSTextEdit
///////////////////////////////////////////////////////////////////////////////

public class KSTextEdit extends JTextArea implements KeyListener, MouseListener, DocumentListener
{
	/**
	 * Holds TextListener objects; it stays null until the first addTextListener call, which is why
	 * notifyTextListeners checks for null.
	 */
	Vector listeners;
	
	/**
	 * One system clipboard shared by every instance; copy, cut and paste all go through it.
	 */
	private static Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

	/**
	 * Computed once when the class loads. When true, replaceSelection, getSelectedLine and the
	 * Enter handler take the caret position in place of an empty selection's offsets.
	 */
	static boolean s_replaceRangeBroken = KSUtil.isReplaceRangeBroken();

	// Search/Replace variables
	private boolean m_searchIgnoreCase = false;
	private boolean m_searchWholeWord = false;
	private boolean m_searchWrap = false;

	/**
	 * Set only while search_replace() runs doSearch; while it is set, keyPressed, keyTyped and
	 * keyReleased consume every key event.
	 */
	private boolean m_skipKeys = false;

	/**
	 * Used to compute where the text after a newline starts. For "\n" and "\r\n" the offset
	 * (length minus index of '\n') is 1, which is the position just past the '\n' in the document,
	 * since the document itself holds only '\n'.
	 */
	private static final String m_lineSeparator = System.getProperty("line.separator");

	/**
	 * Built by the constructor; stays null if scrollMode is outside 0 to 3.
	 */
	private JScrollPane scrollPane;

	/**
	 * scrollMode chooses the scroll bar policy: 0 shows both bars as needed, 1 only the vertical
	 * bar, 2 only the horizontal bar, 3 neither.
	 */
	public KSTextEdit(String text, int rows, int columns, int scrollMode)
	{
		super(text, rows, columns);

		// The component listens to its own document, so every insert, removal or attribute change
		// reaches notifyTextListeners and ensureRepaint.
		getDocument().addDocumentListener(this);

		setLineWrap(true);

		switch(scrollMode)
		{
			case 0:
				scrollPane = new JScrollPane(this, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				break;

			case 1:
				scrollPane = new JScrollPane(this, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
				break;

			case 2:
				scrollPane = new JScrollPane(this, JScrollPane.VERTICAL_SCROLLBAR_NEVER, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				break;

			case 3:
				scrollPane = new JScrollPane(this, JScrollPane.VERTICAL_SCROLLBAR_NEVER, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
				break;
		}
	}
	
	public KSTextEdit()
	{
		// Empty text, zero rows and columns, both scroll bars shown as needed.
		this("", 0, 0, 0);
	}
	
	public JScrollPane getScrollPane()
	{
		return(scrollPane);
	}
	
	/**
	 * Never returns null; an empty selection gives "". doSearch's equals comparisons and
	 * copyNoCheck rely on this.
	 */
	public String getSelectedText()
	{
		String sel = super.getSelectedText();
		
		return(sel == null ? "" : sel);
	}
	
	public String getText()
	{
		String text = super.getText();
		
		return(text == null ? "" : text);
	}
	
	/**
	 * Drops every '\r', so "a\r\nb" is stored as "a\nb"; a null argument clears the text. The line
	 * logic in gotoLine, getSelectedLine and the key handlers counts only '\n'.
	 */
	public void setText(String text)
	{
		if (text == null)
		{
			text = "";
		}

		int i;
		int len;
		char c;

		len = text.length();

		StringBuffer buf = new StringBuffer(len);

		for (i = 0; i < len; ++i)
		{
			c = text.charAt(i);

			if (c != '\r')
			{
				buf.append(c);
			}
		}

		super.setText(buf.toString());
	}

	/**
	 * Same '\r' stripping as setText; start and end are document offsets of the range being
	 * replaced, and null inserts nothing.
	 */
	public void replaceRange(String text, int start, int end)
	{
		if (text == null)
		{
			text = "";
		}

		int i;
		int len;
		char c;

		len = text.length();

		StringBuffer buf = new StringBuffer(len);

		for (i = 0; i < len; ++i)
		{
			c = text.charAt(i);

			if (c != '\r')
			{
				buf.append(c);
			}
		}

		super.replaceRange(buf.toString(), start, end);
	}

	/**
	 * Creates the vector on first use; adding the same listener twice makes it notified twice.
	 */
	public void addTextListener(TextListener l)
	{
		if (listeners == null)
		{
			listeners = new Vector();
		}
		listeners.addElement(l);
	}

	public void removeTextListener(TextListener l)
	{
		listeners.removeElement(l);
	}

	/**
	 * A single TEXT_VALUE_CHANGED event is built and passed to each listener in the order they
	 * were added.
	 */
	void notifyTextListeners()
	{
		if (listeners != null)
		{
			int numListeners = listeners.size();

			TextEvent evt = new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED);
			
			for (int i = 0; i < numListeners; ++i)
			{
				((TextListener) listeners.elementAt(i)).textValueChanged(evt);
			}
		}
	}

	public void ensureRepaint()
	{
		Container parent = getParent();

		if (parent != null && parent instanceof JViewport)
		{
			// If at (0,0) and not larger than the viewport then repaint
			// so that it is completely redrawn.
			Rectangle bounds = getBounds();

			if (bounds.x == 0 && bounds.y == 0
				&& bounds.width <= ((JViewport) parent).getWidth()
				&& bounds.height <= ((JViewport) parent).getHeight())
			{
				repaint();
			}
		}
	}
		
	/**
	 * Each of the three document callbacks notifies the text listeners first and then checks
	 * whether a full repaint is needed.
	 */
	public void insertUpdate(DocumentEvent evt)
	{
		notifyTextListeners();
		
		ensureRepaint();
	}
		
	public void removeUpdate(DocumentEvent evt)
	{
		notifyTextListeners();
		
		ensureRepaint();
	}
	
	public void changedUpdate(DocumentEvent evt)
	{
		notifyTextListeners();
		ensureRepaint();
	}

	/**
	 * With s_replaceRangeBroken set, an empty selection is replaced at the caret rather than at
	 * the given offsets. Afterwards the caret and an empty selection are placed after the inserted
	 * text, e.g. caret 10 plus "abc" leaves the caret at 13.
	 */
	public void replaceSelection(String text, int selStart, int selEnd)
	{
		if (s_replaceRangeBroken && selStart == selEnd)
		{
			selStart = selEnd = getCaretPosition();
		}
		
		replaceRange(text, selStart, selEnd);

		if (s_replaceRangeBroken)
		{
			selStart += text.length();

			setSelectionStart(selStart);
			setSelectionEnd(selStart);
			setCaretPosition(selStart);
		}
	}

	public void replaceSelection(String text)
	{
		replaceSelection(text, getSelectionStart(), getSelectionEnd());
	}

	/**
	 * Does nothing when the selection is empty; otherwise it copies the selection and then deletes
	 * it through replaceSelection.
	 */
	public void cut()
	{
		int selStart = getSelectionStart();
		int selEnd   = getSelectionEnd();
		
		if (selStart != selEnd)
		{
			copyNoCheck();
			delete(selStart, selEnd);
		}
	}
	
	public void copy()
	{
		if (getSelectionStart() != getSelectionEnd())
		{
			copyNoCheck();
		}
	}
	
	/**
	 * Reads the clipboard as a string. Any exception, such as contents without a string flavor, is
	 * printed and leaves the document unchanged.
	 */
	public void paste()
	{
		String text = null;

		try
		{
			Transferable contents = clipboard.getContents(this);

			text = (String) contents.getTransferData(DataFlavor.stringFlavor);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		if (text != null)
		{
			replaceSelection(text);
		}
	}

	/**
	 * Removes the selection without touching the clipboard; an empty selection is ignored.
	 */
	public void delete()
	{
		int selStart = getSelectionStart();
		int selEnd   = getSelectionEnd();
		
		if (selStart != selEnd)
		{
			delete(selStart, selEnd);
		}
	}
	
	// Search/Replace variables
	private KSFindReplace m_searchDialog;

	/**
	 * Last search text; F3 reuses it. When ignore-case is on, doSearch lowercases this field
	 * itself, so later searches use the lowercased form.
	 */
	private String m_searchString;
	private String m_replaceString;
	/**
	 * KSFindReplace.SEARCH or REPLACE; in replace mode doSearch reads the replacement text from
	 * the dialog on each run.
	 */
	private int m_searchAction;
	private int m_searchDirection;
	/**
	 * SINGLE makes doSearch stop at the first accepted match; GLOBAL makes doReplace replace
	 * without asking.
	 */
	private int m_searchRange;

	/**
	 * Selects the match at pos through pos+searchLen. Returns -1 when the user cancels, 0 when
	 * they decline this replacement, and 1 when the match is accepted: found in search mode, or
	 * replaced in replace mode.
	 */
	public int doReplace(int pos, int searchLen)
	{
		super.setCaretPosition(pos);
		setSelectionStart(pos);
		setSelectionEnd(pos + searchLen);

		// This is required to draw selection
		requestFocus();

		if (m_searchAction == KSFindReplace.REPLACE)
		{
			// Confirm the replacement unless in range 3
			if (m_searchRange != KSFindReplace.GLOBAL)
			{
				int retval = KSUtil.dialogYesNoCancel(KSUtil.getFrame(),
					KSUtil.getString("tools", "dlgReplace"),
					KSUtil.getString("tools", "msgReplaceThis"));

				if (retval == KSModalDialog.CANCEL)
				{
					return(-1);
				}
				else if (retval == KSModalDialog.NO)
				{
					return(0);
				}
			}

			// replaceSelection works on the selection set just above, so the replacement covers
			// exactly the match.
			replaceSelection(m_replaceString);
		}

		return(1);
	}

	/**
	 * Returns -1 on cancel and 0 when the search string is empty or nothing matched. Otherwise it
	 * returns the number of matches visited, declined ones included; a SINGLE search returns 1 at
	 * its first accepted match. Replacements are also spliced into the local text copy so that its
	 * offsets stay in step with the document.
	 */
	public int doSearch()
	{
		int retval = 0;
		int searchLen = m_searchString.length();
		
		if (searchLen == 0)
		{
			return(0);
		}

		int replaceLen = 0;

		if (m_searchAction == KSFindReplace.REPLACE)
		{
			m_replaceString = m_searchDialog.getReplaceText();
			replaceLen = m_replaceString.length();
		}
		else
		{
			m_replaceString = null;
			replaceLen = 0;
		}
	
		String text = getText();
		int    len  = text.length();

		// Ignore case is handled by modifying the search and text string
		if (m_searchIgnoreCase)
		{
			// Lowercasing both strings makes indexOf case-insensitive; the offsets found are used
			// directly on the document.
			text = text.toLowerCase();
			m_searchString = m_searchString.toLowerCase();
		}
	
		int pos;
		int start;

		if (m_searchDirection == KSFindReplace.FORWARD)
		{
			// If the found text is already selected then don't find it again
			start = getCaretPosition();
			
			// If the selection already equals the search string, the scan starts one character
			// past the caret; e.g. caret 12 gives start 13.
			if ((m_searchIgnoreCase && m_searchString.equalsIgnoreCase(getSelectedText()))
				|| (!m_searchIgnoreCase && m_searchString.equals(getSelectedText())))
			{
				start++;
			}

			pos = start;

			// Down search
 			while ((pos = text.indexOf(m_searchString, pos)) != -1)
			{
				// A match counts as a whole word only if the characters on both sides are not Java
				// identifier parts. For "in" inside "print", the preceding 'r' rejects it, and the
				// scan resumes searchLen characters further on.
				if (m_searchWholeWord)
				{
					// If not a whole word then keep looking
					if((pos > 0 && Character.isJavaIdentifierPart(text.charAt(pos-1)))
						|| (pos+searchLen < len && Character.isJavaIdentifierPart(text.charAt(pos+searchLen))))
					{
						pos += searchLen;
						continue;
					}
				}

				int replace = doReplace(pos, searchLen);

				if (replace == -1)
				{
					return(-1);
				}
				else if (m_searchRange == KSFindReplace.SINGLE && replace == 1)
				{
					return(1);
				}

				retval++;

				// Splices the replacement into the copy and resumes after it, so the inserted text
				// is not scanned again. Replacing "a" with "aa" at pos 5 makes the text one longer
				// and resumes at 7, not at 6, where it would match forever.
				if (replace == 1 && m_searchAction == KSFindReplace.REPLACE)
				{
					text = text.substring(0, pos) + m_replaceString
						+ text.substring(pos+searchLen);
					len += replaceLen - searchLen;
					pos += replaceLen;
					continue;
				}

				// Advancing by one allows overlapping matches in search mode: "aa" is found at 0
				// and 1 in "aaa".
				pos++;
			}

			// Search from top if selected
			if (m_searchWrap)
			{
				// The wrap pass scans from the top only up to the original start, covering the
				// part skipped before the caret.
				pos = 0;

				// Down search
				while ((pos = text.indexOf(m_searchString, pos)) < start
					&& pos != -1)
				{
					if (m_searchWholeWord)
					{
						// If not a whole word then keep looking
						if((pos > 0 && Character.isJavaIdentifierPart(text.charAt(pos-1)))
							|| (pos+searchLen < len
							&& Character.isJavaIdentifierPart(text.charAt(pos+searchLen))))
						{
							pos += searchLen;
							continue;
						}
					}

					int replace = doReplace(pos, searchLen);
	
					if (replace == -1)
					{
						return(-1);
					}
					else if (m_searchRange == KSFindReplace.SINGLE && replace == 1)
					{
						return(1);
					}

					retval++;
	
					if (replace == 1 && m_searchAction == KSFindReplace.REPLACE)
					{
						text = text.substring(0, pos) + m_replaceString
							+ text.substring(pos+searchLen);
						pos += replaceLen;
						// Replacements before the boundary shift it by the length change, so start
						// still marks the same place in the text.
						start += replaceLen - searchLen;
						len += replaceLen - searchLen;
						continue;
					}

					pos++;
				}
			}
		}
		else
		{
			// If the found text is already selected then don't find it again
			start = getCaretPosition();
			
			if ((m_searchIgnoreCase && m_searchString.equalsIgnoreCase(getSelectedText()))
				|| (!m_searchIgnoreCase && m_searchString.equals(getSelectedText())))
			{
				// For an upward search, start from the beginning of the selected match so it is not
				// found again.
				start = getSelectionStart();
			}

			// Starting at start-1 keeps a match that begins at the caret from being found again.
			// When start is 0, lastIndexOf returns -1 and the loop does not run.
			pos = start - 1;

			// Up search
 			while ((pos = text.lastIndexOf(m_searchString, pos)) != -1)
			{
				if (m_searchWholeWord)
				{
					// If not a whole word then keep looking
					if((pos > 0 && Character.isJavaIdentifierPart(text.charAt(pos-1)))
						|| (pos+searchLen < len
						&& Character.isJavaIdentifierPart(text.charAt(pos+searchLen))))
					{
						// Steps back by the match length before looking again for an earlier
						// occurrence.
						pos -= searchLen;
						continue;
					}
				}

				int replace = doReplace(pos, searchLen);

				if (replace == -1)
				{
					return(-1);
				}
				else if (m_searchRange == KSFindReplace.SINGLE && replace == 1)
				{
					return(1);
				}

				retval++;

				// Text to the right of pos changes length here, but the scan only moves left, so
				// pos needs no correction; start and len follow the length change.
				if (replace == 1 && m_searchAction == KSFindReplace.REPLACE)
				{
					text = text.substring(0, pos) + m_replaceString
						+ text.substring(pos+searchLen);
					start += replaceLen - searchLen;
					len += replaceLen - searchLen;
				}

				pos--;
			}

			// Search from bottom if selected
			if (m_searchWrap)
			{
				// The upward wrap pass scans from the end of the text down to start, covering the
				// part after the caret.
				pos = len;

				// Up search
				while ((pos = text.lastIndexOf(m_searchString, pos)) >= start
					&& pos != -1)
				{
					if (m_searchWholeWord)
					{
						// If not a whole word then keep looking
						if((pos > 0 && Character.isJavaIdentifierPart(text.charAt(pos-1)))
							|| (pos+searchLen < len
							&& Character.isJavaIdentifierPart(text.charAt(pos+searchLen))))
						{
							pos -= searchLen;
							continue;
						}
					}

					int replace = doReplace(pos, searchLen);
	
					if (replace == -1)
					{
						return(-1);
					}
					else if (m_searchRange == KSFindReplace.SINGLE && replace == 1)
					{
						return(1);
					}

					retval++;
	
					if (replace == 1 && m_searchAction == KSFindReplace.REPLACE)
					{
						text = text.substring(0, pos) + m_replaceString
							+ text.substring(pos+searchLen);
						len += replaceLen - searchLen;
					}

					pos--;
				}
			}
		}

		return(retval);
	}

	/**
	 * Creates the dialog once and reuses it later; setReplace chooses between find and replace
	 * mode before it is shown.
	 */
	public void search_replace(boolean replace)
	{
		if (m_searchDialog == null)
		{
			m_searchDialog = new KSFindReplace(this);
		}
		// Resize back and forth to force a refresh
		else
		{
			Dimension size = m_searchDialog.getSize();
			
			size.width--;
			m_searchDialog.setSize(size);
			size.width++;
			m_searchDialog.setSize(size);
		}

		m_searchDialog.setReplace(replace);

		m_searchDialog.setVisible(true);
	}

	/**
	 * Copies every dialog setting into the m_search fields, so F3 can repeat the search later
	 * without the dialog.
	 */
	protected void search_replace()
	{
		// Check if cancelled
		if (m_searchDialog.isCancelled())
		{
			return;
		}

		m_searchAction = m_searchDialog.getAction();
		m_searchString = m_searchDialog.getSearchText();
		m_searchDirection = m_searchDialog.getDirection();
		m_searchRange = m_searchDialog.getRange();
		m_searchIgnoreCase = m_searchDialog.isIgnoreCase();
		m_searchWholeWord = m_searchDialog.isWholeWord();
		m_searchWrap = m_searchDialog.isWrap();

		// Swallow mouse and key events while searching
		addMouseListener(this);
		m_skipKeys = true;

		// Only a result of 0 shows the not-found message; a cancel (-1) returns silently.
		if (doSearch() == 0)
		{
			KSUtil.dialogOK(KSUtil.getFrame(),
				KSUtil.getString("tools", "dlgFindReplace"),
				MessageFormat.format(KSUtil.getString("tools", "msgNoFindString"),
					new String[] {m_searchString}));
		}

		m_skipKeys = false;
		removeMouseListener(this);
	}

	public void gotoLine(int line)
	{
		// Go through lines to find right position
		String text = getText();
		int i;
		int save = line - 1;

		line--;

		int len  = text.length();

		for (i = 0; i < len && line > 0; ++i)
		{
			if (text.charAt(i) == '\n')
			{
				line--;
			}
		}

		// Set caret position and focus
		super.setCaretPosition(i);

		// The document holds only '\n' breaks, so the selection start
		// stays at the line start for any line separator
		if (System.getProperty("line.separator").length() > 1)
		{
			super.setSelectionStart(i);
		}

		requestFocus();
	}

	/**
	 * Opens the go-to-line dialog at a fixed screen position.
	 */
	public void gotoLine()
	{
		KSGotoLine dlg = new KSGotoLine(this);

		dlg.setLocation(100, 100);
		dlg.setVisible(true);
	}

	/**
	 * Returns the whole '\n'-delimited line containing the selection start, or the caret when the
	 * selection is empty and s_replaceRangeBroken is set. For "ab\ncd" and beg 4, start is 3 and
	 * no '\n' follows, so the result is "cd".
	 */
	public String getSelectedLine()
	{
		// Go through lines to find right position
		String text = getText();
		int beg = getSelectionStart();

		// When replaceRange is broken, use the caret position for an
		// empty selection
		if (s_replaceRangeBroken && beg == getSelectionEnd())
		{
			beg = getCaretPosition();
		}

		if (beg == -1)
		{
			return(null);
		}

		// Find start
		int start = text.lastIndexOf('\n', beg - 1) + 1;

		// Now find end
		int end    = text.indexOf('\n', beg);

		return(end == -1 ? text.substring(start) : text.substring(start, end));
	}

	/**
	 * Undo only reports that it is unsupported, in the log and in a dialog.
	 */
	public void undo()
	{
		KSDebug.println("Undo is not supported at this time.");
		KSUtil.dialogOK(KSUtil.getFrame(), KSUtil.getString("tools", "dlgUndo"),
			KSUtil.getString("tools", "msgNoSupportUndo"));
	}

	/**
	 * Goes through replaceSelection so that the s_replaceRangeBroken caret handling also applies
	 * to deletions.
	 */
	private void delete(int selStart, int selEnd)
	{
		replaceSelection("", selStart, selEnd);
	}
	
	// Copy selected text to clipboard without extra checks
	private void copyNoCheck()
	{
		StringSelection selection = new StringSelection(getSelectedText());
		clipboard.setContents(selection, selection);
	}

	// Selection stuff

	void pageUp(boolean select)
	{
		// Compute the visible rectangle
		Rectangle r = new Rectangle();
		
		// r is the visible part of the component in its own coordinates. change becomes the real
		// scroll distance, clamped at the top: y=500 with height 300 gives r.y=200 and change 300,
		// while y=100 gives r.y=0 and change 100.
		computeVisibleRect(r);
		int change = r.y;

		r.y -= r.height;
		if (r.y < 0)
		{
			r.y = 0;
		}
		change -= r.y;

		// Scroll by amount
		scrollRectToVisible(r);

		// Update location
		int dot = getCaretPosition();
		
		try
		{
			if (dot != -1)
			{
				Rectangle current = modelToView(dot);
				// The caret moves up by the same pixel distance, so it keeps its place on the
				// screen; a negative model offset is clamped to 0. A BadLocationException leaves
				// the caret where it was, though the view has already scrolled.
				int loc = viewToModel(new Point(current.x, current.y - change));
				
				if (loc < 0)
				{
					loc = 0;
				}
				
				if (select)
				{
					moveCaretPosition(loc);
				}
				else
				{
					setCaretPosition(loc);
				}
			}
		}
		catch (BadLocationException bl)
		{
		}
	}

	void pageDown(boolean select)
	{
		// Compute the visible rectangle
		Rectangle r = new Rectangle();
		
		computeVisibleRect(r);
		int change = r.y;

		r.y += r.height;

		// Keeps the rectangle inside the component. With height 1000, y=600 and a visible height
		// of 300, r.y becomes 700 and change 100.
		if (r.y + r.height > getHeight())
		{
			r.y = getHeight() - r.height;
		}
		change = r.y - change;

		// Scroll by amount
		scrollRectToVisible(r);

		// Update location
		int dot = getCaretPosition();
		
		try
		{
			if (dot != -1)
			{
				Rectangle current = modelToView(dot);
				int loc = viewToModel(new Point(current.x, current.y + change));
				
				// Keeps the caret within the document length.
				if (loc > getDocument().getLength())
				{
					loc = getDocument().getLength();
				}
				
				if (select)
				{
					moveCaretPosition(loc);
				}
				else
				{
					setCaretPosition(loc);
				}
			}
		}
		catch (BadLocationException bl)
		{
		}
	}

	void goHome(boolean select, boolean ctrl)
	{
		int dot = getCaretPosition();

		if (dot != -1)
		{
			int loc;
			
			if (ctrl)
			{
				loc = 0;
			}
			else
			{
				// In a text area's document the root element has one child per '\n'-terminated
				// line, so this finds the logical line, not the wrapped row on screen. Ctrl jumps
				// to offset 0 instead.
				Element paragraph = getDocument().getDefaultRootElement();
				int index = paragraph.getElementIndex(dot);
				paragraph = paragraph.getElement(index);
				loc = paragraph.getStartOffset();
			}
			
			if (select)
			{
				moveCaretPosition(loc);
			}
			else
			{
				setCaretPosition(loc);
			}
		}
	}

	void goEnd(boolean select, boolean ctrl)
	{
		int dot = getCaretPosition();

		if (dot != -1)
		{
			int loc;
			
			if (ctrl)
			{
				loc = getDocument().getLength();
			}
			else
			{
				Element paragraph = getDocument().getDefaultRootElement();
				int index = paragraph.getElementIndex(dot);
				paragraph = paragraph.getElement(index);
				// A line element's end offset includes its terminating newline, so subtracting 1
				// puts the caret just before it.
				loc = paragraph.getEndOffset() - 1;
			}
			
			if (select)
			{
				moveCaretPosition(loc);
			}
			else
			{
				setCaretPosition(loc);
			}
		}
	}

	void nextWord(boolean select)
	{
		int cpos = getCaretPosition();

		Element paragraph = getDocument().getDefaultRootElement();
		int index = paragraph.getElementIndex(cpos);
		paragraph = paragraph.getElement(index);

		int start = paragraph.getStartOffset();
		int stop  = paragraph.getEndOffset();

		try
		{
			// The fetched line includes its trailing newline, and its boundaries are relative to
			// start.
			String line = getDocument().getText(start, stop - start);

			if (line == null)
			{
				return;
			}

			int len = line.length();

			if (len <= 0)
			{
				return;
			}

			BreakIterator words = BreakIterator.getWordInstance();

			words.setText(line);
			
			int point = cpos - start;

			// following() gives no boundary at or past the last one, so point is clamped below it.
			// In "foo bar\n", point 1 moves to 3 and point 3 moves to 4.
			if (point >= words.last())
			{
				point = words.last() - 1;
			}
			
			int wordEnd = words.following(point);

			if (select)
			{
				moveCaretPosition(start + wordEnd);
			}
			else
			{
				setCaretPosition(start + wordEnd);
			}
		}
		catch (BadLocationException bl)
		{
			return;
		}
	}

	void prevWord(boolean select)
	{
		int cpos = getCaretPosition();

		Element paragraph = getDocument().getDefaultRootElement();
		int index = paragraph.getElementIndex(cpos);
		paragraph = paragraph.getElement(index);

		int start = paragraph.getStartOffset();
		int stop  = paragraph.getEndOffset();

		try
		{
			String line = getDocument().getText(start, stop - start);

			if (line == null)
			{
				return;
			}

			int len = line.length();

			if (len <= 0)
			{
				return;
			}

			BreakIterator words = BreakIterator.getWordInstance();

			words.setText(line);

			int point = cpos - start;

			if (point >= words.last())
			{
				point = words.last() - 1;
			}
			
			// Move to end of word otherwise stay in same word
			words.following(point);
			
			// following then previous yields the boundary at or before point: in "foo bar\n",
			// point 5 goes to 4. If that equals point, one more step back is taken, so point 4
			// goes to 3. At a line start after the first line, that extra step returns
			// BreakIterator.DONE (-1), and the caret lands on the previous line's newline.
			int wordStart = words.previous();
			
			if (wordStart == point && cpos > 0)
			{
				wordStart = words.previous();
			}
			
			if (select)
			{
				moveCaretPosition(start + wordStart);
			}
			else
			{
				setCaretPosition(start + wordStart);
			}
		}
		catch (BadLocationException bl)
		{
		}
	}

	void extendSelectionUp()
	{
		try
		{
			int dot = getCaretPosition();
			// The column comes from the mark, the selection's fixed end, while the row is one
			// pixel above the dot's row. Moving the dot this way extends the selection one line
			// up.
			Rectangle cursor = modelToView(getCaret().getMark());
			
			if (dot == -1)
			{
				return;
			}
			
			Rectangle current = modelToView(dot);
			int loc = viewToModel(new Point(cursor.x, current.y - 1));
			
			moveCaretPosition(loc);
		}
		catch (BadLocationException bl)
		{
		}
	}

	void extendSelectionDown()
	{
		try
		{
			int dot = getCaretPosition();
			Rectangle cursor = modelToView(getCaret().getMark());
			
			if (dot == -1)
			{
				return;
			}
			
			Rectangle current = modelToView(dot);
			// current.y plus current.height is the first pixel row below the dot's line, so the
			// dot moves one line down at the mark's column.
			int loc = viewToModel(new Point(cursor.x, current.y + current.height));
			
			moveCaretPosition(loc);
		}
		catch (BadLocationException bl)
		{
		}
	}

	/**
	 * The component's own key handlers run first, and Swing's default handling runs only when they
	 * have not consumed the event. Enter is consumed after both have run.
	 */
	public void processComponentKeyEvent(KeyEvent evt)
	{
		if(evt.getID() == KeyEvent.KEY_PRESSED)
		{
			keyPressed(evt);
		}
		else if(evt.getID() == KeyEvent.KEY_TYPED)
		{
			keyTyped(evt);
		}
		else if(evt.getID() == KeyEvent.KEY_RELEASED)
		{
			keyReleased(evt);
		}

		if(!evt.isConsumed() )
		{
			super.processComponentKeyEvent(evt);
		}

		if (evt.getKeyCode() == KeyEvent.VK_ENTER)
		{
			evt.consume();
		}
	}

	public void keyPressed(KeyEvent evt)
	{
		if (m_skipKeys || evt.isConsumed())
		{
			evt.consume();
			return;
		}

		int key = evt.getKeyCode();
		// Only Ctrl, Shift, Meta and Alt are kept, so comparisons such as mod == 0 ignore
		// mouse-button and other modifier bits.
		int mod = evt.getModifiers() & (KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK | KeyEvent.META_MASK | KeyEvent.ALT_MASK);

		switch (key)
		{
			case KeyEvent.VK_UP:
				if ((mod & KeyEvent.SHIFT_MASK) == KeyEvent.SHIFT_MASK)
				{
					extendSelectionUp();
					evt.consume();
					return;
				}

				break;
				
			case KeyEvent.VK_PAGE_UP:
				pageUp((mod & KeyEvent.SHIFT_MASK) == KeyEvent.SHIFT_MASK);
				evt.consume();
				return;
				
			case KeyEvent.VK_PAGE_DOWN:
				pageDown((mod & KeyEvent.SHIFT_MASK) == KeyEvent.SHIFT_MASK);
				evt.consume();
				return;
				
			case KeyEvent.VK_DOWN:
				if ((mod & KeyEvent.SHIFT_MASK) == KeyEvent.SHIFT_MASK)
				{
					extendSelectionDown();
					evt.consume();
					return;
				}

				break;
				
			case KeyEvent.VK_HOME:
				goHome((mod & KeyEvent.SHIFT_MASK) != 0, (mod & KeyEvent.CTRL_MASK) != 0);
				evt.consume();
				return;

			case KeyEvent.VK_END:
				goEnd((mod & KeyEvent.SHIFT_MASK) != 0, (mod & KeyEvent.CTRL_MASK) != 0);
				evt.consume();
				return;

			case KeyEvent.VK_TAB:
				// Prefixes the selection and each line inside it with four spaces. A newline at
				// the very end gets no indent. "a\nb" becomes "    a\n    b" with indent 8, and
				// the selection end grows by 8. An empty selection just inserts four spaces and
				// selects nothing.
				if (mod == 0)
				{
					String sel = getSelectedText();
					boolean selected = (sel != null && sel.length() != 0);
				
					if (sel == null)
					{
						sel = "    ";
					}
					else
					{
						sel = "    " + sel;
					}

					evt.consume();
					
					int indent = 4;
					int lastpos = 4;
					int pos;

					int offset = m_lineSeparator.length()
						- m_lineSeparator.indexOf('\n');

					while ((pos = sel.indexOf('\n', lastpos)) != -1)
					{
						lastpos = pos + offset;
						
						// Is the last character a newline
						if (lastpos == sel.length())
						{
							break;
						}

						sel = sel.substring(0, lastpos) + "    "
							+ sel.substring(lastpos);
	
						lastpos += 4;
						indent += 4;
					}
					
					int beg = getSelectionStart();
					int end = getSelectionEnd();

					replaceRange(sel, beg, end);
					
					if (selected)
					{
						// Reselect the indented text
						setSelectionStart(beg);
						setSelectionEnd(end + indent);
					}
					
					return;
				}
				else if (mod == KeyEvent.SHIFT_MASK)
				{
					// Removes four spaces from the start of each selected line that has them;
					// lines with fewer are left as they are. If nothing was removed, the event
					// stays consumed and falls through the switch with no change to the text.
					String sel = getSelectedText();

					if (sel == null || sel.length() == 0)
					{
						break;
					}

					evt.consume();

					int offset = m_lineSeparator.length()
						- m_lineSeparator.indexOf('\n');

					// Starting at -offset makes the first pos 0, the start of the selection.
					int lastpos = -offset;
					int pos;
					int indent = 0;

					while ((pos = lastpos + offset) + 4 <= sel.length())
					{
						// Remove 4 leading spaces from each line
						if (sel.charAt(pos)   == ' ' &&
							sel.charAt(pos+1) == ' ' &&
							sel.charAt(pos+2) == ' ' &&
							sel.charAt(pos+3) == ' ')
						{
							sel = sel.substring(0, pos) + sel.substring(pos+4);
							indent += 4;
						}

						if ((lastpos = sel.indexOf('\n', pos)) == -1)
						{
							break;
						}
					}

					if (indent != 0)
					{
						int beg = getSelectionStart();
						int end = getSelectionEnd();

						replaceRange(sel, beg, end);
						
						// Reselects only if some text remains after the spaces are removed.
						if (beg < end - indent)
						{
							// Reselect the unindented text
							setSelectionStart(beg);
							setSelectionEnd(end - indent);
						}

						return;
					}
				}

				break;
				
			case KeyEvent.VK_LEFT:
				if ((mod & KeyEvent.CTRL_MASK) != 0)
				{
					prevWord((mod & KeyEvent.SHIFT_MASK) != 0);
					evt.consume();
					return;
				}

				break;
				
			case KeyEvent.VK_RIGHT:
				if ((mod & KeyEvent.CTRL_MASK) != 0)
				{
					nextWord((mod & KeyEvent.SHIFT_MASK) != 0);
					evt.consume();
					return;
				}

				break;

			// Repeat the last search
			case KeyEvent.VK_F3:
				evt.consume();

				if (m_searchString == null || m_searchString.length() == 0)
				{
					return;
				}

				// F3 reuses the stored text and flags but always as a single forward-or-backward
				// find, even after a replace or a global search.
				m_searchAction = KSFindReplace.SEARCH;
				m_searchRange = KSFindReplace.SINGLE;

				if (doSearch() == 0)
				{
					KSUtil.dialogOK(KSUtil.getFrame(),
						KSUtil.getString("tools", "dlgFindReplace"),
						KSUtil.getString("tools", "msgNoFindString")
					 	+ m_searchString);
				}
				return;

			case KeyEvent.VK_ENTER:
				// Enter without modifiers copies the leading spaces and tabs of the line before
				// the caret into the new line. For "  ab\n    cd" with the caret at 11, beg
				// becomes 10 and the '\n' is at 4, so four spaces are copied and the separator
				// plus "    " is inserted.
				if (mod == 0)
				{
					int beg = getSelectionStart();
					
					// When replaceRange is broken, use the caret position
					// for an empty selection
					if (s_replaceRangeBroken && beg == getSelectionEnd())
					{
						beg = getCaretPosition();
					}

					// Go through lines to find right position
					String text = getText();
					int len  = text.length();

					int pos;
					int offset = m_lineSeparator.length()
						- m_lineSeparator.indexOf('\n');

					// Get previous line
					if (beg > 0)
					{
						--beg;
					}

					// No '\n' means the caret is on the first line; pos == beg means the caret is
					// at a line start. In both cases the default Enter handling runs.
					pos = text.lastIndexOf('\n', beg);

					// No indentation to copy on the first line or an empty line
					if (pos == -1 || pos == beg)
					{
						break;
					}

					char c;
					StringBuffer buf = new StringBuffer(beg - pos);

					pos += offset;
					buf.append(m_lineSeparator);

					// Copy the leading spaces and tabs of the line
					do
					{
						// The end of the text also ends the indentation
						c = (pos < len ? text.charAt(pos++) : '\n');
						
						if (c != ' ' && c != '\t')
						{
							// No indentation, just insert newline
							if (m_lineSeparator.length() == buf.length())
							{
								break;
							}

							evt.consume();
							// A "\r\n" separator loses its '\r' in replaceRange, so only '\n'
							// reaches the document.
							replaceSelection(buf.toString());
							return;
						}

						buf.append(c);
					}
					while (true);

					break;
				}

				break;
		}
	}

	/**
	 * Key releases are consumed only while a search runs.
	 */
	public void keyReleased(KeyEvent evt)
	{
		if (m_skipKeys)
		{
			evt.consume();
		}
	}

	/**
	 * Typed characters are consumed during a search so that nothing is inserted while confirmation
	 * prompts are open.
	 */
	public void keyTyped(KeyEvent evt)
	{
		if (m_skipKeys)
		{
			evt.consume();
			return;
		}
	}
	
	// Mouse events are swallowed while a search is running
	public void mouseClicked(MouseEvent evt)
	{
		evt.consume();
	}

	public void mouseEntered(MouseEvent evt)
	{
		evt.consume();
	}

	public void mouseExited(MouseEvent evt)
	{
		evt.consume();
	}

	public void mousePressed(MouseEvent evt)
	{
		evt.consume();
	}

	public void mouseReleased(MouseEvent evt)
	{
		evt.consume();
	}

}
