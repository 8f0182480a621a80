/*
 * Listener for wizard page moves; for goPage, the event's getPage names the target page.
 */
package com.galmebex.tools.event;

import java.util.EventListener;

public interface KSIWizardNavigationListener extends EventListener {
    
    public void nextPage(WizardNavigationEvent ev);
    public void prevPage(WizardNavigationEvent ev);
    public void goPage (WizardNavigationEvent ev);
}
