/*
 * Holds a method's name, return type, parameter list, exception list, owning interface and
 * decorations, each with a getter and setter. The Java-prefixed getters give a second name, return
 * type and parameter list. IParser.popMethod returns instances of it.
 */
package com.galmebex;

/**
 * interface IMethod.
 */
public interface IMethod extends IObject {
    String getName();
    int setName(final String name);
    String getJavaName();
    ITypeDecl getReturnType();
    ITypeDecl getJavaReturnType();
    int setReturnType(final ITypeDecl decl);
    IParameterList getParameterList();
    int setParameterList(final IParameterList list);
    IParameterList getJavaParameterList();
    ITypeDeclList getExceptionList();
    int setExceptionList(final ITypeDeclList list);
    IIDLInterface getInterface();
    int setInterface(final IIDLInterface iface);
    int setClass(final IClass clazz);
    IDecorations getDecorations();
    int setDecorations(final IDecorations decorations);
    String getDocument();
    int setDocument(final String document);
}
