/*
 * Unchecked exception with no members of its own, so callers need not declare it.
 */
package com.galmebex;

public class ServiceError extends RuntimeException
{
}
