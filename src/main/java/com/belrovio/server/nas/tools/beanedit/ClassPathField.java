package com.belrovio.server.nas.tools.beanedit;

/**
 * Flags the entered text as invalid unless a class with that name can be loaded.
 */
public class ClassPathField extends ConstantCheckField {
		
	/**
	 * Constructor for a class path field
	 *
	 * @param columns  Int specifying breadth of field
	 */
	public ClassPathField(int columns) {
		super(columns);
	}
	
	// Valid when the value names a class that can be loaded
	boolean isValid(String value) {
		// Any failure to load, including a missing class or a failing static initializer, counts
		// as invalid.
		boolean clsPthExists = true;
		try {
			// Loading also initializes the class, so validation runs its static initializers on
			// every keystroke.
			Class.forName(value);
		}
		catch(Exception e) {
			clsPthExists = false;
		}
		catch(LinkageError e) {
			clsPthExists = false;
		}
		return(clsPthExists);
	}
}
