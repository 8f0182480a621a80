package com.galmebex.engine;

import com.galmebex.IContext;
import com.galmebex.util.Util;
import com.belrovio.server.ITask;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Simple threaded task invocation
 *
 * Tasks implement ITask.  The Tasks
 * set is a Vector under the "com.belrovio.Tasks" key.
 */
public class TaskManager implements Runnable
{
	private int             periodicity;
	IContext   context;

	/**
	 *
	 * @param c the clients context
	 * @param p periodicity in seconds of processing (invoking the doit method on the Tasks)
	 */
	TaskManager(IContext c, int p)
	{
		periodicity = p;
		context = c;
	}

	public void run()
	{
		while(true)
		{
			// The task list is read again on every cycle, so tasks added or removed take effect on
			// the next pass. If the key is missing, the list is null and this fails.
			Vector tasks = (Vector)(Util.dictionaryGet(context, "com.belrovio.Tasks"));
			Enumeration  enu = tasks.elements();
			while(enu.hasMoreElements())
				((ITask)(enu.nextElement())).doit(context);
			try
			{
				// The period is in seconds. Any exception here, including an interrupt, ends the
				// loop for good.
				Thread.sleep(periodicity*1000);
			} catch(Exception e) { e.printStackTrace(System.err); return; }
		}
	}

}
