/*
 * Builds outgoing admin request packets in one byte buffer and parses reply packets out of a
 * buffer handed in afterward. On the request side, the first setter call lays down a fixed
 * six-byte signature and zeroes the rest of the 16-byte header and the 24-byte input prefix.
 * Setters then fill the message type, a 64-bit value and four int inputs at fixed offsets, and the
 * appendInputArgument overloads without an index add big-endian values and strings from offset 40
 * onward, growing the buffer when needed. getMessage writes the payload size into the header and
 * returns the buffer, of which the first length() bytes form the packet. On the reply side,
 * setOutputPacket swaps in the received bytes and points a read cursor past the status string;
 * getInt, getString and the other readers then consume fields in order, while getOutput reads
 * fixed slots at the front.
 */
package com.galmebex.tools;

import com.galmebex.util.Debug;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The constants and one mutable buffer live in the same class, and the buffer serves both
 * directions. No method is synchronized, so an instance shared across threads needs outside
 * locking. Apart from the length constants, none of the constants is referenced by the methods
 * here. Because Java picks an overload by static type, passing a byte constant to
 * appendInputArgument appends one byte, a short constant appends two and an int constant appends
 * four.
 */
public class KSRPCPacket {
	/* --- KIVA INSTITUTIONAL CODE -------------------------------------- */

	/* Length of various data structures */
	public static final int GXADMIN_HEADER_LEN = 16;
	/**
	 * Adding the 16-byte header and this 24-byte prefix gives 40, which is where the first
	 * appended argument lands. The prefix holds the eight bytes from setTicket (offsets 16 to 23)
	 * and the four int inputs (offsets 24 to 39).
	 */
	public static final int GXADMIN_INPUT_PREFIX_LEN = 24;
	/**
	 * The 21 bytes are five 4-byte ints (command status and four outputs, 20 bytes) plus at least
	 * the zero byte that ends the status string. The reading code uses 21 - 1 = 20 as the offset
	 * where that string begins.
	 */
	public static final int GXADMIN_OUTPUT_PREFIX_MINLEN = 21;

	/* Total number of DLM types */

	public static final int GXADMIN_MAX_DLMS = 256;

	/* Maximum length of human readable status message buffer */

	public static final int GXADMIN_MAX_MSG_BUFFER = 1024;

	/* Possible status codes returned by engine */

	public static final int GXADMIN_CALL_STATUS_OK = 0;
	/**
	 * getCmdStatus returns the raw int from offset 0 of a reply; nothing in this class maps that
	 * int onto these two values.
	 */
	public static final int GXADMIN_CALL_STATUS_ERROR = 1;

	/* Configuration variable scope codes */

	public static final byte GXADMIN_SCOPE_ENTERPRISE = 10;
	/**
	 * Scope codes are byte constants in steps of ten, so appendInputArgument writes each as a
	 * single byte.
	 */
	public static final byte GXADMIN_SCOPE_INSTALLATION = 20;
	public static final byte GXADMIN_SCOPE_KES_MAIN_ENG_ONLY = 30;
	public static final byte GXADMIN_SCOPE_KES_ALL_ENGS = 40;
	public static final byte GXADMIN_SCOPE_KES_ALL_BUT_MAIN_ENG = 50;
	public static final byte GXADMIN_SCOPE_ENG = 60;

	/* Configuration variable type codes */

	public static final byte GXADMIN_TYPE_STRING = 10;
	/**
	 * Type codes are bytes as well; each one occupies one byte when appended.
	 */
	public static final byte GXADMIN_TYPE_BYTE = 20;
	public static final byte GXADMIN_TYPE_WORD = 30;
	public static final byte GXADMIN_TYPE_DWORD = 40;
	public static final byte GXADMIN_TYPE_WORD64 = 50;
	public static final byte GXADMIN_TYPE_GUID = 60;
	public static final byte GXADMIN_TYPE_DATE = 70;
	public static final byte GXADMIN_TYPE_BYTEARRAY = (byte) 80;

	/* Run status codes */

	public static final byte GXADMIN_RUNSTATUS_SHUT_NORMAL = 10;
	/**
	 * Run status codes follow the same byte-sized, steps-of-ten pattern as the scope and type
	 * codes.
	 */
	public static final byte GXADMIN_RUNSTATUS_SHUT_ABORT = 20;
	public static final byte GXADMIN_RUNSTATUS_START = 30;
	public static final byte GXADMIN_RUNSTATUS_RESTART = 40;
	public static final byte GXADMIN_RUNSTATUS_ENABLE = 50;
	public static final byte GXADMIN_RUNSTATUS_DISABLE = 60;
	public static final byte GXADMIN_RUNSTATUS_GETSTATUS = 70;

	/* Engine type codes */

	public static final byte GXADMIN_ENGTYPE_KXS = 10;
	/**
	 * Engine type codes are bytes.
	 */
	public static final byte GXADMIN_ENGTYPE_KJS = 20;
	public static final byte GXADMIN_ENGTYPE_KCS = 30;

	/* Bind principal attributes codes */

	public static final byte GXADMIN_PRINCIPAL_ATTR_NAME = 10;
	/**
	 * Principal attribute codes are bytes, while the principal type codes just below are ints and
	 * therefore take four bytes when appended.
	 */
	public static final byte GXADMIN_PRINCIPAL_ATTR_PASSWORD = 20;
	public static final byte GXADMIN_PRINCIPAL_ATTR_DESCRIP = 30;

	/* Bind principal types codes */

	public static final int GXADMIN_PRINCIPAL_USER = 1;
	/**
	 * Declared as int, so appendInputArgument writes this value as four bytes.
	 */
	public static final int GXADMIN_PRINCIPAL_GROUP = 2;

	/* Bind filter types */

	public static final byte GXADMIN_BIND_FILTER_NONE = 10;
	/**
	 * Filter types are bytes.
	 */
	public static final byte GXADMIN_BIND_FILTER_ATTR_PRESENCE = 20;
	public static final byte GXADMIN_BIND_FILTER_ATTR_EQUALITY = 30;

	/* ACL domain permission type codes */

	public static final byte GXADMIN_ACLDOMAIN_PERMISSION_TYPE_GRANT = 1;
	/**
	 * These permission codes run 1, 2, 3 rather than in steps of ten.
	 */
	public static final byte GXADMIN_ACLDOMAIN_PERMISSION_TYPE_REVOKE = 2;
	public static final byte GXADMIN_ACLDOMAIN_PERMISSION_TYPE_REMOVE = 3;

	/* bindpoint object setflags codes */

	public static final byte GXADMIN_BIND_SETFLAGS_CREATE = 10;
	/**
	 * Setflags codes are bytes.
	 */
	public static final byte GXADMIN_BIND_SETFLAGS_APPEND = 20;
	public static final byte GXADMIN_BIND_SETFLAGS_OVERWRITE = 30;
	public static final byte GXADMIN_BIND_SETFLAGS_OVERWRITE_NOCREATE = 40;

	/* --- KIVA INSTITUTIONAL COMMANDS ---------------------------------- */

	/* Primary command codes */

