package com.belrovio.server.nas.tools.beanedit;

import com.galmebex.eb.EBDeploymentDescriptor;
import com.galmebex.eb.EBProperties;
import com.galmebex.eb.EBPropertiesUtil;
import com.galmebex.tools.NASUtil;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Vector;

/**
 * Runtime deployment descriptor editor frame.
 */
public class RuntimeEdit extends JFrame {
    /** EB Properties Deployment Descripter util. */
    EBPropertiesUtil ebPropertiesUtil = new EBPropertiesUtil();

    /** Encapsulates the currently displayed GUI which contains the actual descriptor editing. */
    NASABeanEditor m_editor;

    /** Key to use to load/save EBDeploymentDescriptor instance in the ResourceBundle file. */
    public static final String EB_DEPLOYMENT_DESCRIPTOR = "EBDeploymentDescriptor";

    /** Browser executable name. */
    static final String BROWSERBINNM = "netscape";
    //--------------------------------------------------------------------------
    /** Frame title. */
    static final String FRAME_TITLE = "NAS 4.0 Runtime Deployment Descriptor Editor";

    //--------------------------------------------------------------------------
    /**
     * Creates a new RuntimeEdit Frame. No beans currently being edited.
     */
    public RuntimeEdit() {
        // Builds the editor with a fixed user list before any file is loaded; load() fills it in
        // later.
        super(FRAME_TITLE);

        Vector users = getUsersList();

        m_editor = new NASABeanEditor(this, users);

        addWindowListeners();

        // Sizes all the components in this window.
        pack();
    }

    //--------------------------------------------------------------------------
    /**
     * Loads an EBDeploymentDescriptor into the GUI.
     *
     * @param filename String name of properties file
     *
     * @return boolean true is a properties file was proper loaded
     */
    public boolean load(String filename) {
        // Stays null unless parsing succeeds; every failure path returns before it is used.
        EBDeploymentDescriptor ebDeploymentDescriptor = null;

        // only .properties files are accepted
        if (filename.endsWith(".properties")) {
            EBProperties ebProperties = new EBProperties();
            FileInputStream fis;
            try {
                // The stream is never closed in this method, on success or failure.
                fis = new FileInputStream(filename);
            } catch (FileNotFoundException fnfe) {
                JOptionPane.showMessageDialog(this,
                                              "Unknown File.",
                                              "alert",
                                              JOptionPane.ERROR_MESSAGE);

                return false;
            }

            try {
                // Load and conversion share one handler, so any exception from either is reported
                // as a malformed file.
                ebProperties.load(fis);
                ebDeploymentDescriptor = ebPropertiesUtil.propertiesToDescriptor(ebProperties);
            } catch (Exception e) {
                e.printStackTrace(System.out);
                JOptionPane.showMessageDialog(this,
                                              "Mal formatted properties file.",
                                              "alert",
                                              JOptionPane.ERROR_MESSAGE);

                return false;
            }
            // Enables every component in the frame only after a descriptor was read successfully.
            UIFactory.setEnabledTree((Component)this, true);
            m_editor.setDeploymentDescriptor(ebDeploymentDescriptor);
            m_editor.setVisible(true);

            return true;
        } else {

            JOptionPane.showMessageDialog(this,
                                          "This editor only recognises .properties files",
                                          "alert",
                                          JOptionPane.ERROR_MESSAGE);

            return false;
        }
    }

    //==========================================================================

    /** Add window listener to exit when the window is closed. */
    private void addWindowListeners() {
        addWindowListener(new WindowAdapter() {
                              public void windowClosing(WindowEvent we) {

                                  // todo: probably good to ask user if changes made should be saved before closing.
                                  System.exit(0);
                              }
                          });
    }

    //--------------------------------------------------------------------------

    /**
     * Returns the hard-coded list of user names.
     */
    public Vector getUsersList() {
        // The list is built anew on every call, so callers may change it freely.
        Vector usersList = new Vector();
        usersList.addElement("asmith");
        usersList.addElement("barney");
        usersList.addElement("betty");
        usersList.addElement("bjones");
        usersList.addElement("fred");
        usersList.addElement("him");
        usersList.addElement("cwhite");
        usersList.addElement("dgreen");
        usersList.addElement("ebrown");
        usersList.addElement("somebody else");
        usersList.addElement("wilma");

        return usersList;
    }

    //--------------------------------------------------------------------------
    /**
     * Entry point.
     */
    public static void main(String[] args) {
        NASUtil.initialize();
        NASUtil.loadResource("tools");

        // Sets the L&F to be the current system look and feel.
        try {
            // This asks for the system look and feel, not the cross-platform one the error message
            // names.
            UIManager.setLookAndFeel(
                    UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exc) {
            System.err.println("Couldn't use the cross-platform look and feel: " + exc);
        }

        RuntimeEdit rteFrame = new RuntimeEdit();

        // Start looking for a properties file being passed in from command line.
        if (args.length > 0) {
            // A file that could not be loaded has been reported; there is nothing to edit.
            if (!rteFrame.load(args[0])) {
                System.exit(1);
            }
        } else {
            System.out.println("You must supply a .properties file as input");
            System.exit(1);

        }

        // Font resizing runs after loading so that the components created by the load are resized
        // too.
        UIFactory.setFontSize(rteFrame);
    }

    //==========================================================================
}
