/*
 * When told that classes have changed, it gives each AppInfo a new servlet repository, replaces
 * the GUID cache and resets compiled JSPs.
 */
package com.belrovio.server.servlet.servletrunner;

import com.belrovio.server.IClassDirtyNotify;
import com.belrovio.server.servlet.jsp.JSPCompiler;
import com.belrovio.server.servlet.misc.GUIDCache;

import java.util.Enumeration;

class ServletNotifier
    implements IClassDirtyNotify
{
    ServletModule sm;

    ServletNotifier(ServletModule sm)
    {
        this.sm = sm;
    }

    public void onDetectDirtyClass() {
        synchronized(sm.appinfos) {
            Enumeration e = sm.appinfos.elements();
            while(e.hasMoreElements()) {
                AppInfo ai = (AppInfo)e.nextElement();
                ai.resetServlets(sm);
            }
        }
        // The lock is taken on the old cache object before the field is swapped, so later lockers
        // use the new cache.
        synchronized(sm.guids)
        {
            sm.guids = new GUIDCache(71, 0.1f);
        }
        JSPCompiler.resetJSPs();
    }
}
