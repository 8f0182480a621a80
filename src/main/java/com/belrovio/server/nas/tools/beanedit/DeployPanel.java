/*
 * Lays out a deployment panel where the user picks one of two external programs, beanreg or kidl,
 * and runs it on the descriptor currently in the editor. Choosing a program swaps the option pane
 * shown beside the Run button. Running saves the descriptor, builds a command line, echoes it to
 * the output pane, and starts the process with Runtime.exec. It then hands the process's error and
 * output streams to the output pane without waiting for the process to finish. The beanreg path
 * first writes the descriptor as properties to a temporary file. The kidl path passes class names
 * and a destination directory from a text field kept in step with a directory chooser.
 */
package com.belrovio.server.nas.tools.beanedit;

import com.galmebex.eb.EBDeployException;
import com.galmebex.eb.EBDeploymentDescriptor;
import com.galmebex.eb.EBPropertiesUtil;
import com.galmebex.eb.EBSessionDescriptor;
import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JFileChooser;
import javax.swing.text.JTextComponent;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class DeployPanel
    extends JPanel
{
    //// Data fields passed to the constructor.
    DeploymentDescriptorEditor m_deploymentDescriptorEditor;
    JFrame m_frame;

    //// Output component
    OutputPanel m_outputPane;

    //// Components and component containers
    JComboBox m_programCombo;
    JButton m_runButton;
    JPanel m_processPane;
    JPanel m_beanregOptions;
    JPanel m_kidlOptions;
    JTextField m_KidlDirectoryField;

    //// Miscellaneous other data
    JFileChooser m_fileDialog;


    public DeployPanel(DeploymentDescriptorEditor deploymentDescriptorEditor,
                       JFrame frame)

    {
        m_frame = frame;
        m_deploymentDescriptorEditor = deploymentDescriptorEditor;
        m_fileDialog = new JFileChooser();
        // directories only
        m_fileDialog.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        // Both option panes are built before layoutWindow, because makeProcessPane adds
        // m_beanregOptions and would otherwise receive null. The kidl pane reads the chooser's
        // current directory, so m_fileDialog has to be created first.
        m_beanregOptions = makeBeanregOptionsPane();
        m_kidlOptions = makeKidlOptionsPane();
        layoutWindow();
    }

    /**
     * Add a process to the output panel.
     */

    public void addProcessToOutput(Process p)
    {
        // The streams are not read here and the process is not waited for; the output pane
        // receives stderr first, then stdout.
        InputStream stdErr = p.getErrorStream();
        InputStream stdOut = p.getInputStream();
        m_outputPane.setStream(stdErr);
        m_outputPane.setStream(stdOut);
    }

    /**
     * Lay out this panel, putting components together into
     * reasonable groups.
     */

    private void layoutWindow()
    {
        setLayout(new BorderLayout());
        JPanel outputPane = new JPanel();
        outputPane.setBorder(UIFactory.makeTitledBorder(ResourceUtil.getString("Deployment Title")));
        outputPane.setLayout(new BorderLayout());
        outputPane.add("North", makeProcessPane());
        m_outputPane = new OutputPanel();
        outputPane.add("Center", m_outputPane);
        add("Center", outputPane);
    }

    private JComponent makeProcessPane()
    {
        m_processPane = new JPanel();
        m_processPane.setLayout(new BorderLayout());
        m_processPane.add("West", makeRunPane());
        // The beanreg options fill the center first, matching BEANREG as the first combo entry;
        // ChangeProgramListener later replaces this center component.
        m_processPane.add("Center", m_beanregOptions);

        return m_processPane;
    }

    private JComponent makeRunPane()
    {
        JPanel runPane = new JPanel();
        runPane.setLayout(new BorderLayout());
        runPane.add("North", UIFactory.makeLabel(ResourceUtil.getString("Program Label"),
                                                 JLabel.LEFT));
        JPanel runComboRow = new JPanel();
        runComboRow.setLayout(new FlowLayout(FlowLayout.LEFT));
        m_runButton = UIFactory.makeButton(ResourceUtil.getString("Run Button"));
        m_runButton.setToolTipText(ResourceUtil.getString("Tooltip Run Button"));
        m_programCombo = makeProgramCombo();
        m_programCombo.setToolTipText(ResourceUtil.getString("Tooltip Program Combo"));
        m_runButton.addActionListener(new RunButtonAction(this));
        runComboRow.add(m_programCombo);
        runComboRow.add(m_runButton);
        runPane.add("East", runComboRow);

        return runPane;
    }

    private JComboBox makeProgramCombo()
    {
        // These entries are the same String objects that RunButtonAction and ChangeProgramListener
        // compare by identity, so equal but distinct strings here would match neither listener.
        JComboBox programCombo = UIFactory.makeComboBox(new Object[] {BEANREG, KIDL}, 0);
        programCombo.addActionListener(new ChangeProgramListener(this));

        return programCombo;
    }

    private JPanel makeKidlOptionsPane()
    {
        JPanel kidlOptionsPane = new JPanel();
        kidlOptionsPane.setLayout(new BorderLayout());
        kidlOptionsPane.add("North", UIFactory.makeLabel(ResourceUtil.getString("Root Destination Label")));
        JPanel panel = new JPanel();
        panel.setLayout(new FlowLayout(FlowLayout.LEFT));
        m_KidlDirectoryField = new DirectoryField(25);
        m_KidlDirectoryField.setToolTipText(ResourceUtil.getString("Tooltip Directory Field"));
        // Two separate SetValidFileAction instances check the typed path, one on Enter and one on
        // focus events.
        m_KidlDirectoryField.addActionListener(new SetValidFileAction(this));
        m_KidlDirectoryField.addFocusListener(new SetValidFileAction(this));
        // Starting at the chooser's current directory keeps the field and the chooser in step from
        // the outset.
        m_KidlDirectoryField.setText(m_fileDialog.getCurrentDirectory().toString());
        panel.add(m_KidlDirectoryField);
        JButton browseButton = UIFactory.makeButton(ResourceUtil.getString("Browse"));
        browseButton.setToolTipText(ResourceUtil.getString("Tooltip Directory Browse"));
        browseButton.addActionListener(new ChangeDirectoryAction(this));
        panel.add(browseButton);
        kidlOptionsPane.add("Center", panel);
        UIFactory.setFontSize(kidlOptionsPane);

        return kidlOptionsPane;
    }

    private JPanel makeBeanregOptionsPane()
    {
        JPanel beanregOptionsPane = new JPanel();
        // Beanreg takes no options, so this pane stays empty and only occupies the center slot
        // while beanreg is selected.
        beanregOptionsPane.setLayout(new FlowLayout(FlowLayout.LEFT));

        return beanregOptionsPane;
    }

    /**
     * Temp file locations are tried in order: the working directory, then /tmp/, then /temp/. For
     * example, the result is /tmp/ddedittemp.properties when the working directory cannot be
     * written.
     */
    static final String[] PREFIXES = {"", "/tmp/", "/temp/"};
    static final String TMPFILENM = "ddedittemp.properties";
    /**
     * BEANREG and KIDL serve both as combo entries and as the identities the listeners compare
     * against.
     */
    static final String BEANREGBINNM = ResourceUtil.getString("Beanreg Binary");
    static final String KIDLBINNM = ResourceUtil.getString("EJBc Binary");
    static final String BEANREG = ResourceUtil.getString("Beanreg Name");
    static final String KIDL = ResourceUtil.getString("EJBc Name");

    private void invokeKidl()
    {
        try
        {
            EBDeploymentDescriptor bean =
                m_deploymentDescriptorEditor.save(false);
            int i = 0;
            // Eight slots match the eight arguments below: binary, state flag, -gs, -d, directory,
            // then the home, remote and bean class names.
            String[] items = new String[8];
            items[i++] = KIDLBINNM;
            if (bean instanceof EBSessionDescriptor)
            {
                // state management type 0 is stateless
                items[i++] = (((EBSessionDescriptor) bean).getStateManagementType() ==
                                  EBSessionDescriptor.STATELESS_SESSION) ? "-sl" : "-sf";
            }
            else
            {
                // Non-session descriptors have no state flag. Filling the slot keeps the array
                // free of nulls, which Runtime.exec would reject with NullPointerException.
                items[i++] = "";
            }
            items[i++] = "-gs";
            items[i++] = "-d";
            items[i++] = m_KidlDirectoryField.getText();
            // For a stateless session and directory /out, the command is the kidl binary, -sl,
            // -gs, -d, /out, then these three class names.
            items[i++] = bean.getHomeInterfaceClassName();
            items[i++] = bean.getRemoteInterfaceClassName();
            items[i++] = bean.getEnterpriseBeanClassName();
            m_outputPane.appendText("\n\n" + ResourceUtil.getString("Forking Process"));
            // Echoes the exact argument array, separated by spaces, so the output pane shows what
            // was started.
            for (i=0; i<items.length; i++)
            {
                m_outputPane.appendText(items[i] + " ");
            }
            m_outputPane.appendText("\n\n");
            addProcessToOutput(Runtime.getRuntime().exec(items));
        }
        catch (Exception e)
        {
            // A failure to save or start is reported only on standard output, not in the output
            // pane.
            System.out.println("Failed to exec " + KIDLBINNM +
                               ", reason: " + e.getMessage());
        }
    }

    public void invokeBeanreg()
    {
        FileOutputStream outFile = null;
        String tmpfile = null;
        // Stops at the first prefix whose file opens. If all three fail, outFile stays null and
        // tmpfile keeps the last path tried, /temp/ddedittemp.properties.
        for (int i=0; i<PREFIXES.length; i++)
        {
            try
            {
                tmpfile = PREFIXES[i] + TMPFILENM;
                outFile = new FileOutputStream(tmpfile);
            }
            catch (Exception e)
            {
            }
            if (outFile != null)
            {
                break;
            }
        }
        if (outFile == null)
        {
            JOptionPane.showMessageDialog(m_frame,
                                          ResourceUtil.getString("Can't make Temp File Error"),
                                          ResourceUtil.getString("Alert Dialog Title"),
                                          JOptionPane.ERROR_MESSAGE);
        }
        EBDeploymentDescriptor bean =
            m_deploymentDescriptorEditor.save(false);
        try
        {
            // Opens tmpfile again and writes into it the descriptor converted to properties by
            // EBPropertiesUtil.
            outFile = new FileOutputStream(tmpfile);
            EBPropertiesUtil propUtil = new EBPropertiesUtil();
            try
            {
                propUtil.descriptorToProperties(bean).save(
                    outFile, "");
            }
            catch (EBDeployException e2)
            {
                // Conversion errors print a stack trace, and other failures while writing are
                // swallowed; either way beanreg is still started below.
                e2.printStackTrace(System.out);
            }
        }
        catch (Exception e)
        {
        }
        try
        {
            // beanreg receives the temp file path after -d, for example ddedittemp.properties when
            // the working directory accepted the file.
            String[] bean_cmd = {BEANREGBINNM, "-d", tmpfile};
            m_outputPane.appendText("\n\n" + ResourceUtil.getString("Forking Process"));
            for (int i=0; i<bean_cmd.length; i++)
            {
                m_outputPane.appendText(bean_cmd[i] + " ");
            }
            m_outputPane.appendText("\n\n");
            addProcessToOutput(Runtime.getRuntime().exec(bean_cmd));
        }
        catch (Exception e)
        {
            e.printStackTrace(System.out);
            System.out.println("Failed to exec " + BEANREGBINNM +
                               ", reason: " + e.getMessage());
        }
        // The process is not waited for, so the file is removed when the editor exits, after
        // beanreg has had the chance to read it.
        new File(tmpfile).deleteOnExit();
    }

    private static class RunButtonAction
        extends AbstractAction
    {

        public void actionPerformed(ActionEvent e)
        {
            // Identity comparison relies on the combo returning the very String objects it was
            // built with in makeProgramCombo.
            if (panel.m_programCombo.getSelectedItem() == BEANREG)
            {
                panel.invokeBeanreg();
            }
            else
            {
                if (panel.m_programCombo.getSelectedItem() == KIDL)
                {
                    panel.invokeKidl();
                }
            }
        }

        private DeployPanel panel;

        RunButtonAction(DeployPanel panel)
        {
            super();
            this.panel = panel;
        }

    }

    private static class ChangeProgramListener
        extends AbstractAction
    {

        public void actionPerformed(ActionEvent e)
        {
            // The source is the program combo, the only component this listener is added to.
            JComboBox activeCombo = (JComboBox) e.getSource();
            if (activeCombo.getSelectedItem() == BEANREG)
            {
                // Removing the pane that is not shown has no effect, and the plain add places the
                // other pane in the BorderLayout center slot.
                panel.m_processPane.remove(panel.m_kidlOptions);
                panel.m_processPane.add(panel.m_beanregOptions);
            }
            else
                if (activeCombo.getSelectedItem() == KIDL)
                {
                    panel.m_processPane.remove(panel.m_beanregOptions);
                    panel.m_processPane.add(panel.m_kidlOptions);
                }
            // Without invalidate, validate and repaint, the swapped pane would not be laid out or
            // drawn until some other layout pass ran.
            panel.m_processPane.invalidate();
            panel.m_processPane.validate();
            panel.m_processPane.repaint();
        }

        private DeployPanel panel;

        ChangeProgramListener(DeployPanel panel)
        {
            super();
            this.panel = panel;
        }

    }

    private static class SetValidFileAction
        extends ActionAndFocusListener
    {

        void myAction()
        {
            String directory = panel.m_KidlDirectoryField.getText();
            File newDirectory = new File(directory);
            // Only existence is checked. On success the chooser moves there, so the next Browse
            // opens in the typed directory.
            if (newDirectory.exists() == false)
            {
                JOptionPane.showMessageDialog(panel.m_frame,
                                              ResourceUtil.getString("Invalid Destination Directory"),
                                                  ResourceUtil.getString("Alert Dialog Title"),
                                                  JOptionPane.ERROR_MESSAGE);
            }
            else
            {
                panel.m_fileDialog.setCurrentDirectory(newDirectory);
            }
        }

        private DeployPanel panel;

        SetValidFileAction(DeployPanel panel)
        {
            super();
            this.panel = panel;
        }

    }

    private static class ChangeDirectoryAction
        extends AbstractAction
    {
        public void actionPerformed(ActionEvent e)
        {
            panel.m_fileDialog.setDialogTitle(
                ResourceUtil.getString("Directory Choice Dialog Title"));
            int value = panel.m_fileDialog.showOpenDialog(panel.m_frame);
            // Focus returns to the panel after the modal dialog closes, whatever the user chose.
            panel.requestFocus();
            // 0 means the dialog was approved
            if (value == JFileChooser.APPROVE_OPTION)
            {
                if (panel.m_fileDialog.getSelectedFile() != null)
                {
                    // The chooser runs in directories-only mode, so the selection is a directory.
                    // setText fires no action event, so SetValidFileAction does not check this
                    // path.
                    String retval = panel.m_fileDialog.getSelectedFile().toString();
                    ((JTextComponent) panel.m_KidlDirectoryField).setText(retval);
                    panel.invalidate();
                    panel.validate();
                    panel.repaint();
                }
            }
        }

        private DeployPanel panel;

        ChangeDirectoryAction(DeployPanel panel)
        {
            super();
            this.panel = panel;
        }

    }

    /**
     * Runs kidl directly, without consulting the program combo.
     */
    private static class KidlAction
        extends AbstractAction
    {

        public void actionPerformed(ActionEvent e)
        {
            panel.invokeKidl();
        }

        private DeployPanel panel;

        KidlAction(DeployPanel panel)
        {
            super();
            this.panel = panel;
        }

    }

    /**
     * Runs beanreg directly, without consulting the program combo.
     */
    private static class BeanregAction
        extends AbstractAction
    {

        public void actionPerformed(ActionEvent e)
        {
            panel.invokeBeanreg();
        }

        private DeployPanel panel;

        BeanregAction(DeployPanel panel)
        {
            super();
            this.panel = panel;
        }

    }
}
