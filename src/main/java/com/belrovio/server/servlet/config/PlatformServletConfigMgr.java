/*
 * Loads a servlet configuration from .ntv files into one OrderedHash and answers the IServConf
 * queries from it. Construction reads the main file first. If that file has a ServletFiles list,
 * each listed file is read from the same directory and its top-level entries are merged under the
 * Servlets section, so later lookups see a single table. The getters only read that table, and
 * getServletNames turns a missing Servlets section into an empty Vector. The no-argument
 * constructor leaves the table empty.
 */
package com.belrovio.server.servlet.config;

import com.galmebex.util.InterUtil;
import com.belrovio.server.servlet.extension.NASVector;
import com.belrovio.server.servlet.extension.NTVReader;
import com.belrovio.server.servlet.extension.OrderedHash;

import java.io.File;
import java.util.Vector;

// This class lets you read in config file using a unified syntax.

public class PlatformServletConfigMgr implements IServConf
{
    public static final String CONFIG_MGR                   = "ConfigMgr";
    public static final String SHARED_RESOURCES             = "SharedResources";
    public static final String SESSION_INFO                 = "SessionInfo";
    public static final String NLS_INFO                     = "NLSInfo";
    public static final String SERVLETS                     = "Servlets";
    /**
     * Prefix for paths into the Servlets section; initObj appends a servlet name to it, and the
     * per-servlet getters append a servlet name and a section name.
     */
    public static final String SERVLETS_DOT                 = "Servlets.";

    public static final String SERVLET_FILES                = "ServletFiles";
    public static final String APPNAME                      = "AppName";

    // servlet config file section names
    public static final String SERVLET_REGISTRY_INFO        = "ServletRegistryInfo";
    public static final String SERVLET_RUNNER_INFO          = "ServletRunnerInfo";
    public static final String SERVLET_DATA                 = "ServletData";

    public static final String INIT_ARGS                    = "InitArgs";
    public static final String PARAMETERS                   = "Parameters";
    public static final String DESCRIPTION                  = "Description";

    public static final String CACHE_SIZE                   = "CacheSize";
    public static final String CACHE_TIME_OUT               = "CacheTimeOut";
    public static final String CREATE_DATE                  = "CreateDate";
    public static final String CACHE_CRITERIA               = "CacheCriteria";

    public static final String REQUIRED_CONNECTIONS         = "RequiredConnections";
    public static final String REQUIRED_SESSIONS            = "RequiredSessions";
    public static final String DEFAULT_TEMPLATE             = "DefaultTemplate";

    public static final String FORM_ACTION_HANDLERS         = "FormActionHandlers";

    /**
     * Holds the whole parsed configuration, including the merged servlet files; every getter reads
     * from this table.
     */
    private OrderedHash        _configTbl;

    public PlatformServletConfigMgr()   {
        _configTbl = new OrderedHash();
    }

    public PlatformServletConfigMgr(String dir, String filename) throws Exception {
        initObj(dir, filename);
    }

    /**
     * Splits a path into directory and file name after turning slashes into the platform
     * separator, so "conf/app" yields dir "conf" and file "app". A name with no separator gets a
     * null dir. A null filename throws NullPointerException.
     */
    public PlatformServletConfigMgr(String filename) throws Exception {
        filename = filename.replace('/', File.separatorChar);
        int index = filename.lastIndexOf(File.separatorChar);
        String dir = null;
        if (index != -1 ) {
            dir = filename.substring(0, index);
            filename = filename.substring(index + 1);
        }
        initObj(dir, filename);
    }

