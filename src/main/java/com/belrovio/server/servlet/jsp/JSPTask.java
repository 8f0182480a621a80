/*
 * Marks a compiled template dirty when its own source file or an included template's file has
 * changed on disk, or when an included template was recorded as newer than the entry's iMax.
 */
package com.belrovio.server.servlet.jsp;

import com.galmebex.IContext;
import com.galmebex.util.Debug;
import com.belrovio.server.ITask;

import java.util.Enumeration;

public class JSPTask implements ITask
{
	public void doit(IContext context)
	{
		Enumeration en;

		// Only fetching the enumeration happens under the table lock; each entry is then checked
		// under its own lock.
		synchronized(JSPCompiler.compiled_templates)
		{
			en = JSPCompiler.compiled_templates.elements();
		}
		for (; en.hasMoreElements(); )
		{
			JSPCacheStruct objt = (JSPCacheStruct)en.nextElement();
			checkIncludedFiles(objt);
		}
	}

	private void checkIncludedFiles(JSPCacheStruct objt)
	{
		synchronized (objt)
		{
			long ltot = objt.iMax;

			if (objt.file.lastModified() != objt.lastmodified)
			{
				objt.dirtySource = true;
			}

			if(objt.includedFiles != null)
			{
				Enumeration deps = objt.includedFiles.elements();
				while(deps.hasMoreElements())
				{
					String objd_name = (String)deps.nextElement();
					JSPCacheStruct objd = (JSPCacheStruct)JSPCompiler.compiled_templates.get(objd_name);

					if(objd != null)
					{
						if(objd.file.lastModified() != objd.lastmodified)
						{
							objt.dirtySource = true;
						}

						if(objd.lastmodified > ltot)
						{
							ltot = objd.lastmodified;
						}
					}
				}
			}

			// Example: iMax 100 and an include recorded at 150 give ltot 150, so the entry is
			// marked and iMax becomes 150, and that include does not mark it again by this rule.
			if(objt.iMax < ltot)
			{
				objt.dirtySource= true;
				objt.iMax       = ltot;
			}
			if(objt.dirtySource)
			{
				Debug.out("\nMarked JSP: "+objt.ref);
			}
		}
	}
}
