/*
 * Accepts file names ending in .html or .htm in any letter case and ignores the directory
 * argument.
 */
package com.galmebex.files;

import java.io.File;
import java.io.FilenameFilter;

class KSHTMLFilterSuffix implements FilenameFilter {
    public KSHTMLFilterSuffix()
    {
    }

    public boolean accept(File dir, String filename)
    {
        if (filename.toLowerCase().endsWith(".html") == true
        || filename.toLowerCase().endsWith(".htm") == true)
            return true;
        else
            return false;
    }
}
