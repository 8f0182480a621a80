package com.galmebex.deployment;

import com.galmebex.KSIDeploy;
import com.galmebex.KSIDeployCallback;
import com.galmebex.KSIReg;
import com.galmebex.tools.KSColLayout;
import com.galmebex.tools.KSDialog;
import com.galmebex.tools.KSFrame;
import com.galmebex.tools.KSHashtable;
import com.galmebex.tools.KSModalDialog;
import com.galmebex.tools.KSPanel;
import com.galmebex.tools.KSUtil;
import com.galmebex.tools.KSWrapLabel;
import com.galmebex.tools.exceptions.DeploymentException;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.List;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Panel for choosing servers and deploying to them or downloading from them.
 */

public class KSDeployPanel2 extends KSPanel implements KSIDeployCallback, ActionListener
{
    static final int LINE_HEIGHT = 17;
    static final String ERROR_PREFIX = KSUtil.getString("deploy", "strErrPrefix") + " ";

    Button deployButton;
    Button cancelButton;
    Button regButton;
    Button deregButton;
    Button helpButton;
    Button serversButton;
    Checkbox cbRuntime;
    KSWrapLabel statusText;
    KSDeployEngine engine;

    KSFrame frame;
    KSDeploymentProgressBar progress;
    Hashtable default_paths = new Hashtable();

    private static KSHashtable uids;    // Maps server name to user ID
    private static KSHashtable pwds;    // Maps server name to password
    KSServersPanel svrPanel;

    /* These members describe the project to be deployed */
    String gxm;              // GXM to deploy, or null to deploy files instead
    /**
     * Indexed in step with fileTypes and localRoots; element j of all three describes one content
     * package.
     */
    Vector[] files;         // Array of String vectors containing files for GXMs
    String[] fileTypes;     // Array of Strings specify file types for GXMs
    String[] localRoots;    // Array of Strings specifying local root dirs for GXMs

    boolean useFirstDir = true; // True implies deploy at the same relative depth for the registered project
                                // under all root directories (rather than having the user choose), using
                                // default paths of the top node of each top-level tree otherwise.

    boolean enableLoadB = false;
    boolean enableAL = true;
    boolean registerAL = true;
    boolean isDownload = false;
    boolean showNebRuntime = false;
    boolean doNebRuntime = false;
    String nebRuntimeProj;

    protected Vector hosts;                 // Hosts to deploy to
    protected String admin_uid = "";        // user id for admin login (given by calling code)
    protected String admin_pw = "";         // password for admin login (given by calling code)
    protected KSIReg m_reg = KSUtil.getKSIReg(); // The Reg stuff
    protected boolean error_seen = false;

    /**
     * Constructor 
     */
    public KSDeployPanel2(KSFrame frame, String gxm)
    {
        super(10, 10, 5, 10);
        this.frame = frame;
        this.gxm = gxm;
    }

    /**
     * Constructor for deploying loose files rather than a GXM: element j of each array
     * describes one content package.
     */
    public KSDeployPanel2(KSFrame frame, Vector[] files, String[] fileTypes, String[] localRoots)
    {
        this(frame, (String)null);
        this.files = files;
        this.fileTypes = fileTypes;
        this.localRoots = localRoots;
    }

    /**
     * Initialize uids and pwds
     */

    public void initUids()
    {
	// The tables are static, so they are loaded from the registry only once and shared by every
	// panel.
	if(uids != null)
	   return;
	uids = new KSHashtable();
	pwds = new KSHashtable();
	m_reg.getServerUIDs(uids,pwds);
    }

    /**
     * Initialize Neighborhood NEB Runtime project. This is orthogonal to
     * folder project.
     */
    public void initLayout(boolean download, String projName)
    {
        showNebRuntime = true;
        nebRuntimeProj = projName;
        initLayout(download);
    }

