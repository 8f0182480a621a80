/*
 * Implements the index-based out-parameter side of a JDBC callable statement on top of the
 * inherited prepared-statement class, and passes one ICallableStmt handle to the parent as both
 * the callable statement and the prepared query. A caller registers each out-parameter by its
 * 1-based index, which records the SQL type in OutTypes and, when the parameter list has no value
 * for that index yet, stores a zero or empty placeholder through the inherited setters. Each typed
 * getter fetches the statement's parameter list once into the inherited vals cache, looks the
 * parameter up under ':' plus its index, and converts the stored GXVAL to the requested Java type
 * according to its vt code. Each getter that reads a value updates WasNull, which wasNull() then
 * reports, so wasNull must be called after the getter it is meant to describe. Name-based, stream,
 * LOB and other newer interface methods throw SQLFeatureNotSupportedException.
 */
package com.galmebex.jdbc;

import com.galmebex.ICallableStmt;
import com.galmebex.types.GXVAL;
import com.galmebex.util.GX;

import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;

public class CallableStatement extends PreparedStatement implements java.sql.CallableStatement
{

	/**
	 * The native callable statement behind this object, set only by the three-argument
	 * constructor. Every checked method refuses to run while it is null, and the getters read
	 * out-parameter values from it through getParams(0).
	 */
	private ICallableStmt DAECallableStmt;
	/**
	 * Whether the most recent getter that completed saw a null value. It starts false and each
	 * getter overwrites it, so it describes only the last read. A getter that throws leaves the
	 * previous value in place, because the flag is assigned only just before a successful return.
	 */
	private boolean       WasNull = false;
	/**
	 * Upper bound on the parameter index that registerOutParameter accepts, and the length of
	 * OutTypes and OutScales.
	 */
	private static final int MAXPARAMS = 128;
	/**
	 * SQL type from java.sql.Types registered for each parameter index. A value of -1 marks an
	 * index that was never registered, and every index-based getter that converts a value throws
	 * for such an index.
	 */
	private int OutTypes[];
	/**
	 * Scale given at registration, per index. The two-argument registerOutParameter records 0, and
	 * entries that were never registered hold -1.
	 */
	private int OutScales[];

	/**
	 * Builds only the two type tables. DAECallableStmt stays null, so each method here that checks
	 * it throws on an object built this way.
	 */
	public CallableStatement () 
	{
		OutTypes = new int[MAXPARAMS];
		OutScales = new int[MAXPARAMS];
		// Sets indices 1 through 127 to -1 so the getters treat them as unregistered until
		// registerOutParameter stores a type.
		for( int i=1; i<MAXPARAMS; i++)
		{
			OutTypes[i] = -1;
			OutScales[i] = -1;
		}
	}
	
	/**
	 * Wraps a native callable statement for the given connection and SQL text, with a new value
	 * list from GX.CreateValList and every index from 1 up marked unregistered.
	 */
	public CallableStatement(Connection c, ICallableStmt stmt, String sql)
	{
		// Conn is the inherited connection field. Every checked method tests it before doing
		// anything else.
		Conn = c;
		DAECallableStmt = stmt;
		// The same handle also serves as the inherited prepared query, so work done through the
		// parent class and the out-values read here go through one native statement.
		DAEPreparedQuery = stmt;

		// registerOutParameter looks up existing values in this list under names of the form ':n'.
		Params = GX.CreateValList();
		Sql = sql;
		OutTypes = new int[MAXPARAMS];
		OutScales = new int[MAXPARAMS];
		// Same -1 initialisation as the no-argument constructor, so both constructors start with
		// no index registered.
		for( int i=1; i<MAXPARAMS; i++)
		{
			OutTypes[i] = -1;
			OutScales[i] = -1;
		}
	}

	/**
	 * Delegates to the superclass finalizer and does nothing of its own. DAECallableStmt is not
	 * touched here.
	 */
	public void finalize () throws Throwable 
	{
		super.finalize ();
	}

	// Utility method used to initialize output parameters
	private void setOutParam(int pn, int st, int sc) 
	{
		// Any exception from a setter is swallowed here, so registerOutParameter still records the
		// type even when no placeholder could be stored.
		try
		{
			// Chooses a placeholder by SQL type and stores it at index pn through the matching
			// inherited setter: zero for numeric types, an empty string for character types, and a
			// time value of 0 for date and time types. BIT is stored as a byte, TINYINT as a
			// short, and DECIMAL and NUMERIC as floats.
			switch(st)
			{
				case java.sql.Types.BIT:              { setByte(pn, (byte)0);                             break;  }
				case java.sql.Types.TINYINT:          { setShort(pn, (short)0);                           break;  }
				case java.sql.Types.SMALLINT:         { setShort(pn, (short)0);                           break;  }
				case java.sql.Types.BIGINT:           { setLong(pn, (long)0);                             break;  }
				case java.sql.Types.INTEGER:          { setInt(pn, 0);                                    break;  }
				case java.sql.Types.REAL:             { setFloat(pn, (float)0.0);                         break;  }
				case java.sql.Types.FLOAT:            { setFloat(pn, (float)0.0);                         break;  }
				case java.sql.Types.DOUBLE:           { setDouble(pn, 0.0);                               break;  }
				case java.sql.Types.DECIMAL:          { setFloat(pn, (float)0.0);                         break;  }
				case java.sql.Types.NUMERIC:          { setFloat(pn, (float)0.0);                         break;  }
				case java.sql.Types.CHAR:             { setString(pn, "");                                break;  }
				case java.sql.Types.VARCHAR:          { setString(pn, "");                                break;  }
				case java.sql.Types.LONGVARCHAR:      { setString(pn, "");                                break;  }
				// Date(0), and the Time and Timestamp below, all hold the millisecond value 0, so
				// all three types are seeded with the same instant.
				case java.sql.Types.DATE:             { setDate(pn, new java.sql.Date(0));                break;  }
				case java.sql.Types.TIME:             { setTime(pn, new java.sql.Time(0));                break;  }
				case java.sql.Types.TIMESTAMP:        { setTimestamp(pn, new java.sql.Timestamp(0));      break;  }
				// Any type not listed above lands here, for example BOOLEAN or BINARY, and is
				// passed to setNull with st as its type.
				default:
					setNull(pn, st);
					break;
			}
		}
		catch(Exception ex) { ; }
	}

