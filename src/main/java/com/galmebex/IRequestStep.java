/*
 * One step of a request: execStep runs it, nextStep picks the following step, and nextStepInit
 * prepares a given step.
 */
package com.galmebex;

public abstract interface IRequestStep extends IObject {
  public abstract int execStep(IRequest request);

  public abstract IRequestStep nextStep(IRequest request);

  public abstract int nextStepInit(IRequestStep pStep);
}
