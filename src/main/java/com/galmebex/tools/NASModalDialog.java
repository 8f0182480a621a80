/*
 * Builds a modal dialog owned by the application frame. It holds either a wrapped, scrollable
 * message or a component supplied by the caller, with a row of buttons picked by a button-type
 * code. Both constructors end in setupDialog, which creates the buttons, makes this dialog their
 * listener and marks the first button as the default. A button press reaches actionPerformed,
 * which maps the button's action command to a status code and hides the dialog. Because the dialog
 * is modal, a caller of setVisible(true) gets control back only after that, and can then read
 * getStatus.
 */
package com.galmebex.tools;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

/**
 * NASModalDialog is a modal dialog with a standard set of buttons.
 */
public class NASModalDialog extends JDialog implements ActionListener {

    /**
     * Status codes stored by actionPerformed and returned by getStatus. CANCEL is also the
     * starting status, so getStatus reports it until a status button sets another value.
     */
    public static final int CANCEL = 0;
    public static final int YES = 1;
    public static final int NO = 2;
    public static final int OK = 3;
    public static final int HELP = 4;
    public static final int ABORT = 5;
    public static final int RETRY = 6;
    public static final int IGNORE = 7;
    /**
     * Layout codes for the constructors' buttonType argument. They are a separate set from the
     * status codes even though the values overlap: CONFIRM and CANCEL are both 0, and YESNO and
     * YES are both 1.
     */
    public static final int CONFIRM = 0;
    public static final int YESNO = 1;
    public static final int YESNOCANCEL = 7;
    public static final int OKCANCEL = 2;
    public static final int ABORTRETRY = 3;
    /**
     * When true, setVisible(false) also disposes the dialog.
     */
    private boolean autoDispose = true;
    private JPanel buttonPanel;
    /**
     * First button of the chosen layout; it becomes the root pane's default button and the target
     * of the Enter key binding.
     */
    private NASButton mainButton;
    private String helpLocation;
    private int status = CANCEL;

    // The constructors

    public NASModalDialog(String title, String message, int buttonType) {
        super(NASUtil.getFrame(), title, true);
        Container dialogPanel = new JPanel(new GridBagLayout());
        GridBagConstraints dialogConstraints = new GridBagConstraints();
        dialogConstraints.anchor = GridBagConstraints.NORTHWEST;
        dialogConstraints.fill = GridBagConstraints.BOTH;
        dialogConstraints.gridwidth = GridBagConstraints.REMAINDER;
        dialogConstraints.insets.top = 10;
        dialogConstraints.insets.left = 10;
        dialogConstraints.insets.right = 10;
        dialogConstraints.insets.bottom = 10;
        dialogConstraints.weightx = 1.0D;
        dialogConstraints.weighty = 1.0D;
        // The message goes into a wrapping label inside a scroll pane, with 10-pixel margins and
        // full weight so it takes all spare space in the center.
        dialogPanel.add(new JScrollPane(new NASWrapLabel(message)), dialogConstraints);
        setupDialog(dialogPanel, buttonType);
    }

    public NASModalDialog(String title, Component dialogPanel, int buttonType) {
        super(NASUtil.getFrame(), title, true);
        setupDialog(dialogPanel, buttonType);
    }

