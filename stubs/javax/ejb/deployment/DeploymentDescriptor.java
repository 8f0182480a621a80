/*
 * Stand-in for javax.ejb.deployment.DeploymentDescriptor of the first enterprise-bean API, which no
 * registry serves: the bean's names, environment, control descriptors and access control entries.
 * Serializable, because the bean editor writes descriptors to .ser files.
 */
package javax.ejb.deployment;

import java.io.Serializable;
import java.util.Properties;

import javax.naming.Name;

/**
 * Keeps each value in a plain field: every getter returns the stored reference and every setter
 * replaces it without checks or copies, so a null name, properties object or array comes back as
 * null.
 */
public class DeploymentDescriptor implements Serializable
{
	private Name m_beanHomeName;
	private String m_beanClassName;
	private String m_homeClassName;
	private String m_remoteClassName;
	private Properties m_environment;
	private ControlDescriptor[] m_controlDescriptors;
	private AccessControlEntry[] m_accessControlEntries;

	public Name getBeanHomeName()
	{
		return m_beanHomeName;
	}

	public void setBeanHomeName(Name value)
	{
		m_beanHomeName = value;
	}

	public String getEnterpriseBeanClassName()
	{
		return m_beanClassName;
	}

	public void setEnterpriseBeanClassName(String value)
	{
		m_beanClassName = value;
	}

	public String getHomeInterfaceClassName()
	{
		return m_homeClassName;
	}

	public void setHomeInterfaceClassName(String value)
	{
		m_homeClassName = value;
	}

	public String getRemoteInterfaceClassName()
	{
		return m_remoteClassName;
	}

	public void setRemoteInterfaceClassName(String value)
	{
		m_remoteClassName = value;
	}

	public Properties getEnvironmentProperties()
	{
		return m_environment;
	}

	public void setEnvironmentProperties(Properties value)
	{
		m_environment = value;
	}

	public ControlDescriptor[] getControlDescriptors()
	{
		return m_controlDescriptors;
	}

	public void setControlDescriptors(ControlDescriptor[] value)
	{
		m_controlDescriptors = value;
	}

	public AccessControlEntry[] getAccessControlEntries()
	{
		return m_accessControlEntries;
	}

	public void setAccessControlEntries(AccessControlEntry[] value)
	{
		m_accessControlEntries = value;
	}
}
