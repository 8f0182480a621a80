/*
 * Lets an object id travel through Java serialization by storing it as a string. writeExternal
 * writes only the string form, and getComObjectId rebuilds the id from that string on demand,
 * using the IEBStoreMgr found in the EBHelper context. The live id and its string are cached side
 * by side, so either one may be filled first.
 */
package com.galmebex.eb;

import com.galmebex.IContext;
import com.galmebex.IEBObjectId;
import com.galmebex.IEBStoreMgr;
import com.galmebex.types.COM;
import com.galmebex.util.Util;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class EBObjectIdHolder implements Externalizable
{
    protected transient IEBObjectId  m_comObjId;
    protected            String      m_comObjIdString;


    /**
     * Constructs an empty EBObjectIdHolder.  
     */
    public EBObjectIdHolder()
    {
    }
 
    /**
     * Constructs a new <code>EBObjectIdHolder</code> wrapping an 
     *    <code>IEBObjectId</code>
     */
    public EBObjectIdHolder(IEBObjectId objId)
    {
        // Only the id is stored; the string form stays null until setComObjectId or writeExternal
        // computes it.
        this.m_comObjId = objId;
    }


    public String toString()  {
        // String concatenation turns a null m_comObjIdString into the text null.
        return super.toString() + m_comObjIdString;
    }


    public void setComObjectId(IEBObjectId comObjectId) {
        m_comObjId= comObjectId;
        if (m_comObjId != null) {
            // Relies on EBHelper having a context; the string is recomputed only when the id is
            // non-null.
            IEBStoreMgr mgr = (IEBStoreMgr)
                Util.dictionaryGet((COM)EBHelper.getContext(), "com.galmebex.IEBStoreMgr");
            m_comObjIdString = mgr.idToString(m_comObjId);
        }
    }


    public IEBObjectId getComObjectId()  {
        // The id is rebuilt once and then cached; if no context is available it returns null and
        // tries again on the next call.
        if ( (m_comObjId == null) && (m_comObjIdString != null) ) {
            IContext context = EBHelper.getContext();
            if (context != null) {
                IEBStoreMgr mgr = (IEBStoreMgr)
                    Util.dictionaryGet((COM)context, "com.galmebex.IEBStoreMgr");
                m_comObjId = mgr.stringToId(m_comObjIdString);
            }
        }
        return m_comObjId;
    }


    public void writeExternal(ObjectOutput out) throws IOException  {
        // extract the string representation
        if (m_comObjIdString == null) {
            // When both fields are null this computes nothing, and a null string is written.
            setComObjectId(m_comObjId);
        }
        out.writeObject(m_comObjIdString);
    }


    /**
     * A deserialized holder has only the string; the id stays null until getComObjectId rebuilds
     * it, and Externalizable requires the public no-argument constructor above for this to work.
     */
    public void readExternal(ObjectInput in) throws IOException,
                                                    ClassNotFoundException   {
        // read the string representation; the id is rebuilt lazily in getComObjectId
        m_comObjIdString = (String) in.readObject();
    }
}
