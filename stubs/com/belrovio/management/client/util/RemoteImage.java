/*
 * Stand-in for the administration console's image loader (the console is the host program and is
 * not rebuilt). It loads the named image from the class path, and is a blank icon when there is none.
 */
package com.belrovio.management.client.util;

import java.awt.Toolkit;
import java.net.URL;
import javax.swing.ImageIcon;

public class RemoteImage extends ImageIcon {
    public RemoteImage(String name) {
        URL url = RemoteImage.class.getClassLoader().getResource(name);
        if (url != null) {
            setImage(Toolkit.getDefaultToolkit().getImage(url));
        }
    }
}
