package com.galmebex.deployment;

import com.galmebex.KSIDeploy;
import com.galmebex.KSIDeployCallback;
import com.galmebex.KSIDeployCallbackSecure;
import com.galmebex.KSIDeploySecure;
import com.galmebex.KSIReg;
import com.galmebex.files.KSFileNode;
import com.galmebex.files.KSMgrNode;
import com.galmebex.tools.KSDebug;
import com.galmebex.tools.KSIOObject;
import com.galmebex.tools.KSRPC;
import com.galmebex.tools.KSRPCPacket;
import com.galmebex.tools.KSTree;
import com.galmebex.tools.KSUtil;
import com.galmebex.tools.exceptions.DeploymentException;

import gx.libshare.Libshare;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

public class KSDeployEngine implements KSIDeploy, KSIDeploySecure {
	// fsepch is the local path separator and rsepch the remote one
	protected static char fsepch = java.io.File.separatorChar;
	protected static char rsepch = '/';
	private static int PATH_SRC;
	private static int PATH_DEST = 1;
	protected static String[] NAMES_FOR_TYPES_LC = KSUtil.getStringArray(
			"tools", "fileTypeLc");
	protected static String[] NAMES_FOR_TYPES = KSUtil.getStringArray("tools",
			"fileType");

	private KSIReg reg = KSUtil.getKSIReg();
	private static final String[] FILE_CHECK_STATUS = { "FileUpToDate",
			"FileOutOfDate", "FileMissingLocal", "FileMissingRemote" };

	protected KSIDeployCallback callback;

	private java.io.PrintWriter writeback;

	protected static String regHome;

	protected static String regHTML;

	private String remoteHome;
	private String remoteHTML;

	private java.util.Vector allHTMLFiles;
	private java.util.Vector allKIVAFiles;
	private java.util.Vector allGXRFiles;
	private java.util.Vector allMaybeLibFiles;

	private java.util.Vector allHTMLFileStatus;
	private java.util.Vector allKIVAFileStatus;
	private KSMgrNode gxmNode;

	private java.util.Vector guidsToRegister = new java.util.Vector();
	private java.util.Vector agentNamesToRegister = new java.util.Vector();
	private String kxsPortsToRegister;

	boolean updateProgressBar;
	private long bytesTotal;
	private long bytesSent;
	private int filesTotal;
	private int filesSent;
	private int hostsTotal;
	private int hostsUpdated;

	protected boolean deploymentCancelled = false;

	String host;
	int port = -1;
	String user;
	private String hostTimeoutMsg;

	static int LOGIN_TIMEOUT = 10;

	static int FILE_TIMEOUT = 20;

	static int FILE_RECV_TIMEOUT = 25;
	static int FILE_SEND_TIMEOUT = 5;
	static int FILE_REG_TIMEOUT = 10;
	private static double FILE_REG_INTERVAL = 0.5;
	private static int BYTES_PER_SECOND = 10000;

	protected KSRPC rpcEngine;
	KSRPCPacket inPacket = new KSRPCPacket();
	KSRPCPacket outPacket;
	long rpcTicket;

	private boolean isLoggedOn = false;

	public boolean isLoggedOn() {
		return isLoggedOn;
	}

	public KSDeployEngine() {
		getLocalRoots();

	}

	public KSDeployEngine(String host, String user, String pwd,
			com.galmebex.KSIDeployCallback cb) {
		getLocalRoots();
		begin(host, user, pwd, cb);
	}

	public KSDeployEngine(String host, com.galmebex.KSIDeployCallbackSecure cb) {
		getLocalRoots();
		begin(host, cb);
	}

	/**
	 * Attempts to logon to the given host, ritualistically, using the given
	 * logon information and callback object.
	 * 
	 * @param host
	 *            String - administratable host (machine)
	 * @param user
	 *            String - name of user to start a rpc connection as.
	 * @param pwd
	 *            String - password for given user. May be an empty string.
	 * @param cb
	 *            KSIDeployCallback - object for asking questions during this.
	 */
	public int begin(String host, String user, String pwd,
			com.galmebex.KSIDeployCallback cb) {

		this.callback = cb;

		if (user.equals("")) {
			java.lang.StringBuffer u = new java.lang.StringBuffer(user);
			java.lang.StringBuffer p = new java.lang.StringBuffer(pwd);
			cb.logon(host, u, p);
			user = u.toString();
			pwd = p.toString();
		}

		KSDebug.println("KSDeployEngine.begin: " + host + port + user);

		// Parse host and port
		int p = 10817;
		// A colon after the first character splits off a port; ports at or below 1024 or at or
		// above 65535 fall back to 10817.
		int pos = host.indexOf(":");
		if (pos > 0) {
			// A non-numeric port throws NumberFormatException out of begin.
			p = Integer.parseInt(host.substring(pos + 1).trim());
			if (p <= 1024 || p >= 65535) {
				p = 10817;
			}
			host = host.substring(0, pos).trim();
		}

		// If we're already logged on to the given host as the same user, just
		// return
		if (rpcEngine != null && host.equals(rpcEngine.m_host)
				&& p == rpcEngine.m_port) {

			// The user check compares references, not contents, so an equal name from a different
			// String object forces a fresh logon.
			if (isLoggedOn && user == this.user && rpcTicket != 0) {

				tellCaller(java.text.MessageFormat.format(
						com.galmebex.tools.KSUtil.getString("deploy",
								"msgAlreadyLoggedOn"), this.host));
				return LOGON_OK;
			}
			rpcTicket = 0;
			this.user = null;
		} else {
			// Connected to another host: close that connection
			if (rpcEngine != null) {
				rpcEngine.Disconnect();
				rpcEngine = null;
				rpcTicket = 0;
				inPacket.setTicket(rpcTicket);
				this.host = null;
				port = -1;
			}
		}

		if (rpcEngine == null) {
			// Instantiate new RPC object
			rpcEngine = new KSRPC(host, p);
			KSDebug.println("KSDeployEngine.begin: started an RPC engine.");
		}

		isLoggedOn = false;

		// Ritualistically logon to new host
		String msg;
		// This uses the port of the previous connection, not the one just parsed, to pick the
		// message.
		if (port > 0 && port != 10817) {
			Object[] args = { host, String.valueOf(port) };
			msg = java.text.MessageFormat.format(com.galmebex.tools.KSUtil
					.getString("deploy", "msgLoggingOnSvrPort"), args);
		} else {
			Object[] args = { host };
			msg = java.text.MessageFormat.format(com.galmebex.tools.KSUtil
					.getString("deploy", "msgLoggingOnSvr"), args);
		}

		int tries = 5;
		tellCaller(msg);
		java.lang.StringBuffer u;
		java.lang.StringBuffer p1;
		do {
			KSDebug.println("KSDeployEngine.begin: " + host + port + user);

			inPacket.resetInputArgs();
			inPacket.setMessageType(KSRPCPacket.GXADMIN_CMD_LOGON);
			inPacket.appendInputArgument(user);
			inPacket.appendInputArgument(pwd);
			outPacket = rpcEngine.executeRPC(inPacket, LOGIN_TIMEOUT);

			// Returns null if no reply received
			if (outPacket == null) {
				Object[] args = { host };
				msg = java.text.MessageFormat.format(
						com.galmebex.tools.KSUtil.getString("deploy",
								"msgNoConnectTo"), args);
				tellCaller(msg);
				rpcTicket = 0;
				return LOGON_UNKNOWN_ERROR;
			}

			// User logon did not take
			if (outPacket.getCmdStatus() == KSRPCPacket.GXADMIN_CALL_STATUS_ERROR && tries-- > 0
					&& cb != null) {
				// Get new username/password and try again
				u = new java.lang.StringBuffer(user);
				p1 = new java.lang.StringBuffer(pwd);
				if (!cb.logon(host, u, p1))
					break;
				user = u.toString();
				if (user.length() <= 0)
					break;
				pwd = p1.toString();
				if (pwd.length() <= 0)
					break;
			}
			else
				break;
		} while (true);

		// Status 1 here means the retries ran out or the user declined, so the logon is rejected
		// with code 2.
		if (outPacket.getCmdStatus() == KSRPCPacket.GXADMIN_CALL_STATUS_ERROR) {
			String s = String.valueOf(port);
			msg = java.text.MessageFormat.format(com.galmebex.tools.KSUtil
					.getString("deploy", "msgInvalLogon"), new Object[] { host,
					s });
			tellCaller(msg);
			return LOGON_INVALID_UID_OR_PW;
		}

		// Return codes:
		// 0 - logged on (or already logged on)
		// 2 - incorrect login ID/password
		// 3 - unable to connect to host
		try {
			rpcTicket = outPacket.getLong();
			// For future RPC packages
			inPacket.setTicket(rpcTicket);

			this.host = host;
			port = p;
			this.user = user;
			isLoggedOn = true;
			hostTimeoutMsg = java.text.MessageFormat.format(KSUtil.getString(
					"deploy", "HostTimeout"), this.host);

			if (callback != null) {
				msg = java.text.MessageFormat.format(KSUtil.getString(
						"deploy", "LoggedOn"), this.host);
				callback.deploymentStatus(msg);
			}

			// We did it!
			return LOGON_OK;
		} catch (ArrayIndexOutOfBoundsException aioobe) {
			// Something went wrong with the rpc packet
			KSDebug
					.println("KSDeployEngine.begin: *** Invalid return buffer size ***");
			return LOGON_UNKNOWN_ERROR;
		}
	}

	/**
	 * Attempts to logon to the given host, ritualistically, using callbacks for
	 * connecting and logging on.
	 * 
	 * @param host
	 *            String - administratable host (machine)
	 * @param cb
	 *            KSIDeployCallbackSecure - object that connects and logs on.
	 */
	public boolean begin(String host, com.galmebex.KSIDeployCallbackSecure cb) {

		this.callback = cb;

		// Clean up the old engine
		if (rpcEngine != null) {
			rpcEngine.Disconnect();
			rpcEngine = null;
			inPacket.setTicket(0L);
			isLoggedOn = false;
			this.host = null;
			port = -1;
		}

		// Parse host and port
		int p = 10817;
		int pos = host.indexOf(":");
		if (pos > 0) {
			p = Integer.parseInt(host.substring(pos + 1).trim());
			if (p <= 1024 || p >= 65535) {
				p = 10817;
			}
			host = host.substring(0, pos).trim();
		}

		if (p == 10817) {
			rpcEngine = cb.connect(host);
		}
		else {
			rpcEngine = cb.connect(host, p);
		}

		if (rpcEngine == null) {
			return false;
		}
		this.host = host;
		port = p;

		rpcTicket = cb.logon();
		if (rpcTicket == 0) {
			return false;
		}
		hostTimeoutMsg = java.text.MessageFormat.format(KSUtil.getString(
				"deploy", "HostTimeout"), this.host);

		inPacket.setTicket(rpcTicket);
		isLoggedOn = true;

		// We did it!
		this.callback.deploymentStatus(java.text.MessageFormat.format(KSUtil
				.getString("deploy", "LoggedOn"), this.host));

		return true;
	}

	public void finalize() {
		done();
	}

	/**
	 * Performs the ritualistic logoff from kesvr as long as kesvr is
	 * responsive.
	 */
	public void done() {
		if (callback != null && host != null) {
			callback.deploymentStatus(MessageFormat.format(KSUtil.getString(
					"deploy", "msgDisconnectFrom"), host));
		}

		// If not logged on then there is nothing to do
		if (rpcEngine == null || !isLoggedOn) {
			return;
		}

		inPacket.resetInputArgs();
		inPacket.setMessageType(KSRPCPacket.GXADMIN_CMD_LOGOFF);
		outPacket = rpcEngine.executeRPC(inPacket, LOGIN_TIMEOUT);

		// reset host's state data
		rpcTicket = 0;
		isLoggedOn = false;
		if (callback instanceof KSIDeployCallbackSecure) {
			((KSIDeployCallbackSecure) callback).logoff();
		}
		callback = null;
		rpcEngine = null;
		host = null;
		port = -1;
	}

	/**
	 * Multiplies the login, file and registration time outs (in seconds) by
	 * the given factor.
	 */
	void extendTimeouts(int factor) {
		// These timeouts are static, so extending them affects every engine in the process.
		LOGIN_TIMEOUT *= factor;
		FILE_TIMEOUT *= factor;
		FILE_REG_TIMEOUT *= factor;
	}

