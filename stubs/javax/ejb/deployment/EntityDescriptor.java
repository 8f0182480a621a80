/*
 * Stand-in for javax.ejb.deployment.EntityDescriptor of the first enterprise-bean API, which no
 * registry serves: a deployment descriptor with the entity bean's reentrance and primary key class.
 */
package javax.ejb.deployment;

public class EntityDescriptor extends DeploymentDescriptor
{
	private boolean m_reentrant;
	private String m_primaryKeyClassName;

	public EntityDescriptor()
	{
	}

	public boolean getReentrant()
	{
		return m_reentrant;
	}

	public void setReentrant(boolean value)
	{
		m_reentrant = value;
	}

	public String getPrimaryKeyClassName()
	{
		return m_primaryKeyClassName;
	}

	public void setPrimaryKeyClassName(String value)
	{
		m_primaryKeyClassName = value;
	}
}
