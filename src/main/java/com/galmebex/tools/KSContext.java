package com.galmebex.tools;

import com.galmebex.IGDSKey;
import com.galmebex.IModuleData;
import com.galmebex.KSIContext;
import com.galmebex.KSIDictionary;
import com.galmebex.KSIFrame;
import com.galmebex.KSIMessageQueue;
import com.galmebex.KSIMgrTree;
import com.galmebex.KSIModalDisable;
import com.galmebex.tools.event.KSExchangeAppEvent;
import com.galmebex.tools.event.KSExchangeProjectEvent;
import com.galmebex.util.Util;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.EventListener;
import java.util.Vector;

/**
 * Class which implements the KSIContext interface
 */
public class KSContext extends KSReg implements KSIContext, EventListener 
{
	private Vector m_windows = new Vector();
	private KSIFrame m_frame;
	static private KSHashtable m_insertWizards = new KSHashtable(6);

	static final String AA_ROOT	= "KDS\\2.0\\AppAssist";
	static final String AA_APPWIZARDS = "KDS\\2.0\\AppWizards";
	static final String AA_INSERTMENUS = AA_ROOT + "\\InsertMenus";
	static final String AA_INSERTTOOLBAR = AA_ROOT + "\\InsertToolbar";

	private KSIMgrTree m_currentProject;

	public	KSContext(boolean serverSide)
	{
		super();
		// Server-side DLM initialisation only runs for a client-side context; the no-argument
		// constructor counts as server side and skips it.
		if ( serverSide == false )
		{
			KSUtil.initServerDLMs();
		}
	}

	public	KSContext()
	{
		this(true);
	}

	public KSIFrame getFrame()
	{
		return m_frame;
	}

	public void setFrame(KSIFrame frame)
	{
		m_frame = frame;
	}



//----------------------------------------------------------------------
// Methods from com.galmebex.KSIContext 

	/**
	 * This method adds a window to our queue of windows. Need the queue to
	 * fake modalness...
	 *
	 * @param component the component to add
	 */
	public void addWindow(KSIModalDisable component)
	{
		synchronized(m_windows)
		{
			m_windows.addElement(component);
		}
	}

	/**
	 * This method removes a component from our queue of windows. Need the
	 * queue to fake modalness. This reduces the size of the Vector by removing
	 * any trailing null references.
	 *
	 * @param component the component to remove
	 */
	public void removeWindow(KSIModalDisable component)
	{
		synchronized(m_windows)
		{
			int i = m_windows.indexOf(component);
			if (i != -1)
			{
				// The slot is nulled rather than removed so indices of windows opened after this
				// one stay stable while other dialogs are still walking the vector.
				m_windows.setElementAt(null,i);
				// Walks back from the end to find the last non-null slot and truncates after it,
				// so removed entries in the middle stay as null placeholders and keep the
				// positions of later windows unchanged.
				for (i=m_windows.size();i>0;i--)
					if (m_windows.elementAt(i-1) != null)
					{
						m_windows.setSize(i);
						break;
					}
			}
		}
	}

	/**
	 * This method hides the enabled windows added before the window being opened
	 * by disabling each window and changing its cursor into the wait cursor.
	 * It stops after the first visible, enabled modal window.
	 *
	 * @param c the window causing the other windows to be obscured
	 */
	public void hideEnabledWindows(KSIModalDisable c)
	{
		synchronized(m_windows)
		{
			boolean top = true;
			// If c was never added, indexOf gives -1 and the loop does nothing.
			int i = m_windows.indexOf(c);
			// Walks leftwards from the window just opened; windows are disabled up to and
			// including the first visible, enabled modal dialog or file dialog, since anything
			// further left was already disabled when that one opened.
			while ( top && i>0 ) {
				KSIModalDisable w = (KSIModalDisable)m_windows.elementAt(i-1);
				if ( w != null ) {
					if ( w instanceof KSDialog &&
					 ((KSDialog)w).isReallyModal() && ((KSDialog)w).isVisible() && ((KSDialog)w).isEnabled() )
						top = false;
					if ( w instanceof KSFileDialog && ((KSFileDialog)w).isVisible() && ((KSFileDialog)w).isEnabled() )
						top = false;
					w.setModalShown(true);
					KSUtil.setCursor((Component)w,Frame.WAIT_CURSOR);
				}
				i--;
			}
		}
	}

