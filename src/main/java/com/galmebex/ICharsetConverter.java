package com.galmebex;

/**
* interface ICharsetConverter
*/
public interface ICharsetConverter extends IObject
{
	/**
	 * Call before convert to size the result buffer.
	 */
	public int getEstimatedResultBufferSize(byte[] data, int dataSize) ;// returns how many bytes the resultBuffer should have.
	/**
	 * After this call, use getConvertedLength for the bytes produced and the overflow and
	 * remaining getters for bytes not converted.
	 */
	public byte[] convert(byte[] data, int dataSize) ;
	public int getConvertedLength() ;// returns how many bytes have been put in resultBuffer.
	public int getConversionOverflowSize() ;
	public byte[] getConversionOverflow() ;// contains "not-convertible"
	/**
	 * Clears state between conversions so leftovers from one call do not carry into the next.
	 */
	public int reset() ;
	public int getConversionRemainingSize() ;
	public byte[] getConversionRemaining() ;// contains not-yet-converted (in case where resultBuffer "filled up")
	public String getFromCharsetName() ;// for example: "iso8859-1"
	public String getToCharsetName() ;// for example: "utf-16"
	public String getNormalizedFromCharsetName() ;
	public String getNormalizedToCharsetName() ;
	public int status() ;
	
}
