package com.belrovio.server.jdbc;

import com.galmebex.IContext;
import com.galmebex.IDBConnection;
import com.galmebex.IDBDriver;
import com.galmebex.IDBPreparedStatement;
import com.galmebex.IDBResultSetMetaData;
import com.galmebex.IDBStatement;
import com.galmebex.IData2Module;
import com.galmebex.IDictionary;
import com.galmebex.IValList;
import com.galmebex.data2.Data2Module;
import com.galmebex.data2.JDBCResultSet;
import com.galmebex.types.GXDate;
import com.galmebex.types.GXTime;
import com.galmebex.types.GXTimestamp;
import com.galmebex.util.GX;
import com.galmebex.util.Util;

import java.io.Reader;
import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.Ref;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Collection;
import java.util.Map;
import java.util.Vector;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.naming.Referenceable;
import javax.sql.RowSet;
import javax.sql.RowSetInternal;
import javax.sql.RowSetListener;
import javax.sql.RowSetMetaData;
import javax.sql.RowSetReader;
import javax.sql.RowSetWriter;

/**
 * A NASRowSet object represents a connected, read-only RowSet.
 * Methods are included to manage the resultset.
 */
public class NASRowSet extends ResultSet implements RowSet, RowSetInternal, RowSetReader, RowSetWriter, Serializable, Cloneable, Referenceable
{

   //
   // Low level objects (properties)
   //
   private java.sql.Connection          m_conn;
   private java.sql.ResultSet           m_res;

   private IDBDriver driver;
   private IDBConnection Data2Connection;
   private IDBStatement Data2Statement;
   private IDBPreparedStatement Data2PreparedStatement;

   //
   // RowSet connection properties
   //
   private static final int NASROWSET_USE_NONE = 0;
   private static final int NASROWSET_USE_URL  = 1;
   private static final int NASROWSET_USE_DSN  = 2;
   /**
    * This is set by whichever of setUrl or setDataSourceName ran last with a non-null argument,
    * and makeConnection reads it to pick the path.
    */
   private int m_urlordsn = NASROWSET_USE_NONE;
   private String m_url;
   private String m_dsn;
   private String m_user;
   private String m_pass;

   private static final int ISOLATION_NOT_SET = -1;
   /**
    * The value -1 means no level was requested. It is never sent to the connection.
    */
   private int m_iso = ISOLATION_NOT_SET;

   private Map m_tmap;


   //
   // RowSet statement properties
   //
   private String        m_cmd;
   private boolean       m_needprep = false;
   private boolean       m_readonly = true;
   private int           m_maxfs;
   private int           m_maxrows;
   private boolean       m_escp = true;
   private int           m_queryto;
   /**
    * Only forward-only and scroll-insensitive are accepted by setType.
    */
   private int           m_rstype =    ResultSet.TYPE_FORWARD_ONLY;
   /**
    * Only read-only concurrency is accepted by setConcurrency.
    */
   private int           m_rsconcur =  ResultSet.CONCUR_READ_ONLY;

   //
   // RowSetListeners
   //
   private Vector m_rsl;     // holds RowSetListeners

   //
   // RowSetReader, RowSetWriter, and RowSetMetaData methods
   //
   private RowSetReader m_rsrdr =  this;
   private RowSetWriter m_rswtr =  this;
   private RowSetMetaData m_rsmd;

   //
   // Object streams
   //
   private DBStream streams[];

   //
   // Used for testing the protocol (jdbc:[netscape|nas|kiva]:...)
   //
   static String netscape_subprot_prefix
                                        = new String("jdbc:netscape:");
   private static String nas_subprot_prefix
                                        = new String("jdbc:nas:");
   private static String kiva_subprot_prefix
                                        = new String("jdbc:kiva:");

   /**
    * Construct a NASRowSet with the specified handles.
    *
    * @param dbcon the DB connection handle
    * @param dbstmt the DB statement handle
    * @param dbpstmt the DB prepared statement handle
    * @exception SQLException failed to initialise overloaded constructor
    */
   public NASRowSet(IDBConnection dbcon, IDBStatement dbstmt, IDBPreparedStatement dbpstmt)
      throws SQLException
   {
      // Handles given here are used as they are. execute() connects on its own only when dbcon is
      // null.
      Data2Connection = dbcon;
      Data2Statement = dbstmt;
      Data2PreparedStatement = dbpstmt;
   }

   /**
    * Construct a default NASRowSet.
    * @exception SQLException failed to initialise overloaded constructor
    */
   public NASRowSet()
      throws SQLException
   {
      super();
   }

   /**
    * Finalizes the rowset.
    */
   public void finalize()
      throws Throwable
   {
      super.finalize();
   }

   /**
    * Load the JDBC driver
    */
   private void loadDriver()
   {
      if (driver == null)
      {
         IContext context ;
         context = Data2Module.getContext();
         IDictionary d = (IDictionary) context;
         IData2Module d2m = (IData2Module) d.get("com.galmebex.IData2Module");
         driver = d2m.createJDBCDriver(context);
      }
   }

   /**
    * Strips a known subprotocol prefix from the url.
    *
    * @return the rest of the url, or null if no prefix matches
    */
   static String urlSubString(String jdbc_url)
   {
      if (jdbc_url.regionMatches(true,0,netscape_subprot_prefix,0,
                                 netscape_subprot_prefix.length()))
      {
         return jdbc_url.substring(netscape_subprot_prefix.length());
      }
      else if (jdbc_url.regionMatches(true,0,nas_subprot_prefix,0,
                                      nas_subprot_prefix.length()))
      {
         return jdbc_url.substring(nas_subprot_prefix.length());
      }
      else if (jdbc_url.regionMatches(true,0,kiva_subprot_prefix,0,
                                      kiva_subprot_prefix.length()))
      {
         return jdbc_url.substring(kiva_subprot_prefix.length());
      }
      else
      {
         return null;
      }
   }

