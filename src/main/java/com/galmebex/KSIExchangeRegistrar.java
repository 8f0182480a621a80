package com.galmebex;

/**
 * Interface implemented by the GExchange registrar.  Registers objects
 * by UID using a centralized registry.
 */
public interface KSIExchangeRegistrar
{
    /**
     * Returns the UID actually registered, which may differ from the one requested.
     */
    String register(KSIExchangeComponent component, String uid);
    /**
     * Removes the UID from the registry.
     */
    void deregister(String uid);
    /**
     * Finds a component's queue by UID and attribute.
     */
    KSIMessageQueue lookupComponent(String uid, String attrib);
    /**
     * Lookup restricted to the given IP.
     */
    KSIMessageQueue lookupComponent(String uid, String attrib, String ip);

    /**
     * Ties a child process to a UID.
     */
    void addSubProcess(Process proc, String uid);
}
