package com.galmebex.tools;

import com.galmebex.IContext;
import com.galmebex.IGDSKey;
import com.galmebex.KSIContext;
import com.galmebex.KSIExchangeComponent;
import com.galmebex.KSIExchangeRegistrar;
import com.galmebex.KSIFrame;
import com.galmebex.KSIMessageQueue;
import com.galmebex.KSIReg;
import com.galmebex.dde.KSDdeBrowser;
import com.galmebex.engine.Engine;
import com.galmebex.tools.event.KSExchangeEvent;
import javax.swing.ImageIcon;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Utility functions for the tools: resources, menus, dialogs,
 * files and platform specifics.
 */
public class KSUtil {
    private static ResourceBundle m_TRes = null;
    private static KSHashtable m_resBundles = new KSHashtable(10);
    private static KSIReg m_Reg = null;
    private static Locale m_locale = null;
    private static Font m_defaultFont = null;
    private static Font m_fixedFont = null;
    private static Font m_boldDefaultFont = null;
    private static boolean liteContext = true;

    private static IContext m_context = null;
    private static Engine m_engine = null;
    private static KSHashtable m_images = new KSHashtable(40);
    private static KSHashtable m_imageIcons = new KSHashtable(400);
    private static KSFrame nasaFrame = null;

	public static KSFrame getFrame(){
		if (nasaFrame == null){
			nasaFrame = new KSFrame();
		}
		return nasaFrame;
	}

    public static IContext getServerIContext() { return m_context; }
    public static void setServerIContext(IContext ctx) { m_context = ctx; }
    public static Engine getServerEngine() { return m_engine; }
    public static void setServerEngine(Engine e) { m_engine = e; }
    public static void initServerDLMs() {
        // Only the first call initializes the DLMs; later calls do nothing. m_engine and m_context
        // must already be set through setServerEngine and setServerIContext.
        if (liteContext) {
            liteContext = false;
            m_engine.initDLMs(m_context, null, null);
        }
    }

    /**
     * Set the KSIReg for later references.
     * Note that localization also occurs here.
     */
    public static void setKSIReg(KSIReg reg) {
        m_Reg = reg;
        Locale systemLocale = Locale.getDefault();

        // localization needs Tools version 2.0 keys
        IGDSKey toolsKey = reg.createSubKey("Tools\\2.0");
        String language = KSReg.getValString(toolsKey, "Language");
        if (language == null) {language = "";}
        String country = KSReg.getValString(toolsKey, "Country");
        if (country == null) {country = "";}

        // Without a configured language, the configured country is ignored as well and both come
        // from the system locale.
        if (language.length() == 0) {  // no language configured
            language = systemLocale.getLanguage();
            country = systemLocale.getCountry();
        }

        m_locale = new Locale(language, country);
        // The JVM default locale changes only when the chosen locale differs from the system one,
        // so every later default-locale lookup follows the Tools registry setting.
        if (!language.equals(systemLocale.getLanguage()) ||
            !country.equals(systemLocale.getCountry())) {
            Locale.setDefault(m_locale);
        }
    }

    /**
     * We only pass around the "bundleName":
     * for example "toolslist" --> com/galmebex/resource/toolslist_??.properties
     */
    public static void loadResource(String bundleName) {
        // A bundle is loaded once per name. A failed load is not cached, so a later call tries
        // again.
        ResourceBundle res = (ResourceBundle) m_resBundles.get(bundleName);
        if (res != null) {
            return;
        }

        try {
            String fullName = "com.galmebex.resource." + bundleName;

            // m_locale is null until setKSIReg runs, so setKSIReg must be called before any bundle
            // is loaded.
            res = ResourceBundle.getBundle(fullName, m_locale);
        } catch(MissingResourceException e) {
            System.err.println("Couldn't load resource.");
            System.err.println(e);
        }

        if (res != null) {
            m_resBundles.put(bundleName, res);
        }
    }

    public static KSIReg getKSIReg() { return m_Reg; }

    /**
     * Given a file "filename", return an Image loaded from that file,
     * waiting until it is fully loaded. Images are cached by file name.
     */
    public static Image getImage(Component comp, String filename) {
        // Cached by file name. The MediaTracker wait blocks until loading finishes; an
        // interruption is ignored and the image is cached as it stands.
        Image result = (Image) m_images.get(filename);
        if (result == null) {
            result = Toolkit.getDefaultToolkit().getImage(filename);
            MediaTracker mt = new MediaTracker(comp);
            mt.addImage(result, 0);
            try {
                mt.waitForID(0);
            } catch (InterruptedException e) {}

            m_images.put(filename, result);
        }
        return result;
    }
    
    public static ImageIcon getImageIcon(String filename) {
        ImageIcon result = (ImageIcon) m_imageIcons.get(filename);
        if (result == null) {
            result = new ImageIcon(filename);
            m_imageIcons.put(filename, result);
        }
        return result;
    }

