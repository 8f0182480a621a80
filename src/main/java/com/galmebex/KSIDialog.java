/*
 * Modal-aware dialog with direct show and hide calls and a KSIContext getter.
 */
package com.galmebex;

public interface KSIDialog extends KSIModalDisable
{
    void superShow();
    void superHide();
    KSIContext getContext();
}