	/**
	 * Uploads the named files from the given source directory into a root of
	 * the given root type on the logged on host, chosen through the callback.
	 * If requested, GXR files will also be registered.
	 * 
	 * @param names
	 *            Vector - relative file names
	 * @param sourcedir
	 *            String - local directory containing the files to upload
	 * @param cb
	 *            KSIDeployCallback - delegate object
	 * @param roottype
	 *            String - type of the remote root
	 * @param reg
	 *            boolean - should we register them after transfer
	 * @return boolean - success
	 */
	public boolean deployFiles(java.util.Vector names, String sourcedir,
			com.galmebex.KSIDeployCallback cb, String roottype, boolean reg)
			throws com.galmebex.tools.exceptions.DeploymentException {
		// Login and get destination directory if not set by the class
		if (cb == null) {
			cb = callback;
		}
		tryToLogon(cb);

		// Ask user where these files are going
		String dest = chosen_path(cb, roottype);
		if (dest == null) {
			return false;
		}

		return deployFiles(names, sourcedir, dest, reg);
	}

	/**
	 * Uploads the named files from the local directory referenced by the given
	 * String onto the remote directory specified by the other given String.
	 * Only files that are out of date or missing remotely are sent.
	 * 
	 * @param names
	 *            Vector - relative file names
	 * @param sourcedir
	 *            String - directory on this host containing above files
	 * @param destdir
	 *            String - absolute path of where these files are to go
	 * @param reg
	 *            boolean - should we register them after upload
	 */
	public boolean deployFiles(java.util.Vector names, String sourcedir,
			String destdir, boolean reg)
			throws com.galmebex.tools.exceptions.DeploymentException {

		tryToLogon(callback);

		deploymentCancelled = false;
		boolean nope = false;
		filesTotal = names.size();
		filesSent = 0;
		bytesTotal = bytesSent = 0;

		java.util.Vector statuses = new java.util.Vector(filesTotal);
		java.util.Vector guids = new java.util.Vector();
		java.util.Vector realNames = new java.util.Vector(filesTotal);

		int i = 0;

		// Paths are converted to local separators and given a trailing separator before names are
		// appended.
		sourcedir = sourcedir.replace(this.rsepch, this.fsepch);
		if (!sourcedir.endsWith(java.io.File.separator))
			sourcedir += java.io.File.separator;
		destdir = destdir.replace(this.rsepch, this.fsepch);
		if (!destdir.endsWith(java.io.File.separator))
			destdir += java.io.File.separator;

		nope = !checkFiles(names, statuses, sourcedir, destdir);
		if (nope) {
			return false;
		}

		// Convert the list to a vector of file nodes with source and dest paths
		for (; i < filesTotal; i++) {
			int status = ((Integer) statuses.elementAt(i)).intValue();
			// only out of date or remotely missing files are sent
			if (status != FILE_OUT_OF_DATE && status != FILE_NOT_FOUND_REMOTELY)
				continue;
			String s = (String) names.elementAt(i);
			KSMgrNode fn = new KSMgrNode(s, false, sourcedir + s, s, KSMgrNode.TYPE_UNDEFINED,
					KSMgrNode.HOME_UNDEFINED);
			realNames.addElement(fn);
			add_file_length(fn, sourcedir);
			if (reg
					&& s.substring(s.length() - 4).equalsIgnoreCase(".GXR")) {
				fn.type = KSMgrNode.TYPE_REGISTRY;
				guids.addElement(s);
			}
		}
		filesTotal = realNames.size();
		updateProgressBar = (callback == null) ? false : callback
				.startProgress(bytesTotal, filesTotal);

		// realNames holds only the files to send, so no statuses go with it
		xfer_vector_of_files(realNames, sourcedir, destdir, callback, false,
				null);
		if (deploymentCancelled) {
			return false;
		}

		if (reg) {
			nope = !slow_registerFiles(guids, destdir);
		}

		if (!nope) {
			askKESReinitKET();
		}

		return !nope;
	}

	/**
	 * Downloads the named files from a remote root of the given type, chosen
	 * through the callback, into the directory specified by the given String.
	 * 
	 * @param files
	 *            Vector - relative file names
	 * @param destdir
	 *            String - absolute path of where these files are to go
	 * @param roottype
	 *            String - type of host root directory
	 */
	public boolean downloadFiles(java.util.Vector files, String destdir,
			com.galmebex.KSIDeployCallback cb, String roottype)
			throws com.galmebex.tools.exceptions.DeploymentException {
		// Login and get destination directory if not set by the class
		if (cb == null)
			cb = callback;
		tryToLogon(cb);

		// Ask user where these files are by default
		String sourcedir = chosen_path(cb, roottype);
		if (sourcedir == null)
			return false;

		return downloadFiles(files, destdir, sourcedir);
	}

	/**
	 * Downloads the named files from the remote directory referenced by the
	 * second String into the directory specified by the first String.
	 * 
	 * @param files
	 *            Vector - relative file names
	 * @param destdir
	 *            String - absolute path of local directory for these files
	 * @param sourcedir
	 *            String - remote directory where source files are to be taken
	 */
	public boolean downloadFiles(java.util.Vector files, String destdir,
			String sourcedir)
			throws com.galmebex.tools.exceptions.DeploymentException {
		KSDebug.println("KSDeployEngine.downloadFiles: " + files);
		// Login and get destination directory if not set by the class
		tryToLogon(callback);

		deploymentCancelled = false;
		filesTotal = files.size();
		filesSent = 0;
		bytesTotal = bytesSent = 0;

		java.util.Vector realNames = new java.util.Vector(filesTotal);

		int i = 0;

		destdir = destdir.replace(this.rsepch, this.fsepch);
		if (!destdir.endsWith(java.io.File.separator))
			destdir += java.io.File.separator;
		sourcedir = sourcedir.replace(this.rsepch, this.fsepch);
		if (!sourcedir.endsWith(java.io.File.separator))
			sourcedir += java.io.File.separator;

		// Convert the list to a vector of file nodes with source and dest paths
		for (; i < filesTotal; i++) {
			String s = (String) files.elementAt(i);
			KSMgrNode fn = new KSMgrNode(s, false, destdir + s, s, KSMgrNode.TYPE_UNDEFINED, KSMgrNode.HOME_UNDEFINED);
			realNames.addElement(fn);
			add_remote_file_length(fn, sourcedir);
		}
		updateProgressBar = (callback == null) ? false : callback
				.startProgress(bytesTotal, filesTotal);

		xfer_vector_of_files(realNames, destdir, sourcedir, callback, true,
				null);
		if (deploymentCancelled) {
			return false;
		}
		return true;
	}

	/**
	 * Checks the given file names against a remote root of the given type,
	 * chosen through the callback, returning a status value for each file.
	 * 
	 * @param names
	 *            Vector List of relative paths or KSMgrNode's to check
	 * @param results
	 *            Return list of status Integer's
	 * @param message
	 *            local directory of the files
	 * @param cb
	 *            Object for callback into application
	 * @param roottype
	 *            Type of remote root (registry, HTML, etc...)
	 * @return False on failure
	 */
	public boolean checkFiles(java.util.Vector names, java.util.Vector results,
			String message, com.galmebex.KSIDeployCallback cb, String roottype)
			throws com.galmebex.tools.exceptions.DeploymentException {

		if (cb == null)
			cb = callback;
		tryToLogon(cb);

		String destdir = chosen_path(cb, roottype);
		if (destdir == null)
			return false;

		return checkFiles(names, results, roottype, message, destdir);
	}

	/**
	 * Checks the given file names in the local directory against the remote
	 * directory using the kesvr check_files() method.
	 * 
	 * @param names
	 *            Vector - list of file names
	 * @param statuses
	 *            Vector - list of statuses
	 * @param localdir
	 *            String - local directory of the files
	 * @param remotedir
	 *            String - remote host directory to compare against
	 * @return True unless we encounter a strange return from check_files
	 */
	public boolean checkFiles(java.util.Vector names, java.util.Vector statuses,
			String localdir, String remotedir)
			throws com.galmebex.tools.exceptions.DeploymentException {
		return checkFiles(names, statuses, "", localdir, remotedir);
	}

	/**
	 * Checks the given file names in the local directory against the remote
	 * directory using the kesvr check_files() method.
	 * 
	 * @param names
	 *            Vector - list of file names to check, relative paths or
	 *            KSMgrNodes.
	 * @param results
	 *            Vector - list of status Integer's; entries already marked as
	 *            missing locally are kept
	 * @param message
	 *            String - describing what we are checking
	 * @param localdir
	 *            String - local directory of the files
	 * @param remotedir
	 *            String - remote host directory to compare against
	 * @return True unless we encounter a strange return from check_files
	 */
	public boolean checkFiles(java.util.Vector names, java.util.Vector results,
			String message, String localdir, String remotedir)
			throws com.galmebex.tools.exceptions.DeploymentException {

		// In case we logged off somehow...
		tryToLogon(callback);

		String sep = java.io.File.separator;
		if (!localdir.endsWith(sep)) {
			localdir = localdir + sep;
		}
		if (!remotedir.endsWith(sep)) {
			remotedir = remotedir + sep;
		}

		// Process and transfer
		java.lang.StringBuffer sb = new java.lang.StringBuffer(128);
		int j = names.size();
		results.ensureCapacity(j);
		int[] statuses = new int[j];

		tellCaller(java.text.MessageFormat.format(KSUtil.getString("deploy",
				"msgChecksumming"), message));

		Libshare ls = new Libshare();
		java.lang.Integer file_missing = new java.lang.Integer(FILE_NOT_FOUND_LOCALLY);

		for (int i = 0; i < j; i++) {
			// Entries already marked missing locally (2) are not checksummed and keep that status,
			// so results must line up index for index with names.
			if (results.size() > i && file_missing.equals(results.elementAt(i))) {
				statuses[i] = FILE_NOT_FOUND_LOCALLY;
				continue;
			}
			Object name = names.elementAt(i);
			String localpath = "";
			String remotepath = "";
			boolean istextfile = false;
			if (name instanceof String) {
				// ((String)name) is a relative path
				localpath = localdir + (String) name;
				remotepath = (String) name;
			} else if (name instanceof KSMgrNode) {
				// ((KSMgrNode)name) is a file node object
				localpath = localdir + ((KSMgrNode) name).relpathSrc;
				remotepath = ((KSMgrNode) name).relpathDest;
				istextfile = ((KSMgrNode) name).isTextFile();
			}

			int csum = (istextfile) ? ls.calcChecksumText(localpath) : ls
					.calcChecksum(localpath);

			// index!remotepath#checksum;
			sb.append(String.valueOf(i));
			sb.append('!');
			sb.append(remotedir);
			sb.append(remotepath);
			sb.append('#');
			sb.append(String.valueOf(csum));
			sb.append(';');
			statuses[i] = FILE_OK;
		}

		tellCaller(java.text.MessageFormat.format(KSUtil.getString("deploy",
				"msgCheckingRemote"), message));
		String rets = check_files(sb.toString());

		// check_files returns "0" on a server error; an empty reply string would throw
		// StringIndexOutOfBoundsException here.
		if (rets.charAt(0) == '0') {
			KSDebug.println("KSDeployEngine.checkFiles: server did not receive list.");
			throw new com.galmebex.tools.exceptions.DeploymentException(
					"Could not get file checksums from " + host);
		}

		// The rest is a list of indices of out of date files
		String sout = rets.substring(1);
		java.util.StringTokenizer st = new java.util.StringTokenizer(sout, ",",
				false);
		while (st.hasMoreElements()) {
			try {
				// Each token is a file index from the server; an index outside 0..j-1 raises
				// ArrayIndexOutOfBoundsException, which this catch does not handle.
				statuses[Integer.parseInt(((String) st.nextElement()).trim())] = FILE_OUT_OF_DATE;
			} catch (java.lang.NumberFormatException nfe) {
				KSDebug.println("KSDeployEngine.checkFiles: got bad number from server.");
				throw new com.galmebex.tools.exceptions.DeploymentException(
						"Got malformed file checksums from " + host);
			}
		}

		// Statuses index FILE_CHECK_STATUS, so only 0..3 are valid: 0 up to date, 1 out of date, 2
		// missing locally, 3 missing remotely.
		for (int i = 0; i < j; i++) {
			Object name = names.elementAt(i);
			String s = (name instanceof String) ? (String) name
					: ((KSMgrNode) name).relpathSrc;
			tellCaller("\t" + MessageFormat.format(KSUtil.getString("deploy",
					FILE_CHECK_STATUS[statuses[i]]), s));

			java.lang.Integer stat = new java.lang.Integer(statuses[i]);
			if (results.size() > i) {
				results.setElementAt(stat, i);
			} else {
				results.addElement(stat);
			}
		}

		return true;
	}

