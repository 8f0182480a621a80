/*
 * Builds the editor's Swing components in one place so they share the same defaults. Text fields
 * get white backgrounds, tables get taller rows, and borders and labeled panels use the FONT_SIZE
 * point font. The labeled helpers wrap a component in a JPanel with a label beside or above it,
 * then call setFontSize on the panel. setEnabledTree and setFontSize walk a component hierarchy
 * recursively, changing each descendant and then validating the root.
 */
package com.belrovio.server.nas.tools.beanedit;

import com.galmebex.tools.NASUtil;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

//------------------------------------------------------------------------------

/**
 * Factory methods for building the editor's Swing components.
 */
public class UIFactory {

    /** The default font size for the editor in the <code>setFontSize()</code> method. */
    public static final int FONT_SIZE = 11;

    /** The color to use for text fields that can't be edited. */
    public static final Color UNEDITABLE_COLOR = new Color(225, 225, 225);

    public static JLabel makeLabel() {
        return new JLabel();
    }

    /**
     * Goes through makeLabel() so that every text label is created along one path.
     */
    public static JLabel makeLabel(String text) {
        JLabel newLabel = makeLabel();
        newLabel.setText(text);
        return newLabel;
    }

    public static JLabel makeLabel(String text, int horizontalAlignment) {
        return new JLabel(text, horizontalAlignment);
    }

    public static JCheckBox makeCheckBox(String text) {
        return new JCheckBox(text);
    }

    public static JButton makeButton(String text) {
        return new JButton(text);
    }

    public static JButton makeButton(String text, ActionListener action) {
        JButton newButton = makeButton(text);
        newButton.addActionListener(action);
        return newButton;
    }

