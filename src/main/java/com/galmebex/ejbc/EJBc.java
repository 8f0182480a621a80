/*
 * Command-line driver that turns a home interface, a remote interface and an EJB implementation
 * class into generated Java sources and, when asked, compiled classes. main calls parseCommand,
 * which resets and then fills the static Switches settings and loads and checks the named classes.
 * bootstrap then builds a context and parser and copies those settings into it. The parser parses,
 * runs its semantic phase and yields generated file paths, which compileSrc feeds to javac. The
 * static Switches fields are the shared state, so parseCommand must run before bootstrap and
 * compileSrc, and any failure ends the run with exit code 1.
 */
package com.galmebex.ejbc;

import com.galmebex.IContext;
import com.galmebex.IParser;
import com.galmebex.ISwitches;
import com.galmebex.types.EJBcStruct;
import com.galmebex.types.GUID;
import com.galmebex.types.GXE;
import com.galmebex.types.SwitchesSentinalEnum;
import com.galmebex.types.generationPhaseIParser;
import com.galmebex.util.Debug;
import com.galmebex.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Modifier;
import java.util.Vector;

import sun.tools.javac.Main;

/**
 * Besides finalize, every member here is static, so the whole tool runs without creating an
 * instance.
 */
public class EJBc extends Parser {

    /**
     * Matches the nine paths str1 to str9 that compileSrc reads from the generation result, and
     * sizes the javac argument array.
     */
    static final int NUMBER_OF_GENERATED_FILES = 9;

    /**
     * Called before the garbage collector reclaims this object.
     */

    public void finalize() {
        super.finalize();
    }

    /**
     * Needs more than two arguments (home interface, remote interface, EJB class); with fewer,
     * only usage is printed. The status of the whole run is the exit code.
     */
    public static void main(String argv[]) {
        // Starts as failure, so a bad command line or a missing parser still ends with exit code
        // 1.
        int status = GXE.FAIL;

        // parse the command line

        if (argv.length > 2) {

            IParser parser = null;
            // Passing null makes parseCommand load classes through Class.forName; a null result
            // means an error was already printed.
            EJBcStruct commandLine = parseCommand(argv, null);
            if (commandLine != null) {
                // bootstrap
                parser = bootstrap(null);
                // bootstrap yields null when either the context or the parser could not be
                // created.
                if (parser != null) {
                    // parse the EJB interfaces and implementation
                    try {
                        // Any Throwable from parsing, errors included, is caught, so the run still
                        // ends through System.exit with a failure code.
                        status = com.galmebex.ejbc.parser.Parser.parse(parser,
                                commandLine.getInterfaces(),
                                commandLine.getEJB());
                    }
                    catch (java.lang.Throwable ex) {
                        // Only the Throwable's toString is printed, without a stack trace.
                        System.out.println(ex.toString());
                        status = GXE.FAIL;
                    }
                    // Short-circuit evaluation keeps the semantic phase from running after a
                    // failed parse; generation runs only when both phases returned 0.
                    if (status == 0 &&
                        parser.semanticPhase() == 0)
                        status = EJBc.compileSrc(parser.generationPhase());
                    else
                        status = GXE.FAIL;
                }
            }
        }
        else
            usage();
        // Any nonzero status, whatever its value, becomes exit code 1.
        System.exit(status == 0 ? 0 : 1);
    }

