/*
 * Runs a method on an object within a context, taking argument counts and types, the exec request
 * and an evaluator manager.
 */
package com.galmebex;

public interface IExec extends IObject
{
    public abstract int execute(
        int isSystem,
        IObject context,
        IObject object,
        IObject method,
        int nArgs,
        int vtTypes,
        int noArgs,
        IObject execRequest,
        IObject evalMgr
    );
}
