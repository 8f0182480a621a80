/*
 * Expands %-letter tokens in a format string, much like C's strftime, into fields of a Date, and
 * splits dotted "table.column" names at their first dot. getTime sets one calendar in the JVM
 * default time zone and one in GMT to the same instant and picks one of them by its time argument.
 * It takes month and weekday names from DateFormatSymbols, using the locale from
 * GX.GetLocaleJava() when GX.IsInternational() is true and the default locale otherwise. It then
 * makes one pass per token in a fixed order, and each pass replaces every occurrence in the
 * current string, so later passes also scan text that earlier passes inserted. All working state
 * is local to a call, and the class holds no mutable fields.
 */
package com.belrovio.server.servlet.jsp;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;


/**
 * The only fields are constants, so an instance carries no state. getTime is static and needs no
 * instance, while the two name-splitting methods are instance methods that touch no fields.
 */
public class JSPHelper {

    /**
     * getTime compares its time argument with MONTH to choose the GMT calendar. It compares it
     * with the literal 1, equal to DAY, to choose the form of %c and %C.
     */
    public static final int DAY = 1;
    public static final int MONTH = 2;

    public static final int SHORT = 11;
    public static final int LONG = 12;

    // helpers for date/time
    private static String stripCentury(String YYYY) {
        // Keeps characters 2 and 3 of the year string, so a four-digit year yields its last two
        // digits. A year string shorter than four characters makes substring throw
        // StringIndexOutOfBoundsException, which getTime does not catch. A five-digit year yields
        // its third and fourth digits.
        return YYYY.substring(2, 4);
    }


    // constructor
    public JSPHelper( ) {
    }

    // part before the first '.', or null if there is none
    public String getTableName(String strQueryTable) {
        // The split is at the first dot, so "orders.id.x" gives "orders". A dot at index 0, as in
        // ".id", gives an empty string rather than null, and a null argument throws
        // NullPointerException from indexOf.
        int nIndex = strQueryTable.indexOf( '.' );
        if( nIndex == -1 ) {
            return null;
        }
        return strQueryTable.substring( 0, nIndex );
    }

    // part after the first '.', or null if there is none
    public String getColumnName(String strQueryTable) {
        // Uses the same split as getTableName, so "orders.id.x" gives "id.x" and "orders." gives
        // an empty string. The two methods return null for exactly the same inputs, those without
        // any dot.
        int nIndex = strQueryTable.indexOf( '.' );
        if( nIndex == -1 ) {
            return null;
        }
        return strQueryTable.substring( nIndex + 1, strQueryTable.length( ) );
    }


