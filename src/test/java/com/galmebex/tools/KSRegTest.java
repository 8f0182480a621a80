/*
 * Checks KSReg against a registry file in a fresh test folder: the defaults a new file holds,
 * value types, enumeration order and ends, and key deletion. Each KSReg reads the
 * galmebex.registry property when constructed, so openFreshRegistry sets it first. Other tests
 * reuse reopen to read back what was saved.
 */
package com.galmebex.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galmebex.IGDSKey;
import com.galmebex.types.GXE;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class KSRegTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File file;
    private KSReg reg;

    @Before
    public void openFreshRegistry() {
        file = new File(tmp.getRoot(), "registry");
        System.setProperty("galmebex.registry", file.getPath());
        reg = new KSReg();
    }

    /** A new KSReg on a copy of the saved registry file. */
    public static KSReg reopen(File file) throws Exception {
        // The copy is made beside the original so it stays in the test folder, and the new KSReg
        // opens the copy rather than the file the first instance writes. The property is left
        // pointing at the copy, so any KSReg built afterwards also uses the copy.
        File copy = File.createTempFile("copy", "", file.getParentFile());
        Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        System.setProperty("galmebex.registry", copy.getPath());
        return new KSReg();
    }

    @Test
    public void aNewRegistryHoldsTheDefaults() {
        // A new registry falls back to java.io.tmpdir, first port 10901 with 10 ports, no html
        // directory, and the caller's default for an unset command.
        assertEquals(System.getProperty("java.io.tmpdir"), reg.getTempDir());
        assertEquals(10901, reg.getCommand("Exchange First Port", 0));
        assertEquals(10, reg.getCommand("Exchange Number of Ports", 0));
        assertTrue(new File(reg.getImageDir(), "opendir.gif").isFile());
        assertNull(reg.getHtmlDir());
        assertEquals(-1, reg.getCommand("Not Set", -1));
    }

    @Test
    public void valuesKeepTheirTypesInTheFile() throws Exception {
        IGDSKey k = reg.createSubKey("A\\B");
        KSReg.setValString(k, "s", "text");
        KSReg.setValInt(k, "n", -7);
        // A raw four-byte value that reads back as 256, its bytes taken most significant first:
        // the 1 in the third byte is 1 << 8.
        k.setValue("q", 11, new byte[] {0, 0, 1, 0}, 4);

        IGDSKey c = reopen(file).getSubKey("A\\B");
        assertEquals("text", KSReg.getValString(c, "s"));
        assertEquals(-7, KSReg.getValInt(c, "n"));
        assertEquals(256, KSReg.getValInt(c, "q"));
        // A read with the wrong type gives null for a string and 0 for an int, and a null key
        // gives null.
        assertNull(KSReg.getValString(c, "n"));
        assertEquals(0, KSReg.getValInt(c, "s"));
        assertNull(KSReg.getValString(null, "s"));
    }

    @Test
    public void enumerationEndsAfterTheLastEntry() {
        IGDSKey k = reg.createSubKey("E");
        KSReg.createSubKey(k, "y", null);
        KSReg.createSubKey(k, "x", null);
        KSReg.setValString(k, "v", "1");
        // Subkeys come back sorted by name rather than in creation order. Past the end,
        // getEnumSubKey gives an empty string and getEnumSubKeys null, and values are enumerated
        // on their own.
        assertEquals("x", reg.getEnumSubKey(k, 0));
        assertEquals("y", reg.getEnumSubKey(k, 1));
        assertEquals("", reg.getEnumSubKey(k, 2));
        assertNull(KSReg.getEnumSubKeys(k, 2));
        assertEquals("v", KSReg.getEnumValues(k, 0).pValName);
        assertNull(KSReg.getEnumValues(k, 1));
        assertEquals("", reg.getEnumSubKey(null, 0));
    }

    @Test
    public void aKeyIsDeletedOnlyAfterItsSubkeys() throws Exception {
        IGDSKey child = reg.createSubKey("D\\child");
        KSReg.setValString(child, "v", "1");
        // Deleting a key that still has a subkey fails with GXE.FAIL and leaves the saved file
        // unchanged. Deleting child first lets D go, with both calls returning 0.
        assertEquals(GXE.FAIL, KSReg.deleteKey(reg.getRootKey(), "D"));
        assertNotNull(reopen(file).getSubKey("D\\child"));

        assertEquals(0, KSReg.deleteKey(reg.getSubKey("D"), "child"));
        assertEquals(0, KSReg.deleteKey(reg.getRootKey(), "D"));
        assertNull(reopen(file).getSubKey("D"));
    }
}
