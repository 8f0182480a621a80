package com.galmebex.files;

import com.galmebex.KSIReg;
import com.galmebex.tools.KSDebug;
import com.galmebex.tools.KSFrame;
import com.galmebex.tools.KSUtil;

import java.io.PrintWriter;

/**
 * Instances of this class represent files held in a project, together with
 * their type, the home directory they are stored under and their paths
 * relative to that home directory.
 */
public class KSMgrNode extends KSFileNode {

    /**
     * The file type constant for files not yet typed
     */
    public static final int TYPE_UNDEFINED = -1;
    /**
     * The file type constant for Project Files
     */
    public static final int TYPE_PROJECT = 1;
    /**
     * The file type constant for Project Registry Files
     */
    public static final int TYPE_REGISTRY = 2;
    /**
     * The file type constant for Applogic Files
     */
    public static final int TYPE_AGENT = 3;
    /**
     * The file type constant for Forms
     */
    public static final int TYPE_FORM = 4;
    /**
     * The file type constant for Templates
     */
    public static final int TYPE_TEMPLATE = 5;
    /**
     * The file type constant for JQuery files
     */
    public static final int TYPE_QUERY = 6;
    /**
     * The file type constant for Datamodels
     */
    public static final int TYPE_DATAMODEL = 7;
    /**
     * The file type constant for image files
     */
    public static final int TYPE_IMAGE = 8;
    /**
     * The file type constant for Class files
     */
    public static final int TYPE_CLASS = 9;

    /**
     * The file type enumeration last value
     */
    public static final int TYPE_ENUMLAST = 10;

    /**
     * Should index all files of this type when searching for files in dir given
     * as root? (in other words, check search path for this type)
     */
    public static final boolean[] SEARCH_PATH_FOR_TYPE = new boolean[TYPE_ENUMLAST];

    static {
        SEARCH_PATH_FOR_TYPE[TYPE_QUERY] = true;
        SEARCH_PATH_FOR_TYPE[TYPE_TEMPLATE] = true;
        SEARCH_PATH_FOR_TYPE[TYPE_CLASS] = true;
    }

    /**
     * The strings for the types
     */
    public static final String[] NAMES_FOR_TYPES;

    /**
     * The strings for types in lowercase, for easy comparison with files.
     */
    public static final String[] NAMES_FOR_TYPES_LC;

    static {
        NAMES_FOR_TYPES = KSUtil.getStringArray("tools", "fileType");
        NAMES_FOR_TYPES_LC = KSUtil.getStringArray("tools", "fileTypeLc");
    }

    /**
     * The file home unknown constant
     */
    public static final int HOME_UNDEFINED = -1;

    /**
     * The file home application base constant
     */
    public static final int HOME_APPS = 0;

    /**
     * The file home http base constant
     */
    public static final int HOME_HTTP = 1;

    /**
     * @uml.property name="type"
     */
    public int type = TYPE_UNDEFINED; // filetype id of the targetfile

    /**
     * @uml.property name="dest"
     */
    public int dest = HOME_UNDEFINED; // where to store targetfile relative to

    /**
     * @uml.property name="src"
     */
    public int src = HOME_UNDEFINED; // where to get targetfile relative to
    // home, 0 for app, 1 for http

    /**
     * @uml.property name="length"
     */
    public long length = -1L; // length of this file, in bytes

    /**
     * @uml.property name="relpathDest"
     */
    public String relpathDest = null;

    /**
     * @uml.property name="relpathSrc"
     */
    public String relpathSrc = null;

    /** The keyword for entries in the registry, if any */
    private String key;

    /**
     * The project line file type key
     */
    private static final String MGRNODEKEY_TYPE = "FileType=";

    /**
     * The project line destination directory key
     */
    private static final String MGRNODEKEY_DEST = "Destination=";

    /**
     * The project line source directory key
     */
    private static final String MGRNODEKEY_SRC = "Source=";

    /**
     * The project line relative dest path key
     */
    private static final String MGRNODEKEY_RELDEST = "RelToDestPath=";

    /**
     * The project line relative source path key
     */
    private static final String MGRNODEKEY_RELSRC = "RelToSrcPath=";

    /**
     * The project line key value key
     */
    private static final String MGRNODEKEY_KEYSTR = "Key=";

    public KSMgrTree childList;

    /**
     * Empty constructor for cloning.
     */
    public KSMgrNode() {
        super();
    }

