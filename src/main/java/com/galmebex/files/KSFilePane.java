/*
 * A tree pane for choosing files, where each root is a directory path. Expanding a directory node
 * lists it from disk, adding subdirectories first and then the files that pass the current
 * filename filter; collapsing removes the children again. Each constructor that takes a context
 * runs filePaneInit, which stores the context, loads the folder and file icons, sizes rows from
 * the open-folder icon and installs the tree. Type-specific icons are loaded only after
 * useFileTypeIcons(true), and getImageForNode then chooses icons by filename extension. The
 * context is cast to KSIReg wherever directories are read.
 */
package com.galmebex.files;

import com.galmebex.KSIContext;
import com.galmebex.KSIReg;
import com.galmebex.tools.KSTree;
import com.galmebex.tools.KSTreePane;
import com.galmebex.tools.KSUtil;

import java.awt.Cursor;
import java.awt.Image;
import java.io.File;
import java.io.FilenameFilter;

/**
 * This class is used to choose a file. It'll show a tree of Dir/Files.
*/

public class KSFilePane extends KSTreePane {
    /**
     * Applied only to plain files when a directory is expanded, so directories are always listed;
     * null lists every file.
     */
    public FilenameFilter filter;
    
    protected Image agentImage;
    protected Image datamodelImage;
    protected Image queryImage;
    protected Image formImage;
    protected Image templateImage;
    protected Image regImage;
    protected Image imageImage;
    protected Image classImage;
    protected Image projImage;

	protected KSIContext context;
    
    public Image fileImage;
    public Image dirImage;
    public Image opendirImage;
    private boolean m_useFileTypeIcons = false;
    
    /**
     * Leaves the context, icons and tree unset, unlike the other constructors, which all go
     * through filePaneInit.
     */
    public KSFilePane()
    {
    }
    
    public KSFilePane(KSIContext ctx)
    {
        filePaneInit(ctx, null, null);
    }

    public KSFilePane(KSIContext ctx, KSTree t)
    {
        filePaneInit(ctx, null, t);
    }

    public KSFilePane(KSIContext ctx, FilenameFilter f)
    {
        filePaneInit(ctx, f, null);
    }

    public KSFilePane(KSIContext ctx, String s)
    {
        // A blank suffix means no filter; otherwise the trimmed suffix is matched case-sensitively
        // against the end of each name.
        if(s == null || s.trim().length() == 0) {
            filePaneInit(ctx, null, null);
        } else {
            FilenameFilter f = new KSFilterSuffix(s.trim());
            filePaneInit(ctx, f, null);
        }
    }
    
    void filePaneInit(KSIContext ctx, FilenameFilter f, KSTree t)
    {
        context = ctx;
        
        String imgdir = ((KSIReg)ctx).getImageDir() + File.separatorChar;

        // File and folder icons
        fileImage = KSUtil.getImage(this, imgdir + "file.gif");
        dirImage = KSUtil.getImage(this, imgdir + "dir.gif");
        opendirImage = KSUtil.getImage(this, imgdir + "opendir.gif");
        
        // Icon size is taken from the open-folder icon, 15 if not yet known
        imgWidth = opendirImage.getWidth(this);
        if (imgWidth == -1) imgWidth = 15;
        imgHeight = opendirImage.getHeight(this);
        if (imgHeight == -1) imgHeight = 15;
        
        // Rows grow to fit the icon but never shrink below the pane's current row height.
        if (imgHeight > nodeHeight) nodeHeight = imgHeight;
        this.filter = f;
        
        // A tree passed in by the caller is used as it is; otherwise a new one is made.
        if(t == null)
            setTree(new KSTree(false));
        else
            setTree(t);
        selectRequiredQ = false;
        selectMultipleQ = true;
    }

	void fileTypesInit()
	{
		// Without a context there is no image directory, so the type icons stay null.
		if(context == null)
			return;
        
        String imgdir = ((KSIReg)context).getImageDir() + File.separatorChar;

        agentImage = KSUtil.getImage(this, imgdir + "agntfile.gif");
        queryImage = KSUtil.getImage(this, imgdir + "qryfile.gif");
        datamodelImage = KSUtil.getImage(this, imgdir + "kdmfile.gif");
        templateImage = KSUtil.getImage(this, imgdir + "tmplfile.gif");
        formImage = KSUtil.getImage(this, imgdir + "formfile.gif");
        regImage = KSUtil.getImage(this, imgdir + "gxrfile.gif");
        imageImage = KSUtil.getImage(this, imgdir + "imagefile.gif");
        classImage = KSUtil.getImage(this, imgdir + "classfile.gif");
        projImage = KSUtil.getImage(this, imgdir + "projfile.gif");
	}
    
    public void setFilter(String s)
    {
        if(s == null || s.trim().length() == 0)
            filter = null;
        else
            filter = new KSFilterSuffix(s.trim());
    }
    
    public void setFilter(FilenameFilter f)
    {
        filter = f;
    }
    
    public void useFileTypeIcons(boolean re_init)
    {
    	// Passing true reloads the type icons on every call; false only turns extension-based
    	// icons off.
    	m_useFileTypeIcons = re_init;
		if(m_useFileTypeIcons) fileTypesInit();
    }
    