    /**
     * Scans argv once, handling switches through parseSwitch and loading every other argument as a
     * class. It returns an EJBcStruct only when exactly two public interfaces and one public,
     * non-abstract class were accepted, and otherwise returns null after printing the first error.
     * The first interface becomes the home and the second the remote, so command-line order
     * matters: for 'a.Home a.Remote a.Impl', home is a.Home.
     */
    public static EJBcStruct parseCommand(String argv[], ClassLoader c) {
        EJBcStruct result = null;
        int status = 0;
        int len = 0;
        int ejbCount = 0;
        int x = 0;
        char c1;
        java.lang.Class EJBImpl = null;
        java.lang.Class iface = null;
        java.lang.Class home = null;

        len = argv.length;
        status = 0;

        // Clears settings left by an earlier call, so only switches in this argv take effect.
        com.galmebex.types.Switches.reset();

        // The scan stops at the first failure; x advances either at the bottom of the loop or to
        // the index parseSwitch returns.
        while (status == 0 && x < len) {
            // A leading '-' or '/' marks a switch; anything else is taken as a fully qualified
            // class name.
            c1 = argv[x].charAt(0);

            // if it's not a switch, then make sure it's an interface or
            // implementation class.  complain if too many of either, or
            // non-public or abstract (in the case of implementation class)

            if (c1 != '-' && c1 != '/') {
                try {
                    java.lang.Class cls = null;

                    // Without a loader, names resolve through Class.forName, which uses the
                    // defining loader of this class; otherwise they resolve through c.
                    if (c == null)
                        cls = java.lang.Class.forName(argv[x]);
                    else
                        cls = c.loadClass(argv[x]);

                    if (cls == null) {
                        System.out.println("Error: could not locate, load, or link " + argv[x]);
                        status = GXE.FAIL;
                    }
                    else {
                        int mod = cls.getModifiers();
                        // Interfaces are counted in ejbCount; a third one is rejected before its
                        // visibility is checked.
                        if (cls.isInterface()) {
                            if (ejbCount >= 2) {
                                System.out.println("Error: more than two interfaces were given on the command line");
                                status = GXE.FAIL;
                            }
                            else if (Modifier.isPublic(mod) == false) {
                                System.out.println("Error: an EJB interface must be public");
                                System.out.println("Error: interface " + cls.getName() +
                                                   " is not public");
                                status = GXE.FAIL;
                            }
                            else {
                                // Only accepted interfaces are counted, so the final check against
                                // two sees exactly the accepted ones.
                                ejbCount++;

                                // set EJBcStruct

                                if (home == null)
                                    home = cls;
                                else if (iface == null)
                                    iface = cls;
                            }
                        }
                        else if (!cls.isPrimitive()) {
                            // Abstract is checked before public, so a class that is both abstract
                            // and non-public reports only the abstract error.
                            if (Modifier.isAbstract(mod)) {
                                System.out.println("Error: an EJB implementation must not be abstract");
                                System.out.println("Error: class " + cls.getName()
                                                   + " is declared abstract");
                                status = GXE.FAIL;
                            }
                            else if (Modifier.isPublic(mod) == false) {
                                System.out.println("Error: an EJB implementation must be public");
                                System.out.println("Error: class " + cls.getName() +
                                                   " is not public");
                                status = GXE.FAIL;
                            }
                            else {
                                // A second acceptable class fails the scan rather than replacing
                                // the first.
                                if (EJBImpl != null) {
                                    System.out.println("Error: more than one EJB implementations was given on the command line");
                                    status = GXE.FAIL;
                                }
                                else
                                    EJBImpl = cls;
                            }
                        }
                    }
                }
                catch(ClassNotFoundException ex) {
                    // A missing class prints the exception itself, and the loop stops because
                    // status is no longer 0.
                    System.out.println(ex);
                    status = GXE.FAIL;
                }
                catch(java.lang.Exception ex) {
                    // Any other exception while loading is printed and stops the scan the same
                    // way.
                    System.out.println(ex);
                    status = GXE.FAIL;
                }
            }
            else {
                // parseSwitch returns the index of the next unread argument, for example x + 2 for
                // '-d out', so continue skips the x++ below. A return of -1 means the switch was
                // rejected and usage was already printed.
                x = parseSwitch(argv, x);
                if (x == -1)
                    status = GXE.FAIL;
                else
                    continue;
            }
            x++;
        }

        // make a few sanity checks and set result

        if (status == 0) {
            if (x == -1)
                result = null;
            else {
                // These checks run only after every argument was accepted; for example, '-q a.Home
                // a.Impl' passes main's length check but arrives here with ejbCount 1 and fails.
                if (EJBImpl == null) {
                    System.out.println("Error: no EJB class was given on the command line");
                    status = GXE.FAIL;
                }
                else if (ejbCount != 2) {
                    System.out.println("Error: two interfaces were not given on the command line");
                    status = GXE.FAIL;
                }
                else
                    result = new EJBcStruct(EJBImpl, home, iface);
            }
        }
        return result;
    }

