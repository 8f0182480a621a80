/*
 * Deserializes Java objects, resolving each class through Util.classForName with the context given
 * at construction instead of the default ObjectInputStream lookup.
 */
package com.galmebex.util;

import com.galmebex.IContext;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;

public class NASObjectInputStream extends ObjectInputStream {
    private IContext m_ctx;

    public NASObjectInputStream(java.io.InputStream in, IContext ctx) throws IOException, StreamCorruptedException {
	// The superclass constructor reads only the stream header, so no class is resolved before
	// m_ctx is set.
	super(in);
	m_ctx = ctx;
    }

    protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {      String className = desc.getName();
	Debug.out("NASObjectInputStream resolve class: " + className);
	Class curr_class = Util.classForName(m_ctx, className);
	// A class the context cannot supply stops deserialization with the class name in the
	// exception.
	if (curr_class == null) throw new ClassNotFoundException(className);
	    Debug.out("className inside Class = " + curr_class.getName());
 	return curr_class;
    }
}