	public static final int GXADMIN_CMD_LOGON = 10;
	/**
	 * Primary command codes are ints from 10 to 501, so every value fits in the two bytes that
	 * setMessageType keeps.
	 */
	public static final int GXADMIN_CMD_LOGOFF = 20;
	public static final int GXADMIN_CMD_ENUM_KES = 30;
	public static final int GXADMIN_CMD_RUNSTATUS_KES = 40;
	public static final int GXADMIN_CMD_REINIT_KES = 50;
	public static final int GXADMIN_CMD_ENUM_ENG = 60;
	public static final int GXADMIN_CMD_RUNSTATUS_ENG = 70;
	public static final int GXADMIN_CMD_ADD_ENG = 71;
	public static final int GXADMIN_CMD_REMOVE_ENG = 72;
	public static final int GXADMIN_CMD_REINIT_ENG = 80;
	public static final int GXADMIN_CMD_GET_EVENTS = 90;
	public static final int GXADMIN_CMD_NOTIFY_EVENTS = 91;
	public static final int GXADMIN_CMD_GET_EVENT_NOTIFICATION = 92;
	public static final int GXADMIN_CMD_NOTIFY_EVENTS2 = 93;
	public static final int GXADMIN_CMD_SET_CONFIG = 100;
	public static final int GXADMIN_CMD_GET_CONFIG = 110;
	public static final int GXADMIN_CMD_SET_MV_CONFIG = 120;
	public static final int GXADMIN_CMD_GET_MV_CONFIG = 130;
	public static final int GXADMIN_CMD_GET_STATISTICS = 140;
	public static final int GXADMIN_CMD_DLM_SPECIFIC = 150;
	public static final int GXADMIN_CMD_DLM_SPECIFIC_EXTENDED = 151;
	public static final int GXADMIN_CMD_GET_DLMATTR = 160;
	public static final int GXADMIN_CMD_GET_MV_DLMATTR = 170;
	public static final int GXADMIN_CMD_NOTIFY_WHEN_SHUTTING = 180;
	public static final int GXADMIN_CMD_DEPLOY_REGISTER = 190;
	public static final int GXADMIN_CMD_DEPLOY_REG_PROJECT = 191;
	public static final int GXADMIN_CMD_DEPLOY_GET_REGD_PROJECTS = 192;
	public static final int GXADMIN_CMD_DEPLOY_REG_GUID = 193;
	public static final int GXADMIN_CMD_DEPLOY_DELFILES = 200;
	public static final int GXADMIN_CMD_DEPLOY_CHKFILE = 210;
	public static final int GXADMIN_CMD_DEPLOY_FILESIZE = 211;
	public static final int GXADMIN_CMD_DEPLOY_RCVFILE = 220;
	public static final int GXADMIN_CMD_DEPLOY_SNDFILE = 221;
	public static final int GXADMIN_CMD_DEPLOY_RCVTEXTFILE = 225;
	public static final int GXADMIN_CMD_DEPLOY_SNDTEXTFILE = 226;
	public static final int GXADMIN_CMD_SET_CONFIG_STRID = 230;
	public static final int GXADMIN_CMD_GET_CONFIG_STRID = 240;
	public static final int GXADMIN_CMD_SET_MULTI_CONFIG_STRID = 250;
	public static final int GXADMIN_CMD_GET_MULTI_CONFIG_STRID = 260;
	public static final int GXADMIN_CMD_DEPLOY_ACTION = 270;
	public static final int GXADMIN_CMD_DEPLOY_GET_JARPATH = 280;
	public static final int GXADMIN_CMD_DEPLOY_SET_JARPATH = 290;
	public static final int GXADMIN_CMD_DEPLOY_GET_JARLIST = 300;
	public static final int GXADMIN_CMD_DEPLOY_GET_LOG = 310;
	public static final int GXADMIN_CMD_DEPLOY_CLEAR_LOG = 320;
	public static final int GXADMIN_CMD_GET_PLATFORM = 400;
	public static final int GXADMIN_CMD_ENUM_LDAP_BACKENDS = 500;
	public static final int GXADMIN_CMD_SET_LDAP_BACKENDS = 501;
	/**
	 * From here on, the group command codes are shorts, and numbers repeat across groups. The
	 * value 510 is declared for ADMIN, BINDU, CONTEXT, TXNMGR, DATA, LOADB, REPOSIT, REQP, TMPL,
	 * USER, PRINCIPAL, EXTMGR, BIND and ACLDOMAIN, so a value alone does not identify its group.
	 */
	public static final short GXADMIN_ADMIN_CMD_UPDATE = 510;
	/**
	 * Same value as GXADMIN_ADMIN_CMD_UPDATE on the previous line; the two constants are
	 * interchangeable as numbers.
	 */
	public static final short GXADMIN_BINDU_CMD_PEERS_RECALC = 510;
	public static final short GXADMIN_BINDU_CMD_ENUM_PEERS = 520;
	public static final short GXADMIN_CONTEXT_CMD_ENUM_ITEMS = 510;
	/**
	 * The TXNMGR codes are not spaced evenly (for example 593, 597, 665 to 671), so new codes in
	 * this group cannot be derived from a fixed step.
	 */
	public static final short GXADMIN_TXNMGR_CMD_ABORT_TRANSACTION = 510;
	public static final short GXADMIN_TXNMGR_CMD_ADD_MIRROR = 520;
	public static final short GXADMIN_TXNMGR_CMD_ADD_TRACE = 525;
	public static final short GXADMIN_TXNMGR_CMD_CREATE_LOGFILE = 530;
	public static final short GXADMIN_TXNMGR_CMD_CREATE_LVOL = 540;
	public static final short GXADMIN_TXNMGR_CMD_CREATE_MIRROR = 545;
	public static final short GXADMIN_TXNMGR_CMD_CREATE_PVOL = 550;
	public static final short GXADMIN_TXNMGR_CMD_CREATE_RM = 555;
	public static final short GXADMIN_TXNMGR_CMD_DELETE_DISK = 560;
	public static final short GXADMIN_TXNMGR_CMD_DELETE_LVOL = 570;
	public static final short GXADMIN_TXNMGR_CMD_DELETE_PVOL = 580;
	public static final short GXADMIN_TXNMGR_CMD_DELETE_RM = 585;
	public static final short GXADMIN_TXNMGR_CMD_DESTROY_MIRROR = 587;
	public static final short GXADMIN_TXNMGR_CMD_DISABLE_MEDIAARCHING = 590;
	public static final short GXADMIN_TXNMGR_CMD_DUMP_COMPONENT = 593;
	public static final short GXADMIN_TXNMGR_CMD_DUMP_RINGBUFFER = 597;
	public static final short GXADMIN_TXNMGR_CMD_ENABLE_ARCHIVE = 600;
	public static final short GXADMIN_TXNMGR_CMD_ENABLE_LOGFILE = 610;
	public static final short GXADMIN_TXNMGR_CMD_ENABLE_LVOL = 620;
	public static final short GXADMIN_TXNMGR_CMD_ENABLE_MEDIAARCHING = 630;
	public static final short GXADMIN_TXNMGR_CMD_EXPAND_LVOL = 640;
	public static final short GXADMIN_TXNMGR_CMD_EXPAND_PVOL = 650;
	public static final short GXADMIN_TXNMGR_CMD_FORCE_TRANSACTION = 660;
	public static final short GXADMIN_TXNMGR_CMD_GET_ADMIN_MODE = 665;
	public static final short GXADMIN_TXNMGR_CMD_GET_DIRECTORY_ROOT = 666;
	public static final short GXADMIN_TXNMGR_CMD_GET_LOG_VOL_PATH = 667;
	public static final short GXADMIN_TXNMGR_CMD_GET_MAX_THREAD = 668;
	public static final short GXADMIN_TXNMGR_CMD_GET_MIN_THREAD = 669;
	public static final short GXADMIN_TXNMGR_CMD_INIT_DISK = 670;
	public static final short GXADMIN_TXNMGR_CMD_GET_MIR_DIRECTORY_ROOT = 671;
	public static final short GXADMIN_TXNMGR_CMD_LIST_LVOLS = 680;
	public static final short GXADMIN_TXNMGR_CMD_LIST_PVOLS = 690;
	public static final short GXADMIN_TXNMGR_CMD_LIST_REDIRECT = 692;
	public static final short GXADMIN_TXNMGR_CMD_LIST_RM = 695;
	public static final short GXADMIN_TXNMGR_CMD_LIST_TRACE = 697;
	public static final short GXADMIN_TXNMGR_CMD_LIST_TRANSACTIONS = 700;
	public static final short GXADMIN_TXNMGR_CMD_MOVE_PVOLS = 710;
	public static final short GXADMIN_TXNMGR_CMD_QUERY_APPLID = 715;
	public static final short GXADMIN_TXNMGR_CMD_QUERY_LOGVOL = 720;
	public static final short GXADMIN_TXNMGR_CMD_QUERY_LVOL = 730;
	public static final short GXADMIN_TXNMGR_CMD_QUERY_MEDIAARCHIVING = 740;
	public static final short GXADMIN_TXNMGR_CMD_QUERY_PVOL = 750;
	public static final short GXADMIN_TXNMGR_CMD_QUERY_TRANSACTION = 760;
	public static final short GXADMIN_TXNMGR_CMD_REDIRECT_TRACE = 765;
	public static final short GXADMIN_TXNMGR_CMD_REMOVE_MIRROR = 770;
	public static final short GXADMIN_TXNMGR_CMD_RESTORE_LOGVOL = 780;
	public static final short GXADMIN_TXNMGR_CMD_SET_ADMIN_MODE = 782;
	public static final short GXADMIN_TXNMGR_CMD_SET_DIRECTORY_ROOT = 783;
	public static final short GXADMIN_TXNMGR_CMD_SET_LOG_VOL_PATH = 784;
	public static final short GXADMIN_TXNMGR_CMD_SET_RM = 785;
	public static final short GXADMIN_TXNMGR_CMD_SET_MAX_THREAD = 786;
	public static final short GXADMIN_TXNMGR_CMD_SET_MIN_THREAD = 787;
	public static final short GXADMIN_TXNMGR_CMD_SET_MIR_DIRECTORY_ROOT = 788;
	public static final short GXADMIN_TXNMGR_CMD_STOP_SERVER = 790;
	public static final short GXADMIN_TXNMGR_CMD_SYNC_MIRRORS = 800;
	public static final short GXADMIN_TXNMGR_CMD_UNMAP_LVOL = 810;
	public static final short GXADMIN_DATA_CMD_ENUM_DADS = 510;
	public static final short GXADMIN_DATA_CMD_LOAD_DADS = 520;
	public static final short GXADMIN_DATA_CMD_ENUM_DAD_CACHE = 530;
	public static final short GXADMIN_DATA_CMD_ENUM_DAD_SUPPORTED = 540;
	public static final short GXADMIN_DATA_CMD_CONFIG_DAD = 550;
	/**
	 * Unlike the surrounding group codes, which start at 510, these two DLM codes are 10 and 20.
	 */
	public static final short GXADMIN_DLM_CMD_REINIT = 10;
	public static final short GXADMIN_DLM_CMD_FLUSH = 20;
	public static final short GXADMIN_LOADB_CMD_UPDATE = 510;
	public static final short GXADMIN_LOADB_CMD_BCAST_HOST = 520;
	public static final short GXADMIN_LOADB_CMD_BCAST_AGENT = 530;
	public static final short GXADMIN_REPOSIT_CMD_PURGE = 510;
	public static final short GXADMIN_REPOSIT_CMD_REFRESH = 520;
	public static final short GXADMIN_REPOSIT_CMD_ENTRY_PURGE = 530;
	public static final short GXADMIN_REPOSIT_CMD_ENTRY_DELETE = 540;
	public static final short GXADMIN_REQP_CMD_ENUM_RM = 510;
	public static final short GXADMIN_TMPL_CMD_CACHE_PURGE = 510;
	public static final short GXADMIN_TMPL_CMD_ENUM_CACHE_ITEMS = 520;
	public static final short GXADMIN_USER_CMD_ENUM_USERS = 510;
	public static final short GXADMIN_USER_CMD_ADD_USER = 520;
	public static final short GXADMIN_USER_CMD_REMOVE_USER = 530;
	public static final short GXADMIN_USER_CMD_MODIFY_USER = 540;
	public static final short GXADMIN_PRINCIPAL_CMD_ENUM_PRINCIPALS = 510;
	public static final short GXADMIN_PRINCIPAL_CMD_ADD_PRINCIPAL = 520;
	public static final short GXADMIN_PRINCIPAL_CMD_REMOVE_PRINCIPAL = 530;
	public static final short GXADMIN_PRINCIPAL_CMD_MODIFY_PRINCIPAL = 540;
	public static final short GXADMIN_EXTMGR_CMD_ENUM_EXTENSIONS = 510;
	public static final short GXADMIN_BIND_CMD_GET_GUID_INFO = 510;
	public static final short GXADMIN_BIND_CMD_SET_GUID_INFO = 520;
	public static final short GXADMIN_BIND_CMD_ENUM_GUIDS = 530;
	public static final short GXADMIN_ACLDOMAIN_CMD_ENUM_ACL = 510;
	public static final short GXADMIN_ACLDOMAIN_CMD_GET_ACL = 520;
	public static final short GXADMIN_ACLDOMAIN_CMD_REMOVE_ACL = 530;
	public static final short GXADMIN_ACLDOMAIN_CMD_ADD_ACL = 540;
	public static final short GXADMIN_ACLDOMAIN_CMD_MODIFY_ACL = 550;

