/*
 * Launches, or reuses, a per-user background Exchange process and forwards this program's
 * command-line arguments to it over a local socket. main reads port settings from the registry,
 * takes a file-rename lock in the lock directory, runs execute, then releases the lock and exits.
 * execute reads the user's KDS.<uid> port file and probes that port with connect and, in
 * multi-user mode, same_name. If no matching Exchange answers, it starts a new one with the port
 * file on its command line, waits for that file to change, reads the port and connects. The fields
 * bInit, client, outStream and port carry the connection state between these steps.
 */
package com.galmebex.exchange;

import com.galmebex.KSIReg;
import com.galmebex.tools.KSDebug;
import com.galmebex.tools.KSDialog;
import com.galmebex.tools.KSFrame;
import com.galmebex.tools.KSModalDialog;
import com.galmebex.tools.KSReg;
import com.galmebex.tools.KSUtil;

import java.awt.Component;
import java.awt.Label;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.text.MessageFormat;
import java.util.StringTokenizer;

/**
 * This class starts the KDS Exchange process if it's not already running, then
 * sends it input.
 * Each user has a separate file, named KDS.<userid>, holding the port number
 * of that user's Exchange.
 */
public class KSRunner {
    /**
     * Set true only by a successful connect and cleared by disconnect; execute starts a new
     * Exchange when it is still false after probing.
     */
    boolean bInit = false;
    boolean logToTerm = false;
    Socket client;
    OutputStream outStream;
    File ufile, logfile;
    static int MIN_PORT = -1;
    static int NUM_PORTS = 1;
    static int PORT_LEN = 6;		// sufficient to hold highest port + \n
    /**
     * -1 means no known port; it is set from the port file and reset to -1 when a probe shows the
     * port is unusable.
     */
    int port = -1;
    private static String uid, KDSdotUID;
    private static File lockDir;
    private static KSIReg reg;
    private static boolean isMultiUser;
    private KSDialog couldNotStart;
    /**
     * Holds the last Repeater started, so main waits only for that echo thread before exiting.
     */
    private static Thread repeater = null;

    /**
     * Runs in order: registry, lock directory (temp dir in multi-user mode, install base path
     * otherwise), user id, lock, execute, release. The lock is released right after execute,
     * before the wait on the echo thread.
     */
    public static void main(String[] args) {
        reg = new KSReg();
        KSUtil.setKSIReg(reg);
        KSUtil.loadResource("tools");

        isMultiUser = ! KSUtil.isSystemSingleUser();
        initPortNumbers(isMultiUser);
        String bpath = isMultiUser ?
            reg.getTempDir() : reg.getDir("Application Server\\4.0", "BasePath");
        lockDir = new File(bpath);
	uid = (isMultiUser) ?
	    System.getProperty("user.name") : "WindowsUser";
	KDSdotUID = new StringBuffer("KDS.").append(uid).toString();
        // Without the lock directory there is nowhere to keep port files, so only an error dialog
        // is shown and nothing is sent.
        if (!lockDir.exists()) {
	    KSUtil.dialogOK(new KSFrame(),
		KSUtil.getString("tools", "dlgNoStartExchange"),
		MessageFormat.format(KSUtil.getString("tools","msgNoLogDir"),
		    bpath));
        } else if (getLock()) {
            (new KSRunner()).execute(args);
            releaseLock();
            if (repeater != null) {
                try {repeater.join();} catch (InterruptedException ir){}
            }
        }
        // System.exit(0) ends the process on every path, even with dialog frames or daemon echo
        // threads still alive.
        try {Thread.sleep(500);} catch (InterruptedException ir){}
        KSDebug.println("KSRunner done.");
        System.exit(0);
    }

