package com.galmebex;

/**
 * 	Provides access to the kernel threads interface,
 * 	which is used to create both high and low weight
 * 	lightweight threads. There are two different types
 *	of threads, high weight threads are true kernel
 *  threads and low weight threads are user-level threads.
*/
public abstract interface IThread extends IObject {
  /**
   * Control of a kernel thread: suspend, resume, wake, kill and join.
   */
  public abstract int suspend();

  public abstract int resume();

  public abstract int wakeup(int pStatus);

  public abstract int kill();

  /**
   * Waits for the thread to finish, for at most pTimeout.
   */
  public abstract int join(int pTimeout);

  public abstract int state();

  public abstract int getPriority();

  public abstract int setPriority(int pPriority);

  public abstract int yieldCPU();
}
