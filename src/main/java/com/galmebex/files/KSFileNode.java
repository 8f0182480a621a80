/*
 * A tree node for one file or directory, holding a display name, an absolute path used to read the
 * disk, and flags for directory and expanded state. isExpandable checks the disk for a non-empty
 * directory. equals compares the directory flag, path and filename, with case sensitivity
 * following the file system. save and loadLine turn the node into key=value text lines, and
 * loadLine passes unknown keys to the KSIOObject parent. clone_me copies the same fields after the
 * parent's own.
 */
package com.galmebex.files;

import com.galmebex.tools.KSIOObject;
import com.galmebex.tools.KSUtil;

import java.io.File;
import java.io.PrintWriter;

/**
 * This class reflects a physical Directory. It will be added to the KSTree class as a tree node.
 * A KSFileNode can be a Directory or a File.
*/

public class KSFileNode extends KSIOObject {
    
    /**
     * Shown as the node's text through toString.
     */
    public String filename;     // Name of Dir/File
    public String path;         // Root path (should be an absolute path)
    /**
     * Only directory nodes can be expanded or toggled.
     */
    public boolean isDir = false;
    public boolean isExpanded = false;
    
    /**
     * Used by clone_me, which then fills the fields by copying.
     */
    public KSFileNode()
    {
    }
    
    public KSFileNode(String name, boolean dir, String abstract_path)
    {
        path = abstract_path;
        filename = name;
        isDir = dir;
    }
    
    public Object clone_me()
    {
        KSFileNode newone = new KSFileNode();
        clone_me(newone);
        return newone;
    }
    
    public void clone_me(KSFileNode newone)
    {
        // Parent fields are copied first, then this class's four fields.
        super.clone_me(newone);
        newone.path = path;
        newone.filename = filename;
        newone.isDir = isDir;
        newone.isExpanded = isExpanded;
    }
    
    public String toString()
    {
        return filename;
    }

    public boolean isExpandable()
    {
        if (isDir == false) return false;
        // A directory without a path counts as expandable without touching the disk.
        if (path == null || path.trim().length() == 0)
            return true;
        File f = new File(path);
        // list() returns null when the path is not a readable directory, so such nodes and empty
        // directories show no expander.
        String[] f2 = f.list();
        if (f2 != null && f2.length > 0)
            return true;
        else
            return false;
    }

    // toggle expand
    public void toggleExpanded()
    {
        if (isDir == false) return;
        isExpanded = !isExpanded;
    }

    /**
     * Null and blank values count as equal to each other, both for path and for filename.
     */
    public boolean equals(KSFileNode other)
    {
        boolean bPathIsNull = (path == null || path.trim().length() == 0);
        boolean bOtherPathIsNull = (other.path == null || other.path.trim().length() == 0);

		boolean bfilenameIsNull = (filename == null || filename.trim().length() == 0);
        boolean bOtherfilenameIsNull = (other.filename == null || other.filename.trim().length() == 0);
		
		// A node with a path never equals one without, and the same holds for filename.
		if(bPathIsNull != bOtherPathIsNull || bfilenameIsNull != bOtherfilenameIsNull) return false;

        // On a case-insensitive file system path and filename are compared ignoring case, so
        // "Dir/A.txt" equals "dir/a.TXT" there but not elsewhere.
        if(!KSUtil.isFileSystemCaseInsensitive())
        {
			if(this.isDir == other.isDir &&
				(bPathIsNull && bOtherPathIsNull || this.path.equals(other.path)) &&
				this.filename.equals(other.filename))
				return true;
			else
				return false;
		}
		else
        {
			if(this.isDir == other.isDir &&
				(bPathIsNull && bOtherPathIsNull || this.path.equalsIgnoreCase(other.path)) &&
				this.filename.equalsIgnoreCase(other.filename))
				return true;
			else
				return false;
        }
    }
    
    private final static String FILENODEKEY_FILENAME = "Filename=";
    private final static String FILENODEKEY_PATH = "AbsolutePath=";
    private final static String FILENODEKEY_ISDIR = "IsDir=";
    
    public void save(PrintWriter pw) throws Throwable {
        // A null filename is written as an empty value, which loadLine reads back as null.
        pw.println(FILENODEKEY_FILENAME + (filename!=null? filename : ""));
        pw.println(FILENODEKEY_ISDIR + (isDir==true ? "true" : "false"));
    }

    public boolean loadLine(String sKey) {
        if (sKey.startsWith(FILENODEKEY_FILENAME)) {
            // A key followed only by blanks sets the field to null; otherwise the value is kept
            // untrimmed, e.g. "Filename=a b " keeps "a b ".
            if (sKey.trim().length() == FILENODEKEY_FILENAME.length())
                filename = null;
            else
                filename = sKey.substring(FILENODEKEY_FILENAME.length());
            return true;
        } else if (sKey.startsWith(FILENODEKEY_PATH)) {
            if (sKey.trim().length() == FILENODEKEY_PATH.length())
                path = null;
            else
                path = sKey.substring(FILENODEKEY_PATH.length());
            return true;
        } else if (sKey.startsWith(FILENODEKEY_ISDIR)) {
            // An empty IsDir value leaves both flags unchanged.
            if (sKey.trim().length() == FILENODEKEY_ISDIR.length())
                ;
            else {
                String isdir = sKey.substring(FILENODEKEY_ISDIR.length());
                isDir = isdir.equals("true");
                isExpanded = isDir;         // Default is expanded
            }
            // Returning true tells the caller the line was handled here; unknown keys go to the
            // parent.
            return true;
        }
        else
            return super.loadLine(sKey);
    }
}
