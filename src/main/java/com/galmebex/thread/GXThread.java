/*
 * Proxies IThread onto native code in jx2thread. Each interface method passes its argument
 * straight to the matching public native method and returns that method's int unchanged, and no
 * thread state is kept on the Java side.
 */
package com.galmebex.thread;

import com.galmebex.IThread;
import com.galmebex.types.COM;

/**
 * One instance is proxy for native thread.
 */
public class GXThread extends COM implements IThread {
	static{System.loadLibrary("jx2thread");}
	
	public GXThread(){super();}
	
	public void finalize(){
		super.finalize();
	}

	/**
	 * These native methods are public, so callers can reach them without going through the IThread
	 * methods below.
	 */
	public native int suspendnative();
	public native int resumenative();
	public native int wakeupnative(int Event);
	public native int killnative();
	public native int joinnative(int msec);
	public native int statenative();
	public native int getPrioritynative();
	public native int setPrioritynative(int Priority);
	public native int yieldCPUnative();
	
	public int suspend(){return suspendnative();}
	public int resume(){return resumenative();}
	public int wakeup(int Arg){return wakeupnative(Arg);}
	public int kill(){return killnative();}
	public int join(int msec){return joinnative(msec);}
	public int state(){return statenative();}
	public int getPriority(){return getPrioritynative();}
	public int setPriority(int Priority){return setPrioritynative(Priority);}
	public int yieldCPU(){return yieldCPUnative();}
}
