/*
 * Captures System.out while PrintVersion.main runs and expects exactly one line, the build
 * version. The finally block restores the stream even if main throws, so later tests still print
 * normally.
 */
package com.galmebex.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class PrintVersionTest {

    @Test
    public void printsTheBuildVersion() {
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            PrintVersion.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        assertEquals("4.0 SP2" + System.lineSeparator(), buf.toString());
    }
}
