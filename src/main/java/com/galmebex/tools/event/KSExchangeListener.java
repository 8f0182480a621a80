package com.galmebex.tools.event;

import com.galmebex.KSIExchangeDispatcher;
import com.galmebex.KSIReg;
import com.galmebex.tools.KSDebug;
import com.galmebex.tools.KSFrame;
import com.galmebex.tools.KSReg;
import com.galmebex.tools.KSUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.StringTokenizer;

/**
 * Accepts loopback connections, reads one whitespace-separated command from each, and hands it to
 * the dispatcher; "WhoAreYou?" is answered with the user name instead. The chosen port is recorded
 * in the port file.
 */
public class KSExchangeListener {

	KSIExchangeDispatcher m_dispatch;


	// MIN_PORT must be >= 1024, so we'll ask the reg for a value...
	static int MIN_PORT = -1;// 10901

	// These static values are used *only* for multi-user configurations
	static int NUM_PORTS = 1;// 10

	// Maximum size of a port file, in bytes
	static int PORT_LEN = 6;

	int		portNum=-1;

	String		user;

	ServerSocket 	sock;

	private static File	lockDir;
	private static KSIReg	reg;

	File		logfile;

	File		portfile;

	private boolean 	deaf=false;

	/**
	 * Written by the QuickListener thread and compared here to confirm the handshake.
	 */
	private String		sentTime;				// quicky validation...
	private String		recvdTime;
	/**
	 * 0 while QuickListener is still binding, 1 once bound, 2 if binding failed.
	 */
	private int		socketExists;				// direction of handshake

	// lockDir is a static class-level thing that depends on the reg which
	// is also static.
	private static boolean	isMultiUser;

	// Retrieve the range of ports we can try to listen on...
	static void initPortNumbers(boolean multiUser)
	{
		// An unset value reads as 0, so anything below 1024 falls back to 10901 and is stored
		// back.
		MIN_PORT = reg.getCommand("Exchange First Port", 0);
		if (MIN_PORT < 1024)
		{
			MIN_PORT = 10901;
			reg.setCommand("Exchange First Port", MIN_PORT);
		}

		// Only multi-user installations use a range of ports:
		if (multiUser == false)
			return;

		// 0 means unset: default to 10 ports, i.e. 10901 to 10910 with the default first port.
		NUM_PORTS = reg.getCommand("Exchange Number of Ports", 0);
		if (NUM_PORTS == 0)
		{
			NUM_PORTS = 10;
			reg.setCommand("Exchange Number of Ports", NUM_PORTS);
		}
		KSDebug.println("KSExchangeListener.initPortNumbers NUM_PORTS = " + NUM_PORTS);
	}


	public KSExchangeListener(KSIExchangeDispatcher dispatch, File pfile, File lfile) {

		m_dispatch	= dispatch;
		logfile		= lfile;
		portfile	= pfile;

		String	dir;
		// The user name is the file name minus its first four characters, so "KDS.x" gives "x"; a
		// name shorter than four characters throws.
		if(pfile != null)	user = pfile.getName().substring(4);
		else			user = "WindowsUser";

		// reg, lockDir and isMultiUser are static, so each new listener replaces them for every
		// instance.
		reg = new KSReg();
		KSUtil.setKSIReg(reg);
		isMultiUser = !KSUtil.isSystemSingleUser();
		initPortNumbers(isMultiUser);

		dir = isMultiUser ? reg.getTempDir() :
		      reg.getDir("Application Server\\4.0", "BasePath");

		lockDir = new File (dir);

		KSDebug.println("KSExchangeListener created: " + pfile + " " + lfile);
		portNum = MIN_PORT;
	}

	// Listen on the local loopback interface only
	private static ServerSocket openLocalServerSocket(int port) throws IOException
	{
		// Backlog 0 lets ServerSocket use its default queue length.
		return new ServerSocket(port, 0, InetAddress.getByName("127.0.0.1"));
	}

	// Read an integer value from the given file
	private static int read_port_from_file(File pfile) 
	{
		// Only the first PORT_LEN bytes are read. An empty, unreadable or non-numeric file gives
		// -1.
		byte b[] = new byte[PORT_LEN]; // there won't be more than 6 digits
		FileInputStream fis;
		String s;
		try
		{
			fis = new FileInputStream(pfile);
			int amt = fis.read(b);
			fis.close();
			if (amt > 0)
			{
				s = (new String(b,0, amt)).trim();
				try
				{
					return Integer.parseInt(s);
				}
				catch (NumberFormatException e)
				{
					System.err.println(e);
				}
			}
		}
		catch (IOException e)
		{
			System.err.println(e);
		}
		return -1;
	}

