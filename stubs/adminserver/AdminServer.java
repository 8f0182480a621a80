/*
 * Stand-in for the administration server that the deployment screens talk to over its RPC port
 * (the server, which commands the application servers, is not in this repository and is not
 * rebuilt). It serves one directory as the applications' root: it listens on the loopback address,
 * serves each connection on its own thread, and answers the requests that KSDeployEngine sends for
 * a deploy and a download, in KSRPC's framing. Log on accepts any user. The root is reported for
 * both root types; a file is out of date when it is missing or its checksum (Libshare's) differs;
 * received files are written below the root; the registered projects are the project files
 * (.gxm) that lie below the root.
 *
 *   java -cp target/classes adminserver.AdminServer 10817 /tmp/apps
 */
package adminserver;

import gx.libshare.Libshare;

import static java.nio.charset.StandardCharsets.ISO_8859_1;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class AdminServer extends Thread {
	private final ServerSocket server;
	private final Path root;
	private final AtomicLong tickets = new AtomicLong();

	/** Listens on the given loopback port (0 for a free one) and serves the directory, made if missing. */
	public AdminServer(int port, File root) throws IOException {
		root.mkdirs();
		this.root = root.getCanonicalFile().toPath();
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
	}

	public static void main(String[] args) throws IOException {
		if (args.length != 2) {
			System.err.println("usage: AdminServer <port> <applications' root directory>");
			System.exit(2);
		}
		AdminServer s = new AdminServer(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("serving " + s.root + " on " + s.server.getLocalSocketAddress());
		s.run();
	}

	public int port() {
		return server.getLocalPort();
	}

	public void close() throws IOException {
		server.close();
	}

	public void run() {
		while (true) {
			try {
				Socket s = server.accept();
				new Thread(() -> serve(s)).start();
			} catch (IOException e) {
				return;
			}
		}
	}

	/** Answers the requests of one connection, each with the 12 first header bytes it came with. */
	private void serve(Socket s) {
		try (s) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			OutputStream out = s.getOutputStream();
			while (true) {
				byte[] header = new byte[16];
				in.readFully(header);
				byte[] body = new byte[ByteBuffer.wrap(header).getInt(12)];
				in.readFully(body);
				ByteBuffer request = ByteBuffer.wrap(body, 24, body.length - 24);
				byte[] reply = answer((header[6] & 0xff) << 8 | header[7] & 0xff, request);
				out.write(ByteBuffer.allocate(16 + reply.length).put(header, 0, 12).putInt(reply.length)
					.put(reply).array());
			}
		} catch (EOFException e) {
			// the client closed the connection
		} catch (IOException e) {
			System.err.println("AdminServer: " + e);
		}
	}

	private byte[] answer(int type, ByteBuffer in) throws IOException {
		Reply r = new Reply();
		try {
			switch (type) {
			case 10: // log on: any user gets a new ticket
				r.out.writeLong(tickets.incrementAndGet());
				break;
			case 30: // the one server instance
				r.out.writeShort(1);
				r.out.writeLong(1);
				break;
			case 110: // the root paths, for either root type
				r.out.writeShort(0);
				r.out.writeByte(0);
				r.string(root.toString());
				break;
			case 192: // the registered projects
				List<String> projects = projects();
				r.out.writeInt(projects.size());
				for (String p : projects)
					r.string(p.substring(p.lastIndexOf('/') + 1, p.length() - 4) + ":Path=" + p);
				break;
			case 210: // index!path#checksum;... gives 1 and the indices of the files out of date
				List<String> outOfDate = new ArrayList<>();
				Libshare checksums = new Libshare();
				for (String entry : string(in).split(";")) {
					if (entry.isEmpty())
						continue;
					int bang = entry.indexOf('!'), hash = entry.lastIndexOf('#');
					File f = file(entry.substring(bang + 1, hash));
					if (!f.isFile() || checksums.calcChecksum(f.getPath()) != Integer.parseInt(entry.substring(hash + 1)))
						outOfDate.add(entry.substring(0, bang));
				}
				r.string("1" + String.join(",", outOfDate));
				break;
			case 211: // a file's size, or -1
				String path = string(in);
				File f = file(path);
				r.string(path);
				r.out.writeInt(f.isFile() ? (int) f.length() : -1);
				break;
			case 220: // receive a file
			case 225: // receive a text file, with the sender's line separator
				f = file(string(in));
				byte[] b;
				if (type == 225) {
					String sep = string(in);
					b = new byte[in.getInt()];
					in.get(b);
					b = new String(b, ISO_8859_1).replace(sep, "\n").getBytes(ISO_8859_1);
				} else {
					b = new byte[in.remaining()];
					in.get(b);
				}
				f.getParentFile().mkdirs();
				Files.write(f.toPath(), b);
				break;
			case 221: // send a file
			case 226: // send a text file, with the receiver's line separator
				f = file(string(in));
				b = Files.readAllBytes(f.toPath());
				if (type == 226)
					b = new String(b, ISO_8859_1).replace("\n", string(in)).getBytes(ISO_8859_1);
				r.out.writeInt(b.length);
				r.out.write(b);
				break;
			case 20: // log off
			case 50: // reinitialise the engines: nothing to do
				break;
			default:
				throw new IOException("unknown request " + type);
			}
		} catch (IOException | RuntimeException e) {
			Reply error = new Reply();
			error.string(e.toString());
			return error.bytes(1, e.toString());
		}
		return r.bytes(0, "");
	}

	/** The file that a path below the root names. */
	private File file(String path) throws IOException {
		Path p = root.resolve(path).normalize();
		if (!p.startsWith(root))
			throw new IOException(path + " is not below " + root);
		return p.toFile();
	}

	/** The project files below the root, by their paths relative to it. */
	private List<String> projects() throws IOException {
		try (Stream<Path> files = Files.walk(root)) {
			return files.filter(p -> p.toString().endsWith(".gxm") && Files.isRegularFile(p))
				.map(p -> root.relativize(p).toString().replace(File.separatorChar, '/')).sorted()
				.collect(Collectors.toList());
		}
	}

	/** The NUL-terminated string at the buffer's position. */
	private static String string(ByteBuffer in) {
		int start = in.position();
		while (in.get() != 0)
			;
		return new String(in.array(), start, in.position() - start - 1);
	}

	/**
	 * A reply body: the status, four outputs of 0, the status text, then what the request asks for;
	 * a failure has status 1 and its message as the text and as the first string.
	 */
	private static class Reply {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		final DataOutputStream out = new DataOutputStream(bytes);

		void string(String s) throws IOException {
			out.write(s.getBytes());
			out.write(0);
		}

		/** The reply with the given status and status text, before what string and out wrote. */
		byte[] bytes(int status, String text) throws IOException {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(b);
			d.writeInt(status);
			d.write(new byte[16]);
			d.write(text.getBytes());
			d.write(0);
			d.write(bytes.toByteArray());
			return b.toByteArray();
		}
	}
}
