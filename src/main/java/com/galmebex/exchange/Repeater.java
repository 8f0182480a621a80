/*
 * Copies a child process's output to a PrintStream line by line on its own thread, until end of
 * stream or an I/O error, which is logged.
 */
package com.galmebex.exchange;

import com.galmebex.tools.KSDebug;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

class Repeater extends Thread {

    private BufferedReader in;
    private PrintStream echo;

    Repeater(InputStream is, PrintStream out) {
        in = new BufferedReader(new InputStreamReader(is));
        echo = out;
    }
    public void run() {
        try {
            String nextLine;
            // readLine returns null once the child closes the stream, which ends the thread.
            while ((nextLine = in.readLine()) != null) {
                echo.println(nextLine);
            }
        } catch (java.io.IOException ioe) {
            KSDebug.println("KSRunner: IOException in Repeater" +ioe.toString());
        }
    }
}
