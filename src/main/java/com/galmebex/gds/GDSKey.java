/*
 * Java-side wrapper for a native key object in jx2gds. Each public method forwards its arguments
 * unchanged to a matching native method and returns that method's result. Keys returned by
 * createSubKey and getSubKey are first passed to comCleaner, so the cleaner must be set with
 * setCOMCleaner before those calls if they are to be registered. Value reads and writes,
 * enumerations, deletes and option calls return status ints or result-holder types without that
 * step.
 */
package com.galmebex.gds;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IGDSKey;
import com.galmebex.types.COM;
import com.galmebex.types.enumSubKeysIGDSKey;
import com.galmebex.types.enumValuesIGDSKey;
import com.galmebex.types.getValueIGDSKey;

public class GDSKey extends COM implements IGDSKey, ICOMCleanerClient
{
	/**
     * Загружает нативную библиотеку jx2gds.
     */
    static {
        // Runs during class initialization, so a missing library shows up as an error the first
        // time the class is used. The sibling classes load the same name, and repeat loads of it
        // are ignored.
        System.loadLibrary("jx2gds"); //$NON-NLS-1$
    }
    
    public void finalize () { super.finalize (); }

    /**
     * Public, so it can be replaced directly as well as through setCOMCleaner. While it is null,
     * returned sub-keys reach the caller without being registered.
     */
    public ICOMCleaner comCleaner;
	
    public native getValueIGDSKey getValuenative (String valueName) ;
    public getValueIGDSKey getValue (String valueName) { return getValuenative (valueName); }

    public native int setValuenative (String valueName, int valueType, byte[] valueContent, int valueLength) ;
    /**
     * valueLength is forwarded as given, separately from valueContent, and is not checked against
     * the array length here.
     */
    public int setValue (String valueName, int valueType, byte[] valueContent, int valueLength) { return setValuenative (valueName, valueType, valueContent, valueLength); }

    public native enumSubKeysIGDSKey enumSubKeysnative (int index) ;
    public enumSubKeysIGDSKey enumSubKeys (int index) { return enumSubKeysnative (index); }

    public native enumValuesIGDSKey enumValuesnative (int index) ;
    public enumValuesIGDSKey enumValues (int index) { return enumValuesnative (index); }

    public native IGDSKey createSubKeynative (String keyName, String keyClassName, int keyFlags) ;
    public IGDSKey createSubKey (String keyName, String keyClassName, int keyFlags) {
        IGDSKey _r =  createSubKeynative (keyName, keyClassName, keyFlags);
			// The cleaner gets the result before the caller does, whatever native code returned.
			if (comCleaner != null) comCleaner.comClearDefer (_r);
			return _r;
    }

    public native IGDSKey getSubKeynative (String keyName) ;
    public IGDSKey getSubKey (String keyName) {
        IGDSKey _r =  getSubKeynative (keyName);
			if (comCleaner != null) comCleaner.comClearDefer (_r);
			return _r;
    }

    public native int deleteKeynative (String keyName) ;
    public int deleteKey (String keyName) { return deleteKeynative (keyName); }

    public native int deleteValuenative (String valueName) ;
    public int deleteValue (String valueName) { return deleteValuenative (valueName); }

    public native int getOptionsnative () ;
    public int getOptions () { return getOptionsnative (); }

    public native int setOptionsnative (int _options) ;
    public int setOptions (int in_options) { return setOptionsnative (in_options); }

    public int setCOMCleaner (ICOMCleaner _cleaner) { this.comCleaner = _cleaner; return 0; }
    public ICOMCleaner getCOMCleaner () { return comCleaner; }

}