    /**
     * Given a "tagName" and "resourceName",
     * return the string tagName or Missing id!
     */
    public static String getString(String bundleName, String tagName) {
        ResourceBundle res = (ResourceBundle) m_resBundles.get(bundleName);
        // An unloaded bundle returns the tag itself, while a missing key in a loaded bundle
        // returns "Missing id! " followed by the tag.
        if (res == null) {return tagName;}
        String result = null;

        try {
            result = res.getString(tagName);

        } catch (MissingResourceException e) {
            result = "Missing id! " + tagName;
            System.err.println("Missing identifier: "+tagName + " in resource: " + bundleName);
        }

        return result;
    }

    public static String getString(String bundleName, String tagName, int ix) {
        // Array elements are stored under numbered keys, e.g. tag "toolTitle" with index 2 looks
        // up "toolTitle.2".
        return getString(bundleName, tagName + "." + Integer.toString(ix));
    }

    public static int getResArrayLength(String bundleName, String tagName) {
        return getInt(bundleName, tagName + ".length");
    }
    
    /**
     * Similar to above method except that the return value is
     * an array of strings generated from lines from arrayname.0..arrayname.(length-1).
     */
    public static String[] getStringArray(String bundleName, String arrayName) {
        int n = getResArrayLength(bundleName, arrayName);
        // A length of zero, or a missing or malformed length entry (getInt returns 0 for these),
        // gives null, not an empty array.
        if (n == 0) { return null; }

        String[] result = new String[n];

        for (int i = 0; i < n; i++) {
            result[i] = getString(bundleName, arrayName, i);
        }

        return result;
    }

    /**
     * Similar to above method except that the value is an integer value
     */
    public static int getInt(String bundleName, String tagName) {
        String value = getString(bundleName, tagName);
        int result = 0;

        try {
            // decode also accepts hex ("0x1F") and octal ("017") values.
            result = Integer.decode(value).intValue();
        } catch(NumberFormatException e) {
            System.err.println("Invalid number format: " + tagName + "in resource: " + bundleName);
        }

        return result;
    }

    /** 
     * Parse string with menu information.
     * String is in the form:
     *   text[;[+]shortcutKey]
     * Output:
     *   array of strings: 
     *   [0] - item text
     *   [1] - charString of shortcut key ('\0' if none)
     *   [2] - "t" or "f" indicating that the shortcut is |SHIFT or unshifted
     */
    public static String[] parseMenuItem(String nextString) {
        String[] result = new String[3];
        String shortcutKey = "f";

        int split = nextString.lastIndexOf(';');

        char charKey = 0;

        // Requires split > 0, so a ';' in the first position is not treated as a separator and
        // stays part of the text.
        if (split > 0) {
            int maxiKey = nextString.length();

            // Every non-blank character after the last ';' is scanned: any '+' marks the shortcut
            // as shifted and the first other character becomes the key. For example "Save;+s"
            // gives {"Save", "s", "t"}, and "Open; o x" gives {"Open", "o", "f"}.
            for (int i = split+1; i < maxiKey; i++) {
                char nextBit = nextString.charAt(i);
                if (nextBit != ' ' && nextBit != '\t') {

                    if (nextBit == '+') {
                        shortcutKey = "t";
                    } else {
                        if (charKey == 0) {
                            charKey = nextBit;
                        }
                    }
                }
            }

            nextString = nextString.substring(0, split);
        }

        result[0] = nextString;
        // When there is no shortcut this is a one-character string holding '\0', which getMenuItem
        // tests for with key == 0.
        result[1] = String.valueOf(charKey);
        result[2] = shortcutKey;

        return result;
    }

    /**
     * Retrieve the resource bundle
     */
    protected static ResourceBundle getResource(String bundleName) {
        return (ResourceBundle) m_resBundles.get(bundleName);
    }

    /**
     * Get a menu item from a resource "bundleName" and given its
     * tag name "MenuTag". If "bundleName" does not exist, then a
     * value of null is returned.  If MenuTag does not exist, then
     * "Missing id: MenuTag" is in the label.
     */
    public static MenuItem getMenuItem(String bundleName, String MenuTag) {
        ResourceBundle res = (ResourceBundle) m_resBundles.get(bundleName);
        if (res == null) {return null;}

        int  startp = 0;
        int  shiftValue = 0;

        // try to read next string, if available
        String nextString;

        try {
            nextString = res.getString(MenuTag);

        } catch (MissingResourceException e) {
            // Unlike getString, a missing tag still yields a usable item whose label shows the
            // tag.
            nextString = "Missing id: " + MenuTag;
        }

        MenuItem result = null;
        String[] items = parseMenuItem(nextString);
        String itemName = items[0];
        char key = items[1].charAt(0);
        boolean shift = false;
        if (items[2].equals("t")) {
            shift = true;
        }

        if (key == 0) {
            result = new MenuItem(itemName);
        } else {
            result = new MenuItem(itemName,
                                  new MenuShortcut(KeyEvent.getExtendedKeyCodeForChar(key), shift));
        }

        return result;
    }

