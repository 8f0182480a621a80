/*
 * Callback interface through which file exchange events reach a listener.
 */
package com.galmebex.tools.event;

import java.util.EventListener;

public interface KSIExchangeFileListener extends EventListener {
    public void processFileEvent(KSExchangeFileEvent ev);
}
