package com.galmebex.tools;

import com.galmebex.IGDSKey;
import com.galmebex.KSIReg;
import com.galmebex.dde.KSDdeBrowser;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.SoftBevelBorder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
*   Utility methods, shared data, etc..
*
*/
public class NASUtil {
	// These constants provide a consistent look
	// on all dialog boxes.
	public static final int LEFT_MARGIN = 10;
	public static final int TOP_MARGIN = 10;
	public static final int RIGHT_MARGIN = 10;
	public static final int BOTTOM_MARGIN = 10;
	public static final int COMPONENT_SPACE = 6;

	public static final int TEXTFIELD_LENGTH = 30;
	public static final int DIALOG_WIDTH = 360;
	public static final int DIALOG_HEIGHT = 216;

	//
	// Private statics.

	// A registry class.
	private static KSIReg nasaRegistry = null;

	// The locale to use.
	private static Locale nasaLocale = null;

	// All resources used.
	private static Hashtable nasaResources = new Hashtable(10);

	// Main application frame.
	private static JFrame nasaFrame = null;

	// Where we display status messages.
	private static JDialog nasaStatusDialog = null;
	private static NASWrapLabel nasaStatusLabel = null;

	// Number formatting.
	private static NumberFormat nasaNumberFormat = null;

	// For waiting for images to load.
	private static MediaTracker nasaMediaTracker = null;

	// Useful for getting images.
	private static Toolkit nasaToolkit = null;

	// Hashtable of loaded images.
	private static Hashtable nasaImages = null;

	// Print verbose messages to console.
	private static boolean nasaDebug = true;

	// Various important portions of the registry.
	private static final String adminKeyName = "Application Server\\4.0\\NASA";
	private static final String prefsKeyName = "Application Server\\4.0\\NASA\\Preferences";
	private static final String loginKeyName = "Application Server\\4.0\\NASA\\Login";
	private static final String eventKeyName = "Application Server\\4.0\\NASA\\Events";

    // The ksnasa registry key.
    private static IGDSKey adminKey = null;

    // The preferences key.
    private static IGDSKey prefsKey = null;

    // The login key.
    private static IGDSKey loginKey = null;

    // The event registration key.
    private static IGDSKey eventKey = null;

	// Program and command line to use when spawning
	// an HTML viewer.
	private static String nasaHtmlViewer = null;

	// Various colors used everywhere.
	private static Color backgroundColor = Color.lightGray;
	private static Color inputForegroundColor = Color.black;
	private static Color inputBackgroundColor = Color.white;
	private static Color selectedForegroundColor = Color.white;
	private static Color selectedBackgroundColor = Color.gray;
	private static Color disabledForegroundColor = Color.darkGray;
	private static Color disabledBackgroundColor = Color.white;

	// A few fonts used frequently.
	private static Font nasaPlainFont = null;
	private static Font nasaBoldFont = null;
	private static Font nasaFixedFont = null;
	private static Font nasaIconFont = null;
	private static Font nasaMenuFont = null;
	private static Font nasaTreeFont = null;
	private static Border nasaBorder = null;

	static {
		// Override the default (HUGE!) font
		UIManager.put("ToolTip.font", getIconFont());

		// Use the combo box disabled foreground as the disabled
		// foreground color for the app.
		disabledForegroundColor = (Color)UIManager.get("ComboBox.disabledForeground");
	}

	/**
	 * Initialize the NAS Util utility.
	 */
	public static void initialize() {
		// Must run before any method that uses the registry, toolkit, number format or image
		// cache; all of these stay null until now.
		nasaRegistry = new KSReg();
		nasaToolkit = Toolkit.getDefaultToolkit();
		nasaImages = new Hashtable(100);
		nasaNumberFormat = NumberFormat.getInstance();

		try {
			// The look and feel is set first, because the background color is read from it.
			UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");

			//
			// Fetch background color from the look and feel
			// once it has been set.
			backgroundColor = UIManager.getColor("Label.background");
		}
		catch (Throwable t) {
			// On failure backgroundColor keeps its earlier value, light gray.
			printError("Couldn't set look and feel");
		}

		// Set locale from preferences.
		Locale locale = Locale.getDefault();
		IGDSKey key = getPrefsKey();
		// The prefs key is created if it is absent, so it is normally non-null and the locale
		// comes from stored Language and Country values, each falling back to the JVM default.
		if (key != null) {
			String language = KSReg.getValString(key, "Language");
			if (language == null) {
				language = locale.getLanguage();
			}
			String country = KSReg.getValString(key, "Country");
			if (country == null) {
				country = locale.getCountry();
			}

			// Create a new locale from prefs.
			nasaLocale = new Locale(language, country);

			// Make default if not already.
			if (!language.equals(locale.getLanguage()) || !country.equals(locale.getCountry())) {
				Locale.setDefault(nasaLocale);
			}
		}
		else {
			nasaLocale = locale;
		}

		// Get html viewer to use.
		nasaHtmlViewer = nasaRegistry.getCommand("HTMLViewer");
	}