   /**
    * Retrieves a JDBC connection in some implementation-defined manner. There
    * are two possible cases for how this should be done: using the url
    * or datasource name property
    *
    * @return the jdbc connection
    * @exception SQLException a database error ocurred
    */
   IDBConnection makeConnection() throws SQLException
   {
      String jdbc_url = null;
      String dbtype = null;
      String dsn = null;
      String db = null;
      String user = null;
      String pswd = null;

      // get the info from rs and build the connect vallist, call driver.connect

      if (m_urlordsn == NASROWSET_USE_URL)
      {
         // The prefix test ignores case, so "JDBC:NAS:" matches as well. A url with no known
         // prefix, or with nothing after it, is rejected here.
         jdbc_url = urlSubString( m_url );
         if (jdbc_url == null || jdbc_url.equals(""))
            throw new SQLException("driver type was not specified in url");
         // Only the first ':' splits the remainder. In "type:name" the type is "type" and the dsn
         // is "name". Any further colons stay inside the dsn, and a remainder with no colon leaves
         // the dsn null, which is rejected below.
         int i1 = jdbc_url.indexOf(':');
         if ( i1 != -1 )
         {
            // see if we have :dsn and pull that out
            dsn = jdbc_url.substring( i1+1 );
            jdbc_url = jdbc_url.substring( 0, i1 );
         }
         if (dsn == null || dsn.equals(""))
            throw new SQLException("connect(): datasource name was not specified");
         // the part before the dsn names the driver type
         dbtype = jdbc_url;
         // default the db name as being the same as the DSN
         db = dsn;
         user = m_user;
         pswd = m_pass;
      }
      else if (m_urlordsn == NASROWSET_USE_DSN)
      {
         try
         {
            InitialContext ictx = new InitialContext();
            DataSourceImpl ds = null;
            String lu = null;

            // A bare name is looked up under "jdbc/". Both "orders" and "jdbc/orders" resolve to
            // "jdbc/orders".
            if (m_dsn.startsWith("jdbc/"))
            {
               lu = m_dsn;
            }
            else
            {
               StringBuffer s = new StringBuffer("jdbc/");
               s.append( m_dsn );
               lu = s.toString();
            }

            // If the lookup returns null, the connection fields all stay null and driver.connect
            // is still called with them. Only exceptions, including a failed cast to
            // DataSourceImpl, become the generic error below.
            ds = (DataSourceImpl) ictx.lookup( lu );
            if ( ds != null )
            {
               // get info from datasource
               dbtype = ds.getDriverType();
               dsn = ds.getDataSourceName();
               db = ds.getDatabaseName();
               user = ds.getUsername();
               pswd = ds.getPassword();
               // The stored password is passed through Util.decipherString with a fixed key and
               // length before it is placed in the connect list.
               pswd = Util.decipherString( pswd, "5pZ9#", 5 );

               // synthesize a jdbc url
               StringBuffer surl = new StringBuffer( netscape_subprot_prefix );
               surl.append( dbtype );
               jdbc_url = surl.toString();
            }
         }
         catch (Exception e)
         {
            // The cause is not chained. The message is the same for a naming failure, a wrong
            // object type, or an error while reading the datasource.
            throw new SQLException("failed to find datasource name");
         }
      }
      else
      {
         throw new SQLException("datasource name or url not set");
      }
      return connect( dbtype, dsn, db, user, pswd );
   }

   /**
    * Connects through the Data2 module's driver.
    *
    * @return the connection the driver gives
    * @exception SQLException no value list or no driver could be made
    */
   IDBConnection connect(String dbtype, String dsn, String db, String user, String pswd)
      throws SQLException
   {
      // The driver receives the connection details as a value list with the keys DSN, DB, USER and
      // PSWD. In the url path DB defaults to the dsn.
      IValList vl = GX.CreateValList();
      if (vl == null)
         throw new SQLException("failed to create connection info vallist");
      vl.setValString( "DSN", dsn );
      vl.setValString( "DB", db );
      vl.setValString( "USER", user );
      vl.setValString( "PSWD", pswd );

      // get a reference to the driver
      IDBConnection map_con = null;
      // The driver is created lazily once per rowset and reused for later connections.
      loadDriver();
      if (driver != null)
      {
         map_con = driver.connect( dbtype, vl );

         // set all the other connection options
         setConnectionOptions( map_con );
      }
      else
      {
         throw new SQLException("failed to load jdbc driver");
      }

      return map_con;
   }

   /**
    * private helper method
    * sets various connection-specific options
    *
    * @param con the database connection handle
    */
   public void setConnectionOptions(IDBConnection con)
   {
      if (con == null)
         return;
      // TRANSACTION_NONE is accepted by the setter but never pushed to the connection, and neither
      // is the unset marker -1.
      if (m_iso != ISOLATION_NOT_SET && m_iso != Connection.TRANSACTION_NONE)
         con.setTransactionIsolation( m_iso );
   }

   /**
    * private helper method
    * sets various statement-specific options
    *
    * @param stmt the database statement handle
    */
   public void setStatementOptions(IDBStatement stmt)
   {
      if (stmt == null)
         return;
      // All four statement limits are pushed every time, including the default 0 values, and 0
      // means no limit for rows, field size and timeout.
      stmt.setMaxFieldSize( m_maxfs );
      stmt.setMaxRows( m_maxrows );
      stmt.setEscapeProcessing( m_escp );
      stmt.setQueryTimeout( m_queryto );
   }

   /**
    * private helper method
    * checks for the unquoted '?' in string
    *
    * @return true if the command has param markers '?' else false
    */
   private boolean checkPrepare()
   {
      boolean q = false;
      // This scans for a '?' outside single quotes, and each quote flips the inside-literal state.
      // For "a='?' AND b=?" the first '?' is skipped and the second returns true. A doubled quote
      // '' flips the state twice and leaves it unchanged.
      for (int i = 0; i < m_cmd.length(); i++)
      {
         if ( m_cmd.charAt(i) == '\'' )
         {
            q = (q ? false : true);
         }
         else if ( m_cmd.charAt(i) == '?' && !q )
         {
            return true;
         }
      }
      return false;
   }

   /**
    * private helper method
    * does DB call to prepare the statement
    *
    * @param con the database connection handle
    * @exception SQLException a database error ocurred
    */
   private void doPrepare(IDBConnection con)
      throws SQLException
   {
      // The prepared statement is reused once it exists. Only setCommand(), release() or close()
      // clears it so that a new one can be prepared.
      if (Data2PreparedStatement != null)
         return;
      if (m_cmd == null)
         throw new SQLException("sql command string not set");
      if (con != null)
      {
         Data2PreparedStatement =
                     con.prepareStatement(m_cmd, m_rstype, m_rsconcur);
         // After preparing, m_needprep is false. A later executeConn therefore takes the
         // createStatement branch, but the prepared statement still wins below because it is
         // checked first.
         m_needprep = false;
      }
      else
         throw new SQLException("failed to get connection for prepare");
   }

   /**
    * private helper method
    * does DB calls to execute the Statement/PreparedStatement
    *
    * @param con the database connection handle
    * @exception SQLException a database error occurred
    */
   private void executeConn(IDBConnection con)
      throws SQLException
   {
      closeResults();
      if (con == null)
      {
         throw new SQLException("no connection for statement execution");
      }
      else if (m_needprep)
      {
         doPrepare( con );
         setStatementOptions( Data2PreparedStatement );
      }
      else
      {
         if (Data2Statement != null)
            Data2Statement.close();
         Data2Statement = con.createStatement(m_rstype, m_rsconcur);
         setStatementOptions( Data2Statement );
      }

      if ( Data2PreparedStatement == null && Data2Statement == null)
         throw new SQLException("no statement or preparedstatement to execute");
      else if (Data2PreparedStatement != null)
      {
         Data2ResultSet = (JDBCResultSet) Data2PreparedStatement.executeQuery(null);
         if (Data2ResultSet != null)
            m_res = new ResultSet(Data2ResultSet, null);
      }
      else // Data2Statement != null
      {
         Data2ResultSet = (JDBCResultSet) Data2Statement.executeQuery(m_cmd);
         if (Data2ResultSet != null)
            m_res = new ResultSet(Data2ResultSet, null);
      }

      // if we've executed the statement, and if we need to
      // fixup the large objects do it here

      if ( streams == null )
         return;
      byte bbuf[] = new byte[DBStream.BUFFER_SIZE];
      try
      {
         boolean done = false;
         while (!done)
         {
            // Each pass asks the prepared statement for the next column that wants blob data,
            // using a 1-based index. A value of 0 or less ends the loop, so a column that never
            // reports back is never sent.
            int col = Data2PreparedStatement.getBlobColumn();
            if (col > 0)
            {
               // The column index maps to streams[col-1]. Only slots of type 1 (ascii) or 2
               // (binary) are streamed, in 8192-byte chunks, until read() returns a negative
               // count.
               DBStream ds = streams[col-1];
               if ( ds.type == DBStream.BINARY_STREAM || ds.type == DBStream.ASCII_STREAM)
               {
                  java.io.InputStream binstr = (java.io.InputStream) ds.stream;
                  int read = 0;
                  while (read >= 0)
                  {
                     read = binstr.read( bbuf );
                     DriverManager.println("Updating " + read + " bytes");
                     Data2PreparedStatement.updateBlobPiece( bbuf, read );
                  }
               }
            }
            else
            {
               done = true;
            }
         }
      }
      catch (java.io.IOException e)
      {
         throw new SQLException("IOException: " + e);
      }

      // The null-result check runs only after the stream pass. If the stream pass returns early
      // because there are no streams, a null result from executeQuery is not reported as an error.
      if (Data2ResultSet == null)
         throw new SQLException("statement execution did not return a resultset");
   }

