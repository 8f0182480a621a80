package com.galmebex.tools;

import com.galmebex.IGDSKey;
import com.galmebex.KSIDictionary;
import com.galmebex.KSIReg;
import com.galmebex.types.GXE;
import com.galmebex.types.enumSubKeysIGDSKey;
import com.galmebex.types.enumValuesIGDSKey;
import com.galmebex.types.getValueIGDSKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Base64;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TreeMap;

/**
 * The registry of the tools. Its keys and typed values are kept in memory
 * below the root key ROOT (the one KSRegPane shows) and saved to one properties file
 * after each change. The file is named by the system property
 * galmebex.registry (default: .galmebex/registry under the user's home);
 * a missing file starts with the default settings.
 * Value types: 1 is a string, 4 an integer of 4 big-endian bytes.
 */
public class KSReg implements KSIReg
{
	/**
	 * Within this class, ROOT is only written into the header of the saved file; key paths such as
	 * TOOLS are relative to the root key, not to this string.
	 */
	public static final String ROOT = "SOFTWARE\\Netscape";
	static final String TOOLS = "Tools\\2.0";
	static final String SERVERS = TOOLS + "\\Servers";

	// one root key per file, shared by every KSReg of this process
	private static Hashtable m_roots = new Hashtable();

	private Key m_root;

	public KSReg()
	{
		String name = System.getProperty("galmebex.registry",
			System.getProperty("user.home") + File.separator + ".galmebex" + File.separator + "registry");
		// Made absolute so that two spellings of one file map to the same root key in m_roots.
		File file = new File(name).getAbsoluteFile();
		// The lookup, load and insert run under one lock, so constructors running at the same time
		// load the file only once.
		synchronized (m_roots) {
			m_root = (Key)m_roots.get(file);
			if (m_root == null) {
				m_root = new Key(file);
				m_root.load();
				m_roots.put(file, m_root);
			}
		}
	}

	//----------------------------------------------------------------------
	// Keys and values; every helper accepts a null key.

	public IGDSKey getRootKey() { return m_root; }
	public IGDSKey getSubKey(String keyPath) { return m_root.getSubKey(keyPath); }
	public IGDSKey createSubKey(String keyPath) { return m_root.createSubKey(keyPath, null, 0); }

	public static IGDSKey getSubKey(IGDSKey key, String name)
	{
		return key == null ? null : key.getSubKey(name);
	}

	public static IGDSKey createSubKey(IGDSKey key, String name, String keyClass)
	{
		return key == null ? null : key.createSubKey(name, keyClass, 0);
	}

	public static int deleteKey(IGDSKey key, String name)
	{
		return key == null ? GXE.FAIL : key.deleteKey(name);
	}

	public static int deleteValue(IGDSKey key, String name)
	{
		return key == null ? GXE.FAIL : key.deleteValue(name);
	}

	public static enumSubKeysIGDSKey getEnumSubKeys(IGDSKey key, int index)
	{
		return key == null ? null : key.enumSubKeys(index);
	}

	public static enumValuesIGDSKey getEnumValues(IGDSKey key, int index)
	{
		return key == null ? null : key.enumValues(index);
	}

	public static getValueIGDSKey getValue(IGDSKey key, String name)
	{
		return key == null ? null : key.getValue(name);
	}

	/**
	 * The name of the subkey at index, or "" past the last one.
	 */
	public String getEnumSubKey(IGDSKey key, int index)
	{
		enumSubKeysIGDSKey e = getEnumSubKeys(key, index);
		return e == null ? "" : e.pName;
	}

	/**
	 * A string value, or null when it is missing or of another type.
	 */
	public static String getValString(IGDSKey key, String name)
	{
		getValueIGDSKey v = getValue(key, name);
		if (v == null || v.pValType != 1)
			return null;
		// Decoded with the platform charset and trimmed, so leading or trailing spaces written
		// with the value are lost on reading.
		return new String(v.pValue, 0, v.pValueSize).trim();
	}

	/**
	 * An integer value (type 4 or 11), or 0 when it is missing or of another type.
	 */
	public static int getValInt(IGDSKey key, String name)
	{
		getValueIGDSKey v = getValue(key, name);
		// A value shorter than 4 bytes also reads as 0; bytes after the fourth are ignored.
		if (v == null || (v.pValType != 4 && v.pValType != 11) || v.pValueSize < 4)
			return 0;
		return toInt(v.pValue);
	}