	/**
	 * Load a resource.
	 * @param resourceName the name of a resource section to load (like 'help')
	 */
	public static void loadResource(String resourceName) {
		// Bundles are cached by section name, so each section is loaded at most once for the
		// locale in force at first load.
		ResourceBundle rb = (ResourceBundle)nasaResources.get(resourceName);
		if (rb != null) {
			// Already loaded.
			return;
		}

		try {
			// Uses nasaLocale, so initialize() must come first or the bundle lookup gets a null
			// locale.
			rb = ResourceBundle.getBundle("com.galmebex.resource." + resourceName, nasaLocale);
		}
		catch (MissingResourceException ex) {
			printError("Couldn't load resource for \"" + resourceName + "\".");
		}

		// A failed load is not cached, so a later call tries again.
		if (rb != null) {
			// Found resource so remember it and return.
			nasaResources.put(resourceName, rb);
		}
	}

	/**
	 * Retrieve the main program frame.
	 */
	public static JFrame getFrame() {
		return nasaFrame;
	}

	/**
	 * Set the main program frame.
	 * @param frame the main program frame
	 */
	public static void setFrame(JFrame frame) {
		nasaFrame = frame;

		//
		// Create the media tracker on the main frame.
		nasaMediaTracker = new MediaTracker(nasaFrame);
	}

	/**
	 * Determine if messages should be printed verbosely to console.
	 */
	public static boolean getDebug() {
		return nasaDebug;
	}

	/**
	 * Set debug value to print messages to console.
	 * @param newValue <code>true</code> to set debugging flag
	 */
	public static void setDebug(boolean newValue) {
		nasaDebug = newValue;
	}

	/**
	 * Get the path to the documentation directory.
	 */
	public static String getDocsDir() {
		return nasaRegistry.getDocsDir();
	}

	/**
	* Retrieve the html viewer.
	* @return the HTML viewer
	*/
	public static String getHtmlViewer() {
		return nasaHtmlViewer;
	}

	/**
	* Set the html viewer.
	* @param newViewer the HTML viewer to use
	*/
	public static void setHtmlViewer(String newViewer) {
		// Remove whitespace at beginning and end of this string.
		nasaHtmlViewer = newViewer.trim();

		// Save it in the registry.
		nasaRegistry.setCommand("HTMLViewer", nasaHtmlViewer);
	}

	/**
	 * Get the default toolkit.
	 * @return the default toolkkit
	 */
	public static Toolkit getToolkit() {
		return nasaToolkit;
	}

	/**
	 * Get a button created with resource.
	 * @param sectionName the name of the resource section to use
	 * @param labelID the identifier of the label for this button
	 * @param l the target listener for this button
	 */
	public static NASButton getButton(String sectionName, String labelID, ActionListener l) {
		NASButton res = new NASButton(getString(sectionName, labelID));
		res.addActionListener(l);
		return res;
	}

	/**
	 * Get a label created with resource.
	 * @param sectionName the name of the resource section to use
	 * @param labelID the name of the label to use
	 */
	public static NASLabel getLabel(String sectionName, String labelID) {
		return new NASLabel(getString(sectionName, labelID));
	}

	/**
	 * Get a menu created with resource.
	 * @param sectionName the name of the resource section to use
	 * @param menuID the identifier to use in the section for this menu
	 */
	public static NASMenu getMenu(String sectionName, String menuID) {
		NASMenuResource ma = new NASMenuResource(sectionName, menuID);
		NASMenu res = new NASMenu(ma.getText());
		if (ma.gotMnemonic()) {
			res.setMnemonic(ma.getMnemonic());
		}
		return res;
	}