	/**
	 * This method displays any enabled windows to the left of the window being closed
	 * by enabling the window and changing the cursor into the default cursor
	 *
	 * This method also looks to the right of the window being closed and doesn't show
	 * any windows to the left if there are any other modal windows in the way
	 *
	 * @param c the window causing the front windows to be obscured
	 */
	public void showEnabledWindows(KSIModalDisable c)
	{
		synchronized(m_windows)
		{
			boolean top = true, focus=false;
			int i;
		
			// Closing a file dialog hands focus back to the nearest live window on its left, only
			// once.
			if ( c instanceof KSFileDialog ) focus = true;
		
			// Need to check to the right of this window (if we're closing down)
			// to see if the left windows should get the go ahead.
			for (i=m_windows.indexOf(c)+1;top && i<m_windows.size();i++)
			{
				KSIModalDisable w = (KSIModalDisable)m_windows.elementAt(i);
				if ( w instanceof KSDialog && ((KSDialog)w).isReallyModal () && ((KSDialog)w).isVisible() )
					top = false;
				else if ( w instanceof KSFileDialog && ((KSFileDialog)w).isVisible())
					top = false;
			}
		
			// Re-enables leftwards until it reaches a modal window that is still showing; that
			// window keeps the windows before it disabled.
			for (i=m_windows.indexOf(c);top && i>0;i--)
			{
				KSIModalDisable w = (KSIModalDisable)m_windows.elementAt(i-1);
				if ( w != null )
				{
					KSUtil.setCursor((Component)w,Frame.DEFAULT_CURSOR);
					w.setModalShown(false);
					if ( focus )
					{
						((Component)w).requestFocus();
						w.toFront();
						focus = false;
					}
				
					if ( w instanceof KSDialog && ((KSDialog)w).isReallyModal() && ((KSDialog)w).isVisible() && ((KSDialog)w).isEnabled() )
						top = false;
					if ( w instanceof KSFileDialog && ((KSFileDialog)w). isVisible() && ((KSFileDialog)w).isEnabled() )
						top = false;	// only one frame can be modal....
				}
			}
		}
	}

	/**
	 * This method accesses the server side configuration class
	 * which determines which DLMs are present in the system.
	 */
	public IModuleData getIModuleData()
	{
		return (IModuleData)Util.dictionaryGet(KSUtil.getServerIContext(), "com.galmebex.IModuleData");
	}

	/**
	 * This method hides .html extensions for any given array of Strings.
	 *
	 * This is used to take the KDS resource directories and turn them into the
	 * names used in dialogs and...
	 *
	 * @param list the array of Strings
	 */
	public String[] stripHTML(String[] list)
	{
		// Edits the array in place and returns the same array; a null list is returned as null.
		if ( list != null )
		{
			for (int i=0;i<list.length;i++)
			{
				// The match ignores case, and exactly five characters are cut, e.g. "Plain.HTML"
				// becomes "Plain".
				if ( list[i].toLowerCase().endsWith(".html"))
					list[i] = list[i].substring(0,list[i].length()-5);
			}
		}
		return list;
	}

	/**
	 * This method returns the header styles available in the code templates directory
	 */
	public String[] getHeaderStyles()
	{
		String templateDirectory = getCodeTemplatesDir() + File.separatorChar + "HeaderStyle";

		File td = new File(templateDirectory);
		// Returns null when the style directory is missing, so callers must handle null as well as
		// an empty list.
		if ( td.exists() && td.isDirectory() )
			return stripHTML(td.list());

		return null;
	}

	/**
	 * This method returns the table styles available in the code templates directory
	 */
	public String[] getTableStyles()
	{
		String templateDirectory = getCodeTemplatesDir() + File.separatorChar + "TableStyle";

		File td = new File(templateDirectory);
		if ( td.exists() && td.isDirectory() )
			return stripHTML(td.list());

		return null;
	}

	/**
	 * This method returns the text styles available in the code templates directory
    */
	public String[] getTextStyles()
	{
		String templateDirectory = getCodeTemplatesDir() +File.separatorChar + "TextStyle";

		File td = new File(templateDirectory);
		if ( td.exists() && td.isDirectory() )
			return stripHTML(td.list());

		return null;
	}

	public KSIDictionary getAA_InsertWizards(String key)
	{
		// Results are cached per key for the life of the class, so registry changes made after the
		// first lookup are not seen.
		KSIDictionary rt = (KSIDictionary)m_insertWizards.get(key);
		if (rt == null) {
			String rkey = AA_APPWIZARDS + "\\" +  key;
			IGDSKey registryKey = getSubKey(rkey);

			rt = new KSHashtable(32);


			String k;
			// getEnumSubKey returns an empty string once the index passes the last subkey, which
			// ends the enumeration.
			for(int i = 0; (k =getEnumSubKey(registryKey, i)).length() != 0; i++)
				rt.put(k, populateHT_FromRegistryValues(getSubKey(registryKey, k)));

			// add to the hashtable
			m_insertWizards.put(key,rt);

			return rt;
		} else return rt;
	}

