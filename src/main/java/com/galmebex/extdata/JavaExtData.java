/*
 * Keeps a list of Java cleaners looked up by thread, plus a reference-counted list of objects. The
 * cleaner methods search by thread identity, using the calling thread when none is given. addGRef
 * and releaseGRef count references through a handle stored on each object: the handle is linked
 * into a doubly linked list on first use and unlinked at zero. These methods also tell the
 * object's cleaner to cancel or defer its clearing. All methods that touch the lists are
 * synchronized on this instance.
 */
package com.galmebex.extdata;

import com.galmebex.ICOMCleaner;
import com.galmebex.IContext;
import com.galmebex.IJavaCleaner;
import com.galmebex.IJavaCleanerClient;
import com.galmebex.IJavaModuleExtensionData;
import com.galmebex.IModule;
import com.galmebex.IObject;
import com.galmebex.JavaCleaner;
import com.galmebex.KETFastVector;
import com.galmebex.util.Util;

public class JavaExtData implements IModule, IJavaModuleExtensionData {
    public JavaExtData() {
    }

    public void finalize() {
    }

    public synchronized int init(IObject classfactory) {
        Util.dictionaryPut(classfactory, "com.galmebex.IJavaModuleExtensionData", this);
        // The class factory is cast to IContext after the dictionary entry is written, so a
        // factory of another type throws ClassCastException only after registration.
        m_Context = (IContext) classfactory;
        return 0;
    }

    public synchronized int uninit(IObject classfactory) {
        return 0;
    }

    public IContext m_Context;

    /**
     * Returns -1 only for a null comcleaner and 0 otherwise, whether a cleaner was added or a live
     * one was kept, so callers fetch the result through getJavaCleaner.
     */
    public synchronized int createJavaCleaner(ICOMCleaner comcleaner, Thread owner) {
        if (comcleaner == null) {
            return -1;
        }

        // A null owner means the calling thread.
        Thread curthread = owner;
        if (curthread == null) {
            curthread = Thread.currentThread();
        }

        Thread info_thread;
        int c = m_JavaCleanerList.size();
        boolean bfound = false;
        for (int i = 0; i < c; i++) {
            JavaCleanerInfo info = (JavaCleanerInfo) m_JavaCleanerList.elementAt(i);

            info_thread = info.m_thread;

            if (info_thread != curthread) {
                continue;
            }

            // if found a not-release-cleaner, deny creating new one
            // assume that there is one cleaner for one thread

            if (!info.m_cleaner.hasCleanedUp()) {
                bfound = true;
            } else {
                // Removing at i is harmless because the loop breaks right after. For example, with
                // [A (this thread, cleaned up), B], A is dropped and a new entry is appended,
                // giving [B, new].
                m_JavaCleanerList.removeElementAt(i);
            }

            break;
        }
        if (bfound == false) {
            JavaCleaner cleaner = new JavaCleaner(this, comcleaner);

            JavaCleanerInfo info = new JavaCleanerInfo(cleaner, curthread);

            c = m_JavaCleanerList.size();
            m_JavaCleanerList.addElement(info);

        }

        return 0;
    }

    /**
     * Returns the first entry for the thread even if its cleaner has already cleaned up, or null
     * when the thread has no entry.
     */
    public synchronized IJavaCleaner getJavaCleaner(Thread owner) {
        Thread curthread = owner;
        if (curthread == null) {
            curthread = Thread.currentThread();
        }
        Thread info_thread;

        int c = m_JavaCleanerList.size();
        for (int i = 0; i < c; i++) {
            JavaCleanerInfo info = (JavaCleanerInfo) m_JavaCleanerList.elementAt(i);

            info_thread = info.m_thread;

            if (info_thread != curthread) {
                continue;
            }

            return info.m_cleaner;
        }
        return null;
    }

    public synchronized int removeJavaCleaner(Thread owner) {
        Thread curthread = owner;
        if (curthread == null) {
            curthread = Thread.currentThread();
        }
        Thread info_thread;

        int c = m_JavaCleanerList.size();
        boolean bfound = false;
        for (int i = 0; i < c; i++) {
            JavaCleanerInfo info = (JavaCleanerInfo) m_JavaCleanerList.elementAt(i);

            info_thread = info.m_thread;

            if (info_thread != curthread) {
                continue;
            }

            // only a cleaner that has already cleaned up may be removed
            if (info.m_cleaner.hasCleanedUp()) {
                m_JavaCleanerList.removeElementAt(i);
                bfound = true;
            }

            break;
        }

        // -1 covers both cases: no entry for the thread, or a cleaner that is still active.
        if (bfound)
            return 0;

        return -1;
    }

