/*
 * Parses text in a brace-nested name/value format into an OrderedHash and reads it back by dotted
 * path and typed getters, with keys kept in insertion order. A second test narrows a NASString in
 * place and checks that string-keyed hashes find entries by its current content.
 */
package com.belrovio.server.servlet.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NTVConfigTest {

    @Test
    public void readsNestedSectionsAndFindsThemByPath() {
        // The input mixes block and line comments, typed values (int, bool), empty sections and a
        // list of quoted and bare items.
        OrderedHash h = NTVReader.readNTVFromString("/* app */ { Servlets { Hello {\n"
                + "  ServletRegistryInfo { guid \"{1}\" descr \"\" enable \"y\" }  // registry\n"
                + "  ServletRunnerInfo { SinglePool int 4 DisableReload bool TRUE } }\n"
                + " Bye { } } flags [ \"a b\", c ] }");
        assertEquals("{1}", h.getFromPath("Servlets.Hello.ServletRegistryInfo.guid"));
        assertEquals("", h.getFromPath("Servlets.Hello.ServletRegistryInfo.descr"));
        OrderedHash runner = h.getHashFromPath("Servlets.Hello.ServletRunnerInfo");
        assertEquals(4, runner.getInt("SinglePool"));
        assertTrue(runner.getBool("DisableReload"));
        // Sections keep the order in which they appear in the text.
        assertEquals("Hello", h.getHash("Servlets").getKeyAt(0));
        assertEquals("Bye", h.getHash("Servlets").getKeyAt(1));
        assertEquals("a b", h.getVector("flags").elementAt(0));
        // A path through a missing section gives null rather than throwing.
        assertNull(h.getFromPath("Servlets.Hello.Missing.guid"));
        assertNull(h.getHash("Servlets").getHash("Hello").getHash("ServletRegistryInfo").getStr("lb", null));

        // putIntoPath creates the missing sections, adding New after Hello and Bye, at index 2.
        h.putIntoPath("Servlets.New.ServletData.x", "1");
        assertEquals("1", h.getFromPath("Servlets.New.ServletData.x"));
        assertEquals("New", h.getHash("Servlets").getKeyAt(2));
    }

    @Test
    public void aNarrowedNASStringFindsKeysByItsContent() throws Exception {
        NASString s = new NASString("outer.inner(x.y)");
        // In outer.inner(x.y) the '(' is at 11, and the dots are at 5 and 13, so searching back
        // from 4 finds none and searching back from 10 finds 5.
        assertEquals(11, s.indexOf('('));
        assertEquals(-1, s.lastIndexOf('.', 4));
        assertEquals(5, s.lastIndexOf('.', 10));
        s.makeSubstring(0, 5);
        assertEquals("outer", s.toString());
        // After narrowing to outer, the '(' at 11 lies outside the view.
        assertEquals(-1, s.indexOf('('));

        StringHash hash = new StringHash();
        hash.put("outer", "found");
        // The lookup goes by the narrowed content, so it matches the key outer.
        assertEquals("found", hash.get(s));

        MethodHash methods = new MethodHash();
        methods.put(s, String.class.getMethod("trim"));
        // past the current count: the rest of the original text
        s.makeSubstring(6, 16);
        assertEquals("inner(x.y)", s.toString());
        // substring counts within the current view: in inner(x.y), x.y runs from 6 to 9.
        assertEquals("x.y", s.substring(6, 9));
        // s now reads inner(x.y), so it finds nothing, while a fresh outer still finds the entry
        // that was made before s changed.
        assertNull(methods.get(s));
        assertEquals(String.class.getMethod("trim"), methods.get(new NASString("outer")));
    }
}
