/*
 * Holds one node of a parsed JSP page and turns the tree into servlet source text on a
 * PrintWriter. The kind code decides what opaque holds: a TreePair for containers, a
 * BufPointerPair into the page buffer for text, and an IncludePair for includes. The traversals
 * share one explicit stack on the owning JSP. Each stops when that stack returns to the height it
 * found, so traversals can nest. The declaration scans fill jsp.includedFiles before compile reads
 * it, and SSI config, bean and loop tags leave state on the JSP that later nodes use.
 */
package com.belrovio.server.servlet.jsp;

import com.galmebex.util.Debug;
import com.galmebex.util.GX;
import com.galmebex.util.InterUtil;
import com.galmebex.util.Util;
import com.belrovio.server.servlet.misc.QuickCache;

import java.beans.BeanInfo;
import java.beans.IndexedPropertyDescriptor;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

// A node within the parse tree of a JSP page.
class JSPTree {

    /**
     * Node kind codes stored in kind. Block, BeanBlock, ExtendedBlock, LoopBlock, IfBlock, GXBlock
     * and GXBlockS carry a TreePair. HTML, At, Scriptlet, ScriptletExpr, Decl, SSI, ExtendedTag
     * and DisplayTag carry a BufPointerPair. IncludeBlock carries an IncludePair.
     */
    static final int Block = 0;
    static final int Scriptlet = 1;
    static final int ExtendedTag = 21;
    static final int ExtendedBlock = 22;
    static final int BeanBlock = 23;
    static final int DisplayTag = 24;
    static final int LoopBlock = 25;
    static final int IfBlock = 26;
    static final int GXBlock = 27;
    static final int GXBlockS = 28;
    static final int HTML = 3;
    static final int At = 4;
    static final int ScriptletExpr = 5;
    static final int SSI = 6;
    static final int IncludeBlock = 61;
    static final int Decl = 7;

    int kind;
    /**
     * Payload whose type follows kind. Every reader casts it without checking, so a node built
     * with a payload that does not match its kind fails with ClassCastException when it is
     * visited.
     */
    Object opaque;
    JSP jsp; //reference to jsp being compiled

    /**
     * Bean lifetime codes. compileBeanBlock derives them from the lifespan attribute and
     * compileBeanTag consumes them. They select a request attribute, an HTTP session value or an
     * application bean.
     */
    static final int PAGE_SPAN = 0;
    static final int SESSION_SPAN = 1;
    static final int APPLICATION_SPAN = 2;

    JSPTree(int k, Object o, JSP j) {
        kind = k;
        opaque = o;
        jsp = j;
    }

    /**
     * Dumps the subtree to standard error for debugging, indenting each level by one more space.
     * Containers print their left and then their right child by direct recursion, unlike compile,
     * which uses the shared stack. Text nodes print the slice of the page buffer they cover, and
     * include nodes print the referenced name and then their block.
     */
    void printToScreen(int depth) {

        String blank = "";

        // Builds the indent one space per level, so depth 3 gives three spaces.
        int n = depth;
        while (n-- > 0)
            blank = blank + " ";

        switch (kind) {

        case Block:
        case BeanBlock:
        case ExtendedBlock:
        case LoopBlock:
        case IfBlock:
        case GXBlock:
        case GXBlockS:

            System.err.println(blank + "Block node of kind: " + kind);
            TreePair treePair = (TreePair) opaque;

            if (treePair.left != null) {
                System.err.println(blank + "Left Node is: \n");
                treePair.left.printToScreen(depth + 1);
            }

            if (treePair.right != null) {
                System.err.println(blank + "Right Node is: \n");
                treePair.right.printToScreen(depth + 1);
            }

            break;

        case HTML:

            BufPointerPair bpp = (BufPointerPair) opaque;

            // An end of -1 marks a node whose text mergeHTMLNodes already folded into the
            // preceding HTML node, so its slice must not be read.
            if (bpp.end != -1) {
                System.err.println(blank + "HTML node: \n");
                System.err.println(blank +
                                   new String(bpp.b, bpp.beg, bpp.end - bpp.beg)
                                   + '\n');
            }

            else
                System.err.println(blank + "Clobbered HTML node: \n");

            break;

        case At:

            System.err.println(blank + "Scriptlet @ node: \n");
            bpp = (BufPointerPair) opaque;

            System.err.println(blank +
                               new String(bpp.b, bpp.beg, bpp.end - bpp.beg)
                               + '\n');

            break;

        case Scriptlet:

            System.err.println(blank + "Scriptlet node: \n");
            bpp = (BufPointerPair) opaque;
            System.err.println(blank +
                               new String(bpp.b, bpp.beg, bpp.end - bpp.beg)
                               + '\n');

            break;

        case ScriptletExpr:

            System.err.println(blank + "Scriptlet expression node: \n");
            bpp = (BufPointerPair) opaque;
            System.err.println(blank +
                               new String(bpp.b, bpp.beg, bpp.end - bpp.beg)
                               + '\n');

            break;

        case Decl:

            System.err.println(blank + "Scriptlet ! node: \n");
            bpp = (BufPointerPair) opaque;

            System.err.println(blank +
                               new String(bpp.b, bpp.beg, bpp.end - bpp.beg)
                               + '\n');

            break;

        case ExtendedTag:
        case DisplayTag:

            // Display tags print both header lines, the display line first, because they share the
            // extended-tag case.
            if (DisplayTag == kind)
                System.err.println(blank + "Display Tag: \n");

            System.err.println(blank + "Extended Tag node: \n");

            bpp = (BufPointerPair) opaque;

            System.err.println(blank +
                               new String(bpp.b, bpp.beg, bpp.end - bpp.beg)
                               + '\n');

            break;

        case IncludeBlock:

            System.err.println(blank + "Include node: \n");
            IncludePair pair = (IncludePair) opaque;
            System.err.print(blank + pair.ref+'\n');
            if (pair.block!=null) pair.block.printToScreen(depth+1);
            break;

        default:

            System.err.println(blank + "??? node: \n");

        }

    }

    /**
     * Emits Java statements for this subtree in document order. It pushes this node on jsp's
     * shared stack and pops until the stack is back at the height it had on entry. That lets a
     * nested call from a loop, if or gx body handle only its own subtree. Plain Block containers
     * are expanded in place. The other block kinds go to their own compile methods, which compile
     * their bodies by calling compile again.
     */
    void compile(PrintWriter out) throws Exception {

        TreePair treePair;
        BufPointerPair bpp;
        JSPTree newtree;

        // Remembering the current top, rather than testing for an empty stack, lets this loop run
        // while an outer traversal still has nodes waiting below it.
        JSPTree start = jsp.parserStackTop;

        jsp.pushNode(this);

        while (start != jsp.parserStackTop) {

            newtree = jsp.popNode();

            switch (newtree.kind) {

            case Block:
                treePair = (TreePair) newtree.opaque;
                // Right is pushed before left so left pops first, giving left-to-right order.
                // Reversing these two pushes would emit the parts of the page backwards.
                if (treePair.right != null)
                    jsp.pushNode(treePair.right);
                if (treePair.left != null)
                    jsp.pushNode(treePair.left);
                break;

            case ExtendedBlock:
                // ExtendedBlock nodes produce no code here, and their children are not visited.
                if (Debug.on)
                    System.err.println("Shouldn't be here");
                break;

            case GXBlock:
                newtree.compileGXBlock(out);
                break;

            case GXBlockS:
                newtree.compileGXBlockS(out);
                break;

            case DisplayTag:
                newtree.handleDisplayTag(out);
                break;

            case LoopBlock:
                newtree.compileLoopBlock(out);
                break;

            case IfBlock:
                newtree.compileIfBlock(out);
                break;

            case Scriptlet:

                bpp = (BufPointerPair) newtree.opaque;
                // The marker comment ties the generated code to the page file and line. Scriptlet
                // text is copied verbatim from the buffer, so it must already be valid Java.
                out.print("// file: " + jsp.fref + " line: " + bpp.line +
                          "\n\t");
                out.write(bpp.b, bpp.beg, bpp.end - bpp.beg);
                out.print("\n\t");
                break;

            case HTML:

                bpp = (BufPointerPair) newtree.opaque;
                // Instead of copying the text, the generated call writes a slice of the page
                // buffer held in the servlet variable named by jsp.currentBufId. For beg 120 and
                // end 150 it emits out.write(X,120,30), where X is that id. Nodes emptied by
                // merging (end -1) emit nothing.
                if (bpp.end != -1)
                    out.print("out.write(" + jsp.currentBufId + "," + bpp.beg +
                              "," + (bpp.end - bpp.beg) + ");\n\t");
                break;

            case ScriptletExpr:

                bpp = (BufPointerPair) newtree.opaque;
                out.print("// file: " + jsp.fref + " line: " + bpp.line +
                          "\n\t");
                out.print("out.print(");
                out.write(bpp.b, bpp.beg, bpp.end - bpp.beg);
                out.print(");\n\t");

                break;

            case SSI:

                newtree.handleSSI(out);
                break;

            case BeanBlock:

                // may be a setOnCreate or setFromRequest
                treePair = (TreePair) newtree.opaque;

                // Left holds the bean tag and right holds the chain of SETONCREATE and
                // SETFROMREQUEST tags. The bean declaration must come first, then the create-time
                // setters, then the request setters. finishBeanBlock runs last so that
                // processRequest and the session put see the populated bean. A block without a
                // left child emits nothing.
                if (treePair.left != null) {
                    BeanPair bp = treePair.left.compileBeanBlock(out);
                    if (treePair.right != null) {
                        treePair.right.compileSetOnCreateTags(out, bp);
                        treePair.right.compileSetFromRequestTags(out, bp);
                    }
                    newtree.finishBeanBlock(out, bp);
                }
                break;

            case ExtendedTag:

                newtree.handleUserTag((BufPointerPair) newtree.opaque, out);
                break;

            case IncludeBlock:
                IncludePair p = (IncludePair) newtree.opaque;

                // An included file's text lives in its own buffer. The buffer id and file
                // reference are therefore swapped for the nested compile and restored afterwards.
                // The id comes from jsp.includedFiles, which the declaration scans fill
                // beforehand.
                String save = jsp.currentBufId;
                String fref = jsp.fref;

                jsp.currentBufId = (String) jsp.includedFiles.get(p.ref);
                jsp.fref = p.ref;

                if (p.block != null)
                    p.block.compile(out);

                jsp.fref = fref;
                jsp.currentBufId = save;

                break;

            default:

                break;

            }
        }

    }


    // Extended tags generate no code here.
    void handleUserTag(BufPointerPair bpp, PrintWriter out) {
    }

    /**
     * Emits code that prints a replacement value for a gx replace, choosing one of three forms
     * from the id text. A leading '$' uses the map-bound result set variables. An id without a dot
     * is looked up in _gx_map$$ by name. 'rs.col' formats column col of result set rs, preferring
     * the map entry when a map exists. Every path prints defaultValue when nothing is found, and
     * genNumber is bumped first so this call's outString variables get a new suffix.
     */
    void generateIDString(PrintWriter out, String data, String defaultValue) {

        // strip surrounding quotes
        data = stripQuotes(data);
        jsp.genNumber++;
        // For ids beginning with '$', the key into jsp.mapResultSetVars is the whole id with the
        // '$' included. The suffix it returns names every mapResSet$$, colName$$, type_map,
        // prec_map and scale_map variable used here.
        if (data.startsWith("$")) {

            out.print("\n\tif(_gx_map$$ != null) {\n\t\t");
            out.print("String outString$$" + jsp.genNumber +
                      " = ResultSetFormatter.formatData(mapResSet$$_" +
                      jsp.mapResultSetVars.get(data) + ",  colName$$_" +
                      jsp.mapResultSetVars.get(data) + ", type_map_" +
                      jsp.mapResultSetVars.get(data) + ",prec_map_" +
                      jsp.mapResultSetVars.get(data) + " ,scale_map_" +
                      jsp.mapResultSetVars.get(data) + ",\"" + "\");\n");
            out.print("\t\t\tif(outString$$" + jsp.genNumber +
                      " != null) {\n\t\t\t\tout.print(outString$$" +
                      jsp.genNumber + ");\n\t\t\t\t}\n\t\t\t" +
                      "else { \n");
            out.print("\n\t\t\tout.print(\"" + defaultValue + "\");\n");
            out.print("\n\t\t\t}\n");
            out.print("\n\t\t}\n");
            out.print("\n\t\t" + "else { \n");
            out.print("\n\t\t\tout.print(\"" + defaultValue + "\");\n");
            out.print("\n\t\t}\n");
            return;

        }

        int j;
        // Without a dot, only the runtime map can supply a value. The default is printed both when
        // the map lacks the key and when there is no map at all.
        if ((j = data.indexOf('.')) == -1) {

            out.print("\n\tif(_gx_map$$ != null) {\n\t\t");
            out.print("\tString outString$$" + jsp.genNumber +
                      " = _internal_map_value(_gx_map$$, \"" + data + "\");\n");
            out.print("\tif(outString$$" + jsp.genNumber +
                      " != null) {\n\t\t out.print(outString$$" + jsp.genNumber +
                      ");\n" + "\t}\n");
            out.print("\telse { \n");
            out.print("\n\t\t\tout.print(\"" + defaultValue + "\");\n");
            out.print("\n" + "\t}\n" + "\t}\n" + "\telse { \n");
            out.print("\n\t\t\tout.print(\"" + defaultValue + "\");\n");
            out.print("\n}\n");
            return;

        }

        // For '"orders.total"' the quotes are stripped, resultSet is 'orders' and id is 'total'.
        // The id is passed through getValidJavaId to build the type_, prec_ and scale_ variable
        // names, while the raw id stays as the column name string.
        String resultSet = data.substring(0, j);
        String id = data.substring(j + 1, data.length());
        String javaId = jsp.getValidJavaId(id);
        // Without a map the value comes straight from the result set, and the default is printed
        // when formatting yields null.
        out.print("\n\tif(_gx_map$$ == null) {\n");
        out.print("\n\t\tString outString$$" + jsp.genNumber +
                  " = ResultSetFormatter.formatData(id_res_set_" +
                  jsp.resultSetVars.get(resultSet) + ", \"" + id + "\", type_" +
                  javaId + "_" + jsp.resultSetVars.get(resultSet) + ", prec_" +
                  javaId + "_" + jsp.resultSetVars.get(resultSet) + ", scale_" +
                  javaId + "_" + jsp.resultSetVars.get(resultSet) + ",\"" + "\");\n");
        out.print("\n\t\tif(outString$$" + jsp.genNumber +
                  " != null) {\n\t\t\tout.print(outString$$" + jsp.genNumber +
                  ");\n\t\t}\n\t\t " +
                  "else { \n");
        out.print("\n\t\t\tout.print(\"" + defaultValue + "\");\n");
        out.print("\n\t}\n" + "}\n");
        // With a map, its entry for the full 'rs.col' text wins. Only when that entry is null does
        // the code fall back to the result set, and then to the default.
        out.print("\n\telse {\n");
        out.print("\tString mapOutString$$" + jsp.genNumber +
                  " = _internal_map_value(_gx_map$$, \"" + data + "\");\n");
        out.print("\tif(mapOutString$$" + jsp.genNumber +
                  " != null) {\n\t\tout.print(mapOutString$$" + jsp.genNumber +
                  ");\n" + "\t}\n");
        out.print("\telse {\n");
        out.print("\n\t\tString outString$$" + jsp.genNumber +
                  " = ResultSetFormatter.formatData(id_res_set_" +
                  jsp.resultSetVars.get(resultSet) + ", \"" + id + "\", type_" +
                  javaId + "_" + jsp.resultSetVars.get(resultSet) + ", prec_" +
                  javaId + "_" + jsp.resultSetVars.get(resultSet) + ", scale_" +
                  javaId + "_" + jsp.resultSetVars.get(resultSet) + ",\"" + "\");\n");
        out.print("\n\t\tif(outString$$" + jsp.genNumber +
                  " != null) {\n\t\t\tout.print(outString$$" + jsp.genNumber +
                  ");\n\t\t}\n\t\t " +
                  "else { \n");
        out.print("\n\t\t\tout.print(\"" + defaultValue + "\");\n");
        out.print("\n\t}\n}\n}");
        return;

    }


    /**
     * Removes at most one double quote from each end. '"abc"' gives 'abc', a lone '"' gives an
     * empty string, inner quotes are kept, and null is returned as null.
     */
    private String stripQuotes(String s) {

        // guard against null
        if (s == null)
            return s;

        if (s.startsWith("\""))
            s = s.substring(1);
        if (s.endsWith("\""))
            s = s.substring(0, s.length() - 1);

        return s;
    }