    /** A Help button that opens the help page which the resource key names. */
    public static JButton makeHelpButton(final String pageKey) {
        // The button text is a resource key, and the page key is looked up each time the button is
        // clicked, not when it is built.
        return makeButton(ResourceUtil.getString("Help"), new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                NASUtil.doHelp(ResourceUtil.getString(pageKey));
            }
        });
    }

    /** A dialog's OK, Cancel and Help buttons, right-aligned; OK is the dialog's default button. */
    public static JPanel makeDialogButtons(JDialog dialog, ActionListener ok, ActionListener cancel, String helpPageKey) {
        JButton okButton = makeButton(ResourceUtil.getString("OK"), ok);
        // Making OK the root pane's default button lets Enter trigger it in the dialog.
        dialog.getRootPane().setDefaultButton(okButton);
        JPanel buttons = new JPanel();
        buttons.setLayout(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(makeButton(ResourceUtil.getString("Cancel"), cancel));
        buttons.add(makeHelpButton(helpPageKey));
        return buttons;
    }

    public static JButton makeButton(ImageIcon icon) {
        return new JButton(icon);
    }

    public static JList makeList(Vector listItems) {
        return new JList(listItems);
    }

    public static JTable makeTable(TableModel tableModel) {
        JTable table = new JTable(tableModel);
        // Adds eight pixels to the look and feel's default row height.
        table.setRowHeight(table.getRowHeight() + 8);
        return table;
    }

    public static JTextArea makeTextArea(int rows, int columns) {
        return new JTextArea(rows, columns);
    }

    public static JTextField makeTextField(int columnsSize) {
        JTextField newTextField = new JTextField("", columnsSize);
        newTextField.setBackground(Color.white);
        // The font is set to FONT_SIZE here; makeUneditableTextField then replaces the white
        // background set above.
        setFontSize(newTextField);
        return newTextField;
    }

    public static JTextField makeUneditableTextField(int columnsSize) {
        JTextField newTextField = makeTextField(columnsSize);
        newTextField.setBackground(UIFactory.UNEDITABLE_COLOR);
        newTextField.setEditable(false);
        return newTextField;
    }

    public static JComponent makeLabeledTextField(String text, int columnsSize, boolean isStacked) {
        return makeLabeledComponent(text, makeTextField(columnsSize), isStacked);
    }

    public static JComponent makeLabeledComboBox(String text, Object[] contents, boolean isStacked) {
        JComboBox newCombo = new JComboBox(contents);
        // Selecting index 0 throws IllegalArgumentException when contents is empty.
        newCombo.setSelectedIndex(0);
        return makeLabeledComponent(text, newCombo, isStacked);
    }

    public static JComboBox makeComboBox(Object[] contents,
                                         ActionListener actionListener,
                                         int selectedIndex) {
        JComboBox newCombo = makeComboBox(contents, selectedIndex);
        newCombo.addActionListener(actionListener);
        return newCombo;
    }

    public static JComboBox makeComboBox(Object[] contents,
                                         int selectedIndex) {
        JComboBox newCombo = new JComboBox(contents);
        // selectedIndex must lie between -1 and contents.length - 1, or JComboBox throws
        // IllegalArgumentException.
        newCombo.setSelectedIndex(selectedIndex);
        return newCombo;
    }

    public static JComponent makeLabeledComboBox(String text,
                                                 Object[] contents,
                                                 boolean isStacked,
                                                 ActionListener actionListener,
                                                 int selectedIndex) {
        JComboBox newCombo = new JComboBox(contents);
        newCombo.setSelectedIndex(selectedIndex);
        newCombo.addActionListener(actionListener);
        return makeLabeledComponent(text, newCombo, isStacked);
    }

    public static JComponent makeLabeledComponent(String labelText, JComponent theComponent, boolean isStacked, String toolTip) {
        // The tooltip goes on both the component and its wrapping panel, so hovering over either
        // one shows it.
        theComponent.setToolTipText(toolTip);
        JComponent newComponent = makeLabeledComponent(labelText, theComponent, isStacked);
        newComponent.setToolTipText(toolTip);
        return newComponent;
    }

    public static JComponent makeLabeledComponent(String labelText, JComponent theComponent, boolean isStacked) {

        JPanel newPanel = new JPanel();
        // A null label also takes the grid layout, which then holds only the component.
        if (isStacked || (labelText == null)) {
            newPanel.setLayout(new GridLayout());
            newPanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        } else {
            newPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
            newPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        }

        if (labelText != null) {

            // GridLayout() with no arguments lays children out in a single row of equal-width
            // cells, so the label and the component panel sit side by side, each half as wide.
            if (isStacked) {
                JLabel joinedLabel = new JLabel(labelText, JLabel.LEFT);
                JPanel componentPanel = new JPanel();
                // Wrapping the component in a left-aligned flow panel keeps it at its preferred
                // size instead of stretching to fill its grid cell.
                componentPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
                componentPanel.add(theComponent);

                newPanel.add(joinedLabel);
                newPanel.add(componentPanel);
            } else {
                // The flow layout places the label and then the component left to right at their
                // preferred sizes.
                newPanel.add(new JLabel(labelText));
                newPanel.add(theComponent);
            }
        } else {
            newPanel.add(theComponent);
        }

        // Runs after assembly so that the new label and the component both receive FONT_SIZE.
        setFontSize(newPanel);

        return newPanel;
    }

    public static JComponent makeLabeledVerticalComponent(String labelText, JComponent theComponent, String toolTip) {
        theComponent.setToolTipText(toolTip);
        JComponent newComponent = makeLabeledVerticalComponent(labelText, theComponent);
        newComponent.setToolTipText(toolTip);
        return newComponent;
    }

    public static JComponent makeLabeledVerticalComponent(String labelText, JComponent theComponent) {
        JPanel newPanel = new JPanel();
        newPanel.setBorder(BorderFactory.createEmptyBorder(1, 3, 1, 3));
        // GridLayout(2, 1) puts the label above the component in two rows of equal height.
        newPanel.setLayout(new GridLayout(2, 1));
        newPanel.add(new JLabel(labelText, JLabel.LEFT));
        newPanel.add(theComponent);

        setFontSize(newPanel);

        return newPanel;
    }

    public static TitledBorder makeTitledBorder(String title) {
        TitledBorder circleBorder;
        circleBorder = new TitledBorder(BorderFactory.createEtchedBorder(),
                                        title,
                                        TitledBorder.LEFT,
                                        TitledBorder.TOP);

        // The new font keeps the default title font's name and style, and only the size changes.
        Font f = circleBorder.getTitleFont();

        // Keep the title font's name and style, only change its size
        circleBorder.setTitleFont(new Font(f.getName(), f.getStyle(), FONT_SIZE));

        return circleBorder;
    }

    /**
     * Only descendants have setEnabled called; the root's own enabled state is left as it is.
     */
    public static void setEnabledTree(Component rootComponent, boolean isEnabledTree) {
        // Only containers have children to recurse into
        Component[] theChildren = new Component[0];
        if (rootComponent instanceof Container) {
            theChildren = ((Container)rootComponent).getComponents();
        }

        for (int i = 0; i < theChildren.length ; i++) {
            theChildren[i].setEnabled(isEnabledTree);
            theChildren[i].invalidate();

            // Recursing after each child changes that child's whole subtree as well.
            setEnabledTree(theChildren[i], isEnabledTree);
        }

        // The tabs of a tabbed pane are enabled separately
        if (rootComponent instanceof JTabbedPane) {
            // Tab headers keep their own enabled flags, which setEnabled on the tab contents does
            // not change.
            for (int i = 0; i < ((JTabbedPane)rootComponent).getTabCount(); i++) {
                ((JTabbedPane)rootComponent).setEnabledAt(i, isEnabledTree);
            }
        }

        // Finalize
        rootComponent.validate();
    }

    public static void setFontSize(Component rootComponent) {
        setFontSize(rootComponent, FONT_SIZE);
    }

    /**
     * Only descendants get the new font; the root keeps its own.
     */
    public static void setFontSize(Component rootComponent, int size) {
        // Only containers and menus have children to recurse into
        Component[] theChildren = new Component[0];

        if (rootComponent instanceof Container) {
            theChildren = ((Container)rootComponent).getComponents();
        }

        if (rootComponent instanceof JMenu) {
            // A menu's items sit in its popup rather than in getComponents, so the menu components
            // replace the child list.
            theChildren = ((JMenu)rootComponent).getMenuComponents();
        }

        for (int i = 0; i < theChildren.length ; i++) {

            Font f = theChildren[i].getFont();
            // Name and style are kept, so a bold 12-point font becomes bold at the given size, for
            // example 11.
            Font newFont = new Font(f.getName(), f.getStyle(), size);
            theChildren[i].setFont(newFont);
            theChildren[i].invalidate();

            setFontSize(theChildren[i], size);
        }

        // Finalize
        rootComponent.validate();
    }

    //--------------------------------------------------------------------------
}
