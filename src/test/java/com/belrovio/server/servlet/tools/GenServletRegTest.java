/*
 * Writes an application file that names two servlets, plus one file per servlet, runs
 * GenServletReg.main on them with stderr captured, and compares the output file line by line with
 * the expected registry text.
 */
package com.belrovio.server.servlet.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GenServletRegTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private void write(String name, String text) throws IOException {
        FileWriter w = new FileWriter(new File(dir.getRoot(), name));
        w.write(text);
        w.close();
    }

    @Test
    public void writesEachServletWithAGuidAndTheNLSSection() throws Exception {
        // ServletFiles lists the names whose Name.ntv files are written next to this one; NLSInfo
        // pairs each supported locale with a charset by position.
        write("shop.ntv", "// application\n{ AppName \"shop\"\n ServletFiles [ \"Catalog\", \"Cart\" ]\n"
                + " NLSInfo { defaultLocale \"en_US\" localeBasedGroupingSeparator bool true\n"
                + "   supportedLocales [ \"en_US\", \"de\" ] charsets [ \"ISO-8859-1\", \"UTF-8\" ] } }\n");
        write("Catalog.ntv", "{ Catalog { ServletRegistryInfo { enable \"y\" descr \"Product catalog\"\n"
                + "  guid \"{A1B2C3D4-0000-1111-2222-333344445555}\" serverInfo [ \"srv1=3\", \"srv2=0\" ]\n"
                + "  acl [ \"admin\", \"guest\" ] group [ \"shop\", \"public\" ] } } }\n");
        // Cart's registry section has no guid and no descr; the expected output holds no Cart
        // entry, and the error log must name it.
        write("Cart.ntv", "{ Cart { ServletRegistryInfo { enable \"y\" lb \"n\" } } }\n");
        File out = new File(dir.getRoot(), "shop.reg");

        // stderr is swapped for a buffer and put back in finally, so the other tests keep the real
        // one.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            // The input is given as dir/shop, without the .ntv of the file written above.
            GenServletReg.main(new String[] { "-i", new File(dir.getRoot(), "shop").getPath(), "-o", out.getPath() });
        } finally {
            System.setErr(err);
        }

        // The servlet line joins the application and servlet names and separates groups with ';';
        // the next line puts serverInfo and acl in the same form. The runner path uses
        // File.separator, so the expected text differs by platform. In the NLS section, the true
        // grouping flag appears as 1, and locales pair with charsets by position:
        // (en_US,ISO-8859-1),(de,UTF-8).
        List<String> expected = Arrays.asList(
                "Servlet shop_Catalog:type=j:enable=y:Product catalog:shop;public",
                "{A1B2C3D4-0000-1111-2222-333344445555}:srv1=3;srv2=0:acl=admin;guest",
                "com" + File.separator + "belrovio" + File.separator + "server" + File.separator + "servlet"
                        + File.separator + "servletrunner" + File.separator + "ServletRunner.class",
                "",
                "NLS shop",
                "en_US:1",
                "(en_US,ISO-8859-1),(de,UTF-8)",
                "");
        assertEquals(expected, Files.readAllLines(out.toPath()));
        // The log is passed as the message, so a failure prints what was written.
        assertTrue(log.toString(), log.toString().contains("Cart"));
    }
}