	// ---------------------------------------------------------------------

	/* Database Driver Types */

	public static final short GX_DA_DRIVER_ODBC = 0x0001;
	/**
	 * Each driver type is a distinct single bit from 0x0001 to 0x0100, so the values can be OR-ed
	 * into one mask and tested with &. For example, ODBC | ORACLE_OCI gives 0x0011.
	 */
	public static final short GX_DA_DRIVER_MICROSOFT_JET = 0x0002;
	public static final short GX_DA_DRIVER_INFORMIX_SQLNET = 0x0004;
	public static final short GX_DA_DRIVER_INFORMIX_CORBA = 0x0008;
	public static final short GX_DA_DRIVER_ORACLE_OCI = 0x0010;
	public static final short GX_DA_DRIVER_SYBASE_CTLIB = 0x0020;
	public static final short GX_DA_DRIVER_MICROSOFT_SQL = 0x0040;
	public static final short GX_DA_DRIVER_INFORMIX_CLI = 0x0080;
	public static final short GX_DA_DRIVER_DB2_CLI = 0x0100;

	// ---------------------------------------------------------------------
	/* DLM-number to DLM-name array indices */

	public static final short GXADMIN_DLM_SERVER = 1;
	/**
	 * The indices run from 1 to 55 and then 160 and 161, all below GXADMIN_MAX_DLMS (256), so they
	 * fit an array of that size. Index 0 and indices 56 to 159 have no name declared here.
	 */
	public static final short GXADMIN_DLM_BINDER = 2;
	public static final short GXADMIN_DLM_BINDERJ = 3;
	public static final short GXADMIN_DLM_BINDERU = 4;
	public static final short GXADMIN_DLM_THREAD = 5;
	public static final short GXADMIN_DLM_EVENT = 6;
	public static final short GXADMIN_DLM_CONTEXT = 7;
	public static final short GXADMIN_DLM_UTIL = 8;
	public static final short GXADMIN_DLM_GDS = 9;
	public static final short GXADMIN_DLM_GMS = 10;
	public static final short GXADMIN_DLM_REQ = 11;
	public static final short GXADMIN_DLM_REQSTEP = 12;
	public static final short GXADMIN_DLM_REQP = 13;
	public static final short GXADMIN_DLM_CONN = 14;
	public static final short GXADMIN_DLM_PROT = 15;
	public static final short GXADMIN_DLM_NSAPICLI = 16;
	public static final short GXADMIN_DLM_REPOSIT = 17;
	public static final short GXADMIN_DLM_LOADB = 18;
	public static final short GXADMIN_DLM_LOADBPERF = 19;
	public static final short GXADMIN_DLM_EVAL = 20;
	public static final short GXADMIN_DLM_TEMPLATE = 21;
	public static final short GXADMIN_DLM_DATA = 22;
	public static final short GXADMIN_DLM_DATAP = 23;
	public static final short GXADMIN_DLM_TRANS = 24;
	public static final short GXADMIN_DLM_EVENTLOG = 25;
	public static final short GXADMIN_DLM_HTTPLOG = 26;
	public static final short GXADMIN_DLM_ODBC = 27;
	public static final short GXADMIN_DLM_CGI = 28;
	public static final short GXADMIN_DLM_NSAPI = 29;
	public static final short GXADMIN_DLM_ISAPI = 30;
	public static final short GXADMIN_DLM_ADMIN = 31;
	public static final short GXADMIN_DLM_ADMINP = 32;
	public static final short GXADMIN_DLM_REG = 33;
	public static final short GXADMIN_DLM_MSGDB = 34;
	public static final short GXADMIN_DLM_REGEDT = 35;
	public static final short GXADMIN_DLM_GENERIC = 36;
	public static final short GXADMIN_DLM_STATE = 37;
	public static final short GXADMIN_DLM_SESSION = 38;
	public static final short GXADMIN_DLM_ADMINCLI = 39;
	public static final short GXADMIN_DLM_LBCLI = 40;
	public static final short GXADMIN_DLM_ORCL = 41;
	public static final short GXADMIN_DLM_DSYNC = 42;
	public static final short GXADMIN_DLM_ACL = 43;
	public static final short GXADMIN_DLM_OCL = 44;
	public static final short GXADMIN_DLM_SECURITY = 45;
	public static final short GXADMIN_DLM_PRINCIPAL = 46;
	public static final short GXADMIN_DLM_ACLDOMAIN = 47;
	public static final short GXADMIN_DLM_SQLPARSE = 48;
	public static final short GXADMIN_DLM_SYB = 49;
	public static final short GXADMIN_DLM_TUXCLT = 50;
	public static final short GXADMIN_DLM_MAILBOX = 51;
	public static final short GXADMIN_DLM_LOADQ = 52;
	public static final short GXADMIN_DLM_APPEVENT = 53;
	public static final short GXADMIN_DLM_EXTMGR = 54;
	public static final short GXADMIN_DLM_CRYPT = 55;
	/**
	 * The numbering jumps from 55 to 160 here.
	 */
	public static final short GXADMIN_DLM_TXNMGR = 160;
	public static final short GXADMIN_DLM_EB = 161;