    /**
     * Parses a bean tag from this leaf and emits its declaration. The first seven characters are
     * the tag keyword, so the attribute scan starts after them. Only name, type and lifespan are
     * accepted, matched case-insensitively, and any other attribute stops the scan with an
     * invalid-parameter error. type defaults to Object. A missing name, or a lifespan other than
     * page, session or application, is rejected.
     */
    BeanPair compileBeanBlock(PrintWriter out) throws Exception {


        BufPointerPair bpp = (BufPointerPair) opaque;

        String value = new String(bpp.b, bpp.beg, bpp.end - bpp.beg).substring(7);
        String lifespan = "";
        String name = null;
        String type = "Object";

        int lifespanVal = -1;
        boolean exception = false;

        QuickCache qc = bpp.getAttributes(bpp.beg + 7, bpp.end);

        Object o;
        String tmp;

        Enumeration e = qc.keys();
        while (e.hasMoreElements()) {

            o = e.nextElement();
            tmp = o.toString();

            if (tmp.trim().equalsIgnoreCase("name")) {
                name = qc.get(tmp).toString();
                continue;
            }

            if (tmp.trim().equalsIgnoreCase("type")) {
                type = qc.get(tmp).toString();
                continue;
            }

            // Lifespan values are compared in lower case, so 'Session' maps to SESSION_SPAN. An
            // unrecognised value leaves -1, which leads to the lifespan-missing error below.
            if (tmp.trim().equalsIgnoreCase("lifespan")) {
                String span = qc.get(tmp).toString();
                if (span.toLowerCase().equals("page"))
                    lifespanVal = PAGE_SPAN;
                if (span.toLowerCase().equals("session"))
                    lifespanVal = SESSION_SPAN;
                if (span.toLowerCase().equals("application"))
                    lifespanVal = APPLICATION_SPAN;
                continue;
            }

            exception = true;
            break;

        }

        if (exception) {
            Object args[] = { lifespan,"USEBEAN"};
            throw new Exception(InterUtil.getString("servlet","jsp_parse_invalid_param",args));
        }

        if (name == null)
            throw new Exception(InterUtil.getString("servlet","jsp_parse_name_missing"));

        if (lifespanVal == -1)
            throw new Exception(InterUtil.getString("servlet","jsp_parse_lifespan_missing"));

        return compileBeanTag(out, name, type, lifespanVal);

    }

    /**
     * Emits code that finds the bean in its scope, or creates it with Beans.instantiate and stores
     * the new bean back in that scope. It records the bean's name and type in jsp.beans, which
     * display, loop and if tags consult later to resolve the bean's class. The returned BeanPair
     * carries the name of a generated isNew flag, which gates SETONCREATE setters. For session
     * beans it also carries the name of the generated session variable.
     */
    BeanPair compileBeanTag(PrintWriter out, String bname, String btype,
                            int lifeSpan) {

        String beanName = bname;
        jsp.beans.put(beanName, btype);

        String isNew = "isNew" + jsp.getUniqueId();
        String uniqueSessionId = null;

        // The flag starts false and each scope branch sets it only inside the null check, so it is
        // true only on the request that instantiated the bean.
        out.print("boolean " + isNew + " = false;\n\t");

        // Page scope keeps the bean as a request attribute under its own name.
        if (lifeSpan == PAGE_SPAN) {

            out.print(btype + " " + beanName + "  = (" + btype +
                      ")request.getAttribute(\"" + bname + "\");\n\t");
            out.print("if (" + beanName + "==null) {\n\t");
            out.print("\t" + isNew + " = true;\n\t");
            out.print("\ttry {\n\t");
            out.print("\t\t" + beanName + " = (" + btype + ")" +
                      "Beans.instantiate(getClass().getClassLoader(), \"" +
                      btype +  "\");\n\t");
            out.print("\t}\n\tcatch(Exception e) {\n\tObject args[] = {\"" + btype +
                      "\"};\n\tthrow new ServletException(InterUtil.getString(ResourceName.servlet,\"jsp_bean_instantiation_error\", args));\n}\n\t");
            out.print("\t((PlatformHttpServletRequest)request)." +
                      "setAttribute(\"" + bname + "\", " + beanName +
                      ");\n\t");
            out.print("}\n\t");

        }

        else if (lifeSpan == SESSION_SPAN) {

            // The session variable gets its own name per tag and is returned in the BeanPair, so
            // finishBeanBlock can put the bean into the session again. getSession(true) creates a
            // session when there is none.
            uniqueSessionId = "session" + jsp.getUniqueId();

            out.print("HttpSession " + uniqueSessionId +
                      " = request.getSession(true);\n\t");
            out.print(btype + " " + beanName + " = (" + btype + ")" +
                      uniqueSessionId + ".getValue(\"" + bname + "\");\n\t");
            out.print("if (" + beanName + "==null) {\n\t");
            out.print("\t" + isNew + " = true;\n\t");
            out.print("\ttry {\n\t");
            out.print("\t\t" + beanName + " = (" + btype + ")" +
                      "Beans.instantiate(getClass().getClassLoader(), \"" +
                      btype +  "\");\n\t");
            out.print("\t}\n\tcatch(Exception e) {\n\tObject args[] = {\"" +
                      btype +
                      "\"};\n\tthrow new ServletException(InterUtil.getString(ResourceName.servlet,\"jsp_bean_instantiation_error\", args));\n}\n\t");
            out.print("\t" + uniqueSessionId + ".putValue(\"" + bname +
                      "\", " + beanName + ");\n\t");
            out.print("}\n\t");

        }

        else if (lifeSpan == APPLICATION_SPAN) {

            // Application scope reads and stores the bean through getApplicationBean and
            // putApplicationBean, on the request cast to PlatformHttpServletRequest.
            out.print(btype + " " + beanName + " = (" + btype + ")" +
                      "((PlatformHttpServletRequest)request)" +
                      ".getApplicationBean" + "(\"" + bname + "\");\n\t");
            out.print("if (" + beanName + "==null) {\n\t");
            out.print("\t" + isNew + " = true;\n\t");
            out.print("\ttry {\n\t");
            out.print("\t\t" + beanName + " = (" + btype + ")" +
                      "Beans.instantiate(getClass().getClassLoader(), \"" +
                      btype +  "\");\n\t");
            out.print("\t}\n\tcatch(Exception e) {\n\tObject args[] = {\"" +
                      btype +
                      "\"};\nthrow new ServletException(InterUtil.getString(ResourceName.servlet,\"jsp_bean_instantiation_error\", args));\n}\n\t");

            out.print("\t((PlatformHttpServletRequest)request)." +
                      "putApplicationBean(\"" + bname + "\", "
                      + beanName + ");\n\t");
            out.print("}\n\t");

        }

        return new BeanPair(beanName, btype, isNew, uniqueSessionId);

    }

    /**
     * Closes a bean block. The bean class is loaded through jsp.context. If the class declares
     * processRequest(HttpServletRequest), a call is emitted so the bean sees each request after
     * its setters ran. getDeclaredMethod finds only methods declared on the class itself, not
     * inherited ones, and a failed lookup is ignored. For session beans the value is put into the
     * session again.
     */
    void finishBeanBlock(PrintWriter out, BeanPair bp) throws Exception {

        String beanName = bp.beanName;
        String type = bp.type;
        Class beanClass = Util.classForName(jsp.context,type);
        Class c1 = Util.classForName(jsp.context,"javax.servlet.http.HttpServletRequest");
        Class[] paramList = { c1 };

        try {
            Method m = beanClass.getDeclaredMethod("processRequest",paramList);
            out.print(beanName + ".processRequest(request);\n\t");
        }
        catch(NoSuchMethodException e) {}

        if (bp.sid != null) {
            out.print(bp.sid + ".putValue(\"" + bp.beanName + "\", " +
                      bp.beanName + ");\n\t");
        }

    }


    /**
     * Tags that do not start with setoncreate (case-insensitive) are passed over here. That lets
     * this method and compileSetFromRequestTags walk the same chain, each picking out its own
     * tags. Each link's left child must be a tag leaf, and recursion ends at a non-Block node or a
     * null right child.
     */
    void compileSetOnCreateTags(PrintWriter out, BeanPair bp) throws Exception {

        // Walk the right spine of the block, compiling each SETONCREATE tag.
        if (kind != Block)
            return;

        TreePair treePair = (TreePair) opaque;
        BufPointerPair bpp = (BufPointerPair) treePair.left.opaque;

        String value = new String(bpp.b, bpp.beg, bpp.end - bpp.beg);

        if (value.toLowerCase().startsWith("setoncreate")) {

            // 'setoncreate' is eleven characters long, so attributes are read from beg + 11. Only
            // beanproperty and value are allowed, and both are required.
            value = value.substring(11);

            String type = "";
            String propertyName = null;
            String prop = null;

            Object o;
            String tmp;

            boolean exception = false;

            QuickCache qc = bpp.getAttributes(bpp.beg + 11, bpp.end);

            Enumeration e = qc.keys();
            while (e.hasMoreElements()) {

                o = e.nextElement();
                tmp = o.toString();

                if (tmp.trim().equalsIgnoreCase("beanproperty")) {
                    propertyName = qc.get(tmp).toString();
                    continue;
                }

                if (tmp.trim().equalsIgnoreCase("value")) {
                    prop = qc.get(tmp).toString();
                    continue;
                }

                exception = true;
                break;


            }

            if (exception) {
                Object args[] = { type,"SETONCREATE"};
                throw new Exception(InterUtil.getString("servlet","jsp_parse_invalid_param",args));
            }

            if (propertyName == null) {
                Object args[] = { "SETONCREATE"};
                throw new Exception(InterUtil.getString("servlet","jsp_parse_propname_missing",args));
            }

            if (prop == null) {
                Object args[] = { "SETONCREATE"};
                throw new Exception(InterUtil.getString("servlet","jsp_parse_value_missing",args));
            }

            compileSetOnCreateTag(out, bp, propertyName, prop);

        }

        if (treePair.right != null)
            treePair.right.compileSetOnCreateTags(out, bp);

    }

    /**
     * Emits a setter call that runs only when the bean was just created, by testing the isNew flag
     * named in bp.id. The property is found by a case-insensitive name match over the bean's
     * introspected descriptors. A primitive parameter takes the value as raw Java text, so value
     * 42 becomes setCount(42). Any other type gets a quoted string literal, so 'blue' becomes
     * setColor("blue").
     */
    void compileSetOnCreateTag(PrintWriter out, BeanPair bp, String propName,
                               String value) throws Exception {

        Class clazz = Util.classForName(jsp.context,bp.type);
        BeanInfo info = Introspector.getBeanInfo(clazz);
        PropertyDescriptor descriptors[] = info.getPropertyDescriptors();

        Method writeMethod = null;
        boolean exists = false;

        for (int i = 0; i < descriptors.length; i++) {
            if (descriptors[i].getName().equalsIgnoreCase(propName)) {

                writeMethod = descriptors[i].getWriteMethod();
                exists = true;

                break;

            }

        }

        if (!exists) {
            Object args[] = { propName };
            throw new Exception(InterUtil.getString("servlet","jsp_parse_nosuch_propname",args));
        }

        out.print("if (" + bp.id + ")\n\t");

        if (writeMethod.getParameterTypes()[0].isPrimitive())
            out.print("\t" + bp.beanName + "." + writeMethod.getName() +
                      "(" + value + ");\n\t");
        else
            out.print("\t" + bp.beanName + "." + writeMethod.getName() +
                      "(\"" + value + "\");\n\t");

    }

    /**
     * Picks the setfromrequest tags out of the same right-spine chain that compileSetOnCreateTags
     * walks. The keyword is fourteen characters long. beanproperty is required, and paramname is
     * optional and left null when absent.
     */
    void compileSetFromRequestTags(PrintWriter out,
                                   BeanPair bp) throws Exception {


        // Walk the right spine of the block, compiling each SETFROMREQUEST tag.
        if (kind != Block)
            return;

        TreePair treePair = (TreePair) opaque;
        BufPointerPair bpp = (BufPointerPair) treePair.left.opaque;

        String value = new String(bpp.b, bpp.beg, bpp.end - bpp.beg);

        if (value.toLowerCase().startsWith("setfromrequest")) {

            value = value.substring(14);
            String type = "";
            String propName = null;
            String parName = null;
            Object o;
            String tmp;

            boolean exception = false;

            QuickCache qc = bpp.getAttributes(bpp.beg + 14, bpp.end);

            Enumeration e = qc.keys();
            while (e.hasMoreElements()) {

                o = e.nextElement();
                tmp = o.toString();

                if (tmp.trim().equalsIgnoreCase("beanproperty")) {
                    propName = qc.get(tmp).toString();
                    continue;
                }

                if (tmp.trim().equalsIgnoreCase("paramname")) {
                    parName = qc.get(tmp).toString();
                    continue;
                }

                exception = true;
                break;

            }

            if (exception) {
                Object args[] = { type,"SETFROMREQUEST"};
                throw new Exception(InterUtil.getString("servlet","jsp_parse_invalid_param",args));
            }

            if (propName == null) {
                Object args[] = { "SETFROMREQUEST"};
                throw new Exception(InterUtil.getString("servlet","jsp_parse_propname_missing",args));
            }

            compileSetFromRequestTag(out, bp, propName, parName);

        }

        if (treePair.right != null)
            treePair.right.compileSetFromRequestTags(out, bp);

    }

    // specify a propName of '*' to populate all properties from request
    // parameters of the same name; non-primitive properties are assumed to
    // take strings, primitives must be int or float

    void compileSetFromRequestTag(PrintWriter out, BeanPair bp, String propName,
                                  String parName) throws Exception {

        // Emits setters copied from request parameters, each guarded by a null test so an absent
        // parameter leaves the property unchanged. Int and float properties are converted by
        // constructing an Integer or Float from the parameter text, so a non-numeric value throws
        // at request time. Other primitive types are refused at compile time, and object types
        // receive the string as is.
        Class clazz = Util.classForName(jsp.context,bp.type);
        BeanInfo info = Introspector.getBeanInfo(clazz);
        PropertyDescriptor descriptors[] = info.getPropertyDescriptors();

        Method writeMethod = null;

        // With '*', every property that has a setter is tied to a request parameter of the same
        // name. Read-only properties are skipped without error.
        if (propName.equals("*")) {

            for (int i = 0; i < descriptors.length; i++) {

                propName = descriptors[i].getName();
                writeMethod = descriptors[i].getWriteMethod();

                if (writeMethod != null) {

                    out.print("if (request.getParameter(\"" + propName +
                              "\")!=null)\n\t");

                    Class types[] = new Class[1];
                    types[0] = writeMethod.getParameterTypes()[0];

                    Class type = types[0];

                    if (type.isPrimitive()) {
                        if (type == Integer.TYPE)
                            out.print("\t" + bp.beanName + "." +
                                      writeMethod.getName() +
                                      "(new Integer(request.getParameter(\"" +
                                      propName + "\")).intValue());\n\t");
                        else if (type == Float.TYPE)
                            out.print("\t" + bp.beanName + "." +
                                      writeMethod.getName() +
                                      "(new Float(request.getParameter(\"" +
                                      propName + "\")).floatValue());\n\t");
                        else
                            throw new Exception(InterUtil.getString("servlet","jsp_parse_invalid_type"));
                    }

                    // assume string if non-primitive
                    else
                        out.print("\t" + bp.beanName + "." +
                                  writeMethod.getName() +
                                  "(request.getParameter(\"" + propName +
                                  "\"));\n\t");


                }

            }

            return;

        }

        // Without paramname, the parameter name is the property name as written in the tag. A
        // matched property with no setter emits nothing and returns, while no match at all is an
        // error.
        if (parName == null) {

            for (int i = 0; i < descriptors.length; i++) {
                if (descriptors[i].getName().equalsIgnoreCase(propName)) {

                    writeMethod = descriptors[i].getWriteMethod();
                    if (writeMethod != null) {

                        out.print("if (request.getParameter(\"" + propName +
                                  "\")!=null)\n\t");

                        Class types[] = new Class[1];
                        types[0] = writeMethod.getParameterTypes()[0];

                        Class type = types[0];

                        if (type.isPrimitive()) {
                            if (type == Integer.TYPE)
                                out.print("\t" + bp.beanName + "." +
                                          writeMethod.getName() +
                                          "(new Integer(request.getParameter(\""
                                          + propName + "\")).intValue());\n\t");
                            else if (type == Float.TYPE)
                                out.print("\t" + bp.beanName + "." +
                                          writeMethod.getName() +
                                          "(new Float(request.getParameter(\"" +
                                          propName + "\")).floatValue());\n\t");
                            else
                                throw new Exception(InterUtil.getString("servlet","jsp_parse_invalid_type"));
                        }

                        // assume string if non-primitive
                        else
                            out.print("\t" + bp.beanName + "." +
                                      writeMethod.getName() +
                                      "(request.getParameter(\"" + propName +
                                      "\"));\n\t");

                    }
                    return;
                }
            }

            Object args[] = { propName };
            throw new Exception(InterUtil.getString("servlet","jsp_parse_nosuch_propname",args));

        }

        // With paramname, that request parameter feeds the property. For example, beanproperty=age
        // with paramname=userAge emits setAge(new
        // Integer(request.getParameter("userAge")).intValue()) when age is an int.
        for (int i = 0; i < descriptors.length; i++) {

            if (descriptors[i].getName().equalsIgnoreCase(propName)) {

                writeMethod = descriptors[i].getWriteMethod();
                if (writeMethod != null) {

                    out.print("if (request.getParameter(\"" + parName +
                              "\")!=null)\n\t");

                    Class types[] = new Class[1];
                    types[0] = writeMethod.getParameterTypes()[0];

                    Class type = types[0];

                    if (type.isPrimitive()) {
                        if (type == Integer.TYPE)
                            out.print("\t" + bp.beanName + "." +
                                      writeMethod.getName() +
                                      "(new Integer(request.getParameter(\"" +
                                      parName + "\")).intValue());\n\t");
                        else if (type == Float.TYPE)
                            out.print("\t" + bp.beanName + "." +
                                      writeMethod.getName() +
                                      "(new Float(request.getParameter(\"" +
                                      parName + "\")).floatValue());\n\t");
                        else
                            throw new Exception(InterUtil.getString("servlet","jsp_parse_invalid_type"));
                    }

                    // assume string if non-primitive
                    else
                        out.print("\t" + bp.beanName + "." +
                                  writeMethod.getName() +
                                  "(request.getParameter(\"" + parName +
                                  "\"));\n\t");

                }
                return;
            }
        }

        Object args[] = { propName };
        throw new Exception(InterUtil.getString("servlet","jsp_parse_nosuch_propname",args));


    }


