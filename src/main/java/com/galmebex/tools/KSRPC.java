package com.galmebex.tools;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Client for the administration server's RPC port. A request goes out as its KSRPCPacket
 * bytes; the reply comes back behind the same 16-byte header, whose bytes 12-15 give the size of
 * the payload that follows, and that payload becomes the reply packet.
 * The connection opens on the first call and serves the following ones; a failure or a timeout
 * closes it, and the next call opens a new one.
 */
public class KSRPC {
	public String m_host;
	public int m_port;
	private Socket m_socket;

	public KSRPC(String host, int port) {
		m_host = host;
		m_port = port;
	}

	/**
	 * Sends the request and waits up to timeoutSeconds for the connection and for each part of the
	 * reply. Returns the reply, or null on failure or timeout.
	 */
	public synchronized KSRPCPacket executeRPC(KSRPCPacket request, int timeoutSeconds) {
		try {
			if (m_socket == null) {
				m_socket = new Socket();
				// The connect uses the same seconds; 0 means waiting without limit, both here and
				// for the reads.
				m_socket.connect(new InetSocketAddress(m_host, m_port), timeoutSeconds * 1000);
			}
			// Set on every call, since the socket is reused and would otherwise keep the timeout
			// of the previous caller.
			m_socket.setSoTimeout(timeoutSeconds * 1000);
			OutputStream out = m_socket.getOutputStream();
			out.write(request.getMessage(), 0, request.length());
			out.flush();

			DataInputStream in = new DataInputStream(m_socket.getInputStream());
			// All but the last 4 header bytes are read as they are; readInt then reads bytes 12-15
			// big-endian as the payload size.
			byte header[] = new byte[KSRPCPacket.GXADMIN_HEADER_LEN - 4];
			in.readFully(header);
			int size = in.readInt();
			// Bytes 2 and 3 must be 0xBA and 0xBE, and a negative size is refused before it
			// becomes an array length.
			if (header[2] != (byte) 0xBA || header[3] != (byte) 0xBE || size < 0)
				throw new IOException("not an RPC reply");
			byte body[] = new byte[size];
			in.readFully(body);

			KSRPCPacket reply = new KSRPCPacket();
			reply.setOutputPacket(body);
			return reply;
		} catch (IOException e) {
			KSDebug.println("KSRPC.executeRPC: " + m_host + ":" + m_port + ": " + e);
			// Any failure, including a timeout in the middle of a reply, drops the socket, so
			// unread reply bytes never reach the next call.
			Disconnect();
			return null;
		}
	}

	public synchronized void Disconnect() {
		if (m_socket == null)
			return;
		try {
			m_socket.close();
		} catch (IOException e) {
			// closed anyway
		}
		m_socket = null;
	}

	/**
	 * The host's address in dotted form, or the host name as given when it does not resolve.
	 */
	public String getABCDAddress() {
		try {
			// The field is read once, as this method is not synchronized with Disconnect.
			Socket s = m_socket;
			InetAddress a = s != null ? s.getInetAddress() : null;
			return (a != null ? a : InetAddress.getByName(m_host)).getHostAddress();
		} catch (UnknownHostException e) {
			return m_host;
		}
	}
}
