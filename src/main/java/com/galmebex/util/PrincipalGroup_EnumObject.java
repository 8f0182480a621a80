/*
 * Enumerates like EnumObject but rewraps each COM result as a PrincipalGroup that shares the same
 * underlying value.
 */
package com.galmebex.util;

import com.galmebex.IObject;
import com.galmebex.principal.PrincipalGroup;
import com.galmebex.types.COM;

public class PrincipalGroup_EnumObject extends EnumObject
{
  
  public void finalize()
  {
    super.finalize();
  }	
  public IObject enumNext()
  {
    IObject l = super.enumNext();
    if (l != null && l instanceof COM) {
      COM p = (COM)l;
      COM p1 = new PrincipalGroup();
      if (p1 != null) {
        // p gets COMAddRef before its value is set into p1, so two wrappers now hold it.
        p.COMAddRef();
        p1.COMSet(p.COMGet());
      }
      l = p1;
    }
    return l;
  }
}
