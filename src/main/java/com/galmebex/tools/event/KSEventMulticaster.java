/*
 * Chains listeners of six wizard, page-help, file-exchange and project-model listener types into a
 * binary tree of multicaster nodes, the way AWTEventMulticaster does for AWT listeners. Callers
 * keep one field per listener type and update it through the static add and remove overloads,
 * which go to addInternal and removeInternal and cast the result back. Each node holds two
 * children, a and b, which are leaves or nested nodes. An event method on a node calls a and then
 * b, so delivery recurses depth-first in registration order. The a and b fields are final, so add
 * and remove build new nodes rather than change old ones.
 */
package com.galmebex.tools.event;

import java.awt.AWTEventMulticaster;
import java.util.EventListener;

public class KSEventMulticaster
	extends AWTEventMulticaster
	implements KSIPageHelpListener,
			   KSIWizardFinishListener,
			   KSIWizardNavigationListener,
			   KSIWizardEngineListener,
			   KSIExchangeFileListener,
               KSIPMgrModelListener
{
	/**
	 * Protected so that new nodes only come from addInternal, which returns early when either side
	 * is null, so both arguments here are non-null.
	 */
	protected KSEventMulticaster(EventListener a, EventListener b) {
		super(a, b);
	}

	/**
	 * Returns this tree with the first identity match of oldl taken out: an exact child match
	 * returns the other child, and otherwise both subtrees are searched. For example, removing y
	 * from node(node(x,y),z) reduces the left subtree to x and leaves the right as z, so a new
	 * node(x,z) is returned.
	 */
	protected EventListener remove(EventListener oldl) {
		if (oldl == a)
			return b;
		if (oldl == b)
			return a;
		EventListener a2 = removeInternal(a, oldl);
		EventListener b2 = removeInternal(b, oldl);
		// Nothing matched in either subtree, so the same node is returned instead of a rebuilt
		// copy.
		if (a2 == a && b2 == b)
			return this;
		return addInternal(a2, b2);
	}

	/**
	 * Compares by identity, not equals: a null chain or an exact match gives null, a nested node
	 * recurses, and any other leaf is kept.
	 */
	protected static EventListener removeInternal(
        EventListener l, EventListener oldl) {
		if (l == oldl || l == null)
			return null;
		if (l instanceof KSEventMulticaster)
			return ((KSEventMulticaster)l).remove(oldl);
		return l;
	}
	/**
	 * A null side collapses to the other, so add(null, x) returns x itself, and only a second
	 * listener creates a node.
	 */
	protected static EventListener addInternal(EventListener a, EventListener b) {
		if (a == null)  return b;
		if (b == null)  return a;
		// The node implements all six listener interfaces, so the casts in the typed add overloads
		// succeed for any of them.
		return new KSEventMulticaster(a, b);
	}
	/**
	 * The typed overloads only fix the static type. A chain built through one type's overloads
	 * should hold only listeners of that type, because the event methods below cast both children
	 * to it.
	 */
	public static KSIWizardNavigationListener add(
        KSIWizardNavigationListener a, KSIWizardNavigationListener b) {
		return (KSIWizardNavigationListener)addInternal(a, b);
	}
	public static KSIWizardFinishListener add(
        KSIWizardFinishListener a, KSIWizardFinishListener b) {
		return (KSIWizardFinishListener)addInternal(a, b);
	}
	public static KSIPageHelpListener add(
        KSIPageHelpListener a, KSIPageHelpListener b) {
		return (KSIPageHelpListener)addInternal(a, b);
	}
	public static KSIWizardEngineListener add(
        KSIWizardEngineListener a, KSIWizardEngineListener b) {
		return (KSIWizardEngineListener)addInternal(a, b);
	}
   public static KSIExchangeFileListener add(
        KSIExchangeFileListener a, KSIExchangeFileListener b) {
		return (KSIExchangeFileListener)addInternal(a, b);
	}
   public static KSIPMgrModelListener add(
        KSIPMgrModelListener a, KSIPMgrModelListener b) {
		return (KSIPMgrModelListener)addInternal(a, b);
	}

	public static KSIWizardNavigationListener remove(
        KSIWizardNavigationListener l, KSIWizardNavigationListener oldl) {
		return (KSIWizardNavigationListener) removeInternal(l, oldl);
	}
	public static KSIWizardFinishListener remove(
        KSIWizardFinishListener l, KSIWizardFinishListener oldl) {
		return (KSIWizardFinishListener) removeInternal(l, oldl);
	}
	public static KSIPageHelpListener remove(
        KSIPageHelpListener l, KSIPageHelpListener oldl) {
		return (KSIPageHelpListener) removeInternal(l, oldl);
	}
	public static KSIWizardEngineListener remove(
        KSIWizardEngineListener l, KSIWizardEngineListener oldl) {
		return (KSIWizardEngineListener) removeInternal(l, oldl);
	}
   public static KSIExchangeFileListener remove(
        KSIExchangeFileListener l, KSIExchangeFileListener oldl) {
		return (KSIExchangeFileListener) removeInternal(l, oldl);
	}
   public static KSIPMgrModelListener remove(
        KSIPMgrModelListener l, KSIPMgrModelListener oldl) {
		return (KSIPMgrModelListener) removeInternal(l, oldl);
	}

	/**
	 * Forwards to a, then b; a nested node in either child repeats this, and an exception thrown
	 * from a stops delivery to b.
	 */
	public void nextPage(WizardNavigationEvent e) {
		((KSIWizardNavigationListener)a).nextPage(e);
		((KSIWizardNavigationListener)b).nextPage(e);
	}

	public void prevPage(WizardNavigationEvent e) {
		((KSIWizardNavigationListener)a).prevPage(e);
		((KSIWizardNavigationListener)b).prevPage(e);
	}

	public void goPage(WizardNavigationEvent e) {
		((KSIWizardNavigationListener)a).goPage(e);
		((KSIWizardNavigationListener)b).goPage(e);
	}

	public void cancelWizard(WizardFinishEvent e) {
		((KSIWizardFinishListener)a).cancelWizard(e);
		((KSIWizardFinishListener)b).cancelWizard(e);
	}

	public void completeWizard(WizardFinishEvent e) {
		((KSIWizardFinishListener)a).completeWizard(e);
		((KSIWizardFinishListener)b).completeWizard(e);
	}

	public void helpPage(PageHelpEvent e) {
		((KSIPageHelpListener)a).helpPage(e);
		((KSIPageHelpListener)b).helpPage(e);
	}

	public void wizardEngineStart(WizardEngineEvent e)  {
		((KSIWizardEngineListener)a).wizardEngineStart(e);
		((KSIWizardEngineListener)b).wizardEngineStart(e);
	}

	public void wizardEngineCodegen(WizardEngineEvent e)  {
		((KSIWizardEngineListener)a).wizardEngineCodegen(e);
		((KSIWizardEngineListener)b).wizardEngineCodegen(e);
	}

	public void wizardEngineDone(WizardEngineEvent e)  {
		((KSIWizardEngineListener)a).wizardEngineDone(e);
		((KSIWizardEngineListener)b).wizardEngineDone(e);
	}

	public void wizardEngineCreateFile(WizardEngineEvent e)  {
		((KSIWizardEngineListener)a).wizardEngineCreateFile(e);
		((KSIWizardEngineListener)b).wizardEngineCreateFile(e);
	}

	public void wizardEngineNewFile(WizardEngineEvent e)  {
		((KSIWizardEngineListener)a).wizardEngineNewFile(e);
		((KSIWizardEngineListener)b).wizardEngineNewFile(e);
	}

	public void wizardEngineMergeFile(WizardEngineEvent e)  {
		((KSIWizardEngineListener)a).wizardEngineMergeFile(e);
		((KSIWizardEngineListener)b).wizardEngineMergeFile(e);
	}

   public void processFileEvent(KSExchangeFileEvent e)  {
      ((KSIExchangeFileListener)a).processFileEvent(e);
      ((KSIExchangeFileListener)b).processFileEvent(e);
   }

   /**
    * Project-model file events use the same a-then-b order.
    */
   public void fileAdded(PMgrModelEvent e)  {
		((KSIPMgrModelListener)a).fileAdded(e);
		((KSIPMgrModelListener)b).fileAdded(e);
	}

   public void fileRemoved(PMgrModelEvent e)  {
		((KSIPMgrModelListener)a).fileRemoved(e);
		((KSIPMgrModelListener)b).fileRemoved(e);
	}

   public void fileDoSave(PMgrModelEvent e)  {
		((KSIPMgrModelListener)a).fileDoSave(e);
		((KSIPMgrModelListener)b).fileDoSave(e);
	}

   public void fileKeyed(PMgrModelEvent e)  {
		((KSIPMgrModelListener)a).fileKeyed(e);
		((KSIPMgrModelListener)b).fileKeyed(e);
	}

}
