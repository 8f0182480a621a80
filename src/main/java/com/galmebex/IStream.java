/*
 * Output stream addressed by int stream ids: send writes a string with an explicit size, and
 * sendBuffer writes an IBuffer. Per-stream attributes are read or set as int flags.
 */
package com.galmebex;

import com.galmebex.types.getBufferIStream;

public abstract interface IStream extends IObject {
  public abstract int send(int pStreamId, String pValue, int pSize);

  public abstract int sendBuffer(int pStreamId, IBuffer pNchBuffer);

  public abstract int flush();

  public abstract int close();

  public abstract getBufferIStream getBuffer();

  public abstract int getAttributes(int pStreamId);

  public abstract int setAttributes(int pStreamId, int pFlags);
}