	/**
	 * Get a menu item created with resource.
	 * @param sectionName the name of the resource section to use
	 * @param itemID the identifier to use in the section for this item
	 * @param l target for this item
	 */
	public static NASMenuItem getMenuItem(String sectionName, String itemID, ActionListener l) {
		NASMenuResource ma = new NASMenuResource(sectionName, itemID);
		NASMenuItem res = new NASMenuItem(ma.getText());
		res.addActionListener(l);
		if (ma.gotMnemonic()) {
			res.setMnemonic(ma.getMnemonic());
		}
		if (ma.gotAccelerator()) {
			res.setAccelerator(ma.getAccelerator());
		}
		return res;
	}

	/**
	 * Get a checkbox item created with resource.
	 * @param sectionName the name of the resource section to use
	 * @param itemID the identifier to use for this item
	 * @param l the action listener for this element
	 */
	public static NASCheckBoxMenuItem getCheckBoxMenuItem(String sectionName, String itemID,
		ActionListener l) {
		NASMenuResource ma = new NASMenuResource(sectionName, itemID);
		NASCheckBoxMenuItem res = new NASCheckBoxMenuItem(ma.getText());
		res.addActionListener(l);
		if (ma.gotMnemonic()) {
			res.setMnemonic(ma.getMnemonic());
		}
		if (ma.gotAccelerator()) {
			res.setAccelerator(ma.getAccelerator());
		}
		return res;
	}

	/**
	 * Get a radio button item created with resource.
	 * @param sectionName the name of the resource section to use
	 * @param itemID the identifier to use for this item
	 * @param l the action listener for this element
	 */
	public static NASRadioButtonMenuItem getRadioButtonMenuItem(String sectionName,
		String itemID, ActionListener l) {
		NASMenuResource ma = new NASMenuResource(sectionName, itemID);
		NASRadioButtonMenuItem res = new NASRadioButtonMenuItem(ma.getText());
		res.addActionListener(l);
		if (ma.gotMnemonic()) {
			res.setMnemonic(ma.getMnemonic());
		}
		if (ma.gotAccelerator()) {
			res.setAccelerator(ma.getAccelerator());
		}
		return res;
	}

	/**
	 * Look up help.
	 * @param url the url of the help to use
	 */
	public static void doHelp(String url) {
		// With no viewer configured, the user is told to pick one and nothing is launched.
		if (nasaHtmlViewer == null) {
			String msg = getString("tools", "msgSpecBrowser");
			dialogOK(getString("tools", "dlgHelpContents"), msg);
			return;
		}

		String fullPath = url;
		if (url == null || url.length() == 0) {
			fullPath = getString("help", "urlIndexKDS");
		}

		// The docs directory is always prepended, so url must be relative to it, even when it
		// comes from the "urlIndexKDS" resource.
		fullPath = nasaRegistry.getDocsDir() + File.separatorChar + fullPath;

		//
		// Build the path now and check to see if the file exists.
		// This may be used as a command line later.
		String checkFile = fullPath;
		// Everything from the first '#' on is an anchor inside the page; it is left out of the
		// existence check but kept in fullPath for the viewer.
		int refIndex = fullPath.indexOf('#');
		if (refIndex != -1) {
			//
			// If this is a reference to a tag link then we need to remove
			// it for the check.
			checkFile = checkFile.substring(0, refIndex);
		}

		// Check for file availablility.
		String tit = getString("tools", "dlgHelpContents");
		File f = getReadableFile(checkFile, tit);
		if (f == null) {
			return;
		}

		//
		// If this is a DDE-compliant viewer on Windows, the only system with the DDE
		// library, use it.  Otherwise fork it as an application.
		if (System.getProperty("os.name").startsWith("Windows") && KSDdeBrowser.isValidBrowser(nasaHtmlViewer)) {
			//
			// Load a DDE browser.
			KSDdeBrowser browser = new KSDdeBrowser();
			browser.DDELoadURL(nasaHtmlViewer, fullPath);
		}
		else {
			try {
				// The viewer string is split on whitespace and the path is added as one argument,
				// so a path with spaces stays whole.
				Runtime.getRuntime().exec(KSUtil.splitCommand(nasaHtmlViewer, fullPath));
			}
			catch (IOException e) {
				String msg = getString("tools", "msgBrowserRunErr");
				String x = nasaHtmlViewer + " " + fullPath;
				Object[] args = {x};
				msg = MessageFormat.format(msg, args);
				dialogOK(getString("tools", "dlgHelpContents"), msg);
				return;
			}
		}
	}

