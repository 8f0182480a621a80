/*
 * Tests the JSP translator from parsing through to the running page. Each test starts with a fresh
 * JSPCompiler that points at a temporary folder. write stores a page's source there, translate
 * reads the page, writes the generated Java and compiles it with javac, and run loads the compiled
 * class and calls service with proxy request and response objects, then returns what the page
 * wrote. Other tests call JSP.parse directly to check the node kinds in the tree, the translator's
 * error messages for unterminated elements, and how TagTokenizer looks up attributes.
 */
package com.belrovio.server.servlet.jsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.net.URLClassLoader;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Types;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.galmebex.util.InterUtil;

public class JSPTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Set in init for each test; write and the JSPCompiler paths both resolve against it.
     */
    private File root;

    @Before
    public void init() throws Exception {
        root = dir.getRoot();
        // Generated pages are compiled against the code locations of JSPServlet and HttpServlet,
        // joined with the platform path separator.
        String cp = location(JSPServlet.class) + File.pathSeparator + location(HttpServlet.class);
        // init has to run before every test because TemporaryFolder gives each test a new root;
        // compiled classes go to compiled_jsp under that root.
        JSPCompiler.init(root.getPath(), new File(root, "compiled_jsp").getPath(), cp, "jsp/APPS/", null);
    }

    @Test
    public void pageTranslatesCompilesAndRuns() throws Exception {
        // The page combines an import directive, a declaration, expressions, a scriptlet loop that
        // spans HTML, and an include directive.
        write("shop/page.jsp", "<%@ page import=\"java.util.Vector\" %>\n"
              + "<%! static String greet(String who) { return \"Hello, \" + who + \"!\"; } %>\n"
              + "<h1><%= greet(\"world\") %></h1>\n"
              + "<% Vector items = new Vector(); items.addElement(\"tea\"); items.addElement(\"milk\");\n"
              + "   for (int i = 0; i < items.size(); i++) { %><li><%= i + 1 %>. <%= items.elementAt(i) %></li>\n"
              + "<% } %><%@ include file=\"footer.jsp\" %>\n</html>\n");
        write("shop/footer.jsp", "<p>Footer <%= 6 * 7 %></p>");

        JSPCacheStruct ctl = translate("shop/page.jsp");
        // The include is written as "footer.jsp" but is recorded as "shop/footer.jsp", which is
        // resolved against the folder of the including page.
        assertEquals(Collections.singletonList("shop/footer.jsp"), Collections.list(ctl.getIncludedFiles()));
        // The directive line and the declaration line write nothing but their line breaks, which
        // gives the two leading "\n". The loop prints i + 1 as 1 and 2, 6 * 7 prints 42, and
        // because the footer has no trailing newline the output continues with "\n</html>\n".
        assertEquals("\n\n<h1>Hello, world!</h1>\n<li>1. tea</li>\n<li>2. milk</li>\n<p>Footer 42</p>\n</html>\n",
                     run(ctl, new HashMap()));
    }

    @Test
    public void errorHandlerPageShowsTheStatus() throws Exception {
        // The handler page is copied from the test resources into root, so translate can find it
        // by a root-relative name.
        File page = new File(getClass().getResource("/System/ErrorHandler.jsp").toURI());
        write("System/ErrorHandler.jsp", new String(java.nio.file.Files.readAllBytes(page.toPath())));
        Map attrs = new HashMap();
        // The status is passed as an Integer request attribute, which the proxy request in run
        // returns from getAttribute.
        attrs.put("STATUS_CODE", Integer.valueOf(404));

        String out = run(translate("System/ErrorHandler.jsp"), attrs);
        assertTrue(out, out.contains("<h1>404 Not Found</h1>"));
    }

    @Test
    public void blocksNestInTheTree() throws Exception {
        // The source holds a LOOP with an INCLUDEIF inside it, followed by a gx tile block at the
        // same level.
        JSPTree t = new JSP(null).parse(("<LOOP property=cart:items propertyelement=it>"
                                         + "<INCLUDEIF property=it value=tea>T</INCLUDEIF></LOOP>"
                                         + "%%gx type=tile id=rows%%<%= 1 %>%%/gx%%").toCharArray(), "a.jsp");
        // In this tree a level is a chain of TreePairs, with the node on the left and the rest on
        // the right; a block's body is the chain on the right of its own TreePair.
        JSPTree loop = first(t);
        assertEquals(JSPTree.LoopBlock, loop.kind);
        JSPTree ifBlock = first(((TreePair) loop.opaque).right);
        assertEquals(JSPTree.IfBlock, ifBlock.kind);
        assertEquals(JSPTree.HTML, first(((TreePair) ifBlock.opaque).right).kind);
        JSPTree gx = first(((TreePair) t.opaque).right);
        assertEquals(JSPTree.GXBlock, gx.kind);
        assertEquals(JSPTree.ScriptletExpr, first(((TreePair) gx.opaque).right).kind);
    }

    @Test
    public void unterminatedElementsGiveTheTranslatorsMessage() throws Exception {
        String eof = InterUtil.getString("servlet", "jsp_bad_eof");
        String[][] pages = { { "<p>\n<% for (;;) {\n</p>\n", "2" }, { "text <%", "1" },
                             { "<LOOP property=a:b propertyelement=x>\n", "1" } };
        for (int i = 0; i < pages.length; i++) {
            try {
                new JSP(null).parse(pages[i][0].toCharArray(), "bad.jsp");
                fail(pages[i][0]);
            } catch (Exception e) {
                // The message has the form "file:line: " followed by the localized text from
                // InterUtil.
                assertEquals("bad.jsp:" + pages[i][1] + ": " + eof, e.getMessage());
            }
        }
    }

    @Test
    public void gxReplaceKeepsQuotesAndLineBreaksOfItsText() throws Exception {
        // With no request attributes set, the output must be the block's text with its quotes and
        // line break intact, so they have to survive being carried through the generated Java.
        write("replace.jsp", "<p>%%gx type=replace id=who value=NAME%%Hi \"NAME\",\nbye.%%/gx%%</p>");
        assertEquals("<p>Hi \"NAME\",\nbye.</p>", run(translate("replace.jsp"), new HashMap()));
    }

    @Test
    public void gxCellFormatsANegativeNumberWithOneSign() throws Exception {
        // The id names the request attribute rs, its column col and a format pattern; -1234 must
        // come out as "-1,234" with a single minus sign.
        write("cell.jsp", "<td>%%gx type=cell id=rs.col,fmt(#,##0)%%?%%/gx%%</td>");
        Map attrs = new HashMap();
        attrs.put("rs", oneValue(Types.INTEGER, Long.valueOf(-1234)));
        assertEquals("<td>-1,234</td>", run(translate("cell.jsp"), attrs));
    }

    @Test
    public void gxCellShowsItsTextForANullValue() throws Exception {
        // When wasNull reports true, the block's own text "none" replaces the formatted 0.00
        // value.
        write("cell.jsp", "<td>%%gx type=cell id=rs.col,fmt(0.00)%%none%%/gx%%</td>");
        Map attrs = new HashMap();
        attrs.put("rs", oneValue(Types.BIGINT, null));
        assertEquals("<td>none</td>", run(translate("cell.jsp"), attrs));
    }

    @Test
    public void tagAttributesAreFoundByTheirWholeName() {
        // "width" contains the letters "id", so a lookup that did not compare whole attribute
        // names would report an id here.
        TagTokenizer t = new TagTokenizer("type=tile width=100");
        assertNull(t.getID());
        assertEquals("tile", t.getType());
        assertEquals("rows", new TagTokenizer("type=tile width=100 id=rows").getID());
    }

    private static JSPTree first(JSPTree block) {
        return ((TreePair) block.opaque).left;
    }

    /**
     * The reference may contain subfolders such as "shop/", so the parent folders are created
     * first.
     */
    private void write(String ref, String text) throws Exception {
        File f = new File(root, ref);
        f.getParentFile().mkdirs();
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
    }

    // translates the page and compiles it as JSPCompiler.compileJSP does
    private JSPCacheStruct translate(String ref) throws Exception {
        JSPCacheStruct ctl = JSPCompiler.getInstance(ref);
        JSPCompiler.readJSP(ctl);
        String java = JSPCompiler.map.cacheToJava(ref);
        JSPCompiler.map.assurePathExistance(java);
        PrintWriter out = new PrintWriter(new FileWriter(java));
        new JSP(null).compile(ctl, out, JSPCompiler.map);
        // The writer is closed before javac runs so that all the generated text is on disk.
        out.close();
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        String[] args = { "-d", JSPCompiler.map.class_dir, "-classpath", JSPCompiler.map.class_path, java };
        // compile returns false on errors; the compiler's messages are collected in os and shown
        // if the assertion fails.
        assertTrue(os.toString(), new sun.tools.javac.Main(os, "javac").compile(args));
        return ctl;
    }

    private String run(JSPCacheStruct ctl, final Map attrs) throws Exception {
        // The loader's parent is the test's own loader, so the page class shares the servlet
        // classes and HttpServlet with the test.
        URLClassLoader cl = new URLClassLoader(new java.net.URL[] { new File(JSPCompiler.map.class_dir).toURI().toURL() },
                                               getClass().getClassLoader());
        // classref uses '/' separators, and these are turned into the binary name that loadClass
        // expects.
        HttpServlet page = (HttpServlet) cl.loadClass(ctl.classref.replace('/', '.')).getDeclaredConstructor().newInstance();
        StringWriter sw = new StringWriter();
        final PrintWriter w = new PrintWriter(sw);
        // The request answers only getAttribute, from attrs; every other method returns null.
        HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(cl, new Class[] { HttpServletRequest.class },
            (p, m, a) -> m.getName().equals("getAttribute") ? attrs.get(a[0]) : null);
        // getWriter returns w, so everything the page writes ends up in sw.
        HttpServletResponse res = (HttpServletResponse) Proxy.newProxyInstance(cl, new Class[] { HttpServletResponse.class },
            (p, m, a) -> m.getName().equals("getWriter") ? w : null);
        page.service(req, res);
        return sw.toString();
    }

    // a result set of one row, whose column "col" has the given SQL type and value
    private static ResultSet oneValue(final int type, final Object value) {
        final ResultSetMetaData md = (ResultSetMetaData) Proxy.newProxyInstance(JSPTest.class.getClassLoader(),
            new Class[] { ResultSetMetaData.class }, (p, m, a) -> m.getName().equals("getColumnType") ? type : 0);
        // A one-element array gives the lambda a flag it can change: isBeforeFirst is true until
        // the first call to next.
        final boolean[] before = { true };
        return (ResultSet) Proxy.newProxyInstance(JSPTest.class.getClassLoader(), new Class[] { ResultSet.class }, (p, m, a) -> {
            switch (m.getName()) {
            case "getMetaData": return md;
            // findColumn returns 1 for any name, so "col" maps to the single column.
            case "findColumn": return 1;
            case "isBeforeFirst": return before[0];
            // Every call to next returns true.
            case "next": before[0] = false; return true;
            case "wasNull": return value == null;
            // A null value reads as 0L, and wasNull reports it, in the same way a JDBC getLong
            // does.
            case "getLong": return value == null ? 0L : ((Number) value).longValue();
            case "getString": return value == null ? null : value.toString();
            default: return null;
            }
        });
    }

    private static String location(Class c) throws Exception {
        // The path of the jar or directory that the class was loaded from.
        return new File(c.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
    }
}