    /**
     * Get a menu item from a resource "bundleName" and given its
     * tag name "MenuTag".  Just return the item string.
     * Return null if the bundle does not exist.
     */
    public static String getCmdString(String bundleName, String MenuTag) {
        ResourceBundle res = (ResourceBundle) m_resBundles.get(bundleName);
        if (res == null) {return null;}

        String nextString;

        try {
            nextString = res.getString(MenuTag);

        } catch (MissingResourceException e) {
            nextString = "Missing cmd id! " + MenuTag;
        }

        return parseMenuItem(nextString)[0];
    }

    /**
     * Get a localized string from tools resource
     */
    public static String getTString(String tagName) {
        // m_TRes is never assigned in this class, so these three accessors depend on it being set
        // before use.
        return m_TRes.getString(tagName);
    }

    /**
     * Get a localized string array from tools resource
     */
    public static String[] getTStringArray(String tagName) {
        return m_TRes.getStringArray(tagName);
    }

    /**
     * Get a localized object from tools resource
     */
    public static Object getTObject(String tagName) {
        return m_TRes.getObject(tagName);
    }

    /**
     * Get a parent frame from KSFrame, KSIContext, or Component.
     */
    public static KSFrame getFrame(Object owner){

        if (owner instanceof KSFrame)
            return (KSFrame)owner;
        else if (owner instanceof KSIContext)
            return (KSFrame)((KSIContext)owner).getFrame();
        else {
            // Walks up the parent chain until a KSFrame is found; a null owner or a chain without
            // one returns null.
            while (owner != null && owner instanceof Component) {
                if (owner instanceof KSFrame) {
                    return (KSFrame)owner;
                }

                owner = ((Component)owner).getParent();
            }
        }
        return null;
    }
    
    /**
     * Get a parent window from Window, KSIContext, or
     * Component. If Component, it will use getParent() until it
     * succeeds or it ends up with null.
     */
    public static Window getWindow(Object owner){

        if (owner instanceof Window)
            return (Window)owner;
        else if (owner instanceof KSIContext)
            return (Window)((KSIContext)owner).getFrame();
        else {
            while (owner != null && owner instanceof Component) {
                if (owner instanceof Window) {
                    return (Window)owner;
                }

                owner = ((Component)owner).getParent();
            }
        }
        return null;
    }

    /**
     * Set a predefined cursor in a component and sync the toolkit.
     */
    public static void setCursor(Component comp, int cursor) {
    if (comp == null) return;
	comp.setCursor(Cursor.getPredefinedCursor(cursor));
	// sync() flushes the cursor change to the display right away.
	comp.getToolkit().sync();
    }


    /* Enable or disable all menu items in the menu bar
     * of the frame containing the component. */
     public static void menuEnable(Component comp, boolean flag) {

        KSFrame topFrame = getFrame(comp);
        // getFrame may return null when the component has no KSFrame ancestor, so comp must sit
        // inside a KSFrame that has a menu bar.
        MenuBar mb = ((Frame)topFrame).getMenuBar();

        int k = mb.getMenuCount();

        for (int i = k - 1; i>=0 ; i--) {

            Menu next = mb.getMenu(i);
            int l = next.getItemCount();

            for (int j = l - 1; j >=0; j--) {
                MenuItem nextItem = next.getItem(j);
                nextItem.setEnabled(flag);
            }
        }
     }

    /**
     * Determine which OS we are running on.
     */
    public static String getOS() {
        return System.getProperty("os.name");
    }

    /**
     * Determine which OS is running so that other apps can check out the platform idiocyncracies.
     */
    public static boolean isDialogWorking() {
    // Each platform check below matches the os.name string "Windows NT" exactly; every other value
    // is treated as Unix.
    if (KSUtil.getOS().equals("Windows NT")) {
        return false;
    } else { // Assume Unix
        return true;
    }

    }

    public static boolean isDialogTooSwift() {
    if (KSUtil.getOS().equals("Windows NT")) {
        return false;
    } else { // Assume Unix
        return true;
    }

    }


    public static boolean isFileDialogFinalizing() {
    if (KSUtil.getOS().equals("Windows NT")) {
        return false;
    } else { // Assume Unix
        return true;
    }
    }

    public static boolean isMenuBarFinalizing() {
    if (KSUtil.getOS().equals("Windows NT")) {
        return true;
    } else { // Assume Unix
        return false;
    }
    }

    public static boolean isListSizingInvalid() {
    if (KSUtil.getOS().equals("Windows NT")) {
        return false;
    } else { // Assume Unix
        return true;
    }
    }

