package com.galmebex.files;

import com.galmebex.KSIContext;
import com.galmebex.KSIExchangeBroadcaster;
import com.galmebex.KSIMgrTree;
import com.galmebex.KSIModalDisable;
import com.galmebex.KSIReg;
import com.galmebex.tools.KSDebug;
import com.galmebex.tools.KSHashtable;
import com.galmebex.tools.KSTree;
import com.galmebex.tools.KSUtil;
import com.galmebex.tools.event.KSEventMulticaster;
import com.galmebex.tools.event.KSExchangeFileEvent;
import com.galmebex.tools.event.KSIPMgrModelListener;
import com.galmebex.tools.event.PMgrModelEvent;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Instances of this class represent project files and keep a table of keyed
 * nodes within the project.
 */
public class KSMgrTree extends KSTree implements KSIMgrTree {

    /** The project line description key value in the root of the project file */
    private static final String PROJMGRKEY_DESC = "ProjMgrDescription=";

    /** The project line group key value in the root of the project file */
    private static final String PROJMGRKEY_GROUP = "ProjMgrGroup=";

    /* A table of keyed and what they map to */
    /**
     * @uml.property name="m_keys"
     * @uml.associationEnd qualifier="getKeyedNode:java.lang.String
     *                     java.lang.Object"
     */
    protected KSHashtable m_keys = new KSHashtable();

    /**
     * @uml.property name="m_listener"
     * @uml.associationEnd multiplicity="(0 1)"
     */
    protected KSIPMgrModelListener m_listener;

    /* The reg we are talking to */
    /**
     * @uml.property name="m_reg"
     * @uml.associationEnd multiplicity="(1 1)"
     */
    private KSIReg m_reg;

    /**
     * The description field for the project.
     * 
     * @uml.property name="m_descripField"
     */
    private String m_descripField = "";

    /* The file to which our imposed dir structure is EXPORTED */
    private String m_filename;

    /* Dirty bit for things, which determine when saving is necessary */
    /**
     * @uml.property name="m_dirty"
     */
    private boolean m_dirty = false;

    /**
     * Default constructor to set the sort function.
     */
    public KSMgrTree() {
        super();
        // Installs the ordering of directories first, then file type, then name.
        super.sortFunc = new KSMgrNodeSort();
    }

    /**
     * We know that we wanna work for this reg...
     * 
     * @param reg
     *            Our registry.
     */
    public KSMgrTree(KSIReg reg) {
        this();
        m_reg = reg;
    }

    /**
     * Is the manager tree dirty and in need of saving?
     * 
     * @return dirty.
     */
    public boolean isDirty() {
        return m_dirty;
    }

    /**
     * Set the dirty status of this key node browser.
     * 
     * @param dirty
     *            The thing to set the dirty flag to.
     */
    public void setDirty(boolean dirty) {
        m_dirty = dirty;
    }

    /**
     * Duplicates this tree.
     * 
     * @return This tree, cloned.
     */
    public Object clone_me() {
        KSMgrTree ptree = new KSMgrTree();
        clone_me(ptree);
        return ptree;
    }

    /**
     * Duplicates this tree.
     * 
     * @param ptree
     *            The tree to set things to the correct values.
     */
    public void clone_me(KSMgrTree ptree) {
        // The base copy must come first, since the keyed nodes below are looked up in the copied
        // tree by index.
        super.clone_me(ptree);
        ptree.m_reg = m_reg;
        ptree.m_descripField = m_descripField;
        ptree.m_filename = m_filename;

        // take care of m_keys

        Enumeration en = m_keys.keys();
        while (en.hasMoreElements()) {
            String key = (String) en.nextElement();
            Object entry = m_keys.get(key);
            if (entry instanceof Vector) {
                Vector oldVec = (Vector) entry;
                Vector newVec = new Vector();
                for (int i = 0; i < oldVec.size(); i++) {
                    newVec.addElement(ptree.getNode(indexOf((KSMgrNode) oldVec.elementAt(i))));
                }
                ptree.m_keys.put(key, newVec);
                continue;
            }
            KSMgrNode pmgrNode = (KSMgrNode) entry;
            KSMgrNode newNode = null;

            // get the node from the new list using index from the old list

            newNode = (KSMgrNode) ptree.getNode(indexOf(pmgrNode));
            ptree.m_keys.put(key, newNode);
        }
    }

