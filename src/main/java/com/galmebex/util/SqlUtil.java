package com.galmebex.util;

import com.galmebex.IValList;
import com.galmebex.types.GXVAL;
import com.galmebex.types.GXVALtag;
import com.belrovio.server.jdbc.NASRowSet;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.StringTokenizer;

import javax.sql.RowSet;

public class SqlUtil {
    //------------------------------------------------------------------
    // Accepts a filename and prepends to it the value of the
    // "GX.path.query" property.  (A ";" delimited list is accepted.)
    // The first such file that can be found is returned.  If no such
    // file can be found, null is returned.
    //------------------------------------------------------------------
    private static String toAbsolutePath(String filename) {
	// take care of "/" and "\"
	char wrongSlash = File.separatorChar == '/' ? '\\' : '/';
	// Separators are normalized so a name written with either slash works on the running platform.
	// For example, on Unix "q\a.sql" becomes "q/a.sql".
	filename = filename.replace(wrongSlash, File.separatorChar);

	// first try to check if the file/path is alredy absolute
	File file = new File(filename);
	if (file != null && file.exists() && file.isFile())
	    return filename;
	
	// The property is consulted only when the name alone is not an existing file. If it is unset,
	// the search ends with null.
	String prop = System.getProperty("GX.path.query",null);
	if (prop == null)
	    return null;

	prop= prop.replace(wrongSlash, File.separatorChar);

	int i = 0;
	int j = 0;
	int propSize = prop.length();
	// _buf is shared by every helper in this class, so it is held for the whole search. Each
	// candidate path is rebuilt in it from scratch.
	synchronized (_buf) {
	    while (i < propSize) {
		// j is -1 only after the last entry (the one with no ";" after it) has been tried, so this
		// ends the search.
		if (j == -1)
		    return null;

		_buf.setLength(0);
		j = prop.indexOf(';', i);
		
		if (j == -1) {
		    _buf.append(prop.substring(i).trim());
		} else {
		    _buf.append(prop.substring(i, j).trim());
		    i = j + 1;
		}

		// Empty entries, as in ";;" or a trailing ";", are skipped rather than yielding the bare
		// filename.
		if (_buf.length() != 0) {
		    // A separator is added only when the entry lacks one, so "dir" and "dir/" give the
		    // same path.
		    if(_buf.charAt(_buf.length()-1)!=File.separatorChar)
			_buf.append(File.separatorChar);
		    
		    _buf.append(filename);
		    String _filename = _buf.toString();

		    // Check if the file exists
		    file = new File(_filename);
		    if (file != null && file.exists() && file.isFile())
			return _filename;
		}
	    }
	}
	return null;
    }

    //------------------------------------------------------------------
    // Cover routine to find a query in a file.
    //------------------------------------------------------------------
    public static boolean loadQuery(RowSet rowSet,
			     String     fileName, 
			     String     queryID,
			     IValList   valList) {
	// Both a name that cannot be found and a file that cannot be opened give false, like any later
	// failure.
	String absPath = toAbsolutePath(fileName);
	if (absPath == null)
	    return false;

	try {
	    return loadQuery(rowSet, new FileReader(absPath), queryID, valList);
	} catch (FileNotFoundException ex) {
	    return false;
	}
    }

    //------------------------------------------------------------------
    // Finds the query string with id queryID and calls
    // loadQuery(RowSet, String, IValList) with it.
    // If an exception is thrown (because of an error) returns false.
    //------------------------------------------------------------------
    public static boolean loadQuery(RowSet    rowSet,
					Reader     fileReader,
					String     queryID,
					IValList    valList) {
	try {
	    // A failure in any step, including an unterminated comment, is reported as false rather
	    // than thrown.
	    String sql = findSqlStr(fileReader, queryID);
	    return loadQuery(rowSet, sql, valList);
	} catch (Throwable t) {
	    return false;
	}
    }

