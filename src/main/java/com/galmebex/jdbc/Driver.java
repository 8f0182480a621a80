/*
 * Implements java.sql.Driver for URLs that begin with the prefix below. It turns a URL and its
 * Properties into a backend IDataConn, created through the IModuleData held in the AppLogic
 * context, and wraps that in this package's Connection. The prefix match ignores case. The rest of
 * the URL names a data source, optionally preceded by a backend driver name and a separator. Each
 * constructor registers its instance with DriverManager, and the AppLogic constructor leaves only
 * the newest AppLogic-bound instance registered.
 */
package com.galmebex.jdbc;

import com.galmebex.IDataConn;
import com.galmebex.IDictionary;
import com.galmebex.IModuleData;
import com.galmebex.IValList;
import com.galmebex.applogic.AppLogic;
import com.galmebex.types.GXVAL;
import com.galmebex.types.GXVALtag;
import com.galmebex.util.GX;

import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;

public class Driver implements java.sql.Driver {
    /**
     * Compared case-insensitively by validURL and stripped from the front of the URL in connect.
     */
    private static java.lang.String kiva_subprot_prefix = new String(
            "jdbc:kiva:");

    /**
     * Null when the no-argument constructor is used, in which case connect fails when it reads
     * applogic.context and throws a generic SQLException.
     */
    public AppLogic applogic;

    /**
     * Holds the most recent driver built with an AppLogic and is read and written only under the
     * Driver class lock.
     */
    private static Driver registeredAppDriver;

    public Driver() {
        try {
            // A registration failure is only printed, so construction always succeeds.
            DriverManager.registerDriver(this);
        } catch (Exception ex) {
            System.out.println("Driver(): " + ex.getMessage());
        }
    }

    public Driver(AppLogic applogic) {

        try {
            synchronized (Driver.class) {
                // The new driver is registered before the previous one is deregistered, so an
                // AppLogic-bound driver stays listed throughout the swap. The class lock stops two
                // concurrent constructors from each deregistering the other.
                DriverManager.registerDriver(this);
                Driver previous = registeredAppDriver;
                registeredAppDriver = this;
                if (previous != null)
                    DriverManager.deregisterDriver(previous);
            }
        } catch (Exception ex) {
            System.out.println("Driver(): " + ex.getMessage());
        }

        this.applogic = applogic;
    }

    public void finalize() throws Throwable {
        try {
            // Deregistration failures are printed and do not stop super.finalize().
            DriverManager.deregisterDriver(this);
        } catch (Exception ex) {
            System.out.println("~Driver(): " + ex.getMessage());
        }

        super.finalize();
    }

    private boolean validURL(java.lang.String URL) {
        // Ignores case, so "JDBC:KIVA:x" matches. A URL shorter than the prefix returns false, and
        // a null URL throws NullPointerException.
        if (URL
                .regionMatches(true, 0, Driver.kiva_subprot_prefix, 0,
                        Driver.kiva_subprot_prefix.length()))
            return true;
        else
            return false;
    }

    public boolean acceptsURL(java.lang.String URL) throws SQLException {
        try {
            // A null URL makes validURL throw, and that exception is rethrown as SQLException.
            return this.validURL(URL);
        } catch (Exception ex) {
            System.out.println("acceptsURL(): " + ex.getMessage());
            throw new SQLException("acceptsURL() caught an exception");
        }
    }

    private int lookupDriver(java.lang.String driverName) {
        // Maps a backend driver name to the code passed to createConn. Names must match exactly,
        // case included, and any unknown name yields 32769. A null name throws
        // NullPointerException, which connect turns into SQLException.
        if (driverName.compareTo("ODBC") == 0) {
            return 1;
        } else if (driverName.compareTo("INFORMIX_SQLNET") == 0) {
            return 4;
        } else if (driverName.compareTo("INFORMIX_SQLNET") == 0) {
            return 4;
        } else if (driverName.compareTo("INFORMIX_CORBA") == 0) {
            return 8;
        } else if (driverName.compareTo("ORACLE_OCI") == 0) {
            return 16;
        } else if (driverName.compareTo("SYBASE_CTLIB") == 0) {
            return 32;
        } else if (driverName.compareTo("MICROSOFT_SQL") == 0) {
            return 64;
        } else if (driverName.compareTo("INFORMIX_CLI") == 0) {
            return 128;
        } else if (driverName.compareTo("DB2_CLI") == 0) {
            return 256;
        } else {
            return 32769;
        }
    }

