package com.belrovio.server.servlet.platformhttp;

import com.galmebex.util.GX;
import com.galmebex.util.InterUtil;
import com.belrovio.server.servlet.misc.QuickCache;
import com.belrovio.server.servlet.servletrunner.ServletRunner;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.ServletOutputStream;

/** Common Platform HTTP ServletOutputStream. */
public class PlatformServletOutputStream extends ServletOutputStream {

    /**
     * Both flags only go from false to true, so the headers and their terminator go out at most
     * once per stream.
     */
    protected boolean isHeaderSent;
    protected boolean isHeaderTerminated;

    private ServletRunner servletRunner;
    private QuickCache    headers;
    private Vector          cookies;

    /** Constructor */
    public PlatformServletOutputStream(ServletRunner sr,
                                       QuickCache    headers,
                                       Vector        cookies) {
        this.servletRunner = sr;
        this.isHeaderSent = false;
        this.isHeaderTerminated = false;
        this.headers = headers;
        this.cookies = cookies;
    }

    public boolean isHeaderSent() {
        return isHeaderSent;
    }

    public void write(int v)
    throws IOException {
        // Every write and print calls sendHeader first, so the header block always comes before
        // any body bytes.
        sendHeader();
        // REVIEW - the return code is ignored
        GX.SendByteToStream(servletRunner.stream, v);
    }

    public void write(byte[] b, int off, int len)
    throws IOException {
        sendHeader();
        // REVIEW - the return code is ignored
        GX.SendBytesToStream(servletRunner.stream, b, off, len);
    }

    public void print(String s)
    throws IOException {
        sendHeader();
        // REVIEW - the return code is ignored
        servletRunner.stream.send(0, s, s.length());
    }

    public void print(boolean v)
    throws IOException {
        sendHeader();
        // REVIEW - the return code is ignored
        String value;
        if (v == true) {
            value = "true";
        }
        else {
            value = "false";
        }
        servletRunner.stream.send(0, value, value.length());
    }

    public void print(char v)
    throws IOException {
        sendHeader();
        // REVIEW - the return code is ignored
        String value = String.valueOf(v);
        servletRunner.stream.send(0, value, value.length());
    }

    public void print(int v)
    throws IOException {
        sendHeader();
        // REVIEW - the return code is ignored
        String value = String.valueOf(v);
        servletRunner.stream.send(0, value, value.length());
    }

    public void print(long v)
    throws IOException {
        sendHeader();
        // REVIEW - the return code is ignored
        String value = String.valueOf(v);
        servletRunner.stream.send(0, value, value.length());
    }

    public void print(float v)
    throws IOException {
        sendHeader();
        // REVIEW - the return code is ignored
        String value = String.valueOf(v);
        servletRunner.stream.send(0, value, value.length());
    }

    public void print(double v)
    throws IOException {
        sendHeader();
        // REVIEW - the return code is ignored
        String value = String.valueOf(v);
        servletRunner.stream.send(0, value, value.length());
    }

    public void println()
    throws IOException {
        sendHeader();
        // REVIEW - the return code is ignored
        String s = "\n";
        servletRunner.stream.send(0, s, s.length());
    }

    public void println(String s)
    throws IOException {
        sendHeader();
        // REVIEW - the return code is ignored
        s = s + "\n";
        servletRunner.stream.send(0, s, s.length());
    }

    public void println(boolean v)
    throws IOException {
        sendHeader();
        // REVIEW - the return code is ignored
        String value;
        if (v == true) {
            value = "true\n";
        }
        else {
            value = "false\n";
        }
        servletRunner.stream.send(0, value, value.length());
    }

    public void println(char v)
    throws IOException {
        sendHeader();
        // REVIEW - the return code is ignored
        String value = String.valueOf(v) + "\n";
        servletRunner.stream.send(0, value, value.length());
    }

    public void println(int v)
    throws IOException {
        sendHeader();
        // REVIEW - the return code is ignored
        String value = String.valueOf(v) + "\n";
        servletRunner.stream.send(0, value, value.length());
    }

    public void println(long v)
    throws IOException {
        sendHeader();
        // REVIEW - the return code is ignored
        String value = String.valueOf(v) + "\n";
        servletRunner.stream.send(0, value, value.length());
    }