    /** Returns the tree filename. */
    public String getFilename() {
        return m_filename;
    }

    /** Sets the tree filename. */
    public void setFilename(String filename) {
        this.m_filename = filename;
    }

    /** Returns the description for this tree. */
    public String getDescripField() {
        return m_descripField;
    }

    /**
     * Sets the description for this tree.
     * 
     * @param str
     *            Sets the descrip field to this string.
     */
    public void setDescripField(String str) {
        m_descripField = str;
    }

    /**
     * Adds a keyed node to the search tree. Can replace a keyed node with an
     * unkeyed one if required by changing the <code>replace</code> parameter.
     * 
     * @param key
     *            The key of this node, that which it maps back to.
     * @param mgrNode
     *            The Node being keyed.
     * @param replace
     *            Should we replace any 'conflicting' keys?
     */
    public void addKeyNode(String key, Object mgrNode, boolean replace) {
        Object mgrNode2;

        mgrNode2 = m_keys.get(key);

        // Replacing drops the old entry from the table, but the old node keeps its key.
        if (mgrNode2 == null || replace) {
            // if unkeyed, key it
            ((KSMgrNode) mgrNode).setKey(key);
            m_keys.put(key, mgrNode);
        } else {
            // make into a vector...
            // if we already have an object by this key, make a vector
            // and add both them into the vector for later retrieval
            if (mgrNode2 instanceof Vector) {
                ((Vector) mgrNode2).addElement(mgrNode);
                ((KSMgrNode) mgrNode).setKey(key);
            } else {
                // A second node under the same key turns the entry into a Vector, so callers of
                // getKeyedNode must handle both a node and a Vector.
                Vector vec = new Vector();
                vec.addElement(mgrNode2);
                vec.addElement(mgrNode);
                m_keys.put(key, vec);
                ((KSMgrNode) mgrNode).setKey(key);
            }
        }

        // we need to notify people too

        processPMgrModelEvent(new PMgrModelEvent(this, mgrNode, key));
    }

    /**
     * Get the keyed node associated with the key. Warning: may contain null
     * value.
     * 
     * @param key
     *            The key for which we want a node.
     * @return The node (or vector of nodes) being looked for, or null if it
     *         wasn't found.
     */
    public Object getKeyedNode(String key) {
        return m_keys.get(key);
    }

    /**
     * Clears the tree and the table of keyed nodes.
     */
    public void clear() {
        super.clear();
        m_keys.clear();
    }

    /**
     * Removes this node and everything below it.
     * 
     * @param index
     *            The index of the node we're removing below (and including)!
     */
    public void removeNode(int index) {
        Object deleteNode;

        // get the file data out

        deleteNode = getNode(index);

        // get rid of all the key references

        Enumeration en;
        // The key table is changed while its key enumeration is still in use.
        en = m_keys.keys();
        while (en.hasMoreElements()) {
            String key = (String) en.nextElement();
            Object node;
            node = m_keys.get(key);
            if (node instanceof Vector) {
                int size = ((Vector) node).size();
                // The scan runs from the end of the Vector; a match removes that node, and the key
                // goes once no nodes remain under it.
                for (;size > 0; size--) {
                    if (((Vector) node).elementAt(size - 1) == deleteNode)
                        ((Vector) node).removeElementAt(size - 1);
                }
                if (((Vector) node).isEmpty())
                    m_keys.remove(key);
            } else {
                if (deleteNode == node) {
                    m_keys.remove(key);
                }
            }
        }

        // get rid of all children (hah hah -- get rid of all children)

        super.removeNode(index);

        // send event (node deleted)

        processPMgrModelEvent(new PMgrModelEvent(this, PMgrModelEvent.FILE_REMOVED, deleteNode));
    }

