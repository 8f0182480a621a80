/*
 * Wraps a parser whose work is done entirely by native methods, loaded from a shared library when
 * the class initializes. Each public Java method forwards to a native method with the same name
 * plus the suffix "native". Wrappers that take interface-typed objects first require each non-null
 * argument to be an instance of COM. Wrappers that return interface-typed objects hand the result
 * to the comCleaner field for deferred clearing when a cleaner is set, so setCOMCleaner must run
 * before those calls for their results to be tracked. init publishes the instance in the owner's
 * dictionary so it can be found by interface name.
 */
package com.galmebex.ejbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IClass;
import com.galmebex.IDecorations;
import com.galmebex.IError;
import com.galmebex.IIDLAttribute;
import com.galmebex.IIDLInterface;
import com.galmebex.IIDLInterfaceSpec;
import com.galmebex.IMethod;
import com.galmebex.IMethodSpec;
import com.galmebex.IMod;
import com.galmebex.INameSpace;
import com.galmebex.IObject;
import com.galmebex.IParameter;
import com.galmebex.IParameterList;
import com.galmebex.IParameterSpec;
import com.galmebex.IParameterSpecList;
import com.galmebex.IParser;
import com.galmebex.IStringList;
import com.galmebex.ISwitches;
import com.galmebex.ISymbol;
import com.galmebex.ITranslationUnit;
import com.galmebex.ITypeDecl;
import com.galmebex.ITypeDeclList;
import com.galmebex.bind.BinderBase;
import com.galmebex.types.COM;
import com.galmebex.types.generationPhaseIParser;
import com.galmebex.util.Util;

/**
 * Combines three roles: the parser wrappers, the IError accessors near the end, and the
 * ICOMCleanerClient hooks that decide whether returned objects get registered for clearing.
 */
public class Parser extends BinderBase implements IParser, IError, ICOMCleanerClient {
    static {
        // Runs once, at class initialization; if the library cannot be loaded the JVM throws
        // UnsatisfiedLinkError here, and no method of the class can be used.
        System.loadLibrary("jx2kidl");
    }

    /**
     * The native methods are public and can be called directly, but doing so skips the COM type
     * checks and cleaner registration that the wrappers below add.
     */
    public native IIDLInterface lookupInterfacenative(String iface);

    public native IClass lookupClassnative(String coclass);

    public native boolean setFilenative(String file);

    public native String getFilenative();

    public native ISwitches getSwitchesnative();

    public native ITranslationUnit getCurrentUnitnative();

    public native int setTheCurrentNameSpacenative(COM nameSpace);

    public native int setTheCurrentUnitnative(COM unit);

    public native int setTheCurrentModulenative(COM intmodule);

    public native int setTheCurrentInterfacenative(COM iface);

    public native int setTheCurrentCoclassnative(COM coclass);

    public native int setTheCurrentInterfaceSpecnative(COM interfaceSpec);

    public native int setTheCurrentMethodSpecnative(COM methodSpec);

    public native int setTheCurrentParameterSpecListnative(COM parameterSpecList);

    public native int setTheCurrentParameterSpecnative(COM parameterSpec);

    public native int setTheCurrentMethodnative(COM method);

    public native int setTheCurrentParameterListnative(COM parameterList);

    public native int setTheCurrentParameternative(COM parameter);

    public native int setTheCurrentNamenative(String name);

    public native int setTheCurrentDecorationsnative(COM decorations);

    public native int setTheCurrentAccessSpecnative(int accessSpec);

    public native int setTheCurrentGUIDnative(String guid);

    public native int setTheCurrentSymbolnative(COM symbol);

    public native int setTheCurrentStringListnative(COM stringList);

    public native boolean syntaxPhasenative();

    public native int semanticPhasenative();

    public native generationPhaseIParser generationPhasenative();

    public native int pushNameSpacenative(COM nameSpace);

    public native INameSpace popNameSpacenative();

    public native int pushUnitnative();

    public native IMod pushModulenative(String name);

    public native int pushInterfacenative(String name, COM base);

    public native IIDLInterface popInterfacenative();

    public native ITypeDecl popInterfaceDeclnative(String interfaceName);

    public native int pushCoclassnative(String name, String base);

    public native IClass popCoclassnative();

    public native int pushInterfaceSpecnative(String name);

    public native IIDLInterfaceSpec popInterfaceSpecnative();