	/**
	 * Registers paramIndex as an out-parameter of type sqlType with the given scale. The checks
	 * run in a fixed order: connection present, connection open, native statement present, tables
	 * allocated, and index from 1 to MAXPARAMS. The first check that fails throws, and the catch
	 * below replaces that exception, like any other, with a generic SQLException.
	 */
	public  void registerOutParameter(int paramIndex,
			int sqlType,
			int scale)
	throws SQLException
	{
		try
		{
			// Conn is tested before isClosed is called, so a missing connection gets its own
			// message instead of a NullPointerException.
			if(Conn==null) throw new SQLException("registerOutParameter(): database connection not established");
			if(Conn.isClosed()) throw new SQLException("registerOutParameter(): database connection has been closed");
			if(DAECallableStmt==null) throw new SQLException("registerOutParameter(): database callable statement not prepared");
			if(OutTypes==null) throw new SQLException("registerOutParameter(): out-parameter types not allocated");
			if((paramIndex<1)||(paramIndex>MAXPARAMS)) throw new SQLException("registerOutParameter(): parameterIndex out of range");
			// Parameters are keyed by ':' followed by the decimal index, so index 3 becomes ':3'.
			// The getters build the same key.
			String Name = new StringBuffer(":").append(paramIndex).toString();
			String out  = Params.getValString(Name);
			// A placeholder is stored only when the list holds no string under this name, so a
			// value that is already stored is kept. Registering the same index again overwrites
			// the recorded type and scale.
			if(out==null) setOutParam(paramIndex, sqlType, scale);
			// The type and scale are recorded after the placeholder step. A setter failure inside
			// setOutParam is swallowed there, so the index still ends up registered.
			OutTypes[paramIndex] = sqlType;
			OutScales[paramIndex] = scale;
		}
		catch(Exception ex)
		{
			// The detailed message, such as the out-of-range text, reaches only standard output.
			// The caller receives a fixed message with no cause attached.
			System.out.println(new StringBuffer("registerOutParameter(): ").append(ex.getMessage()).toString());
			throw new SQLException("registerOutParameter() caught an exception");
		}

	}

	/**
	 * Same checks and effect as the three-argument form, with the scale fixed at 0 both for the
	 * placeholder and in OutScales.
	 */
	public  void registerOutParameter(int paramIndex,
			int sqlType)
	throws SQLException
	{
		try
		{
			if(Conn==null) throw new SQLException("registerOutParameter(): database connection not established");
			if(Conn.isClosed()) throw new SQLException("registerOutParameter(): database connection has been closed");
			if(DAECallableStmt==null) throw new SQLException("registerOutParameter(): database callable statement not prepared");
			if(OutTypes==null) throw new SQLException("registerOutParameter(): out-parameter types not allocated");
			if((paramIndex<1)||(paramIndex>MAXPARAMS)) throw new SQLException("registerOutParameter(): parameterIndex out of range");
			String Name = new StringBuffer(":").append(paramIndex).toString();
			String out  = Params.getValString(Name);
			if(out==null) setOutParam(paramIndex, sqlType, 0);
			OutTypes[paramIndex] = sqlType;
			OutScales[paramIndex] = 0;
		}
		catch(Exception ex)
		{
			System.out.println(new StringBuffer("registerOutParameter(): ").append(ex.getMessage()).toString());
			throw new SQLException("registerOutParameter() caught an exception");
		}

	}

	/**
	 * After the usual connection and statement checks, returns the flag left by the last getter
	 * that completed on this object. It does not read any parameter itself, and before any getter
	 * has run it returns false.
	 */
	public  boolean wasNull()
	throws SQLException
	{
		try
		{
			if(Conn==null) throw new SQLException("wasNull(): database connection not established");
			if(Conn.isClosed()) throw new SQLException("wasNull(): database connection has been closed");
			if(DAECallableStmt==null) throw new SQLException("wasNull(): database callable statement not prepared");
			return(WasNull);
		}
		catch(Exception ex)
		{
			System.out.println(new StringBuffer("wasNull(): ").append(ex.getMessage()).toString());
			throw new SQLException("wasNull() caught an exception");
		}

	}

	/**
	 * Returns the out-value at parameterIndex as text, built from whichever union member its vt
	 * code selects. Numbers go through String.valueOf, so int 42 gives "42", float 0.1f gives
	 * "0.1" and double 1.0E7 gives "1.0E7". Booleans give "true" or "false", and strings are
	 * returned as stored. Any other vt code throws.
	 */
	public  String getString(int parameterIndex)
	throws SQLException
	{
		try
		{
			if(Conn==null) throw new SQLException("getString(): database connection not established");
			if(Conn.isClosed()) throw new SQLException("getString(): database connection has been closed");
			if(DAECallableStmt==null) throw new SQLException("getString(): database callable statement not prepared");
			if(OutTypes==null) throw new SQLException("getString(): out-parameter types not allocated");
			// An index outside 0 to MAXPARAMS-1 raises ArrayIndexOutOfBoundsException here, and
			// the catch below turns it into the generic SQLException.
			if(OutTypes[parameterIndex]==-1) throw new SQLException("getString(): parameter not registered as out-parameter");
			// The parameter list is fetched from the native statement on the first getter call and
			// cached in the inherited vals field. Later getters on this object reuse it for as
			// long as vals stays non-null.
			if(vals==null) vals = DAECallableStmt.getParams(0);
			if(vals==null) throw new SQLException("getString(): null out-parameters");
			GXVAL val = vals.getVal(String.valueOf(new StringBuffer(":").append(parameterIndex).toString()));
			// A missing entry, or one without a value union, is reported as "no such parameter"
			// rather than as SQL NULL.
			if(val==null || val.u==null) throw new SQLException(new StringBuffer("getString(): no such parameter :").append(String.valueOf(parameterIndex)).toString());
			String Value = "";
			// value type codes: 3/19 long, 2/18 int, 4 float, 5 double, 30/31 string, 11 boolean
			if(val.vt==3 || val.vt==19) 
			{
				// lVal is assigned to an int without a cast, so the value it returns always fits
				// the int range.
				int ln = val.u.lVal();
				Value = String.valueOf(ln);
			}
			else
			{
				if(val.vt==2 || val.vt==18)
				{
					int in = val.u.iVal();
					Value = String.valueOf(in);
				}
				else
				{
					if(val.vt==4)
					{
						float fl = val.u.fltVal();
						Value = String.valueOf(fl);
					}
					else
					{
						if(val.vt==5)
						{
							double d = val.u.dblVal();
							Value = String.valueOf(d);
						}
						else 
						{
							if(val.vt==30 || val.vt==31)
							{
								// A null string passes straight through as the result, and this is
								// the only way getString can report SQL NULL.
								String s = val.u.pstrVal();
								Value = s;
							}
							else
							{
								if(val.vt==11)
								{
									boolean b = val.u.boolVal();
									Value = b ? "true":"false";
								}
								else throw new SQLException("getString(): return value is not correct type");
							}
						}
					}
				}
			}
			// Only the string branch can produce null, when pstrVal returns null. That case sets
			// WasNull and returns null, while every numeric and boolean branch reports non-null.
			if(Value==null) WasNull = true;
			else            WasNull = false;
			return Value;
		}
		catch(Exception ex)
		{
			System.out.println(new StringBuffer("getString(): ").append(ex.getMessage()).toString());
			throw new SQLException("getString() caught an exception");
		}

	}

