/*
 * Writes typed values to a native stream object. Every public method forwards to its native
 * counterpart on the same COM wrapper, so position, byte order and written data are kept on the
 * native side. writeObject checks its argument type first. toBuffer returns the native buffer and
 * first passes it to the COM cleaner's comClearDefer when one is set, so setCOMCleaner must come
 * before toBuffer for that to happen.
 */
package com.galmebex.util;

import com.galmebex.IBuffer;
import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IObject;
import com.galmebex.IOutputStream;
import com.galmebex.types.COM;

public class OutputStream extends COM implements IOutputStream, ICOMCleanerClient
{
  /**
   * Null until setCOMCleaner runs; toBuffer reads it on each call.
   */
  public ICOMCleaner comCleaner;
  
  static {
    System.loadLibrary("jx2util");
  }

  public void finalize()
  {
    super.finalize();
  }	
  
  public native int 	getModenative() ;
  public native int 	getPositionnative() ;
  public native int 	setPositionnative(int lPos) ;
  public native boolean 	getByteOrdernative() ;
  public native int 	setByteOrdernative(boolean bByteOrder) ;
  public native int 	writeBooleannative(boolean bee) ;
  public native int 	writeBytenative(byte cee) ;
  public native int 	writeCharnative(char cee) ;
  public native int 	writeShortnative(short cee) ;
  public native int 	writeUShortnative(short cee) ;
  public native int 	writeLongnative(int cee) ;
  public native int 	writeULongnative(int cee) ;
  public native int 	writeFloatnative(float cee) ;
  public native int 	writeDoublenative(double cee) ;
  public native int 	writeStringnative(String cee) ;
  public native int 	writeObjectnative(COM pObject) ;
  public native int 	writeBytesnative(byte[] pBuf) ;
  public native int 	getPositionLongnative(int lPos) ;
  public native int 	writePositionLongnative(int lPos, int lNewValue) ;
  public native IBuffer 	toBuffernative()  ;
  public int 	getMode()
  {
    return getModenative();
  }
  public int 	getPosition()
  {
    return getPositionnative();
  }
  public int 	setPosition(int lPos)
  {
    return setPositionnative(lPos);
  }
  public boolean 	getByteOrder()
  {
    return getByteOrdernative();
  }
  public int 	setByteOrder(boolean bByteOrder)
  {
    return setByteOrdernative(bByteOrder);
  }
  public int 	writeBoolean(boolean bee)
  {
    return writeBooleannative(bee) ;
  }
  public int 	writeByte(byte cee)
  {
    return writeBytenative(cee) ;
  }
  public int 	writeChar(char cee)
  {
    return writeCharnative(cee) ;
  }
  public int 	writeShort(short cee)
  {
    return writeShortnative(cee) ;
  }
  public int  	writeUShort(short cee)
  {
    return writeUShortnative(cee) ;
  }
  public int 	writeLong(int cee)
  {
    return writeLongnative(cee) ;
  }
  public int 	writeULong(int cee)
  {
    return writeULongnative(cee) ;
  }
  public int 	writeFloat(float cee)
  {
    return writeFloatnative(cee) ;
  }
  public int 	writeDouble(double cee)
  {
    return writeDoublenative(cee) ;
  }
  public int 	writeString(String cee)
  {
    return writeStringnative(cee) ;
  }
  /**
   * A null object reaches native code as null; an object that is not a COM returns 0 and no native
   * write is made.
   */
  public int 	writeObject(IObject pObject)
  {
    COM pCls = null;
    
    if (pObject != null) {
      if (!(pObject instanceof COM)) return 0;
      pCls = (COM)pObject; 
    }
    return writeObjectnative(pCls);
  }
  public int 	writeBytes(byte[] pBuf)
  {
    return writeBytesnative(pBuf) ;
  }
  public int 	getPositionLong(int lPos)
  {
    return getPositionLongnative(lPos) ;
  }
  public int 	writePositionLong(int lPos, int lNewValue)
  {
    return writePositionLongnative(lPos, lNewValue) ;
  }
  /**
   * The cleaner's comClearDefer receives the buffer before it is returned; without a cleaner the
   * buffer is returned with no such registration.
   */
  public IBuffer 	toBuffer()  
  {
  	IBuffer buffer = toBuffernative();
  	if (comCleaner !=null){
  		comCleaner.comClearDefer(buffer);
  	}
  	return buffer;
  }
  /**
   * Always returns 0; replacing the cleaner affects only buffers made afterwards, because toBuffer
   * reads the field at call time.
   */
  public int setCOMCleaner(ICOMCleaner cc) {
    comCleaner = cc; 
    return 0;
  }
  public ICOMCleaner getCOMCleaner() {
    return comCleaner;
  }
}