	/* Server DLM configuration options */

	public static final short GXADMIN_BIND_CONFIG_APPLOGIC_PATH = 10;
	public static final short GXADMIN_BIND_CONFIG_APPBASE_PATH = 15;

	/* TxnMgr DLM configuration options */

	public static final short GXADMIN_TXNMGR_CONFIG_DIRECTORY_ROOT = 10;
	/**
	 * TxnMgr option codes are in steps of ten.
	 */
	public static final short GXADMIN_TXNMGR_CONFIG_MIR_DIRECTORY_ROOT = 20;
	public static final short GXADMIN_TXNMGR_CONFIG_LOG_VOLUME_DISK = 30;
	public static final short GXADMIN_TXNMGR_CONFIG_LOG_VOLUME_MIR_DISK = 40;

	/* Data DLM configuration options */

	public static final short GXADMIN_DATA_CONFIG_QUERY_PATH = 10;

	/* Loadbroker DLM configuration options */

	public static final short GXADMIN_LOADB_CONFIG_CPU = 10;
	/**
	 * These mostly advance in steps of ten, with 45 and 95 placed in between.
	 */
	public static final short GXADMIN_LOADB_CONFIG_DISK = 20;
	public static final short GXADMIN_LOADB_CONFIG_MEMORY_THRASH = 30;
	public static final short GXADMIN_LOADB_CONFIG_APPLOGICS_RUNNING = 40;
	public static final short GXADMIN_LOADB_CONFIG_SVR_RESP_TIME = 45;
	public static final short GXADMIN_LOADB_CONFIG_RESULTS_CACHED = 50;
	public static final short GXADMIN_LOADB_CONFIG_AVG_RUNTIME = 60;
	public static final short GXADMIN_LOADB_CONFIG_LAST_RUNTIME = 70;
	public static final short GXADMIN_LOADB_CONFIG_HITS = 80;
	public static final short GXADMIN_LOADB_CONFIG_SERVER_LOAD = 90;
	public static final short GXADMIN_LOADB_CONFIG_APP_RESP_TIME = 95;
	public static final short GXADMIN_LOADB_CONFIG_BCAST = 100;
	public static final short GXADMIN_LOADB_CONFIG_APPLOGIC_BCAST = 110;
	public static final short GXADMIN_LOADB_CONFIG_SERVER_BCAST = 120;
	public static final short GXADMIN_LOADB_CONFIG_SERVER_LOAD_UPD_BCAST = 130;
	public static final short GXADMIN_LOADB_CONFIG_CPU_LOAD_BCAST = 140;
	public static final short GXADMIN_LOADB_CONFIG_DISK_LOAD_BCAST = 150;
	public static final short GXADMIN_LOADB_CONFIG_MEMORY_LOAD_BCAST = 160;
	public static final short GXADMIN_LOADB_CONFIG_TOTAL_REQS_BCAST = 170;
	public static final short GXADMIN_LOADB_CONFIG_MAXHOPS = 180;

	/* Logging configuration */

	public static final short GXADMIN_LOG_CONFIG_EVENTLOG_ENABLE = 10;
	public static final short GXADMIN_LOG_CONFIG_HTTPLOG_ENABLE = 20;
	public static final short GXADMIN_LOG_CONFIG_LOGMSGTYPE = 30;
	public static final short GXADMIN_LOG_CONFIG_DBLOG_ENABLE = 40;
	public static final short GXADMIN_LOG_CONFIG_DBLOG_DSN = 50;
	public static final short GXADMIN_LOG_CONFIG_DBLOG_DB = 60;
	public static final short GXADMIN_LOG_CONFIG_DBLOG_USER = 70;
	/**
	 * The (short) casts on this and the following codes change nothing, because each value already
	 * fits in a short.
	 */
	public static final short GXADMIN_LOG_CONFIG_DBLOG_PASSWD = (short) 80;
	public static final short GXADMIN_LOG_CONFIG_DBLOG_TABLE = (short) 90;
	public static final short GXADMIN_LOG_CONFIG_DBLOG_FIELDS = (short) 100;
	public static final short GXADMIN_LOG_CONFIG_CONSOLELOG_ENABLE = (short) 110;
	public static final short GXADMIN_LOG_CONFIG_FILELOG_ENABLE = (short) 120;
	public static final short GXADMIN_LOG_CONFIG_FILELOG_PATH = (short) 130;
	public static final short GXADMIN_LOG_CONFIG_BATCH_SIZE = (short) 140;
	public static final short GXADMIN_LOG_CONFIG_BATCH_INTERVAL = (short) 150;
	public static final short GXADMIN_LOG_CONFIG_ENABLE_FILE_ROTATION = (short) 160;
	public static final short GXADMIN_LOG_CONFIG_FILE_ROTATE_TIME = (short) 170;
	public static final short GXADMIN_LOG_CONFIG_STDOUT_ENABLE = (short) 180;
	/**
	 * The logging codes jump from 180 to 500 here.
	 */
	public static final short GXADMIN_LOG_CONFIG_FLUSH_TIME = 500;
	public static final short GXADMIN_LOG_CONFIG_FLUSH_SIZE = 510;
	public static final short GXADMIN_LOG_CONFIG_ACTIVE = 520;
	public static final short GXADMIN_LOG_CONFIG_ACTIVE_SYS = 530;
	public static final short GXADMIN_LOG_CONFIG_ACTIVE_TBL = 540;
	public static final short GXADMIN_LOG_CONFIG_ACTIVE_TXT = 550;

	/* ODBC DLM configuration options */

	public static final short GXADMIN_ODBC_CONFIG_REQ_MIN_THREAD = 10;
	/**
	 * ODBC option codes run in steps of ten up to 150.
	 */
	public static final short GXADMIN_ODBC_CONFIG_REQ_MAX_THREAD = 20;
	public static final short GXADMIN_ODBC_CONFIG_CACHE_MAX_CONNS = 30;
	public static final short GXADMIN_ODBC_CONFIG_CACHE_FREE_SLOTS = 40;
	public static final short GXADMIN_ODBC_CONFIG_CACHE_INIT_SLOTS = 50;
	public static final short GXADMIN_ODBC_CONFIG_CACHE_TIMEOUT = 60;
	public static final short GXADMIN_ODBC_CONFIG_CACHE_INTERVAL = 70;
	public static final short GXADMIN_ODBC_CONFIG_CACHE_DEBUG = 80;
	public static final short GXADMIN_ODBC_CONFIG_RS_INIT_ROWS = 90;
	public static final short GXADMIN_ODBC_CONFIG_RS_MAX_ROWS = 100;
	public static final short GXADMIN_ODBC_CONFIG_RS_MAX_SIZE = 110;
	public static final short GXADMIN_ODBC_CONFIG_RS_MAX_BUFSIZE = 120;
	public static final short GXADMIN_ODBC_CONFIG_CONN_GIVEUP = 130;
	public static final short GXADMIN_ODBC_CONFIG_SQL_DEBUG = 140;
	public static final short GXADMIN_ODBC_CONFIG_ENABLE_PARSER = 150;

