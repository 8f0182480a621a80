package com.galmebex.eb;

import com.galmebex.IContext;
import com.galmebex.IDictionary;
import com.galmebex.IEBMetaToolHelp;
import com.galmebex.engine.Engine;
import com.galmebex.types.COM;
import com.galmebex.types.GUID;
import com.galmebex.types.GXE;
import com.galmebex.util.Debug;
import com.galmebex.util.GX;
import com.galmebex.util.InterUtil;
import com.galmebex.util.NASObjectInputStream;
import com.galmebex.util.Util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.ejb.deployment.DeploymentDescriptor;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameAlreadyBoundException;

/**
 * BeanReg         Deploy a bean descriptor so that the bean is available
 *                      for servicing clients.
 * BeanReg [options] descriptor_file
 * <p>
 * The descriptor file is read as a properties file, unless its name ends
 * in ".ser"; then it is read as a serialized EBDeploymentDescriptor.
 * <p>
 * The descriptor can be deployed to three places:
 * <ul>
 * <li>the BMDI catalog (EBMeta)
 * <li>the local (binder) registry, by writing a temporary registration file
 *     and running kreg on it
 * <li>the JNDI directory, where the bean home name is bound to the bean GUID
 * </ul>
 * <p>
 * This utility allows the following options:
 * <code>
 * usage: BeanReg [options] descriptor_file
 * -b   deploy to the BMDI catalog.  If neither -l, -b, nor -n options are
 *      specified, then all are assumed to be specified.
 * -d   turn on debug output; the temporary registration file is kept.
 * -l   deploy to local (binder) registry.  If neither -l, -b, nor -n options
 *      are specified, then all are assumed to be specified.
 * -n   bind the bean home name to the bean GUID in the JNDI directory.
 *      If neither -l, -b, nor -n options are specified, then all are
 *      assumed to be specified.
 * -p   print the method signatures for the bean, then the mangled name
 *      for each.  No deployment is done with this option.
 * -r   remove the registration
 * </code>
 */

public class BeanReg
{
    static final String TMPFILENM = "breg.tmp";
    static final String KREGBINNM = "kreg";
    static final String[] PREFIXES = {
        "", "/tmp/", "/temp/"
    };
    static final String FACPREFIX = "ejb_fac_";

    static final int LINEWIDTH = 80;



    private IContext m_ctx;
    private ClassLoader m_cl;
    private String m_filenm;
    private boolean m_localOnly = false;
    private boolean m_namingOnly = false;
    private boolean m_bmdiOnly = false;
    private boolean m_removeBean = false;
    private boolean m_printBean = false;


    /**
     * Given a string, such as a command line usage statement, format it in
     * given width.
     * <p>
     * The string is expected to use <space> <tab> and <newline>
     * to denote whitespace, and at most the max number of characters
     * will be written into any single line.  Where this would chop
     * a "word" in the middle, the whole word is pushed onto the next
     * line instead.
     * @param    str   the string to be written, perhaps including
     *                 whitespace characters and tokens.
     * @return   a String with newlines inserted into the appropriate
     *           breaks.
     */
    private String prettyPrint(String str) {
        // The delimiters are returned as tokens, so the original spacing is kept. The count is not
        // reset after a newline in the input, so the line width is measured across the whole text,
        // not per line.
        StringTokenizer tok = new StringTokenizer(str," \t\n", true);
        StringBuffer sb = new StringBuffer();
        int length = 0;
        while (tok.hasMoreTokens()) {
            String token = tok.nextToken();
            int len = token.length();
            length += len;
            // A single token longer than LINEWIDTH still ends up on a line of its own and is never
            // split. The first token can be preceded by a newline only when it alone is longer
            // than the width.
            if (length > LINEWIDTH) {
                // the line would get longer than the line width:
                // insert a newline and put in the token.
                sb.append("\n"+token);
                length = len;
            } else {
                // just take it
                sb.append(token);
            }
        }
        return sb.toString();
    }

    /**
     * Writes the string into stdout, with newline.
     * <p>
     * This is the main output routine for this class.
     * <p>
     * @param    str   a line to be written
     */
    private void logln(String str) {
        System.out.println(prettyPrint(str));
    }

    /**
     * Writes the string into stdout.
     * <p>
     * @param    str   a line to be written
     */
    private void log(String str) {
        System.out.print(prettyPrint(str));
    }