   /**
    * The RowSet.getUrl method retrieves the URL used to
    * create the current connection associated with this RowSet object.
    *
    * @return the url used, if any, to create the Connection obj associated
    * @exception SQLException the method failed
    */
   public String getUrl() throws SQLException
   {
      return m_url;
   }

   /**
    * Set the url property. A null url is ignored.
    *
    * @param url a database jdbc uri
    * @exception SQLException the method failed
    */
   public void setUrl(String url) throws SQLException
   {
      // A null url is ignored and does not clear the url/dsn choice.
      if ( url != null )
      {
         m_url = url;
         m_urlordsn = NASROWSET_USE_URL;
      }
   }

   /**
    * The RowSet.getDataSourceNamemethod retrieves the logical name
    * that is used to do a lookup in a JNDI naming service. The value for
    * a data source name property is implementation-defined string.
    *
    * @return the dsn used, if any, to create the Connection object
    */
   public String getDataSourceName()
   {
      return m_dsn;
   }

   /**
    * Set the dsn property. A null name is ignored.
    *
    * @param name the dsn used in
    * @exception SQLException the method failed
    */
   public void setDataSourceName(String name) throws SQLException
   {
      // A null name is ignored and does not clear the url/dsn choice.
      if ( name != null )
      {
         m_dsn = name;
         m_urlordsn = NASROWSET_USE_DSN;
      }
   }

   /**
    * The RowSet.getUsername method retrieves the username
    * used to create a database connection for this RowSet
    * object. The username property is optional and may be
    * null.
    *
    * @return the username property, or null
    */
   public String getUsername()
   {
      return m_user;
   }

   /**
    * Sets the username property for this RowSet object
    * to the given string.
    */
   public void setUsername(String name) throws SQLException
   {
      // set the username for the connection of the rowset
      m_user = name;
   }

   /**
    * The RowSet.getPassword method retrieves the database password
    * used to create a connection for this RowSet object.
    * The password property is optional and may be null.
    *
    * @return the password property, or null
    */
   public String getPassword()
   {
      return m_pass;
   }

   /**
    * Sets the password property for this RowSet object
    * to the given string.
    *
    * @param pwd password for connection
    */
   public void setPassword(String pwd) throws SQLException
   {
      m_pass = pwd;
   }

   /**
    * The RowSet.getTransactionIsolationLevel method retrieves the transaction
    * isolation level set for this connection.
    *
    * @return the current transaction isolation level, -1 if it has not
    *         been set and there is no connection, or 0 if reading it
    *         from the connection failed
    */
   public int getTransactionIsolation()
   {
      try
      {
         // The level is read from the open connection only while nothing has been set, and it is
         // then cached. Later calls return the cached value even if the connection's level
         // changes.
         if (m_iso == ISOLATION_NOT_SET && m_conn != null)
            m_iso = m_conn.getTransactionIsolation();  // get set iso on open
      }
      catch ( Exception e )
      {
         // On a read failure this returns 0, and 0 cannot be told apart from TRANSACTION_NONE. The
         // cache is left unset, so the next call tries again.
         return 0;
      }
      return m_iso;
   }

   /**
    * The RowSet.setTransactionIsolation
    * method sets the transaction isolation level for this Connection
    * object to the given constant.
    * <P>
    * @param level one of the following Connection constants:
    *  Connection.TRANSACTION_NONE,
    *  Connection.TRANSACTION_READ_UNCOMMITTED,
    *  Connection.TRANSACTION_READ_COMMITTED,
    *  Connection.TRANSACTION_REPEATABLE_READ, or
    *  Connection.TRANSACTION_SERIALIZABLE.
    *
    * @exception SQLException failed to set the transaction isolation level
    */
   public void setTransactionIsolation(int level) throws SQLException
   {
      // Any value outside the five Connection levels is rejected, and m_iso is left unchanged.
      switch ( level )
      {
         case Connection.TRANSACTION_NONE:
         case Connection.TRANSACTION_READ_COMMITTED:
         case Connection.TRANSACTION_READ_UNCOMMITTED:
         case Connection.TRANSACTION_REPEATABLE_READ:
         case Connection.TRANSACTION_SERIALIZABLE:
            m_iso = level;
            break;
         default:
            throw new SQLException("invalid transaction isolation level");
      }
   }

   /**
    * The RowSet.getTypeMap method retrieves the type map
    * associated with this RowSet object.
    *
    * @return a java.util.Map object containing the names of SQL user-defined
    *    types as the keys and the fully-qualified names of the classes to which
    *    they are mapped as the values
    * @exception SQLException the method failed
    */
   public Map getTypeMap() throws SQLException
   {
      return m_tmap;
   }

   /**
    * The RowSet.setTypeMap method installs the given
    * type map as the type map for this RowSet object.
    *
    * @param map a java.util.Map object containing the names of
    *        SQL user-defined types as the keys and the fully-qualified
    *        names of the classes to which they are mapped as the values
    * @exception SQLException the method failed
    */
   public void setTypeMap(Map map) throws SQLException
   {
      m_tmap = map;
   }

   /**
    * The RowSet.getCommand method retrieves the SQL statement
    * associated with this RowSet object. The SQL statement
    * may contain placeholders for in parameters represent
    * by '?'.
    *
    * @return the SQL string
    */
   public String getCommand()
   {
      return m_cmd;
   }

   /**
    * The RowSet.setCommand method sets
    * the SQL statement for this RowSet object
    * to the given String. This statement must return a
    * ResultSet object like a SELECT statement. This SQL
    * statement can contain any number of placeholders for
    * IN parameters, which are represented by question marks
    * (?).
    * The application must set a value for each parameter of the
    * command, using the setter methods.
    *
    * @param cmd A SQL select statement with zero or more IN parameters
    * @exception SQLException the method failed
    */
   public void setCommand(String cmd) throws SQLException
   {
      m_cmd = cmd;
      // Whether the command needs preparing is decided here once, from the text alone. Setting a
      // new command discards a statement prepared for an earlier one, so doPrepare prepares anew.
      if (Data2PreparedStatement != null) {
         Data2PreparedStatement.close();
         Data2PreparedStatement = null;
      }
      m_needprep = checkPrepare();
   }

   /**
    * The RowSet.isReadOnly method tests whether
    * this RowSet object is in a read-only state.
    *
    * @return the read-only status of the resultset
    */
   public boolean isReadOnly()
   {
      return m_readonly;
   }

   /**
    * The RowSet.setReadOnly method sets
    * this RowSet object to read-only.
    *
    * @param value the read only status
    * @exception SQLException value is false
    */
   public void setReadOnly(boolean value)
      throws SQLException
   {
      // Only true is accepted, and the flag itself never changes.
      if (value == false)
      {
         // we only support read only, so we can't let them set this to false
         // so we'll throw an exception instead
         throw new SQLException("updatable rowsets are not yet supported");
      }
   }

