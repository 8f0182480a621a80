package com.galmebex.deployment;

import com.galmebex.admin.IKESDeploy;
import com.galmebex.tools.KSFrame;
import com.galmebex.tools.KSModalDialog;
import com.galmebex.tools.KSUtil;

import java.util.Vector;

/**
 * A sub-class of KSDownloadPanel needed for download from admin
 */
public class KSAdminDownloadPanel extends KSDownloadPanel
{
    private IKESDeploy adminCB;
    private Vector groupInfo; // Group info handed to the admin callback when the download is done

    /**
     * The background download process.
     * It's a separate thread so the progress dialog will be usable.
     */
    static class AdminDownloadThread extends Thread
    {
        private KSAdminDownloadPanel panel;
                /**
                 * The thread only ever calls through this reference; both constructor arguments
                 * are the same panel when started from doDownload.
                 */
                private KSAdminDownloadPanel login;

        AdminDownloadThread(KSAdminDownloadPanel panel, KSAdminDownloadPanel login)
        {
		this.panel=panel;
            this.login = login;
        }

        public void run()
        {
            login.doDownloadWork();
        }
    }

    /**
     * Constructor
     */
    public KSAdminDownloadPanel(KSFrame frame,String serverName,IKESDeploy cb)
    {
        // The null third argument means this panel has no KSDeployPanel2 caller, so
        // deploymentStatus checks caller before touching its status text.
        super(frame,serverName,null);
        adminCB = cb;
        // Forces the relative-depth layout so the path-choice dialog is never shown during an
        // admin download.
        useFirstDir = true;
    }

    /*
     * Return user ID and password for deploy and download process
     */

    public boolean logon(String _serverName, StringBuffer user, StringBuffer password)
    {
        // Any text already in the buffers is discarded and replaced by the stored admin
        // credentials, so this logon always succeeds.
        user.setLength(0);
        user.append(admin_uid);
        password.setLength(0);
        password.append(admin_pw);
        return true;
    }

    /*
     * Initialize user ID and password for accessing given serverName
     */

    public void initUserInfo(String uid, String pw)
    {
        super.admin_uid = uid;
        super.admin_pw = pw;
        // A new engine replaces any previous one, so these credentials must be set before a
        // download starts.
        super.engine = new KSAdminDeployEngine(super.serverName,uid, pw,this);
    }

    /*
     * Initialize the group info passed on to the admin callback
     * after the download.
     */

    public void initGroupInfo(Vector gi)
    {
       groupInfo = gi;
    }

    /**
     * Override the method to handle messages in Kivanet Admin
     */

    public boolean deploymentStatus(String msg, boolean allowRetry)
    {
        if(caller != null)
        	caller.statusText.setText(msg);

			if (allowRetry)
			{
			  // Ask the user whether to continue despite the error.
			  int n = KSUtil.dialogOKCancel(frame,
	                       KSUtil.getString("deploy","Download"),
	                       msg + KSUtil.getString("deploy","EContinueDep"),"urlAdminDeployStatus");
	
				// A dialog result of 3 is taken as the user choosing to continue, matching the
				// check in KSDeployPanel2.
				if (n == KSModalDialog.OK)
					return true;
		  
			  // The user declined to continue.
			  error_seen=true;
	    	  return false;
	    	}
	    	else
		  	  return super.deploymentStatus(msg);
    }

    /**
     * Override the method to reload the registered projects and
     * allocate a new projects panel
     */

    public boolean selectProject(String group)
    {
        // Reloads the project list from the server before building the panel so that it shows the
        // current registrations.
        getRegdProjects();
        super.projectsPanel = new KSProjectsPanel(this);
	return super.selectProject(group);
    }

    /**
     *  Override method
     */
    public void doDownload()
    {
        AdminDownloadThread x = new AdminDownloadThread(this, this);
        x.start();
    }

    /**
     * Actual process to download files from admin. This method runs in
     * AdminDownloadThread.
     */

    private void doDownloadWork()
    {
        // Runs the inherited download on this background thread; the admin callback is made only
        // if no error was recorded and a file came back.
        super.doDownload();
        if(!error_seen && fileDownloaded != null)
        {
            // The progress dialog is hidden only on success, so on failure it stays up with its
            // report.
            adminCB.downloadDone(fileDownloaded,groupInfo);
		if(progress != null)
			progress.setVisible(false);
        }
    }
    /**
     * Override the method to make it do nothing
     */

    protected void setStatusText(String status)
    {
    }

}