    //------------------------------------------------------------------
    // Do var substitution and removing comments and set the result
    // as the command of the RowSet.
    //------------------------------------------------------------------
    public static boolean loadQuery(RowSet    rowSet,
					String     sql,
					IValList    valList) {
	// Comments are stripped first so markers inside them are neither substituted nor counted.
	// replaceVars must run before replaceParmsWithQuestionMarks, which turns every named variable
	// still left into "?".
	try {
	    sql = removeComments(sql);
	    sql = replaceVars(sql, valList);
	    sql = replaceParmsWithQuestionMarks(sql, valList);
	    // Only a NASRowSet exposes a connection for nativeSQL. Other RowSets get the command
	    // unconverted.
	    if (sql != null && rowSet instanceof NASRowSet) {
		if (((NASRowSet)rowSet).getConnection() == null)
		{
		    // A missing connection is reported with a stack trace and fails the load instead of
		    // setting an unconverted command.
		    System.out.println("ERROR: RowSet.getConnection() returned null.  "+
				       "com.galmebex.util.SqlUtil.loadQuery() "+
				       "will not work properly when its java.sql.Connection "+
				       "is uninitilaized.");
		    Thread.dumpStack();
		    return false;
		}
		sql = ((NASRowSet)rowSet).getConnection().nativeSQL(sql);
	    }
	    if(sql != null) {
		rowSet.setCommand(sql);
	    }
	    return true;
	} catch (Throwable e) {
	    return false;
	} //end try
    } //end method
    //------------------------------------------------------------------
    // Cover routine to find a query in a file.
    //------------------------------------------------------------------
    public static PreparedStatement loadQuery(Connection conn,
					      String     fileName, 
					      String     queryID,
					      IValList    valList) {
	// Gives null rather than throwing when the file cannot be found or opened.
	String absPath = toAbsolutePath(fileName);
	if (absPath == null)
	    return null;

	try {
	    return loadQuery(conn, new FileReader(absPath), queryID, valList);
	} catch (FileNotFoundException ex) {
	    return null;
	}
    }


    //------------------------------------------------------------------
    // Finds the query string with id queryID and calls
    // loadQuery(Connection, String, IValList) with it.
    // If an exception is thrown (because of an error) returns null.
    //------------------------------------------------------------------
    public static PreparedStatement loadQuery(Connection conn,
					      Reader     fileReader,
					      String     queryID,
					      IValList    valList) {
	try {
	    String sql = findSqlStr(fileReader, queryID);
	    return loadQuery(conn, sql, valList);
	} catch (Throwable t) {
	    return null;
	}
    }

    //------------------------------------------------------------------
    // Do var substitution and removing comments and prepare a
    // statement from the result.
    //------------------------------------------------------------------
    public static PreparedStatement loadQuery(Connection conn,
					      String     sql,
					      IValList    valList) {
	try {
	    // This is the same pipeline as the RowSet form, but here the driver's nativeSQL is always
	    // applied. Any failure, including one from prepareStatement, yields null.
	    sql = removeComments(sql);
	    sql = replaceVars(sql, valList);
	    sql = replaceParmsWithQuestionMarks(sql, valList);
	    if(sql != null)
		sql = conn.nativeSQL(sql);
	    if(sql != null)
		return conn.prepareStatement(sql);
	    return null;
	} catch (Throwable e) {
	    return null;
	} //end try
    } //end method
    //------------------------------------------------------------------
    // statics
    //------------------------------------------------------------------
    private static StringBuffer  _buf   = new StringBuffer(4000);
    /**
     * Set by getInputBlock once the reader is exhausted. findSqlStr resets it before each search.
     */
    private static boolean       _eofQ   = false;
    /**
     * Characters from minLocChar to maxLocChar, inclusive, are accepted in variable names
     * alongside ASCII letters, digits, '_' and '?'.
     */
    public final static int minLocChar = 160;
    public final static int maxLocChar = 65000;

    //------------------------------------------------------------------
    // This routine will read through the provided input stream and try
    // to get the text of the query having a section of the form
    //    query <queryID> is
    // Comments will be discarded.
    //------------------------------------------------------------------
    private synchronized static String findSqlStr(Reader fileReader,
						  String queryID)
	throws Throwable {
	// Synchronized on the class so the shared _eofQ flag serves one search at a time.
	_eofQ        = false;
	BufferedReader reader = new BufferedReader(fileReader);
	String inputBlock;

	// Loop while we are reading in a new chunk.
	String returnValue = null;

	// Blocks are separated by blank lines. A block is examined only if "query ", " is" and the id
	// all occur somewhere in it, and then it is checked token by token.
	while ((inputBlock = getInputBlock(reader)) != null) {
	    // check for query, is, and queryID
	    if (inputBlock.indexOf("query ") != -1  &&
		inputBlock.indexOf(" is")    != -1 &&
		inputBlock.indexOf(queryID)  != -1) {

		// We will discard chunk if first non-comment words
		// don't match the pattern "query <queryID> is".
		// It is not fully correct to assume comments don't
		// extend beyond one text chunk but we'll assume it
		// for the sake of coding simplicity and we get the
		// queries from well formatted files, so as to not
		// violate this assumption.

		// discard comments
		boolean comment = false;
		boolean query   = false;

		StringTokenizer st = new StringTokenizer(inputBlock);
		while (st.hasMoreTokens()) {
		    String token = st.nextToken();

		    if (token.equals("/*")) {
			comment = true;
			continue;
		    }

		    if (comment && token.equals("*/")){
			comment = false;
			continue;
		    }

		    if (comment)
			continue;
		    else {
			if (token.equals("query")) {
			    query = true;
			    continue;
			}
			    
			// After any comments, the first token must be "query" and the next must equal queryID
			// exactly. The result is everything after the first " is", so "query q1 is select 1"
			// yields " select 1".
			if (query && token.equals(queryID))
			    // have found query
			    return inputBlock.substring(
				inputBlock.indexOf(" is") + 3);
			// Not comment, not any of the valid tokens
			break;
		    }
		}
	    }
	}
	// Null when no block matches.
	return returnValue;
    }