	/* Request Processor DLM configuration options */

	public static final short GXADMIN_REQ_CONFIG_MIN_THREADS = 10;
	/**
	 * Request Processor option codes.
	 */
	public static final short GXADMIN_REQ_CONFIG_MAX_THREADS = 20;
	public static final short GXADMIN_REQ_CONFIG_STEP_MAX = 30;

	/* Template DLM configuration options */

	public static final short GXADMIN_TMPL_CONFIG_TEMPLATE_PATH = 10;
	public static final short GXADMIN_TMPL_CONFIG_HTML_PATH = 20;

	/* Data Synchronization DLM configuration options */

	public static final short GXADMIN_DSYNC_SERVER_LIST = 0x0001;
	/**
	 * Like the driver types, these are single bits from 0x0001 to 0x0010 and can be combined into
	 * a mask.
	 */
	public static final short GXADMIN_DSYNC_NUM_BACKUPS = 0x0002;
	public static final short GXADMIN_DSYNC_MAX_BACKUPS = 0x0004;
	public static final short GXADMIN_DSYNC_CLUSTER_NAME = 0x0008;
	public static final short GXADMIN_DSYNC_REMOVE_SERVER = 0x0010;

	/* Kiv System configuration options */

	public static final short GXADMIN_CONFIG_CONNRETRIES = 10;
	/**
	 * System-wide configuration option codes, in steps of ten.
	 */
	public static final short GXADMIN_CONFIG_MAXRESTARTS = 20;
	public static final short GXADMIN_CONFIG_AUTOSTART = 30;
	public static final short GXADMIN_CONFIG_REDIRECTLOGBASEDIR = 40;
	public static final short GXADMIN_CONFIG_NEWCONSOLE = 50;
	public static final short GXADMIN_CONFIG_DISABLE_ENT_ADMIN = 60;

	/* EB DLM commands and configuration options */

	public static final short GXADMIN_EB_CMD_ENUM_EJBS = 10;
	/**
	 * The EB command codes (10 to 25) and the EB configuration codes below (100 to 121) use
	 * separate ranges, so the two sets never share a value.
	 */
	public static final short GXADMIN_EB_CMD_GET_DEPLOYMENT_DESCRIPTOR = 11;
	public static final short GXADMIN_EB_CMD_UPDATE_DEPLOYMENT_DESCRIPTOR = 12;
	public static final short GXADMIN_EB_CMD_GET_OBJECT_FREE_POOL_MAX = 13;
	public static final short GXADMIN_EB_CMD_GET_IMPL_FREE_POOL_MAX = 14;
	public static final short GXADMIN_EB_CMD_GET_OBJECT_POOL_MAX = 15;
	public static final short GXADMIN_EB_CMD_GET_IMPL_POOL_MAX = 16;
	public static final short GXADMIN_EB_CMD_GET_CURRENT_OBJECT_POOL_SIZE = 17;
	public static final short GXADMIN_EB_CMD_GET_CURRENT_IMPL_POOL_SIZE = 18;
	public static final short GXADMIN_EB_CMD_GET_OBJECT_POOL_ALLOC_ERROR_COUNT = 19;
	public static final short GXADMIN_EB_CMD_GET_IMPL_POOL_ALLOC_ERROR_COUNT = 20;
	public static final short GXADMIN_EB_CMD_GET_SYSTEM_EXCEPTION_COUNT = 21;
	public static final short GXADMIN_EB_CMD_GET_APPLICATION_EXCEPTION_COUNT = 22;
	public static final short GXADMIN_EB_CMD_GET_SESSION_TIMER_INTERVAL = 23;
	public static final short GXADMIN_EB_CMD_GET_GUID = 24;
	public static final short GXADMIN_EB_CMD_GET_ALL_HOME = 25;

	/**
	 * EB configuration codes run consecutively from 100 to 121.
	 */
	public static final short GXADMIN_EB_CONFIG_OBJECT_FREE_POOL_MAX = 100;
	public static final short GXADMIN_EB_CONFIG_IMPL_FREE_POOL_MAX = 101;
	public static final short GXADMIN_EB_CONFIG_OBJECT_POOL_MAX = 102;
	public static final short GXADMIN_EB_CONFIG_IMPL_POOL_MAX = 103;
	public static final short GXADMIN_EB_CONFIG_CURRENT_OBJECT_POOL_SIZE = 104;
	public static final short GXADMIN_EB_CONFIG_CURRENT_IMPL_POOL_SIZE = 105;
	public static final short GXADMIN_EB_CONFIG_OBJECT_POOL_ALLOC_ERROR_COUNT = 106;
	public static final short GXADMIN_EB_CONFIG_IMPL_POOL_ALLOC_ERROR_COUNT = 107;
	public static final short GXADMIN_EB_CONFIG_SYSTEM_EXCEPTION_COUNT = 108;
	public static final short GXADMIN_EB_CONFIG_APPLICATION_EXCEPTION_COUNT = 109;
	public static final short GXADMIN_EB_CONFIG_SESSION_TIMER_INTERVAL = 110;
	public static final short GXADMIN_EB_CONFIG_ALL_HOME = 111;
	public static final short GXADMIN_EB_CONFIG_DEFAULT_SESSION_TIMEOUT = 112;
	public static final short GXADMIN_EB_CONFIG_DEFAULT_PASSIVATION_TIMEOUT = 113;
	public static final short GXADMIN_EB_CONFIG_DEFAULT_TRANSPORT_TIMEOUT = 114;
	public static final short GXADMIN_EB_CONFIG_DEFAULT_CACHE_SIZE = 115;
	public static final short GXADMIN_EB_CONFIG_ALL_META = 116;
	public static final short GXADMIN_EB_CONFIG_DEFAULT_IMPL_FREE_POOL_MAX = 117;
	public static final short GXADMIN_EB_CONFIG_DEFAULT_IMPL_POOL_MAX = 118;
	public static final short GXADMIN_EB_CONFIG_DEFAULT_OBJECT_FREE_POOL_MAX = 119;
	public static final short GXADMIN_EB_CONFIG_DEFAULT_OBJECT_POOL_MAX = 120;
	public static final short GXADMIN_EB_CONFIG_DEFAULT_TIMER_INTERVAL = 121;

	/* Binder statistics */

	public static final short GXADMIN_BIND_STAT_BIND_TOTAL = 10;
	/**
	 * Statistic ids restart at 10 in each group, so the same number names different statistics in
	 * different DLMs.
	 */
	public static final short GXADMIN_BIND_STAT_BIND_TOTAL_CACHE = 20;

	/* Binder-U statistics */

	public static final short GXADMIN_BINDU_STAT_PEERS_COUNT = 10;
	public static final short GXADMIN_BINDU_STAT_TOTAL_BINDS = 20;
	public static final short GXADMIN_BINDU_STAT_CURRENT_BINDS = 30;

	/* Connector statistics */

	public static final short GXADMIN_CONN_STAT_CONN_TOTAL = 10;
	/**
	 * Connector statistic ids are in steps of ten up to 80.
	 */
	public static final short GXADMIN_CONN_STAT_CONN_TOTAL_NOW = 20;
	public static final short GXADMIN_CONN_STAT_ACCEPT_TOTAL = 30;
	public static final short GXADMIN_CONN_STAT_ACCEPT_TOTAL_NOW = 40;
	public static final short GXADMIN_CONN_STAT_SEND_TOTAL = 50;
	public static final short GXADMIN_CONN_STAT_SEND_TOTAL_BYTES = 60;
	public static final short GXADMIN_CONN_STAT_RECV_TOTAL = 70;
	public static final short GXADMIN_CONN_STAT_RECV_TOTAL_BYTES = 80;

	/* Context statistics */

	public static final short GXADMIN_CONTEXT_STATS_LIST_COUNT = 10;