    protected void initObj(String dir, String filename) throws Exception {
        String pathname = filename;
        if (dir != null) {
            dir = dir.replace('/', File.separatorChar);
            pathname = dir + File.separator + filename;
        }

        // The extension is optional for the main file: "app" becomes "app.ntv" and "app.ntv" stays
        // as it is.
        if (!pathname.endsWith(".ntv")) {
            pathname += ".ntv";
        }

        _configTbl = NTVReader.readNTVFile(pathname);
        // A null table counts as an open failure; the message is looked up through InterUtil under
        // "servlet"/"open_failed" with the path as its argument.
        if (_configTbl == null) {
            String msg = InterUtil.getString("servlet", "open_failed", new Object[] { pathname });
            throw new Exception(msg);
        }

        // check if there are servlet files listed
        NASVector servlet_files = _configTbl.getVector(SERVLET_FILES);
        // Without a ServletFiles list the main file alone is the configuration.
        if (servlet_files == null)
            return;

        // get servlet info from the servlet files
        int s_size = servlet_files.size();
        for (int i = 0; i < s_size; i++) {
            // String.valueOf turns each element into text, so a null element becomes the name
            // "null".
            String serv_filename = String.valueOf(servlet_files.elementAt(i));
            // Listed files share the main file's directory and always get ".ntv" appended, so
            // entry "orders" with dir "conf" reads conf/orders.ntv. Any unreadable file aborts
            // construction with an exception.
            pathname =  ((dir == null) ? serv_filename : (dir + File.separatorChar + serv_filename)) + ".ntv";
            OrderedHash serv_hash = NTVReader.readNTVFile(pathname);
            if (serv_hash == null) {
                String msg = InterUtil.getString("servlet", "open_failed", new Object[] { pathname });
                throw new Exception(msg);
            }

            int h_size = serv_hash.size();
            for (int j = 0; j < h_size; j++) {
                String h_key = serv_hash.getKeyAt(j);
                // Each top-level key of a servlet file is stored at "Servlets.<key>", so that key
                // is the servlet name the per-servlet getters expect.
                _configTbl.putIntoPath(SERVLETS_DOT + h_key, serv_hash.getHash(h_key));
            }
        }
    }

    /**
     * Copies the entries of the Servlets section's order vector into a new Vector, so changes to
     * the result leave the table alone; with no Servlets section the result is empty, never null.
     */
    public Vector getServletNames() {
        OrderedHash serv_hash = _configTbl.getHash(SERVLETS);
        if (serv_hash != null) {
            NASVector nv = serv_hash.getOrder();
            int size = nv.size();
            Vector vec = new Vector(size);
            Object[] arr = nv.getArray();
            for (int i = 0; i < size; i++) {
                vec.addElement(arr[i]);
            }
            return vec;
        }
        else {
            return new Vector();
        }
    }

    public OrderedHash getAllServletConfig() {
        return _configTbl.getHash(SERVLETS);
    }

    public OrderedHash getInitArgs(String serv) {
        // Builds a path such as "Servlets.Login.InitArgs" for getHashFromPath; a null serv makes
        // concat throw NullPointerException. The three getters below build their paths the same
        // way.
        String path = SERVLETS_DOT.concat(serv).concat(".").concat(INIT_ARGS);
        return _configTbl.getHashFromPath(path);
    }

    public OrderedHash getServletRegistryInfo(String serv) {
        String path = SERVLETS_DOT.concat(serv).concat(".").concat(SERVLET_REGISTRY_INFO);
        return _configTbl.getHashFromPath(path);
    }

    public OrderedHash getServletRunnerInfo(String serv) {
        String path = SERVLETS_DOT.concat(serv).concat(".").concat(SERVLET_RUNNER_INFO);
        return _configTbl.getHashFromPath(path);
    }

    public OrderedHash getServletData(String serv) {
        String path = SERVLETS_DOT.concat(serv).concat(".").concat(SERVLET_DATA);
        return _configTbl.getHashFromPath(path);
    }

    public OrderedHash getSessionInfo() {
        return _configTbl.getHash(SESSION_INFO);
    }

    public OrderedHash getNLSInfo() {
        return _configTbl.getHash(NLS_INFO);
    }

    public OrderedHash getSharedResources() {
        return _configTbl.getHash(SHARED_RESOURCES);
    }

    public String getAppName() {
        // Passes null as the default for a missing AppName.
        return _configTbl.getStr(APPNAME, null);
    }
}