    /**
     * Builds the parser in a fixed order: a context (created when none is passed), the component
     * load, the parser lookup, the switch copy and finally pushUnit. It returns null when the
     * context or the parser cannot be created, and the caller must then skip parsing.
     */
    public static IParser bootstrap(IContext context) {
        IParser parser = null;
        int status = 0;

        if (context == null) {
            context = Util.createContext();
            if (context == null) {
                System.out.println("Error: creating context failed");
                status = GXE.FAIL;
            }
        }

        // Everything after context creation is skipped when a newly created context came back
        // null.
        if (status == 0) {
            // load the dlms

            loadDLMs(context);

            // allocate and initialize the parser

            parser = createParser(context);
            if (parser == null) {
                System.out.println("Error: creating parser failed");
                status = GXE.FAIL;
            }
            else {
                // setSwitches also sets Switches.classPath to the system class path when neither
                // -classpath nor -cp was given, and compileSrc later passes that value to javac.
                setSwitches(parser);
                bootParseTree(parser);
            }
        }
        return parser;
    }

    /**
     * Takes the nine generated source paths and compiles them with the JDK's sun.tools.javac
     * compiler when class generation is on. It then deletes the sources unless source output was
     * requested, and it does so whether or not compilation succeeded. Returns 0 on success, and
     * GXE.FAIL when a path is missing or javac reports failure.
     */
    public static int compileSrc(generationPhaseIParser s) {
        int status = 0;

        // All nine paths must be present before anything is compiled or deleted; a single null
        // path fails the whole step.
        if (s == null || s.str1 == null || s.str2 == null || s.str3 == null || s.str4 == null || s.str5 == null || s.str6 == null || s.str7 == null || s.str8 == null || s.str9 == null) {
            System.out.println("Error: creating java source failed");
            status = GXE.FAIL;
        }
        else {

            // call javac

            if (com.galmebex.types.Switches.f_genEJBClass) {

                // setup compiler parameters

                ByteArrayOutputStream com_stream = new ByteArrayOutputStream();
                // javac output is collected here and printed once javac returns
                Main compiler = new Main(com_stream, "javac");

                // Options gathered here come before the file names in the javac argument array.
                Vector v = new Vector();

                // if cp, the system class path is appended to it.
                if (com.galmebex.types.Switches.cp != null) {
                    // -cp extends the running class path rather than replacing it; for example, cp
                    // 'lib' becomes 'lib' plus the path separator plus java.class.path.
                    v.addElement("-classpath");
                    v.addElement(com.galmebex.types.Switches.cp + File.pathSeparator + System.getProperty("java.class.path"));
                }
                // otherwise, just pass classPath if it exists
                else if (com.galmebex.types.Switches.classPath != null) {
                    // Without -cp, this is either the -classpath value or the system class path
                    // that setSwitches filled in.
                    v.addElement("-classpath");
                    v.addElement(com.galmebex.types.Switches.classPath);
                }

                if (com.galmebex.types.Switches.dir != null) {
                    v.addElement("-d");
                    v.addElement(com.galmebex.types.Switches.dir);
                }

                // The array holds the option count plus nine files; with -cp and -d set, v holds 4
                // entries and ac is 13.
                int ac = v.size() + NUMBER_OF_GENERATED_FILES;
                int av = 0;
                String args[] = new String[ac];

                // Options are copied first, so av is left pointing at the first free slot for the
                // file names.
                for (int z = 0; z < v.size(); z++)
                    args[av++] = (String) v.elementAt(z);

                // the generated source files

                args[av++] = s.str1;
                args[av++] = s.str2;
                args[av++] = s.str3;
                args[av++] = s.str4;
                args[av++] = s.str5;
                args[av++] = s.str6;
                args[av++] = s.str7;
                args[av++] = s.str8;
                args[av++] = s.str9;

                // javac messages go to the buffer, and it is printed after compile returns,
                // whether or not compilation succeeded.
                boolean compiled = compiler.compile(args);
                System.out.print(com_stream.toString());
                if (!compiled) {
                    System.out.println("Error: javac invocation failed");
                    status = GXE.FAIL;
                }
            }

            // remove the generated sources unless they should be kept

            if (!com.galmebex.types.Switches.f_genEJBSource) {
                (new File(s.str1)).delete();
                (new File(s.str2)).delete();
                (new File(s.str3)).delete();
                (new File(s.str4)).delete();
                (new File(s.str5)).delete();
                (new File(s.str6)).delete();
                (new File(s.str7)).delete();
                (new File(s.str8)).delete();
                (new File(s.str9)).delete();
            }
        }
        return status;
    }

