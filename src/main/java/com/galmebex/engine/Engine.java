/*
 * Boots a server engine from the command line. It reads switches into the public configuration
 * fields and builds the engine class space with its shared context, then checks the GDS root,
 * current and engine keys. It stores an environment dictionary and timed tasks in that context,
 * starts a low-priority task manager thread and reads an optional init file. Finally it loads a
 * fixed set of components plus those the init file names, starts the request manager and sleeps in
 * a loop. The configuration fields are shared state: processArgs and the GDS lookups in run
 * overwrite them, and initDLMs and mainloop read the final host and port values, so processArgs
 * must run before createEngineClassSpace and initDLMs only after hosts and ports are resolved.
 */
package com.galmebex.engine;

import com.galmebex.IConnAccept;
import com.galmebex.IConnMgr;
import com.galmebex.IContext;
import com.galmebex.IDictionary;
import com.galmebex.IGDSKey;
import com.galmebex.IHTTPLog;
import com.galmebex.IModuleDSync;
import com.galmebex.IModuleGDS;
import com.galmebex.IRequestMgr;
import com.galmebex.thread.ModuleThread;
import com.galmebex.types.GUID;
import com.galmebex.util.Debug;
import com.galmebex.util.Dictionary;
import com.galmebex.util.GX;
import com.galmebex.util.InterUtil;
import com.galmebex.util.TextInputStream;
import com.galmebex.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/***********************************************************************
 * Engine       Engine core class
 */