	/**
	 * Writes a string value; a null string removes the value.
	 */
	public static void setValString(IGDSKey key, String name, String value)
	{
		if (value == null) {
			deleteValue(key, name);
		} else if (key != null) {
			// Encoded with the platform charset, the same one getValString decodes with.
			byte[] b = value.getBytes();
			key.setValue(name, 1, b, b.length);
		}
	}

	public static void setValInt(IGDSKey key, String name, int value)
	{
		if (key != null)
			key.setValue(name, 4, toBytes(value), 4);
	}

	// integers are kept as 4 big-endian bytes
	private static int toInt(byte[] b)
	{
		// The & 0xFF keeps negative bytes from spreading sign bits. For example, the bytes 00 00
		// 01 2C give 300.
		return ((b[0] & 0xFF) << 24) | ((b[1] & 0xFF) << 16) | ((b[2] & 0xFF) << 8) | (b[3] & 0xFF);
	}

	private static byte[] toBytes(int value)
	{
		// -1 becomes FF FF FF FF, which toInt turns back into -1 exactly.
		return new byte[] {(byte)(value >> 24), (byte)(value >> 16), (byte)(value >> 8), (byte)value};
	}

	/**
	 * The string and integer values of a key, by value name.
	 */
	public KSIDictionary populateHT_FromRegistryValues(IGDSKey key)
	{
		KSHashtable ht = new KSHashtable();
		enumValuesIGDSKey e;
		for (int i = 0; (e = getEnumValues(key, i)) != null; i++) {
			// Values of any other type are left out of the table.
			if (e.pValType == 1)
				ht.put(e.pValName, getValString(key, e.pValName));
			else if (e.pValType == 4 || e.pValType == 11)
				ht.put(e.pValName, Integer.valueOf(getValInt(key, e.pValName)));
		}
		return ht;
	}

	//----------------------------------------------------------------------
	// Commands and settings, kept in the Tools key

	public String getCommand(String name) { return getValString(getSubKey(TOOLS), name); }
	/**
	 * Setters create the tools key; getters on a missing key return null or the default.
	 */
	public void setCommand(String name, String value) { setValString(createSubKey(TOOLS), name, value); }
	public void setCommand(String name, int value) { setValInt(createSubKey(TOOLS), name, value); }

	public int getCommand(String name, int defaultValue)
	{
		IGDSKey key = getSubKey(TOOLS);
		// A value that exists but is not an integer gives 0, not the default.
		return getValue(key, name) == null ? defaultValue : getValInt(key, name);
	}

	public String getJavaClasspath() { return getCommand("JavaClasspath"); }
	public void setJavaClasspath(String classpath) { setCommand("JavaClasspath", classpath); }

	public boolean getWelcomeDialogVal(String tool) { return getCommand(tool + "WelcomeDialog", 1) != 0; }
	public void setWelcomeDialogVal(String tool, boolean show) { setCommand(tool + "WelcomeDialog", show ? 1 : 0); }

	public KSCustomize getCustomize()
	{
		KSCustomize c = new KSCustomize(this);
		c.load();
		return c;
	}

	//----------------------------------------------------------------------
	// Directories and paths

	public String getDir(String keyPath, String valueName) { return getValString(getSubKey(keyPath), valueName); }
	public String getTempDir() { return getDir(TOOLS, "TempDir"); }
	public String getDocsDir() { return getDir(TOOLS, "DocsDir"); }
	public String getImageDir() { return getDir(TOOLS, "ImageDir"); }
	public String getHomeDir() { return getDir(TOOLS, "HomeDir"); }
	public String getHtmlDir() { return getDir(TOOLS, "HtmlDir"); }
	public String getTemplateDir() { return getDir(TOOLS, "TemplateDir"); }
	public String getCodeTemplatesDir() { return getDir(TOOLS, "CodeTemplatesDir"); }

	public String toLocalPath(String path)
	{
		// Both separators become the local one, so on a platform that uses '/', "a/b\c" becomes
		// "a/b/c".
		return path == null ? null : path.replace('/', File.separatorChar).replace('\\', File.separatorChar);
	}

