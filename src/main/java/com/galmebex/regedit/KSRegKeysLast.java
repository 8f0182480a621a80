/*
 * Orders registry tree nodes so that values sort before keys, returning 1 when only the first node
 * is a key; nodes of the same kind compare by name.
 */
package com.galmebex.regedit;

import com.galmebex.tools.KSSort;

class KSRegKeysLast implements KSSort
{
	public int compare(Object pN1, Object pN2)
	{
		KSRegNode n1 = (KSRegNode)pN1;
		KSRegNode n2 = (KSRegNode)pN2;
		if ((n1.isKey == true) && (n2.isKey != true))
			return 1;
		else if ((n1.isKey != true) && (n2.isKey == true))
			return -1;
		else if ((n1.isKey == true) && (n2.isKey == true))
			return n1.name.compareTo(n2.name);
		else
			return n1.name.compareTo(n2.name);
 	}
}