	/**
	 * Open the status window.
	 */
	public static void openStatusDialog() {
		// The dialog is built once and reused; closing it only hides it, so status text builds up
		// across openings.
		if (nasaStatusDialog != null) {
			// Already created, set it visible and return.
			nasaStatusDialog.setVisible(true);
			return;
		}

		//
		// Create window the first time.
		nasaStatusDialog = new JDialog();
		nasaStatusDialog.setTitle(getString("tools", "dlgStatus"));

		JPanel workArea = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		//
		// Stick this in a scrollpane.
		nasaStatusLabel = new NASWrapLabel(getString("tools", "msgStarting"));
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets.top = TOP_MARGIN;
		gbc.insets.left = LEFT_MARGIN;
		gbc.insets.right = RIGHT_MARGIN;
		gbc.insets.bottom = BOTTOM_MARGIN;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		JScrollPane sp = new JScrollPane(nasaStatusLabel);
		workArea.add(sp, gbc);

		//
		// Add the work area and we're done.
		nasaStatusDialog.getContentPane().setLayout(new BorderLayout());
		nasaStatusDialog.getContentPane().add(workArea, BorderLayout.CENTER);
		nasaStatusDialog.pack();
		// The fixed size set after pack() overrides the packed size.
		nasaStatusDialog.setSize(DIALOG_WIDTH, DIALOG_HEIGHT);

		// Initialized, set it visible.
		nasaStatusDialog.setVisible(true);
	}

	/**
	 * Close the status dialog.
	 */
	public static void closeStatusDialog() {
		if (nasaStatusDialog != null) {
			nasaStatusDialog.setVisible(false);
		}
	}

	/**
	 * Show a modal dialog with an "OK" button.
	 */
	public static int doDialogOK(String title, String prompt) {
		NASModalDialog dlg = new NASModalDialog(title, prompt, 0);
		dlg.setVisible(true);
		return dlg.getStatus();
	}

	/**
	 * Show an information dialog with an "OK" button.
	 * @param title the title of the dialog
	 * @param prompt the prompt of the dialog
	 * @return the status of the dialog
	 */
	public static int dialogOK(String title, String prompt) {
		NASModalDialog dlg = new NASModalDialog(title, prompt, 0);
		dlg.setVisible(true);
		return dlg.getStatus();
	}

	/**
	 * Show a confirmation dialog with "OK" and "Cancel" buttons.
	 * @param title the title of the dialog
	 * @param prompt the prompt of the dialog
	 * @return the status of the dialog
	 */
	public static int dialogOKCancel(String title, String prompt) {
		NASModalDialog dlg = new NASModalDialog(title, prompt, 2);
		dlg.setVisible(true);
		return dlg.getStatus();
	}

	/**
	 * Show a confirmation dialog with "OK" and "Cancel" buttons
	 * and a help button.
	 * @param title the title of the dialog
	 * @param prompt the prompt of the dialog
	 * @param helpName the help URL to look up
	 * @return the status of the dialog
	 */
	public static int dialogOKCancel(String title, String prompt, String helpName) {
		NASModalDialog dlg = new NASModalDialog(title, prompt, 2);
		dlg.setHelpFromResource(helpName);
		dlg.setVisible(true);
		return dlg.getStatus();
	}

	/**
	 * Show a question dialog with "Yes" and "No" buttons.
	 * @param title the title of the dialog
	 * @param prompt the prompt of the dialog
	 */
	public static int dialogYesNo(String title, String prompt) {
		NASModalDialog dlg = new NASModalDialog(title, prompt, 1);
		dlg.setVisible(true);
		return dlg.getStatus();
	}

	/**
	 * Show an "Error" dialog box with a resource for the title.
	 * @param prompt the prompt for this dialog
	 */
	public static int doDialogError(String prompt) {
		NASModalDialog dlg = new NASModalDialog(getString("tools", "dlgError"), prompt, 0);
		dlg.setVisible(true);
		return dlg.getStatus();
	}