   /**
    * The RowSet.getMaxFieldSize method retrieves the maximum number of bytes
    * that may be returned for certain column values.
    *
    * @return the maximum size for a column in the RowSet
    * @exception SQLException problem with database
    */
   public int getMaxFieldSize() throws SQLException
   {
      return m_maxfs;
   }

   /**
    * The RowSet.setMaxFieldSize method sets the
    * maximum number of bytes that may be returned for a column
    * value to the given number of bytes.
    * <P>
    *
    * @param max the new character size
    * @exception SQLException thrown if max is negative
    */

   public void setMaxFieldSize(int max)
      throws SQLException
   {
      // Zero is allowed and means no limit.
      if ( max >= 0 )
         m_maxfs = max;
      else
         throw new SQLException("max field size must be non-negative");
   }

   /**
    * The RowSet.getMaxRows method retrieves the maximum
    * number of rows that may be contained in this RowSet object. If has
    * not been set, getMaxRows will return zero, which means
    * that there is no limit to the number of rows in a rowset.
    *
    * @return the current max row limit; 0 means unlimited
    * @exception SQLException problem with database
    */
   public int getMaxRows() throws SQLException
   {
      return m_maxrows;
   }

   /**
    * The RowSet.setMaxRows method sets the limit for the maximum
    * number of rows that this RowSet object can contain to the
    * number specified. Zero means that there is no limit.
    *
    * @param max the new max rows limit; zero means unlimited
    * @exception SQLException thrown if max is negative
    */
   public void setMaxRows(int max) throws SQLException
   {
      if ( max >= 0 )
         m_maxrows = max;
      else
         throw new SQLException("max rows must be non-negative");
   }

   /**
    * The RowSet.getEscapeProcessing method returns true
    * only if escape processing is turned on for this RowSet object.
    *
    * @return true if escape processing is turned on
    * @exception SQLException on db error
    */
   public boolean getEscapeProcessing() throws SQLException
   {
      return m_escp;
   }

   /**
    * The RowSet.setEscapeProcessing method
    * turns escape processing on or off. If escape scanning is on (the default)
    * the driver will do escape substitution before sending
    * the SQL to the DBMS.
    *
    * @param enable true to enable or false to disable
    * @exception SQLException on db error
    */
   public void setEscapeProcessing(boolean enable) throws SQLException
   {
      m_escp = enable;
   }

   /**
    * The RowSet.getQueryTimeout methods retrieves the
    * number of seconds the driver will wait for a RowSet
    * object to execute.
    *
    * @return the current query timeout limit in seconds; 0 means unlimited
    * @exception SQLException on db error
    */
   public int getQueryTimeout() throws SQLException
   {
      return m_queryto;
   }

   /**
    * The RowSet.setQueryTimeout method sets
    * the number of seconds the driver will wait
    * for a RowSet object. If the limit is exceeded,
    * an SQLException is thrown.
    *
    * @param seconds - the new query timeout limit in seconds; zero means
    * there is no limit
    * @exception SQLException when seconds is negative
    */
   public void setQueryTimeout(int seconds) throws SQLException
   {
      if ( seconds >= 0 )
         m_queryto = seconds;
      else
         throw new SQLException("query timeout must be non-negative");
   }

   /**
    * Set the result set type.
    *
    * @param type one of the TYPE_ constants indicating the type appropriate
    * for this RowSet. The default value is TYPE_FORWARD_ONLY.
    * @exception SQLException type is invalid or not supported
    * @see java.sql.ResultSet
    */
   public void setType(int type)
      throws SQLException
   {
      switch (type)
      {
         case ResultSet.TYPE_FORWARD_ONLY:
            m_rstype = type;
            break;
         case ResultSet.TYPE_SCROLL_INSENSITIVE:
            m_rstype = type;
            break;
         case ResultSet.TYPE_SCROLL_SENSITIVE:
            // Scroll-sensitive is rejected even though it is a valid ResultSet type.
            throw new SQLException("scroll type sensitive not yet supported");
         default:
            throw new SQLException("invalid rowset type");
      }
   }

   /**
    * Set the result set concurrency.
    *
    * @param concur one of the CONCUR_ constants indicating read-only or
    * updatable concurrency. The default is CONCUR_READ_ONLY
    * @exception SQLException concurrency is invalid or not supported
    * @see java.sql.ResultSet
    */
   public void setConcurrency(int concur) throws SQLException
   {
      switch (concur)
      {
         case ResultSet.CONCUR_READ_ONLY:
            m_rsconcur = concur;
            break;
         case ResultSet.CONCUR_UPDATABLE:
            throw new SQLException("updatable concurrency not yet supported");
         default:
            throw new SQLException("invalid rowset concurrency");
      }
   }

   /**
    * The RowSet.addRowSetListener method registers
    * the given listener so that it will be notified
    * of events that occur on this RowSet object.
    *
    * @param listener - a component, usually a JDBC driver,
    * that has implemented the RowSetListener interface
    */
   public void addRowSetListener(RowSetListener listener)
   {
      // The listener list is created on first add. Duplicates are kept, and removeElement drops
      // only the first match.
      if (m_rsl == null)
         m_rsl = new Vector(3);
      m_rsl.addElement(listener);
   }

   /**
    * The RowSet.removeRowSetListener method removes
    * the given listener from the RowSet object's list of
    * components that will be notified when an event occurs on
    * this RowSet object. If the listener is not on the
    * list, there is no effect.
    *
    * @param listener - a component, usually a JDBC driver,
    * that has implemented the RowSetListener interface
    */
   public void removeRowSetListener(RowSetListener listener)
   {
      if (m_rsl != null)
      {
         m_rsl.removeElement(listener);
      }
   }

   /**
    * The RowSet.clearParameters method
    * immediately releases the current contents of
    * the input parameters stored in this RowSet object.
    *
    * @exception SQLException parameters not prepared for DB execution
    */
   public void clearParameters() throws SQLException
   {
      // This only works once a statement has been prepared. It does not connect or prepare on its
      // own.
      if (Data2PreparedStatement != null)
         Data2PreparedStatement.clearParameters();
      else
         throw new SQLException("statement has not been prepared for execution");
   }

   /**
    * The RowSet.execute method fills this RowSet
    * object with data
    * @exception SQLException failed to execute
    */
   public void execute() throws SQLException
   {
      if (m_rsrdr != null)
      {
         // A connection is opened only when none exists. Reusing an existing one keeps any
         // prepared statement and parameters already bound through the setXxx methods.
         if (Data2Connection == null)
         {
            Data2Connection = makeConnection();
            m_conn = new Connection(Data2Connection);
         }
         m_rsrdr.readData( this );
      }
   }

   public void setNull(int paramIndex, int sqlType)
      throws SQLException
   {
      // Every parameter setter connects lazily and prepares on demand, so parameters can be set
      // before execute(). Each one throws if the command has no unquoted '?' and nothing was
      // prepared.
      if (Data2Connection == null)
      {
         Data2Connection = makeConnection();
         m_conn = new Connection(Data2Connection);
      }
      if (m_needprep)
         doPrepare( Data2Connection );
      if (Data2PreparedStatement != null)
         Data2PreparedStatement.setNull( paramIndex, sqlType );
      else
         throw new SQLException("failed to prepare statement for rowset");

   }

