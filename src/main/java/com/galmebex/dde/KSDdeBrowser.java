package com.galmebex.dde;

/**
 Java wrapper for Microsoft Internet Explorer and Netscape browsers.
 <P>
 This class provides Java access to the native (ksddebrowser) DDE capabilities of
 IExplorer and Netscape browsers in the Win32 arena.
 */
public class KSDdeBrowser {

    static {
        // The native DDELoadURL method is only callable after this library is loaded, so it is
        // loaded once when the class is first used.
        System.loadLibrary("ksddebrowser");
    }

    // Load the URL in the given browser, which can be Netscape or IExplorer
    public native void DDELoadURL(String url, String browser);

    /**
     The browser name must contain one of:<BR>
     	netscape<BR>
     	iexplore<BR>
     */
    public static boolean isValidBrowser(String browser) {
        // Matching is a case-insensitive substring test, so a full executable path such as one
        // ending in IEXPLORE.EXE also passes.
        if (((browser.toLowerCase().indexOf("netscape")) != -1) ||
                ((browser.toLowerCase().indexOf("iexplore")) != -1))
            return true;
        else
            return false;
    }
}