	// Write an integer value to a new or existing file; without a port file there is nothing to write
	public static void write_port_to_file(int port, File pfile)
	{
		FileOutputStream fos;
		PrintWriter wFOS;

		if (pfile == null)
			return;
		try
		{
			fos = new FileOutputStream(pfile);
			wFOS = new PrintWriter(fos);
			wFOS.print(port);
			wFOS.close();
			// Single-user installs stop here. Multi-user installs make the file world read-write,
			// so other users' processes can read and overwrite it.
			if (isMultiUser == false)
				return;

			// Add read-write permissions
			Runtime.getRuntime().exec(new String[] { "chmod", "a+rw", pfile.getAbsolutePath() });
		}
		catch (IOException e)
		{
			KSDebug.println("KSExchangeListener.write_port_to_file: " +
					e.toString());
		}
	}

	/**
	 * Removes the port file if the listener is collected without deafen() or run() having done it.
	 */
	public void finalize()
	{
		surrender_port();
	}

	// Remove the port number file...
	private void surrender_port()
	{
		KSDebug.println("KSExchangeListener.surrender_port: "+ portNum);
		if (portfile != null && portfile.exists())
			portfile.delete();
	}

	public void deafen()
	{
		deaf = true; // stops the accept loop in run()
		// The wait exceeds run()'s 500 ms accept timeout, so the loop normally sees the flag and
		// leaves before the socket is closed under it.
		try { Thread.sleep(600); } catch(InterruptedException ie3){}
		try
		{
			sock.close();
		}
		catch(IOException ioe)
		{
			KSDebug.println("KSExchangeListener.deafen: exception closing socket: "+ioe.getMessage());
		}
		surrender_port();
	}

	// For Multi-user style port files, all of which are named KDS.<user name>,
	// we will check all of these files to see which ports are already taken:
	private static int port_for_filenm(String name)
	{
		File pfile = new File(lockDir, name);
		// Directories and files longer than PORT_LEN bytes are not port files and count as unused.
		if (pfile.exists() && pfile.isFile() && pfile.length() <= PORT_LEN)
			return read_port_from_file(pfile);
		return -1;
	}

	private static boolean[] portsInUse()
	{
		boolean[] bp = new boolean[NUM_PORTS];
		int n = NUM_PORTS;
		for (int i=0; i < n; i++) bp[i] = false;

		String[] files = lockDir.list();
		for (n=files.length; n-- > 0;)
		{
			String name = files[n];
			if (name.startsWith("KDS."))
			{
				// So they look like "KDS.<user name>"...
				int pm = port_for_filenm(name);
				// Only ports inside the range are marked; e.g. 10903 with MIN_PORT 10901 sets
				// bp[2].
				if (pm >= MIN_PORT && pm < MIN_PORT + NUM_PORTS)
				{
					System.out.println(
						"KSExchangeListener.portsInUse: " +
						pm + " " + name);
					bp[pm - MIN_PORT] = true;
				}
			}
		}
		return bp;
	}

	// Even if we can create a server socket listening off the given port, that
	// port might not actually be used by a KDS.  Ensure port i/o with a
	// confirmation event, sending unique time stamps and checking the receipt
	// thereof.
	private boolean checkListening(int port) throws IOException
	{
		int i;

		// This spin loop should be quick because in the normal course of things,
		// the two socket additions are actually nearly simultaneous.
		for (i=40; i-- > 0 && socketExists == 0;)
		{
			try
			{
				Thread.sleep(50);
			} catch( InterruptedException ie ){}
		}
		if (socketExists != 1) return false;

		recvdTime = "";
		// A fresh millisecond stamp ensures an echo matching it came from this probe.
		sentTime = String.valueOf(System.currentTimeMillis());

		Socket s = new Socket("127.0.0.1", port);
		OutputStream os = s.getOutputStream();
		os.write(sentTime.getBytes());

		// Polls 20 x 100 ms, about 2 s, for QuickListener to store what it read.
		for (i=0; i < 20; i++)
		{
			KSDebug.println("KSExchangeListener.checkListening : " + port +
					" " + recvdTime + "-" + sentTime);
			try
			{
				Thread.sleep(100);
			}
			catch( InterruptedException ie2 ){}
			if (recvdTime.equals(sentTime))	return true;
		}
		return false;
	}


	private boolean validate_port(int p) throws IOException
	{
		Thread quicky;

		try
		{
			System.err.println("KDS trying to listen on port " + p);
			quicky = new QuickListener(this, p);
			quicky.start();
			if (checkListening(p))
			{
				// On success the socket QuickListener opened stays in sock for run() to use.
				portNum = p;
				return true;
			}
			if (quicky.isAlive()) quicky.stop();
			if (sock != null)
				sock.close();
			sock = null;
		}
		catch(IOException e)
		{
			String st = "KSExchangeListener.validate_port: " + e +
				"\nwhile trying to use port " + p;
			System.err.println(st);
		}
		return false;
	}


