/*
 * Administers EJB deployments. It lists subcontexts by server name and reads, updates or removes a
 * deployment descriptor keyed by GUID. It also hands out admin objects for a home, chosen by GUID
 * and short id, and for metadata, chosen by short id.
 */
package com.galmebex;

import com.galmebex.eb.EBDeploymentDescriptor;
import com.galmebex.types.GUID;

import java.util.Enumeration;

public interface KSIEJBAdmin
{
    Enumeration enumSubcontexts( String servername );
    EBDeploymentDescriptor getDeploymentDescriptor( GUID puAppContext );
    int update( EBDeploymentDescriptor oldPUAC, EBDeploymentDescriptor newPUAC );
    int remove( GUID puAppContext );
    KSIEJBHomeAdmin getHomeAdmin( GUID puApp, short HID );
    KSIEJBMetaAdmin getMetaAdmin( short MID );
}
