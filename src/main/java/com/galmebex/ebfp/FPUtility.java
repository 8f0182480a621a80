/*
 * Carries exceptions through a reply: the marshal methods set the reply's exception mode, system
 * id and detail flag and write the exception into its FPSerializable payload, and replyToException
 * reads them back into an Exception. Mode 1 marks an exception that is always carried as an
 * object; mode 2 marks one carried as an object only when the detail flag is set, and otherwise
 * rebuilt from its id. replyToException never returns null.
 */
package com.galmebex.ebfp;

import com.galmebex.IFPReply;
import com.galmebex.eb.EBExceptionUtility;
import com.galmebex.eb.EBHelper;
import com.galmebex.util.Debug;
import com.galmebex.util.InterUtil;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.RemoteException;

/** This class provides some utility methods for marshalling exceptions
    into an FPReply and turning an FPReply back into an exception.
**/
public class FPUtility
{
    public FPUtility() {}

    /**
     * Bit 0 of the reply flags; setDetail keeps all other bits.
     */
    public static final int FPDETAILFLAG = 0x0001;

    public static void marshalException(IFPReply reply, Exception e)
        throws IOException
    {
        // Throws ClassCastException if the payload is not an FPSerializable.
        FPSerializable sobj = (FPSerializable)reply.getPayloadObj();
        ObjectOutput receiver = null;

        receiver = sobj.getWriter();
        receiver.writeObject(e);
        receiver.close();
    }

    public static void marshalSystemException(IFPReply reply, Exception e)
        throws IOException
    {
        reply.setExceptionMode(2);
        reply.setSystemExceptionId(EBExceptionUtility.systemToId(e));
        // Setting the flag makes replyToException read the full exception object instead of
        // rebuilding it from the id alone.
        setDetail(reply, true);
        marshalException(reply, e);
    }

    public static void marshalUserException(IFPReply reply, Exception e)
        throws IOException
    {
        reply.setExceptionMode(1);
        marshalException(reply, e);
    }

    public static void marshalInternalException(IFPReply reply, Throwable e)
    {
        reply.setExceptionMode(2);
        reply.setSystemExceptionId(7);
        RemoteException re =
          new RemoteException("internal error", e);
        Object args [] = new Object [] { e.toString() };
        InterUtil.log(EBHelper.getContext(), "ebfp", "marshal_internal",
            4, 1, args);
        EBHelper.logStackTrace(e);

        // setDetail runs only after the payload is written, so if writing fails the flag keeps its
        // old value and a reader without the flag rebuilds the exception from id 7.
        try {
            marshalException(reply, re);
            setDetail(reply, true);
        } catch (IOException ie) {
        }
    }

    public static void setDetail(IFPReply reply, boolean detail)
    {
        int flags = reply.getFlags();
        // Example: flags 0x6 with detail true become 0x7; flags 0x7 with detail false become 0x6.
        flags = detail ? (flags | FPDETAILFLAG) : (flags & ~FPDETAILFLAG);
        reply.setFlags(flags);
    }

    public static boolean getDetail(IFPReply reply)
    {
        return (reply.getFlags() & FPDETAILFLAG) == 0 ? false : true;
    }

    public static Exception replyToException(int status, IFPReply reply)
    {
        Exception cex;

        cex = null;
        try {
            ObjectInput receiver = null;

            // status comes from the caller and is compared with the modes the marshal methods set;
            // any value other than 2 or 1 leaves cex null for the fallback below.
            if (status == 2) {
                Debug.out(3, "reply is system exception");
                int sys = reply.getSystemExceptionId();
                if (getDetail(reply)) {
                    FPSerializable sobj = (FPSerializable)reply.getPayloadObj();
                    receiver = sobj.getReader();
                    cex = (Exception)receiver.readObject();
                } else {
                    cex = EBExceptionUtility.idToSystem(sys);
                }
            } else if (status == 1) {
                Debug.out(3, "reply is user exception");
                FPSerializable sobj = (FPSerializable)reply.getPayloadObj();
                receiver = sobj.getReader();
                cex = (Exception)receiver.readObject();
            }
        } catch (Exception e) {
            // Any failure while reading, including a payload that fails the cast, is replaced by
            // whatever substituteRemoteException returns.
            cex = EBExceptionUtility.substituteRemoteException(e);
        }
        if (cex == null) {
            cex = new RemoteException("InternalError: replyToException()");
        }
        return cex;
    }

}