    /**
     * Deploy the bean descriptor (using GUID as key) through a call
     * to the binder.
     * <p>
     * This writes a temporary registration file and runs the KREG utility
     * on it to deploy the bean into the registry.
     *
     * @param    desc   the deployment descriptor used to bind to the binder
     * @return   0 for success, else non-zero
     */
    private int deployToBinder(EBDeploymentDescriptor desc) {
        int i;
        FileOutputStream fout= null;
        PrintWriter pw;
        String filenm= null;
        int ret= GXE.FAIL;

        // Removal is not carried out in the binder registry; with -r this step reports success
        // without writing or running anything.
        if (m_removeBean) {
            // ignore this field for now.
            return 0;
        }

        // Try each prefix in turn, starting with the current directory, and keep the first place
        // where the temp file can be created. If all fail, filenm keeps the last path tried, so
        // the error message names "/temp/breg.tmp".
        for (i=0; i<PREFIXES.length; i++) {
            try {
                filenm= PREFIXES[i]+TMPFILENM;
                fout= new FileOutputStream(filenm);
                break;
            } catch (Exception e) {
                fout= null;
            }
        }
        if (fout ==null) {
            logln(InterUtil.getString("eb","file_create_failed",new Object[]{filenm}));
            return GXE.FAIL;
        }
        try {
            try {
                String guid= desc.getGUID().toString();
                // got a filenm and an open file, all set now to write.
                // Format:
                // Bean <classname>:type=j
                // <guid string>
                // <factory class file>
                // <newline>
                String classname= desc.getRemoteInterfaceClassName();
                String n= desc.getHomeInterfaceClassName();
                String beanClassName= desc.getEnterpriseBeanClassName();

                pw= new PrintWriter(fout);
                pw.println("Bean "+classname+":type=j"); // use remote iface classname!!!
                pw.println(guid);

                // n is an fully qualified classname; construct the directory form
                // home iface is like:  javax.ejb.deployment.AccountHome
                // directory wanted: javax/ejb/deployment/
                // first, find end of path description
                int j= n.lastIndexOf('.');
                String name, dirName;

                if (j!=-1) {
                    name= n.substring(j+1);
                    dirName= n.substring(0,j);
                    // e.g. javax.ejb.deployment
                    StringBuffer dirNameBuffer = new StringBuffer(dirName);
                    // translate to array form file component
                    for (i=0; i<dirNameBuffer.length(); i++) {
                        if (dirNameBuffer.charAt(i)=='.') {
                            dirNameBuffer.setCharAt(i,'/');
                        }
                    }
                    // "javax/ejb/deployment/"
                    dirNameBuffer.append('/');
                    dirName = dirNameBuffer.toString();
                } else {
                    dirName= "";
                }
                // This overwrites the short name taken from the home interface; only the package
                // directory is kept. For example, home "a.b.AccountHome" with bean "x.AccountBean"
                // gives "a/b/ejb_fac_x_AccountBean.class".
                name= dirName+FACPREFIX;
                // "javax/ejb/deployment/ejb_fac_"

                // append the bean class name, with '.' replaced by '_'
                StringBuffer sb = new StringBuffer(beanClassName);
                for (i=0; i<sb.length(); i++) {
                    if (sb.charAt(i)=='.') {
                        sb.setCharAt(i,'_');
                    }
                }

                name+=sb.toString();
                // The ".class" suffix is added only when missing, so a bean class name that
                // already ends in ".class" is not given a second suffix.
                if (name.endsWith(".class")) {
                    pw.println(name);
                } else {
                    pw.println(name+".class");
                }

                pw.println("");

                // persist the file; close the PrintWriter and FileOutputStream
                pw.flush(); pw.close();
                fout.flush();fout.close();

                // checkError also flushes, and PrintWriter swallows write errors instead of
                // throwing them, so this is the only way to detect a failed write. Clearing fout
                // sends control to the "write failed" branch below.
                if (pw.checkError()) {
                    // was unable to write the file properly!
                    fout= null; // unable to write
                }
            } catch (IOException e) {
                fout= null;
            }

            if (fout==null) {
                logln(InterUtil.getString("eb","file_write_failed",new Object[]{filenm}));
            } else {
                try {
                    // exec needs every entry to be a NAME=VALUE string, so each slot starts as a
                    // dummy entry. This keeps a fixed array of five entries even when a variable
                    // is missing from the system properties.
                    String[] envp = new String[5];
                    String ldlib;

                    // placeholder entries, used where a variable is not set
                    envp[0] = "Dummy0=TestData";
                    envp[1] = "Dummy1=TestData";
                    envp[2] = "Dummy2=TestData";
                    envp[3] = "Dummy3=TestData";
                    envp[4] = "Dummy4=TestData";

                    ldlib= System.getProperty("LD_LIBRARY_PATH");
                    String ldRootDir= System.getProperty("GX_ROOTDIR");
                    String ldBaseDir= System.getProperty("GX_BASEDIR");
                    String ldPath= System.getProperty("PATH");
                    String ldwPATH= System.getProperty("Path");

                    if (ldlib != null)
                            envp[0] = "LD_LIBRARY_PATH=" + ldlib;
                    if (ldRootDir != null)
                            envp[1] = "GX_ROOTDIR=" + ldRootDir;
                    if (ldBaseDir != null)
                            envp[2] = "GX_BASEDIR=" + ldBaseDir;
                    if (ldPath != null)
                            envp[3] = "PATH=" + ldPath;
                    if (ldwPATH != null)
                            envp[4] = "Path=" + ldwPATH;

                    String runstr= KREGBINNM+" "+filenm;

                    Runtime rt = Runtime.getRuntime();

			        Process pr;
			        // An os.name starting with "Windows" runs kreg with the inherited
			        // environment; every other system gets the five-entry envp built above.
			        if (System.getProperty("os.name").startsWith("Windows")) {
			            pr = rt.exec(runstr);
			        } else {
	                    pr = rt.exec(runstr, envp);
	                }
			        // Blocks until kreg exits. Its output streams are never read, so kreg must not
			        // write more than the pipe can buffer.
			        i = pr.waitFor();
                    if (i!=0) {
                        logln(InterUtil.getString("eb","reg_fork",new Object[]{KREGBINNM,Integer.toString(i)}));
                    } else {
                        ret= 0;
                    }
                } catch(IOException e) {
                    logln(InterUtil.getString("eb","unknown2",new Object[]{e.toString()}));
                    logln(InterUtil.getString("eb","reg_fork2",new Object[]{KREGBINNM}));
                } catch(InterruptedException e) {
                    logln(InterUtil.getString("eb","unknown2",new Object[]{e.toString()}));
                    logln(InterUtil.getString("eb","reg_fork2",new Object[]{KREGBINNM}));
                } // each fork
            } // if fout==null else
        } finally {
            // clean up the tempfile created
            if (System.getProperty("BeanReg.keepfile") == null && !Debug.on) {
                new File(filenm).delete();
            }
        } // finally
        return ret;
    } // deployToBinder


