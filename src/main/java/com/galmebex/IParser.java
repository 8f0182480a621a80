/*
 * Parser that builds the interface model (namespaces, modules, interfaces, co-classes, methods,
 * parameters and type declarations) from a file given to setFile. It has syntax, semantic and
 * generation phases and looks up interfaces and classes by name. The setTheCurrent calls set one
 * current item of each kind, from namespace to string list. Paired push and pop calls build nested
 * items, and each pop returns the finished object or an int.
 */
package com.galmebex;

import com.galmebex.types.generationPhaseIParser;

/**
 * interface IParser.
 */
public interface IParser extends IObject {
    IIDLInterface lookupInterface(final String strInterfaceName);
    IClass lookupClass(final String className);
    /**
     * setFile reports with a boolean, unlike most setters here, which return int.
     */
    boolean setFile(final String fileName);
    String getFile();
    ISwitches getSwitches();
    ITranslationUnit getCurrentUnit();
    int setTheCurrentNameSpace(final INameSpace oNameSpace);
    int setTheCurrentUnit(final ITranslationUnit unit);
    int setTheCurrentModule(final IMod mod);
    int setTheCurrentInterface(final IIDLInterface theInterface);
    int setTheCurrentCoclass(final IClass theCoclass);
    int setTheCurrentInterfaceSpec(final IIDLInterfaceSpec oInterfaceSpec);
    int setTheCurrentMethodSpec(final IMethodSpec spec);
    int setTheCurrentParameterSpecList(final IParameterSpecList oParameterSpecList);
    int setTheCurrentParameterSpec(final IParameterSpec oParameterSpec);
    int setTheCurrentMethod(final IMethod method);
    int setTheCurrentParameterList(final IParameterList list);
    int setTheCurrentParameter(final IParameter oParameter);
    int setTheCurrentName(final String name);
    int setTheCurrentDecorations(final IDecorations oDecorations);
    int setTheCurrentAccessSpec(final int aSpec);
    int setTheCurrentGUID(final String guid);
    int setTheCurrentSymbol(final ISymbol symbol);
    int setTheCurrentStringList(final IStringList list);
    /**
     * The three phases return different types: a boolean, an int and a types-package wrapper.
     */
    boolean syntaxPhase();
    int semanticPhase();
    generationPhaseIParser generationPhase();
    int pushNameSpace(final INameSpace oNameSpace);
    INameSpace popNameSpace();
    int pushUnit();
    /**
     * Returns the IMod it opens; most other push calls return an int.
     */
    IMod pushModule(final String moduleName);
    int pushInterface(final String interfaceName, final IStringList list);
    IIDLInterface popInterface();
    /**
     * Returns an ITypeDecl for the named interface, whereas popInterface returns the IIDLInterface
     * itself.
     */
    ITypeDecl popInterfaceDecl(final String aInterfaceName);
    int pushCoclass(final String coclassName, final String guid);
    IClass popCoclass();
    int pushInterfaceSpec(final String interfaceName);
    IIDLInterfaceSpec popInterfaceSpec();
    int pushMethodSpec(final String identifier);
    IMethodSpec popMethodSpec();
    int pushParamSpecList();
    IParameterSpecList popParamSpecList();
    IParameterSpec popParameterSpec(final String identifier);
    int pushAttribute();
    IIDLAttribute popAttribute(final int flag, final ISymbol symbol);
    /**
     * pushMethod takes the return type and name, and popMethod then takes the parameter and
     * exception lists and returns the IMethod.
     */
    int pushMethod(final ITypeDecl returnType, final String identifier);
    IMethod popMethod(final IParameterList params, final ITypeDeclList exceptions);
    int pushParamList();
    IParameterList popParamList();
    IParameter popParameter(final ISymbol symbol);
    ITypeDeclList popExceptionList();
    int pushName(final String otherName);
    int popName();
    /**
     * popPackage takes a byte array with the name, and popPackage2 takes the name alone.
     */
    String popPackage(final byte[] bytes, final String name);
    String popPackage2(final String name);
    IDecorations pushDecorations();
    IDecorations popDecorations();
    int pushAccessSpec(final int aSpec);
    int popAccessSpec();
    String popGUID(final String guid);
    ITypeDecl popTypeDecl(final ITypeDecl decl, final int flags);
    ISymbol popSymbol(final ITypeDecl decl, final String s, final int flags);
    IStringList pushStringList();
    IStringList popStringList(final String identifier);
    /**
     * getScalarIndex turns a scalar name into an int, the kind of value newScalarTypeDecl takes.
     */
    ITypeDecl newScalarTypeDecl(final int scalarType, final int flags);
    ITypeDecl newTypeDecl(final String name, final int flags);
    int getScalarIndex(final String scalarName);
    int resetNameSpace();
    int reset();
    int setImportFileName(final String fileName);
    int getKeyCheck();
}