	/**
	 * Checks the given file names against the given path, returning the
	 * appropriate value for each.
	 * 
	 * @param names
	 *            java.util.Vector - list of relative file names to check
	 * @param results
	 *            java.util.Vector - list of statuses, up to date (0) or missing
	 *            locally (2)
	 * @param message
	 *            String - describing what we are doing for messages to user
	 * @param localdir
	 *            String - host directory to check files against
	 * @return True if all files were found
	 */
	private boolean checkLocalFiles(java.util.Vector names,
			java.util.Vector results, String message, String localdir) {
		boolean ok = true;

		String sep = java.io.File.separator;
		if (!localdir.endsWith(sep)) {
			localdir += sep;
		}

		// Process and inform user
		int j = names.size();
		results.ensureCapacity(j);
		tellCaller(java.text.MessageFormat.format(KSUtil.getString("deploy",
				"msgCheckingLocal"), message, localdir));

		for (int i = 0; i < j; i++) {
			String name = (String) names.elementAt(i);
			java.io.File f = new java.io.File(localdir + name);
			int status;
			if (f.exists() && f.isFile() && f.canRead()) {
				status = FILE_OK;
			} else {
				status = FILE_NOT_FOUND_LOCALLY;
				ok = false;
				tellCaller("\t"
						+ MessageFormat.format(KSUtil.getString("deploy",
								FILE_CHECK_STATUS[status]), new Object[] { name }));
			}

			results.addElement(new java.lang.Integer(status));
		}

		return ok;
	}

	/**
	 * Registers the files with a registration time out extended by the number
	 * of files to deploy.
	 * 
	 * @param guids
	 *            java.util.Vector - GXR file names
	 * @param remoteRootPath
	 *            String - path for remote host
	 * @return result of registerFiles
	 */
	private boolean slow_registerFiles(java.util.Vector guids,
			String remoteRootPath)
			throws com.galmebex.tools.exceptions.DeploymentException {
		// The timeout grows by half a second per KIVA file, e.g. 10 + 40 * 0.5 = 30 seconds for 40
		// files.
		double t = FILE_REG_TIMEOUT
				+ (allKIVAFiles == null ? 0 : allKIVAFiles.size())
				* FILE_REG_INTERVAL;
		int i = FILE_REG_TIMEOUT;
		KSDebug.println("KSDeployEngine.slow_registerFiles: " + t);
		try {
			// FILE_REG_TIMEOUT is static and is temporarily raised here, so it is restored on both
			// the normal and the exception path.
			FILE_REG_TIMEOUT = (int) t;
			boolean b = registerFiles(guids, remoteRootPath);
			FILE_REG_TIMEOUT = i;
			return b;
		} catch (com.galmebex.tools.exceptions.DeploymentException de) {
			FILE_REG_TIMEOUT = i;
			throw de;
		}
	}

	// Will logon if necessary
	public boolean registerFiles(java.util.Vector guids,
			KSIDeployCallback cb) throws com.galmebex.tools.exceptions.DeploymentException {
		if (cb == null) {
			cb = callback;
		}
		tryToLogon(cb);

		// Ask user where these GXRs are going
		String destdir = chosen_path(cb, "registry");
		if (destdir == null) {
			return false;
		}

		return registerFiles(guids, destdir);
	}

	/**
	 * Registers the gxr files specified by the given List of names into the
	 * kesvr object's registration process.
	 * <p>
	 * NOTE: Files named 'temp*.gxr' are deleted after registration.
	 * 
	 * @param gxrNames
	 *            Vector - List of file names to send for registration
	 * @param remoteRootPath
	 *            String Remote path where these files are located
	 * @return True if registration and deletion succeeded
	 */
	public boolean registerFiles(java.util.Vector gxrNames,
			String remoteRootPath)
			throws com.galmebex.tools.exceptions.DeploymentException {
		int i, j;

		// See if username/password are intact, try once again to log on
		tryToLogon(callback);

		StringBuffer names = new StringBuffer();

		j = gxrNames.size();
		java.util.Vector toDelete = new java.util.Vector();
		boolean ok = true;

		KSDebug.println("KSDeployEngine.registerFiles: " + gxrNames);

		// Register the given files
		if (j == 0) {
			return ok;
		}
		tellCaller(java.text.MessageFormat.format(KSUtil.getString("deploy",
				"msgRegistering"), String.valueOf(j)));

		// Add the remote host root path to all the file names
		for (i = 0; i < j; i++) {
			String name = (String) gxrNames.elementAt(i);
			names.append(remoteRootPath);
			names.append(name);
			names.append(";");

			String filename = name.substring(name.lastIndexOf('/') + 1);
			if (filename != null && filename.startsWith("temp")
					&& filename.endsWith(".gxr")) {
				KSDebug.println("KSDeployEngine.registerFiles: "
						+ remoteRootPath + name + " will be deleted.");
				// We'll delete them if we can register them ok
				toDelete.addElement(name);
			}
		}

		inPacket.resetInputArgs();
		inPacket.setTicket(rpcTicket);
		inPacket.setMessageType(KSRPCPacket.GXADMIN_CMD_DEPLOY_REGISTER);
		inPacket.appendInputArgument(new String(names));
		// The timeout grows by one step per ten files, e.g. 25 files wait FILE_REG_TIMEOUT * 3.
		outPacket = rpcEngine.executeRPC(inPacket, FILE_REG_TIMEOUT
				* (1 + (j / 10)));

		if (outPacket == null) {
			throw new com.galmebex.tools.exceptions.DeploymentException(hostTimeoutMsg);
		}
		if (outPacket.getCmdStatus() == KSRPCPacket.GXADMIN_CALL_STATUS_ERROR) {
			String sc = outPacket.getString();
			KSDebug.println("KSDeployEngine.registerFiles: " + sc);
			throw new com.galmebex.tools.exceptions.DeploymentException(MessageFormat.format(KSUtil.getString(
					"deploy", "msgRegFileError"), new Object[] { sc }));
		}

		// Temporary gxr files are removed only after registration succeeded, since every failure
		// above throws first.
		boolean gotDeleted = del_files(toDelete, remoteRootPath);
		ok &= gotDeleted;

		return ok;
	}

	/**
	 * Creates a String of hosts and enable flags for the named hosts in the
	 * vector. Will only pull out hosts specified by the boolean flags.
	 * 
	 * @param hosts
	 *            Vector - list of host names with optional ports
	 * @param ports
	 *            String[] - optional, list of port to use with each host
	 * @param select
	 *            boolean[] - list of flags to make sure we pick the right hosts
	 * @param enable
	 *            boolean - on or off
	 * @return String of hosts, ports, and status flags
	 */
	private String hostsInGroup(java.util.Vector hosts, String[] ports,
			boolean[] select, boolean enable) {
		return hostsInGroup(hosts, ports, select, enable, false);
	}

	/**
	 * Creates a String of hosts and enable flags for the named hosts in the
	 * vector. Will only pull out hosts specified by the boolean flags.
	 * 
	 * @param hosts
	 *            Vector - list of host names with optional ports
	 * @param ports
	 *            String[] - optional, list of port to use with each host
	 * @param select
	 *            boolean[] - list of flags to make sure we pick the right hosts
	 * @param enable
	 *            boolean - on or off
	 * @param alt
	 *            boolean - use the alternate flag values (17/16)
	 * @return String of hosts, ports, and status flags
	 */
	private String hostsInGroup(java.util.Vector hosts, String[] ports,
			boolean[] select, boolean enable, boolean alt) {
		java.lang.StringBuffer sb = new java.lang.StringBuffer(500);
		// The flag suffix is "=1;" or "=0;", or "=17;" and "=16;" when alt is set, e.g.
		// "hostA:10818=1;".
		String str = enable ? "=1;" : "=0;";
		if (alt)
			str = (enable ? "=17;" : "=16;");

		// Hosts are emitted in reverse order; select and ports are indexed by the same position as
		// hosts.
		for (int i = hosts.size(); i-- > 0;) {
			if (select == null || select[i]) {
				String host = (String) hosts.elementAt(i);
				if (ports != null) {
					int p = host.indexOf(':');
					if (p != -1) {
						host = host.substring(0, p);
					}
					sb.append(host);
					sb.append(":");
					sb.append(ports[i]);
				} else {
					sb.append(host);
				}
				sb.append(str);
			}
		}

		KSDebug.println("KSDeployEngine.hostsInGroup: " + sb);
		return new String(sb);
	}

	/**
	 * Log local host in with the given enable status. Used to localize
	 * balancing.
	 * 
	 * @return "127.0.0.1=X;" where X is either 0 or 1 depending on en
	 */
	private String hostLocal(boolean en) {
		java.lang.StringBuffer sb = new java.lang.StringBuffer(100);
		String str = en ? "=1;" : "=0;";
		String host = "127.0.0.1";

		sb.append(host);
		sb.append(str);

		return new String(sb);
	}

	protected Vector getDeployedAgents() {
		return agentNamesToRegister;
	}

	private void balanceGUIDs(String hosticity, boolean log)
			throws com.galmebex.tools.exceptions.DeploymentException {
		KSDebug.println("KSDeployEngine.balanceGUIDs: " + hosticity);
		int i = guidsToRegister.size();
		String guid;
		String l;
		// guidsToRegister and agentNamesToRegister are filled in pairs by guidsInGxrFile and must
		// stay the same length.
		while (i-- > 0) {
			guid = (String) guidsToRegister.elementAt(i);
			l = (String) agentNamesToRegister.elementAt(i);

			if (log)
				registerGUIDandAgent(guid, l, "");
			registerGUIDandAgent(guid, l, hosticity);
		}
	}

	protected void shareGUIDs(java.util.Vector refs, java.util.Vector hosts,
			String[] ports, boolean en, String user, String pwd) {

		String hosticity = hostsInGroup(hosts, null, null, en);

		// send these messages to all selected Kiva Hosts
		if (this.kxsPortsToRegister != null)
			hosticity = this.kxsPortsToRegister + hosticity;
		java.lang.Object[] hostNames = new java.lang.Object[refs.size()];
		refs.copyInto(hostNames);

		tellCaller(com.galmebex.tools.KSUtil.getString("deploy", "UpdatingLB"));

		shareGUIDsWork(hostNames, hosticity, user, pwd);
		// The ports array is also walked as host names, so each entry must be a String a logon can
		// parse.
		shareGUIDsWork((java.lang.Object[]) ports, hosticity, user, pwd);
	}

	private void shareGUIDsWork(java.lang.Object[] hostNames, String hosticity,
			String user, String pwd) {

		String curhostNames;
		for (int i = 0, j = hostNames.length; i < j; i++) {
			curhostNames = (String) hostNames[i];
			try {
				begin(curhostNames, user, pwd, callback);
				KSDebug.println("\t" + curhostNames);
				if (isLoggedOn) {
					balanceGUIDs(hosticity, true);
				}
			} catch (com.galmebex.tools.exceptions.DeploymentException de) {
				java.lang.Object[] args = { curhostNames };
				tellCaller(java.text.MessageFormat.format(com.galmebex.tools.KSUtil.getString(
						"deploy", "msgCouldNotReach"), args));
			}
		}
	}

	private String readGUID(String path) {
		String line = KSUtil.getFileContents(path);

		// Find the guid
		if (line == null) {
			return null;
		}
		int p1 = line.indexOf("CodeGUID");
		if (p1 == -1) {
			return null;
		}
		String guid;
		try {
			// The GUID is read as the 38 characters starting 10 past "CodeGUID", for example a
			// braced 36-character GUID; anything shorter or not wrapped in braces yields null.
			guid = line.substring(p1 + 10, p1 + 48);
		} catch (java.lang.StringIndexOutOfBoundsException sioobe) {
			return null;
		}
		KSDebug.println("KSDeployEngine.readGUID: " + guid);

		// Verify the guid, i.e. enclosed by braces
		if (!guid.startsWith("{") || !guid.endsWith("}")) {
			return null;
		}

		return guid;
	}