    /**
     * Create an instance on an existing file or directory
     *
     * @param filename
     *            The filename.
     * @param isDir
     *            Is this file a directory?
     * @param path
     *            The full path for this file.
     * @param relpath
     *            The relative path mapped against a search path used to find
     *            the file.
     * @param type
     *            One of the TYPE_XXX constants in this class defining the type
     *            of the file.
     * @param dest
     *            One of the HOME_XXX constants in this class defining what
     *            home directory the file is stored under.
     */
    public KSMgrNode(String filename, boolean isDir, String path, String relpath, int type, int dest) {
        super(filename, isDir, path);

        // set up the stuff
        this.type = type;
        // One relative path serves as both source and destination, and dest doubles as src, so a
        // fresh node is read from and written to the same place under the same home.
        this.relpathDest = relpath;
        this.relpathSrc = relpath;
        this.dest = this.src = dest;
    }

    /**
     * Creates a copy of this object.
     *
     * @return A copy of the 'me' node.
     */
    @Override
    public Object clone_me() {
        KSMgrNode pk = new KSMgrNode();
        clone_me(pk);
        return pk;
    }

    /**
     * Copies this object into the given node.
     *
     * @param pk
     *            A copy of the 'me' node.
     */
    public void clone_me(KSMgrNode pk) {
        super.clone_me(pk);

        // copy in our stuff
        pk.type = type;
        pk.dest = dest;
        pk.src = src;
        pk.length = length;
        pk.relpathDest = relpathDest;
        pk.relpathSrc = relpathSrc;
        // The key is copied, but the copy is not entered into any tree's key table here.
        pk.key = key;
        if (this.childList != null) {
            // The child tree is duplicated through its own clone_me, so the copy never shares
            // childList with this node.
            pk.childList = (KSMgrTree) this.childList.clone_me();
        }
    }

    /**
     * Decides on the type of a file simply by virtue of its name (extension
     * usually).
     *
     * @param context
     *            The context
     * @param filename
     *            The filename to consider.
     * @return The type of the file, or TYPE_UNDEFINED.
     */
    public static int getTypeFromFilename(KSIReg context, String filename) {
        String low;
        int type = TYPE_UNDEFINED;

        // get lowercase version, for matching
        low = filename.toLowerCase();

        // Matching is done on the lowercased name, so "Foo.JAVA" is also an applogic file.
        if (low.endsWith(".java")) {
            type = TYPE_AGENT;
        } else if (low.endsWith(".cpp")) {
            type = TYPE_AGENT;
        } else if (low.endsWith(".h")) {
            type = TYPE_AGENT;
        } else if (low.endsWith(".class")) {
            type = TYPE_CLASS;
        } else if (low.endsWith(".obj")) {
            type = TYPE_CLASS;
        } else if (low.endsWith(".dll")) {
            type = TYPE_CLASS;
        } else if (filename.endsWith(".sl")) {
            type = TYPE_CLASS;
        } else if (filename.endsWith(".so")) {
            type = TYPE_CLASS;
        } else if (low.endsWith(".gxq")) {
            type = TYPE_QUERY;
        } else if (low.endsWith(".kdm") || low.endsWith(".pdm")) {
            type = TYPE_DATAMODEL;
        } else if (low.endsWith(".gxm")) {
            type = TYPE_PROJECT;
        } else if (low.endsWith(".gxr")) {
            type = TYPE_REGISTRY;
        } else if (low.endsWith(".gif") || low.endsWith(".jpeg") || low.endsWith(".jpg")) {
            type = TYPE_IMAGE;
        } else if (low.endsWith(".html") || low.endsWith(".htm")) {

            // it's either a form or a template depending on whether it lives
            // in the html directory

            if (context.isInHtmlDir(filename)) {
                type = TYPE_FORM;
            } else {
                type = TYPE_TEMPLATE;
            }
        }
        return type;
    }

    /**
     * Returns <code>true</code> or <code>false</code> depending on if the type
     * of the file represented by this node is a text file type.
     *
     * @return Is the type of file a text one?
     */
    public boolean isTextFile() {
        boolean ret;

        // Images, class files and undefined nodes count as non-text.
        ret = (type == TYPE_PROJECT || type == TYPE_REGISTRY || type == TYPE_AGENT || type == TYPE_FORM
                || type == TYPE_TEMPLATE || type == TYPE_QUERY || type == TYPE_DATAMODEL);
        return ret;
    }

    /**
     * Get the Key for this filename
     *
     * @return The key for lookup in project (might be null);
     */
    public String getKey() {
        return key;
    }