    /*
     *  Read the first port and the number of ports from the registry
     */
    static void initPortNumbers(boolean iMU) {
        // A stored first port below 1024, including the 0 returned when the key is unset, is
        // replaced by 10901 and written back. Single-user mode returns before reading the count,
        // leaving NUM_PORTS at 1, so the range is just MIN_PORT.
        MIN_PORT = reg.getCommand("Exchange First Port",0);
        if (MIN_PORT < 1024) {
            MIN_PORT = 10901;
            reg.setCommand("Exchange First Port",MIN_PORT);
        }
        if (! iMU) return;
        NUM_PORTS = reg.getCommand("Exchange Number of Ports",0);
        if (NUM_PORTS == 0) {
            NUM_PORTS = 10;
            reg.setCommand("Exchange Number of Ports",NUM_PORTS);
        }
    }

    /**
     * Takes the lock by renaming FreePort to LockedPort,
     * which serializes the writing of the port number.
     */
    private static boolean getLock() {
        // The lock is free while FreePort exists; renaming it to LockedPort acquires the lock, and
        // releaseLock renames it back.
        File lockFile = new File(lockDir, "FreePort");
        File usedFile = new File(lockDir, "LockedPort");
        int loops = 9;
        // Waits through up to eight 250 ms sleeps (about 2 s) for FreePort to appear; loops
        // reaches 0 only if the file is still missing after the eighth.
        while (! lockFile.exists() && --loops > 0) {
            try {Thread.sleep(250);} catch (InterruptedException ir){}
        }
        if (loops == 0) {
            KSDebug.println("KSRunner.getLock: couldn't get lock.");
            // In multi-user mode the user must answer yes before the lock is broken; single-user
            // mode breaks it without asking.
            if (isMultiUser) {
                String s;
                try {
                    s = lockFile.getCanonicalPath();
                } catch (IOException ioe) {
                    s = lockFile.getAbsolutePath();
                }
                s = MessageFormat.format(
			KSUtil.getString("tools","msgFreePortMissing"), s);
                KSFrame throwaway = new KSFrame();
		KSUtil.dialogOK(throwaway,
                    KSUtil.getString("tools","dlgNoStartExchange"), s);
		KSDebug.println("KSRunner.getLock: " + s);
                int answer = KSUtil.dialogYesNo(throwaway,
		    KSUtil.getString("tools","dlgNoStartExchange"),
                    KSUtil.getString("tools","msgCreateFreePort"));
                if (answer != KSModalDialog.YES) {
                    return false;
                }
            }
            KSDebug.println("KSRunner.getLock: breaking lock.");
            // Breaking the lock creates LockedPort directly, holding MIN_PORT, so the later
            // releaseLock rename leaves a FreePort file for future runs.
            write_port_to_file(MIN_PORT, usedFile);
            return true;
        }
        // The rename fails if another launcher renamed FreePort first; false makes main skip
        // execute.
        if (lockFile.renameTo(usedFile)) {
            KSDebug.println("KSRunner.getLock: got lock OK.");
            return true;
        }
        KSDebug.println("KSRunner.getLock: couldn't rename " +
                lockFile.getPath() + " to " + usedFile.getPath());
        return false;
    }

    private static void releaseLock() {
        File lockFile = new File(lockDir, "FreePort");
        File usedFile = new File(lockDir, "LockedPort");
        // If LockedPort is gone or the rename fails, FreePort is not restored and later launchers
        // will wait and then ask to break the lock in getLock.
        if (usedFile.exists() && usedFile.renameTo(lockFile)) {
            KSDebug.println("KSRunner.releaseLock: released lock OK.");
            return;
        }
        System.err.println("KSRunner.releaseLock: could not rename!.");
    }

    /**
     * Writes the port as decimal text with no newline; read_port_from_file trims and parses it.
     */
    public static void write_port_to_file(int port, File f) {
        KSDebug.println("KSRunner.write_port_to_file: " + port + f);
        try {
            FileOutputStream fos = new FileOutputStream(f);
            PrintWriter writer = new PrintWriter(fos);
            writer.print(port);
            writer.close();
            if (!isMultiUser) return;
            // A user's own port file (KDS.<userid>) stays writable by that user only.
            if (f.getName().startsWith("KDS.")) return;
	    // Shared files in the lock directory, such as LockedPort, are made readable and writable
	    // by all users.
	    Runtime.getRuntime().exec(new String[] { "chmod", "a+rw", f.getAbsolutePath() });
        } catch (IOException ioe) {
	    KSDebug.println("KSRunner.write_port_to_file: " + ioe.toString());
        }
    }