    /**
     * Compiles a server-side include directive of the form 'command name=value', with up to three
     * name=value pairs. Quotes are stripped from values but not from names. An unknown command, or
     * a name without its value, is an error. When _errMsg is set, it is printed to standard error
     * before each such failure.
     */
    void handleSSI(PrintWriter out) throws Exception {


        BufPointerPair bpp = (BufPointerPair) opaque;

        String value = new String(bpp.b, bpp.beg, bpp.end - bpp.beg);

        String command    = null;
        String parameter1 = null;
        String parameter2 = null;
        String parameter3 = null;
        String parameter4 = null;
        String parameter5 = null;
        String parameter6 = null;

        boolean exception = false;

        // Tokens split on '=' and whitespace, so 'echo var="DATE_LOCAL"' yields echo, var and
        // "DATE_LOCAL". A value containing a space is split into more tokens.
        StringTokenizer st = new StringTokenizer(value, "= \t\n\r", false);

        try {

            command = st.nextToken();
            parameter1 = st.nextToken();
            parameter2 = stripQuotes(st.nextToken());

            // The second and third pairs are read only when tokens remain. A name without its
            // value makes nextToken throw NoSuchElementException, which becomes the
            // invalid-parameter error below.
            if (st.hasMoreElements()) {
                parameter3 = st.nextToken();
                parameter4 = stripQuotes(st.nextToken());
            }

            if (st.hasMoreElements()) {
                parameter5 = st.nextToken();
                parameter6 = stripQuotes(st.nextToken());
            }

            if (command.equalsIgnoreCase("config"))
                handleSSIConfig(parameter1, parameter2, parameter3, parameter4,
                                parameter5, parameter6, out);
            else if (command.equalsIgnoreCase("echo"))
                handleSSIEcho(parameter1, parameter2, out);
            else if (command.equalsIgnoreCase("fsize"))
                handleSSIFsize(parameter1, parameter2, out);
            else if (command.equalsIgnoreCase("flastmod"))
                handleSSIFlastmod(parameter1, parameter2, out);
            else {
                if (jsp._errMsg != null)
                    System.err.println(jsp._errMsg);
                throw new Exception(InterUtil.getString("servlet","jsp_bad_command"));
            }

        }

        catch(StringIndexOutOfBoundsException e) {
        }
        catch(NoSuchElementException d) {
            exception = true;
        }


        if (exception) {

            if (jsp._errMsg != null)
                System.err.println(jsp._errMsg);

            throw new Exception(InterUtil.getString("servlet","jsp_parse_invalid_param_ssi"));

        }

    }

    /**
     * Applies config pairs to the SSI state shared on jsp: errmsg, timefmt and sizefmt, matched
     * case-insensitively, with unknown names ignored. The values persist for every later SSI node
     * compiled on this page, so a config directive affects only directives after it. After
     * applying, sizefmt must be abbrev or bytes, the only two formats handleSSIFsize handles.
     */
    void handleSSIConfig(String param1, String param2, String param3,
                         String param4, String param5, String param6,
                         PrintWriter out) throws Exception {

        if (param1.equalsIgnoreCase("errmsg"))
            jsp._errMsg = param2;
        else if (param1.equalsIgnoreCase("timefmt"))
            jsp._timeFmt = param2;
        else if (param1.equalsIgnoreCase("sizefmt"))
            jsp._sizeFmt = param2;

        if (param3 != null) {

            if (param3.equalsIgnoreCase("errmsg"))
                jsp._errMsg = param4;
            else if (param3.equalsIgnoreCase("timefmt"))
                jsp._timeFmt = param4;
            else if (param3.equalsIgnoreCase("sizefmt"))
                jsp._sizeFmt = param4;

        }

        if (param5 != null) {

            if (param5.equalsIgnoreCase("errmsg"))
                jsp._errMsg = param6;
            else if (param5.equalsIgnoreCase("timefmt"))
                jsp._timeFmt = param6;
            else if (param5.equalsIgnoreCase("sizefmt"))
                jsp._sizeFmt = param6;

        }

        if ( (jsp._sizeFmt != null) &&
             (! jsp._sizeFmt.equalsIgnoreCase("abbrev")) &&
             (! jsp._sizeFmt.equalsIgnoreCase("bytes")) ) {

            if (jsp._errMsg != null)
                System.err.println(jsp._errMsg);

            Object args[] = { jsp._sizeFmt };
            throw new Exception(InterUtil.getString("servlet","jsp_bad_value",args));

        }


    }

    /**
     * Emits code for 'echo var=NAME', where NAME is matched case-sensitively against a fixed list.
     * DOCUMENT_NAME and DOCUMENT_URI use generated servlet fields. The date names format the
     * current time with the configured timefmt, and LAST_MODIFIED formats the modification time of
     * the page's own file. The remaining names print the request parameter of the same name.
     * genNumber is bumped so the date and file variables get fresh names.
     */
    void handleSSIEcho(String param1, String param2, PrintWriter out) throws Exception {

        jsp.genNumber++;

        if (! param1.equalsIgnoreCase("var")) {
            if (jsp._errMsg != null)
                System.err.println(jsp._errMsg);
            Object args[] = { param1 };
            throw new Exception(InterUtil.getString("servlet","jsp_bad_tag_ssi_echo",args));
        }

        else if (param2.equals("DOCUMENT_NAME")) {
            // DOCUMENT_NAME and DOCUMENT_URI read the generated servlet's _thisDoc and _uri
            // fields, and the URI gets a leading slash.
            out.print("\t out.println(_thisDoc );\n\t");
            return;
        }

        else if (param2.equals("DOCUMENT_URI")) {
            out.print("\t out.println( \"/\" + _uri);\n\t");
            return;
        }

        else if (param2.equals("QUERY_STRING_UNESCAPED")) {
            out.print("\t out.println" + "(request.getParameter" +
                      "(\"QUERY_STRING_UNESCAPED\"));\n\t");
            return;
        }

        else if (param2.equals("DATE_LOCAL")) {
            // DATE_LOCAL and DATE_GMT differ only in the final mode argument passed to
            // _internal_help().getTime: 1 here and 2 for DATE_GMT. jsp._timeFmt is embedded as a
            // string literal, so it must not contain an unescaped double quote.
            out.print("\t java.util.Date dateLoc" + jsp.genNumber +
                      "= new java.util.Date();\n\t");
            out.print("\t String timeVal" + jsp.genNumber +
                      " = _internal_help().getTime(dateLoc" + jsp.genNumber +
                      ",\"" + jsp._timeFmt + "\", 1" + ");" + "\n" + "\t" +
                      "out.print(timeVal" + jsp.genNumber + ");" + "\n");
            return;
        }

        else if (param2.equals("DATE_GMT")) {
            out.print("\t java.util.Date dateLoc" + jsp.genNumber +
                      "= new java.util.Date();\n\t");
            out.print("\t String timeVal" + jsp.genNumber +
                      " = _internal_help().getTime(dateLoc" + jsp.genNumber +
                      ",\"" + jsp._timeFmt + "\", 2" + ");" + "\n" + "\t" +
                      "out.print(timeVal" + jsp.genNumber + ");" + "\n");
            return;
        }

        else if (param2.equals("LAST_MODIFIED")) {
            // The generated code throws a ServletException when _fullPathOfUri is not a regular
            // file, before it reads the modification time.
            out.print("\t  File fileName" + jsp.genNumber +
                      " = new File(_fullPathOfUri );" + "\n");
            out.println("\t if(!fileName" + jsp.genNumber +
                        ".isFile())\n" + "{\n\t throw new ServletException(InterUtil.getString(ResourceName.servlet,\"jsp_ssi_invalid_file\"));\n}");
            out.print("\t  java.util.Date lastMod" + jsp.genNumber +
                      " = new java.util.Date(fileName" + jsp.genNumber +
                      ".lastModified()); \n");
            out.print("\t String timeVal" + jsp.genNumber +
                      " = _internal_help().getTime(lastMod" + jsp.genNumber +
                      ",\"" + jsp._timeFmt + "\", 1" + ");" + "\n" + "\t" +
                      "out.print(timeVal" + jsp.genNumber + ");" + "\n");
            return;
        }

        else if (param2.equals("SERVER_SOFTWARE")) {
            // These names print request.getParameter of the same name, not a server environment
            // value.
            out.print("\t out.println" + "(request.getParameter" +
                      "(\"SERVER_SOFTWARE\"));\n\t");
            return;
        }

        else if (param2.equals("SERVER_NAME")) {
            out.print("\t out.println" + "(request.getParameter" +
                      "(\"SERVER_NAME\"));\n\t");
            return;
        }

        else if (param2.equals("SERVER_PROTOCOL")) {
            out.print("\t out.println" + "(request.getParameter" +
                      "(\"SERVER_PROTOCOL\"));\n\t");
            return;
        }

        else if (param2.equals("SERVER_PORT")) {
            out.print("\t out.println" + "(request.getParameter" +
                      "(\"SERVER_PORT\"));\n\t");
            return;
        }

        else if (param2.equals("REQUEST_METHOD")) {
            out.print("\t out.println" + "(request.getParameter" +
                      "(\"REQUEST_METHOD\"));\n\t");
            return;
        }

        else if (param2.equals("PATH_INFO")) {
            out.print("\t out.println" + "(request.getParameter" +
                      "(\"PATH_INFO\"));\n\t");
            return;
        }

        else if (param2.equals("PATH_TRANSLATED")) {
            out.print("\t out.println" + "(request.getParameter" +
                      "(\"PATH_TRANSLATED\"));\n\t");
            return;
        }

        else if (param2.equals("SCRIPT_NAME")) {
            out.print("\t out.println" + "(request.getParameter" +
                      "(\"SCRIPT_NAME\"));\n\t");
            return;
        }

        else if (param2.equals("QUERY_STRING")) {
            out.print("\t out.println" + "(request.getParameter" +
                      "(\"QUERY_STRING\"));\n\t");
            return;
        }

        else if (param2.equals("REMOTE_HOST")) {
            out.print("\t out.println" + "(request.getParameter" +
                      "(\"REMOTE_HOST\"));\n\t");
            return;
        }

        else if (param2.equals("GATEWAY_INTERFACE")) {
            out.print("\t out.println" + "(request.getParameter" +
                      "(\"GATEWAY_INTERFACE\"));\n\t");
            return;
        }

        else if (param2.equals("REMOTE_ADDR")) {
            out.print("\t out.println" + "(request.getParameter" +
                      "(\"REMOTE_ADDR\"));\n\t");
            return;
        }

        else if (param2.equals("AUTH_TYPE")) {
            out.print("\t out.println" + "(request.getParameter" +
                      "(\"AUTH_TYPE\"));\n\t");
            return;
        }

        else if (param2.equals("REMOTE_USER")) {
            out.print("\t out.println" + "(request.getParameter" +
                      "(\"" + param2 + "\"));\n\t");
            return;
        }

        else if (param2.equals("REMOTE_IDENT")) {
            out.print("\t out.println" + "(request.getParameter" +
                      "(\"" + param2 + "\"));\n\t");
            return;
        }

        else if (param2.equals("CONTENT_TYPE")) {
            out.print("\t out.println" + "(request.getParameter" +
                      "(\"" + param2 + "\"));\n\t");
            return;
        }

        else if (param2.equals("CONTENT_LENGTH")) {
            out.print("\t out.println" + "(request.getParameter" +
                      "(\"" + param2 + "\"));\n\t");
            return;
        }

        else if (param2.equals("HTTP_ACCEPT")) {
            out.print("\t out.println" + "(request.getParameter" +
                      "(\"" + param2 + "\"));\n\t");
            return;
        }

        else if (param2.equals("HTTP_USER_AGENT")) {
            out.print("\t out.println" + "(request.getParameter" +
                      "(\"" + param2 + "\"));\n\t");
            return;
        }

        else {
            // Any variable name outside the list is rejected at compile time.
            if (jsp._errMsg != null)
                System.err.println(jsp._errMsg);
            Object args[] = { param1 };
            throw new Exception(InterUtil.getString("servlet","jsp_bad_value_ssi_echo",args));
        }


    }

    /**
     * Emits code that prints the size of a file. 'virtual' resolves the path under _docRoot,
     * 'file' resolves it under _currentJSPPath, and anything else is an error. The generated code
     * is wrapped in a try opened here and closed at the end. Any failure, including the not-a-file
     * check, is therefore rethrown as a ServletException carrying the original message.
     */
    void handleSSIFsize(String param1, String param2,
                        PrintWriter out) throws Exception {

        jsp.genNumber++;

        if (param1.equalsIgnoreCase("virtual"))
            out.print("\t   try {\n File fileName" +
                      jsp.genNumber + " = new File(_docRoot," + "\"" +
                      stripQuotes(param2) + "\"" + ");" + '\n');

        else if (param1.equalsIgnoreCase("file"))
            out.print("\t  try {\n File fileName" +
                      jsp.genNumber + "  = new File(_currentJSPPath, " + "\"" +
                      stripQuotes(param2) + "\"" + ");" + '\n');

        else {
            if (jsp._errMsg != null)
                System.err.println(jsp._errMsg);
            Object args[] = { param1 };
            throw new Exception(InterUtil.getString("servlet","jsp_bad_tag_ssi_fsize",args));
        }

        out.println("\t if(!fileName" + jsp.genNumber +
                    ".isFile())\n" + "{\n\t throw new ServletException(InterUtil.getString(ResourceName.servlet,\"jsp_ssi_invalid_file\"));\n}");
        out.println("\t long fileSize" + jsp.genNumber +
                    "= fileName" + jsp.genNumber + ".length() ;\n\t");

        // 'bytes' prints the full count through NumberFormat. It uses the locale from
        // GX.GetLocaleJava() when GX.IsInternational() is true, and NumberFormat's default
        // instance otherwise.
        if (jsp._sizeFmt.equalsIgnoreCase("bytes")) {

            if (GX.IsInternational()) {

                out.println("\n\t out.print(NumberFormat.getInstance(" +
                            "com.galmebex.util.GX.GetLocaleJava()).format(fileSize" +
                            jsp.genNumber + ")); \n\t");

            }

            else
                out.println("\n\t out.print(NumberFormat.getInstance()." +
                            "format(fileSize" + jsp.genNumber + ")); \n\t");

        }

        else if (jsp._sizeFmt.equalsIgnoreCase("abbrev")) {

            // 'abbrev' rounds down to thousands or millions. 0 prints 0K and 1 to 999 bytes print
            // 1K. 2,345,678 prints (2345678 - 678)/1000 = 2345K, and 12,345,678 prints (12345678 -
            // 345678)/1000000 = 12M; the switch to M happens at ten million.
            out.println("\t if(fileSize" +
                        jsp.genNumber + " == 0) out.print(\"0K\");\n\t");
            out.println("\t else if(fileSize" +
                        jsp.genNumber + "< 1000) out.print(\"1K\");\n\t");
            out.println("\t else if(fileSize" + jsp.genNumber +
                        " < 10000000) out.print((fileSize" + jsp.genNumber +
                        " - (fileSize" + jsp.genNumber + " % 1000))/1000 + \"K\");\n\t");
            out.println("\t else if(fileSize" + jsp.genNumber +
                        " >= 10000000) out.print((fileSize" + jsp.genNumber +
                        " - (fileSize" + jsp.genNumber + " % 1000000))/1000000 + \"M\");\n\t");

        }

        // Closes the try opened together with the File declaration.
        out.print("\n}\n\tcatch(Exception _InvalidFile) {\n\t" +
                  "Object args[] = {_InvalidFile.toString()};\n" +
                  "\tthrow new ServletException(InterUtil.getString" +
                  "(ResourceName.servlet,\"jsp_ssi_invalid_file\", args));" + '\n' + "}\n");


    }

    /**
     * Emits code that prints a file's modification time with the configured timefmt, resolving the
     * path the same way handleSSIFsize does. Unlike fsize, no try is generated, so a missing file
     * reaches the caller as the ServletException thrown by the isFile check.
     */
    void handleSSIFlastmod(String param1, String param2,
                           PrintWriter out) throws Exception {

        jsp.genNumber++;

        if (param1.equalsIgnoreCase("virtual"))
            out.print("\t  File fileName" + jsp.genNumber +
                      " = new File(_docRoot," + "\"" +
                      stripQuotes(param2) + "\"" + ");" + "\n");
        else if (param1.equalsIgnoreCase("file"))
            out.print("\t  File fileName" + jsp.genNumber +
                      "  = new File(_currentJSPPath, " + "\"" +
                      stripQuotes(param2) + "\"" +  ");" + "\n");
        else {
            if (jsp._errMsg != null)
                System.err.println(jsp._errMsg);
            Object args[] = { param1 };
            throw new Exception(InterUtil.getString("servlet","jsp_bad_tag_ssi_flastmod",args));
        }

        out.println("\t if(!fileName" + jsp.genNumber +
                    ".isFile())\n" + "{\n\t throw new ServletException(InterUtil.getString(ResourceName.servlet,\"jsp_ssi_invalid_file\"));\n}");
        out.print("\t  java.util.Date lastMod" + jsp.genNumber +
                  " = new java.util.Date(fileName" + jsp.genNumber +
                  ".lastModified()); \n");
        out.print("\t String timeVal" + jsp.genNumber +
                  " = _internal_help().getTime(lastMod" + jsp.genNumber +
                  ",\"" + jsp._timeFmt + "\", 1" + ");" + "\n" + "\t" +
                  "out.print(timeVal" + jsp.genNumber + ");" + "\n");


    }

