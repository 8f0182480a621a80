/*
 * Module that creates IThread objects from a size and options, returns the current thread and
 * sleeps for an int time. It also reads and sets the module's int options.
 */
package com.galmebex;

/**
 * interface IModuleThread.
 */
public interface IModuleThread extends IModule {
    IThread createThread(final int size, final int options);
    IThread getCurrentThread();
    int sleep(final int time);
    int getOptions();
    int setOptions(final int options);
}
