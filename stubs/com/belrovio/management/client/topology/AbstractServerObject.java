/*
 * Stand-in for the administration console's base class of a server node in its tree (the console is
 * the host program and is not rebuilt). It keeps what the host hands in; the plug-in supplies the rest.
 */
package com.belrovio.management.client.topology;

import com.belrovio.management.client.IPage;
import com.belrovio.management.client.IResourceObject;
import com.belrovio.management.client.console.ConsoleInfo;
import javax.swing.Icon;

public abstract class AbstractServerObject {
    protected ConsoleInfo _info;
    protected boolean _showServerStatus = true;

    public void initialize(ConsoleInfo info) {
        _info = info;
    }

    public void setShowServerStatus(boolean show) {
        _showServerStatus = show;
    }

    public abstract Icon getIcon();

    /*
     *  Runs the node's action for the given page and selection.
     */
    public abstract boolean run(IPage viewInstance, IResourceObject[] selection);

    public abstract void cloneFrom(String config);

    public abstract int getServerStatus();
}
