package com.galmebex.ebfp;

import com.galmebex.IFPObjectRef;
import com.galmebex.eb.EBHelper;
import com.galmebex.util.Debug;
import com.galmebex.util.InterUtil;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A class for transferring an FPObjectRef across the wire. This class can
 * be passed to the stubs to initialzie then when they get them; it is
 * necessary because the fp ref object (a COM) cannot get serialized.
 */
public class FPObjectRefHolder
    implements
        Serializable
{

    /**
     * The COM ref is transient; only m_refString crosses the wire.
     */
    protected transient IFPObjectRef m_fpref;
    protected String m_refString;


    /**
     * Default constructor.
     */
    public FPObjectRefHolder()
    {
        m_fpref = null;
    }


    /**
     * Constructor that take the fp object ref; the ref should not be datamembered
     * since it cannot get serialized (it is a com).
     * @param the fp object ref; passed as an interface so must be a com impl
     */
    public FPObjectRefHolder(IFPObjectRef objRef)
    {
        m_fpref = objRef;
        m_refString = null;
    }


    /**
     * The string form is computed once, on the first write, and reused for later writes. If
     * refToString yields null, the failure is logged and the holder is written with a null string,
     * so a reader's getFPObjectRef returns null.
     */
    private void writeObject(ObjectOutputStream out)
    throws IOException
    {
        if (m_fpref != null && m_refString == null)
        {
            synchronized(this)
            {
                // Checked again under the lock so concurrent writers convert only once.
                if (m_fpref != null && m_refString == null)
                {
                    m_refString = EBHelper.getFPStubMgr().refToString(m_fpref);

                    if (m_refString == null)
                    {
                        InterUtil.log(EBHelper.getContext(), "ebfp", "serializeref", 4, 1, new Object[] { m_fpref.toString() });
                    }
                }
            }
        }

        Debug.out(5, "getFPObjectRef(); wrote object ref, fpref = " + m_fpref +
                  " m_refString = " + m_refString);

        out.defaultWriteObject();
    }


    /**
     * Get the fp object ref.
     * @return the fp object ref
     * @see IFPObjectRef
     */
    public IFPObjectRef getFPObjectRef()
    {
        // On a deserialized copy, the string is resolved to a ref once and cached. With neither
        // field set, null is returned.
        if (m_fpref == null && m_refString != null)
        {
            synchronized(this)
            {
                if (m_fpref == null && m_refString != null)
                {
                    m_fpref = EBHelper.getFPStubMgr().stringToRef(m_refString);

                    Debug.out(5, "getFPObjectRef(); read object ref in, fpref = " + m_fpref);
                }
            }
        }

        return m_fpref;
    }

}
