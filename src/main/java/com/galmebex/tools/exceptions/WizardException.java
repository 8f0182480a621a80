/*
 * Checked exception with a message only, which WizardEOFException extends.
 */
package com.galmebex.tools.exceptions;

public class WizardException
    extends Exception
{
    public WizardException(String msg)
    {
        super(msg);
    }
}