    /**
     * Add this root node to the tree.
     * 
     * @param root
     *            The object to be added to the root.
     * @param exactpath
     *            Use node exact paths when matching? (Otherwise, use long names
     *            if different)
     * @return The location of the node which was added, or <code>-1</code> if
     *         it wasn't.
     */
    public int addRoot(Object root, int exactpath) {
        int ret;

        ret = super.addRoot(root, exactpath);

        // Event id 2000 means the node was added. It is sent even when the add returns -1.
        processPMgrModelEvent(new PMgrModelEvent(this, PMgrModelEvent.FILE_ADDED, root));
        return ret;
    }

    /**
     * Add a root node onto the tree, using the existing rules on what
     * constitutes a valid path.
     * 
     * @param root
     *            The object to be added to the root.
     * @return The location of the node which was added, or <code>-1</code> if
     *         it wasn't.
     */
    public int addRoot(Object root) {
        int ret;

        ret = super.addRoot(root);

        processPMgrModelEvent(new PMgrModelEvent(this, PMgrModelEvent.FILE_ADDED, root));
        return ret;
    }

    /**
     * Add a node to a particular parent index.
     * 
     * @param oparent
     *            Index of our parent.
     * @param mgrNode
     *            The node to add to this parent.
     * @param exact
     *            Use exact path matching or long names when adding?
     */
    public void addNode(int oparent, Object mgrNode, int exact) {
        super.addNode(oparent, mgrNode, exact);
        processPMgrModelEvent(new PMgrModelEvent(this, PMgrModelEvent.FILE_ADDED, mgrNode));
    }

    /**
     * Add a node to a specified parent node, using the existing methods to
     * determine path placement.
     * 
     * @param oparent
     *            The parent object for the one being added.
     * @param mgrNode
     *            The new child to this parent.
     * @return The index of the node added, or <code>-1</code> if it wasn't.
     */
    public int addNode(Object oparent, Object mgrNode) {
        int ret;

        ret = super.addNode(oparent, mgrNode);
        processPMgrModelEvent(new PMgrModelEvent(this, PMgrModelEvent.FILE_ADDED, mgrNode));
        return ret;
    }

    /**
     * Save this projmgr to disk.
     * 
     * @param modal
     *            The component used to find the parent frame for dialogs.
     */
    public void save(KSIModalDisable modal) {
        // Saving is skipped while a listener is attached, because the project manager is then
        // still open.
        if (m_filename != null && m_listener == null) {
            KSDebug.println("Saving project.");

            // save file out!

            try {
                PrintWriter out;
                // FileWriter truncates the existing file first, so a failure partway through
                // leaves a partial project file.
                out = new PrintWriter(new BufferedWriter(new FileWriter(m_filename)));
                save(out);
                out.flush();
                // The writer is not closed when save throws, since close sits inside the try.
                out.close();
            } catch (IOException wex) {
                String fname;
                fname = m_filename;

                KSUtil.dialogOK(KSUtil.getFrame((Component) modal), KSUtil.getString("tools", "dlgSaveAs"),
                        MessageFormat.format(KSUtil.getString("tools", "msgUnableToSave"), fname) + wex.getMessage());
            } catch (Throwable ex) {
                String fname;
                fname = m_filename;

                KSUtil.dialogOK(KSUtil.getFrame((Component) modal), KSUtil.getString("tools", "dlgSaveAs"),
                        MessageFormat.format(KSUtil.getString("tools", "msgUnableToSave"), fname) + ex.getMessage());
            }

        } else {
            if (m_listener == null)
                KSDebug.println("Can't save unnamed project!");
            else
                KSDebug.println("Project not saved as ProjMgr still open.");
        }
    }