	/* Data statistics */

	public static final short GXADMIN_DATA_STAT_QUERIES_TOTAL = 10;
	/**
	 * Data statistic ids.
	 */
	public static final short GXADMIN_DATA_STAT_QUERIES_NOW = 20;
	public static final short GXADMIN_DATA_STAT_CONN_TOTAL = 30;
	public static final short GXADMIN_DATA_STAT_CONN_NOW = 40;
	public static final short GXADMIN_DATA_STAT_CACHE_COUNT = 50;

	/* LoadBroker statistics */

	public static final short GXADMIN_LOADB_STAT_CPU_LOAD = 10;
	/**
	 * LoadBroker statistic ids.
	 */
	public static final short GXADMIN_LOADB_STAT_DISK_LOAD = 20;
	public static final short GXADMIN_LOADB_STAT_MEMORY_LOAD = 30;
	public static final short GXADMIN_LOADB_STAT_REQ_LOAD = 40;

	/* ODBC statistics */

	public static final short GXADMIN_ODBC_STAT_QUERY_TOTAL = 10;
	public static final short GXADMIN_ODBC_STAT_PQUERY_TOTAL = 20;
	public static final short GXADMIN_ODBC_STAT_CONN_TOTAL = 30;
	public static final short GXADMIN_ODBC_STAT_CONN_NOW = 40;

	/* Protocol statistics */

	public static final short GXADMIN_PROT_STAT_PROT_COUNT = 10;

	/* Repository statistics */

	public static final short GXADMIN_REPOSIT_STAT_CACHE_ENTRIES = 10;

	/* Request Processor statistics */

	public static final short GXADMIN_REQ_STAT_REQ_RATE = 10;
	/**
	 * The Request Processor ids skip 90, going from 80 to 100.
	 */
	public static final short GXADMIN_REQ_STAT_TOTAL_REQS = 20;
	public static final short GXADMIN_REQ_STAT_REQS_NOW = 30;
	public static final short GXADMIN_REQ_STAT_REQS_WAIT = 40;
	public static final short GXADMIN_REQ_STAT_REQS_READY = 50;
	public static final short GXADMIN_REQ_STAT_AVG_REQ_TIME = 60;
	public static final short GXADMIN_REQ_STAT_THREADS_NOW = 70;
	public static final short GXADMIN_REQ_STAT_THREADS_WAIT = 80;
	public static final short GXADMIN_REQ_STAT_ACTIVE_SESSIONS = 100;
	public static final short GXADMIN_REQ_STAT_WEB_REQS_QUEUED = 110;
	public static final short GXADMIN_REQ_STAT_FAILED_REQS = 120;

	/* RequestProcessor Pool statistics */

	public static final short GXADMIN_REQP_STAT_RM_COUNT = 10;

	/* Server Thread statistics */

	public static final short GXADMIN_THREAD_STAT_TOTAL_THREADS = 10;
	/**
	 * Server thread statistic ids.
	 */
	public static final short GXADMIN_THREAD_STAT_CURRENT_THREADS = 20;
	public static final short GXADMIN_THREAD_STAT_THREADS_SLEEPING = 30;

	/* Template statistics */

	public static final short GXADMIN_TMPL_STAT_TEMPLATE_TOTAL = 10;
	public static final short GXADMIN_TMPL_STAT_TEMPLATE_CACHE_COUNT = 20;

	/* Transaction statistics */

	public static final short GXADMIN_TRANS_STAT_TOTAL_TRANS = 10;
	public static final short GXADMIN_TRANS_STAT_CURRENT_TRANS = 20;
	public static final short GXADMIN_TRANS_STAT_TOTAL_COMMIT = 30;
	public static final short GXADMIN_TRANS_STAT_TOTAL_ROLLBACK = 40;

	/* User statistics */

	public static final short GXADMIN_USER_STAT_ACTIVE_USERS = 10;

	/* --- KIVA INSTITUTIONAL EVENTS ------------------------------------ */

	public static final int GXADMIN_EVENT_ENGINE_AUTO_RESTARTS_EXCEEDED = 10;
	/**
	 * Event codes are ints in steps of ten.
	 */
	public static final int GXADMIN_EVENT_ENGINE_CRASH_RESTARTED = 20;
	public static final int GXADMIN_EVENT_ENGINE_SLOWING = 30;
	public static final int GXADMIN_EVENT_DB_CONN_EXCEEDED = 40;

	/* --- OTHER DEFINITIONS -------------------------------------------- */

	public static final int GXADMIN_DLM_ATTR_ID = 10;
	/**
	 * DLM attribute ids are ints and so take four bytes when appended.
	 */
	public static final int GXADMIN_DLM_ATTR_BEGIN = 20;
	public static final int GXADMIN_DLM_ATTR_NAME = 30;
	public static final int GXADMIN_DLM_ATTR_DESCRIP = 40;
	public static final int GXADMIN_DLM_ATTR_RELATION = 50;

	/**
	 * This is the argument space set aside beyond the 40-byte header and prefix. Going past it
	 * does not fail; extendHeader grows the array instead.
	 */
	public static final int MAX_INPUT_LEN = 4096;
	/**
	 * A single buffer holds the outgoing request and, after setOutputPacket, the incoming reply.
	 * Request offsets count from the start of the packet, including the 16-byte header; reply
	 * offsets count from the start of the received array.
	 */
	private byte m_header[];
	/**
	 * The read cursor for the sequential getters. Only setOutputPacket sets it, and only the
	 * readers advance it; building a request never touches it.
	 */
	private int m_curpos;
	/**
	 * While building a request, this is the end of the written data and the offset of the next
	 * append. After setOutputPacket, it is the length of the received array.
	 */
	private int m_length;
	/**
	 * Ensures initInput runs once, so the buffer is created on the first setter call rather than
	 * in a constructor.
	 */
	private boolean bInit = false;

	/**
	 * Every setter calls this first. The guard keeps earlier writes, since a second allocation
	 * would wipe them. The array gets 40 bytes for header and prefix plus 4096 bytes for arguments
	 * before extendHeader has to grow it.
	 */
	void initInput() {
		if (bInit)
			return;
		bInit = true;
		// length is 16 + 24 = 40, and it becomes m_length, so the first no-index append writes at
		// offset 40.
		int index, length = GXADMIN_INPUT_PREFIX_LEN + GXADMIN_HEADER_LEN;
		m_header = new byte[MAX_INPUT_LEN + length];

		index = 0;
		// The fixed signature takes offsets 0 to 5. setMessageType owns 6 and 7, setSize owns 12
		// to 15, and offsets 8 to 11 stay zero unless an indexed appendInputArgument overload
		// writes them.
		m_header[index++] = 0; // packet signature
		m_header[index++] = 0;
		m_header[index++] = (byte) 0xBA;
		m_header[index++] = (byte) 0xBE;
		m_header[index++] = 4;
		m_header[index++] = 0;

		// generate the input prefix.
		while (index < length)
			m_header[index++] = 0;
		// m_length now marks both the end of the packet and the next append position.
		m_length = length;
		return;
	}

	/**
	 * Stores the byte count after the 16-byte header as a big-endian int in offsets 12 to 15. For
	 * example, one appended int makes m_length 44, so the size is 28 and bytes 12 to 15 become 0,
	 * 0, 0, 28. The buffer must already exist, so a setter or setOutputPacket has to run first.
	 */
	void setSize() {
		m_header[12] = (byte) ((m_length - GXADMIN_HEADER_LEN) >>> 24);
		m_header[13] = (byte) ((m_length - GXADMIN_HEADER_LEN) >>> 16);
		m_header[14] = (byte) ((m_length - GXADMIN_HEADER_LEN) >>> 8);
		m_header[15] = (byte) ((m_length - GXADMIN_HEADER_LEN));
	}

