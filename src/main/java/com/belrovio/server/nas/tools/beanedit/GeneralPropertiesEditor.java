package com.belrovio.server.nas.tools.beanedit;

import com.galmebex.eb.EBDeploymentDescriptor;
import com.galmebex.eb.EBEntityDescriptor;
import com.galmebex.eb.EBSessionDescriptor;
import com.galmebex.types.GUID;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.naming.CompositeName;
import javax.naming.InvalidNameException;

/**
 *  <P>Exposes the general properties of a bean:
 *       -Bean implementation class name
 *       -Remote interface class name
 *       -Home interface class name
 *       -Bean home name
 *       -GUID
 *    Session Beans:
 *       -State management type, timeout, thread safety
 *    Entity Beans:
 *       -Primary key class name, reentrancy
 *   </P>
 *  
 */
public abstract class GeneralPropertiesEditor extends JPanel 
{
	//--Internal Types And Definitions------------------------------------------
	//Declaration of the type of beans require that the types are
	//listed in the String Tables.
	
	public final String SESSION_BEAN          = getString("Session Bean");
	/**
	 * These are instance fields filled from the string tables, so bean type comparisons below
	 * depend on the localized text, not fixed keys.
	 */
	public final String ENTITY_BEAN           = getString("Entity Bean");
	public final String STATELESS_SESSION     = getString("Stateless Session"); 
	public final String STATEFUL_SESSION      = getString("Stateful Session"); 

	//--Class Variables---------------------------------------------------------
	protected JFrame m_frame;

	protected JLabel     m_ImplClassName;
    protected JLabel     m_HomeInterfaceClassName;
    protected JLabel     m_RemoteInterfaceClassName;
    protected Class           m_RemoteClass;
    protected Class           m_HomeClass;
    protected Class           m_ImplClass;

	// The home name and the other general properties are kept as general
	// swing components because subclasses decide whether they are shown
	// as plain labels or as editable widgets.
	protected JComponent m_HomeName;
	/**
	 * Kept as a WholeNumberField because save() reads the timeout through getValue().
	 */
	protected WholeNumberField  m_TimeOut;
	protected JComponent m_PrimaryKeyClassName;
	protected JComponent m_StateType; 
	protected JLabel     m_BeanType;  
	protected JComponent m_IsReentrant;
	protected JComponent m_IsThreadSafe;

    protected JLabel m_GUID;
	
	//because we want to always show the label for it even if we start off blank
	//and it is more usable.
	protected String m_guidLabel = "";

	/**
	 * Set by DirtyAction and cleared by load() and save(true).
	 */
	protected boolean m_isDirty = false;
	
	
	/**
	 *   <P>Marks the editor as dirty when its widget is changed.</P>
	 */
	protected static class DirtyAction extends ActionAndFocusListener 
	{
		private GeneralPropertiesEditor owner;

		void myAction()
		{
			// Any action or focus event on the attached widget counts as a change, even if the
			// value ends up the same.
			owner.m_isDirty = true;
		}

		protected DirtyAction(GeneralPropertiesEditor gpe)
		{
			super();
			owner = gpe;
		}
	}
	
	protected EBDeploymentDescriptor m_DeploymentDescriptor;
	
	//--Sub-panels which are not GeneralPropertiesEditor subclass related---------
	protected JPanel m_entityPane;
	protected JPanel m_sessionPane;
	
	//global to the general properties editor so that it may be used in different
	//methods.
	protected JPanel m_wrapper;
	protected JPanel m_currentPane;
	
	//--Basic methods-------------------------------------------------------------

    
	public GeneralPropertiesEditor(JFrame frame)
	{
		super();

		m_frame = frame;
		
		//defaults for tab pane
		this.setBorder(BorderFactory.createEmptyBorder(8,8,8,8));
		
		// The entity pane is built first and the session pane second; each sets m_BeanType, so
		// after construction it points at the session pane's label.
		m_entityPane  = makeEntityPane();
		m_sessionPane = makeSessionPane();

		// Layout must follow both panes, since makeTypeSpecificAttributesPanel() picks one of them
		// by reading m_BeanType.
		layoutWindow();
	}
	
