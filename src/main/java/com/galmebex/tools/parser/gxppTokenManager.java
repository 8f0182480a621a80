package com.galmebex.tools.parser;

/**
 * Token manager of the template parser; the nodes take their offsets from
 * the token it matched last (null before any).
 */
public class gxppTokenManager
{
    /**
     * A single static field, so every parse in the process reads and overwrites the same value.
     */
    public static Token matchedToken = null;
}
