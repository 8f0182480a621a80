package com.belrovio.server.servlet.platformhttp;

import com.galmebex.IContext;
import com.belrovio.server.ITask;

import java.util.Enumeration;

/**
 * Scheduled task. Used for checking for "dead" lite sessions.
 */

public class LiteTask implements ITask {

    /**
     * Checks every known lite session for validity.
     */

    public void doit(IContext pContext) {
        Enumeration sessions;

        // Only the key snapshot is taken under the lock; each checkValid call runs after it is
        // released, so sessions may be added or removed while the check loop runs.
        synchronized (PlatformLiteSession.sessions) {
            sessions = PlatformLiteSession.sessions.keys();
        }
        while (sessions.hasMoreElements()) {
            PlatformLiteSession.checkValid((String) sessions.nextElement());
        }
    }
}
