/*
 * Declares a single operation, doit, which receives a context.
 */
package com.belrovio.server;

import com.galmebex.IContext;

public
interface ITask {
    
    public void doit(IContext cx);
}