	/**
	 *  Just a simple test to see if the deployment descriptor
	 *  Had the GUI change any data.
	 */
	public boolean isDirty()
	{
		return m_isDirty;
	}

    /**
     *   <P>layoutWindow is the function that actually lays out the 
     *   panels returned from other methods.  In most cases the
     *   parameters will not need to be changed.</P>
     */
    protected void layoutWindow()
	{
		this.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		m_wrapper = new JPanel();
		m_wrapper.setLayout(new BorderLayout());
		m_wrapper.add("North", makeFilesPanel());
		
		m_wrapper.add("Center", makeTypeSpecificAttributesPanel());
		
		m_wrapper.add("South", makeGUIDPanel());
		this.add(m_wrapper);
    }

    protected JComponent makeGUIDPanel()
	{
		// The label text is stored because save() strips exactly this many leading characters to
		// recover the GUID.
		m_guidLabel = getString("GUID Label");
		m_GUID = UIFactory.makeLabel(m_guidLabel);

		JComponent container;
		container = UIFactory.makeLabeledComponent(null, m_GUID, false, getString("Tooltip GUID"));
		container.setBorder(BorderFactory.createEmptyBorder(7,3,0,0));
		
		return container;

    }
	
	/**
	 *  This is only called by the layoutWindow method.
	 *  It holds the class names and the home name of the bean.
     */
    protected JComponent makeFilesPanel() 
	{
		JPanel filesPanel = new JPanel();
		filesPanel.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
		filesPanel.setLayout(new GridLayout(4,1));
		
		//All the file names for the bean
		//Impl
		m_ImplClassName = UIFactory.makeLabel("");
		filesPanel.add(UIFactory.makeLabeledComponent(getString("Bean Class Name Label"), m_ImplClassName, true,
													 getString("Tooltip Impl Class")));
		
		//Remote
		m_RemoteInterfaceClassName = UIFactory.makeLabel("");
		filesPanel.add(UIFactory.makeLabeledComponent(getString("Remote Interface Class Label"), m_RemoteInterfaceClassName, true,
													 getString("Tooltip Remote Class")));
		
		//Home
		m_HomeInterfaceClassName = UIFactory.makeLabel("");
		filesPanel.add(UIFactory.makeLabeledComponent(getString("Home Interface Class Label"), m_HomeInterfaceClassName, true,
													 getString("Tooltip Home Class")));
		
		//HomeName
		//the component is made by the subclass
		m_HomeName = makeHomeNameComponent();
		filesPanel.add(UIFactory.makeLabeledComponent(getString("Bean Home Name Label"), m_HomeName, true,
													 getString("Tooltip Home Name")));


		return filesPanel;
				
    }
	
	/**
	 *  <P>Handles making the panel with the entity or session bean properties set to it.
     */
    protected JComponent makeTypeSpecificAttributesPanel() 
	{
		// Only a label that is not the session text selects the entity pane; a null label falls
		// back to the session pane.
		if(m_BeanType != null && 
		   !(m_BeanType.getText().equals(SESSION_BEAN)) ) {
			m_currentPane = m_entityPane;
		} else {
			m_currentPane = m_sessionPane;
		}

		return m_currentPane;
    }
	
	/**
	 *  <P>Handles making the panel with the session bean properties set to it.</P>
	 */
	protected JPanel makeSessionPane()
	{
		JPanel sessionPane = new JPanel();
		sessionPane.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
		sessionPane.setLayout(new GridLayout(4,1));
		
		//Bean type
		m_BeanType = UIFactory.makeLabel(SESSION_BEAN);
		sessionPane.add(UIFactory.makeLabeledComponent(getString("Bean Type Label"), m_BeanType, true,
													 getString("Tooltip Bean Type")));

		//Stateless or Stateful widget
		m_StateType = makeStateTypeComponent();
		sessionPane.add(UIFactory.makeLabeledComponent(getString("State Management Type Label"), m_StateType, true, 
												  getString("Tooltip State Type")));

		//Timeout duration
		m_TimeOut = new WholeNumberField(10, 6);
		((JTextField)m_TimeOut).addActionListener(new DirtyAction(this));
		sessionPane.add(UIFactory.makeLabeledComponent(getString("Timeout Label"), m_TimeOut, true,
													 getString("Tooltip Session Timeout")));

		//when the switch is off it is not thread safe and vice versa
		m_IsThreadSafe = makeThreadSafeComponent();
		sessionPane.add(UIFactory.makeLabeledComponent(null, m_IsThreadSafe, true, 
													 getString("Tooltip Thread Safe")));

		return sessionPane;
	}
	