    /**
     * Compiles a DISPLAY tag. The tag text must start with 'display' (seven characters); any other
     * text yields no code. property holds 'bean:prop[:prop...]' or just a loop variable name, and
     * placeholder is printed when the value is null. Any other attribute is an invalid-parameter
     * error.
     */
    void handleDisplayTag(PrintWriter out) throws Exception {


        BufPointerPair bpp = (BufPointerPair) opaque;

        String value = new String(bpp.b, bpp.beg, bpp.end - bpp.beg);

        String p = "";
        String placeholder = null;
        String lastPart = null;
        String type = null;
        boolean exception = false;
        boolean nop = false;

        if (value.toLowerCase().startsWith("display")) {

            value = value.substring(7);

            QuickCache qc = bpp.getAttributes(bpp.beg + 7, bpp.end);

            Enumeration e = qc.keys();

            Object o;
            String tmp;

            while (e.hasMoreElements()) {

                o = e.nextElement();
                tmp = o.toString();

                if (tmp.trim().equalsIgnoreCase("property")) {

                    p = qc.get(tmp).toString();
                    value = p;
                    // The first token is the bean name. Calling nextToken with whitespace
                    // delimiters then returns the rest of the text including its leading colon, so
                    // 'request:contentType' gives type 'request' and lastPart ':contentType'. With
                    // no colon part, nextToken throws and nop marks a bare loop variable.
                    StringTokenizer st = new StringTokenizer(value, ":");
                    type = st.nextToken();
                    try { lastPart = st.nextToken(" \t\n\r"); }
                    catch(NoSuchElementException d) { nop = true; }
                    continue;

                }
                if (tmp.trim().equalsIgnoreCase("placeholder")) {

                    placeholder = qc.get(tmp).toString();
                    continue;

                }
                exception = true;
                break;

            }


            if (exception) {
                Object args[] = { p,"DISPLAY"};
                throw new Exception(InterUtil.getString("servlet","jsp_parse_invalid_param",args));
            }

            if (type == null) {
                Object args[] = { "DISPLAY"};
                throw new Exception(InterUtil.getString("servlet","jsp_parse_beanname_missing",args));
            }

            if (! nop) {

                if (lastPart == null) {
                    Object args[] = { "DISPLAY"};
                    throw new Exception(InterUtil.getString("servlet","jsp_parse_propname_missing",args));
                }

            }


            // The form with a path walks bean properties; the shorter form prints a loop variable
            // registered in jsp.localBeans.
            if (! nop)
                compileDisplayTag(out, type, lastPart, placeholder);
            else
                compileDisplayTag(out, type, placeholder);

        }


    }

    /**
     * Maps a request property to a call on the generated request variable. ':headers:Accept'
     * becomes getHeader("Accept") and ':params:id' becomes getParameter("id"). Any other name
     * becomes a getter, so ':remoteAddr' becomes getRemoteAddr().
     */
    void handleRequestBeanDisplayTag(PrintWriter out, String value, String placeholder) {

        // drop the leading ':' and capitalize, e.g. :contentType becomes ContentType

        String name = value.substring(1, 2).toUpperCase() + value.substring(2);
        String pref = "request.";

        if (name.startsWith("Headers"))
            value = pref + "getHeader(\"" +
                name.substring(name.indexOf(":") + 1) + "\")";
        else if (name.startsWith("Params"))
            value = pref + "getParameter(\"" +
                name.substring(name.indexOf(":") + 1) + "\")";
        else
            value = pref + "get" + name + "()";

        // getContentLength and getServerPort return int, which cannot be compared with null, so
        // only the other values get the null test. For those values the placeholder is printed in
        // the test's else branch.
        if (! name.equals("ContentLength") && ! name.equals("ServerPort"))
            out.print("if (" + value + "!=null)\n\t");

        // else it's a primitive

        out.print("\tout.print(" + value + ");\n\t");

        if (placeholder != null) {
            out.print("else\n\t");
            out.print("\tout.print(\"" + placeholder + "\");\n\t");
        }
    }

    /**
     * Prints a property of the page's exception variable: ':string' becomes exception.toString()
     * and ':message' becomes exception.getMessage(). No null test or placeholder is generated.
     */
    void handleExceptionBeanDisplayTag(PrintWriter out, String value) {

        // drop the leading ':' and capitalize, e.g. :message becomes Message

        value = value.substring(1, 2).toUpperCase() + value.substring(2);
        String pref = "exception.";

        if (value.startsWith("String"))
            value = pref + "toString()";
        else
            value = pref + "get" + value + "()";

        out.print("\tout.print(" + value + ");\n\t");

    }


    /**
     * Emits code that evaluates a property path on a bean and prints it; request and exception are
     * delegated first. Each step is matched case-insensitively against the current class's
     * readable properties, and the getter's return type becomes the next class. So
     * 'order:customer:name' yields order.getCustomer().getName() if those getters exist. The
     * result goes into a fresh local. Primitives are printed directly, and objects are printed via
     * toString behind a null test with the optional placeholder.
     */
    void compileDisplayTag(PrintWriter out, String beanName, String propString,
                           String placeholder) throws Exception {


        // bean name, property name (possibly multiple)

        if (beanName.equalsIgnoreCase("request")) {
            handleRequestBeanDisplayTag(out, propString, placeholder);
            return;
        }

        if (beanName.equalsIgnoreCase("exception")) {
            handleExceptionBeanDisplayTag(out, propString);
            return;
        }

        // A name missing from jsp.beans must be a loop variable registered in jsp.localBeans. Its
        // generated variable carries the __InternalNAS suffix.
        String type = (String)jsp.beans.get(beanName);

        if (type == null) {
            // local variable
            Class localClass = (Class)jsp.localBeans.get(beanName);
            type = localClass.getName();
            beanName = beanName + "__InternalNAS";
        }

        // walk the property path

        StringTokenizer st = new StringTokenizer(propString, ":");

        Method readMethod = null;
        String wholeProperty = "";
        Class clazz = null;

        boolean exists = false;

        while (st.hasMoreElements()) {

            String propName = st.nextToken();

            // The class is loaded again for each step, because type is replaced by the previous
            // getter's return type name.
            clazz = Util.classForName(jsp.context,type);
            BeanInfo info = Introspector.getBeanInfo(clazz);
            PropertyDescriptor descriptors[] = info.getPropertyDescriptors();

            exists = false;

            for (int i = 0; i < descriptors.length; i++) {
                if (descriptors[i].getName().equalsIgnoreCase(propName)) {

                    readMethod = descriptors[i].getReadMethod();

                    if (readMethod != null)
                        exists = true;

                    break;

                }

            }

            if (! exists) {

                Object args[] = { propString };
                throw new Exception(InterUtil.getString("servlet",
                                    "jsp_parse_nosuch_propname", args));

            }

            wholeProperty += ("." + readMethod.getName() + "()");
            type = readMethod.getReturnType().getName();


        }

        // An empty path leaves readMethod null and wholeProperty empty, so nothing at all is
        // emitted.
        String localBeanName = beanName + jsp.getUniqueId();

        if (! wholeProperty.equals(""))
            out.print(readMethod.getReturnType().getName() + " " +
                      localBeanName + " = " + beanName + wholeProperty +
                      ";\n\t");

        if (readMethod != null) {

            // Primitive results print without a null test, since a primitive local cannot be null,
            // and the placeholder then never applies.
            if (readMethod.getReturnType().isPrimitive()) {
                out.print("out.print(" + localBeanName + ");\n\t");
                return;
            }

            out.print("if (" + localBeanName + "!=null)\n\t");
            out.print("\tout.print(" + localBeanName + ".toString());\n\t");

            if (placeholder != null) {
                out.print("else\n\t");
                out.print("\tout.print(\"" + placeholder + "\");\n\t");
            }

        }

    }

    /**
     * Prints a loop variable through its generated name, which is the name plus __InternalNAS. Its
     * class from jsp.localBeans decides whether the null test and placeholder are needed.
     */
    void compileDisplayTag(PrintWriter out, String beanName,
                           String placeholder) {

        // local variable of primitive type, no need for placeholder check
        // if a local bean of NON primitive type, use placeholder on null.
        Class localClass = (Class)jsp.localBeans.get(beanName);
        if (localClass.isPrimitive()) {
            out.print("out.print(" + beanName + "__InternalNAS" +
                      ");\n\t");
            return;
        }

        out.print("if (" + beanName + "__InternalNAS" +
                  "!=null)\n\t");
        out.print("\tout.print(" + beanName + "__InternalNAS" +
                  ".toString());\n\t");

        if (placeholder != null) {
            out.print("else\n\t");
            out.print("\tout.print(\"" + placeholder + "\");\n\t");
        }

    }


    /**
     * Compiles a gx block whose left child holds the gx tag and whose right child holds its body.
     * The attributes type, id, visible, min, max and value are picked out; for types other than
     * cell, every other attribute is kept for a user-defined tag. Each type checks its required
     * attributes. Code is then emitted through compileGXTag, or compileGXReplace for replace, and
     * finishGXTag closes whatever a tile opened.
     */
    void compileGXBlock(PrintWriter out) throws Exception {


        BufPointerPair bpp;
        TreePair treePair = (TreePair) opaque;

        if (treePair.left != null) {

            bpp = (BufPointerPair) treePair.left.opaque;

            String value = new String(bpp.b, bpp.beg, bpp.end - bpp.beg);

            if (value.toLowerCase().startsWith("gx")) {

                value = value.substring(2);
                QuickCache qc = bpp.getAttributes(bpp.beg + 2, bpp.end);

                Object o;
                String tmp;

                String typeCode = null;
                // Defaults are visible 'true', min '0' and max '232'. compileGXTile parses min and
                // max as integers.
                String visible = "true";
                String min = "0";
                String max = "232";
                String value2 = null;
                String idText = null;
                String realID = null;
                String realResultSet = "";
                Hashtable userDefTagAttribs = new Hashtable(4);


                Enumeration e = qc.keys();
                while (e.hasMoreElements()) {

                    o = e.nextElement();
                    tmp = o.toString();

                    if (tmp.trim().equalsIgnoreCase("type")) {
                        typeCode = qc.get(tmp).toString();
                        continue;
                    }
                    if (tmp.trim().equalsIgnoreCase("id")) {
                        idText = qc.get(tmp).toString();
                        continue;
                    }
                    if (tmp.trim().equalsIgnoreCase("visible")) {
                        visible = qc.get(tmp).toString();
                        continue;
                    }
                    if (tmp.trim().equalsIgnoreCase("min")) {
                        min = qc.get(tmp).toString();
                        continue;
                    }
                    if (tmp.trim().equalsIgnoreCase("max")) {
                        max = qc.get(tmp).toString();
                        continue;
                    }
                    if (tmp.trim().equalsIgnoreCase("value")) {
                        value2 = qc.get(tmp).toString();
                        continue;
                    }
                    // Unrecognised attributes go into userDefTagAttribs, keyed by the trimmed
                    // name, only when the tag's type is not cell; for cells they are dropped
                    // without error. This test looks up the exact key 'type'.
                    if (! qc.get("type").toString().
                        equalsIgnoreCase("cell"))
                        // attributes of user-defined tags
                        userDefTagAttribs.put(tmp.trim(), qc.get(tmp).toString());

                }

                int ind;

                // an id of the form "id,default" carries a default value after the comma
                if(idText != null)
                {
                    // For 'orders.total,0.00', realID is 'orders.total' and realResultSet is
                    // '0.00'. That text travels through compileGXTag's resultSet parameter and
                    // becomes compileGXCell's defaultValue. Without a comma, realID is the
                    // untrimmed id and realResultSet stays empty.
                    if((ind=idText.indexOf(","))!=-1)
                    {
                        realID = idText.substring(0,ind).trim();
                        realResultSet = idText.substring(ind+1,idText.length());
                    }
                    else {
                        realID=idText;
                    }
                }


                // type is required. tile needs id or min, cell and include need id, and replace
                // needs both id and value.
                if (typeCode == null)
                    throw new Exception(InterUtil.getString("servlet","jsp_parse_typeCode_missing"));

                if (typeCode.equalsIgnoreCase("tile")) {

                    if ( (idText == null) && (min == null) )
                        throw new Exception(InterUtil.getString("servlet","jsp_parse_gxtile"));

                } else if (typeCode.equalsIgnoreCase("cell")) {
                    if (idText == null)
                        throw new Exception(InterUtil.getString("servlet","jsp_parse_gxcell"));
                }
                else if (typeCode.equalsIgnoreCase("replace")) {

                    if (idText == null)
                        throw new Exception(InterUtil.getString("servlet","jsp_parse_gxreplace_id"));
                    if (value2 == null)
                        throw new Exception(InterUtil.getString("servlet","jsp_parse_gxreplace_value"));

                } else if (typeCode.equalsIgnoreCase("include")) {
                    if (idText == null)
                        throw new Exception(InterUtil.getString("servlet","jsp_parse_gxinclude"));
                }


                // Cell, include and user tags compile their own body as fallback text. For a tile,
                // compileGXTile only opens a loop, so the body is compiled here inside that loop
                // and finishGXTag closes it afterwards.
                if (! typeCode.equalsIgnoreCase("replace"))
                {
                    compileGXTag(out, typeCode, realID, visible, min, max, value2, realResultSet,
                      userDefTagAttribs, treePair.right);

                    if ( typeCode.equalsIgnoreCase("tile") )
                    {

                        if (treePair.right != null)
                            treePair.right.compile(out);

                    }
                }
                else if (typeCode.equalsIgnoreCase("replace")) {
                    // replace hands its body to compileGXReplace, which copies the HTML and swaps
                    // each occurrence of value for the id's runtime value. The body must exist and
                    // may contain only blocks and HTML.
                    treePair.right.compileGXReplace(out, realID, value2);
                }

                finishGXTag(out, typeCode, realID, visible, min);

            }

        }

    }

    /**
     * Compiles the short gx form. The tag text splits on '!', and each 'gx' token is followed by
     * the identifier of a cell, so 'gx!orders.total' yields one cell for orders.total. Every cell
     * uses the same right subtree as its default text, and finishGXTag with type cell writes
     * nothing.
     */
    void compileGXBlockS(PrintWriter out) throws Exception {

        BufPointerPair bpp;
        TreePair treePair = (TreePair) opaque;

        if (treePair.left != null) {

            bpp = (BufPointerPair) treePair.left.opaque;

            String value = new String(bpp.b, bpp.beg, bpp.end - bpp.beg);

            StringTokenizer st = new StringTokenizer(value, "!");

            while (st.hasMoreTokens()) {
                String tok = st.nextToken();
                if (tok.startsWith("gx"))
                    compileGXTag(out, "cell", st.nextToken(), "true", "0", "232", null, "",  null, treePair.right);
            }

            finishGXTag(out, "cell", null, "true", "0");

        }

    }

    /* Compiles a LOOP block: the loop header, the body of the block
     * and the closing code.
     */

    void compileLoopBlock(PrintWriter out) throws Exception {


        BufPointerPair bpp;
        TreePair treePair = (TreePair) opaque;

        if (treePair.left != null) {

            bpp = (BufPointerPair) treePair.left.opaque;

            String value = new String(bpp.b, bpp.beg, bpp.end - bpp.beg);

            // The keyword 'loop' is four characters long. property gives 'bean:path', split the
            // same way as in DISPLAY, but here a missing path makes nextToken throw.
            // propertyelement names the per-element variable, and any other attribute is an error.
            if (value.toLowerCase().startsWith("loop")) {

                value = value.substring(4);
                QuickCache qc = bpp.getAttributes(bpp.beg + 4, bpp.end);

                Object o;
                String tmp;

                String type = null;
                String p = "";
                String propertyName = null;
                String prop = null;
                boolean exception = false;

                Enumeration e = qc.keys();
                while (e.hasMoreElements()) {

                    o = e.nextElement();
                    tmp = o.toString();

                    if (tmp.trim().equalsIgnoreCase("property")) {

                        p = qc.get(tmp).toString();

                        value = p;
                        StringTokenizer st = new StringTokenizer(value, ":");
                        type = st.nextToken();
                        propertyName = st.nextToken(" \t\n\r");
                        continue;

                    } else if (tmp.trim().equalsIgnoreCase("propertyelement")) {

                        prop = qc.get(tmp).toString();
                        continue;

                    }

                    exception = true;
                    break;

                }


                if (exception) {
                    Object args[] = { p,"LOOP"};
                    throw new Exception(InterUtil.getString("servlet","jsp_parse_invalid_param",args));
                }

                if (type == null) {
                    Object args[] = { "LOOP"};
                    throw new Exception(InterUtil.getString("servlet","jsp_parse_beanname_missing",args));
                }

                if (propertyName == null) {
                    Object args[] = { "LOOP"};
                    throw new Exception(InterUtil.getString("servlet","jsp_parse_propname_missing",args));
                }

                // The loop header registers the element variable in jsp.localBeans, so DISPLAY, IF
                // and nested LOOP tags in the body can refer to it by name. That is why the body
                // must be compiled after compileLoopTag.
                compileLoopTag(out, type, propertyName, prop);

                // if successful, continue compilation for this body of tag

                if (treePair.right != null)
                    treePair.right.compile(out);

                // and end the tag

                finishLoopTag(out);

            }

        }

    }

