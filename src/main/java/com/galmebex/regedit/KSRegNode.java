/*
 * Holds one entry of the registry tree, either a key or a named value stored in a key, and reads
 * or writes that value through KSReg using the gdsKey handle and the entry's name. toString reads
 * the value live on each call, so a repaint alone shows a changed value. setVal writes types 1, 4
 * and 11, parsing integer text, and toggleExpanded changes state only for keys.
 */
package com.galmebex.regedit;

import com.galmebex.IGDSKey;
import com.galmebex.KSIContext;
import com.galmebex.tools.KSIOObject;
import com.galmebex.tools.KSReg;
import com.galmebex.types.getValueIGDSKey;

class KSRegNode extends KSIOObject
{
    public String  name;
    public int				type = 0;
    public boolean      isKey = true;
    public boolean      isExpanded = false;

	public IGDSKey			gdsKey;		// the key itself, or for a value the key that holds it
	public KSIContext 		context;

    KSRegNode()
    {
    }

    KSRegNode(String pName, boolean pIsKey, IGDSKey pGDSKey, KSIContext pContext)
    {
        name    				= pName;
        isKey   				= pIsKey;   
        gdsKey 					= pGDSKey;
		context     			= pContext;
    }

    /**
     * The type is the registry value type, taken from enumeration when KSRegPane loads a key's
     * values.
     */
    KSRegNode(String pName, boolean pIsKey, IGDSKey pGDSKey, int pType, KSIContext pContext)
    {
    	this(pName, pIsKey, pGDSKey, pContext);
        type    = pType;
    }
    
    public String toString()
    {
        String      t = name;
                
        // An empty or all-blank name is shown as "<no key>", so the label is never blank.
        if (name.trim().length() == 0)
        {
            t = "<no key>";
        }
        
        if (isKey)
        {
            return t;
        } else
        {
            return t + "=" + valString();
        }
    }
    
    public String valString()
    {
        switch(type)
        {
            case 1:     // string value
                return KSReg.getValString(gdsKey, name);
                
            case 4:     // integer value
                return String.valueOf(KSReg.getValInt(gdsKey, name));
        }
        // Types other than 1 and 4 display as an empty string.
        return "";
    }

    /**
     * Reads the type the registry holds now rather than the cached type field, and returns 0 when
     * KSReg.getValue finds nothing.
     */
    public int getValType()
    {
    	getValueIGDSKey		m = KSReg.getValue(gdsKey, name);
    	
    	if (m == null)
    		return 0;
    		
    	return m.pValType;
    }
    
    public boolean setVal(String pValue, int pValType)
    {
        return setVal(name, pValue, pValType);
    }
    
    /**
     * pName may differ from this node's name; menuAddVal uses this to create a new value in the
     * selected key.
     */
    public boolean setVal(String pName, String pValue, int pValType)
    {
        switch(pValType)
        {
            case 1:     // string value
                                    KSReg.setValString(gdsKey, pName, pValue);
                                    break;
            case 4:     // integer values
            case 11:
                                    // Text that does not parse, such as "12a", returns false and
                                    // writes nothing; a type not listed writes nothing but still
                                    // returns true.
                                    try
                                    {
                                        KSReg.setValInt(gdsKey, pName, Integer.parseInt(pValue));
                                    } catch(NumberFormatException e)
                                    {
                                        return false;
                                    }
                                    break;
        }
        return true;
    }
    
    public void toggleExpanded()
    {
        if (isKey)
            isExpanded = !isExpanded;
    }
}
