/*
 * Carries a GXMessageHdr header with a getter and a setter.
 */
package com.galmebex;

import com.galmebex.types.GXMessageHdr;

/**
 * interface IPacket.
 */
public interface IPacket extends IObject {
    GXMessageHdr getHeader();
    int setHeader(final GXMessageHdr hdr);
}
