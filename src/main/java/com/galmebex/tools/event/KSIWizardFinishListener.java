/*
 * Receives how a wizard ended, cancelled or completed, as WizardFinishEvent callbacks.
 */
package com.galmebex.tools.event;

import java.util.EventListener;

public interface KSIWizardFinishListener extends EventListener {

    public void cancelWizard(WizardFinishEvent ev);
    public void completeWizard(WizardFinishEvent ev);
}
