/*
 * Listener interface for the stages of a wizard engine, with one callback for each
 * WizardEngineEvent stage. The event passed in carries any file name, result and writer.
 */
package com.galmebex.tools.event;

import java.util.EventListener;

public interface KSIWizardEngineListener extends EventListener
{
	public void wizardEngineStart(WizardEngineEvent ev);
        public void wizardEngineCodegen(WizardEngineEvent ev);
        public void wizardEngineDone(WizardEngineEvent ev);
        public void wizardEngineCreateFile(WizardEngineEvent ev);
        public void wizardEngineNewFile(WizardEngineEvent ev);
        public void wizardEngineMergeFile(WizardEngineEvent ev);
}