	public String getAA_InsertOrder(String order)
	{
		IGDSKey registryKey = getSubKey(AA_ROOT);
		return getValString(registryKey, order);
	}
	/**
	 * This method accesses the registry
	 * to get a list of custom Insert Menu tools.
	 * This is similar to the top level of the main menu.
	 */
	public KSIDictionary getAA_InsertMenus(String key)
	{
		String rkey = AA_INSERTMENUS + "\\" +  key;
		IGDSKey registryKey = getSubKey(rkey);

		KSIDictionary rt = populateHT_FromRegistryValues(registryKey);

		if (registryKey != null)
		{
			// A null value name reads the key's default value, which is stored under the
			// "(Default)" entry.
			String value = getValString(registryKey, null);
			if (value != null)
				rt.put("(Default)", value);
		}

		return rt;
	}

	/**
	 * This method accesses the registry
	 * to get a list of custom Insert Toolbar tools.
	 * Should show up along side the main buttons.
	 */
	public KSIDictionary getAA_InsertToolbar(String key)
	{
		String rkey = AA_INSERTTOOLBAR + "\\" +  key;
		IGDSKey registryKey = getSubKey(rkey);

		KSIDictionary rt = populateHT_FromRegistryValues(registryKey);

		if (registryKey != null)
		{
			String value = getValString(registryKey, null);
			if (value != null)
				rt.put("(Default)", value);
		}

		return rt;
	}

	/**
	 * This method registers the given session class name and returns true
	 * @param application  the application class name
	 * @param session the session class name
	 */
	public boolean registerBaseSession(String application, String session)
	{
		KSIMessageQueue q = getFrame().getMessageQueue();
		new KSExchangeAppEvent(q, session, "Session");
		return true;
	}

	public boolean registerBaseApplogic(String application, String session)
	{
		KSIMessageQueue q = getFrame().getMessageQueue();
		new KSExchangeAppEvent(q, session, "BaseApplogic");
		return true;
	}

	public boolean registerDefaultBaseLogic(String application, String session)
	{
		KSIMessageQueue q = getFrame().getMessageQueue();
		new KSExchangeAppEvent(q, session, "DefaultBaseLogic");
		return true;
	}

	public boolean setRegisterAgent(String requestor, String agent, String listenerType)
	{
		KSIMessageQueue q = getFrame().getMessageQueue();
		new KSExchangeAppEvent(q, agent, listenerType);
		return true;
	}

	/**
	 * Resolves a host name into a numeric host handle.
	 * Returns 0 if the name is null or cannot be resolved.
	 * @param name the name of the host to resolve
	 */
	public static int resolveHost( String name )
	{
		if ( name != null )
		{
			try
			{
				InetAddress ia = InetAddress.getByName(name);
				// The address hash code serves as the numeric handle; 0 means null or unresolvable
				// name.
				if ( ia != null )
					return ia.hashCode();
			} catch (UnknownHostException e)
			{
			}
		}

		return 0;
	}

	/**
	 * This method returns the current project as set through setProject.
	 * If none is set, the frame's creator is asked for it.
	 */
	public KSIMgrTree getProject()
	{
		if ( m_currentProject == null )
		{
			// Asks the frame's creator synchronously through a dispatched event and caches the
			// answer; if the creator is null the result stays null and is asked for again next
			// time.
			KSIMessageQueue q = getFrame().getCreator();
			if ( q != null )
			{
				KSExchangeProjectEvent ev = new KSExchangeProjectEvent(q);
				q.dispatchEvent(ev);
				m_currentProject = ev.getProject();
			}
		}
		return m_currentProject;
	}

	/**
	 * This method sets the current project, saving the previous one first.
	 */
	public void setProject(KSIMgrTree tree)
	{
		// The outgoing project is saved before it is replaced, so switching projects never drops
		// unsaved changes.
		if ( m_currentProject != null )
			m_currentProject.save(getFrame());

		m_currentProject = tree;
	}
	/**
	 * This method returns the initial directory for opening/closing files for the current project.
	 */
	public String getProjectDir()
	{
		KSIMgrTree t = getProject();
		if ( t == null )
			return getHomeDir();

		String name = t.getFilename();
		if ( name == null )
			return getHomeDir();

		// Returns the part before the last separator; a name without a separator gives an empty
		// string.
		return name.substring(0, Math.max(0, name.lastIndexOf(File.separatorChar)));
	}

}
