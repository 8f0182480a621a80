/*
 * Looks up a string by key in the BeaneditResource bundle; on any failure it prints the stack
 * trace and returns the key with a not-found note.
 */
package com.belrovio.server.nas.tools.beanedit;

import java.util.ResourceBundle;

public class ResourceUtil {

	public static String getString(String key)
	{
		try
		{
			return (ResourceBundle.getBundle("com.belrovio.server.nas.tools.beanedit.BeaneditResource")).getString(key);
		}
		catch(Exception e)
		{
			e.printStackTrace(System.out);
			return key+" was not found in resource";
		}

	}

}