   public void setNull(int paramIndex, int sqlType, String typeName)
      throws SQLException
   {
      if (Data2Connection == null)
      {
         Data2Connection = makeConnection();
         m_conn = new Connection(Data2Connection);
      }
      if (m_needprep)
         doPrepare( Data2Connection );
      if (Data2PreparedStatement != null)
         Data2PreparedStatement.setNull( paramIndex, sqlType );
      else
         throw new SQLException("failed to prepare statement for rowset");

   }

   public void setBoolean(int paramIndex, boolean x)
      throws SQLException
   {
      if (Data2Connection == null)
      {
         Data2Connection = makeConnection();
         m_conn = new Connection(Data2Connection);
      }
      if (m_needprep)
         doPrepare( Data2Connection );
      if (Data2PreparedStatement != null)
         Data2PreparedStatement.setBoolean( paramIndex, x );
      else
         throw new SQLException("failed to prepare statement for rowset");

   }

   public void setByte(int paramIndex, byte x)
      throws SQLException
   {
      if (Data2Connection == null)
      {
         Data2Connection = makeConnection();
         m_conn = new Connection(Data2Connection);
      }
      if (m_needprep)
         doPrepare( Data2Connection );
      if (Data2PreparedStatement != null)
         Data2PreparedStatement.setByte( paramIndex, x );
      else
         throw new SQLException("failed to prepare statement for rowset");

   }

   public void setShort(int paramIndex, short x)
      throws SQLException
   {
      if (Data2Connection == null)
      {
         Data2Connection = makeConnection();
         m_conn = new Connection(Data2Connection);
      }
      if (m_needprep)
         doPrepare( Data2Connection );
      if (Data2PreparedStatement != null)
         Data2PreparedStatement.setShort( paramIndex, x );
      else
         throw new SQLException("failed to prepare statement for rowset");

   }

   public void setInt(int paramIndex, int x)
      throws SQLException
   {
      if (Data2Connection == null)
      {
         Data2Connection = makeConnection();
         m_conn = new Connection(Data2Connection);
      }
      if (m_needprep)
         doPrepare( Data2Connection );
      if (Data2PreparedStatement != null)
         Data2PreparedStatement.setInt( paramIndex, x );
      else
         throw new SQLException("failed to prepare statement for rowset");

   }

   public void setLong(int paramIndex, long x)
      throws SQLException
   {
      // A long is bound as its decimal text, as PreparedStatement.setLong binds it, so every digit
      // is kept.
      Long l = new Long( x );
      if (Data2Connection == null)
      {
         Data2Connection = makeConnection();
         m_conn = new Connection(Data2Connection);
      }
      if (m_needprep)
         doPrepare( Data2Connection );
      if (Data2PreparedStatement != null)
         Data2PreparedStatement.setString( paramIndex, l.toString() );
      else
         throw new SQLException("failed to prepare statement for rowset");

   }

   public void setFloat(int paramIndex, float x)
      throws SQLException
   {
      if (Data2Connection == null)
      {
         Data2Connection = makeConnection();
         m_conn = new Connection(Data2Connection);
      }
      if (m_needprep)
         doPrepare( Data2Connection );
      if (Data2PreparedStatement != null)
         Data2PreparedStatement.setFloat( paramIndex, x );
      else
         throw new SQLException("failed to prepare statement for rowset");

   }

   public void setDouble(int paramIndex, double x)
      throws SQLException
   {
      if (Data2Connection == null)
      {
         Data2Connection = makeConnection();
         m_conn = new Connection(Data2Connection);
      }
      if (m_needprep)
         doPrepare( Data2Connection );
      if (Data2PreparedStatement != null)
         Data2PreparedStatement.setDouble( paramIndex, x );
      else
         throw new SQLException("failed to prepare statement for rowset");

   }

   public void setBigDecimal(int paramIndex, BigDecimal x)
      throws SQLException
   {
      if (Data2Connection == null)
      {
         Data2Connection = makeConnection();
         m_conn = new Connection(Data2Connection);
      }
      if (m_needprep)
         doPrepare( Data2Connection );
      if (Data2PreparedStatement != null)
      {
         // A null BigDecimal is bound as SQL NULL. Non-null values are bound as their decimal
         // text, so every digit is kept.
         if ( x != null )
         {
            Data2PreparedStatement.setString( paramIndex, x.toString() );
         }
         else
            Data2PreparedStatement.setNull( paramIndex, java.sql.Types.NUMERIC );
      }
      else
         throw new SQLException("failed to prepare statement for rowset");

   }

   public void setString(int paramIndex, String x)
      throws SQLException
   {
      if (Data2Connection == null)
      {
         Data2Connection = makeConnection();
         m_conn = new Connection(Data2Connection);
      }
      if (m_needprep)
         doPrepare( Data2Connection );
      if (Data2PreparedStatement != null)
         Data2PreparedStatement.setString( paramIndex, x );
      else
         throw new SQLException("failed to prepare statement for rowset");

   }

   public void setBytes(int paramIndex, byte[] x)
      throws SQLException
   {
      if (Data2Connection == null)
      {
         Data2Connection = makeConnection();
         m_conn = new Connection(Data2Connection);
      }
      if (m_needprep)
         doPrepare( Data2Connection );
      if (Data2PreparedStatement != null)
         Data2PreparedStatement.setBytes( paramIndex, x, x.length );
      else
         throw new SQLException("failed to prepare statement for rowset");

   }

   public void setDate(int paramIndex, Date x)
      throws SQLException
   {
      if (Data2Connection == null)
      {
         Data2Connection = makeConnection();
         m_conn = new Connection(Data2Connection);
      }
      if (m_needprep)
         doPrepare( Data2Connection );
      if (Data2PreparedStatement != null)
      {
         // The deprecated Date fields count years from 1900 and months from 0. getYear() 99 with
         // getMonth() 0 becomes year 1999, month 1.
         GXDate d = new GXDate( x.getYear()+1900, x.getMonth()+1, x.getDate() );
         Data2PreparedStatement.setDate( paramIndex, d );
      }
      else
         throw new SQLException("failed to prepare statement for rowset");

   }

   public void setTime(int paramIndex, Time x)
      throws SQLException
   {
      if (Data2Connection == null)
      {
         Data2Connection = makeConnection();
         m_conn = new Connection(Data2Connection);
      }
      if (m_needprep)
         doPrepare( Data2Connection );
      if (Data2PreparedStatement != null)
      {
         GXTime gxt = new GXTime( x.getHours(), x.getMinutes(), x.getSeconds() );
         Data2PreparedStatement.setTime( paramIndex, gxt );
      }
      else
         throw new SQLException("failed to prepare statement for rowset");
   }

   public void setTimestamp(int paramIndex, Timestamp x)
      throws SQLException
   {
      if (Data2Connection == null) {
         Data2Connection = makeConnection();
         m_conn = new Connection(Data2Connection);
      }
      if (m_needprep)
         doPrepare( Data2Connection );
      if (Data2PreparedStatement != null) {
         char arr[] = x.toString().toCharArray();
         // java.sql.Timestamp.toString() has the fixed layout "yyyy-mm-dd hh:mm:ss.f..." and each
         // field is cut out by offset: year 0-3, month 5-6, day 8-9, hour 11-12, minute 14-15,
         // second 17-18. The offsets hold only for a four-digit year.
         var y = Integer.parseInt(new String(arr, 0, 4));
         var mo = Integer.parseInt(new String(arr, 5, 2));
         var d = Integer.parseInt(new String(arr, 8, 2));
         var h = Integer.parseInt(new String(arr, 11, 2));
         var mi = Integer.parseInt(new String(arr, 14, 2));
         var s = Integer.parseInt(new String(arr, 17, 2));
         var n = x.getNanos();
         GXTimestamp gtm = new GXTimestamp(y, mo, d, h, mi, s, n);
         Data2PreparedStatement.setTimestamp(paramIndex, gtm);
      }
      else
         throw new SQLException("failed to prepare statement for rowset");
   }

