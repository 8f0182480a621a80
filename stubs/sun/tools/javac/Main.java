/*
 * Stand-in for the old in-JDK compiler class sun.tools.javac.Main, which Java 17 no longer has.
 * It hands on to the platform compiler (javax.tools.ToolProvider.getSystemJavaCompiler()).
 */
package sun.tools.javac;

import java.io.OutputStream;
import java.io.PrintWriter;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

public class Main
{
	private OutputStream m_out;

	/**
	 * @param out     where the compiler's diagnostics are written
	 * @param program the program name (unused by the platform compiler)
	 */
	public Main(OutputStream out, String program)
	{
		m_out = out;
	}

	/**
	 * Compiles with the given javac arguments; returns true on success.
	 */
	public boolean compile(String[] args)
	{
		JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
		PrintWriter err = new PrintWriter(m_out, true);
		if (javac == null)
		{
			err.println("javac: no system Java compiler is available");
			return false;
		}
		int rc = javac.run(null, m_out, m_out, args);
		err.flush();
		return rc == 0;
	}
}