    /**
     * Checks usability of port for the ufile.
     */
    private void check_usable_port() {
        // Sleeps 300, 600 and 1200 ms after failed attempts, so there are three connection tries
        // over about 2.1 s; doubling to 2400 ends the loop.
        int msec = 300;
        while (msec < 1500) {
            connect(true,0);
            if (bInit) {
                // Single-user mode accepts any listener on the port; multi-user mode leaves the
                // loop to check the owner with same_name.
                if (isMultiUser) break;
                else {	// singleUser and connection OK
		    	return;
		}
            }
            try {Thread.sleep(msec);} catch (InterruptedException ir){}
            msec = msec*2;
        }
        if (! bInit) {
		// Connection failed.  So the port number must be wrong.
            port = -1;
		KSDebug.println("KSRunner.check_usable_port: unusable!");
            // The port file is reread only for logging: a -1 result returns and keeps the file,
            // any other value falls through to delete it.
            int pfm = port_for_my_file();
            KSDebug.println("KSRunner.check_usable_port: " +
                    "port_for_my_file now says "+pfm);
            if (pfm == -1) return;
        } else if (same_name()) {	// This should be ONLY on multiUser!!
		// Connection is good.  Port number is OK.
            connect(false,0);
            return;
        } else {	// connection good, but WRONG number
            port = -1;
            disconnect();
		KSDebug.println("KSRunner.check_usable_port: " +
			"Wrong number!" + ufile);
        }
        // Deleting the stale port file leaves bInit false, so execute writes a new file and starts
        // a new Exchange.
        if (ufile != null)
            ufile.delete();
	return;
    }

    private void find_log_file() {
        // Truncates any existing KDS.log in the home directory; a null logfile makes execute echo
        // the Exchange's output to stdout instead.
        logfile = new File(System.getProperty("user.home"), "KDS.log");
        try {
            FileOutputStream fos = new FileOutputStream(logfile);
            PrintWriter writer = new PrintWriter(fos);
            writer.println("KSRunner log file.");
            writer.close();
        } catch (IOException ioe) {
            System.err.println("KSRunner was prevented from writing to " +
                logfile +": " + ioe.getMessage());
            logfile = null;
        }
    }

    /*
     * Go through args
     *  maybe find out what program to start
     */
    private String find_program_in_args(String[] args, StringBuffer sb) {
        // Returns "help" at the first help flag, ignoring later args; otherwise returns a display
        // name for the tool. Only args reaching the final else branch are copied to sb, each
        // followed by a space, so -multiUser, -user with its value, and -logToTerm are not
        // forwarded.
        String program = "Unknown";
        boolean htmlFlag = false;
        for (int i = 0; i < args.length; i++) {
            String arg = args[i];
            if (arg.compareTo("/?")     == 0	||
                arg.compareTo("-?")     == 0 	||
                arg.compareTo("-h")     == 0	||
                arg.compareTo("-help")  == 0	||
                arg.compareTo("-usage") == 0)	return "help";
            else if (arg.equals("-multiUser")) {
		isMultiUser = true;
            } else if (arg.equals("-user")) {
		uid = args[++i];
		KDSdotUID = new StringBuffer("KDS.").append(uid).toString();
            } else if (arg.equalsIgnoreCase("-logToTerm")) {
		logToTerm = true;
		continue; // Do not send this arg on to Exchange.
            } else {
                if (arg.equals("-html")) {
                    htmlFlag = true;
                }
                if (arg.startsWith("com.galmebex")) {
                    // The tool name is the last dotted segment, so com.galmebex.AppAssist yields
                    // AppAssist.
                    program = arg.substring(arg.lastIndexOf('.')+1);
		    KSDebug.println("KSRunner.find_program_in_args " +
			"tool: " + program);
                }
                sb.append(arg); sb.append(" ");
            }
        }

        // Maps short class names to display names; e.g. com.galmebex.AppAssist with -html anywhere
        // in the args yields "HTML Designer". Unknown tools keep the short class name.
        if (program.equals("AppAssist")) {
            program = (htmlFlag) ? "HTML Designer" : "AppLogic Designer";
        } else if (program.equals("QueryAssist")) {
            program = "Query Designer";
        } else if (program.equals("ProjMgr")) {
            program = "Project Manager";
        } else if (program.equals("KSPreferences")) {
            program = "Preference Manager";
        }
        return program;
    }

