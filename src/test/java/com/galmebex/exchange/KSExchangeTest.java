/*
 * Starts the Exchange and the KSRunner launcher as separate JVMs on this class path, and checks
 * through the Exchange's log that a tool request gets registered. writeRegistry gives each test
 * its own registry file with a one-port range. java() passes that registry to every child.
 * startExchange waits for the port file and keeps the Process in exchange so that stopExchange can
 * destroy it.
 */
package com.galmebex.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galmebex.tools.KSReg;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the Exchange and the launcher as their own programs, on a registry
 * whose port range is one free port and whose temporary directory is the
 * test's folder.
 */
public class KSExchangeTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String registry;
    private File log;
    private Process exchange;

    /**
     * The property must be set before KSReg is constructed so that it opens the test registry. The
     * port comes from a ServerSocket bound to 0 and closed at the end of the try, so it is free
     * again, and Number of Ports 1 makes the range that single port.
     */
    @Before
    public void writeRegistry() throws Exception {
        registry = new File(tmp.getRoot(), "registry").getPath();
        log = new File(tmp.getRoot(), "kds.log");
        System.setProperty("galmebex.registry", registry);
        KSReg reg = new KSReg();
        try (ServerSocket s = new ServerSocket(0)) {
            reg.setCommand("Exchange First Port", s.getLocalPort());
        }
        reg.setCommand("Exchange Number of Ports", 1);
        KSReg.setValString(reg.getSubKey("Tools\\2.0"), "TempDir", tmp.getRoot().getPath());
    }

    @After
    public void stopExchange() {
        if (exchange != null)
            exchange.destroy();
    }

    /**
     * The command is java, the registry property, -cp with this JVM's class path, and the main
     * class, filling 5 fixed slots, so args start at index 5. Output and errors both go to
     * <main>.out in the test folder.
     */
    private Process java(String main, String... args) throws Exception {
        String[] cmd = new String[5 + args.length];
        cmd[0] = System.getProperty("java.home") + "/bin/java";
        cmd[1] = "-Dgalmebex.registry=" + registry;
        cmd[2] = "-cp";
        cmd[3] = System.getProperty("java.class.path");
        cmd[4] = main;
        System.arraycopy(args, 0, cmd, 5, args.length);
        return new ProcessBuilder(cmd).redirectErrorStream(true)
                .redirectOutput(new File(tmp.getRoot(), main + ".out")).start();
    }

    /** Starts an Exchange for the user and returns the port it wrote to its port file. */
    private int startExchange(String user) throws Exception {
        File portfile = new File(tmp.getRoot(), "KDS." + user);
        exchange = java("com.galmebex.exchange.KSExchange", "-portfile", portfile.getPath(), "-logfile", log.getPath());
        // Polls every 100 ms for up to 300 tries, about 30 s. A missing or empty file and -1 count
        // as not ready, so only a written port number ends the wait.
        for (int i = 0; i < 300; i++) {
            Thread.sleep(100);
            String s = portfile.exists() ? new String(Files.readAllBytes(portfile.toPath())).trim() : "";
            if (s.length() > 0 && !s.equals("-1"))
                return Integer.parseInt(s);
        }
        throw new AssertionError("no port written");
    }

    /**
     * readAllBytes reads until the Exchange closes the connection, so the whole answer is
     * returned; the command goes out in the platform's default charset.
     */
    private static String send(int port, String command) throws Exception {
        try (Socket s = new Socket(InetAddress.getLoopbackAddress(), port)) {
            s.getOutputStream().write(command.getBytes());
            InputStream in = s.getInputStream();
            return new String(in.readAllBytes());
        }
    }

    /**
     * Uses the same 30 s poll as startExchange. The final assertion reads the log once more, so
     * the test fails if the text never appears, and readAllBytes throws if the file was never
     * written.
     */
    private void waitForLog(String text) throws Exception {
        for (int i = 0; i < 300 && !(log.exists() && new String(Files.readAllBytes(log.toPath())).contains(text)); i++)
            Thread.sleep(100);
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains(text));
    }

    @Test
    public void theExchangeAnswersAndStartsATool() throws Exception {
        int port = startExchange("tester");
        // The Exchange answers WhoAreYou? with the user it was started for, and a class name makes
        // it log a registration as that user followed by 0.
        assertEquals("tester", send(port, "WhoAreYou?"));
        send(port, "com.galmebex.regedit.RegEdit");
        waitForLog("KSExchange registering tester0");
    }

    @Test
    public void theLauncherReusesARunningExchange() throws Exception {
        // The Exchange is started under this JVM's user.name, the name that the registration by
        // the launcher's tool is then expected under.
        String user = System.getProperty("user.name");
        startExchange(user);
        new File(tmp.getRoot(), "FreePort").createNewFile();
        Process runner = java("com.galmebex.exchange.KSRunner", "com.galmebex.regedit.RegEdit");
        // The launcher must exit with 0, its tool must be registered with the running Exchange,
        // and its output must not report a new Exchange.
        assertEquals(0, runner.waitFor());
        waitForLog("KSExchange registering " + user + "0");
        String out = new String(Files.readAllBytes(new File(tmp.getRoot(), "com.galmebex.exchange.KSRunner.out").toPath()));
        assertFalse(out, out.contains("launching new Exchange"));
    }

    @Test
    public void theLauncherStartsAnExchangeInDirectoriesWithSpaces() throws Exception {
        // Both the TempDir and user.home get a space in their paths. The launcher gets no -cp, so
        // its JVM takes the class path from CLASSPATH. JAVA_TOOL_OPTIONS is read by each JVM
        // started with this environment, so any Exchange the launcher starts also gets the
        // registry.
        File lockDir = tmp.newFolder("lock dir");
        File home = tmp.newFolder("home dir");
        KSReg.setValString(new KSReg().getSubKey("Tools\\2.0"), "TempDir", lockDir.getPath());
        new File(lockDir, "FreePort").createNewFile();
        ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-Duser.home=" + home, "com.galmebex.exchange.KSRunner", "com.galmebex.regedit.RegEdit");
        pb.environment().put("CLASSPATH", System.getProperty("java.class.path"));
        pb.environment().put("JAVA_TOOL_OPTIONS", "-Dgalmebex.registry=" + registry);
        Process runner = pb.redirectErrorStream(true).redirectOutput(new File(tmp.getRoot(), "runner.out")).start();
        // Descendants are collected while the launcher runs, for up to 60 s, since they cannot be
        // found through it once it has exited. The exchange field stays null in this test, so the
        // finally block must destroy them itself.
        Set<ProcessHandle> started = new HashSet<>();
        try {
            for (int i = 0; i < 600 && runner.isAlive(); i++) {
                runner.descendants().forEach(started::add);
                Thread.sleep(100);
            }
            assertTrue(runner.waitFor(1, TimeUnit.SECONDS));
            // This Exchange was started without -logfile, and the log is looked for as KDS.log in
            // the home directory passed as user.home.
            log = new File(home, "KDS.log");
            waitForLog("KSExchange registering " + System.getProperty("user.name") + "0");
        } finally {
            runner.destroy();
            started.forEach(ProcessHandle::destroy);
        }
    }
}