    public static boolean isValueChangedInvalid() {
    if (KSUtil.getOS().equals("Windows NT")) {
        return false;
    } else { // Assume Unix
        return true;
    }
    }


    public static boolean isTextCursorWorking() {
    if (KSUtil.getOS().equals("Windows NT")) {
        return false;
    } else { // Assume Unix
        return true;
    }
    }

    public static boolean isReplaceRangeBroken() {
    if (KSUtil.getOS().equals("Windows NT")) {
        return false;
    } else { // Assume Unix
        return true;
    }
    }

    public static int getAdjustedSize(int width) {
      if (KSUtil.getOS().equals("Windows NT")) {
        return width;
      } else { // Assume Unix
        // Off Windows NT the width is scaled by 1.2 and truncated, e.g. 100 becomes 120 and 75
        // becomes 90.
        return (int)( ((double)width) * 1.2);
      }
    }

    public static boolean isSystemSingleUser() {
    if (KSUtil.getOS().equals("Windows NT")) {
        return true;
    } else { // Assume Unix
        return false;
    }
    }

    public static boolean isFileSystemCaseInsensitive() {
    if (KSUtil.getOS().equals("Windows NT")) {
        return true;
    } else { // Assume Unix
        return false;
    }
    }

    public static boolean useQuoteDelimiters() {
    if (KSUtil.getOS().equals("Windows NT")) {
        return true;
    } else { // Assume Unix
        return false;
    }
    }

    public static String getJavaCommand() {
    if (KSUtil.getOS().equals("Windows NT")) {
        return System.getProperty("java.home") + File.separator + "bin" + File.separator + "javaw";
    } else { // Assume Unix
        return System.getProperty("java.home") + File.separator + "bin" + File.separator + "java" ;

    }
    }

    public static String getJavaCommandForExchange() {
    if (KSUtil.getOS().equals("Windows NT")) {
        return "java";
    } else  if (KSUtil.getOS().equals("Solaris")){
        return "java -native -ms20M -mx200M" ;
    } else {  
        return "java -ms20M -mx200M";

    }
    }

    public static String getTTYCommandPrefix() {
		if (KSUtil.getOS().equals("Windows NT")) {
			return "cmd /c ";
		} else { // Assume Unix
			return "xterm -e ";
		}
    }


    /**
     * Determine whether String, dir, is a valid path and message
     * user if necessary. dirCategoryString has the title for any dialogs.
     */
    public static File getValidDir(String dir, String dirCategoryString, Component comp) {
    
    // A ';' only triggers a warning. The whole string is still tested as one path, which normally
    // fails and shows a second dialog.
    if (dir.indexOf(";") != -1) { // If ";" is in string, we will send a
                                  // message, but continue processing.
    dialogOK(getFrame(comp), dirCategoryString, MessageFormat.format(KSUtil.getString("tools", "msgInvalidDir"),
                            dir));
    }

    File filePath = new File(dir);

    if (filePath.exists()) {
        if (filePath.isDirectory()) {
            return filePath;
            /** A valid path is sent back **/
        } else {
        dialogOK(getFrame(comp), dirCategoryString, MessageFormat.format(KSUtil.getString("tools", "msgNotADir"),
                            dir));
            return null;
        }
    } else {
        dialogOK(getFrame(comp), dirCategoryString, MessageFormat.format(KSUtil.getString("tools", "msgDirNotFound"),
                            dir));
        return null;
    }
    }

    /**
     * Determine wherther all dirs in the pathList are valid paths. This may
     * be of the format \dir1;\dir2;\dir3;)
     */
    public static boolean areValidDirs(String pathList, String dirCategoryString, Component comp) {
    if (pathList == null) {
        // if directory string is null, we say that the dir lists are valid.
        return true;
    }

    Vector pieces = new Vector();
    // Empty segments such as in "a;;b" are skipped by the tokenizer, so they are not reported.
    StringTokenizer lineTokenizer = new StringTokenizer(pathList, ";", false);

    String nextPath = null;

    while (lineTokenizer.hasMoreElements()) {
        nextPath = (String) lineTokenizer.nextElement();

        if (getValidDir(nextPath, dirCategoryString, comp) != null) {

        } else {
            // Stops at the first bad directory; getValidDir has already shown its dialog.
            return false; /** return false because get valid dir already does an error notification if it returns null.
                   No other error notification is generated **/
        }
    }

    /* return alright if it get out of while loop, which means all the directories are valid.*/

    return true;
    }

