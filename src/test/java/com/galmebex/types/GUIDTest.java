/*
 * Checks GUID parsing, printing and equality: braced hex strings of either case give equal GUIDs,
 * printed in upper case, and printing then parsing gives the same GUID back.
 */
package com.galmebex.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import org.junit.Test;

public class GUIDTest {

    @Test
    public void parsesAndPrintsInEitherCase() {
        GUID upper = new GUID("{7EE76A00-A999-11D1-A16F-006097594151}");
        GUID lower = new GUID("{7ee76a00-a999-11d1-a16f-006097594151}");
        assertFalse(upper.isNull());
        assertEquals(upper, lower);
        assertEquals("{7EE76A00-A999-11D1-A16F-006097594151}", lower.toString());
        assertEquals(lower, new GUID(lower.toString()));
    }

    @Test
    public void malformedOrNullGivesTheNullGuid() {
        // Each malformed form gives the null GUID rather than an exception: null, empty, no
        // braces, a non-hex digit, and a missing hyphen.
        assertTrue(new GUID((String) null).isNull());
        assertTrue(new GUID("").isNull());
        assertTrue(new GUID("7EE76A00-A999-11D1-A16F-006097594151").isNull());
        assertTrue(new GUID("{7EE76A00-A999-11D1-A16F-00609759415G}").isNull());
        assertTrue(new GUID("{7EE76A00A999-11D1-A16F-006097594151}").isNull());
    }

    @Test
    public void equalGuidsFindEachOtherAsKeys() {
        // Equal GUIDs written in different case must also hash alike to be found in a Hashtable.
        // Two new GUIDs must differ, and a new one must survive printing and parsing.
        Hashtable table = new Hashtable();
        table.put(new GUID("{91F29740-16E1-11CF-96C8-0020AFED9A65}"), "home");
        assertEquals("home", table.get(new GUID("{91f29740-16e1-11cf-96c8-0020afed9a65}")));
        GUID fresh = new GUID();
        assertFalse(fresh.isNull());
        assertFalse(fresh.equals(new GUID()));
        assertEquals(fresh, new GUID(fresh.toString()));
    }
}
