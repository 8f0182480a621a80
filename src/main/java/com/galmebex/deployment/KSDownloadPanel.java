package com.galmebex.deployment;

import com.galmebex.KSIDeploy;
import com.galmebex.KSIReg;
import com.galmebex.files.KSFileNode;
import com.galmebex.files.KSMgrNode;
import com.galmebex.files.KSMgrTree;
import com.galmebex.tools.KSColLayout;
import com.galmebex.tools.KSDebug;
import com.galmebex.tools.KSFrame;
import com.galmebex.tools.KSModalDialog;
import com.galmebex.tools.KSPanel;
import com.galmebex.tools.KSSortedList;
import com.galmebex.tools.KSSortedVector;
import com.galmebex.tools.KSTree;
import com.galmebex.tools.KSUtil;
import com.galmebex.tools.KSWrapLabel;
import com.galmebex.tools.exceptions.DeploymentException;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Dialog panel that lists the projects registered on a server and downloads a whole project, or
 * some of its top-level folders, to the local registry home.
 */
public class KSDownloadPanel extends KSDeployPanel2
{
  protected String serverName;
  protected KSProjectsPanel projectsPanel;
  private Vector projectDescrs;
  protected KSSortedVector projects = new KSSortedVector();
  private Hashtable the_proj_descr;
	private boolean dontShowPBar = false;
	protected KSDeployPanel2 caller;
  public String fileDownloaded;

  private KSIReg ksireg = KSUtil.getKSIReg();

	public KSDownloadPanel(KSFrame frame, String name, KSDeployPanel2 callr) {
    super(frame, null);
    serverName = name;
    caller = callr;
  }

  /** Queries the server for the locations of registred projects. */
  protected boolean getRegdProjects() {
    // get the login info
    StringBuffer user = new StringBuffer();
    StringBuffer pass = new StringBuffer();
    // Starts nonzero, so a failed or cancelled logon is handled the same as a server that did not
    // respond.
    int ret = 3;

    if (engine == null)
      engine = new KSDeployEngine();

    if (logon(serverName, user, pass)) {
      ret = engine.begin(serverName, new String(user), new String(pass), this);
    }

    // did the server respond?
    if (ret != KSIDeploy.LOGON_OK) {
      deploymentStatus (MessageFormat.format(
        KSUtil.getString("deploy", "msgNoConnectTo"),
      new Object [] { serverName }), true);
      return false;
    }

    // Get the project locations string
		try {
    	projectDescrs = engine.getGXMLocations(this);
		} catch (DeploymentException e) {
			setStatusText (ERROR_PREFIX + e.getMessage());
			return false;
		}
    // If the user chooses to continue here, an empty project list is used.
    if (projectDescrs == null) {
      if (!deploymentStatus
      (ERROR_PREFIX + MessageFormat.format (KSUtil.getString("deploy", "NoProjsOn"),
      new Object [] { serverName }), true))
        return false;
      projectDescrs = new Vector();
    }

    deploymentStatus (MessageFormat.format (KSUtil.getString("deploy", "NumProjsOn"),
    new Object[] { String.valueOf(projectDescrs.size()), serverName }), false);

    // Parse through each project string
    for (int i = projectDescrs.size(); i > 0;) {
      Hashtable proj_descr= (Hashtable) projectDescrs.elementAt(--i);
      if (proj_descr == null)
        continue;

      String path= (String)proj_descr.get("Path");
      String group= (String)proj_descr.get("Group");
      projects.insertElement(group+": "+path);
    }
    return true;
  }

  /** Initializes the panel layout */
  public void initLayout() {
    setLayout (new BorderLayout (10,10));

    // Add an instruction label first
    {
      KSWrapLabel instructLabel =
        new KSWrapLabel (KSUtil.getString("deploy", "ProjOrFolders"));
      add("North", instructLabel);
    }

    // Create the controls on the right
    Panel controls = new Panel();
    controls.setLayout (new KSColLayout (6, 3, 5));
    {
      deployButton = new Button (KSUtil.getString("deploy", "Download"));
      controls.add(deployButton); 
      cancelButton = new Button (KSUtil.getString("tools", "btnCancel"));
      controls.add(cancelButton); 
      helpButton = new Button (KSUtil.getString("tools", "btnHelp"));
      controls.add(helpButton); 

      deployButton.addActionListener(this);
      cancelButton.addActionListener(this);
      helpButton.addActionListener(this);
      add("East", controls);
    }

    // Create a bottom panel to contain an error area
    Panel bottomPanel = new Panel();
    bottomPanel.setLayout (new BorderLayout (0,0));
    statusText = new KSWrapLabel(" ");
    bottomPanel.add ("South", statusText);

    add("South", bottomPanel);
    // Create and add the items panel
    projectsPanel = new KSProjectsPanel (this);
    add("Center", projectsPanel);
  } // initLayout

