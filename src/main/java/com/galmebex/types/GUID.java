package com.galmebex.types;

/**
 * A 128-bit globally unique identifier, written {XXXXXXXX-XXXX-XXXX-XXXX-XXXXXXXXXXXX}.
 * A null or malformed string gives the null GUID; isNull() reports it.
 */
public class GUID
{
	private static final java.util.regex.Pattern FORM = java.util.regex.Pattern.compile(
		"\\{([0-9A-Fa-f]{8})-([0-9A-Fa-f]{4})-([0-9A-Fa-f]{4})-([0-9A-Fa-f]{4})-([0-9A-Fa-f]{12})\\}");

	private long m_high;

	private long m_low;

	/**
	 * Makes a fresh, unique GUID.
	 */
	public GUID()
	{
		java.util.UUID u = java.util.UUID.randomUUID();
		m_high = u.getMostSignificantBits();
		m_low = u.getLeastSignificantBits();
	}

	/**
	 * Parses the braced form, in either case.
	 */
	public GUID(String s)
	{
		// A null or non-matching string leaves both halves 0, the null GUID.
		java.util.regex.Matcher m = (s == null) ? null : FORM.matcher(s.trim());
		if (m != null && m.matches())
		{
			// Groups 1 to 3 give 8+4+4 = 16 hex digits, 64 bits; groups 4 and 5 give 4+12 = 16.
			// {00000000-0000-0001-0000-000000000002} gives high 1 and low 2. The unsigned parse
			// takes a leading digit of 8 or more, which parseLong would reject as too large.
			m_high = Long.parseUnsignedLong(m.group(1) + m.group(2) + m.group(3), 16);
			m_low = Long.parseUnsignedLong(m.group(4) + m.group(5), 16);
		}
	}

	public boolean isNull()
	{
		return m_high == 0 && m_low == 0;
	}

	public boolean equals(Object o)
	{
		return (o instanceof GUID) && ((GUID) o).m_high == m_high && ((GUID) o).m_low == m_low;
	}

	public int hashCode()
	{
		// XOR folds the two halves, so equal GUIDs always hash the same.
		return Long.hashCode(m_high ^ m_low);
	}

	public String toString()
	{
		// Zero-padding to 16 digits keeps the substring cuts aligned; hex digits come out upper
		// case.
		String h = String.format("%016X", m_high);
		String l = String.format("%016X", m_low);
		return "{" + h.substring(0, 8) + "-" + h.substring(8, 12) + "-" + h.substring(12) + "-"
			+ l.substring(0, 4) + "-" + l.substring(4) + "}";
	}
}
