/*
 * Runs a Swing window for editing bean deployment descriptors, reading and writing them either as
 * properties files or as serialized .ser objects. Menu actions, each a small nested class holding
 * the frame, go through the frame's load, save, promptForSave and showFileDialog methods. The
 * embedded DeploymentDescriptorEditor holds the descriptor being edited and reports whether it has
 * changes. The frame tracks the current path, its format and whether anything is open; setFile and
 * save update these, and the Save, Open, New, Import, Quit and window-close paths read them to
 * decide whether to ask for a file or offer a save. Menu items are found and enabled by matching
 * their localized labels, so every label must come from the same getString lookup.
 */
package com.belrovio.server.nas.tools.beanedit;

import com.galmebex.IContext;
import com.galmebex.eb.EBDeployException;
import com.galmebex.eb.EBDeploymentDescriptor;
import com.galmebex.eb.EBProperties;
import com.galmebex.eb.EBPropertiesException;
import com.galmebex.eb.EBPropertiesUtil;
import com.galmebex.eb.JavaxUtil;
import com.galmebex.tools.NASUtil;
import com.galmebex.types.GUID;
import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JWindow;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Event;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.ejb.deployment.DeploymentDescriptor;

/**
 * The Driver of this whole editor.
 *
 */
public class BeanEdit extends JFrame {
    private IContext m_ctx;
    /**
     * Embedded editor panel that holds the descriptor; load hands it each descriptor read from
     * disk and save pulls the descriptor back out of it.
     */
    private DeploymentDescriptorEditor dde;
    /**
     * Supplies the principals list given to the editor panel and the GUIDs for new or converted
     * descriptors.
     */
    private BeaneditMetaUtil metaUtil;

    // ------------------------------------------------------------------------
    // Actions
    // ------------------------------------------------------------------------

    static class SaveFileAction extends AbstractAction {
        /**
         * Each action keeps the frame it was built with, so it can reach the frame's private
         * fields and methods.
         */
        private BeanEdit beanEdit;
        SaveFileAction(BeanEdit ed) {
            super();
            beanEdit = ed;
        }

        /**
         * Saves straight to the current file only when that file is a properties file. With no
         * file yet (a new descriptor) or a file opened as .ser, it asks for a .properties path
         * instead, so Save never writes a .ser file.
         */
        public void actionPerformed(ActionEvent e) {

            String saveFile = beanEdit.m_File;
            String saveType = beanEdit.m_FileType;
            // The != compares string references, which match the constant only when m_FileType was
            // assigned from PROPERTIES_FILE, as load and the save calls in this class do.
            if (saveFile == null || saveType != BeanEdit.PROPERTIES_FILE) {
                // let user choose file
                beanEdit.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                beanEdit.requestFocus();
                saveType = BeanEdit.PROPERTIES_FILE;

                saveFile = beanEdit.showFileDialog(BeanEdit.getString("Save File Dialog Title"),
                    FileDialog.SAVE, "*.properties");

                // Cancelling the dialog must restore the cursor here, since the normal reset at
                // the end is skipped.
                if (saveFile == null) {
                    beanEdit.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    return;
                }
            }
            // setFile runs only after a successful write, so a failed save leaves the old path and
            // title in place.
            if (beanEdit.save(saveFile, saveType))
                beanEdit.setFile(saveFile);

            beanEdit.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }


    static class HelpAction extends AbstractAction {
        private BeanEdit beanEdit;
        HelpAction(BeanEdit ed) {
            super();
            beanEdit = ed;
        }
        public void actionPerformed(ActionEvent e) {
            // Reads the help page name directly from ResourceUtil, so unlike getString no fallback
            // text replaces a missing entry.
            NASUtil.doHelp(ResourceUtil.getString("General Help Page"));
        }
    }