  /** The callback that gets executed when a button is pressed. */
  public void actionPerformed(ActionEvent ev) {
    Object obj = ev.getSource();
    if (obj instanceof Button) {
      if (obj == deployButton) {
        deployButton.setEnabled (false);
        (new DownloadThread(this, this)).start();
      }
      if (obj == cancelButton) { 
        if (engine != null) {
          engine.done();
        }
        (KSUtil.getWindow(this)).setVisible(false); 
      }
      if(obj == helpButton)
        KSUtil.doHelpContents 
          ( KSUtil.getFrame(this), KSUtil.getString("help", "urlDownload"), ksireg);
    }
  } // actionPerformed

  /** Update status text and return success. */
  public boolean deploymentStatus (String text) {
    if (caller != null)
      caller.statusText.setText (text);
    return super.deploymentStatus (text);
  }

  /** Update status text and return success or query the user to continue. */
  public boolean deploymentStatus (String text, boolean cont) {
    if (caller != null)
      caller.statusText.setText (text);
    if (!cont)
      return super.deploymentStatus (text);
    if (KSUtil.dialogOKCancel 
      (frame, KSUtil.getString("deploy", "Download"), 
       text + KSUtil.getString("deploy", "EContinueDep"),
       "urlDownloadStatus")
      == KSModalDialog.OK
    ) return true;
    error_seen = true;
    return false;
  }

	protected void setStatusText (String text) {
		statusText.setText (text);
	}

  /** Picks, for each module, the directory matching the project location
  * from the given lists of candidate directories.
  */
  public void chooseMany (
    Vector  gxm
  , String[] mdl
  , Vector[][] files
  , int[][] choice
  ) {
    String sep = File.separator;
    for (int n = 0, nl = mdl.length; n < nl; ++n) {
      String curmodule = mdl[n];
      // Index 0 of files and choice is the only row used; each module's result goes in column n.
      choice[0][n] = 0;
      // The lookup runs once for each module.
      {
        String gxmlocation = (String) the_proj_descr.get(curmodule);
        if (gxmlocation == null)
          continue;

        // Both sides are normalized to local separators with a trailing separator so that "a/b"
        // and "a\b\" compare equal.
        gxmlocation=ksireg.toLocalPath(gxmlocation);
        if (!gxmlocation.endsWith(sep))
          gxmlocation = gxmlocation + sep;
        Vector item = files[0][n];
        int dirc = item.size();
        // Scans from the end, so dirc is left at the matching index, or at -1 when nothing
        // matches.
        for (; --dirc >= 0; ) {
          String dir = (String)item.elementAt(dirc);
          if (dir == null)
            continue;

          dir = dir.replace('/',File.separatorChar);
          dir = dir.replace('\\',File.separatorChar);
          if (!dir.endsWith(sep))
            dir += sep;

          if (dir.equals(gxmlocation))
            break;
        }
        choice[0][n] = dirc;
        // No matching directory stops the whole deployment after the user is told which module
        // failed.
        if (dirc == -1) {
          deploymentStatus (
            MessageFormat.format (KSUtil.getString("deploy", "msgNoFindDirFor"),
            new Object[] { curmodule }) + gxmlocation
            + "\n" + item.toString ()
          , true);
          engine.haltDeployment();
          return;
        }
      }
    }
  }

	public boolean startProgress(long dataSize, int numFiles) {
		// Set while the project descriptor is fetched, so that small internal transfer opens no
		// progress window.
		if (dontShowPBar) return false;
		return super.startProgress(dataSize, numFiles);
	}

  public void doDownload() {
    projectsPanel.doDownload(); 
  }