	/**
	 * Open error dialog
	 *
	 */
	public static int doDialogError(String sectionName, String stringID, String errorNumber) {
		NASModalDialog dlg = new NASModalDialog(getString("tools", "dlgError"), getString(sectionName, stringID), 0);
		dlg.setVisible(true);
		return dlg.getStatus();
	}

	/**
	 * Open error dialog
	 *
	 */
	public static int doDialogError(String sectionName, String stringID) {
		NASModalDialog dlg = new NASModalDialog(getString("tools", "dlgError"), getString(sectionName, stringID), 0);
		dlg.setVisible(true);
		return dlg.getStatus();
	}

	/**
	 * Check to see if a value is between a min and max value.  If it isn't then
	 * throw an exeption including the field name that was in error for displaying
	 * at some point.
	 * @param value the value to check
	 * @param min the minimum value allowed
	 * @param max the maximum value allowed
	 * @param fieldName label to display on error
	 */
	public static void checkMinMax(int value, int min, int max, String fieldName)
		throws InvalidInputException {
		// The minimum is checked first, so a value below min reports the too-small error even if
		// min is greater than max.
		checkMin(value, min, fieldName);
		checkMax(value, max, fieldName);
	}

	/**
	 * Check a value against a minimum.
	 * @param value the current value
	 * @param min the minimum value allowed
	 * @param fieldID the name to display in error
	 */
	public static void checkMin(int value, int min, String fieldID)
		throws InvalidInputException {
		if (value < min) {
			// The limit is formatted with the locale number format, for example 10000 as "10,000"
			// in an English locale.
			Object[] args = {fieldID, NASUtil.toString(min)};
			String msg = MessageFormat.format(NASUtil.getString("admin", "errTooSmall"), args);
			// The user sees the error dialog before the exception is thrown; callers need not show
			// it again.
			NASUtil.doDialogError(msg);
			throw new InvalidInputException(msg);
		}
	}

	/**
	 * Check a value against a maximum.
	 * @param value the current value
	 * @param max the maxmimum value allowed
	 * @param fieldID the name to display in error
	 */
	public static void checkMax(int value, int max, String fieldID)
		throws InvalidInputException {
		if (value > max) {
			Object[] args = {fieldID, NASUtil.toString(max)};
			String msg = MessageFormat.format(NASUtil.getString("admin", "errTooBig"), args);
			NASUtil.doDialogError(msg);
			throw new InvalidInputException(msg);
		}
	}

	/**
	 * Retrieve the default background.
	 */
	public static Color getBackground() {
		return backgroundColor;
	}

	/**
	 * Retrieve the default edit control background.
	 */
	public static Color getInputBackground() {
		return inputBackgroundColor;
	}

	/**
	 * Retrieve the default edit control foreground.
	 */
	public static Color getInputForeground() {
		return inputForegroundColor;
	}

	/**
	 * Retrieve the default selected background.
	 */
	public static Color getSelectionBackground() {
		return selectedBackgroundColor;
	}

	/**
	 * Retrieve the default selected foreground.
	 */
	public static Color getSelectionForeground() {
		return selectedForegroundColor;
	}

	/**
	 * Retrieve disabled background color.
	 */
	public static Color getDisabledBackground() {
		return disabledBackgroundColor;
	}

	/**
	 * Retrieve disabled foreground color.
	 */
	public static Color getDisabledForeground() {
		return disabledForegroundColor;
	}

	/**
	 * Get a font that looks good for most components.
	 */
	public static Font getFont() {
		if (nasaPlainFont == null) {
			nasaPlainFont = new Font("sansserif", Font.PLAIN, 11);
		}
		return nasaPlainFont;
	}

	/**
	 * Get a bold version of the default plain font.
	 */
	public static Font getBoldFont() {
		if (nasaBoldFont == null) {
			nasaBoldFont = new Font("sansserif", Font.BOLD, 11);
		}
		return nasaBoldFont;
	}

	/**
	 * Get a font that works well for fixed width areas.
	 */
	public static Font getFixedFont() {
		if (nasaFixedFont == null) {
			nasaFixedFont = new Font("monospaced", Font.PLAIN, 11);
		}
		return nasaFixedFont;
	}