   public void setAsciiStream(int paramIndex, java.io.InputStream x, int length)
      throws SQLException
   {
      if (Data2Connection == null)
      {
         Data2Connection = makeConnection();
         m_conn = new Connection(Data2Connection);
      }
      if (m_needprep)
         doPrepare( Data2Connection );
      if (Data2PreparedStatement != null)
      {
         Data2PreparedStatement.setAsciiStream( paramIndex, length );
         // the stream itself is sent piecewise after execution
         if ( streams == null )
         {
            // The array starts with 10 slots, and grows below when paramIndex is above that.
            streams = new DBStream[10];
            for (int i = 0; i < 10; i++)
               streams[i] = null;
         }
         if ( paramIndex > streams.length )
         {
            DBStream tmp[] = streams;
            // The array grows to the larger of double its size or the requested index. From 10
            // slots, index 15 gives 20 slots and index 25 gives 25 slots. Existing entries are
            // copied to the same positions, so earlier streams stay tied to their columns.
            int better = tmp.length * 2;
            better = Math.max( paramIndex, better );
            streams = new DBStream[ better ];
            for (int i = 0; i < tmp.length; i++)
               streams[i] = tmp[i];
            for (int i = tmp.length; i < better; i++)
               streams[i] = null;
            tmp = null;
         }
         // The slot is tagged with type 1, which the post-execution loop reads as an ascii stream.
         streams[paramIndex-1] = new DBStream( x, DBStream.ASCII_STREAM );
      }
      else
         throw new SQLException("failed to prepare statement for rowset");
   }

   public void setBinaryStream(int paramIndex, java.io.InputStream x, int length)
      throws SQLException
   {
      if (Data2Connection == null)
      {
         Data2Connection = makeConnection();
         m_conn = new Connection(Data2Connection);
      }
      if (m_needprep)
         doPrepare( Data2Connection );
      if (Data2PreparedStatement != null)
      {
         Data2PreparedStatement.setBinaryStream( paramIndex, length );
         // the stream itself is sent piecewise after execution
         if ( streams == null )
         {
            streams = new DBStream[10];
            for (int i = 0; i < 10; i++)
               streams[i] = null;
         }
         if ( paramIndex > streams.length )
         {
            DBStream tmp[] = streams;
            int better = tmp.length * 2;
            better = Math.max( paramIndex, better );
            streams = new DBStream[ better ];
            for (int i = 0; i < tmp.length; i++)
               streams[i] = tmp[i];
            for (int i = tmp.length; i < better; i++)
               streams[i] = null;
            tmp = null;
         }
         // The slot is tagged with type 2, which the post-execution loop reads as a binary stream.
         streams[paramIndex-1] = new DBStream( x, DBStream.BINARY_STREAM );
      }
      else
         throw new SQLException("failed to prepare statement for rowset");

   }

   public void setCharacterStream(int paramIndex, Reader reader, int length)
      throws SQLException
   {
      if (Data2Connection == null)
      {
         Data2Connection = makeConnection();
         m_conn = new Connection(Data2Connection);
      }
      if (m_needprep)
         doPrepare( Data2Connection );
      if (Data2PreparedStatement != null)
      {
         throw new SQLException("setCharacterStream() not yet supported");
      }
      else
         throw new SQLException("failed to prepare statement for rowset");

   }

    /**
     * Not supported; always throws an SQLException.
     *
     * @param paramIndex the first parameter is 1, the second is 2, ...
     * @param x the object containing the input parameter value
     * @param targetSqlType The SQL type to be sent to the database
     * @param scale a scaling factor for java.sql.Types.DECIMAL or
     * java.sql.Types.NUMERIC types
     * @exception SQLException always
     */
   public void setObject(int paramIndex, Object x, int targetSqlType, int scale)
      throws SQLException
   {
      if (Data2Connection == null)
      {
         Data2Connection = makeConnection();
         m_conn = new Connection(Data2Connection);
      }
      if (m_needprep)
         doPrepare( Data2Connection );
      if (Data2PreparedStatement != null)
      {
         throw new SQLException("setObject() not yet supported");
      }
      else
         throw new SQLException("failed to prepare statement for rowset");

   }

    /**
     * Not supported; always throws an SQLException.
     *
     * @param paramIndex the first parameter is 1, the second is 2, ...
     * @param x the object containing the input parameter value
     * @param targetSqlType The SQL type to be sent to the database
     * @exception SQLException always
     */
   public void setObject(int paramIndex, Object x, int targetSqlType)
      throws SQLException
   {
      if (Data2Connection == null)
      {
         Data2Connection = makeConnection();
         m_conn = new Connection(Data2Connection);
      }
      if (m_needprep)
         doPrepare( Data2Connection );
      if (Data2PreparedStatement != null)
      {
         throw new SQLException("setObject() not yet supported");
      }
      else
         throw new SQLException("failed to prepare statement for rowset");

   }

    /**
     * Not supported; always throws an SQLException.
     *
     * @param paramIndex the first parameter is 1, the second is 2, ...
     * @param x the object containing the input parameter value
     * @exception SQLException always
     */
   public void setObject(int paramIndex, Object x)
      throws SQLException
   {
      if (Data2Connection == null)
      {
         Data2Connection = makeConnection();
         m_conn = new Connection(Data2Connection);
      }
      if (m_needprep)
         doPrepare( Data2Connection );
      if (Data2PreparedStatement != null)
      {
         throw new SQLException("setObject() not yet supported");
      }
      else
         throw new SQLException("failed to prepare statement for rowset");

   }

   public void setRef(int paramIndex, Ref x)
      throws SQLException
   {
      if (Data2Connection == null)
      {
         Data2Connection = makeConnection();
         m_conn = new Connection(Data2Connection);
      }
      if (m_needprep)
         doPrepare( Data2Connection );
      if (Data2PreparedStatement != null)
      {
         throw new SQLException("setRef() not yet supported");
      }
      else
         throw new SQLException("failed to prepare statement for rowset");

   }

   public void setBlob(int paramIndex, Blob x)
      throws SQLException
   {
      if (Data2Connection == null)
      {
         Data2Connection = makeConnection();
         m_conn = new Connection(Data2Connection);
      }
      if (m_needprep)
         doPrepare( Data2Connection );
      if (Data2PreparedStatement != null)
      {
         throw new SQLException("setBlob() not yet supported");
      }
      else
         throw new SQLException("failed to prepare statement for rowset");

   }

   public void setClob(int paramIndex, Clob x)
      throws SQLException
   {
      if (Data2Connection == null)
      {
         Data2Connection = makeConnection();
         m_conn = new Connection(Data2Connection);
      }
      if (m_needprep)
         doPrepare( Data2Connection );
      if (Data2PreparedStatement != null)
      {
         throw new SQLException("setClob() not yet supported");
      }
      else
         throw new SQLException("failed to prepare statement for rowset");


   }

