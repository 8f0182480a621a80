/*
 * A named scope that collects co-classes, interfaces, type declarations, imports, imported units
 * and variables, each returned as a list and each with its own add method. It also has a document
 * string, a package string and a translation unit returned as an INameSpace.
 */
package com.galmebex;

/**
 * interface INameSpace.
 */
public interface INameSpace extends IObject {
    String getName();
    String getDocument();
    int setDocument(final String string);
    IClassList getCoClasses();
    IIDLInterfaceList getInterfaces();
    ITypeDeclList getTypeDecls();
    IStringList getImports();
    IUnitList getImportedUnits();
    ISymbolList getVariables();
    INameSpace getTranslationUnit();
    String getPackage();
    int setPackage(final String string);
    int addClass(final IClass clazz);
    int addInterface(final IIDLInterface iface);
    int addTypeDecl(final ITypeDecl decl);
    int addUnit(final ITranslationUnit unit);
    int addSymbol(final ISymbol symbol);
    int add(final String string);
}