    /**
     * Deploy the bean descriptor (using GUID as key) into the EJB Meta resource
     * manager, or remove it from there.
     * <p>
     *
     * @param    desc   the deployment descriptor used to bind to the EBMeta
     * @return   0 for success, else non-zero
     */
    private int deployToEBMeta(EBDeploymentDescriptor desc) {
        int ret = GXE.FAIL;

        EBMetaUtil ebutil = new EBMetaUtil(m_ctx,m_cl);
        try {
            if (m_removeBean) {
                ebutil.removeDescriptorFromEBMeta(desc);
            } else {
                ebutil.deploymentDescriptorToEBMeta(desc);
            }
            ret = 0;
        } catch (EBDeployException e) {
            logln(InterUtil.getString("eb","reg_bmdi"));
            logln(e.getMessage());
        }
        return ret;
    }

    /**
     * Deploy the bean descriptor (using EJB Name as key) into the JNDI NAS
     * implementation.
     * <p>
     * Note, this binds the bean home name to the bean GUID, or unbinds it
     * when the registration is removed.
     * <p>
     *
     * @param    desc   the deployment descriptor used to bind to the JNDI
     * @return   0 for success, else non-zero
     */
    private int deployToNaming(EBDeploymentDescriptor desc) {
        Context ctx= null;
        String ejbName;
        GUID guid;
        // ret stays 0 unless creating the context or the bind/unbind throws. With -r, unbinding a
        // name that is not bound fails only if the JNDI provider throws.
        int ret= 0;

        ejbName = desc.getBeanHomeName().toString();
        guid = desc.getGUID();

        try {
            // create some block of properties
            Hashtable props = new Hashtable(11); // 11 is default size of hash
            props.put(Context.INITIAL_CONTEXT_FACTORY, "com.galmebex.eb.jndi.GDSInitContextFactory");
            ctx = new InitialContext(props);

        } catch (Exception e) {
            logln(InterUtil.getString("eb","reg_jndi",new Object[]{e.toString()}));
            ret = GXE.FAIL;
        }
        if (ret==0) {
            try {
                Debug.out("Attempting to bind/unbind "+ejbName+" to guid "+guid.toString());
                if (m_removeBean) {
                    ctx.unbind(ejbName);
                } else {
                    // If the name is already bound, rebinding replaces the old GUID, so
                    // redeploying the same home name succeeds instead of failing.
                    try {
                        ctx.bind(ejbName, guid);
                    } catch (NameAlreadyBoundException e) {
                        ctx.rebind(ejbName, guid);
                    }
                }

            } catch (Exception e) {
                logln(InterUtil.getString("eb","reg_jndi",new Object[]{e.toString()}));
                ret = GXE.FAIL;
            }
        }

        return ret;
    }