	/**
	 *  <P>Handles making the panel with the entity bean properties.</P>
	 */
	protected JPanel makeEntityPane()
	{
		JPanel entityPane;
		entityPane = new JPanel();
		entityPane.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
		entityPane.setLayout(new GridLayout(3,1));

		m_BeanType = UIFactory.makeLabel(ENTITY_BEAN);
		entityPane.add(UIFactory.makeLabeledComponent(getString("Bean Type Label"), m_BeanType, true,
													 getString("Tooltip Bean Type")));
		//For Primary Key, reentrant
		m_PrimaryKeyClassName = makePrimaryKeyClassNameComponent();
		entityPane.add(UIFactory.makeLabeledComponent(getString("Primary Key Class Label"), m_PrimaryKeyClassName, true,
													 getString("Tooltip Primary Key Class")));

		m_IsReentrant = makeReentrantComponent();
		entityPane.add(UIFactory.makeLabeledComponent(null, m_IsReentrant, true, 
													 getString("Tooltip Reentrant")));

		return entityPane;
	}
	
	//---Methods------------------------------------------
	
	/**
	 *  This saves the data in the GUI to a new deploymentDescriptor.
	 *  @param clearDirty sets isDirty ==> false
	 */
	public EBDeploymentDescriptor save(boolean clearDirty)
	{
		EBDeploymentDescriptor returnDescriptor;
		// m_BeanType is whichever label the last load() or constructor left in place, so the kind
		// of descriptor built follows the pane that was shown last.
		if(m_BeanType.getText().equals(SESSION_BEAN)) {
			returnDescriptor=new EBSessionDescriptor();

			((EBSessionDescriptor)returnDescriptor).setIsThreadSafe(isThreadSafe());

			try {
				// A value that cannot be parsed saves the default timeout of 10 instead of
				// failing.
				int intTimeOut = m_TimeOut.getValue();
				( (EBSessionDescriptor)returnDescriptor).setSessionTimeout( intTimeOut );
			} catch (NumberFormatException e) {
				//fall back to the default timeout
				( (EBSessionDescriptor)returnDescriptor).setSessionTimeout(10);
			}

			// State management is stored as 0 for stateless and 1 for any other choice, matching
			// the test in load().
			if(getStateType().equals(STATELESS_SESSION)) {
				(((EBSessionDescriptor)returnDescriptor)).setStateManagementType(EBSessionDescriptor.STATELESS_SESSION);
			} else {
				(((EBSessionDescriptor)returnDescriptor)).setStateManagementType(EBSessionDescriptor.STATEFUL_SESSION);
			} 
		} else {
			// Entity Bean
			returnDescriptor=new EBEntityDescriptor();
			
			((EBEntityDescriptor)returnDescriptor).setPrimaryKeyClassName(getPrimaryKeyClassName());
			returnDescriptor.setReentrant(isReentrant());
		} 

		try {
			// A home name that is not a valid composite name is silently left unset on the
			// descriptor.
			returnDescriptor.setBeanHomeName(new CompositeName(getHomeName()));
		} catch (InvalidNameException e) {
		}
		returnDescriptor.setEnterpriseBeanClassName(m_ImplClassName.getText());
		returnDescriptor.setRemoteInterfaceClassName(m_RemoteInterfaceClassName.getText());
		returnDescriptor.setHomeInterfaceClassName(m_HomeInterfaceClassName.getText());

		// The GUID label shows prefix plus value; for a prefix "GUID: " and text "GUID: abc", this
		// yields "abc". If load() found no GUID, the text is only the prefix and an empty string
		// is parsed.
		String guidString = m_GUID.getText().substring(m_guidLabel.length());
		GUID guid = new GUID(guidString);
		returnDescriptor.setGUID(guid);

		if (clearDirty) 
			m_isDirty = false;
		return returnDescriptor;
	}