    /**
     * Dispatches on the gx type, case-insensitively. tile, cell and include have fixed handlers,
     * and any other type is treated as a user-defined tag. resultSet is the text after the id's
     * comma and is used only by cells.
     */
    void compileGXTag(PrintWriter out, String typeCode, String identifier,
                      String visible, String min, String max, String value,
                      String resultSet, Hashtable userDefTagAttribs, JSPTree t) throws Exception {


        if (typeCode.equalsIgnoreCase("tile"))
            compileGXTile(out, identifier, visible, min, max);
        else if (typeCode.equalsIgnoreCase("cell"))
            compileGXCell(out, identifier, resultSet, t);
        else if (typeCode.equalsIgnoreCase("include"))
            compileGXInclude(out, identifier, t);
        else
            compileGXUserTag(out, typeCode, userDefTagAttribs, t);

    }

    /**
     * Emits code that prints a map value for a user-defined tag, falling back to the body. The
     * lookup key combines the type and the attributes: type banner with src=a.gif builds the key
     * text banner:src=\"a.gif\". The backslashes make the quotes legal inside the generated string
     * literal, and several attributes are joined with ';'. The body is compiled twice: once for
     * when no map exists, and once as the default when the key has no value.
     */
    void compileGXUserTag(PrintWriter out, String typeCode,
                          Hashtable userDefTagAttribs, JSPTree t) throws Exception {

        jsp.genNumber++;

        Enumeration keys = userDefTagAttribs.keys();
        Enumeration vals = userDefTagAttribs.elements();

        String effectiveKey = typeCode + ":";

        for (int k = 0; k < userDefTagAttribs.size(); k++)
            effectiveKey += (keys.nextElement() + "=" + "\\\"" +
                             stripQuotes(vals.nextElement().toString()) + "\\\"" + ";");

        // Drops the trailing ';'. With no attributes it drops the ':' instead, leaving just the
        // type.
        effectiveKey = effectiveKey.substring(0, effectiveKey.length() - 1);

        out.print("if(_gx_map$$== null) {\n");

        if (t != null)
            t.compile(out);

        out.print("}\n" + "else {\n");
        out.print("\tString strVal$$" + jsp.genNumber +
                  " = _internal_map_value(_gx_map$$, \"" +
                  effectiveKey + "\");\n");
        out.print("\t if(strVal$$" + jsp.genNumber +
                  " != null) {\n\t\t out.print(strVal$$" + jsp.genNumber +
                  "); \n\t }\n " + "else { // DEFAULT TEXT \n");

        if (t != null)
            t.compile(out);

        out.print("\n}\n" + "}\n");

    }

    /**
     * Emits code that resolves a path and includes it through RequestDispatcher.include, with the
     * body as fallback. '$' ids take the path from a map-bound result set. 'rs.col' ids take it
     * from result set rs when rs is known. Any other id takes it from the map entry. In the last
     * two forms the id itself, read as a path under the document root, is the final resort. The
     * body is compiled once per fallback branch.
     */
    void compileGXInclude(PrintWriter out,
                          String identifier, JSPTree t) throws Exception {


        String defaultValue = "";

        jsp.genNumber++;

        String beforeDot = "";
        int j;

        // true when the part before the dot names a result set variable

        boolean beforeDotIsResultSet = false;

        // A dotted id counts as a result set reference only when the part before the dot is in
        // jsp.resultSetVars. So 'docs/a.html' takes the map-then-literal path unless a result set
        // named 'docs/a' exists.
        if ((j = identifier.indexOf('.')) != -1) {
            beforeDot = identifier.substring(0, j);
            if (jsp.resultSetVars.get(beforeDot) != null)
                beforeDotIsResultSet = true;
        }

        // For '$' ids, no map, a null value and a missing file each fall through to the body.
        // These three default branches are why the body is compiled three times here.
        if (identifier.startsWith("$")) {


            out.print("\n\tif(_gx_map$$ != null) {\n\t\t");
            out.print("String outString$$" + jsp.genNumber +
                      " = ResultSetFormatter.formatData(mapResSet$$_" +
                      jsp.mapResultSetVars.get(identifier) +  ",  colName$$_" +
                      jsp.mapResultSetVars.get(identifier) + ", type_map_" +
                      jsp.mapResultSetVars.get(identifier) + ",prec_map_" +
                      jsp.mapResultSetVars.get(identifier) + " ,scale_map_" +
                      jsp.mapResultSetVars.get(identifier) + ",\"" + defaultValue +  "\");\n");
            out.print("\t\t\tif(outString$$" + jsp.genNumber +
                      " != null) {\n");
            // In the generated code, a value with a leading slash is appended to _docRoot as is;
            // otherwise a '/' goes in between. The same slash rule shapes the dispatcher path, so
            // 'a/b.html' is checked as _docRoot + "/a/b.html" and dispatched as "/a/b.html".
            out.print("\t\t\tFile outStringAlias$$" + jsp.genNumber +
                      "_file = null;\n");
            out.print("\t\t\tboolean startsWithSlashAlias$$" +
                      jsp.genNumber + "= false;\n");
            out.print("\t\t\tif(outString$$" + jsp.genNumber +
                      ".startsWith(\"/\")) startsWithSlashAlias$$" +
                      jsp.genNumber + "=true;\n");
            out.print("\t\t\tif(startsWithSlashAlias$$" + jsp.genNumber +
                      ")\n");
            out.print("\t\t outStringAlias$$" + jsp.genNumber +
                      "_file = new File(_docRoot  + outString$$" + jsp.genNumber +
                      ");\n");
            out.print("\t\t\telse \n\t\t\t outStringAlias$$" + jsp.genNumber +
                      "_file = new File(_docRoot  + \"/\" + outString$$" +
                      jsp.genNumber + ");\n");
            out.print("\t\tif(outStringAlias$$" + jsp.genNumber +
                      "_file.exists())\n {");
            out.print("\t\t\tif(startsWithSlashAlias$$" + jsp.genNumber +
                      ") { \n");
            out.print("\t\n\t" + "RequestDispatcher dispatcher$$" + jsp.genNumber +
                      " = getServletContext().getRequestDispatcher(outString$$" +
                      jsp.genNumber + ");" + "\n");
            out.print("\t" + "dispatcher$$" + jsp.genNumber +
                      ".include(request, response);" + "\n");
            out.print("\t\t}\n\telse {\n");
            out.print("\t\n\t" + "RequestDispatcher dispatcher$$" + jsp.genNumber +
                      " = getServletContext().getRequestDispatcher(\"/\" + outString$$" +
                      jsp.genNumber + ");" + "\n");
            out.print("\t" + "dispatcher$$" + jsp.genNumber +
                      ".include(request, response);" + "\n");
            out.print("\n\t\t}\n");
            out.print("\n" + "}\n" + "else { // " + "Default text\n");

            if (t != null)
                t.compile(out);

            out.print("\n\t\t\t}\n");
            out.print("\n\t\t\n");
            out.print("\n" + "}\n" + "\t\telse { // " + "Default text\n");

            if (t != null)
                t.compile(out);

            out.print("\n\t\t}\n");
            out.print("\n" + "}\n" + "\t\telse { // " + "Default text\n");

            if (t != null)
                t.compile(out);

            out.print("\n\t\t}\n");

        } else if (((j = identifier.indexOf('.')) != -1) && (beforeDotIsResultSet == true)) {

            // Result set form without a map: the formatted column value names the file. If that
            // value is null, the id itself is tried as a path.
            String resultSet = identifier.substring(0, j);
            String id = identifier.substring(j + 1, identifier.length());
            out.print("\n\tif(_gx_map$$ == null) {\n");
            String javaId = jsp.getValidJavaId(id);
            out.print("\n\t\tString outString$$" + jsp.genNumber +
                      " = ResultSetFormatter.formatData(id_res_set_" +
                      jsp.resultSetVars.get(resultSet) + ", \"" +  id +
                      "\", type_" + javaId + "_" +  jsp.resultSetVars.get(resultSet) +
                      ", prec_" + javaId + "_" + jsp.resultSetVars.get(resultSet) + ", scale_" +
                      javaId + "_" + jsp.resultSetVars.get(resultSet) + ",\"" + defaultValue + "\");\n");
            out.print("\t\t\tboolean startsWithSlashNoMap$$" +  jsp.genNumber + "= false;\n");
            out.print("\t\t\tif(outString$$" + jsp.genNumber + " != null) {\n");
            out.print("\t\t\tFile outStringNoMap$$" + jsp.genNumber + "_file = null;\n");
            out.print("\t\t\tif(outString$$" +
                      jsp.genNumber + ".startsWith(\"/\")) startsWithSlashNoMap$$" + jsp.genNumber + "=true;\n");
            out.print("\t\t\tif(startsWithSlashNoMap$$" + jsp.genNumber + ")\n");
            out.print("\n\t\t\toutStringNoMap$$" + jsp.genNumber +
                      "_file = new File(_docRoot  + outString$$" +
                      jsp.genNumber + ");\n");

            out.print("\n\t\t else  outStringNoMap$$" + jsp.genNumber +
                      "_file = new File(_docRoot + \"/\"" +
                      "  + outString$$" + jsp.genNumber + ");\n");
            out.print("\t\tif(outStringNoMap$$" + jsp.genNumber +
                      "_file.exists())\n {");
            out.print("\t\t\tif(startsWithSlashNoMap$$" + jsp.genNumber + ") { \n");
            out.print("\t\n\t" + "RequestDispatcher dispatcher$$" + jsp.genNumber +
                      " = getServletContext().getRequestDispatcher(outString$$" +
                      jsp.genNumber + ");" + "\n");
            out.print("\t" + "dispatcher$$" + jsp.genNumber +
                      ".include(request, response);" + "\n");
            out.print("\t\t}\n\telse {\n");
            out.print("\t\n\t" + "RequestDispatcher dispatcher$$" + jsp.genNumber +
                      " = getServletContext().getRequestDispatcher(\"/\" + outString$$" +
                      jsp.genNumber + ");" + "\n");
            out.print("\t" + "dispatcher$$" + jsp.genNumber +
                      ".include(request, response);" + "\n");
            out.print("\n\t\t}\n");
            out.print("\n" + "}" +
                      "else { " + "// Default text\n");

            if (t != null)
                t.compile(out);

            out.print("\n\t}\n" + "}\n");
            out.print("\n" + "" + "\telse {\n");

            if (!identifier.startsWith("/")) {

                out.print("\t\t File idFileNoMap$$" + jsp.genNumber +
                          "_file = new File(_docRoot +  \"/\" + \"" +
                          identifier + "\");\n");
            } else {

                out.print("\t\t File idFileNoMap$$" + jsp.genNumber +
                          "_file = new File(_docRoot +  \"" +
                          identifier + "\");\n");

            }

            out.print("\t\tif(idFileNoMap$$" + jsp.genNumber +
                      "_file.exists())\n {");

            if (!identifier.startsWith("/")) {

                out.print("\t\n\t" + "RequestDispatcher idNoMap_dispatcher$$" +
                          jsp.genNumber +  " = getServletContext().getRequestDispatcher(\"/\" + \"" +
                          identifier + "\");" + "\n");

            } else {

                out.print("\t\n\t" + "RequestDispatcher idNoMap_dispatcher$$" +
                          jsp.genNumber +
                          " = getServletContext().getRequestDispatcher(\"" +
                          identifier + "\");" + "\n");

            }

            out.print("\t" + "idNoMap_dispatcher$$" + jsp.genNumber +
                      ".include(request, response);" + "\n");
            out.print("\n" + "}\n" +
                      "else { " + "// Default Text\n");

            if (t != null)
                t.compile(out);

            out.print("\n" + "}\n}\n");
            // Result set form with a map: the map entry for the whole id is tried first, then the
            // result set column, then the id as a path. The body is the default after each failed
            // existence check.
            out.print("\n" + "" + "} else {\n");

            out.print("\n\t\tboolean startsWithSlashMap$$" + jsp.genNumber +
                      "=false;\n");
            out.print("\tString mapOutString$$" + jsp.genNumber +
                      " = _internal_map_value(_gx_map$$, \"" +
                      identifier + "\");\n");
            out.print("\t\t\tif(mapOutString$$" + jsp.genNumber +
                      " != null) {\n");
            out.print("\t\t File outStringMap$$" + jsp.genNumber +
                      "_file = null;\n");
            out.print("\t\t\tif(mapOutString$$" + jsp.genNumber +
                      ".startsWith(\"/\")) startsWithSlashMap$$" +
                      jsp.genNumber + "=true;\n");
            out.print("\t\t\tif(startsWithSlashMap$$" + jsp.genNumber + ")\n");
            out.print("\t\t outStringMap$$" + jsp.genNumber +
                      "_file = new File(_docRoot + mapOutString$$" +
                      jsp.genNumber + ");\n");
            out.print("\t\t else \n" + "outStringMap$$" + jsp.genNumber +
                      "_file = new File(_docRoot +  \"/\" +  mapOutString$$" +
                      jsp.genNumber + ");\n");
            out.print("\t\tif(outStringMap$$" + jsp.genNumber +
                      "_file.exists()) \n {");
            out.print("\t\t\tif(startsWithSlashMap$$" + jsp.genNumber +
                      ") { \n");
            out.print("\t\n\t" + "RequestDispatcher dispatcher$$" +
                      jsp.genNumber + " = getServletContext().getRequestDispatcher" +
                      "(mapOutString$$" + jsp.genNumber + ");" + "\n");
            out.print("\t" + "dispatcher$$" + jsp.genNumber +
                      ".include(request, response);" + "\n\n");
            out.print("\t\t}\n\telse {\n");
            out.print("\t\n\t" + "RequestDispatcher dispatcher$$" + jsp.genNumber +
                      " = getServletContext().getRequestDispatcher(\"/\" + " +
                      "mapOutString$$" + jsp.genNumber + ");" + "\n");
            out.print("\t" + "dispatcher$$" + jsp.genNumber +
                      ".include(request, response);" + "\n\n");
            out.print("\n\t\t}\n");
            out.print("\n" + "}\n" + " else { // " + "Default text\n");

            if (t != null)
                t.compile(out);

            out.print("\n" + "}\n" + "}\n");
            out.print("\t" + "else {\n");
            out.print("\n\t\tString rsOutString$$" + jsp.genNumber +
                      " = ResultSetFormatter.formatData(id_res_set_" +
                      jsp.resultSetVars.get(resultSet) +  ", \"" +
                      id + "\", type_" + javaId + "_" +  jsp.resultSetVars.get(resultSet) +
                      ", prec_" + javaId + "_" + jsp.resultSetVars.get(resultSet) +
                      ", scale_" + javaId + "_" + jsp.resultSetVars.get(resultSet) + ",\"" + defaultValue + "\");\n");
            out.print("\t\t\tif(rsOutString$$" + jsp.genNumber +
                      " != null) {\n");
            out.print("\t\t File outStringRS$$" + jsp.genNumber +
                      "_file = null;\n");
            out.print("\t\t\tif(rsOutString$$" + jsp.genNumber +
                      ".startsWith(\"/\")) startsWithSlashMap$$" +
                      jsp.genNumber + "=true;\n");
            out.print("\t\t\tif(startsWithSlashMap$$" + jsp.genNumber + ")\n");
            out.print("\t\t outStringRS$$" + jsp.genNumber +
                      "_file = new File(_docRoot + rsOutString$$" +
                      jsp.genNumber + ");\n");
            out.print("\n\t\t else outStringRS$$" + jsp.genNumber +
                      "_file = new File(_docRoot +  \"/\" +" +
                      " rsOutString$$" + jsp.genNumber + ");\n");
            out.print("\t\tif(outStringRS$$" + jsp.genNumber +
                      "_file.exists()) \n {");
            out.print("\t\t\tif(startsWithSlashMap$$" + jsp.genNumber + ") { \n");
            out.print("\t\n\t" + "RequestDispatcher dispatcher$$" +
                      jsp.genNumber + " = getServletContext().getRequestDispatcher" +
                      "(rsOutString$$" + jsp.genNumber + ");" + "\n");
            out.print("\t" + "dispatcher$$" + jsp.genNumber +
                      ".include(request, response);" + "\n");
            out.print("\t\t}\n\telse {\n");
            out.print("\t\n\t" + "RequestDispatcher dispatcher$$" +
                      jsp.genNumber + " = getServletContext().getRequestDispatcher(\"/\" + " +
                      "rsOutString$$" + jsp.genNumber + ");" + "\n");
            out.print("\t" + "dispatcher$$" + jsp.genNumber +
                      ".include(request, response);" + "\n");
            out.print("\n\t\t}\n");
            out.print("\n} else { // " + "Default text\n");

            if (t != null)
                t.compile(out);

            out.print("\n}\n}\n else { \n");

            if (!identifier.startsWith("/")) {

                out.print("\t\t File idFileNoRS$$" + jsp.genNumber +
                          "_file = new File(_docRoot +  \"/\" +  \"" +
                          identifier + "\");\n");

            } else {

                out.print("\t\t File idFileNoRS$$" + jsp.genNumber +
                          "_file = new File(_docRoot +  \"" +
                          identifier + "\");\n");

            }

            out.print("\t\tif(idFileNoRS$$" + jsp.genNumber +
                      "_file.exists())\n {");

            if (!identifier.startsWith("/")) {

                out.print("\t\n\t" + "RequestDispatcher idNoRS_dispatcher$$" +
                          jsp.genNumber + " = getServletContext().getRequestDispatcher" +
                          "(\"/\" + \"" +  identifier + "\");" + "\n");
            } else {

                out.print("\t\n\t" + "RequestDispatcher idNoRS_dispatcher$$" +
                          jsp.genNumber + " = getServletContext().getRequestDispatcher" +
                          "(\"" +
                          identifier + "\");" + "\n");


            }

            out.print("\t" + "idNoRS_dispatcher$$" + jsp.genNumber +
                      ".include(request, response);" + "\n");
            out.print("\n" + "}\n" + "else { " +
                      "// Default Text\n");

            if (t != null)
                t.compile(out);

            out.print("\n\t}\n}\n}\n}\n");


        } else {

            // Plain form: with a map, its entry for the id names the file, and a null entry falls
            // back to the id as a path. Without a map, only the id as a path is tried.
            out.print("\n\tif(_gx_map$$ != null) {\n\t\t");
            out.print("\tString outString$$" + jsp.genNumber +
                      " = _internal_map_value(_gx_map$$, \"" +
                      identifier + "\");\n");
            out.print("\n\t\tboolean startsWithSlashMap2b$$" + jsp.genNumber + "=false;\n");
            out.print("\t\t\tif(outString$$" + jsp.genNumber + " != null) {\n");

            out.print("\t\t File outString$$" + jsp.genNumber +
                      "_file = null;\n");
            out.print("\t\t\tif(outString$$" +
                      jsp.genNumber + ".startsWith(\"/\")) startsWithSlashMap2b$$" + jsp.genNumber + "=true;\n");
            out.print("\t\t\tif(startsWithSlashMap2b$$" + jsp.genNumber + ")\n");

            out.print("\t\t outString$$" + jsp.genNumber +
                      "_file = new File(_docRoot +  outString$$" +
                      jsp.genNumber + ");\n");

            out.print("\t\t else " + "outString$$" + jsp.genNumber +
                      "_file = new File(_docRoot +  \"/\" + outString$$" +
                      jsp.genNumber + ");\n");
            out.print("\t\tif(outString$$" + jsp.genNumber +
                      "_file.exists()) \n{");

            out.print("\t\t\tif(startsWithSlashMap2b$$" + jsp.genNumber + ") { \n");
            out.print("\t\n\t" + "RequestDispatcher dispatcher$$" +
                      jsp.genNumber + " = getServletContext().getRequestDispatcher" +
                      "(outString$$" +
                      jsp.genNumber + ");" + "\n");
            out.print("\t" + "dispatcher$$" + jsp.genNumber +
                      ".include(request, response);" + "\n");
            out.print("\t\t}\n\telse {\n");
            out.print("\t\n\t" + "RequestDispatcher dispatcher$$" +
                      jsp.genNumber + " = getServletContext().getRequestDispatcher" +
                      "(\"/\" + " +
                      "outString$$" + jsp.genNumber + ");" + "\n");
            out.print("\t" + "dispatcher$$" + jsp.genNumber +
                      ".include(request, response);" + "\n");
            out.print("\n\t\t}\n");
            out.print("\n" + "}" +
                      "else { " + "// Default text\n");

            if (t != null)
                t.compile(out);

            out.print("\n}\n}\n else { \n");

            if (!identifier.startsWith("/")) {

                out.print("\t\t File idFile$$" + jsp.genNumber +
                          "_file = new File(_docRoot +  \"/\" + \"" +
                          identifier + "\");\n");
            } else {

                out.print("\t\t File idFile$$" + jsp.genNumber +
                          "_file = new File(_docRoot +  \"" +
                          identifier + "\");\n");

            }

            out.print("\t\tif(idFile$$" + jsp.genNumber +
                      "_file.exists())\n {");
            if (!identifier.startsWith("/")) {

                out.print("\t\n\t" + "RequestDispatcher id_dispatcher$$" +
                          jsp.genNumber +
                          " = getServletContext().getRequestDispatcher(\"/\" + \"" +
                          identifier + "\");" + "\n");

            } else {

                out.print("\t\n\t" + "RequestDispatcher id_dispatcher$$" +
                          jsp.genNumber +
                          " = getServletContext().getRequestDispatcher(\"" +
                          identifier + "\");" + "\n");

            }

            out.print("\t" + "id_dispatcher$$" + jsp.genNumber +
                      ".include(request, response);" + "\n");

            out.print("\t}\n else { \n");

            if (t != null)
                t.compile(out);

            out.print("\n\t}\n\t}\n}\n" + "\telse { \n");

            if (!identifier.startsWith("/")) {
                out.print("\t\t File idFileNoMap$$" + jsp.genNumber +
                          "_file = new File(_docRoot + \"/\" + \"" +
                          identifier + "\");\n");

            } else {
                out.print("\t\t File idFileNoMap$$" + jsp.genNumber +
                          "_file = new File(_docRoot +  \"" +
                          identifier + "\");\n");
            }


            out.print("\t\tif(idFileNoMap$$" + jsp.genNumber +
                      "_file.exists())\n {");

            if (!identifier.startsWith("/")) {

                out.print("\t\n\t" + "RequestDispatcher idNoMap_dispatcher$$" +
                          jsp.genNumber + " = getServletContext().getRequestDispatcher" +
                          "(\"/\" +\"" +
                          identifier + "\");" + "\n");
            } else {

                out.print("\t\n\t" + "RequestDispatcher idNoMap_dispatcher$$" +
                          jsp.genNumber + " = getServletContext().getRequestDispatcher" +
                          "(\"" +
                          identifier + "\");" + "\n");


            }

            out.print("\t" + "idNoMap_dispatcher$$" + jsp.genNumber +
                      ".include(request, response);" + "\n");
            out.print("\n" + "}\n" +
                      "else { " + "// Default Text\n");

            if (t != null)
                t.compile(out);

            out.print("\n" + "}\n}\n");


        }

    }