	/**
	 * Copies the bytes from offset len up to, but not including, the first zero byte. It returns
	 * null both for an empty string (a zero byte right at len) and when the copy fails, so callers
	 * cannot tell empty from error. A zero byte must exist at or after len inside the array,
	 * because the scan itself has no bound.
	 */
	private byte[] getNullTerminatedByteArray(int len) {
		int i;
		// After the scan, i equals the string length; bytes 'o', 'k', 0 at len give i = 2.
		for (i = 0; m_header[len + i] != 0; i++)
			;
		if (i == 0)
			return null;

		byte b[] = new byte[i];
		try {
			System.arraycopy(m_header, len, b, 0, i);
		} catch (ArrayIndexOutOfBoundsException e) {
			Debug.out(e.toString());
			return null;
		} catch (ArrayStoreException e) {
			Debug.out(e.toString());
			return null;
		}
		return b;
	}

	/**
	 * Splits the type into a high byte at offset 6 and a low byte at offset 7; 400 becomes 1 and
	 * 144, and getMessageType reverses this. For non-negative values only the low 16 bits survive.
	 */
	public void setMessageType(int type) {
		initInput();
		m_header[6] = (byte) (type / 256);
		m_header[7] = (byte) (type);
	}

	/**
	 * Writes the 64-bit value big-endian into offsets 16 to 23, the first eight bytes of the input
	 * prefix. Each shift moves the wanted byte to the bottom, and the casts keep only its low
	 * eight bits.
	 */
	public void setTicket(long ticket) {
		initInput();
		m_header[16] = (byte) ((int) (ticket >>> 56));
		m_header[17] = (byte) ((int) (ticket >>> 48));
		m_header[18] = (byte) ((int) (ticket >>> 40));
		m_header[19] = (byte) ((int) (ticket >>> 32));
		m_header[20] = (byte) ((int) (ticket >>> 24));
		m_header[21] = (byte) ((int) (ticket >>> 16));
		m_header[22] = (byte) ((int) (ticket >>> 8));
		m_header[23] = (byte) ((int) (ticket));
	}

	/**
	 * setInput1 to setInput4 fill consecutive 4-byte big-endian slots from 24 to 39, which
	 * completes the 24-byte prefix. This one writes offsets 24 to 27.
	 */
	public void setInput1(int input1) {
		initInput();
		m_header[24] = (byte) (input1 >>> 24);
		m_header[25] = (byte) (input1 >>> 16);
		m_header[26] = (byte) (input1 >>> 8);
		m_header[27] = (byte) (input1);
	}

	/**
	 * Writes offsets 28 to 31.
	 */
	public void setInput2(int input2) {
		initInput();
		m_header[28] = (byte) (input2 >>> 24);
		m_header[29] = (byte) (input2 >>> 16);
		m_header[30] = (byte) (input2 >>> 8);
		m_header[31] = (byte) (input2);
	}

	/**
	 * Writes offsets 32 to 35.
	 */
	public void setInput3(int input3) {
		initInput();
		m_header[32] = (byte) (input3 >>> 24);
		m_header[33] = (byte) (input3 >>> 16);
		m_header[34] = (byte) (input3 >>> 8);
		m_header[35] = (byte) (input3);
	}

	/**
	 * Writes offsets 36 to 39, the last bytes before the first appended argument.
	 */
	public void setInput4(int input4) {
		initInput();
		m_header[36] = (byte) (input4 >>> 24);
		m_header[37] = (byte) (input4 >>> 16);
		m_header[38] = (byte) (input4 >>> 8);
		m_header[39] = (byte) (input4);
	}

	/**
	 * The indexed overloads write at an absolute offset chosen by the caller and neither move
	 * m_length nor grow the array. The offset must already lie inside the array, and bytes written
	 * at or past m_length are not counted in the packet size. For example, appendInputArgument(24,
	 * 7) has the same effect as setInput1(7).
	 */
	public void appendInputArgument(int index, byte b) {
		initInput();
		m_header[index] = b;
	}

	/**
	 * Writes two bytes, high byte first, at index and index + 1.
	 */
	public void appendInputArgument(int index, short s) {
		initInput();
		m_header[index++] = (byte) (s >>> 8);
		m_header[index++] = (byte) (s);
	}

	/**
	 * Writes four big-endian bytes from index to index + 3.
	 */
	public void appendInputArgument(int index, int i) {
		initInput();
		m_header[index++] = (byte) (i >>> 24);
		m_header[index++] = (byte) (i >>> 16);
		m_header[index++] = (byte) (i >>> 8);
		m_header[index++] = (byte) (i);
	}

	/**
	 * Writes eight big-endian bytes from index to index + 7.
	 */
	public void appendInputArgument(int index, long i) {
		initInput();
		m_header[index++] = (byte) ((int) (i >>> 56));
		m_header[index++] = (byte) ((int) (i >>> 48));
		m_header[index++] = (byte) ((int) (i >>> 40));
		m_header[index++] = (byte) ((int) (i >>> 32));
		m_header[index++] = (byte) ((int) (i >>> 24));
		m_header[index++] = (byte) ((int) (i >>> 16));
		m_header[index++] = (byte) ((int) (i >>> 8));
		m_header[index++] = (byte) ((int) (i));
	}

	/**
	 * Grows the array if needed, writes at the current end and advances m_length by one.
	 */
	public void appendInputArgument(byte b) {
		initInput();
		extendHeader(1);
		m_header[m_length++] = b;
	}

	/**
	 * For example, 0x0102 appended with m_length at 40 writes 1 at offset 40 and 2 at offset 41,
	 * leaving m_length at 42.
	 */
	public void appendInputArgument(short s) {
		initInput();
		extendHeader(2);
		m_header[m_length++] = (byte) (s >>> 8);
		m_header[m_length++] = (byte) (s);
	}

	/**
	 * Advances m_length by four; the most significant byte is written first.
	 */
	public void appendInputArgument(int i) {
		initInput();
		extendHeader(4);
		m_header[m_length++] = (byte) (i >>> 24);
		m_header[m_length++] = (byte) (i >>> 16);
		m_header[m_length++] = (byte) (i >>> 8);
		m_header[m_length++] = (byte) (i);
	}

	/**
	 * Advances m_length by eight, most significant byte first.
	 */
	public void appendInputArgument(long i) {
		initInput();
		extendHeader(8);
		m_header[m_length++] = (byte) ((int) (i >>> 56));
		m_header[m_length++] = (byte) ((int) (i >>> 48));
		m_header[m_length++] = (byte) ((int) (i >>> 40));
		m_header[m_length++] = (byte) ((int) (i >>> 32));
		m_header[m_length++] = (byte) ((int) (i >>> 24));
		m_header[m_length++] = (byte) ((int) (i >>> 16));
		m_header[m_length++] = (byte) ((int) (i >>> 8));
		m_header[m_length++] = (byte) ((int) (i));
	}

	/**
	 * Adds the null terminated string parameter to the inputs.
	 */
	public void appendInputArgument(String str) {
		// Encodes the string with the JVM default charset, so bytes for non-ASCII text depend on
		// that setting. Appending "abc" at offset 40 fills offsets 40 to 42 with the characters
		// and offset 43 with zero, leaving m_length at 44. A null string appends nothing, not even
		// a terminator, while an empty string appends a single zero byte, which getString reads
		// back as null.
		initInput();
		if (str != null) {
			byte bytes[] = str.getBytes();
			int len = bytes.length;
			extendHeader(len + 1);
			System.arraycopy(bytes, 0, m_header, m_length, len);
			m_length += len;
			m_header[m_length++] = 0;
		}
	}

	/**
	 * Appends the raw bytes with no terminator and no length prefix, so the reader has to know the
	 * length from elsewhere. A null array appends nothing.
	 */
	public void appendInputArgument(byte b[]) {
		initInput();
		if (b != null) {
			int len = b.length;
			extendHeader(len);
			System.arraycopy(b, 0, m_header, m_length, len);
			m_length += len;
		}
	}

	/**
	 * Moves the end back to 40, so the next append overwrites earlier arguments. The header, the
	 * prefix values and the old argument bytes stay in the array; only m_length changes.
	 */
	public void resetInputArgs() {
		m_length = KSRPCPacket.GXADMIN_HEADER_LEN + KSRPCPacket.GXADMIN_INPUT_PREFIX_LEN;
	}

	/**
	 * Returns the offset the next no-index append will use. Saving it before an append lets a
	 * caller patch that spot later with an indexed overload.
	 */
	public int getCurrentIndex() {
		return m_length;
	}

