package com.belrovio.server.servlet.jsp;

import com.galmebex.IContext;
import com.galmebex.util.InterUtil;
import com.belrovio.server.servlet.misc.QuickCache;

import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Translates one JSP page into the Java source of a servlet. JSPTokenizer splits the page and
 * parse builds a JSPTree from it: a right-leaning chain of Block nodes, each holding one element
 * on its left. The tree writes the body of the service method; this class writes the class around
 * it, with the page's imports and declarations and the buffers that hold the page's text.
 */
class JSP {

    // server-side include settings, changed by <!--#config --> directives
    String _errMsg = null;
    String _sizeFmt = "abbrev";
    String _timeFmt = "%A, %d-%b-%Y %H:%M:%S %Z";

    String currentBufId;     // variable holding the text of the file being written
    String fref;             // cache reference of that file
    boolean containsGXTag = false;
    IContext context;
    int genNumber = 0;

    QuickCache beans = new QuickCache();            // bean name to type name
    QuickCache includedFiles = null;                // file reference to buffer variable
    QuickCache localBeans = new QuickCache();       // loop variable to Class
    QuickCache mapResultSetVars = new QuickCache(); // "$set.column" to variable suffix
    QuickCache resultSetVars = new QuickCache();    // result set name to variable suffix

    JSPTree parserStackTop = null;

    private Stack stack = new Stack();
    private int uniqueId = 0;
    private JSPCacheStruct ctl;

    JSP(IContext context) {
        this.context = context;
    }

    void pushNode(JSPTree t) {
        stack.push(t);
        parserStackTop = t;
    }

    JSPTree popNode() {
        JSPTree t = (JSPTree) stack.pop();
        // parserStackTop is null whenever the stack is empty.
        parserStackTop = stack.empty() ? null : (JSPTree) stack.peek();
        return t;
    }

    String getUniqueId() {
        // Ids run _jsp_1, _jsp_2 and so on, and are unique only within this JSP instance.
        return "_jsp_" + (++uniqueId);
    }

