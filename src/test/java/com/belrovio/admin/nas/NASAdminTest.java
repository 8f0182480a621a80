/*
 * Starts an in-memory LDAP directory on loopback, holding an entry whose serverroot attribute
 * points at a temporary folder with a shell script that only creates a marker file. Each test
 * opens a netscape LDAP connection to that directory, initializes NASAdmin with a ConsoleInfo for
 * one DN and calls run. The marker is the only sign the script ran: for the existing entry it must
 * appear, and for a missing DN run must return false, print a message and leave no marker.
 */
package com.belrovio.admin.nas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belrovio.management.client.console.ConsoleInfo;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetAddress;
import java.nio.file.Files;
import netscape.ldap.LDAPConnection;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NASAdminTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private InMemoryDirectoryServer server;
    private File root;
    private File marker;

    @Before
    public void startDirectory() throws Exception {
        root = tmp.newFolder("serverroot");
        marker = new File(root, "marker");
        File script = new File(root, "bin/ksvradmin");
        script.getParentFile().mkdirs();
        Files.writeString(script.toPath(), "#!/bin/sh\ntouch '" + marker + "'\n");
        script.setExecutable(true);

        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
        // A null schema turns off schema checking, so the custom serverroot attribute is accepted.
        config.setSchema(null);
        // Port 0 lets the system choose a free port; run reads it back through getListenPort.
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap",
            InetAddress.getLoopbackAddress(), 0, null));
        server = new InMemoryDirectoryServer(config);
        server.add("dn: dc=example,dc=com", "objectClass: domain", "dc: example");
        // The serverroot value is the temporary folder, which is where the script under bin was
        // written.
        server.add("dn: cn=nas,dc=example,dc=com", "objectClass: top", "cn: nas",
            "serverroot: " + root);
        server.startListening();
    }

    @After
    public void stopDirectory() {
        // Passing true also closes the connections still open from run.
        server.shutDown(true);
    }

    private boolean run(String dn) throws Exception {
        LDAPConnection ldc = new LDAPConnection();
        ldc.connect(InetAddress.getLoopbackAddress().getHostAddress(), server.getListenPort());
        NASAdmin admin = new NASAdmin();
        admin.initialize(new ConsoleInfo(ldc, dn));
        return admin.run(null, null);
    }

    @Test
    public void runStartsTheAdminToolOfTheServerRoot() throws Exception {
        run("cn=nas,dc=example,dc=com");
        // Polls up to 100 times at 100 ms, about ten seconds, because the script may finish only
        // after run has returned.
        for (int i = 0; i < 100 && !marker.exists(); i++) {
            Thread.sleep(100);
        }
        assertTrue(marker.exists());
    }

    @Test
    public void missingEntryPrintsItsMessageAndStartsNothing() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        // Standard output is captured, with autoflush on, so the printed message can be compared.
        System.setOut(new PrintStream(out, true));
        try {
            assertFalse(run("cn=none,dc=example,dc=com"));
        } finally {
            // Restored in finally so a failing assertion does not leave later tests writing into
            // the buffer.
            System.setOut(old);
        }
        assertEquals("The specified entry does not exist.", out.toString().trim());
        // Waits half a second so a script started late would already have created the marker
        // before the check.
        Thread.sleep(500);
        assertFalse(marker.exists());
    }
}