   public void setArray(int paramIndex, Array x)
      throws SQLException
   {
      if (Data2Connection == null)
      {
         Data2Connection = makeConnection();
         m_conn = new Connection(Data2Connection);
      }
      if (m_needprep)
         doPrepare( Data2Connection );
      if (Data2PreparedStatement != null)
      {
         throw new SQLException("setArray() not yet supported");
      }
      else
         throw new SQLException("failed to prepare statement for rowset");

   }

   public void setDate(int paramIndex, Date x, Calendar cal)
      throws SQLException
   {
      if (Data2Connection == null)
      {
         Data2Connection = makeConnection();
         m_conn = new Connection(Data2Connection);
      }
      if (m_needprep)
         doPrepare( Data2Connection );
      if (Data2PreparedStatement != null)
      {
         // The date is written into the caller's Calendar and read back, which changes cal as a
         // side effect. Calendar months are 0-based, hence the +1.
         cal.set( x.getYear()+1900, x.getMonth(), x.getDate() );
         // make sure we're using the right calendar
         GXDate d = new GXDate( cal.get(Calendar.YEAR),
                                cal.get(Calendar.MONTH)+1,
                                cal.get(Calendar.DATE) );
         Data2PreparedStatement.setDate( paramIndex, d );
      }
      else
         throw new SQLException("failed to prepare statement for rowset");

   }

   public void setTime(int paramIndex, Time x, Calendar cal)
      throws SQLException
   {
      if (Data2Connection == null)
      {
         Data2Connection = makeConnection();
         m_conn = new Connection(Data2Connection);
      }
      if (m_needprep)
         doPrepare( Data2Connection );
      if (Data2PreparedStatement != null)
      {
         // Only the hour, minute and second are read back. The zero date fields passed to cal.set
         // are never used.
         cal.set( 0, 0, 0, x.getHours(), x.getMinutes(), x.getSeconds() );
         // make sure we're using the right calendar
         GXTime gxt = new GXTime( cal.get(Calendar.HOUR_OF_DAY),
                                  cal.get(Calendar.MINUTE),
                                  cal.get(Calendar.SECOND) );
         Data2PreparedStatement.setTime( paramIndex, gxt );
      }
      else
         throw new SQLException("failed to prepare statement for rowset");

   }

   public void setTimestamp(int paramIndex, Timestamp x, Calendar cal)
      throws SQLException
   {
      if (Data2Connection == null)
      {
         Data2Connection = makeConnection();
         m_conn = new Connection(Data2Connection);
      }
      if (m_needprep)
         doPrepare( Data2Connection );
      // This Calendar overload sends the timestamp as its toString() text through setString and
      // never reads cal.
      if (Data2PreparedStatement != null)
         Data2PreparedStatement.setString( paramIndex, x.toString() );
      else
         throw new SQLException("failed to prepare statement for rowset");
   }

   /**
    * The RowSet.getConnection method retrieves the Connection object
    * associated with this RowSet object.
    *
    * @return the Connection object associated with this RowSet object, or null
    */
   public java.sql.Connection getConnection()
   {
      try
      {
         // This connects on first use. Any failure, including a missing url or dsn, is reported as
         // a null return rather than as an exception.
         if (m_conn == null && Data2Connection == null)
         {
            Data2Connection = makeConnection();
            m_conn = new Connection(Data2Connection);
         }
      }
      catch (Exception e)
      {
         return null;
      }
      return m_conn;
   }

   // RowSetInternal methods

   /**
    * Retrieves the underlying result set of this RowSet object.
    * @return the underlying result set
    */
   public java.sql.ResultSet getOriginal()
   {
      return m_res;
   }

   /**
    * Retrieves the underlying result set of this RowSet object.
    * @return the underlying result set
    */
   public java.sql.ResultSet getOriginalRow()
   {
      return m_res;
   }

   /**
    * The RowSet.getParams method retrieves the arguments set on this RowSet object.
    */
   public Object[] getParams()
   {
      // not yet implemented
      return null;
   }

   /**
    * The RowSet.setMetaData
    * method sets the RowSetMetaData object of this RowSet.
    */
   public void setMetaData(RowSetMetaData md)
   {
      m_rsmd = md;
   }

   // RowSetReader and RowSetWriter methods

   /**
    * The RowSetReader.readData method populates this RowSet object with
    * data from its data source.
    *
    * @param caller - a RowSetInternal object associated with RowSet
    * object that implements the RowsetReader interface
    * @exception SQLException the read operation could not be completed
    */
   public void readData(RowSetInternal caller) throws SQLException
   {
      // The caller argument is ignored, and execution always uses this rowset's own
      // Data2Connection.
      executeConn( Data2Connection );
   }

   /**
    * Not supported; always throws an SQLException.
    *
    * @exception SQLException always
    */
   public boolean writeData(RowSetInternal caller) throws SQLException
   {
      throw new SQLException("updatable rowsets are not yet supported");
   }

   /**
    * Return the reference for this class
    *
    * @return the Reference instance
    * @exception NamingException
    */
   public Reference getReference()
      throws NamingException
   {
      // The reference names this class and the RowSetFactory class. Properties are not stored in
      // it, so nothing carries over through it.
      return new Reference( this.getClass().getName(),
                            "com.belrovio.server.jdbc.RowSetFactory",
                            null );
   }

   /**
    * Not supported; always throws an SQLException.
    *
    * @exception SQLException always
    */
   public void acceptChanges()
      throws SQLException
   {
      throw new SQLException("updatable rowsets not yet supported");
   }

    /**
    * Not supported; always throws an SQLException.
    *
    * @param con a JDBC connection
    */
   public void acceptChanges(Connection con) throws SQLException
   {
      throw new SQLException("updatable rowsets not yet supported");
   }

    /**
    * Not supported; always throws an SQLException.
    */
   public void cancelRowDelete()
      throws SQLException
   {
      throw new SQLException("updatable rowsets not yet supported");
   }

   public void cancelRowInsert()
      throws SQLException
   {
      throw new SQLException("updatable rowsets not yet supported");
   }

   public Object clone()
   {
      Object rtn = null;
      try
      {
         // The copy is shallow, so it starts with this rowset's handles. Its result and statement
         // references are cleared so that release() leaves this rowset's handles open, and
         // execute() then runs the command again on the shared Data2Connection. Any failure
         // yields null.
         rtn = super.clone();
         ((NASRowSet)rtn).m_res = null;
         ((NASRowSet)rtn).Data2ResultSet = null;
         ((NASRowSet)rtn).Data2Statement = null;
         ((NASRowSet)rtn).Data2PreparedStatement = null;
         ((NASRowSet)rtn).release();
         ((NASRowSet)rtn).execute();
         return rtn;
      }
      catch (Exception e)
      {
         return null;
      }
   }

   public RowSet createCopy()
      throws SQLException
   {
      return (RowSet) this.clone();
   }

   public RowSet createShared()
      throws SQLException
   {
      Object rtn = null;
      try
      {
         // Unlike clone(), the shared copy is not released or re-executed. It keeps the same
         // connection, statements and result set as this rowset.
         rtn = super.clone();
      }
      catch (Exception e)
      {
         return null;
      }
      return (RowSet) rtn;
   }

   public void execute(Connection con)
      throws SQLException
   {
      if (m_rsrdr != null)
      {
         // The previous java.sql.Connection wrapper is closed and replaced. readData still
         // executes on Data2Connection, not on con.
         if (m_conn != null) {
            m_conn.close();
            m_conn = null;
         }
         // From here on, m_conn is con, and close() will close it.
         m_conn = con;
         m_rsrdr.readData( this );
      }
      else
         throw new SQLException("no rowset reader method is available");
   }