	/**
	 * Registers the given GUID with the given logic name on the logged on
	 * host, optionally followed by '@' and the given hosts.
	 * 
	 * @param guid
	 *            String - GUID of the GXR file
	 * @param logicname
	 *            String - logic name of the GXR file
	 * @param ports
	 *            String - hosts to attach, may be null or empty
	 */
	private boolean registerGUIDandAgent(String guid, String logicname,
			String ports)
			throws com.galmebex.tools.exceptions.DeploymentException {
		java.lang.StringBuffer sb = new java.lang.StringBuffer(100);
		// Only the first 38 characters of the GUID are sent, so a shorter guid throws
		// StringIndexOutOfBoundsException.
		sb.append(guid.substring(0, 38));
		sb.append("=");
		sb.append(logicname);

		if (ports != null) {
			sb.append("@");
			sb.append(ports);
		}

		// The "@" is appended even for an empty ports string; only the progress message is
		// suppressed in that case.
		if (ports != null && !ports.equals("")) {
			tellCaller("\t" + guid.substring(0, 38));
		}

		inPacket.resetInputArgs();
		inPacket.setTicket(rpcTicket);
		inPacket.setMessageType(KSRPCPacket.GXADMIN_CMD_DEPLOY_REG_GUID);
		inPacket.appendInputArgument(sb.toString());
		outPacket = rpcEngine.executeRPC(inPacket, FILE_REG_TIMEOUT);

		if (outPacket == null) {
			throw new com.galmebex.tools.exceptions.DeploymentException(hostTimeoutMsg);
		}
		if (outPacket.getCmdStatus() == KSRPCPacket.GXADMIN_CALL_STATUS_ERROR) {
			KSDebug.println("KSDeployEngine.registerGUIDandAgent: RPC problem");
			throw new com.galmebex.tools.exceptions.DeploymentException("Error registering GUID: "
					+ outPacket.getString());
		}

		return true;
	}

	private void parse_GXM(String filename)
			throws com.galmebex.tools.exceptions.DeploymentException {
		gxmNode = null;
		KSIOObject gxm = new KSTree();
		KSTree t = null;
		try {
			t = (KSTree) gxm.load(filename);
		} catch (java.lang.Throwable thr) {
			KSDebug.println("KSDeployEngine.parse_GXM: " + thr.getMessage());
			thr.printStackTrace();
			throw new com.galmebex.tools.exceptions.DeploymentException(MessageFormat.format(KSUtil.getString(
					"deploy", "msgErrParsingGxm"), new Object[] { thr
					.getMessage() }));
		}

		int i = t.size();
		KSMgrNode n;
		allKIVAFiles = new java.util.Vector(i);
		allHTMLFiles = new java.util.Vector(i);
		allGXRFiles = new java.util.Vector();
		allMaybeLibFiles = new java.util.Vector(i);
		allKIVAFileStatus = new java.util.Vector(i);
		allHTMLFileStatus = new java.util.Vector(i);
		guidsToRegister = new java.util.Vector();
		agentNamesToRegister = new java.util.Vector();
		String gxmLogicalOrRelativePath = reg.truncateHomePath(filename);

		for (int j = 0; j < i; j++) {
			n = (KSMgrNode) t.getNode(j);
			// Directory nodes carry no file to transfer and are skipped before the root path is
			// attached.
			if (((KSFileNode) n).isDir) {
				continue; // skip dirs
			}

			n.relpathSrc = reg.toLocalPath(n.relpathSrc);

			switch (n.type) {
			case KSMgrNode.TYPE_REGISTRY:
				// is gxr
				allGXRFiles.addElement(n);
				// A missing gxr is tolerated here; findLocalFiles reports it as missing
				// afterwards.
				try {
					guidsInGxrFile(this.regHome + n.relpathSrc);
				} catch (java.io.FileNotFoundException fnfe) {
					// a missing gxr file has no GUIDs to register
				}
				break;
			case KSMgrNode.TYPE_CLASS:
				allMaybeLibFiles.addElement(n);
				break;
			case KSMgrNode.TYPE_PROJECT:
				if (gxmLogicalOrRelativePath.equals(n.relpathSrc)) {
					gxmNode = n;
				}
				break;
			}

			switch (n.src) {
			case KSMgrNode.HOME_APPS:
				((KSFileNode) n).path = this.regHome
						+ n.relpathSrc; // add root path
				allKIVAFiles.addElement(n);
				break;
			case KSMgrNode.HOME_HTTP:
				((KSFileNode) n).path = this.regHTML
						+ n.relpathSrc; // add root path
				allHTMLFiles.addElement(n);
				break;
			}
		}
		maybeCreateGXMNode(filename);
	}

	private void maybeCreateGXMNode(String filename) {
		if (gxmNode == null) {
			// The gxm did not list itself, so add a node for it
			String path = regHome.substring(0, regHome.length() - 1);
			String relpath = reg.truncateDir(path, filename);
			String name = (new java.io.File(filename)).getName();
			gxmNode = new KSMgrNode(name, false, filename, relpath, KSMgrNode.TYPE_PROJECT, KSMgrNode.HOME_APPS);
			allKIVAFiles.addElement(gxmNode);
		}
	}

	protected boolean findLocalFiles(boolean ignoreLocalExistence)
			throws com.galmebex.tools.exceptions.DeploymentException {
		int i;
		boolean allFound = true;

		i = allKIVAFiles.size();
		allKIVAFileStatus = new java.util.Vector(i);
		i = allHTMLFiles.size();
		allHTMLFileStatus = new java.util.Vector(i);

		checkLocalFiles(copyPathsToVector(allKIVAFiles, PATH_SRC),
				allKIVAFileStatus, "KIVA", regHome);
		checkLocalFiles(copyPathsToVector(allHTMLFiles, PATH_SRC),
				allHTMLFileStatus, "WebServer", regHTML);

		if (!ignoreLocalExistence) {
			for (i = 0; i < allKIVAFiles.size(); i++) {
				if (((Integer) allKIVAFileStatus.elementAt(i)).intValue() == FILE_NOT_FOUND_LOCALLY) {
					allFound = false;
					KSDebug.println("KSDeployEngine.findLocalFiles: "
							+ allKIVAFiles.elementAt(i) + " is missing.");
				}
			}
			for (i = 0; i < allHTMLFiles.size(); i++) {
				if (((Integer) allHTMLFileStatus.elementAt(i)).intValue() == FILE_NOT_FOUND_LOCALLY) {
					allFound = false;
					KSDebug.println("KSDeployEngine.findLocalFiles: "
							+ allHTMLFiles.elementAt(i) + " is missing.");
				}
			}
		}

		if (!allFound) {
			tellCaller(KSUtil.getString("deploy", "msgFilesMissing"));
		}

		return allFound;
	}

	protected boolean checkRemoteFiles(com.galmebex.KSIDeployCallback cb,
			boolean checkRemoteExistence)
			throws com.galmebex.tools.exceptions.DeploymentException {
		return checkRemoteFiles(cb, checkRemoteExistence, allKIVAFileStatus,
				allHTMLFileStatus);
	}

	/**
	 * Check status of all files in the global vectors.
	 */
	protected boolean checkRemoteFiles(com.galmebex.KSIDeployCallback cb,
			boolean checkRemoteExistence, java.util.Vector kiva_status,
			java.util.Vector html_status)
			throws com.galmebex.tools.exceptions.DeploymentException {

		boolean allFound = true;

		if (cb == null) {
			cb = callback;
		}
		tryToLogon(cb);

		if (allKIVAFiles.size() > 0) {
			checkFiles(allKIVAFiles, kiva_status, "KIVA", regHome, remoteHome);
		}

		// A web server root that is unset or starts with "null" falls back to the default wwwroot
		// path.
		if (regHTML == null || regHTML.startsWith("null")) {
			regHTML = "C:\\inetpub\\wwwroot\\";
		}

		if (allHTMLFiles.size() > 0) {
			checkFiles(allHTMLFiles, html_status, "WebServer", regHTML,
					remoteHTML);
		}

		if (checkRemoteExistence) {
			allFound = true;
			for (java.util.Enumeration e = kiva_status.elements(); e
					.hasMoreElements();) {
				if (((Integer) e.nextElement()).intValue() == FILE_NOT_FOUND_REMOTELY) {
					allFound = false;
				}
			}
			for (java.util.Enumeration e = html_status.elements(); e
					.hasMoreElements();) {
				if (((Integer) e.nextElement()).intValue() == FILE_NOT_FOUND_REMOTELY) {
					allFound = false;
				}
			}
			if (!allFound) {
				tellCaller(KSUtil.getString("deploy", "msgSomeFilesMissing"));
			}
		}

		return allFound;
	}

	protected boolean deployGXMnoReg(String gxmPath, KSIDeployCallback cb,
			boolean download) throws DeploymentException {

		if (cb == null)
			cb = callback;
		tryToLogon(cb);

		deploymentCancelled = false;
		parse_GXM(gxmPath);
		if (!findLocalFiles(download)) {
			tellCaller(KSUtil.getString("deploy", "CancelDep"));
			return false;
		}
		tellCaller(java.text.MessageFormat.format(KSUtil.getString("deploy",
				"FindRoots"), host));
		String[][] roots = new String[1][];
		java.util.Vector hs = new java.util.Vector(1);
		hs.addElement(host);

		java.util.Vector[][] remotePaths = new java.util.Vector[1][];
		remotePaths[0] = new java.util.Vector[2];
		getRemoteRootChoices(remotePaths[0]);
		chooseRemoteRoots(callback, hs, remotePaths, roots);
		if (deploymentCancelled) {
			tellCaller(KSUtil.getString("deploy", "CancelDep"));
			return false;
		}
		remoteHome = roots[0][0];
		remoteHTML = roots[0][1];

		tellCaller(java.text.MessageFormat.format(KSUtil.getString("deploy",
				"Chksuming"), host));
		if (!checkRemoteFiles(cb, download)) {
			tellCaller(KSUtil.getString("deploy", "CancelDep"));
			return false;
		}

		// Send/Receive files
		bytesSent = bytesTotal = 0;
		filesSent = filesTotal = 0;
		add_up_files(download, true, allKIVAFiles, allKIVAFileStatus);
		add_up_files(download, false, allHTMLFiles, allHTMLFileStatus);
		updateProgressBar = (cb == null) ? false : cb.startProgress(
				bytesTotal, filesTotal);

		if (filesTotal == 0) {
			return true;
		}

		return xfer_files(cb, download);
	}

	private boolean xfer_files(KSIDeployCallback cb, boolean download)
			throws com.galmebex.tools.exceptions.DeploymentException {

		if (allKIVAFiles.size() > 0) {
			xfer_vector_of_files(allKIVAFiles, regHome, remoteHome, cb,
					download, allKIVAFileStatus);
		}
		if (allHTMLFiles.size() > 0 && !deploymentCancelled) {
			xfer_vector_of_files(allHTMLFiles, regHTML, remoteHTML, cb,
					download, allHTMLFileStatus);
		}

		if (deploymentCancelled) {
			tellCaller(KSUtil.getString("deploy", "XferHalted"));
			return false;
		}

		return true;
	}

	public boolean deployGXM(String gxmPath, KSIDeployCallback cb)
			throws DeploymentException {

		boolean success = deployGXMnoReg(gxmPath, cb, false);
		if (success) {

			success = slow_registerFiles(copyPathsToVector(allGXRFiles,
					PATH_DEST), remoteHome);
			String h = hostLocal(true);
			for (int i = guidsToRegister.size(); i-- > 0;) {
				String guid = (String) guidsToRegister.elementAt(i);
				String name = (String) agentNamesToRegister.elementAt(i);
				registerGUIDandAgent(guid, name, "");
				registerGUIDandAgent(guid, name, h);
			}
			if (success) {
				askKESReinitKET();
			}
		}

		Object[] args = { gxmNode.relpathSrc };
		tellCaller(java.text.MessageFormat.format(com.galmebex.tools.KSUtil.getString(
				"deploy", success ? "DeployOK" : "DeployErr"), args));
		return success;
	}