public class Engine
	implements Runnable
{
/**
 * Class name that pinClasses loads and stores in the context dictionary, using this same string as
 * the key.
 */
public static final String CreatorClassName = "com.galmebex.types.Creator";

/**
 * Runs the engine on the calling thread, so main returns only when run returns, either after a
 * start-up failure or after mainloop leaves its loop.
 */
public static void main(String args[]) {
	Engine eng;

	eng = new Engine(args);
	if( eng == null ) {
		InterUtil.log(null, "engine", "not_create_engine", 4, 1, null);
		return;
	}
	eng.run();

}

/***********************************************************************
 * Engine       constructor
 */
public Engine(String args[]) {
	// Field initializers have already run, so this joins the default enterprise path and control
	// set name with a backslash; for example "X" and "Y" give "X\Y".
	ccs_path = ent_path + "\\" + ccs_name;
	// The arguments are only stored here; run parses them through processArgs, so every field
	// keeps its default until then.
	this.argv = args;

}


//////////////////////////////// data fields ///////////////////////////////

public String init = null;

/**
 * Combined with ent_path to form ccs_path; the -cset switch replaces it and rebuilds that path.
 */
public String ccs_name = EngineInit.DEFAULT_ccs_name;
public String ccs_path;
public String ent_path = EngineInit.DEFAULT_ent_path;
public String main_hostname = EngineInit.DEFAULT_main_hostname;
/**
 * Replaced in run only when the GDS gives the main engine both a non-empty host and a nonzero
 * port.
 */
public int    main_port = EngineInit.DEFAULT_main_port;
public String eng_hostname = EngineInit.DEFAULT_eng_hostname;
/**
 * Set by -port and then possibly overridden by the GDS; initDLMs opens the acceptor on it and
 * mainloop reports it in the ready message.
 */
public int    eng_port = EngineInit.DEFAULT_eng_port;

/**
 * Set by -eng and passed to the engine class space as its engine id.
 */
public String eng_id = EngineInit.DEFAULT_eng_id;

public String[] argv;

/**
 * Thread running the TaskManager, started by run at minimum priority.
 */
private Thread taskMgr;

/**********************************************************************
 * initVM
 */
public static void initVM() {
	String enableEsm;
	// The security manager is installed only when the system property is exactly "true"; a
	// SecurityException from installing it is caught, so start-up goes on without one.
	enableEsm = System.getProperty("GX.esm.enable", null);
	if (enableEsm != null && enableEsm.equals("true")) {
		try {
			System.setSecurityManager(new EngineSecurityManager());
			System.out.println("initVM: esm enabled");
		} catch( SecurityException sex ) {
		}
	}

	// The finalizer thread is found by name and raised one step above normal priority; if it is
	// not found, only a warning is printed.
	Thread j = Util.findThread("Finalizer");
	if (j != null) {
		j.setPriority(Thread.NORM_PRIORITY+1);
	}
	else {
		System.out.println("**** WARNING: engine could not find the finalizer thread ****");
	} 
	return;
}

/**********************************************************************
 * processArgs
 */
public boolean processArgs(String[] args) {
	// A null array means no switches, so the engine starts with its defaults.
	if (args == null) {
		return true;
	}
	Debug.out("processing args...");
	int i;
	// Switches are matched exactly and case-sensitively; a switch that takes a value consumes the
	// next element through ++i.
	for (i = 0; i < args.length; i++)  {
		// A help switch breaks out with i still below args.length, which the check after the loop
		// uses to choose the usage text.
		if ((((args[i].compareTo("/?") == 0) ||  
		     (args[i].compareTo("-?") == 0)) ||
		    ((args[i].compareTo("-h") == 0) ||  
		     (args[i].compareTo("-usage") == 0)) ||
		    (args[i].compareTo("-help") == 0))) {
			break;
		}
		else if (args[i].compareTo("-eng") == 0) {
			// A value-taking switch in last position has no value and rejects the whole command
			// line.
			if (i + 1 >= args.length) {
				InterUtil.log(null, "engine", "engine_name_missing", 4, 1, null);
				return false;
			}
			else {
				String eng = args[++i];
				if (eng != null) {
					// The value is trimmed, so a blank value such as "  " becomes empty and is
					// rejected.
					String name = eng.trim();
					if (name == null || name.length() <= 0) {
						InterUtil.log(null, "engine", "engine_name_invalid", 4, 1, null);
						return false;
					}
					eng_id = name;
				}
			}
		}
		else if (args[i].compareTo("-cset") == 0) {
			if (i + 1 >= args.length) {
				InterUtil.log(null, "engine", "controlset_name_missing", 4, 1, null);
				return false;
			}
			else {
				String cset = args[++i];
				if (cset != null) {
					String name = cset.trim();
					if (name == null || name.length() <= 0) {
						InterUtil.log(null, "engine", "controlset_name_invalid", 4, 1, null);
						return false;
					}
					ccs_name = name;
					// ccs_path must be rebuilt because the constructor derived it from the default
					// name; without this the class space would open the default control set.
					ccs_path = ent_path + "\\" + ccs_name;
				}
			}
		}
		else if (args[i].compareTo("-port") == 0) {
			if (i + 1 >= args.length) {
				InterUtil.log(null, "engine", "port_missing", 4, 1, null);
				return false;
			}
			else {
				try {
					// A non-numeric value such as "abc" makes parseInt throw and the command line
					// is rejected.
					eng_port = Integer.parseInt(args[++i]);
				} catch (NumberFormatException nfex) {
					InterUtil.log(null, "engine", "port_incorrect", 4, 1, null);
					return false;
				}
			}
		}
		else if (args[i].compareTo("-init") == 0) {
			if (i + 1 >= args.length) {
				InterUtil.log(null, "engine", "init_file_missing", 4, 1, null);
				return false;
			}
			else {
				// The path is only stored here; run checks that it names a readable regular file.
				init = args[++i];
			}
		}
		else if (args[i].compareTo("-debug") == 0) {
			Debug.on = true;
		}
		else if (args[i].equals("-d")) {
			Hashtable p = System.getProperties();
			if (p != null) {
				// Sets the system property GX.class.core_all to "true".
				p.put("GX.class.core_all", "true");
			}
		}
		else {
			// The offending text is passed to the log message and the command line is rejected.
			InterUtil.log(null, "engine", "unknown_option", 4, 1, new Object[] { args[i] });
			return false;
		}
	}

	// Every argument was read, so the engine may start; only a help switch reaches the usage.
	if (i >= args.length) {
		// For example {"-port", "8080"} ends the loop with i equal to 2, the array length, while
		// {"-h"} breaks at i equal to 0.
		return true;
	}

	/* usage */
	System.out.println("NAS java server - Example Vendor Ltd. (c) 1999");
	System.out.println("");
	System.out.println("command : java com.galmebex.engine.Engine [options]");
	System.out.println("options : -help -usage /? -? -h : show this message");
	System.out.println("          -init < file>          : initialization file");
	System.out.println("          -port <port>          : initial accept port");
	System.out.println("          -cset <cset>          : current control set");
	System.out.println("          -eng  <engine>        : current engine name");
	System.out.println("          -debug                : verbose debug messages");
	return false;
}

/**********************************************************************
 * createEngineClassSpace
 */
public EngineClassSpace createEngineClassSpace(boolean bUptodate) {
	EngineClassSpace eccs;

	Debug.out("creating engine class space...");
	// The class space is built from ccs_path, eng_id, the resolved name of the "gxbind" native
	// library and four component GUIDs, with bUptodate passed last.
	eccs = new EngineClassSpace( this, ccs_path, eng_id, "", Util.dllFileNameResolve("gxbind"),
	                             new GUID("{91F29600-16E1-11CF-96C8-0020AFED9A65}"),
	                             new GUID("{91F29780-16E1-11CF-96C8-0020AFED9A65}"),
	                             new GUID("{A84F0507-A912-11cf-AA6C-524153480000}"),
	                             new GUID("{7EE76A00-A999-11D1-A16F-006097594151}"),
	                             bUptodate
	);
	if( eccs == null ) { 
		InterUtil.log(null, "engine", "not_start_engine_class_space", 4, 1, null);
		return null;
	}
	// Registers the creator class in the new context before the class space is returned.
	pinClasses(eccs.getContext());
	return eccs;
}

/**********************************************************************
 * createEngineClassSpace
 */
public EngineClassSpace createEngineClassSpace() {
	EngineClassSpace eccs;

	Debug.out("creating engine class space...");
	// Same construction as the overload above but without the up-to-date flag; run uses this form.
	eccs = new EngineClassSpace( this, ccs_path, eng_id, "", Util.dllFileNameResolve("gxbind"),
	                             new GUID("{91F29600-16E1-11CF-96C8-0020AFED9A65}"),
	                             new GUID("{91F29780-16E1-11CF-96C8-0020AFED9A65}"),
	                             new GUID("{A84F0507-A912-11cf-AA6C-524153480000}"),
	                             new GUID("{7EE76A00-A999-11D1-A16F-006097594151}") );
	if( eccs == null ) { 
		InterUtil.log(null, "engine", "not_start_engine_class_space", 4, 1, null);
		return null;
	}
	pinClasses(eccs.getContext());
	return eccs;
}

/**
 * Stores the creator Class object in the context dictionary under its own name, at most once: an
 * existing entry makes it return at once, otherwise the class is loaded by name and put. A missing
 * class only reaches the debug output, so callers never see a failure.
 */
public static void pinClasses(IContext context) {
	java.lang.Class creatorCls;

	// locate the creator class
	try {
		Object o = Util.dictionaryGet(context, CreatorClassName);
		if (o != null) {
			return;
		}
		creatorCls = Class.forName(CreatorClassName);
		Util.dictionaryPut(context, CreatorClassName, creatorCls);
	} catch (ClassNotFoundException e) {
		Debug.out(e.toString());
	}
}

/**********************************************************************
 * run
 */
public void run() {
	EngineClassSpace eccs;
	DirtyClassTask dct;

	String s, mainEng;
	int o1, o2, main_port, eng_port;

	File f;
	FileInputStream fin;
	TextInputStream tin;
	Vector  vs, vsi;
	int period;

	///////////////////////////////////////////////////////////////////////
	// preinit phase

	// set up VM stuff
	initVM();

	// args first, then init file
	if (!processArgs(argv)) {
		// Bad switches or a help request end run before any class space or context is created.
		return; 
	}

	// ECCS
	eccs = createEngineClassSpace();

	///////////////////////////////////////////////////////////////////////
	// init stage 1
	//
	// ECCS, args, hint

	// ECCS:
	// component directories, environment variables, etc
	Debug.out("checking context...");
	IContext context = eccs.getContext();

	// The context must exist and also be an IDictionary, because every later lookup casts it to
	// IDictionary.
	if (context == null) {
		InterUtil.log(null, "engine", "not_start_context", 4, 1, null);
		return; 
	}

	if (!(context instanceof IDictionary)) {
		InterUtil.log(null, "engine", "not_start_dictionary", 4, 1, null);
		return; 
	}

	// set the global context
	GX.SetContext(context);

	// check if the gds has been initted and available
	Debug.out("checking context GDS...");
	IGDSKey root, current, engine;
	// All three GDS keys are required; if any is null, the three are logged and run stops.
	root = GX.GDSRoot(context);
	current = GX.GDSCurrent(context);
	engine = GX.GDSCurrentEngine(context);
	if (root == null || current == null || engine == null) {
		InterUtil.log(context, "engine", "no_gds_access", 4, 1, new Object[] { root, current, engine });
		return;
	}

	// set up the thread-wide locale
	InterUtil.setLocale(context);

	// environment 
	IDictionary env = new Dictionary();
	if (env == null) {
		InterUtil.log(context, "engine", "not_alloc_env", 4, 1, null);
		return;
	}
	// The environment records the start time, the raw arguments and the three path values, the
	// paths under two key names each.
	env.put("Statistics_DateStart", new Date());
	env.put("ARGS", argv);
	env.put("ARGS_ROOT", ccs_path);
	env.put("ARGS_ROOTSET", ccs_name);
	env.put("ARGS_ROOTPRE", ent_path);
	env.put("ccs_path", ccs_path);
	env.put("ccs_name", ccs_name);
	env.put("ent_path", ent_path);
	// Publishing env in the context lets other code that holds the context reach it.
	Util.dictionaryPut(context, "com.galmebex.IDictionary_env", env);

	// TaskList for Timed Task management
        vs = new Vector();
	// The empty task list is put into the context before addTimerTask is called with the same
	// context.
	Util.dictionaryPut(context, "com.belrovio.Tasks", vs);

	// Timed Task for class space refreshing...
        dct = new DirtyClassTask();
        // The dirty class task and the class space point at each other, and the task is stored and
        // registered before the task manager thread is started.
        dct.setCSpace( eccs );
	eccs.setDirtyClassTask( dct );
	Util.dictionaryPut(context, "com.belrovio.dirtyClassTask", dct);
	Util.addTimerTask(context, dct);

	// CLASSPATH
	Util.resolveProperty(context, env, "GX.path.class", "GX_CLASSPATH", 
	                      "SYSTEM_JAVA", null);
	// special class path
	Util.resolveProperty(context, env, "GX.path.class.core", "GX_CLASSPATH_CORE", 
	                      "SYSTEM_JAVA", "java.;com.galmebex.;gx.");

	// versionable class filters
	Util.resolveProperty(context, env, "GX.versionable", "GX_VERSIONABLE",
	                     "SYSTEM_JAVA", "com.galmebex.engine.IVersionable");
	// These defaults, "0" for GX.all.versionable and 10 seconds for the task manager period, apply
	// only when resolveProperty finds no other value.
	Util.resolveProperty(context, env, "GX.all.versionable", "GX_ALL_VERSIONABLE",
	                     "SYSTEM_JAVA", "0");

	// versionability filters
	Util.resolveProperty(context, env, "GX.taskmanager.period", "GX_TASKMANAGER_PERIOD", // secs
	                     "SYSTEM_JAVA", String.valueOf((10)));
	Util.resolveProperty(context, env, "GX.versionable.if.extends", "GX_VERSIONABLE_IF_EXTENDS",
	                     "SYSTEM_JAVA", "javax.servlet.GenericServlet;javax.servlet.http.HttpServlet");
	Util.resolveProperty(context, env, "GX.versionable.if.implements", "GX_VERSIONABLE_IF_IMPLEMENTS",
	                     "SYSTEM_JAVA", "javax.servlet.Servlet");

	/** set up path to jsps as standard property */
	String Gserver_AppPath = GX.GDSGetKeyValueString(root, null, "AppPath", null);
	// A missing AppPath is logged and start-up continues without an AppPath entry or the
	// GX.app.path property.
	if (Gserver_AppPath == null) {
		InterUtil.log(null, "engine", "AppPath_not_found", 2, 1, new Object[] { "AppPath" });
	}
	else {
		// For example AppPath "/srv/app" with '/' as separator gives "/srv/app/compiled_jsp",
		// stored both in env and as GX.app.path.
		String classDir = Gserver_AppPath + java.io.File.separatorChar + "compiled_jsp";
		Debug.out(new String("class_dir 4 AppPath: " + classDir));
		env.put("AppPath", classDir);
		Hashtable p = System.getProperties();
		if (p != null) {
			p.put("GX.app.path", classDir);
		}
	}

	// create the tasks and start the task manager
	period = Integer.parseInt(System.getProperty("GX.taskmanager.period", String.valueOf((10))));
	// The period comes from the system property with "10" as fallback; the value must parse as an
	// int.
	Debug.out(new String("DCT- periodicity= " + period + " seconds."));
	try {
		// Only IllegalThreadStateException is caught, and then start-up continues without a task
		// manager.
		taskMgr = new Thread(new TaskManager(context, period));
		taskMgr.setPriority(Thread.MIN_PRIORITY);
		taskMgr.start();
        } catch (IllegalThreadStateException ithread) {
		System.err.println("Timer task Thread creation failed");
		ithread.printStackTrace(System.err);
	}
	

	///////////////////////////////////////////////////////////////////////
	// init stage 2
	//
	// init file, event/error logging stuff

	// init file -- look for it and process any DLM declarations
	vsi = new Vector();
	if (vsi == null) {
		InterUtil.log(context, "engine", "not_alloc_init_file", 4, 1, null);
		return;
	}

	// get the init file name from gds \ current ENG
	if (init == null) {
		// A -init switch takes precedence; only without one is the InitFile value from the current
		// engine's GDS entry used.
		init = GX.GDSCurrentEngineGetString(context, null, "InitFile", null);
	}

	if (init != null) {
		Debug.out("initfile: " + init);
		try {
			f = new File(init);
			// The file must exist, be a regular file and be readable, otherwise the engine stops.
			if (f == null || !f.isFile() || !f.canRead()) {
				InterUtil.log(context, "engine", "init_file_problem", 4, 1, null);
				return;
			}
		}
		catch (Exception fex) {
			InterUtil.log(context, "engine", "init_file_problem", 4, 1, null);
			return;
		}
	}

	try {
		if (init != null) {
			Debug.out("init file loading...");
			fin = new FileInputStream(init);
			if (fin != null) {
				tin = new TextInputStream(fin);
				if (tin != null) {
					// Lines are read until EOF; lines starting with ';' are dropped, and the rest
					// are trimmed and kept in file order, so "  ;x" is kept because the test runs
					// before trimming.
					while (!tin.EOF()) {
						s = tin.readLine();
						if (s != null && !s.startsWith(";")) {
							// add the line for further processing
							vsi.addElement(s.trim());
						}
					}
				}
				fin.close();
				Debug.out("init file loading...done");
			}
		}
	}
	catch (Exception iooex) {
		// Any exception while reading stops the engine.
		InterUtil.log(context, "engine", "init_file_format", 4, 1, null);
		return;
	}

	// get the currently configured parameters from the GDS
	mainEng = GX.GDSCurrentGetString(context, "ENG", "Main", null);
	if (mainEng != null && mainEng.length() > 0) {
		String mainHost = GX.GDSCurrentGetString(context, "ENG\\"+mainEng, "Host", main_hostname);
		int mainPort = GX.GDSCurrentGetLong(context, "ENG\\"+mainEng, "Port", this.main_port);
		if (mainHost != null && mainHost.length() > 0 && mainPort != 0) {
			main_hostname = mainHost;
			this.main_port = mainPort;
		}
	}
	// The same rule applies to this engine: host and port change only when the host is non-empty
	// and the port nonzero.
	String engHost = GX.GDSCurrentEngineGetString(context, null, "Host", eng_hostname);
	int engPort = GX.GDSCurrentEngineGetLong(context, null, "Port", this.eng_port);
	if (engHost != null && engHost.length() > 0 && engPort != 0) {
		eng_hostname = engHost;
		this.eng_port = engPort;
	}

	// debug crap
	Debug.out("main host: " + main_hostname + "\n"
		+ "main port: " + this.main_port + "\n"
		+ "eng host: " + eng_hostname + "\n"
		+ "eng port: " + this.eng_port);

	// network addresses
	o1 = Util.resolveHost(main_hostname); main_port = this.main_port;
	// resolveHost turns each host name into an int address, and the locals copy the final ports
	// for the environment entries below.
	o2 = Util.resolveHost(eng_hostname); eng_port = this.eng_port;
	
	// put addresses into the environment
	env.put("main_hostname", main_hostname);
	env.put("main_host", new Integer(o1));
	env.put("main_port", new Integer(main_port));
	env.put("this_hostname", eng_hostname);
	env.put("this_host", new Integer(o2));
	env.put("this_port", new Integer(eng_port));

	// registry
	if ( System.getProperty("java.naming.factory.initial") == null ) {
		// The JNDI initial context factory is set only when none is already given, so a value
		// supplied to the JVM keeps precedence.
		Properties p = System.getProperties();
		p.put("java.naming.factory.initial", "com.galmebex.eb.jndi.GDSInitContextFactory");
		System.setProperties(p);
	}

	// rowsetFactory - GServer driver
	Properties p = System.getProperties();
	// The object factory property is always overwritten.
	p.put("java.naming.factory.object", "com.belrovio.server.jdbc.RowSetFactory");
	System.setProperties(p);
	
	// DLMs and eng SME config
	initDLMs(context, vsi, env); 

	// event log
	Util.contextWrapCoreObject(context, "IID_IGXEventLog", "com.galmebex.IEventLog", "com.galmebex.log.EventLog");

	// finalizer - set it after dsm wrappers
	boolean f_called = false;
	// A finalizer counts as started only when the module thread exists and startJavaFinalizer
	// returns 0; otherwise a failure is logged and start-up continues.
	ModuleThread mt = (ModuleThread) Util.dictionaryGet(context, "com.galmebex.thread.ModuleThread");
	if (mt != null) {
		if (mt.startJavaFinalizer() == 0) f_called = true;
	}
	if (!f_called) {
		InterUtil.log(null, "engine", "finalizer_fail", 4, 1, null);
	}
	
	// The kept init lines go into env after initDLMs, so their "ENV set" entries are already
	// applied by then.
	env.put("ARGS_INIT", vsi);

	///////////////////////////////////////////////////////////////////////
	// resolve common settings etc
	//   depends on GX.QUERY.* config in the registry
	Util.resolveProperty(context, env, "GX.path.query", "PATH", "QUERY", null);

	///////////////////////////////////////////////////////////////////////
	// End init sequence
	mainloop(context);
}


/**
 * Loads a fixed list of components in order, sets up the GDS cache, the acceptor on eng_port and
 * data sync, runs EngineInit.main_INITHARD and loads a second fixed list. Then it walks the
 * init-file lines: "DLM load GUID " lines not on the skip list are loaded by GUID, and "ENV set "
 * lines are put into env.
 */
public void initDLMs(IContext context, Vector vLoad, IDictionary env) {
	int i;
	String s;
	GUID id;
	IConnAccept connAccept;
	IConnMgr connMgr;

	///////////////////////////////////////////////////////////////////////
	// basic system services

	System.getProperty("os.name");

	// These two GUIDs are also among those passed to the class space, and they are loaded before
	// the GDS module is looked up for its cache.
	Util.loadComponent(context, new GUID("{7EE76A00-A999-11D1-A16F-006097594151}"));
	Util.loadComponent(context, new GUID("{A84F0507-A912-11cf-AA6C-524153480000}"));

	// connect into cache
	IModuleGDS gds = (IModuleGDS) ((IDictionary) context).get("com.galmebex.IModuleGDS");
	// The cache is initialized only if a GDS module is in the context by this point.
	if( gds != null ) {
		gds.initCache();
	}

	Util.loadComponent(context, new GUID("{91F29620-16E1-11CF-96C8-0020AFED9A65}")); // ior
	Util.loadComponent(context, new GUID("{91F29740-16E1-11CF-96C8-0020AFED9A65}")); // conv

	Util.loadComponent(context, new GUID("{ED049D80-B936-1548-E481-080020721767}")); // StringPtrTypeV

	Util.loadComponent(context, new GUID("{C6783B32-8996-11cf-AA51-524153480000}")); // qd

	// network connectors
	Util.loadComponent(context, new GUID("{02E58780-6BC3-11cf-AA3F-524153480000}"));

	// network accepters - depends on gdskey
	Util.loadComponent(context, new GUID("{65F889A0-6BC3-11cf-AA3F-524153480000}"));

	// associated conn request loader
	Util.loadComponent(context, new GUID("{91F29700-16E1-11CF-96C8-0020AFED9A65}"));
	
	// network pipe
	Util.loadComponent(context, new GUID("{6904C100-5062-11cf-96F4-0020AFED9A65}"));

	// Data
	Util.loadComponent(context, new GUID("{CE021A00-8B5D-11cf-970C-0020AFED9A65}"));
	Util.loadComponent(context, new GUID("{CE021A40-8B5D-11cf-970C-0020AFED9A65}"));
	Util.loadComponent(context, new GUID("{CE021A20-8B5D-11cf-970C-0020AFED9A65}"));
	Util.loadComponent(context, new GUID("{A72DA720-1EFF-11cf-94B2-0020AFF7D374}"));

	// Java char mods
	Util.loadComponent(context, new GUID("{77ACE694-9B78-1394-8095-0800208055C0}"));
	Util.loadComponent(context, new GUID("{3D856177-CC77-1349-ADF5-0800208055C0}"));
	Util.loadComponent(context, new GUID("{5C888365-F32F-136f-E5C8-0800208055C0}"));
	Util.loadComponent(context, new GUID("{B4E2E549-A3A3-1373-D32D-0800208055C0}"));

	Debug.out("MAINCONN " + main_hostname + ":" + main_port + " " + eng_hostname + ":" + eng_port);

	// network acceptor on the engine port
	connAccept = null;
	// The acceptor port is eng_port cast to short; a missing connection manager or acceptor
	// produces only debug output.
	connMgr = (IConnMgr) ((IDictionary) context).get("com.galmebex.IConnMgr");
	if( connMgr != null ) connAccept = connMgr.makeConnAccept((short) eng_port);
	if( connMgr == null ) Debug.out("no connMgr");
	if( connAccept == null ) Debug.out("no connAcc");

	// dataSync
	Util.contextWrapCoreObject(context, "IID_IGXModuleDSync", "com.galmebex.IModuleDSync", "com.galmebex.dsync.DSyncModule");
	// Data sync starts only if the core object wrap above placed a module in the context.
	IModuleDSync dsync = (IModuleDSync) ((IDictionary) context).get("com.galmebex.IModuleDSync");
	if( dsync != null ) {
		dsync.startup();
	}
	else {
		Debug.out("could not find DSync Module");
	}

	// specific program hardcoded
	EngineInit.main_INITHARD(context);

	// anything else from the config registry or init file
	
	Util.loadComponent(context, new GUID("{BE5CFDE0-CD9E-11D1-94AA-0060083A5082}")); // ISMEx
	Util.loadComponent(context, new GUID("{446FA360-CD80-11D1-94AA-0060083A5082}")); // ISMExDummy
	Util.loadComponent(context, new GUID("{6d2251d0-fa3f-11d1-b9a9-cedee459aa77}")); // ESMEx
	Util.loadComponent(context, new GUID("{F4877330-20B5-11d1-BC42-0060082DACD5}")); // ESMEx 2
	Util.loadComponent(context, new GUID("{2F507200-60D5-11cf-96FB-0020AFED9A65}")); // html
	Util.loadComponent(context, new GUID("{61B52340-0C99-11d2-BCA9-0060082DACD5}")); // ldapd
	Util.loadComponent(context, new GUID("{43B75D87-DF92-161B-A198-0800208055C0}")); // SMEx
	Util.loadComponent(context, new GUID("{EEB4C733-2744-1678-F8C9-080020A16896}")); // SMExDummy
    Util.loadComponent(context, new GUID("{D7F019AE-DA5E-16A4-E96F-080020A16896}")); // ESMExDummy
	// Only the kept, trimmed init-file lines arrive here, in file order.
	if (vLoad != null && vLoad.size() > 0) {
		for (i = 0; i < vLoad.size(); i++) {
			s = (String) vLoad.elementAt(i);
			if (s != null) {
				// DLM load GUID {91F29740-16E1-11CF-96C8-0020AFED9A65}
				if (s.startsWith("DLM load GUID ")) {
					// Skipped lines are compared ignoring case, so hex digits in either case
					// match, but the line must first start with the case-sensitive prefix "DLM
					// load GUID ".
					if (s.equalsIgnoreCase("DLM load GUID {91F29740-16E1-11CF-96C8-0020AFED9A65}")) {
						continue;
					}
					if (s.equalsIgnoreCase("DLM load GUID {C6783B32-8996-11cf-AA51-524153480000}")) {
						continue;
					}

					// don't reload the main conn ones
					if (s.equalsIgnoreCase("DLM load GUID {F4877330-20B5-11d1-BC42-0060082DACD5}")) {
						continue;
					}
					if (s.equalsIgnoreCase("DLM load GUID {2F507200-60D5-11cf-96FB-0020AFED9A65}")) {
						continue;
					}
					if (s.equalsIgnoreCase("DLM load GUID {61B52340-0C99-11d2-BCA9-0060082DACD5}")) {
						continue;
					}
					if (s.equalsIgnoreCase("DLM load GUID {43B75d87-DF92-161B-A198-0800208055C0}")) {
						continue;
					}
					
					// don't reload connector and connAccept
					if (s.equalsIgnoreCase("DLM load GUID {02E58780-6BC3-11cf-AA3F-524153480000}")) {
						continue;
					}
					if (s.equalsIgnoreCase("DLM load GUID {65F889A0-6BC3-11cf-AA3F-524153480000}")) {
						continue;
					}
					if (s.equalsIgnoreCase("DLM load GUID {44E98FC0-A440-11cf-AA69-524153480000}")) {
						continue;
					}

					if (s.equalsIgnoreCase("DLM load GUID {91F29700-16E1-11CF-96C8-0020AFED9A65}")) {
						continue;
					}
					if (s.equalsIgnoreCase("DLM load GUID {6904C100-5062-11cf-96F4-0020AFED9A65}")) {
						continue;
					}
					if (s.equalsIgnoreCase("DLM load GUID {4C52BAE1-5B90-11CF-A87B-0020AFED9A82}")) {
						continue;
					}
					if (s.equalsIgnoreCase("DLM load GUID {583B3152-6656-11CF-A889-0020AFED9A82}")) {
						continue;
					}
					if (s.equalsIgnoreCase("DLM load GUID {CE021A00-8B5D-11cf-970C-0020AFED9A65}")) {
						continue;
					}
					if (s.equalsIgnoreCase("DLM load GUID {CE021A40-8B5D-11cf-970C-0020AFED9A65}")) {
						continue;
					}
					if (s.equalsIgnoreCase("DLM load GUID {CE021A20-8B5D-11cf-970C-0020AFED9A65}")) {
						continue;
					}
					if (s.equalsIgnoreCase("DLM load GUID {A72DA720-1EFF-11cf-94B2-0020AFF7D374}")) {
						continue;
					}

					// Char mods
					if (s.equalsIgnoreCase("DLM load GUID {77ACE694-9B78-1394-8095-0800208055C0}")) {
						continue;
					}
					if (s.equalsIgnoreCase("DLM load GUID {3D856177-CC77-1349-ADF5-0800208055C0}")) {
						continue;
					}
					if (s.equalsIgnoreCase("DLM load GUID {5C888365-F32F-136f-E5C8-0800208055C0}")) {
						continue;
					}
					if (s.equalsIgnoreCase("DLM load GUID {B4E2E549-A3A3-1373-D32D-0800208055C0}")) {
						continue;
					}

					if (s.equalsIgnoreCase("DLM load GUID {9CFD2200-67DF-11CF-96FC-0020AFED9A65}")) {
						// gug
						continue;
					}
					if (s.equalsIgnoreCase("DLM load GUID {210DB000-6592-11CF-96FB-0020AFED9A65}")) {
						// ldap
						continue;
					}
					if (s.equalsIgnoreCase("DLM load GUID {2F507300-60D5-11CF-96FB-0020AFED9A65}")) {
						// report
						continue;
					}
					if (s.equalsIgnoreCase("DLM load GUID {99DF29F0-2A43-11d1-B6C2-0060082BEECF}")) {
						// connAccept HTTP
						continue;
					}
					if (s.equalsIgnoreCase("DLM load GUID {3E892D00-9571-11CF-970C-0020AFED9A65}")) {
						// pgupd
						continue;
					}
					if (s.equalsIgnoreCase("DLM load GUID {C70F1A00-ABEB-11d0-B4E5-00A024E006BE}")) {
						// ExportToFile
						continue;
					}
					if (s.equalsIgnoreCase("DLM load GUID {C70F2C00-ABEB-11d0-B4E5-00A024E006BE}")) {
						// ExportToMail
						continue;
					}
					if (s.equalsIgnoreCase("DLM load GUID {C70F2D00-ABEB-11d0-B4E5-00A024E006BE}")) {
						// ImportFromFile
						continue;
					}
					if (s.equalsIgnoreCase("DLM load GUID {35069F7A-0A09-1406-8F1A-0800208055C0}")) {
						// StatConnMgr
						continue;
					}
					if (s.equalsIgnoreCase("DLM load GUID {E7D37500-23BF-11d1-B6C2-0060082BEECF}")) {
						// SME
						continue;
					}
					if (s.equalsIgnoreCase("DLM load GUID {E7D37520-23BF-11d1-B6C2-0060082BEECF}")) {
						// ESME
						continue;
					}
					if (s.equalsIgnoreCase("DLM load GUID {E7D37540-23BF-11d1-B6C2-0060082BEECF}")) {
						// ESMExNull
						continue;
					}
					if (s.equalsIgnoreCase("DLM load GUID {191261DC-1D86-1413-8ED7-0800208055C0}")) {
						// QueryCache
						continue;
					}
					if (s.equalsIgnoreCase("DLM load GUID {63174600-B11D-11cf-9715-0020AFED9A65}")) {
						continue;
					}
					if (s.equalsIgnoreCase("DLM load GUID {4E25D82D-170C-141A-F18D-0800208055C0}")) {
						continue;
					}
			
					// page cache
					if (s.equalsIgnoreCase("DLM load GUID {52D6D8C0-40F8-11D1-A1A6-006008293C54}")) {
						continue;
					}

					// download
					if (s.equalsIgnoreCase("DLM load GUID {690d4a10-3519-11d1-a1a0-006008293c54}")) {
						continue;
					}

					if (s.equalsIgnoreCase("DLM load GUID {C51CB600-8F45-11cf-970C-0020AFED9A65}")) {
						// whol
						continue;
					}

					// load standard stuff

					// dlm load name GUID
					id = new GUID(s.substring(14));
					// The prefix "DLM load GUID " is 14 characters, so the GUID text starting at
					// index 14 is passed to the GUID constructor.
					if (id != null) {
						Debug.out("load " + id.toString());
						Util.loadComponent(context, id);
					}
				}

					// env stuff
					//
					// ENV SET HELLO=WORLD
					if (env != null && s.startsWith("ENV set ")) {
						// "ENV set " is 8 characters and '=' must come after index 8 so the name
						// is not empty; "ENV set HELLO=WORLD" has '=' at 13 and gives HELLO=WORLD,
						// while "ENV set =x" is ignored.
						int iEV = s.indexOf('=');
						if (iEV > 8) {
							String evName = s.substring(8, iEV);
							String evValue = s.substring(iEV+1);
							Debug.out("env " + evName + "=" + evValue);
							env.put(evName, evValue);
						}
					}
			}
		}
	}
}


/**********************************************************************
 * mainloop
 */
public void mainloop(IContext context) {
	// reqMgr install even before ContextWrap
	Util.contextWrapCoreObject(context, "IID_IGXRequestMgr", "com.galmebex.IRequestMgr", "com.galmebex.req.ReqMgr");
	Util.contextWrapCoreObject(context, "IID_IGXEvalMgr", "com.galmebex.IEvalMgr", "com.galmebex.eval.EvalMgr");

	Util.contextWrapCoreObject(context, "IID_IGXEvalMgr", "com.galmebex.IEvalMgr", "com.galmebex.eval.EvalMgr");
	// The HTTP log and evaluation manager are wrapped into the context before the request manager
	// is started.
	Util.contextWrapCoreObject(context, "IID_IGXHTTPLog", "com.galmebex.IHTTPLog", "com.galmebex.log.HTTPLog");
	
	// init the queue only if Module loaded
	IHTTPLog _httpLog = (IHTTPLog) ((IDictionary) context).get("com.galmebex.IHTTPLog");
	// The HTTP log queue is initialized only if the module was placed in the context.
	if( _httpLog != null ) {
		_httpLog.initialize();
	}
	else {
		Debug.out("could not find HTTPLog");
	}

	// start the requestManager
	IRequestMgr reqMgr = (IRequestMgr) ((IDictionary) context).get("com.galmebex.IRequestMgr");
	// The request manager is started after the HTTP log is initialized; if it is missing, only
	// debug output follows.
	if( reqMgr != null ) {
		reqMgr.startup();
	}
	else {
		Debug.out("could not find reqMgr");
	}

	// loop forever, sleeping aggressively

	Debug.out("MAINLOOP");
	
	Object[] messageArgs = { String.valueOf(eng_port) };

	// Each pass logs the ready message with the engine port, then sleeps 1,000,000 ms, which is
	// about 16.7 minutes.
	while (true) {
		// report that the engine is ready
		InterUtil.log(context, "engine", "ready", 1, 1, messageArgs);

		try {
			Thread.currentThread();
			// An interrupt ends the loop, so mainloop returns and run ends with it.
			Thread.sleep(1000000);
		} catch (InterruptedException iex) {
			// quit
			break;
		}
	}
	
	Debug.out("MAINLOOP done");
}
}
