/*
 * Checks Engine.processArgs on an Engine built with a null argument, and checks that
 * EngineClassLoader resolves array class names to the JVM's own array classes.
 */
package com.galmebex.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EngineTest {

    @Test
    public void optionsSetTheirFieldsAndLetTheEngineStart() {
        Engine eng = new Engine(null);
        // The spaces around the -eng value are dropped, and -cset also sets ccs_path to ent_path,
        // a backslash and the set's name.
        assertTrue(eng.processArgs(new String[] {
            "-eng", " 7 ", "-cset", "CCS2", "-port", "20000", "-init", "/tmp/engine.ini" }));
        assertEquals("7", eng.eng_id);
        assertEquals("CCS2", eng.ccs_name);
        assertEquals(eng.ent_path + "\\CCS2", eng.ccs_path);
        assertEquals(20000, eng.eng_port);
        assertEquals("/tmp/engine.ini", eng.init);
    }

    @Test
    public void helpStopsBeforeTheRemainingArguments() {
        Engine eng = new Engine(null);
        // processArgs returns false at -help without reading -eng 9, so eng_id keeps its default.
        assertFalse(eng.processArgs(new String[] { "-help", "-eng", "9" }));
        assertEquals(EngineInit.DEFAULT_eng_id, eng.eng_id);
    }

    @Test
    public void arraysOfCoreClassesLoadThroughTheSystemLoader() {
        // log is overridden only because the event log needs the native server
        EngineClassLoader loader = new EngineClassLoader(null, false) {
            protected void log(com.galmebex.IContext c, String t, String cat, int p, int s, Object[] a) {
            }
        };
        assertSame(String[].class, loader.loadClass_primordial("[Ljava.lang.String;"));
        assertSame(int[][].class, loader.loadClass_primordial("[[I"));
    }
}