    /**
     * Initialize the server panel content for deploy or download depending on
     * the flag passed in.
     */
    public void initLayout(boolean download)
    {
        isDownload = download;

        GridBagLayout gb;
        setLayout(gb = new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(5, 5, 5, 5);

        {
            Panel p = new Panel();
            p.setLayout(new BorderLayout(0, 0));

            
            Component lab = new KSWrapLabel(KSUtil.getString("deploy", isDownload ? "ChooseServer1" : "ChooseServer2"));
            p.add("North", lab);

            // initUids must have run first, otherwise uids is still null here.
            svrPanel = new KSServersPanel(this, uids.keys(), download);
            p.add("Center", svrPanel);

            statusText = new KSWrapLabel("\n");
            p.add("South", statusText);

            c.weighty = 1;
            c.weightx = 1;
            gb.setConstraints(p, c);
            add(p);
        }
        {
            Panel p = new Panel();
            p.setLayout(new KSColLayout(6, 3, 5));
            p.add(deployButton = new Button(
                KSUtil.getString("deploy", isDownload ? "Download" : "Deploy")));
            p.add(regButton = new Button(KSUtil.getString("deploy", "Register...")));
            p.add(deregButton = new Button(KSUtil.getString("deploy", "Un-Register...")));
            regButton.addActionListener(svrPanel);
            deregButton.addActionListener(svrPanel);
            p.add(cancelButton = new Button(KSUtil.getString("tools", "btnClose")));
            p.add(helpButton = new Button(KSUtil.getString("tools", "btnHelp")));
            deployButton.addActionListener(this);
            cancelButton.addActionListener(this);
            helpButton.addActionListener(this);
            c.weighty = 0;
            c.weightx = 0;
            gb.setConstraints(p, c);
            add(p);
        }
    }

    /**
     * Action listener method.
     */
    public void actionPerformed(ActionEvent ev)
    {
        Object source = ev.getSource();
        if(source instanceof Button)
        {
            if(source == deployButton)
            {
                // Deploy and download run on a separate thread so the dialogs stay responsive.
                DeployThread x = new DeployThread(this, isDownload);
                x.start();
            }

            if(source == cancelButton)
            {
                if(engine != null)
                    engine.done();
                KSUtil.getWindow(this).setVisible(false);
            }

            if(source == helpButton)
            {
                KSUtil.doHelpContents(frame, KSUtil.getString("help", isDownload ? "urlDownload" : "urlDeploy"), m_reg);
            }
        }
    }

    /**
     * Add 'serverName' to list of servers and register.
     * Default port is 10817, if any other port desirable, name 
     * server with server:port, e.g. host.example:4567
     */
    protected void addServer(String serverName, String uid, String pw, boolean registerOnly)
    {
        // A port outside 1025 to 65535 falls back to 10817, for example "host:80" gives 10817. A
        // non-numeric port makes parseInt throw NumberFormatException.
        int port = 10817;
        int p = serverName.indexOf(":");
        if(p != -1)
        {
            String str = serverName.substring(p + 1).trim();
            port = Integer.parseInt(str);
            if(port <= 1024 || port > 65535)
                port = 10817;
        }
        // The server is always added to the in-memory tables, and written to the registry only
        // when registerOnly is set.
        if(registerOnly)
            m_reg.registerServer(serverName, port, uid, pw);
        uids.put(serverName, uid);
        pwds.put(serverName, pw);
    }

    /**
     * Remove serverName from list of servers and deregister.
     */
    protected void remServer(String serverName)
    {
        m_reg.deregisterServer(serverName);
        uids.remove(serverName);
        pwds.remove(serverName);
    }

    /**
     * Download from the server selected in the list of available servers.
     * Called when the Download button is pressed.
     */

    protected void startDownload()
    {
        List l = svrPanel.availServersList;
        String g = l.getSelectedItem();
        if(g == null)
        {
            String msg = KSUtil.getString("deploy", "ChooseServerPlease");
            KSUtil.dialogOK(frame, KSUtil.getString("deploy", "Download"), msg);
            statusText.setText(msg);
            return;
        }
        // The button is disabled while connecting and enabled again on every path out of this
        // method.
        deployButton.setEnabled(false);
        statusText.setText("Connecting to " + g);

        KSDownloadPanel dp = new KSDownloadPanel(frame, g, this);
        dp.initUids();
        if(!dp.getRegdProjects())
        {
            deployButton.setEnabled(true);
            return;
        }
        dp.initLayout();
        KSDialog dlg = new KSDialog(frame, MessageFormat.format(KSUtil.getString("deploy", "Download"), g), false);
        dlg.add(dp);
        Point pwLoc = frame.getLocation();
        int frmWidth = frame.getSize().width;
        // Centres the 450-wide dialog horizontally over the frame, 75 pixels below its top edge.
        dlg.setLocation(pwLoc.x + (frmWidth - 450) / 2, pwLoc.y + 75);
        dlg.setSize(450, 300);
        dlg.setVisible(true);
        deployButton.setEnabled(true);
    }

    /**
     * Do the deploy assigned to DeployButton.
     * This method gets execute as a background thread of class DeployThread.
     */

    protected void doDeploy()
    {
        List l = svrPanel.useServersList;
        String[] p = l.getItems();
        if(p.length == 0)
        {
            String msg = KSUtil.getString("deploy", "AddServers");
            KSUtil.dialogOK(frame, KSUtil.getString("deploy", "Deploy"), msg);
            statusText.setText(msg);

            return;
        }
        deployButton.setEnabled(false);
        // The return value is ignored; cancellation and errors are reported through
        // deploymentStatus.
        doDeployWork(p);
        if(progress != null)
            progress.finished();

        deployButton.setEnabled(true);
    }
    /*
     * do the actual deploy
     */

    public boolean doDeployWork(String[] p)
    {
        int i;
        int numElems = p.length;
        StringBuffer sb = new StringBuffer();
        for(i = 0; i < numElems; i++)
        {
            if(i != 0)
                sb.append("\n");
            sb.append(p[i]);
        }
        String srvList = new String(sb);

        // The confirmation dialog also updates the load-balance, AL and useFirstDir flags that the
        // engine calls below read.
        if(!confirmDeployment(frame, srvList, numElems))
        {
            deploymentStatus(KSUtil.getString("deploy", "CancelDep"), false);
            return false;  // out of here!
        }

        if(engine == null)
            engine = new KSDeployEngine();

        openProgressDialog(KSUtil.getString("deploy", "Deploy"), 0, 0);

        // Try to log onto the hosts from the list, popping up dialogs to 
        // let the user log on if the initial attempt fails.
        hosts = getAccessibleHosts(p);
        if(hosts == null)
            return false;
        // The NEB runtime project is deployed before the GXM or files when both are requested.
        if(doNebRuntime && nebRuntimeProj != null)
            engine.deployGXMtoHosts(nebRuntimeProj, hosts, admin_uid, admin_pw,
                                    enableLoadB, enableAL, registerAL, this);
        if(gxm != null)
        {
            engine.deployGXMtoHosts(gxm, hosts, admin_uid, admin_pw,
                                    enableLoadB, enableAL, registerAL, this);
        }
        else
            deployFilesToHosts(hosts);
        // Returns false after a cancel even though some hosts may already have been deployed to.
        if(engine.deploymentCancelled)
            return false;
        return true;
    }

    /**
     * Return the input list of hosts minus those for which we can't log on.
     * Lets the user register the host again when the initial attempt fails.
     * <p>
     * @return null if the user cancels - a Vector of host names otherwise.
     */

    protected Vector getAccessibleHosts(String[] rawHosts)
    {
        Vector qrWorking = new Vector(rawHosts.length);
        for(int i = 0; i < rawHosts.length; ++i)
        {
            StringBuffer user = new StringBuffer(),
                         pass = new StringBuffer();
            // On failure logon leaves whatever partial user and password it found in the buffers,
            // which are used to prefill the registration dialog.
            boolean gotIt = logon(rawHosts[i], user, pass);
            if(gotIt)
                qrWorking.addElement(rawHosts[i]);
            else
            {
                AddServerPanel ap = new AddServerPanel(svrPanel);
                ap.serverField.setText(rawHosts[i]);
                ap.userField.setText(new String(user));
                ap.passField.setText(new String(pass));
                KSDialog dlg = new KSDialog(KSUtil.getFrame(this), KSUtil.getString("deploy", "dlgRegServer"), true);
                dlg.add(ap);
                dlg.setSize(400, 220);
                Component parent = KSUtil.getFrame(this);
                Point pwLoc = parent.getLocation();
                int frmWidth = parent.getSize().width;
                dlg.setLocation(pwLoc.x + (frmWidth - 400) / 2, pwLoc.y + 90);
                // The dialog is modal, so the retry below runs only after the user closes it.
                dlg.setVisible(true);

                // Retry with the data entered in the registration dialog.
                gotIt = logon(rawHosts[i], user, pass);
                if(gotIt)
                    qrWorking.addElement(rawHosts[i]);
            }
        }

        // When some hosts failed, a retry prompt is offered only if at least one host is usable;
        // when none are, the error is shown and null is returned.
        if(qrWorking.size() < rawHosts.length)
        {
            if(!deploymentStatus(
                KSUtil.getString("deploy", "msgErrLogon"),
                qrWorking.size() > 0))
            {
                if(progress != null)
                    progress.finished();
                return null;
            }
        }
        return qrWorking;
    }

    /**
     * Ask the user whether to go ahead with a deployment to each of the servers in a 
     * list of n servers.
     *
     * @return true iff the user wants to continue
     */

    protected boolean confirmDeployment(KSFrame parent, String serverList, int nServers)
    {
        // At least three text rows are shown, so one or two servers still get a three-line box.
        int nLines = Math.max(nServers, 3);
        KSModalDialog md = new KSModalDialog(parent, KSUtil.getString("deploy", "Deploy"), KSUtil.getString("deploy", "About2Deploy") + serverList, KSModalDialog.OKCANCEL);
        md.setHelpFromResource("urlDeployConfirm");
        KSPanel cont = new KSPanel(new KSColLayout(0,3));
        cont.add(new KSWrapLabel(KSUtil.getString("deploy", "About2Deploy")));
        TextArea ta = new TextArea(serverList, nLines, 40, TextArea.SCROLLBARS_VERTICAL_ONLY);
        ta.setText(serverList);
        ta.setEditable(false);
        cont.add(ta);
        Checkbox cbLoadBalance = null;
        Checkbox cbEnableAL = null;
        Checkbox cbRegAL = null;
        Checkbox cbStartDir = null;
        Checkbox cbRuntime = null;
        if(!this.showNebRuntime)
        {
            cbLoadBalance = new Checkbox(KSUtil.getString("deploy", "EnableLB_KDS"), enableLoadB);
            // The load-balance option is only offered for more than one server, but it is always
            // built so that the disabler below has a target.
            if(nServers > 1)
            {
                cont.add(cbLoadBalance);
                ++nLines;
            }
            cbEnableAL = new Checkbox(KSUtil.getString("deploy", "EnableAL"), enableAL);
            cont.add(cbEnableAL);
            cbRegAL = new Checkbox(KSUtil.getString("deploy", "RegisterAL"), registerAL);
            cont.add(cbRegAL);
            cbRegAL.addItemListener(new CheckboxDisabler(cbLoadBalance));
            cbRegAL.addItemListener(new CheckboxDisabler(cbEnableAL));
            
            cbStartDir = new Checkbox(KSUtil.getString("deploy","ShowDDD"), useFirstDir);
            cont.add(cbStartDir);
        }

        if(showNebRuntime)
        {
            cbRuntime = new Checkbox("Deploy NEB Runtime Layer", doNebRuntime);
            cont.add(cbRuntime);
        }

        md.add("Center", cont);
        // Height grows with the listed rows. For example, 4 servers with no NEB runtime gives 17 *
        // (10 + 5) = 255 pixels.
        md.setSize(420, LINE_HEIGHT * ((showNebRuntime ? 6 : 10) + nLines));
        md.setVisible(true);
        // A status of 3 means OK; any other result cancels and leaves every flag unchanged.
        boolean retVal = md.getStatus() == KSModalDialog.OK;
        if(!retVal)
            return false;
        if(cbRuntime != null)
        {
            doNebRuntime = cbRuntime.getState();
        }
        if(!this.showNebRuntime)
        {
            useFirstDir = cbStartDir.getState();
            // Load balancing is switched off whenever its checkbox was not shown, whatever its
            // stored default was.
            enableLoadB = cbLoadBalance != null && cbLoadBalance.getState();
            enableAL = cbEnableAL.getState();
            registerAL = cbRegAL.getState();
        }
        md.dispose();
        return true;
    }

    /**
     * Deploy the files of each content package to every host in the given list.
     */

    private void deployFilesToHosts(Vector hosts)
    {
        try
        {
            int i, j;
            // Hosts are processed last to first. A host that fails logon is reported and skipped,
            // but a DeploymentException stops the whole loop.
            for(i = hosts.size(); --i >= 0;)
            {
                String host = (String)hosts.elementAt(i);

                // Empty credentials are passed here; engine.begin is expected to fetch them
                // through the logon callback.
                if(engine.begin(host, "", "", this) != KSIDeploy.LOGON_OK)
                {
                    deploymentStatus(MessageFormat.format(KSUtil.getString("deploy", "ENoLogon"), host));
                    continue;
                }
                // Deploy each content package separately, each to its own location.
                for(j = localRoots.length; --j >= 0;)
                    engine.deployFiles(files[j], localRoots[j], this, fileTypes[j], false);
                engine.done();
            }
        }
        catch(DeploymentException de)
        {
            deploymentStatus(ERROR_PREFIX + de.getMessage());
        }
    }

    protected void openProgressDialog(String title, int startAt, int numToDo)
    {
        progress = new KSDeploymentProgressBar(engine, title, numToDo);
        progress.place(frame.getLocation(), frame.getSize());
        progress.init(startAt, numToDo);
        progress.setVisible(true);
    }

   /**
    * Check whether we can log on to 'serverName' with the given user ID and password.
    */

    protected boolean isGoodServer(String serverName, String uid, String pw)
    {
        boolean retVal = false;
        // A new engine logs on in its constructor; an existing one is disconnected first and then
        // used for a test connection only.
        if(engine == null)
        {
            engine = new KSDeployEngine(serverName, uid, pw, this);
            retVal = engine.isLoggedOn();
        }
        else
        {
            engine.done(); // disconnect
            try
            {
                retVal = engine.begin(serverName, uid, pw, null) == KSIDeploy.LOGON_OK;
                engine.done(); // disconnect
            }
            catch(Exception e) { }
        }
        return retVal;
    }

        // --- KSIDeployCallback interface members

    public int chooseOne(String explanation, String dir, Vector options)
    {
        String[] o1 = new String[1];
        o1[0] = dir;
        Vector[] o2 = new Vector[1];
        o2[0] = options;
        int[] retVals = new int[1];
        // Wraps the single choice in one-element arrays and returns the index chosen for it.
        chooseMany(explanation, o1, o2, retVals);
        return retVals[0];
    }

    // Pass arrays and use the plural dialog
    public void chooseMany(String expl, String[] roots, Vector[] startDirs, int[] result)
    {
        Vector v = new Vector(1);
        v.addElement(expl);
        Vector[][] o2 = new Vector[1][];
        o2[0] = startDirs;
        int[][] i2 = new int[1][];
        i2[0] = result;

        chooseMany(v, roots, o2, i2);
    }
    public void chooseMany(Vector labels, String[] roots, Vector[][] allStartDirs, int[][] results)
    {
        int i, j, labCount = labels.size(),
                  rootCount = roots.length;
        // Every result starts at 0, which is also the final answer when useFirstDir skips the
        // dialog.
        for(i = 0; i < labCount; ++i)
            for(j = 0; j < rootCount; ++j)
                results[i][j] = 0;

        if(useFirstDir)
            return;

        StringBuffer buf = new StringBuffer("");
        KSPathChoiceN dg = new KSPathChoiceN(frame, labels, roots, allStartDirs, results, buf);
        // The dialog is 26 pixels per row plus five rows of chrome. For example, 3 controls gives
        // 26 * 8 = 208 pixels.
        dg.setSize(405, 26 * (5 + dg.nControls));

        // Center it
        Point pwLoc = frame.getLocation();
        int frmWidth = frame.getSize().width;
        dg.setLocation(pwLoc.x + (frmWidth - 405) / 2, pwLoc.y + 75);

        dg.setVisible(true);

        String buttonName = buf.toString();
        // The dialog writes the name of the pressed button into buf; anything other than "OK"
        // halts the deployment.
        if(!buttonName.equals("OK"))
            engine.haltDeployment();
    }

    public boolean startProgress(long gotSoFar, int total)
    {
        String numTotal = String.valueOf(total);
        deploymentStatus(MessageFormat.format(KSUtil.getString("deploy", "msgStartDeploy"), 
                                              String.valueOf(gotSoFar), numTotal));
        String lab = MessageFormat.format(KSUtil.getString("deploy", "dlgDeploying"), numTotal);
        if(progress == null)
            openProgressDialog(lab, (int)gotSoFar, total);
        else
        {
            progress.init((int)gotSoFar, total);
            progress.setVisible(true);
        }
        // The server-choice window is hidden only when this panel is inside a container, leaving
        // the progress dialog in view.
        if(getParent() != null)
            KSUtil.getWindow(this).setVisible(false);

        return true;
    }

    public void updateProgress(long increase, int total)
    {
        deploymentStatus(MessageFormat.format(KSUtil.getString("deploy", "msgDeployed"), 
                                              String.valueOf(increase), String.valueOf(total)));
        if(progress == null)
            return;
        progress.update((int)increase, total);
    }

    private boolean isErrorMessage(String msg)
    {
        // Errors are recognised by the prefix they are reported with; any other message counts
        // as progress.
        return msg.startsWith(ERROR_PREFIX);
    }

    /**
     * own method for messages to user
     */

    public boolean deploymentStatus(String msg)
    {
        if(statusText != null)
            statusText.setText(msg);
        if(progress != null)
        {
            progress.setStatus(msg);
            progress.addReport(msg);
        }
        if(isErrorMessage(msg))
        {
            error_seen = true;
            return false;
        }
        return true;
    }

    public boolean deploymentStatus(String msg, boolean allowRetry)
    {
        if(statusText != null)
            statusText.setText(msg);

        if(progress != null)
        {
            progress.setStatus(msg);
            progress.addReport(msg);
        }
        if(isErrorMessage(msg))
        {
            if(allowRetry)
            {
                // Ask the user whether to continue despite the error.
                int n = KSUtil.dialogOKCancel(frame,
                                              KSUtil.getString("deploy", "Deployment"),
                                              msg + KSUtil.getString("deploy", "EContinueDep"), "urlDeployStatus");

                // A dialog result of 3 means continue; this is the only path where an error
                // returns true.
                if(n == KSModalDialog.OK)
                    return true;
            }
            else
                KSUtil.dialogOK(frame, KSUtil.getString("deploy", "Deployment"), msg);

            // The error was reported and the deployment does not continue.
            error_seen = true;
            return false;
        }
        return true;
    }

    /*
     * Return user ID and password for deploy and download process
     */

    public boolean logon(String serverName, StringBuffer user, StringBuffer pw)
    {
        String uid = (String)uids.get(serverName);
        // An empty stored ID does not overwrite what the caller put in the buffer, so prefilled
        // values survive.
        if(uid != null && uid.length() > 0)
        {
            user.setLength(0);
            user.append(uid);
        }

        // The user is prompted to register when neither the table nor the caller supplied an ID.
        if(user.length() == 0)
        {
            KSUtil.dialogOK(frame,
                            KSUtil.getString("deploy", "Deployment"),
                            MessageFormat.format(KSUtil.getString("deploy", "NoUser"), serverName)
                            + KSUtil.getString("deploy", "PleaseReg"));
            return false;
        }

        String pwd = (String)pwds.get(serverName);
        if(pwd != null && pwd.length() > 0)
        {
            pw.setLength(0);
            pw.append(pwd);
        }

        if(pw.length() == 0)
        {
            KSUtil.dialogOK(frame,
                            KSUtil.getString("deploy", "Deployment"),
                            MessageFormat.format(KSUtil.getString("deploy", "NoPasswd"), serverName)
                            + KSUtil.getString("deploy", "PleaseReg"));
            return false;
        }

        return true;
    }
}