    static class ToggleToolTipAction extends AbstractAction {
        private BeanEdit beanEdit;
        ToggleToolTipAction(BeanEdit ed) {
            super();
            beanEdit = ed;
        }
        /**
         * Flips the editor's tool tips and relabels the menu item, so its text names what the next
         * click will do.
         */
        public void actionPerformed(ActionEvent e) {
            DeploymentDescriptorEditor dde = beanEdit.getDDEditor();
            if (dde.areToolTipsEnabled()) {
                dde.turnOffToolTips();
                beanEdit.m_tooltipsMenuItem.setText(BeanEdit.getString("Tool Tips On"));
            } else {
                dde.turnOnToolTips();
                beanEdit.m_tooltipsMenuItem.setText(BeanEdit.getString("Tool Tips Off"));
            }
        }
    }


    static class SaveAsFileAction extends AbstractAction {
        private BeanEdit beanEdit;
        SaveAsFileAction(BeanEdit ed) {
            super();
            beanEdit = ed;
        }
        /**
         * Always asks for a new .properties path, whatever the current format is, and adopts it as
         * the current file only if the write succeeds.
         */
        public void actionPerformed(ActionEvent e) {

            String saveFile = null;
            String saveType = BeanEdit.PROPERTIES_FILE;
            if (saveType == null) return;
            saveFile = beanEdit.showFileDialog(BeanEdit.getString("Save File Dialog Title"), FileDialog.SAVE, "*.properties");
            if (saveFile == null) return;
            if (beanEdit.save(saveFile, saveType))
                beanEdit.setFile(saveFile);
        }
    }


    static class ExportFileAction extends AbstractAction {
        private BeanEdit beanEdit;
        ExportFileAction(BeanEdit ed) {
            super();
            beanEdit = ed;
        }
        public void actionPerformed(ActionEvent e) {
            // Writes a javax-format serialized descriptor. After success the .ser path becomes the
            // current file and save sets m_FileType to DEPLOYMENT_DESCRIPTOR, so a later plain
            // Save asks for a .properties path again.
            String saveFile = beanEdit.showFileDialog(BeanEdit.getString("Save File Dialog Title"), FileDialog.SAVE, "*.ser");
            if (saveFile == null) { return; }

            if (beanEdit.save(saveFile, BeanEdit.DEPLOYMENT_DESCRIPTOR))
                beanEdit.setFile(saveFile);
        }
    }


    static class ImportFileAction extends AbstractAction {
        private BeanEdit beanEdit;
        ImportFileAction(BeanEdit ed) {
            super();
            beanEdit = ed;
        }
        /**
         * Follows the same flow as opening, but the dialog suggests *.ser. load itself picks the
         * reader from the chosen name's extension, not from which action was used.
         */
        public void actionPerformed(ActionEvent e) {
            // With a descriptor already open, a cancelled or failed save prompt stops the import,
            // so unsaved edits are not dropped.
            if (beanEdit.m_isFileLoaded) {
                boolean saved = beanEdit.promptForSave();
                if (!saved) {
                    return;
                }
            }
            String path = beanEdit.showFileDialog(BeanEdit.getString("Open File Dialog Title"), FileDialog.LOAD, "*.ser");
            if (path == null) {
                return;
            }
            beanEdit.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            beanEdit.load(path);
            beanEdit.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }


    static class NewFileAction extends AbstractAction {
        private BeanEdit beanEdit;
        NewFileAction(BeanEdit ed) {
            super();
            beanEdit = ed;
        }
        public void actionPerformed(ActionEvent e) {
            if (beanEdit.m_isFileLoaded) {
                boolean proceed = beanEdit.promptForSave();
                if (!proceed) {
                    return;
                }
            }
            // The dialog is given a freshly generated GUID as its proposal; the GUID read back
            // afterwards is the one used for the new descriptor.
            NewDeploymentDescriptorDialog dialog = new NewDeploymentDescriptorDialog(beanEdit, beanEdit.metaUtil.generateGUID());
            dialog.showOverPanel(beanEdit);

            Class remoteClass = dialog.getRemoteClass();
            Class homeClass = dialog.getHomeClass();
            Class beanClass = dialog.getImplementationClass();
            GUID guid = dialog.getGUID();
            // A null remote class ends the action before the editor or the menus are changed.
            if (remoteClass == null) { return; }

            beanEdit.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            EBDeploymentDescriptor desc =
                DDUtils.makeDefaultEBDeploymentDescriptor(remoteClass, homeClass, beanClass, guid);

            // Enables the frame's component tree, which initialDisable may have disabled, before
            // loading the new descriptor.
            UIFactory.setEnabledTree(beanEdit, true);
            beanEdit.getDDEditor().load(desc);
            // With no path, the next Save always opens a file dialog. m_FileType keeps its
            // previous value, but it is not consulted while m_File is null.
            beanEdit.m_File = null;
            // Enables every menu item, including the Save, Save As and Export entries that
            // enableInitialMenubar turned off.
            beanEdit.setEnabledMenus(true);
            // Titles the window "Untitled" and marks a file as loaded, so Quit and window close
            // will offer to save.
            beanEdit.setFile(null);

            beanEdit.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }


    static class OpenFileAction extends AbstractAction {
        private BeanEdit beanEdit;
        OpenFileAction(BeanEdit ed) {
            super();
            beanEdit = ed;
        }
        public void actionPerformed(ActionEvent e) {
            if (beanEdit.m_isFileLoaded) {
                boolean proceed = beanEdit.promptForSave();
                if (!proceed) {
                    return;
                }
            }
            // The dialog suggests *.properties, but load also accepts a .ser name if the user
            // types one.
            String path = beanEdit.showFileDialog("Open", FileDialog.LOAD, "*.properties");
            if (path == null) { return; }

            beanEdit.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            beanEdit.load(path);

            beanEdit.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }


    static class QuitAction extends AbstractAction {
        private BeanEdit beanEdit;
        QuitAction(BeanEdit ed) {
            super();
            beanEdit = ed;
        }
        /**
         * Uses the same rule as the window-closing listener: offer to save, then exit the JVM only
         * when launched through main. Otherwise it just hides the frame, so a host program keeps
         * running.
         */
        public void actionPerformed(ActionEvent e) {
            if (beanEdit.m_isFileLoaded) {
                boolean proceed = beanEdit.promptForSave();
                if (!proceed) {
                    return;
                }
            }
            if (beanEdit.startedAsApplication) {
                System.exit(0);
            } else {
                beanEdit.setVisible(false);
            }
        }
    }

    /**
     * Converts between EBProperties and EBDeploymentDescriptor, in load as well as in save.
     */
    EBPropertiesUtil ebPropertiesUtil = new EBPropertiesUtil();

    // ------------------------------------------------------------------------
    // Menu
    // ------------------------------------------------------------------------
    private JMenuBar m_menuBar;
    /**
     * Package-private so ToggleToolTipAction can change its label.
     */
    JMenuItem m_tooltipsMenuItem;
    /**
     * Created on first use by showFileDialog and reused after that.
     */
    private FileDialog m_FileDialog;
    /**
     * Principals fetched once in the constructor and handed to the editor panel.
     */
    private Vector m_usersList;

    // Filename of current file
    private String m_File;
    /**
     * Null until a load or save succeeds. After that it equals one of the three constants below,
     * since save returns early on any other type.
     */
    private String m_FileType;