	/**
	 * Grows the array only when m_length + count would overrun it, adding eight spare bytes. For
	 * example, m_length 4136 with count 4 yields an array of 4148. Only the first m_length bytes
	 * are copied, since nothing beyond them belongs to the packet.
	 */
	private void extendHeader(int count) {
		if (m_header.length < m_length + count) {
			byte t[] = new byte[m_length + count + 8];
			System.arraycopy(m_header, 0, t, 0, m_length);
			m_header = t;
		}
	}

	/**
	 * Masks each byte with 0xFF so a high byte such as 0x90 reads as 144 rather than -112; bytes 1
	 * and 144 give 400.
	 */
	public int getMessageType() {
		return (((int) m_header[6] & 0xFF) * 256 + ((int) m_header[7] & 0xFF));
	}

	/**
	 * Refreshes the size field on every call and returns the backing array itself. That array is
	 * usually longer than the packet, so only its first length() bytes should be sent. Appends
	 * made later change the same array, or a new one once extendHeader grows it.
	 */
	public byte[] getMessage() {
		setSize();
		return m_header;
	}

	/**
	 * For a request, this count includes the 16-byte header. After setOutputPacket, it is the
	 * whole received array length.
	 */
	public int length() {
		return m_length;
	}

	/**
	 * Reply slots count from offset 0 of the received array, because setOutputPacket installs it
	 * as-is with no header offset.
	 */
	public int getCmdStatus() {
		return getOutput(0);
	}

	/**
	 * The four outputs sit at offsets 4, 8, 12 and 16, so the status and outputs cover bytes 0 to
	 * 19, and the status string starts at 20.
	 */
	public int getOutput1() {
		return getOutput(4);
	}

	public int getOutput2() {
		return getOutput(8);
	}

	public int getOutput3() {
		return getOutput(12);
	}

	public int getOutput4() {
		return getOutput(16);
	}

	/**
	 * Reads a big-endian int at any offset, masking each byte; bytes 0, 0, 1, 2 give 258. It
	 * neither uses nor moves the cursor, and offset i + 3 must lie inside the array.
	 */
	public int getOutput(int i) {
		int output;
		output = (((int) m_header[i] & 0xFF) << 24) + (((int) m_header[i + 1] & 0xFF) << 16) + (((int) m_header[i + 2] & 0xFF) << 8) + ((int) m_header[i + 3] & 0xFF);
		return output;
	}

	/**
	 * Prints the fixed slots and the status string through KSDebug.println, then every byte from 0
	 * to m_length - 1 through System.out. Java bytes are signed, so a byte of 200 prints as -56.
	 * The status string read needs a zero byte at or after offset 20.
	 */
	public void dumpOutput() {
		KSDebug.println("*** CmdStatus: " + getCmdStatus());
		KSDebug.println("Output  1: " + getOutput1());
		KSDebug.println("Output  2: " + getOutput2());
		KSDebug.println("Output  3: " + getOutput3());
		KSDebug.println("Output  4: " + getOutput4());
		KSDebug.println("Status String: " + getStatusString());
		int i;
		for (i = 0; i < m_length; i++)
			System.out.print(" [" + i + "]=" + m_header[i]);
		KSDebug.println("\n*** ----------------------------");
	}

	/**
	 * Reads the zero-terminated text at offset 20, right after the five ints, and decodes it with
	 * the default charset. An empty string comes back as null.
	 */
	public String getStatusString() {
		byte b[] = getNullTerminatedByteArray(GXADMIN_OUTPUT_PREFIX_MINLEN - 1);
		if (b == null)
			return null;
		else
			return new String(b);
	}

	/**
	 * Consumes eight big-endian bytes at the cursor and advances it by eight. The top byte needs
	 * no mask, because shifting by 56 pushes its sign-extension bits out of the long. The other
	 * bytes are masked so that 0xFF reads as 255 rather than -1. Java evaluates the operands left
	 * to right, which puts the first byte in the top position.
	 */
	public long getLong() {
		long i;
		i = ((long) m_header[m_curpos++] << 56) + ((long) (m_header[m_curpos++] & 0xFF) << 48) + ((long) (m_header[m_curpos++] & 0xFF) << 40) + // byte b5
				((long) (m_header[m_curpos++] & 0xFF) << 32) + // byte b4
				((long) (m_header[m_curpos++] & 0xFF) << 24) + // byte b3
				((long) (m_header[m_curpos++] & 0xFF) << 16) + // byte b2
				((long) (m_header[m_curpos++] & 0xFF) << 8) + // byte b1
				((long) (m_header[m_curpos++] & 0xFF)); // byte b0
		return i;
	}

	/**
	 * Consumes four bytes and advances the cursor by four. Left-to-right evaluation of the
	 * operands places the first byte read in bits 24 to 31.
	 */
	public int getInt() {
		int i;
		i = (((int) m_header[m_curpos++] & 0xFF) << 24) + (((int) m_header[m_curpos++] & 0xFF) << 16) + (((int) m_header[m_curpos++] & 0xFF) << 8) + ((int) m_header[m_curpos++] & 0xFF);

		return i;
	}

	/**
	 * The cast back to short restores the sign; bytes 0xFF, 0xFE read as -2.
	 */
	public short getShort() {
		short s;
		s = (short) ((((int) m_header[m_curpos++] & 0xFF) << 8) + ((int) m_header[m_curpos++] & 0xFF));
		return s;
	}

	/**
	 * Returns one signed byte and advances the cursor by one.
	 */
	public byte getByte() {
		return m_header[m_curpos++];
	}

	/**
	 * Copies length bytes from the cursor and advances the cursor only on success. If the copy
	 * fails, it logs through Debug.out, returns null and leaves the cursor where it was. A length
	 * of zero returns an empty array without moving the cursor.
	 */
	public byte[] getBytes(int length) {
		byte[] output = new byte[length];
		try {
			System.arraycopy(m_header, m_curpos, output, 0, length);
		} catch (ArrayIndexOutOfBoundsException e) {
			Debug.out(e.toString());
			output = null;
		} catch (ArrayStoreException e) {
			Debug.out(e.toString());
			output = null;
		}
		if (output != null)
			m_curpos += length;
		return output;
	}

	/**
	 * Sends length bytes starting at the cursor but does not advance m_curpos, so the next read
	 * starts at those same bytes. Any IOException from the stream propagates to the caller.
	 */
	public void writeBytes(int length, OutputStream out) throws IOException {
		out.write(m_header, m_curpos, length);
	}

	/**
	 * Reads a zero-terminated string at the cursor and moves past its terminator. For example,
	 * 'o', 'k', 0 at offset 25 returns "ok" and sets the cursor to 28. A lone zero byte returns
	 * null and moves the cursor one byte, so an empty field and a null field look the same.
	 */
	public String getString() {
		int i = m_curpos;

		byte b[] = getNullTerminatedByteArray(i);
		if (b == null) {
			i++;
			m_curpos = i;
			return null;
		} else {
			i += (b.length + 1);
			m_curpos = i;
			return new String(b);
		}
	}

	/**
	 * Keeps a reference to the received array as the buffer and sets m_length to its length; the
	 * cursor then starts the scan at offset 20. If the array holds fewer than 20 bytes, this logs
	 * a message and returns with m_curpos unchanged. bInit is not touched: if a request was built
	 * earlier on this instance, later setters write into this reply array; if not, the first
	 * setter replaces it with a fresh request buffer.
	 */
	public void setOutputPacket(byte[] out) {
		int index = KSRPCPacket.GXADMIN_OUTPUT_PREFIX_MINLEN - 1;

		m_header = out;
		m_length = m_header.length;

		if (m_header.length < index) {
			KSDebug.println("KSRPCPacket.setOutputPacket: Only received " + m_header.length + " bytes -- wanted " + index);
			return;
		}

		// skip the status string and its terminator
		while (m_header[index++] != 0)
			;
		// The cursor now points at the first field after the status string. For example, "ok" at
		// 20 to 21 with its zero at 22 leaves the cursor at 23, and getInt, getString and the
		// other readers consume fields from there in order.
		m_curpos = index;
	}
}