    public native int pushMethodSpecnative(String name);

    public native IMethodSpec popMethodSpecnative();

    public native int pushParamSpecListnative();

    public native IParameterSpecList popParamSpecListnative();

    public native IParameterSpec popParameterSpecnative(String name);

    public native int pushAttributenative();

    public native IIDLAttribute popAttributenative(int readonly, COM type);

    public native int pushMethodnative(COM inherit, String decorate);

    public native IMethod popMethodnative(COM paramList, COM exceptionList);

    public native int pushParamListnative();

    public native IParameterList popParamListnative();

    public native IParameter popParameternative(COM paramlet);

    public native ITypeDeclList popExceptionListnative();

    public native int pushNamenative(String name);

    public native int popNamenative();

    /**
     * The only native entry that takes raw bytes; popPackage forwards the array as given.
     */
    public native String popPackagenative(byte[] filePath, String file);

    public native String popPackage2native(String jClass);

    public native IDecorations pushDecorationsnative();

    public native IDecorations popDecorationsnative();

    public native int pushAccessSpecnative(int accessSpec);

    public native int popAccessSpecnative();

    public native String popGUIDnative(String name);

    public native ITypeDecl popTypeDeclnative(COM name, int arrayIndicies);

    public native ISymbol popSymbolnative(COM decl, String name, int arrayIndicies);

    public native IStringList pushStringListnative();

    public native IStringList popStringListnative(String name);

    public native ITypeDecl newScalarTypeDeclnative(int index, int size);

    public native ITypeDecl newTypeDeclnative(String decl, int index);

    public native int getScalarIndexnative(String decl);

    public native int resetNameSpacenative();

    public native int resetnative();

    public native int setImportFileNamenative(String name);

    public native int getKeyChecknative();

    /**
     * If a cleaner is set, the native result is passed to it even when that result is null. With
     * no cleaner the object is returned untracked.
     */
    public IIDLInterface lookupInterface(String iface) {
        IIDLInterface i = lookupInterfacenative(iface);
        if (comCleaner != null) {
            comCleaner.comClearDefer(i);
        }
        return i;
    }

    public IClass lookupClass(String coclass) {
        IClass c = lookupClassnative(coclass);
        if (comCleaner != null) {
            comCleaner.comClearDefer(c);
        }
        return c;
    }

    /**
     * String and boolean values need no COM check, so this wrapper and the other plain-value
     * wrappers forward straight through.
     */
    public boolean setFile(String file) {
        return setFilenative(file);
    }

    public String getFile() {
        return getFilenative();
    }

    /**
     * Follows the same register-if-cleaner-set pattern as lookupInterface.
     */
    public ISwitches getSwitches() {
        ISwitches s = getSwitchesnative();
        if (comCleaner != null) {
            comCleaner.comClearDefer(s);
        }
        return s;
    }

    public ITranslationUnit getCurrentUnit() {
        ITranslationUnit t = getCurrentUnitnative();
        if (comCleaner != null) {
            comCleaner.comClearDefer(t);
        }
        return t;
    }

    /**
     * A null name space is forwarded as null. A non-null one that is not a COM instance makes the
     * method return 0 without reaching native code. For example, a plain Java class implementing
     * INameSpace yields 0 and no native call.
     */
    public int setTheCurrentNameSpace(INameSpace nameSpace) {
        COM _nameSpace = null;
        if (nameSpace != null) {
            if (!(nameSpace instanceof COM)) {
                return 0;
            }
            _nameSpace = (COM) nameSpace;
        }
        return setTheCurrentNameSpacenative(_nameSpace);
    }

    /**
     * Applies the same null pass-through and COM check as setTheCurrentNameSpace. Every
     * setTheCurrent wrapper that takes an interface-typed object repeats this pattern.
     */
    public int setTheCurrentUnit(ITranslationUnit unit) {
        COM _unit = null;
        if (unit != null) {
            if (!(unit instanceof COM)) {
                return 0;
            }
            _unit = (COM) unit;
        }
        return setTheCurrentUnitnative(_unit);
    }

    public int setTheCurrentModule(IMod intmodule) {
        COM _intmodule = null;
        if (intmodule != null) {
            if (!(intmodule instanceof COM)) {
                return 0;
            }
            _intmodule = (COM) intmodule;
        }
        return setTheCurrentModulenative(_intmodule);
    }