    /**
     * Set by setFile and never cleared in this class. While it is true, New, Open, Import, Quit
     * and window close first call promptForSave.
     */
    boolean m_isFileLoaded = false;
    /**
     * Format tag for a javax DeploymentDescriptor, serialized to a .ser file.
     */
    public final static String DEPLOYMENT_DESCRIPTOR = "DeploymentDescriptor";
    public final static String PROPERTIES_FILE = "PropertiesFile";
    /**
     * Format tag for a serialized EBDeploymentDescriptor, set when a .ser file holds one; save
     * writes this type back as the EB descriptor object itself.
     */
    public final static String EB_DEPLOYMENT_DESCRIPTOR = "EBDeploymentDescriptor";
    /**
     * Set by startedAsApplication(); decides whether quitting exits the JVM or only hides the
     * frame.
     */
    boolean startedAsApplication = false;
    static final String BROWSERBINNM = BeanEdit.getString("Browser Binary");
    /**
     * Evaluated when the class is initialized; used as the window title and as the prefix that
     * setFile adds the file name to.
     */
    static final String FRAME_TITLE = BeanEdit.getString("BeanEdit Title");

    private boolean m_isLoading;

    /**
     * Builds the frame in a fixed order. metaUtil must exist before the principals list is fetched
     * for the editor panel, and m_menuBar must be assigned before enableInitialMenubar runs,
     * because the menu helpers walk m_menuBar.
     */
    public BeanEdit() {
        super(FRAME_TITLE);

        metaUtil = new BeaneditMetaUtil();
        m_usersList = metaUtil.getAllPrincipals();

        m_menuBar = makeMenuBar();
        dde = new DeploymentDescriptorEditor(this, m_usersList, DeploymentDescriptorEditor.DEPLOYMENT_EDITOR);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add("Center", dde);

        setJMenuBar(m_menuBar);
        enableInitialMenubar();

        addWindowListeners();
        pack();
    }


    /**
     * main calls this so that Quit and window close exit the JVM. An instance created by another
     * program leaves it unset, and closing only hides the frame.
     */
    public void startedAsApplication() {
        startedAsApplication = true;
    }

    public DeploymentDescriptorEditor getDDEditor() {
        return dde;
    }


    /**
     * Intialization of the EJB deployment descriptor, so that now properties are loaded or created.  Used to
     * clear the current EJBDD contents.
     */
    public void initialDisable() {
        // Disables the panel's whole component tree so nothing can be edited until load or New
        // enables it again.
        UIFactory.setEnabledTree(dde, false);
        enableInitialMenubar();
    }

    /**
     * Make the Menubar for the toplevel window
     *
     * @return JMenuBar
     */
    private JMenuBar makeMenuBar() {

        JMenu menu;
        JMenuItem mi;

        // Mnemonics and accelerators are set per item. Save As, Import and Export get mnemonics
        // only, with no Ctrl shortcut.
        menu = new JMenu(BeanEdit.getString("File"));
        menu.setMnemonic('f');

        // New Descriptor  (on File menu)
        mi = new JMenuItem(BeanEdit.getString("New Descriptor"), 'n');
        mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, Event.CTRL_MASK));
        mi.addActionListener(new NewFileAction(this));
        menu.add(mi);

        // Open Descriptor  (on File menu)
        mi = new JMenuItem(BeanEdit.getString("Open Descriptor"), 'o');
        mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, Event.CTRL_MASK));
        mi.addActionListener(new OpenFileAction(this));
        menu.add(mi);

        menu.addSeparator();

