/*
 * Tree tied to a file name, with keyed nodes, a description field, files listed by integer type
 * and model listeners. It tracks whether it is dirty for saving and sends file events through a
 * given broadcaster.
 */
package com.galmebex;

import com.galmebex.tools.event.KSExchangeFileEvent;
import com.galmebex.tools.event.KSIPMgrModelListener;

import java.util.Vector;

public interface KSIMgrTree extends KSITree
{
    String getFilename();
    void setFilename( String fileName );
    String getDescripField();
    void setDescripField( String field );
    void addKeyNode( String keyName, Object value, boolean key );
    Object getKeyedNode( String name );
    void clear();
    Vector getFilesByType( int fileType );
    void addPMgrModelListener( KSIPMgrModelListener listener );
    void removePMgrModelListener( KSIPMgrModelListener listener );
    /**
     * load can throw any Throwable, so callers must catch Throwable, not only Exception.
     */
    Object load( String fileName ) throws Throwable;
    boolean isDirty();
    void save( KSIModalDisable owner );
    void broadcastFileEvent( KSIExchangeBroadcaster broadcaster, KSExchangeFileEvent event );
}
