/*
 * Holds default engine settings as public static fields that other code can reassign: a CCS name,
 * a path built from the release version, loopback host names and ports for the main process and
 * the engine, and an engine id. It also offers a routine that loads a fixed list of components
 * into a given context.
 */
package com.galmebex.engine;

import com.galmebex.IContext;
import com.galmebex.types.GUID;
import com.galmebex.util.Util;
import com.galmebex.util.Version;

/**
    Default engine settings and the hard-wired set of components loaded
    at engine start.
*/
public class EngineInit
{
    public static String DEFAULT_ccs_name = "CCS0";
    /**
     * Built once, when the class is initialised, by appending Version.GXRELEASE_VERSION to the
     * fixed prefix.
     */
    public static String DEFAULT_ent_path = "SOFTWARE\\Netscape\\Application Server\\" + Version.GXRELEASE_VERSION;
    public static String DEFAULT_main_hostname = "127.0.0.1";
    public static int DEFAULT_main_port = 10818;
    public static String DEFAULT_eng_hostname = "127.0.0.1";
    /**
     * The default engine port is one above the default main port, and both default hosts are
     * loopback addresses.
     */
    public static int DEFAULT_eng_port = 10819;
    public static String DEFAULT_eng_id = "1";


/**
 * Loads each component by GUID in the order listed through Util.loadComponent. Return values are
 * ignored, so nothing here reacts to a component that fails to load, but an exception thrown by
 * any call ends the sequence.
 */
public static void main_INITHARD(IContext dContext)
{
    Util.loadComponent(dContext, new GUID("{9CFD2200-67DF-11cf-96FC-0020AFED9A65}"));
    Util.loadComponent(dContext, new GUID("{210DB000-6592-11cf-96FB-0020AFED9A65}"));
    Util.loadComponent(dContext, new GUID("{2F507300-60D5-11cf-96FB-0020AFED9A65}"));
    Util.loadComponent(dContext, new GUID("{99DF29F0-2A43-11d1-B6C2-0060082BEECF}"));
    Util.loadComponent(dContext, new GUID("{3E892D00-9571-11cf-970C-0020AFED9A65}"));
    Util.loadComponent(dContext, new GUID("{C70F1A00-ABEB-11d0-B4E5-00A024E006BE}"));
    Util.loadComponent(dContext, new GUID("{C70F2C00-ABEB-11d0-B4E5-00A024E006BE}"));
    Util.loadComponent(dContext, new GUID("{C70F2D00-ABEB-11d0-B4E5-00A024E006BE}"));
    Util.loadComponent(dContext, new GUID("{35069F7A-0A09-1406-8F1A-0800208055C0}"));
    Util.loadComponent(dContext, new GUID("{E7D37500-23BF-11d1-B6C2-0060082BEECF}"));
    Util.loadComponent(dContext, new GUID("{E7D37520-23BF-11d1-B6C2-0060082BEECF}"));
    Util.loadComponent(dContext, new GUID("{E7D37540-23BF-11d1-B6C2-0060082BEECF}"));
    Util.loadComponent(dContext, new GUID("{191261DC-1D86-1413-8ED7-0800208055C0}"));
    Util.loadComponent(dContext, new GUID("{4E25D82D-170C-141A-F18D-0800208055C0}"));
    Util.loadComponent(dContext, new GUID("{DC463688-F141-1606-81DA-0800207B8777}"));
    Util.loadComponent(dContext, new GUID("{52D6D8C0-40F8-11D1-A1A6-006008293C54}"));
    Util.loadComponent(dContext, new GUID("{2ED71A90-4110-11D1-A1A6-006008293C54}"));
    Util.loadComponent(dContext, new GUID("{690d4a10-3519-11d1-a1a0-006008293c54}"));
}

} // end of EngineInit