	/**
	 * Converts the out-value to a boolean by treating any non-zero number as true, so -1, 0.5f and
	 * 2.0 all give true, while 0 and 0.0 give false. Booleans pass through unchanged. Any vt code
	 * not handled below throws.
	 */
	public  boolean getBoolean(int parameterIndex)
	throws SQLException
	{
		try
		{
			if(Conn==null) throw new SQLException("getBoolean(): database connection not established");
			if(Conn.isClosed()) throw new SQLException("getBoolean(): database connection has been closed");
			if(DAECallableStmt==null) throw new SQLException("getBoolean(): database callable statement not prepared");
			if(OutTypes==null) throw new SQLException("getBoolean(): out-parameter types not allocated");
			if(OutTypes[parameterIndex]==-1) throw new SQLException("getBoolean(): parameter not registered as out-parameter");
			if(vals==null) vals = DAECallableStmt.getParams(0);
			if(vals==null) throw new SQLException("getBoolean(): null out-parameters");
			GXVAL val = vals.getVal(String.valueOf(new StringBuffer(":").append(parameterIndex).toString()));
			if(val==null || val.u==null) throw new SQLException(new StringBuffer("getBool(): no such parameter :").append(String.valueOf(parameterIndex)).toString());
			boolean Value = false;
			int ln=0,in=0; float fl=0;double d=0;String s="";boolean b=false;
			if(val.vt==3 || val.vt==19) 
			{
				ln = val.u.lVal();
				Value = ln!=0 ? true:false;
			}
			else
			{
				if(val.vt==2 || val.vt==18)
				{
					in= val.u.iVal();
					Value = in!=0 ? true:false;
				}
				else
				{
					if(val.vt==4)
					{
						fl = val.u.fltVal();
						// NaN compares unequal to 0.0, so a NaN float here, or a NaN double in the
						// next branch, gives true.
						Value = fl!=0.0 ? true:false;
					}
					else
					{
						if(val.vt==5)
						{
							d = val.u.dblVal();
							Value = d!=0.0 ? true:false;
						}
						else 
						{
							if(val.vt==30 || val.vt==31)
							{
								s = val.u.pstrVal();
								// Any non-empty string is true, so "0" and "false" both give true.
								// Because "".equals(null) is false, a null stored string also
								// gives true; only "" gives false.
								Value = !"".equals(s);
							}
							else
							{
								if(val.vt==11)
								{
									b = val.u.boolVal();
									Value = b;
								}
								else throw new SQLException("getBoolean(): return value is not correct type");
							}
						}
					}
				}
			}
			// WasNull is cleared on every successful path, including when the stored string was
			// null.
			WasNull = false;
			return Value;
		}
		catch(Exception ex)
		{
			System.out.println(new StringBuffer("getBoolean(): ").append(ex.getMessage()).toString());
			throw new SQLException("getBoolean() caught an exception");
		}

	}

	/**
	 * Narrows the out-value to a byte. Integer values are cast, which keeps the low eight bits, so
	 * 300 becomes 44 and -129 becomes 127. Booleans map to 1 and 0.
	 */
	public  byte getByte(int parameterIndex)
	throws SQLException
	{
		try
		{
			if(Conn==null) throw new SQLException("getByte(): database connection not established");
			if(Conn.isClosed()) throw new SQLException("getByte(): database connection has been closed");
			if(DAECallableStmt==null) throw new SQLException("getByte(): database callable statement not prepared");
			if(OutTypes==null) throw new SQLException("registerOutParameter(): out-parameter types not allocated");
			if(OutTypes[parameterIndex]==-1) throw new SQLException("registerOutParameter(): parameter not registered as out-parameter");
			if(vals==null) vals = DAECallableStmt.getParams(0);
			if(vals==null) throw new SQLException("getByte(): null out-parameters");
			byte Value = 0;
			int ln=0,in=0; float fl=0;double d=0;String s="";boolean b=false;
			GXVAL val = vals.getVal(String.valueOf(new StringBuffer(":").append(parameterIndex).toString()));
			if(val==null || val.u==null) throw new SQLException(new StringBuffer("getByte(): no such parameter :").append(String.valueOf(parameterIndex)).toString());
			if(val.vt==3 || val.vt==19) 
			{
				ln = val.u.lVal();
				Value = (byte)ln;
			}
			else
			{
				if(val.vt==2 || val.vt==18)
				{
					in = val.u.iVal();
					Value = (byte)in;
				}
				else
				{
					if(val.vt==4)
					{
						fl = val.u.fltVal();
						// A float is first converted to int, truncating toward zero, and then
						// narrowed, so 3.9f gives 3 and 200.7f gives -56.
						Value = (byte)fl;
					}
					else
					{
						if(val.vt==5)
						{
							d = val.u.dblVal();
							Value = (byte)d;
						}
						else 
						{
							if(val.vt==30 || val.vt==31)
							{
								s = val.u.pstrVal();
								// The Byte constructor parses the string as decimal: "12" gives
								// 12, while "300", "1.5" or a null string throws
								// NumberFormatException, which is reported as the generic
								// SQLException.
								Value = new Byte(s).byteValue();
							}
							else
							{
								if(val.vt==11)
								{
									b = val.u.boolVal();
									Value = b==false ? (byte)0:(byte)1;
								}
								else throw new SQLException("getByte(): return value is not correct type");
							}
						}
					}
				}
			}
			// A value read from the parameter, including a real zero, is reported as non-null.
			WasNull = false;
			return Value;
		}
		catch(Exception ex)
		{
			System.out.println(new StringBuffer("getByte(): ").append(ex.getMessage()).toString());
			throw new SQLException("getByte() caught an exception");
		}

	}