    /**
     * Determine File for "path". Determine whether file is readable and send
     * message if it is not.
     */
    public static File getReadableFile(String path, String toolType, Component comp) {

    if (path == null || path.trim().length() == 0) {
        return null;
    }

    File f = new File(path);

    // Checked before the directory test, so an unreadable directory reports as not readable.
    if (!f.canRead()) {
        dialogOK(getFrame(comp), toolType, MessageFormat.format(KSUtil.getString("tools", "msgNoCanOpenFile"),
                        path));
        return null; /** indicate that file cannot be accessed by returning null
                         The notification has already been sent **/
    }

    if (f.isDirectory()) { // If it is a directory, can't do anything with it.

        dialogOK(getFrame(comp), toolType, MessageFormat.format(KSUtil.getString("tools", "msgFileIsDir"),
                        path));
        return null;
    }

    return f;
    }

    /**
     * Determine whether path and filename can be written to.
     */
    public static File getWritableFile(String path, String filName, String appType, Component comp) {

    File editDir = new File(path);

    // A directory that does not exist is not reported here; only the file check below applies.
    if (editDir.exists()) {

        if (!editDir.canWrite()) {
        dialogOK(getFrame(comp), appType, MessageFormat.format(KSUtil.getString("tools", "msgNoSaveInDir"),
                            path));
        return null; // indicate that file cannot be accessed by returing null
        }
    }

    File editFile = new File(path, filName); // Check to make sure file

    if (editFile.exists() && !editFile.canWrite()) { // is not read-only
        dialogOK(getFrame(comp), appType, MessageFormat.format(KSUtil.getString("tools", "msgNoCanSave"),
                            path + filName));
        return null;
    }

    return editFile;
    }

    /**
     * Delete path and filename; report if not permitted.
     */
    public static boolean deleteFile(String path, String filName, String appType, Component comp) {

    File editFile = new File(path, filName);

    // Catch security exception

    try {
        // The boolean result of delete() is ignored, so true is also returned when the file does
        // not exist or could not be deleted; only a SecurityException yields false.
        editFile.delete();
    } catch (SecurityException e) {
        dialogOK(getFrame(comp), appType, MessageFormat.format(KSUtil.getString("tools", "msgNoDeleteFile"),
                        path + filName));
        return false;
    }

    return true;
    }

    /**
     * Some simple dialogs of various types generated as necessary
     * The message will be wrapped if it is text, otherwise the
     * caller is responsible for dealing with long lines.
     */
    public static void dialogInfo(KSFrame parent, String title, String message) {
        KSUtil.dialogInfoV(parent, title, message);
    }

    public static KSDialog dialogInfoV(KSFrame parent, String title, String message) {
        // Non-modal, so this returns as soon as the dialog is shown and the caller owns the
        // returned dialog.
        KSDialog dialog = new KSDialog(parent, title, false);
        KSWrapLabel msg = new KSWrapLabel(message);
        dialog.setLayout(new BorderLayout());
        dialog.add("Center", msg);
        dialog.setSize(300, 120);

        Toolkit tk = Toolkit.getDefaultToolkit();
        Dimension screenDim = tk.getScreenSize();
        Dimension dim = dialog.getSize();
        // Centered on the whole screen, not on the parent frame.
        dialog.setLocation((screenDim.width-dim.width)/2,
                           (screenDim.height-dim.height)/2);

        dialog.setVisible(true);
        return dialog;
    }

    public static int dialogOK(KSFrame parent, String title, String message) {
        KSModalDialog dialog = new KSModalDialog(parent, title, message,
                                                 KSModalDialog.CONFIRM);
        dialog.setVisible(true);

        return dialog.getStatus();
    }

    public static int dialogYesNo(KSFrame parent, String title, String message) {
        KSModalDialog dialog = new KSModalDialog(parent, title, message,
                                                 KSModalDialog.YESNO);

        dialog.setVisible(true);
        return dialog.getStatus();
    }

    public static int dialogYesNoCancel(KSFrame parent, String title, String message) {
        KSModalDialog dialog = new KSModalDialog(parent, title, message,
                                                 KSModalDialog.YESNOCANCEL);

        dialog.setVisible(true);

        return dialog.getStatus();
    }

    public static int dialogOKCancel(KSFrame parent, String title, String message,
                                                     String topicName) {
        KSModalDialog dialog = new KSModalDialog(parent, title, message,
                                                 KSModalDialog.OKCANCEL);

        dialog.setHelpFromResource(topicName);
        dialog.setVisible(true);

        return dialog.getStatus();
    }

    public static int dialogOKCancelError(KSFrame parent, String title, String message,
                                                     String topicName) {
        KSModalDialog dialog = new KSModalDialog(parent, title, message,
                                                 KSModalDialog.OKCANCEL_ERROR);

        dialog.setHelpFromResource(topicName);
        dialog.setVisible(true);

        return dialog.getStatus();
    }

    public static int dialogAbortRetry(KSFrame parent, String title, String message) {
        KSModalDialog dialog = new KSModalDialog(parent, title, message,
                                                 KSModalDialog.ABORTRETRY);
        dialog.setVisible(true);

        return dialog.getStatus();
    }