    /**
     * Writes this tree into the specified {@link PrintWriter}.
     * 
     * @param out
     *            The {@link PrintWriter} to write to.
     * @throws Throwable
     *             If there is an error related to the write.
     */
    public void save(PrintWriter out) throws Throwable {
        // put out the description key first

        out.println(PROJMGRKEY_DESC + m_descripField);

        // then an empty line and the group line
        out.println();
        out.println(PROJMGRKEY_GROUP + "all");

        // Now just shoot it out like a normal tree structure

        super.save(out, true);

        // just saved file, so unset dirty bit
        setDirty(false);
    }

    /**
     * Load the tree from the disk file specified.
     * 
     * @param name
     *            The filename to load from.
     * @return the tree constructed.
     * @exception Throwable
     *                if problem.
     */
    public Object load(String name) throws Throwable {
        return (super.load(name));
    }

    /**
     * Load the tree from a stream.
     * 
     * @param in
     *            The stream to load from.
     * @return the tree constructed.
     * @exception Throwable
     *                if problem.
     */
    public Object load(BufferedReader in) throws Throwable {
        Object ret;
        String str;

        ret = null;

        try {
            str = in.readLine();
            // Consecutive description lines are read, and the last one wins.
            while (str != null && str.startsWith(PROJMGRKEY_DESC)) {

                // set description

                if (str.trim().length() == PROJMGRKEY_DESC.length()) {
                    m_descripField = "";
                } else {
                    m_descripField = str.substring(PROJMGRKEY_DESC.length());
                }

                // get next line...

                str = in.readLine();
            }

            // skip the line following the one after the description (the
            // group line)

            if (in.readLine() == null)
                return null;

        } catch (IOException ex) {
            throw new Throwable(KSUtil.getString("tools", "msgNoReadDamaged"));
        }

        ret = super.load(in);

        if (ret != null) {
            // Paths and keys are resolved only after a successful load.
            postLoad();
        }

        return ret;
    }

    /**
     * Postload the tree. Resolves the local paths of the files and registers
     * the keyed nodes.
     */
    public void postLoad() {
        for (int i = 0; i < size(); i++) {
            KSMgrNode mgrNode = (KSMgrNode) getNode(i);

            if (mgrNode.isDir) {
                continue;
            }

            // set the filename to the right thing, except that if the path
            // would be absolute, we should use it as is

            if (new File(mgrNode.relpathSrc).isAbsolute()) {
                mgrNode.path = mgrNode.relpathSrc;
            } else {
                switch (mgrNode.src) {
                case KSMgrNode.HOME_APPS:
                    mgrNode.path = m_reg.toLocalPath(m_reg.getHomeDir() + File.separatorChar + mgrNode.relpathSrc);
                    break;
                case KSMgrNode.HOME_HTTP:
                    mgrNode.path = m_reg.toLocalPath(m_reg.getHtmlDir() + File.separatorChar + mgrNode.relpathSrc);
                    break;
                case KSMgrNode.HOME_UNDEFINED:
                    mgrNode.path = m_reg.toLocalPath(mgrNode.relpathSrc);
                    break;
                // An unknown home leaves the node's path as the base class loaded it.
                default:
                    // no path
                    break;
                }
            }

            // add key

            if (mgrNode.getKey() != null) {
                // Keys are added without replacement, so duplicate keys in the file become a
                // Vector entry.
                addKeyNode(mgrNode.getKey(), mgrNode, false);
            }
        }

        // This undoes the dirty flag set by the key events fired during loading.
        setDirty(false);
    }

    /**
     * Puts the paths of all files of a particular type into a vector.
     * 
     * @param whatType
     *            The type of files you want ripped out.
     * @return the files in a vector.
     */
    public Vector getFilesByType(int whatType) {
        Vector vec;
        KSMgrNode mgrNode;

        vec = new Vector();
        for (int i = 0; i < size(); i++) {
            mgrNode = (KSMgrNode) getNode(i);

            // we only care about files of the particular type

            if (whatType == mgrNode.type) {
                // Directories are included too when their type matches.
                vec.addElement(mgrNode.path);
            }
        }

        return vec;

    }

