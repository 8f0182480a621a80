package com.belrovio.server.nas.tools.beanedit;

import com.galmebex.eb.EBAccessControlEntry;
import com.galmebex.eb.EBControlDescriptor;
import com.galmebex.eb.EBDeploymentDescriptor;
import com.galmebex.eb.EBMethod;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.ToolTipManager;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.Properties;
import java.util.Vector;

/**
 *  
 *  This is the tab pane which consists of all the other panels
 *  defined in other files here.  This is useful for breaking up
 *  portions of the deployment descriptor into multiple panels.
 *  
 */
public class DeploymentDescriptorEditor extends JPanel 
{
	public static final int RUNTIME_EDITOR    = 0;
	public static final int DEPLOYMENT_EDITOR = 1;
	

	/* public JTabbedPane m_TabbedPane for developers so they can extend
	   it by adding whatever extra tabs they want.
	*/
	public JTabbedPane m_TabbedPane;

	//--The panels which this object exposes------------------------------------
	private ControlDescriptorEditor    m_ControlDescriptorEditor;
	private EnvironmentPropertiesEditor  m_PropertiesEditor;
	private GeneralPropertiesEditor m_GeneralPropertiesEditor;
	private ACLEditor  m_ACLEditor;

	private JFrame m_frame;

	//--EBDeploymentDescriptor required data-------------------------------------
    private Class             m_RemoteClass;
	private Class             m_HomeClass;
    private Class             m_ImplClass;
    private EBMethod[]        m_editableMethods;
	/* m_usersList might need to be refreshed via a method if the presentation
	   domain starts to allow for the selection of different domains at runtime.
	*/
	private Vector            m_usersList;
	private static final int CONTROL_DESCRIPTORS_INDEX = 1;
	private static final int GENERAL_ATTRIBUTES_INDEX  = 0;

	private EBDeploymentDescriptor m_DeploymentDescriptor;

	private EBControlDescriptor[] CDs;

	private EBAccessControlEntry[] ACLs;

	//--Basic methods--------------------------------------------------------------
	/**
	 *  <P>The constructor for this panel will initialize the variables and
	 *   call layoutWindow() which uses makeTabbedPane() to set up the gui
	 *   and pack all of the panels into a space.</P>
	 *
	 *  @param frame The frame this editor is running in.  Used for handling dialogs
	 *  @param users_list The list of users on the local machine.
	 *  @param type RUNTIME_EDITOR or DEPLOYMENT_EDITOR
	 */
	public DeploymentDescriptorEditor(JFrame frame, Vector users_list, int type)
	{
		m_frame = frame;
		m_usersList = users_list;
		if(m_usersList == null)
			m_usersList = new Vector();
		if ( type == RUNTIME_EDITOR ) {
			// Runtime editors get no control descriptor tab; save() then writes back the control
			// descriptors kept from load().
			m_GeneralPropertiesEditor  = new RuntimeGeneralPropertiesEditor( m_frame );
			m_ACLEditor  = new ACLEditor( m_frame, m_usersList );
		} else if ( type == DEPLOYMENT_EDITOR) {
			m_GeneralPropertiesEditor  = new DeployGeneralPropertiesEditor( m_frame );
			m_ControlDescriptorEditor  = new DeployControlDescriptorEditor( m_frame, m_usersList );
			m_ACLEditor  = new ACLEditor( m_frame, m_usersList );
		} else {
			// An unknown type leaves the general editor null, so load() and save() will throw on
			// it; only the environment tab is shown.
			System.out.println("Invalid Editor type.  Choose RUNTIME_EDITOR or DEPLOYMENT_EDITOR");
		}
		m_PropertiesEditor  = new EnvironmentPropertiesEditor( m_frame );
		layoutWindow();
	}