    /**
     * A rejected interface returns 0, the same value the native method could itself return, so
     * callers cannot use 0 alone to tell whether the native side was reached.
     */
    public int setTheCurrentInterface(IIDLInterface iface) {
        COM _iface = null;
        if (iface != null) {
            if (!(iface instanceof COM)) {
                return 0;
            }
            _iface = (COM) iface;
        }
        return setTheCurrentInterfacenative(_iface);
    }

    public int setTheCurrentCoclass(IClass coclass) {
        COM _coclass = null;
        if (coclass != null) {
            if (!(coclass instanceof COM)) {
                return 0;
            }
            _coclass = (COM) coclass;
        }
        return setTheCurrentCoclassnative(_coclass);
    }

    public int setTheCurrentInterfaceSpec(IIDLInterfaceSpec spec) {
        COM _spec = null;
        if (spec != null) {
            if (!(spec instanceof COM)) {
                return 0;
            }
            _spec = (COM) spec;
        }
        return setTheCurrentInterfaceSpecnative(_spec);
    }

    /**
     * The COM check decides whether native code runs at all. The native method receives the same
     * object, typed as COM.
     */
    public int setTheCurrentMethodSpec(IMethodSpec methodSpec) {
        COM _methodSpec = null;
        if (methodSpec != null) {
            if (!(methodSpec instanceof COM)) {
                return 0;
            }
            _methodSpec = (COM) methodSpec;
        }
        return setTheCurrentMethodSpecnative(_methodSpec);
    }

    public int setTheCurrentParameterSpecList(IParameterSpecList paramSpecList) {
        COM _paramSpecList = null;
        if (paramSpecList != null) {
            if (!(paramSpecList instanceof COM)) {
                return 0;
            }
            _paramSpecList = (COM) paramSpecList;
        }
        return setTheCurrentParameterSpecListnative(_paramSpecList);
    }

    public int setTheCurrentParameterSpec(IParameterSpec paramSpec) {
        COM _paramSpec = null;
        if (paramSpec != null) {
            if (!(paramSpec instanceof COM)) {
                return 0;
            }
            _paramSpec = (COM) paramSpec;
        }
        return setTheCurrentParameterSpecnative(_paramSpec);
    }

    public int setTheCurrentMethod(IMethod method) {
        COM _method = null;
        if (method != null) {
            if (!(method instanceof COM)) {
                return 0;
            }
            _method = (COM) method;
        }
        return setTheCurrentMethodnative(_method);
    }

    public int setTheCurrentParameterList(IParameterList paramList) {
        COM _paramList = null;
        if (paramList != null) {
            if (!(paramList instanceof COM)) {
                return 0;
            }
            _paramList = (COM) paramList;
        }
        return setTheCurrentParameterListnative(_paramList);
    }

    public int setTheCurrentParameter(IParameter param) {
        COM _param = null;
        if (param != null) {
            if (!(param instanceof COM)) {
                return 0;
            }
            _param = (COM) param;
        }
        return setTheCurrentParameternative(_param);
    }

    /**
     * Names, access specs and GUID strings below go straight to native code with no check, unlike
     * the object-typed setters.
     */
    public int setTheCurrentName(String name) {
        return setTheCurrentNamenative(name);
    }

    public int setTheCurrentDecorations(IDecorations decor) {
        COM _decor = null;
        if (decor != null) {
            if (!(decor instanceof COM)) {
                return 0;
            }
            _decor = (COM) decor;
        }
        return setTheCurrentDecorationsnative(_decor);
    }

    public int setTheCurrentAccessSpec(int accessSpec) {
        return setTheCurrentAccessSpecnative(accessSpec);
    }

    public int setTheCurrentGUID(String guid) {
        return setTheCurrentGUIDnative(guid);
    }

    /**
     * A symbol set here is checked the same way as the other object setters; a non-COM symbol
     * returns 0.
     */
    public int setTheCurrentSymbol(ISymbol symbol) {
        COM _symbol = null;
        if (symbol != null) {
            if (!(symbol instanceof COM)) {
                return 0;
            }
            _symbol = (COM) symbol;
        }
        return setTheCurrentSymbolnative(_symbol);
    }

    public int setTheCurrentStringList(IStringList stringList) {
        COM _stringList = null;
        if (stringList != null) {
            if (!(stringList instanceof COM)) {
                return 0;
            }
            _stringList = (COM) stringList;
        }
        return setTheCurrentStringListnative(_stringList);
    }