        // Save Descriptor  (on File menu)
        mi = new JMenuItem(BeanEdit.getString("Save Descriptor"), 's');
        mi.addActionListener(new SaveFileAction(this));
        mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, Event.CTRL_MASK));
        menu.add(mi);

        // Save Descriptor As  (on File menu)
        mi = new JMenuItem(BeanEdit.getString("Save Descriptor As"), 'a');
        mi.addActionListener(new SaveAsFileAction(this));
        menu.add(mi);

        menu.addSeparator();


        // Import Javax Descriptor  (on File menu)
        mi = new JMenuItem(BeanEdit.getString("Import Javax Descriptor"), 'i');
        mi.addActionListener(new ImportFileAction(this));
        menu.add(mi);

        // Export Javax Descriptor  (on File menu)
        mi = new JMenuItem(BeanEdit.getString("Export Javax Descriptor"), 'e');
        mi.addActionListener(new ExportFileAction(this));
        menu.add(mi);

        menu.addSeparator();

        // Quit  (on File menu)
        mi = new JMenuItem(BeanEdit.getString("Quit"), 'q');
        mi.addActionListener(new QuitAction(this));
        mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, Event.CTRL_MASK));
        menu.add(mi);

        // Help menu
        JMenu helpMenu = new JMenu(BeanEdit.getString("Help Menu"));
        helpMenu.setMnemonic('h');
        mi = new JMenuItem(BeanEdit.getString("Help Item"), 'h');
        mi.addActionListener(new HelpAction(this));
        mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        helpMenu.add(mi);
        // Starts labelled "Tool Tips Off", the command the first click performs;
        // ToggleToolTipAction swaps the label on each click.
        m_tooltipsMenuItem = new JMenuItem(BeanEdit.getString("Tool Tips Off"), 't');
        m_tooltipsMenuItem.addActionListener(new ToggleToolTipAction(this));
        m_tooltipsMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, Event.CTRL_MASK));
        helpMenu.add(m_tooltipsMenuItem);

        // The order of adding gives File, then Help, and the menu helpers walk the menus in this
        // order.
        JMenuBar mb = new JMenuBar();
        mb.add(menu);
        mb.add(helpMenu);

        return mb;
    }


    /**
     * Initially disable menu items
     */
    public void enableInitialMenubar() {

        // Items are matched by label, so these strings must resolve exactly as they did in
        // makeMenuBar.
        setEnabledMenu(BeanEdit.getString("Save Descriptor"), false);
        setEnabledMenu(BeanEdit.getString("Save Descriptor As"), false);
        setEnabledMenu(BeanEdit.getString("Export Javax Descriptor"), false);
    }


    /**
     * Picks the reader from the path's extension, case-sensitively, so "x.SER" is refused like any
     * unknown type. On any failure it shows a dialog and returns false without touching the
     * editor. Only once a descriptor has been obtained does it enable the frame, load the
     * descriptor, set the path and title, and enable all menus.
     */
    public boolean load(String path) {

        EBDeploymentDescriptor ebDeploymentDescriptor = null;

        if (path.endsWith(".ser")) {

            FileInputStream fis;

            try {
                fis = new FileInputStream(path);
            } catch (FileNotFoundException e) {
                JOptionPane.showMessageDialog(this, BeanEdit.getString("Unknown File") + ": " + path, BeanEdit.getString("Alert Dialog Title"), JOptionPane.ERROR_MESSAGE);
                return false;
            }

            Object obj = null;
            try {
                ObjectInputStream ois = new ObjectInputStream(fis);
                obj = ois.readObject();

            } catch (Exception e) {
                e.printStackTrace(System.out);
                JOptionPane.showMessageDialog(this, BeanEdit.getString("Serialized Error"), BeanEdit.getString("Alert Dialog Title"), JOptionPane.ERROR_MESSAGE);
                return false;
            }

            // A .ser file may hold either descriptor class. The javax form is converted using a
            // newly generated GUID, and m_FileType records which class was read.
            if (obj instanceof EBDeploymentDescriptor) {
                ebDeploymentDescriptor = (EBDeploymentDescriptor)obj;
                m_FileType = BeanEdit.EB_DEPLOYMENT_DESCRIPTOR;
            } else if (obj instanceof DeploymentDescriptor) {
                ebDeploymentDescriptor = JavaxUtil.toEBDeploymentDescriptor((DeploymentDescriptor)obj, metaUtil.generateGUID());
                m_FileType = BeanEdit.DEPLOYMENT_DESCRIPTOR;
            } else {
                // Any other deserialized object, including null, is rejected.
                JOptionPane.showMessageDialog(this, BeanEdit.getString("Serialized Error"), BeanEdit.getString("Alert Dialog Title"), JOptionPane.ERROR_MESSAGE);
                return false;
            }

        } else if (path.endsWith(".properties")) {
            EBProperties ebProperties = new EBProperties();
            FileInputStream fis;

            try {
                fis = new FileInputStream(path);
            } catch (FileNotFoundException e) {
                JOptionPane.showMessageDialog(this, BeanEdit.getString("Unknown File") + ": " + path, BeanEdit.getString("Alert Dialog Title"), JOptionPane.ERROR_MESSAGE);
                return false;
            }

            try {
                // Property errors carry their own message, which is shown as is; plain I/O
                // failures get the generic format message instead.
                ebProperties.load(fis);

                ebDeploymentDescriptor = ebPropertiesUtil.propertiesToDescriptor(ebProperties);
                m_FileType = BeanEdit.PROPERTIES_FILE;
            } catch (EBPropertiesException e) {
                JOptionPane.showMessageDialog(this, e.getMessage(), BeanEdit.getString("Alert Dialog Title"), JOptionPane.ERROR_MESSAGE);
                return false;
            } catch (IOException e) {
                JOptionPane.showMessageDialog(this, BeanEdit.getString("Properties Format Error"), BeanEdit.getString("Alert Dialog Title"), JOptionPane.ERROR_MESSAGE);
                return false;
            }

        } else {
            JOptionPane.showMessageDialog(this, BeanEdit.getString("Acceptable File Types Message"), BeanEdit.getString("Alert Dialog Title"), JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // Reached only once a descriptor was obtained; re-enables the frame in case initialDisable
        // ran earlier.
        UIFactory.setEnabledTree(this, true);
        dde.load(ebDeploymentDescriptor);
        setFile(path);
        setEnabledMenus(true);


        return true;
    }

    /**
     * Prompt user to see if they want to save.  If they do, then call these methods to get
     * the information to save to the file system.
     */
    public boolean promptForSave() {
        // Returns true when it is fine to go on and replace the editor's contents: nothing
        // changed, the user said No, or the save succeeded. Cancel, closing the dialog (a value
        // matching none of the three options), or a failed or cancelled save returns false, so
        // callers abort.
        if (!dde.isDirty()) { return true; }

        // The default option type offers Yes, No and Cancel.
        int choice = JOptionPane.showConfirmDialog(this, BeanEdit.getString("Want Save"));

        if(choice == JOptionPane.CANCEL_OPTION) {
            return false;
        } else if (choice == JOptionPane.NO_OPTION) {
            return true;
        } else if (choice == JOptionPane.YES_OPTION) {

            String saveFile;
            String saveType;
            saveFile = this.m_File;
            saveType = this.m_FileType;
            // Uses the same rule as SaveFileAction: reuse m_File only when it is a properties
            // file, otherwise ask for a .properties path.
            if (saveFile == null || saveType != BeanEdit.PROPERTIES_FILE) {
                // Let user choose where to save
                saveType = BeanEdit.PROPERTIES_FILE;

                saveFile = showFileDialog(BeanEdit.getString("Save File Dialog Title"),
                    FileDialog.SAVE, "*.properties");
                if (saveFile == null) { return false; }
            }
            if (!save(saveFile, saveType)) { return false; }
            setFile(saveFile);
            return true;
        } else {
            System.out.println("Error in propting for save");
            return false;
        }
    }


    /**
     * Writes the descriptor, and returns whether it was written. The editor counts as unchanged
     * only after a write that succeeds.
     */
    public boolean save(String saveFile, String saveType) {

        // dde.save is called with false to obtain the descriptor before any file is opened, and
        // with true only after the chosen branch has written without an exception.
        try {
            EBDeploymentDescriptor ebDesc = dde.save(false);

            FileOutputStream fos = new FileOutputStream(saveFile);
            // Matching uses equals here, unlike the reference tests in the callers. The three
            // branches write properties text, a converted javax descriptor, or the EB descriptor
            // itself.
            if (saveType.equals(BeanEdit.PROPERTIES_FILE)) {
                try {
                    EBProperties p = ebPropertiesUtil.descriptorToProperties(ebDesc);
                    p.save(fos, "");
                } catch (EBDeployException e) {
                    e.printStackTrace(System.out);
                    return false;
                }
            } else if (saveType.equals(BeanEdit.DEPLOYMENT_DESCRIPTOR)) {
                DeploymentDescriptor desc = JavaxUtil.toDeploymentDescriptor(ebDesc);
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                oos.writeObject(desc);
                oos.close();
            } else if (saveType.equals(BeanEdit.EB_DEPLOYMENT_DESCRIPTOR)) {
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                oos.writeObject(ebDesc);
                oos.close();
            } else {
                System.out.println("Unrecognised file choice.  Should not be possible");
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace(System.out);
            return false;
        }

        dde.save(true);
        // Recording the type written means the next Save overwrites in place only if this was a
        // properties save.
        m_FileType = saveType;
        return true;
    }


    /**
     * Closing the window offers to save, then exits or hides the editor
     */
    private void addWindowListeners() {
        // The listener below decides whether the window closes.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        // Shares QuitAction's logic, so the title-bar close button offers to save just as the menu
        // does.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                if (m_isFileLoaded) {
                    boolean proceed = promptForSave();
                    if (!proceed) {
                        return;
                    }
                }
                if (startedAsApplication) {
                    System.exit(0);
                } else {
                    setVisible(false);
                }
            }
        });
    }


    /**
     * Shows the shared modal file dialog, reusing one instance and only retitling it; the suffix
     * fills the file-name field as a pattern. The result is the directory and the name joined
     * directly: "/tmp/" and "a.properties" give "/tmp/a.properties".
     */
    private String showFileDialog(String title, int mode, String suffix) {

        if (m_FileDialog == null) {
            m_FileDialog = new FileDialog(this, title, mode);
        } else {
            m_FileDialog.setTitle(title);
            m_FileDialog.setMode(mode);
        }
        m_FileDialog.setFile(suffix);
        m_FileDialog.setVisible(true);
        requestFocus();

        String directory = m_FileDialog.getDirectory();
        String filepath = m_FileDialog.getFile();

        // getFile is null when the dialog is cancelled.
        if (filepath == null) {
            return null;
        }

        return directory + filepath;
    }

    /**
     * Find the Component in the menu with this text
     *
     * @param text the name of the menu item
     * @return JMenuItem
     */
    private JMenuItem getMenuItem(String text) {
        // Iterate through each menu
        int nmenu = m_menuBar.getMenuCount();
        // Searches the menus in bar order and each menu's items in order, returning the first item
        // whose label equals text.
        for (int i = 0; i < nmenu; i++) {
            JMenu menu = m_menuBar.getMenu(i);
            int nmenuItem = menu.getItemCount();

            // Look at each menu item
            for (int j=0; j< nmenuItem; j++) {
                JMenuItem mi = menu.getItem(j);
                if (text.equals(mi.getText())) {
                    return mi;
                }
            }
        }
        return null;
    }

    /**
     * Set a single menu item enabled or disabled
     *
     * @param menu Name of menu item
     * @param enable enable or disable
     */
    private void setEnabledMenu(String menu, boolean enable) {
        // Iterate through each menu
        int nmenu = m_menuBar.getMenuCount();
        // Changes every item whose label equals the text, not just the first. For example, if two
        // labels both fell back to "ERROR STRING NOT FOUND", one call would toggle both.
        for (int i = 0; i < nmenu; i++) {
            JMenu subMenu = m_menuBar.getMenu(i);
            int nmenuItem = subMenu.getItemCount();

            // Look at each menu item
            for (int j=0; j< nmenuItem; j++) {
                JMenuItem mi = subMenu.getItem(j);
                // a separator has no menu item
                if (mi != null && menu.equals(mi.getText())) {
                    mi.setEnabled(enable);
                }
            }
        }
    }


    /**
     * Enable or disable all of the menu items
     *
     * @param enable enable or disable
     */
    private void setEnabledMenus(boolean enable) {

        // Applies to every item in every menu, Quit and the Help items included.
        int nmenu = m_menuBar.getMenuCount();
        for (int i = 0; i < nmenu; i++) {
            JMenu subMenu = m_menuBar.getMenu(i);
            int nmenuItem = subMenu.getItemCount();

            for (int j=0; j< nmenuItem; j++) {
                JMenuItem mi = subMenu.getItem(j);
                if (mi != null) mi.setEnabled(enable);
            }
        }
    }


    /**
     * Get the filename from a path: everything after the last "/" or "\"
     *
     * @param filePath the full path of the file
     */
    private String getFileNameFromAbsolute(String filePath) {

        // Takes whichever separator occurs later, so mixed paths work. For example, in
        // C:\dir/a.ser the slash is at 6 and the backslash at 2, giving "a.ser". With neither
        // separator present, both indexes are -1 and the whole string is returned.
        int slash = filePath.lastIndexOf("/");
        int backSlash = filePath.lastIndexOf("\\");
        int index;

        if (backSlash > slash) {
            index = backSlash;
        } else {
            index = slash;
        }
        return filePath.substring(index + 1, filePath.length());
    }

    /**
     * Set the current file this editor is representing and show its name in the title.
     */
    private void setFile(String absoluteFilePath) {

        String filename;

        // A null path means an unsaved new descriptor, titled "Untitled"; either way
        // m_isFileLoaded becomes true.
        m_File = absoluteFilePath;
        if (absoluteFilePath == null) {
            filename = "Untitled";
        } else {
            filename = getFileNameFromAbsolute(absoluteFilePath);
        }
        m_isFileLoaded = true;
        // For example, a path ending in a.properties gives FRAME_TITLE + " - a.properties".
        setTitle(FRAME_TITLE + " - " + filename);
    }


    private static String getString(String id) {
        // A missing resource key yields a visible placeholder instead of null, so labels and
        // dialog texts are never null.
        String s = ResourceUtil.getString(id);
        if (s == null) s = "ERROR STRING NOT FOUND";
        return s;
    }

    /**
     * Display a splash screen while the application is loading.
     */
    public static JWindow showSplashScreen() {
        // Loads the image from a path relative to the working directory and places the window at
        // fixed screen coordinates; the caller must hide it.
        JWindow w = new JWindow();
        w.getContentPane().add(new JLabel(new ImageIcon("images/EJBDDsplash.gif")));
        w.pack();
        w.setLocation(365, 250);
        w.setVisible(true);
        return w;
    }

    /**
     * The mechanism for running an instance of beanedit as a standalone application.
     */
    public static void main(String args[]) {
        // Sets up the tools environment and loads its resources before any window is built.
        NASUtil.initialize();
        NASUtil.loadResource("tools");
        JWindow splashScreen = showSplashScreen();

        try {
            // A failure to set the platform look and feel is only reported, and the default one
            // stays.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            System.err.println("Couldn't use the system look and feel: " + e);
        }

        BeanEdit be = new BeanEdit();
        UIFactory.setFontSize(be);

        if (args.length > 0) {
            // An optional first argument is opened as a file. If it cannot be loaded, or none is
            // given, the editor stays disabled until New or Open.
            boolean viable = be.load(args[0]);
            if (!viable) be.initialDisable();
        } else {
            be.initialDisable();
        }
        // Marks the instance as standalone, so quitting exits the JVM.
        be.startedAsApplication();
        be.setSize(770, 475);
        be.setLocation(200, 170);

        // The splash stays up through frame construction and the initial load, and is hidden just
        // before the frame is shown.
        splashScreen.setVisible(false);
        be.setVisible(true);
    }


}
