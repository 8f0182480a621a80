/*
 * Supplies the bean editor's text and settings as a ListResourceBundle. The entries cover help
 * page anchors, command lines for the external programs it launches, dialog, menu, tab and tooltip
 * text, field labels and error messages. Every key is an English phrase. Callers read values
 * through the standard ResourceBundle lookup, and every value here is a String, so getString works
 * for each key. A bundle for another locale would be a class with this base name plus a locale
 * suffix, and missing keys fall back to this one.
 */
package com.belrovio.server.nas.tools.beanedit;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle calls getContents the first time a lookup needs its table and copies the
 * pairs into a map. Each row must therefore hold exactly a key and a value, both non-null, or that
 * load fails with an exception. Keys are case-sensitive and must match exactly, including spaces
 * and punctuation. For example, "Help" and "Help Menu" are separate keys even though both map to
 * "Help".
 */
public class BeaneditResource extends ListResourceBundle {
    /**
     * Returns the shared static array itself rather than a copy, so changing it before the first
     * lookup would change what the bundle serves.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Key and value pairs are grouped by the screen or dialog that uses them. The field is
     * package-private, so classes in this package can read the array directly. If a key appears
     * twice, the later row replaces the earlier one when the map is built. For example, "GUID
     * Label" occurs in both the basic attributes group and the new dialog group, and lookups
     * return the later "GUID:" without the trailing space. The three "Binary" entries hold command
     * strings, two of them a java launch of a main class.
     */
    static final Object[][] contents = {
	/*************** HELP PAGE ANCHORS ***************/
	{"IdentityChoiceDialog Help Page", "adoejbds.htm#1014513"},
	{"ACLEditDialog Help Page", "adoejbds.htm#1017684"},
	{"NewDeploymentDescriptorDialog Help Page", ""},
	{"MethodChoiceDialog Help Page", "adoejbds.htm#1017665"},
	{"NewPropertyDialog Help Page", "adoejbds.htm#1014199"},
	{"Environment Help Page", "adoejbds.htm#1014199"},
	{"Access Control Help Page", "adoejbds.htm#1014513"},
	{"NASABeanEditor Help Page", "adoejbds.htm#1011935"},
	{"General Help Page", "adoejbds.htm#1011935"},

	/*************** THIS IS THE PLACE TO PUT BINARY NAMES ********/
	{"Browser Binary", "netscape"},
	{"EJBc Binary", "java com.galmebex.ejbc.EJBc"},
	{"Beanreg Binary", "java com.galmebex.eb.BeanReg"},

	/******************* Action Dialog Titles *********************/
	{"OK", "OK"},
	{"Cancel", "Cancel"},
	{"Reset", "Reset"},
	{"Help", "Help"},
	{"true", "true"},
	{"false", "false"},

	/******************* Miscellaneous Titles *********************/
	{"Alert Dialog Title", "Alert"},
	{"Method Name Header", "Method Name"},
	{"Bean Default Title", "Bean Default"},
	{"Method Overrides Title", "Method Overrides"},

	{"BeanEdit Title", "NAS 4.0 Deployment Descriptor Editor"},

	/******************** Error Messages **************************/
	{"Unknown File", "File specied can not be found"},
	{"Serialized Error", "Error reading serialized instance of object"},
	{"Properties Format Error", "Unreadable properties file.  Mal formatted."},
	{"Acceptable File Types Message", "This editor only recognises .ser or .properties files"},
	{"Want Save", "Would you like to save your current Deployment Descriptor?"},
	{"Save File Dialog Title", "Save"},
	{"Open File Dialog Title", "Open"},

	/***************************  Menu items*********************************/
	{"File", "File"},
	{"New Descriptor", "New Descriptor..."},
	{"Open Descriptor", "Open Descriptor..."},
	{"Save Descriptor", "Save Descriptor"},
	{"Save Descriptor As", "Save Descriptor As..."},
	{"Import Javax Descriptor", "Import Javax Descriptor..."},
	{"Export Javax Descriptor", "Export Javax Descriptor..."},
	{"Quit", "Quit"},
	{"Help Menu", "Help"},
	{"Help Item", "Help..."},

	{"Tool Tips Off", "Turn Off Tool Tips"},
	{"Tool Tips On", "Turn On Tool Tips"},

	/* Tool Tip Text */
	{"Runtime Editor Title", "EJB Deployment Descriptor Editor"},

	{"Tooltip Control Descriptors Tab", "Control Descriptors for methods"},
	{"Tooltip Environment Properties Tab", "Environment properties"},
	{"Tooltip General Attributes Tab", "Mandatory attributes for all Deployment Descriptors"},
	{"Tooltip ACL Tab", "Access Control Entries for methods"},

	{"General Attributes Tab", "General Attributes"},
	{"Control Descriptors Tab", "Control Descriptors"},
	{"Environment Tab", "Environment"},
	{"Access Control Tab", "Access Control"},

	{"Tooltip GUID", "Machine generated unique IDs that allow NAS to version EJBs"},
	{"Tooltip Impl Class", "Implements the methods in the remote and home interfaces"},
	{"Tooltip Remote Class", "Contains methods for accessing EJB"},
	{"Tooltip Home Class", "Contains methods to find and create EJBs"},

	{"Tooltip Home Name", "JNDI compound name to locate Home"},
	{"Tooltip Primary Key Class", "Serializable Java class that partially determines EJB identity"},
	{"Tooltip Reentrant", "Tells container if it is safe for a single transaction context perform loopback calls"},
	{"Tooltip Bean Type", "Entity or Session depending on which class the implementation inheirits"},
	{"Tooltip State Type", "Tells container whether this EJB wil need to maintain state between method calls"},
	{"Tooltip Session Timeout", "Time until EJB reference is disposed, 0 gives system default"},
	{"Tooltip Thread Safe", "Tells container whether multiple threads are permitted in this EJB concurently"},

	{"Session Bean", "Session Bean"},
	{"Entity Bean", "Entity Bean"},
	{"Stateless Session", "Stateless Session"},
	{"Stateful Session", "Stateful Session"},

	/**************Labels For Basic Deployment Desctiptor Attributes********/
	{"GUID Label", "GUID: "},
	{"Bean Class Name Label", "Bean Class Name:"},
	{"Remote Interface Class Label", "Remote Interface Class:"},
	{"Max Timeout Message", "Timeout must be between 0 and 9999"},
	{"Home Interface Class Label", "Home Interface Class:"},
	{"Bean Home Name Label", "Bean Home Name:"},
	{"Bean Type Label", "Bean Type:"},
	{"State Management Type Label", "State Management Type:"},
	{"Timeout Label", "Session timeout in seconds:"},
	{"Primary Key Class Label", "Primary Key Class:"},
	{"Thread Safe Label", "Thread Safe"},
	{"Reentrant Label", "Reentrant"},
	{"Primary Key Error", "Primary Key Class Not Found On ClassPath"},
	{"Invalid JNDI Name", "This is not a valid JNDI Compound name."},

	/************Labels for Environment**********************************/
	{"Key Name", "Key Name"},
	{"Value", "Value"},
	{"Add New Property", "Add New Property..."},
	{"Delete Property", "Delete Property"},
	{"Edit Property", "Edit Property..."},
	{"Environment Boder Title", "User Defined Environment Properties"},

	/************Labels for ACL tab*******************************************/
	{"Tooltip Default Edit Button", "Click to edit the bean default Allowed identities"},
	{"Tooltip Default Identities Field", "Default Allowed identities, click button on left to edit"},
	{"Allowed Identities Header", "Allowed Identities"},
	{"Choose Default Identities", "Choose Default Identities..."},
	{"Add Method Override", "Add Method Override..."},
	{"Edit Allowed Identities", "Edit Allowed Identities..."},


	/************Labels for Control Descriptors tab**************************/
	{"Read Uncommitted", "Read Uncommitted"},
	{"Repeatable Read", "Repeatable Read"},
	{"Read Committed", "Read Committed"},
	{"Serializable", "Serializable"},
	{"System", "System"},
	{"Client", "Client"},
	{"Specified", "<Specified>"},
	{"Mandatory", "Mandatory"},
	{"Not Supported", "Not Supported"},
	{"Bean Managed", "Bean Managed"},
	{"Required", "Required"},
	{"Requires New", "Requires New"},
	{"Supports", "Supports"},

	{"Tooltip Default Run As Mode", "Set's this bean's default Run As Mode"},
	{"Tooltip Default Isolation Level", "Sets this bean's default Isolation Level"},
	{"Tooltip Default Run As Identity", "This identity will be sent when the Run As Mode is specified"},
	{"Tooltip Default Transactional Attribute", "Sets this bean's default Transactional Attribute"},

	{"Isolation Level Header", "Isolation Level"},
	{"Transaction Attribute Header", "Transaction Attribute"},
	{"Run As Mode Header", "Run As Mode"},

	{"Add New Method Override", "Add New Method Override..."},
	{"Delete Method Override", "Delete Method Override"},

	{"Default Run As Mode Tooltip", "Choose System, Client or Specified.  Specified will further prompt you."},

	{"Change To Bean Managed Message", "Transactional attributes in method overrides will be set to Bean Managed."},
	{"Change From Bean Managed Message", "Transactional attributes in method overrides will be set to previous values."},

	{"Isolation Level Label", "Isolation Level:"},
	{"Transaction Attribute Label", "Transaction Attribute:"},
	{"Run As Mode Label", "Run As Mode:"},
	{"Change Run As Mode ID", "Choose"},
	{"Run As Identity Label", "Run As Identity:"},

	/************Deployment Tab**************************/
	{"Deployment Tab Tooltip", "Local Deployment of EJB onto NAS 4.0"},
	{"Deployment Tab Name", "Local Deployment"},
	{"Beanreg Class Name", "com.galmebex.eb.Beanreg"},
	{"EJBc Class Name", "com.galmebex.ejbc.EJBc"},

	{"Tooltip Run Button", "Press to activate program selected in the combo box"},
	{"Tooltip Program Combo", "Select the program you wish to run on this EJB"},
	{"Tooltip Directory Field", "This will be the root destination for the output stubs and sleletons produced by ejbc"},
	{"Tooltip Directory Browse", "Press to browse the directory tree and choose a destination directory"},

	{"Beanreg Name", "Beanreg"},
	{"EJBc Name", "EJBc"},

	{"Deployment Title", "NAS 4.0 EJB Deployment"},
	{"Program Label", "  Program:"},
	{"Run Button", "Run"},
	{"Root Destination Label", "  Root Destination Directory:"},
	{"Browse", "Browse..."},
	{"Directory Choice Dialog Title", "Choose Destination Directory for NIDL"},
	{"Invalid Destination Directory", "Not a valid filename for destination directory"},
	{"Can't make Temp File Error", "Could not create Temporary file"},
	{"Forking Process", "Forking process:"},

	{"Tooltip Text Area", "Contains the output from the programs run"},
	{"Tooltip Clear", "Clears the previous output from programs run"},

	{"Messages Label", "Messages:"},
	{"Clear History Button", "Clear History"},

	/****************** New Dialogs Labels ********************/
	{"New DDD Title", "New Deployment Descriptor"},
	{"Implementation Class Name Label", "Implementation Class Name:"},
	{"Remote Interface Class Name Label", "Remote Interface Class Name:"},
	{"Home Interface Class Name Label", "Home Interface Class Name:"},
	{"GUID Label", "GUID:"},
	{"GUID Error", "GUID is not in the correct form"},
	{"Home Class Error", "Home Interface Class Not Found"},
	{"Remote Class Error", "Remote Interface Class Not Found"},
	{"Impl Class Error", "Implementation Class Not Found"},
	{"All Clases Must Be Present Error", "You must enter all classes to create a Deployment Descriptor"},

	{"Not Enterprise Bean", "The implementation class must inherit from EnterpriseBean."},
	{"Not EJBHome", "The home interface must inherit from EJBHome."},
	{"Not EJBObject", "The remote interface must inherit from EJBObject."},

	{"Choose Identity Title", "Choose Identity"},
	{"Choose Identity Label", "Choose Identity:"},
	{"Must Select Error", "You must select an identity before hitting OK"},

	{"Choose Method Title", "Choose Method For Override"},
	{"Choose Method Label", "Choose Methods:"},
	{"Must Select Method Error", "You must select a method before hitting OK"},

	{"New Environment Property Title", "New Environment Property"},
	{"Edit Environment Property Title", "Edit Environment Property"},
	{"Key Label", "Key:"},
	{"Value Label", "Value:"},
	{"Name Taken Error", "This key name is already taken."},
	{"Minimum Key Error", "Keys must be at least one character long."},
	{"Invalid Key Error", "Key names are restricted to letters, numbers, punctuation, currancy symbols and combining marks."},
	{"Invalid Value Error", "Value names are restricted to letters, numbers, punctuation, currancy symbols and combining marks."},

	{"Access Control Title", "Access Control"},
	{"Edit Allowed Identities Title", "Edit Allowed Identities:"},
	{"All Users Label", "Available Users/Groups:"},
	{"Have Access Label", "Users groups with Access:"}

	};

}