    //------------------------------------------------------------------
    // Reads a chunk of input text from the BufferedReader, separating
    // Text at blank lines (either empty or containing one or more spaces/tabs).
    // returns null on EOF.
    //------------------------------------------------------------------
    private static String getInputBlock(BufferedReader reader) {
	// Once end of input has been seen, later calls return null without touching the reader.
	if (_eofQ)
	    return null;

	synchronized (_buf) {
	    String line;
	    _buf.setLength(0);
	    boolean inComment = false;
	
	    try {
		while ((line = reader.readLine()) != null) {
		    if (inComment) {
			if (line.endsWith("*/"))
			    inComment = false;
		    } else if (line.trim().length() == 0) {
			// Leading blank lines are skipped. The first blank line after text ends the block and
			// is not included.
			if (_buf.length() != 0)
			    break;
		    } else
			if (line.startsWith("/*") && !line.endsWith("*/"))
			    inComment = true;

		    // Every kept line gets "\n" appended, so a block always ends with a newline.
		    _buf.append(line).append("\n");
		}
		// A block cut short by end of input is still returned, and the next call returns null.
		_eofQ = line == null;
	    } catch (IOException ioex) {
		_eofQ = true;
		// A read failure drops any partial block.
		return null;
	    }
	    return _buf.toString();
	}
    }

    //------------------------------------------------------------------
    // Removes all comments from a string.
    //------------------------------------------------------------------
    private static String removeComments(String sql) throws Throwable {
	if (sql == null)
	    return null;

	synchronized (_buf) {
	    _buf.setLength(0);
	
	    int start,end;
	
	    start   = 0;
	    end     = sql.indexOf("/*");
	
	    while (end != -1) {
		_buf.append(sql.substring(start,end));
		start   = sql.indexOf("*/",end);
		if (start == -1)
		    throw new Throwable("Missing closing comment.");
		start  += 2;
		end     = sql.indexOf("/*",start);
	    }
	    
	    _buf.append(sql.substring(start));
	    return _buf.toString();
	}
    }

