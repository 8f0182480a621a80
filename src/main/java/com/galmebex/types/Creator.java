package com.galmebex.types;

/**
 * Loaded by name when the engine starts and kept in the context under its own class name, so
 * that lookups by that name find a loaded class.
 */
public class Creator
{
}