    /**
     * The three phase methods only forward. Nothing in Java enforces running syntaxPhase before
     * semanticPhase or generationPhase, so any ordering is left to the caller and the native side.
     */
    public boolean syntaxPhase() {
        return syntaxPhasenative();
    }

    public int semanticPhase() {
        return semanticPhasenative();
    }

    /**
     * Unlike the other wrappers here that return interface-typed objects, this one never passes
     * its result to the cleaner.
     */
    public generationPhaseIParser generationPhase() {
        return generationPhasenative();
    }

    /**
     * The push side takes an INameSpace checked for COM. The matching popNameSpace returns one and
     * registers it with the cleaner.
     */
    public int pushNameSpace(INameSpace nameSpace) {
        COM _nameSpace = null;
        if (nameSpace != null) {
            if (!(nameSpace instanceof COM)) {
                return 0;
            }
            _nameSpace = (COM) nameSpace;
        }
        return pushNameSpacenative(_nameSpace);
    }

    public INameSpace popNameSpace() {
        INameSpace n = popNameSpacenative();
        if (comCleaner != null) {
            comCleaner.comClearDefer(n);
        }
        return n;
    }

    /**
     * Takes no argument, and its int result comes straight from native code.
     */
    public int pushUnit() {
        return pushUnitnative();
    }

    /**
     * Although named push, this one returns an object, so it is registered with the cleaner like
     * the pop wrappers.
     */
    public IMod pushModule(String name) {
        IMod m = pushModulenative(name);
        if (comCleaner != null) {
            comCleaner.comClearDefer(m);
        }
        return m;
    }

    /**
     * The base list is typed as IStringList but must still be a COM instance. A StringList from
     * this package qualifies because it extends COM, while any other IStringList implementation
     * returns 0.
     */
    public int pushInterface(String name, IStringList base) {
        COM _base = null;
        if (base != null) {
            if (!(base instanceof COM)) {
                return 0;
            }
            _base = (COM) base;
        }
        return pushInterfacenative(name, _base);
    }

    public IIDLInterface popInterface() {
        IIDLInterface i = popInterfacenative();
        if (comCleaner != null) {
            comCleaner.comClearDefer(i);
        }
        return i;
    }

    /**
     * The interface name goes unchecked to native code, and the resulting type declaration is
     * registered with the cleaner.
     */
    public ITypeDecl popInterfaceDecl(String interfaceName) {
        ITypeDecl f = popInterfaceDeclnative(interfaceName);
        if (comCleaner != null) {
            comCleaner.comClearDefer(f);
        }
        return f;
    }

    /**
     * Both strings are forwarded without checks. Unlike pushInterface, the base here is a plain
     * String, not a string list.
     */
    public int pushCoclass(String name, String base) {
        return pushCoclassnative(name, base);
    }

    public IClass popCoclass() {
        IClass c = popCoclassnative();
        if (comCleaner != null) {
            comCleaner.comClearDefer(c);
        }
        return c;
    }

    public int pushInterfaceSpec(String name) {
        return pushInterfaceSpecnative(name);
    }

    public IIDLInterfaceSpec popInterfaceSpec() {
        IIDLInterfaceSpec s = popInterfaceSpecnative();
        if (comCleaner != null) {
            comCleaner.comClearDefer(s);
        }
        return s;
    }

    public int pushMethodSpec(String name) {
        return pushMethodSpecnative(name);
    }

    public IMethodSpec popMethodSpec() {
        IMethodSpec mSpec = popMethodSpecnative();
        if (comCleaner != null) {
            comCleaner.comClearDefer(mSpec);
        }
        return mSpec;
    }

    public int pushParamSpecList() {
        return pushParamSpecListnative();
    }

    public IParameterSpecList popParamSpecList() {
        IParameterSpecList pSpecList = popParamSpecListnative();
        if (comCleaner != null) {
            comCleaner.comClearDefer(pSpecList);
        }
        return pSpecList;
    }

    /**
     * Takes only a name, and no push counterpart appears in this class. The returned spec is
     * registered with the cleaner.
     */
    public IParameterSpec popParameterSpec(String name) {
        IParameterSpec pSpec = popParameterSpecnative(name);
        if (comCleaner != null) {
            comCleaner.comClearDefer(pSpec);
        }
        return pSpec;
    }

