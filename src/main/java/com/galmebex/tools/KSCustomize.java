/*
 * Holds user customization settings as public fields, and copies them to and from the KSIReg given
 * to the constructor. save writes the welcome-dialog flags first, then the App Logic, HTML and
 * Query groups, through their own public methods. load reads the same registry keys back, fills in
 * defaults for some missing values, and turns stored integers back into booleans.
 */
package com.galmebex.tools;

import com.galmebex.KSIReg;

/**
* Class which represents the set of customized fields
*/
public class KSCustomize 
{
	// Agent properties
    public String agentEditCommand;
    public String agentDebugCommand;
    public String agentCompileCommand;
    // agent CPP properties
    public String agentCPPEditCommand;
    public String agentCPPCompileCommand;

	// html Properties
	public String htmlEditorCommand;
	public String sqlEditorCommand;
	/**
	 * Static, so all KSCustomize instances share one preview command, and a load on any instance
	 * replaces it for every other.
	 */
	public static String htmlPreviewCommand = null;

	// java class path
	public String agentJavaClassPath;

	public boolean showProjWelcomeDialog = true;
	public boolean showQueryWelcomeDialog = true;
	public boolean agentDoubleClickEdit = false;
	public boolean htmlDoubleClickEdit = false;
	public boolean queryDoubleClickEdit = false;
	public boolean compileDebug = false;
	public boolean compileDeprecated = false;
	public boolean launchAppDesPerFile = false;
	public boolean showAgentWelcomeDialog = true;
	public boolean agentShowCircularCreates = false;

	/**
	 * Set only by the constructor; every save and load method reads and writes through it.
	 */
	private KSIReg reg;

	public KSCustomize(KSIReg reg)
	{
		super();
		this.reg = reg;
	}
	
	/**
	* This method saves this object to the registry
	*/
	public void save()
	{
		// The keys "Proj", "Query" and "Agent" match the ones load passes to getWelcomeDialogVal,
		// so a saved flag reads back under the same name.
		reg.setWelcomeDialogVal("Proj", showProjWelcomeDialog);
		reg.setWelcomeDialogVal("Query", showQueryWelcomeDialog);
		reg.setWelcomeDialogVal("Agent", showAgentWelcomeDialog);

		saveAppLogicCommands();
		saveHtmlCommands();
		saveQueryCommands();
	}

	/**
	* This method saves the customized values for HTML ops
	*/
	public void saveHtmlCommands()
	{
		reg.setCommand("HTMLEditorCommand", htmlEditorCommand);
		reg.setCommand("HTMLPreviewCommand", htmlPreviewCommand);
		// Booleans are stored as the integers 1 and 0, because load decodes them by comparing
		// against 0.
		reg.setCommand("HTMLDoubleClickEdit", htmlDoubleClickEdit ? 1 : 0);
	}

	/**
	* This method saves the customized values for Query ops
	*/
	public void saveQueryCommands()
	{
		reg.setCommand("QueryDoubleClickEdit", queryDoubleClickEdit ? 1 : 0);
	}

	/**
	* This method saves the customized values for App Logic ops
	*/
	public void saveAppLogicCommands()
	{
		// The classpath goes through its own registry setter, not setCommand, matching
		// getJavaClasspath in load.
		reg.setJavaClasspath(agentJavaClassPath);

		reg.setCommand("AgentEditCommand", agentEditCommand);
		reg.setCommand("AgentCompileCommand", agentCompileCommand);
		reg.setCommand("AgentDebugCommand", agentDebugCommand);
		reg.setCommand("AgentDoubleClickEdit", agentDoubleClickEdit ? 1 : 0);
		reg.setCommand("AgentCompileDebug", compileDebug ? 1 : 0);
		reg.setCommand("AgentCompileDeprecated", compileDeprecated ? 1 : 0);
		reg.setCommand("AgentLaunchAppDesPerFile", launchAppDesPerFile ? 1 : 0);
	}

	/**
	* This method loads this object from the registry
	*/
	public void load()
	{
		agentEditCommand	= reg.getCommand("AgentEditCommand");
		agentCompileCommand	= reg.getCommand("AgentCompileCommand");
		agentDebugCommand	= reg.getCommand("AgentDebugCommand");

		htmlEditorCommand  = reg.getCommand("HTMLEditorCommand");
		// A missing HTML command becomes an empty string, while the agent commands above are kept
		// exactly as getCommand returns them.
		if (htmlEditorCommand == null) htmlEditorCommand = "";

		htmlPreviewCommand = reg.getCommand("HTMLPreviewCommand");
		if (htmlPreviewCommand == null) htmlPreviewCommand = "";

		agentJavaClassPath = reg.getJavaClasspath();
		// A null or empty stored classpath falls back to the registry's home directory, so ""
		// loads as that directory.
		if ((agentJavaClassPath == null) || (agentJavaClassPath.length() == 0))
			agentJavaClassPath = reg.getHomeDir();

		showProjWelcomeDialog = reg.getWelcomeDialogVal("Proj");
		showQueryWelcomeDialog = reg.getWelcomeDialogVal("Query");

		// Any nonzero stored value reads as true. For example, 1 gives true and 0 gives false.
		agentDoubleClickEdit = reg.getCommand("AgentDoubleClickEdit",0) != 0;
		htmlDoubleClickEdit = reg.getCommand("HTMLDoubleClickEdit",0) != 0;
		queryDoubleClickEdit = reg.getCommand("QueryDoubleClickEdit",0) != 0;
		compileDebug = reg.getCommand("AgentCompileDebug",0) != 0;
		compileDeprecated = reg.getCommand("AgentCompileDeprecated",0) != 0;
		launchAppDesPerFile = reg.getCommand("AgentLaunchAppDesPerFile",0) != 0;

		showAgentWelcomeDialog = reg.getWelcomeDialogVal("Agent");
	}	

}
