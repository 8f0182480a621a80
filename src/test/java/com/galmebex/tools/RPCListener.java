package com.galmebex.tools;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.IntFunction;

/**
 * Loopback listener for the RPC tests, on a free port: it keeps each framed request (header and
 * body) and answers it with the reply body that the test gives for its type, or not at all for null.
 */
public class RPCListener extends Thread {
    private final ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
    private final IntFunction<byte[]> answer;
    public final List<byte[]> requests = Collections.synchronizedList(new ArrayList<>());

    public RPCListener(IntFunction<byte[]> answer) throws IOException {
        this.answer = answer;
        setDaemon(true);
        start();
    }

    public int port() {
        return server.getLocalPort();
    }

    public void close() throws IOException {
        server.close();
    }

    public void run() {
        while (true) {
            try (Socket s = server.accept()) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                OutputStream out = s.getOutputStream();
                while (true) {
                    byte[] r = new byte[16];
                    in.readFully(r);
                    r = ByteBuffer.allocate(16 + ByteBuffer.wrap(r).getInt(12)).put(r).array();
                    in.readFully(r, 16, r.length - 16);
                    requests.add(r);
                    byte[] body = answer.apply(r[6] << 8 & 0xff00 | r[7] & 0xff);
                    if (body != null)
                        out.write(ByteBuffer.allocate(16 + body.length).put(r, 0, 12).putInt(body.length).put(body).array());
                }
            } catch (EOFException e) {
                // the client closed the connection
            } catch (IOException e) {
                return;
            }
        }
    }

    /** A reply body: the status, four outputs of 0, the status text and its terminator, then rest. */
    public static byte[] reply(int status, String text, byte... rest) {
        return ByteBuffer.allocate(22 + text.length() + rest.length).putInt(status).put(new byte[16])
            .put(text.getBytes()).put((byte) 0).put(rest).array();
    }
}
