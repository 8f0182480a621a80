/*
 * Backs IThread with a java.lang.Thread: the no-argument constructor makes a new thread that will
 * run the native run(), and the int constructor adopts the calling thread. suspend/resume and
 * sleep/wakeup are handshakes on this object's monitor that use the resumed and slept flags. A
 * static table keeps every instance reachable from construction until destroy is called.
 */
package com.galmebex.thread;

import com.galmebex.IThread;
import com.galmebex.types.COM;

import java.util.Hashtable;

/**
 * Class for creating Java base thread realizations
 */
public class ThreadBasic extends COM
			implements IThread, Runnable {
	static{
		System.loadLibrary("jx2thread");
		refs = new Hashtable<>();
	}

    /**
     * Maps each instance to itself, so while its entry exists the object cannot be garbage
     * collected and finalize cannot run before destroy.
     */
    private static Hashtable refs;

	private Thread thread;
	private boolean slept;
	private int sleptArg;
	private int id;
    private boolean resumed;

	public ThreadBasic(){
		super();
		slept=false;
		sleptArg=0;
        resumed = false;

        refs.put(this, this);

		// The thread is not started here; the first resume starts it.
		thread=new Thread(this); //in this case it's a new Java thread running run()
	}
	
	public ThreadBasic(int numId){
		super();
        this.id=numId;
		slept=false;
		sleptArg=0;
        resumed = false;

        refs.put(this, this);

		// This thread is already alive, so resume on such an instance only signals through
		// realResume and never starts a thread.
		thread=Thread.currentThread(); //in this case it's the calling thread
	}

	public void finalize(){
		thread=null;
		super.finalize();
	}

    public int getID(){ return id; }

	//***********************************************
	//                  IThread
	//***********************************************

	public native void run();

	public int suspend(){
        int ret = -1;

        try{
            if(thread != null){
                realSuspend();
                ret = 0;
            }
        } catch (IllegalThreadStateException itse) {}

        return ret;
	}

	/**
	 * Example: the first resume on a new instance finds the thread not alive and starts it. If
	 * that thread has already ended, start throws IllegalThreadStateException and the method
	 * returns -1.
	 */
	public int resume(){
        int ret = -1;

        try{
            if(thread != null){
                if (thread.isAlive()) realResume();
                else thread.start();
                ret = 0;
            }
        } catch (IllegalThreadStateException itse) {}

        return ret;
	}

    /**
     * Blocks whichever thread calls suspend, not necessarily the target thread. If a resume has
     * already set resumed, it returns at once, so a resume that arrives before the suspend is not
     * lost; either way the flag is consumed.
     */
    private synchronized void realSuspend(){
        if (!resumed){
            try{
                wait();
            } catch (InterruptedException ie) {}
        }
        resumed = false;
    }

    private synchronized void realResume(){
        resumed = true;
        notify();
    }

	public synchronized int wakeup(int arg){
        slept = true;
		sleptArg = arg;
		notify();
		return 0;
	}

	public synchronized int kill(){
		int ret = -1;

		if(thread != null){
			try{
                ret = 0;
			}catch(Exception e){}
		}

		return ret;
	}

	public int join(int msec){
        int ret = -1;
        int pause = 400;

        if(thread != null){
            try{
                // Waits in growing slices of 400, 600, 800 ms and so on until the thread is no
                // longer alive; an interrupt ends the wait and the method returns -1.
                while(thread != null && thread.isAlive()){
                    thread.join(pause);
                    pause += 200;
                }

                ret = 0;
            } catch (InterruptedException ie) {}
        }
		
		return ret;
	}

	public synchronized int state(){
		return 0;
	}

	public int setPriority(int priority){
		thread.setPriority(priority);
		return priority;
	}

	public int getPriority(){
		return thread.getPriority();
	}

	public int yieldCPU(){
        Thread.yield();
		return 0;
	}


	/**
	 * Returns 1 at once if wakeup ran since the last sleep, and 1 on interrupt. Otherwise it waits
	 * up to msec (0 waits until notified) and returns 0, even when woken by wakeup. The slept flag
	 * is cleared in every case.
	 */
	public synchronized int sleep(int msec){
		int retval=0;
		
		if(!slept){
			try{
				wait(msec);
			}catch(InterruptedException e){
				retval=1;
			}
		}else{
			retval=1;
		}
		slept=false;
		
		return retval;
	}

	public void destroy(){
		refs.remove(this);
	}
}