    /**
     * Letters and digits are kept; any other character becomes '_', its code and '_', so two
     * different names never give the same identifier.
     */
    String getValidJavaId(String id) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < id.length(); i++) {
            char c = id.charAt(i);
            if (Character.isLetterOrDigit(c))
                sb.append(c);
            else
                sb.append('_').append((int) c).append('_');
        }
        return sb.toString();
    }

    /**
     * Writes the servlet class of the page loaded into ctl. The class is the one JSPMap names for
     * ctl.ref, below the map's prefix: "shop/index.jsp" gives jsp.APPS.shop.index. Included files
     * are recorded in ctl, and an errorPage directive in ctl.errorPage.
     */
    public void compile(JSPCacheStruct ctl, PrintWriter out, JSPMap map) throws Exception {

        this.ctl = ctl;
        ctl.includedFiles = null;
        fref = ctl.ref;
        currentBufId = "_jsp_page";

        // parse returns null for an empty page. The outer Block keeps the tree itself non-null.
        JSPTree tree = new JSPTree(JSPTree.Block, new TreePair(parse(ctl.b, ctl.ref), null), this);
        tree.mergeHTMLNodes();
        QuickCache decls = tree.getDeclaration();

        String name = (map.jspPref + map.cacheToClassPath(ctl.ref)).replace('/', '.');
        // With no dot the class goes in the default package and no package line is written.
        int dot = name.lastIndexOf('.');
        String cls = name.substring(dot + 1);

        out.println("// Generated from the JSP page " + ctl.ref + ".");
        if (dot != -1)
            out.println("package " + name.substring(0, dot) + ";");
        out.println();
        out.println("import java.beans.Beans;");
        out.println("import java.io.*;");
        out.println("import java.text.NumberFormat;");
        out.println("import javax.servlet.*;");
        out.println("import javax.servlet.http.*;");
        out.println("import com.galmebex.ITemplateMap;");
        out.println("import com.galmebex.util.InterUtil;");
        out.println("import com.galmebex.util.ResourceName;");
        out.println("import com.belrovio.server.servlet.jsp.*;");
        out.println("import com.belrovio.server.servlet.platformhttp.PlatformHttpServletRequest;");
        for (BufPointerPair p = (BufPointerPair) get(decls, "import"); p != null; p = p.next) {
            // One import attribute may list several names separated by commas; each becomes its
            // own import line.
            StringTokenizer st = new StringTokenizer(new String(p.b, p.beg, p.end - p.beg), ",");
            while (st.hasMoreTokens())
                out.println("import " + st.nextToken().trim() + ";");
        }
        out.println();
        out.println("public class " + cls + " extends JSPServlet {");

        // declarations, in page order (the list runs newest first)
        Vector v = new Vector();
        for (BufPointerPair p = (BufPointerPair) get(decls, "decls"); p != null; p = p.next)
            v.insertElementAt(p, 0);
        for (Enumeration e = v.elements(); e.hasMoreElements(); ) {
            BufPointerPair p = (BufPointerPair) e.nextElement();
            // The line comment ties compile errors in the generated source back to the page.
            out.print("\t// line: " + p.line + "\n\t");
            out.write(p.b, p.beg, p.end - p.beg);
            out.println();
        }

        out.println("\tpublic " + cls + "() {");
        out.println("\t\t_uri = \"" + ctl.ref + "\";");
        // The part after the last '/', for example "index.jsp" for "shop/index.jsp".
        out.println("\t\t_thisDoc = \"" + ctl.ref.substring(ctl.ref.lastIndexOf('/') + 1) + "\";");
        out.println("\t\t_locale = " + literal(ctl.locale) + ";");
        out.println("\t\t_charset = " + literal(ctl.charset) + ";");
        out.println("\t\t_docRoot = \"" + JSPCompiler.getAppRootEscaped() + "\";");
        out.println("\t\t_fullPathOfUri = new File(_docRoot, _uri).getPath();");
        out.println("\t\t_currentJSPPath = new File(_fullPathOfUri).getParent();");
        out.println("\t}");
        out.println();
        out.println("\tpublic void service(HttpServletRequest request, HttpServletResponse response)");
        out.println("\t\tthrows ServletException, IOException {");
        out.println("\tPrintWriter out = response.getWriter();");
        out.println("\tThrowable exception = (Throwable)request.getAttribute(\"exceptionBean\");");
        out.println("\tchar[] " + currentBufId + " = JSPCompiler.getFileBytes(_uri, _locale, _charset);");
        if (includedFiles != null)
            for (Enumeration e = includedFiles.keys(); e.hasMoreElements(); ) {
                String ref = (String) e.nextElement();
                // Each included file gets its own char[] variable under the name recorded in
                // includedFiles.
                out.println("\tchar[] " + includedFiles.get(ref) + " = JSPCompiler.getFileBytes(\"" +
                            ref + "\", _locale, _charset);");
            }
        if (containsGXTag)
            declareResultSets(out, decls);
        out.print("\t");
        tree.compile(out);
        out.println("\n\t}\n}");
    }

    /**
     * Declares what the GX tags' code reads: the template map, each result set with its metadata,
     * and each column's type, precision and scale. A "$" id is looked up in the template map,
     * which gives the result set's request attribute ("$set") or its "set.column" ("$set.column").
     */
    private void declareResultSets(PrintWriter out, QuickCache decls) {

        out.println("\tITemplateMap _gx_map$$ = (ITemplateMap)request.getAttribute(\"GX_MAP\");");
        Hashtable done = new Hashtable();
        for (GXTagHead h = (GXTagHead) get(decls, "resultsets"); h != null; h = h.next) {
            String set = h.getTableName();
            String n = (String) resultSetVars.get(set);
            // Each set name gets one variable. Aliased sets get one only for TILE heads.
            if (n == null && (!h.isAlias() || h.getTypeCode() == GXTagHead.TILE)) {
                n = getUniqueId();
                resultSetVars.put(set, n);
                // An aliased set's attribute name is found through the template map at request
                // time.
                String attr = h.isAlias() ? "_internal_map_value(_gx_map$$, \"" + set + "\")" : "\"" + set + "\"";
                declareResultSet(out, "id_res_set_" + n, "(java.sql.ResultSet)request.getAttribute(" + attr + ")", n);
            }
            // Column type, precision and scale are declared only for NONTILE heads.
            if (h.getTypeCode() != GXTagHead.NONTILE)
                continue;
            String col = h.getColumnName();
            if (h.isAlias()) {
                String key = set + "." + col;
                // Each aliased "set.column" is declared once.
                if (mapResultSetVars.get(key) != null)
                    continue;
                String m = getUniqueId();
                mapResultSetVars.put(key, m);
                out.println("\tString colName$$_" + m + " = _gx_map$$ == null ? null : _internal_map_value(_gx_map$$, \"" + key + "\");");
                declareResultSet(out, "mapResSet$$_" + m, "colName$$_" + m + " == null ? null : " +
                                 "(java.sql.ResultSet)request.getAttribute(_internal_help().getTableName(colName$$_" + m + "))", m);
                out.println("\tif (colName$$_" + m + " != null) colName$$_" + m + " = _internal_help().getColumnName(colName$$_" + m + ");");
                declareColumn(out, "map_" + m, "mapResSet$$_" + m, m, "colName$$_" + m);
            } else if (done.put(col + "." + n, col) == null) {
                declareColumn(out, getValidJavaId(col) + "_" + n, "id_res_set_" + n, n, "\"" + col + "\"");
            }
        }
    }

    private void declareResultSet(PrintWriter out, String var, String value, String n) {
        out.println("\tjava.sql.ResultSet " + var + " = " + value + ";");
        out.println("\tjava.sql.ResultSetMetaData md" + n + " = null;");
        // In the generated code a failed getMetaData leaves md null and the exception is
        // swallowed.
        out.println("\ttry { md" + n + " = " + var + ".getMetaData(); } catch (Exception e) {}");
    }

    private void declareColumn(PrintWriter out, String suffix, String set, String n, String col) {
        out.println("\tint type_" + suffix + " = ResultSetFormatter.getType(" + set + ", md" + n + ", " + col + ");");
        out.println("\tint prec_" + suffix + " = ResultSetFormatter.getPrecision(" + set + ", md" + n + ", " + col + ");");
        out.println("\tint scale_" + suffix + " = ResultSetFormatter.getScale(" + set + ", md" + n + ", " + col + ");");
    }

    private static Object get(QuickCache c, String key) {
        return c == null ? null : c.get(key);
    }

    private static String literal(String s) {
        return s == null ? "null" : "\"" + s + "\"";
    }

    /**
     * Parses one file's text into a chain of Blocks, or null for an empty file. The tokenizer
     * looks up to four characters past a delimiter, so it reads a copy that ends in four NULs: a
     * page that stops inside a delimiter then meets the end-of-page check.
     */
    JSPTree parse(char[] text, String ref) throws Exception {
        char[] b = new char[text.length + 4];
        System.arraycopy(text, 0, b, 0, text.length);
        // len is the unpadded length, so every bound check stops before the padding; lines count
        // from 1.
        return parseBlock(new JSPTokenizer(b), text.length, ref, null, 1);
    }

    /**
     * Parses up to the end of the text, or up to the tag closer ("/loop", "/gx") when one is
     * given. Text that starts no element is kept as HTML.
     */
    private JSPTree parseBlock(JSPTokenizer t, int len, String ref, String closer,
                               int openLine) throws Exception {

        char[] b = t.buffer;
        Vector nodes = new Vector();
        int html = -1;
        int htmlLine = 0;

        for (;;) {

            int tok = t.nextToken();
            int beg = t.beg;
            int line = t.oline;
            String name = null;
            int end = -1;

            if (tok == JSPTokenizer.EOF) {
                // Pending HTML runs to len, the real text length, so the four padding NULs never
                // become HTML.
                addHTML(nodes, b, html == -1 ? beg : html, len, htmlLine);
                if (closer != null)
                    throw error(ref, openLine, new Exception(InterUtil.getString("servlet", "jsp_bad_eof")));
                return chain(nodes);
            }

            if (tok == JSPTokenizer.O_DELIM && t.delim != JSPTokenizer.DEFAULT) {
                addHTML(nodes, b, html, beg, htmlLine);
                html = -1;
                parseScript(t, nodes, ref, line);
                continue;
            }

            // an extended tag: <LOOP ...> or </LOOP>
            if (tok == JSPTokenizer.O_DELIM) {
                name = tagName(b, t.pos, len);
                if (name != null)
                    end = find(b, t.pos, len, '>', false);
            }

            // a GX tag: %%gx ...%% or %%/gx%%, also with !! or ** around it
            if (tok == JSPTokenizer.GX_DELIM && b[t.pos] == b[beg]) {
                if (startsWith(b, t.pos + 1, len, "/gx"))
                    name = "/gx";
                else if (startsWith(b, t.pos + 1, len, "gx"))
                    name = "gx";
                if (name != null)
                    end = find(b, ++t.pos, len, b[beg], true);
            }

            // With no terminator, or a closing tag other than the one this block waits for, the
            // text stays HTML. A non-null name is certain once end is set.
            if (end == -1 || (name.startsWith("/") && !name.equals(closer))) {
                if (html == -1) {
                    html = beg;
                    htmlLine = line;
                }
                continue;
            }

            addHTML(nodes, b, html, beg, htmlLine);
            html = -1;

            BufPointerPair tag = new BufPointerPair(t.pos, end, b, line);
            // The tokenizer is moved past the tag without reading it, so the newlines inside are
            // counted here to keep later line numbers right.
            for (int i = t.pos; i < end; i++)
                if (b[i] == '\n')
                    t.line++;
            // A GX tag ends in its delimiter character twice and find returns the first of the
            // pair, so both are skipped; an extended tag ends in a single '>'.
            t.pos = end + (name.endsWith("gx") ? 2 : 1);

            // A closing tag that gets here always equals closer, so this block ends and the caller
            // gets its body.
            if (name.startsWith("/"))
                return chain(nodes);

            JSPTree leaf = new JSPTree(name.equals("display") ? JSPTree.DisplayTag : JSPTree.ExtendedTag, tag, this);
            int kind;
            if (name.equals("gx"))
                kind = startsWith(b, tag.beg, end, "gx!") ? JSPTree.GXBlockS : JSPTree.GXBlock;
            else if (name.equals("usebean"))
                kind = JSPTree.BeanBlock;
            else if (name.equals("loop"))
                kind = JSPTree.LoopBlock;
            else if (name.endsWith("if"))
                kind = JSPTree.IfBlock;
            else {
                // display, setoncreate and setfromrequest have no body and stay leaves.
                nodes.addElement(leaf);
                continue;
            }

            // openLine is passed so an unclosed block is reported at the line that opened it.
            JSPTree body = parseBlock(t, len, ref, "/" + name, line);
            // GX code walks the body of a replace tag even when it is empty
            if (body == null && name.equals("gx"))
                body = new JSPTree(JSPTree.Block, new TreePair(null, null), this);
            nodes.addElement(new JSPTree(kind, new TreePair(leaf, body), this));
        }
    }

    /**
     * Reads a <% %>, <%= %>, <%! %>, <%@ %> or <!--# --> element up to its closing delimiter.
     * An include directive or include command brings the included file's tree in; an errorPage
     * attribute of the page directive names the page's error page.
     */
    private void parseScript(JSPTokenizer t, Vector nodes, String ref, int line) throws Exception {

        int delim = t.delim;
        int close = delim == JSPTokenizer.O_SSI ? JSPTokenizer.C_SSI : JSPTokenizer.C_SCR;
        int from = t.pos;

        try {
            int tok;
            // Only the closer that matches the opener ends the element. The other kind, such as
            // "%>" inside an SSI comment, is kept as text.
            while ((tok = t.nextToken()) != JSPTokenizer.C_DELIM || t.delim != close) {
                if (tok == JSPTokenizer.EOF)
                    throw new Exception(InterUtil.getString("servlet", "jsp_bad_eof"));
                // the other closer ("-->" in code) ended blind copying: go on with it
                t.mode = JSPTokenizer.BLINDCOPY;
            }
        } catch (Exception e) {
            throw error(ref, line, e);
        }

        BufPointerPair bpp = new BufPointerPair(from, t.beg, t.buffer, line);
        int kind;
        switch (delim) {
        case JSPTokenizer.O_SCRX: kind = JSPTree.ScriptletExpr; break;
        case JSPTokenizer.O_DECL: kind = JSPTree.Decl; break;
        case JSPTokenizer.O_AT:   kind = JSPTree.At; break;
        case JSPTokenizer.O_SSI:  kind = JSPTree.SSI; break;
        default:                  kind = JSPTree.Scriptlet;
        }

        if (kind == JSPTree.At || kind == JSPTree.SSI) {
            // The directive word is the letters after any leading whitespace, lower-cased so
            // "INCLUDE" and "include" are treated alike.
            int i = bpp.eatBegChars(" \t\r\n", bpp.beg);
            int j = i;
            while (j < bpp.end && Character.isLetter(bpp.b[j]))
                j++;
            String word = new String(bpp.b, i, j - i).toLowerCase();
            QuickCache attrs = bpp.getAttributes(j, bpp.end);

            if (word.equals("include")) {
                // The include directive uses file. The SSI command uses virtual and falls back to
                // file.
                String file = (String) attrs.get(kind == JSPTree.At ? "file" : "virtual");
                if (file == null)
                    file = (String) attrs.get("file");
                if (file != null) {
                    include(nodes, file, ref, line);
                    // a leaf after the included text keeps its HTML from merging with the page's
                    if (kind == JSPTree.SSI)
                        kind = JSPTree.ExtendedTag;
                }
            } else if (kind == JSPTree.At && word.equals("page") && attrs.get("errorpage") != null) {
                JSPCompiler.setErrorPage(ctl.ref, (String) attrs.get("errorpage"));
            }
        }
        nodes.addElement(new JSPTree(kind, bpp, this));
    }

    /**
     * A name starting with '/' is taken from the source root, any other from the including file's
     * folder. The file is read through the compiler's cache and recorded as included in the page.
     */
    private void include(Vector nodes, String file, String ref, int line) throws Exception {

        // With ref "shop/index.jsp", "head.inc" gives "shop/head.inc" and "/common/head.inc" gives
        // "common/head.inc". A ref with no '/' leaves the name as it is.
        String inc = file.startsWith("/") ? file.substring(1)
                                          : ref.substring(0, ref.lastIndexOf('/') + 1) + file;
        char[] text;
        try {
            text = JSPCompiler.getFileBytes(inc, ctl.locale, ctl.charset);
        } catch (Exception e) {
            throw error(ref, line, e);
        }
        JSPCompiler.addIncludedFile(ctl.ref, inc);
        nodes.addElement(new JSPTree(JSPTree.IncludeBlock, new IncludePair(inc, parse(text, inc)), this));
    }

    private Exception error(String ref, int line, Exception e) {
        if (_errMsg != null)
            System.err.println(_errMsg);
        // The message reads "ref:line: message", for example "shop/index.jsp:12: ...".
        return new Exception(ref + ":" + line + ": " + e.getMessage());
    }

    private void addHTML(Vector nodes, char[] b, int beg, int end, int line) {
        if (beg != -1 && beg < end)
            nodes.addElement(new JSPTree(JSPTree.HTML, new BufPointerPair(beg, end, b, line), this));
    }

    private JSPTree chain(Vector nodes) {
        JSPTree c = null;
        // This builds from the end, so the first node sits at the top of the chain; no nodes gives
        // null.
        for (int i = nodes.size() - 1; i >= 0; i--)
            c = new JSPTree(JSPTree.Block, new TreePair((JSPTree) nodes.elementAt(i), c), this);
        return c;
    }

    /**
     * The names are padded with spaces so only whole names match: " if " is not found inside
     * "includeif".
     */
    private static final String TAGS = " usebean setoncreate setfromrequest display loop includeif excludeif"
                                       + " /usebean /loop /includeif /excludeif ";

    /**
     * The lower-cased name of the extended tag that starts at from, or null when the text there
     * is some other tag.
     */
    private static String tagName(char[] b, int from, int len) {
        int i = from < len && b[from] == '/' ? from + 1 : from;
        while (i < len && Character.isLetter(b[i]))
            i++;
        // The name must be followed by whitespace or '>'; running into len means this is not a
        // tag.
        if (i == len || !(Character.isWhitespace(b[i]) || b[i] == '>'))
            return null;
        String name = new String(b, from, i - from).toLowerCase();
        return TAGS.indexOf(" " + name + " ") == -1 ? null : name;
    }

    /**
     * Index of the terminator c (c twice when twice is set) at or after from, outside double
     * quotes; -1 when there is none.
     */
    private static int find(char[] b, int from, int len, char c, boolean twice) {
        boolean quoted = false;
        for (int i = from; i < len; i++) {
            // Each quote toggles quoting, so a terminator inside an attribute value does not end
            // the tag.
            if (b[i] == '"')
                quoted = !quoted;
            else if (!quoted && b[i] == c && (!twice || (i + 1 < len && b[i + 1] == c)))
                return i;
        }
        return -1;
    }

    private static boolean startsWith(char[] b, int from, int len, String s) {
        // The match ignores case, and false is returned when s would run past len.
        return from + s.length() <= len && new String(b, from, s.length()).equalsIgnoreCase(s);
    }
}