	/**
	 * Get a font that works well in small spaces.
	 */
	public static Font getIconFont() {
		if (nasaIconFont == null) {
			nasaIconFont = new Font("sansserif", Font.PLAIN, 9);
		}
		return nasaIconFont;
	}

	/**
	 * Get a font that looks good for most menu options.
	 */
	public static Font getMenuFont() {
		if (nasaMenuFont == null) {
			nasaMenuFont = new Font("sansserif", Font.PLAIN, 11);
		}
		return nasaMenuFont;
	}

	/**
	 * Get a font that looks good for most tree entries.
	 */
	public static Font getTreeFont() {
		if (nasaTreeFont == null) {
			nasaTreeFont = new Font("sansserif", Font.PLAIN, 9);
		}
		return nasaTreeFont;
	}

	/**
	 * Return an image related to the program's images directory.  If the same
	 * image is referred to twice with this method then the same image will be
	 * returned as is cached by this method.  The id parameter should be like
	 * "foo.gif".  This method waits until the image has been loaded.
	 * @param id the id of the image to attempt to load
	 */
	public static Image getImage(String id) {
		// Images and icons share the nasaImages cache keyed by id alone, so using one id with both
		// getImage and getIcon gives a ClassCastException.
		Image img = (Image)nasaImages.get(id);
		if (img == null) {
			String ntfDir = nasaRegistry.getImageDir();
			img = nasaToolkit.getImage(ntfDir + File.separatorChar + id);
			// Every image is tracked under ID 0, so waitForID(0) also waits on any earlier image
			// still loading; this needs setFrame() to have created the tracker.
			nasaMediaTracker.addImage(img, 0);
			try {
				nasaMediaTracker.waitForID(0);
			}
			catch (InterruptedException ex) {}
			// A failed load is cached too, so later calls return the same broken image and do not
			// retry.
			nasaImages.put(id, img);
		}
		return img;
	}

	/**
	 * Return an image icon relative to the program's images directory.
	 * Images returned with this call do not wait for the image to load
	 * before returning.
	 */
	public static ImageIcon getIcon(String id) {
		ImageIcon icon = (ImageIcon)nasaImages.get(id);
		if (icon == null) {
			String ntfDir = nasaRegistry.getImageDir();
			// The icon is cached as built, so a description passed later for the same id is
			// ignored.
			icon = new ImageIcon(ntfDir + File.separatorChar + id);
			nasaImages.put(id, icon);
		}
		return icon;
	}

	/**
	 * Return an image icon relative to the program's images directory.
	 * Like the previous method, this won't block until the image is loaded
	 * however it will set a description of the image.
	 */
	public static ImageIcon getIcon(String id, String description) {
		ImageIcon icon = (ImageIcon)nasaImages.get(id);
		if (icon == null) {
			String ntfDir = nasaRegistry.getImageDir();
			// The description applies only when this call creates the icon; a cached icon keeps
			// its old one.
			icon = new ImageIcon(ntfDir + File.separatorChar + id, description);
			nasaImages.put(id, icon);
		}
		return icon;
	}

	/**
	 * Get a simple bevelled border that works well with just about
	 * anything.
	 */
	public static Border getBorder() {
		if (nasaBorder == null) {
			nasaBorder = new SoftBevelBorder(SoftBevelBorder.LOWERED);
		}
		return nasaBorder;
	}

	/**
	 * Return a string (the resource id) from a section of a resource.
	 * @param resourceName the name of the resource
	 * @param resourceID the id in the resource to use
	 */
	public static String getString(String resourceName, String resourceID) {
		ResourceBundle rb = (ResourceBundle)nasaResources.get(resourceName);
		// Before loadResource() runs for this section, the lookup key itself comes back as the
		// text, so labels show raw ids instead of failing.
		if (rb == null) {
			//
			// Resource not loaded; return the resource id itself
			// as the string.
			return resourceID;
		}

		String res = null;
		try {
			res = rb.getString(resourceID);
		}
		catch (MissingResourceException ex) {
			// A missing key yields visible placeholder text instead of an exception, so a dialog
			// or label still gets built.
			res = "Missing id: " + resourceID;
			printError("Missing identifier \"" + resourceID + "\" in " +
				"resource \"" + resourceName + "\".");
		}

		return res;
	}

