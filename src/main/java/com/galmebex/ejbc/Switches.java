/*
 * Exposes switch settings whose storage and effects lie entirely in native code. The settings
 * cover indexed boolean flags with a reset, preprocessor switches taken from a file name, and path
 * settings for class path, setCP and a directory. Each wrapper forwards its arguments unchanged.
 * As in StringList, a cleaner can be stored and read back but is not used here.
 */
package com.galmebex.ejbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.ISwitches;
import com.galmebex.types.COM;

public class Switches
        extends COM
        implements ISwitches, ICOMCleanerClient {
    static {
        System.loadLibrary("jx2kidl");
    }

    public Switches() {
    }

    /**
     * Switches are addressed by an int index rather than named constants, so which indices are
     * valid is decided natively.
     */
    public native boolean getSwitchnative(int nSwitch);

    public native int setSwitchnative(int nSwitch, boolean flag);

    public native int resetSwitchFlagsnative();

    public native int getPreprocessorSwitchesnative();

    public native int setPreprocessorSwitchesnative(String filename);

    public native int setClassPathnative(String classPath);

    public native int setCPnative(String cp);

    public native int setDirnative(String dir);

    /**
     * nSwitch is passed unchecked; an unknown index gets whatever result the native side gives.
     */
    public boolean getSwitch(int nSwitch) {
        return getSwitchnative(nSwitch);
    }

    public int setSwitch(int nSwitch, boolean flag) {
        return setSwitchnative(nSwitch, flag);
    }

    /**
     * Clears the indexed flags only as far as the native method does; it takes no arguments and
     * returns an int status.
     */
    public int resetSwitchFlags() {
        return resetSwitchFlagsnative();
    }

    /**
     * The getter returns an int, not the file name given to setPreprocessorSwitches, so that name
     * cannot be read back through this class.
     */
    public int getPreprocessorSwitches() {
        return getPreprocessorSwitchesnative();
    }

    public int setPreprocessorSwitches(String filename) {
        return setPreprocessorSwitchesnative(filename);
    }

    /**
     * setClassPath and setCP are separate native calls, and nothing in Java copies one value into
     * the other.
     */
    public int setClassPath(String classPath) {
        return setClassPathnative(classPath);
    }

    public int setCP(String cp) {
        return setCPnative(cp);
    }

    public int setDir(String dir) {
        return setDirnative(dir);
    }

    public int setCOMCleaner(ICOMCleaner comCleaner) {
        this.comCleaner = comCleaner;
        return 0;
    }

    public ICOMCleaner getCOMCleaner() {
        return comCleaner;
    }

    public void finalize() {
        super.finalize();
    }

    /**
     * Read only by getCOMCleaner; nothing in this class passes objects to it.
     */
    public ICOMCleaner comCleaner = null;
}
