/*
 * Stand-in for javax.ejb.deployment.ControlDescriptor of the first enterprise-bean API, which no
 * registry serves: a method's isolation level, run-as mode and identity, and transaction attribute,
 * as the project's own int values. A null method stands for the default descriptor.
 * java.lang.reflect.Method is not serializable, so the method is written as its declaring class,
 * name and parameter types, and looked up again when read.
 */
package javax.ejb.deployment;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.security.Identity;

public class ControlDescriptor implements Serializable
{
	private transient Method m_method;
	private int m_isolationLevel;
	private int m_runAsMode;
	private int m_transactionAttribute;
	private Identity m_runAsIdentity;

	public ControlDescriptor(Method method)
	{
		m_method = method;
	}

	public Method getMethod()
	{
		return m_method;
	}

	public int getIsolationLevel()
	{
		return m_isolationLevel;
	}

	public void setIsolationLevel(int value)
	{
		m_isolationLevel = value;
	}

	public int getRunAsMode()
	{
		return m_runAsMode;
	}

	public void setRunAsMode(int value)
	{
		m_runAsMode = value;
	}

	public int getTransactionAttribute()
	{
		return m_transactionAttribute;
	}

	public void setTransactionAttribute(int value)
	{
		m_transactionAttribute = value;
	}

	public Identity getRunAsIdentity()
	{
		return m_runAsIdentity;
	}

	public void setRunAsIdentity(Identity value)
	{
		m_runAsIdentity = value;
	}

	private void writeObject(ObjectOutputStream out) throws IOException
	{
		out.defaultWriteObject();
		writeMethod(out, m_method);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		m_method = readMethod(in);
	}

	static void writeMethod(ObjectOutputStream out, Method method) throws IOException
	{
		out.writeObject(method == null ? null : method.getDeclaringClass());
		if (method != null)
		{
			out.writeObject(method.getName());
			out.writeObject(method.getParameterTypes());
		}
	}

	static Method readMethod(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		Class owner = (Class) in.readObject();
		if (owner == null)
			return null;
		String name = (String) in.readObject();
		Class[] parameters = (Class[]) in.readObject();
		try
		{
			return owner.getDeclaredMethod(name, parameters);
		}
		catch (NoSuchMethodException e)
		{
			throw new InvalidObjectException("no method " + name + " in " + owner.getName());
		}
	}
}
