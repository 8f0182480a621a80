/*
 * WizardException subtype whose message is always "End-of-file", with no other data.
 */
package com.galmebex.tools.exceptions;

/**
 *   Extends WizardException.
 *
 *
 */

public class WizardEOFException
    extends WizardException
{
    public WizardEOFException()
    {
        super("End-of-file");
    }
}