    /**
     * Same rule as the thread version, but the entry is matched by cleaner identity.
     */
    public synchronized int removeJavaCleaner(IJavaCleaner cleaner) {
        int c = m_JavaCleanerList.size();
        boolean bfound = false;
        for (int i = 0; i < c; i++) {
            JavaCleanerInfo info = (JavaCleanerInfo) m_JavaCleanerList.elementAt(i);

            if (info.m_cleaner != cleaner) {
                continue;
            }

            // only a cleaner that has already cleaned up may be removed
            if (info.m_cleaner.hasCleanedUp()) {
                m_JavaCleanerList.removeElementAt(i);
                bfound = true;
            }

            break;
        }

        if (bfound)
            return 0;

        return -1;
    }

    /**
     * The first call creates a handle with count 1 and links it into the list; later calls only
     * increment the count. For example, two addGRef calls followed by one releaseGRef leave the
     * count at 1 and the object still linked.
     */
    public synchronized int addGRef(IJavaCleanerClient obj) {
        if (obj == null)
            return 0;

        GRefHandle h = null;

        h = (GRefHandle) obj.getGRefHandle();

        // A null handle fails instanceof, and a released one at zero is not reused, so a new handle is built.
        if (h instanceof GRefHandle && h.refCount > 0)
            (h).refCount++;
        else {
            h = new GRefHandle(obj);

            m_GlobalObjectList.insert(h);

            IJavaCleaner cleaner;
            if ((cleaner = obj.getJavaCleaner()) != null) {
                // Calls clearCancel on the object's cleaner when one exists; this is the
                // counterpart to clearDefer in releaseGRef.
                cleaner.clearCancel(obj);
            }

            obj.setGRefHandle(h);
        }

        return 0;
    }

    /**
     * At zero the handle is unlinked but stays on the object with a count of 0, so the next
     * addGRef builds a fresh handle. Objects without a handle are ignored.
     */
    public synchronized int releaseGRef(IJavaCleanerClient obj) {
        if (obj == null)
            return 0;

        Object h = null;

        h = obj.getGRefHandle();
        if (h instanceof GRefHandle) {
            (((GRefHandle) h).refCount)--;
            if (((GRefHandle) h).refCount == 0) {
                m_GlobalObjectList.remove((GRefHandle) h);

                IJavaCleaner cleaner;
                if ((cleaner = obj.getJavaCleaner()) != null) {
                    cleaner.clearDefer(obj);
                }

            }
        }

        return 0;
    }

    public int m_maxListSize = 1000;
    private KETFastVector m_JavaCleanerList = new KETFastVector();

    /**
     * Node of the global reference list. refCount starts at 1 for the addGRef that created it, and
     * m_obj keeps the object reachable while the node is linked.
     */
    public class GRefHandle {
        public GRefHandle(Object refobj) {
            m_prev = null;
            m_obj = refobj;
        }

        public int refCount = 1;
        public GRefHandle m_prev;
        public GRefHandle m_next = null;
        Object m_obj;
    }

    /**
     * m_top is the oldest node and m_bottom the newest. insert appends at m_bottom in constant
     * time, and remove unlinks a node through its own links without searching.
     */
    public class GRefHandleList {
        public GRefHandleList() {
            m_bottom = null;
            m_top = null;
        }

        public synchronized void insert(GRefHandle ref) {
            ref.m_next = null;
            ref.m_prev = m_bottom;
            if (m_bottom != null)
                m_bottom.m_next = ref;
            else
                m_top = ref;
            m_bottom = ref;
            m_size++;
        }

        /**
         * Requires ref to be linked in this list, because its neighbour links are used as they are
         * and the removed node keeps its own links.
         */
        public synchronized void remove(GRefHandle ref) {
            if (ref.m_prev != null)
                ref.m_prev.m_next = ref.m_next;
            else
                m_top = ref.m_next;

            if (ref.m_next != null)
                ref.m_next.m_prev = ref.m_prev;
            else
                m_bottom = ref.m_prev;

            m_size--;
        }

        int m_size = 0;
        GRefHandle m_top;
        GRefHandle m_bottom;

    }

    private GRefHandleList m_GlobalObjectList = new GRefHandleList();
}
