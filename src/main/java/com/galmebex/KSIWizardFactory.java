/*
 * Creates a wizard bound to the given engine and context.
 */
package com.galmebex;

public interface KSIWizardFactory
{
    KSIWizard createWizard( KSIWizardEngine engine, KSIContext context );
}
