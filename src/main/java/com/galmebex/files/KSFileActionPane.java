/*
 * A file tree pane that shows one kind of project file at a time. setDirs maps a type code to a
 * filename filter and to one or more root directories read from the registry context, rebuilds the
 * tree from those roots, and expands the root when there is only one. The chosen type is kept in
 * the public type field, so getImageForNode gives each non-directory node the icon of that type
 * instead of looking at its extension. File-type icons are switched on in the constructor, and the
 * component's colors are copied when addNotify runs.
 */
package com.galmebex.files;

import com.galmebex.KSIContext;
import com.galmebex.KSIReg;

import java.awt.Color;
import java.awt.Image;
import java.io.File;

public class KSFileActionPane extends KSFilePane {
    /**
     * Type code last passed to setDirs; while it stays TYPE_UNDEFINED, file icons fall back to the
     * parent's extension-based choice.
     */
    public int type = KSMgrNode.TYPE_UNDEFINED;
    private Color background, foreground;

    /**
     * One filter instance shared by the template and form cases of setDirs.
     */
    private KSHTMLFilterSuffix htmlFilter = new KSHTMLFilterSuffix();
    
    public KSFileActionPane(KSIContext context)
    {
        super(context);
        // Loads the per-type icons used by getImageForNode; this works because the super
        // constructor has already stored the context.
        useFileTypeIcons(true);
        // Ordering of child nodes in the tree is handed to KSMgrNodeSort.
        tree.sortFunc = new KSMgrNodeSort();
    }

    public void addNotify()
    {
        super.addNotify();
        background = getBackground();
        foreground = getForeground();
    }

    // Picks the file filter and root directories for the given directory type.
    public void setDirs(int t)
    {
        // Stored first so that icon lookups during the rebuild below already see the new type.
        type = t;
        String dirs = null;

        switch (t)
        {
        case KSMgrNode.TYPE_DATAMODEL:
            setFilter(".kdm");
            dirs = ((KSIReg) context).getHomeDir();
            break;
        case KSMgrNode.TYPE_QUERY:
            setFilter(".gxq");
            dirs = ((KSIReg) context).getHomeDir();
            break;
        case KSMgrNode.TYPE_PROJECT:
            setFilter(".gxm");
            dirs = ((KSIReg) context).getHomeDir();
            break;

        case KSMgrNode.TYPE_TEMPLATE:
            // Accepts both .html and .htm in any case, which a single case-sensitive suffix filter
            // cannot do.
            setFilter(htmlFilter);
            dirs = ((KSIReg) context).getTemplateDir();
            break;

        case KSMgrNode.TYPE_FORM:
            setFilter(htmlFilter);
            dirs = ((KSIReg) context).getHtmlDir();
            break;

        case KSMgrNode.TYPE_CLASS:
            setFilter(".class");
            dirs = ((KSIReg) context).getHomeDir();
            break;

        case KSMgrNode.TYPE_AGENT:
            setFilter(".java");
            dirs = ((KSIReg) context).getHomeDir();
            break;

        case KSMgrNode.TYPE_IMAGE:
            // The (String) cast picks the string overload, since a bare null would be ambiguous
            // between the two setFilter methods; no filter means every file is listed.
            setFilter((String)null);
            dirs = ((KSIReg) context).getHtmlDir();
            break;

        default:
            setFilter((String)null);
            // With both directories set, both become roots, e.g. html "web" and home "home" give
            // "web;home"; with one set, only that one is used; with neither, dirs stays null and
            // the tree is only cleared.
            if ((((KSIReg) context).getHtmlDir() == null) || (((KSIReg) context).getHomeDir() == null))
            {
                if ((((KSIReg) context).getHtmlDir() == null) && (((KSIReg) context).getHomeDir() == null))
                    break;
                else if (((KSIReg) context).getHtmlDir() != null)
                    dirs = ((KSIReg) context).getHtmlDir();
                else if (((KSIReg) context).getHomeDir() != null)
                    dirs = ((KSIReg) context).getHomeDir();
                break;
            }
            dirs = ((KSIReg) context).getHtmlDir() + ";" + ((KSIReg) context).getHomeDir();
            break;
        }

        // Add each ';'-separated directory as a root
        tree.clear();
        // An empty or blank list leaves the tree empty after the clear above.
        if (dirs == null || dirs.trim().length() == 0) return;
        // Registry paths written with forward slashes are converted to the platform separator,
        // e.g. "a/b;c/d" becomes "a\b;c\d" on Windows.
        if (File.separatorChar != '/') dirs = dirs.replace('/', File.separatorChar);
        int end, start = 0; String sub = null;
        // Splits on ';' and trims each piece: for "a; b" the first pass adds "a" and moves start
        // to 2, and the second finds no ';', adds "b" and ends the loop. Blank pieces, such as
        // from a trailing ';', are dropped by addRoot.
        do {
            end = dirs.indexOf(';', start);
            if (end == -1)
                sub = dirs.substring(start).trim();
            else {
                sub = dirs.substring(start, end).trim();
                start = end+1;
            }
            addRoot(sub);
        } while (end != -1);
        // A single root is expanded at once so that its contents show without a click.
        if (getTree().size() == 1)
		    toggleNode((KSFileNode)getNode(0));
    }

    // Folder icons for directories, otherwise the icon of the current directory type.
    protected  Image getImageForNode(Object node)
    {
        // Directories keep the open or closed folder icon whatever the type, based on the node's
        // own expanded flag.
        KSFileNode fnode = (KSFileNode)node;
        if (fnode.isDir == true)
        {
            if (fnode.isExpanded == true)
                return opendirImage;
            else
                return dirImage;
        } else {

			// Files get the icon of the current directory type rather than one chosen by
			// extension; only an undefined type defers to the parent's extension lookup.
			switch(type)
			{
			case KSMgrNode.TYPE_UNDEFINED: return super.getImageForNode(node);
			case KSMgrNode.TYPE_PROJECT: return projImage;
			case KSMgrNode.TYPE_REGISTRY: return regImage;
			case KSMgrNode.TYPE_AGENT: return agentImage;
			case KSMgrNode.TYPE_FORM: return formImage;
			case KSMgrNode.TYPE_TEMPLATE: return templateImage;
			case KSMgrNode.TYPE_QUERY: return queryImage;
			case KSMgrNode.TYPE_DATAMODEL: return datamodelImage;
			case KSMgrNode.TYPE_IMAGE: return imageImage;
			case KSMgrNode.TYPE_CLASS: return classImage;
			default: return fileImage;
			}
        }
    }
}
