/*
 * Pairs a type code vt with a GXVALtag union holding the value, and renders the pair as text in
 * toString. toString picks its branch from vt but reads through the tag's typed accessors, which
 * check the tag's own discriminator. vt and u must therefore name the same type, or the accessor
 * throws NoSuchElementException.
 */
package com.galmebex.types;

public final class GXVAL {

    // instance variables
    public int vt;

    public short wReserved1;

    public short wReserved2;

    public short wReserved3;

    public GXVALtag u;

    // constructors
    public GXVAL() {
        // Starts with an empty tag whose discriminator is 0, while vt is also 0, so toString
        // prints "val:empty".
        u = new GXVALtag();
    }

    public GXVAL(int vt,
                 GXVALtag u) {
        // Delegates with all three reserved shorts set to 0.
        this(vt, (short) 0, (short) 0, (short) 0, u);
    }

    public GXVAL(int vt,
                 short wReserved1,
                 short wReserved2,
                 short wReserved3,
                 GXVALtag u) {
        this.vt = vt;
        this.wReserved1 = wReserved1;
        this.wReserved2 = wReserved2;
        this.wReserved3 = wReserved3;
        this.u = u;
    }

    public String toString() {
      // The result is always prefixed with "val:", for example "val:i4:42" or "val:undefined".
      String strTmp = null;

      switch (vt) {
      case GXVALTYPE_ENUM.GXVT_EMPTY :     strTmp = "empty"; break;
      case GXVALTYPE_ENUM.GXVT_NULL :      strTmp = "null"; break;
      // The char is masked to its low 8 bits, so a char of 0x1F5 prints as 245; a null u prints
      // "unknown" instead of throwing.
      case GXVALTYPE_ENUM.GXVT_I1 :        strTmp = "i1:" + ((u != null)?(String.valueOf(u.cVal() & 0xff)):"unknown"); break;
      // The mask shows the value as unsigned 16-bit: an iVal of -1 prints "i2:65535".
      case GXVALTYPE_ENUM.GXVT_I2 :        strTmp = "i2:" + ((u != null)?(String.valueOf(u.iVal()  & 0xffff)):"unknown"); break;
      case GXVALTYPE_ENUM.GXVT_I4 :        strTmp = "i4:" + ((u != null)?(String.valueOf(u.lVal()  )):"unknown"); break;
      // I8, UI8, LPWSTR and CLSID never read u and always print "unknown", because the tag has no
      // accessor for them.
      case GXVALTYPE_ENUM.GXVT_I8 :        strTmp = "i8:" + "unknown"; break;
      case GXVALTYPE_ENUM.GXVT_UI1 :       strTmp = "ui1:" + ((u != null)?(String.valueOf(u.bVal() & 0xff)):"unknown"); break;
      case GXVALTYPE_ENUM.GXVT_UI2 :       strTmp = "ui2:" + ((u != null)?(String.valueOf(u.uiVal() & 0xffff)):"unknown"); break;
      case GXVALTYPE_ENUM.GXVT_UI4 :       strTmp = "ui4:" + ((u != null)?(String.valueOf(u.ulVal())):"unknown"); break;
      case GXVALTYPE_ENUM.GXVT_UI8 :       strTmp = "ui8:" + "unknown";  break;
      case GXVALTYPE_ENUM.GXVT_R4 :        strTmp = "r4:" + ((u != null)?(String.valueOf(u.fltVal())):"unknown"); break;
      case GXVALTYPE_ENUM.GXVT_R8 :        strTmp = "r8:" + ((u != null)?(String.valueOf(u.dblVal())):"unknown"); break;
      case GXVALTYPE_ENUM.GXVT_UNKNOWN:    strTmp = "com"; break;
      case GXVALTYPE_ENUM.GXVT_BOOL :      strTmp = "bool:" + ((u != null)?(String.valueOf(u.boolVal())):"unknown"); break;
      case GXVALTYPE_ENUM.GXVT_ERROR :     strTmp = "err:" +  ((u != null)?(String.valueOf(u.codeVal())):"unknown"); break;
      case GXVALTYPE_ENUM.GXVT_VOID :      strTmp = "void"; break;
      // A stored null string prints as "str:null".
      case GXVALTYPE_ENUM.GXVT_LPSTR :     strTmp = "str:" + ((u != null)?(String.valueOf(u.pstrVal())):"unknown"); break;
      case GXVALTYPE_ENUM.GXVT_LPWSTR :    strTmp = "strw:" + "unknown"; break;
      case GXVALTYPE_ENUM.GXVT_BLOB :      strTmp = "blob"; break;
      case GXVALTYPE_ENUM.GXVT_CLSID :     strTmp = "guid:" + "unknown"; break;
      // Every code without a case reaches this branch and prints "undefined", including all the
      // UNUSED_ codes and any out-of-range vt.
      default :                            strTmp = "undefined"; break;
      }
      return "val:" + strTmp;
    }

}