    //------------------------------------------------------------------
    // Replace the occurrences of :var in sql with the appropriate values
    // found in the valList.  "?" and ":?" are looked up as :1, :2, ...
    // in order of appearance.  Variables not found in the valList are
    // left as they are.
    //------------------------------------------------------------------
    private static String replaceVars(String sql, IValList valList) {
	if (valList == null)
	    return sql;

	if (sql.indexOf(':') == -1 && sql.indexOf('?') == -1)
	    return sql;

	synchronized (_buf) {
	    _buf.setLength(0);

	    int              i;
 	    char		 c;
 	    int		     nums = 1;
 	    String		val;
	    
	    StringBuffer 	var  = new StringBuffer(100);
	    GXVAL 	        v    = null;
	    
	    for (i=0; i<sql.length(); i++) {
		
		c = sql.charAt(i);

		// Positional markers are numbered from 1 in order of appearance. In "a=? and b=:? and c=?"
		// they are looked up as ":1", ":2" and ":3". Named variables do not advance the count.
		if (c == ':' || c == '?') {
		    var.setLength(0);
 		    if (c == '?') {
 			var.append(new StringBuffer(":").append(nums).toString());
 			nums++;
 			val = "?";
 		    } else if (c == ':' && i + 1 < sql.length() && sql.charAt(i + 1) == '?') {
 			var.append(new StringBuffer(":").append(nums).toString());
 			nums++;
 			val = ":?";
 			i++;
 		    } else {
 			var.append(c);
			
 			// i is stepped back so the outer loop sees the character that ended the name.
 			for (i++; i<sql.length();i++) {
 			    c = sql.charAt(i);
			    
 			    if (c == '_' || c == '?'||
 				(c >= 'a' && c <= 'z') ||
 				(c >= 'A' && c <= 'Z') ||
 				(c >= '0' && c <= '9') ||
 				(c >= minLocChar && c <= maxLocChar))
 				var.append(c);
 			    else {
 				i--;
 				break;
 			    }
 			}
			
 			val     = var.toString();
 		    }
		    
 		    // Lookup tries the key with its leading ':' first, then without it, for example ":id"
 		    // and then "id".
 		    v = valList.getVal(var.toString());
		    
 		    if (v == null)
 			v = valList.getVal(var.toString().substring(1));
		    
 		    // Unknown variables are copied back unchanged so that the next step turns them into
 		    // "?".
 		    if (v == null)
 			_buf.append(val);
		    else {
 			GXVALtag tag = v.u;
			
 			// A value without a tag is written as "?", which the next step treats as a positional
 			// parameter.
 			if (tag == null)
 			    _buf.append("?");
 			else {
 			    // COM variant type codes
 			    switch (v.vt) {
 			    case 0:    val = "empty";   break;
 			    case 1:    val = "null";    break;
 			    case 2:    val = String.valueOf((short) tag.iVal());  break;
 			    case 3:    val = String.valueOf(tag.lVal()); break;
 			    case 4:    val = String.valueOf(tag.fltVal());  break;
 			    case 5:    val = String.valueOf(tag.dblVal());  break;
 			    case 10:   val = String.valueOf(tag.codeVal());  break;
 			    case 11:   val = String.valueOf((tag.boolVal()));    break;
 			    case 13:   val = "com";   break;
 			    case 16:   val = String.valueOf((byte) tag.cVal()); break;
 			    case 17:   val = String.valueOf(tag.bVal() & 0xFF); break;
 			    case 18:   val = String.valueOf(tag.uiVal() & 0xFFFF); break;
 			    case 19:   val = String.valueOf(tag.ulVal()); break;
 			    case 20:   val = "i8_unknown"; break;
 			    case 21:   val = "ui8_unknown"; break;
 			    case 24:   val = "void"; break;
 			    case 30:   val = tag.pstrVal(); break;
 			    case 31:   val = "lpwstr_unknown"; break;
 			    case 65:   val = "blob"; break;
 			    case 72:   val = "clsid_unknown"; break;
 			    default:   val = "undefined"; break;
 			    }
 			    _buf.append(val);
 			}
 		    }
 		} else {
 		    _buf.append(c);
 		}
	    } // end for
 	    return _buf.toString();
	}
    }

    //------------------------------------------------------------------
    // Replace all :var with a question mark and store each variable's
    // parameter position in the valList
    //------------------------------------------------------------------
    private static String replaceParmsWithQuestionMarks(String sql, 
							IValList valList) {
	if (valList == null)
	    return sql;

	// Text containing only "?" markers needs no work here.
	if (sql.indexOf(':') == -1)
	    return sql;

	synchronized (_buf) {
	    _buf.setLength(0);

    	    int 	   i;
    	    char	   c;
    	    int		   nums    = 1;
    	    StringBuffer   var     = new StringBuffer(100);
	    
	    for (i = 0; i < sql.length() ; i++) {
		
		c = sql.charAt(i);

		// "?" and ":?" stay positional markers and only advance the count. This gives each named
		// variable its position among all markers: in "a=? and b=:x", "x" is stored as 2.
		if (c == ':' || c == '?') {
		    if (c == '?') {
			_buf.append(c);
			nums++;
		    } else if (c == ':' && i + 1 < sql.length() && sql.charAt(i + 1) == '?') {
			_buf.append('?');
			nums++;
			i++;
		    } else {
			var.setLength(0);
			
			for (i++; i<sql.length(); i++) {
			    c = sql.charAt(i);
			    
			    if (c == '_' || c == '?'||
				(c >= 'a' && c <= 'z')   ||
				(c >= 'A' && c <= 'Z')   ||
				(c >= '0' && c <= '9')   ||
				(c >= minLocChar && c <= maxLocChar))
				var.append(c);
			    else {
				i--;
				break;
			    }
			}
			// The name is stored without its ':' and maps to its 1-based parameter position.
			valList.setValInt(var.toString(), nums);
			nums++;
			_buf.append('?');
		    }
		} else {
		    _buf.append(c);
		}
	    }
	    return _buf.toString();
	}
    }
}