	/**
	 * Applies the same conversions as getByte, narrowed to 16 bits instead: int 70000 becomes 4464
	 * (70000 minus 65536), and a true boolean becomes 1.
	 */
	public  short getShort(int parameterIndex)
	throws SQLException
	{
		try
		{
			if(Conn==null) throw new SQLException("getShort(): database connection not established");
			if(Conn.isClosed()) throw new SQLException("getShort(): database connection has been closed");
			if(DAECallableStmt==null) throw new SQLException("getShort(): database callable statement not prepared");
			if(OutTypes==null) throw new SQLException("getShort(): out-parameter types not allocated");
			if(OutTypes[parameterIndex]==-1) throw new SQLException("getShort(): parameter not registered as out-parameter");
			if(vals==null) vals = DAECallableStmt.getParams(0);
			if(vals==null) throw new SQLException("getShort(): null out-parameters");
			GXVAL val = vals.getVal(String.valueOf(new StringBuffer(":").append(parameterIndex).toString()));
			if(val==null || val.u==null) throw new SQLException(new StringBuffer("getShort(): no such parameter :").append(String.valueOf(parameterIndex)).toString());
			int ln=0,in=0; float fl=0;double d=0;String s="";boolean b=false;
			short Value = 0;
			if(val.vt==3 || val.vt==19) 
			{
				ln = val.u.lVal();
				Value = (short)ln;
			}
			else
			{
				if(val.vt==2 || val.vt==18)
				{
					in = val.u.iVal();
					Value = (short)in;
				}
				else
				{
					if(val.vt==4)
					{
						fl = val.u.fltVal();
						Value = (short)fl;
					}
					else
					{
						if(val.vt==5)
						{
							d = val.u.dblVal();
							// The double goes through int first, so -2.7 gives -2 and 40000.9
							// gives -25536.
							Value = (short)d;
						}
						else 
						{
							if(val.vt==30 || val.vt==31)
							{
								s = val.u.pstrVal();
								// Short parsing rejects values outside -32768 to 32767, so "40000"
								// throws here, whereas the cast branches above wrap out-of-range
								// values instead.
								Value = new Short(s).shortValue();
							}
							else
							{
								if(val.vt==11)
								{
									b = val.u.boolVal();
									Value = b==false ? (short)0:(short)1;
								}
								else throw new SQLException("getShort(): return value is not correct type");
							}
						}
					}
				}
			}	
			// A zero result is reported as non-null, in the same way as getByte.
			WasNull = false;
			return Value;
		}
		catch(Exception ex)
		{
			System.out.println(new StringBuffer("getShort(): ").append(ex.getMessage()).toString());
			throw new SQLException("getShort() caught an exception");
		}

	}

	/**
	 * Converts to int. Floating values are truncated toward zero and saturate at the int limits,
	 * so 3.9f gives 3, -3.9 gives -3, 1e10 gives 2147483647 and NaN gives 0. Booleans map to 1 and
	 * 0.
	 */
	public  int getInt(int parameterIndex)
	throws SQLException
	{
		try
		{
			if(Conn==null) throw new SQLException("getInt(): database connection not established");
			if(Conn.isClosed()) throw new SQLException("getInt(): database connection has been closed");
			if(DAECallableStmt==null) throw new SQLException("getInt(): database callable statement not prepared");
			if(OutTypes==null) throw new SQLException("getInt(): out-parameter types not allocated");
			if(OutTypes[parameterIndex]==-1) throw new SQLException("getInt(): parameter not registered as out-parameter");
			if(vals==null) vals = DAECallableStmt.getParams(0);
			if(vals==null) throw new SQLException("getInt(): null out-parameters");
			GXVAL val = vals.getVal(String.valueOf(new StringBuffer(":").append(parameterIndex).toString()));
			if(val==null || val.u==null) throw new SQLException(new StringBuffer("getInt(): no such parameter :").append(String.valueOf(parameterIndex)).toString());
			int ln=0,Value=0; float fl=0;double d=0;String s="";boolean b=false;
			if(val.vt==3 || val.vt==19) 
			{
				ln = val.u.lVal();
				Value = ln;
			}
			else
			{
				if(val.vt==2 || val.vt==18)
				{
					Value = val.u.iVal();
				}
				else
				{
					if(val.vt==4)
					{
						fl = val.u.fltVal();
						Value = (int)fl;
					}
					else
					{
						if(val.vt==5)
						{
							d = (val.u.dblVal());
							Value = (int)d;
						}
						else 
						{
							if(val.vt==30 || val.vt==31)
							{
								s = val.u.pstrVal();
								// "42" parses to 42, while " 42" with a leading space, "4.2" or a
								// null string throws NumberFormatException.
								Value = new Integer(s).intValue();
							}
							else
							{
								if(val.vt==11)
								{
									b = val.u.boolVal();
									Value = b==false ? 0:1;
								}
								else throw new SQLException("getInt(): return value is not correct type");
							}
						}
					}
				}
			}
			// A zero result is reported as non-null.
			WasNull = false;
			return Value;
		}
		catch(Exception ex)
		{
			System.out.println(new StringBuffer("getInt(): ").append(ex.getMessage()).toString());
			throw new SQLException("getInt() caught an exception");
		}

	}

