/*
 * Pairs a Java cleaner with the thread it belongs to, so that JavaExtData can look cleaners up by
 * thread.
 */
package com.galmebex.extdata;

import com.galmebex.IJavaCleaner;

public class JavaCleanerInfo {
    public JavaCleanerInfo(IJavaCleaner cleaner, Thread owner) {
        m_thread = owner;
        m_cleaner = cleaner;
    }

    public IJavaCleaner m_cleaner;
    public Thread m_thread;
}