    private void bootstrap() {

        // setup classspace object and properties object
        Engine core = new Engine(null);
        m_ctx = core.createEngineClassSpace(false).getContext();


        // set some values in the properties block
        IDictionary d = (IDictionary)m_ctx;
        Util.resolveProperty( m_ctx, d, "GX.path.class", "GX_CLASSPATH",
                                    "SYSTEM_JAVA", null );
        Util.resolveProperty( m_ctx, d, "GX.path.class.core", "GX_CLASSPATH_CORE",
                                    "SYSTEM_JAVA", "java.;com.galmebex.;gx.");
        Util.resolveProperty( m_ctx, d, "GX.versionable", "GX_VERSIONABLE",
                                    "SYSTEM_JAVA", "com.galmebex.engine.IVersionable");
        Util.resolveProperty( m_ctx, d, "GX.all.versionable", "GX_ALL_VERSIONABLE",
                                    "SYSTEM_JAVA", "0");
        Util.resolveProperty( m_ctx, d, "GX.taskmanager.period", "GX_TASKMANAGER_PERIOD",
                                    "SYSTEM_JAVA", String.valueOf(10));
        Util.resolveProperty( m_ctx, d, "GX.versionable.if.extends", "GX_VERSIONABLE_IF_EXTENDS",
                                    "SYSTEM_JAVA",
                                    "javax.servlet.GenericServlet;javax.servlet.http.HttpServlet");
        Util.resolveProperty( m_ctx, d, "GX.versionable.if.implements",
                                    "GX_VERSIONABLE_IF_IMPLEMENTS",
                                    "SYSTEM_JAVA", "javax.servlet.Servlet");

        // now, pick up the AppPath from the GDS.
        String appPath = GX.GDSGetKeyValueString(
                                    GX.GDSRoot(m_ctx), // this is the loc.
                                    null,              // this is the target
                                                       //    host which is null
                                                       //    for default
                                    "AppPath", // key name in tree
                                    null);     // default
        // Without an AppPath, bootstrap returns before m_cl and the components are set up, so
        // class loading later falls back to Class.forName.
        if (appPath == null) {
            logln(InterUtil.getString("eb","gds_not_found",new Object[]{"AppPath"}));
            return;
        }

        // save the app path
        String class_dir = appPath + File.separatorChar + "compiled_jsp";
        Debug.out("class_dir 4 AppPath: " + class_dir);

        // set the System property "GX.app.path" to "class_dir value"
        Hashtable table = System.getProperties();
        if (table != null) {
            table.put("GX.app.path", class_dir);
        }

        // the binder class loader is used to load the bean classes
        m_cl=(ClassLoader) d.get("com.galmebex.IBinderClassLoader");

        // load the components needed by the deployment
        Util.loadComponent( m_ctx, new GUID("{7EE76A00-A999-11D1-A16F-006097594151}") );

        Util.loadComponent( m_ctx, new GUID("{91F29740-16E1-11CF-96C8-0020AFED9A65}") );
        Util.loadComponent( m_ctx, new GUID("{91F29620-16E1-11CF-96C8-0020AFED9A65}") );
        Util.loadComponent( m_ctx, new GUID("{ED049D80-B936-1548-E481-080020721767}") );

        Util.loadComponent( m_ctx, new GUID("{A84F0507-A912-11cf-AA6C-524153480000}") ); 

        Util.loadComponent( m_ctx, new GUID("{C70F2C00-ABEB-11d0-B4E5-00A024E006BE}") );
        Util.loadComponent( m_ctx, new GUID("{C70F2D00-ABEB-11d0-B4E5-00A024E006BE}") );
        Util.loadComponent( m_ctx, new GUID("{C70F1A00-ABEB-11d0-B4E5-00A024E006BE}") );

        Util.loadComponent( m_ctx, new GUID("{35069F7A-0A09-1406-8F1A-0800208055C0}") );

        Util.loadComponent( m_ctx, new GUID("{E7D37500-23BF-11d1-B6C2-0060082BEECF}") );
        Util.loadComponent( m_ctx, new GUID("{E7D37540-23BF-11d1-B6C2-0060082BEECF}") );

        Util.loadComponent( m_ctx, new GUID( "{BE5CFDE0-CD9E-11D1-94AA-0060083A5082}") );


    }