    public void execute(String[] inArgs) {
        StringBuffer sb = new StringBuffer();
        KSDialog passMessage = null;
        String program = find_program_in_args(inArgs, sb);
        // Each forwarded arg adds a trailing space, so a lone one-character arg gives length 2 and
        // nothing is sent; "ab" gives "ab " (length 3) and is sent.
        if (sb.length() > 2) {
            String message = new String(sb);
            KSDebug.println("KSRunner will send: " + message);
            byte[] mess = message.getBytes();

            passMessage = KSUtil.dialogInfoV(new KSFrame(),
                    "Starting KDS", "Launching " + program + " ....");

            ufile = new File(lockDir, KDSdotUID);
            port = port_for_my_file();
	    KSDebug.println("KSRunner.port_for_my_file returned " + port);
            // A known port is probed first; check_usable_port deletes the port file when the port
            // is unusable or belongs to someone else.
            if (port != -1) check_usable_port();
            if (!bInit) { //either couldn't connect, or it's the wrong person
                // Writing -1 stamps a fresh modification time, which the polling loop below
                // compares against to see when the new Exchange has written its own port.
                write_port_to_file(-1, ufile);
                long ufileModTime = ufile.lastModified();

                String jcmd = KSUtil.getJavaCommandForExchange();
                String jcmdExchange;
                if (jcmd.equals("java")) {
                    jcmdExchange = KSUtil.getJavaCommand();
                } else { //strip off leading "java" if there
                    // Drops the first four characters, taken as "java", and appends the rest to
                    // the local Java command; e.g. "java -Xmx64m" becomes getJavaCommand() + "
                    // -Xmx64m".
                    jcmdExchange = KSUtil.getJavaCommand() + jcmd.substring(4);
                }
                // s is used only for log and error text; the argument array actually run comes
                // from buildCommand, which has to stay in step with it.
                String s = jcmdExchange + " com.galmebex.exchange.KSExchange ";
                s += " -portfile " + ufile.getAbsolutePath();
                // find_log_file has to run before buildCommand, which checks logfile to decide
                // whether to add -logfile.
                if (!logToTerm) find_log_file();
                if (logfile != null) {
                    s = new StringBuffer(s).append(" -logfile ")
                        .append(logfile.getAbsolutePath()).toString();
                }
                KSDebug.println("KSRunner launching new Exchange:  " + s);
                Process process;
                try {
                    process = Runtime.getRuntime().exec(buildCommand(jcmdExchange));
                } catch (IOException ioe) {
                    KSDebug.println("KSRunner IOException during `" + s + "`: " +
                        ioe.getMessage());
                    return;
                }
                // With no log file, a daemon Repeater copies each of the child's stdout and stderr
                // to System.out; repeater ends up referring to the stderr one.
                if (logfile == null) {
                    KSDebug.println(" with logging to stdout.");
                    repeater = new Repeater(process.getInputStream(), System.out);
                    repeater.setDaemon(true);
                    repeater.start();
                    repeater = new Repeater(process.getErrorStream(), System.out);
                    repeater.setDaemon(true);
                    repeater.start();
                }
                //poll until the new Exchange has written its port to ufile.
                try {

                    // Each sleep is half again as long as the last: 1600, 2400, 3600, 5400 and
                    // 8100 ms, about 21 s over five tries. Multi-user mode adds 12150 and 18225
                    // ms, for about 51 s. The loop ends early once ufile's modification time
                    // changes.
                    int howLong = 1600;
                    int maxTries = 5;
                    if (isMultiUser) maxTries = 7;

                    while (maxTries-- > 0 &&
                            ufileModTime == ufile.lastModified()) {
			KSDebug.println("KSRunner.execute: wait " +
				howLong + "ms.");
                        Thread.sleep(howLong);
                        howLong = (howLong*3)/2;
                    }
                    port = read_port_from_file(ufile);
		    if (port == -1) {
			String m;
			// An unchanged modification time means the new Exchange never wrote the file. A
			// changed file that still reads -1 is reported as every port from MIN_PORT to
			// MIN_PORT+NUM_PORTS-1 being taken.
			if (ufileModTime == ufile.lastModified()) {
			    m = 
			    "Faile to get port.  This is a bug; see KDS.log.";
			} else {
			    m = "All ports between " +
			    MIN_PORT + " and " + (MIN_PORT+NUM_PORTS-1) +
			    " are claimed by other users.  " +
			    "This might be due to faulty termination of a " +
			    "previous KDS.  See /tmp/KDS.*";
			}
			System.err.println(m);
			KSUtil.dialogOK(new KSFrame(),
			    KSUtil.getString("tools","dlgNoStartExchange"), m);
			return;
                    }
		    connect(true,0);
                    if (! bInit) {
			KSUtil.dialogOK(new KSFrame(),
			    KSUtil.getString("tools","dlgNoStartExchange"),
			    MessageFormat.format(
				KSUtil.getString("tools","msgTimeOutInitExch"),
				program));
			return;
                    }
                } catch (InterruptedException ix) {
		}
            }

            //Give Exchange some time before sending.
            try {Thread.sleep(2000);} catch (InterruptedException ix) {}
            try {
                // The whole argument string goes out as one block of bytes in the platform default
                // charset.
                outStream.write(mess);
            } catch (IOException ioe) {
		String m = "KSRunner: " + ioe.getMessage() +
		    "\nwhile writing to port " + port;
		KSDebug.println(m);
		KSUtil.dialogOK(new KSFrame(),
		    KSUtil.getString("tools","dlgNoStartExchange"), m);
            }
            if (passMessage != null) passMessage.setVisible(false);
        } else System.out.println("KSRunner: nothing to send!");
    }