	/**
	 * Return a string (the resource id) from a section of a resource just like
	 * the previous getString() with the exception that this version builds
	 * an index value for you using the concatenation of resourceID
	 * and index preceded by a "." (like resourceID.index).
	 * @param resourceName the name of the resource
	 * @param resourceID the id in the resource to use
	 * @param index an index to append onto resourceID for a new id
	 */
	public static String getString(String resourceName, String resourceID,
		int index) {
		// For example resourceID "item" with index 3 looks up "item.3".
		return getString(resourceName, resourceID + "." + index);
	}

	/**
	 * This method returns the command part of a menu string,
	 * since NASMenu strings can be of the form <text>\t_<?>
	 * where <text> is the actual command menu text and <?> is the
	 * <control>.
	 * @param resourceName the name of the resource
	 * @param resourceID the id in the resource to use
	 */
	public static String getCmdString(String resourceName, String resourceID) {
		NASMenuResource ma = new NASMenuResource(resourceName, resourceID);
		return ma.getText();
	}

	/**
	 * Set the cursor.
	 * @param cursorType the type of cursor to use as denoted by a
	 * java.awt.Cursor.WAIT_CURSOR constants for example
	 */
	public static void setCursor(int cursorType) {
		// Needs setFrame() first; sync flushes the toolkit so the new cursor shows before long
		// work starts.
		nasaFrame.setCursor(Cursor.getPredefinedCursor(cursorType));
		nasaFrame.getToolkit().sync();
	}

	/**
	 * Convert double to String.
	 * @param value the value to convert
	 */
	public static String toString(double value) {
		return nasaNumberFormat.format(value);
	}

	/**
	 * Convert long to String.
	 * @param value the value to convert
	 */
	public static String toString(long value) {
		return nasaNumberFormat.format(value);
	}

	/**
	 * Convert String to int.
	 */
	public static int toInt(String value) throws ParseException {
		// parse reads only a leading number, so "12abc" gives 12; fractions are truncated, so
		// "3.7" gives 3.
		return nasaNumberFormat.parse(value).intValue();
	}

	/**
	 * Print a message to the status dialog.
	 */
	public static void printStatus(String resourceName, String resourceID) { 
		if (nasaStatusDialog != null) {
			// Lines are dropped silently until openStatusDialog() has run once; each line starts
			// with a newline.
			nasaStatusLabel.append("\n" + getString(resourceName, resourceID));
		}
	}

	public static void printStatus(String statusString) { 
		if (nasaStatusDialog != null) {
			nasaStatusLabel.append("\n" + statusString);
		}
	}

	/**
	 * If the debug flag is set, print an error to the
	 * system error area.
	 */
	public static void printError(String str) {
		if (nasaDebug == true) {
			System.err.println("*** " + str + " ***");
		}
	}

	/**
	 * Add a filler component to the end of a Container as a convenient
	 * way of "top-justifying" the components.
	 * @param cont the container to add the filler
	 */
	public static void addFiller(Container cont) {
		Dimension space = new Dimension();
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		// A zero-size filler given all spare space pushes the earlier grid rows to the top.
		cont.add(new Box.Filler(space, space, space), gbc);
	}

	/**
	 * Get the registry key of the adminstration section.
	 */
	public static IGDSKey getAdminKey() {
		// The key is looked up once, created if missing, then cached for the life of the process.
		if (adminKey == null) {
			adminKey = nasaRegistry.getSubKey(adminKeyName);
			if (adminKey == null) {
				adminKey = nasaRegistry.createSubKey(adminKeyName);
			}
		}
		return adminKey;
	}

	/**
	 * Get the registry key of the preferences section.
	 */
	public static IGDSKey getPrefsKey() {
		if (prefsKey == null) {
			prefsKey = nasaRegistry.getSubKey(prefsKeyName);
			if (prefsKey == null) {
				prefsKey = nasaRegistry.createSubKey(prefsKeyName);
			}
		}
		return prefsKey;
	}

	/**
	 * Get the registry key of the login section.
	 */
	public static IGDSKey getLoginKey() {
		if (loginKey == null) {
			loginKey = nasaRegistry.getSubKey(loginKeyName);
			if (loginKey == null) {
				loginKey = nasaRegistry.createSubKey(loginKeyName);
			}
		}
		return loginKey;
	}