    // date/time
    public static String getTime(Date date, String strFormatString, int time) {
        // Both calendars are filled for every call, and only the one picked by time is read later.
        // Calendar.getInstance() with no arguments uses the default zone and default locale. The
        // locale also sets each calendar's first day of week and minimal days, which the
        // week-number passes depend on.
        Calendar greg = null;
        Calendar greg_GMT = null;

        if( com.galmebex.util.GX.IsInternational( ) ) {
            greg = Calendar.getInstance( TimeZone.getDefault( ), com.galmebex.util.GX.GetLocaleJava( ) );
            greg_GMT = Calendar.getInstance( TimeZone.getTimeZone("GMT"), com.galmebex.util.GX.GetLocaleJava( ) );
        } else {
            greg = Calendar.getInstance( );
            greg_GMT = Calendar.getInstance( TimeZone.getTimeZone("GMT") );
        }
        // setTime must come before any get call, because each calendar computes its fields from
        // this instant in its own zone. For example, an instant at 23:30 GMT reads HOUR_OF_DAY 23
        // from greg_GMT, while greg reads another hour whenever the default zone is not GMT.
        greg.setTime( date );
        greg_GMT.setTime( date );

        // The dfs name arrays follow Calendar numbering. The weekday arrays are indexed 1 to 7 by
        // DAY_OF_WEEK with slot 0 empty, and the month arrays are indexed 0 to 11 by MONTH. Each
        // pass below therefore indexes them with the raw calendar field, with no adjustment.
        DateFormatSymbols dfs = null;
        Calendar caltouse = null;

        // current locale?
        if( com.galmebex.util.GX.IsInternational( ) ) {
            // get the locale specific month and day names
            dfs = new java.text.DateFormatSymbols( com.galmebex.util.GX.GetLocaleJava( ) );
        } else {
            // get the default locale specific month and day names
            dfs = new java.text.DateFormatSymbols( );
        }

        String strTime = null;
        String strHour = null;
        String strMin = null;
        String strSec = null;
        // time equal to MONTH (2) selects the GMT calendar. Every other value, including DAY,
        // selects the default-zone calendar, and every pass below reads fields only from caltouse.
        if( time == MONTH ) {
            caltouse = greg_GMT;
        } else {
            caltouse = greg;
        }

        // abbreviated day of week
        int nIndex = 0;
        // Every pass follows this pattern. nIndex is reset to 0 so the loop starts, indexOf finds
        // the first remaining token, and the two characters at nIndex and nIndex + 2 are cut out
        // and replaced. The loop ends after a search returns -1, so every occurrence is replaced.
        // The nIndex != 0 split gives the same result both ways, since substring(0, 0) is empty.
        // No escape exists: in "%%a" the search finds the token at index 1 and keeps the first
        // '%'.
        while (nIndex != -1) {
            nIndex = strFormatString.indexOf("%a");
            if( nIndex != -1 ) {
                if( nIndex != 0 ) {
                    // For a Tuesday, DAY_OF_WEEK is 3, so slot 3 of the short weekday names is
                    // inserted, "Tue" in an English locale.
                    strFormatString = strFormatString.substring( 0, nIndex ) +
                                      dfs.getShortWeekdays( )[caltouse.get( Calendar.DAY_OF_WEEK )] +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                } else {
                    strFormatString = dfs.getShortWeekdays( )[caltouse.get( Calendar.DAY_OF_WEEK )] +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                }
            }
        }

        // day of week
        nIndex = 0;
        // Full weekday name from the same DAY_OF_WEEK slot. This pass runs after %a, so names
        // already inserted by %a are not searched for %A.
        while (nIndex != -1) {
            nIndex = strFormatString.indexOf("%A");
            if( nIndex != -1 ) {
                if( nIndex != 0 ) {
                    strFormatString = strFormatString.substring( 0, nIndex ) +
                                      dfs.getWeekdays( )[caltouse.get( Calendar.DAY_OF_WEEK )] +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                } else {
                    strFormatString = dfs.getWeekdays( )[caltouse.get( Calendar.DAY_OF_WEEK )] +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                }
            }
        }
        // abbreviated month
        nIndex = 0;
        // MONTH is zero-based, so March has MONTH 2 and uses slot 2 of the short month names,
        // "Mar" in an English locale.
        while (nIndex != -1) {
            nIndex = strFormatString.indexOf("%b");
            if( nIndex != -1 ) {
                if( nIndex != 0 ) {
                    strFormatString = strFormatString.substring( 0, nIndex ) +
                                      dfs.getShortMonths( )[caltouse.get( Calendar.MONTH )] +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                } else {
                    strFormatString = dfs.getShortMonths( )[caltouse.get( Calendar.MONTH )] +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                }
            }
        }
        // month
        nIndex = 0;
        // Full month name, indexed the same way as the %b pass above.
        while (nIndex != -1) {
            nIndex = strFormatString.indexOf("%B");
            if( nIndex != -1 ) {
                if( nIndex != 0 ) {
                    strFormatString = strFormatString.substring( 0, nIndex ) +
                                      dfs.getMonths( )[caltouse.get( Calendar.MONTH )] +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                } else {
                    strFormatString = dfs.getMonths( )[caltouse.get( Calendar.MONTH )] +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                }
            }
        }
        // date and time
        String strLongTime = null;
        // When time is 1, the value of DAY, the token becomes the text of Date.toString() for the
        // same instant, which does not use dfs. Otherwise strLongTime is rebuilt on every
        // iteration, including the last one where indexOf has already returned -1 and nothing is
        // replaced.
        nIndex = 0;
        while (nIndex!= -1) {
            nIndex = strFormatString.indexOf("%c");
            if( time == 1 ) {
                if( nIndex != -1 ) {
                    if( nIndex != 0 ) {
                        strFormatString = strFormatString.substring( 0, nIndex ) + caltouse.getTime( ).toString( ) +
                                          strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                    } else {
                        strFormatString = caltouse.getTime( ).toString( ) +
                                          strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                    }
                }
            } else {
                // Each time field is zero-padded to two digits. A value below 10 divides to 0 and
                // gets a leading "0", so hour 9, minute 7, second 3 build "09:07:03".
                if( caltouse.get( Calendar.HOUR_OF_DAY) / 10 != 0 ) {
                    strLongTime = Integer.toString( caltouse.get( Calendar.HOUR_OF_DAY) );
                } else {
                    strLongTime = new String( "0" + Integer.toString( caltouse.get( Calendar.HOUR_OF_DAY) ) );
                }

                if( caltouse.get( Calendar.MINUTE ) / 10 != 0 ) {
                    strLongTime = strLongTime + ":" + Integer.toString( caltouse.get( Calendar.MINUTE ) );
                } else {
                    strLongTime = strLongTime + ":" + new String( "0" + Integer.toString( caltouse.get( Calendar.MINUTE ) ) );
                }

                if( caltouse.get( Calendar.SECOND ) / 10 != 0 ) {
                    strLongTime = strLongTime + ":" + Integer.toString( caltouse.get( Calendar.SECOND ) );
                } else {
                    strLongTime = strLongTime + ":" + new String( "0" + Integer.toString( caltouse.get( Calendar.SECOND) ) );
                }

                // The trailing space added here and the " " appended after strLongTime below leave
                // two spaces before the year. The text reads short weekday, full month name,
                // unpadded day, time, two spaces, then the four-digit year.
                strLongTime = new String( strLongTime + " " );
                if( nIndex != -1 ) {
                    if( nIndex != 0 ) {
                        strFormatString = strFormatString.substring( 0, nIndex ) +
                                          dfs.getShortWeekdays( )[caltouse.get( Calendar.DAY_OF_WEEK )] + " " +
                                          dfs.getMonths( )[caltouse.get( Calendar.MONTH )] + " " +
                                          Integer.toString( caltouse.get( Calendar.DATE ) ) + " " +
                                          strLongTime + " " + Integer.toString( caltouse.get( Calendar.YEAR ) ) +
                                          strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                    } else {
                        strFormatString = dfs.getShortWeekdays( )[caltouse.get( Calendar.DAY_OF_WEEK)] + " " +
                                          dfs.getMonths( )[caltouse.get( Calendar.MONTH )] + " " +
                                          Integer.toString( caltouse.get( Calendar.DATE ) ) + " " +
                                          strLongTime + " " + Integer.toString( caltouse.get( Calendar.YEAR ) ) +
                                          strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                    }
                }
            }
        } // while (nIndex != -1)
        // date and time
        nIndex = 0;
        // Same as the %c pass, except that the built form puts the calendar's zone ID between the
        // time and the year. It runs after %c, so text inserted by %c is rescanned here.
        while (nIndex!= -1) {
            nIndex = strFormatString.indexOf("%C");
            if( time == 1 ) {
                if( nIndex != -1 ) {
                    if( nIndex != 0 ) {
                        strFormatString = strFormatString.substring( 0, nIndex ) + caltouse.getTime( ).toString( ) +
                                          strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                    } else {
                        strFormatString = caltouse.getTime( ).toString( ) +
                                          strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                    }
                }
            } else {
                if( caltouse.get( Calendar.HOUR_OF_DAY) / 10 != 0 ) {
                    strLongTime = Integer.toString( caltouse.get( Calendar.HOUR_OF_DAY) );
                } else {
                    strLongTime = new String( "0" + Integer.toString( caltouse.get( Calendar.HOUR_OF_DAY) ) );
                }
                if( caltouse.get( Calendar.MINUTE ) / 10 != 0 ) {
                    strLongTime = strLongTime + ":" + Integer.toString( caltouse.get( Calendar.MINUTE ) );
                } else {
                    strLongTime = strLongTime + ":" + new String( "0" + Integer.toString( caltouse.get( Calendar.MINUTE ) ) );
                }
                if( caltouse.get( Calendar.SECOND) / 10 != 0 ) {
                    strLongTime = strLongTime + ":" + Integer.toString( caltouse.get( Calendar.SECOND) );
                } else {
                    strLongTime = strLongTime + ":" + new String( "0" + Integer.toString( caltouse.get( Calendar.SECOND) ) );
                }
                // Here the two spaces come before the zone ID, which is "GMT" when time is MONTH
                // and the default zone's ID otherwise. One space and the year follow it.
                strLongTime = new String( strLongTime + " " );
                if( nIndex != -1 ) {
                    if( nIndex != 0 ) {
                        strFormatString = strFormatString.substring( 0, nIndex ) +
                                          dfs.getShortWeekdays()[caltouse.get( Calendar.DAY_OF_WEEK )] + " " +
                                          dfs.getMonths()[caltouse.get( Calendar.MONTH )] + " " +
                                          Integer.toString( caltouse.get( Calendar.DATE ) ) + " " +
                                          strLongTime + " " +
                                          caltouse.getTimeZone( ).getID( ) + " " +
                                          Integer.toString( caltouse.get( Calendar.YEAR ) ) +
                                          strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                    } else  {
                        strFormatString = dfs.getShortWeekdays()[caltouse.get( Calendar.DAY_OF_WEEK)] + " " +
                                          dfs.getMonths()[caltouse.get( Calendar.MONTH )] + " " +
                                          Integer.toString( caltouse.get( Calendar.DATE ) ) + " " +
                                          strLongTime + " " +
                                          caltouse.getTimeZone( ).getID( ) + " " +
                                          Integer.toString( caltouse.get( Calendar.YEAR ) ) +
                                          strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                    } // nIndex != 0
                } // if( nIndex != -1 )
            }
        } // while (nIndex != -1)

        // day of month
        String strDate = null;
        nIndex = 0;
        while (nIndex != -1) {
            // Day of month zero-padded: day 5 gives "05" and day 15 stays "15".
            nIndex = strFormatString.indexOf("%d");
            if( nIndex != -1 ) {
                if( caltouse.get( Calendar.DATE ) / 10 != 0 ) {
                    strDate = Integer.toString( caltouse.get( Calendar.DATE ) );
                } else {
                    strDate = new String( "0" + Integer.toString( caltouse.get( Calendar.DATE ) ) );
                }
                if( nIndex != 0 ) {
                    strFormatString = strFormatString.substring( 0, nIndex ) + strDate +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                } else {
                    strFormatString = strDate +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                }
            }
        }
        // date format %m/%d/%y
        nIndex = 0;
        while (nIndex != -1) {
            // Month and day are not padded here. MONTH 2 plus 1 and day 5 give "3/5/", followed by
            // the two year digits from stripCentury.
            nIndex = strFormatString.indexOf("%D");
            if( nIndex != -1 ) {
                strDate = new String( Integer.toString( caltouse.get( Calendar.MONTH ) + 1 ) + "/" +
                                      Integer.toString( caltouse.get( Calendar.DATE ) ) + "/" +
                                      stripCentury( Integer.toString( caltouse.get( Calendar.YEAR ) ) ) );

                if( nIndex != 0 ) {
                    strFormatString = strFormatString.substring( 0, nIndex ) + strDate +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                } else {
                    strFormatString = strDate +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                }
            }
        }
        // day of month, blank padded
        strDate = null;
        nIndex = 0;
        while (nIndex != -1) {
            // Padded with a space instead of a zero: day 5 gives " 5", so the result is always two
            // characters wide.
            nIndex = strFormatString.indexOf("%e");
            if( nIndex != -1 ) {
                if( caltouse.get( Calendar.DATE ) / 10 != 0 ) {
                    strDate = Integer.toString( caltouse.get( Calendar.DATE ) );
                } else {
                    strDate = new String( " " + Integer.toString( caltouse.get( Calendar.DATE ) ) );
                }

                if( nIndex != 0 ) {
                    strFormatString = strFormatString.substring( 0, nIndex ) + strDate +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                } else {
                    strFormatString = strDate +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                }
            }
        }
        // abbreviated month name
        nIndex = 0;
        while (nIndex != -1) {
            // Inserts exactly the same short month name as the %b pass.
            nIndex = strFormatString.indexOf("%h");
            if( nIndex != -1 ) {
                if( nIndex != 0 ) {
                    strFormatString = strFormatString.substring( 0, nIndex ) +
                                      dfs.getShortMonths( )[caltouse.get( Calendar.MONTH )] +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                } else {
                    strFormatString = dfs.getShortMonths( )[caltouse.get( Calendar.MONTH )] +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                }
            }
        }
        // hour using 24 hour clock
        strHour = null;
        nIndex = 0;
        while (nIndex != -1) {
            // Zero-padded hour of the 24-hour clock, 00 to 23: hour 7 gives "07".
            nIndex = strFormatString.indexOf("%H");
            if( nIndex != -1 ) {
                if( caltouse.get( Calendar.HOUR_OF_DAY) / 10 != 0 ) {
                    strHour = Integer.toString( caltouse.get( Calendar.HOUR_OF_DAY) );
                } else {
                    strHour = new String( "0" + Integer.toString( caltouse.get( Calendar.HOUR_OF_DAY) ) );
                }
                if( nIndex != 0 ) {
                    strFormatString = strFormatString.substring( 0, nIndex ) + strHour +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                } else {
                    strFormatString = strHour +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                }
            }
        }
        // hour using 12 hour clock
        strHour = null;
        nIndex = 0;
        while (nIndex != -1) {
            nIndex = strFormatString.indexOf("%I");
            if( nIndex != -1 ) {
                // Calendar.HOUR is 0 to 11, so 0 (noon and midnight) is printed as "12".
                int nHour12 = caltouse.get( Calendar.HOUR) == 0 ? 12 : caltouse.get( Calendar.HOUR);
                // nHour12 is 1 to 12 here, so only 1 to 9 get the leading zero. At 15:00, for
                // example, HOUR is 3 and the result is "03".
                if( nHour12 / 10 != 0  ) {
                    strHour = Integer.toString( nHour12 );
                } else {
                    strHour = new String( "0" + Integer.toString( nHour12 ) );
                }
                if( nIndex != 0 ) {
                    strFormatString = strFormatString.substring( 0, nIndex ) + strHour +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                } else {
                    strFormatString = strHour +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                }
            }
        }
        // day of year
        String strDay = null;
        nIndex = 0;
        while (nIndex != -1) {
            // DAY_OF_YEAR runs from 1 up to 366, but it is padded only to two digits. Day 5 gives
            // "05", day 45 gives "45" and day 145 gives "145", so the width varies.
            nIndex = strFormatString.indexOf("%j");
            if( nIndex != -1 ) {
                if( caltouse.get( Calendar.DAY_OF_YEAR ) / 10 != 0 ) {
                    strDay = Integer.toString( caltouse.get( Calendar.DAY_OF_YEAR ) );
                } else {
                    strDay = new String( "0" + Integer.toString( caltouse.get( Calendar.DAY_OF_YEAR ) ) );
                }

                if( nIndex != 0 ) {
                    strFormatString = strFormatString.substring( 0, nIndex ) + strDay +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                } else {
                    strFormatString = strDay +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                }
            }
        }
        // hour using 24 hour clock
        strHour = null;
        nIndex = 0;
        while (nIndex != -1) {
            // Same hour as %H, but padded with a space: hour 7 gives " 7".
            nIndex = strFormatString.indexOf("%k");
            if( nIndex != -1 ) {
                if( caltouse.get( Calendar.HOUR_OF_DAY) / 10 != 0 ) {
                    strHour = Integer.toString( caltouse.get( Calendar.HOUR_OF_DAY) );
                } else {
                    strHour = new String( " " + Integer.toString( caltouse.get( Calendar.HOUR_OF_DAY) ) );
                }
                if( nIndex != 0 ) {
                    strFormatString = strFormatString.substring( 0, nIndex ) + strHour +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                } else {
                    strFormatString = strHour +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                }
            }
        }
        // hour using 12 hour clock
        strHour = null;
        nIndex = 0;
        while (nIndex != -1) {
            nIndex = strFormatString.indexOf("%l");
            if( nIndex != -1 ) {
                // Space-padded 12-hour hour, 1 to 12; Calendar.HOUR 0 (noon and midnight) gives "12".
                int nHour12 = caltouse.get( Calendar.HOUR) == 0 ? 12 : caltouse.get( Calendar.HOUR);
                if( nHour12 / 10 != 0 ) {
                    strHour = Integer.toString( nHour12 );
                } else {
                    strHour = new String( " " + Integer.toString( nHour12 ) );
                }
                if( nIndex != 0 ) {
                    strFormatString = strFormatString.substring( 0, nIndex ) + strHour +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                } else {
                    strFormatString = strHour +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                }
            }
        }
        // month of year
        String strMonth = null;
        nIndex = 0;
        while (nIndex != -1) {
            nIndex = strFormatString.indexOf("%m");
            if( nIndex != -1 ) {
                // MONTH is zero-based, so 1 is added before the padding test. MONTH 0 gives "01",
                // MONTH 9 gives "10" without padding, and MONTH 11 gives "12".
                if( ( caltouse.get( Calendar.MONTH ) + 1 ) / 10 != 0 ) {
                    strMonth = Integer.toString( caltouse.get( Calendar.MONTH ) + 1 );
                } else {
                    strMonth = new String( "0" + Integer.toString( caltouse.get( Calendar.MONTH ) + 1 ) );
                }

                if( nIndex != 0 ) {
                    strFormatString = strFormatString.substring( 0, nIndex ) + strMonth +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                } else {
                    strFormatString = strMonth +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                }
            }
        }
        // minute
        String strMinute = null;
        nIndex = 0;
        while (nIndex != -1) {
            nIndex = strFormatString.indexOf("%M");
            if( nIndex != -1 ) {
                // Zero-padded minute: minute 5 gives "05".
                if( caltouse.get( Calendar.MINUTE ) / 10 != 0 ) {
                    strMinute = Integer.toString( caltouse.get( Calendar.MINUTE ) );
                } else {
                    strMinute = new String( "0" + Integer.toString( caltouse.get( Calendar.MINUTE ) ) );
                }

                if( nIndex != 0 ) {
                    strFormatString = strFormatString.substring( 0, nIndex ) + strMinute +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                } else {
                    strFormatString = strMinute +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                }
            }
        }
        // newline
        nIndex = 0;
        while (nIndex != -1) {
            // Inserts a newline character. The passes after this one still scan the text on both
            // sides of it.
            nIndex = strFormatString.indexOf("%n");
            if( nIndex != -1 ) {
                if( nIndex != 0 ) {
                    strFormatString = strFormatString.substring( 0, nIndex ) + "\n" +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                } else {
                    strFormatString = "\n" +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                }
            }
        }
        // AM/PM indicator
        String strMeridian = null;
        nIndex = 0;
        while (nIndex != -1) {
            nIndex = strFormatString.indexOf("%p");
            if( nIndex != -1 ) {
                // AM_PM 0 means before noon. The markers are the fixed strings "AM" and "PM", not
                // taken from dfs, so they stay the same whatever locale is chosen.
                if( caltouse.get( Calendar.AM_PM ) == 0) {
                    strMeridian = new String( "AM" );
                } else {
                    strMeridian = new String( "PM" );
                }

                if( nIndex != 0 ) {
                    strFormatString = strFormatString.substring( 0, nIndex ) + strMeridian +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                } else {
                    strFormatString = strMeridian +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                }
            }
        }
        // time format %I:%M:%S %p
        nIndex = 0;
        while (nIndex != -1) {
            nIndex = strFormatString.indexOf("%r");
            if( nIndex != -1 ) {
                // Builds hh:mm:ss AM/PM from HOUR, with 0 shown as 12, so 12:30 in the afternoon gives "12:30:00 PM".
                int nHour12 = caltouse.get( Calendar.HOUR ) == 0 ? 12 : caltouse.get( Calendar.HOUR );
                if( nHour12 / 10 != 0  ) {
                    strHour = Integer.toString( nHour12 );
                } else {
                    strHour = new String( "0" + Integer.toString( nHour12 ) );
                }
                // Minute and second are padded the same way as in the single-field passes, so
                // 12:05:09 in the afternoon gives "12:05:09 PM".
                if( caltouse.get( Calendar.MINUTE ) / 10 != 0 ) {
                    strMin = Integer.toString( caltouse.get( Calendar.MINUTE ) );
                } else {
                    strMin = new String( "0" + Integer.toString( caltouse.get( Calendar.MINUTE ) ) );
                }
                if( caltouse.get( Calendar.SECOND ) / 10 != 0 ) {
                    strSec = Integer.toString( caltouse.get( Calendar.SECOND ) );
                } else {
                    strSec = new String( "0" + Integer.toString( caltouse.get( Calendar.SECOND ) ) );
                }

                // am/pm
                String strAmPm = null;
                // Uses the same fixed AM_PM test and strings as the %p pass.
                if( caltouse.get( Calendar.AM_PM ) == 0 ) {
                    strAmPm = new String( "AM" );
                } else {
                    strAmPm= new String( "PM" );
                }

                String strPartialTime = new String( strHour + ":" + strMin + ":" + strSec + " " + strAmPm );
                if( nIndex != 0 ) {
                    strFormatString = strFormatString.substring( 0, nIndex ) +
                                      strPartialTime +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                } else {
                    strFormatString = strPartialTime +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                }
            }
        }
        // time format %H:%M
        nIndex = 0;
        while (nIndex != -1) {
            nIndex = strFormatString.indexOf("%R");
            if( nIndex != -1 ) {
                // 24-hour hour and minute only, both zero-padded: 14:05 gives "14:05".
                if( caltouse.get( Calendar.HOUR_OF_DAY ) / 10 != 0  ) {
                    strHour = Integer.toString( caltouse.get( Calendar.HOUR_OF_DAY ) );
                } else {
                    strHour = new String( "0" + Integer.toString( caltouse.get( Calendar.HOUR_OF_DAY ) ) );
                }
                if( caltouse.get( Calendar.MINUTE ) / 10 != 0 ) {
                    strMin = Integer.toString( caltouse.get( Calendar.MINUTE ) );
                } else {
                    strMin = new String( "0" + Integer.toString( caltouse.get( Calendar.MINUTE ) ) );
                }
                String strPartialTime = new String( strHour + ":" + strMin );
                if( nIndex != 0 ) {
                    strFormatString = strFormatString.substring( 0, nIndex ) + strPartialTime +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                } else {
                    strFormatString = strPartialTime +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                }
            }
        }
        // second
        String strSecond = null;
        nIndex = 0;
        while (nIndex != -1) {
            nIndex = strFormatString.indexOf("%S");
            if( nIndex != -1 ) {
                // Calendar SECOND is 0 to 59, so padding below 10 always yields exactly two
                // digits.
                if( caltouse.get( Calendar.SECOND ) / 10 != 0  ) {
                    strSecond = Integer.toString( caltouse.get( Calendar.SECOND ) );
                } else {
                    strSecond = new String( "0" + Integer.toString( caltouse.get( Calendar.SECOND ) ) );
                }

                if( nIndex != 0 ) {
                    strFormatString = strFormatString.substring( 0, nIndex ) +
                                      strSecond + strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                } else {
                    strFormatString = strSecond + strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                }
            }
        }
        // tab
        nIndex = 0;
        while (nIndex != -1) {
            // Inserts a tab character in place of each token.
            nIndex = strFormatString.indexOf("%t");
            if( nIndex != -1 ) {
                if( nIndex != 0 ) {
                    strFormatString = strFormatString.substring( 0, nIndex ) + "\t" +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                } else {
                    strFormatString = "\t" +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                }
            }
        }
        // time format %H:%M:%S
        nIndex = 0;
        while (nIndex != -1) {
            nIndex = strFormatString.indexOf("%T");
            if( nIndex != -1 ) {
                // Builds zero-padded HH:MM:SS on the 24-hour clock, with the same text as the %X
                // pass below, e.g. "14:05:09".
                if( caltouse.get( Calendar.HOUR_OF_DAY ) / 10 != 0  ) {
                    strHour = Integer.toString( caltouse.get( Calendar.HOUR_OF_DAY ) );
                } else {
                    strHour = new String( "0" + Integer.toString( caltouse.get( Calendar.HOUR_OF_DAY ) ) );
                }
                if( caltouse.get( Calendar.MINUTE ) / 10 != 0 ) {
                    strMin = Integer.toString( caltouse.get( Calendar.MINUTE ) );
                } else {
                    strMin = new String( "0" + Integer.toString( caltouse.get( Calendar.MINUTE ) ) );
                }
                if( caltouse.get( Calendar.SECOND ) / 10 != 0 ) {
                    strSec = Integer.toString( caltouse.get( Calendar.SECOND ) );
                } else {
                    strSec = new String( "0" + Integer.toString( caltouse.get( Calendar.SECOND ) ) );
                }
                String strPartialTime = new String( strHour + ":" + strMin + ":" + strSec );
                if( nIndex != 0 ) {
                    strFormatString = strFormatString.substring(0, nIndex) + strPartialTime +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                } else {
                    strFormatString = strPartialTime +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                }
            }
        }
        // day of week
        String strWeekDay = null;
        nIndex = 0;
        while (nIndex != -1) {
            nIndex = strFormatString.indexOf("%u");
            if( nIndex != -1 ) {
                // Raw DAY_OF_WEEK, so Sunday gives "1", Monday gives "2" and Saturday gives "7".
                strWeekDay = Integer.toString( caltouse.get( Calendar.DAY_OF_WEEK) );

                if( nIndex != 0 ) {
                    strFormatString = strFormatString.substring( 0, nIndex ) +
                                      strWeekDay + strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                } else {
                    strFormatString = strWeekDay + strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                }
            }
        }
        // week of year
        String strWeekOfYear = null;
        nIndex = 0;
        while (nIndex != -1) {
            nIndex = strFormatString.indexOf("%U");
            if( nIndex != -1 ) {
                // WEEK_OF_YEAR minus one, so a date in the calendar's week 1 gives "0". Week
                // numbers follow caltouse's first-day-of-week and minimal-days settings, which
                // come from its locale, and the result is not padded.
                strWeekOfYear = Integer.toString( caltouse.get( Calendar.WEEK_OF_YEAR ) - 1 );

                if( nIndex != 0 ) {
                    strFormatString = strFormatString.substring( 0, nIndex ) +
                                      strWeekOfYear + strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                } else {
                    strFormatString = strWeekOfYear + strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                }
            }
        }
        // week of year
        nIndex = 0;
        while (nIndex != -1) {
            nIndex = strFormatString.indexOf("%V");
            if( nIndex != -1 ) {
                // Unadjusted WEEK_OF_YEAR, with the same locale-dependent settings as %U and no
                // padding. A date in week 1 gives "1".
                strWeekOfYear = Integer.toString( caltouse.get( Calendar.WEEK_OF_YEAR  ) );

                if( nIndex != 0 ) {
                    strFormatString = strFormatString.substring( 0, nIndex ) +
                                      strWeekOfYear + strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                } else {
                    strFormatString = strWeekOfYear + strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                }
            }
        }
        // day of week
        strWeekDay = null;
        nIndex = 0;
        while (nIndex != -1) {
            nIndex = strFormatString.indexOf("%w");
            if( nIndex != -1 ) {
                // Shifted to start at zero: Sunday gives "0" and Saturday gives "6".
                strWeekDay = Integer.toString( caltouse.get( Calendar.DAY_OF_WEEK )  - 1 );

                if( nIndex != 0 ) {
                    strFormatString = strFormatString.substring( 0, nIndex ) +
                                      strWeekDay +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                } else {
                    strFormatString = strWeekDay +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                }
            }
        }
        // week of year
        strWeekOfYear = null;
        nIndex = 0;
        while (nIndex != -1) {
            nIndex = strFormatString.indexOf("%W");
            if( nIndex != -1 ) {
                // Computed exactly as in the %U pass, from the same WEEK_OF_YEAR value minus one.
                strWeekOfYear = Integer.toString( caltouse.get( Calendar.WEEK_OF_YEAR  ) - 1 );

                if( nIndex != 0 ) {
                    strFormatString = strFormatString.substring( 0, nIndex ) +
                                      strWeekOfYear + strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                } else {
                    strFormatString = strWeekOfYear +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                }
            }
        }
        // date format %m/%d/%y
        nIndex = 0;
        while (nIndex != -1) {
            nIndex = strFormatString.indexOf("%x");
            if( nIndex != -1 ) {
                // Builds the same unpadded month/day/two-digit-year text as the %D pass, e.g.
                // "3/5/" followed by the two year digits.
                strDate = new String( Integer.toString( caltouse.get( Calendar.MONTH ) + 1 ) + "/" +
                                      Integer.toString( caltouse.get( Calendar.DATE ) ) + "/" +
                                      stripCentury( Integer.toString( caltouse.get( Calendar.YEAR ) ) ) );

                if( nIndex != 0 ) {
                    strFormatString = strFormatString.substring( 0, nIndex ) +
                                      strDate + strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                } else {
                    strFormatString = strDate + strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                }
            }
        }
        // time format %H:%M:%S
        nIndex = 0;
        while (nIndex != -1) {
            nIndex = strFormatString.indexOf("%X");
            if( nIndex != -1 ) {
                // Same zero-padded 24-hour HH:MM:SS construction as the %T pass, with no AM/PM
                // marker.
                if( caltouse.get( Calendar.HOUR_OF_DAY ) / 10 != 0  ) {
                    strHour = Integer.toString( caltouse.get( Calendar.HOUR_OF_DAY ) );
                } else {
                    strHour = new String( "0" + Integer.toString( caltouse.get( Calendar.HOUR_OF_DAY ) ) );
                }
                if( caltouse.get( Calendar.MINUTE ) / 10 != 0 ) {
                    strMin = Integer.toString( caltouse.get( Calendar.MINUTE ) );
                } else {
                    strMin = new String( "0" + Integer.toString( caltouse.get( Calendar.MINUTE ) ) );
                }
                if( caltouse.get( Calendar.SECOND ) / 10 != 0 ) {
                    strSec = Integer.toString( caltouse.get( Calendar.SECOND ) );
                } else {
                    strSec = new String( "0" + Integer.toString( caltouse.get( Calendar.SECOND ) ) );
                }

                String strPartialTime = new String( strHour + ":" + strMin + ":" + strSec );
                if( nIndex != 0 ) {
                    strFormatString = strFormatString.substring( 0, nIndex ) +
                                      strPartialTime +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                } else {
                    strFormatString = strPartialTime +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                }
            }
        }
        // year (2 digit, ie 98)
        String strYear = null;

        nIndex = 0;
        while (nIndex != -1) {
            nIndex = strFormatString.indexOf("%y");
            if( nIndex != -1 ) {
                // The full year text is passed through stripCentury. A four-digit year keeps its
                // last two digits, and the edge cases noted on stripCentury apply here as well.
                strYear = Integer.toString( caltouse.get( Calendar.YEAR ) );
                strYear = stripCentury( strYear );

                if( nIndex != 0 ) {
                    strFormatString = strFormatString.substring( 0, nIndex ) +
                                      strYear +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                } else {
                    strFormatString = strYear +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                }
            }
        }
        // year (4 digit, ie 1998)
        nIndex = 0;
        while (nIndex != -1) {
            nIndex = strFormatString.indexOf("%Y");
            if( nIndex != -1 ) {
                // The full year, with no padding or truncation.
                strYear = Integer.toString( caltouse.get( Calendar.YEAR ) );
                if( nIndex != 0 ) {
                    strFormatString = strFormatString.substring( 0, nIndex ) +
                                      strYear + strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                } else {
                    strFormatString = strYear + strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                }
            }
        }
        // time zone
        nIndex = 0;
        while (nIndex != -1) {
            nIndex = strFormatString.indexOf("%Z");
            if( nIndex != -1 ) {
                // The zone ID is "GMT" when time is MONTH. Otherwise it is the ID of
                // TimeZone.getDefault(), which may be a region name rather than an offset.
                strTime = caltouse.getTimeZone( ).getID( );
                if( nIndex != 0 ) {
                    strFormatString = strFormatString.substring( 0, nIndex ) + strTime +
                                      strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                } else {
                    strFormatString = strTime + strFormatString.substring( nIndex + 2, strFormatString.length( ) );
                }
            }
        }
        // A '%' followed by a letter that has no pass, such as "%q", is left in the result
        // unchanged. Any text without tokens is returned as given.
        return strFormatString;
    } // getTime( )

}