    public int pushAttribute() {
        return pushAttributenative();
    }

    /**
     * Because the result is an object, a non-COM type makes this return null rather than 0.
     * readonly is forwarded as an int without validation.
     */
    public IIDLAttribute popAttribute(int readonly, ISymbol type) {
        COM _type = null;
        if (type != null) {
            if (!(type instanceof COM)) {
                return null;
            }
            _type = (COM) type;
        }
        IIDLAttribute type2 = popAttributenative(readonly, _type);
        if (comCleaner != null) {
            comCleaner.comClearDefer(type2);
        }
        return type2;
    }

    /**
     * The inherited type declaration is COM-checked. The decorate string is passed on unchecked
     * and may be null.
     */
    public int pushMethod(ITypeDecl inherit, String decorate) {
        COM _inherit = null;
        if (inherit != null) {
            if (!(inherit instanceof COM)) {
                return 0;
            }
            _inherit = (COM) inherit;
        }
        return pushMethodnative(_inherit, decorate);
    }

    /**
     * Checks paramList before exceptionList, and either one failing the COM check returns null
     * before native code runs, so the native method never sees a half-valid pair. For example, a
     * COM paramList with a non-COM exceptionList still yields null. Nulls pass through as nulls.
     */
    public IMethod popMethod(IParameterList paramList, ITypeDeclList exceptionList) {
        COM _paramList = null;
        COM _exceptionList = null;
        if (paramList != null) {
            if (!(paramList instanceof COM)) {
                return null;
            }
            _paramList = (COM) paramList;
        }
        if (exceptionList != null) {
            if (!(exceptionList instanceof COM)) {
                return null;
            }
            _exceptionList = (COM) exceptionList;
        }
        IMethod method = popMethodnative(_paramList, _exceptionList);
        if (comCleaner != null) {
            comCleaner.comClearDefer(method);
        }
        return method;
    }

    public int pushParamList() {
        return pushParamListnative();
    }

    public IParameterList popParamList() {
        IParameterList pList = popParamListnative();
        if (comCleaner != null) {
            comCleaner.comClearDefer(pList);
        }
        return pList;
    }

    /**
     * A non-COM paramlet returns null with no native call. A null paramlet is forwarded as null.
     */
    public IParameter popParameter(ISymbol paramlet) {
        COM _paramlet = null;
        if (paramlet != null) {
            if (!(paramlet instanceof COM)) {
                return null;
            }
            _paramlet = (COM) paramlet;
        }
        IParameter p = popParameternative(_paramlet);
        if (comCleaner != null) {
            comCleaner.comClearDefer(p);
        }
        return p;
    }

    /**
     * Takes no arguments, unlike popMethod, which consumes an exception list. The list returned
     * here is registered with the cleaner.
     */
    public ITypeDeclList popExceptionList() {
        ITypeDeclList eList = popExceptionListnative();
        if (comCleaner != null) {
            comCleaner.comClearDefer(eList);
        }
        return eList;
    }

    /**
     * pushName and popName exchange only ints with native code, so nothing here is registered with
     * the cleaner.
     */
    public int pushName(String name) {
        return pushNamenative(name);
    }

    public int popName() {
        return popNamenative();
    }

    /**
     * The byte array and file name are forwarded untouched. The returned String is never
     * registered because it is not an interface-typed object.
     */
    public String popPackage(byte[] filePath, String file) {
        return popPackagenative(filePath, file);
    }

    public String popPackage2(String jClass) {
        return popPackage2native(jClass);
    }

    /**
     * Both decoration wrappers return objects, so push and pop each register their result with the
     * cleaner.
     */
    public IDecorations pushDecorations() {
        IDecorations d = pushDecorationsnative();
        if (comCleaner != null) {
            comCleaner.comClearDefer(d);
        }
        return d;
    }

    public IDecorations popDecorations() {
        IDecorations d = popDecorationsnative();
        if (comCleaner != null) {
            comCleaner.comClearDefer(d);
        }
        return d;
    }

    /**
     * Access specs travel as plain ints in both directions, with no range check in Java.
     */
    public int pushAccessSpec(int accessSpec) {
        return pushAccessSpecnative(accessSpec);
    }

    public int popAccessSpec() {
        return popAccessSpecnative();
    }

    public String popGUID(String name) {
        return popGUIDnative(name);
    }

