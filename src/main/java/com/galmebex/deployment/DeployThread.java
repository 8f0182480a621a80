package com.galmebex.deployment;

/**
 * Runs a deployment, or a download, of a KSDeployPanel2 in the background, so that the panel and
 * its dialogs stay responsive meanwhile.
 */
class DeployThread extends Thread
{
    private KSDeployPanel2 panel;
    private boolean isDownload;

    DeployThread(KSDeployPanel2 panel, boolean isDownload)
    {
        this.panel = panel;
        this.isDownload = isDownload;
    }

    public void run()
    {
        // The flag set at construction decides which job runs; the thread runs it once and then
        // ends.
        if(isDownload)
            panel.startDownload();
        else
            panel.doDeploy();
    }
}
