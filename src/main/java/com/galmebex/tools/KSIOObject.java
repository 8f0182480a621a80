package com.galmebex.tools;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/** I/O wrapper class used to identify a unknown type of object as a KS* class.
  Derived classes should override selected methods.  This class is also
  used to load in KS* class objects. */
public class KSIOObject {

	/** Use to clone one KSIOObject to another.
	  Derived classes should override this method and return a new class object. */
	public Object clone_me() {
		return new KSIOObject();
	}

	/** Use to copy the properties of one KSIOObject to another.
	  Must override in subclasses!! */
	public void clone_me(KSIOObject object) {

	}

	/** Saves the contents of this object to disk on a line-by-line basis.
	  Does nothing here; derived classes override it, like so:
		public void save(PrintWriter out) throws Throwable {
		  if (this.myName != null) 
		    out.println(this.myName);
		  super.save(out);
		}
	  */
	public void save(PrintWriter out) throws Throwable { 
	}

	/** A simple wrapper function for the PrintWriter version of save() method */
	public void save(String fileName) throws Throwable {
		if (fileName != null) {
			PrintWriter out = new PrintWriter( new BufferedWriter(
				new FileWriter(fileName)));
			save(out);
			// The buffered writer must be flushed so the output reaches the file before it is
			// closed. If save throws, the file is not closed here.
			out.flush();
			out.close();
		}
	}

	/** Load properties from "in" into this object.  Returns "this".
	  Reads nothing here; derived classes override it to read their data. */
	public Object load(BufferedReader in) throws Throwable { 
		return this;
	}

	/** A convenience function, equivalent to load(BufferedReader) with
	  automatic File I/O handling.  Returns the result of load(BufferedReader),
	  or null if no file name is given.
	  It is not recommended to override this method! */
	public Object load(String fileName)
		throws Throwable
	{
		BufferedReader in;
		Object object = null;

		if (fileName != null) {
			in = new BufferedReader(new FileReader(fileName));

			try {
				object = load(in);
			} catch (IOException e) {
				throw new Throwable("Unable to read data from file "+fileName);
			} finally {
				// The reader is always closed. A close failure throws from finally and replaces
				// any exception already in flight.
				try {
					in.close();
				} catch (IOException e) {
					throw new Throwable("Unable to close file "+fileName);
				}
			}
		}
		// Null when fileName is null; otherwise whatever load(BufferedReader) returned.
		return object;
	}

	/** Load a line from the given string.  Return "true" on success.  This method is
	  used to populate active fields in derived classes */
	public boolean loadLine(String line) {
		return false;
	}

}