    public java.sql.Connection connect(String URL, java.util.Properties info)
            throws SQLException {
        try {
            IDataConn dAEConn = null;

            if (this.validURL(URL)) {
                boolean mode_intl = false;

                IModuleData moduleData = null;

                if (!mode_intl) {
                    // The module data comes from the AppLogic context dictionary, and no backend
                    // connection can be created without it.
                    moduleData = (IModuleData) ((IDictionary) this.applogic.context)
                            .get("com.galmebex.IModuleData");
                    if (null == moduleData)
                        throw new SQLException(
                                "connect(): context.get(): no ModuleData");
                }

                // The text after the prefix is the data source; when it is empty, the DSN property
                // is used instead.
                String sourceName = URL
                        .substring(Driver.kiva_subprot_prefix.length());
                if (null == sourceName || sourceName.length() == 0) {
                    sourceName = info.getProperty("DSN");
                }

                if (null == sourceName || sourceName.length() == 0)
                    throw new SQLException(
                            "connect(): datasource name was not specified");

                // get driver name if it was specified
                int driverVal;
                // Example: "jdbc:kiva:ORACLE_OCI:sales" leaves "ORACLE_OCI:sales", so driverVal
                // becomes 16 and sourceName becomes "sales". "jdbc:kiva:sales" has no separator,
                // so the code comes from the DRIVER property. Only the first separator splits the
                // name.
                int indexOfColon = sourceName.indexOf(58);
                if (indexOfColon != -1) {
                    driverVal = this.lookupDriver(sourceName.substring(0,
                            indexOfColon));
                    sourceName = sourceName.substring(indexOfColon + 1);
                } else {
                    String driverName = info.getProperty("DRIVER");
                    driverVal = this.lookupDriver(driverName);
                }

                // Create connection
                if (mode_intl) {
                    ;
                } else {
                    // Each option is a fresh GXVAL holding one string with the same type tag. DB,
                    // USER and PSWD are passed as they appear in info and are null when absent.
                    IValList options = GX.CreateValList();

                    GXVAL val = new GXVAL();
                    val.u = new GXVALtag();
                    val.u.pstrVal(sourceName);
                    val.vt = 30;
                    options.setVal("DSN", val);

                    val = new GXVAL();
                    val.u = new GXVALtag();
                    val.u.pstrVal(info.getProperty("DB"));
                    val.vt = 30;
                    options.setVal("DB", val);

                    val = new GXVAL();
                    val.u = new GXVALtag();
                    val.u.pstrVal(info.getProperty("USER"));
                    val.vt = 30;
                    options.setVal("USER", val);

                    val = new GXVAL();
                    val.u = new GXVALtag();
                    val.u.pstrVal(info.getProperty("PSWD"));
                    val.vt = 30;
                    options.setVal("PSWD", val);

                    // The driver code and the four options go to the backend in one call, and a
                    // null result becomes the error below.
                    dAEConn = moduleData.createConn(0, driverVal, options);
                }

                if (dAEConn != null) {
                    return new com.galmebex.jdbc.Connection(this.applogic,
                            dAEConn);
                } else {
                    throw new SQLException(
                            "connect(): createConn(): returned null");
                }
            } else {
                // The URL is not for this driver, so null lets DriverManager try other drivers.
                return null;
            }
        } catch (Exception ex) {
            System.out.println("connect(): " + ex.getMessage());
            throw new SQLException("connect() caught an exception");
        }
    }

    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    public java.sql.DriverPropertyInfo[] getPropertyInfo(java.lang.String URL,
                                                         java.util.Properties info) throws SQLException {
        // Lists, in fixed order, those of DRIVER, DSN, DB, USER and PSWD that info lacks. Example:
        // info holding only DSN and USER yields DRIVER, DB and PSWD followed by two null slots.
        if (this.validURL(URL)) {
            java.sql.DriverPropertyInfo[] propertyInfo = new java.sql.DriverPropertyInfo[5];
            int count = 0;
            if (info.getProperty("DRIVER") == null) {
                propertyInfo[count++] = new DriverPropertyInfo("DRIVER", null);
            }

            if (info.getProperty("DSN") == null) {
                propertyInfo[count++] = new DriverPropertyInfo("DSN", null);
            }

            if (info.getProperty("DB") == null) {
                propertyInfo[count++] = new DriverPropertyInfo("DB", null);
            }

            if (info.getProperty("USER") == null) {
                propertyInfo[count++] = new DriverPropertyInfo("USER", null);
            }

            if (info.getProperty("PSWD") == null) {
                propertyInfo[count++] = new DriverPropertyInfo("PSWD", null);
            }

            // we return the propertyInfo array which may contain unused
            // element(s)
            return propertyInfo;

        } else {
            // A URL that is not for this driver throws here, whereas connect returns null for the
            // same URL.
            throw new SQLException(
                    "getPropertyInfo(): URL is not valid for this driver");
        }
    }

    public boolean jdbcCompliant() {
        // Declares the driver not fully compliant with the JDBC specification.
        return false;
    }

    // Methods that later versions of the java.sql interface add. Those that this class has
    // nothing to answer with throw SQLFeatureNotSupportedException.

    public java.util.logging.Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException("getParentLogger(): not supported");
    }
}
