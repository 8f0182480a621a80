/*
 * A named module scope with decorations, an INameSpace as outer scope, a package string and an
 * abstract flag, each settable. IParser.pushModule returns one.
 */
package com.galmebex;

/**
 * interface IMod.
 */
public interface IMod extends IObject {
    String getName();
    int setName(final String name);
    IDecorations getDecorations();
    int setDecorations(final IDecorations decorations);
    INameSpace getOuterScope();
    int setOuterScope(final INameSpace scope);
    String getPackage();
    int setPackage(final String pkg);
    int setModuleAbstract(final boolean abs);
    boolean isModuleAbstract();
}
