/*
 * Loads engine classes and decides, for each class, whether it comes from the system loader, from
 * a per-loader cache of "versionable" classes defined from class files on disk, or from the shared
 * non-versionable loader in cSpace. The three-argument loadClass drives the process. It checks the
 * shared namespace first, then isCore, then isVersionable, which consults system properties, a
 * name-prefix list and a scan of the class file's constant pool for the direct superclass and
 * interfaces. Versionable classes are defined from file bytes and stored in cSpaceLocal with their
 * file size and modification time, and isClassDirty later compares those values and notifies
 * registered listeners. File paths are tried relative to the working directory, then under
 * GX.path.class, then under GX.app.path.
 */
package com.galmebex.engine;

import com.galmebex.IBinder;
import com.galmebex.IBinderClassLoader;
import com.galmebex.IBinderClassLoaderNotify;
import com.galmebex.IContext;
import com.galmebex.IObject;
import com.galmebex.types.GUID;
import com.galmebex.types.bindDataIBinder;
import com.galmebex.util.Debug;
import com.galmebex.util.InterUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Array;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class EngineClassLoader extends ClassLoader implements IBinderClassLoader
{
	/**
	 * Per-loader cache keyed by ".ECL:" plus the class name. The same entry object serves as the
	 * lock handed out by cacheClassGetLock and, once filled by cacheClassPut, records the class,
	 * its path, size and date.
	 */
	public Hashtable cSpaceLocal;
	
	/**
	 * Listeners called by fireDirtyClassNotify; addClassLoaderNotify skips an entry that is
	 * already present, so each listener is held at most once.
	 */
	public Vector notifyList;
	
	/**
	 * When false, fireDirtyClassNotify returns at once, so isClassDirty still reports dirtiness
	 * but nobody is told; the constructor sets it to true.
	 */
	public boolean notifyWhenDirtyClass;

	/**
	 * Shared namespace: loadClass looks here first and stores system-loaded classes here; it also
	 * supplies the non-versionable loader nvcl.
	 */
	public EngineClassSpace cSpace;

    // constructor
	public EngineClassLoader(EngineClassSpace cSpace, boolean isEngine)
	{
		super();

		this.cSpace = cSpace;
		this.cSpaceLocal = new Hashtable();
		this.notifyList = new Vector();
		this.notifyWhenDirtyClass = true;

        // The message has priority 1, so log passes it on even though m_isEngine is still false
        // until the next line.
        log(null, "engine", "class_loader_created", 1, 1, new Object[]{this.toString()});
        m_isEngine = isEngine;
	}

    /**
     * When true, log also forwards priority 2 messages such as class load failures.
     */
    private boolean m_isEngine = false;
    /**
     * Receives every entry cacheClassPut stores, so setDirtyClassTask must run before any
     * versionable class is cached.
     */
    private DirtyClassTask dcTask;

    public void setDirtyClassTask(DirtyClassTask task) {
        this.dcTask = task;
    }

    /**
     * Returns null both when getResource finds nothing and when opening the URL fails.
     */
    public InputStream getResourceAsStream(String rpath)
	{
		InputStream is = null;
		URL myurl = this.getResource(rpath);
		
		if (myurl != null)
		{
			try
			{
				is = myurl.openStream();
			}
			catch (IOException e)
			{
				is = null;
			}
		}

		return is;
	}

	
	/**
	 * A file found by findResourcePath wins over the system class path. For example, with
	 * GX.path.class "lib;ext", "conf/a.xml" missing in the working directory and present as
	 * lib/conf/a.xml, the result is a file URL for "lib/conf/a.xml"; otherwise the system resource
	 * is tried.
	 */
	public URL getResource(String rpath)
	{
		URL url = null;
		String krpath = this.getUserResourceAsName(rpath);

		if (krpath != null)
		{
			try
			{
				url = new URL("file", null, krpath);
			}
			catch (Exception e)
			{
				url = null;
			}
		}

		if (url == null)
		{
			url = ClassLoader.getSystemResource(rpath);
		}

		return url;
	}

	private String getUserResourceAsName(String rpath)
	{
		return findResourcePath(rpath, null);
	}
	
    protected void log(IContext context, String type, String cat, int pri, int s1, Object[] args) {
        // priority 2 messages are only logged by the engine loader
        if (m_isEngine || pri != 2)
            InterUtil.log(context, type, cat, pri, s1, args);
    }

	public void addClassLoaderNotify(IBinderClassLoaderNotify inotify)
	{
		if (!this.notifyList.contains(inotify))
			this.notifyList.addElement(inotify);
	}

	public void removeClassLoaderNotify(IBinderClassLoaderNotify inotify)
	{
		this.notifyList.removeElement(inotify);
	}

	/**
	 * Each listener receives this loader and the class name; null entries in the list are skipped.
	 */
	public void fireDirtyClassNotify(String cname)
	{
		if (!this.notifyWhenDirtyClass)
			return;

		Enumeration e = notifyList.elements();

		while (e.hasMoreElements())
		{
			IBinderClassLoaderNotify notify = (IBinderClassLoaderNotify) e.nextElement();

			if (notify != null)
			{
				notify.onDetectDirtyClass(this, cname);
			}
		}
	}

	public long LIFE_DELTA = 10000;

	/**
	 * Synchronized so that concurrent callers asking for the same name get one shared entry. A new
	 * entry is an empty placeholder (no class, no path), which cacheClassGet treats as a miss and
	 * isClassDirty treats as dirty. cacheClassPut stores a new object under the same key, so calls
	 * after a put return that new entry.
	 */
	public synchronized Object cacheClassGetLock(String className)
	{
		if (this.cSpaceLocal != null)
		{
			EngineClassLoaderEl el = (EngineClassLoaderEl) this.cSpaceLocal.get(".ECL:"
					+ className);

			if (el == null)
			{
				el = new EngineClassLoaderEl();
				this.cSpaceLocal.put(".ECL:" + className, el);
			}

			return el;
		}

		return null;
	}
	
	/**
	 * Only entries filled by cacheClassPut, with both a class and a path, count as hits; lock
	 * placeholders yield null.
	 */
	public Class cacheClassGet(String className)
	{
		Class cl = null;

		if (this.cSpaceLocal != null)
		{
			EngineClassLoaderEl el = (EngineClassLoaderEl) this.cSpaceLocal.get(".ECL:"
					+ className);

			if (el != null)
			{
				if (el.cl != null)
				{
					if (el.classPath != null)
					{
						cl = el.cl;
					}
				}
			}
		}

		return cl;
	}
	
	/**
	 * Nothing is stored if any argument is null or if classPath is not a readable regular file.
	 * The stored length and lastModified are the baseline that isClassDirty compares against.
	 */
	public void cacheClassPut(Class cl, String className, String classPath)
	{
		if ((cl == null) || (className == null) || (classPath == null))
			return;

		if (this.cSpaceLocal != null)
		{
			EngineClassLoaderEl el = new EngineClassLoaderEl();

			if (el != null)
			{
				File fclasspath = new File(classPath);

				if (fclasspath != null)
				{
					if (fclasspath.exists() && fclasspath.isFile() && fclasspath.canRead())
					{
						el.size = fclasspath.length();
						el.date = fclasspath.lastModified();

						el.cl = cl;
						el.className = className;
						el.classPath = classPath;

						this.cSpaceLocal.put(".ECL:" + className, el);

                        // True when className starts with an entry of the GX.versionable list;
                        // only the name is compared, not the path.
                        boolean isExplicitVersionableCla = isClassExplicitlyNamed(className, classPath);
						dcTask.addVersionableClass(el, isExplicitVersionableCla);
					}
				}
			}
		}
	}

	/**
	 * Queries the binder twice: the reply bytes to code 1000 are taken as the class name and those
	 * to code 1100 as its file path. Both must be non-empty, and then the named class is loaded
	 * from that path with resolution. Any exception along the way, including one from the binder,
	 * yields null.
	 */
	public Class loadClass(IBinder b, GUID pid, int hid, int cid, IObject preload)
	{
		String cname = null;
		String cpath = null;
		bindDataIBinder bd;
		Class cl;

		try
		{
			if (pid == null)
				return null;

			if (b == null)
				return null;

			bd = b.bindData(pid, hid, cid, 1000, preload);

			if (bd != null)
			{
				if (bd.ppData != null)
				{
					// new String(byte[]) decodes with the platform default charset.
					cname = new String(bd.ppData);
				}
            }

            if (cname == null || cname.length() == 0)
                return null;

			bd = b.bindData(pid, hid, cid, 1100, preload);

			if (bd != null)
			{
				if (bd.ppData != null)
				{
					cpath = new String(bd.ppData);
				}
            }
            if (cpath == null || cpath.length() == 0)
                return null;

			cl = this.loadClass(cname, cpath, true);

			return cl;
        }
        catch (Exception e)
        {
			return null;
		}
	}
			
    /**
     * A null path makes the class file be located from the class name by findClassPath.
     */
    public Class loadClass(String cclassA, boolean resolve) {
        return loadClass(cclassA, null, resolve);
    }

	/**
	 * Order of checks: shared namespace, core prefix list (system loader), versionable (own cache
	 * or defined from file), otherwise the non-versionable loader, and finally the system loader
	 * as a last resort. Array names are reduced to their element class for these decisions, while
	 * caching uses the full descriptor.
	 */
	public Class loadClass(String cclassA, String caltpath, boolean resolve)
	{
		String cpath = caltpath;
		boolean isArray = false;
		String fullArrayClassName = cclassA.trim();
        int dimension = 0;
        String cclass = cclassA.trim();

        // For example, "[[Lcom.x.Foo;" gives dimension 2 and cclass "com.x.Foo", while
        // fullArrayClassName keeps the descriptor.
        if (cclass.startsWith("[")) {
            isArray = true;
            dimension = countArrayDimension(cclass);
            cclass = trimClassName(cclass, dimension);
        }

		Class cl = null;

		// A hit here returns at once without any of the versionable or core checks.
		cl = (Class)cSpace.get(fullArrayClassName);

		if (cl != null)
			return cl;

		boolean iSCore = isCore(cclass);

		// core classes go straight to the system class loader below
		if (!iSCore)
		{
			boolean iSVersionable = this.isVersionable(cclass, caltpath);

			if (iSVersionable)
			{
				// Holding the per-name entry means that concurrent callers for one class do not
				// both read and define it; the second finds the cached class on entry.
				synchronized (this.cacheClassGetLock(fullArrayClassName))
				{
					cl = this.cacheClassGet(fullArrayClassName);
                    if (cl != null)
                        return cl;

                    // An array request can reuse a previously cached element class instead of
                    // reading the file again.
                    if (isArray)
                        cl = this.cacheClassGet(cclass);

                    if (cl == null) {
                        try {
                            // The path is resolved again here because isVersionable does not
                            // return the path it found.
                            cpath = findClassPath(cclass, caltpath);
                            cl = loadClass_PCODE(cclass, cpath);
                        }
                        catch (Exception e) {

                            // Priority 2, so only a loader built as the engine loader records this
                            // failure.
                            log(null, "engine", "app_classload_failed", 2, 1, new Object[]{cclass, cpath, e.toString()});

                            cl = null;
                        }
					}

					if (cl != null)
					{
						if (resolve)
						{
							resolveClass(cl);
						}

						// leave the loaded class in the cache, but NOT the namespace

						this.cacheClassPut(cl, cclass, cpath);

						// Wraps the element class into an array class of the requested dimension
						// and caches it under the full descriptor.
						if (isArray)
							cl = substArrayClass(cl, fullArrayClassName, cpath, dimension);

						return cl;
					}
				} //synchronized
			} //iSVersionable
			else // not versionable, still check!
			{
				// The full name, array brackets included, is passed to the shared non-versionable
				// loader, and its result is not cached in cSpaceLocal.
				EngineClassLoaderNonVersionable nvcl = this.cSpace.nvcl;

				cl = nvcl.loadClass(fullArrayClassName, caltpath, resolve);

				if (cl != null)
				{
					if (isArray)
						cl = substArrayClass(cl, fullArrayClassName, cpath, dimension);

					return cl;
				}
			}
		} // not core

        // leave the system loaded class in the namespace
        cl = loadClass_primordial(fullArrayClassName);
        // Reached for core classes and whenever the versionable or non-versionable path returned
        // null.
        if (cl != null) {
            cSpace.put(fullArrayClassName, cl);
            return cl;
        }

		log(null, "engine", "classload_failed", 2, 1, new Object[] { fullArrayClassName });
		return cl;
    }

    /**
     * An element class is turned into an array class by creating an array whose every dimension
     * has length 1. For example, dimension 2 and Foo give new int[]{1,1}, so the result is
     * Foo[][]. A class whose name already starts with '[' is returned unchanged.
     */
    Class substArrayClass(Class cl, String fullArrayClassName, String cpath, int dimension) {

        String clname = cl.getName();

        if (clname.startsWith("[")) {
            return cl;
        }

        int d[] = new int[dimension];

        for (int i = 0; i < d.length; i++) {
            d[i] = 1;
        }

        Object aobj = Array.newInstance(cl, d);

        Class aclass = aobj.getClass();
        cacheClassPut(aclass, fullArrayClassName, cpath);

        if (aclass == null)
        {
            Debug.out("@@@Array class for className: " + fullArrayClassName + " is not valid!");
        }
        else
        {
            Debug.out("@@@Array class for className: " + aclass.getName());
            cl = aclass;
        }
        return cl;
    }

	/**
	 * On a LinkageError the stack trace is printed, and then, like every other failure, the
	 * not-found message is written with the GX.path.class value; any failure returns null.
	 */
	public Class loadClass_PCODE(String cname, String cpath)
	{
		Class cl = null;

        if (cpath == null)
            return null;

        try {
            FileInputStream is = new FileInputStream(cpath);
            if (is != null) {
                cl = loadClass_PCODE_stream(cname, is);
            is.close();
                return cl;
            }
        } catch (LinkageError e) {
            Debug.out("ERROR: EngineClassLoader PCODE class err linkage " + e + " " + e.getMessage());
            e.printStackTrace();
        } catch (Exception e1) {
		}
        Debug.out("ERROR: EngineClassLoader could not find file for [" + cname
                + "] (" + cpath + ") in " + System.getProperty("GX.path.class", null));

		return null;
	}
		
	// reads the whole stream and defines a class from its bytes
	
	Class loadClass_PCODE_stream(String cname, InputStream is)
	{
		int readb = 0;
		int n = 0;
		int size = 4096;
		int bufsize = 1024;
		byte[] ba = new byte[size];
		byte[] bc = new byte[bufsize];
		Class cl = null;

        if (is == null)
            return null;

        try {
            n = is.read(bc, 0, bc.length);
        } catch (IOException e) {
            n = -1;
        }

        // A read error is treated as end of stream, so a partial class may reach defineClass.
        while (n >= 0) {
            // Grows the buffer when the next chunk might not fit. For example, with a 4096-byte
            // buffer, readb 3500 and n 1024, 4524 is at least 4096, so the new size is
            // (4096+1024)*3/2 = 7680.
            if (ba.length <= readb + n) {
                byte[] bd = new byte[(ba.length + n) * 3 / 2];
                System.arraycopy(ba, 0, bd, 0, readb);
                ba = bd;
            }
            System.arraycopy(bc, 0, ba, readb, n);

            readb += n;
            try {
                n = is.read(bc, 0, bc.length);
            } catch (IOException e1) {
                n = -1;
            }
        }
        if (readb > 0) {
           // A null name lets defineClass take the class name from the bytes themselves; an empty
           // stream gives null.
           cl = defineClass(null, ba, 0, readb);
        }

        return cl;
	}

	

	public Class loadClass_primordial(String cclass)
	{
        Class cl = null;

        try {

            // Array descriptors go through Class.forName on the system loader without
            // initialization; plain names use findSystemClass.
            cl = cclass.startsWith("[") ? Class.forName(cclass, false, ClassLoader.getSystemClassLoader())
                    : super.findSystemClass(cclass);
            if (cl != null) {
                return cl;
            }
        }
        catch (LinkageError e) {

            log(null, "engine", "primordial_classlink_failed", 2, 1, new Object[] { cclass, e.toString() });
            cl = null;
        }
        catch (ClassNotFoundException e1) {

        }

        return cl;
    }


	/**
	 * GX.class.core_all set to "true" makes every class core; otherwise a name prefix match
	 * against GX.path.class.core decides. With the default list, "java.util.List" is core but
	 * "javax.servlet.Servlet" is not, because "java." is not a prefix of "javax.".
	 */
	public boolean isCore(String cclass)
	{
        String aval = System.getProperty("GX.class.core_all", null);

        if (aval != null && aval.equals("true")) {
            return true;
				}

        return isClassNameStringMatch(cclass, System.getProperty("GX.path.class.core", "java.;com.galmebex.;gx."));
    }

    /**
     * The index after the last '[' equals the number of leading brackets in a descriptor: "[[I"
     * gives 2, and a name without brackets gives 0.
     */
    int countArrayDimension(String name) {

        int pos = name.lastIndexOf("[");
        if (pos == -1) {
            pos = 0;
        } else  {
            pos = pos + 1;
        }
        return pos;
    }

    /**
     * Strips the brackets, a leading 'L' and a trailing ';'. For example, "[[Lcom.x.Foo;" becomes
     * "com.x.Foo" and "[I" becomes "I".
     */
    String trimClassName(String className, int dimension)
    {
        String newName = className;
        if (className.startsWith("[")) {
            newName = className.substring(dimension);
            if (newName.startsWith("L")) {
                newName = newName.substring(1);
            }
            int len = newName.length();
            if (newName.endsWith(";")) {
                newName = newName.substring(0, len-1);
        }
        }

        return newName;
    }

	

	/**
	 * Checks run in order: GX.all.versionable equal to "1" makes everything versionable; a class
	 * file that cannot be found never is; a name matching GX.versionable is; otherwise the direct
	 * superclass and interfaces in the class file decide.
	 */
	private boolean isVersionable(String cclass, String caltpath)
	{
        if (System.getProperty("GX.all.versionable", "0").equals("1")) {
            return true;
    }

        String cpath = findClassPath(cclass, caltpath);

        if (cpath == null) {
            // nope can't be
            return false;
    }

		// by IVersionable?
        boolean isExplicitVersionableCla = isClassExplicitlyNamed(cclass, caltpath);
		if (isExplicitVersionableCla)
			return isExplicitVersionableCla;
		
	    // by constant pool?

        return isMatchForVersionableIntCla(cpath);
    }

    private boolean isClassExplicitlyNamed(String cclass, String caltpath) {
        String intClaNameStrs = null;
        // "GX.versionable" value can be list of semicolon delimited interface class full names
        // i.e. -DGX.versionable=com.iname0;com.iname1;com.iname2
		// by IVersionable?
        intClaNameStrs = System.getProperty("GX.versionable", "com.galmebex.engine.IVersionable");
        return isClassNameStringMatch(cclass, intClaNameStrs);
    }


    // i.e. -DGX.versionable.if.extends=com.ename0;com.ename1;com.ename2
    private boolean isMatchForVersionableIntCla(String cpath) {
        // RandomAccessFile, don't want to guess what the encoding may be otherwise

            boolean isIntComplyForSuper = false;


            RandomAccessFile raf = null;
            // The magic number and the minor and major versions take 8 bytes, so
            // constant_pool_count starts at offset 8.
            int offset = 8;


            try {
                raf = new RandomAccessFile(cpath, "r");

                // constant_pool_count
                raf.seek(offset);
                int cpEntries =  raf.readUnsignedShort();
                offset = offset + 2;

                Vector constantPointers = new Vector();

                // put what ever is @zero, so we don't get out of sync on index
                constantPointers.addElement(new Integer(offset));

                for (int cpIndex = 1; cpIndex < cpEntries; cpIndex++) {
                    int cpTag = raf.readUnsignedByte();
                    offset = offset + 1;
                    int len = 0x00;
                    // constant pool entry sizes by tag
                    switch (cpTag) {
                        case 0x08:  // CONSTANT_String       2
                        case 0x07:  // CONSTANT_Class        2
                            constantPointers.addElement(new Integer(offset));
                            // The 2-byte payload is an index into the pool.
                            offset = offset + 2;
                            break;

                        case 0x05:  // CONSTANT_Long         8
                        case 0x06:  // CONSTANT_Double       8
                            constantPointers.addElement(new Integer(offset));
                            offset = offset + 8;

                            // these take two entries
                            // 1) take the next one in the loop
                            cpIndex++;
                            // 2) just ignore it, use junk place holder so we don't get out sync with index
                            // should never be referenced
                            constantPointers.addElement(new Integer(-1));
                            break;

                        case 0x09: // CONSTANT_Fieldref       4
                        case 0x0A: // CONSTANT_Methodref      4
                        case 0x0B: // CONSTANT_InterfaceMethodref 4
                        case 0x0C: // CONSTANT_NameAndType    4
                        case 0x03: // CONSTANT_Integer        4
                        case 0x04: // CONSTANT_Float          4
                            constantPointers.addElement(new Integer(offset));
                            offset = offset + 4;
                            break;

                        case 0x01:  // CONSTANT_Utf8 n var sized
                            constantPointers.addElement(new Integer(offset));
                            // The Utf8 length is read here, and the entry is skipped as 2 length
                            // bytes plus len data bytes.
                            len = raf.readUnsignedShort();
                            offset = offset + 2 + len;
                            break;

                        default:  // unknown tag, keep the index in sync
                            constantPointers.addElement(new Integer(-1));
                            break;
                    }
                    // Reads inside the switch do not always consume the whole entry, so the next
                    // tag is located by seeking to the computed offset.
                    raf.seek(offset);
                }
                com.galmebex.util.Debug.assert__2(constantPointers.size() == cpEntries, "Why are h.size not cp_entries?");

                // skip access_flags, this_class is read and not used
                offset = offset + 2;
                raf.seek(offset);
                raf.readUnsignedShort();

                // 0x0002  super_class
                offset = offset + 2;
                raf.seek(offset);
                // A super_class index of 0 occurs only for java.lang.Object, which then gets no
                // superclass check.
                int super_cpIndex = raf.readUnsignedShort();

                // 0x0002  interfaces_count
                // 0x0002  interfaces[interfaces_count];
                offset = offset + 2;
                raf.seek(offset);
                int interfaces_count = raf.readUnsignedShort();

                // Vector of Integers (through which cpIndex we addressed)
                Vector interfaces_cpIndexes = new Vector();

                for (int i = 0; i< interfaces_count; i++) {
                    // Each interface index is 2 bytes after the previous one; the first sits right
                    // after interfaces_count.
                    offset = offset + 2;
                    raf.seek(offset);
                    int intfCpIndex = raf.readUnsignedShort();
                    interfaces_cpIndexes.addElement(new Integer(intfCpIndex));
                }

                if (super_cpIndex != 0x00) {
                    // An index beyond the recorded pool throws, which the Throwable handler turns
                    // into false.
                    Integer offSuperConstantPool = (Integer)constantPointers.elementAt(super_cpIndex);
                    if (offSuperConstantPool == null) {
                        raf.close();
                        return false;
                    }
                    // The stored offset points at the CONSTANT_Class entry's name_index, which
                    // isNameMatchInConstantPool follows to the name.
                    isIntComplyForSuper = isNameMatchInConstantPool(offSuperConstantPool, raf, System.getProperty("GX.versionable.if.extends", "javax.servlet.GenericServlet;javax.servlet.http.HttpServlet"), constantPointers);

                    if (isIntComplyForSuper) {
                        Debug.out("! class: " + cpath + " is versionable due to GX.versionable.if.extends!");
                        raf.close();
                        return isIntComplyForSuper;
                    }
    }

                for (int i = 0; i< interfaces_cpIndexes.size(); i++) {
                    Integer offIntfConstantPool = (Integer)constantPointers.elementAt(((Integer)interfaces_cpIndexes.elementAt(i)).intValue());
                    if (offIntfConstantPool == null) {
                        raf.close();
                        return false;
                    }
                    isIntComplyForSuper = isNameMatchInConstantPool(offIntfConstantPool, raf, System.getProperty("GX.versionable.if.implements", "javax.servlet.Servlet"), constantPointers);
                    if (isIntComplyForSuper) {
                        Debug.out("! class: " + cpath +" is versionable due to GX.versionable.if.implements!");
                        raf.close();
                        return isIntComplyForSuper;
                    }
                }

                raf.close();
            } catch (Throwable t) {
                t.printStackTrace();
                isIntComplyForSuper = false;
            } finally {
                try {
                    // just make a point of it
                    raf.close();
    } catch (IOException e) {

                }
            }
            return isIntComplyForSuper;
    }

    // don't confuse with: isClassNameStringMatch
    // offSuperConstantPool is the position in the class file of a CONSTANT_Class entry,
    // whose value is the index of a CONSTANT_Utf8 entry holding the class name;
    // that name is matched against the semicolon delimited list idStrMatch
    private boolean isNameMatchInConstantPool(Integer offSuperConstantPool, RandomAccessFile raf, String idStrMatch, Vector constantPointers)
            throws IOException
    {

        raf.seek(offSuperConstantPool.intValue());
		int superIntfCpIndex = raf.readUnsignedShort();

		if ((superIntfCpIndex != 0x00)
				&& (superIntfCpIndex < constantPointers.size()))
		{
            // we need to stay off Constant Entry 0
            int offSuperConstantIntfUTF8 = ((Integer) constantPointers.elementAt(superIntfCpIndex)).intValue();
            if (offSuperConstantIntfUTF8 == -1) {
                return false;
            }
            // now we have the offset int the RAF to the Constant Entry (pool)
            raf.seek(offSuperConstantIntfUTF8);

            int len = 0x00;

            // The stored offset sits right after the Utf8 tag, exactly where readUTF expects its
            // 2-byte length, followed by modified UTF-8 bytes.
            String cv = raf.readUTF();

            // Class names in the pool use '/' separators, so "javax/servlet/http/HttpServlet"
            // becomes "javax.servlet.http.HttpServlet" before the prefix match.
            cv = cv.replace('/', '.');

            return isClassNameStringMatch(cv, idStrMatch);
        } else {
            return false;
        }
    }
	
	/**
	 * Skips the constant pool with the same size rules and then reads access_flags; the result is
	 * true only when both the interface bit (0x0200) and the public bit (0x0001) are set. A
	 * missing or unreadable file gives false.
	 */
	private boolean isPublicInterface(String cpath)
	{
		int offset = 8;
		int interfacebit = 0x0200;
		int publicBit = 0x0001;
		
		try 
		{
	        RandomAccessFile raf = new RandomAccessFile(cpath, "r");
	
	        // constant_pool_count
	        raf.seek(offset);
	        int cp_entries =  raf.readUnsignedShort();
	
	        offset = offset + 2;
	        for (int i = 1; i < cp_entries; i++) 
			{
	            int cp_tag = raf.readUnsignedByte();
	            offset = offset + 1;
	            int len = 0x00;
	            // constant pool entry sizes by tag
	            switch (cp_tag) 
				{
	                case 0x08:  // CONSTANT_String       2
	                case 0x07:  // CONSTANT_Class        2
	                    offset = offset + 2;
	                    break;
	
	                case 0x05:  // CONSTANT_Long         8
	                case 0x06:  // CONSTANT_Double       8
	                {
	                    offset = offset + 8;
						
						// these take two entries
						i = i+1; 
	                }
	                break;
					
					case 0x09: // CONSTANT_Fieldref       4
					case 0x0A: // CONSTANT_Methodref      4
					case 0x0B: // CONSTANT_InterfaceMethodref 4
					case 0x0C: // CONSTANT_NameAndType    4
					case 0x03: // CONSTANT_Integer        4
					case 0x04: // CONSTANT_Float          4
	                    offset += 4;
	                    break;
	
					case 0x01:
	    	            len = raf.readUnsignedShort();
	    	            offset = offset + 2 + len;
						break;
	
	            } //switch	
	
	            raf.seek(offset);
	
	        } // for

			int access_flags =  raf.readUnsignedShort();
			
	        raf.close();

			if ((access_flags & (interfacebit | publicBit)) == (interfacebit | publicBit))
			{
				return true;
			}
		} catch (IOException e) {
		} //catch
						
		return false;		
	} //isPublicInterface

    /**
     * Splits the list at ';' and returns true as soon as name starts with one entry. For example,
     * "gx.Foo" against "java.;com.galmebex.;gx." fails on "java." and "com.galmebex." and then
     * matches "gx.". An all-blank list gives false, and a trailing ';' ends the scan without an
     * extra check.
     */
    private boolean isClassNameStringMatch(String name, String nModList) {
        String nMLo = nModList;
        nMLo = nMLo.trim();

        if (nMLo.length() == 0)
            return false;

        int slen = 0;

        if (nMLo != null) {
            for (; slen >= 0 && nMLo != null; nMLo = nMLo.substring(slen + 1)) {
                slen = nMLo.indexOf(';');

                if (slen < 0) {
                    slen = nMLo.length();
                }

                String se = nMLo.substring(0, slen);

                if (se != null)
                {
                    if (se != null) {
                        if (name.startsWith(se)) {
                            return true;
                        }
                    }
                }
                else
                {
                    return false;
                }

                // Ends the loop once the entry just checked was the last one.
                if (slen < (nMLo.length() - 1)) {
                    if (slen < 0) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        }

        return false;
    }

	/**
	 * An explicit alpath is used as given. Otherwise a resource name is used as is, and a class
	 * name becomes a relative file path, so "com.x.Foo" becomes "com/x/Foo.class". The path is
	 * first tried relative to the working directory, then under each GX.path.class entry, then
	 * under each GX.app.path entry; null means no readable file was found.
	 */
	private String findPath(String name, String alpath, boolean isresource)
	{
		String cpath;
		File fcpath;
		
		cpath = alpath;
		
		if (cpath == null)
		{
            if (name == null) {
                return null;
            }
			
			if (isresource)
			{
				cpath = new String(name);
			}
			else
			{    				
				// name has .'s in them that we want to change to /'s first
				
				String newName = name.replace('.', '/');
				
				cpath = new StringBuffer(newName).append(".class").toString();
			}
		}
		
		cpath = cpath.trim();
		
		fcpath = new File(cpath);

		if (fcpath != null)
		{
			if (fcpath.exists() && fcpath.isFile() && fcpath.canRead())
			{
				return cpath;
			}
		}
		
		// look in other places if necessary
		
		String pathClass = System.getProperty("GX.path.class", null);
		String finalPath = matchPathString(pathClass, cpath, fcpath);
		if (finalPath == null)
		{
			 String pathApp = System.getProperty("GX.app.path", null);
			 finalPath = matchPathString(pathApp, cpath, fcpath);
		}		
		return finalPath;
	}

    /**
     * Tries entry + "/" + cpath for each ';'-separated entry in order and returns the first joined
     * path that is a readable file.
     */
    private String matchPathString(String pathStr, String cpath, File fcpath) {

        if (pathStr == null) {
            return null;
        }

        int i=0;

        for( ;(i >= 0) && (pathStr!=null); pathStr = pathStr.substring(i+1) ) {
            i = pathStr.indexOf(';');

            if( i < 0) {
                i = pathStr.length();
            }

            String s = pathStr.substring(0, i);
            if (s == null) {
                return null;
            }

            fcpath = new File(new StringBuffer(s).append('/').append(cpath).toString());

            if (fcpath != null) {
                if (fcpath.exists() && fcpath.isFile() && fcpath.canRead()) {
                    return new StringBuffer(s).append('/').append(cpath).toString();
                    }
                }

            // Stops after the last entry, since no ';' was left.
            if( i >= pathStr.length()) {
                return null;
            }

            }  // for

        return null;
    }

	public String findResourcePath(String name, String cpath)
	{
		return findPath(name, cpath, true);
	}

	public String findClassPath(String name, String cpath)
	{
		return findPath(name, cpath, false);
	}

	public void printCachedClasses() {

		Enumeration e = this.cSpaceLocal.elements();

		if (e == null)
			return;

		while (e.hasMoreElements()) {
			EngineClassLoaderEl el = (EngineClassLoaderEl) e
					.nextElement();
		} 
	}

	/**
	 * A missing entry or a lock placeholder counts as dirty without notifying anyone. A loaded
	 * entry is dirty, and listeners are notified, when its file is gone or unreadable or when its
	 * length or modification time differs from the stored values. For example, a stored size of
	 * 1200 and a current size of 1250 gives true.
	 */
	public boolean isClassDirty(String className) {

		boolean dirty = false;

		if (this.cSpaceLocal != null) {
			EngineClassLoaderEl el = (EngineClassLoaderEl) this.cSpaceLocal
					.get(".ECL:" + className);

			// cached, but NOT loaded, must be dirty
			if  ((el == null) || (el.cl == null) || (el.classPath == null)) {

				dirty = true;
				return dirty;
			}

			// cached and loaded, is it really dirty?

			synchronized (el) {

				File fclasspath = new File(el.classPath);

				if (fclasspath != null) {
					if (fclasspath.exists() && fclasspath.isFile()
							&& fclasspath.canRead()) {
						if ((el.size != fclasspath.length())
								|| (el.date != fclasspath.lastModified())) {

							dirty = true;
							fireDirtyClassNotify(className);
						}
					} else {
						dirty = true;
						fireDirtyClassNotify(className);						
					}
				} else {
					dirty = true;
					fireDirtyClassNotify(className);
				}
			}
		}
		return dirty;
	}
}
