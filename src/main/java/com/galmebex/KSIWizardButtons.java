/*
 * Wizard button bar laid out in an AWT Container with GridBag constraints. Buttons are addressed
 * by the int type constants and can be removed, hidden or disabled one by one.
 */
package com.galmebex;

import com.galmebex.tools.KSButton;

import java.awt.Container;
import java.awt.GridBagConstraints;

public interface KSIWizardButtons
{
    /**
     * Type codes 0 to 4, used as the int argument of getButton, removeButton, setVisible,
     * isVisible, setEnabled and isEnabled.
     */
    static final int PREV = 0;
    static final int NEXT = 1;
    static final int FINISH = 2;
    static final int CANCEL = 3;
    static final int HELP = 4;

    /**
     * Command strings, kept separate from the display labels below.
     */
    static final String PREV_STRING = "back";
    static final String NEXT_STRING = "next";
    static final String FINISH_STRING = "finish";
    static final String HELP_STRING = "help";
    static final String CANCEL_STRING = "cancel";

    static final String PREV_LABEL = "< Back";
    static final String NEXT_LABEL = "Next >";
    static final String FINISH_LABEL = "Finish";
    static final String HELP_LABEL = "Help";
    static final String CANCEL_LABEL = "Cancel";

    void addButton( String label, String command, GridBagConstraints gbc );
    KSButton getButton( int type );
    void removeButton( int type );
    void setVisible( int type, boolean visible );
    boolean isVisible( int type );
    void setEnabled( int type, boolean enabled );
    boolean isEnabled( int type );
    Container getContainer();
}