	/**
	 *  Fills the GUI from the given deployment descriptor.
	 *  @param deploymentDescriptor the object which describes the bean being edited here
	 */
	public void load(EBDeploymentDescriptor deploymentDescriptor)
	{
		//to get rid of the subpanel because the panel differs
		//between entity and session bean.
		this.m_wrapper.remove(m_currentPane);

		//Handle choosing the panel
		if( deploymentDescriptor instanceof EBSessionDescriptor ) {
			EBSessionDescriptor desc = (EBSessionDescriptor)deploymentDescriptor;
			m_TimeOut.setValue(desc.getSessionTimeout());
			setThreadSafe(desc.getIsThreadSafe());

			if ( desc.getStateManagementType() == EBSessionDescriptor.STATELESS_SESSION )
				setStateType(STATELESS_SESSION);
			else
				setStateType(STATEFUL_SESSION);

			m_BeanType.setText(SESSION_BEAN);
			m_currentPane = m_sessionPane;
		} else if( deploymentDescriptor instanceof EBEntityDescriptor ) {
			EBEntityDescriptor desc = ((EBEntityDescriptor)deploymentDescriptor);
			m_BeanType.setText(ENTITY_BEAN);
			setPrimaryKeyClassName(desc.getPrimaryKeyClassName());
			setReentrant(deploymentDescriptor.getReentrant()); 
			m_currentPane = m_entityPane;
		} 
		
		// For a descriptor that is neither session nor entity, the previous pane is added back
		// unchanged.
		m_wrapper.add("Center", m_currentPane );

		// A descriptor without a home name shows an empty home name.
		setHomeName(deploymentDescriptor.getBeanHomeName() == null ? "" : deploymentDescriptor.getBeanHomeName().toString());

		if(deploymentDescriptor.getGUID() == null) {
			System.out.println("GUID is not set - ERROR");
			m_GUID.setText(m_guidLabel);
		} else {
			m_GUID.setText(m_guidLabel+deploymentDescriptor.getGUID().toString());
		}
	
		//All the file names for the bean
		try {
			m_ImplClassName.setText(deploymentDescriptor.getEnterpriseBeanClassName().toString());
			m_RemoteInterfaceClassName.setText(deploymentDescriptor.getRemoteInterfaceClassName());
			// The remote interface must be loadable; if not, the home class label is left stale,
			// the tree is not re-enabled and the dirty flag keeps its old value.
			m_RemoteClass = Class.forName(m_RemoteInterfaceClassName.getText());
			m_HomeInterfaceClassName.setText(deploymentDescriptor.getHomeInterfaceClassName());
		} catch(java.lang.ClassNotFoundException e) {
			//the editor stays as it is when the remote interface can't be loaded
			return;
	  	}
		
		UIFactory.setEnabledTree(this, true);		

		// Only a fully successful load resets the dirty flag.
		m_isDirty = false;
	}
		

	protected static String getString(String key) 
	{
		String out = ResourceUtil.getString(key);
		// A missing resource yields a visible placeholder instead of null, so later equals() calls
		// on the type strings cannot throw.
		return out != null ? out : "ERROR STRING NOT FOUND";
	}
	
	//************************************************************************
	//*Methods which are to be overridden by inheriting classes.**************
	//************************************************************************

	/**
	 *  <P> These functions must be implemented by all subclasses.  They
	 *  make and access the widgets for the general properties.
	 */
	protected abstract String  getHomeName(); 
	protected abstract void setHomeName(String name); 
	protected abstract JComponent makeHomeNameComponent(); 
	
	protected abstract String  getPrimaryKeyClassName(); 
	protected abstract void setPrimaryKeyClassName(String name); 
	protected abstract JComponent makePrimaryKeyClassNameComponent(); 
	
	protected abstract String getStateType();
	protected abstract void setStateType(String statetype);
	protected abstract JComponent makeStateTypeComponent();

	protected abstract boolean isThreadSafe(); 
	protected abstract void setThreadSafe( boolean threadSafe ); 
	protected abstract JComponent makeThreadSafeComponent();

	protected abstract boolean isReentrant(); 
	protected abstract void setReentrant( boolean reentrant );
	protected abstract JComponent makeReentrantComponent();
	
}