    /**
     * Processes a {@link PMgrModelEvent}. Sorts off the event to the listener
     * who cares.
     * 
     * @param event
     *            The event to process.
     */
    protected void processPMgrModelEvent(PMgrModelEvent event) {

        // set the dirty bit to true (since something has changed), unless it's
        // a dosave

        if (event.getID() != PMgrModelEvent.FILE_DOSAVE) {
            setDirty(true);
        }

        // if there's no listeners, return

        if (m_listener == null) {
            return;
        }

        // process it here: added, removed, keyed, dosave

        switch (event.getID()) {
        case PMgrModelEvent.FILE_ADDED:
            m_listener.fileAdded(event);
            break;
        case PMgrModelEvent.FILE_REMOVED:
            m_listener.fileRemoved(event);
            break;
        case PMgrModelEvent.FILE_KEYED:
            m_listener.fileKeyed(event);
            break;
        case PMgrModelEvent.FILE_DOSAVE:
            m_listener.fileDoSave(event);
            break;
        default:
            break;
        }
    }

    /**
     * Adds the specified listener to receive {@link PMgrModelEvent}s from
     * this class.
     * 
     * @param l
     *            listener
     */
    public synchronized void addPMgrModelListener(KSIPMgrModelListener l) {
        m_listener = KSEventMulticaster.add(m_listener, l);
    }

    /**
     * Removes the specified listener so it no longer receives
     * {@link PMgrModelEvent}s from this class.
     * 
     * @param l
     *            listener
     */
    public synchronized void removePMgrModelListener(KSIPMgrModelListener l) {
        m_listener = KSEventMulticaster.remove(m_listener, l);
    }

    /**
     * Broadcast this PMgr event on the bus.
     * 
     * @param mcast
     *            The multicaster to send it to.
     * @param targetfile
     *            The file event to broadcast. Must carry a filename, or
     *            nothing happens.
     */
    public void broadcastFileEvent(KSIExchangeBroadcaster mcast, KSExchangeFileEvent targetfile) {

        File fname;
        String targname;
        String targpath;
        KSFileNode nd;
        int index;
        int targtype;
        int ftype;

        // first, create a proper node for the event thingy

        targname = targetfile.getFileName();

        // map the event id to a file type
        switch (targetfile.getID()) {
        // These ids belong to the exchange file event and do not match the model event ids used in
        // this class.
        case KSExchangeFileEvent.CREATE_LOGIC:
            targtype = KSMgrNode.TYPE_AGENT;
            break;
        case KSExchangeFileEvent.CREATE_FORM:
            targtype = KSMgrNode.TYPE_FORM;
            break;
        case KSExchangeFileEvent.CREATE_TEMPLATE:
            targtype = KSMgrNode.TYPE_TEMPLATE;
            break;
        case KSExchangeFileEvent.CREATE_CLASS:
            targtype = KSMgrNode.TYPE_CLASS;
            break;
        case KSExchangeFileEvent.CREATE_QUERY:
            targtype = KSMgrNode.TYPE_QUERY;
            break;
        case KSExchangeFileEvent.CREATE_IMAGE:
            targtype = KSMgrNode.TYPE_IMAGE;
            break;
        case KSExchangeFileEvent.CREATE_DATAMODEL:
            targtype = KSMgrNode.TYPE_DATAMODEL;
            break;
        default:
            targtype = KSMgrNode.TYPE_UNDEFINED;
        }

        // The type mapping above happens before this check, but nothing else is done for a blank
        // name.
        if (targname == null || targname.trim().length() == 0) {
            return;
        }

        // cons up a file object

        fname = new File(targname);
        targpath = "";
        index = -1;

        // if the type is undefined, guess it from the filename

        if (targtype == KSMgrNode.TYPE_UNDEFINED) {
            targtype = KSMgrNode.getTypeFromFilename(m_reg, fname.getName());
        }

        // now cons up a node from it

        ftype = KSMgrNode.HOME_APPS;
        if (m_reg.isInHtmlDir(targname)) {
            ftype = KSMgrNode.HOME_HTTP;
            targpath = m_reg.truncateHtmlPath(targname);
        } else {
            targpath = m_reg.truncateHomePath(targname);
        }

        nd = new KSMgrNode(fname.getName(), fname.isDirectory(), targname, targpath, targtype, ftype);

        // now, see if this node is present in the file tree. If so, we don't
        // need to add it again.
        boolean exists = false;

        if (size() != 0) {
            // Only top-level siblings are compared, so a matching node nested under a directory is
            // not found and gets added again as a root.
            for (index = 0; index != -1; index = getNextSibling(index)) {
                if (nd.equals((KSMgrNode) getNode(index))) {
                    exists = true;
                    break;
                }
            }
        }

        if (!exists) {
            addRoot(nd);
        }

        // now broadcast it

        mcast.broadcastFileEvent(targetfile, this);
    }

