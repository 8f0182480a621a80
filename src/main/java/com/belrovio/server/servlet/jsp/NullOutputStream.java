/*
 * Output stream that discards every byte; all three write methods have empty bodies and never
 * throw.
 */
package com.belrovio.server.servlet.jsp;

import java.io.IOException;
import java.io.OutputStream;

public class NullOutputStream extends OutputStream
{
	public void write(byte b[])      throws IOException {}
	public void write(byte b[], int off, int len) throws IOException {}
	public void write(int b)         throws IOException {}
}