    /**
     * Emits code that prints a cell value with the body as fallback, choosing the form from the id
     * as generateIDString does. '$' ids use map-bound result set variables, and ids without a dot
     * are looked up in _gx_map$$ by name. 'rs.col' formats column col of result set rs, and a map
     * entry for the whole id takes precedence. defaultValue, the text after the id's comma, is
     * passed to ResultSetFormatter.formatData in the result set forms; the name-only form does not
     * use it.
     */
    void compileGXCell(PrintWriter out, String data,
                       String defaultValue, JSPTree t) throws Exception {

        // strip surrounding quotes
        data = stripQuotes(data);
        defaultValue = stripQuotes(defaultValue);

        jsp.genNumber++;

        // The '$' form compiles the body twice: once for a null formatted value and once for when
        // no map exists.
        if (data.startsWith("$")) {

            out.print("\n\tif(_gx_map$$ != null) {\n\t\t");
            out.print("String outString$$" + jsp.genNumber +
                      " = ResultSetFormatter.formatData(mapResSet$$_" +
                      jsp.mapResultSetVars.get(data) + ",  colName$$_" +
                      jsp.mapResultSetVars.get(data) + ", type_map_" +
                      jsp.mapResultSetVars.get(data) + ",prec_map_" +
                      jsp.mapResultSetVars.get(data) + " ,scale_map_" +
                      jsp.mapResultSetVars.get(data) + ",\"" + defaultValue + "\");\n");
            out.print("\t\t\tif(outString$$" + jsp.genNumber +
                      " != null) {\n\t\t\t\tout.print(outString$$" +
                      jsp.genNumber + ");\n\t\t\t\t}\n\t\t\t" +
                      "else { // Default Text\n");

            if (t != null)
                t.compile(out);

            out.print("\n\t\t\t}\n");
            out.print("\n\t\t}\n");
            out.print("\n" + "\t\telse { // " +
                      "Default text\n");

            if (t != null)
                t.compile(out);

            out.print("\n\t\t}\n");
            return;

        }

        int j;
        if ((j = data.indexOf('.')) == -1) {

            out.print("\n\tif(_gx_map$$ != null) {\n\t\t");
            out.print("\tString outString$$" + jsp.genNumber +
                      " = _internal_map_value(_gx_map$$, \"" + data + "\");\n");
            out.print("\t if(outString$$" + jsp.genNumber +
                      " != null) {\n\t\t out.print(outString$$" + jsp.genNumber +
                      "); \n\t }\n else { // DEFAULT TEXT \n");

            if (t != null)
                t.compile(out);

            out.print("\n\t}\n\t}\n\telse { // Default Text\n");

            if (t != null)
                t.compile(out);

            out.print("\n}\n\n");
            return;

        }

        // Without a map, the column is formatted directly. With a map, its entry is printed when
        // present and the column otherwise. Only a null formatted value falls back to the body,
        // once in each branch.
        String resultSet = data.substring(0, j);
        String id = data.substring(j + 1, data.length());
        String javaId = jsp.getValidJavaId(id);
        out.print("\n\tif(_gx_map$$ == null) {\n");
        out.print("\n\t\tString outString$$" + jsp.genNumber +
                  " = ResultSetFormatter.formatData(id_res_set_" +
                  jsp.resultSetVars.get(resultSet) + ", \"" + id + "\", type_" +
                  javaId + "_" + jsp.resultSetVars.get(resultSet) + ", prec_" +
                  javaId + "_" + jsp.resultSetVars.get(resultSet) + ", scale_" +
                  javaId + "_" + jsp.resultSetVars.get(resultSet) + ",\"" + defaultValue + "\");\n");
        out.print("\n\t\tif(outString$$" + jsp.genNumber +
                  " != null) {\n\t\t\tout.print(outString$$" + jsp.genNumber +
                  ");\n\t\t}\n\t\t " +
                  "else { // Default text\n");

        if (t != null)
            t.compile(out);

        out.print("\n\t}\n}\n");
        out.print("\n\telse {\n");
        out.print("\tString mapOutString$$" + jsp.genNumber +
                  " = _internal_map_value(_gx_map$$, \"" +
                  data + "\");\n");
        out.print("\tif(mapOutString$$" + jsp.genNumber +
                  " != null) {\n\t\tout.print(mapOutString$$" + jsp.genNumber +
                  ");\n" + "\t}\n");

        out.print("\telse {\n");
        out.print("\n\t\tString outString$$" + jsp.genNumber +
                  " = ResultSetFormatter.formatData(id_res_set_" +
                  jsp.resultSetVars.get(resultSet) + ", \"" + id + "\", type_" +
                  javaId + "_" + jsp.resultSetVars.get(resultSet) + ", prec_" +
                  javaId + "_" + jsp.resultSetVars.get(resultSet) + ", scale_" +
                  javaId + "_" + jsp.resultSetVars.get(resultSet) + ",\"" + defaultValue + "\");\n");
        out.print("\n\t\tif(outString$$" + jsp.genNumber +
                  " != null) {\n\t\t\tout.print(outString$$" + jsp.genNumber +
                  ");\n\t\t}\n\t\t " + "else { // Default text\n");

        if (t != null)
            t.compile(out);

        out.print("\n\t}\n}\n}");

    }

    /**
     * Opens the repeat loop and try block for a tile; finishGXTag closes them, and the body
     * compiled in between runs once per pass. min and max must parse as integers. With an id, the
     * loop walks result set id_res_set_N. On the first pass it stops if the set is past its last
     * row, or moves to the first row and stops if there is none. Later passes call next(). A tile
     * needs a positive min or an id; otherwise compiling fails.
     */
    void compileGXTile(PrintWriter out, String identifier,
                       String value, String min, String max) throws Exception {


        String uniqueInteger = "gxCounter$" + jsp.getUniqueId();

        int minimum = Integer.parseInt(min);
        int maximum = Integer.parseInt(max);

        // an invisible tile still runs, but writes to a null stream

        if (value.equals("false"))
            out.print("\nout = new PrintWriter(new NullOutputStream());\n");

        // finishGXTag closes this try, with an SQLException handler when an id is given and an
        // empty catch otherwise.
        out.print("\ntry{\n\t");

        if (minimum > 0) {

            if (maximum > 0) {

                if (identifier != null) {

                    // The condition counter < min || counter < max runs up to the larger bound. A
                    // pass stops early only when next() fails and the counter has reached min.
                    // With min 2, max 5 and three rows, passes 0 to 2 cover the rows and pass 3
                    // breaks. With one row, pass 1 finds no row but still runs because 1 < 2, and
                    // pass 2 breaks, so the min count of passes is kept.
                    out.print("\n\tfor(int " + uniqueInteger + " =0; (" +
                              uniqueInteger +  "  < " + minimum + " || " +
                              uniqueInteger + " < " + maximum + " ); " + uniqueInteger + "++) {\n\t\t");
                    out.print("\n\tif( " + uniqueInteger + " == 0) { \n\t\t" +
                              "if( id_res_set_" +  jsp.resultSetVars.get(identifier) +
                              ".isAfterLast() ) break; // empty result set check \n");
                    out.print("\t\tif( id_res_set_" +  jsp.resultSetVars.get(identifier) +
                              ".isBeforeFirst() && !id_res_set_" +  jsp.resultSetVars.get(identifier) +
                              ".next() ) break; // empty template data check \n \t}\n");
                    out.print("else {\n\n if( !id_res_set_" +  jsp.resultSetVars.get(identifier) + ".next()" +
                              " && " + uniqueInteger + " >= " + minimum +
                              ") break;\n } \n\t\t");


                } else {
                    // Without a result set, the tile simply repeats min times.
                    out.print("\n\tfor(int " + uniqueInteger + " =0; (" +
                              uniqueInteger +  "  < " + minimum + " ); " +
                              uniqueInteger + "++) {\n\t\t");
                }
            } else {
                // When max is not positive, min bounds the loop, and with an id the same result
                // set checks are emitted inside it.
                out.print("\n\tfor(int " + uniqueInteger + " =0; (" +
                          uniqueInteger +  "  < " + minimum + " ); " +
                          uniqueInteger + "++) {\n\t\t");

                if (identifier != null) {
                    out.print("\n\tif( " + uniqueInteger + " == 0) { \n\t\t" +
                              "if( id_res_set_" +  jsp.resultSetVars.get(identifier) +
                              ".isAfterLast() ) break; // empty result set check \n");
                    out.print("\t\tif( id_res_set_" +  jsp.resultSetVars.get(identifier) +
                              ".isBeforeFirst() && !id_res_set_" +  jsp.resultSetVars.get(identifier) +
                              ".next() ) break; // empty template data check \n \t}\n");
                    out.print("else {\n\n if( !id_res_set_" +  jsp.resultSetVars.get(identifier) + ".next()" +
                              " && " + uniqueInteger + " >= " + minimum +
                              ") break;\n } \n\t\t");
                }
            }
        } else {
            if (identifier != null) {

                // When min is not positive, max bounds the loop, and the loop also ends as soon as
                // next() finds no further row.
                out.print("\n\tfor(int " + uniqueInteger + " =0; (" +
                          uniqueInteger +  "  < " + maximum + " ); " +
                          uniqueInteger + "++) {\n\t\t");
                out.print("\n\tif( " + uniqueInteger + " == 0) { \n\t\t" +
                          "if( id_res_set_" +  jsp.resultSetVars.get(identifier) +
                          ".isAfterLast() ) break; // empty result set check \n");
                out.print("\t\tif( id_res_set_" +  jsp.resultSetVars.get(identifier) +
                          ".isBeforeFirst() && !id_res_set_" +  jsp.resultSetVars.get(identifier) +
                          ".next() ) break; // empty template data check \n \t}\n");
                out.print("else {\n\n if( !id_res_set_" +  jsp.resultSetVars.get(identifier) + ".next()" +
                          ")  break;\n } \n\t\t");
            } else {
                // neither a minimum count nor a result set bounds the loop
                throw new Exception(InterUtil.getString("servlet","jsp_compile_gx"));
            }
        }
    }

    /**
     * Copies a replace body to the output, emitting a runtime value wherever the replace value
     * occurs in the body's HTML text.
     */
    void compileGXReplace(PrintWriter out, String id, String inValue) throws Exception {

        // Plain blocks pass the replacement on to their children; HTML nodes
        // emit their text with each occurrence of the value replaced.

        TreePair treePair;
        BufPointerPair bpp;

        switch (kind) {

        case Block:

            treePair = (TreePair) opaque;

            if (treePair.left != null)
                treePair.left.compileGXReplace(out, id, inValue);
            if (treePair.right != null)
                treePair.right.compileGXReplace(out, id, inValue);
            break;

        case HTML:

            bpp = (BufPointerPair) this.opaque;
            String value;

            if (bpp.end != -1) {

                int beg = bpp.beg;
                int end;

                // findString returning 0 ends the scan as 'not found'. For the text 'Hi NAME!'
                // with inValue 'NAME', it writes 'Hi ', then generateIDString's code for the id,
                // then resumes after the match and finally writes '!'.
                while ( (end = bpp.findString(inValue, beg, bpp.end)) != 0) {

                    value = new String(bpp.b, beg, end - beg);
                    out.print("out.write(" + jsp.currentBufId + "," + beg +
                              "," + (end - beg) + ");\n\t");
                    // The matched text itself is passed as the default, so the original wording
                    // appears whenever no value is found at runtime.
                    this.generateIDString(out, id, inValue);
                    beg = end + inValue.length();

                }

                // The tail after the last match is always written, even when it is empty.
                value = new String(bpp.b, beg, bpp.end - beg);
                out.print("out.write(" + jsp.currentBufId + "," + beg +
                          "," + (bpp.end - beg) + ");\n\t");

            }

            break;

        default:
            throw new Exception(InterUtil.getString("servlet","jsp_html_gxreplace"));

        }

    }

