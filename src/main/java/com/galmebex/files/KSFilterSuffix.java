package com.galmebex.files;

import java.io.File;
import java.io.FilenameFilter;

/**
* This is a FilenameFilter class used to filter File names.
*/
class KSFilterSuffix implements FilenameFilter {
    /**
     * Suffix matched case-sensitively against the whole name, so ".java" does not accept "A.JAVA".
     */
    String filter;
    
    public KSFilterSuffix(String f)
    {
        filter = f;
    }
    
    public boolean accept(File dir, String filename)
    {
        if (filename.endsWith(filter) == true)
            return true;
        else
            return false;
    }
}
