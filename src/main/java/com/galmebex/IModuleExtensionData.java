/*
 * Session data tied to an IThread. saveSessionInfo takes an id, type, state and thread. The
 * getters return the id, timeout and flags for a given thread, and removeSessionInfo takes the
 * thread whose entry goes.
 */
package com.galmebex;

/**
 * interface IModuleExtensionData.
 */
public interface IModuleExtensionData extends IObject {
    int saveSessionInfo(final String sessionId, final int type, final int state, final IThread thread);
    String getSessionID(final IThread thread);
    int getSessionTimeout(final IThread thread);
    int getSessionFlags(final IThread thread);
    int removeSessionInfo(final IThread thread);
}
