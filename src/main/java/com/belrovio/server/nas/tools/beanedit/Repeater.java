package com.belrovio.server.nas.tools.beanedit;

import javax.swing.JTextArea;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/** 
 * Repeater is a thread that reads an InputStream, then writes it to a JTextArea.
 */
public class Repeater extends Thread {
    private BufferedReader reader;
    private JTextArea _results;

    /**
     * Constructor.
     *
     * @param in The InputStream to read.
     * @param results The JTextArea to write to.
     */
    Repeater(InputStream in, JTextArea results) {
        super();
        reader = new BufferedReader(new InputStreamReader(in));
        _results = results;
    }

    /**
     * Thread routine.  Should be called only through the Thread.start()
     * method.
     */
    public void run() {
		char[] buffer = new char[100];
        int numread;

		try {
			for (;;) {
				// Polls ready() and sleeps instead of blocking in read. End of stream is seen only
				// once ready() reports true, so a stream that never becomes ready keeps this
				// thread looping.
				if (reader.ready()) {
					// Reads at most 99 characters per pass, one less than the buffer length.
					numread = reader.read(buffer, 0, buffer.length - 1);
					if (numread == -1) {
						return;
					}
					// Appends run on this thread rather than the Swing event thread; the lock only
					// orders writers that synchronize on the same text area.
					synchronized(_results) {
						String str = new String(buffer, 0, numread);
						_results.append(str);
					}
				}
				try {
					sleep(100);
                } catch (InterruptedException e) {
					// An interrupt is only logged and the loop carries on; it does not stop the
					// thread.
					System.err.println("Repeater.run: interrupted!");
                }
            }
        } catch (IOException exc) {
	            System.err.println("Repeater.run: " + exc.toString());
        }
    }
}