    /**
     * Emits a for loop over an array or indexed bean property and declares the element variable;
     * the path is walked like DISPLAY's. An indexed property uses its indexed getter, and indexed
     * and array getters get no '()' until the loop body calls them. A no-argument method named
     * after the getter plus Size supplies the count. Otherwise the count is Integer.MAX_VALUE, and
     * the loop ends on a null object element or the ArrayIndexOutOfBoundsException that
     * finishLoopTag catches.
     */
    void compileLoopTag(PrintWriter out, String beanName, String p,
                        String prop) throws Exception {

        // bean name, property name (possibly multiple)
        String type = (String)jsp.beans.get(beanName);

        if (type == null) {
            // local variable
            Class localClass = (Class)jsp.localBeans.get(beanName);
            type = localClass.getName();
            beanName = beanName + "__InternalNAS";
        }

        // walk the property path

        StringTokenizer st = new StringTokenizer(p, ":");

        Method readMethod = null;
        Method lengthMethod = null;

        String wholeProperty = "";
        String lastProperty = "";
        Class clazz = null;

        boolean exists = false;

        while (st.hasMoreElements()) {

            String propName = st.nextToken();

            clazz = Util.classForName(jsp.context,type);
            BeanInfo info = Introspector.getBeanInfo(clazz);
            PropertyDescriptor descriptors[] = info.getPropertyDescriptors();

            exists = false;
            boolean indexed = false;

            for (int i = 0; i < descriptors.length; i++) {

                if (descriptors[i].getName().equalsIgnoreCase(propName)) {

                    // check to see if descriptor is of IndexedPropertyDescriptor class

                    if (descriptors[i] instanceof IndexedPropertyDescriptor) {
                        // use the indexed getter
                        readMethod = ((IndexedPropertyDescriptor)descriptors[i]).getIndexedReadMethod();
                        indexed = true;
                    }

                    else
                        readMethod = descriptors[i].getReadMethod();

                    if (readMethod != null)
                        exists = true;

                    break;

                }

            }

            if (! exists) {
                Object args[] = { p};
                throw new Exception(InterUtil.getString("servlet","jsp_parse_nosuch_propname",args));
            }


            // lastProperty keeps the path before this step, so the Size method is called on the
            // object that owns the final getter.
            lastProperty = wholeProperty;
            wholeProperty += ("." + readMethod.getName());

            // indexed and array getters get their call suffix when the loop is written

            if ( (! indexed) && ! readMethod.getReturnType().isArray())
                wholeProperty += "()";

            type = readMethod.getReturnType().getName();

            try {
                // getDeclaredMethod with no parameter types finds only a no-argument method
                // declared on clazz itself. A step without one keeps whatever method an earlier
                // step found.
                lengthMethod = clazz.getDeclaredMethod(readMethod.getName() + "Size",null);
            } catch(NoSuchMethodException e) {
            }

        }

        if (! wholeProperty.equals("")) {

            String localBeanName = "length" + jsp.getUniqueId();

            if (lengthMethod != null)
                out.print("int " + localBeanName + " = " + beanName + lastProperty + "." + lengthMethod.getName() + "();\n\t");
            else
                out.print("int " + localBeanName + " = Integer.MAX_VALUE;\n\t");

            out.print("try {\n\t");
            // For 'catalog:items' with getItems(int) and getItemsSize(), and propertyelement
            // 'item', this emits int lengthN = catalog.getItemsSize(). It then loops
            // item_index__InternalNAS from 0 while below lengthN, reading item__InternalNAS =
            // catalog.getItems(item_index__InternalNAS).
            out.print("\tfor (int " + prop + "_index__InternalNAS = 0; " + prop + "_index__InternalNAS<" + localBeanName + "; " + prop + "_index__InternalNAS++) {\n\t");

            // For an array, the getter is called on every pass and then indexed, as in
            // catalog.getNames()[item_index__InternalNAS]. The component type is what gets
            // registered in jsp.localBeans.
            if (readMethod.getReturnType().isArray()) {
                out.print("\t\t" + readMethod.getReturnType().getComponentType().getName() + " " + prop + "__InternalNAS = " + beanName + wholeProperty + "()[" + prop + "_index__InternalNAS];\n\t");
                jsp.localBeans.put(prop, readMethod.getReturnType().getComponentType());
            }
            else {
                out.print("\t\t" + readMethod.getReturnType().getName() + " " + prop + "__InternalNAS = " + beanName + wholeProperty + "(" + prop + "_index__InternalNAS);\n\t");
                // Without a Size method, a null object returned by the indexed getter ends the
                // loop.
                if (! readMethod.getReturnType().isPrimitive() && lengthMethod == null)
                    out.print("\t\tif (" + prop + "__InternalNAS==null) break;\n\t");
                jsp.localBeans.put(prop, readMethod.getReturnType());

            }
        }
    }

    /**
     * Only a tile needs closing. This ends the for loop, restores out from response.getWriter()
     * when the tile was invisible, and closes the try. With an id, an SQLException becomes a
     * ServletException; without an id, exceptions are caught and dropped.
     */
    void finishGXTag(PrintWriter out, String tag, String identifier, String value, String min) {

        if (tag.equalsIgnoreCase("tile")) {
            out.print("\n\t}\n");
            if (value.equals("false"))
                out.print("out = response.getWriter();\n");
            if (identifier != null) {
                out.print("\n}\n" +
                          "catch(java.sql.SQLException sqlE)\n" + "{\n\t" +
                          " Object args[] = {sqlE};\n\tthrow new ServletException(" +
                          "InterUtil.getString(ResourceName.servlet,\"jsp_dbaccess_error\",args)); \n}\n");

            } else
                out.print("\n}catch(Exception e) { }\n");
        }

    }

    /**
     * Closes the loop and the try opened by compileLoopTag. Catching
     * ArrayIndexOutOfBoundsException is how a loop without a known count stops at the end of an
     * array or indexed property.
     */
    void finishLoopTag(PrintWriter out) {

        out.print("\t}\n\t");
        out.print("} catch (ArrayIndexOutOfBoundsException e__InternalNAS) {}\n\t");

    }

    /* Compiles an INCLUDEIF/EXCLUDEIF block: the condition, the body of
     * the block and the closing brace.
     */

    void compileIfBlock(PrintWriter out) throws Exception {

        TreePair treePair = (TreePair) opaque;

        String lastPart = null;
        String type = null;
        String prop = null;  // value from jsp file to match
        boolean caseSensitive = false;      // case to take into account or not
        int matchCriteria = 0;             // method to search for match

        boolean included = false;
        boolean excluded = false;

        BufPointerPair bpp;

        if (treePair.left != null) {

            bpp = (BufPointerPair) treePair.left.opaque;

            String value = new String(bpp.b, bpp.beg, bpp.end - bpp.beg);

            // includeif and excludeif are both nine characters long, so one substring offset
            // serves either keyword. excluded negates the final condition.
            included = value.toLowerCase().startsWith("includeif");
            excluded = value.toLowerCase().startsWith("excludeif");

            if (included || excluded) {

                value = value.substring(9);
                QuickCache qc = bpp.getAttributes(bpp.beg + 9, bpp.end);

                Object o;
                String tmp;

                String p = "";

                boolean exception = false;
                boolean nop = false;

                Enumeration e = qc.keys();

                while (e.hasMoreElements()) {

                    o = e.nextElement();
                    tmp = o.toString();

                    if (tmp.trim().equalsIgnoreCase("property")) {

                        p = qc.get(tmp).toString();
                        type = p;

                        StringTokenizer st = new StringTokenizer(p, ":");
                        type = st.nextToken();

                        // Uses the same bean/path split as DISPLAY: no path after the bean name
                        // means a bare loop variable.
                        try { lastPart = st.nextToken(" \t\n\r"); }
                        catch(NoSuchElementException d) { nop = true; }

                        continue;

                    }

                    if (tmp.trim().equalsIgnoreCase("value")) {
                        prop = qc.get(tmp).toString();
                        continue;
                    }

                    // case defaults to insensitive, and any value other than sensitive or
                    // insensitive is an error.
                    if (tmp.trim().equalsIgnoreCase("case")) {
                        p = qc.get(tmp).toString();
                        if (p.equalsIgnoreCase("sensitive"))
                            caseSensitive = true;
                        else if (p.equalsIgnoreCase("insensitive"))
                            caseSensitive = false;
                        else {
                            exception = true;
                            break;
                        }
                        continue;
                    }

                    // match sets the criteria code listed above handleRequestBeanIfTag, and exact
                    // is the default.
                    if (tmp.trim().equalsIgnoreCase("match")) {

                        p = qc.get(tmp).toString();

                        if (p.equalsIgnoreCase("exact"))
                            matchCriteria = 0;
                        else if (p.equalsIgnoreCase("contains"))
                            matchCriteria = 1;
                        else if (p.equalsIgnoreCase("startswith"))
                            matchCriteria = 2;
                        else if (p.equalsIgnoreCase("endswith"))
                            matchCriteria = 3;
                        else if (p.equalsIgnoreCase("null"))
                            matchCriteria = 4;
                        else {
                            exception = true;
                            break;
                        }

                        continue;

                    }

                    exception = true;
                    break;

                }

                if (exception) {

                    Object args[] = { p, "IF" };
                    throw new Exception(
                            InterUtil.getString("servlet","jsp_parse_invalid_param", args));

                }

                if (type == null) {
                    Object args[] = { "IF" };
                    throw new Exception(InterUtil.getString("servlet",
                                        "jsp_parse_beanname_missing", args));
                }

                if (! nop && lastPart == null) {
                    Object args[] = { "IF" };
                    throw new Exception(InterUtil.getString("servlet",
                                        "jsp_parse_propname_missing", args));
                }

                if (prop == null) {
                    Object args[] = { "IF" };
                    throw new Exception(InterUtil.getString("servlet",
                                        "jsp_parse_value_missing", args));
                }


                // compileIfTag emits the opening 'if (...) {', the body follows, and finishIfTag
                // supplies the closing brace, so the body is skipped whenever the condition fails.
                if (! nop)
                    compileIfTag(out, type, lastPart, prop, caseSensitive,
                                 matchCriteria, included);
                else
                    compileIfTag(out, type, prop, caseSensitive, matchCriteria,
                                 included);

                // if successful, continue compilation for this body of tag

                if (treePair.right != null)
                    treePair.right.compile(out);

                // and end the tag

                finishIfTag(out);

            }

        }

    }

    /**
     * Closes the brace opened by compileIfTag for this block.
     */
    void finishIfTag(PrintWriter out) {
        out.print("}\n\t");
    }

    // match criteria: 0 exact, 1 contains, 2 startswith, 3 endswith, 4 null

    void handleRequestBeanIfTag(PrintWriter out, String value, String prop,
                                boolean caseSensitive, int matchCriteria,
                                boolean included) {

        // drop the leading ':' and capitalize, e.g. :contentType becomes ContentType

        value = value.substring(1, 2).toUpperCase() + value.substring(2);
        String pref = "request.";

        // Uses the same request property mapping as handleRequestBeanDisplayTag.
        if (value.startsWith("Headers"))
            value = pref + "getHeader(\"" +
                value.substring(value.indexOf(":") + 1) + "\")";
        else if (value.startsWith("Params"))
            value = pref + "getParameter(\"" +
                value.substring(value.indexOf(":") + 1) + "\")";
        else
            value = pref + "get" + value + "()";

        String condition = null;

        // For case-insensitive matches both sides are lowered: the runtime value with
        // toLowerCase(), and the tag's value here. property 'request:method' with value 'POST' and
        // match exact emits if (request.getMethod().toLowerCase().equals("post")) {.
        if (! caseSensitive) {

            prop = prop.toLowerCase();

            switch (matchCriteria) {

            case 0:
                condition = "(" + value + ".toLowerCase()" + ".equals(\"" +
                    prop + "\"))";
                break;
            case 1:
                condition = "(" + value + ".toLowerCase()" + ".indexOf(\"" +
                    prop + "\")!=-1)";
                break;
            case 2:
                condition = "(" + value + ".toLowerCase()" +
                    ".startsWith(\"" + prop + "\"))";
                break;
            case 3:
                condition = "(" + value + ".toLowerCase()" +
                    ".endsWith(\"" + prop + "\"))";
                break;
            case 4:
                // The null match ignores prop and the case setting.
                condition = "(" + value + " == null)";
            }

        }

        else {

            switch (matchCriteria) {

            case 0:
                condition = "(" + value + ".equals(\"" +
                    prop + "\"))";
                break;
            case 1:
                condition = "(" + value + ".indexOf(\"" +
                    prop + "\")!=-1)";
                break;
            case 2:
                condition = "(" + value + ".startsWith(\"" +
                    prop + "\"))";
                break;
            case 3:
                condition = "(" + value + ".endsWith(\"" +
                    prop + "\"))";
                break;
            case 4:
                condition = "(" + value + " == null)";
            }

        }

        // excludeif wraps the same condition in a negation.
        if (included)
            out.print("if " + condition + " {\n\t");
        else
            out.print("if (!" + condition + ") {\n\t");

    }

    /**
     * Works like handleRequestBeanIfTag, but reads the exception variable: ':string' uses
     * toString() and any other name uses its getter.
     */
    void handleExceptionBeanIfTag(PrintWriter out, String value, String prop,
                                  boolean caseSensitive, int matchCriteria,
                                  boolean included) {

        // drop the leading ':' and capitalize, e.g. :message becomes Message

        value = value.substring(1, 2).toUpperCase() + value.substring(2);
        String pref = "exception.";

        if (value.startsWith("String"))
            value = pref + "toString()";
        else
            value = pref + "get" + value + "()";

        String condition = null;

        if (! caseSensitive) {

            prop = prop.toLowerCase();

            switch (matchCriteria) {

            case 0:
                condition = "(" + value + ".toLowerCase()" + ".equals(\"" +
                    prop + "\"))";
                break;
            case 1:
                condition = "(" + value + ".toLowerCase()" + ".indexOf(\"" +
                    prop + "\")!=-1)";
                break;
            case 2:
                condition = "(" + value + ".toLowerCase()" +
                    ".startsWith(\"" + prop + "\"))";
                break;
            case 3:
                condition = "(" + value + ".toLowerCase()" +
                    ".endsWith(\"" + prop + "\"))";
                break;
            case 4:
                condition = "(" + value + " == null)";
            }

        }

        else {

            switch (matchCriteria) {

            case 0:
                condition = "(" + value + ".equals(\"" +
                    prop + "\"))";
                break;
            case 1:
                condition = "(" + value + ".indexOf(\"" +
                    prop + "\")!=-1)";
                break;
            case 2:
                condition = "(" + value + ".startsWith(\"" +
                    prop + "\"))";
                break;
            case 3:
                condition = "(" + value + ".endsWith(\"" +
                    prop + "\"))";
                break;
            case 4:
                condition = "(" + value + " == null)";
            }

        }

        if (included)
            out.print("if " + condition + " {\n\t");
        else
            out.print("if (!" + condition + ") {\n\t");

    }


    /**
     * Emits the opening if for a bean property condition, delegating request and exception first.
     * Otherwise the path is walked like DISPLAY's, and the value is copied into a fresh String
     * local named by jsp.getUniqueId(). Primitive values become strings by concatenating "", so an
     * int 5 compares as "5". String values are used as is, and any other return type is an error.
     * Except for the null match, each condition also requires the value to be non-null.
     */
    void compileIfTag(PrintWriter out, String beanName, String p, String prop,
                      boolean caseSensitive, int matchCriteria,
                      boolean included) throws Exception {

        // bean name, property name (possibly multiple)

        if (beanName.equalsIgnoreCase("request")) {
            handleRequestBeanIfTag(out, p, prop, caseSensitive, matchCriteria,
                                   included);
            return;
        }

        if (beanName.equalsIgnoreCase("exception")) {
            handleExceptionBeanIfTag(out, p, prop, caseSensitive, matchCriteria,
                                     included);
            return;
        }

        String type = (String)jsp.beans.get(beanName);

        if (type == null) {
            // local variable
            Class localClass = (Class)jsp.localBeans.get(beanName);
            type = localClass.getName();
            beanName = beanName + "__InternalNAS";
        }

        // walk the property path

        StringTokenizer st = new StringTokenizer(p, ":");

        Method readMethod = null;
        String wholeProperty = "";
        Class clazz = null;

        boolean exists = false;

        while (st.hasMoreElements()) {

            String propName = st.nextToken();

            clazz = Util.classForName(jsp.context,type);
            BeanInfo info = Introspector.getBeanInfo(clazz);
            PropertyDescriptor descriptors[] = info.getPropertyDescriptors();

            exists = false;

            for (int i = 0; i < descriptors.length; i++) {
                if (descriptors[i].getName().equalsIgnoreCase(propName)) {

                    readMethod = descriptors[i].getReadMethod();

                    if (readMethod != null)
                        exists = true;

                    break;

                }

            }

            if (! exists) {

                Object args[] = { p};
                throw new Exception(InterUtil.getString("servlet",
                                    "jsp_parse_nosuch_propname", args));

            }


            wholeProperty += ("." + readMethod.getName() + "()");
            type = readMethod.getReturnType().getName();


        }

        if (! wholeProperty.equals("")) {

            String localBeanName = jsp.getUniqueId();

            if (readMethod.getReturnType().isPrimitive())
                out.print("String " + localBeanName + " = new String (" +
                          beanName + wholeProperty + " + \"\");\n\t");

            else {

                if (! readMethod.getReturnType().getName()
                                          .equals("java.lang.String"))
                    throw new Exception(InterUtil.getString("servlet","jsp_parse_bean_if"));
                else
                    out.print("String " + localBeanName + " = " + beanName +
                              wholeProperty + ";\n\t");

            }

            // Lowercasing keeps a null value null, so the null match still works afterwards.
            if (! caseSensitive) {

                prop = prop.toLowerCase();
                out.print(localBeanName + " = (" + localBeanName + " == null ? " +
                          localBeanName + " : " + localBeanName +
                          ".toLowerCase());\n\t");

            }

            String condition = null;

            switch (matchCriteria) {

            case 0:
                condition = "(" + localBeanName + " != null && " +
                    localBeanName + ".equals(\"" + prop + "\"))";
                break;
            case 1:
                condition = "(" + localBeanName + " != null && " +
                    localBeanName + ".indexOf(\"" + prop + "\")!=-1)";
                break;
            case 2:
                condition = "(" + localBeanName + " != null && " +
                    localBeanName + ".startsWith(\"" + prop + "\"))";
                break;
            case 3:
                condition = "(" + localBeanName + " != null && " +
                    localBeanName + ".endsWith(\"" + prop + "\"))";
                break;
            case 4:
                condition = "(" + localBeanName + " == null)";
            }


            if (included)
                out.print("if " + condition + " {\n\t");
            else
                out.print("if (!" + condition + ") {\n\t");

        }

    }

