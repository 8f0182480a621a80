package com.galmebex;

/**
 * Interface contract for the shared context of the tools: the main frame,
 * the modal windows, the project and the settings read for it.
 * 
 * Derivation: Interface KSIContext extends interface KSIReg
 */
public interface KSIContext extends KSIReg {

/* ---------------------------------------------------------------------- */
/**
 * setFrame - set the main frame app for the tool
 * 
 * @param AppFrame IN - KSIFrame - application frame (top level window)
 */
  public void setFrame(KSIFrame AppFrame);

/* ---------------------------------------------------------------------- */
/**
 * getFrame - get the main frame 
 *				
 */
  public KSIFrame getFrame();
	
/* ---------------------------------------------------------------------- */
/**
 * addWindow - add a modal window currently being displayed
 *				
 * @param aWindow IN - KSIModalDisable - modal window
 */
  public void addWindow(KSIModalDisable aWindow);

/* ---------------------------------------------------------------------- */
/**
 * removeWindow - removeWindow from list of modal windows being displayed
 *				
 * @param aWindow IN - KSIModalDisable - modal window
 */
  public void removeWindow(KSIModalDisable aWindow);

/* ---------------------------------------------------------------------- */
/**
 * hideEnabledWindows - hide enabled windows from list of modal windows being displayed
 *				
 * @param aWindow IN - KSIModalDisable - modal window
 */
  public void hideEnabledWindows(KSIModalDisable aWindow);

/* ---------------------------------------------------------------------- */
/**
 * showEnabledWindows - show enabled windows from list of modal windows being displayed
 *				
 * @param aWindow IN - KSIModalDisable - modal window
 */
  public void showEnabledWindows (KSIModalDisable aWindow);

/* ---------------------------------------------------------------------- */
/**
 * getIModuleData - get the IModuleData 
 *				
 */
  public IModuleData getIModuleData();

/* ---------------------------------------------------------------------- */
/**
 * registerBaseSession - register a base session
 *				
 * @param Target IN - String - target name
 * @param Create IN - String - "true" create it if not there, 
 * 				else "false" do nothing 
 * @return True if this command was acted upon
 */
  public boolean registerBaseSession(String Target, String Create);
	
/* ---------------------------------------------------------------------- */
/**
 * registerBaseApplogic - register a base applogic
 *				
 * @param ModuleName IN - String - module name
 * @param Create IN - String - "true" create it if not there, 
 * 				else "false" do nothing 
 * @return True if this command was acted upon
 */
  public boolean registerBaseApplogic(String ModuleName, String Create);

/* ---------------------------------------------------------------------- */
/**
 * registerDefaultBaseLogic - register the default base logic
 *				
 * @param ActionName IN - String - action name
 * @param Create IN - String - "true" create it if not there, 
 * 				else "false" do nothing 
 * @return True if this command was acted upon
 */
  public boolean registerDefaultBaseLogic(String ActionName, String Create);

/* ---------------------------------------------------------------------- */
/**
 * setRegisterAgent - register an agent under a string reference
 *				
 * @param Requestor IN - String - object that instantiated the agent
 * @param Agent IN - String - agent reference
 * @param ListenerType IN - String - if not null, tells how to listen
 * @return True if this command was acted upon
 */
  public boolean setRegisterAgent(String Requestor, String Agent, String ListenerType);
  
/* ---------------------------------------------------------------------- */
/**
 * getProject - returns the project tree
 * 				
 * @return KSIMgrTree - tree representing project
 */
  public KSIMgrTree getProject();

/* ---------------------------------------------------------------------- */
/**
 * setProject - sets the project tree
 * 				
 * @param Tree IN - KSIMgrTree - tree representing project
 */
  public void setProject      (KSIMgrTree Tree);

/* ---------------------------------------------------------------------- */
/**
 * getProjectDir - The location of the root of a project as depicted by tree
 * 				
 * @return pathName - directory name 
 */
  public String getProjectDir();

/* ---------------------------------------------------------------------- */
/**
 * getAA_InsertWizards - wizards that are to be inserted into AppAssist
 * 				
 * @param  AnchorModuleName - anchor module name 
 * @return KSIDictionary - directory of wizards.
 */
  public KSIDictionary getAA_InsertWizards(String AnchorModuleName);

/* ---------------------------------------------------------------------- */
/**
 * getAA_InsertOrder - insertion order of wizards into AppAssist
 * 				
 * @param  AnchorModuleName - anchor module name 
 * @return String - saved insertion order.
 */
  public String getAA_InsertOrder(String AnchorModuleName);

/* ---------------------------------------------------------------------- */
/**
 * getAA_InsertMenus - menus that are to be inserted into AppAssist
 * 				
 * @param  AnchorModuleName - anchor module name 
 * @return KSIDictionary - directory of menus.
  */
  public KSIDictionary getAA_InsertMenus(String AnchorModuleName);

/* ---------------------------------------------------------------------- */
/**
 * getAA_InsertToolbar - toolbars that are to be inserted into AppAssist
 * 				
 * @param  AnchorModuleName - anchor module name 
 * @return KSIDictionary - directory of toolbars.
 */
  public KSIDictionary getAA_InsertToolbar(String AnchorModuleName);

/* ---------------------------------------------------------------------- */
/**
 * getHeaderStyles - returns the header styles
 * 				
 * @return String[] - header style names
 */
  public String[] getHeaderStyles();

/* ---------------------------------------------------------------------- */
/**
 * getTableStyles - returns the table styles
 * 				
 * @return String[] - table style names
 */
  public String[] getTableStyles();
  
/* ---------------------------------------------------------------------- */
/**
 * getTextStyles - returns the text styles
 * 				
 * @return String[] - text style names
 */
  public String[] getTextStyles();

}// end of KSIContext interface