    public static String getNewLine() {
        return System.getProperty("line.separator");
    }

    /**
     * Given a StreamTokenizer, reset its syntax for mapping.
     */
    public static void resetSyntax(StreamTokenizer st) {
        st.resetSyntax();
        st.wordChars('a', 'z');
        st.wordChars('A', 'Z');
        st.wordChars(160, 255);  // international characters
        st.whitespaceChars(0, ' ');
        st.quoteChar('"');
        st.quoteChar('\'');
        st.parseNumbers();
        st.wordChars('_', '_');
        st.wordChars('#', '#');
        st.wordChars('$', '$');
    }

    /**
     * Report syntax error in StreamTokenizer
     */
    public static void syntaxError(StreamTokenizer st) throws Throwable {
        // Leaves the tokenizer with an end-of-input token pushed back, so the next nextToken()
        // call returns TT_EOF and the caller's parse loop stops instead of reading past the error.
        st.ttype = StreamTokenizer.TT_EOF;
        st.pushBack();
        String errStr = MessageFormat.format(KSUtil.getString("tools", "msgSyntaxErrNear"),
                                String.valueOf(st.lineno()));
        // A plain Throwable, not an Exception, so callers must catch Throwable to see the message;
        // the message carries the tokenizer's current line number.
        throw new Throwable(errStr);
    }

    /**
     * Given a string suitable for a filename,
     * return the Java class name that would be
     * suggested by jdc, rapidc, etc.
     */
    public static String getJavaClass(String s) {
        int lastDotPos = s.lastIndexOf('.');

        if (lastDotPos == -1) {
            lastDotPos = s.length();  // end of string
        }

       // Only the last dot is removed, e.g. "pkg/App.java" becomes "pkg.App"; a dot inside a
       // directory name with no extension cuts there instead.
       s = s.substring(0, lastDotPos);  // cut off any possible extension
       return s.replace('/', '.');          // fix up any subdirectories
    }

    /**
     * Given a fileName (s) and context, then return an array
     * of [fullClassName, relativeKey elements]
     * or null, if invalid parameter
     * Note that the java class here is of the form:
     *  "AppLogic <dir1.dir2.dot3.app>
     */
    public static String[] getRegisteredAppName(KSIContext ctx, String s) {
        if (s == null) {return null;}
        String relKey = null;

        if (ctx != null) {
            // do proper translation into local representation
            // takes care of any OS idiosyncracies
            String s1 = ctx.truncateHomePath(s);
            s = ctx.toLocalPath(s1);
        } else { // default: use the local separator
            s = s.replace('/', File.separatorChar);
        }

        // do not do anything if the path is not relative
        if ((new File(s)).isAbsolute()) {
            KSDebug.println(s +"is Absolute???!!!");
            return null;
        }

        int ixdot = s.lastIndexOf('.');

        if (ixdot != -1) {
            s = s.substring(0, ixdot);
        }

        // E.g. local "dir1/dir2/app.class" gives {"AppLogic dir1.dir2.app", "dir1/dir2/app"}.
        relKey = s.replace(File.separatorChar, '.');
        String s1 = "AppLogic " + relKey;
        String s2 = s;
        return new String[] {s1, s2};
    }

    public static  Font getDefaultFont() {
        if (m_defaultFont == null) {
            m_defaultFont = new Font("sansserif", Font.PLAIN, 11);
        }

        return m_defaultFont;
    }

    public static  Font getBoldDefaultFont() {
        if (m_boldDefaultFont == null) {
            m_boldDefaultFont = new Font("sansserif", Font.BOLD, 11);
        }

        return m_boldDefaultFont;
    }

    public static  Font getFixedFont() {
        if (m_fixedFont == null) {
            m_fixedFont = new Font("monospaced", Font.PLAIN, 11);
        }

        return m_fixedFont;
    }

    /**
     * Shared instances are returned, so callers must not modify these Dimensions.
     */
    private static Dimension winntButtonDim = new Dimension(75, 23);
    private static Dimension unixButtonDim =  new Dimension(75, 35);

    public static  Dimension getDefaultButtonSize() {
        if (KSUtil.getOS().equals("Windows NT")) {
            return winntButtonDim;
        }  else {
            return unixButtonDim;
        }
    }

    /**
     * Bring up preferences dialog
     */

    public static void doPreferences(KSIExchangeComponent parent) {
        KSIExchangeRegistrar reg = parent.getRegistrar();
        if (reg == null) {return;}

        String mainProgramName = "com.galmebex.apps.KSPreferences";

        KSIMessageQueue whoIsIt = reg.lookupComponent(mainProgramName, null);

        if (whoIsIt == null) {
            // The preferences program is started when not running; otherwise the running one gets
            // an event with id 0.
            parent.getDispatcher().startProgram(mainProgramName, null, null);
            return;
        } else {
            whoIsIt.dispatchEvent(new KSExchangeEvent(parent,
                                                       0));
        }
    }