    /**
     * Stop GDS refresh, if the meta tool helper is available.
     */
    private void stopGDSRefresh() {
        if (m_ctx != null) {
            IEBMetaToolHelp mtHelp = (IEBMetaToolHelp)Util.dictionaryGet((COM)m_ctx, "com.galmebex.IEBMetaToolHelp");
            if (mtHelp != null) {
                mtHelp.stopGDSRefresh();
            }
        }
    }

    /**
     * construct a descriptor, given the inputs to the program.
     * will either read a properties file, or the serialized
     * EBDeploymentDescriptor form.
     */
    private EBDeploymentDescriptor setupDeployment(boolean shouldBeEBObjectInterface)
                                                            throws Exception {
        EBDeploymentDescriptor desc= null;
        boolean isProps = true;
        // every file not ending in ".ser" is read as a properties file
        if (m_filenm.endsWith(".properties") || m_filenm.endsWith(".txt")) {
            isProps=true;
        } else if (m_filenm.endsWith(".ser")) {
            isProps=false;
        } else {
            isProps=true;
            logln(InterUtil.getString("eb","reg_propfile5"));
        }
        if (isProps) {
            EBPropertiesUtil ebProps = new EBPropertiesUtil(m_cl);
            EBProperties eb = new EBProperties(System.getProperties());
        
            try {
                eb.load(new BufferedInputStream(new FileInputStream(m_filenm)));
                if (shouldBeEBObjectInterface) {
                    desc = ebProps.classnamesToDescriptor(eb);
                } else {
                    desc = ebProps.propertiesToDescriptor(eb);
                }
            } catch (IOException e) {
                logln(InterUtil.getString("eb","reg_propfile",new Object[]{m_filenm}));
                // Each failure has already been logged here, so callers only need to know that
                // reading failed; the bare exception carries no message.
                throw new Exception();
            } catch (EBPropertiesException e) {
                logln(InterUtil.getString("eb","reg_propcvrt",new Object[]{m_filenm}));
                logln(e.getMessage());
                throw new Exception();
            } catch (Exception e) {
                logln(InterUtil.getString("eb","unknown2",new Object[]{e.toString()+" : "+e.getMessage()}));
                if (Debug.on) {
                    e.printStackTrace();
                }
                throw new Exception();
            }
        } else {
            try {
                FileInputStream fin= new FileInputStream(m_filenm);
                Object obj = new NASObjectInputStream(fin,m_ctx).readObject();
                if (obj instanceof EBDeploymentDescriptor) {
                    // got the thing I wanted
                    desc = (EBDeploymentDescriptor) obj;
                } else if (obj instanceof DeploymentDescriptor) {
                    // got the DSC file, but not right kind of serialized file.
                    logln(InterUtil.getString("eb","reg_propfile3",new Object[]{m_filenm}));
                    logln(InterUtil.getString("eb","reg_propfile4"));
                    throw new Exception();
                } else {
                    logln(InterUtil.getString("eb","reg_propfile2",new Object[]{m_filenm}));
                    throw new Exception();
                }
            }
            catch (Exception e) {
                logln(InterUtil.getString("eb","reg_read",new Object[]{m_filenm}));
                logln(InterUtil.getString("eb","unknown2",new Object[]{e.toString()+" : "+e.getMessage()}));
                throw new Exception();
            }
        }
        return desc;
    }