	/**
	 * Get the login info key for a user.
	 * @param userName the name of the registered user
	 */
	public static IGDSKey getLoginInfoKey(String userName) {
		// Only looks up the key; returns null when the user has no entry.
		String keyName = loginKeyName+ "\\" + userName;
		return nasaRegistry.getSubKey(keyName);
	}

	/**
	 * Set the login Info key name
	 * @param userName add a specific user name
	 */
	public static IGDSKey setLoginInfoKey(String userName) {
		String keyName = loginKeyName + "\\" + userName;
		return nasaRegistry.createSubKey(keyName);
	}

	/**
	 * Delete a key in the Login section
	 * @param userName name of the user
	 */
	public static void delLoginInfoKey(String userName) {
		IGDSKey key = getLoginInfoKey(userName);
		if (key != null) {
			// The Groups subkey is removed before the user key itself.
			if (getLoginInfoKey(userName + "\\Groups") != null) {
				KSReg.deleteKey(key, "Groups");
			}
			// The user key is deleted through the login key from getLoginKey().
			KSReg.deleteKey(getLoginKey(), userName);
		}
	}

	/**
	 * Get the registry key of the event registry and listener section.
	 */
	public static IGDSKey getEventKey() {
		if (eventKey == null) {
			eventKey = nasaRegistry.getSubKey(eventKeyName);
			if (eventKey == null) {
				eventKey = nasaRegistry.createSubKey(eventKeyName);
			}
		}
		return eventKey;
	}

	/**
	 * Get a registry key.
	 * @param keyName the name of the registry key
	 * returns a key that corresponds to a particular registry key
	 */
	public static IGDSKey getRegistryKey(String keyName) {
		return nasaRegistry.getSubKey(keyName);
	}

	/**
	 * Creates a registry key under the specified key if not found.
	 * @param keyName name of the registry key
	 * @return a pointer to the newly created key
	 */
	public static IGDSKey createRegistryKey(String keyName) {
		return nasaRegistry.createSubKey(keyName);
	}

	/**
	 * Verify that a file exists and is a valid file that can be opened for
	 * reading.  If the file is not ok then an OK dialog will be used to
	 * display an error to the user.
	 * @param fileName the name of the file to check
	 * @param msg the title of the dialog to display if the file is not readable
	 */
	public static File getReadableFile(String fileName, String msg) {
		//
		// See if something has been specified.
		if (fileName == null || fileName.trim().length() == 0) {
			return null;
		}

		//
		// Open a file on the new specification.
		File f = new File(fileName);
		// A file that does not exist also fails canRead, so it gets the cannot-open message.
		if (f.canRead() == false) {
			String msg2 = getString("tools", "msgNoCanOpenFile");
			msg2 = MessageFormat.format(msg2, new Object[] {fileName});
			dialogOK(msg, msg2);
			return null;
		}
		if (f.isDirectory()) {
			String msg2 = getString("tools", "msgFileIsDir");
			msg2 = MessageFormat.format(msg2, new Object[] {fileName});
			dialogOK(msg, msg2);
			return null;
		}
		return f;
	}

	/**
	 * Encrypt a password by running the external kencrypt2 program.
	 * @param pass the password to encrypt
	 * @return the program's output, or null on failure
	 */
	public static String kencrypt2( String pass ) {
		// An empty password skips the external program and returns an empty string instead of
		// null.
		if( pass.length() == 0 ) {
			return new String( "" );
		}

		String cmd[] = new String[2];
		cmd[0] = "kencrypt2";
		// The password is passed as a command-line argument, not through the child's standard
		// input.
		cmd[1] = pass;

		try {
			Process p = Runtime.getRuntime().exec( cmd );
			// A nonzero exit status yields null, the same as an exec failure, so callers cannot
			// tell the two apart.
			if( p.waitFor() != 0 ) {
				return null;
			}
			// available() counts only bytes already buffered, so output the child has not yet
			// flushed is dropped; the result holds at most that many bytes, read by a single
			// read() call.
			int l = p.getInputStream().available();
			// The extra byte is never filled or returned; the string below is cut back to the
			// first l bytes.
			byte b[] = new byte[l + 1];
			p.getInputStream().read( b );
			return new String( b, 0, l );
		}
		catch( Exception e ) {
			System.out.println( "Failed to exec kencrypt2, reason: " + e.getMessage() );
		}
		return null;
	}
}