    public static Vector separatePaths(String path) {
        if (path == null) {return null;}

        Vector pathArray = new Vector();
        StringTokenizer lineTokenizer = new StringTokenizer(path, ";", false);

        while (lineTokenizer.hasMoreElements()) {
            pathArray.addElement(lineTokenizer.nextElement());
        }

        return pathArray;
    }

    /**
     * Ask the user if the launched tool is OK for the fileName
     */
    public static boolean isToolOKForFile(KSFrame parent, String fileName, String fileType, int toolFlag) {
        String msg = MessageFormat.format(KSUtil.getString("tools", "msgUseCorrectTool"),
                                           fileName, fileType,
                                           KSUtil.getString("tools", "toolTitle", toolFlag));
        // Status 3 is the value this class treats as OK, the same value askForProgram checks.
        if (KSUtil.dialogOKCancel(parent, KSUtil.getString("tools", "dlgOpenFile"),
                                   msg, "urlProjMgrOpenFile") != KSModalDialog.OK) {
            return false;
        }
        return true;
    }

    /**
     * Present a list of program choices and ask the user for which to use.
     * Return the index of the choice, or -1 if cancelled.
     */
    public static int askForProgram(KSFrame parent, String fileName) {
        Container body = new Panel(new BorderLayout(5, 5));

        KSList programList =  new KSList(4, null);

        // Four entries come from toolTitle.0 through toolTitle.3, so the returned index matches
        // those resource indices.
        for (int i = 0; i < 4; i++) {
            programList.insertItem(KSUtil.getString("tools", "toolTitle", i));
        }

        body.add("Center", programList);
        String s = MessageFormat.format(KSUtil.getString("tools", "msgUnknownFileType"), fileName) ;
        body.add("North", new KSWrapLabel(s));
        body.add("South", new Label(KSUtil.getString("tools", "promptCancelOpen")));

        KSModalDialog dialog = new KSModalDialog(parent, KSUtil.getString("tools", "dlgOpenFile"),
                                                     body, KSModalDialog.OKCANCEL);
        dialog.setSize(360, 215);
        dialog.setHelpFromResource("urlProjMgrOpenFile");

        dialog.setVisible(true);

        if (dialog.getStatus() == KSModalDialog.OK) {
            // OK with nothing selected returns the list's own no-selection index.
            return programList.getSelectedIndex();
        } else {
            return -1;
        }
    }

    /**
     * Send the Help Contents to the html browser.
     */
    public static void doHelpContents(KSFrame parent, KSIReg reg) {
        doHelpContents(parent, null, reg);
    }

    /**
     * Send the Help Contents to the browser and a specific subtopic file.
     * topic address only, not including docs dir.
     * The topic may include an html '#' tag.
     * If topic is not specified, an Index is provided.
     */
    public static void doHelpContents(KSFrame parent, String topic, KSIReg reg) {
        if (reg == null) {reg = KSUtil.getKSIReg();}
        
        reg.getCustomize();
        String htmlPreviewer = KSCustomize.htmlPreviewCommand;
        // Both branches read the same field, so this reassignment changes nothing; the value must
        // already be set after getCustomize().
        if(htmlPreviewer == null)
            htmlPreviewer = KSCustomize.htmlPreviewCommand;

        // if no browser specified, tell the user and exit
        if (htmlPreviewer == null || htmlPreviewer.trim().length() == 0) {
            KSUtil.dialogOK(parent, KSUtil.getString("tools", "dlgHelpContents"),
                                KSUtil.getString("tools", "msgSpecBrowser"));
            return;
        }

        // there is a browser specified, try to run it
        // resolve topic
        if (topic == null) {
            topic = KSUtil.getString("help", "urlIndexKDS");
        }

        String topicPath = reg.getDocsDir() + File.separatorChar + topic;

        // separate any possible tag from topic and check it for existence
        String filePath = topicPath;
        int tagPos = topicPath.indexOf('#');
        if (tagPos != -1) {
            // Only the part before '#' is checked for existence; the full path with its anchor
            // goes to the browser.
            filePath = filePath.substring(0, tagPos);
        }

        if (getReadableFile(filePath,
                            KSUtil.getString("tools", "dlgHelpContents"),
                            parent) == null) {
            return;
        }

        if (System.getProperty("os.name").startsWith("Windows") && KSDdeBrowser.isValidBrowser(htmlPreviewer)) {
            new KSDdeBrowser().DDELoadURL(htmlPreviewer, topicPath);

        } else {
            String command = htmlPreviewer + " " + topicPath;

            try {
                Process nextProcess = Runtime.getRuntime().exec(splitCommand(htmlPreviewer, topicPath));
                // Sub-process tracking needs a KSIContext; for any other registry the browser
                // process is started but not registered.
                if (!(reg instanceof KSIContext)) {return;}
                KSIContext ctx = (KSIContext)reg;
                ctx.getFrame().getRegistrar().addSubProcess(nextProcess, command);

            } catch (IOException e) {
                if (parent == null) {
                    // A fresh frame is used as the dialog owner when no parent is given.
                    parent = new KSFrame();
                }

                KSUtil.dialogOK(parent, KSUtil.getString("tools", "dlgHelpContents"),
                                    MessageFormat.format(KSUtil.getString("tools", "msgBrowserRunErr"),
                                                         htmlPreviewer + " " + topicPath));
            }
        }
    }

