/*
 * Listener interface with one callback for each PMgrModelEvent kind: added, removed, saved and
 * keyed files.
 */
package com.galmebex.tools.event;

import java.util.EventListener;

public interface KSIPMgrModelListener extends EventListener {
    public void fileAdded(PMgrModelEvent ev);
    public void fileRemoved(PMgrModelEvent ev);
    public void fileDoSave(PMgrModelEvent ev);
    public void fileKeyed(PMgrModelEvent ev);
}
