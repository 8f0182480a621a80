/*
 * Identity subclass that only forwards to a no-argument constructor and a constructor taking a
 * name.
 */
package com.galmebex.eb;

import java.security.Identity;

public class NASIdentity extends Identity
{
    public NASIdentity()
    {
    }

    public NASIdentity(String s)
    {
        super(s);
    }
}