	public String truncateDir(String dir, String path)
	{
		if (dir == null || path == null)
			return path;
		String d = toLocalPath(dir), p = toLocalPath(path);
		// The trailing separator matters: without it, dir "/a/b" would match "/a/bc/x" and give
		// "c/x".
		if (!d.endsWith(File.separator))
			d += File.separator;
		// A path outside dir comes back exactly as given, not converted to local form.
		return p.startsWith(d) ? p.substring(d.length()) : path;
	}

	public String truncateHomePath(String path) { return truncateDir(getHomeDir(), path); }
	public String truncateHtmlPath(String path) { return truncateDir(getHtmlDir(), path); }
	/**
	 * True only when truncation changed the path, so it is always false while no html directory is
	 * set.
	 */
	public boolean isInHtmlDir(String path) { return path != null && !path.equals(truncateHtmlPath(path)); }

	//----------------------------------------------------------------------
	// Servers the deployment screens log on to, one key each

	public void getServerUIDs(KSHashtable uids, KSHashtable pwds)
	{
		IGDSKey servers = getSubKey(SERVERS);
		String name;
		// Stops at the first empty name, which getEnumSubKey returns past the last subkey or when
		// the servers key is missing.
		for (int i = 0; (name = getEnumSubKey(servers, i)).length() != 0; i++) {
			IGDSKey k = getSubKey(servers, name);
			String uid = getValString(k, "UID"), pw = getValString(k, "Password");
			// A server with no UID is left out of uids only, and one with no password is left out
			// of pwds only.
			if (uid != null) uids.put(name, uid);
			if (pw != null) pwds.put(name, pw);
		}
	}

	public void registerServer(String name, int port, String uid, String pw)
	{
		// A null uid or pw deletes that value instead of storing it.
		IGDSKey k = createSubKey(createSubKey(SERVERS), name, null);
		setValInt(k, "Port", port);
		setValString(k, "UID", uid);
		setValString(k, "Password", pw);
	}

	public void deregisterServer(String name)
	{
		IGDSKey servers = getSubKey(SERVERS), k = getSubKey(servers, name);
		enumValuesIGDSKey e;
		// Index 0 on every pass, since each deletion moves the next value to the front; a missing
		// key ends the loop at once.
		while ((e = getEnumValues(k, 0)) != null)
			deleteValue(k, e.pValName);
		// Fails, and leaves the key in place, when the server key has subkeys.
		deleteKey(servers, name);
	}

	//----------------------------------------------------------------------

	/**
	 * The directory where the shipped data files lie: com/galmebex/resource
	 * on the class path, or the working directory when it is not a directory.
	 */
	static String dataDir()
	{
		try {
			// A missing resource, or one inside a jar that File cannot take as a path, throws, and
			// both cases fall back to the working directory.
			return new File(KSReg.class.getResource("/com/galmebex/resource").toURI()).getPath();
		} catch (Exception e) {
			return System.getProperty("user.dir");
		}
	}

	/**
	 * A registry key kept in memory. A root key also owns the file the
	 * whole tree is saved to.
	 */
	static class Key implements IGDSKey
	{
		/**
		 * Every key of a tree locks and saves through its root, m_top, so one lock guards the
		 * whole tree.
		 */
		private final Key m_top;
		private final File m_file;
		private TreeMap m_keys = new TreeMap();		// name -> Key
		private TreeMap m_values = new TreeMap();	// name -> getValueIGDSKey
		private int m_options;
		private boolean m_unreadable;	// the file exists but could not be read; it is not written over

		Key(File file) { m_top = this; m_file = file; }
		private Key(Key top) { m_top = top; m_file = null; }

		/**
		 * Null and "" name the same value.
		 */
		private static String valName(String name) { return name == null ? "" : name; }

		public getValueIGDSKey getValue(String valName)
		{
			synchronized (m_top) { return (getValueIGDSKey)m_values.get(valName(valName)); }
		}