   public RowSetReader getReader()
      throws SQLException
   {
      return m_rsrdr;
   }

   public boolean getShowDeleted()
      throws SQLException
   {
      throw new SQLException("updatable rowsets not yet supported");
   }

   public RowSetWriter getWriter()
      throws SQLException
   {
      return m_rswtr;
   }

   public void populate(ResultSet data)
      throws SQLException
   {
      // The previous result is closed before the new one is taken. Data2ResultSet then tracks the
      // new data so that getMetaData and release act on it.
      if (m_res != null) {
         m_res.close();
         m_res = null;
      }
      m_res = data;
      Data2ResultSet = (JDBCResultSet) data.getData2ResultSet();
   }

   public void release()
      throws SQLException
   {
      // Result handles are closed before statements. Connection settings and the connection stay
      // open, so execute() can run again on the same connection.
      closeResults();
      if (Data2PreparedStatement != null) {
         Data2PreparedStatement.close();
         Data2PreparedStatement = null;
      }
      if (Data2Statement != null) {
         Data2Statement.close();
         Data2Statement = null;
      }
   }

   /**
    * Closes and drops the current result and its Data2 result set.
    */
   private void closeResults()
      throws SQLException
   {
      if (m_res != null) {
         m_res.close();
         m_res = null;
      }
      if (Data2ResultSet != null) {
         Data2ResultSet.close();
         Data2ResultSet = null;
      }
   }

   public void restoreOriginal()
      throws SQLException
   {
      throw new SQLException("updatable rowsets not yet supported");
   }

   public void setReader(RowSetReader reader)
      throws SQLException
   {
      if (reader != null)
      {
         // reader is already typed RowSetReader, so this branch holds for every non-null argument,
         // and only null is rejected.
         if ( reader instanceof RowSetReader )
         {
            m_rsrdr =  reader;
         }
         else
         {
            throw new SQLException("argument does not implement RowSetReader interface");
         }
      }
      else
      {
         // don't let the reader be set to null
         throw new SQLException("cannot set a null rowset reader");
      }
   }

   public void setShowDeleted(boolean value)
      throws SQLException
   {
      throw new SQLException("updatable rowsets not yet supported");
   }

   public void setWriter(RowSetWriter writer)
      throws SQLException
   {
      throw new SQLException("updatable rowsets not yet supported");
   }


   public Collection toCollection()
      throws SQLException
   {
      throw new SQLException("collections are not yet supported");
   }

   public Collection toCollection(int col)
      throws SQLException
   {
      throw new SQLException("collections are not yet supported");
   }

    /**
     * Gets the number, types and properties of a ResultSet's columns.
     * @return the description of a ResultSet's columns
     * @exception SQLException on database error
     */
   public java.sql.ResultSetMetaData getMetaData()
      throws SQLException
   {
      IDBResultSetMetaData drsmd = null;
      // Without a result set, null metadata is passed through to ResultSetMetaData, and m_rsmd
      // keeps its old value.
      if (Data2ResultSet != null)
      {
         drsmd = Data2ResultSet.getMetaData();
         m_rsmd = new NASRowSetMetaData( drsmd );
      }
      return new ResultSetMetaData( drsmd );
   }

   /**
     * Closes the rowset's connection, statements and result sets
     * and resets the connection properties.
     *
     * @exception SQLException on database error
     * @see           javax.sql.RowSet
     */
   public void close() throws SQLException
   {
      // The superclass is closed first, then every handle. The url/dsn choice is reset to none, so
      // a later execute() fails until setUrl or setDataSourceName is called again.
      super.close();
      if (m_conn != null) {
         m_conn.close();
         m_conn = null;
      }
      if (m_res != null) {
         m_res.close();
         m_res = null;
      }
      if (Data2Connection != null) {
         Data2Connection.close();
         Data2Connection = null;
      }
      if (Data2Statement != null) {
         Data2Statement.close();
         Data2Statement = null;
      }
      if (Data2PreparedStatement != null) {
         Data2PreparedStatement.close();
         Data2PreparedStatement = null;
      }
      if (Data2ResultSet != null) {
         Data2ResultSet.close();
         Data2ResultSet = null;
      }
      // The url, dsn, user, password, command and limits are kept. Only the choice between url and
      // dsn, the type map and the listeners are cleared.
      m_urlordsn = NASROWSET_USE_NONE;
      m_tmap = null;
      m_rsl = null;
   }

   // Methods that later versions of the JDBC interfaces added; this layer does not support them.

   public void setAsciiStream(String name, java.io.InputStream in) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setAsciiStream(String name, java.io.InputStream in, int i) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setAsciiStream(int i, java.io.InputStream in) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setBigDecimal(String name, java.math.BigDecimal x) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setBinaryStream(String name, java.io.InputStream in) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setBinaryStream(String name, java.io.InputStream in, int i) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setBinaryStream(int i, java.io.InputStream in) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setBlob(String name, java.io.InputStream in) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setBlob(String name, java.io.InputStream in, long length) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setBlob(String name, java.sql.Blob x) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setBlob(int i, java.io.InputStream in) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setBlob(int i, java.io.InputStream in, long length) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setBoolean(String name, boolean b) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setBytes(String name, byte[] values) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setByte(String name, byte x) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setCharacterStream(String name, java.io.Reader reader) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setCharacterStream(String name, java.io.Reader reader, int i) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setCharacterStream(int i, java.io.Reader reader) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setClob(String name, java.io.Reader reader) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setClob(String name, java.io.Reader reader, long length) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setClob(String name, java.sql.Clob x) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setClob(int i, java.io.Reader reader) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setClob(int i, java.io.Reader reader, long length) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setDate(String name, java.sql.Date x) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setDate(String name, java.sql.Date x1, java.util.Calendar x2) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setDouble(String name, double x) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setFloat(String name, float x) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setInt(String name, int i) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setLong(String name, long length) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setNCharacterStream(String name, java.io.Reader reader) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setNCharacterStream(String name, java.io.Reader reader, long length) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setNCharacterStream(int i, java.io.Reader reader) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setNCharacterStream(int i, java.io.Reader reader, long length) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setNClob(String name, java.io.Reader reader) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setNClob(String name, java.io.Reader reader, long length) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setNClob(String name, java.sql.NClob x) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setNClob(int i, java.io.Reader reader) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setNClob(int i, java.io.Reader reader, long length) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setNClob(int i, java.sql.NClob x) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setNString(String name1, String name2) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setNString(int i, String name) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setNull(String name, int i) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setNull(String name1, int i, String name2) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setObject(String name, Object x) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setObject(String name, Object x, int i) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setObject(String name, Object x, int i1, int i2) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setRowId(String name, java.sql.RowId x) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setRowId(int i, java.sql.RowId x) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setSQLXML(String name, java.sql.SQLXML x) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setSQLXML(int i, java.sql.SQLXML x) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setShort(String name, short x) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setString(String name1, String name2) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setTimestamp(String name, java.sql.Timestamp x) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setTimestamp(String name, java.sql.Timestamp x1, java.util.Calendar x2) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setTime(String name, java.sql.Time x) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setTime(String name, java.sql.Time x1, java.util.Calendar x2) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

   public void setURL(int i, java.net.URL x) throws SQLException {
      throw new SQLFeatureNotSupportedException();
   }

}
