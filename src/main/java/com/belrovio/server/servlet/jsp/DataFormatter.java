/*
 * Formats a long or double held in the object with a pattern of '#' and '0' digit placeholders,
 * ',' grouping, '.' decimal point and an optional ';' between a positive and a negative
 * sub-pattern. formatDouble rounds and then either delegates to formatLong or builds the fraction
 * itself. Both hand the integer digits to mergeFormatLong, which reads the longVal field only for
 * the minus sign. The chosen sub-pattern overwrites format, so a later call on the same instance
 * sees only that half.
 */
package com.belrovio.server.servlet.jsp;

import java.math.BigDecimal;

/* DataFormatter class
   format int, long and double according to the supplied format.
   For example,
   #getColumn('SUPPLIER', 'SCORE', 0, '#,##0.00') formats the score according to
   the format specification.
*/

public class DataFormatter 
{
    long longVal;
    double doubleVal;
    String format;

    static final char DEC_SEP = '.';
    static final char THOU_SEP = ',';
    static final char PAIR_SEP = ';';
    static final char SOFT_PLACEHOLDER = '#';
    static final char HARD_PLACEHOLDER = '0';

    public DataFormatter ( long lv, String pattern )
    {
	longVal = lv;
	format = pattern;
    }

    public DataFormatter ( double dv, String pattern )
    {
	doubleVal = dv;
	format = pattern;
    }

/******
*  mergeFormatLong
*   Pattern:   #,##0.00
*   Digits:    12345.00
*   Output:    12,345.00
******/
    public String mergeFormatLong( String pattern, String strDigits )
    {
        // Digits and pattern are walked right to left into aTmpBuf, which is reversed into aOutBuf
        // at the end.
        char[] aOutBuf = new char[200];
	char[] aTmpBuf = new char[200];
        int dig = strDigits.length() - 1;
	int itmpbuf = 0;
	int iCounter = 0;

        int pat = pattern.length() - 1;
        int nHard = pattern.indexOf( '#' );
        int nSep  = pattern.indexOf( ',' );

	// Pattern and digits are consumed together, stopping at the first '#' from the left; with no
	// '#', nHard is -1 and only the pattern start or the last digit stops it. Example: '#,##0'
	// with '12345' yields '5','4','3',',','2' here and leaves '1' for the next loop.
	while ( pat >= nHard && pat >= 0 && dig >= 0 )
	{
	    if ( pattern.charAt( pat ) == '0' || pattern.charAt( pat ) == '#' )
	    {
		// A ',' goes before every third digit, counted from the right or from the last '.', only
		// when the pattern has a ','; the pattern's own ',' positions are ignored.
		if ( nSep != -1 && iCounter != 0 && iCounter % 3 == 0 )
		    aTmpBuf[itmpbuf++] = THOU_SEP;
		aTmpBuf[itmpbuf++] = strDigits.charAt( dig-- );
		iCounter++;
	    }
	    else if ( pattern.charAt( pat ) == THOU_SEP )
	    {}
	    else if ( pattern.charAt( pat ) == DEC_SEP )
	    {
		aTmpBuf[itmpbuf++] = DEC_SEP;
		iCounter = 0;
	    }
	    else
		aTmpBuf[itmpbuf++] = pattern.charAt( pat );
	    pat--;
	}
	// Digits beyond the pattern's placeholders are still output, so a short pattern does not
	// truncate the number.
	while ( dig >= 0 )
	{
	    if ( nSep != -1 && iCounter != 0 && iCounter % 3 == 0 )
		aTmpBuf[itmpbuf++] = THOU_SEP;
	    aTmpBuf[itmpbuf++] = strDigits.charAt( dig-- );
	    iCounter++;
	}
	// Once the digits run out, leftover '0's become padding and literal text is kept, while '#' is
	// dropped, as is ',' when the pattern has a '#'; '0000' with '12' gives '0012'.
	while ( pat >= 0 )
	{
	    if ( pattern.charAt( pat ) != '#' && ( pattern.charAt( pat ) != ',' || nHard == -1 ) )
		aTmpBuf[itmpbuf++] = pattern.charAt( pat );
	    pat--;
	}
	if ( longVal < 0 )
	    aTmpBuf[itmpbuf++] = '-';

	int j = 0;
	while ( itmpbuf-- != 0 )
	{
	    aOutBuf[j] = aTmpBuf[itmpbuf];
	    j++;
	}
	
	return new String( aOutBuf, 0, j );
    }