    private String[] buildCommand(String jcmdExchange) {
        StringTokenizer st = new StringTokenizer(jcmdExchange);
        int n = st.countTokens();
        // Slots are the whitespace-split tokens of the Java command, then the class name,
        // -portfile and its path, plus two for -logfile and its path. E.g. "java -Xmx64m" with a
        // log file gives 2 + 3 + 2 = 7 entries.
        String[] cmd = new String[n + 3 + (logfile != null ? 2 : 0)];
        for (int i = 0; i < n; i++) cmd[i] = st.nextToken();
        cmd[n] = "com.galmebex.exchange.KSExchange";
        cmd[n+1] = "-portfile";
        cmd[n+2] = ufile.getAbsolutePath();
        if (logfile != null) {
            cmd[n+3] = "-logfile";
            cmd[n+4] = logfile.getAbsolutePath();
        }
        return cmd;
    }

    int read_port_from_file(File f) {
        FileInputStream fin = null;
        // Reads at most PORT_LEN bytes in a single read call and trims whitespace, so "10901\n"
        // parses as 10901.
        byte[] portBuf = new byte[PORT_LEN];
        int num_read;
        try {
            fin = new FileInputStream(f);
            num_read = fin.read(portBuf);
            fin.close();
        } catch (java.io.IOException ie) {
            // Returns -1 for a missing or unreadable file, an empty read or non-numeric text. This
            // is the same value the launcher writes for "no port yet".
            return -1;
        }
        if (num_read > 0) {
            String s = new String(portBuf, 0, num_read).trim();
            int i_ret = -1;
            try {
                i_ret = Integer.parseInt(s);
            } catch (NumberFormatException nfe) {}
            return i_ret;
        }
        return -1;
    }

