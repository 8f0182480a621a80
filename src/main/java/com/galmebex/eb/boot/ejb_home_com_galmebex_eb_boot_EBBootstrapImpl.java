/*
 * Home object for the bootstrap bean. It gives EBHomeBase the skeleton and stub class names, and
 * reports the class and interface names it serves. It implements create() by taking an object
 * skeleton from the base class and returning that skeleton's stub.
 */
package com.galmebex.eb.boot;

import com.galmebex.eb.EBHomeBase;
import com.galmebex.eb.EBObjectBase;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public class ejb_home_com_galmebex_eb_boot_EBBootstrapImpl extends EBHomeBase implements com.galmebex.eb.boot.IEBBootstrapHome {

    public ejb_home_com_galmebex_eb_boot_EBBootstrapImpl() {
         super("com.galmebex.eb.boot.ejb_skel_com_galmebex_eb_boot_EBBootstrapImpl", "com.galmebex.eb.boot.ejb_stub_IEBBootstrap", true);
         // m_xInfo is already allocated here, because Java runs field initializers after super()
         // returns and before the rest of the constructor body.
         m_xInfo[0] = "com.galmebex.eb.boot.ejb_kcp_skel_IEBBootstrapHome";
    }

    protected String[]  m_xInfo = new String[1];

    public void finalize() {
        super.finalize();
    }
    public String getStubClassName() {
        return "com.galmebex.eb.boot.ejb_stub_IEBBootstrapHome";
    }

    public String getImplClassName() {
        return "com.galmebex.eb.boot.ejb_home_com_galmebex_eb_boot_EBBootstrapImpl";
    }

    public String[] getTransportInfo() {
        return m_xInfo;
    }

    public String getHomeInterfacename() {
        return "com.galmebex.eb.boot.IEBBootstrapHome";
    }
    
    public String getRemoteInterfacename() {
        return "com.galmebex.eb.boot.IEBBootstrap";
    }

    public final com.galmebex.eb.boot.IEBBootstrap create() throws RemoteException, CreateException
    {
        EBObjectBase obj = null;
        com.galmebex.eb.boot.IEBBootstrap stub = null;
        obj = (EBObjectBase) super.getEBObjectSkel();
        // A null skeleton from the base class becomes a CreateException, which callers of create()
        // must handle.
        if (obj == null) {
            throw new CreateException("Error creating EJB Object.");
        }
        stub = (com.galmebex.eb.boot.IEBBootstrap) obj.getStub();
        return stub;
    }
}