	private void internal_deployGXMtoHosts(String gxmPath, Vector hostsVector,
			String user, String pwd, boolean group_register,
			boolean altFlags, boolean enableGuids, boolean registerAfterwards)
			throws DeploymentException {

		// The host list is cloned because unreachable or duplicate hosts are removed from it
		// during root discovery.
		Vector h = (Vector) hostsVector.clone();

		String curhost;
		hostsTotal = h.size();
		hostsUpdated = 0;

		java.util.Vector[][] remotePaths = new java.util.Vector[hostsTotal][];

		bytesSent = bytesTotal = 0L;
		filesSent = filesTotal = 0;

		boolean ok;
		boolean halted = false;

		deploymentCancelled = false;
		parse_GXM(gxmPath);
		if (!findLocalFiles(false)) {
			deploymentCancelled = true;
			tellCaller(KSUtil.getString("deploy", "CancelDep"));
			done();
			return;
		}
		int cur = 0;

		// Get all root choices from the given hosts for later selection
		Vector addrsSeen = new Vector(hostsTotal);
		String addr;
		boolean channel_groups = false;
		for (int i = 0; i < hostsTotal; i++) {

			curhost = (String) h.elementAt(i);
			tellCaller(MessageFormat.format(KSUtil.getString("deploy",
					"FindRoots"), curhost));

			// On an invalid logon, try again through the callback
			if (begin(curhost, user, pwd, callback) == LOGON_INVALID_UID_OR_PW) {
				try {
					tryToLogon(callback);
				} catch (com.galmebex.tools.exceptions.DeploymentException de) {
					isLoggedOn = false;
				}
			}
			ok = isLoggedOn;

			if (ok) {
				addr = rpcEngine.getABCDAddress();
				addr += ":" + port;
				KSDebug
						.println("KSDeployEngine.internal_deployGXMtoHosts: "
								+ host + " => " + addr);
				// Hosts are deduplicated by resolved address and port, so two names for the same
				// server are deployed to only once.
				if (addrsSeen.indexOf(addr) != -1) {
					tellCaller(java.text.MessageFormat.format(KSUtil.getString(
							"deploy", "msgSkipDupSvr"), new Object[] { curhost }));
					ok = false;
				} else {
					try {
						java.util.Vector roots[] = new java.util.Vector[2];
						getRemoteRootChoices(roots);
						// remotePaths is filled only for accepted hosts, keeping it aligned with
						// the shrunken host list.
						remotePaths[cur++] = roots;
						channel_groups = true;
						addrsSeen.addElement(addr);
					} catch (com.galmebex.tools.exceptions.DeploymentException de) {
						if (!tellCaller(java.text.MessageFormat.format(KSUtil.getString(
								"deploy", "msgPrepDeployErr"), new Object[] {
								gxmPath, curhost + ": " + de.getMessage() }),
								true)) {
							halted = true;
							break;
						}
					}
				}
			} else {
				Object[] args = { curhost };
				if (!tellCaller(java.text.MessageFormat.format(com.galmebex.tools.KSUtil.getString(
						"deploy", "msgNoLogonTo"), args), true)) {
					halted = true;
					break;
				}
				tellCaller(java.text.MessageFormat.format(com.galmebex.tools.KSUtil.getString(
						"deploy", "msgSkipping"), new Object[] { curhost }));
			}

			if (!ok) {
				// The index steps back after removal so the next host, which shifted into this
				// slot, is not skipped.
				h.removeElementAt(i--);
				hostsTotal--;
			}
		}

		if (halted || !channel_groups) {
			deploymentCancelled = true;
			tellCaller(KSUtil.getString("deploy", "CancelDep"));
			done();
			return;
		}

		// Choose roots for each of the given hosts, allowing the user to bail
		// here
		tellCaller(KSUtil.getString("deploy", "ChooseRoots"));
		String[][] chosenRemotePaths = new String[hostsTotal][];
		chooseRemoteRoots(callback, h, remotePaths, chosenRemotePaths);
		if (deploymentCancelled) {
			tellCaller(KSUtil.getString("deploy", "CancelDep"));
			done();
			return;
		}

		// Checksum the files against each host
		java.util.Vector[][] newStats = new java.util.Vector[hostsTotal][];
		boolean[] selected = new boolean[hostsTotal];
		boolean someChecksumOk = false;
		boolean curok;
		java.util.Vector kivaStats;
		java.util.Vector htmlStats;
		int filesUpdated[] = new int[hostsTotal];
		bytesTotal = 0;
		for (int i = 0; i < hostsTotal; i++) {
			curhost = (String) h.elementAt(i);
			try {
				tellCaller(java.text.MessageFormat.format(KSUtil.getString("deploy",
						"Chksuming"), curhost));
				begin(curhost, user, pwd, callback);
				curok = isLoggedOn;

				// Each host gets its own copy of the local statuses, since checkFiles overwrites
				// them with that host's results.
				kivaStats = (java.util.Vector) allKIVAFileStatus.clone();
				htmlStats = (java.util.Vector) allHTMLFileStatus.clone();

				remoteHome = chosenRemotePaths[i][0];
				remoteHTML = chosenRemotePaths[i][1];

				if (curok) {
					curok = checkRemoteFiles(callback, false, kivaStats,
							htmlStats);
				}

				newStats[i] = new java.util.Vector[2];
				newStats[i][0] = kivaStats;
				newStats[i][1] = htmlStats;
				if (curok) {
					add_up_files(false, true, allKIVAFiles, kivaStats);
					add_up_files(false, false, allHTMLFiles, htmlStats);
					// filesTotal is not reset per host here, so the recorded value includes files
					// counted for earlier hosts.
					filesUpdated[i] = filesTotal;
					someChecksumOk = true;
				} else {
					if (!tellCaller(java.text.MessageFormat.format(KSUtil.getString(
							"deploy", "msgNoLogonTo"), new Object[] { curhost }),
							true)) {
						halted = true;
						break;
					}
				}

				selected[i] = curok;
			} catch (com.galmebex.tools.exceptions.DeploymentException de) {
				if (!tellCaller(java.text.MessageFormat.format(KSUtil.getString(
						"deploy", "msgErrChecksumming"), new Object[] {
						gxmPath, curhost + ": " + de.getMessage() }), true)) {
					halted = true;
					break;
				}
			}
		}

		if (halted || !someChecksumOk) {
			deploymentCancelled = true;
			tellCaller(KSUtil.getString("deploy", "CancelDep"));
			done();
			return;
		}

		// Send Selected Files
		bytesSent = 0;
		updateProgressBar = (callback == null) ? false : callback
				.startProgress(bytesTotal, filesTotal);

		String[] remoteRoots = new String[hostsTotal];
		for (int i = 0; i < hostsTotal; i++) {
			curhost = (String) h.elementAt(i);
			if (selected[i]) {
				try {
					begin(curhost, user, pwd, callback);
					if (!isLoggedOn) {
						Object[] args1 = { curhost };
						tellCaller(java.text.MessageFormat.format(com.galmebex.tools.KSUtil.getString(
								"deploy", "msgNoLogonTo"), args1));
						selected[i] = false;
						continue;
					}

					allKIVAFileStatus = newStats[i][0];
					allHTMLFileStatus = newStats[i][1];

					remoteHome = chosenRemotePaths[i][0];
					remoteHTML = chosenRemotePaths[i][1];
					filesSent = 0;
					filesTotal = filesUpdated[i];

					Object[] args1 = { String.valueOf(filesTotal), curhost };
					tellCaller(java.text.MessageFormat
							.format(
									com.galmebex.tools.KSUtil.getString(
											"deploy", "msgFileToHost"), args1));

					// first, make sure that any library files are released
					maybeFlushDLMs();

					selected[i] = xfer_files(callback, false);
					ok = selected[i];

					// then register location of gxm
					if (selected[i]) {
						remoteRoots[i] = maybeRegisterGXMloc(gxmNode);
						maybeFlushDLMs();
					}

					Object[] args = { gxmNode.relpathSrc, curhost };
					tellCaller(java.text.MessageFormat.format(com.galmebex.tools.KSUtil
							.getString("deploy", (ok) ? "DeployOkTo"
									: "DeployErrTo"), args));
				} catch (com.galmebex.tools.exceptions.DeploymentException de) {
					if (!tellCaller(java.text.MessageFormat.format(KSUtil.getString(
							"deploy", "msgErrDeploying"), new Object[] {
							gxmNode.relpathSrc, curhost + ": " + de.getMessage() }),
							true)) {
						selected[i] = false;
						break;
					}
				}
			}
		}

		if (registerAfterwards) {
			// log onto all the selected KIVA hosts
			String hosticity;
			if (group_register) {
				hosticity = hostsInGroup(h, remoteRoots, selected, enableGuids,
						altFlags);
				// The group host string is kept so later shareGUIDs calls prefix it to their own
				// host list.
				kxsPortsToRegister = hosticity;
			} else {
				hosticity = hostLocal(enableGuids);
			}
			for (int i = 0; i < hostsTotal; i++) {
				if (selected[i]) {
					curhost = (String) h.elementAt(i);
					ok = false;
					try {
						begin(curhost, user, pwd, callback);
						if (!isLoggedOn) {
							throw new com.galmebex.tools.exceptions.DeploymentException(
									MessageFormat.format(KSUtil.getString(
											"deploy", "msgNoCanLogOnTo"),
											new Object[] { curhost }));
						}

						java.util.Vector gxrs = copyPathsToVector(allGXRFiles,
								PATH_DEST);
						ok = slow_registerFiles(gxrs, chosenRemotePaths[i][0]);

						balanceGUIDs(hosticity, true);
						askKESReinitKET();
					} catch (com.galmebex.tools.exceptions.DeploymentException de) {
						if (!tellCaller(java.text.MessageFormat.format(KSUtil.getString(
								"deploy", "msgErrRegistering"), new Object[] {
								gxmNode.relpathSrc, curhost + ": " + de.getMessage() }),
								true)) {
							break;
						}
					}
					Object[] args2 = { gxmNode.relpathSrc, curhost };
					tellCaller(java.text.MessageFormat.format(ok ? com.galmebex.tools.KSUtil
							.getString("deploy", "msgRegistered")
							: com.galmebex.tools.KSUtil.getString("deploy",
									"msgNoCanReg"), args2));
				}
			}
		}

		// Show summary of deployed targets and terminate
		java.lang.StringBuffer sb = new java.lang.StringBuffer(KSUtil
				.getString("deploy", "Deployed2Hosts"));
		for (int i = 0; i < hostsTotal; i++) {
			if (selected[i]) {
				sb.append((String) h.elementAt(i));
				sb.append("\n");
			}
		}
		if (hostsTotal == 0) {
			sb.append(com.galmebex.tools.KSUtil.getString("deploy", "valNone"));
			sb.append("\n");
		}
		tellCaller(new String(sb));

		done();
	}

	public void deployGXMtoHosts(String gxmPath, Vector hosts, String user,
			String pwd, boolean group_register, boolean enableGuids,
			boolean registerAfterwards, KSIDeployCallback callback) {
		deployGXMtoHosts(gxmPath, hosts, user, pwd, group_register, false,
				enableGuids, registerAfterwards, callback);
	}

	public void deployGXMtoHosts(String gxmPath, Vector hosts, String user,
			String pwd, boolean group_register, boolean altFlags,
			boolean enableGuids, boolean registerAfterwards, KSIDeployCallback callback) {

		// The caller's callback replaces the engine's only for this deployment and is restored
		// afterwards.
		com.galmebex.KSIDeployCallback cb = this.callback;
		this.callback = callback;
		writeback = null;

		try {
			internal_deployGXMtoHosts(gxmPath, hosts, user, pwd,
					group_register, altFlags, enableGuids, registerAfterwards);
		} catch (com.galmebex.tools.exceptions.DeploymentException de) {
			tellCaller(java.text.MessageFormat.format(KSUtil.getString("deploy",
					"msgDeployErr"), new Object[] { (gxmNode == null ? gxmPath
					: gxmNode.relpathSrc) + ": " + de.getMessage() }));
		}
		this.callback = cb;
	}

	/**
	 * Transfers a GXM file and all necessary files such as GXRs and HTML
	 * documents from the machine the KIVA administrator is sitting on to all
	 * the hosts in the given Vector.
	 * 
	 * @param gxmPath
	 *            The pathname to the GXM file on this machine
	 * @param hosts
	 *            The destination machines where we will transfer the files
	 * @param user
	 *            The user name to log onto the host machines with
	 * @param pwd
	 *            The password to supply when logging on
	 * @param group_register
	 *            Register the GUIDs with all deployed hosts instead of only
	 *            the local host
	 * @param enableGuids
	 *            Enable flag for the hosts the GUIDs are registered with
	 * @param registerAfterwards
	 *            Register the GXR files and GUIDs after the transfer
	 * @param out
	 *            An output stream for writing messages to
	 */
	public void deployGXMtoHosts(String gxmPath, Vector hosts, String user,
			String pwd, boolean group_register, boolean enableGuids,
			boolean registerAfterwards, OutputStream out) {
		deployGXMtoHosts(gxmPath, hosts, user, pwd, group_register, false,
				enableGuids, registerAfterwards, out);
	}

	public void deployGXMtoHosts(String gxmPath, Vector hosts, String user,
			String pwd, boolean group_register, boolean altFlags,
			boolean enableGuids, boolean registerAfterwards, OutputStream out) {

		com.galmebex.KSIDeployCallback cb = this.callback;
		writeback = new java.io.PrintWriter(out);
		this.callback = null;

		try {
			internal_deployGXMtoHosts(gxmPath, hosts, user, pwd,
					group_register, altFlags, enableGuids, registerAfterwards);
		} catch (com.galmebex.tools.exceptions.DeploymentException de) {
			tellCaller(java.text.MessageFormat.format(KSUtil.getString("deploy",
					"msgDeployErr"), new Object[] { (gxmNode == null ? gxmPath
					: gxmNode.relpathSrc) + ": " + de.getMessage() }));
		}
		writeback.flush();
		writeback = null;
		this.callback = cb;
	}

