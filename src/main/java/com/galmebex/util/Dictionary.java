package com.galmebex.util;

import java.util.Hashtable;

import com.galmebex.IDictionary;

/**
 * A dictionary over a Hashtable. An entry stored with putTimed carries its expiry time (in
 * milliseconds, as System.currentTimeMillis gives it), and get does not return it once that time
 * has passed.
 */
public class Dictionary implements IDictionary
{
	private Hashtable m_table = new Hashtable();

	/**
	 * A value stored with its expiry time.
	 */
	private static class Timed
	{
		Object value;
		long expires;

		Timed(Object value, long expires)
		{
			this.value = value;
			this.expires = expires;
		}
	}

	public boolean isEmpty()
	{
		return m_table.isEmpty();
	}

	public void putTimed(Object key, Object value, long expires)
	{
		m_table.put(key, new Timed(value, expires));
	}

	public void put(Object key, Object value)
	{
		m_table.put(key, value);
	}

	public Object get(Object key)
	{
		Object value = m_table.get(key);
		if (value instanceof Timed)
		{
			Timed t = (Timed) value;
			// Strictly greater, so the value is still returned in its expiry millisecond.
			if (System.currentTimeMillis() > t.expires)
			{
				// Removes only if the entry is still this Timed, so a value put in the meantime
				// stays.
				m_table.remove(key, value);
				return null;
			}
			return t.value;
		}
		return value;
	}

	public Object remove(Object key)
	{
		Object value = m_table.remove(key);
		// Unwraps Timed, even one that has expired.
		return (value instanceof Timed) ? ((Timed) value).value : value;
	}

	public int size()
	{
		// Counts expired entries until a get removes them.
		return m_table.size();
	}
}
