/*
 * Background thread that, until interrupted, optionally runs the garbage collector and then
 * sleeps, over and over.
 */
package com.galmebex.applogic;

class AppLogicCleaner extends Thread
{
	public void run()
	{
        boolean doGC = true;
		String stm = System.getProperty("GX.cleaner.doGC");
		if(stm != null)
			doGC = stm.startsWith("y");
		int sleeptime = 10000;
		stm = System.getProperty("GX.cleaner.interval");
		// The interval is in milliseconds and negatives become 0. A non-numeric value throws from
		// run before the loop starts.
		if(stm != null && stm.length() > 0)
			sleeptime = Math.max(0, Integer.parseInt(stm));
            try {
                for(;;)
                {
                    if(doGC)
                        Runtime.getRuntime().gc();
                    sleep(sleeptime);
                }
            }
            catch(InterruptedException e){
            }
	}
}
