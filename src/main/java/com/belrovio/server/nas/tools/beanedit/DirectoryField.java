package com.belrovio.server.nas.tools.beanedit;

import java.io.File;

public class DirectoryField extends ConstantCheckField 
{
	
	/**
	 * columns is the text field width passed on to ConstantCheckField.
	 */
	public DirectoryField(int columns)
	{
		super(columns);
	}
	
	/**
	 *  This method returns true if the given path exists.
	 */
	boolean isValid(String s)
	{
		// Any existing path passes, including plain files; an empty string names no existing file.
		File testFile = new File(s);
		if(testFile.exists())
			return true;
		else
			return false;
	}
}