  public boolean selectProject(String group) {
		KSDebug.println("KSDownloadPanel.selectProject: group="+group);
    KSSortedList lst = projectsPanel.projectsList;
		String[] items = lst.getItems();
		// Selects the last listed item that begins with the group, then dispatches the selection
		// event so the folder list is filled as if the user had clicked.
		for (int i = items.length; i>0; ) {
			String item = items[--i];
			if (item.startsWith(group)) {
				lst.select(i);
				lst.dispatchEvent(new ItemEvent(lst, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED));
				return true;
			}
		}
		return false;
	}

  /** KSProjectsPanel displays a list of projects currently loaded on the server,
  * and a tree of components for the selected project.
  * It can also download the files for one project, when the Download button is pressed.
  */
  static class KSProjectsPanel extends KSPanel implements ItemListener
  {
    private KSDownloadPanel downloadPanel;
    protected KSSortedList projectsList;
    protected KSSortedList foldersList;
    private Vector fetched_projects;
    private KSTree projTree;
    private boolean addingFolders;

    KSProjectsPanel (KSDownloadPanel dp) {
      super (2,2,2,2);
      downloadPanel = dp;

      downloadPanel = dp;
      fetched_projects = new Vector();
      addingFolders = false;

      initLayoutP ();
    }

    private void initLayoutP () {
      GridBagLayout gbl = new GridBagLayout ();
      GridBagConstraints gbc = new GridBagConstraints ();
      gbc.insets = new Insets(3,3,3,3);
      Label p, f = null;

      setLayout (gbl);

      projectsList = new KSSortedList (/*multi*/ 0, /*dupl*/ false, downloadPanel.projects);
      foldersList = new KSSortedList (/*multi*/ 0, /*dupl*/ true,  null);

      gbc.gridwidth = 1;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbl.setConstraints (p = new Label (KSUtil.getString("deploy", "ProjFiles")), gbc);
      add(p);
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbl.setConstraints (f = new Label (KSUtil.getString("deploy", "ProjFolders")), gbc);
      gbc.gridx = GridBagConstraints.RELATIVE;
      add(f);

      gbc.gridwidth = 1;
      gbc.weightx = 1;
      gbc.weighty = 1;
      gbc.fill = GridBagConstraints.BOTH;
      gbl.setConstraints (projectsList, gbc);
      add(projectsList);
      projectsList.addItemListener(this);

      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbl.setConstraints (foldersList, gbc);
      add (foldersList);
      foldersList.addItemListener(this);
    }

    /** The event handler called when an item in a list is selected.
    */
    public void itemStateChanged (ItemEvent event) {
      if (event.getSource() == projectsList) {
        foldersList.deselectAllItems();
        String item = projectsList.getSelectedItem();
        // Items are shown as "group: path"; everything after the first ": " is the project path
        // used for lookups.
        int n = item.indexOf(": ");
        if (n != -1) // Strip out the group prefix.
          item = item.substring(n+2);
        // The addingFolders flag keeps selection events raised while folders are being added from
        // starting another load.
        if (item != null && !addingFolders) {
          downloadPanel.the_proj_descr = getProjectDescr (item);
          addingFolders = true;
          addFolders (downloadPanel.ksireg.toLocalPath(item));
          addingFolders = false;
        }
      }
    }

