/*
 * Sends KSRPC requests to the AdminServer on a free loopback port, or to a socket that never
 * answers. logon builds the request that both tests send.
 */
package com.galmebex.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import adminserver.AdminServer;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class KSRPCTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static KSRPCPacket logon() {
        KSRPCPacket p = new KSRPCPacket();
        p.setMessageType(KSRPCPacket.GXADMIN_CMD_LOGON);
        p.appendInputArgument("user");
        p.appendInputArgument("pw");
        return p;
    }

    @Test
    public void requestsGoOutFramedAndTheRepliesAreReadOnOneConnection() throws Exception {
        File f = tmp.newFile("f.txt");
        Files.writeString(f.toPath(), "12345");
        // Port 0 lets the server pick a free port, and the folder is its root. A fresh server
        // hands out ticket 1 first, from incrementAndGet on its counter, so the logon reply's long
        // is 1.
        AdminServer server = new AdminServer(0, tmp.getRoot());
        server.start();
        KSRPC rpc = new KSRPC("localhost", server.port());
        KSRPCPacket reply = rpc.executeRPC(logon(), 5);
        assertEquals(0, reply.getCmdStatus());
        assertEquals(1, reply.getLong());

        // A file-size request on the same KSRPC connection. The server writes the path string and
        // then the size, so they are read in that order: 5, for the five bytes written.
        KSRPCPacket size = new KSRPCPacket();
        size.setMessageType(KSRPCPacket.GXADMIN_CMD_DEPLOY_FILESIZE);
        size.appendInputArgument(f.getPath());
        reply = rpc.executeRPC(size, 5);
        rpc.Disconnect();
        server.close();
        assertEquals(f.getPath(), reply.getString());
        assertEquals(5, reply.getInt());
    }

    @Test
    public void noReplyInTimeGivesNull() throws Exception {
        // The OS queues the connection in the backlog, but nothing reads or answers it, so
        // executeRPC must give up after its timeout argument and return null.
        try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            assertNull(new KSRPC("localhost", silent.getLocalPort()).executeRPC(logon(), 1));
        }
    }
}