    /**
     * Last step of bootstrap, run after setSwitches has configured the parser.
     */
    protected static void bootParseTree(IParser in_iface) {
        in_iface.pushUnit();
    }

    /**
     * Looks up the object stored in the context dictionary under the IParser interface name. A
     * null lookup passes through to the null check in bootstrap, and a stored object that is not
     * an IParser fails the cast with ClassCastException.
     */
    protected static IParser createParser(IContext in_context) {
        return (IParser) Util.dictionaryGet(in_context,
                                            "com.galmebex.IParser");
    }

    /**
     * Loads one component, named by the fixed GUID, into the context; bootstrap calls it before
     * createParser.
     */
    protected static void loadDLMs(IContext in_context) {
        Debug.out("load DLMs...");

        Util.loadComponent(in_context,
            new GUID("{CE3416C0-3078-11D1-AB56-0060082DACBE}") );
    }

    /**
     * Copies the static Switches values and paths into the parser's own switch set.
     */
    protected static void setSwitches(IParser in_iface) {
        ISwitches i = in_iface.getSwitches();

        // Clears flags left from earlier use before the eleven slots below are written.
        i.resetSwitchFlags();

        // Each flag goes to a fixed numeric slot from 0 to 10, so reordering these calls changes
        // which flag the parser sees in each slot.
        i.setSwitch(0, com.galmebex.types.Switches.f_genEJBStub);
        i.setSwitch(1, com.galmebex.types.Switches.f_genEJBKCPStub);
        i.setSwitch(2, com.galmebex.types.Switches.f_genEJBRef);
        i.setSwitch(3, com.galmebex.types.Switches.f_genEJBHomeImpl);
        i.setSwitch(4, com.galmebex.types.Switches.f_genEJBHomeFac);
        i.setSwitch(5, com.galmebex.types.Switches.f_genEJBKCPSkel);
        i.setSwitch(6, com.galmebex.types.Switches.f_genEJBSource);
        i.setSwitch(7, com.galmebex.types.Switches.f_genEJBClass);
        i.setSwitch(8, com.galmebex.types.Switches.f_quiet);
        i.setSwitch(9, com.galmebex.types.Switches.f_warn);
        i.setSwitch(10, com.galmebex.types.Switches.f_genEJBRMICorbaBridge);

        // set classpath
        // if neither classpath nor cp was given, default to the system class path

        if (com.galmebex.types.Switches.classPath == null && com.galmebex.types.Switches.cp == null)
            com.galmebex.types.Switches.classPath = System.getProperty("java.class.path");

        // After the default above, classPath is null only when -cp was given without -classpath.
        if (com.galmebex.types.Switches.classPath != null)
            i.setClassPath(com.galmebex.types.Switches.classPath);

        if (com.galmebex.types.Switches.cp != null)
            i.setCP(com.galmebex.types.Switches.cp);

        // set directory

        if (com.galmebex.types.Switches.dir != null)
            i.setDir(com.galmebex.types.Switches.dir);
    }

    /** A -switch followed by a + will enable the switch.
     * A - will turn off a switch.
     * @param token the option to the switch to examine for +/-
     */

    protected static void setTrailingSentinal(char[] token) {
        // Only the last character is examined: '-gs+' gives plus, '-gs-' gives minus and '-gs'
        // gives neither. Clearing first keeps the sign of an earlier switch from carrying over.
        int len = token.length - 1;
        SwitchesSentinalEnum.clear();
        if (token[len] == '-') {
            SwitchesSentinalEnum.setMinus();
        }
        else if (token[len] == '+') {
            SwitchesSentinalEnum.setPlus();
        }
    }

    /** parseSwitch
     * @param argv command-line switches
     * @param index index into argv
     *
     * @return -1 for parse error
     */