    private void setupDialog(Component dialogPanel, int buttonType) {
        getContentPane().setLayout(new BorderLayout(6, 6));
        getContentPane().add(dialogPanel, "Center");
        buttonPanel = new JPanel(new GridLayout());
        // buttonType must be CONFIRM, OKCANCEL, YESNO, YESNOCANCEL or ABORTRETRY, because each of
        // these cases sets mainButton and the code after the switch uses it. CONFIRM gives OK
        // alone; OKCANCEL adds Cancel and Help.
        switch (buttonType) {
            case CONFIRM: //  Fall through
            case OKCANCEL:
                NASButton button = new NASButton(NASUtil.getString("tools", "btnOk"));
                buttonPanel.add(button);
                button.addActionListener(this);
                mainButton = button;
                if (buttonType == OKCANCEL) {
                    button = new NASButton(NASUtil.getString("tools", "btnCancel"));
                    buttonPanel.add(button);
                    button.addActionListener(this);
                    button = new NASButton(NASUtil.getString("tools", "btnHelp"));
                    buttonPanel.add(button);
                    button.addActionListener(this);
                }
                break;
            // YESNO gives Yes and No; YESNOCANCEL adds Cancel.
            case YESNO:    //  Fall through
            case YESNOCANCEL:
                button = new NASButton(NASUtil.getString("tools", "btnYes"));
                buttonPanel.add(button);
                button.addActionListener(this);
                mainButton = button;
                button = new NASButton(NASUtil.getString("tools", "btnNo"));
                buttonPanel.add(button);
                button.addActionListener(this);
                if (buttonType == YESNOCANCEL) {
                    button = new NASButton(NASUtil.getString("tools", "btnCancel"));
                    buttonPanel.add(button);
                    button.addActionListener(this);
                }
                break;
            // Gives Abort, Retry, Ignore, Cancel and Help, with Abort as the main button.
            case ABORTRETRY:
                button = new NASButton(NASUtil.getString("tools", "btnAbort"));
                buttonPanel.add(button);
                button.addActionListener(this);
                mainButton = button;
                button = new NASButton(NASUtil.getString("tools", "btnRetry"));
                buttonPanel.add(button);
                button.addActionListener(this);
                button = new NASButton(NASUtil.getString("tools", "btnIgnore"));
                buttonPanel.add(button);
                button.addActionListener(this);
                button = new NASButton(NASUtil.getString("tools", "btnCancel"));
                buttonPanel.add(button);
                button.addActionListener(this);
                button = new NASButton(NASUtil.getString("tools", "btnHelp"));
                buttonPanel.add(button);
                button.addActionListener(this);
        }
        getRootPane().setDefaultButton(mainButton);
        mainButton.requestFocus();
        // Binds the release of Enter, anywhere in the focused dialog window, to a click on the
        // main button.
        mainButton.registerKeyboardAction(new DialogDefaultButton(),
                           KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true),
                           JComponent.WHEN_IN_FOCUSED_WINDOW);
        getContentPane().add(buttonPanel, "South");
        // pack sizes the dialog to its content first. setLargerSize can then only enlarge it to
        // the NASUtil dialog size, so content larger than that keeps its packed size.
        pack();
        setLargerSize(NASUtil.DIALOG_WIDTH, NASUtil.DIALOG_HEIGHT);
    }

    /**
     * Grows each dimension on its own and never shrinks it: a 500x150 dialog asked for 400x200
     * becomes 500x200.
     */
    public void setLargerSize(int xSize, int ySize) {
        Dimension currentSize = this.getSize();
        if (xSize > currentSize.width)
            currentSize.width = xSize;
        if (ySize > currentSize.height)
            currentSize.height = ySize;
        this.setSize(currentSize);
    }

    /**
     * Use this method to add alternate or extra buttons to the dialog
     */
    public void addButton(NASButton button) {
        // The button is only added to the panel; no listener is attached here, so the caller wires
        // up whatever it should do.
        buttonPanel.add(button);
    }

    public void setHelp(String helpFile) {
        helpLocation = helpFile;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int s) {
        status = s; 
    }

    /**
     * With no help location set, shows a notice dialog instead of opening help.
     */
    void showHelp() {
        if (helpLocation == null)
            NASUtil.dialogOK(NASUtil.getString("tools", "dlgHelp"), NASUtil.getString("tools", "msgNoHelp"));
        else
            NASUtil.doHelp(helpLocation);
    }

    /**
     * Falls back to the dialog-not-found help entry when the lookup is null or returns text
     * starting with "Missing". The local variable hides the field until the last line.
     */
    public void setHelpFromResource(String key) {
        String helpLocation = NASUtil.getString("help", key);
        if (helpLocation == null || helpLocation.startsWith("Missing"))
            helpLocation = NASUtil.getString("help", "urlDialogNotFound");
        this.helpLocation = helpLocation;
    }

    /**
     * Used to change from the default behavior of automatically
     * disposing the dialog when it is hidden
     */
    public void setDisposeOnHide(boolean b) {
        this.autoDispose = b;
    }

    public void setVisible(boolean b) {        
        // Disposes before the hide is passed on to JDialog; showing goes straight through.
        if (!b && autoDispose)
            this.dispose();
        super.setVisible(b);
    }

    /**
     * Action commands are compared with the same tools resource strings used to label the buttons.
     * Help leaves the dialog open. Every other command hides it, and a command matching no label
     * leaves the status unchanged.
     */
    public void actionPerformed(ActionEvent e) {
        String actionCmd = e.getActionCommand();
        if (actionCmd.equals(NASUtil.getString("tools", "btnHelp")))
            showHelp();
        else {
            if (actionCmd.equals(NASUtil.getString("tools", "btnOk")))
                setStatus(OK);
            else if (actionCmd.equals(NASUtil.getString("tools", "btnYes")))
                setStatus(YES);
            else if (actionCmd.equals(NASUtil.getString("tools", "btnNo")))
                setStatus(NO);
            else if (actionCmd.equals(NASUtil.getString("tools", "btnCancel")))
                    setStatus(CANCEL);
            else if (actionCmd.equals(NASUtil.getString("tools", "btnAbort")))
                    setStatus(ABORT);
            else if (actionCmd.equals(NASUtil.getString("tools", "btnRetry")))
                setStatus(RETRY);
            else if (actionCmd.equals(NASUtil.getString("tools", "btnIgnore")))
                setStatus(IGNORE);
            setVisible(false);
        }
    }

// Support the ENTER key being used to activate the default button

    class DialogDefaultButton implements ActionListener {

        /**
         * doClick fires actionPerformed just as a mouse click on the main button would.
         */
        public void actionPerformed(ActionEvent e) {
            mainButton.requestFocus();
            mainButton.doClick();
        }
    }
}
