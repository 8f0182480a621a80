/*
 * Stand-in for javax.ejb.deployment.SessionDescriptor of the first enterprise-bean API, which no
 * registry serves: a deployment descriptor with the session bean's timeout and state management
 * type (the project's numbering: 0 stateless, 1 stateful).
 */
package javax.ejb.deployment;

public class SessionDescriptor extends DeploymentDescriptor
{
	private int m_sessionTimeout;
	private int m_stateManagementType;

	public SessionDescriptor()
	{
	}

	public int getSessionTimeout()
	{
		return m_sessionTimeout;
	}

	public void setSessionTimeout(int value)
	{
		m_sessionTimeout = value;
	}

	public int getStateManagementType()
	{
		return m_stateManagementType;
	}

	public void setStateManagementType(int value)
	{
		m_stateManagementType = value;
	}
}
