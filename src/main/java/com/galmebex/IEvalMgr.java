/*
 * Evaluates source text starting at a given line under a security policy, with input and output
 * variable objects and parameters for a timeout, stack size and operation count; getAdmin takes a
 * client object.
 */
package com.galmebex;

/**
 * The Evaluator manager interface
 */
public interface IEvalMgr extends IObject
{
	public abstract int eval(
		String source,
		int startLine,
		int flags,
		short codePage,
		IObject securityPolicy,
		IObject inputVars,
		IObject outputVars,
		int timeout,
		int maxStack,
		int maxOps,
		int stackChunk
	);
	public abstract IObject getAdmin(IObject client);
}