    /**
     * Get the names of the base classes for applogic, from the nodes keyed as
     * default and constant base logic in the project.
     * 
     * @param context
     *            The context we care about.
     * @return A vector of Strings (the names of the classes). Empty if there
     *         weren't any declared.
     */
    public static Vector getAA_ApplogicBaseClasses(KSIContext context) {
        Object const_baselogic;
        Object defaultlogic;
        KSMgrNode pmgrNode;
        KSIMgrTree mgrTree;
        Vector ret;

        mgrTree = context.getProject();

        // first off, get the base implementation vector out of the keyed
        // nodes in the projmgr

        ret = new Vector();
        pmgrNode = null;
        defaultlogic = null;

        if (mgrTree != null) {
            const_baselogic = mgrTree.getKeyedNode("BaseApplogic");
            defaultlogic = mgrTree.getKeyedNode("DefaultBaseLogic");
            if (defaultlogic instanceof Vector) {
                // When several nodes share the default key, only the first one is used.
                pmgrNode = (KSMgrNode) ((Vector) defaultlogic).elementAt(0);
            } else {
                pmgrNode = (KSMgrNode) defaultlogic;
            }

            if (const_baselogic == null) {
                if (pmgrNode != null) {
                    ret.addElement(KSUtil.getJavaClass(pmgrNode.relpathDest));
                }
            } else {

                if (const_baselogic instanceof Vector) {
                    int i;

                    // The clone is shallow, so overwriting its elements with class names leaves
                    // the keyed Vector's nodes untouched.
                    ret = (Vector) ((Vector) const_baselogic).clone();

                    // change nodes into class names

                    for (i = ret.size(); i > 0; i--) {
                        ret.setElementAt(KSUtil.getJavaClass(((KSMgrNode) ret.elementAt(i - 1)).relpathDest), i - 1);
                    }

                    if (pmgrNode != null) {
                        // The default base class, when present, always comes first in the result.
                        ret.insertElementAt(KSUtil.getJavaClass(pmgrNode.relpathDest), 0);
                    }
                } else {

                    if (pmgrNode != null) {
                        ret.addElement(KSUtil.getJavaClass(pmgrNode.relpathDest));
                    }

                    ret.addElement(KSUtil.getJavaClass(((KSMgrNode) const_baselogic).relpathDest));
                }
            }
        }
        return ret;
    }

    /**
     * Get the node (or vector of nodes) keyed as the session base class in
     * the project.
     * 
     * @param context
     *            The context we are looking at.
     * @return The keyed session node(s), or null if there is none.
     */
    public static Object getAA_SessionBaseClasses(KSIContext context) {
        Object const_sess;
        KSIMgrTree mgrTree;

        mgrTree = context.getProject();
        const_sess = null;
        if (mgrTree != null) {
            const_sess = mgrTree.getKeyedNode("Session");

        }

        return const_sess;
    }

}