    /** Adds folders for project.
    * @param project_name Name of project
    */
    private void addFolders(String project_name) {
      // First check if we've already fetched the project
      // If not, fetch, else go directly to the next step.
      String temp_home = downloadPanel.ksireg.getTempDir();
      String gxmfile = temp_home + File.separator + project_name;

      // Each project descriptor is downloaded to the temp directory only once per panel; later
      // selections reuse that copy.
      if (!fetched_projects.contains(project_name)) {
        downloadPanel.deploymentStatus (KSUtil.getString("deploy", "FetchingProj"), false);
        // Fetch this project component first
        Vector downvec = new Vector(1);
        downvec.addElement(project_name);
        // The "dont show progress bar" lock keeps startProgress
        // from showing a progress bar for this fetch.
        downloadPanel.dontShowPBar = true;
				try {
					if (!downloadPanel.engine.downloadFiles
          (downvec, temp_home, downloadPanel, "kiva")) {
            // failure
            downloadPanel.deploymentStatus (ERROR_PREFIX +
              MessageFormat.format(KSUtil.getString("deploy", "NoFetchFile"),
                new Object [] { project_name }), true);
            // The flag is cleared on every exit from the fetch so later downloads show progress
            // again.
            downloadPanel.dontShowPBar = false;
            return;
          }
          downloadPanel.deploymentStatus (MessageFormat.format
          (KSUtil.getString("deploy", "msgFetched"), new Object[]{project_name}), false);
          // Mark it fetched.
          fetched_projects.addElement(project_name);
				} catch (DeploymentException e) {
          downloadPanel.deploymentStatus (ERROR_PREFIX +
            KSUtil.getString("deploy", "NoFetchProj"), true);
    			downloadPanel.setStatusText (ERROR_PREFIX + e.getMessage());
          downloadPanel.dontShowPBar = false;
          return;
        }
        downloadPanel.dontShowPBar = false;
      }

      // Load project tree struc from temp dir
      KSMgrTree th = new KSMgrTree(downloadPanel.frame.getContext ());
      try {
        projTree = (KSMgrTree) th.load( gxmfile);
      } catch (Throwable t) {
        // the .gxm file may be corrupt, see if we can get some help.
        KSDebug.println("KSDownloadPanel.addFolders: "+t);
        t.printStackTrace();

        KSUtil.dialogOK (downloadPanel.frame, KSUtil.getString("deploy", "DownloadProject"),
          KSUtil.getString("deploy", "msgGxmParseErr") + t);
        return;
      }

      // Get the 1st level node names
      foldersList.removeAll(); 
      int end=projTree.size();
      for (int i=0; i<end; i++) {
        KSMgrNode node = (KSMgrNode)projTree.getNode(i);
        if (!node.isDir)
          continue;    // must be a dir
        // Only top-level directories are offered as folders, because createGXMForFolders copies
        // subtrees starting at those same nodes.
        if (projTree.getNodeLevel(i) != 0)
          continue; // must be the top level (0)

        // Add here
        foldersList.insertItem(node.filename);
      }
      downloadPanel.deploymentStatus (MessageFormat.format
      (KSUtil.getString("deploy", "NumFolders"),
      new Object[] { String.valueOf(foldersList.getItemCount()) }), false);
    } // addFolders

    /** Given a project, locate the project descriptor in the global projDesc table. */
    private Hashtable getProjectDescr (String item) {
      char sep = File.separatorChar;
      String serverPath = item.replace (sep, '/');
      // Server paths use '/', so the local item is converted before it is compared with each
      // descriptor's Path.
      for (int n = downloadPanel.projectDescrs.size(); n-- > 0;) {
        Hashtable projDescr = (Hashtable) downloadPanel.projectDescrs.elementAt (n);
        if (serverPath.equals ((String)projDescr.get ("Path")))
          return projDescr;
      }
      return null;
    }

    /** Downloads the selected project, or the selected folders of it.
    */
    protected void doDownload () {
      downloadPanel.error_seen = false;
      // Nothing can be downloaded until a project tree has been loaded by selecting a project.
      if (projTree == null)
        return;
      String[] folders = foldersList.getSelectedItems();
      String project = projectsList.getSelectedItem();
      int n = project.indexOf(": ");
      if (n != -1) // Strip out the group prefix.
        project = project.substring(n+2);
      downloadPanel.the_proj_descr = getProjectDescr (project);
      // At this time, we know how to download a project.gxm or create
      // a new gxm for a subset of a project.
      String home = KSDeployEngine.regHome;
      String fname = home + project;
      downloadPanel.engine.callback = downloadPanel;
      if (folders.length > 0) {
        createGXMForFolders (folders, fname);
        fname = fname.substring(0, fname.lastIndexOf(File.separator) + 1) + folders [0] + ".gxm";
      }
      else {
        createGXMForProject (project, fname);
      }

      // Creating the gxm can set error_seen; the download is skipped in that case.
      if (downloadPanel.error_seen)
        return;

      try {
        downloadPanel.fileDownloaded = null;
        downloadPanel.openProgressDialog (KSUtil.getString("deploy", "Downloading"), /*files*/ 0, /*size*/ 0);
        if (downloadPanel.engine.downloadGXM (fname, downloadPanel))
          downloadPanel.fileDownloaded = fname;
        else
          KSUtil.dialogOK (downloadPanel.frame, KSUtil.getString("deploy", "Download"),
            KSUtil.getString("deploy", "DownloadCancelled"));
      } 
      catch (DeploymentException e) {
        downloadPanel.setStatusText (ERROR_PREFIX + e.getMessage());
        downloadPanel.error_seen = true;
      }
      // The progress window is finished even after an error, so Close is usable.
      if (downloadPanel.progress != null)
        downloadPanel.progress.finished();
    } // doDownload

