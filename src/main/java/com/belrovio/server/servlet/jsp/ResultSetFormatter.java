/*
 * Formats one column of a JDBC result row as text. formatData reads it raw with getString or,
 * given a mask, routes by SQL type: integers and floating or decimal numbers go through
 * DataFormatter, dates and times through SimpleDateFormat after convertToJavaForm rewrites a
 * database date pattern into Java letters, and any other value is parsed as a double when it can
 * be. getType, getPrecision and getScale supply the type arguments from metadata.
 */
package com.belrovio.server.servlet.jsp;

import com.galmebex.util.GX;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class ResultSetFormatter
{
	//*** Helper method to convert a database format string to one that is ***
	//*** compatible with the java.text.SimpleDateFormat class            ***

	private static String convertToJavaForm(String oraclePattern)
	{
		// Worked example: "DD/MM/YYYY hh:mm AM/PM" becomes "DD/MM/YYYY KK:mm aaa", then
		// "DD/MM/yyyy KK:mm aaa", and finally "dd/MM/yyyy KK:mm aaa".
		int index = 0;

		String javaPattern;

		//*** Swap h with K and H with k ***

		javaPattern = oraclePattern.replace('h', 'K');
		javaPattern = javaPattern.replace('H', 'k');

		//AM/PM -> aaa
		while(index != -1)
		{
			// Each pass replaces only the first match; the loop ends when indexOf returns -1, so
			// every occurrence is rewritten.
			index = javaPattern.indexOf("AM/PM");

			if(index != -1)
			{
				if(index != 0)
				{
					javaPattern = javaPattern.substring(0,index) +
							  "aaa" + javaPattern.substring(index+5, javaPattern.length());
				}
				else
				{
					javaPattern = "aaa" + javaPattern.substring(index+5, javaPattern.length());
				}

			}

		}

		// index must be reset, since a loop entered with -1 would not run.
		index = 0;
		//YYYY -> yyyy
		while(index != -1)
		{
			// YYYY runs before YYY, otherwise "YYYY" would become "yyyyY" and its stray Y would
			// turn into D.
			index = javaPattern.indexOf("YYYY");

			if(index != -1)
			{
				if(index != 0)
				{
					javaPattern = javaPattern.substring(0,index) + "yyyy" + javaPattern.substring(index+4, javaPattern.length());
				}
				else
				{
					javaPattern = "yyyy" + javaPattern.substring(index+4, javaPattern.length());
				}

			}

		}

		index = 0;
		//YYY -> yyyy
		while(index != -1)
		{
			index = javaPattern.indexOf("YYY");

			if(index != -1)
			{
				if(index != 0)
				{
					javaPattern = javaPattern.substring(0,index) + "yyyy" + javaPattern.substring(index+3, javaPattern.length());
				}
				else
				{
					javaPattern = "yyyy" + javaPattern.substring(index+3, javaPattern.length());
				}

			}

		}


		index = 0;
		//YY -> yy
		while(index != -1)
		{
			index = javaPattern.indexOf("YY");

			if(index != -1)
			{
				if(index != 0)
				{
					javaPattern = javaPattern.substring(0,index) + "yy" + javaPattern.substring(index+2, javaPattern.length());
				}
				else
				{
					javaPattern = "yy" + javaPattern.substring(index+2, javaPattern.length());
				}

			}

		}

		index = 0;

		//DDDD -> EEEE
		while(index != -1)
		{
			// Likewise DDDD runs before DDD; the other way round "DDDD" would end as "EEEd".
			index = javaPattern.indexOf("DDDD");

			if(index != -1)
			{
				if(index != 0)
					javaPattern = javaPattern.substring(0,index) + "EEEE" + javaPattern.substring(index+4, javaPattern.length());
				else
					javaPattern = "EEEE" + javaPattern.substring(index+4, javaPattern.length());
			}
		}

		index = 0;
		//DDD -> EEE
		while(index != -1)
		{
			index = javaPattern.indexOf("DDD");

			if(index != -1)
			{
				if(index != 0)
					javaPattern = javaPattern.substring(0,index) + "EEE" + javaPattern.substring(index+3, javaPattern.length());
					else
					javaPattern = "EEE" + javaPattern.substring(index+3, javaPattern.length());
			}
		}

		index = 0;
		//The order that these are replaced is very important!!!!
		javaPattern = javaPattern.replace('D','d');
		javaPattern = javaPattern.replace('Y','D');

		return javaPattern;
	}

	//*** Another helper method used to transfer any regular characters into ***
	//*** the format string.                                                  ***
	public static char[] collectNonSpecialChars(String formatString)
	{
		// Same length as the input and blank-filled, so kept characters stay at their positions;
		// e.g. "$#,##0.00" gives '$' followed by eight blanks.
		char[] formatStringArray = new char[formatString.length()];

		for(int i=0; i<formatStringArray.length; i++)
			formatStringArray[i] = ' ';

		for(int j=0; j<formatString.length(); j++)
		{
			if(formatString.charAt(j) != '#' && formatString.charAt(j) != '0' &&
			   formatString.charAt(j) != ';' && formatString.charAt(j) != '.' &&
			   formatString.charAt(j) != ',')
					formatStringArray[j] = formatString.charAt(j);
		}

		return formatStringArray;
	}

	public static int getType( ResultSet rs, ResultSetMetaData md, String colName )
	{

		int type = 0;

		try
		{
			if( rs != null && md != null )
			{
				// Null inputs or an SQLException leave 0, which is Types.NULL and matches none of
				// formatData's typed branches.
				type = md.getColumnType( rs.findColumn( colName ) );
			}
		}
		catch( SQLException err )
		{
		}

		return type;
	}

	public static int getPrecision( ResultSet rs, ResultSetMetaData md, String colName )
	{

		int precision = 0;

		try
		{
			if( rs != null && md != null )
			{
				precision = md.getPrecision( rs.findColumn( colName ) );
			}
		}
		catch( SQLException err )
		{
		}

		return precision;
	}

	public static int getScale( ResultSet rs, ResultSetMetaData md, String colName )
	{

		int scale = 0;

		try
		{
			if( rs != null && md != null )
			{
				scale = md.getScale( rs.findColumn( colName ) );
			}
		}
		catch( SQLException err )
		{
		}

		return scale;
	}

	public static String formatData( ResultSet rs, String colName, int type, int precision, int scale, String fmtMask )
	{
		if( rs == null )
		{
			return null;
		}

		if (!fmtMask.equals("") )
		{
			// Only the text between the first '(' and the last ')' is kept, e.g. "FMT(#,##0.00)"
			// gives "#,##0.00".
			fmtMask = fmtMask.substring( fmtMask.indexOf("(")+1, fmtMask.lastIndexOf(")"));
		}

		try
		{

			// A result set not yet moved is stepped onto its first row; on later rows the cursor
			// is left where it is.
			if( rs.isBeforeFirst() )
			{
				rs.next();
			}

			String resultString;

			if ( !fmtMask.equals("") )
			{

				if( type == Types.INTEGER || type == Types.TINYINT || type == Types.SMALLINT )
				{
					long	value = rs.getLong( colName );
					DataFormatter	fmt = new DataFormatter( value, fmtMask );
					resultString = fmt.formatLong();
					// wasNull refers to the last read, so an SQL NULL gives null rather than a
					// formatted 0.
					if( rs.wasNull() )
						resultString = null;
				}
				else if( type == Types.DOUBLE || type == Types.FLOAT || type == Types.NUMERIC || type == Types.DECIMAL )
				{
					double value = rs.getDouble( colName );
					DataFormatter fmt = new DataFormatter( value, fmtMask );
					resultString = fmt.formatDouble(precision, scale);
					if( rs.wasNull() )
						resultString = null;
				}
				else if( type == Types.DATE || type == Types.TIME || type == Types.TIMESTAMP )
				{
					fmtMask = convertToJavaForm( fmtMask );
					Timestamp time = rs.getTimestamp( colName );
					DateFormat fmt = null;
					if (GX.IsInternational())
					{
					fmt = new SimpleDateFormat( fmtMask, GX.GetLocaleJava());
					}
					else
					{
					fmt = new SimpleDateFormat( fmtMask );
					}
					// getTimestamp returns null for SQL NULL, so the timestamp itself is tested
					// instead of calling wasNull.
					resultString = ( time == null ) ? null : fmt.format( time );
				}
				else	// Probably Numeric type
				{
					// Types not listed above, such as BIGINT and REAL, land here; text that does
					// not parse as a number is returned as read.
					String number = rs.getString( colName );

					try
					{
						if( number != null )
						{
							double d = Double.valueOf(number).doubleValue();
							number = new DataFormatter( d, fmtMask ).formatDouble( 0, 0 );
						}
					}
					catch( NumberFormatException e ){/** just ignore **/}
					if( rs.wasNull() )
						number = null;
					resultString = number;
				}
			}
			else	// raw form
			{
				resultString = rs.getString( colName );

				if( rs.wasNull() )
				{
					resultString = null;
				}
			}

			return resultString;
		}
		catch( SQLException err )
		{

		}

		// An SQLException anywhere gives null, as a missing result set does.
		return null;

	}
}