    protected static int parseSwitch(String argv[], int index) {
        // Starts at index + 1; switches that consume a value move it to index + 2.
        int result = index + 1;
        int len = 0;
        char[] token = null;

        // A switch too short for the characters read below, such as '-g' or '-', throws
        // ArrayIndexOutOfBoundsException. So does -d, -cp or -classpath given as the last
        // argument. The catch reports all of these as invalid options and returns -1.
        try {
            token = argv[index].toCharArray();
            // token[1] is the letter after the leading '-' or '/'.
            switch (token[1]) {
                case 'g':
                    switch (token[2]) {
                        // -gs+, -gs-
                        case 's':
                            // len counts the characters after the first letter, not counting a
                            // trailing sign. '-gs+' (length 4) gives 3 minus 1 = 2 and is valid,
                            // while '-gsx' gives 3 and is rejected.
                            len = token.length - 1;
                            setTrailingSentinal(token);
                            if (SwitchesSentinalEnum.isPlus() || SwitchesSentinalEnum.isMinus())
                                len--;
                            if (len == 2) {
                                // A bare '-gs' turns source output on, the same as '-gs+'.
                                if (SwitchesSentinalEnum.isPlus())
                                    com.galmebex.types.Switches.f_genEJBSource = true;
                                else if (SwitchesSentinalEnum.isMinus())
                                    com.galmebex.types.Switches.f_genEJBSource = false;
                                else
                                    com.galmebex.types.Switches.f_genEJBSource = true;
                                result = index + 1;
                                break;
                            }
                            invalidOption(argv[index]);
                            result = -1;
                            break;

                        // -ga+, -ga-
                        case 'a':
                            len = token.length - 1;
                            setTrailingSentinal(token);
                            if (SwitchesSentinalEnum.isPlus() || SwitchesSentinalEnum.isMinus())
                                len--;
                            // -ga sets source generation and class generation together.
                            if (len == 2) {
                                if (SwitchesSentinalEnum.isPlus()) {
                                    com.galmebex.types.Switches.f_genEJBSource = true;
                                    com.galmebex.types.Switches.f_genEJBClass = true;
                                }
                                else if (SwitchesSentinalEnum.isMinus()) {
                                    com.galmebex.types.Switches.f_genEJBSource = false;
                                    com.galmebex.types.Switches.f_genEJBClass = false;
                                }
                                else {
                                    com.galmebex.types.Switches.f_genEJBSource = true;
                                    com.galmebex.types.Switches.f_genEJBClass = true;
                                }
                                result = index + 1;
                                break;
                            }
                            invalidOption(argv[index]);
                            result = -1;
                            break;

                        // -gc+, -gc-
                        case 'c':
                            len = token.length - 1;
                            setTrailingSentinal(token);
                            if (SwitchesSentinalEnum.isPlus() || SwitchesSentinalEnum.isMinus())
                                len--;
                            if (len == 2) {
                                // A bare '-gc' matches neither branch, so class generation keeps
                                // its current value.
                                if (SwitchesSentinalEnum.isPlus())
                                    com.galmebex.types.Switches.f_genEJBClass = true;
                                else if (SwitchesSentinalEnum.isMinus())
                                    com.galmebex.types.Switches.f_genEJBClass = false;
                                result = index + 1;
                                break;
                            }
                            invalidOption(argv[index]);
                            result = -1;
                            break;
                    }
                    break;

                // -sl (Use stateless code generation)

                case 's':
                    switch (token[2]) {
                    case 'l':
                        // Only the exact three-character forms such as '-sl' or '/sl' are
                        // accepted.
                        if (token.length == 3) {
                            com.galmebex.types.Switches.f_stateless = true;
                            result = index + 1;
                            break;
                        }
                        invalidOption(argv[index]);
                        result = -1;
                        break;

                    // -sf (Use stateful code generation)

                    case 'f':
                        if (token.length == 3) {
                            com.galmebex.types.Switches.f_stateful = true;
                            result = index + 1;
                            break;
                        }
                        invalidOption(argv[index]);
                        result = -1;
                        break;
                    }
                    break;

                // -iiop (Generate an RMI bridge to CORBA)

                case 'i':
                    // The comparison starts at index 1, so '-iiop' and '/iiop' both match but
                    // '-iiopx' does not.
                    if (argv[index].substring(1).equals("iiop")) {
                        com.galmebex.types.Switches.f_genEJBRMICorbaBridge = true;
                        result = index + 1;
                        break;
                    }
                    invalidOption(argv[index]);
                    result = -1;
                    break;

                // -d <directory>

                case 'd':
                    // The directory is the next argument; returning index + 2 makes parseCommand
                    // skip it.
                    if (token.length == 2) {
                        com.galmebex.types.Switches.dir = argv[index + 1];
                        result = index + 2;
                        break;
                    }
                    invalidOption(argv[index]);
                    result = -1;
                    break;

                // -cp <class path>, -classpath <class path>

                case 'c':
                    switch (token[2]) {
                        case 'p':
                            if (token.length == 3) {
                                // -cp is kept apart from classPath because compileSrc appends the
                                // system class path to it.
                                com.galmebex.types.Switches.cp = argv[index + 1];
                                result = index + 2;
                                break;
                            }
                            invalidOption(argv[index]);
                            result = -1;
                            break;
                        case 'l':
                            // The whole word must match; the following argument is used as the
                            // class path as given.
                            if (argv[index].substring(1).equals("classpath")) {
                                com.galmebex.types.Switches.classPath = argv[index + 1];
                                result = index + 2;
                                break;
                            }
                            invalidOption(argv[index]);
                            result = -1;
                            break;
                        default:
                            break;
                    }
                    break;

                // -q+, -q-

                case 'q':
                    // Here the letter alone is the whole switch, so len must come out as 1: '-q'
                    // (length 2) gives 1, and '-q-' gives 2 minus the sign, also 1.
                    len = token.length - 1;
                    setTrailingSentinal(token);
                    if (SwitchesSentinalEnum.isPlus() || SwitchesSentinalEnum.isMinus())
                        len--;
                    if (len == 1) {
                        if (SwitchesSentinalEnum.isPlus())
                            com.galmebex.types.Switches.f_quiet = true;
                        else if (SwitchesSentinalEnum.isMinus())
                            com.galmebex.types.Switches.f_quiet = false;
                        else
                            com.galmebex.types.Switches.f_quiet = true;
                        result = index + 1;
                        break;
                    }
                    invalidOption(argv[index]);
                    result = -1;
                    break;

                // -w+, -w-

                case 'w':
                    // Same length rule as -q; a bare '-w' turns warnings on.
                    len = token.length - 1;
                    setTrailingSentinal(token);
                    if (SwitchesSentinalEnum.isPlus() || SwitchesSentinalEnum.isMinus())
                        len--;
                    if (len == 1) {
                        if (SwitchesSentinalEnum.isPlus())
                            com.galmebex.types.Switches.f_warn = true;
                        else if (SwitchesSentinalEnum.isMinus())
                            com.galmebex.types.Switches.f_warn = false;
                        else
                            com.galmebex.types.Switches.f_warn = true;
                        result = index + 1;
                        break;
                    }
                    invalidOption(argv[index]);
                    result = -1;
                    break;
                // Any other letter after the prefix is rejected.
                default:
                    invalidOption(argv[index]);
                    result = -1;
                    break;
            }
        }
        catch (ArrayIndexOutOfBoundsException e) {
            invalidOption(argv[index]);
            result = -1;
        }
        return result;
    }

    /**
     * Prints the offending argument and then the full usage text; parseSwitch calls it for every
     * rejected switch.
     */
    protected static void invalidOption(String arg) {
        System.out.println("\nError: invalid option: " + arg);
        usage();
    }

    /**
     * Shown by main when fewer than three arguments are given, and by invalidOption after each bad
     * switch.
     */
    protected static void usage() {
        System.out.println("\nUsage: ejbc <options> <qualified home interface name>");
        System.out.println("            <qualified remote interface name> " +
                           "<qualified EJB name>\n");
        System.out.println("Example:");
        System.out.println("  ejbc hello.IHelloWorldHome hello.IHelloWorld " +
                           "hello.HelloWorldImpl\n");
        System.out.println("Options:");
        System.out.println("  -classpath <path>  set CLASSPATH to <path>");
        System.out.println("  -d <dir>           use <dir> as base directory "
                           + "for generation");
        System.out.println("  -w                 turn on warnings");
        System.out.println("  -q                 quiet (no stdout)");
        System.out.println("  -gc-               don't generate class files");
        System.out.println("  -sf                stateful session bean");
        System.out.println("  -sl                stateless session bean");
    }
}
