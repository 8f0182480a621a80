package com.galmebex.admin;

import java.util.Vector;

/**
 * Callback of the administration tool that hosts a download from a server.
 */
public interface IKESDeploy
{
    /**
     * Called when the download of a project has finished.
     * @param file the project file now on this machine
     * @param groupInfo the group information the download panel was given
     */
    void downloadDone(String file, Vector groupInfo);
}
