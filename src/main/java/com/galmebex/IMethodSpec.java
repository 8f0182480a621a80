/*
 * Describes a method as named inside an interface spec: its parameter specs, decorations,
 * co-class, interface spec and the IMethod it refers to, each with a getter and setter.
 * IParser.popMethodSpec returns one.
 */
package com.galmebex;

/**
 * interface IMethodSpec.
 */
public interface IMethodSpec extends IObject {
    IParameterSpecList getParameters();
    int setParameters(final IParameterSpecList params);
    String getName();
    int setName(final String name);
    IDecorations getDecorations();
    int setDecorations(final IDecorations decorations);
    IClass getCoClass();
    int setCoClass(final IClass clazz);
    IIDLInterfaceSpec getInterface();
    int setInterface(final IIDLInterfaceSpec spec);
    IMethod getMethod();
    int setMethod(final IMethod method);
    String getDocument();
    int setDocument(final String document);
}
