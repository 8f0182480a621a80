/*
 * Home factory for the bootstrap bean; its constructor hands EBHomeFactoryBase the fully qualified
 * name of the bootstrap home class.
 */
package com.galmebex.eb.boot;

import com.galmebex.eb.EBHomeFactoryBase;

public class ejb_fac_com_galmebex_eb_boot_EBBootstrapImpl extends EBHomeFactoryBase {


    public ejb_fac_com_galmebex_eb_boot_EBBootstrapImpl() {
        super("com.galmebex.eb.boot.ejb_home_com_galmebex_eb_boot_EBBootstrapImpl");
    }

    public void finalize() {
        super.finalize();
    }

}
