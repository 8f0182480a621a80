/*
 * A mutable holder for three references, which one constructor sets together and the other leaves
 * null.
 */
package com.galmebex.types;

import com.galmebex.IClass;
import com.galmebex.IIDLInterface;
import com.galmebex.IIDLInterfaceSpec;

public final class KidlReturnStruct
{

    /**
     * Leaves all three fields null until they are assigned directly.
     */
    public KidlReturnStruct()
    {
    }

    public KidlReturnStruct(IIDLInterface IIDLInterfaceRef,
							IClass JavaClassRef,
							IIDLInterfaceSpec IIDLInterfaceSpecRef)
    {
		// Stores the arguments as given, with no null check.
		m_IDLInterface = IIDLInterfaceRef;
		m_Class = JavaClassRef;
		m_IDLInterfaceSpec = IIDLInterfaceSpecRef;
    }

    public IIDLInterface m_IDLInterface;
    public IClass m_Class;
    public IIDLInterfaceSpec m_IDLInterfaceSpec;
}
