/*
 * Stand-in for the administration console's resource object type (the console is the host program
 * and is not rebuilt). Plug-ins use it only as a parameter type.
 */
package com.belrovio.management.client;

public interface IResourceObject {
}
