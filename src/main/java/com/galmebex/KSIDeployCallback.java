package com.galmebex;

import java.util.Vector;

/**
 * Host UI hooks that the deploy engine calls for logon, selection and progress.
 */
public interface KSIDeployCallback
{
    /**
     * Brings up a logon dialog and returns the user's UID and Password
     * @param host host ID
     * @param uid User ID
     * @param ps Password
     * @return true on success, false on error
     */
    boolean logon(String host, StringBuffer uid, StringBuffer ps);
    /**
     * Asks the user to pick one of the choices for the given host.
     */
    int chooseOne(String host, String message, Vector choices);
    /**
     * The arrays run in parallel, so choices, hashlist and checks must be the same length.
     */
    void chooseMany(String message, String [] choices,
                    Vector [] hashlist, int [] checks);
    /**
     * Two-dimensional form of chooseMany, with one row per header.
     */
    void chooseMany(Vector choices, String [] header,
                    Vector hashlist [][], int checks [][]);

    /**
     * Called to start the progress bar
     * @param size Total number of files
     * @param mode Specifies whether gxm  or files are selected
     * @return Progress bar direction, true forward, false reverse
     */
    boolean startProgress(long size, int mode);

    /**
     * Updates the progress indicator
     * @param state Current filenumber built
     * @param event Event triggering the update
     */
    void updateProgress(long state, int event);
    /**
     * Reports deployment status for the given id.
     */
    boolean deploymentStatus(String id);
    /**
     * Status query that can also ask for detail.
     */
    boolean deploymentStatus(String uid, boolean detail);
}