	/**
	 * Converts to long. Integer codes widen without loss, and floating codes are truncated toward
	 * zero and saturate at the long limits, so 1e20 gives Long.MAX_VALUE and -0.5 gives 0.
	 */
	public  long getLong(int parameterIndex)
	throws SQLException
	{
		try
		{
			if(Conn==null) throw new SQLException("getLong(): database connection not established");
			if(Conn.isClosed()) throw new SQLException("getLong(): database connection has been closed");
			if(DAECallableStmt==null) throw new SQLException("getLong(): database callable statement not prepared");
			if(OutTypes==null) throw new SQLException("getLong(): out-parameter types not allocated");
			if(OutTypes[parameterIndex]==-1) throw new SQLException("getLong(): parameter not registered as out-parameter");
			if(vals==null) vals = DAECallableStmt.getParams(0);
			if(vals==null) throw new SQLException("getLong(): null out-parameters");
			GXVAL val = vals.getVal(String.valueOf(new StringBuffer(":").append(parameterIndex).toString()));
			if(val==null || val.u==null) throw new SQLException(new StringBuffer("getLong(): no such parameter :").append(String.valueOf(parameterIndex)).toString());
			int in=0; long ln=0; float fl=0;double d=0;String s="";boolean b=false;
			if(val.vt==3 || val.vt==19) 
			{
				ln = val.u.lVal();
			}
			else
			{
				if(val.vt==2 || val.vt==18)
				{
					in = val.u.iVal();
					ln = (long)in;
				}
				else
				{
					if(val.vt==4)
					{
						fl = val.u.fltVal();
						ln = (long)fl;
					}
					else
					{
						if(val.vt==5)
						{
							d = val.u.dblVal();
							ln = (long)d;
						}
						else 
						{
							if(val.vt==30 || val.vt==31)
							{
								s = val.u.pstrVal();
								// Long parsing accepts an optional sign and decimal digits, so
								// "-9000000000" works here but would throw in getInt.
								ln = new Long(s).longValue();
							}
							else
							{
								if(val.vt==11)
								{
									b = val.u.boolVal();
									ln = b==false ? (long)0:(long)1;
								}
								else throw new SQLException("getLong(): return value is not correct type");
							}
						}
					}
				}
			}
			// A zero result is reported as non-null.
			WasNull = false;
			return ln;
		}
		catch(Exception ex)
		{
			System.out.println(new StringBuffer("getLong(): ").append(ex.getMessage()).toString());
			throw new SQLException("getLong() caught an exception");
		}

	}

	/**
	 * Converts to float. Integer codes are widened, which can round: 16777217 becomes 1.6777216E7.
	 * A double is narrowed to the nearest float, and a double beyond the float range, such as
	 * 1e300, becomes Infinity.
	 */
	public  float getFloat(int parameterIndex)
	throws SQLException
	{
		try
		{
			if(Conn==null) throw new SQLException("getFloat(): database connection not established");
			if(Conn.isClosed()) throw new SQLException("getFloat(): database connection has been closed");
			if(DAECallableStmt==null) throw new SQLException("getFloat(): database callable statement not prepared");
			if(OutTypes==null) throw new SQLException("getFloat(): out-parameter types not allocated");
			if(OutTypes[parameterIndex]==-1) throw new SQLException("getFloat(): parameter not registered as out-parameter");
			if(vals==null) vals = DAECallableStmt.getParams(0);
			if(vals==null) throw new SQLException("getFloat(): null out-parameters");
			GXVAL val = vals.getVal(String.valueOf(new StringBuffer(":").append(parameterIndex).toString()));
			if(val==null || val.u==null) throw new SQLException(new StringBuffer("getLong(): no such parameter :").append(String.valueOf(parameterIndex)).toString());
			int in=0; long ln=0; float fl=0;double d=0;String s="";boolean b=false;
			float Value=(float)0.0;
			if(val.vt==3 || val.vt==19) 
			{
				ln = val.u.lVal();
				// Implicit widening from the int returned by lVal, with the same rounding as the
				// int branch below.
				Value = ln;
			}
			else
			{
				if(val.vt==2 || val.vt==18)
				{
					in = val.u.iVal();
					Value =(float)in;
				}
				else
				{
					if(val.vt==4)
					{
						fl = val.u.fltVal();
						Value = fl;
					}
					else
					{
						if(val.vt==5)
						{
							d = (val.u.dblVal());
							Value = (float)d;
						}
						else 
						{
							if(val.vt==30 || val.vt==31)
							{
								s = val.u.pstrVal();
								// Float parsing accepts forms such as "1.5", "1e3" and "NaN". A
								// null string throws NullPointerException, which the catch handles
								// like any other exception.
								Value = new Float(s).floatValue();
							}
							else
							{
								if(val.vt==11)
								{
									b = val.u.boolVal();
									Value = b==false ? (float)0:(float)1;
								}
								else throw new SQLException("getFloat(): return value is not correct type");
							}
						}
					}
				}
			}
			// A zero result, including -0.0, is reported as non-null.
			WasNull = false;
			return Value;
		}
		catch(Exception ex)
		{
			System.out.println(new StringBuffer("getFloat(): ").append(ex.getMessage()).toString());
			throw new SQLException("getFloat() caught an exception");
		}

	}

	/**
	 * Converts to double. Every int and every float widens exactly, so of the accepted codes only
	 * the string branch can fail, for example on "abc" or on a null string.
	 */
	public  double getDouble(int parameterIndex)
	throws SQLException
	{
		try
		{
			if(Conn==null) throw new SQLException("getDouble(): database connection not established");
			if(Conn.isClosed()) throw new SQLException("getDouble(): database connection has been closed");
			if(DAECallableStmt==null) throw new SQLException("getDouble(): database callable statement not prepared");
			if(OutTypes==null) throw new SQLException("getDouble(): out-parameter types not allocated");
			if(OutTypes[parameterIndex]==-1) throw new SQLException("getDouble(): parameter not registered as out-parameter");
			if(vals==null) vals = DAECallableStmt.getParams(0);
			if(vals==null) throw new SQLException("getDouble(): null out-parameters");
			GXVAL val = vals.getVal(String.valueOf(new StringBuffer(":").append(parameterIndex).toString()));
			if(val==null || val.u==null) throw new SQLException(new StringBuffer("getDouble(): no such parameter :").append(String.valueOf(parameterIndex)).toString());
			int in=0; long ln=0; float fl=0;double d=0;String s="";boolean b=false;
			double Value=0.0;
			if(val.vt==3 || val.vt==19) 
			{
				ln = val.u.lVal();
				Value =(double)ln;
			}
			else
			{
				if(val.vt==2 || val.vt==18)
				{
					in = val.u.iVal();
					Value = (double)in;
				}
				else
				{
					if(val.vt==4)
					{
						fl = val.u.fltVal();
						// Widening keeps the float's exact binary value, so 0.1f yields
						// 0.10000000149011612 rather than 0.1.
						Value = (double)fl;
					}
					else
					{
						if(val.vt==5)
						{
							d = val.u.dblVal();
							Value = d;
						}
						else 
						{
							if(val.vt==30 || val.vt==31)
							{
								s = val.u.pstrVal();
								// Double parsing trims leading and trailing whitespace, so " 2.5 "
								// gives 2.5, whereas the integer getters reject surrounding
								// spaces.
								Value = new Double(s).doubleValue();
							}
							else
							{
								if(val.vt==11)
								{
									b = val.u.boolVal();
									Value = b==false ? 0.0:1.0;
								}
								else throw new SQLException("getDouble(): return value is not correct type");
							}
						}
					}
				}
			}
			// A zero result is reported as non-null.
			WasNull = false;
			return Value;
		} 
		catch(Exception ex)
		{
			System.out.println(new StringBuffer("getDouble(): ").append(ex.getMessage()).toString());
			throw new SQLException("getDouble() caught an exception");
		}

	}