	public boolean downloadGXM(String gxmPath, KSIDeployCallback cb)
			throws DeploymentException {
		boolean success = deployGXMnoReg(gxmPath, cb, true);

		Object[] args = { gxmNode.relpathSrc, host };
		tellCaller(java.text.MessageFormat.format(com.galmebex.tools.KSUtil.getString(
				"deploy", success ? "DownloadOK" : "DownloadErr"), args));
		return success;
	}

	// Registers the GXR files locally with the kreg tool
	protected void registerAfterwards() {
		KSMgrNode n;
		for (int i = allGXRFiles.size(); i-- > 0;) {
			n = (KSMgrNode) allGXRFiles.elementAt(i);
			String command = "kreg " + n.path;
			KSDebug.println(command);

			try {
				Runtime.getRuntime().exec(new String[] { "kreg", n.path });
				tellCaller(KSUtil.getString("deploy", "msgLogicRegLocal"));
			} catch (Exception e) {
				tellCaller(KSUtil.getString("deploy", "msgLocalRegErr")
						+ e);
			}
		}
	}

	public boolean checkGXM(String gxmPath, java.util.Vector statfiles,
			java.util.Vector stats, com.galmebex.KSIDeployCallback cb)
			throws com.galmebex.tools.exceptions.DeploymentException {
		parse_GXM(gxmPath);
		if (!findLocalFiles(false))
			return false;
		if (!checkRemoteFiles(cb, false))
			return false;
		copyVector(statfiles, allKIVAFiles);
		copyVector(stats, allKIVAFileStatus);
		copyVector(statfiles, allHTMLFiles);
		copyVector(stats, allHTMLFileStatus);
		return true;
	}

	public boolean registerGXM(String gxmPath, KSIDeployCallback cb)
			throws DeploymentException {

		if (cb == null) {
			cb = callback;
		}
		tryToLogon(cb);

		parse_GXM(gxmPath);

		String destdir = chosen_path(cb, "registry");
		if (destdir == null) {
			return false;
		}

		boolean success = slow_registerFiles(copyPathsToVector(allGXRFiles,
				PATH_DEST), destdir);
		if (success)
			askKESReinitKET();
		Object[] args = { gxmNode.relpathSrc };
		tellCaller(java.text.MessageFormat.format(com.galmebex.tools.KSUtil.getString(
				"deploy", success ? "RegGXR_OK" : "RegGXR_Err"), args));
		return success;
	}

	public java.util.Vector getPaths(String roottype)
			throws com.galmebex.tools.exceptions.DeploymentException {
		tryToLogon(callback);
		return KSUtil.separatePaths(getRootPaths(roottype));
	}

	public void haltDeployment() {
		KSDebug.println("KSDeployEngine.haltDeployment");
		deploymentCancelled = true;
	}

	private void copyVector(java.util.Vector dst, java.util.Vector src) {
		for (java.util.Enumeration enumeration = src.elements(); enumeration
				.hasMoreElements();) {
			dst.addElement(enumeration.nextElement());
		}
	}

	/**
	 * Returns the source or destination relative paths, with local separators,
	 * of the given java.util.Vector of KSMgrNode's, in the same order.
	 * 
	 * @param allFiles
	 *            Vector - containing KSMgrNode objects
	 * @param which
	 *            int - PATH_SRC or PATH_DEST
	 * @return Vector of String's - the relative paths
	 */
	private java.util.Vector copyPathsToVector(java.util.Vector allFiles,
			int which) {
		int j = allFiles.size();
		java.util.Vector names = new java.util.Vector(j);
		KSMgrNode fn;
		String s;
		for (int i = 0; i < j; i++) {
			fn = (KSMgrNode) allFiles.elementAt(i);
			s = (which == PATH_DEST) ? fn.relpathDest : fn.relpathSrc;
			s = s.replace(this.rsepch, this.fsepch);
			names.addElement(s);
		}
		return names;
	}

	/**
	 * Concatenates each of the given values between the given prefix and
	 * suffix.
	 * 
	 * @param s1
	 *            java.lang.String - prefix
	 * @param names
	 *            java.util.Vector - values
	 * @param s2
	 *            java.lang.String - suffix
	 * @return java.lang.String concatenating everything together
	 */
	private java.lang.String concatWithExtras(String s1,
			java.util.Vector names, String s2) {
		java.lang.StringBuffer sb = new java.lang.StringBuffer(128);

		int j = names.size();
		for (int i = 0; i < j; i++) {
			sb.append(s1);
			sb.append(names.elementAt(i));
			sb.append(s2);
		}
		return sb.toString();
	}

	/**
	 * Tries to log on to kesvr again if we are not logged on, asking the
	 * callback for the logon information.
	 */
	private void tryToLogon(com.galmebex.KSIDeployCallback cb)
			throws com.galmebex.tools.exceptions.DeploymentException {

		if (isLoggedOn) {
			return;
		}

		// In case we logged off somehow...
		KSDebug.println("KSDeployEngine trying to logon to " + host);
		if (cb != null && host != null) {
			String h;
			if (port > 0 && port != 10817) {
				h = host + ":" + String.valueOf(port);
			} else {
				h = host;
			}
			if (cb instanceof KSIDeployCallbackSecure) {
				begin(h, (KSIDeployCallbackSecure) cb);
			} else {
				java.lang.StringBuffer sb0 = new java.lang.StringBuffer("");
				java.lang.StringBuffer sb1 = new java.lang.StringBuffer("");
				if (cb.logon(host, sb0, sb1)) {
					begin(h, sb0.toString(), sb1.toString(), cb);
				}
			}
		}

		if (!isLoggedOn) {
			throw new com.galmebex.tools.exceptions.DeploymentException(
					com.galmebex.tools.KSUtil.getString("deploy", "NotLoggedIn"));
		}
	}

	private void tellCaller(String str) {
		if (callback != null) {
			callback.deploymentStatus(str);
		}

		if (writeback != null) {
			writeback.println(str);
		}
		KSDebug.println("KSDeployEngine: " + str);
	}

	private boolean tellCaller(String str, boolean cancel) {
		boolean result = true;

		if (callback != null) {
			result = callback.deploymentStatus(str, cancel);
		}

		if (writeback != null) {
			writeback.println(str);
		}
		KSDebug.println("KSDeployEngine: " + str);

		return result;
	}

	private void addUpFileSizes(boolean download, Vector statfiles, Vector stats)
			throws DeploymentException {
		filesTotal = 0;

		add_up_files(download, true, allKIVAFiles, allKIVAFileStatus);
		add_up_files(download, false, allHTMLFiles, allHTMLFileStatus);
	}

	/**
	 * Adds up the sizes of the files that need transferring to total up the
	 * progress bar.
	 * 
	 * @param download
	 *            boolean - direction of transfer
	 * @param home
	 *            boolean - KIVA root (true) or web server root (false)
	 * @param nodes
	 *            Vector - the file nodes
	 * @param stats
	 *            Vector - the status of each file node
	 */
	private void add_up_files(boolean download, boolean home, Vector nodes,
			Vector stats) throws DeploymentException {

		int i = nodes.size();
		while (i-- > 0) {
			if (((Integer) stats.elementAt(i)).intValue() == FILE_OK)
				continue;
			KSMgrNode n = (KSMgrNode) nodes.elementAt(i);
			if (download) {
				add_remote_file_length(n, home ? remoteHome : remoteHTML);
			} else {
				add_file_length(n, home ? regHome : regHTML);
			}
		}

		// filesTotal counts every node, including up-to-date ones skipped in the size sum.
		filesTotal += nodes.size();
	}

	private void add_file_length(KSMgrNode fn, String path) {
		java.io.File f = new java.io.File(path + fn.relpathSrc);
		long c = f.length();
		fn.length = c;
		// Zero-length files still count one byte toward bytesTotal so the progress bar always
		// advances.
		c = (c < 1) ? 1 : c;
		bytesTotal += c;
	}

	/**
	 * Determines the size of the remote file. Will throw a
	 * DeploymentException if the server reports an error.
	 */
	private void add_remote_file_length(KSMgrNode fn, String sourcepath)
			throws com.galmebex.tools.exceptions.DeploymentException {
		java.lang.StringBuffer sb = new java.lang.StringBuffer(100);

		// Don't worry about local path separators
		sb.append(sourcepath);
		sb.append(fn.relpathDest);

		inPacket.resetInputArgs();
		inPacket.setTicket(rpcTicket);
		inPacket.setMessageType(KSRPCPacket.GXADMIN_CMD_DEPLOY_FILESIZE);
		inPacket.appendInputArgument(sb.toString());
		outPacket = rpcEngine.executeRPC(inPacket, FILE_TIMEOUT);

		if (outPacket == null) {
			throw new com.galmebex.tools.exceptions.DeploymentException(hostTimeoutMsg);
		}
		if (outPacket.getCmdStatus() == KSRPCPacket.GXADMIN_CALL_STATUS_ERROR) {
			KSDebug
					.println("KSDeployEngine.add_remote_file_length: error getting length of remote file.");
			throw new com.galmebex.tools.exceptions.DeploymentException(KSUtil.getString("deploy",
					"msgGetFileSize") + outPacket.getString());
		}

		outPacket.getString(); // skipped
		int s = outPacket.getInt();
		if (s == -1) {
			KSDebug
					.println("KSDeployEngine.add_remote_file_length: could not get length of remote file.");
		}

		long c = s;
		fn.length = c;
		// A length of -1 reported by the server is stored on the node but counted as one byte in
		// the total.
		c = (c < 1) ? 1 : c;
		bytesTotal += c;
	}

	private void send_file(String sourcefile, String dest, boolean istextfile)
			throws com.galmebex.tools.exceptions.DeploymentException {
		inPacket.resetInputArgs();
		inPacket.setTicket(rpcTicket);
		if (istextfile) {
			inPacket.setMessageType(KSRPCPacket.GXADMIN_CMD_DEPLOY_RCVTEXTFILE);
			inPacket.appendInputArgument(dest);
			inPacket.appendInputArgument(System.getProperty("line.separator"));
		} else { // binary file
			inPacket.setMessageType(KSRPCPacket.GXADMIN_CMD_DEPLOY_RCVFILE);
			inPacket.appendInputArgument(dest);
		}

		DataInputStream is = null;
		byte[] b;
		int s = 0;
		try {
			is = new DataInputStream(new FileInputStream(sourcefile));
			// The whole file is read in one buffer sized by available(), which for a local
			// FileInputStream is the remaining file length.
			b = new byte[s = is.available()];
			is.readFully(b);
			is.close();
			if (istextfile) {
				inPacket.appendInputArgument(s);
			}
			inPacket.appendInputArgument(b);
		} catch (java.io.IOException io) {
			KSDebug.println("KSDeploy.send_file: error reading " + sourcefile
					+ " to send to " + dest);
			throw new com.galmebex.tools.exceptions.DeploymentException(java.text.MessageFormat.format(KSUtil.getString(
					"deploy", "Couldn'tReadFile"), new Object[] { sourcefile }));
		}
		// The send timeout allows 5 seconds plus one second per 10000 bytes, e.g. 25000 bytes wait
		// 7 seconds.
		outPacket = rpcEngine.executeRPC(inPacket, FILE_SEND_TIMEOUT
				+ (s / BYTES_PER_SECOND));

		if (outPacket == null) {
			throw new com.galmebex.tools.exceptions.DeploymentException(hostTimeoutMsg);
		}
		if (outPacket.getCmdStatus() == KSRPCPacket.GXADMIN_CALL_STATUS_ERROR) {
			throw new com.galmebex.tools.exceptions.DeploymentException(KSUtil.getString("deploy",
					"msgFileSendErr") + outPacket.getString());
		}
	}