    public int addRoot(String root)
    {
        int ret = -1;
        // Blank roots are ignored and give -1.
        if(root == null || root.trim().length() == 0) return ret;
        File f = new File(root);
        // A missing root directory is created along with its parents so that it can be listed; if
        // creation fails, the node is added as a non-directory.
        if (!f.exists())
            f.mkdirs();
        // The root string serves as both the shown name and the path, and the returned index feeds
        // the width check.
        ret = tree.addRoot(new KSFileNode(root, f.isDirectory(), root));
        checkScrollMaxWidth(ret);
        return ret;
    }

    // KSTreePane callback functions
    public boolean isExpandable(Object node)
    {
        KSFileNode dir = (KSFileNode) node;
        return dir.isExpandable();
    }

    public boolean isExpanded(Object node)
    {
        return ((KSFileNode)node).isExpanded;
    }

    // read contents dynamically.
    public void toggleNode(Object node)
    {
        String[] f;
        KSFileNode dir = (KSFileNode)node;

        KSUtil.setCursor(this,Cursor.WAIT_CURSOR);

        // The flag flips before loading, so expanding reads the disk while collapsing, or toggling
        // a file node, removes children.
        dir.toggleExpanded();
        if (dir.isExpanded == true && dir.path != null)
        {
            File fdir = new File(dir.path);
            if (fdir.exists() == true)
            {
                // This first, unfiltered listing means subdirectories are never hidden by the
                // filter.
                f = fdir.list();

                // Dir
                int cnt = -1;
                for (int i = 0; i < f.length; i++)
                {
                    File fact = new File(fdir, f[i]);
                    if (fact.isDirectory() == true)
                    {
                        cnt = tree.addNode(dir, new KSFileNode(f[i], true, fact.getAbsolutePath()));
                        checkScrollMaxWidth(cnt);
                    }
                }

                // Files
                if (filter != null) f = fdir.list(filter);
                // When a filter is set, the names were re-read through it; directories in that
                // list are skipped by the isDirectory test, so each child is added only once.
                for (int i = 0; i < f.length; i++)
                {
                    File fact = new File(fdir, f[i]);
                    if (fact.isDirectory() == false)
                    {
                        cnt = tree.addNode(dir, new KSFileNode(f[i], false, fact.getAbsolutePath()));
                        checkScrollMaxWidth(cnt);
                    }
                }
            }
        }
        else
        {
            removeChildren(dir);
        }

        // The tree's height has changed in either case, so the scroll range is refreshed before
        // the cursor is reset and the pane repainted.
        checkScrollMaxHeight();
        KSUtil.setCursor(this,Cursor.DEFAULT_CURSOR);

        this.repaint();
    }

   // KSTreePane callback: icon for a node
   protected  Image getImageForNode(Object node)
   {
       KSFileNode fnode = (KSFileNode)node;
       if (fnode.isDir == true)
       {
           if (isExpanded(node) == true)
               return opendirImage;
           else
               return dirImage;
       }
	   // Without file-type icons, all files share the plain icon.
	   if(!m_useFileTypeIcons) return fileImage;

	   // Get Image by Filename's Extension
	   String fname = fnode.filename;
	   // The extension starts at the last dot, so "a.tar.gif" gives ".gif", and a name with no dot
	   // gets the plain icon.
	   int pos = fname.lastIndexOf('.');
	   if(pos == -1)
           return fileImage;
	   else
       {
		   // Matching ignores case, e.g. "Main.JAVA" gets the agent icon.
		   String ext = fname.substring(pos);
		   // Source and compiled code
		   if(ext.equalsIgnoreCase(".java"))
			   return agentImage;
		   if(ext.equalsIgnoreCase(".cpp"))
			   return agentImage;
		   if(ext.equalsIgnoreCase(".h"))
			   return agentImage;
		   if(ext.equalsIgnoreCase(".class"))
			   return classImage;
		   if(ext.equalsIgnoreCase(".obj"))
			   return classImage;
		   
		   if(ext.equalsIgnoreCase(".gxq"))
			   return queryImage;
		   if(ext.equalsIgnoreCase(".kdm") || ext.equalsIgnoreCase(".pdm"))
			   return datamodelImage;
		   if(ext.equalsIgnoreCase(".gxr"))
			   return regImage;
		   if(ext.equalsIgnoreCase(".gxm"))
			   return projImage;

		   // Image
		   if(ext.equalsIgnoreCase(".gif") || ext.equalsIgnoreCase(".jpg") || ext.equalsIgnoreCase(".jpeg"))
			   return imageImage;

		   // HTML
		   if(ext.equalsIgnoreCase(".html") || ext.equalsIgnoreCase(".htm"))
           {
               // HTML inside the registry's HTML directory is shown as a form, and any other HTML
               // as a template.
               if(((KSIReg)context).isInHtmlDir(fnode.path) == true)
    			   return formImage;
               else
    			   return templateImage;
           }
		   return fileImage;
	   }
   }
}