	/**
	 * Returns null for any index and scale without running the connection, statement or
	 * registration checks, and leaves WasNull unchanged.
	 */
	public  java.math.BigDecimal getBigDecimal(int parameterIndex,
			int scale)
	throws SQLException
	{
		return(null);
	}

	/**
	 * Accepts only a byte-string value and does no conversion, so an int-coded or string-coded
	 * parameter throws. It returns whatever pbyteVal gives and sets WasNull when that is null.
	 */
	public  byte[] getBytes(int parameterIndex)
	throws SQLException
	{
		try
		{
			if(Conn==null) throw new SQLException("getBytes(): database connection not established");
			if(Conn.isClosed()) throw new SQLException("getBytes(): database connection has been closed");
			if(DAECallableStmt==null) throw new SQLException("getBytes(): database callable statement not prepared");
			if(OutTypes==null) throw new SQLException("getBytes(): out-parameter types not allocated");
			if(OutTypes[parameterIndex]==-1) throw new SQLException("getBytes(): parameter not registered as out-parameter");
			// If getParams returns null, or the lookup below finds no entry, the next dereference
			// throws NullPointerException, which the catch reports as the generic SQLException.
			if(vals==null) vals = DAECallableStmt.getParams(0);
			GXVAL val = vals.getVal(new StringBuffer(":").append(parameterIndex).toString());
			// 65 is the byte-string value type
			if(val.vt!=65) throw new SQLException("getBytes(): return value is not correct type");
			byte[] Value = val.u.pbyteVal();
			if(Value==null) WasNull = true;
			else            WasNull = false;
			return Value;
		}
		catch(Exception ex)
		{
			System.out.println(new StringBuffer("getBytes(): ").append(ex.getMessage()).toString());
			throw new SQLException("getBytes() caught an exception");
		}

	}

	/**
	 * Reads the parameter through its string form rather than through a GXVAL, so no vt code is
	 * checked. The text must be in the yyyy-[m]m-[d]d form that Date.valueOf parses, and any other
	 * text throws IllegalArgumentException, which is reported as the generic SQLException.
	 */
	public  java.sql.Date getDate(int parameterIndex)
	throws SQLException
	{
		try
		{
			if(Conn==null) throw new SQLException("getDate(): database connection not established");
			if(Conn.isClosed()) throw new SQLException("getDate(): database connection has been closed");
			if(DAECallableStmt==null) throw new SQLException("getDate(): database callable statement not prepared");
			if(OutTypes==null) throw new SQLException("getBytes(): out-parameter types not allocated");
			if(OutTypes[parameterIndex]==-1) throw new SQLException("getBytes(): parameter not registered as out-parameter");
			if(vals==null) vals = DAECallableStmt.getParams(0);
			String Name = new StringBuffer(":").append(String.valueOf(parameterIndex)).toString();
			String in = vals.getValString(Name);
			// A null string yields a null date and sets WasNull below.
			java.sql.Date Value = (in==null) ? null : java.sql.Date.valueOf(in);
			if(in==null) WasNull = true;
			else         WasNull = false;
			return Value;
		}
		catch(Exception ex)
		{
			System.out.println(new StringBuffer("getDate(): ").append(ex.getMessage()).toString());
			throw new SQLException("getDate() caught an exception");
		}

	}

	/**
	 * Accepts only vt code 30, so a value stored under code 31, which getString accepts, throws
	 * here. The text is parsed with Time.valueOf, which expects hh:mm:ss, and a malformed string
	 * throws IllegalArgumentException.
	 */
	public  java.sql.Time getTime(int parameterIndex)
	throws SQLException
	{
		try
		{
			if(Conn==null) throw new SQLException("getTime(): database connection not established");
			if(Conn.isClosed()) throw new SQLException("getTime(): database connection has been closed");
			if(DAECallableStmt==null) throw new SQLException("getTime(): database callable statement not prepared");
			if(OutTypes==null) throw new SQLException("getTime(): out-parameter types not allocated");
			if(OutTypes[parameterIndex]==-1) throw new SQLException("getTime(): parameter not registered as out-parameter");
			if(vals==null) vals = DAECallableStmt.getParams(0);
			GXVAL val = vals.getVal(new StringBuffer(":").append(parameterIndex).toString());
			if(val.vt!=30) throw new SQLException("getTime(): return value is not correct type");
			// pstrVal is read more than once. A null string yields a null time and sets WasNull.
			java.sql.Time Value = (val.u.pstrVal()==null) ? null : java.sql.Time.valueOf(val.u.pstrVal());
			if(val.u.pstrVal()==null) WasNull = true;
			else                      WasNull = false;
			return Value;
		}
		catch(Exception ex)
		{
			System.out.println(new StringBuffer("getTime(): ").append(ex.getMessage()).toString());
			throw new SQLException("getTime() caught an exception");
		}

	}

