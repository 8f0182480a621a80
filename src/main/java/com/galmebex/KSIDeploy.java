package com.galmebex;

import com.galmebex.tools.exceptions.DeploymentException;

import java.io.OutputStream;
import java.util.Vector;

/**
 * Interface implemented by deployment engines to copy files
 * to remote hosts.
 */
public interface KSIDeploy
{
    /*
     * Status values returned by logon.
     */
    public static final int LOGON_OK                  = 0;
    /**
     * Failure codes for begin; any value other than LOGON_OK means the host session was not
     * opened.
     */
    public static final int LOGON_HOST_NOT_FOUND      = 1;
    public static final int LOGON_INVALID_UID_OR_PW   = 2;
    public static final int LOGON_UNKNOWN_ERROR       = 3;

    /*
     * Status values for GXM operations.
     */
    public static final int FILE_OK                   = 0;
    /**
     * Status codes for comparing GXM files; FILE_OK shares the value 0 with LOGON_OK, so the two
     * sets must not be mixed when testing a result.
     */
    public static final int FILE_OUT_OF_DATE          = 1;
    public static final int FILE_NOT_FOUND_LOCALLY    = 2;
    public static final int FILE_NOT_FOUND_REMOTELY   = 3;


    /**
     * Deploys a GXM and its files to a host, reporting progress through a callback; deleteFirst
     * and restartApps are passed through to the engine unchanged.
     */
    void         deployGXMtoHosts(String gxmName, Vector files, 
                   String host, String script, boolean deleteFirst, 
                   boolean verbose, boolean restartApps, 
                   KSIDeployCallback progressCallback);

    /**
     * Same as the callback form, but progress text is written to an output stream instead.
     */
    void deployGXMtoHosts(String gxmName, Vector files,
                   String host, String script, boolean deleteFirst,
                   boolean verbose, boolean restartApps,
                   java.io.OutputStream output);

    /**
     * Logs into the remote host.
     * @param uid
     * @param pw
     * @param host
     * @param callback A callback for logon dialog, etc...
     * @return LOGON_OK On success.  Any other value on failure.
     */
    int begin(String uid, String pw, String host, 
                   KSIDeployCallback callback);

    /**
     * Logs off of the remote host
     */
    void done();

    /**
     * Deploys the named GXM to the remote host.
     * @param name The name of the GXM
     * @param progressCallback A callback for progress dialogs, etc...
     * @return true on success, false on error.
     */
    boolean deployGXM(String name, KSIDeployCallback progressCallback) throws DeploymentException;

    /**
     * Deploys the named files to the remote host
     * @param files
     * @param destDir The destination directory on the remote host.
     * @param srcDir
     * @param trimPath
     * @return true on success, false on error.
     * @see deployGXM(String, KSIDeployCallback)
     */
    boolean deployFiles(Vector files, String destDir,
                   String srcDir, boolean trimPath)
         throws DeploymentException;

    /**
     * Callback form of deployFiles, so progress dialogs can follow each file.
     */
    boolean deployFiles(Vector files, String destDir,
                   KSIDeployCallback progressCallback, String srcDir, boolean trimPath)
         throws DeploymentException;

    /**
     * Copies the named GXM from the remote host; returns false on error, and may also throw.
     */
    boolean downloadGXM(String name, KSIDeployCallback progressCallback)
         throws DeploymentException;

    /**
     * Copies files from srcDir on the remote host into destDir, with no progress reporting.
     */
    boolean downloadFiles(Vector files, String destDir, String srcDir)
         throws DeploymentException;

    /**
     * Callback form of downloadFiles.
     */
    boolean downloadFiles(Vector files, String destDir,
                          KSIDeployCallback progressCallback,
                          String srcDir)
        throws DeploymentException;

    /**
     * Registers files already present in destDir on the remote host.
     */
    boolean registerFiles(Vector files, String destDir)
         throws DeploymentException;

    /**
     * Registers files, reporting progress through the callback.
     */
    boolean  registerFiles(Vector files, KSIDeployCallback progressCallback)
         throws DeploymentException;

    /**
     * Registers the named GXM on the remote host.
     */
    boolean registerGXM(String name, KSIDeployCallback callback)
         throws DeploymentException;

    /**
     * Retrieves the default GXM deployment paths.
     * @param callback
     * @return The Vector of paths.
     */
    Vector getGXMLocations(KSIDeployCallback callback)
        throws DeploymentException;

    /**
     * Compare files on remote host to local files.
     * @param name
     * @param paths
     * @param callback Callback from which to acquire testing status.
     * @return true on success, false on error.
     * @see KSDeploy#checkFiles(Vector, Vector, String, String)
     */
    boolean checkGXM( String name, Vector paths, Vector output, 
                      KSIDeployCallback callback)
         throws DeploymentException;

    /**
     * Adds mismatch details to output; the return value only signals success or error.
     */
    boolean checkFiles(Vector files, Vector output, String destDir, String srcDir)
         throws DeploymentException;

    /**
     * Callback form of checkFiles.
     */
    boolean checkFiles(Vector files, Vector output, String destDir,
                       KSIDeployCallback progressCallback, String srcDir)
         throws DeploymentException;

    /**
     * Whether begin has succeeded and done has not yet been called.
     */
    boolean isLoggedOn();

    /**
     * Halts deployment.
     */
    void haltDeployment();

    /**
     * Generates a Vector of files from a directory.
     * @param directory The directory
     * @return The Vector of files.
     */
    Vector getPaths(String directory)
         throws DeploymentException;
}