    public String formatLong( )
    {
	// With a ';', negatives use the part after it and other values the part before it.
	int nPair = format.indexOf( PAIR_SEP );
	// check for pair
	if ( nPair != -1 )
	{
	    // get the right one
	    if ( longVal < 0 )
	    {
	        format = format.substring( nPair+1, format.length() );
	    }
	    else
	    {
	    	format = format.substring( 0, nPair );
	    }
	}
        // Digits of the absolute value, taken by dropping the '-' from the text.
        String strDigits = String.valueOf ( longVal ).substring( longVal < 0 ? 1 : 0 );
        int nDec = format.indexOf( DEC_SEP );
        if ( nDec != -1 )
        {
            String strPre = mergeFormatLong( format.substring( 0, nDec ), strDigits );
	    // cut off all '#'
            char[] aBuf = new char[50];
	    int ibuf = 0;
	    
	    // The fraction part of the pattern is copied as literal text without '#', so 1234 with
	    // '#,##0.00' gives '1,234' plus '.00'.
	    for ( int i = nDec; i < format.length(); i++ )
	    {
		if ( format.charAt( i ) != '#' )
		    aBuf[ibuf++] = format.charAt( i );
	    }
	    return strPre+new String( aBuf, 0, ibuf );
        }
        else
            return mergeFormatLong( format, strDigits );
    }

    public String formatDouble( int columnType, int scale )
    {
	if ( "".equals( format ) )
	    format = "0.00";
	int ibuf = 0;
	
	int nPair = format.indexOf( PAIR_SEP );
	// check for pair
	if ( nPair != -1 )
	{
	    // get the right one
	    if ( doubleVal < 0 )
	    {
	        format = format.substring( nPair+1, format.length() );
	    }
	    else
	    {
	    	format = format.substring( 0, nPair );
	    }
	}

        int nDec = format.indexOf( DEC_SEP );
        if ( nDec == -1 ) // there is no '.' in format
        {
	    // if there is no '.' in format, round to a whole number
	    if ( doubleVal < 0 )
		doubleVal -= .5;
	    else
		doubleVal += .5;
	    // The cast truncates toward zero, so adding .5 away from zero first rounds halves away
	    // from zero: 2.5 becomes 3 and -2.5 becomes -3.
	    longVal = ( long ) doubleVal;
	    return formatLong();

        }

	// check sharp or tail format

        int nSharp = format.indexOf( SOFT_PLACEHOLDER, nDec );
	double dRounded;
	// With no '#' after the '.', half a unit of the last '0' place is added away from zero, and
	// the later digit copy truncates; for '0.00', dCut is .005, so 1.236 becomes about 1.241 and
	// '24' is kept.
	if ( nSharp == -1 ) // tail
	{
	    long nTails = 0;
	    int i = nDec+1;
	    // get tail count
	    if ( i != format.length() )
	    {
		    while ( format.charAt( i ) == HARD_PLACEHOLDER && i <= format.length())
		    {
			nTails++;
			i++;
			if (i == format.length())
			    break;
		    }
	    }
	    // get cut value 
	    double dExp = 1;
	    while ( nTails != 0 )
	    {
		dExp *= 10;
		nTails--;
	    }
	    double dCut = .5 / dExp;
	    // round the value
	    if ( doubleVal < 0 )
		dRounded = doubleVal - dCut;
	    else
		dRounded = doubleVal + dCut;

	}
	else
	    dRounded = doubleVal;

	String strDouble;
	if ( dRounded < 0 )
	    strDouble = BigDecimal.valueOf( -dRounded ).toPlainString();
	else
            strDouble = BigDecimal.valueOf( dRounded ).toPlainString();


	int k = strDouble.length();
	// cut zeros at end
	while ( k > 0 && strDouble.charAt( k-1 ) == '0' )
	    k--;
	strDouble = strDouble.substring( 0, k );

        int dec = strDouble.indexOf( DEC_SEP );
	if ( dec == -1 ) // there is no '.' in double
	{
	    longVal = ( long ) dRounded;
	    return formatLong();
	}
	// Rounded down, so any negative value stays negative. mergeFormatLong uses this value only for the sign.
	longVal = ( long ) Math.floor( dRounded );


        String str = mergeFormatLong( format.substring( 0, nDec ), strDouble.substring( 0, dec ) );

	// cut 0 & #
	int kk = 0;
	int a = nDec+1;
	int b = dec+1;
	int nLimit = format.length();
	// In the '#' case the copy stops before the last '#', and the next loop appends every
	// remaining digit unrounded, so '0.##' with 1.2345 gives '1.2345'.
	if ( nSharp != -1 ) // sharp
	{
	    nLimit = format.lastIndexOf( '#' );
	}
	char[] aBuf = new char[50];
	while ( a < nLimit && a < format.length() && b < strDouble.length() )
	{
	    if ( format.charAt( a ) != '0' && format.charAt( a ) != '#' )
	    {
		aBuf[kk] = format.charAt( a );
	    }
	    else
	    {
		aBuf[kk] = strDouble.charAt( b++ );
	    }
	    kk++;
	    a++;
	}
	// if format is '#.##', there will be some tail
	while ( nSharp != -1 && b < strDouble.length() )
	{
	    aBuf[kk++] = strDouble.charAt( b++ );	
	}
	// Trailing pattern text is appended without '#', which pads with '0' when the value has fewer
	// fraction digits.
	while ( a < format.length() )
	{
	    if ( format.charAt( a ) != '#' )
	    {
		aBuf[kk] = format.charAt( a );
		kk++;
	    }
	    a++;
	}
	if ( dec != -1 )
	    str += '.';
	str += new String( aBuf, 0, kk );

	return str;
    }
}