    /**
     * Read the whole file into a string; returns null if the file
     * cannot be found or fully read.
     */
    public static String getFileContents(String fileName){

        FileInputStream fin = null;
        try {
            fin = new FileInputStream(fileName);
        } catch (FileNotFoundException e) {
            KSDebug.println("Unable to find "+fileName+".  Please try another file.");
            return null;
        }
        int size = 0;

        byte [] bytes;

        try {
            // available() is used as the file size; the read must return exactly that many bytes
            // or null is returned, so a short read yields null rather than partial text.
            size = fin.available();
            bytes = new byte[size];
            if ( fin.read(bytes) != size) {return null;}
            // Bytes are decoded with the platform default charset.
            return new String(bytes);

        } catch (IOException e) {
            KSDebug.println("Unable to read "+fileName+".  Please try another file.");
            return null;

        } finally {
            try {
                // Reached on every path after the stream opens, including the early null return on
                // a short read.
                fin.close();

            } catch (IOException e) {
            }
        }
    }

    /**
     * Determine whether the string is a valid java Identifier
     * emptyOK means that a null or empty string is considered
     * acceptable
     */
    public static boolean isJavaIdentifier(String s, boolean emptyOK) {
        // Null and empty strings return emptyOK, so neither reaches the charAt(0) check.
        if (s == null || s.length() == 0) {return emptyOK;}

        if (!Character.isJavaIdentifierStart(s.charAt(0))) {
            return false;
        }

        int k = s.length();

        for(int i = 1; i < k; i++) {
            if (!Character.isJavaIdentifierPart(s.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    /**
     * Check a Vector of strings for any entries that do not
     * contain legal java identifiers.
     * The emptyOK == true means that null or empty strings are acceptable
     *
     * returns: index of first illegal string in Vector or -1 if no illegal strings
     */
    public static int indexOfNonJavaIdentifier(Vector identVec, boolean emptyOK) {

        if (identVec == null) {
            // A null Vector counts as no illegal entries only when emptyOK is set; otherwise index
            // 0 is reported.
            return (emptyOK) ? -1 : 0;
        }

        int numEntries = identVec.size();
        Object nextObj;

        for(int i = 0; i < numEntries; i++) {
            nextObj = identVec.elementAt(i);

			// With emptyOK set, null entries are skipped. Without it, a null or non-String entry
			// is reported as illegal at its index.
			if ( emptyOK && nextObj == null ) {
				// null entries are acceptable here
			} else if ( nextObj == null || !(nextObj instanceof String)
			|| !isJavaIdentifier((String)nextObj, emptyOK)) {
				return i;
			}
        }

        return -1;
    }

    /**
     * Start up the external text editor with the file
     * requested.
     */
    public static void startExternalEditor(KSIFrame parent, String editor,
              String fileName, StringBuffer sb) throws IOException {

        // Appends to the caller's buffer, so any prefix already in sb comes first in the command.
        sb.append(editor);
        sb.append(' ');

        // Some os's require double-quotes around the file name if it contains
        // extraordinary characters (such as spaces), others handle this just fine.
        
        boolean wrappedName = fileName != null && fileName.length() != 0 && KSUtil.useQuoteDelimiters();

        String prefix = new String(sb);
        if (wrappedName) {sb.append('\"');}
        sb.append(fileName);
        if (wrappedName) {sb.append('\"');}

        String command = new String(sb);  // create immutable string

        Runtime rt = Runtime.getRuntime();

        // exec splits the command on whitespace without regard to quotes, so the quotes reach the
        // child process as part of its argument.
        Process childProc = (fileName != null && fileName.length() != 0 && !wrappedName)
            ? rt.exec(splitCommand(prefix, fileName)) : rt.exec(command);  // launch text editor
        parent.getRegistrar().addSubProcess(childProc, command);

    }

    /**
     * Split the command prefix on whitespace and add lastArg as one whole argument.
     */
    static String[] splitCommand(String prefix, String lastArg) {
        StringTokenizer tokens = new StringTokenizer(prefix);
        String[] result = new String[tokens.countTokens() + 1];
        for (int i = 0; i < result.length - 1; i++) {
            result[i] = tokens.nextToken();
        }
        result[result.length - 1] = lastArg;
        return result;
    }

}