	// Return true if we are at least partly in charge.  (We might have failed
	//  to find a unique port #.)
	private boolean findGoodPort()
	{
		// Multi-user tries each port in the range once, wrapping to MIN_PORT. From 10905 with 10
		// ports it tries 10905 to 10910, then 10901 to 10904.
		int p = portNum;
		if (isMultiUser)
		{
			for (int tries = 0; tries < NUM_PORTS; tries++)
			{
				if (p >= MIN_PORT + NUM_PORTS)
					p = MIN_PORT;
				try
				{
					if (validate_port(p)) return true;
				}
				catch(IOException e)
				{
					String msg = "KSExchangeListener.findGoodPort: " +
						e.getMessage() + "\nwhile listening to port "+p;
					System.out.println(msg);
				}
				p++;
			}
			return false;
		}
		// Single-user binds only portNum, with no handshake check.
		try
		{
			sock = openLocalServerSocket(portNum);
			return true;
		}
		catch (IOException e)
		{
			String msg = "KSExchangeListener.findGoodPort: " + e.getMessage()
					+ "\nwhile listening to port " + portNum;
			System.out.println(msg);
		}
		return false;
	}


	public void run() {

		// Writing -1 tells port file readers that no listener is running. The process then ends.
		if (findGoodPort() == false || sock == null)
		{
			write_port_to_file(-1, portfile);
			KSDebug.println("KSExchangeListener.run exiting");
			System.exit(0);
		}
		write_port_to_file(portNum, portfile);
		KSDebug.println("KSExchangeListener.run listening to port: "+portNum);


		// Time out accept() periodically so the loop can notice deafen().
		try
		{
			sock.setSoTimeout(500);
		}
		catch (SocketException se)
		{
			KSDebug.println("KSExchangeListener.run: "+se);
		}

		while (!deaf) try {

			Socket connection = sock.accept();
			byte[] buf = new byte[4096];
			int amt = 0;

			KSDebug.println("KSExchangeListener: connection made...");
			try
			{
  			        // Only one read is done, so only what arrives in it, up to 4096 bytes, is
  			        // treated as the command.
  			        amt = connection.getInputStream().read(buf, 0, 4096);

			} catch(IOException e)
			{
				KSDebug.println("KSExchangeListener.run: " + e.getMessage() +
					"\nwhile listening to port " + portNum + ";\n" +
					" try again later.");
				KSUtil.dialogInfo(new KSFrame(),
				  "Error While Starting Tool",
                                  "The KDS had difficulty starting the tool you " +
				  "requested.  Please wait a few seconds and try again.");
			}

			if(amt > 0) {

				String str = new String(buf, 0, amt);

				KSDebug.println("KSExchangeListener command: "+str);

				StringTokenizer st = new StringTokenizer(str);

				String program = null;
				int len = st.countTokens();
				if(len > 0) {
					program = st.nextToken();
					len--;
				}
				// With no tokens, len stays 0, args is empty and nothing is dispatched.
				String[] args = new String[len];
				for(int i=0; i<len; i++) {
					args[i] = st.nextToken();
					KSDebug.println(args[i]);
				}

				if(program != null) {
					if (program.equals("WhoAreYou?"))
					{
						OutputStream os;
						os = connection.getOutputStream();
						os.write(user.getBytes());
					}
					else
					{
						m_dispatch.startProgram(program, user, args);
					}

				}
			} else {
				KSDebug.println("KSExchangeListener empty command");
			}

			connection.close();

		} catch(InterruptedIOException e2) {
			//did not get a connection, just continue to loop
		} catch(SocketException e3) {
			String msg = "KSExchangeListener.run: "+e3.toString();
			// Closing the socket in deafen() while accept() waits gives this exception.
			if (msg.indexOf("socket was closed") != -1)
				msg = "Probably harmless: " + msg;
			KSDebug.println(msg);

			e3.printStackTrace();

		} catch(IOException e) {
			KSDebug.println("KSExchangeListener.run: IOX "+e);
			e.printStackTrace();
		} catch(Exception e) {
			KSDebug.println("KSExchangeListener.run: "+e);
			e.printStackTrace();
		}


		KSDebug.println("KSExchangeListener exiting");
		try
		{
			sock.close();
		}
		catch(IOException ioe)
		{
			KSDebug.println("KSExchangeListener.run: exception closing socket: "+ioe.getMessage());
		}
		surrender_port();
		// Exits the whole JVM, not just this loop.
		System.exit(0);
	}



	/**
	 * Binds the loopback socket for validate_port, waits up to 2 s for one connection, and stores
	 * the first read as recvdTime.
	 */
	static class QuickListener extends Thread
	{
		private KSExchangeListener listener;
		private int port;

		QuickListener(KSExchangeListener listener, int port)
		{
			this.listener = listener;
			this.port = port;
			// Reset before start() so checkListening does not see a previous attempt's result.
			listener.socketExists = 0;
		}

		public void run()
		{
			try
			{
				listener.sock = openLocalServerSocket(port);
				listener.socketExists = 1;
			}
			catch(IOException e)
			{
				System.err.println(e);
				listener.socketExists = 2;
			}

			if (listener.socketExists == 1)
			{
				try
				{
					listener.sock.setSoTimeout(2000);
					Socket connection = listener.sock.accept();
					InputStream is = connection.getInputStream();
					byte[] buf = new byte[60];
					KSDebug.println("QuickListener: conn...");
					int amt = is.read(buf, 0, 60);
					listener.recvdTime = new String(buf, 0, amt);
				} catch (IOException e) {e.printStackTrace(); }
			}
		}
	}


}
