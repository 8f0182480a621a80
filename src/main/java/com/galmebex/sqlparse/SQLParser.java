package com.galmebex.sqlparse;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IObject;
import com.galmebex.ISQLParser;
import com.galmebex.bind.BinderBase;
import com.galmebex.util.Util;

/**
 * this is the class wrapper for SQLParser object of java to native c++ object
 * assistance.
 */
public class SQLParser extends BinderBase implements ISQLParser, ICOMCleanerClient {
    static {
        // Loads the native library that holds the SQL translation.
        System.loadLibrary("jx2sqlparser");
    }

    public void finalize() {
        super.finalize();
    }

    public ICOMCleaner comCleaner;

    /**
     * Both translation directions are done entirely in native code. The driver and proc strings
     * are passed through unchanged.
     */
    public native String ksqlToNativeSQLnative(String anKSQL, String anDriver, String anProc);

    public native String nativeSQLToKSQLnative(String anSQL, String anDriver, String anProc);

    /**
     * convert ksql to native sql
     * 
     * @param anKSQL
     *            [IN] ksql command string
     * @param anDriver
     *            [IN] current connect driver
     * @param anProc
     *            [IN] the proc string
     * @return translated sql string
     * @see ISQLParser.ksqlToNativeSQL
     */
    public String ksqlToNativeSQL(String anKSQL, String anDriver, String anProc) {
        return ksqlToNativeSQLnative(anKSQL, anDriver, anProc);
    }

    /**
     * convert native sql to ksql sql
     * 
     * @param anSQL
     *            [IN] sql command string
     * @param anDriver
     *            [IN] current connect driver
     * @param anProc
     *            [IN] the proc string
     * @return translated ksql string
     * @see ISQLParser.nativeSQLToKSQL
     */
    public String nativeSQLToKSQL(String anSQL, String anDriver, String anProc) {
        return nativeSQLToKSQLnative(anSQL, anDriver, anProc);
    }

    /**
     * set ICOMCleaner pointer of ICOMCleaner
     * 
     * @param anCleaner
     *            [IN] the cleaner object
     * @return always 0
     * @see ICOMCleanerClient,ICOMCleaner
     */
    public int setCOMCleaner(ICOMCleaner anCleaner) {
        // Stored only for the ICOMCleanerClient contract. No method here returns a COM object, so
        // nothing is registered with it.
        this.comCleaner = anCleaner;
        return 0;
    }

    /**
     * get ICOMCleaner pointer of ICOMCleaner
     * 
     * @return the cleaner object
     * @see ICOMCleanerClient,ICOMCleaner
     */
    public ICOMCleaner getCOMCleaner() {
        return this.comCleaner;
    }

    // IBinder implementatoins
    public synchronized int init(IObject config) {
        int theRet;

        // The parser registers itself under the ISQLParser name after base initialisation. The
        // call is synchronized so two concurrent init calls cannot interleave.
        theRet = super.init(config);
        Util.dictionaryPut(config, "com.galmebex.ISQLParser", this);

        return theRet;
    }
}
