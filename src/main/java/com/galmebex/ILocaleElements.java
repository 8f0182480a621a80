/*
 * Locale formatting data, mostly as byte arrays: month and weekday names, full and abbreviated,
 * chosen by int index, plus AM and PM strings. The decimal and thousands separators come back as
 * int characters. Date, time and date-time formats are looked up by a format name.
 */
package com.galmebex;

public interface ILocaleElements extends IObject
{
	public abstract byte[] getMonthName(int idx);
	public abstract byte[] getMonthNameAbb(int idx);
	public abstract byte[] getWeekDayName(int idx);
	public abstract byte[] getWeekDayNameAbb(int idx);
	public abstract byte[] getAMString();
	public abstract byte[] getPMString();
	public abstract int getDecimalPointChar();
	public abstract int getThousandsSeparatorChar();
	public abstract byte[] getDateFormat(String format);
	public abstract byte[] getTimeFormat(String format);
	public abstract byte[] getDateTimeFormat(String format);
}