	/**
	 * Follows the same flow as getTime. Timestamp.valueOf expects yyyy-[m]m-[d]d hh:mm:ss with
	 * optional fractional seconds of up to nine digits, so a date-only string throws
	 * IllegalArgumentException.
	 */
	public  java.sql.Timestamp getTimestamp(int parameterIndex)
	throws SQLException
	{
		try
		{
			if(Conn==null) throw new SQLException("getTimestamp(): database connection not established");
			if(Conn.isClosed()) throw new SQLException("getTimestamp(): database connection has been closed");
			if(DAECallableStmt==null) throw new SQLException("getTimestamp(): database callable statement not prepared");
			if(OutTypes==null) throw new SQLException("getTimestamp(): out-parameter types not allocated");
			if(OutTypes[parameterIndex]==-1) throw new SQLException("getTimestamp(): parameter not registered as out-parameter");
			if(vals==null) vals = DAECallableStmt.getParams(0);
			GXVAL val = vals.getVal(new StringBuffer(":").append(parameterIndex).toString());
			if(val.vt!=30) throw new SQLException("getTimestamp(): return value is not correct type");
			java.sql.Timestamp Value = (val.u.pstrVal()==null) ? null : java.sql.Timestamp.valueOf(val.u.pstrVal());
			if(val.u.pstrVal()==null) WasNull = true;
			else                      WasNull = false;
			return Value;
		}
		catch(Exception ex)
		{
			System.out.println(new StringBuffer("getTimestamp(): ").append(ex.getMessage()).toString());
			throw new SQLException("getTimestamp() caught an exception");
		}

	}


	/**
	 * Returns null for every index, without any checks and without changing WasNull.
	 */
	public  java.lang.Object getObject(int parameterIndex)
	throws SQLException
	{
		return(null);
	}

	// Methods that later versions of the java.sql interface add. Those that this class has
	// nothing to answer with throw SQLFeatureNotSupportedException.

	public java.sql.Array getArray(String parameterName) throws SQLException
	{
		// This method, and every method from here to the end of the class, throws
		// SQLFeatureNotSupportedException without any connection or statement check, so it fails
		// the same way on a closed connection.
		throw new SQLFeatureNotSupportedException("getArray(): not supported");
	}

