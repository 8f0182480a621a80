/*
 * Runs KSDeployEngine against an AdminServer that serves the apps folder over a local port, with a
 * callback that answers every prompt itself and records progress and status calls. Each test sets
 * up the registry and resources in KSUtil's shared state, starts the server, and closes it
 * afterwards. The tests cover loose-file deployment and its skipping of files already up to date,
 * project downloads, two project deployments with one engine, and the error reported for a project
 * file that cannot be read.
 */
package com.galmebex.deployment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import adminserver.AdminServer;

import com.galmebex.KSIDeployCallback;
import com.galmebex.files.KSMgrNode;
import com.galmebex.files.KSMgrTree;
import com.galmebex.tools.KSReg;
import com.galmebex.tools.KSUtil;

import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Deploys loose files the way the deployment panel does, and downloads a project the way the
 * download panel does, through the stand-in administration server.
 */
public class KSDeployEngineTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * startProgress adds start followed by the file count, and each updateProgress adds
     * state/event.
     */
    private final List<String> progress = new ArrayList<>();
    private final List<String> status = new ArrayList<>();
    private File apps;
    private AdminServer server;

    /**
     * Logon fills the credential buffers passed in, chooseOne always picks index 0, and the table
     * form of chooseMany sets the first row of checks to two zeros.
     */
    private final KSIDeployCallback callback = new KSIDeployCallback() {
        public boolean logon(String host, StringBuffer uid, StringBuffer ps) {
            uid.append("admin");
            ps.append("secret");
            return true;
        }
        public int chooseOne(String host, String message, Vector choices) { return 0; }
        public void chooseMany(String message, String[] choices, Vector[] hashlist, int[] checks) { }
        public void chooseMany(Vector choices, String[] header, Vector[][] hashlist, int[][] checks) {
            checks[0] = new int[] { 0, 0 };
        }
        public boolean startProgress(long size, int files) { progress.add("start " + files); return true; }
        public void updateProgress(long state, int event) { progress.add(state + "/" + event); }
        public boolean deploymentStatus(String id) { status.add(id); return true; }
        public boolean deploymentStatus(String uid, boolean detail) { status.add(uid); return true; }
    };

    @Before
    public void setUp() throws Exception {
        // The registry location is set to the temporary folder before the KSReg is created and the
        // tools and deploy resources are loaded.
        System.setProperty("galmebex.registry", new File(tmp.getRoot(), "registry").getPath());
        KSUtil.setKSIReg(new KSReg());
        KSUtil.loadResource("tools");
        KSUtil.loadResource("deploy");
        apps = tmp.newFolder("apps");
        // The server is given port 0, and each begin call reads the port actually in use from
        // server.port().
        server = new AdminServer(0, apps);
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    /** Deploys a.txt and b.txt; the server already holds a.txt as given. */
    private void deploy(String serverA) throws Exception {
        // Each file holds its own name, five bytes, which gives the byte counts in the progress
        // checks.
        File dir = tmp.newFolder("project");
        Vector names = new Vector();
        for (String name : new String[] { "a.txt", "b.txt" }) {
            Files.writeString(new File(dir, name).toPath(), name);
            names.addElement(name);
        }
        // Given as a.txt, the server's copy already equals the local file.
        if (serverA != null)
            Files.writeString(new File(apps, "a.txt").toPath(), serverA);
        KSDeployEngine engine = new KSDeployEngine();
        // begin returns 0 on success; the empty credentials leave logon to the callback.
        assertEquals(0, engine.begin("localhost:" + server.port(), "", "", callback));
        assertTrue(engine.deployFiles(names, dir.getPath(), callback, "kiva", false));
        // The session ends before the files on the server are compared with the local ones.
        engine.done();
        for (String name : new String[] { "a.txt", "b.txt" })
            assertArrayEquals(name, Files.readAllBytes(new File(dir, name).toPath()), Files.readAllBytes(new File(apps, name).toPath()));
    }

    @Test
    public void eachFileIsSent() throws Exception {
        deploy(null);
        // Both files are sent, so progress reports two files, then 5 bytes after a.txt and 10
        // after b.txt.
        assertEquals(List.of("start 2", "0/0", "5/1", "10/2"), progress);
    }

    @Test
    public void filesUpToDateAreNotSent() throws Exception {
        deploy("a.txt");
        // a.txt matches the server copy, so only b.txt is counted: one file, 5 bytes.
        assertEquals(List.of("start 1", "0/0", "5/1"), progress);
    }

    @Test
    public void aRegisteredProjectIsDownloadedWithItsFiles() throws Throwable {
        File home = tmp.newFolder("home");
        // HomeDir is the folder that the downloads are written into.
        KSUtil.getKSIReg().setCommand("HomeDir", home.getPath());
        KSMgrTree project = new KSMgrTree(KSUtil.getKSIReg());
        for (String name : new String[] { "Hello.java", "logo.gif" }) {
            Files.writeString(new File(apps, name).toPath(), "the file " + name + "\n");
            project.addRoot(new KSMgrNode(name, false, name, name,
                KSMgrNode.getTypeFromFilename(KSUtil.getKSIReg(), name), KSMgrNode.HOME_APPS));
        }
        // The project file is saved into the served folder, so the server lists it among its
        // projects.
        try (PrintWriter out = new PrintWriter(new File(apps, "shop.gxm"))) {
            project.save(out);
        }

        KSDeployEngine engine = new KSDeployEngine();
        assertEquals(0, engine.begin("localhost:" + server.port(), "", "", callback));
        // Each project location is a Hashtable; the group comes from the file name shop.gxm.
        Hashtable shop = (Hashtable) engine.getGXMLocations(callback).elementAt(0);
        assertEquals("shop", shop.get("Group"));
        Vector files = new Vector(List.of(shop.get("Path")));
        assertTrue(engine.downloadFiles(files, home.getPath(), callback, "kiva"));
        // downloadFiles fetched the listed files, and downloadGXM fetches the project file itself.
        assertTrue(engine.downloadGXM(new File(home, "shop.gxm").getPath(), callback));
        engine.done();
        for (String name : new String[] { "Hello.java", "logo.gif", "shop.gxm" })
            assertArrayEquals(name, Files.readAllBytes(new File(apps, name).toPath()), Files.readAllBytes(new File(home, name).toPath()));
    }

    /** Deploys a project file listing one file, both written into the registry's home directory. */
    private void deployProject(KSDeployEngine engine, File home, String gxm, String name) throws Throwable {
        Files.writeString(new File(home, name).toPath(), name);
        KSMgrTree project = new KSMgrTree(KSUtil.getKSIReg());
        project.addRoot(new KSMgrNode(name, false, name, name,
            KSMgrNode.getTypeFromFilename(KSUtil.getKSIReg(), name), KSMgrNode.HOME_APPS));
        try (PrintWriter out = new PrintWriter(new File(home, gxm))) {
            project.save(out);
        }
        // deployGXMtoHosts is given the host list directly, with no begin call beforehand.
        engine.deployGXMtoHosts(new File(home, gxm).getPath(), new Vector(List.of("localhost:" + server.port())),
            "", "", false, false, false, callback);
    }

    @Test
    public void aSecondProjectDeployedWithTheSameEngineSendsItsOwnProjectFile() throws Throwable {
        File home = tmp.newFolder("home");
        KSUtil.getKSIReg().setCommand("HomeDir", home.getPath());
        KSDeployEngine engine = new KSDeployEngine();
        // The same engine deploys twice, and the second project must send its own project file and
        // file, not repeat the first.
        deployProject(engine, home, "one.gxm", "a.txt");
        deployProject(engine, home, "two.gxm", "b.txt");
        for (String name : new String[] { "one.gxm", "a.txt", "two.gxm", "b.txt" })
            assertArrayEquals(name, Files.readAllBytes(new File(home, name).toPath()), Files.readAllBytes(new File(apps, name).toPath()));
    }

    @Test
    public void aProjectFileThatCannotBeReadIsReported() throws Exception {
        // The path is never created, so the project file cannot be read.
        String gxm = new File(tmp.getRoot(), "missing.gxm").getPath();
        new KSDeployEngine().deployGXMtoHosts(gxm, new Vector(List.of("localhost:" + server.port())),
            "", "", false, false, false, callback);
        String last = status.get(status.size() - 1);
        // Only the prefix up to the path is fixed; the reason after it is not checked.
        assertTrue(last, last.startsWith("Error: Deployment failed: " + gxm + ": "));
    }
}