	/**
	 *  <P>Constructor starting with an empty list of users.</P>
 	 *  
 	 *  @see #DeploymentDescriptorEditor(JFrame, Vector, int)
	 */
	public DeploymentDescriptorEditor(JFrame frame, int type)
	{
		m_frame = frame;
		// This form always starts with an empty user list, and in runtime mode it creates no ACL
		// editor, unlike the three-argument constructor.
		m_usersList = new Vector();
		if ( type == RUNTIME_EDITOR ) {
			m_GeneralPropertiesEditor  = new RuntimeGeneralPropertiesEditor( m_frame );
		} else if ( type == DEPLOYMENT_EDITOR) {
			m_GeneralPropertiesEditor  = new DeployGeneralPropertiesEditor( m_frame );
			m_ControlDescriptorEditor  = new DeployControlDescriptorEditor( m_frame, m_usersList );
			m_ACLEditor  = new ACLEditor( m_frame, m_usersList );
		} else {
			System.out.println("Invalid Editor type.  Choose RUNTIME_EDITOR or DEPLOYMENT_EDITOR");
		}
		m_PropertiesEditor  = new EnvironmentPropertiesEditor( m_frame );
		layoutWindow();
	}

	/**
	 *  <P>It is possible to add in a class of your own for additional
	 *  tabs.  Such tabs are not included by save().</P>
	 */
	public void addTab(String title, JComponent tab, String toolTip)
	{
		// Added after the built-in tabs; save() and isDirty() never consult these components.
		m_TabbedPane.addTab(title, null, tab, toolTip);
	}

	/**
	 *  <P>This isDirty() method will help determine if any changes 
	 *  have occured in any of these panels.</P>
	 */
	public boolean isDirty()
	{
		// Editors not created for this mode are skipped, so a runtime editor reports dirty only
		// from its general, environment and ACL panels.
		if( ( m_ControlDescriptorEditor != null && 
			  m_ControlDescriptorEditor.isDirty() ) || 
			( m_PropertiesEditor  != null &&
			  m_PropertiesEditor.isDirty() ) ||
			( m_GeneralPropertiesEditor != null &&
			  m_GeneralPropertiesEditor.isDirty() ) ||
			( m_ACLEditor != null &&
			  m_ACLEditor.isDirty() ) ) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 *  <P>Passes a new list of users to the ControlDescriptorEditor
	 *  as well as the ACL Editor, where those exist.</P>
	 */
	public void setUsersList(Vector v)
	{
		// The same Vector is handed to the child editors, so all of them share one list reference
		// with this object.
		m_usersList = v;
		if ( m_ControlDescriptorEditor != null ) {
			m_ControlDescriptorEditor.setUsersList( m_usersList );
		}
		if ( m_ACLEditor != null ) {
			m_ACLEditor.setUsersList( m_usersList );
		}
	}

	//--EBDeploymentDescriptor Utility Methods-----------------------------------
	
/**
 *  These can be called in order to turn on, off, and test the status of
 *  tooltips in this program.  Useful when someone decides that they would like to
 *  turn off the ToolTips.
 */
	public void turnOnToolTips()
	{
		// The ToolTipManager is shared by the whole application, so this switches tooltips for
		// every Swing component, not only this editor.
		ToolTipManager.sharedInstance().setEnabled(true);
	}

	public void turnOffToolTips()
	{
		ToolTipManager.sharedInstance().setEnabled(false);
	}
	
	public boolean areToolTipsEnabled()
	{
		return ToolTipManager.sharedInstance().isEnabled();
	}

    /**
     *   <P>layoutWindow is the function that actually lays out the 
     *   panels returned from other methods.</P>
     */
    private void layoutWindow()
	{
		setLayout(new BorderLayout());
		add("Center", makeTabbedPane());
	}

    /**
     * <P> This is where the JTabbedPane is created.  The editors created
	 * in the constructor are added as tabs at this stage.</P>
	 *
	 * see addTab() in order to add a custom panel to the tabbedpane instead of 
	 * altering the file
     */
    private JComponent makeTabbedPane() 
	{
		JPanel container = new JPanel();
		container.setLayout(new BorderLayout());
		container.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));

