/*
 * Describes one IDL interface: its access level, supertypes held both as a name list and as an
 * IIDLInterfaceList, methods added through addMethod or addFlatMethod, decorations, an IClass set
 * as its EJB, a sibling interface and a count of inherited methods. resolveSupers is a separate
 * step.
 */
package com.galmebex;

public interface IIDLInterface extends IObject
{
    public abstract int getAccess();
    public abstract int setAccess(int access);
    public abstract IStringList getSuperNames();
    public abstract int setSuperNames(IStringList superNamesList);
    public abstract int setEJB(IClass omEJB);
    public abstract int getNumberOfInheritedMethods();
    public abstract int setSiblingEJB(IIDLInterface omSuperInterface);
    public abstract IIDLInterfaceList getSupers();
    public abstract int addSuper(IIDLInterface omSuperInterface);
    public abstract IMethodList getMethods();
    public abstract int addMethod(IMethod omMethod);
    public abstract int addFlatMethod(IMethod omMethod);
    public abstract IDecorations getDecorations();
    public abstract int resolveSupers();
}