	private void get_file(String dest, String sourcefile, boolean istextfile)
			throws com.galmebex.tools.exceptions.DeploymentException {
		inPacket.resetInputArgs();
		inPacket.setTicket(rpcTicket);
		if (istextfile) {
			inPacket.setMessageType(KSRPCPacket.GXADMIN_CMD_DEPLOY_SNDTEXTFILE);
			inPacket.appendInputArgument(sourcefile);
			inPacket.appendInputArgument(System.getProperty("line.separator"));
		} else { // binary file
			inPacket.setMessageType(KSRPCPacket.GXADMIN_CMD_DEPLOY_SNDFILE);
			inPacket.appendInputArgument(sourcefile);
		}
		outPacket = rpcEngine.executeRPC(inPacket, FILE_RECV_TIMEOUT);

		if (outPacket == null) {
			throw new com.galmebex.tools.exceptions.DeploymentException(hostTimeoutMsg);
		}
		if (outPacket.getCmdStatus() == KSRPCPacket.GXADMIN_CALL_STATUS_ERROR) {
			throw new com.galmebex.tools.exceptions.DeploymentException(KSUtil.getString("deploy",
					"msgFileGetErr") + outPacket.getString());
		}

		int s = outPacket.getInt();
		if (s == -1) {
			KSDebug
					.println("KSDeploy.get_file: no bytes from " + sourcefile);
			throw new com.galmebex.tools.exceptions.DeploymentException(MessageFormat.format(KSUtil.getString(
					"deploy", "msgNoBytes"), new Object[] { sourcefile }));
		}
		KSDebug.println("KSDeployEngine.get_file: bytes " + s);

		try {
			java.io.File f = new java.io.File(dest);
			String ss = f.getParent();
			java.io.File df = new java.io.File(ss);
			if (!df.exists()) {
				KSDebug.println("KSDeploy.get_file: creating " + ss);
				df.mkdirs();
			}
			// An unwritable target is only logged; opening the stream then fails and is reported
			// as a write error.
			if (f.exists() && !f.canWrite()) {
				String s0 = "Deployment cannot write " + dest;
				KSDebug.println("KSDeploy.get_file: " + s0);
			}
			FileOutputStream fos = new FileOutputStream(f);
			outPacket.writeBytes(s, fos);
			fos.close();
		} catch (java.io.IOException io) {
			KSDebug.println("KSDeployEngine.get_file: " + io.getMessage());
			throw new com.galmebex.tools.exceptions.DeploymentException(KSUtil.getString("deploy",
					"msgWriteFileErr") + io.getMessage());
		}
	}

	private void xfer_vector_of_files(java.util.Vector names, String sourcedir,
			String destdir, KSIDeployCallback cb, boolean download,
			Vector stats) throws com.galmebex.tools.exceptions.DeploymentException {

		KSMgrNode n;
		String s;
		int i;
		int j = names.size();
		// Status and file vectors are matched by index, so differing sizes stop the transfer
		// before anything is sent.
		if (stats != null && stats.size() != j) {
			throw new com.galmebex.tools.exceptions.DeploymentException("status<->file matching failed.");
		}

		Object[] args = { String.valueOf(names.size()), sourcedir, destdir };
		tellCaller(java.text.MessageFormat.format(com.galmebex.tools.KSUtil.getString(
				"deploy", download ? "msgDownloading" : "msgUploading"), args));

		for (i = 0; i < j; i++) {
			// up to date files are skipped
			if (stats != null
					&& ((Integer) stats.elementAt(i)).intValue() == FILE_OK)
				continue;
			// Cancellation is polled before each file, so the file in flight always finishes.
			if (deploymentCancelled) {
				deploymentHalted(bytesSent, filesSent);
				break;
			}

			if (updateProgressBar) {
				cb.updateProgress(bytesSent, filesSent);
			}
			n = (KSMgrNode) names.elementAt(i);

			// Local path uses local separators
			s = sourcedir + n.relpathSrc.replace(rsepch, fsepch);
			String t = destdir + n.relpathDest;
			if (download) {
				get_file(s, t, n.isTextFile());
			} else {
				send_file(s, t, n.isTextFile());
			}

			Object[] args2 = { n.relpathSrc, String.valueOf(n.length) };
			tellCaller(java.text.MessageFormat.format(download ? com.galmebex.tools.KSUtil
					.getString("deploy", "msgRecv")
					: com.galmebex.tools.KSUtil.getString("deploy", "msgSent"),
					args2));

			bytesSent += n.length;
			filesSent++;
		}

		if (updateProgressBar) {
			cb.updateProgress(bytesSent, filesSent);
		}
	}

	private void deploymentHalted(long sent, int files) {
		Object[] args = { String.valueOf(sent), String.valueOf(files) };
		tellCaller(java.text.MessageFormat.format(com.galmebex.tools.KSUtil.getString(
				"deploy", "msgHalted"), args));
	}

	/**
	 * Returns all the root paths defined for the given root type in kesvr as
	 * one big String to be parsed.
	 * 
	 * @param roottype
	 *            String - 'apps' or 'kiva', 'http' or 'html'
	 * @return String - one big String of roots
	 */
	private String getRootPaths(String roottype)
			throws com.galmebex.tools.exceptions.DeploymentException {
		int roottypekey = -1;
		int systemkey = -1;

		if (roottype.equalsIgnoreCase("apps")
				|| roottype.equalsIgnoreCase("kiva")) {
			roottypekey = 10;
			systemkey = 2;
		} else if (roottype.equalsIgnoreCase("http")
				|| roottype.equalsIgnoreCase("html")) {
			roottypekey = 20;
			systemkey = 21;
		} else {
			Object[] args = { roottype };
			throw new com.galmebex.tools.exceptions.DeploymentException(java.text.MessageFormat.format(com.galmebex.tools.KSUtil.getString(
					"deploy", "msgUnknownFileType"), args));
		}

		// Get necessary information from kesvr and pass it on
		long sid = getKESid();
		if (sid == -1) {
			// can't find kes host!
			throw new com.galmebex.tools.exceptions.DeploymentException(com.galmebex.tools.KSUtil.getString(
					"deploy", "msgNoFindKes"));
		}

		return askKESforPaths(sid, (short) roottypekey, (short) systemkey);
	}

	private long getKESid()
			throws com.galmebex.tools.exceptions.DeploymentException {
		long kes_instance = -1;

		inPacket.resetInputArgs();
		inPacket.setTicket(rpcTicket);
		inPacket.setMessageType(KSRPCPacket.GXADMIN_CMD_ENUM_KES);
		inPacket.appendInputArgument((byte) 20);
		outPacket = rpcEngine.executeRPC(inPacket, LOGIN_TIMEOUT);

		// Validate return value
		if (outPacket == null) {
			throw new com.galmebex.tools.exceptions.DeploymentException(hostTimeoutMsg);
		}
		// Only a successful reply with at least one record gives an id; otherwise -1 is returned.
		if (outPacket.getCmdStatus() == KSRPCPacket.GXADMIN_CALL_STATUS_OK) {
			short num_records = outPacket.getShort();
			if (num_records > 0) {
				kes_instance = outPacket.getLong();
			}
		} else {
			KSDebug.println("KSDeployEngine.getKESid: "
					+ outPacket.getString());
		}

		return kes_instance;
	}

	private String askKESforPaths(long keskiva_id, short roottypekey,
			short systemkey)
			throws com.galmebex.tools.exceptions.DeploymentException {
		String sql;
		inPacket.resetInputArgs();
		inPacket.setTicket(rpcTicket);
		inPacket.setMessageType(KSRPCPacket.GXADMIN_CMD_GET_CONFIG);

		// The Root Paths
		inPacket.appendInputArgument(systemkey);
		inPacket.appendInputArgument((byte) 30);
		inPacket.appendInputArgument(keskiva_id);
		inPacket.appendInputArgument((short) 0x0001);
		inPacket.appendInputArgument((byte) 0);
		inPacket.appendInputArgument(roottypekey);

		outPacket = rpcEngine.executeRPC(inPacket, LOGIN_TIMEOUT);

		if (outPacket == null) {
			throw new com.galmebex.tools.exceptions.DeploymentException(hostTimeoutMsg);
		}
		if (outPacket.getCmdStatus() == KSRPCPacket.GXADMIN_CALL_STATUS_ERROR) {
			throw new com.galmebex.tools.exceptions.DeploymentException(java.text.MessageFormat.format(com.galmebex.tools.KSUtil.getString(
					"deploy", "msgRootPathErr"), new Object[] { roottypekey
					+ " " + systemkey + " " + outPacket.getString() }));
		}

		outPacket.getShort();
		outPacket.getByte();
		sql = outPacket.getString();
		if (sql == null) {
			throw new com.galmebex.tools.exceptions.DeploymentException(java.text.MessageFormat.format(com.galmebex.tools.KSUtil.getString(
					"deploy", "msgRootPathErr"), new Object[] { roottypekey
					+ " " + systemkey + " null" }));
		}

		return sql;
	}

	// request KET reinit after deployment
	private void askKESReinitKET()
			throws com.galmebex.tools.exceptions.DeploymentException {

		inPacket.resetInputArgs();
		inPacket.setTicket(rpcTicket);
		inPacket.setMessageType(KSRPCPacket.GXADMIN_CMD_REINIT_KES);
		inPacket.appendInputArgument((byte) 40);
		inPacket.appendInputArgument((short) 0x0000);
		inPacket.appendInputArgument((short) 0x0001);
		inPacket.appendInputArgument((short) 54);
		outPacket = rpcEngine.executeRPC(inPacket, LOGIN_TIMEOUT);

		if (outPacket == null) {
			throw new com.galmebex.tools.exceptions.DeploymentException(hostTimeoutMsg);
		}
		if (outPacket.getCmdStatus() == KSRPCPacket.GXADMIN_CALL_STATUS_ERROR) {
			throw new com.galmebex.tools.exceptions.DeploymentException(KSUtil.getString("deploy",
					"msgInitKetErr") + outPacket.getString());
		}
	}

	private String chosen_path(KSIDeployCallback cb, String roottype)
			throws com.galmebex.tools.exceptions.DeploymentException {
		// Ask user where these files are going
		String destdir = getRootPaths(roottype);
		java.util.Vector roots = KSUtil.separatePaths(destdir);

		// When no roots of the requested type exist, the KIVA roots are used instead.
		if (roots == null) {
			// fall back to the kiva roots
			destdir = getRootPaths("kiva");
			roots = KSUtil.separatePaths(destdir);
		}
		if (roots == null) {
			throw new com.galmebex.tools.exceptions.DeploymentException(java.text.MessageFormat.format(com.galmebex.tools.KSUtil.getString(
					"deploy", "msgNoDirFor"), new Object[] { roottype, host }));
		}

		// A choice is requested only when there are several roots; a single root is returned
		// without a trailing separator being added.
		if (roots.size() != 1 && cb != null) {
			KSDebug.println("KSDeployEngine.chosen_path: " + host + roottype
					+ roots);
			int i = cb.chooseOne(host, roottype, roots);
			if (i < 0)
				return null;
			destdir = (String) roots.elementAt(i);
			destdir = destdir.replace(this.rsepch, this.fsepch);
			if (!destdir.endsWith(java.io.File.separator))
				destdir += java.io.File.separator;
		} else {
			destdir = (String) roots.elementAt(0);
		}

		return destdir;
	}

	private void getRemoteRootChoices(java.util.Vector roots[])
			throws com.galmebex.tools.exceptions.DeploymentException {

		String destdir = getRootPaths("kiva").replace(this.rsepch, this.fsepch);
		roots[0] = KSUtil.separatePaths(destdir);

		destdir = getRootPaths("http").replace(this.rsepch, this.fsepch);
		roots[1] = KSUtil.separatePaths(destdir);
	}

	private void chooseRemoteRoots(KSIDeployCallback cb,
			java.util.Vector hostVector, java.util.Vector[][] choices,
			String[][] destinations) {

		int i = hostVector.size();
		java.util.Vector[] curHostChoices;
		int j;
		String[][] r = new String[i][];
		String ch0;
		String sep = java.io.File.separator;
		// Without a callback the first root of each type is taken, so every host must report at
		// least one KIVA and one HTTP root.
		if (cb == null) {
			// Without a callback take the first root of each type
			for (i = 0; i < r.length; i++) {
				curHostChoices = choices[i];
				r[i] = new String[2];
				for (j = 0; j < 2; j++) {
					ch0 = (String) curHostChoices[j].elementAt(0);
					if (!ch0.endsWith(sep))
						ch0 += sep;
					r[i][j] = ch0;
				}
				destinations[i] = r[i];
			}
		} else {
			int[][] selected = new int[i][];
			for (i = 0; i < selected.length; i++) {
				int[] curSelected = new int[2];
				for (j = 0; j < 2; j++) {
					curSelected[j] = -1;
				}
				selected[i] = curSelected;
				destinations[i] = new String[2];
			}

			String[] types = new String[2];
			// Index 9 names the KIVA root type and index 4 the web server root type, matching
			// roots[0] and roots[1] from getRemoteRootChoices.
			types[0] = NAMES_FOR_TYPES[9];
			types[1] = NAMES_FOR_TYPES[4];
			cb.chooseMany(hostVector, types, choices, selected);
			for (i = 0; i < selected.length; i++) {
				for (j = 0; j < selected[i].length; j++) {
					if (selected[i][j] >= 0) {
						ch0 = (String) choices[i][j].elementAt(selected[i][j]);

						if (!ch0.endsWith(sep)) {
							ch0 += sep;
						}
						destinations[i][j] = ch0;
					}
				}
			}
		}
	}

