package com.galmebex.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.Test;

public class KSRPCTest {

    private static KSRPCPacket logon() {
        KSRPCPacket p = new KSRPCPacket();
        p.setMessageType(KSRPCPacket.GXADMIN_CMD_LOGON);
        p.appendInputArgument("user");
        p.appendInputArgument("pw");
        return p;
    }

    @Test
    public void requestGoesOutFramedAndTheReplyIsRead() throws Exception {
        RPCListener server = new RPCListener(type -> RPCListener.reply(0, "ok", ByteBuffer.allocate(8).putLong(42).array()));
        KSRPC rpc = new KSRPC("localhost", server.port());
        KSRPCPacket reply = rpc.executeRPC(logon(), 5);
        rpc.Disconnect();
        server.close();

        byte[] r = server.requests.get(0);
        assertArrayEquals(new byte[] { 0, 0, (byte) 0xBA, (byte) 0xBE, 4, 0, 0, 10 }, Arrays.copyOf(r, 8));
        assertEquals(24 + "user\0pw\0".length(), ByteBuffer.wrap(r).getInt(12));
        assertEquals("user\0pw\0", new String(r, 40, r.length - 40));
        assertEquals(0, reply.getCmdStatus());
        assertEquals("ok", reply.getStatusString());
        assertEquals(42, reply.getLong());
    }

    @Test
    public void noReplyInTimeGivesNull() throws Exception {
        RPCListener server = new RPCListener(type -> null);
        assertNull(new KSRPC("localhost", server.port()).executeRPC(logon(), 1));
        server.close();
    }
}
