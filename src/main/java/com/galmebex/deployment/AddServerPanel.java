/*
 * Builds a form of three label-and-field rows. On OK, it passes the trimmed server name, the
 * trimmed user ID and the password as typed to the servers panel. Cancel, and OK with a non-blank
 * name, hide the enclosing window; OK with a blank name leaves it open.
 */
package com.galmebex.deployment;

import com.galmebex.tools.KSPanel;
import com.galmebex.tools.KSUtil;

import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Dialog panel that registers a server: its name (with ":port" when not the default port), the
 * user ID and the password. OK adds it to the servers panel and to the registry.
 */
class AddServerPanel extends KSPanel implements ActionListener
{
    TextField serverField = new TextField(30);
    TextField userField = new TextField(30);
    TextField passField = new TextField(30);
    private Button okButton;
    private KSServersPanel servers;

    AddServerPanel(KSServersPanel servers)
    {
        super(10, 10, 5, 10);
        this.servers = servers;
        passField.setEchoChar('*');

        GridBagLayout gb = new GridBagLayout();
        setLayout(gb);
        GridBagConstraints c = new GridBagConstraints();
        // One constraints object serves every row, so a setting made here stays in force for later
        // rows unless the loop resets it.
        c.insets.top = c.insets.bottom = 3;
        c.anchor = GridBagConstraints.WEST;
        String[] labels = { "labelServer", "labelUserId", "labelPassword" };
        TextField[] fields = { serverField, userField, passField };
        for(int i = 0; i < fields.length; i++)
        {
            Label l = new Label(KSUtil.getString("deploy", labels[i]));
            // The label takes one cell with no spare width; the field then ends the row with
            // weightx 1 and takes all spare width.
            c.gridwidth = 1;
            c.weightx = 0;
            gb.setConstraints(l, c);
            add(l);
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.weightx = 1;
            gb.setConstraints(fields[i], c);
            add(fields[i]);
        }

        Panel buttons = new Panel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton = new Button(KSUtil.getString("tools", "btnOk")));
        Button cancel = new Button(KSUtil.getString("tools", "btnCancel"));
        buttons.add(cancel);
        okButton.addActionListener(this);
        cancel.addActionListener(this);
        // The constraints still carry REMAINDER and weightx 1 from the last field, so the button
        // panel gets a row of its own, anchored to the right.
        c.anchor = GridBagConstraints.EAST;
        gb.setConstraints(buttons, c);
        add(buttons);
    }

    public void actionPerformed(ActionEvent ev)
    {
        if(ev.getSource() == okButton)
        {
            String name = serverField.getText().trim();
            // Returns before the hide below, so the dialog stays open for the name to be entered.
            if(name.length() == 0)
                return;
            // The password is not trimmed, so spaces at its ends stay part of it.
            servers.addServer(name, userField.getText().trim(), passField.getText(), true);
        }
        // Hides the window without disposing it.
        KSUtil.getWindow(this).setVisible(false);
    }
}