		public int setValue(String valName, int valType, byte[] valBuff, int valSize)
		{
			// The caller's buffer is copied, so changing it later does not change the stored
			// value; a valSize larger than valBuff throws.
			byte[] b = new byte[valSize];
			System.arraycopy(valBuff, 0, b, 0, valSize);
			synchronized (m_top) {
				m_values.put(valName(valName), new getValueIGDSKey(valType, b, valSize));
				// Every change rewrites the whole file while the lock is held.
				m_top.save();
			}
			return 0;
		}

		public int deleteValue(String valName)
		{
			synchronized (m_top) {
				// A missing value fails without saving.
				if (m_values.remove(valName(valName)) == null)
					return GXE.FAIL;
				m_top.save();
			}
			return 0;
		}

		/**
		 * The subkey at index in name order, or null past the last one.
		 */
		public enumSubKeysIGDSKey enumSubKeys(int idx)
		{
			synchronized (m_top) {
				if (idx < 0 || idx >= m_keys.size())
					return null;
				// A TreeMap keeps the names sorted, so index order is name order.
				String n = (String)m_keys.keySet().toArray()[idx];
				return new enumSubKeysIGDSKey(n, n.length());
			}
		}

		/**
		 * The value at index in name order, or null past the last one.
		 */
		public enumValuesIGDSKey enumValues(int idx)
		{
			synchronized (m_top) {
				if (idx < 0 || idx >= m_values.size())
					return null;
				String n = (String)m_values.keySet().toArray()[idx];
				getValueIGDSKey v = (getValueIGDSKey)m_values.get(n);
				return new enumValuesIGDSKey(n, n.length(), v.pValType, v.pValue, v.pValueSize);
			}
		}

		/**
		 * The key at a path below this one, created with its parents when missing.
		 */
		public IGDSKey createSubKey(String subKeyName, String subKeyType, int createOpts)
		{
			synchronized (m_top) {
				// Looked up first, so an existing key costs no save.
				Key k = walk(subKeyName, false);
				if (k == null) {
					k = walk(subKeyName, true);
					m_top.save();
				}
				return k;
			}
		}

		/**
		 * The key at a path below this one, or null when it is missing.
		 */
		public IGDSKey getSubKey(String subKeyName)
		{
			synchronized (m_top) { return walk(subKeyName, false); }
		}

		private Key walk(String path, boolean create)
		{
			Key k = this;
			// StringTokenizer skips empty parts, so doubled or leading separators are ignored; an
			// empty path returns this key.
			for (StringTokenizer st = new StringTokenizer(path, "\\"); k != null && st.hasMoreTokens(); ) {
				String n = st.nextToken();
				Key c = (Key)k.m_keys.get(n);
				if (c == null && create)
					k.m_keys.put(n, c = new Key(m_top));
				k = c;
			}
			return k;
		}

		/**
		 * Removes the key at a path below this one; a key that still has
		 * subkeys is not removed.
		 */
		public int deleteKey(String subKeyName)
		{
			synchronized (m_top) {
				// The parent path is everything before the last separator; with no separator, the
				// key is a direct child of this one.
				int cut = subKeyName.lastIndexOf('\\');
				Key parent = cut < 0 ? this : (Key)getSubKey(subKeyName.substring(0, cut));
				String n = subKeyName.substring(cut + 1);
				Key k = parent == null ? null : (Key)parent.m_keys.get(n);
				// A key that still has subkeys is kept; values alone do not prevent its removal.
				if (k == null || !k.m_keys.isEmpty())
					return GXE.FAIL;
				parent.m_keys.remove(n);
				m_top.save();
			}
			return 0;
		}

		public int getOptions() { return m_options; }
		/**
		 * Options are held only in memory and are never saved.
		 */
		public int setOptions(int options) { m_options = options; return 0; }

		//------------------------------------------------------------------
		// The file holds one entry for each key, named by its path, and one
		// for each value, named by the path of its key, a tab and its name,
		// holding the type, then a colon and the text of a string or the
		// number of an integer, or for other types a semicolon and the bytes
		// in base 64.

		private void save()
		{
			// A file that failed to load is never overwritten with the partial tree built from it.
			if (m_unreadable)
				return;
			Properties p = new Properties();
			// The root has no entry of its own; its values are saved under names that begin with a
			// tab.
			put(p, "");
			try {
				m_file.getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(m_file);
				try {
					// Properties escapes the tabs and backslashes in the names, so they come back
					// unchanged on load.
					p.store(out, "registry of the tools, below " + ROOT);
				} finally {
					out.close();
				}
			} catch (IOException e) {
				KSDebug.println("KSReg: cannot save " + m_file + ": " + e);
			}
		}