    public void println(float v)
    throws IOException {
        sendHeader();
        // REVIEW - the return code is ignored
        String value = String.valueOf(v) + "\n";
        servletRunner.stream.send(0, value, value.length());
    }

    public void println(double v)
    throws IOException {
        sendHeader();
        // REVIEW - the return code is ignored
        String value = String.valueOf(v) + "\n";
        servletRunner.stream.send(0, value, value.length());
    }

    /**
     * Flushing with no body written still sends the headers and the blank line that ends them.
     */
    public void flush() {
	sendHeader();
	servletRunner.stream.flush();
    }

    /**
     * Close only flushes; the stream behind servletRunner is left open.
     */
    public void close() {
	flush();
    }

    /**
     * Sends the headers in this order: plain headers, then Set-Cookie lines, then Location last.
     * The first call does the work; later calls only reach handleHeaderTermination, which does
     * nothing once the terminator has been sent.
     */
    protected void sendHeader() {

        if (!isHeaderSent) {

            // print out the headers
            String location = null;

            if (headers != null) {
                Enumeration keys = headers.keys();
                while (keys.hasMoreElements()) {
                    String key = (String) keys.nextElement();
                    // A key whose value is null is logged and skipped, not sent.
                    String value = (String) headers.get(key);
                    // If no value is found, an error is logged and the key is skipped
                    if (value != null) {
                        // location header is sent last
                        if (key.equalsIgnoreCase("Location")) {
                            // Keys match case-insensitively, so if several Location keys exist,
                            // only the last one enumerated is sent.
                            location = "Location: " + value;
                            continue;
                        }
                        try {
                            // the status line is sent as is, without a key prefix
                            if (key.equalsIgnoreCase("status")) {
                                // The status entry is sent as its raw value with no "status: "
                                // prefix, for example "HTTP/1.0 302 Found".
                                printHeader(value);
                                continue;
                            }
                            printHeader(key + ": " + value);
                        }
                        catch (IOException e) {
                            // log the exception and keep going
                            InterUtil.logException(servletRunner.sm.context, e, "servlet", "IO_exception", 4, 1, null);
                        }
                    }
                    else {
                            InterUtil.log(null, "servlet", "header_error", 4, 1, new Object[] {key});
                    }
                }
            }

            // print out any cookies
            String cookie = null;
            if (cookies != null) {
                for (int i = 0; i < cookies.size(); i++) {
                    cookie = (String) cookies.elementAt(i);
                    try {
                        // Each cookie is caught on its own, so one failed line does not stop the
                        // rest.
                        printHeader("Set-Cookie: " + cookie);
                    }
                    catch (IOException e) {
                        // log the exception and keep going
                        InterUtil.logException(servletRunner.sm.context, e, "servlet", "IO_exception", 4, 1, null);
                    }
                }
            }

            // send the location header
            if (location != null) {
                try {
                    printHeader(location);
                }
                catch (IOException e) {
                    // log the exception and keep going
                    InterUtil.logException(servletRunner.sm.context, e, "servlet", "IO_exception", 4, 1, null);
                }
            }
            // The flag is set even if some header lines failed, so headers are never retried.
            isHeaderSent = true;
        }
        handleHeaderTermination();
    }

    /**
     * When called from sendHeader, isHeaderSent is already true, so one "\r\n" follows the last
     * header line (which ends in "\r\n") and forms the blank line. The "\r\n\r\n" branch applies
     * only if this runs before any headers.
     */
    protected void handleHeaderTermination() {
        if (!isHeaderTerminated) {
            String terminator;
            if (isHeaderSent) {
                terminator = new String("\r\n");
            } else {
                terminator = new String("\r\n\r\n");
            }
            // REVIEW - the return code is ignored
            servletRunner.stream.send(0, terminator, terminator.length());
            isHeaderTerminated = true;
        }
    }

    /**
     * Adds CRLF to every header line; callers pass the line without it.
     */
    protected void printHeader(String header) throws IOException {
        header = header + "\r\n";
        // REVIEW - the return code is ignored
        servletRunner.stream.send(0, header, header.length());
    }
}
