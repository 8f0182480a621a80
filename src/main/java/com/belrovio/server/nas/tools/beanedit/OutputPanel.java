/*
 * Panel showing a read-only, scrollable message log with a button that clears it. Text reaches the
 * area directly through appendText, or from a stream passed to setStream. setStream starts a
 * Repeater thread that polls the stream and appends what it reads.
 */
package com.belrovio.server.nas.tools.beanedit;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.io.InputStream;

public class OutputPanel extends JPanel {
    private JTextArea m_textArea;
    private JButton clearButton;
    private InputStream m_in;

    public OutputPanel() {
        layoutWindow();
        UIFactory.setFontSize(this);
    }

    public void appendText(String text) {
        m_textArea.append(text);
    }

    public void finished() {
    }

    /**
     * Each call starts a new thread, so output from several streams interleaves in the same area,
     * and the panel keeps no reference to stop them.
     */
    public void setStream(InputStream in) {
		Repeater r = new Repeater(in, m_textArea);
		r.start();
    }


    private void layoutWindow() {
        JScrollPane scroll;

        setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        setLayout(new BorderLayout());
        m_textArea = UIFactory.makeTextArea(10, 65);
        m_textArea.setToolTipText(ResourceUtil.getString("Tooltip Text Area"));
        m_textArea.setEditable(false);
        m_textArea.setBackground(Color.white);
        scroll = new JScrollPane(m_textArea);
        add("North", UIFactory.makeLabel(ResourceUtil.getString("Messages Label"), SwingConstants.LEFT));
        add("Center", scroll);
        add("South", makeButtons());
    }

   private JPanel makeButtons() {
        JPanel panel = new JPanel();

        clearButton = UIFactory.makeButton(ResourceUtil.getString("Clear History Button"));
        clearButton.setToolTipText(ResourceUtil.getString("Tooltip Clear"));
        clearButton.addActionListener(new ClearAction(this));
        panel.add(clearButton);
        return panel;
    }

    private static class ClearAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            // Clearing empties only the display; a running Repeater keeps appending afterward.
            panel.m_textArea.setText("");
        }

        private OutputPanel panel;
        ClearAction(OutputPanel panel) {
            super();
            this.panel = panel;
        }
    }
}
