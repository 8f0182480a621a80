/*
 * Interface exposing a test bean's lifecycle state and its method hook.
 */
package com.galmebex.eb.test;

public interface ITestBean {
    public abstract int getState();
    public abstract String printstate(int state);
    public void ejbMethodTestingHook();
}