    /**
     * Sets the key for this filename
     *
     * @param key
     *            The key for accessing the file
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Get the registered application name for this file
     *
     * @return The registered application name.
     */
    public String getAgentName() {
        String name[];

        // The test is on filename, yet the lookup uses relpathSrc, which may still be null when
        // filename is set.
        if (filename == null) {
            return "";
        }

        name = KSUtil.getRegisteredAppName(null, relpathSrc);
        // Only the first element of the returned name array is used.
        return name[0];
    }

    /**
     * Get the name of the class file for this project file
     *
     * @return The name of the class file for this node.
     */
    public String getClassPath() {
        String retl;
        int pdex;

        if (this.relpathDest == null) {
            return "";
        }

        // replace the extension, if any, with .class
        pdex = this.relpathDest.lastIndexOf(".");
        if (pdex == -1) {
            retl = this.relpathDest + ".class";
        } else {
            // Example: "pkg/Foo.java" becomes "pkg/Foo.class".
            retl = this.relpathDest.substring(0, pdex) + ".class";
        }

        return retl;
    }

    /**
     * Save the file type to this guy...
     *
     * @param out
     *            The stream to save to.
     * @exception Throwable
     *                Throw an exception on failure.
     */
    private void saveType(PrintWriter out) throws Throwable {
        out.print(MGRNODEKEY_TYPE);
        // Undefined is written as the word "undefined" because -1 cannot index NAMES_FOR_TYPES_LC;
        // loadLine reads that word back as TYPE_UNDEFINED.
        if (type == TYPE_UNDEFINED) {
            out.println("undefined");
            return;
        }
        try {
            // Index 0 and TYPE_ENUMLAST stand for no type constant, yet they still land inside or
            // just past the array bounds.
            out.println(NAMES_FOR_TYPES_LC[type]);
        } catch (ArrayIndexOutOfBoundsException ex) {
            // this should never occur!
            out.println();
            KSDebug.println("KSMgrNode.saveType: Unknown type " + type);
        }
    }

    /**
     * Save the relative paths out.
     *
     * @param out
     *            The stream to save to.
     * @exception Throwable
     *                Throw an exception on failure.
     */
    private void saveSrcDest(PrintWriter out) throws Throwable {
        // dump source code target
        out.print(MGRNODEKEY_SRC);
        // Each home is written as a word that loadLine maps back: "apps", "http" or "undefined".
        switch (src) {
        case HOME_APPS:
            out.println("apps");
            break;
        case HOME_HTTP:
            out.println("http");
            break;
        case HOME_UNDEFINED:
            out.println("undefined");
            break;
        default:
            // this should never occur!
            out.println();
            break;
        }
        // A null path is written as an empty value, which loadLine turns back into null.
        out.println(MGRNODEKEY_RELSRC + (this.relpathSrc != null ? this.relpathSrc : ""));

        // dump destination target,
        out.print(MGRNODEKEY_DEST);
        switch (dest) {
        case HOME_APPS:
            out.println("apps");
            break;
        case HOME_HTTP:
            out.println("http");
            break;
        case HOME_UNDEFINED:
            out.println("undefined");
            break;
        default:
            // this should never occur!
            out.println();
            break;
        }
        out.println(MGRNODEKEY_RELDEST + (this.relpathDest != null ? this.relpathDest : ""));
    }

