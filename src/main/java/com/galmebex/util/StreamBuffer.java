/*
 * Exposes a COM object as both an IStream and an IStreamBuffer, with every operation forwarded to
 * a native routine of the same shape, and lets an ICOMCleaner be attached. The IStream methods
 * pass their arguments unchanged to native code and return its result, exactly as a plain stream
 * wrapper would. The two IStreamBuffer methods then read back what the native side holds, as a
 * byte array from a given offset and as a size, so a caller can send data through the stream and
 * later collect it from the same object.
 */
package com.galmebex.util;

import com.galmebex.IBuffer;
import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IStream;
import com.galmebex.IStreamBuffer;
import com.galmebex.types.COM;
import com.galmebex.types.getBufferIStream;

public class StreamBuffer extends COM implements IStream, IStreamBuffer, ICOMCleanerClient {
    static {
        // Runs once at class initialization, so the library that backs all the native methods is
        // loaded before any of them is used.
        System.loadLibrary("jx2util");
    }
    public void finalize() {
        super.finalize();
    }

    //--------------------------------------------------------------
    // native routines for IStream methods
    //--------------------------------------------------------------
    public native int sendnative(int msgID, String str, int length);
    public native int sendBuffernative(int msgID, COM pComBufferIn);
    public native int flushnative();
    public native int closenative();
    public native getBufferIStream getBuffernative();
    public native int getAttributesnative(int attribute);
    public native int setAttributesnative(int attribute, int value);

    //--------------------------------------------------------------
    //  IStream methods
    //--------------------------------------------------------------
    public int send(int msgID, String str, int length) {
        return sendnative(msgID, str, length);
    }
    public int sendBuffer(int msgID, IBuffer pComBufferIn) {
        COM comBufferIn = null;
        if(pComBufferIn != null) {
            // Only a COM object can be passed to the native routine, so any other IBuffer gets 0
            // back without a native call; a null buffer skips this check and is forwarded as null.
            if(!(pComBufferIn instanceof COM)) {
                return 0;
            } else {
                comBufferIn = (COM)pComBufferIn;
            }
        }
        return sendBuffernative(msgID, comBufferIn);
    }

    public int flush() {
        return flushnative();
    }
    public int close() {
        return closenative();
    }
    public getBufferIStream getBuffer() {
        return getBuffernative();
    }

    public int getAttributes(int attribute) {
        return getAttributesnative(attribute);
    }

    public int setAttributes(int attribute, int value) {
        return setAttributesnative(attribute, value);
    }
    
    //--------------------------------------------------------------
    // native routines for the StreamBuffer
    //--------------------------------------------------------------
    public native byte[] getStreamDatanative(int offset);
    public native int getStreamDataSizenative();

    //--------------------------------------------------------------
    // StreamBuffer methods
    //--------------------------------------------------------------
    public byte[] getStreamData(int offset) {
        // The offset is passed through unchecked, so how it maps into the data, and what comes
        // back for a negative or oversized offset, is decided entirely by the native routine.
        return(getStreamDatanative(offset));
    }

    public int getStreamDataSize() {
        return(getStreamDataSizenative());
    }
    
    //--------------------------------------------------------------
    //  Clean up routines for the ICOMCleanerClient
    //--------------------------------------------------------------
    public int setCOMCleaner(ICOMCleaner cleaner) {
        // Only stores the reference and always returns 0; the field is public, so code can also
        // assign it directly.
        comCleaner = cleaner;
        return(0);
    }

    public ICOMCleaner getCOMCleaner() {
        return(comCleaner);
    }

    //--------------------------------------------------------------
    //  Data members
    //--------------------------------------------------------------
    public ICOMCleaner   comCleaner;
}
