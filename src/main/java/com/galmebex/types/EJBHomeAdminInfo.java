package com.galmebex.types;

/**
 * Holder for the pool limits and counters of one EJB home, as KSIEJBHomeAdmin lists them.
 */
public final class EJBHomeAdminInfo {
    public int ebObjectFreePoolMax;
    public int ebObjectPoolMax;
    public int ebImplFreePoolMax;
    public int ebImplPoolMax;
    public int currentEBObjectPoolSize;
    public int currentEBImplPoolSize;
    public int ebObjectPoolAllocErrorCount;
    public int ebImplPoolAllocErrorCount;
    public int systemExceptionCount;
    public int applicationExceptionCount;
    public int sessionTimerInterval;

    /**
     * Sets nothing, so every limit and counter reads 0 until filled in.
     */
    public EJBHomeAdminInfo() {
    }
}
