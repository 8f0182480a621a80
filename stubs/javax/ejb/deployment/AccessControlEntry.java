/*
 * Stand-in for javax.ejb.deployment.AccessControlEntry of the first enterprise-bean API, which no
 * registry serves: a method and the identities allowed to call it. A null method stands for the
 * default entry. The method is serialized as ControlDescriptor does it.
 */
package javax.ejb.deployment;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.security.Identity;

public class AccessControlEntry implements Serializable
{
	private transient Method m_method;
	private Identity[] m_allowedIdentities;

	public AccessControlEntry(Method method, Identity[] allowedIdentities)
	{
		m_method = method;
		m_allowedIdentities = allowedIdentities;
	}

	public Method getMethod()
	{
		return m_method;
	}

	public Identity[] getAllowedIdentities()
	{
		return m_allowedIdentities;
	}

	private void writeObject(ObjectOutputStream out) throws IOException
	{
		out.defaultWriteObject();
		ControlDescriptor.writeMethod(out, m_method);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		m_method = ControlDescriptor.readMethod(in);
	}
}