	/**
	 * Gets the local home and web server directories from the registry
	 */
	public static void getLocalRoots() {
		KSIReg reg = KSUtil.getKSIReg();
		// The home path always gets a trailing separator; the HTML path falls back to wwwroot
		// before getting one.
		regHome = reg.getHomeDir() + java.io.File.separator;
		regHTML = reg.getHtmlDir();

		if (regHTML == null) {
			regHTML = "C:\\inetpub\\wwwroot";
		}
		regHTML += java.io.File.separator;
	}

	/**
	 * Sends the given checksum list to the remote host using the check_files
	 * method.
	 * <p>
	 * NOTE: An error from the server is returned as "0".
	 * 
	 * @param checkstr
	 *            String - index!path#checksum;...;
	 * @return String - the server's answer
	 */
	private String check_files(String checkstr)
			throws com.galmebex.tools.exceptions.DeploymentException {

		inPacket.resetInputArgs();
		inPacket.setTicket(rpcTicket);
		inPacket.setMessageType(KSRPCPacket.GXADMIN_CMD_DEPLOY_CHKFILE);
		inPacket.appendInputArgument(checkstr);
		// The timeout grows by one FILE_TIMEOUT step per 1000 characters of the checksum list.
		outPacket = rpcEngine.executeRPC(inPacket, FILE_TIMEOUT
				* (1 + (checkstr.length() / 1000)));

		// Get results
		if (outPacket == null) {
			throw new com.galmebex.tools.exceptions.DeploymentException(hostTimeoutMsg);
		}
		if (outPacket.getCmdStatus() == KSRPCPacket.GXADMIN_CALL_STATUS_ERROR) {
			KSDebug
					.println("KSDeploy.check_files: Could not get file checksum info.");
			return "0";
		}
		return outPacket.getString();
	}

	/**
	 * Deletes the given files under the given root path on the remote host.
	 * 
	 * @param filesToDelete
	 *            java.util.Vector - list of relative file names to delete on
	 *            remote host
	 * @param rootpath
	 *            String - remote root path of the files
	 * @return True if they all got deleted
	 */
	private boolean del_files(java.util.Vector filesToDelete, String rootpath)
			throws com.galmebex.tools.exceptions.DeploymentException {
		boolean ok = true;

		if (!filesToDelete.isEmpty()) {
			inPacket.resetInputArgs();
			inPacket.setTicket(rpcTicket);
			inPacket.setMessageType(KSRPCPacket.GXADMIN_CMD_DEPLOY_DELFILES);

			String s = concatWithExtras(rootpath, filesToDelete, ";");
			KSDebug.println("KSDeployEngine.del_files:" + s + ";");
			inPacket.appendInputArgument(s);
			outPacket = rpcEngine.executeRPC(inPacket, FILE_TIMEOUT
					* (1 + (filesToDelete.size() / 10)));

			if (outPacket == null) {
				throw new com.galmebex.tools.exceptions.DeploymentException(hostTimeoutMsg);
			}
			if (outPacket.getCmdStatus() == KSRPCPacket.GXADMIN_CALL_STATUS_ERROR) {
				ok = false;
			}
			KSDebug.println("KSDeployEngine.del_files: "
					+ outPacket.getString());
		}

		return ok;
	}

	/**
	 * Registers the location of the GXM file in kesvr under its name without
	 * extension.
	 * 
	 * @param gxmFile
	 *            KSMgrNode - node containing attributes of file
	 * @return String - the kxs port reported by the server, or "10818"
	 */
	private String maybeRegisterGXMloc(KSMgrNode gxmFile)
			throws com.galmebex.tools.exceptions.DeploymentException {
		String name = ((KSFileNode) gxmFile).filename;
		if (name.lastIndexOf('.') != -1) {
			name = name.substring(0, name.lastIndexOf('.'));
		}

		java.lang.StringBuffer path = new java.lang.StringBuffer(
				gxmFile.relpathSrc.replace(this.fsepch, this.rsepch));
		String s = new java.lang.StringBuffer(";").append(NAMES_FOR_TYPES[9])
				.append("=").append(remoteHome.replace(this.fsepch, this.rsepch))
				.toString();
		path.append(s);

		KSDebug.println("KSDeployEngine.maybeRegisterGXMloc: "
				+ new String(path));

		inPacket.resetInputArgs();
		inPacket.setTicket(rpcTicket);
		inPacket.setMessageType(KSRPCPacket.GXADMIN_CMD_DEPLOY_REG_PROJECT);

		s = new java.lang.StringBuffer(name).append(":Path=").append(
				new String(path)).toString();
		inPacket.appendInputArgument(s);
		outPacket = rpcEngine.executeRPC(inPacket, FILE_REG_TIMEOUT);

		// Get results or return error
		if (outPacket == null) {
			throw new com.galmebex.tools.exceptions.DeploymentException(hostTimeoutMsg);
		}
		if (outPacket.getCmdStatus() == KSRPCPacket.GXADMIN_CALL_STATUS_ERROR) {
			throw new com.galmebex.tools.exceptions.DeploymentException(KSUtil.getString("deploy",
					"msgNoRegGxmFileLoc") + outPacket.getString());
		}

		s = outPacket.getString();
		// A reply like "kxs:10820" yields its port; any other reply falls back to "10818".
		if (s != null && s.startsWith("kxs:") && s.length() < 12) {
			return s.substring(4);
		}
		// A null reply reaches this length check and throws NullPointerException.
		if (s.length() > 30) {
			s = s.substring(0, 29);
		}
		KSDebug.println("KSDeployEngine.maybeRegisterGXMloc! " + s);
		return "10818";
	}

	/**
	 * Returns a list of what GXMs are registered through kesvr and where
	 * they are located.
	 * 
	 * @return String[] - each with group name, ':', then other attributes
	 */
	protected String[] getRegisteredGXMlocs()
			throws com.galmebex.tools.exceptions.DeploymentException {

		inPacket.resetInputArgs();
		inPacket.setTicket(rpcTicket);
		inPacket.setMessageType(KSRPCPacket.GXADMIN_CMD_DEPLOY_GET_REGD_PROJECTS);
		outPacket = rpcEngine.executeRPC(inPacket, LOGIN_TIMEOUT);

		// Get results
		if (outPacket == null) {
			throw new com.galmebex.tools.exceptions.DeploymentException(hostTimeoutMsg);
		}
		if (outPacket.getCmdStatus() == KSRPCPacket.GXADMIN_CALL_STATUS_ERROR) {
			throw new com.galmebex.tools.exceptions.DeploymentException(java.text.MessageFormat.format(com.galmebex.tools.KSUtil.getString(
					"deploy", "msgNoGxmFileList"), new Object[] { host }));
		}
		int i = outPacket.getInt();
		KSDebug
				.println("KSDeployEngine.getRegisteredGXMlocs: " + i);
		if (i == 0)
			return null;

		String[] packed = new String[i];
		for (int j = 0; j < i; j++) {
			packed[j] = outPacket.getString();
			KSDebug.println("\t" + packed[j]);

			// A first string ending in ";;" holds all entries packed together; it is split into
			// the array, skipping Template, Query and Class entries.
			if (j == 0 && packed[j].endsWith(";;")) {
				// all entries packed into the first string: split it,
				// skipping Template, Query and Class entries
				String s = packed[j];
				java.util.StringTokenizer toker = new java.util.StringTokenizer(
						s, ";", false);
				j = 0;
				while (toker.hasMoreElements() && j < i) {
					s = ((String) toker.nextElement());
					if (s.startsWith("Template") || s.startsWith("Query")
							|| s.startsWith("Class")) {
						continue;
					}
					packed[j++] = s;
				}
				break;
			}
		}

		return packed;

	}

	/**
	 * Returns the registered GXM locations as Hashtables.
	 * <P>
	 * Each String returned by getRegisteredGXMlocs() is split into a group
	 * name, stored under "Group", and semicolon separated key=value
	 * attributes.
	 * 
	 * @return Vector of Hashtable mappings containing GXM information, or an
	 *          empty Vector if none are found.
	 */
	public java.util.Vector getGXMLocations(KSIDeployCallback cb)
			throws com.galmebex.tools.exceptions.DeploymentException {

		if (cb == null) {
			cb = callback;
		}
		tryToLogon(cb);

		String[] packed = getRegisteredGXMlocs();
		if (packed == null) {
			return new Vector();
		}

		int i = packed.length;
		java.util.Vector results = new java.util.Vector(i);
		while (i-- > 0) {
			String s = packed[i];
			if (s == null)
				continue;

			String key;
			String value;
			int p = s.indexOf(':');
			if (p == -1) {
				// no group separator: the group name ends before '='
				p = s.indexOf('=');
				if (p == -1)
					continue;
				// Without ':' the group name is taken up to one character before '=', and the rest
				// is stored as a Path attribute.
				key = s.substring(0, p - 1);
				value = "Path" + s.substring(p);
			} else {
				key = s.substring(0, p);
				value = s.substring(p + 1);
			}

			Hashtable item = new Hashtable();
			item.put("Group", key); // Attach group name for later use.
			java.util.StringTokenizer toker = new java.util.StringTokenizer(
					value, ";", false);
			while (toker.hasMoreElements()) {
				String s2 = (String) toker.nextElement();
				if ((p = s2.indexOf('=')) != -1) {
					item.put(s2.substring(0, p), s2.substring(p + 1));
				}
			}

			results.addElement(item);
		}

		return results;
	}

	// Reads the GXR file in records of four lines, collecting the GUID and
	// logic name of each AppLogic, Module or Extension record
	private void guidsInGxrFile(String path)
			throws java.io.FileNotFoundException {

		java.io.BufferedReader r = new java.io.BufferedReader(
				new java.io.FileReader(path));
		// Records are four lines long: line one names the kind and logic name, line two holds the
		// GUID; a partial final record is ignored.
		String[] line = new String[4];
		String s;
		int p;
		while (true) {
			try {
				for (int i = 0, j = line.length; i < j; i++) {
					line[i] = r.readLine();
					if (line[i] == null) {
						return;
					}
				}
			} catch (java.io.IOException io) {
				return;
			}
			s = line[0];
			if (!s.startsWith("AppLogic") && !s.startsWith("Module")
					&& !s.startsWith("Extension")) {
				continue;
			}
			// The logic name ends at the first ':' of the record's first line.
			p = s.indexOf(':');
			if (p != -1) {
				s = s.substring(0, p);
			}
			guidsToRegister.addElement(line[1]);
			agentNamesToRegister.addElement(s);
		}
	}

	private void maybeFlushDLMs()
			throws com.galmebex.tools.exceptions.DeploymentException {
		boolean hasDLML = false;

		java.util.Vector v = allMaybeLibFiles;
		for (int i = v.size(); i-- > 0;) {
			KSMgrNode fn = (KSMgrNode) v.elementAt(i);

			String path = fn.relpathSrc;
			int p = path.lastIndexOf('.');
			if (p != -1) {
				String ext = path.substring(p);
				// Windows library extensions match in any case, while ".sl" and ".so" must be
				// lower case.
				if (ext.equalsIgnoreCase(".dll")){ 
					hasDLML = true;
				}
				if (ext.equals(".sl")|| ext.equals(".so")){
					hasDLML = true;
				}
			}
		}

		if (!hasDLML) {
			return;
		}

		long sid = getKESid();

		// ask the server to release the loaded libraries
		inPacket.resetInputArgs();
		inPacket.setTicket(rpcTicket);
		inPacket.setMessageType(KSRPCPacket.GXADMIN_CMD_DLM_SPECIFIC);
		inPacket.appendInputArgument((short) 0x0002);
		inPacket.appendInputArgument((short) 0x0014);
		inPacket.appendInputArgument((byte) 0x0028);
		inPacket.appendInputArgument(sid);
		inPacket.appendInputArgument((short) 0x0000);
		outPacket = rpcEngine.executeRPC(inPacket, LOGIN_TIMEOUT);

		if (outPacket == null) {
			throw new com.galmebex.tools.exceptions.DeploymentException(hostTimeoutMsg);
		}
		if (outPacket.getCmdStatus() == KSRPCPacket.GXADMIN_CALL_STATUS_ERROR) {
			throw new com.galmebex.tools.exceptions.DeploymentException(KSUtil.getString("deploy",
					"msgReleaseDlmErr") + outPacket.getString());
		}
		tellCaller(KSUtil.getString("deploy", "msgDlmRelease"));
	}

}
