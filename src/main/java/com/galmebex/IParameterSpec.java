/*
 * Describes a parameter inside a method spec: its identifier, its decorations, the
 * IParameterSpecList and IMethodSpec linked to it, and the IParameter it maps to. Each has a
 * getter and a setter, and IParser.popParameterSpec returns one by identifier.
 */
package com.galmebex;

/**
 * interface IParameterSpec.
 */
public interface IParameterSpec extends IObject {
    IParameterSpecList getParameters();
    int setParameters(final IParameterSpecList list);
    IDecorations getDecorations();
    int setDecorations(final IDecorations decorations);
    IMethodSpec getMethod();
    int setMethod(final IMethodSpec spec);
    String getIdentifier();
    int setIdentifier(final String identifier);
    IParameter getParameter();
    int setParameter(final IParameter parameter);
}