		m_TabbedPane = new JTabbedPane();
		if ( m_GeneralPropertiesEditor != null ) {
			// The general tab is inserted first at index 0; the control descriptor tab then goes
			// to index 1, which is only valid because the general tab already exists.
			m_TabbedPane.insertTab(ResourceUtil.getString("General Attributes Tab"),      null, m_GeneralPropertiesEditor,
				   ResourceUtil.getString("Tooltip General Attributes Tab"), GENERAL_ATTRIBUTES_INDEX);
		}
		if ( m_ControlDescriptorEditor != null ) {
			// If the general editor were null, inserting at index 1 into an empty pane would
			// throw.
			m_TabbedPane.insertTab(ResourceUtil.getString("Control Descriptors Tab"),     null, m_ControlDescriptorEditor,
				   ResourceUtil.getString("Tooltip Control Descriptors Tab"), CONTROL_DESCRIPTORS_INDEX);
		}
		if ( m_PropertiesEditor != null ) {
			// Environment and ACL tabs are appended, so they follow whatever tabs were inserted
			// above.
			m_TabbedPane.addTab(ResourceUtil.getString("Environment Tab"),              null, m_PropertiesEditor,
				   ResourceUtil.getString("Tooltip Environment Properties Tab"));
		}
		if ( m_ACLEditor != null ) {
			m_TabbedPane.addTab(ResourceUtil.getString("Access Control Tab"),              null, m_ACLEditor,
								ResourceUtil.getString("Tooltip ACL Tab"));
		}

		//in this case the first tab is the one which will be focused on
		m_TabbedPane.setSelectedIndex(0);
		
		container.add("Center", m_TabbedPane);

		return container;
    }
	
	/**
	 *  if clearDirty set to true, then it will tell the other panels
	 *  to make their isDirty()=>false.
	 */
	public EBDeploymentDescriptor save(boolean clearDirty)
	{
		// The general editor builds the descriptor object itself, session or entity, so it must
		// run first; the other parts are set onto it.
		EBDeploymentDescriptor returnDescriptor = m_GeneralPropertiesEditor.save(clearDirty);
		returnDescriptor.setEnvironmentProperties(m_PropertiesEditor.save(clearDirty));
		// No tab edits the bean's methods or its passivation timeout: they are kept from load().
		returnDescriptor.setEBMethods(m_editableMethods);
		if (m_DeploymentDescriptor != null)
			returnDescriptor.setPassivationTimeout(m_DeploymentDescriptor.getPassivationTimeout());
		//tabs to save that exist; otherwise keep the loaded values.

		if(m_ControlDescriptorEditor != null) {
			returnDescriptor.setControlDescriptors(m_ControlDescriptorEditor.save(clearDirty));
		} else if ( CDs != null ) {
			returnDescriptor.setControlDescriptors(CDs);
		}
		if(m_ACLEditor != null) { 
			returnDescriptor.setAccessControlEntries(m_ACLEditor.save(clearDirty));
		} else if ( ACLs != null ) {
			returnDescriptor.setAccessControlEntries(ACLs);
		}

		return returnDescriptor;
	}

	/**
	 *  This loads up the whole graphical interface of tabs.
	 *  The access control entries and control descriptors are kept
	 *  even if their tabs are not instantiated.
	 */
	public void load(EBDeploymentDescriptor deploymentDescriptor)
	{
		//setup data for all of the panels for types of beans
		m_DeploymentDescriptor = deploymentDescriptor;

		//for passing into initilizing the other panels
		m_editableMethods = deploymentDescriptor.getEBMethods();

		// Must run before the tab selection below; it also swaps the session or entity subpanel.
		m_GeneralPropertiesEditor.load(deploymentDescriptor);

		Properties props = deploymentDescriptor.getEnvironmentProperties();
		if ( m_PropertiesEditor != null ) { 
			m_PropertiesEditor.load(props);
		}

		// Kept in a field even when the ACL tab exists, since save() falls back to it when no
		// editor is present.
		ACLs = deploymentDescriptor.getAccessControlEntries();
		if ( m_ACLEditor != null ) {
			// ACLs are loaded before control descriptors; both receive the same method array taken
			// from the descriptor.
			m_ACLEditor.load( ACLs, m_editableMethods );
		}

		CDs = deploymentDescriptor.getControlDescriptors();
		if ( m_ControlDescriptorEditor != null ) {
			m_ControlDescriptorEditor.load(m_editableMethods, CDs);
		}


		// Always returns focus to the first tab, the general attributes, after loading a new bean.
		m_TabbedPane.setSelectedIndex(0);
	}
}