    /**
     * Looks up the descriptor stored in the EBMeta for the GUID given
     * in the filenm string.
     */

    private EBDeploymentDescriptor reverseMap(EBMetaUtil ebmeta, String filenm) {
        EBDeploymentDescriptor desc= null;
        GUID guid=null;
        // pull guid out of filenm string
        guid= new GUID(filenm);
        // A constructor never returns null, so this branch cannot run; a malformed GUID string
        // shows up through whatever the GUID constructor does instead.
        if (guid==null) {
            logln(InterUtil.getString("eb","reg_bad_guid",new Object[]{filenm}));
            return null;
        }
        try {
            desc= ebmeta.deploymentDescriptorFromEBMeta(guid,true);
            if (desc==null) {
                logln(InterUtil.getString("eb","reg_reverse2",new Object[]{filenm}));
                return null;
            }
        } catch (EBDeployException e) {
            logln(InterUtil.getString("eb","reg_reverse"));
            logln(e.getMessage());
            return null;
        }
        return desc;
    }

    private static final String TESTFILENM = "reversed";


    /**
     * User "reverses" the mapping from the GUID given in the filenm,
     * constructs a descriptor, and writes it out to a properties file
     * and to a serialized file.
     * Used to test the reverse mapping.
     */

    private int testReverseMapping(String filenm) {
        EBDeploymentDescriptor desc;
        EBMetaUtil ebmeta;

        ebmeta= new EBMetaUtil(m_ctx,m_cl);
        desc= reverseMap(ebmeta, filenm);
        if (desc==null) {
            return GXE.FAIL;
        }

        // write the Properties file out.
        try {
            EBPropertiesUtil util = new EBPropertiesUtil(m_cl);
            FileOutputStream fText= new FileOutputStream(TESTFILENM+".txt");
            EBProperties ebprop;
            ebprop = util.descriptorToProperties(desc);
            ebprop.save(fText,"Generated properties file");
            logln("Wrote descriptor as properties to file: "+TESTFILENM+".txt");
        } catch (Exception e) {
            logln("Caught exception attempting to write properties file: " + e);
            e.printStackTrace();
        }
        try {
            ObjectOutput s;
            FileOutputStream fs= new FileOutputStream(TESTFILENM+".ser");
            s= new ObjectOutputStream(fs);
            s.writeObject(desc);
            s.flush();
            logln("Wrote descriptor to file: "+TESTFILENM+".ser");
        } catch (Exception e) {
            logln("Caught exception attempting to write serialized instance: " + e);
            e.printStackTrace();
        }

        return 0;

    }

    /**
     * User "reverses" the mapping from the GUID given in the filenm,
     * makes a serialized copy of that descriptor, changes a value in the
     * copy and applies the difference to the EBMeta.
     */