    /**
     * Load some info into this file node... whee!
     *
     * @param str
     *            The line to load.
     * @return <code>true</code> if the line was moderately sane, or
     *         <code>false</code> otherwise.
     */
    public boolean loadLine(String str) {
        int i;
        String buf;
        boolean good = false;

        // now locate what each line contains. These lines might not
        // be in this exact order, so check each one... whee

        if (str.startsWith(MGRNODEKEY_TYPE)) {
            // Values are compared exactly after the key, with no trimming, so trailing spaces make
            // a value unknown.
            buf = str.substring(MGRNODEKEY_TYPE.length());

            // if a known type name set it, otherwise leave the type alone

            if (!buf.equals("undefined")) {
                // The loop does not stop at a match, so when two names are equal the last index
                // wins. An unknown name leaves the type unchanged and returns false.
                for (i = 0; i < TYPE_ENUMLAST; i++) {
                    if (buf.equals(NAMES_FOR_TYPES_LC[i])) {
                        this.type = i;
                        good = true;
                    }
                }

            } else {
                // unset in this case
                this.type = TYPE_UNDEFINED;
                good = true;
            }
            return good;
        }

        if (str.startsWith(MGRNODEKEY_SRC)) {
            buf = str.substring(MGRNODEKEY_SRC.length());
            if (buf.equals("undefined")) {
                this.src = HOME_UNDEFINED;
            } else if (buf.equals("apps")) {
                this.src = HOME_APPS;
            } else if (buf.equals("http")) {
                this.src = HOME_HTTP;
            } else {
                return false;
            }
            return true;
        }

        if (str.startsWith(MGRNODEKEY_RELSRC)) {
            // A key followed only by whitespace also counts as empty, because the whole line is
            // trimmed before the length check.
            if (str.trim().length() == MGRNODEKEY_RELSRC.length()) {
                this.relpathSrc = null;
            } else {
                // The value is taken untrimmed, so surrounding spaces stay in the path.
                this.relpathSrc = str.substring(MGRNODEKEY_RELSRC.length());
            }
            return true;
        }

        if (str.startsWith(MGRNODEKEY_DEST)) {
            buf = str.substring(MGRNODEKEY_DEST.length());
            if (buf.equals("undefined")) {
                this.dest = HOME_UNDEFINED;
            } else if (buf.equals("apps")) {
                this.dest = HOME_APPS;
            } else if (buf.equals("http")) {
                this.dest = HOME_HTTP;
            } else {
                return false;
            }
            return true;
        }

        if (str.startsWith(MGRNODEKEY_RELDEST)) {
            if (str.trim().length() == MGRNODEKEY_RELDEST.length()) {
                this.relpathDest = null;
            } else {
                this.relpathDest = str.substring(MGRNODEKEY_RELDEST.length());
            }
            return true;
        }

        if (str.startsWith(MGRNODEKEY_KEYSTR)) {
            if (str.trim().length() == MGRNODEKEY_KEYSTR.length()) {
                this.key = null;
            } else {
                this.key = str.substring(MGRNODEKEY_KEYSTR.length());
            }
            return true;
        }

        // if we drop through to here, it means we didn't understand the line

        return super.loadLine(str);

    }

    /**
     * Puts this project file save out to the output stream as a
     * <code>String</code>.
     *
     * @param out
     *            The stream to save to.
     * @exception Throwable
     *                Throw an exception on failure.
     */
    public void save(PrintWriter out) throws Throwable {

        // write out the filename of this form file

        super.save(out);

        // write out the key of this file (if specified)

        if (getKey() != null) {
            out.println(MGRNODEKEY_KEYSTR + this.getKey());
        }

        // now write out the type of the file

        this.saveType(out);

        // dump source and destination info

        this.saveSrcDest(out);

        // save childlist!

        if (this.childList != null && this.childList.size() > 0) {
            // The blank line comes before the nested child tree, which is saved with false as its
            // second argument, unlike the true used for a top-level project tree.
            out.println();
            this.childList.save(out, false);
        }
    }

    // Conversion from file type to toolbar tool (for
    // opening them up in the right tool)
    private static int getToolIndexForType(int ft) {
        // The returned numbers are toolbar indexes; -1 means no tool fits this type.
        switch (ft) {
        case KSMgrNode.TYPE_PROJECT:
            return 2;
        case KSMgrNode.TYPE_AGENT:
            return 0;
        case KSMgrNode.TYPE_FORM:
        case KSMgrNode.TYPE_TEMPLATE:
            return 1;
        case KSMgrNode.TYPE_QUERY:
        case KSMgrNode.TYPE_DATAMODEL:
            return 3;
        default:
            return -1;
        }
    }

    /**
     * Is this tool okay for this type of file? If not, prompts the user to ask
     * if they want to use a different tool.
     *
     * @param frame
     *            the parent frame
     * @param filename
     *            The path to the file being checked
     * @param currentTool
     *            Current tool from current context
     */
    public static int getToolForFile(KSFrame frame, String filename, int currentTool) {
        return getToolForFile(frame, filename, currentTool, false);
    }

    /**
     * Returns the tool index to open the file with, or -1 if the user declines the suggested tool.
     */
    public static int getToolForFile(KSFrame frame, String filename, int currentTool, boolean silent) {
        int fileType = KSMgrNode.getTypeFromFilename(frame.getContext(), filename);

        int toolIndex = KSMgrNode.getToolIndexForType(fileType);

        // No check is needed when the current tool already fits.
        if (toolIndex == currentTool) {
            return toolIndex;

        } else if (fileType == KSMgrNode.TYPE_UNDEFINED || toolIndex == -1) {
            toolIndex = KSUtil.askForProgram(frame, filename);
            return toolIndex;

        } else if (!silent && !KSUtil.isToolOKForFile(frame, filename, KSMgrNode.NAMES_FOR_TYPES[fileType], toolIndex)) {
            return -1;
        }

        return toolIndex;
    }

}
