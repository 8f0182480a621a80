/*
 * Implements a tagged union of one discriminator code from GXVALTYPE_ENUM and one boxed value held
 * as Object. Each setter writes the code and the value together. The getter of the same name first
 * checks the code and then casts the value to its type. Because the two public fields can also be
 * written directly, a mismatch between them surfaces as a ClassCastException from the getter's
 * cast. A fresh instance has code 0 and a null value, so every getter throws on it.
 */
package com.galmebex.types;

import java.util.NoSuchElementException;

public class GXVALtag {

    // instance variables
    public int _disc;

    public Object _object;

    /**
     * Reports the tag code last written by a setter or directly to _disc; it is 0 (GXVT_EMPTY)
     * until then.
     */
    public int discriminator() {
        return _disc;
    }

    /**
     * Each getter rejects a call whose name does not match the current code, throwing
     * NoSuchElementException with the accessor's own name as message, for example "cVal" after
     * iVal(5) was set.
     */
    public char cVal() throws NoSuchElementException {
        if (_disc != GXVALTYPE_ENUM.GXVT_I1) {
            throw new NoSuchElementException("cVal");
        }

        // The cast relies on the setter having boxed a Character; any other object stored directly
        // in _object makes this throw ClassCastException.
        return ((Character) _object).charValue();
    }

    public int iVal() throws NoSuchElementException {
        if (_disc != GXVALTYPE_ENUM.GXVT_I2) {
            throw new NoSuchElementException("iVal");
        }

        // iVal, lVal, codeVal, uiVal, ulVal and pvoidVal all unbox an Integer, so they differ only
        // in the code they require.
        return ((Integer) _object).intValue();
    }

    public int lVal() throws NoSuchElementException {
        if (_disc != GXVALTYPE_ENUM.GXVT_I4) {
            throw new NoSuchElementException("lVal");
        }

        return ((Integer) _object).intValue();
    }

    public float fltVal() throws NoSuchElementException {
        if (_disc != GXVALTYPE_ENUM.GXVT_R4) {
            throw new NoSuchElementException("fltVal");
        }

        return ((Float) _object).floatValue();
    }

    public double dblVal() throws NoSuchElementException {
        if (_disc != GXVALTYPE_ENUM.GXVT_R8) {
            throw new NoSuchElementException("dblVal");
        }

        return ((Double) _object).doubleValue();
    }

    public int codeVal() throws NoSuchElementException {
        if (_disc != GXVALTYPE_ENUM.GXVT_ERROR) {
            throw new NoSuchElementException("codeVal");
        }

        return ((Integer) _object).intValue();
    }

    public boolean boolVal() throws NoSuchElementException {
        if (_disc != GXVALTYPE_ENUM.GXVT_BOOL) {
            throw new NoSuchElementException("boolVal");
        }

        return ((Boolean) _object).booleanValue();
    }

    public char bVal() throws NoSuchElementException {
        if (_disc != GXVALTYPE_ENUM.GXVT_UI1) {
            throw new NoSuchElementException("bVal");
        }

        // Reads the same Character box as cVal, but requires GXVT_UI1 instead of GXVT_I1.
        return ((Character) _object).charValue();
    }

    public int uiVal() throws NoSuchElementException {
        if (_disc != GXVALTYPE_ENUM.GXVT_UI2) {
            throw new NoSuchElementException("uiVal");
        }

        return ((Integer) _object).intValue();
    }

    public int ulVal() throws NoSuchElementException {
        if (_disc != GXVALTYPE_ENUM.GXVT_UI4) {
            throw new NoSuchElementException("ulVal");
        }

        return ((Integer) _object).intValue();
    }

    public Object punkVal() throws NoSuchElementException {
        if (_disc != GXVALTYPE_ENUM.GXVT_UNKNOWN) {
            throw new NoSuchElementException("punkVal");
        }

        // Hands back the stored reference itself, which may be null if null was set.
        return _object;
    }

    public String pstrVal() throws NoSuchElementException {
        if (_disc != GXVALTYPE_ENUM.GXVT_LPSTR) {
            throw new NoSuchElementException("pstrVal");
        }

        // A null string set through pstrVal comes back as null without an exception.
        return (String) _object;
    }

    public int pvoidVal() throws NoSuchElementException {
        if (_disc != GXVALTYPE_ENUM.GXVT_VOID) {
            throw new NoSuchElementException("pvoidVal");
        }

        return ((Integer) _object).intValue();
    }

    public byte[] pbyteVal() throws NoSuchElementException {
        if (_disc != GXVALTYPE_ENUM.GXVT_BLOB) {
            throw new NoSuchElementException("pbyteVal");
        }

        // Returns the same array object that was stored, so changes a caller makes to it show up
        // in later reads.
        return (byte[]) _object;
    }

    /**
     * Each setter replaces both fields, so setting a new kind discards the previous value and
     * switches which getter will succeed.
     */
    public void cVal(char cVal_) {
        _disc = GXVALTYPE_ENUM.GXVT_I1;
        // cVal and bVal both box a Character, so the code is the only thing telling the two kinds
        // apart.
        _object = new Character(cVal_);
    }

    public void iVal(int iVal_) {
        _disc = GXVALTYPE_ENUM.GXVT_I2;
        _object = new Integer(iVal_);
    }

    public void lVal(int lVal_) {
        _disc = GXVALTYPE_ENUM.GXVT_I4;
        _object = new Integer(lVal_);
    }

    public void fltVal(float fltVal_) {
        _disc = GXVALTYPE_ENUM.GXVT_R4;
        _object = new Float(fltVal_);
    }

    public void dblVal(double dblVal_) {
        _disc = GXVALTYPE_ENUM.GXVT_R8;
        _object = new Double(dblVal_);
    }

    public void codeVal(int codeVal_) {
        _disc = GXVALTYPE_ENUM.GXVT_ERROR;
        _object = new Integer(codeVal_);
    }

    public void boolVal(boolean boolVal_) {
        _disc = GXVALTYPE_ENUM.GXVT_BOOL;
        _object = new Boolean(boolVal_);
    }

    public void bVal(char bVal_) {
        _disc = GXVALTYPE_ENUM.GXVT_UI1;
        _object = new Character(bVal_);
    }

    public void uiVal(int uiVal_) {
        _disc = GXVALTYPE_ENUM.GXVT_UI2;
        _object = new Integer(uiVal_);
    }

    public void ulVal(int ulVal_) {
        _disc = GXVALTYPE_ENUM.GXVT_UI4;
        _object = new Integer(ulVal_);
    }

    public void punkVal(Object punkVal_) {
        _disc = GXVALTYPE_ENUM.GXVT_UNKNOWN;
        // Stores the object reference unchanged, with no check on its type.
        _object = punkVal_;
    }

    public void pstrVal(String pstrVal_) {
        _disc = GXVALTYPE_ENUM.GXVT_LPSTR;
        _object = pstrVal_;
    }

    public void pvoidVal(int pvoidVal_) {
        _disc = GXVALTYPE_ENUM.GXVT_VOID;
        _object = new Integer(pvoidVal_);
    }

    public void pbyteVal(byte[] pbyteVal_) {
        _disc = GXVALTYPE_ENUM.GXVT_BLOB;
        // The array is stored by reference, not copied.
        _object = pbyteVal_;
    }

}
