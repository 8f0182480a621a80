/*
 * Receives page help events through its single helpPage callback.
 */
package com.galmebex.tools.event;

import java.util.EventListener;

public interface KSIPageHelpListener extends EventListener {

    public void helpPage(PageHelpEvent ev);
}
