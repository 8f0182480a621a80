package com.galmebex.eb;

import java.io.Serializable;
import java.lang.reflect.Method;

/**
 * A class to represent EJB information for a particular method.
 *
 */
public class EBMethod implements Serializable {
    // Java reflection representation of the method
    private transient Method m_method;
    // mangled name of the method
    private String           m_mangledNm;
    // name of the java method
    private String           m_displayNm;

    /**
     * Takes the names as given and does not check them against method.
     */
    public EBMethod(Method method, String mangledNm, String displayNm) {
        m_method    = method;
        m_mangledNm = mangledNm;
        m_displayNm = displayNm;
    }

    /**
     * Leaves every field null, as readObject needs for deserialization.
     */
    public EBMethod() {
        m_method    = null;
        m_mangledNm = null;
        m_displayNm = null;
    }

    public EBMethod(Method method) {
        // m_method is transient, so it is null after deserialization while both names survive.
        m_method = method;
        // Throws NullPointerException when method is null.
        m_displayNm = m_method.toString();
        // obtain the mangled name for the method
        m_mangledNm = EBMetaUtil.getMangledName(method);
    }

    public void setMethod(Method method) {
        m_method = method;
    }

    public Method getMethod() {
        return m_method;
    }

    public void setMangledName(String mName) {
        m_mangledNm = mName;
    }

    public String getMangledName() {
        return m_mangledNm;
    }

    public void setJavaName(String jName) {
        m_displayNm = jName;
    }

    public String getJavaName() {
        return m_displayNm;
    }
}
