package com.galmebex.deployment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galmebex.KSIDeployCallback;
import com.galmebex.tools.KSReg;
import com.galmebex.tools.KSUtil;
import com.galmebex.tools.RPCListener;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Deploys two loose files the way the deployment panel does, to a listener that answers as the
 * server does and reports the given files out of date.
 */
public class KSDeployEngineTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final List<String> progress = new ArrayList<>();

    private final KSIDeployCallback callback = new KSIDeployCallback() {
        public boolean logon(String host, StringBuffer uid, StringBuffer ps) {
            uid.append("admin");
            ps.append("secret");
            return true;
        }
        public int chooseOne(String host, String message, Vector choices) { return 0; }
        public void chooseMany(String message, String[] choices, Vector[] hashlist, int[] checks) { }
        public void chooseMany(Vector choices, String[] header, Vector[][] hashlist, int[][] checks) { }
        public boolean startProgress(long size, int mode) { return true; }
        public void updateProgress(long state, int event) { progress.add(state + "/" + event); }
        public boolean deploymentStatus(String id) { return true; }
        public boolean deploymentStatus(String uid, boolean detail) { return true; }
    };

    @Before
    public void setUp() {
        System.setProperty("galmebex.registry", new File(tmp.getRoot(), "registry").getPath());
        KSUtil.setKSIReg(new KSReg());
        KSUtil.loadResource("tools");
        KSUtil.loadResource("deploy");
    }

    /** Deploys a.txt and b.txt and returns the files sent, by their destination. */
    private List<String> deploy(String outOfDate) throws Exception {
        File dir = tmp.newFolder("project");
        Vector names = new Vector();
        for (String name : new String[] { "a.txt", "b.txt" }) {
            Files.writeString(new File(dir, name).toPath(), name);
            names.addElement(name);
        }
        RPCListener server = new RPCListener(type -> {
            switch (type) {
            case 10: return RPCListener.reply(0, "", ByteBuffer.allocate(8).putLong(42).array());
            case 30: return RPCListener.reply(0, "", ByteBuffer.allocate(10).putShort((short) 1).putLong(7).array());
            case 110: return RPCListener.reply(0, "", "\0\0\0/srv/apps\0".getBytes());
            case 210: return RPCListener.reply(0, "", ("1" + outOfDate + "\0").getBytes());
            default: return RPCListener.reply(0, "");
            }
        });
        KSDeployEngine engine = new KSDeployEngine();
        assertEquals(0, engine.begin("localhost:" + server.port(), "", "", callback));
        assertTrue(engine.deployFiles(names, dir.getPath(), callback, "kiva", false));
        engine.done();
        server.close();

        List<String> sent = new ArrayList<>();
        for (byte[] r : server.requests) {
            if (r[7] != (byte) 220)
                continue;
            sent.add(new String(r, 40, r.length - 40).replace('\0', '|'));
        }
        return sent;
    }

    @Test
    public void eachFileGoesInItsOwnRequest() throws Exception {
        assertEquals(List.of("/srv/apps/a.txt|a.txt", "/srv/apps/b.txt|b.txt"), deploy("0,1"));
        assertEquals(List.of("0/0", "5/1", "10/2"), progress);
    }

    @Test
    public void filesUpToDateAreNotSent() throws Exception {
        assertEquals(List.of("/srv/apps/b.txt|b.txt"), deploy("1"));
    }
}
