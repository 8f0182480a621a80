package com.belrovio.server.servlet.jsp;

import com.belrovio.server.servlet.platformhttp.PlatformServletOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Version of the servlet output stream that sends the header before
 * any output and caches everything written in memory.
 */
public class CachedServletOutputStream
    extends PlatformServletOutputStream
{
    public CachedServletOutputStream() {
	// No underlying platform objects; all output goes to the in-memory buffer.
	super(null, null, null);
    }

    private ByteArrayOutputStream bos = 
	new ByteArrayOutputStream (1024);
    private PrintWriter wos = new PrintWriter (bos);

    private boolean dirty = false;

    public byte[] getBytes () {
	// Null means nothing marked the stream dirty; print calls alone do not set dirty.
	if (dirty) {
	    wos.flush ();
	    return bos.toByteArray ();
	}
	else {
	    return null;
	}
    }

    public void write(int i) throws IOException {
	// The header is sent before any body byte so it precedes the body in the buffer.
	sendHeader();
	// Bytes go straight to bos while text goes through wos, so wos is flushed first to keep
	// earlier text ahead of these bytes.
	wos.flush ();
	bos.write (i);
	dirty = true;
    }

	public void write(byte[] b, int off, int len) throws IOException {
	sendHeader();
	wos.flush();
	bos.write(b, off, len);
	dirty = true;
    }

    //
    // Output sending methods with header handling.
    //
    public void print(String s) throws IOException {
        sendHeader();
        wos.print(s);
    }

    public void print(boolean b) throws IOException {
        sendHeader();
        wos.print(b);
    }

    public void print(char c) throws IOException {
        sendHeader();
        wos.print(c);
    }

    public void print(int i) throws IOException {
        sendHeader();
        wos.print(i);
    }

    public void print(long l) throws IOException {
        sendHeader();
        wos.print(l);
    }

    public void print(float f) throws IOException {
        sendHeader();
        wos.print(f);
    }

    public void print(double d) throws IOException {
        sendHeader();
        wos.print(d);
    }

    public void println() throws IOException {
        sendHeader();
        wos.println();
    }

    public void println(String s) throws IOException {
        sendHeader();
        wos.println(s);
    }

    public void println(boolean b) throws IOException {
        sendHeader();
        wos.println(b);
    }

    public void println(char c) throws IOException {
        sendHeader();
        wos.println(c);
    }

    public void println(int i) throws IOException {
        sendHeader();
        wos.println(i);
    }

    public void println(long l) throws IOException {
        sendHeader();
        wos.println(l);
    }

    public void println(float f) throws IOException {
        sendHeader();
        wos.println(f);
    }

    public void println(double d) throws IOException {
        sendHeader();
        wos.println(d);
    }

    public void flush() {
	sendHeader();
        wos.flush();
    }
    
    //
    // Header handling methods
    //
    
    /**
     * Header is terminated by two CRLF pairs and \0.
     */
    protected void handleHeaderTermination() {
	
	if(!isHeaderTerminated) {
	    // Two CRLF pairs end the header; the trailing NUL follows them.
	    String terminator = new String("\r\n\r\n" + "\0");
	    wos.print(terminator);
	    wos.flush();
	    
   	    // Guard so the terminator is written only once per stream.
   	    isHeaderTerminated = true;
	}
    }
    
    /**
     * Stream the header string out with added CRLF.
     * Note: it is assumed to include the ":"
     */
    protected void printHeader(String header) throws IOException {

        String s = header + "\r\n";

        wos.print(s);
	// Flushed at once so header text lands in bos before any raw byte writes.
	wos.flush();
	dirty = true;
    }

}