	public java.sql.Array getArray(int parameterIndex) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getArray(): not supported");
	}

	public java.math.BigDecimal getBigDecimal(String parameterName) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getBigDecimal(): not supported");
	}

	/**
	 * The one-argument form throws, while the two-argument getBigDecimal above returns null, so
	 * neither form yields a decimal value.
	 */
	public java.math.BigDecimal getBigDecimal(int parameterIndex) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getBigDecimal(): not supported");
	}

	public java.sql.Blob getBlob(String parameterName) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getBlob(): not supported");
	}

	public java.sql.Blob getBlob(int parameterIndex) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getBlob(): not supported");
	}

	public boolean getBoolean(String parameterName) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getBoolean(): not supported");
	}

	public byte getByte(String parameterName) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getByte(): not supported");
	}

	public byte[] getBytes(String parameterName) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getBytes(): not supported");
	}

	public java.io.Reader getCharacterStream(String parameterName) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getCharacterStream(): not supported");
	}

	public java.io.Reader getCharacterStream(int parameterIndex) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getCharacterStream(): not supported");
	}

	public java.sql.Clob getClob(String parameterName) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getClob(): not supported");
	}

	public java.sql.Clob getClob(int parameterIndex) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getClob(): not supported");
	}

	public java.sql.Date getDate(String parameterName) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getDate(): not supported");
	}

	public java.sql.Date getDate(String parameterName, java.util.Calendar cal) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getDate(): not supported");
	}

	/**
	 * The Calendar variants throw even for index access, although the plain getDate(int),
	 * getTime(int) and getTimestamp(int) above read values.
	 */
	public java.sql.Date getDate(int parameterIndex, java.util.Calendar cal) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getDate(): not supported");
	}

	public double getDouble(String parameterName) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getDouble(): not supported");
	}

	public float getFloat(String parameterName) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getFloat(): not supported");
	}

	public int getInt(String parameterName) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getInt(): not supported");
	}

	public long getLong(String parameterName) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getLong(): not supported");
	}

	public java.io.Reader getNCharacterStream(String parameterName) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getNCharacterStream(): not supported");
	}

	public java.io.Reader getNCharacterStream(int parameterIndex) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getNCharacterStream(): not supported");
	}

	public java.sql.NClob getNClob(String parameterName) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getNClob(): not supported");
	}

	public java.sql.NClob getNClob(int parameterIndex) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getNClob(): not supported");
	}

	public String getNString(String parameterName) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getNString(): not supported");
	}

	public String getNString(int parameterIndex) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getNString(): not supported");
	}

	public Object getObject(String parameterName) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getObject(): not supported");
	}

	public <T> T getObject(String parameterName, Class<T> type) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getObject(): not supported");
	}

	public Object getObject(String parameterName, java.util.Map<String, Class<?>> map) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getObject(): not supported");
	}

	/**
	 * The typed and map-taking getObject forms throw for index access as well, whereas the plain
	 * getObject(int) above returns null.
	 */
	public <T> T getObject(int parameterIndex, Class<T> type) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getObject(): not supported");
	}

	public Object getObject(int parameterIndex, java.util.Map<String, Class<?>> map) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getObject(): not supported");
	}

	public java.sql.Ref getRef(String parameterName) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getRef(): not supported");
	}

	public java.sql.Ref getRef(int parameterIndex) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getRef(): not supported");
	}

	public java.sql.RowId getRowId(String parameterName) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getRowId(): not supported");
	}

	public java.sql.RowId getRowId(int parameterIndex) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getRowId(): not supported");
	}

	public java.sql.SQLXML getSQLXML(String parameterName) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getSQLXML(): not supported");
	}

	public java.sql.SQLXML getSQLXML(int parameterIndex) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getSQLXML(): not supported");
	}

	public short getShort(String parameterName) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getShort(): not supported");
	}

	public String getString(String parameterName) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getString(): not supported");
	}

	public java.sql.Time getTime(String parameterName) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getTime(): not supported");
	}

	public java.sql.Time getTime(String parameterName, java.util.Calendar cal) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getTime(): not supported");
	}

	public java.sql.Time getTime(int parameterIndex, java.util.Calendar cal) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getTime(): not supported");
	}

	public java.sql.Timestamp getTimestamp(String parameterName) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getTimestamp(): not supported");
	}

	public java.sql.Timestamp getTimestamp(String parameterName, java.util.Calendar cal) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getTimestamp(): not supported");
	}

	public java.sql.Timestamp getTimestamp(int parameterIndex, java.util.Calendar cal) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getTimestamp(): not supported");
	}

	public java.net.URL getURL(String parameterName) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getURL(): not supported");
	}

	public java.net.URL getURL(int parameterIndex) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getURL(): not supported");
	}

	/**
	 * Registration by name throws, so OutTypes and OutScales are filled only through the two
	 * index-based registerOutParameter methods above.
	 */
	public void registerOutParameter(String parameterName, int sqlType) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("registerOutParameter(): not supported");
	}

	public void registerOutParameter(String parameterName, int sqlType, String typeName) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("registerOutParameter(): not supported");
	}

	public void registerOutParameter(String parameterName, int sqlType, int scale) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("registerOutParameter(): not supported");
	}

	/**
	 * The typeName form throws even for an index, so only the plain type code and scale forms can
	 * register a parameter.
	 */
	public void registerOutParameter(int parameterIndex, int sqlType, String typeName) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("registerOutParameter(): not supported");
	}

	/**
	 * Every setter from here on takes a parameter name and throws, so input values can be supplied
	 * only through the inherited index-based setters that setOutParam also uses.
	 */
	public void setAsciiStream(String parameterName, java.io.InputStream x) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setAsciiStream(): not supported");
	}

	public void setAsciiStream(String parameterName, java.io.InputStream x, int length) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setAsciiStream(): not supported");
	}

	public void setAsciiStream(String parameterName, java.io.InputStream x, long length) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setAsciiStream(): not supported");
	}

	public void setBigDecimal(String parameterName, java.math.BigDecimal x) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setBigDecimal(): not supported");
	}

	public void setBinaryStream(String parameterName, java.io.InputStream x) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setBinaryStream(): not supported");
	}

	public void setBinaryStream(String parameterName, java.io.InputStream x, int length) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setBinaryStream(): not supported");
	}

	public void setBinaryStream(String parameterName, java.io.InputStream x, long length) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setBinaryStream(): not supported");
	}

	public void setBlob(String parameterName, java.sql.Blob x) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setBlob(): not supported");
	}

	public void setBlob(String parameterName, java.io.InputStream inputStream) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setBlob(): not supported");
	}

	public void setBlob(String parameterName, java.io.InputStream inputStream, long length) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setBlob(): not supported");
	}

	public void setBoolean(String parameterName, boolean x) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setBoolean(): not supported");
	}

	public void setByte(String parameterName, byte x) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setByte(): not supported");
	}

	public void setBytes(String parameterName, byte[] x) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setBytes(): not supported");
	}

	public void setCharacterStream(String parameterName, java.io.Reader reader) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setCharacterStream(): not supported");
	}

	public void setCharacterStream(String parameterName, java.io.Reader reader, int length) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setCharacterStream(): not supported");
	}

	public void setCharacterStream(String parameterName, java.io.Reader reader, long length) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setCharacterStream(): not supported");
	}

	public void setClob(String parameterName, java.sql.Clob x) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setClob(): not supported");
	}

	public void setClob(String parameterName, java.io.Reader reader) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setClob(): not supported");
	}

	public void setClob(String parameterName, java.io.Reader reader, long length) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setClob(): not supported");
	}

	public void setDate(String parameterName, java.sql.Date x) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setDate(): not supported");
	}

	public void setDate(String parameterName, java.sql.Date x, java.util.Calendar cal) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setDate(): not supported");
	}

	public void setDouble(String parameterName, double x) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setDouble(): not supported");
	}

	public void setFloat(String parameterName, float x) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setFloat(): not supported");
	}

	public void setInt(String parameterName, int x) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setInt(): not supported");
	}

	public void setLong(String parameterName, long x) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setLong(): not supported");
	}

	public void setNCharacterStream(String parameterName, java.io.Reader value) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setNCharacterStream(): not supported");
	}

	public void setNCharacterStream(String parameterName, java.io.Reader value, long length) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setNCharacterStream(): not supported");
	}

	public void setNClob(String parameterName, java.sql.NClob value) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setNClob(): not supported");
	}

	public void setNClob(String parameterName, java.io.Reader reader) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setNClob(): not supported");
	}

	public void setNClob(String parameterName, java.io.Reader reader, long length) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setNClob(): not supported");
	}

	public void setNString(String parameterName, String value) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setNString(): not supported");
	}

	/**
	 * setNull by name throws, while setOutParam relies on the index-based setNull for types it has
	 * no placeholder for.
	 */
	public void setNull(String parameterName, int sqlType) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setNull(): not supported");
	}

	public void setNull(String parameterName, int sqlType, String typeName) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setNull(): not supported");
	}

	public void setObject(String parameterName, Object x) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setObject(): not supported");
	}

	public void setObject(String parameterName, Object x, int targetSqlType) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setObject(): not supported");
	}

	public void setObject(String parameterName, Object x, int targetSqlType, int scale) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setObject(): not supported");
	}

	public void setRowId(String parameterName, java.sql.RowId x) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setRowId(): not supported");
	}

	public void setSQLXML(String parameterName, java.sql.SQLXML xmlObject) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setSQLXML(): not supported");
	}

	public void setShort(String parameterName, short x) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setShort(): not supported");
	}

	public void setString(String parameterName, String x) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setString(): not supported");
	}

	public void setTime(String parameterName, java.sql.Time x) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setTime(): not supported");
	}

	public void setTime(String parameterName, java.sql.Time x, java.util.Calendar cal) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setTime(): not supported");
	}

	public void setTimestamp(String parameterName, java.sql.Timestamp x) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setTimestamp(): not supported");
	}

	public void setTimestamp(String parameterName, java.sql.Timestamp x, java.util.Calendar cal) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setTimestamp(): not supported");
	}

	/**
	 * Last of the named setters. Like the rest, it changes neither Params, OutTypes nor WasNull
	 * before throwing.
	 */
	public void setURL(String parameterName, java.net.URL val) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setURL(): not supported");
	}
}