    /**
     * The name parameter is itself an ITypeDecl, so it gets the COM check. A non-COM value returns
     * null, while arrayIndicies is forwarded as is.
     */
    public ITypeDecl popTypeDecl(ITypeDecl name, int arrayIndicies) {
        COM _name = null;
        if (name != null) {
            if (!(name instanceof COM)) {
                return null;
            }
            _name = (COM) name;
        }
        ITypeDecl t = popTypeDeclnative(_name, arrayIndicies);
        if (comCleaner != null) {
            comCleaner.comClearDefer(t);
        }
        return t;
    }

    /**
     * Same COM check on decl as popTypeDecl. The name string and arrayIndicies reach native code
     * unchecked.
     */
    public ISymbol popSymbol(ITypeDecl decl, String name, int arrayIndicies) {
        COM _decl = null;
        if (decl != null) {
            if (!(decl instanceof COM)) {
                return null;
            }
            _decl = (COM) decl;
        }
        ISymbol s = popSymbolnative(_decl, name, arrayIndicies);
        if (comCleaner != null) {
            comCleaner.comClearDefer(s);
        }
        return s;
    }

    /**
     * Returns a new list object from native code and registers it, mirroring popStringList.
     */
    public IStringList pushStringList() {
        IStringList s = pushStringListnative();
        if (comCleaner != null) {
            comCleaner.comClearDefer(s);
        }
        return s;
    }

    public IStringList popStringList(String name) {
        IStringList s = popStringListnative(name);
        if (comCleaner != null) {
            comCleaner.comClearDefer(s);
        }
        return s;
    }

    /**
     * Both factory wrappers register their results. Index and size values are not range-checked in
     * Java.
     */
    public ITypeDecl newScalarTypeDecl(int index, int size) {
        ITypeDecl t = newScalarTypeDeclnative(index, size);
        if (comCleaner != null) {
            comCleaner.comClearDefer(t);
        }
        return t;
    }

    public ITypeDecl newTypeDecl(String decl, int index) {
        ITypeDecl t = newTypeDeclnative(decl, index);
        if (comCleaner != null) {
            comCleaner.comClearDefer(t);
        }
        return t;
    }

    /**
     * A pure lookup returning an int, so there is nothing to register.
     */
    public int getScalarIndex(String decl) {
        return getScalarIndexnative(decl);
    }

    /**
     * resetNameSpace and reset only forward. Any state they clear lives on the native side, not in
     * this object, whose only field is comCleaner.
     */
    public int resetNameSpace() {
        return resetNameSpacenative();
    }

    public int reset() {
        return resetnative();
    }

    public int setImportFileName(String name) {
        return setImportFileNamenative(name);
    }

    public int getKeyCheck() {
        return getKeyChecknative();
    }

    /**
     * These four natives back the IError methods. The wrappers below add nothing to them.
     */
    public native String getErrorCodenative();

    public native int getErrorCodeNumnative();

    public native String getErrorMessagenative(String language);

    public native String getErrorFacilitynative();

    public String getErrorCode() {
        return getErrorCodenative();
    }

    public int getErrorCodeNum() {
        return getErrorCodeNumnative();
    }

    /**
     * The language string is passed through unchanged and may be null.
     */
    public String getErrorMessage(String language) {
        return getErrorMessagenative(language);
    }

    public String getErrorFacility() {
        return getErrorFacilitynative();
    }

    /**
     * Replaces any earlier cleaner and always returns 0. Only results obtained after this call are
     * registered with the new one, and passing null stops registration for later results.
     */
    public int setCOMCleaner(ICOMCleaner comCleaner) {
        this.comCleaner = comCleaner;
        return 0;
    }

    public ICOMCleaner getCOMCleaner() {
        return comCleaner;
    }

    /**
     * Does nothing beyond the superclass finalizer.
     */
    public void finalize() {
        super.finalize();
    }

    /**
     * Public, so code elsewhere can replace it without going through setCOMCleaner. Every
     * registering wrapper reads it fresh on each call.
     */
    public ICOMCleaner comCleaner = null;

    /**
     * Synchronized on this instance. It runs the superclass init first and then stores this object
     * under the "com.galmebex.IParser" key whatever rc holds, so the parser is published even when
     * rc reports failure.
     */
    public synchronized int init(IObject owner) {
        int rc = super.init(owner);
        Util.dictionaryPut(owner, "com.galmebex.IParser", this);
        return rc;
    }
}