    /**
     * Same as the bean form, but for a loop variable from jsp.localBeans, read through its
     * __InternalNAS name.
     */
    void compileIfTag(PrintWriter out, String propName, String prop,
                      boolean caseSensitive, int matchCriteria,
                      boolean included) throws Exception {

        String localBeanName = jsp.getUniqueId();

        Class localVal = (Class)jsp.localBeans.get(propName);
        if (localVal.isPrimitive())
            out.print("String " + localBeanName + " = new String (" +
                      propName + "__InternalNAS" + " + \"\");\n\t");
        else {
            if (! localVal.getName().equals("java.lang.String"))
                throw new Exception(InterUtil.getString("servlet","jsp_parse_bean_if"));
            else
                out.print("String " + localBeanName + " = " + propName +
                          "__InternalNAS" + ";\n\t");
        }

        if (! caseSensitive) {

            prop = prop.toLowerCase();
            out.print(localBeanName + " = (" + localBeanName + " == null ? " +
                      localBeanName + " : " + localBeanName +
                      ".toLowerCase());\n\t");

        }

        String condition = null;

        switch (matchCriteria) {

        case 0:
            condition = "(" + localBeanName + " != null && " +
                localBeanName + ".equals(\"" + prop + "\"))";
            break;
        case 1:
            condition = "(" + localBeanName + " != null && " +
                localBeanName + ".indexOf(\"" + prop + "\")!=-1)";
            break;
        case 2:
            condition = "(" + localBeanName + " != null && " +
                localBeanName + ".startsWith(\"" + prop + "\"))";
            break;
        case 3:
            condition = "(" + localBeanName + " != null && " +
                localBeanName + ".endsWith(\"" + prop + "\"))";
            break;
        case 4:
            condition = "(" + localBeanName + " == null)";
        }


        if (included)
            out.print("if " + condition + " {\n\t");
        else
            out.print("if (!" + condition + ") {\n\t");


    }

    /**
     * Walks the tree like compile, but emits code that appends Java source text to a generated
     * variable sb. It appends scriptlet text, out.write statements for HTML and out.print calls
     * for expressions. Only Block and ExtendedBlock are expanded, and included files swap just
     * currentBufId. Other node kinds add nothing.
     */
    void compileJS(PrintWriter out) {


        JSPTree start = jsp.parserStackTop;
        jsp.pushNode(this);

        JSPTree newtree;
        TreePair treePair;
        BufPointerPair bpp;

        while (start != jsp.parserStackTop) {

            newtree = jsp.popNode();

            switch (newtree.kind) {

            case Block:
            case ExtendedBlock:
                treePair = (TreePair) newtree.opaque;
                if (treePair.right != null)
                    jsp.pushNode(treePair.right);
                if (treePair.left != null)
                    jsp.pushNode(treePair.left);
                break;

            case Scriptlet:

                bpp = (BufPointerPair) newtree.opaque;
                // The appended text is the scriptlet source itself, rebuilt at runtime from the
                // buffer slice.
                out.print("sb.append(new String(" +
                          jsp.currentBufId + "," + (bpp.beg) +
                          "," + (bpp.end - bpp.beg)  + "));\n\t");

                break;

            case HTML:

                bpp = (BufPointerPair) newtree.opaque;
                // This appends statement text rather than writing output. For beg 40 and end 55
                // the appended text reads out.write(X,40,15);, with X the current buffer id.
                if (bpp.end != -1)
                    out.print("sb.append(\"out.write(" +
                              jsp.currentBufId + "," + bpp.beg +
                              "," + (bpp.end - bpp.beg) + ");\");\n\t");
                break;

            case ScriptletExpr:

                bpp = (BufPointerPair) newtree.opaque;
                // The expression is wrapped as out.print(String(...)), with the expression text
                // taken from the buffer at runtime.
                out.print("sb.append(\"out.print(String(\" + ");
                out.print("new String(" + jsp.currentBufId + "," + bpp.beg +
                          "," + (bpp.end - bpp.beg) + ") + ");
                out.print("\"));\");\n\t");

                break;


            case IncludeBlock:
                IncludePair p = (IncludePair) newtree.opaque;

                String save = jsp.currentBufId;

                jsp.currentBufId = (String) jsp.includedFiles.get(p.ref);

                if (p.block != null)
                    p.block.compileJS(out);

                jsp.currentBufId = save;

                break;

            default:
                break;

            }

        }

    }


    /**
     * Folds HTML nodes whose buffer ranges touch into one. bpp is the current head of the run.
     * When the next HTML node begins exactly where the head ends, the head's end is extended and
     * the later node's end is set to -1, which the walkers treat as empty. So fragments [10,20)
     * and [20,35) become [10,35) plus an emptied node. Container nodes are expanded without ending
     * a run, and include blocks are entered.
     */
    void mergeHTMLNodes() {

        // merge adjacent HTML nodes; any other leaf node ends a run

        JSPTree start = jsp.parserStackTop;
        JSPTree newtree;
        TreePair treePair;
        BufPointerPair bpp = null;
        BufPointerPair tmp;

        jsp.pushNode(this);

        while (start != jsp.parserStackTop) {

            newtree = jsp.popNode();

            switch (newtree.kind) {

            case Block:
            case ExtendedBlock:
            case BeanBlock:
            case LoopBlock:
            case IfBlock:
            case GXBlock:
            case GXBlockS:
                treePair = (TreePair) newtree.opaque;
                if (treePair.right != null)
                    jsp.pushNode(treePair.right);
                if (treePair.left != null)
                    jsp.pushNode(treePair.left);
                break;

            case HTML:

                tmp = (BufPointerPair) newtree.opaque;

                if (bpp == null) {
                    bpp = tmp;
                    break;
                }

                // Only exact contiguity merges; a gap makes this node the new head.
                if (bpp.end == tmp.beg) {
                    bpp.end = tmp.end;
                    tmp.end = -1;
                } else
                    bpp = tmp;
                break;

            case IncludeBlock:
                IncludePair i = (IncludePair) newtree.opaque;
                if (i.block != null)
                    jsp.pushNode(i.block);
                break;

            default:

                bpp = null;
                break;

            }


        }


    }

    /**
     * Prepends bpp to the linked list stored under name, so the list reads newest first. Any
     * previous bpp.next is overwritten.
     */
    void addToTable(String name, BufPointerPair bpp, QuickCache jsHeader) {

        bpp.next = (BufPointerPair) jsHeader.get(name);
        jsHeader.put(name, bpp);

    }

    /**
     * Like addToTable, but skips bpp when an entry already in the list covers the same text,
     * comparing the buffer slices as strings. The first entry of a new list gets a null next.
     */
    void addToTableNoRepeats(String name, BufPointerPair bpp,
                             QuickCache jsHeader) {

        BufPointerPair tmp = (BufPointerPair) jsHeader.get(name);

        if (tmp == null) {
            bpp.next = tmp;
            jsHeader.put(name, bpp);
            return;
        }

        // make sure string is not already elsewhere within it

        boolean done = false;
        String s, t;

        while (tmp != null && done != true) {

            s = new String(bpp.b, bpp.beg, bpp.end - bpp.beg);
            t = new String(tmp.b, tmp.beg, tmp.end - tmp.beg);

            if (s.equals(t))
                done = true;
            else
                tmp = tmp.next;

        }

        if (done != true) {
            bpp.next = (BufPointerPair) jsHeader.get(name);
            jsHeader.put(name, bpp);
        }


    }

    /**
     * The GXTagHead counterpart of addToTableNoRepeats, with duplicates decided by
     * GXTagHead.equals. getDeclaration uses it so each result set reference is recorded once.
     */
    void addToGXTableNoRepeats(String name, GXTagHead bpp,
                               QuickCache jsHeader) {

        GXTagHead tmp = (GXTagHead) jsHeader.get(name);

        if (tmp == null) {
            bpp.next = tmp;
            jsHeader.put(name, bpp);
            return;
        }

        // make sure the entry is not already in the list

        boolean done = false;
        GXTagHead s, t;

        while (tmp != null && done != true) {

            s = bpp;
            t = tmp;

            if (t.equals(s))
                done = true;
            else
                tmp = tmp.next;

        }

        if (done != true) {
            bpp.next = (GXTagHead) jsHeader.get(name);
            jsHeader.put(name, bpp);
        }


    }

    /**
     * Scans the tree before compiling and gathers what the generated class needs up front. Import
     * directives go under 'import', declaration blocks under 'decls', and result set references
     * from gx tags under 'resultsets'. It also gives each included file an id in
     * jsp.includedFiles, which compile needs, and sets jsp.containsGXTag. Returns null when
     * nothing was found. Import nodes are trimmed in place.
     */
    QuickCache getDeclaration() {


        QuickCache declarations = null;
        JSPTree start = jsp.parserStackTop;
        jsp.pushNode(this);

        JSPTree newtree;
        BufPointerPair bpp;
        BufPointerPair tmp;
        TreePair treePair;
        int beg;
        int tmpInt;

        while (start != jsp.parserStackTop) {

            newtree = jsp.popNode();

            switch (newtree.kind) {

            case Block:
            case ExtendedBlock:
            case LoopBlock:
            case IfBlock:
                treePair = (TreePair) newtree.opaque;
                if (treePair.right != null)
                    jsp.pushNode(treePair.right);
                if (treePair.left != null)
                    jsp.pushNode(treePair.left);
                break;

            case At:

                bpp = (BufPointerPair) newtree.opaque;

                // look for import

                tmpInt = bpp.stopsAtNoCase("import*=*", bpp.beg, bpp.endOfLine(bpp.beg));

                // The directive node's start moves to the offset returned by stopsAtNoCase, and
                // quotes and semicolons are trimmed, so the stored range covers only the import
                // value.
                if (tmpInt != -1) {

                    if (declarations == null)
                        declarations = new QuickCache();

                    bpp.beg = tmpInt;
                    bpp.trim("\";");
                    addToTable("import", bpp, declarations);

                }

                break;

            case Decl:

                bpp = (BufPointerPair) newtree.opaque;
                if (declarations == null)
                    declarations = new QuickCache();
                addToTable("decls", bpp, declarations);
                break;


            case IncludeBlock:
                IncludePair p = (IncludePair) newtree.opaque;

                if (jsp.includedFiles == null)
                    jsp.includedFiles = new QuickCache();
                // compile later reads this entry as the buffer id of the included file's text.
                jsp.includedFiles.put(p.ref, jsp.getUniqueId());

                if (p.block != null)
                    jsp.pushNode(p.block);

                break;

            // The body is pushed for scanning, while the tag leaf on the left is inspected
            // directly.
            case GXBlock:
            case GXBlockS:
                jsp.containsGXTag = true;
                treePair = (TreePair) newtree.opaque;

                if (treePair.right != null)
                    jsp.pushNode(treePair.right);

                if (treePair.left != null) {

                    boolean isTile = false;

                    bpp = (BufPointerPair) treePair.left.opaque;

                    if (bpp.stopsAtNoCase("type*=*tile", bpp.beg, bpp.end) != -1)
                        isTile = true;

                    // The id value starts after the 'id*=*' match, once eatBegChars has moved past
                    // spaces and quotes. It runs up to the next quote, comma, space, '>' or '%',
                    // and a leading '$' marks a map-bound id.
                    if ( ( tmpInt = bpp.stopsAtNoCase("id*=*",
                                                      bpp.beg, bpp.end)) != -1) {

                        tmpInt = bpp.eatBegChars(" \"", tmpInt);

                        if (declarations == null)
                            declarations = new QuickCache();

                        beg = tmpInt;
                        int dotIndex =  bpp.getCharIndex("\", >%", beg);
                        tmp = new BufPointerPair(beg, dotIndex, bpp.b, bpp.line);

                        boolean isBoundMap = false;
                        if (tmp.b[tmp.beg] == '$')
                            isBoundMap = true;

                        if (! isTile) {

                            // For a non-tile 'orders.total', the entry records 'orders' and
                            // 'total'; a non-tile id without a dot is not recorded. A tile records
                            // its whole id with an empty column.
                            if ( (tmpInt = tmp.findString(".", tmp.beg, tmp.end)) != 0) {

                                tmp.end = tmpInt;
                                addToGXTableNoRepeats("resultsets",
                                                      new GXTagHead(GXTagHead.NONTILE,
                                                                    new String(tmp.b, tmp.beg, tmp.end - tmp.beg),
                                                                    (new String(tmp.b, tmpInt + 1, dotIndex - tmpInt-1)),isBoundMap), declarations);
                            }
                        } else {
                            addToGXTableNoRepeats("resultsets",
                                                  new GXTagHead(GXTagHead.TILE, new String(tmp.b, tmp.beg, tmp.end - tmp.beg), "", isBoundMap), declarations);

                        }


                    }

                    // The short 'gx!' form is scanned the same way, with its id ending at a quote,
                    // comma, space or '!'.
                    if ( ( tmpInt = bpp.stopsAtNoCase("gx!",
                                                      bpp.beg, bpp.end)) != -1) {

                        tmpInt = bpp.eatBegChars(" \"", tmpInt);

                        if (declarations == null)
                            declarations = new QuickCache();

                        beg = tmpInt;
                        int dotIndex =  bpp.getCharIndex("\", !", beg);
                        tmp = new BufPointerPair(beg, dotIndex, bpp.b, bpp.line);

                        boolean isBoundMap = false;
                        if (tmp.b[tmp.beg] == '$')
                            isBoundMap = true;

                        if ( (tmpInt = tmp.findString(".", tmp.beg, tmp.end)) != 0) {

                            tmp.end = tmpInt;
                            addToGXTableNoRepeats("resultsets",
                                                  new GXTagHead(GXTagHead.NONTILE,
                                                                new String(tmp.b, tmp.beg, tmp.end - tmp.beg),
                                                                (new String(tmp.b, tmpInt + 1, dotIndex - tmpInt-1)),isBoundMap), declarations);
                        }

                    }

                }
                break;

            default:
                break;

            }


        }

        return declarations;

    }


    /**
     * Pre-compile scan for compileJS. It records include directives under 'include' and assigns
     * ids to included files. Matching here uses stopsAt rather than stopsAtNoCase, and only double
     * quotes are trimmed. Returns null when no include directive was found.
     */
    QuickCache getJSDeclaration() {


        QuickCache declarations = null;
        JSPTree start = jsp.parserStackTop;
        jsp.pushNode(this);

        JSPTree newtree;
        BufPointerPair bpp;
        TreePair treePair;
        int tmpInt;

        while (start != jsp.parserStackTop) {

            newtree = jsp.popNode();

            switch (newtree.kind) {

            case Block:
            case ExtendedBlock:
                treePair = (TreePair) newtree.opaque;
                if (treePair.right != null)
                    jsp.pushNode(treePair.right);
                if (treePair.left != null)
                    jsp.pushNode(treePair.left);
                break;

            case At:

                bpp = (BufPointerPair) newtree.opaque;

                // look for include

                tmpInt = bpp.stopsAt("include*=*", bpp.beg, bpp.endOfLine(bpp.beg));

                if (tmpInt != -1) {

                    if (declarations == null)
                        declarations = new QuickCache();

                    bpp.beg = tmpInt;
                    bpp.trim("\"");
                    addToTable("include", bpp, declarations);

                }
                break;

            case IncludeBlock:
                IncludePair p = (IncludePair) newtree.opaque;

                if (jsp.includedFiles == null)
                    jsp.includedFiles = new QuickCache();
                jsp.includedFiles.put(p.ref, jsp.getUniqueId());

                if (p.block != null)
                    jsp.pushNode(p.block);

                break;

            default:
                break;

            }


        }

        return declarations;

    }

}
