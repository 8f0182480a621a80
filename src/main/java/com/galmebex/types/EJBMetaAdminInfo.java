package com.galmebex.types;

/**
 * Holder for the defaults used by new EJB homes, as KSIEJBMetaAdmin lists them.
 */
public final class EJBMetaAdminInfo {
    public int defaultSessionTimeout;
    public int defaultPassivationTimeout;
    public int defaultTransportTimeout;
    public int defaultCacheSize;
    public int defaultImplFreePoolMax;
    public int defaultImplPoolMax;
    public int defaultObjectFreePoolMax;
    public int defaultObjectPoolMax;
    public int defaultTimerInterval;

    /**
     * Sets nothing, so every default reads 0 until filled in.
     */
    public EJBMetaAdminInfo() {
    }
}