    int port_for_my_file() {
        int i_ret = -1;
        File f = ufile;
        // Files longer than PORT_LEN bytes count as having no port. ufile must already be set, as
        // execute does before calling.
        if (f.exists() && f.isFile() && f.length() <= PORT_LEN) {
            i_ret = read_port_from_file(f);
        }
        return i_ret;
    }

    /**
     * Asks the Exchange on the connected port whose it is,
     * and compares the answer with uid.
     */
    boolean same_name() {
        // Polls up to eight times at 100 ms (about 0.8 s) for any reply; with none, s stays "no
        // answer" and the comparison fails.
        byte[] mess = "WhoAreYou?".getBytes();
        try {
            outStream.write(mess);
	    KSDebug.println("KSRunner.same_name");
            InputStream is = client.getInputStream();
            String s = "no answer";
            int loopTimes = 8;
            while (loopTimes-- > 0) {
                try {Thread.sleep(100);} catch (InterruptedException ir) {}
                if (is.available() > 0) {
                    // Reads at most uid.length()+1 bytes in one call and compares the result to
                    // uid exactly, so any extra byte such as a trailing newline makes it fail.
                    byte[] buf = new byte[uid.length()+1];
                    int num = is.read(buf);
                    if (num > 0) {
                        s = new String(buf, 0, num);
                    }
                    break;
                }
            }
            KSDebug.println("\t\t: " + s + " vs " + uid);
            return (s.equals(uid));
        } catch (IOException ioe) {
            return false;
        }
    }

    /**
     * Connects to the loopback address on the current port and sets bInit and outStream on
     * success, hiding any retry dialog. On failure, quiet only logs. Otherwise a firstTimeCheck of
     * 1 or 2 shows or updates a retry dialog, 0 shows an error dialog, and 3 or more does nothing.
     */
    void connect(boolean quiet, int firstTimeCheck) {
        String message = "";
        try {
            client = new Socket("127.0.0.1", port);
            outStream = client.getOutputStream();
            bInit = true;
            if (couldNotStart != null) {
                couldNotStart.setVisible(false);
                couldNotStart = null;
            }
            return;
        } catch (java.io.IOException ioe) {
            message = ioe.getMessage();
        }
        if (quiet) {
		KSDebug.println("KSRunner: " +
		    "no-one is listening to port " + port);
		return;
	}
        if (firstTimeCheck < 3) {
	    if (firstTimeCheck > 0) {
		String msg = MessageFormat.format(
		    KSUtil.getString("tools","msgExchangeTryAgain"),
		    String.valueOf(port),String.valueOf(firstTimeCheck));
		if (couldNotStart != null) {
		    updateCNS(msg);
		} else {
		    couldNotStart = KSUtil.dialogInfoV(new KSFrame(),
			KSUtil.getString("tools", "dlgStartExchange"), msg);
		}
		message = msg;
	    } else {
		message += MessageFormat.format(
		    KSUtil.getString("tools","msgExchangeWhileConn"),
		    String.valueOf(port));
		KSUtil.dialogOK(new KSFrame(),
		    KSUtil.getString("tools","dlgNoStartExchange"), message);
		if (couldNotStart != null)
		    couldNotStart.setVisible(false);
	    }
	    KSDebug.println("KSRunner: " + message);
        }
    }

    private void updateCNS(String s) {
       // Replaces the text of each Label in the dialog, so the shown retry count changes without
       // opening a new window.
       Component[] compos = couldNotStart.getComponents();
       int i = compos.length;
       while (i-- > 0) {
           if (compos[i] instanceof Label) {
               ((Label)compos[i]).setText(s);
           }
       }
    }

    void disconnect() {
        // Drops the socket references and clears bInit, which makes execute treat the Exchange as
        // unreachable and start a new one.
        client = null; outStream = null; bInit = false;
    }

}