    /** Create gxm file for the selected folders.
    */
    private void createGXMForFolders (String[] folders, String gxmfile) {
      // Make this tree look like only these folders
      Vector xfolders = new Vector (folders.length);
      int j, end;
      // Reversing the order does not matter; xfolders only serves the contains test.
      for (j = folders.length; j>0; )
        xfolders.addElement (folders[--j]);
      KSMgrTree newtree = new KSMgrTree ();
      for (j=0,end=projTree.size(); j<end; j++) {
        KSFileNode node = (KSMgrNode)projTree.getNode(j);
        if (!node.isDir)
          continue;    // must be a dir
        if (projTree.getNodeLevel (j) != 0)
          continue; // must be the top level (0)

        // Every selected folder's subtree is copied into the new tree, and the file is named
        // after folders[0].
        if (xfolders.contains (node.filename)) {
          projTree.copySubtree (j, newtree, -1);
        }
      }
      int i = gxmfile.lastIndexOf(File.separator);
      newtree.setFilename
      (gxmfile.substring(0, i+1) + folders [0] + ".gxm");
      newtree.save (downloadPanel.frame);
    } // createGXMForFolders

    private void createGXMForProject (String selproject, String gxmfile) {
      KSDebug.println("KSDownloadPanel.createPermanentGXM");
      String localgxmfile = downloadPanel.ksireg.getTempDir ()
        + File.separator + selproject;
      File fr = new File (gxmfile = downloadPanel.ksireg.toLocalPath (gxmfile));
      File fs = new File (localgxmfile = downloadPanel.ksireg.toLocalPath (localgxmfile));
      // An existing target is deleted first, since renameTo may fail when the destination already
      // exists.
      if (fr.exists())
        fr.delete ();
      else {
        String par = fr.getParent();
        File fp = new File (par);
        if ((!fp.exists()) && (!fp.mkdirs())) {
          downloadPanel.deploymentStatus (MessageFormat.format
            (KSUtil.getString("deploy", "msgNoMakeDir"),
            new Object[] { par }), false);
          downloadPanel.error_seen = true;
          return;
        }
      }
      // Moving the cached temp copy avoids a second download; the server fetch is used only when
      // the rename fails.
      if (!fs.renameTo (fr)) {
        // Rename failed, Try to fetch the project component instead.
        // Obviously, this will slow things up a little.
        Vector vec = new Vector (1);
        vec.addElement(downloadPanel.ksireg.toLocalPath (selproject));
        try {
          downloadPanel.engine.downloadFiles
          (vec, KSDeployEngine.regHome, downloadPanel, "kiva");
          if (downloadPanel.progress != null)
            downloadPanel.progress.setVisible(false);
        }
  			catch (DeploymentException e) {
          downloadPanel.deploymentStatus (ERROR_PREFIX +
            KSUtil.getString("deploy", "NoFetchProj"), true);
    			downloadPanel.setStatusText (ERROR_PREFIX + e.getMessage());
    			downloadPanel.error_seen = true;
        }
      }
      else
        KSDebug.println("\trenamed " + fs + " => " + fr);
    } // createGXMForProject
  } // class KSProjectsPanel


  static class DownloadThread extends Thread {
    private KSDownloadPanel downloadPanel;
    private KSDownloadPanel caller;
    DownloadThread (KSDownloadPanel dp, KSDownloadPanel cl) { 
      downloadPanel = dp;
      downloadPanel = dp;
      caller = cl;
    }
    public void run () {
      caller.doDownload ();
      // Registration happens only after a download that produced a file and raised no error.
      if (downloadPanel.fileDownloaded != null && !downloadPanel.error_seen)
        caller.engine.registerAfterwards();
      downloadPanel.deployButton.setEnabled (true);
    }
  }
} // class KSDownloadPanel