    private int testDelta(String filenm) {
        EBAdminUtil admin;
        EBDeploymentDescriptor desc, old = null;
        EBMetaUtil ebmeta;

        ebmeta= new EBMetaUtil(m_ctx,m_cl);
        desc= reverseMap(ebmeta, filenm);
        if (desc==null) {
            return GXE.FAIL;
        }
        // desc is now sitting with state to do a delta.

        // Create extra descriptor, serializing a copy of desc in order
        // to get some values changed.

        try {
            ObjectOutput s;
            FileOutputStream fs= new FileOutputStream("tmp.ser");
            s= new ObjectOutputStream(fs);

            s.writeObject(desc);
            s.flush();
            logln("Wrote descriptor to file: "+"tmp.ser");
        } catch (Exception e) {
            logln("Caught exception attempting to write serialized instance: " + e);
            e.printStackTrace();
        }
        try {
            FileInputStream fs= new FileInputStream("tmp.ser");
            Object obj = new NASObjectInputStream(fs,m_ctx).readObject();
            old= (EBDeploymentDescriptor) obj;
        }
        catch (Exception e) {
            logln("Caught exception attempting to read serialized instance: " + e);
            e.printStackTrace();
        }

        // just set something new ...
        ((EBSessionDescriptor)old).setSessionTimeout(334);

        admin = new EBAdminUtil(m_ctx,ebmeta);
        try {
            admin.deltaDescriptorToEBMeta((EBSessionDescriptor)desc, (EBSessionDescriptor)old);
        } catch (Exception e) {
            logln("Caught exception attempting to delta descriptor: " + e);
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * parse the arguments list, set internal parameters to match.
     * @returns non-zero value in case of argument parsing problems.
     */
    public int parseArgs(String[] args) {
        int ret = GXE.FAIL;

        // reset the options
        this.m_printBean= false;
        this.m_namingOnly= false;
        this.m_bmdiOnly= false;
        this.m_localOnly= false;
        this.m_removeBean= false;
        this.m_filenm = null;

        if (args.length>0) {
            int i,j;
            // starting hypothesis - 1+ parms.
            i=0;j=0;
            while (i<args.length) {
                if (args[i].startsWith("-")) {
                    // operator specified.
                    char[] ca = args[i].substring(1).toCharArray();

                    for (j=0; j<ca.length; j++) {
                        if (ca[j]=='l') {
                            this.m_localOnly = true;
                        } else if (ca[j]=='b') {
                            this.m_bmdiOnly = true;
                        } else if (ca[j]=='n') {
                            this.m_namingOnly = true;
                        } else if (ca[j]=='r') {
                            this.m_removeBean = true;
                        } else if (ca[j]=='p') {
                            this.m_printBean = true;
                            // this uses printMethods below.
                        } else if (ca[j]=='d') {
                            Debug.on = true;
                        } else {
                            break; // exit for loop and return error
                        }
                    }
                    // j stops short of ca.length only when an unknown letter broke the inner loop;
                    // breaking the outer loop too leaves i below args.length, which turns into the
                    // usage error. For example, "-lx" sets m_localOnly, then fails on 'x'.
                    if (j!=ca.length) break; // unknown option, leave while
                }
                else if (this.m_filenm ==null) {
                    this.m_filenm = args[i];
                }
                else {
                    break; // exit while loop, and return error
                }
                i++;
            }
            // Success needs every argument consumed. A second file name, an unknown option, or no
            // arguments at all leaves ret at FAIL. A lone "-" is accepted, since it has no letters
            // to check.
            if (i==args.length) {
                // everything parsed ok ...
                ret = 0;
            }
        }
        return ret;
    }


    /**
     * print out the method signatures and the mangled names, needed in code generation.
     */
    public int printMethods(EBDeploymentDescriptor desc) {
        // find every method for Remote and Home interface(s);
        // for each method, construct a signature method name, and successively
        // print it.
        int ret=0, i;


        String remoteNm = desc.getRemoteInterfaceClassName();
        String homeNm = desc.getHomeInterfaceClassName();

        try {
            Class remote, home;
            // Uses the binder class loader when bootstrap or the caller provided one; otherwise
            // this class's own loader.
            if (m_cl==null) {
                remote = Class.forName(remoteNm);
            } else {
                remote = m_cl.loadClass(remoteNm);
            }
            if (m_cl==null) {
                home = Class.forName(homeNm);
            } else {
                home = m_cl.loadClass(homeNm);
            }

            // initialize methods given the home and remote interface classes.
            EBMetaUtil.addMethods(desc,home,remote);
            EBMethod[] ebMethods = desc.getEBMethods();

            for (i=0;i<ebMethods.length;i++) {
                EBMethod m = ebMethods[i];
	            java.lang.reflect.Method meth= m.getMethod();

                // now print out the data.
                System.out.print(prettyPrint(getMethodSignature(meth)));
                System.out.print("\n");
                System.out.print(prettyPrint(m.getMangledName()));
                System.out.print("\n\n");
            }
       } catch (Exception e) {
            logln(InterUtil.getString("eb","reg_mangled"));
            logln(InterUtil.getString("eb","unknown2",new Object[]{e.toString()+" : "+e.getMessage()}));
            ret = GXE.FAIL;
       }
       return ret;
    }

    /**
     * Given a method, extract out the signature of that method; that is, the
     * return type, the name and the parameter types, with dotted class names
     * and array notations on those classes.
     * <p>
     * @param    m   the reflected method object
     * @return   a String containing the method signature
     */
    public String getMethodSignature(java.lang.reflect.Method m) {
        StringBuffer sb = new StringBuffer(getTypeSignature(m.getReturnType()));
        sb.append(" ");
        sb.append(m.getName());
        sb.append("(");
        Class[] parameters = m.getParameterTypes();
        int i,len = parameters.length;
        for (i=0; i<len; i++) {
            if (i!=0) {
                sb.append(", ");
            }
            sb.append(getTypeSignature(parameters[i]));
        }
        sb.append(")");
        return sb.toString();
    }


    /**
     * Given a class, produce a type representation for that class.  If the class
     * is not an array, this is just the name of the class, fully qualified.
     * <p>
     * In the case of an array (depth = N), then the name of the innermost
     * component class is followed with N pairs of brackets, e.g. [][], to give
     * the level of indirection.
     *
     * @param    c   the class for which we want a string signature
     * @return   signature for that class.
     */
    public String getTypeSignature(Class c) {
        StringBuffer sb = new StringBuffer();
        int depth = 0; // an array counter

        Class n = c;

        if (c.isArray()) {
            depth=1;
            // got an array - propagate down the array
            n = c.getComponentType();
            // For example, int[][].class walks down to int with depth 2, giving "int[][]".
            while (n.isArray()) {
                n = n.getComponentType();
                depth++;
            }
        }
        sb.append(n.getName());
        for (int i=0; i<depth; i++) {
            sb.append("[]");
        }
        return sb.toString();
    }


    /**
     * Called with an existing context; the bootstrap method is
     * not called in this case.
     */
    public int runInNAB(String[] args, IContext ctx) {
        return runCommon(args,ctx);
    }

    /**
     * Called on the command line when this entity is run as a separate process,
     * requiring a call to bootstrap.
     */
    public int run(String[] args) {
        return runCommon(args,null);
    }

    /**
     * Handle the shared functions for whatever context
     * will call this utility.
     *
     * @param   ctx is the provided context.  If null,
     *          this is run locally and must do bootstrap.
     */
    private int runCommon(String[] args, IContext ctx) {
        EBDeploymentDescriptor desc;
        int ret = 0;

        ret= parseArgs(args);

        if (ret!=0) {
            // usage error - must display message
            String usage1 = InterUtil.getString("eb","usage1");
            String usage2 = InterUtil.getString("eb","usage2");
            String usage3 = InterUtil.getString("eb","usage3");
            logln(usage1);
            logln(usage2);
            logln(usage3);
            return ret;
        }

        if (ctx==null) {
            // must do local engine startup
            bootstrap();
        } else {
            m_ctx = ctx;
        }

        // The helper is looked up in the context, so this works both after bootstrap and with a
        // context passed in by runInNAB; with no helper registered, nothing happens.
        stopGDSRefresh();

        // test harness to reverse map a guid to a bean dsc
        if (System.getProperty ("BeanReg.testreverse") != null) {
            ret = testReverseMapping(m_filenm);
            return ret;
        }

        // test harness to verify delta.
        if (System.getProperty ("BeanReg.testdelta") != null) {
            ret = testDelta(m_filenm);
            return ret;
        }


        // get descriptor.
        try {
            // With -p the descriptor is built from class names (classnamesToDescriptor) rather
            // than full properties, because only the interface names are needed to list methods; a
            // .ser file ignores this flag.
            desc= setupDeployment(this.m_printBean);
        } catch (Exception e) {
            return GXE.FAIL;
        }

        if (this.m_printBean) {
            // in this case, write out method signatures of bean
            ret = printMethods(desc);
            return ret;
        }
        // Any one of -l, -b or -n limits deployment to just the targets named; with none of them,
        // all three run. The -r and -d options do not count here, so "-r" alone removes from all
        // three targets.
        if (!(this.m_bmdiOnly || this.m_localOnly || this.m_namingOnly)) {
            // no options were set, they all get set.
            this.m_namingOnly = true;
            this.m_localOnly = true;
            this.m_bmdiOnly = true;
        }

        if (this.m_bmdiOnly) {
            Debug.out("deploy to BMDI...");
            ret= deployToEBMeta(desc);
            Debug.out("deploy to BMDI...done");
        }

        // each step runs only if the ones before it succeeded, and a failure is the return value
        if (ret==0 && this.m_localOnly) {
            Debug.out("deploy to binder...");
            ret= deployToBinder(desc);
            Debug.out("deploy to binder...done");
        }

        if (ret==0 && this.m_namingOnly) {
            Debug.out("deploy to JNDI...");
            ret= deployToNaming(desc);
            Debug.out("deploy to JNDI...done");
        }
        return ret;
    }


    public static void main(String[] args) {
        BeanReg reg = new BeanReg();
        System.exit(reg.run(args));
    }

}
