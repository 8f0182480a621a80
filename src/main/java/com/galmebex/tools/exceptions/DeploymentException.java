/*
 * Checked exception that carries only a message, with no cause.
 */
package com.galmebex.tools.exceptions;

public class DeploymentException
    extends Exception
{
    public DeploymentException(String msg)
    {
        super(msg);
    }
}