		private void put(Properties p, String path)
		{
			// Every key gets its own entry, so empty keys survive a reload.
			if (path.length() != 0)
				p.put(path, "");
			for (Iterator i = m_values.entrySet().iterator(); i.hasNext(); ) {
				Map.Entry e = (Map.Entry)i.next();
				getValueIGDSKey v = (getValueIGDSKey)e.getValue();
				// For example, the string "x" saves as "1:x" and the integer 300 as "4:300"; a
				// type-4 value not 4 bytes long, or any other type, saves as its type, ';' and
				// base 64.
				String data = v.pValType == 1 ? ":" + new String(v.pValue, 0, v.pValueSize)
					: v.pValType == 4 && v.pValueSize == 4 ? ":" + toInt(v.pValue)
					: ";" + Base64.getEncoder().encodeToString(v.pValue);
				p.put(path + "\t" + e.getKey(), v.pValType + data);
			}
			for (Iterator i = m_keys.entrySet().iterator(); i.hasNext(); ) {
				Map.Entry e = (Map.Entry)i.next();
				((Key)e.getValue()).put(p, path.length() == 0 ? (String)e.getKey() : path + "\\" + e.getKey());
			}
		}

		void load()
		{
			if (!m_file.exists()) {
				// Each default is saved as it is set, so the file exists after the first run.
				setDefaults();
				return;
			}
			Properties p = new Properties();
			try {
				InputStream in = new FileInputStream(m_file);
				try {
					p.load(in);
				} finally {
					in.close();
				}
			} catch (IOException e) {
				KSDebug.println("KSReg: cannot read " + m_file + ": " + e);
				// The entries read before the failure are still applied below.
				m_unreadable = true;
			}
			for (Enumeration e = p.keys(); e.hasMoreElements(); ) {
				String name = (String)e.nextElement(), data = p.getProperty(name);
				int tab = name.indexOf('\t');
				// The key path is created even for a value entry, so the value always has a key to
				// go into.
				Key k = walk(tab < 0 ? name : name.substring(0, tab), true);
				int sep = 0;
				// The leading digits give the type.
				while (sep < data.length() && Character.isDigit(data.charAt(sep)))
					sep++;
				// An entry without a tab creates only its key; a value needs digits and at least
				// one character after them.
				if (tab >= 0 && sep > 0 && sep < data.length()) {
					int type = Integer.parseInt(data.substring(0, sep));
					String d = data.substring(sep + 1);
					// ';' means base 64 whatever the type; otherwise type 1 is text and any other
					// type a decimal stored as 4 bytes. A decimal that does not parse throws
					// NumberFormatException out of load.
					byte[] b = data.charAt(sep) == ';' ? Base64.getDecoder().decode(d)
						: type == 1 ? d.getBytes() : toBytes(Integer.parseInt(d));
					// Values loaded here go straight into the map without a save, so loading never
					// rewrites the file.
					k.m_values.put(name.substring(tab + 1), new getValueIGDSKey(type, b, b.length));
				}
			}
		}

		/**
		 * The settings the tools read before anyone has written them.
		 */
		private void setDefaults()
		{
			IGDSKey tools = createSubKey(TOOLS, null, 0);
			// HtmlDir, CodeTemplatesDir and the servers have no default, so their getters return
			// null until they are set.
			String data = dataDir() + File.separator;
			setValString(tools, "Language", Locale.getDefault().getLanguage());
			setValString(tools, "Country", Locale.getDefault().getCountry());
			setValString(tools, "HomeDir", System.getProperty("user.home"));
			setValString(tools, "ImageDir", data + "images");
			setValString(tools, "DocsDir", data + "docs");
			setValString(tools, "TemplateDir", data + "templates");
			setValString(tools, "TempDir", System.getProperty("java.io.tmpdir"));
			// Stored as 4-byte integers, read with getCommand(name, defaultValue).
			setValInt(tools, "Exchange First Port", 10901);
			setValInt(tools, "Exchange Number of Ports", 10);
		}
	}
}
