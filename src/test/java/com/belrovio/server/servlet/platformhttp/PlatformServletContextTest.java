/*
 * Resolves resources of a servlet context against a document root in a temporary folder.
 */
package com.belrovio.server.servlet.platformhttp;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PlatformServletContextTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void resourcesResolveUnderAUnixDocumentRoot() throws Exception {
        File root = dir.getRoot();
        new File(root, "docs").mkdir();
        FileWriter w = new FileWriter(new File(root, "docs/page.html"));
        w.write("hello");
        w.close();
        PlatformServletContext ctx = new PlatformServletContext("test", root.getPath(), null);

        // getResource is given a path without a leading slash and getResourceAsStream one with it;
        // both must resolve under the root.
        assertEquals(new File(root, "docs/page.html").toURI().toURL(), ctx.getResource("docs/page.html"));
        InputStream in = ctx.getResourceAsStream("/docs/page.html");
        assertEquals("hello", new String(in.readAllBytes()));
        in.close();
    }
}
